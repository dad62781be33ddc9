/*
 * Keeps one analytics media session at a time in static state and records playback metrics into
 * it: discontinuities, bitrate shifts, download stats, stream availability, tuning times and video
 * segment counts. Reports that arrive before a session exists are cached in static fields and
 * replayed by logChannelStart once a valid session has started. logChannelEnd clears the
 * availability and segment caches and the single-profile state, then stops the session. A subclass
 * constructor must run first to set the shared event logger, because logChannelStart returns early
 * without it.
 */
package com.nornelor.exoplayer2.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.nornelor.analyticslib.AnalyticsEventLogger;
import com.nornelor.analyticslib.media.MediaSession;

public abstract class AnalyticsMediaSessionHandler {

    public static final String VIDEO_DISCONTINUITY = "VIDEO_DISCONTINUITY";
    public static final String AUDIO_DISCONTINUITY = "AUDIO_DISCONTINUITY";

    private static final String TAG = "AnalyticsMediaSessionHandler";
    /**
     * Number of single-profile bitrate reports ignored before one may become the session's initial
     * bitrate; with 4, the fifth report is the first that can.
     */
    private static final int SINGLE_PROFILE_BITRATE_SKIP_INITIAL_COUNT = 4;
    protected static AnalyticsEventLogger mEventLogger;
    protected static MediaSession mMediaSession;
    protected static int mSingleProfileBitrateReportCount = 0;
    protected static boolean mIsSingleProfileBitrate = false;
    /**
     * Bitrate held by logInitialBitrate while no session exists; logChannelStart replays it and
     * then zeroes it.
     */
    protected static int mInitialBitrate;

    /**
     * Timestamps of the latest available and unavailable reports made without a session; whichever
     * is larger decides the state replayed at session start.
     */
    protected static long mCachedStreamAvailableTime;
    protected static long mCachedStreamUnavailableTime;

    /**
     * Video segment counts gathered by cacheVideoSegmentCnt before a session exists.
     */
    protected static int mInitialSegmentRequestedCnt;
    protected static int mInitialSegmentReceivedCnt;
    protected static int mInitialSegmentFailureCnt;

    /**
     * Tuning times cached without a session; they are replayed only if both are positive.
     */
    protected static long cachedTuningStartMs;
    protected static long cachedTuningEndMs;

    /**
     * Every subclass instance writes the same static logger, so the most recent construction
     * decides it.
     */
    protected AnalyticsMediaSessionHandler(Context context) {
        mEventLogger = AnalyticsEventLogger.getInstance(context);
    }

    public static AnalyticsEventLogger getEventLogger() {
        return mEventLogger;
    }

    public static void logDiscontinuity(String mediaType, int discontinuityCount) {
        if (mMediaSession != null) {
            mMediaSession.addMeasurementCount(mediaType, discontinuityCount);
        }
    }

    /**
     * Does nothing unless the config holds source_uri and an event logger exists. Otherwise it
     * starts a new session and, only if that session is valid, flushes each cache into it.
     */
    public static void logChannelStart(Bundle analyticsConfig) {
        if (analyticsConfig == null) {
            return;
        }

        String streamUrl = analyticsConfig.getString("source_uri");
        if (streamUrl == null || mEventLogger == null) {
            return;
        }

        mMediaSession = mEventLogger.startMediaSession(analyticsConfig);

        if (mMediaSession != null && mMediaSession.isSessionValid() && mInitialBitrate > 0) {
            logInitialBitrate(mInitialBitrate);
            mInitialBitrate = 0;
        }

        if (mMediaSession != null && mMediaSession.isSessionValid() && cachedTuningStartMs > 0 && cachedTuningEndMs > 0) {
            updateTuningStart(cachedTuningStartMs);
            updateTuningEnd(cachedTuningEndMs);

            cachedTuningStartMs = 0;
            cachedTuningEndMs = 0;
        }

        // The replay stamps the current time plus one second, not the cached timestamp. For
        // example, available at 100 and unavailable at 250 replays "unavailable".
        if (mMediaSession != null && mMediaSession.isSessionValid()
                && (mCachedStreamAvailableTime != 0 || mCachedStreamUnavailableTime != 0)) {
            if (mCachedStreamAvailableTime >= mCachedStreamUnavailableTime) { //last entry was available stream
                logStreamAvailability(true, System.currentTimeMillis() + 1000);
                //add one second to the current time
            } else {
                logStreamAvailability(false, System.currentTimeMillis() + 1000);
            }

            mCachedStreamAvailableTime = 0;
            mCachedStreamUnavailableTime = 0;
        }

        // log the segment counts cached before the session started.
        if (mMediaSession != null && mMediaSession.isSessionValid()) {
            // Copies are taken first because resetCachedSegmentCounts zeroes the fields. Zero
            // counts are then dropped by logSegment, since its count must be positive.
            int requestedCnt = mInitialSegmentRequestedCnt;
            int receivedCnt = mInitialSegmentReceivedCnt;
            int failureCnt = mInitialSegmentFailureCnt;

            resetCachedSegmentCounts();

            logSegment(SegmentState.REQUESTED, null, requestedCnt);
            logSegment(SegmentState.RECEIVED, null, receivedCnt);
            logSegment(SegmentState.FAILURE, null, failureCnt);
        }
    }


    /**
     * Without a session the value is cached, and a later call overwrites it, so only the latest
     * start time is replayed.
     */
    public static void updateTuningStart(long startTimeMs) {
        if (mMediaSession != null) {
            mMediaSession.setTuningStartTime(startTimeMs);
        } else {
            cachedTuningStartMs = startTimeMs;
        }
    }

    public static void updateTuningEnd(long endTimeMs) {
        if (mMediaSession != null) {
            mMediaSession.setTuningEndTime(endTimeMs);
        } else {
            cachedTuningEndMs = endTimeMs;
        }
    }


    /**
     * The session reference is cleared only when an event logger exists.
     */
    public static void logChannelEnd() {
        mCachedStreamAvailableTime = 0;
        mCachedStreamUnavailableTime = 0;

        resetCachedSegmentCounts();

        mIsSingleProfileBitrate = false;
        mSingleProfileBitrateReportCount = 0;

        if (mEventLogger != null) {
            mEventLogger.stopMediaSession();
            mMediaSession = null;
        }
    }

    /**
     * Adds one to the up or down change counter and records the new bitrate as the session's
     * segment profile bitrate; the call is ignored without a session.
     */
    public static void logBitrateChange(boolean upShift, int bitRateInBits) {
        if (mMediaSession != null) {
            mMediaSession.addMeasurementCount(upShift ? "DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES" :
                    "DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES", 1);
            mMediaSession.setSegmentProfileBitrate(bitRateInBits);
        }
    }

    public static void logInitialBitrate(int bitRateInBits) {
        if (mMediaSession != null) {
            mMediaSession.setSegmentProfileBitrate(bitRateInBits);
        } else {
            mInitialBitrate = bitRateInBits;
        }
    }

    public static void logDownloadStat(int statParameter, long value) {
        if (mMediaSession != null) {
            mMediaSession.addDownloadStat(statParameter, value);
        }
    }


    /**
     * Without a session only the timestamp for the matching state is kept, so only the latest
     * report of each state survives.
     */
    public static void logStreamAvailability(boolean isStreamAvailable, long timeStamp) {
        if (mMediaSession != null) {
            mMediaSession.updateStreamAvailability(timeStamp, isStreamAvailable);
        } else {
            if (isStreamAvailable) {
                mCachedStreamAvailableTime = timeStamp;
            } else {
                mCachedStreamUnavailableTime = timeStamp;
            }
        }
    }

    /**
     * Shares its lock with cacheVideoSegmentCnt. Without a session it caches one video segment per
     * call and ignores incSegmentCntBy. With a session, an explicit increment is used as given;
     * otherwise a video segment counts as 1 and anything else as 0. A non-positive count logs
     * nothing.
     */
    public static synchronized void logSegment(SegmentState state, AnalyticsMediaSessionHandler.FormatInfo formatInfo, Integer incSegmentCntBy) {
        if (mMediaSession == null) {
            cacheVideoSegmentCnt(state, formatInfo);
            return;
        }

        String measurement = locateSegmentKey(state);

        int cnt = 0;

        if (incSegmentCntBy != null) {
            cnt = incSegmentCntBy;
        } else if (isVideoSegment(formatInfo)) {
            cnt = 1;
        }

        if (measurement != null && cnt > 0) {
            Log.d(TAG, "logSegment: [ " + (formatInfo != null ? formatInfo.getContainerMimeType() : "n/a") +
                    ", " + incSegmentCntBy + ", " + measurement + ", " + cnt + "]");

            mMediaSession.addMeasurementCount(measurement, cnt);
        }
    }

    private static String locateSegmentKey(SegmentState state) {
        String key = null;
        switch (state) {
            case REQUESTED:
                key = "DS_NR_OF_SEGMENTS_REQUESTED";
                break;
            case RECEIVED:
                key = "DS_NR_OF_SEGMENTS_RECEIVED";
                break;
            case FAILURE:
                key = "DS_NR_OF_SEGMENT_FAILURES";
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * Accepts a mime type starting with video/ in any case. It accepts the HLS playlist type only
     * with a positive profile bitrate or after the stream is marked single-profile. For example,
     * application/x-mpegURL with bitrate 0 before markSingleBitrateProfile is rejected, and a null
     * mime type always is.
     */
    public static boolean isVideoSegment(FormatInfo formatInfo) {
        final String videoContainerMimeType = formatInfo.getContainerMimeType();
        final int formatProfileBitrate = formatInfo.profileBitrate;

        if (videoContainerMimeType != null) {
            final boolean isVideoSegment = videoContainerMimeType.toLowerCase().startsWith("video/")
                    || (videoContainerMimeType.equalsIgnoreCase("application/x-mpegURL")
                    && (formatProfileBitrate > 0 || mIsSingleProfileBitrate));

            return isVideoSegment;
        }

        return false;
    }

    private static synchronized void cacheVideoSegmentCnt(SegmentState state, FormatInfo formatInfo) {
        if (!isVideoSegment(formatInfo)) {
            return;
        }

        switch (state) {
            case REQUESTED:
                ++mInitialSegmentRequestedCnt;
                break;

            case RECEIVED:
                ++mInitialSegmentReceivedCnt;
                break;

            case FAILURE:
                ++mInitialSegmentFailureCnt;
                break;

            default:
                break;
        }
    }

    /***
     * Counts a video segment whose bitrate estimate stays below its profile bitrate.
     * For single profile streams the profile bitrate is derived from the transfer.
     **/
    public static void logReadBitrateBelowProfile(final String containerMimeType, int profileBitrate, long bitrateEstimate, float bytesTransferred, float elapsedMs) {
        Log.d(TAG, "logReadBitrateBelowProfile: dataSpec "
                + "[ containerMimeType=" + containerMimeType + ", profileBitrate=" + profileBitrate + ", bitrateEstimate=" + bitrateEstimate + " ]");

        if (!isVideoSegment(new FormatInfo(containerMimeType, profileBitrate))) {
            return;
        }

        // For single-profile streams the bitrate may be replaced by one estimated from the
        // transfer, and each such call also counts toward the initial-bitrate report.
        long kBitPerSec = profileBitrate;

        if (mIsSingleProfileBitrate) {
            kBitPerSec = calculateSingleProfileBitrate(kBitPerSec, bytesTransferred, elapsedMs);

            logSingleProfileBitrate(kBitPerSec);
        }

        Log.d(TAG, "logReadBitrateBelowProfile: after processing profileBitrate "
                + "[ , origin=" + profileBitrate + ", finalize=" + kBitPerSec + " ]");

        // Example: profile 3000000 with estimate 2500000 counts one segment; an estimate of
        // 3000000 or more counts none.
        if (kBitPerSec > 0) {
            // Count the segment if the bitrate estimate remains below the profile bitrate
            if (mMediaSession != null && kBitPerSec > bitrateEstimate) {
                mMediaSession.addMeasurementCount("DS_SEGMENT_NR_READ_BITRATE_BELOW_PROFILE", 1);
            }
        }
    }

    private static void logSingleProfileBitrate(long profileBitrate) {
        // Example: 2000000 becomes 2000.
        int profileBitrateKBitPerSec = (int) (profileBitrate / 1000); // to Kbit/s
        long segmentBitrate = 0;
        if (mMediaSession != null) {
            segmentBitrate = mMediaSession.getSegmentProfileBitrate();
        }
        // The counter rises on every call, even without a session, and only logChannelEnd resets
        // it.
        ++mSingleProfileBitrateReportCount;

        // The initial bitrate is only set after the first reports have been skipped.
        if (mMediaSession != null && profileBitrateKBitPerSec > 0 && segmentBitrate == 0
                && mSingleProfileBitrateReportCount > SINGLE_PROFILE_BITRATE_SKIP_INITIAL_COUNT) {
            Log.d(TAG, "logSingleProfileBitrate: report count > skip count. logInitialBitrate will be called.");
            Log.d(TAG, "logSingleProfileBitrate: [ report count=" + mSingleProfileBitrateReportCount
                    + ", skip count=" + SINGLE_PROFILE_BITRATE_SKIP_INITIAL_COUNT + ", profileBitrateKBitPerSec=" + profileBitrateKBitPerSec + " ]");
            logInitialBitrate(profileBitrateKBitPerSec); //KBit/s
        }
    }

    private static long calculateSingleProfileBitrate(long profileBitrate, float bytesTransferred, float elapsedMs) {
        long kBitPerSec = profileBitrate;

        /* Estimate the bitrate from the transfer when no profile bitrate is known. */
        if (kBitPerSec <= 0 && elapsedMs > 0) {
            kBitPerSec = (long) (bytesTransferred * 8 / (elapsedMs / 1000));
        }
        return kBitPerSec;
    }

    public static void resetCachedSegmentCounts() {
        mInitialSegmentRequestedCnt = 0;
        mInitialSegmentReceivedCnt = 0;
        mInitialSegmentFailureCnt = 0;
    }

    /**
     * Only logChannelEnd clears this flag. While set, isVideoSegment accepts HLS segments without
     * a profile bitrate and logReadBitrateBelowProfile estimates the bitrate from the transfer.
     */
    public static void markSingleBitrateProfile() {
        Log.d(TAG, "markSingleBitrateProfile: marked");
        mIsSingleProfileBitrate = true;
    }

    /**
     * Unlike the logging methods, also requires the session to report itself valid.
     */
    public static boolean hasOngoingSession() {
        return mMediaSession != null && mMediaSession.isSessionValid();
    }

    public enum SegmentState {
        REQUESTED,
        RECEIVED,
        FAILURE
    }

    /**
     * Only the mime type can change after construction; isVideoSegment reads the bitrate field
     * directly.
     */
    public static class FormatInfo {
        private final int profileBitrate;
        private String containerMimeType;

        public FormatInfo(String containerMimeType, int profileBitrate) {
            this.containerMimeType = containerMimeType;
            this.profileBitrate = profileBitrate;
        }

        public String getContainerMimeType() {
            return containerMimeType;
        }

        public void setContainerMimeType(String containerMimeType) {
            this.containerMimeType = containerMimeType;
        }
    }
}
