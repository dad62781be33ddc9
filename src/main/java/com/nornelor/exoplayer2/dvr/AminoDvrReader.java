/*
 * Wraps a native DVR reader library so Java code can open a "pvr" URI and read from it. The static
 * block tries to load the library once per class and records success in a flag. open() asks the
 * native side for a handle. Position, duration, read, seek and PSI calls forward to the native
 * side with that handle, and close() releases it. Every call checks both the flag and a non-zero
 * handle, so calls before open() or after close() return 0 or -1 instead of reaching native code.
 */
package com.nornelor.exoplayer2.dvr;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class AminoDvrReader {
    /**
     * A value of 0 means no native reader is open; each forwarding method checks this before using
     * it.
     */
    private long mNativeHandle = 0;
    private Uri mUri;
    private final static String TAG = "AminoDvrReader";
    public static final int PSI_PAT = 0x0;
    public static final int PSI_PMT = 0x1;
    /**
     * This is set only by the static block, so a failed load makes every instance behave as never
     * opened.
     */
    private static boolean mLoadedLibrary = false;


    public AminoDvrReader(Uri uri) {
        mUri = uri;
    }


    static {
        try {
            Log.e(TAG, "LoadLibrary");
            // An UnsatisfiedLinkError is caught and logged rather than rethrown, so the class
            // still loads without the library.
            System.loadLibrary("AminoDvrReaderJni");
            mLoadedLibrary = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to LoadLibrary");
            e.printStackTrace();
        }
    }

    public boolean open() {
        boolean ret = false;

        // Any other scheme, or a missing library, leaves the handle unchanged and returns false
        // without calling native code.
        if (mLoadedLibrary && "pvr".equals(mUri.getScheme())) {
            String uri = mUri.toString();
            this.mNativeHandle = nativeCreate(uri);
            if (this.mNativeHandle == 0) {
                Log.e(TAG, "Failed to open pvr " + uri);
                ret = false;
            } else {
                Log.i(TAG, "Success to open pvr in " + uri);
                ret = true;
            }
        }

        return ret;
    }

    public boolean close() throws IOException {
        if (mLoadedLibrary && mNativeHandle != 0) {
            nativeDestroy(mNativeHandle);
            // Resetting the handle makes later calls return their defaults and makes a second
            // close() return false.
            mNativeHandle = 0;
            return true;
        }
        return false;
    }

    public long getPosition(long position) {
        if (mLoadedLibrary && mNativeHandle != 0) {
            return nativeGetPosition(mNativeHandle, position);
        }
        return 0;
    }

    public long getDuration() {
        if (mLoadedLibrary && mNativeHandle != 0) {
            return nativeGetDuration(mNativeHandle);
        }
        return 0;
    }

    /**
     * Returns -1 when not open rather than throwing; otherwise it returns whatever count or code
     * nativeReadData gives.
     */
    public int read(byte[] buffer, int offset, int size) throws IOException {
        if (mLoadedLibrary && mNativeHandle != 0) {
            return nativeReadData(mNativeHandle, buffer, offset, size);
        }
        return -1;
    }

    public int seek(long offset, int whence) {
        if (mLoadedLibrary && mNativeHandle != 0) {
            return nativeSeek(mNativeHandle, offset, whence);
        }
        return -1;
    }

    /**
     * PSI_PAT and PSI_PMT are the type values this class defines for this call.
     */
    public int readPsi(byte[] buffer, int offset, int size, int type) throws IOException {
        if (mLoadedLibrary && mNativeHandle != 0) {
            return nativeReadPsi(mNativeHandle, buffer, offset, size, type);
        }
        return -1;
    }

    protected native long nativeCreate(String uri);

    protected native int nativeDestroy(long handle);

    protected native long nativeGetPosition(long handle, long position);

    protected native long nativeGetDuration(long handle);

    protected native int nativeReadData(long handle, byte[] buffer, int offset, int size);

    protected native int nativeSeek(long handle, long offset, int whence);

    protected native int nativeReadPsi(long handle, byte[] buffer, int offset, int size, int type);
}
