/*
 * Records media channel sessions and custom key/value events into a content provider by posting
 * insert tasks onto one background HandlerThread. A channel start caches the session, starts the
 * thread, queues a config query, inserts a channel row and schedules a media measurement task that
 * reposts itself every measure interval. A channel end cancels that task, posts a final
 * measurement, then "playing" and "end" channel rows, and finally a runnable that drops the
 * session and stops the thread. QueryConfigTask loads the connection flag, enable flag, interval
 * and API version on the worker thread, and the insert tasks read them. Each data row is inserted
 * after an event row whose id links the two, and mLocked guards creation and teardown of the
 * handler and thread.
 */
package com.nornelor.analyticslib;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Pair;

import com.nornelor.analyticslib.common.CollectorEvent;
import com.nornelor.analyticslib.media.MediaChangeEvent;
import com.nornelor.analyticslib.media.MediaSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Class that manages insertions for Enspect
 */
public class DbConnector {

    private static final String TAG = "EnspectDbConnector";

    // Needs to be kept in sync with the content definitions in EnspectProvider
    private static final String ENSPECT_AUTHORITY = "com.nornelor.analytics.enspect.EnspectProvider";
    /**
     * Values for the event table's event_type column, telling which data table holds the details;
     * EVENT_TYPE_MEDIA shares its text with the session_event path segment but is stored as a
     * column value.
     */
    private static final String EVENT_TYPE_CHANNEL = "channel";
    private static final String EVENT_TYPE_MEDIA = "session_event";
    private static final String EVENT_TYPE_CUSTOM = "custom";
    private static final String ENSPECT_CONTENT_URI = "content://" + ENSPECT_AUTHORITY + "/";
    private static final String ENSPECT_EVENT_URI = ENSPECT_CONTENT_URI + "event";
    private static final String ENSPECT_MEDIA_URI = ENSPECT_CONTENT_URI + "session_event";
    private static final String ENSPECT_CONFIG_URI = ENSPECT_CONTENT_URI + "config";
    private static final String ENSPECT_CHANNEL_URI = ENSPECT_CONTENT_URI + "channel_session";
    private static final String ENSPECT_CUSTOM_DATA_URI = ENSPECT_CONTENT_URI + "custom";

    // Maximum number of cached media sessions
    private static final int MEDIA_SESSION_LS_MAX_SIZE = 5;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DbConnector mInstance;

    /**
     * Non-null only while the worker thread exists; stopDbConnection sets it to null, and
     * postToHandler then silently drops runnables.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private Context mContext;
    /**
     * These four config values are written only by QueryConfigTask. Before the first successful
     * query they are false, false, 0 and 0.0, so the very first start posts its first measurement
     * with zero delay.
     */
    private boolean mServerConnected = false;
    private boolean mEnableEnspect = false;
    private int mMeasureInterval;
    private float mApiVersion;

    /**
     * Sessions looked up by id from the worker-thread tasks. The list is added to on the caller
     * thread and read or removed from on the worker thread, and clearCache evicts from the front.
     */
    private final List<MediaSession> mMediaSessionLs = new CopyOnWriteArrayList<>();
    /**
     * Periodic measurement tasks are kept here so channel end and clearCache can find them by
     * sessionId and cancel them with removeCallbacks.
     */
    private final List<InsertMediaTask> mPeriodicInsertMediaTaskLs = new CopyOnWriteArrayList<>();
    private final Object mLocked = new Object();

    /**
     * Keeps the application context, whose lifetime matches the singleton's.
     */
    private DbConnector(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Get instance for database connection
     *
     * @param context application context
     * @return instance
     */
    public static DbConnector getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (mInstance == null) {
            mInstance = new DbConnector(context);
        }
        return mInstance;
    }

    /**
     * log channel start event
     *
     * @param session session with mediastore and channel
     */
    public void logChannelStartEvent(MediaSession session) {
        if (session == null) {
            Log.e(TAG, "logChannelStartEvent: session==null. Abort!");
            return;
        }

        Log.d(TAG, "logChannelStartEvent: IN - mMediaSessionLs.size()=" + mMediaSessionLs.size() +
                ", mPeriodicInsertMediaTaskLs=" + mPeriodicInsertMediaTaskLs.size()+ ", sessionId=" + session.getSessionId());

        // Runs before the validity checks, so the oldest sessions are evicted even if this one is
        // rejected. It trims to 5 before the add, so 6 cached sessions become 5 and then 6 again
        // once this one is added.
        clearCache();
        // Invalid sessions and sessions without an id or URI stop here without being cached or
        // starting the thread.
        if (!session.isSessionValid()) {
            return;
        }

        String sessionId = session.getSessionId();
        String uri = session.getSourceUri();
        if (sessionId == null || uri == null) {
            return;
        }

        // Store the session so the insert tasks can look it up.
        mMediaSessionLs.add(session);

        // Must come before the posts below, because postToHandler drops runnables while mHandler
        // is null. When not yet connected it also queues the config query ahead of the inserts, so
        // they see fresh config.
        startDbConnection();

        // NOTE: All db insert operations are posted as Runnable in handler.
        postToHandler(new InsertChannelTask(mContext, session.getTunedTime(), session), 0);

        //send first measure point
        InsertMediaTask insertMediaTask = new InsertMediaTask(mContext, session.getSessionId(), true);
        // The first periodic measurement is delayed by the current interval, and after that the
        // task reposts itself every interval.
        postToHandler(insertMediaTask, mMeasureInterval);
        // Registered so that logChannelEndEvent or clearCache can cancel the pending repost.
        mPeriodicInsertMediaTaskLs.add(insertMediaTask);
    }

    /**
     * log channel end event
     *
     * @param session session with mediastore and channel
     */
    public void logChannelEndEvent(MediaSession session) {
        if (session == null) {
            Log.e(TAG, "logChannelEndEvent: session==null. Abort!");
            return;
        }

        final String sessionId = session.getSessionId();
        String uri = session.getSourceUri();
        Log.d(TAG, "logChannelEndEvent: IN sessionId=" + sessionId);
        if (sessionId == null || uri == null) {
            Log.e(TAG, "logChannelEndEvent: sessionId=" + sessionId + ", uri=" + uri + ". Abort!");
            return;
        }

        // If the thread was never started or is already stopped, the end event is ignored and the
        // session stays cached.
        if (mHandler == null) {
            Log.e(TAG, "logChannelEndEvent: IN mHandler==null. Abort!");
            return;
        }

        // Only the first task matching this sessionId is cancelled.
        InsertMediaTask mediaTask = mPeriodicInsertMediaTaskLs.stream()
                .filter(insert -> session.getSessionId().equals(insert.sessionId))
                .findFirst()
                .orElse(null);
        if (mediaTask != null) {
            mPeriodicInsertMediaTaskLs.remove(mediaTask);
            // Locked because stopDbConnection may set mHandler to null at the same time.
            synchronized (mLocked) {
                if (mHandler != null) {
                    mHandler.removeCallbacks(mediaTask);
                }
            }
        }

        Log.d(TAG, "logChannelEndEvent(tid=" + Thread.currentThread().getId() + "): IN - isEnspectEnabled=" + isEnspectEnabled() +
                ", sessionId=" + session.getSessionId() + ", sourceUri=" + session.getSourceUri());

        // A non-periodic measurement flushes the remaining measurements right away and does not
        // repost itself.
        InsertMediaTask newMediaTask = new InsertMediaTask(mContext, session.getSessionId(), false);
        postToHandler(newMediaTask, 0);
        // Seconds since the epoch, shared by both closing channel rows.
        long captureTime = System.currentTimeMillis() / 1000;
        // A final playing state is inserted before the end state
        postToHandler(new InsertChannelTask(mContext, captureTime, session, "playing"), 0);
        // The single looper runs these in post order: final measurement, "playing" row, "end" row,
        // then cleanup.
        postToHandler(new InsertChannelTask(mContext, captureTime, session, "end"), 0);

        // Cleanup is queued last because InsertMediaTask finds its session in mMediaSessionLs;
        // removing the session earlier would turn the final measurement into a no-op.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "logChannelEndEvent: COMPLETE sessionId=" + sessionId + ", tuningStartTs="
                        + session.getTuningStartTime() + ", tuningEndTs=" + session.getTuningEndTime());
                mMediaSessionLs.removeIf(s -> s != null && sessionId.equals(s.getSessionId()));
                // Does nothing while other sessions are still cached, so another active channel
                // keeps the thread alive.
                stopDbConnection();
            }
        }, 0);
    }

    /**
     * log custom Event
     */
    public void logCustomEvent(Pair<String, String> customEvent) {
        // The whole block holds the lock so a concurrent stop cannot set mHandler to null between
        // starting the thread and posting.
        synchronized (mLocked) {
            if (mHandler == null) { // mHandler is null when no connection is running
                startDbConnection();
            }
            mHandler.post(new InsertCustomEventTask(mContext, customEvent));
            // With no cached sessions, a stop runnable is queued behind the insert so the thread
            // quits after processing it.
            if (mMediaSessionLs.size() == 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopDbConnection();
                    }
                });
            }
        }
    }

    private void startDbConnection() {
        synchronized (mLocked) {
            // The thread is created once and reused until stopDbConnection tears it down.
            if (mHandlerThread == null) {
                mHandlerThread = new HandlerThread("enspect_connector_thread");
                mHandlerThread.start();
                Log.d(TAG, "start(tid=" + Thread.currentThread().getId() + "): created thread for enspect," +
                        " mHandlerThread=0x" + Integer.toHexString(mHandlerThread.hashCode()));
                mHandler = new Handler(mHandlerThread.getLooper());
            }

            // Config is queried again on every start until a query reports server_connected=1.
            if (!mServerConnected) {
                mHandler.post(new QueryConfigTask(mContext));
            }
        }
    }

    private void stopDbConnection() {
        synchronized (mLocked) {
            // Teardown is refused while any session is cached, which keeps periodic tasks
            // runnable.
            if (mMediaSessionLs.size() > 0) {
                Log.w(TAG, "stopDbConnection: there are still items in the mediaSessionLs. Abort stop process to avoid unexpected behaviour");
                return;
            }
            if (mHandler != null) {
                // After this, postToHandler drops posts until startDbConnection creates a new
                // handler.
                mHandler = null;
            }
            if (mHandlerThread != null) {
                Log.d(TAG, "stop(tid=" + Thread.currentThread().getId() + "): destroy thread for enspect," +
                        " mHandlerThread=0x" + Integer.toHexString(mHandlerThread.hashCode()));
                // quitSafely delivers messages already due and discards delayed ones, such as a
                // pending periodic repost.
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
        }
    }

    /**
     * Inserts one event row and returns its row id parsed from the returned URI, or -1 if the
     * insert returned null or parsing failed. A non-null sessionId only selects the log wording.
     */
    private long insertNewEvent(Context context, String eventType, long captureTime, String sessionId) {
        ContentValues values = new ContentValues();
        values.put("event_type", eventType);
        values.put("capture_time", captureTime);

        Uri mediaInsertUri = context.getContentResolver().insert(Uri.parse(ENSPECT_EVENT_URI), values);
        if (mediaInsertUri == null) {
            if (sessionId != null) {
                Log.d(TAG, "insertNewEvent: failed to insert channel event to content provider, sessionId=" + sessionId);
            } else {
                Log.d(TAG, "insertNewEvent: failed to insert custom event to content provider");
            }
            return -1;
        }
        long eventId = -1;
        try {
            // parseId reads the trailing numeric path segment, so ".../event/42" gives 42.
            eventId = ContentUris.parseId(mediaInsertUri);
        } catch (Exception e) {
            if (sessionId != null) {
                Log.e(TAG,"insertNewEvent: failed to parse eventId, sessionId=" + sessionId + ", uri=" + mediaInsertUri);
            } else {
                Log.e(TAG, "insertNewEvent: failed to parse custom eventId, uri=" + mediaInsertUri);
            }
        }
        return eventId;
    }

    /**
     * Custom events carry no session, so the null sessionId selects the custom log messages.
     */
    private long insertNewCustomEvent(Context context, long captureTime) {
        return insertNewEvent(context, EVENT_TYPE_CUSTOM, captureTime, null);
    }

    /**
     * While more than 5 sessions are cached, removes the one at index 0 and cancels its periodic
     * tasks; for example, 7 cached sessions lose indices 0 twice and end at 5.
     */
    private void clearCache() {
        boolean needLog = mMediaSessionLs.size() > MEDIA_SESSION_LS_MAX_SIZE;

        while (mMediaSessionLs.size() > MEDIA_SESSION_LS_MAX_SIZE) {
            String sessionId = mMediaSessionLs.get(0).getSessionId();
            // A session with a null id is removed without cancelling anything, since no task can
            // match it.
            if (sessionId != null) {
                List<InsertMediaTask> tasks = mPeriodicInsertMediaTaskLs.stream()
                        .filter(insert -> sessionId.equals(insert.sessionId))
                        .collect(Collectors.toList());

                synchronized (mLocked) {
                    if (mHandler != null) {
                        for (InsertMediaTask task : tasks) {
                            mHandler.removeCallbacks(task);
                        }
                    }
                }

                // Dropped from the list after cancellation so a later end event does not find them
                // again.
                mPeriodicInsertMediaTaskLs.removeAll(tasks);
            }

            mMediaSessionLs.remove(0);
        }

        if (needLog) {
            Log.d(TAG, "clearCache: AFTER mMediaSessionLs.size()=" + mMediaSessionLs.size() +
                    ", mPeriodicInsertMediaTaskLs=" + mPeriodicInsertMediaTaskLs.size());
        }
    }

    /**
     * Every post goes through here so a stopped thread simply swallows the runnable instead of
     * failing.
     */
    private void postToHandler(Runnable runnable, long delayMillis) {
        synchronized (mLocked) {
            if (mHandler != null) {
                mHandler.postDelayed(runnable, delayMillis);
            }
        }
    }

    private boolean isEnspectEnabled() {
        // Both flags must be set; tasks only log when this is false and still perform their
        // inserts.
        return mServerConnected && mEnableEnspect;
    }

    /**
     * Inserts an event row and then a channel row built from the session's channel values, linked
     * by event_id. An optional state is written into those values first.
     */
    private class InsertChannelTask implements Runnable {
        private Context context;
        private long timestamp;
        private MediaSession session;
        private String state;

        public InsertChannelTask(Context context, long timestamp, MediaSession session) {
            this(context, timestamp, session, null);
        }

        public InsertChannelTask(Context context, long timestamp, MediaSession session, String state) {
            this.context = context;
            this.timestamp = timestamp;
            this.session = session;
            this.state = state;
        }

        @Override
        public void run() {
            Log.d(TAG, "InsertChannelTask(tid=" + Thread.currentThread().getId() + "): sessionId=" + session.getSessionId() +
                    ", sourceUri=" + session.getSourceUri() + ", state=" + state);
            // The start insert passes no state; the end sequence passes "playing" and then "end".
            if (state != null) {
                session.getChannel().put("state", state);
            }
            insertChannelData();
        }

        private void insertChannelData() {
            // Only logs; the insert goes ahead even when disabled.
            if (!isEnspectEnabled()) {
                Log.d(TAG, "InsertChannelTask: channel inserted while enspect disabled");
            }

            // Channel events are generated first in order to get an eventId
            long eventId = insertNewEvent(context, EVENT_TYPE_CHANNEL, timestamp, session.getSessionId());
            // Without an event id there is nothing to link, so no channel row is written.
            if (eventId == -1) {
                return;
            }

            ContentValues values = session.getChannel();
            // Links the channel row to the event row just created.
            values.put("event_id", eventId);

            Uri channelInsertUri = context.getContentResolver().insert(Uri.parse(ENSPECT_CHANNEL_URI), values);
            if (channelInsertUri == null) {
                Log.d(TAG, "insertChannelData: failed to insert channel data to content provider, sessionId=" +
                        session.getSessionId());
                return;
            }
            long channelId = -1;
            try {
                channelId = ContentUris.parseId(channelInsertUri);
            } catch (Exception e) {
                Log.e(TAG,"insertMediaData: failed to parse channelId, sessionId=" +
                        session.getSessionId() + ", uri=" + channelInsertUri);
            }
            Log.d(TAG, "insertChannelData: inserted channel data, sessionId=" + session.getSessionId() +
                    ", rowId=" + channelId);
        }
    }

    /**
     * Writes the session's measurement map and change events as media rows. A periodic instance
     * reposts itself after each run until its session leaves the cache or it is cancelled.
     */
    private class InsertMediaTask implements Runnable {
        private Context context;
        private String sessionId;
        private boolean isPeriodic;

        public InsertMediaTask(Context context, String sessionId, boolean isPeriodic) {
            this.context = context;
            this.isPeriodic = isPeriodic;
            this.sessionId = sessionId;
        }

        @Override
        public void run() {
            // While disabled, each periodic tick queues a config query, which runs after this tick
            // completes.
            if (!isEnspectEnabled()) {
                Log.d(TAG, "InsertMediaTask: inserting media event(sessionId=" + sessionId + ") while enspect disabled, isPeriodic=" + isPeriodic);
                if (isPeriodic) {
                    mHandler.post(new QueryConfigTask(mContext));
                }
            }
            if (this.sessionId == null) {
                Log.w(TAG, "InsertMediaTask: run: this.sessionId is null, do nothing");
                return;
            }

            // If the session was removed by the end cleanup or by eviction, the task returns
            // before reposting, which ends the periodic loop.
            MediaSession session = mMediaSessionLs.stream()
                    .filter(s -> sessionId.equals(s.getSessionId()))
                    .findFirst()
                    .orElse(null);

            if (session == null) {
                Log.e(TAG, "InsertMediaTask: run: session is null, do nothing");
                return;
            }

            insertMediaEvents(session);
            if (isPeriodic) {
                // Reposts the same instance, so removeCallbacks with the stored reference still
                // cancels it. A changed interval takes effect from the next tick.
                postToHandler(this, mMeasureInterval);
            }
        }

        private void insertMediaEvents(MediaSession session) {
            // Seconds since the epoch, shared by every measurement row of this run.
            long captureTime = System.currentTimeMillis() / 1000;
            ConcurrentHashMap<String, String> map = session.getMeasurementEventMap();
            // Below 1.3, including the 0.0 default before any config load, neither the "playing"
            // row nor the duration entry is produced.
            if (mApiVersion >= 1.3f) { // channel state and duration data is added to API starting from v1.3
                if (isPeriodic) {
                    // Only periodic runs add a "playing" channel row, and it is queued to run
                    // after this task.
                    postToHandler(new InsertChannelTask(mContext, captureTime, session, "playing"), 0);
                }

                // Elapsed time since tuning; for example, captureTime 1000 and tuned time 940 give
                // "60".
                map.put("SESSION_DURATION", Long.toString(captureTime - session.getTunedTime()));
            }
            // Media events always relate to the previously inserted event
            for (Map.Entry<String, String> statEvent: map.entrySet()) {
                // One event row per map entry, and a media row only for entries whose event insert
                // succeeded.
                long eventId = insertNewEvent(context, EVENT_TYPE_MEDIA, captureTime, session.getSessionId());
                if (eventId != -1) {
                    insertMediaData(eventId, keyHandling(statEvent.getKey()), statEvent.getValue(), session);
                }
            }
            // Committed whether or not the individual inserts succeeded.
            session.measurementEventsCommitted();

            List<CollectorEvent> committedEvents = new ArrayList<>();
            // Every change event is marked committed, including ones that are not MediaChangeEvent
            // and are therefore skipped, so none are retried.
            for (CollectorEvent event : session.getChangeEvents()) {
                if (event instanceof MediaChangeEvent) {
                    long eventId = insertNewEvent(context, EVENT_TYPE_MEDIA, event.getCaptureTime(), session.getSessionId());
                    if (eventId != -1) {
                        insertMediaData(eventId, event.getPair().first, event.getPair().second, session);
                    }
                }
                committedEvents.add(event);
            }
            session.changeEventsCommitted(committedEvents);
        }

        /**
         * Maps CHANNEL_CHANGE_TIME to TUNING_TIME below API 1.4; for example, 1.3 gives
         * "TUNING_TIME" and 1.4 keeps the key unchanged.
         */
        private String keyHandling(String key) {
            if ("CHANNEL_CHANGE_TIME".equals(key)) {
                if (mApiVersion < 1.4f) {
                    return "TUNING_TIME"; //clients up to v1.3 need to use old tuning time key
                }
            }

            return key;
        }

        /**
         * Inserts one key/value row tied to the event and session and returns its row id, or -1
         * when the insert returned null or parsing failed.
         */
        private long insertMediaData(long eventId, String dataKey, String dataValue, MediaSession session) {
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("session_id", session.getSessionId());
            values.put("key", dataKey);
            values.put("value", dataValue);

            Uri mediaDataInsertUri = context.getContentResolver().insert(Uri.parse(ENSPECT_MEDIA_URI), values);
            if (mediaDataInsertUri == null) {
                Log.d(TAG, "insertMediaData: failed to insert media data to content provider, sessionId=" + session.getSessionId());
                return -1;
            }
            long mediaId = -1;
            try {
                mediaId = ContentUris.parseId(mediaDataInsertUri);
            } catch (Exception e) {
                Log.e(TAG,"insertMediaData: failed to parse mediaId, sessionId=" +
                        session.getSessionId() + ", uri=" + mediaDataInsertUri);
            }
            Log.d(TAG, "insertMediaData: inserted media data, sessionId=" + session.getSessionId() + ", key=" + dataKey +
                    ", value=" + dataValue + ", rowId=" + mediaId);

            return mediaId;
        }
    }

    /**
     * Reads the provider's config and stores it in the connector's fields, which all later tasks
     * on this thread read.
     */
    private class QueryConfigTask implements Runnable {
        private Context context;

        public QueryConfigTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Log.d(TAG, "QueryConfigTask(tid=" + Thread.currentThread().getId() + "): IN");

            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Uri.parse(ENSPECT_CONFIG_URI), null, null, null, null);
                // Only the first row is read; an empty cursor leaves the previous config
                // unchanged.
                if (cursor.moveToNext()) {
                    boolean serverConnected = cursor.getInt(cursor.getColumnIndex("server_connected")) == 1;
                    boolean enableEnspect = cursor.getInt(cursor.getColumnIndex("enable_enspect")) == 1;
                    int measureInterval = cursor.getInt(cursor.getColumnIndex("measure_interval"));
                    float apiVersion = cursor.getFloat(cursor.getColumnIndex("api_version"));
                    float defaultApiVersion = 1.3f; // default api version when the provider does not supply one
                    // default_api_version is optional; without it, 1.3 is used.
                    if (cursor.getColumnIndex("default_api_version") != -1) { // get default api version if enspect provides it
                        defaultApiVersion = cursor.getFloat(cursor.getColumnIndex("default_api_version"));
                    }

                    mServerConnected = serverConnected;
                    mEnableEnspect = enableEnspect;
                    // For example, a configured 30 becomes 30000 ms.
                    mMeasureInterval = measureInterval * 1000; // config units given in seconds, converting to milliseconds
                    // if apiVersion not provided by enspect use default
                    mApiVersion = (!serverConnected && !(apiVersion > 0)) ? defaultApiVersion : apiVersion;
                    Log.d(TAG, "QueryConfigTask(tid=" + Thread.currentThread().getId() + "): mServerConnected=" + mServerConnected +
                            ", mEnableEnspect=" + mEnableEnspect + ", mMeasureInterval=" + mMeasureInterval +
                            ", apiVersion=" + apiVersion + ", defaultApiVersion=" + defaultApiVersion);
                }
            } catch (Exception e) {
                // A null cursor from query fails at moveToNext and is logged by the
                // NullPointerException branch.
                if (e instanceof SecurityException) {
                    Log.e(TAG, "QueryConfigTask: SecurityException, failed to query content provider");
                } else if (e instanceof NullPointerException) {
                    Log.e(TAG, "QueryConfigTask: NullPointerException, failed to query config parameters");
                } else {
                    Log.e(TAG, "QueryConfigTask: failed", e);
                }
            } finally {
                // The cursor is closed on success and on every caught failure.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Inserts a custom event row and then a key/value row linked to it, using the pair's first
     * element as key and second as value.
     */
    private class InsertCustomEventTask implements Runnable {
        private Context context;
        private Pair<String, String> event;

        public InsertCustomEventTask(Context context, Pair<String, String> event) {
            this.context = context;
            this.event = event;
        }

        @Override
        public void run() {
            // A null pair is skipped before any row is written.
            if (event == null) {
                Log.e(TAG, "InsertCustomEventTask: event is null, do nothing");
                return;
            }
            // Only logs; the insert still happens when disabled.
            if (!isEnspectEnabled()) {
                Log.d(TAG, "InsertCustomEventTask: custom event inserted while enspect disabled");
            }
            insertCustomEvent();
        }

        private void insertCustomEvent() {
            long captureTime = System.currentTimeMillis() / 1000;
            // The event row comes first so its id can link the custom data row.
            long eventId = insertNewCustomEvent(context, captureTime);
            if (eventId == -1) {
                Log.e(TAG, "insertCustomEvent: unable to insert custom event");
                return;
            }

            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("key", event.first);
            values.put("value", event.second);

            Uri customInsertUri = context.getContentResolver().insert(Uri.parse(ENSPECT_CUSTOM_DATA_URI), values);
            if (customInsertUri == null) {
                Log.d(TAG, "insertCustomEvents: failed to insert custom data to content provider");
                return;
            }
            // Stays -1 if the returned URI has no parsable id, and the row is still logged as
            // inserted.
            long customId = -1;
            try {
                customId = ContentUris.parseId(customInsertUri);
            } catch (Exception e) {
                Log.e(TAG,"insertCustomEvents: failed to parse custom event, uri=" + customInsertUri);
            }
            Log.d(TAG, "insertCustomEvents: inserted custom data, rowId=" + customId);
        }
    }
}
