/*
 * Forwards RTP packet-loss and FEC correction counts, each under its own measurement name, to
 * whatever media session the analytics logger reports as current. initInstance builds the shared
 * instance from a logger, and getInstance returns it.
 */
package com.nornelor.exoplayer2.analytics;

import android.util.Log;

import com.nornelor.analyticslib.AnalyticsEventLogger;
import com.nornelor.analyticslib.media.MediaSession;

public class AnalyticsCollector {
    private static final String TAG = "AnalyticsCollector";

    /**
     * Both fields are static. Each constructor call overwrites mLogger, so the most recently
     * supplied logger serves every instance.
     */
    private static AnalyticsCollector mInstance = null;
    private static AnalyticsEventLogger mLogger = null;

    public static AnalyticsCollector getInstance() {
        return mInstance;
    }

    /**
     * A null logger leaves the previous instance in place and returns it, which is null if no
     * instance was ever created.
     */
    public static AnalyticsCollector initInstance(AnalyticsEventLogger logger) {
        if (logger != null) {
            mInstance = new AnalyticsCollector(logger);
        }
        return mInstance;
    }

    protected AnalyticsCollector(AnalyticsEventLogger logger) {
        mLogger = logger;
        Log.d(TAG, "logger=" + logger);
    }

    public void rtpPacketReceived(int packetCount) {
        logMeasurementCount("RTP_PACKET_COUNT", packetCount);
    }

    public void rtpPacketLost(int packetCount) {
        logMeasurementCount("RTP_LOST_PACKET_COUNT", packetCount);
    }

    public void rtpPacketCorrected(int packetCount) {
        logMeasurementCount("FEC_CORRECTED_PACKET_COUNT", packetCount);
    }

    public void rtpPacketUncorrected(int packetCount) {
        logMeasurementCount("FEC_UNCORRECTED_PACKET_COUNT", packetCount);
    }

    private void logMeasurementCount(String measurement, int count) {
        // the count is dropped when no media session is active
        MediaSession mediaSession = mLogger.getCurrentMediaSession();
        if (mediaSession != null) {
            mediaSession.addMeasurementCount(measurement, count);
        }
    }
}
