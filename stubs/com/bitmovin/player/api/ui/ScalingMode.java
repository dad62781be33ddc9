// Stand-in for the Bitmovin player SDK's video scaling modes (renderer, not served).
package com.bitmovin.player.api.ui;

public enum ScalingMode {
  Fit,
  Stretch,
  Zoom
}
