/*
 * Receives raw UDP datagrams for an RTSP session and hands them to the player as a byte stream.
 * OpenTransport starts a background thread, which opens an OS pipe and a datagram socket and then
 * copies each datagram's payload into the pipe's write end. TransportHeader blocks until the
 * socket exists so it can report the local port as the client port, and getStream blocks until the
 * pipe's read end exists and returns it. CloseTransport stops the thread by closing its socket; a
 * new OpenTransport is needed before the header or stream can be used again.
 */
package com.nornelor.exoplayer2.rtsp;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class UDPRAWTransport implements RTSPTransport {
    final static private String SPEC = "RAW/RAW/UDP";
    final static private String SPEC_PROPRIETARY = "udp";// Proprietary transport specification
    final static private String TAG = "UDPRAWTransport";

    /**
     * Stops the receiving thread if the object is collected while still open.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    @Override
    public String TransportName() { return TAG; }

    /**
     * "udp" when built with proprietary support, otherwise "RAW/RAW/UDP".
     */
    @Override
    public String TransportID() {
        if (!proprietarySupport) {
            return String.format("%s", SPEC);
        } else {
            return String.format("%s", SPEC_PROPRIETARY);
        }
    }



    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_CONTROL = "control";
    private static final String TYPE_DATA = "data";
    private static final String TYPE_APPLICATION = "application";
    /**
     * True if any video, audio or application section has a transport of "RAW/RAW/UDP" or "udp"
     * once "/UDP" is appended to a two-part value; for example "RAW/RAW" qualifies. The
     * proprietary flag is not consulted here.
     */
    @Override
    public boolean TransportMatches(SDP  sdp) {
        for (SDP.SDPMediaAnnounce m : sdp.getMediaAnnounces()) {

            if ((m.MediaType.equals(TYPE_VIDEO) || m.MediaType.equals(TYPE_AUDIO) || m.MediaType.equals(TYPE_APPLICATION)) &&
                    (m.getMediaTransport(true).equals(SPEC) || m.getMediaTransport(true).equals(SPEC_PROPRIETARY) ) &&
                    m.isUnicast()  ){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean  SetTimeout(int secs) {
        return false; // timeout unsupported
    }

    private UDPRAWServerThread server = null;

    /**
     * Owns the socket and both pipe ends. Other threads only wait on the two locks, or call stop,
     * which closes the socket.
     */
    private class UDPRAWServerThread implements Runnable {
        private final static String TAG="UDPRAWSrvThrd";

        private volatile boolean stop = false;
        private volatile DatagramSocket mSocket = null;
        private FileDescriptor[] mPipeFd = null;
        private FileOutputStream    mWriter = null;
        private FileInputStream     mReader = null;

        @Override
        public void run() {
            byte[] buf = new byte[2048];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                // The reader waiter is woken as soon as the read end exists, before the socket is
                // created.
                mPipeFd = Os.pipe();
                mReader = new FileInputStream(mPipeFd[0]);
                synchronized (mReaderLock) {
                    mReaderLock.notify();
                }
                mWriter =new FileOutputStream(mPipeFd[1]);
                mSocket = new DatagramSocket();
                // Requests a 2 MiB receive buffer; each receive still takes at most 2048 bytes,
                // and the platform drops the rest of a longer datagram.
                mSocket.setReceiveBufferSize(2048*1024);
                synchronized (mSocketLock) {
                    mSocketLock.notify();
                }
            } catch (Exception ex) {
                Log.e(TAG, "Failed to set up server thread", ex);
                // We are too late to launch server
                stop = true;
                synchronized (mReaderLock) {
                    mReaderLock.notify();
                }
                synchronized (mSocketLock) {
                    mSocketLock.notify();
                }
                if (mPipeFd != null) {
                    for(FileDescriptor fd : mPipeFd) {
                        try {
                            Os.close(fd);
                        } catch(ErrnoException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            // stop() closes the socket, so a blocked receive ends with an exception and the
            // thread exits.
            while (!stop) {
                try {
                    mSocket.receive(packet);
                    // Pipe writes block while the read side is not drained, which holds up further
                    // receives.
                    mWriter.write(packet.getData(), 0, packet.getLength());
                } catch (Exception ex) {
                    Log.e(TAG, "Stopping because of exception", ex);
                    stop = true;
                }
            }
            // Closing the write end lets the reader see end of stream once it has drained what is
            // buffered.
            mSocket.close();
            try {
                mWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void    stop() {
            stop = true;
            // Reads the volatile field once, so the null check and close act on the same socket.
            DatagramSocket s = mSocket;
            if (s != null)
                s.close();
        }

        private final Object mSocketLock = new Object();

        /**
         * Waits until run has created the socket or given up, then returns the bound local port,
         * or 0 on failure.
         */
        public int      getPort() {
            try {
                synchronized(mSocketLock) {
                    while(!stop && mSocket == null)
                        mSocketLock.wait();
                }
                if (mSocket != null)
                    return mSocket.getLocalPort();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 0;
        }

        private final Object mReaderLock = new Object();
        /**
         * Waits until the read end exists or setup has stopped. It returns null only if the wait
         * is interrupted.
         */
        public FileInputStream getReader() {
            try {
                synchronized (mReaderLock) {
                    while(!stop && mReader == null)
                        mReaderLock.wait();
                }
            } catch (Exception ex) {
                return null;
            }
            return mReader;
        }
    }

    private static final String LOCALSOCKADDR = "com.nornelor.exoplayer2.rtsp.UDPRAWTransport";
    private boolean proprietarySupport = false;

    public UDPRAWTransport() {
      proprietarySupport = false;
    }

    public UDPRAWTransport(boolean proprietarySupport) {
        this.proprietarySupport = proprietarySupport;
    }



    @Override
    public boolean OpenTransport(SDP sdp) {
        // Any earlier thread is stopped first, so only one socket and pipe are live per instance.
        CloseTransport();
        server = new UDPRAWServerThread();
        new Thread(server, TAG).start();
        return true;
    }

    @Override
    public SDP.SDPMediaAnnounce[] extraMedia() {
        return new SDP.SDPMediaAnnounce[0];
    }

    @Override
    public RTSPTransHdr TransportHeader(SDP.SDPMediaAnnounce media) {
        return new RTSPTransHdr()
                .setTransProfile("RAW/RAW")
                .setLowerTransport("UDP")
                .setUnicast()
                .setClientPort(server.getPort());
    }

    @Override
    public boolean ActivateTransport(RTSPTransHdr transport) {
        // Accepts the server's reply only if it is unicast and its profile and lower transport
        // join to "RAW/RAW/UDP", even when the proprietary ID was offered.
        return transport.isUnicast() &&
                SPEC.equals(String.format("%s/%s", transport.getTransProfile(), transport.getLowerTransport()));
    }

    /**
     * Signals the thread to stop and closes its socket, ending any blocked receive.
     */
    @Override
    public void    CloseTransport() {
        // Setting server to null means TransportHeader and getStream need a fresh OpenTransport
        // after this.
        if (server != null)
            server.stop();
        server = null;
    }

    public void    close() { CloseTransport(); }

    @Override
    public FileInputStream getStream() {
        return server.getReader();
    }
}
