package com.nornelor.mediaplayer;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * A SimplePlayer that can also play ads. Ad handling is switched by setEnableCSAI, and ad events
 * are reported to an AdPlayerEventListener.
 */
public interface AdPlaybackPlayer extends SimplePlayer {

  // Low level player engine listener that handle ad events
  interface AdPlayerEventListener {

    // Enum convention for ad progress value in integer
    int AD_PROGRESS_START = 0;
    /**
     * Progress values are percentages of the ad played: 0, 25, 50, 75 and 100. Every listener
     * method has an empty default, so clients override only what they need.
     */
    int AD_PROGRESS_FIRST_QUARTER = 25;
    int AD_PROGRESS_MIDPOINT = 50;
    int AD_PROGRESS_THIRD_QUARTER = 75;
    int AD_PROGRESS_COMPLETE = 100;

    /**
     * Client implement to handle ad start signal
     */
    default void onAdStart() {
    }

    /**
     * Client implement to handle ad end signal
     */
    default void onAdEnd() {
    }

    /**
     * Client implement to interact with ad progress events
     *
     * @param adInfo ad info
     * @param progress the progress value in interval of AdPlayerEventListener.AD_PROGRESS_*
     */
    default void onAdProgress(String adInfo, int progress) {
    }

    /**
     * Client implement to interact with any ad related error
     *
     * @param adInfo ad info
     * @param errorCode error code
     * @param desc description
     */
    default void onAdError(String adInfo, int errorCode, Bundle desc) {
    }

  }

  /**
   * Initiate player engine
   *
   * @param mediaUri media Uri
   * @param adTagURL ad tag url
   */
  void setUri(Uri mediaUri, String adTagURL);

  /**
   * Initiate player engine
   *
   * @param mediaUri media Uri
   * @param adTagURL ad tag url
   * @param headers custom http headers
   */
  void setUri(Uri mediaUri, String adTagURL, Bundle headers);

  /**
   * Test the condition to see if player currently playing an ad
   */
  boolean isPlayingAd();

  /**
   * Active or deactive ad handling by the media player engine
   *
   * @param enable ad csai is on/off
   */
  void setEnableCSAI(boolean enable);

  /**
   * Set custom listener to get access to ad events
   *
   * @param adEventListener AdPlayerEventListener
   */
  void setAdEventListener(AdPlayerEventListener adEventListener);

  /**
   * @param adData List of ad uri
   */
  void startAdManually(List<Uri> adData);

}
