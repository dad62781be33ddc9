// Stand-in for the Bitmovin player SDK's video view (renderer, not served): an empty frame that
// holds its player and scaling mode.
package com.bitmovin.player;

import android.content.Context;
import android.widget.FrameLayout;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.ui.ScalingMode;

public class PlayerView extends FrameLayout {
  private final Player player;
  private ScalingMode scalingMode = ScalingMode.Fit;

  public PlayerView(Context context, Player player) {
    super(context);
    this.player = player;
  }

  public Player getPlayer() {
    return player;
  }

  public ScalingMode getScalingMode() {
    return scalingMode;
  }

  public void setScalingMode(ScalingMode scalingMode) {
    this.scalingMode = scalingMode;
  }
}
