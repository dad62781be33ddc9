/*
 * Static logging front whose methods each pass straight through to android.util.Log with the same
 * tag, message and throwable. Each returns the platform call's result, so callers see the same
 * value they would get from the platform log.
 */
package com.obmemex.nowtv.nmaf.utilities;

/**
 * NMAF log front: writes to the platform log.
 */
public final class Log {
    /**
     * Private so the class is only used through its static methods.
     */
    private Log() { }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return android.util.Log.d(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return android.util.Log.i(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return android.util.Log.w(tag, msg, tr);
    }

    /**
     * Logs only the throwable, with no message text.
     */
    public static int w(String tag, Throwable tr) {
        return android.util.Log.w(tag, tr);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return android.util.Log.e(tag, msg, tr);
    }
}
