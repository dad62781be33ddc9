/*
 * Receives an RTP/AVPF video stream over UDP for an RTSP session and hands it out as a byte stream
 * read from a pipe. The transport matches an SDP video announcement with the same profile and
 * unicast flag, picks the video and rtx media from the SDP flow-ID group, and starts a background
 * thread that binds two datagram sockets whose ports go into the RTSP Transport header. After
 * ActivateTransport applies the server's reply, the thread reads RTP packets, holds each in a
 * priority queue for a jitter delay, and writes each packet's data to the pipe that getStream
 * returns. When a sequence gap appears and retransmission is set up, it sends a compound RTCP
 * receiver report, SDES and generic NACK to the server's feedback port. Calls go OpenTransport,
 * TransportHeader, ActivateTransport, getStream, then CloseTransport or close.
 */
package com.nornelor.exoplayer2.rtsp;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.nornelor.exoplayer2.analytics.AnalyticsCollector;
import com.nornelor.exoplayer2.rtp.RTCPFeedback;
import com.nornelor.exoplayer2.rtp.RTCPGenericNACK;
import com.nornelor.exoplayer2.rtp.RTCPRecvReport;
import com.nornelor.exoplayer2.rtp.RTCPSDES;
import com.nornelor.exoplayer2.rtp.RTPData;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public class RTPAVPFTransport implements RTSPTransport {
    private static final String TAG = "RTPAVPFTransport";
    // Global per our spec
    private static final String TYPE = "video";
    /**
     * Compared both with the SDP media transport and with the profile and lower transport rebuilt
     * from the server's Transport header, so both must produce exactly this string.
     */
    private static final String SPEC = "RTP/AVPF/UDP";

    private boolean mUnicast = false;
    private UDPRTPFServerThread mServer = null;
    /**
     * Our own SSRC, sent as the sender in receiver reports, SDES and feedback; volatile because
     * the server thread reads it. nextInt may be negative and widening keeps the sign, so -1
     * becomes -1L.
     */
    private volatile long   mSSRC = 0;

    private SDP mSDP = null;
    /**
     * The SDPMediaAnnounce object for a configured transport
     */
    private SDP.SDPMediaAnnounce mVideoA = null;
    /**
     * Set only when a group member's control subtype is "rtx"; while null, extraMedia is empty and
     * no retransmission payload type is chosen.
     */
    private SDP.SDPMediaAnnounce mRTXA = null;

    private void initialise(boolean unicast) {
        mUnicast = unicast;
        // Generate a random SSRC
        mSSRC = new SecureRandom().nextInt();
    }

    /**
     * Default constructor for RTP/AVPF transport
     */
    public RTPAVPFTransport () {
        initialise(false);
    }

    /**
     * Overloaded constructor for RTP/AVPF transport.
     *
     * @param unicast Transport type: true == unicast, false = multicast
     */
    public RTPAVPFTransport (boolean unicast) {
        initialise(unicast);
    }

    /**
     * Ensure close() is called
     *
     * @throws Throwable
     */
    protected void finalize() throws Throwable {
        // CloseTransport does nothing when no server exists, so running this after an explicit
        // close only repeats a null check.
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    public String TransportName() {
        return TAG;
    }

    public String TransportID() {
        // For example, a unicast transport yields "RTP/AVPF/UDP-unicast".
        return String.format("%s-%s", SPEC, mUnicast?"unicast":"multicast");
    }

    public boolean TransportMatches(SDP sdp) {
        List<SDP.SDPMediaAnnounce> medias = sdp.getMediaAnnounces();

        // The first media with the video type, this profile and the same unicast flag is enough
        // for a match.
        for (SDP.SDPMediaAnnounce m: medias) {
            if (m.MediaType.equals(TYPE)
                    && m.getMediaTransport(true).equals(SPEC)
                    && (m.isUnicast() == mUnicast)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without flow-ID groups video cannot be told apart from rtx media, so setup fails;
     * OpenTransport catches this and returns false.
     */
    private void serverSetupNoFIDs() throws RTSPException {
        throw new RTSPException(String.format("%s: No FID groups", TransportName()));
    }

    private void serverSetupFIDs() throws RTSPException {
        // Each group ID's control attribute is split on ';' and its second field picks the role,
        // so "track0;video" sets mVideoA and "track1;rtx" sets mRTXA. IDs with one field are
        // skipped, and a later ID with the same subtype replaces the earlier one.
        String[] fids = mSDP.findMediaGroup(TYPE, SPEC);

        for(String fid: fids) {
            SDP.SDPMediaAnnounce presentation = mSDP.getMediaAnnounceByID(fid);
            String cntrl = presentation.getAttr("control");
            String[] subtypes = cntrl.split(";");

            if (subtypes.length < 2) continue;

            switch (subtypes[1]) {
                case "rtx":
                    mRTXA = presentation;
                    break;
                case "video":
                    mVideoA = presentation;
                    break;
                default:
                    Log.w(TAG, String.format("Unexpected media subtype '%s'", subtypes[1]));
            }
        }
        // Only the video media is required; a missing rtx media just leaves retransmission off.
        if (mVideoA == null)
            throw new RTSPException("No video media found or malformed media declaration");
    }

    public boolean OpenTransport(SDP sdp) {
        // Stops any earlier server thread before its fields are reset.
        CloseTransport(); // Just in case someone forgot...
        mSDP = sdp;
        mVideoA = null;
        mRTXA = null;

        try {
            // The server object exists before media setup so a setup exception can null it; the
            // thread is started in finally only when setup did not throw, and that return makes
            // the method report success.
            mServer = new RTPAVPFTransport.UDPRTPFServerThread();

            if (mSDP.flowIDCount() < 1) {
                serverSetupNoFIDs();
            } else {
                serverSetupFIDs();
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to create server instance", e);
            mServer = null;
        } finally {
            if (mServer != null) {
                Thread t = new Thread(mServer, TAG);
                t.start();
                return true;
            }
        }

        // Reached only after setup failed and mServer was set to null.
        CloseTransport();
        return false;
    }

    public SDP.SDPMediaAnnounce[] extraMedia() {
        if (mRTXA == null) return new SDP.SDPMediaAnnounce[0];

        return new SDP.SDPMediaAnnounce[]{mRTXA};
    }

    /**
     * A null receive_xtra asks for the data port, any other value for the rtx port. Both getters
     * block until the server thread has bound its sockets, and give 0 if it stopped first.
     */
    public RTSPTransHdr TransportHeader(SDP.SDPMediaAnnounce receive_xtra) {
        RTSPTransHdr rv = new RTSPTransHdr();

        rv.setTransProfile("RTP/AVPF")
          .setLowerTransport("UDP");

        if(mUnicast) {
            rv.setUnicast();

            if (receive_xtra == null)
                rv.setClientPort(mServer.getDataPort());
            else
                rv.setClientPort(mServer.getRTXPort());
        } else {
            rv.setMulticast();
        }

        return rv;
    }

    public boolean ActivateTransport(RTSPTransHdr transhdr) {
        // Rebuilds the profile pair, e.g. "RTP/AVPF" and "UDP" give "RTP/AVPF/UDP", to check it
        // against SPEC.
        String spec = String.format("%s/%s",
                transhdr.getTransProfile(), transhdr.getLowerTransport());

        if (! spec.equals(SPEC)) return false;
        if (transhdr.isUnicast() != mUnicast) return false;

        try {
            // With server_port 5000-5001 feedback goes to port 5001, and an SSRC of "1A2B" parses
            // as hex to 6699. A failure here is only logged and true is still returned, leaving
            // the fields null so enqueuePacket never sends NACKs.
            InetAddress s = InetAddress.getByName(transhdr.getSource());
            int []p = transhdr.getServerPorts();
            // Feedback goes to the second server port
            mServer.feedback_target = new InetSocketAddress(s, p[1]);
            mServer.senderSSRC = Long.parseLong(transhdr.getSSRC(), 16);
        } catch (Exception e) {
            Log.e(TAG,"Setting rtx_target:", e);
        }

        return true;
    }

    public void CloseTransport() {
        // stop only sets a flag; the thread ends after its current pass, flushes its queue and
        // closes its own resources.
        if (mServer != null)
            mServer.stop();

        mServer = null;
    }

    public void close() {
        CloseTransport();
    }

    public FileInputStream getStream() {
        // Unicast returns the pipe's read end, waiting until the thread creates it; multicast
        // returns a /dev/null stream whose reads give end of stream at once.
        if (mUnicast) return mServer.getReader();
        try {
            return new FileInputStream("/dev/null");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean SetTimeout(int timeout) {
        // TODO: implement the setting of the timeout
        return false;
    }

    /**
     * Owns the sockets, selector and pipe; apart from the volatile fields and the lock-guarded
     * getters, its state is touched only on its own thread.
     */
    private class UDPRTPFServerThread implements Runnable {
        private static final String TAG = "RTPAVPFSrvThrd";

        /**
         * Set by stop(), by a setup failure and by an exception in the receive loop; the loop and
         * the blocking getters test it.
         */
        private volatile boolean stop = false;

        private volatile DatagramChannel    mDataChannel = null;
        private volatile DatagramChannel    mRTXChannel = null;
        private Selector            mSelector = null;
        private FileDescriptor[]    mPipeFd = null;
        private FileOutputStream    mWriter = null;
        private FileInputStream     mReader = null;

        /**
         * mSocketLock wakes the port getters once both sockets are bound, mReaderLock wakes
         * getReader once the pipe's read end exists; the setup failure path notifies both so
         * waiters see stop.
         */
        private final Object        mSocketLock = new Object();
        private final Object        mReaderLock = new Object();

        /**
         * One buffer reused for every receive; DatagramChannel.receive drops the bytes of any
         * datagram longer than 2048.
         */
        private ByteBuffer            mReceiveBuffer = ByteBuffer.allocate(2048);
        private PriorityQueue<RTPData> mQueue = new PriorityQueue<>();
        private int video_payload = -1;
        private int rtx_payload = -1;

        /**
         * -1 means no video packet has been seen yet, so the first one never counts as a gap.
         */
        private int lastseq = -1;
        private int seqwrapcount = 0;
        private int lastrrstamp = -1;
        private long packets_received = 0;
        private long packets_lost = 0;

        private AnalyticsCollector mCollector;

        // Target for RTX requests
        public volatile Long senderSSRC = null;
        public volatile InetSocketAddress feedback_target = null;

        public void run() {
            try {
                // The first payload format is the one used.
                video_payload = (int) mVideoA.mediaFormats().get(0);
                // Get the RTX Payload IFF were doing RTX
                if (mRTXA != null && mVideoA.hasRTCPFbProperty(video_payload, "nack")) {
                    rtx_payload = (int) mRTXA.mediaFormats().get(0);
                }

                // The pipe comes first so getReader can return as soon as the read end exists,
                // before the sockets are ready.
                mPipeFd = Os.pipe();
                mReader = new FileInputStream(mPipeFd[0]);
                synchronized (mReaderLock) {
                    mReaderLock.notify();
                }
                mWriter = new FileOutputStream(mPipeFd[1]);

                // Both channels bind to ephemeral ports via bind(null), are non-blocking and share
                // one selector for reads.
                mSelector = Selector.open();
                mDataChannel = DatagramChannel.open();
                mDataChannel.socket().bind(null);
                mDataChannel.configureBlocking(false);
                mDataChannel.register(mSelector, SelectionKey.OP_READ);
                mRTXChannel = DatagramChannel.open();
                mRTXChannel.socket().bind(null);
                mRTXChannel.configureBlocking(false);
                mRTXChannel.register(mSelector, SelectionKey.OP_READ);
                synchronized (mSocketLock) {
                    mSocketLock.notify();
                }

            } catch (Exception e) {
                Log.d(TAG, "Failed to set up server thread", e);
                stop = true;
                synchronized (mReaderLock) {
                    mReaderLock.notify();
                }
                synchronized (mSocketLock) {
                    mSocketLock.notify();
                }
                cleanup();
                return;
            }

            mCollector = AnalyticsCollector.getInstance();
            // Each pass waits up to 20 ms for input, then writes packets queued at least 200 ms
            // ago; stop is checked once per pass.
            while (!stop) {
                try {
                    checkInput(20);
                    checkOutput(200);
                } catch (Exception e) {
                    Log.e(TAG, "Stopping because of exception", e);
                    this.stop();
                }
            }
            try {
                // After stopping, queued packets are written with no delay and the write end is
                // closed, while the reader stays open so the consumer can drain the pipe and then
                // see end of stream.
                while (mQueue.size() > 0) {
                    RTPData output = mQueue.remove();
                    mWriter.write(output.data, 0, output.data.length);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(mDataChannel);
                closeQuietly(mRTXChannel);
                closeQuietly(mWriter);
                closeQuietly(mSelector);
            }
        }

        /**
         * Used only when setup fails; closes whatever had been created. The raw pipe descriptors
         * are closed after their streams, and Os.close errors are printed and ignored.
         */
        private void cleanup() {
            try {
                if (mDataChannel != null) {
                    mDataChannel.close();
                    mDataChannel = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (mRTXChannel != null) {
                    mRTXChannel.close();
                    mRTXChannel = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (mReader != null) {
                    mReader.close();
                    mReader = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (mWriter != null) {
                    mWriter.close();
                    mWriter = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mPipeFd != null) {
                for (FileDescriptor fd: mPipeFd) {
                    try {
                        Os.close(fd);
                    } catch (ErrnoException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                if (mSelector != null) {
                    mSelector.close();
                    mSelector = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void closeQuietly(Closeable c) {
            try {
                if (c != null) c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * With jitterms 200 and a head packet stamped 1000, it stays at now 1150 and is written at
         * now 1200. Only the head is tested, so writes follow the queue's ordering of RTPData.
         */
        private void checkOutput(int jitterms) throws IOException {
            long now = 0;

            if (mQueue.size() < 1) return;

            now = System.currentTimeMillis();

            // A packet is held until it is at least jitterms old. Every packet old enough is
            // written in this pass.
            while (mQueue.size() > 0 && now - mQueue.peek().queue_stamp >= jitterms) {
                RTPData output = mQueue.remove();
                mWriter.write(output.data, 0, output.data.length);
            }
        }

        /**
         * Builds one compound RTCP datagram: receiver report, SDES with a chunk so our SSRC is
         * present, and feedback carrying a generic NACK. With lastseq 100 and seqdiff 4 it reports
         * 101, 102 and 103. It is sent from the data socket, the client port the server was told
         * about.
         */
        private void sendRetransmitRequest(int seqdiff) {
            try {
                RTCPRecvReport rr = new RTCPRecvReport(mSSRC, 0);
                RTCPSDES sd = new RTCPSDES();

                // We have to add a chunk, or the SDES will not contain an SSRC, as per spec!
                sd.addChunk(sd.createChunk(mSSRC).addItem((byte) 1, "nobody@nowhere.man"));

                RTCPFeedback fb = new RTCPFeedback(1, mSSRC, senderSSRC);
                // Report every sequence number missing between lastseq and the new packet
                RTCPGenericNACK nack = new RTCPGenericNACK();

                for (int i = 1; i < seqdiff; i++) {
                    nack.reportMissing(lastseq + i);
                }

                fb.addFCI(nack);

                ByteBuffer rrBytes = rr.getBytes();
                ByteBuffer sdBytes = sd.getBytes();
                ByteBuffer fbBytes = fb.getBytes();

                // The buffer is sized from the backing arrays, each put copies the remaining bytes
                // of its part, and rewind makes send start at the first byte.
                ByteBuffer bb = ByteBuffer.allocate(rrBytes.array().length +
                        sdBytes.array().length +
                        fbBytes.array().length);

                bb.put(rrBytes);
                bb.put(sdBytes);
                bb.put(fbBytes);
                bb.rewind();

                // A non-blocking send may return 0 when the socket has no buffer space, so the
                // logged count can be zero.
                int n = mDataChannel.send(bb, feedback_target);
                Log.d(TAG, String.format("Sent %d octets", n));
            } catch (Exception e) {
                Log.d(TAG, "Error generating RTCPFeedback", e);
            }
        }

        private void enqueuePacket(RTPData rtp) {
            long now = System.currentTimeMillis();

            // With no video payload type known, every packet is queued without sequence tracking
            // or loss counting.
            if (video_payload < 0) {
                rtp.queue_stamp = now;
                mQueue.add(rtp);
                return;
            }

            if (rtp.payload_type == video_payload) {
                if (lastseq > -1) {
                    // The short cast handles 16-bit wraparound: lastseq 65535 and a new number 2
                    // give 3, so two packets count as lost. Duplicates and late packets give 1 or
                    // less and count nothing, yet lastseq still moves to every video packet's
                    // number.
                    short seqdiff = (short) (rtp.sequence_number - lastseq);

                    if (seqdiff > 1) {
                        Log.d(TAG, String.format("SEQ GAP = %d", seqdiff));
                        packets_lost += seqdiff - 1;
                        mCollector.rtpPacketLost(seqdiff - 1);

                        if (rtx_payload > -1
                            && feedback_target != null
                            && senderSSRC != null) {
                            sendRetransmitRequest(seqdiff);
                        }
                    }
                }
                rtp.queue_stamp = now;
                mQueue.add(rtp);
                lastseq = rtp.sequence_number;
                packets_received++;
                mCollector.rtpPacketReceived(1);
            } else {
                // Any other payload type arriving on the data socket is logged and dropped.
                Log.w(TAG, String.format("Unexpected RTP payload type %d", rtp.payload_type));
            }
        }

        private void checkInput(int timeoutms) throws IOException {
            if (mSelector.select(timeoutms) > 0) {
                Iterator<SelectionKey> selectedKeys = mSelector.selectedKeys().iterator();

                while (selectedKeys.hasNext()) {
                    SelectionKey key = selectedKeys.next();
                    selectedKeys.remove();
                    // Only the two DatagramChannels are registered, so this cast holds for every
                    // key.
                    DatagramChannel inchannel = (DatagramChannel) key.channel();
                    if (!key.isReadable()) continue;

                    // The buffer is cleared, filled, then flipped so RTPData sees exactly the
                    // received bytes as a read-only view.
                    if (inchannel.equals(mDataChannel)) {
                        mReceiveBuffer.clear();
                        InetSocketAddress src = (InetSocketAddress) mDataChannel.receive(mReceiveBuffer);
                        mReceiveBuffer.flip();
                        RTPData rtp = new RTPData(mReceiveBuffer.asReadOnlyBuffer());
                        enqueuePacket(rtp);
                    }
                    // Datagrams on the rtx socket are read so the selector stops reporting them;
                    // nothing from them is queued.
                    if (inchannel.equals(mRTXChannel)) {
                        Log.d(TAG, "Input on RTX Channel");
                        mReceiveBuffer.clear();
                        mRTXChannel.receive(mReceiveBuffer);
                    }
                }
            }
        }

        public void stop() {
            stop = true;
        }

        /**
         * Waits until the data socket is bound or stop is set; returns 0 when it was never bound
         * or the wait was interrupted.
         */
        public int getDataPort() {
            try {
                synchronized (mSocketLock) {
                    while (!stop && (mDataChannel == null || !mDataChannel.socket().isBound())) {
                        mSocketLock.wait();
                    }
                }
                if (mDataChannel != null)
                    return mDataChannel.socket().getLocalPort();
            } catch (Exception e) {
            }
            return 0;
        }

        /**
         * Same wait as getDataPort, for the rtx socket.
         */
        public int getRTXPort() {
            try {
                synchronized (mSocketLock) {
                    while (!stop && (mRTXChannel == null || !mRTXChannel.socket().isBound())) {
                        mSocketLock.wait();
                    }
                }
                if (mRTXChannel != null)
                    return mRTXChannel.socket().getLocalPort();
            } catch (Exception e) {
            }
            return 0;
        }

        /**
         * Waits for the pipe's read end; returns null if the thread stopped before creating it or
         * the wait was interrupted.
         */
        public FileInputStream getReader() {
            try {
                synchronized (mReaderLock) {
                    while (!stop && mReader == null) {
                        mReaderLock.wait();
                    }

                    return mReader;
                }
            } catch (Exception e) {
            }
            return null;
        }
    }
}
