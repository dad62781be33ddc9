/*
 * Receives an SRT live stream on a background thread and exposes it as a FileInputStream on the
 * read end of an OS pipe. The constructor starts SRTServerThread. That thread creates the pipe,
 * configures the SRT socket and connects it to the URI's host and port, with optional password and
 * streamid query parameters. It then copies each received packet into the pipe's write end until
 * stopped. getStream blocks until the pipe reader exists or setup has failed. close stops the
 * thread and releases the pipe and socket.
 */
package com.nornelor.exoplayer2.srt;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;
import android.util.Pair;

import com.nornelor.exoplayer2.StreamObject;
import com.nornelor.exoplayer2.StreamTiming;
import com.github.thibaultbee.srtdroid.enums.SockOpt;
import com.github.thibaultbee.srtdroid.enums.Transtype;
import com.github.thibaultbee.srtdroid.models.Socket;
import com.google.android.exoplayer2.C;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SrtObject implements StreamObject {
    private SRTServerThread mServer = null;
    private final static String TAG = "SrtObject";
    private Uri uri;

    public SrtObject(Uri uri)
    {
        try {
            this.uri= uri;
            mServer = new SRTServerThread();
        }
        catch (Exception e) {
            Log.e(TAG, "Failed to create server instance", e);
            mServer = null;
        }
        finally {
            // The thread is started only when the server object was created; otherwise none runs.
            if(mServer != null)
                new Thread(mServer,TAG).start();
        }
    }

    @Override
    public FileInputStream getStream() {
        // This can block in getReader until the server thread has created the pipe reader.
        return mServer.getReader();
    }

    @Override
    public boolean play() {
        return true;
    }

    @Override
    public boolean pause() {
        // Data flows from the moment the thread starts and cannot be paused, so pause always
        // reports failure.
        return false;
    }

    @Override
    public boolean canPlay() {
        return true;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean open() {
        return true;
    }

    @Override
    public boolean close() {
        // The copy loop is stopped before its streams and socket are released. mServer is then
        // nulled, so a second close does nothing but still returns true.
        if(mServer != null) {
            mServer.stop();
            mServer.cleanup();
        }
        mServer = null;
        return true;
    }

    @Override
    public StreamTiming getStreamTiming() {
        // A new object is built on each call. It always reports live, start 0, duration 0 and an
        // unknown end.
        return new StreamTiming() {
            @Override
            public long getStartTimeMs() {
                return 0;
            }

            @Override
            public long getEndTimeMs() {
                return C.TIME_UNSET;
            }

            @Override
            public long getDurationMs() {
                return 0;
            }

            @Override
            public boolean isLive() {
                return true;
            }
        };
    }

    private class SRTServerThread implements Runnable {

        private final static String TAG = "RtpObject";

        /**
         * The same value sets the socket's payload size option and the byte count passed to each
         * recv.
         */
        private final static int PACKETSIZE = 1316;

        private FileDescriptor[] mPipeFd = null;

        /**
         * Volatile because stop() and failed setup write it from one thread while run's loop and
         * getReader read it from another.
         */
        private volatile boolean stop = false;
        private FileOutputStream mWriter = null;
        private FileInputStream mReader = null;
        private final Object mSocketLock = new Object();
        private final Object mReaderLock = new Object();

        Socket srt_socket;

        /**
         * Each close is in its own try block, so a failure on the reader or writer still lets the
         * pipe descriptors and the socket be closed.
         */
        private void cleanup()
        {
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
                for (FileDescriptor mPipeFdItem : mPipeFd) {
                    try {
                        Os.close(mPipeFdItem);
                    } catch (ErrnoException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (srt_socket != null) {
                srt_socket.close();
                srt_socket = null;
            }
        }

        @Override
        public void run()
        {
            try {
                Log.e(TAG, "Start!!!!!");
                // Index 0 is the read end handed out by getReader; index 1 is the write end fed by
                // the copy loop.
                mPipeFd = Os.pipe();

                // Open pipe
                mReader = new FileInputStream(mPipeFd[0]);

                // Notify reader instantiated
                synchronized (mReaderLock) {
                    // Waiters in getReader wake as soon as the reader exists. This happens before
                    // the socket is configured or connected, so a reader can be handed out while
                    // connecting is still in progress.
                    mReaderLock.notify();
                }


                mWriter = new FileOutputStream(mPipeFd[1]);

                srt_socket = new Socket();

                // Live transfer type with a fixed payload size; these are set before connect.
                srt_socket.setSockFlag(SockOpt.TRANSTYPE, Transtype.LIVE);
                srt_socket.setSockFlag(SockOpt.PAYLOADSIZE, PACKETSIZE);

                String passwd= uri.getQueryParameter("password");
                if (passwd!=null) {
                    srt_socket.setSockFlag(SockOpt.PASSPHRASE, passwd);
                }

                String streamid= uri.getQueryParameter("streamid");
                if (streamid!=null) {
                    srt_socket.setSockFlag(SockOpt.STREAMID, streamid);
                }

                srt_socket.connect( uri.getHost(), uri.getPort());

                // Notify socket instantiated
                synchronized (mSocketLock) {
                    mSocketLock.notify();
                }
            } catch (Exception e) {
                Log.d(TAG, "Failed to set up server thread", e);
                // Setting stop before notifying makes waiting getReader calls leave their wait
                // loop; cleanup then releases whatever was created before the failure.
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

            // Each pass receives up to PACKETSIZE bytes and writes retval.first bytes of the
            // returned buffer. Any exception, including a write to a writer already closed by
            // stop(), goes through stop() and ends the loop.
            while (!stop) {
                try {
                    if (srt_socket != null) {
                        Pair<Integer, byte[]> retval = srt_socket.recv(PACKETSIZE);

                        mWriter.write(retval.second, 0, retval.first);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Stopping because of exception", e);
                    stop();
                }
            }
        }

        public void stop() {
            // The flag ends the copy loop after its current pass. Closing the writer makes any
            // further write there throw.
            stop = true;
            Log.e(TAG, "Stopping Srt");

            if (srt_socket != null) {
                srt_socket.close();
            }

            try {
                if( mWriter != null ) {
                    mWriter.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }

        public FileInputStream getReader()
        {
            try {
                // Wait until the reader exists or the thread has stopped.
                synchronized (mReaderLock) {
                    // Because the condition is checked before waiting, a notify that came earlier
                    // from run is not missed. The loop also re-checks after each wakeup.
                    while (stop == false && mReader == null) {
                        mReaderLock.wait();
                    }
                }

                return mReader;
            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    // The interrupt flag is restored for the caller, and the method falls through
                    // to return null.
                    Thread.currentThread().interrupt();
                }
                Log.w(TAG, "Failed while waiting for reader", e);
            }
            return null;
        }
    }
}
