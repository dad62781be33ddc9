/*
 * Formats client-side ad insertion events and errors as semicolon-separated key:value strings and
 * sends them through one AnalyticsEventLogger shared by all instances, with events under the
 * CSAI_Event key and errors under CSAI_Error. logEvent and logError build the same fields: the
 * type, then the timestamp, break duration and ad ids when present, and logError also adds the
 * cue-out target position. For example, type cue_out, timestamp 1000, a 2,700,000-tick break and
 * ads a and b give type:cue_out;timestamp:1000;duration:30;ads:[a, b];.
 */
package com.nornelor.mediaplayer;

import android.content.Context;
import android.util.Log;

import com.nornelor.analyticslib.AnalyticsEventLogger;

import java.util.List;

class AdAnalyticsLogger {

  private static final String TAG = "AdAnalyticsLogger";
  /**
   * Static and set by the first constructor call, so Contexts passed to later instances are
   * ignored.
   */
  private static AnalyticsEventLogger mEventLogger;

  AdAnalyticsLogger(Context context) {
    if (mEventLogger == null) {
      mEventLogger = AnalyticsEventLogger.getInstance(context);
    }
  }

  /**
   * Amino Player custom analytic event name
   */
  static final String ANALYTICS_CSAI_EVENT_CUE_OUT = "cue_out";
  static final String ANALYTICS_CSAI_EVENT_CUE_IN = "cue_in";
  static final String ANALYTICS_CSAI_EVENT_FORCE_STOP_AD = "force_stop";

  private static final String ANALYTICS_CSAI_ERROR_KEY = "CSAI_Error";
  static final String ANALYTICS_CSAI_ERROR_CORRUPTED_SIGNAL = "corrupted_signal";
  static final String ANALYTICS_CSAI_ERROR_OVERLAPPING_CUE_OUT_SIGNAL = "overlapping_cue_out";
  static final String ANALYTICS_CSAI_ERROR_INVALID_CUE_OUT_SIGNAL = "invalid_cue_out";
  static final String ANALYTICS_CSAI_ERROR_EXPIRED_CUE_OUT_SIGNAL = "expired_cue_out";
  static final String ANALYTICS_CSAI_ERROR_UNHANDLED_CUE_IN_SIGNAL = "unhandled_cue_in";
  static final String ANALYTICS_CSAI_ERROR_PREPARATION_FAIL = "preparation_fail";
  static final String ANALYTICS_CSAI_ERROR_EXTENDED_AD_CALL_TIME = "extended_ad_call_time";
  static final String ANALYTICS_CSAI_ERROR_EXTENDED_PREPARATION_TIME = "extended_preparation_time";

  private static final String ANALYTICS_CSAI_EVENT_KEY = "CSAI_Event";
  private static final String ANALYTICS_CSAI_TYPE = "type";
  private static final String ANALYTICS_CSAI_TIMESTAMP = "timestamp";
  private static final String ANALYTICS_CSAI_DURATION = "duration";
  private static final String ANALYTICS_CSAI_ADS_NAMES = "ads";
  private static final String ANALYTICS_CSAI_CUE_OUT_TIMESTAMP = "cue_out_timestamp";

  void logEvent(
      AdPlaybackPlayerImpl.AdPlaybackInfo adPlaybackInfo,
      long timestamp,
      String type
  ) {
    StringBuilder sb = new StringBuilder();
    sb.append(ANALYTICS_CSAI_TYPE).append(":").append(type).append(";");
    // Zero or negative timestamps are left out of the string.
    if (timestamp > 0) {
      sb.append(ANALYTICS_CSAI_TIMESTAMP).append(":").append(timestamp).append(";");
    }
    if (adPlaybackInfo != null) {
      // When adPlaybackInfo is given, spliceInsert and its breakDuration are read without null
      // checks. Integer division truncates to whole seconds, so a break of 45,000 ticks still
      // appends duration:0.
      if (adPlaybackInfo.spliceInsert.breakDuration.duration > 0) {
        // break duration is in 90 kHz ticks
        sb.append(ANALYTICS_CSAI_DURATION).append(":")
            .append(adPlaybackInfo.spliceInsert.breakDuration.duration
                / 90000L).append(";");
      }
      List<String> adNames = adPlaybackInfo.getAdIds();
      // getAdIds must not return null; an empty list leaves out the ads field.
      if (!adNames.isEmpty()) {
        sb.append(ANALYTICS_CSAI_ADS_NAMES).append(":").append("[")
            .append(String.join(", ", adNames)).append("];");
      }
    }
    mEventLogger.logCustomEvent(ANALYTICS_CSAI_EVENT_KEY, sb.toString());
    Log.d(TAG, "logEvent: log custom event (" + type + ")");
  }

  void logError(
      AdPlaybackPlayerImpl.AdPlaybackInfo adPlaybackInfo,
      long timestamp,
      String type
  ) {
    StringBuilder sb = new StringBuilder();
    sb.append(ANALYTICS_CSAI_TYPE).append(":").append(type).append(";");
    if (timestamp > 0) {
      sb.append(ANALYTICS_CSAI_TIMESTAMP).append(":").append(timestamp).append(";");
    }
    if (adPlaybackInfo != null) {
      if (adPlaybackInfo.spliceInsert.breakDuration.duration > 0) {
        // break duration is in 90 kHz ticks
        sb.append(ANALYTICS_CSAI_DURATION).append(":")
            .append(adPlaybackInfo.spliceInsert.breakDuration.duration
                / 90000L).append(";");
      }
      // Only errors carry the cue-out position, and only when it is positive.
      if (adPlaybackInfo.targetPosition > 0) {
        sb.append(ANALYTICS_CSAI_CUE_OUT_TIMESTAMP).append(":").append(adPlaybackInfo.targetPosition)
            .append(";");
      }
      List<String> adNames = adPlaybackInfo.getAdIds();
      if (!adNames.isEmpty()) {
        sb.append(ANALYTICS_CSAI_ADS_NAMES).append(":").append("[")
            .append(String.join(", ", adNames)).append("];");
      }
    }
    // The body has the same format as logEvent but is filed under the error key.
    mEventLogger.logCustomEvent(ANALYTICS_CSAI_ERROR_KEY, sb.toString());
    Log.d(TAG, "logError: log custom event (" + type + ")");
  }

}
