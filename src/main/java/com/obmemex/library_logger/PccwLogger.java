package com.obmemex.library_logger;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Static logging facade. The i, d, v, w, e and json methods go through the Logger library's
 * adapters, while ii and dd write straight to android.util.Log and bypass the pretty format.
 */
public class PccwLogger {
    /**
     * Default tag for the single-argument ii and dd. It stays the empty string until initLogger
     * runs.
     */
    private static String TAG = "";

    /**
     * Initialised Logger for PCCW Logger - setup some log parameters (Once for all libraries)
     *
     * @param showThreadInfo : show thread method call stack
     * @param methodCount    : set the methodcount to show for each log
     * @param methodOffset   : current stack offset
     * @param tag            : log tag
     */
    public static void initLogger(boolean showThreadInfo, int methodCount, int methodOffset, String tag) {
        // Clearing first makes a repeat call replace the adapter rather than add another one,
        // which would print every line twice.
        Logger.clearLogAdapters();
        TAG = tag;
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(showThreadInfo)  // Whether to show thread info or not
                .methodCount(methodCount)         // How many method lines to show
                .methodOffset(methodOffset)        // Hides internal method calls up to offset
                .tag(tag)   // Global tag for every log
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    // --------------------------------------------------------
    //                  Log by Log Level
    // --------------------------------------------------------

    /**
     * Log with Level - INFO
     *
     * @param message : Log Content
     */
    public static void i(String message, Object... args) {
        Logger.i(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - INFO
     *
     * @param tag     : Log tag
     * @param message : Log Content
     */
    public static void i(String tag, String message, Object... args) {
        Logger.t(tag).i(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - DEBUG
     *
     * @param message : Log Content
     */
    public static void d(String message, Object... args) {
        Logger.d(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - DEBUG
     *
     * @param tag     : Log tag
     * @param message : Log Content
     */
    public static void d(String tag, String message, Object... args) {
        Logger.t(tag).d(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - VERBOSE
     *
     * @param message : Log Content
     */
    public static void v(String message, Object... args) {
        Logger.v(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - VERBOSE
     *
     * @param tag     : Log tag
     * @param message : Log Content
     */
    public static void v(String tag, String message, Object... args) {
        Logger.t(tag).v(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - WARN
     *
     * @param message : Log Content
     */
    public static void w(String message, Object... args) {
        Logger.w(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - WARN
     *
     * @param tag     : Log tag
     * @param message : Log Content
     */
    public static void w(String tag, String message, Object... args) {
        Logger.t(tag).w(checkMessageNotNull(message), args);
    }
    /**
     * Log with Level - ERROR
     *
     * @param message : Log Content
     */
    public static void e(String message, Object... args) {
        Logger.e(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - ERROR
     *
     * @param tag     : Log tag
     * @param message : Log Content
     */
    public static void e(String tag, String message, Object... args) {
        Logger.t(tag).e(checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - ERROR
     *
     * @param throwable : extract Log info given exception
     * @param message   : Log Content
     */
    public static void e(Throwable throwable, String message, Object... args) {
        Logger.e(throwable, checkMessageNotNull(message), args);
    }

    /**
     * Log with Level - ERROR
     *
     * @param tag      : Log tag
     * @param funcName : Function Name
     * @param message  : Log Content
     */
    public static void e(String tag, String funcName, String message, Object... args) {
        // The tag is built as "tag(funcName)", so tag "Player" with funcName "play" gives
        // "Player(play)".
        Logger.t(tag + "(" + funcName + ")").e(checkMessageNotNull(message), args);
    }

    /**
     * Log json data content
     *
     * @param tag  : Log tag
     * @param json : json data content
     */
    public static void json(String tag, String json) {
        // A null json is replaced by the placeholder text before it is passed to the library.
        Logger.t(tag).json(checkMessageNotNull(json));
    }

    // --------------------------------------------------------
    //                  Log with Log Class  (Log Wrapper)
    // --------------------------------------------------------
    /**
     * Log with Level - INFO (Log Wrapper)
     *
     * @param message : Log Content
     */
    public static void ii(String message) {
        // Uses the TAG set by initLogger. Before initLogger runs, the tag is the empty string.
        ii(TAG, message);
    }

    /**
     * Log with Level - INFO (Log Wrapper)
     *
     * @param tag     : Log tag
     * @param message : Log Content
     */
    public static void ii(String tag, String message) {
        Log.i(tag, checkMessageNotNull(message));
    }

    /**
     * Log with Level - DEBUG (Log Wrapper)
     *
     * @param message : Log Content
     */
    public static void dd(String message) {
        dd(TAG, message);
    }

    /**
     * Log with Level - DEBUG (Log Wrapper)
     *
     * @param tag     : Log tag
     * @param message : Log Content
     */
    public static void dd(String tag, String message) {
        Log.d(tag, checkMessageNotNull(message));
    }

    /**
     * A null message becomes "Empty Message", so no log call receives null. An empty string is
     * passed through unchanged.
     */
    private static String checkMessageNotNull(String message) {
        if (message == null) {
            message = "Empty Message";
        }
        return message;
    }
}
