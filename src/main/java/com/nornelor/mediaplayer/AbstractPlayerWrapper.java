/*
 * Declares the package-private contract each player engine wrapper meets: setting a source with
 * optional request headers, preparing, transport control, seeking, attaching a view and surface,
 * listing and selecting tracks as AminoTrackInfo, mute and speed control, capability queries and
 * release. seekTo and setSpeed return a boolean result, and OnAdDataListener receives ad data as
 * raw byte chunks.
 */
package com.nornelor.mediaplayer;

import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import com.nornelor.mediaplayer.ui.PlayerView;

interface AbstractPlayerWrapper {

  /**
   * Handle ad data
   */
  interface OnAdDataListener {

    /**
     * Handle incoming ad data
     *
     * @param data a chunk of ad data
     */
    void onAdData(byte[] data);
  }

  void setUri(Uri uri) throws Exception;

  void setUri(Uri uri, Bundle headers) throws Exception;

  void prepare() throws Exception;

  void reset();

  void start();

  void stop();

  void pause();

  boolean seekTo(long p);

  long getCurrentPosition();

  long getDuration();

  void attach(PlayerView playerView, SurfaceView surfaceView);

  void selectTrack(int groupIndex, AminoTrackInfo trackInfo);

  AminoTrackInfo[] getTrackInfo();

  AminoTrackInfo getSelectedTrackInfo(int trackType);

  void setMute(boolean mute);

  boolean isMute();

  float getSpeed();

  boolean setSpeed(float speed);

  boolean isPlaying();

  boolean canPause();

  boolean canSeek();

  boolean canRewind();

  boolean canFastForward();

  void release();

}
