/*
 * Records the start and end of media playback sessions, plus custom key/value events, and passes
 * each one to a DbConnector obtained for the given context. It holds at most one MediaSession at a
 * time. startMediaSession builds a session from bundle fields and either keeps the current
 * matching session or ends the previous one before logging the new start. stopMediaSession logs
 * the end and clears the session. getInstance lazily creates a shared instance, but the public
 * constructor also allows separate instances, each with its own session state.
 */
package com.nornelor.analyticslib;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.nornelor.analyticslib.media.MediaSession;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Make session measurements
 *
 */
public class AnalyticsEventLogger {
    private static final String TAG = "EnspectEventLogger";
    private static final boolean DEBUG = false;
    private static final int MAX_TIMELINE_ITEM_LINES = 3;
    private static final NumberFormat TIME_FORMAT;

    static {
        // Fixed to US conventions with exactly two fraction digits and no grouping, so 1234.5
        // formats as "1234.50".
        TIME_FORMAT = NumberFormat.getInstance(Locale.US);
        TIME_FORMAT.setMinimumFractionDigits(2);
        TIME_FORMAT.setMaximumFractionDigits(2);
        TIME_FORMAT.setGroupingUsed(false);
    }

    /**
     * Stays null until getInstance receives a non-null context.
     */
    private static AnalyticsEventLogger mInstance = null;

    // wall-clock timestamps in milliseconds
    private long mLastSessionEnd    = 0L;
    private long mCurrentSessionStart    = 0L;

    private MediaSession mMediaSession;
    private final DbConnector mDbConnector;
    // creation time, in elapsedRealtime milliseconds
    private final long mStartTimeMs = SystemClock.elapsedRealtime();

    /**
     * Get the instance
     *
     * @param context   activity context
     * @return AnalyticsEventLogger object
     */
    public static AnalyticsEventLogger getInstance(Context context) {
        // With a null context before initialization this returns null; once an instance exists,
        // the context argument is ignored.
        if (mInstance == null && context != null) {
            Log.i(TAG, "Initializing analyticslib, library version=0.2.9");
            mInstance = new AnalyticsEventLogger(context);
        }
        return mInstance;
    }

    /**
     * The constructor
     *
     * @param context   activity context
     */
    public AnalyticsEventLogger(Context context) {
        mDbConnector = DbConnector.getInstance(context);
    }

    /**
     * Queue data for new play session.
     * You need to call {@link #stopMediaSession()} when the session ends.
     *
     * @param bundle info
     * @return returns MediaSession object
     *         null if bundle is not valid
     */
    public MediaSession startMediaSession(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String uri = bundle.getString("source_uri");
        if (uri == null) {
            return null;
        }
        // This is overwritten even if the matching-session branch below returns early. The session
        // gets whole seconds, so 12345 ms becomes 12.
        mCurrentSessionStart = System.currentTimeMillis();
        // A missing source_type becomes -1, and a missing is_live becomes false.
        int type = bundle.getInt("source_type", -1);
        boolean isLive = bundle.getBoolean("is_live", false);
        Log.d(TAG, "startMediaSession: sourceUri=" + uri + ", isLive=" + isLive + ", type=" + type);

        MediaSession newMediaSession = new MediaSession(mCurrentSessionStart / 1000, uri, type, isLive);

        // Only a started session is compared; a matching one is returned unchanged and no second
        // start event is logged.
        if (mMediaSession != null && mMediaSession.isSessionStarted()) {
            if (mMediaSession.isSameSession(newMediaSession)) {
                Log.w(TAG, "startMediaSession: warning - looks same session due to reload? not recording event...");
                return mMediaSession;
            }
            Log.w(TAG, "startMediaSession: warning - previous session is not end, end now");
            stopMediaSession();
        }
        mMediaSession = newMediaSession;
        // The start event is logged before the session is marked started.
        mDbConnector.logChannelStartEvent(mMediaSession);
        mMediaSession.started();
        return mMediaSession;
    }

    /**
     * Queue data for the currently running play session.
     */
    public void stopMediaSession () {
        // With no active session nothing happens, and mLastSessionEnd keeps its previous value.
        if (mMediaSession != null) {
            mLastSessionEnd = System.currentTimeMillis();
            Log.d(TAG, "stopMediaSession: " + mLastSessionEnd);
            mDbConnector.logChannelEndEvent(mMediaSession);
            mMediaSession.stopped();
            mMediaSession = null;
        }
    }

    public MediaSession getCurrentMediaSession() {
        return mMediaSession;
    }

    public void logCustomEvent(String key, String value) {
        // An empty or null key, or a null value, is reported and dropped; an empty value is
        // accepted.
        if (TextUtils.isEmpty(key) || value == null) {
            Log.e(TAG, "logCustomEvent: unable to log event (key=" + key + "; value=" + value);
            return;
        }
        mDbConnector.logCustomEvent(new Pair<>(key, value));
    }
}
