/*
 * Gives static, typed access to named settings held by the PlayerConfiguration singleton. Each
 * accessor pairs a fixed key with the caller's default and goes through a typed helper. The helper
 * turns the default into text, looks the key up through getString and parses the answer, falling
 * back to the default when parsing fails. Every lookup throws IllegalStateException if
 * PlayerConfiguration has no instance yet.
 */
package com.nornelor.mediaplayer;

import android.util.Log;

public class IniParameters {
  private static final String TAG = "IniParameters";

  private IniParameters() {
  }

  /**
   * This is the shared lookup behind every typed helper; it logs each key and the value it
   * resolved to.
   */
  private static String getString(String key, String dft) {
    PlayerConfiguration pc = PlayerConfiguration.getInstance();
    // A null instance means configuration was never initialised, and the message names the setup
    // calls to make first.
    if (pc == null) {
      throw new IllegalStateException("Instance method called before initiation; call "
          + PlayerConfiguration.class.getSimpleName() + "#setCustomConfig(Context, "
          + "Bundle) or " + PlayerConfiguration.class.getSimpleName()
          + "#loadEngageConfig(Context) first");
    }
    String res = pc.getConfig(key, dft);
    Log.d(TAG, "getConfig: " + key + "=" + res);
    return res;
  }

  private static int getInt(String key, int dft) {
    try {
      // The default is passed as text so an absent key parses back to dft; a value such as 12abc
      // fails to parse and dft is returned.
      return Integer.parseInt(getString(key, Integer.toString(dft)));
    } catch (NumberFormatException nfe) {
      Log.w(TAG, "getInt: exception reading " + key, nfe);
    }
    return dft;
  }

  private static long getLong(String key, long dft) {
    try {
      // Same fallback as getInt, for 64-bit values.
      return Long.parseLong(getString(key, Long.toString(dft)));
    } catch (NumberFormatException nfe) {
      Log.w(TAG, "getLong: exception reading " + key, nfe);
    }
    return dft;
  }

  private static boolean getBoolean(String key, boolean dft) {
    // Matching ignores case: YES gives true, Off gives false, and anything unlisted, such as
    // maybe, gives dft.
    switch (getString(key, Boolean.toString(dft)).toLowerCase()) {
      case "1":
      case "y":
      case "on":
      case "yes":
      case "true":
        return true;
      case "0":
      case "n":
      case "no":
      case "off":
      case "false":
        return false;
      default:
        return dft;
    }
  }

  private static float getFloat(String key, float dft) {
    try {
      // For example, 0.8 parses to 0.8f, while loud falls back to dft.
      return Float.parseFloat(getString(key, Float.toString(dft)));
    } catch (NumberFormatException nfe) {
      Log.w(TAG, "getFloat: exception reading " + key, nfe);
    }
    return dft;
  }

  public static boolean getPropRtspInterleavedEnabled(boolean dft) {
    return getBoolean("player.enable_rtsp_interleaved", dft);
  }

  public static long getPropErrorSeekOffset(long dft) {
    return getLong("player.error_seek_offset", dft);
  }

  public static long getPropErrorSeekRemainDuration(long dft) {
    return getLong("player.error_seek_remain_duration", dft);
  }

  public static boolean getPropErrorSeekToLive(boolean dft) {
    return getBoolean("player.error_seek_to_live", dft);
  }

  public static long getPropAbrLiveDelay(long dft) {
    return getLong("player.abr_live_delay", dft);
  }

  public static long getPropLagBehindMsSeekToLive(long dft) {
    return getLong("player.lag_behind_ms_seek_to_live", dft);
  }

  public static long getPropMinDurationForQualityIncreaseMs(long dft) {
    return getLong("player.min_duration_for_quality_increase_ms", dft);
  }

  public static int getPropDownloadRetryCount(int dft) {
    return getInt("player.download_retry_count", dft);
  }

  public static long getPropDownloadRetryDelayMs(long dft) {
    return getLong("player.download_retry_delay_ms", dft);
  }

  public static long getPropDashLiveDelay(long dft) {
    return getLong("player.dash_live_delay", dft);
  }

  public static long getPropDashAvailTimeOffsetMs(long dft) {
    return getLong("player.dash_avail_time_offset_ms", dft);
  }

  public static int getDefaultCCCount(int dft) {
    return getInt("player.default_cc_count", dft);
  }

  public static String getVmxIptvIp() {
    return getString("vriptv.ip", "");
  }

  public static String getVmxWebIp() {
    return getString("vrweb.ip", "");
  }

  @Deprecated
  static int getCsaiAdCallMaxDelay(int dft) {
    return getInt("csai.adcall_max_delay", dft);
  }

  static int getCsaiAdCallProcessTime(int dft) {
    return getInt("csai.ad_call_process_time", dft);
  }

  static int getCsaiEndOfAdGracePeriod(int dft) {
    return getInt("csai.end_of_ad_grace_period", dft);
  }

  static float getCasiAdVolumeNormalizedLevel(float dft) {
    return getFloat("csai.ad_volume_normalized_level", dft);
  }

  static int getCasiSpliceEventIdFilter(int dft) {
    return getInt("csai.splice_eid_filter", dft);
  }

  static int getCasiSpliceProgramIdFilter(int dft) {
    return getInt("csai.splice_pid_filter", dft);
  }

  static boolean isDebug() {
    // Falls back to the build's DEBUG flag when app.debug is absent or unrecognised.
    return getBoolean("app.debug", BuildConfig.DEBUG);
  }

}
