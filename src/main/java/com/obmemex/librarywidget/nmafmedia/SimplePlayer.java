package com.obmemex.librarywidget.nmafmedia;

import android.net.Uri;
import android.view.KeyEvent;

/**
 * Player contract. Positions and durations are in milliseconds where the parameter names say so,
 * and bitrates are in bits per second.
 */
public interface SimplePlayer {

  /**
   * Number of bits per second in one megabit per second.
   */
  int BIT_RATE_MEGABIT_PER_SECOND = 1000000;

  /**
   * Updates the playback bookmark.
   */
  void updateBookmark();

  /**
   * Prepares the current Uri to be played.
   *
   * @see #start()
   */
  void prepare();

  /**
   * Starts or resumes playback.
   */
  void start();

  /**
   * Pauses playback.
   */
  boolean pause();

  /**
   * Stops playback.
   */
  void stop();

  void startOver();

  /**
   * Returns the duration of the media.
   */
  long getDuration();

  /**
   * Returns the current position of the media from the start.
   */
  long getCurrentPosition();

  /**
   * Selects the given track for the given group.
   */
  void selectTrack(int groupIndex, NmafTrackInfo groups);

  /**
   * Returns information about the available tracks.
   */
  NmafTrackInfo[] getTrackInfo();

  NmafTrackInfo getSelectedTrack(int type);

  NmafTrackInfo getPreferAudioTrack();

  boolean canPause();

  boolean canSeek();

  boolean canRewind();

  boolean canFastForward();

  /**
   * Returns true if it is playing the media.
   */
  boolean isPlaying();

  /**
   * Returns true if playback is paused.
   */
  boolean isPaused();

  void clearCachedTrackInfo();

  void replacePlaybackData(MediaPlayingInfo data, boolean keepPlayerSeamless, boolean autoPlay);

  int getPlayingItemIndex();

  boolean isPlayingMainItem();

  boolean isPlayingTargetVideo();

  /**
   * Returns true if the current item is the last one in the play list.
   */
  boolean isLastPlayItem();

  /**
   * Plays the next item in the play list.
   */
  void playNextItem();

  float getSpeed();

  boolean setSpeed(float speed);

  void setVolume(float volume);

  void setMute(boolean flag);

  boolean isMute();

  void seekToEndOfLiveStream();

  String getPlayerName();

  void resetPlayerForNextPlayback(Runnable completeCallback);

  void reusePlayerForNextPlayback(MediaPlayingInfo data);

  /**
   * Releases resources used by this {@link SimplePlayer}.
   */
  void release();

  /**
   * Takes the target position in milliseconds from the start of the media.
   */
  boolean seekTo(long mPositionMsec);

  void setUri(Uri uri);

  /**
   * Same as setUri(Uri), but also passes an explicit MIME type alongside the Uri.
   */
  void setUri(Uri uri, String mimeType);

  int getTargetVideoSkipTime();

  /**
   * Sets a limit on the maximum bitrate in bits/second.
   *
   * @param maxBitrate
   */
  void setMaximumBitrate(int maxBitrate);

  /**
   * Sets the listener for player events.
   *
   * @param event
   */
  void setEventListener(SimplePlayerEventListener event);

  boolean handleKeyEvent(KeyEvent event);
}
