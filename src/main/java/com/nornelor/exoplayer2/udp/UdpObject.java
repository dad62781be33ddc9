/*
 * Receives a UDP multicast stream that carries either raw MPEG-TS packets or RTP, and hands it out
 * one datagram's payload per getData call. The constructor parses the URI (group host and port, an
 * optional RETServer and an SSM include or exclude source list), then builds the inner
 * UDPRTPFServer and runs its init, which joins the group and opens a second non-blocking channel
 * for retransmitted packets. Each getData call first polls the retransmission channel, then
 * receives one datagram from the group channel. Raw TS is copied straight out, while RTP is queued
 * and released after a 200 ms hold, with sequence gaps reported to the RET server as RTCP NACKs.
 * close stops and releases both channels and the selector, and finalize calls close.
 */
package com.nornelor.exoplayer2.udp;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.nornelor.exoplayer2.StreamObject;
import com.nornelor.exoplayer2.StreamTiming;
import com.nornelor.exoplayer2.analytics.AnalyticsCollector;
import com.nornelor.exoplayer2.rtp.RTCPFeedback;
import com.nornelor.exoplayer2.rtp.RTCPGenericNACK;
import com.nornelor.exoplayer2.rtp.RTCPRecvReport;
import com.nornelor.exoplayer2.rtp.RTCPSDES;
import com.nornelor.exoplayer2.rtp.RTPData;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.MembershipKey;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public class UdpObject implements StreamObject {
    /**
     * Shared by all instances and used to tag log lines; it cycles through 1..99 and is only read
     * and advanced by constructors.
     */
    private static int mNextId = 1;

    private String mFullUdpAddr;
    private String mUdpHost;
    private int mUdpPort;

    /**
     * Host and port of the optional retransmission server, taken from the RETServer query
     * parameter; the host stays null when the parameter is absent, which turns off NACK sending.
     */
    private String mFccRetServer;
    private int mFccRetServerPort;
    private UDPRTPFServer mServer = null;
    /**
     * Source lists for SSM filtering; at most one of them is set, chosen by mcast=ssm_include or
     * mcast=ssm_exclude.
     */
    private List<String> mIncList;
    private List<String> mExcList;
    /**
     * Sender SSRC written into outgoing RTCP packets; nothing here changes it from 0.
     */
    private long mSSRC = 0;
    // Taken before the constructor advances the id counter
    private final String mCurIdStr = "[id="+mNextId+"]";
    
    private static final String TAG = "UdpObject";

    public UdpObject(Uri uri) {
        ++mNextId;
        if (mNextId >= 100) {
            mNextId = 1;
        }
        try {
            mUdpHost = uri.getHost();
            mUdpPort = uri.getPort();
            mFullUdpAddr = mUdpHost+":"+mUdpPort;

            String retUrl = uri.getQueryParameter("RETServer");
            if (retUrl != null) {
                Uri retUri = Uri.parse(retUrl);
                mFccRetServer = retUri.getHost();
                mFccRetServerPort = retUri.getPort();
            }

            String mcastVal = uri.getQueryParameter("mcast");
            if (mcastVal != null) {
                if (mcastVal.compareTo("ssm_include") == 0) {
                    Log.i(TAG, mCurIdStr+" Got mcast="+mcastVal);
                    mIncList = uri.getQueryParameters("src_addr");
                } else if (mcastVal.compareTo("ssm_exclude") == 0) {
                    Log.i(TAG, mCurIdStr+" Got mcast="+mcastVal);
                    mExcList = uri.getQueryParameters("src_addr");
                } else {
                    Log.i(TAG, mCurIdStr+" Invalid mcast="+mcastVal+" is given!");
                }
            }

            mServer = new UDPRTPFServer();
        } catch (Exception ex) {
            Log.e(TAG, mCurIdStr+" Failed to create server instance", ex);
            mServer = null;
        } finally {
            if (mServer != null) {
                mServer.init();
            }
        }
    }

    /**
     * Releases the sockets if the object is collected without close; close sets mServer to null,
     * so running it again after an explicit close does nothing further.
     */
    protected void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    @Override
    public FileInputStream getStream() {
        // getReader returns null, so callers get no stream and must read through getData.
        return mServer.getReader();
    }

    @Override
    public boolean open() {
        return true;
    }

    @Override
    public  boolean pause() {
        return false;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean play() {
        return true;
    }

    @Override
    public boolean canPlay() {
        return true;
    }

    @Override
    public boolean close() {        
        if (mServer != null) {
            Log.i(TAG, mCurIdStr+" Stopping UdpObject: "+mFullUdpAddr);
            mServer.stop();
            mServer.cleanup();
        }
        mServer = null;
        return true;
    }

    @Override
    public StreamTiming getStreamTiming() {
        // Reported as a live stream with no known end and zero start and duration.
        return new StreamTiming() {
            @Override
            public boolean isLive() {
                return true;
            }

            @Override
            public long getStartTimeMs() {
                return 0;
            }

            @Override
            public long getDurationMs() {
                return 0;
            }

            @Override
            public long getEndTimeMs() {
                return C.TIME_UNSET;
            }
        };
    }
    
    @Override
    public synchronized int getData(byte[] data) {
        return mServer.getDataInternal(data);
    }
    
    private class UDPRTPFServer {
        /**
         * Set by stop and by a failed init; stop checks it so that a second call does nothing.
         */
        private volatile boolean stop = false;

        /**
         * Unbound-port channel that sends NACKs to the RET server and receives the retransmitted
         * RTP packets; it is the only channel registered with mSelector.
         */
        private volatile DatagramChannel mRTXChannel = null;
        private DatagramChannel mDatagramCh = null;
        private MembershipKey mMembershipKey = null;
        private Selector mSelector = null;
        private final static int maxRcvBufSize = 2*1024*1024;

        /**
         * Reused for every datagram, so any datagram longer than 4 KiB is cut to 4 KiB.
         */
        private ByteBuffer mReceiveBuffer = ByteBuffer.allocate(4 * 1024);
        private volatile InetSocketAddress feedback_target;
        private Long senderSSRC;
        private AnalyticsCollector mCollector;

        private PriorityQueue<RTPData> mQueue = new PriorityQueue<RTPData>();

        /**
         * Highest in-order sequence seen from the group (lastseq) and the last sequence handed out
         * (lastoutseq); -1 means none yet.
         */
        private int lastseq = -1, lastoutseq = -1;
        private long packets_received = 0;
        private long packets_lost = 0;
        
        /**
         * Holds the payload returned by the latest getData call, with mBufferSize giving its valid
         * length; both persist across calls.
         */
        private byte[] mOutputBuffer = new byte[4*1024];
        private int mBufferSize = 0;
        /**
         * -1 before any data, 0 after raw TS, 1 after RTP; used only to log when the stream type
         * changes.
         */
        private int mUdpState = -1;

        /**
         * Called after stop by close, or directly when init fails. Each resource is closed in its
         * own try, so one failing close does not keep the others open.
         */
        private void cleanup() {
            try {
                if (mRTXChannel != null) {
                    mRTXChannel.close();
                    mRTXChannel = null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            leaveMulitcast();
            try {
                if (mDatagramCh != null) {
                    Log.i(TAG, mCurIdStr+" Going to close datagram channel");
                    mDatagramCh.close();
                    mDatagramCh = null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                if (mSelector != null) {
                    mSelector.close();
                    mSelector = null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        public void init() {
            try {
                Log.i(TAG, mCurIdStr+" Going to setup transport for "+mFullUdpAddr);
                InetAddress groupAddr = InetAddress.getByName(mUdpHost);
                byte ip[] = groupAddr.getAddress();
                long ssrc = (long) (ip[2] & 0xFF) << 24 | (ip[3] & 0xFF) << 16 | mUdpPort & 0xFFFF;
                senderSSRC = new Long(ssrc);
                Log.i(TAG, mCurIdStr+" SSRC: "+Long.toHexString(senderSSRC)+", RET Server: "+mFccRetServer+":"+mFccRetServerPort);
                if (mFccRetServer != null) {
                    feedback_target = new InetSocketAddress(mFccRetServer, mFccRetServerPort);
                } else {
                    feedback_target = null;
                }
                // The selector is opened before the RTX channel is registered with it; any failure
                // here jumps to the catch, which marks the server stopped and releases what was
                // opened.
                mSelector = Selector.open();

                if (groupAddr.isMulticastAddress()) {
                    joinMulticast(groupAddr);
                } else {
                    Log.w(TAG, mCurIdStr+" "+mFullUdpAddr+" is not a multicast address!");
                }
                
                mRTXChannel = DatagramChannel.open();
                mRTXChannel.socket().bind(null);
                mRTXChannel.configureBlocking(false);
                mRTXChannel.register(mSelector, SelectionKey.OP_READ);
            } catch (Exception e) {
                Log.d(TAG, mCurIdStr+" Failed to set up server thread", e);
                stop = true;
                cleanup();
                return;
            }
            // Reached only on success, so after a failed init mCollector stays null.
            mCollector = AnalyticsCollector.getInstance();
        }

        /**
         * Any IOException or runtime error from the receive path stops the server for good and
         * makes this and later calls return 0 bytes.
         */
        public int getDataInternal(byte[] inbuf) {
            try {
                checkInput();
                // TODO: magic number
                checkOutput(200);
            } catch (Exception ex) {
                Log.w(TAG, mCurIdStr+ " Stopping because of exception");
                stop();
                mBufferSize = 0;
            }
            // At most inbuf.length bytes are copied, and the rest of a longer packet is not
            // returned. After an exception nothing is returned.
            int length = Math.min(mBufferSize, inbuf.length);
            System.arraycopy(mOutputBuffer, 0, inbuf, 0, length);
            return length;
        }
        
        /**
         * Releases at most one packet per call, and only once it has waited wait2dequeue ms in the
         * queue; the hold gives retransmitted packets time to arrive and take their place in the
         * queue's order. If nothing is ready, mBufferSize keeps the value checkInput set, which is
         * 0 for RTP input.
         */
        private void checkOutput(int wait2dequeue) throws IOException {
            RTPData ready_packet = null;

            if (mQueue.size() < 1)
                return;

            ready_packet = mQueue.peek();

            if (System.currentTimeMillis() - ready_packet.queue_stamp < wait2dequeue)
                return;

            ready_packet = mQueue.remove();
            // A jump in released sequence numbers means a lost packet was not recovered in time;
            // it is logged but still output.
            if (lastoutseq != -1 && ready_packet.sequence_number != lastoutseq + 1) {
                Log.e(TAG, mCurIdStr+ " Still missing:(last:" + lastoutseq + ", now:" + ready_packet.sequence_number + ")");
            }
            lastoutseq = ready_packet.sequence_number;

            int length = Math.min(ready_packet.data.length, mOutputBuffer.length);
            System.arraycopy(ready_packet.data, 0, mOutputBuffer, 0, length);
            mBufferSize = length;
        }

        /**
         * Builds a compound RTCP packet of receiver report, SDES and a feedback message listing
         * each missing sequence. For lastseq=100 and gap=4 it reports 101, 102 and 103.
         */
        private void sendRetransmitRequest(int gap) {
            try {
                RTCPRecvReport rr = new RTCPRecvReport(mSSRC, 0);
                RTCPSDES sdes = new RTCPSDES();
                // SDES item type 1 is CNAME
                sdes.addChunk(sdes.createChunk(mSSRC).addItem((byte) 1, "nobody@nowhere.man"));
                RTCPFeedback rf = new RTCPFeedback(1, mSSRC, senderSSRC);
                RTCPGenericNACK nack = new RTCPGenericNACK();
                for (int i = 1; i < gap; i++) {
                    nack.reportMissing(lastseq + i);
                }
                rf.addFCI(nack);

                int wrote = 0;
                ByteBuffer rr_b = rr.getBytes();
                ByteBuffer sdes_b = sdes.getBytes();
                ByteBuffer rf_b = rf.getBytes();
                // Sized from each part's full backing array, and put copies each part's remaining
                // bytes in order; rewind then moves the position back so send reads from the
                // start.
                final ByteBuffer out = ByteBuffer.allocate(rr_b.array().length + sdes_b.array().length + rf_b.array().length);
                out.put(rr_b);
                out.put(sdes_b);
                out.put(rf_b);
                out.rewind();
                // Any failure is only logged, so a lost request never interrupts playback.
                if ((wrote = mRTXChannel.send(out, feedback_target)) != -1) {
                    Log.d(TAG, String.format("Sent %d octets", wrote));
                }
            } catch (Exception e) {
                Log.d(TAG, "Error generating RTCPFeedback", e);
            }
        }

        /**
         * Loss is counted only for packets from the group. The difference is cast to short so the
         * 16-bit sequence wrap still gives a small positive gap: after 65535, packet 2 gives gap
         * 3, so 2 lost. A zero or negative gap, from a duplicate or late packet, counts no loss.
         * Retransmitted packets do not move lastseq, so they never create a gap.
         */
        private void enqueuePacket(RTPData rtp, boolean retransmitted) {
            long now = System.currentTimeMillis();
            if (lastseq > -1 && !retransmitted) {
                // handle missing packets
                short gap = (short)(rtp.sequence_number - lastseq);
                if (gap > 1) {
                    Log.d(TAG, mCurIdStr + " " + String.format("SEQ GAP = %d", gap) + ",last:"+lastseq+", this:"+rtp.sequence_number);
                    packets_lost += (gap-1);
                    mCollector.rtpPacketLost(gap-1);
                    if (feedback_target != null && senderSSRC != null) {
                        sendRetransmitRequest(gap);
                    }
                }
            }
            // The timestamp starts the hold that checkOutput measures before release.
            rtp.queue_stamp = now;
            mQueue.add(rtp);

            if (!retransmitted) {
                lastseq = rtp.sequence_number;
            } else {
                mCollector.rtpPacketCorrected(1);
            }
            ++packets_received;
            mCollector.rtpPacketReceived(1);
        }

        /**
         * Polls the RTX channel without blocking and queues whatever retransmitted packet is
         * ready, then receives one datagram from the group channel. Each selected key is removed
         * from the set after it is taken, so it can be selected again on the next poll.
         */
        private void checkInput() throws IOException {
            if (mSelector.selectNow() > 0) {
                for (Iterator<SelectionKey> i = mSelector.selectedKeys().iterator(); i.hasNext();) {
                    SelectionKey sk = i.next();
                    i.remove();
                    DatagramChannel readyChannel = (DatagramChannel)sk.channel();
                    if (sk.isReadable()) {
                        if (readyChannel.equals(mRTXChannel)) {
                            mReceiveBuffer.clear();
                            mRTXChannel.receive(mReceiveBuffer);
                            mReceiveBuffer.flip();
                            RTPData rtp = new RTPData(mReceiveBuffer.asReadOnlyBuffer());
                            Log.d(TAG, mCurIdStr + " Retransmitted packet:"+rtp.sequence_number);
                            enqueuePacket(rtp, true);
                        }
                    }
                }
            }
            mReceiveBuffer.clear();
            mDatagramCh.receive(mReceiveBuffer);
            mReceiveBuffer.flip();
            int remaining=mReceiveBuffer.remaining();
            // An empty datagram leaves nothing to output for this call.
            if (remaining == 0) {
                mBufferSize = 0;
                return;
            }
            byte[] dst = new byte[remaining];
            mReceiveBuffer.get(dst, 0, remaining);
            // 0x47 is the MPEG-TS sync byte: plain UDP payload rather than RTP
            if (dst[0] == 0x47) {
                int length = Math.min(remaining, mOutputBuffer.length);
                System.arraycopy(dst, 0, mOutputBuffer, 0, length);
                mBufferSize = length;
                if (mUdpState != 0) Log.i(TAG, mCurIdStr+ " Data is now UDP!");
                mUdpState = 0;
            }
            else {
                // get moved the position to the limit; this flip sets the position back to 0 with
                // the same limit, so RTPData parses the whole datagram again.
                mReceiveBuffer.flip();
                // RTP payload is output only through the queue, so nothing is returned for this
                // datagram until checkOutput releases a packet.
                mBufferSize = 0;
                try {
                    RTPData rtp = new RTPData(mReceiveBuffer.asReadOnlyBuffer());
                    enqueuePacket(rtp, false);
                } catch (Exception ex) {
                    Log.w(TAG, mCurIdStr+" Unexpected exception, corrupted data?", ex);
                }
                if (mUdpState != 1) Log.i(TAG, mCurIdStr+ " Data is now RTP!");
                mUdpState = 1;
            }
        }
        
        /**
         * Picks a multicast-capable, non-loopback interface: the only one if there is one, else
         * the first whose name starts with eth, else the first found. It returns null when none
         * qualify or the listing fails.
         */
        private NetworkInterface getDesiredIfrForMulticast() {
            try {
                List<NetworkInterface> interfaces = new ArrayList<NetworkInterface>();
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface ni = en.nextElement();
                    if (ni.supportsMulticast() && !ni.isLoopback()) interfaces.add(ni);
                }
                if (interfaces.size() == 0) return null;
                if (interfaces.size() == 1) return interfaces.get(0);
                for (NetworkInterface ni : interfaces) {
                    if (ni.getName().startsWith("eth")) return ni;
                }
                return interfaces.get(0);
            } catch (Exception e) {
                Log.w(TAG, mCurIdStr+ " Unexpected exception!", e);
                return null;
            }
        }

        private void joinMulticast(InetAddress mcastaddr) throws Exception {
            final NetworkInterface ifr = getDesiredIfrForMulticast();
            Log.i(TAG, mCurIdStr+ " Will listen to multicast "+mFullUdpAddr+" from "+ifr.getName());
            InetSocketAddress ret = new InetSocketAddress(mcastaddr, mUdpPort);
            // SO_REUSEADDR is set before bind so other sockets can share the port; binding to the
            // group address itself limits receipt to datagrams sent to that group.
            mDatagramCh = DatagramChannel.open(StandardProtocolFamily.INET)
                    .setOption(StandardSocketOptions.SO_REUSEADDR, true)
                    .setOption(StandardSocketOptions.SO_BROADCAST, true)
                    .setOption(StandardSocketOptions.SO_RCVBUF, maxRcvBufSize)
                    .bind(ret)
                    .setOption(StandardSocketOptions.IP_MULTICAST_IF, ifr);

            // Include mode joins once per source, and the key kept is the last join; exclude mode
            // joins once, then blocks each listed source on that same key.
            if (mIncList != null && mIncList.size() > 0) {
                for (String curHost : mIncList) {
                    Log.w(TAG, mCurIdStr+ " Only include addr from: "+curHost);
                    InetAddress inAddr = InetAddress.getByName(curHost);
                    mMembershipKey = mDatagramCh.join(mcastaddr, ifr, inAddr);
                }
            } else if (mExcList != null && mExcList.size() > 0) {
                for (String curHost : mExcList) {
                    Log.w(TAG, mCurIdStr+ " Exclude addr from: "+curHost);
                    InetAddress inAddr = InetAddress.getByName(curHost);
                    if (mMembershipKey == null)
                        mMembershipKey = mDatagramCh.join(mcastaddr, ifr).block(inAddr);
                    else
                        mMembershipKey = mMembershipKey.block(inAddr);
                }
            } else {
                Log.i(TAG, mCurIdStr+ " Multicast simple join: "+mFullUdpAddr);
                mMembershipKey = mDatagramCh.join(mcastaddr, ifr);
            }

            if (mMembershipKey.isValid()) {
                mDatagramCh.configureBlocking(true);
            }
        }

        /**
         * Dropping the key leaves the group; the key is cleared in either case so a second call
         * does nothing.
         */
        private void leaveMulitcast() {
            if (mMembershipKey != null) {
                if (mMembershipKey.isValid()) {
                    Log.i(TAG, mCurIdStr+" Going to leave multicast: "+mFullUdpAddr);
                    mMembershipKey.drop();
                } else {
                    Log.i(TAG, mCurIdStr+" Already left multicast: "+mFullUdpAddr);
                }
                mMembershipKey = null;
            }
        }

        /**
         * Only leaves the group and closes the group channel; the RTX channel and selector stay
         * open until cleanup.
         */
        public void stop() {
            if (stop) {
                Log.i(TAG, mCurIdStr+ " UdpObject is already stopped, maybe stopped by exception");
                return;
            }
            stop = true;
            leaveMulitcast();
            if (mDatagramCh != null) {
                try {
                    Log.i(TAG, mCurIdStr+ " Going to close datagram channel");
                    mDatagramCh.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                mDatagramCh = null;
                mMembershipKey = null;
            }
        }

        public FileInputStream getReader() {
            return null;
        }
    }
}
