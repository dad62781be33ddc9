/*
 * Offers an RTSP transport for RTP/AVP video over UDP or TCP, unicast or multicast, with the mode
 * fixed at construction. The SDP and header methods compare against the profile string built in
 * initialise and fill in the client's Transport header. For unicast UDP, OpenTransport starts a
 * background thread that binds a UDP socket on a free port and queues each received datagram.
 * After about 200 ms the thread writes each payload into an OS pipe whose read end getStream hands
 * out. TransportHeader and getStream block on that thread until the socket or pipe exists, so
 * OpenTransport must run first.
 */
package com.nornelor.exoplayer2.rtsp;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.nornelor.exoplayer2.analytics.AnalyticsCollector;
import com.nornelor.exoplayer2.rtp.RTPData;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.PriorityQueue;

public class RTPAVPTransport implements RTSPTransport {

    /**
     * Only media announces of this type are accepted by TransportMatches.
     */
    private static final String TYPE = "video";
    private static final String TRANSPORT_PROFILE = "RTP/AVP";
    private static final String LOWER_TRANSPORT_UDP = "UDP";
    private static final String LOWER_TRANSPORT_TCP = "TCP";
    private static final String SPEC = "RTP/AVP/UDP";
    private static final String TAG = "RTPAVPTransport";

    /**
     * Profile plus lower transport, for example "RTP/AVP/UDP" or "RTP/AVP/TCP"; TransportMatches
     * and ActivateTransport compare against it as a string.
     */
    private String mTransport;
    private boolean mUnicast = false;
    private UDPRTPServerThreadUnicast mUnicastServer = null;
    /**
     * Filled from a signed 32-bit SecureRandom value, so it may be negative.
     */
    private volatile long mSSRC = 0L;
    private boolean mOverTCP = false;

    public RTPAVPTransport() {
        initialise(false, false);
    }
    public RTPAVPTransport(boolean unicast) {
        initialise(unicast, false);
    }
    public RTPAVPTransport(boolean unicast, boolean overtcp) {
        initialise(unicast, overtcp);
    }

    private void initialise(boolean unicast, boolean overtcp) {
        mUnicast = unicast;
        mSSRC = (new SecureRandom()).nextInt();
        mOverTCP = overtcp;
        // Only the lower transport varies, so mTransport is one of exactly two strings.
        mTransport = TRANSPORT_PROFILE+ "/" + (mOverTCP ? LOWER_TRANSPORT_TCP : LOWER_TRANSPORT_UDP);
    }

    protected void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    public String TransportName() {
        return "RTPAVPTransport";
    }

    public String TransportID() {
        // A unicast UDP transport yields "RTP/AVP/UDP-unicast".
        return String.format("%s-%s", mTransport, mUnicast?"unicast":"multicast");
    }
    public boolean TransportMatches(SDP sdp) {
        for (SDP.SDPMediaAnnounce sdma : sdp.getMediaAnnounces()) {
            Log.d(TAG, sdma.toString());
            // Every condition must hold for the same announce; the first match ends the scan.
            if (sdma.MediaType.equals(TYPE) && sdma.getMediaTransport(!mOverTCP).equals(mTransport) && (sdma.isUnicast() == mUnicast)) {
                return true;
            }
        }
        return false;
    }

    public boolean OpenTransport(SDP sdp) {
        // Any server thread from an earlier open is stopped before a new one is started.
        CloseTransport();
        if (mUnicast && ! mOverTCP) {
            mUnicastServer = new UDPRTPServerThreadUnicast();

            Thread thread = new Thread(mUnicastServer, "RTPAVPTransport");
            thread.start();
        }

        // True for unicast UDP and for TCP; multicast UDP returns false.
        return mUnicast && !mOverTCP || mOverTCP;
    }
    public SDP.SDPMediaAnnounce[] extraMedia() {
        return new SDP.SDPMediaAnnounce[0];
    }

    public RTSPTransHdr TransportHeader(SDP.SDPMediaAnnounce sdma) {

        RTSPTransHdr trans = new RTSPTransHdr().setTransProfile(TRANSPORT_PROFILE).
                setLowerTransport(mOverTCP ? LOWER_TRANSPORT_TCP : LOWER_TRANSPORT_UDP);


        if (mUnicast) {
            trans.setUnicast();
            if (mOverTCP) {
                // Over TCP, RTP and RTCP share the RTSP connection on channels 0 and 1 instead of
                // client ports.
                trans.setInterleave(0, 1);
            } else {
                // Blocks until the server thread has bound its socket; the port is 0 if setup
                // failed.
                trans.setClientPort(mUnicastServer.getDataPort());
            }
        } else {
            trans.setMulticast();
        }
        return trans;
    }

    public boolean ActivateTransport(RTSPTransHdr transport) {
        // For a header with profile "RTP/AVP" and lower transport "TCP", the rebuilt string is
        // "RTP/AVP/TCP", which must equal mTransport.
        return mTransport.equals(String.format("%s/%s", transport.getTransProfile(), transport.getLowerTransport())) && (transport.isUnicast() == mUnicast);
    }

    public void CloseTransport() {
        if (mUnicast) {
            if (mUnicastServer != null) {
                mUnicastServer.stop();
            }
            // Dropping the reference lets the next OpenTransport create a fresh thread; stop only
            // sets a flag, so the old thread finishes its current pass first.
            mUnicastServer = null;
        }
    }

    public boolean SetTimeout(int timeout) {
        // The timeout value is ignored; the result only reports whether the TCP mode is in use.
        return mOverTCP;
    }

    public void close() {
        // Clean up
        CloseTransport();
    }

    private class UDPRTPServerThreadUnicast implements Runnable
    {
        private static final String TAG = "RTPAVPSrvThrd";

        private volatile boolean stop = false;
        private volatile DatagramChannel mDataChannel = null;
        private AnalyticsCollector mCollector;

        private Selector mSelector = null;
        private FileDescriptor[] mPipeFd = null;
        private FileOutputStream mWriter = null;
        private FileInputStream mReader = null;
        private final Object mSocketLock = new Object();
        private final Object mReaderLock = new Object();
        /**
         * One datagram is read at a time; a datagram longer than 2048 bytes has its excess
         * discarded by DatagramChannel.receive.
         */
        private ByteBuffer mReceiveBuffer = ByteBuffer.allocate(2048);
        /**
         * Touched only by the server thread; packets wait here until they are old enough to write.
         */
        private PriorityQueue<RTPData> mQueue = new PriorityQueue<>();


        @Override
        public void run() {
            try {
                mPipeFd = Os.pipe();

                mReader = new FileInputStream(mPipeFd[0]);
                // The reader is published before socket setup, so getReader can return while the
                // socket is still being bound.
                synchronized (mReaderLock) {
                    mReaderLock.notify();
                }
                mWriter = new FileOutputStream(mPipeFd[1]);

                mSelector = Selector.open();
                mDataChannel = DatagramChannel.open();
                // Binding to null picks an ephemeral local port, which getDataPort reports.
                mDataChannel.socket().bind(null);
                // Non-blocking mode is required before a channel can be registered with a
                // Selector.
                mDataChannel.configureBlocking(false);
                mDataChannel.register(mSelector, SelectionKey.OP_READ);
                synchronized (mSocketLock) {
                    mSocketLock.notify();
                }
            } catch (Exception e) {
                Log.d(TAG,"Failed to set up server thread",e);
                // Setting stop and notifying both locks wakes callers in getDataPort and
                // getReader, which then return 0 or null instead of waiting.
                stop = true;
                synchronized (mReaderLock) {
                    mReaderLock.notify();
                }
                synchronized (mSocketLock) {
                    mSocketLock.notify();
                }
                try {
                    if (mReader != null ) mReader.close();
                    if (mWriter != null ) mWriter.close();
                    if (mDataChannel != null) mDataChannel.close();
                    if (mSelector != null) mSelector.close();
                    for (FileDescriptor fd : mPipeFd) {
                        Os.close(fd);
                    }
                } catch (Exception e2) {
                    // no-op
                }
                return;
            }
            mCollector = AnalyticsCollector.getInstance();
            while (!stop) {
                try {
                    // The 20 ms select timeout bounds how long each pass waits, so the stop flag
                    // is checked often.
                    checkInput(20);
                    // Every packet that has waited long enough leaves the queue in this pass.
                    checkOutput(200);
                } catch (Exception e) {
                    Log.e(TAG, "Stopping because of exception", e);
                    stop();
                }
            }
            try {
                try {
                    // After stop, every packet still queued is written at once, regardless of age.
                    while (mQueue.size() > 0) {
                        RTPData f = mQueue.remove();
                        mWriter.write(f.data, 0, f.data.length);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mDataChannel.close();
                mSelector.close();
                mWriter.close();
                for (FileDescriptor fd : mPipeFd) {
                    try {
                        Os.close(fd);
                    } catch (ErrnoException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void checkOutput(int i) throws IOException {
            if (mQueue.size() < 1 ) return;
            // The loop ends at the first head younger than i. A packet stamped at 1000 stays at
            // 1150 (age 150 < 200) and is written at 1210.
            while (mQueue.size() > 0 && System.currentTimeMillis() - mQueue.peek().queue_stamp >= i) {
                RTPData f = mQueue.remove();
                mWriter.write(f.data, 0, f.data.length);
            }
        }

        private void checkInput(int timeout) throws IOException {
            if (mSelector.select(timeout) > 0) {
                // do operations based on what was selected
                Iterator<SelectionKey> ki = mSelector.selectedKeys().iterator();
                while (ki.hasNext()) {
                    SelectionKey key = ki.next();
                    ki.remove();
                    DatagramChannel d = (DatagramChannel) key.channel();
                    if (key.isReadable()) {
                        // clear, receive, then flip leaves position 0 and limit equal to the
                        // datagram's length.
                        mReceiveBuffer.clear();
                        mDataChannel.receive(mReceiveBuffer);
                        mReceiveBuffer.flip();
                        RTPData f = new RTPData(mReceiveBuffer.asReadOnlyBuffer());
                        f.queue_stamp = System.currentTimeMillis();
                        mQueue.add(f);
                        // Counts one packet per datagram received.
                        mCollector.rtpPacketReceived(1);
                    }
                }
            }
        }

        public void stop() {
            stop = true;
        }

        public int getDataPort() {
            int rc = 0;
            try {
                synchronized(mSocketLock) {
                    while (!stop && (mDataChannel==null || !mDataChannel.socket().isBound())) mSocketLock.wait();
                }
                if (mDataChannel != null) {
                    rc = mDataChannel.socket().getLocalPort();
                }
            } catch (Exception e) {
                // no-op
            }
            return rc;
        }

        public FileInputStream getReader() {
            FileInputStream fis = null;
            try {
                synchronized(mReaderLock) {
                    while (!stop && mReader==null) mReaderLock.wait();
                }
                fis = mReader;
            } catch (Exception e) {
                // no-op
            }
            return fis;
        }
    }

    /**
     * Multicast gets a stream on /dev/null, so every read hits end of stream at once.
     */
    public FileInputStream getStream()  {
        if (mUnicast) {
            return mUnicastServer.getReader();
        }
        try {
            return new FileInputStream("/dev/null");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
