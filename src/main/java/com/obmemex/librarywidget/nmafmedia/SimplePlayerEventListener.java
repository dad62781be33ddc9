/*
 * Callback contract for player events. onPlayerEvent and onPlayerError receive the integer codes
 * below, and onPlayerInfo receives a Bundle read through the PLAYER_INFO keys.
 */
package com.obmemex.librarywidget.nmafmedia;

import android.os.Bundle;

public interface SimplePlayerEventListener {

  int PLAYER_EVENT_PLAYING = 1;
  int PLAYER_EVENT_PAUSED = 2;
  int PLAYER_EVENT_STOPPED = 3;

  /**
   * Event codes are not contiguous: 4 is unused and BEFORE_PREPARE jumps to 25, so compare against
   * the constants rather than ranges.
   */
  int PLAYER_EVENT_PREPARED = 5;
  int PLAYER_EVENT_START_OF_STREAM = 6;
  int PLAYER_EVENT_END_OF_STREAM = 7;
  int PLAYER_EVENT_PLAY_NEXT_ITEM = 8;
  int PLAYER_EVENT_ITEM_PLAYBACK_FINISHED = 9;
  int PLAYER_EVENT_WHOLE_PLAYBACK_FINISHED = 10;
  int PLAYER_EVENT_WHOLE_PLAYBACK_ENDED = 11;

  int PLAYER_EVENT_BEFORE_PREPARE = 25;

  /**
   * Keys for reading the Bundle passed to onPlayerInfo.
   */
  String PLAYER_INFO_WHAT = "what";
  String PLAYER_INFO_MESSAGE = "message";
  String PLAYER_INFO_EXTRA = "extra";
  int PLAYER_INFO_FIRST_FRAME_DISPLAYED = 10001;

  /**
   * Error codes share values with event codes (ERROR_SYSTEM and PLAYER_EVENT_PLAYING are both 1),
   * so only the callback that receives a code tells them apart.
   */
  int ERROR_SYSTEM = 1;
  int ERROR_REMOTE = 3;
  int ERROR_RENDERER = 4;
  int ERROR_SOURCE = 7;
  int ERROR_CONCURRENT_LIMIT = 5;
  int NET_WORK_ERROR = 6;
  int ERROR_UNKNOWN = 99;
  int OTHER_ERROR = 101;

  void onPlayerError(int code, Bundle extra);

  void onPlayerEvent(int code);

  boolean onPlayerInfo(Bundle info);

  /**
   * Called when a seek has completed.
   */
  void onSeekComplete();
}
