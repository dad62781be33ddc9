/*
 * Splits an RTSP control connection into RTSP responses and interleaved binary frames, handing
 * responses to the caller and copying channel-0 frame data into an OS pipe. The pipe is created in
 * the constructor, and its read end is what getVideoStream returns to the consumer.
 * getNextRTSPResponse reads and forwards frames until an RTSP response arrives. stop() sets a
 * shared volatile flag and closes the streams and pipe descriptors, which ends the read loop.
 */
package com.nornelor.exoplayer2.rtsp;

import android.system.Os;
import android.util.Log;

import com.nornelor.exoplayer2.rtp.RTPData;

import java.io.DataInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.PriorityQueue;

public class RTSPResponseHandler {

    private final static String TAG = "RTSPResponseHandler";

    private DataInputStream mInputStream = null;

    /**
     * Index 0 is the pipe's read end (wrapped by mReader) and index 1 its write end (wrapped by
     * mWriter), as Os.pipe returns them.
     */
    private FileDescriptor[] pipe = null;
    private FileOutputStream mWriter = null;
    private FileInputStream mReader = null;
    /**
     * Monitor that getVideoStream waits on until mReader is set or the handler is stopped.
     */
    private final Object mReaderLock = new Object();
    private PriorityQueue<RTPData> mQueue = new PriorityQueue<>();

    /**
     * Volatile so a stop() from another thread is seen by the read loop and by getVideoStream.
     */
    private volatile boolean stop = false;


    public RTSPResponseHandler(InputStream stream) {

        mInputStream = new DataInputStream(stream);

        try {
            pipe = Os.pipe();

            mReader = new FileInputStream(pipe[0]);
            synchronized (mReaderLock) {
                mReaderLock.notify();
            }
            mWriter = new FileOutputStream(pipe[1]);
        } catch (Exception e) {
            Log.d(TAG, "Failed to set up server thread", e);

            synchronized (mReaderLock) {
                mReaderLock.notify();
            }
            stop();
        }
    }

    public RTSPResponse getNextRTSPResponse() throws RTSPException {

        while (!stop) {

            try {

                byte[] b = new byte[4];

                // Every message starts with four bytes: either '$', a channel byte and a 16-bit
                // length, or the literal "RTSP" that begins a status line. For example, bytes 24
                // 00 05 DC mean channel 0 and length 0x05DC = 1500.
                mInputStream.readFully(b, 0, 4);

                if (b[0] == '$') { //Interleaved Binary Data - TCP packet

                    byte channelID = b[1];
                    // 16-bit unsigned big-endian length
                    int len = ((b[2] & 0xff) << 8) + (b[3] & 0xff);

                    // Zero-length frames have no body and are skipped.
                    if (len <= 0) {
                        Log.e(TAG, "Invalid TCP header, skipping...");
                        continue;
                    }

                    b = new byte[len];

                    // The payload is read in full before the channel check, so a dropped frame
                    // still leaves the stream positioned at the next header.
                    mInputStream.readFully(b, 0, len);

                    if (channelID != 0) {
                        Log.w(TAG, "Only support channel 0 for RTP, drop this data...");
                        continue;
                    }

                    RTPData data = new RTPData(ByteBuffer.wrap(b));

                    // Writes the data field of the RTPData built from the frame, not the raw frame
                    // bytes.
                    mWriter.write(data.data, 0, data.data.length);

                } else if (new String(b).equals("RTSP")) { //RTSP Response

                    // The remainder of the response after the four "RTSP" bytes is read by
                    // RTSPResponse from the same stream.
                    return new RTSPResponse(mInputStream, true);
                } else { //Unknown

                    // The four bytes are discarded and the loop reads the next four, with no
                    // attempt to resynchronise byte by byte.
                    Log.e(TAG, "Unknown header: " + new String(b));
                }
            } catch (Exception e) {
                e.printStackTrace();
                stop();
            }
        }

        return null;
    }

    public void stop() {

        stop = true;

        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
            if (mWriter != null) {
                mWriter.close();
            }
            if (mReader != null) {
                mReader.close();
            }
            for (FileDescriptor fd : pipe) {
                Os.close(fd);
            }
        } catch (Exception e) {
        }
    }

    public FileInputStream getVideoStream() {
        try {

            synchronized (mReaderLock) {
                // Returns null if the wait is interrupted.
                while (!stop && mReader == null) {
                    mReaderLock.wait();
                }
            }

            return mReader;
        } catch (Exception e) {
            return null;
        }
    }

    private void addRTPData(ByteBuffer data) {

        RTPData d = new RTPData(data);
        d.queue_stamp = System.currentTimeMillis();
        mQueue.add(d);
    }

    private void checkOutput(int delay) throws IOException {

        if (mQueue.size() < 1) {
            return;
        }

        long present_time = System.currentTimeMillis();
        if (present_time - mQueue.peek().queue_stamp < delay) {
            return;
        }

        RTPData data = mQueue.remove();

        mWriter.write(data.data, 0, data.data.length);
    }
}
