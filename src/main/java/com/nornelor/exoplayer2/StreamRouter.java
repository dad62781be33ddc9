/*
 * Shares one opened StreamObject among several readers. A static map keyed by the URI string keeps
 * one router per URI, counted up by get() and down by release(); the last release removes it and
 * closes the stream. Each router runs an IOLoop on its own thread that polls the source's
 * FileInputStream into a 64 KiB buffer and copies each chunk into every attached Sink, an OS pipe
 * whose read end the consumer takes from getStream(). Callers go get(), attachSink(), read,
 * detachSink(), release(); sinks are queued from other threads and merged by the loop thread.
 */
package com.nornelor.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.nornelor.analyticslib.AnalyticsEventLogger;
import com.nornelor.exoplayer2.analytics.AnalyticsCollector;
import com.nornelor.exoplayer2.rtsp.RTSPObject;
import com.nornelor.exoplayer2.tuner.TunerObject;
import com.nornelor.exoplayer2.udp.UdpObject;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stream router
 * Can share a single input stream to multiple output streams
 */
public class StreamRouter {
    private static final String TAG = "StreamRouter";

    /**
     * mOutputs is touched only by the loop thread; other threads reach it only through the two
     * pending lists, which the loop drains.
     */
    private class IOLoop implements Runnable {
        private static final int BUFFER_SIZE = 65536;

        private List<Sink> mOutputs = new ArrayList<>();
        private List<Sink> mOutputsToBeAdded = Collections.synchronizedList(new ArrayList<>());
        private List<Sink> mOutputsToBeRemoved = Collections.synchronizedList(new ArrayList<>());
        private FileInputStream mInput;
        private byte[] mBuffer = new byte[BUFFER_SIZE];
        private int mSizeRead;
        /**
         * Volatile so a stop() from another thread is seen by the loop's next check.
         */
        private volatile boolean mStop = false;

        IOLoop(FileInputStream input) {
            mInput = input;
        }

        public void addOutput(Sink output) {
            synchronized (mOutputsToBeAdded) {
                mOutputsToBeAdded.add(output);
            }
        }

        public void removeOutput(Sink output) {
            synchronized (mOutputsToBeRemoved) {
                mOutputsToBeRemoved.add(output);
            }
        }

        public void stop() {
            mStop = true;
        }

        @Override
        public void run() {
            Log.d(TAG, "IOLoop.run: IN");

            // Each pass reads at most one buffer and fans it out, then sleeps 1 ms so an idle
            // source is polled rather than spun on.
            while (! mStop) {
                try {
                    readInput();
                    writeOutputs();
                } catch (IOException exception) {
                    Log.e(TAG, "IOLoop: stopping...", exception);
                    // An IOException from the read or from any one sink's write ends the loop,
                    // which then closes every sink and the input.
                    mStop = true;
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Sinks in all three lists are closed, pending ones included, before the input is
            // closed.
            if ( mStop ) {
                Log.d(TAG, "IOLoop.run: mStop=true, [ " + mOutputs.size() + " " + mOutputsToBeAdded.size() + " " + mOutputsToBeRemoved.size() + " ]");
                for (Sink sink : mOutputs) {
                    sink.close();
                }
                for (Sink sink : mOutputsToBeAdded) {
                    sink.close();
                }
                for (Sink sink : mOutputsToBeRemoved) {
                    sink.close();
                }
                mOutputs.clear();
                mOutputsToBeAdded.clear();
                mOutputsToBeRemoved.clear();

                try {
                    if (mInput != null)
                        mInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Log.d(TAG, "IOLoop.run: OUT");
        }

        private void readInput() throws IOException {
            // read() is called only when available() reports bytes; otherwise the pass records 0
            // and writes nothing.
            if (mInput == null || mInput.available() <= 0) {
                mSizeRead = 0;
            } else {
                // mSizeRead may be less than the buffer size, or -1 at end of stream, which
                // writeOutputs treats like 0.
                mSizeRead = mInput.read(mBuffer);
            }
        }

        private void writeOutputs() throws IOException {
            // Pending adds and removes are merged only on a pass that read data, so while the
            // source is idle a newly attached sink is not yet in mOutputs and a detached one is
            // not yet closed.
            if (mSizeRead > 0) {
                synchronized (mOutputsToBeAdded) {
                    mOutputs.addAll(mOutputsToBeAdded);
                    mOutputsToBeAdded.clear();
                }
                synchronized (mOutputsToBeRemoved) {
                    // Sink does not override equals, so removeAll matches by identity.
                    mOutputs.removeAll(mOutputsToBeRemoved);
                    for (Sink sink : mOutputsToBeRemoved) {
                        sink.close();
                    }
                    mOutputsToBeRemoved.clear();
                }
                for (Sink sink : mOutputs) {
                    // Readers must keep draining their pipe: a write to a full pipe waits, holding
                    // up every later sink in the list.
                    sink.getWriter().write(mBuffer, 0, mSizeRead);
                }
            }
        }
    }

    /**
     * One consumer's end of the router: the loop writes into the pipe's write end and the consumer
     * reads the read end. getData and getSourceStream bypass the pipe and reach the router's
     * stream object, so they work only after attachSink has set the router.
     */
    public static class Sink {
        protected FileDescriptor[] mPipeFd;
        protected FileInputStream mReader;
        protected Object mReaderLock = new Object();
        protected FileOutputStream mWriter;
        private StreamRouter mParentRouter;

        public Sink() {
            try {
                mPipeFd = Os.pipe();
                mReader = new FileInputStream(mPipeFd[0]);
                synchronized (mReaderLock) {
                    mReaderLock.notify();
                }
                mWriter = new FileOutputStream(mPipeFd[1]);
            } catch (Exception e) {
                e.printStackTrace();
                synchronized (mReaderLock) {
                    mReaderLock.notify();
                }
                close();
            }
        }

        private void setStreamRouter(StreamRouter parentRouter) {
            mParentRouter = parentRouter;
        }

        /**
         * Waits on mReaderLock until mReader is set; returns null if the wait is interrupted.
         */
        public FileInputStream getStream() {
            try {
                synchronized (mReaderLock) {
                    while (mReader == null) {
                        mReaderLock.wait();
                    }
                    return mReader;
                }
            } catch (Exception ignore) {
                return null;
            }
        }

        protected FileOutputStream getWriter() {
            return mWriter;
        }

        public int getData(byte[] bytes) {
            return mParentRouter.mStreamObject.getData(bytes);
        }

        public boolean isStreamable() {
            return (getSourceStream() != null ? true : false);
        }

        public FileInputStream getSourceStream() {
            return mParentRouter.mStreamObject.getStream();
        }

        /**
         * Closes the reader and writer, then any pipe descriptor still valid, and logs each
         * descriptor with its validity after the close.
         */
        public void close() {
            StringBuilder sb1 = new StringBuilder();
            synchronized (mReaderLock) {
                try {
                    if (mReader != null)
                        mReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (mWriter != null)
                        mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (mPipeFd != null) {
                    for (FileDescriptor fd : mPipeFd) {
                        try {
                            if (fd.valid()) {
                                Os.close(fd);
                            }
                        } catch (ErrnoException e) {
                            e.printStackTrace();
                        }
                        sb1.append(fd.toString() + ":" + fd.valid() + ", ");
                    }
                }
                String fdString = sb1.toString();
                // Drops the separator left after the last entry.
                if (fdString.length() > 0)
                    fdString = fdString.substring(0, fdString.length() - 2);
                Log.d(TAG, "Sink.close: fd:fd.valid() [ " + fdString + " ]");
            }
        }
    }

    // Stream types
    public static final int STREAM_TYPE_RTSP = 0x00;
    public static final int STREAM_TYPE_UDP = 0x01;
    public static final int STREAM_TYPE_TUNER = 0x02;

    // OR for stream options below
    public static final int STREAM_OPTION_RTSP_OVER_TCP = 0x01;

    /**
     * 180*24*60*60*1000 = 15,552,000,000 ms; the L suffix keeps the product in long, as it would
     * overflow an int's 2,147,483,647.
     */
    private static final long VALID_DURATION = 180L * 24 * 60 * 60 * 1000; //180 days

    /**
     * Keyed by the full URI string, so URIs that differ only in query or form get separate routers
     * and separate stream objects.
     */
    private static final Map<String, StreamRouter> sStreamRouterSyncMap =
            Collections.synchronizedMap(new HashMap<String, StreamRouter>());

    private StreamObject mStreamObject;
    private IOLoop mIOLoop;
    private AtomicInteger mRefCount = new AtomicInteger(0);
    private AtomicInteger mSinkCount = new AtomicInteger(0);

    /**
     * Same as get with options 0.
     */
    static public StreamRouter get(Context context, Uri uri) {
        return get(context, uri, 0);
    }
    /**
     * Returns null when unsupported or when the stream object cannot be created or opened;
     * otherwise the shared router with its count raised by one.
     */
    static public StreamRouter get(Context context, Uri uri, int options) {
        if (!isSupported()) {
            return null;
        }

        StreamRouter router = null;
        String key = uri.toString();
        // Lookup and insert happen under one lock, so two concurrent get calls for one key share
        // one router.
        synchronized (sStreamRouterSyncMap) {
            if (sStreamRouterSyncMap.containsKey(key)) {
                Log.i(TAG, "Found existing StreamRouter for key: " + key);
                router = sStreamRouterSyncMap.get(key);
                router.incRef();
            } else {
                Log.i(TAG, "Creating StreamRouter for key: " + key);
                // A failing constructor is only printed: nothing is stored and null is returned.
                try {
                    router = new StreamRouter(context, uri, options);
                    router.incRef();
                    sStreamRouterSyncMap.put(key, router);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        return router;
    }

    static public void cleanup() {
    }

    /**
     * True at once on a matching manufacturer; otherwise true only while today, with the time
     * dropped, is not after a fixed date plus VALID_DURATION. A date parse failure gives false.
     */
    static private boolean isSupported() {
        boolean result = false;

        if (Build.MANUFACTURER.contains("Amino")) {
            Log.d(TAG, "isSupported: apollo is enabled on Amino STB");
            return true;
        }

        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // drop the time part
            Date currentDate = dateFormat.parse(dateFormat.format(new Date()));
            Date lastDate = dateFormat.parse("2023-06-15");
            Date validTo = new Date(lastDate.getTime() + VALID_DURATION);
            if(validTo.before(currentDate)) {
                Log.e(TAG, "isSupported: apollo is NOT enabled. Trial was expired on " + dateFormat.format(validTo) + ". Please contact Amino for integration.");
            } else {
                Log.w(TAG, "isSupported: apollo is NOT enabled but supported with a trial expiry date on " + dateFormat.format(validTo));
                result = true;
            }
        } catch (ParseException e) {
            Log.e(TAG, "isSupported: date error", e);
        }

        return result;
    }

    /**
     * Throws when the factory returns null or the stream fails to open (it is then closed), which
     * makes get() return null. The stream is opened before the loop takes its input.
     */
    public StreamRouter(Context context, Uri uri, int options) throws Exception {
        mStreamObject = StreamFactory.getStreamObject(context, uri, options);
        if (mStreamObject == null) {
            throw new Exception("Cannot create stream object for URI: " + uri.toString());
        }
        if (!mStreamObject.open()) {
            mStreamObject.close();
            throw new Exception("Cannot open stream for URI: " + uri.toString());
        }
        // The loop accepts a null stream and then only ever reads 0 bytes.
        mIOLoop = new IOLoop(mStreamObject.getStream());
        new Thread(mIOLoop).start();
    }

    /**
     * Any StreamObject class other than the three checked gives -1.
     */
    public int getStreamType() {
        if (mStreamObject instanceof RTSPObject)
            return STREAM_TYPE_RTSP;
        else if (mStreamObject instanceof UdpObject)
            return STREAM_TYPE_UDP;
        else if (mStreamObject instanceof TunerObject)
            return STREAM_TYPE_TUNER;
        else
            return -1;
    }

    /**
     * Runs under the map lock so it cannot interleave with get. Only the count reaching 0 removes
     * the map entry, stops the loop and closes the stream; the loop then closes its sinks and
     * input on its own thread. The router's loop and stream are cleared, so it must not be used
     * afterwards.
     */
    public void release() {
        synchronized (sStreamRouterSyncMap) {
            if (decRef() == 0) {
                Log.w(TAG, "StreamRouter is going to release");
                for (Map.Entry<String, StreamRouter> entry: sStreamRouterSyncMap.entrySet()) {
                    if (entry.getValue() == this) {
                        sStreamRouterSyncMap.remove(entry.getKey());
                        break;
                    }
                }
                mIOLoop.stop();
                mIOLoop = null;
                mStreamObject.close();
                mStreamObject = null;
            } else {
                Log.w(TAG, "Still has consumer");
            }
        }
    }

    /**
     * For RTSP, attaching any sink starts playback; detaching a sink pauses it only when no other
     * sink remains attached.
     */
    public void attachSink(Sink sink) {
        // The router is set before the sink is queued so getData and getSourceStream work once the
        // caller holds an attached sink. The sink count is separate from the reference count.
        sink.setStreamRouter(this);
        mIOLoop.addOutput(sink);
        mSinkCount.incrementAndGet();
        if (getStreamType() == STREAM_TYPE_RTSP)
            mStreamObject.play();
    }

    public void detachSink(Sink sink) {
        // Pause happens only when the last sink leaves; the sink itself is closed later by the
        // loop, on a pass that reads data.
        if (mSinkCount.decrementAndGet() == 0 && getStreamType() == STREAM_TYPE_RTSP)
            mStreamObject.pause();
        mIOLoop.removeOutput(sink);
    }

    public boolean addPidFilter(int pid, int filterType) {
        // Non-tuner streams report success without filtering.
        boolean result = true; // just ignore it if it's not tuner

        if (mStreamObject instanceof TunerObject) {
            TunerObject tuner = (TunerObject) mStreamObject;
            result = tuner.addPidFilter(pid, filterType);
        }

        return result;
    }

    public static void enableAnalytics(AnalyticsEventLogger ael) {
        // A null logger is ignored.
        if (ael != null) {
            AnalyticsCollector.initInstance(ael);
        }
    }

    private int incRef() {
        return mRefCount.incrementAndGet();
    }

    private int decRef() {
        return mRefCount.decrementAndGet();
    }

    public StreamTiming getStreamTiming() {
        return mStreamObject.getStreamTiming();
    }
}
