package com.nornelor.mediaplayer;

import android.app.Activity;

import com.nornelor.mediaplayer.ui.PlayerView;

/**
 * Both activity and playerView must be set before either build call. build() gives a player
 * without ads, and build(adTagURL) gives an AdPlaybackPlayer.
 */
public class PlayerBuilder {

  private PlayerView playerView;
  private Activity activity;

  /**
   * Set the activity that the player will attach to
   *
   * @param activity Activity
   * @return PlayerBuilder
   */
  public PlayerBuilder setActivity(Activity activity) {
    this.activity = activity;
    return this;
  }

  /**
   * Set the playerview that the player will attach to
   *
   * @param playerView PlayerView
   * @return PlayerBuilder
   */
  public PlayerBuilder setPlayerView(PlayerView playerView) {
    this.playerView = playerView;
    return this;
  }

  /**
   * Build a SimplePlayer that support basic operations, without ad supported
   *
   * @return SimplePlayer
   */
  public SimplePlayer build() {
    // Checked here rather than in the setters, so the setters can be called in any order.
    if (playerView == null) {
      throw new IllegalStateException("PlayerView is null. Unable to build a player");
    }
    if (activity == null) {
      throw new IllegalStateException("Activity is null. Unable to build a player");
    }
    return new SimplePlayerImpl(activity, playerView);
  }

  /**
   * Build an Ad Enable player
   *
   * @param adTagURL Any player build with this method will also be able to play ads independently
   * @return AdPlaybackPlayer
   */
  public AdPlaybackPlayer build(String adTagURL) {
    // adTagURL is passed through unchecked; null is not rejected here.
    if (playerView == null) {
      throw new IllegalStateException("PlayerView is null. Unable to build a player");
    }
    if (activity == null) {
      throw new IllegalStateException("Activity is null. Unable to build a player");
    }
    return new AdPlaybackPlayerImpl(activity, playerView, adTagURL);
  }

}
