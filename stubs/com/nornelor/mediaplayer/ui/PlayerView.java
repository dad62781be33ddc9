// Stand-in for the set-top-box player's view (a renderer that cannot be had here): a FrameLayout
// holding the surfaces and subtitle/teletext views that the player wrappers attach to.
package com.nornelor.mediaplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.nornelor.mediaplayer.extension.text.SubtitleView;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextView;

/**
 * Stacks a main surface, a hidden second surface, two subtitle views and a teletext view, so later
 * views draw over earlier ones; the getters hand out these same instances.
 */
public class PlayerView extends FrameLayout {
  private final SurfaceView surfaceView;
  private final SurfaceView secondarySurfaceView;
  private final SubtitleView subtitleView;
  private final com.google.android.exoplayer2.ui.SubtitleView subtitleViewExo;
  private final TeletextView teletextView;

  public PlayerView(Context context) {
    this(context, null);
  }

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    surfaceView = new SurfaceView(context);
    secondarySurfaceView = new SurfaceView(context);
    secondarySurfaceView.setVisibility(View.GONE);
    subtitleView = new SubtitleView(context);
    subtitleViewExo = new com.google.android.exoplayer2.ui.SubtitleView(context);
    teletextView = new TeletextView(context);
    addView(surfaceView);
    addView(secondarySurfaceView);
    addView(subtitleView);
    addView(subtitleViewExo);
    addView(teletextView);
  }

  public SurfaceView getSurfaceView() {
    return surfaceView;
  }

  public SurfaceView getSecondarySurfaceView() {
    return secondarySurfaceView;
  }

  public SubtitleView getSubtitleView() {
    return subtitleView;
  }

  public com.google.android.exoplayer2.ui.SubtitleView getSubtitleViewExo() {
    return subtitleViewExo;
  }

  public TeletextView getTeletextView() {
    return teletextView;
  }
}
