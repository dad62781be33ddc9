package com.obmemex.librarybase.utils;

import android.os.SystemClock;

import com.obmemex.library_logger.PccwLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs how long a step took: startTimeLog(tag) marks the start, endTimeLog(tag) logs the time since.
 */
public class TimerLogUtils {
    private static final String TAG = "TimerLogUtils";
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static synchronized void startTimeLog(String tag) {
        startTimes.put(tag, SystemClock.elapsedRealtime());
    }

    public static void endTimeLog(String tag) {
        endTimeLog(tag, false);
    }

    /**
     * @param remove drop the start mark, so a later end of the same tag logs nothing
     */
    public static synchronized void endTimeLog(String tag, boolean remove) {
        Long start = remove ? startTimes.remove(tag) : startTimes.get(tag);
        if (start != null) {
            PccwLogger.d(TAG, tag + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
