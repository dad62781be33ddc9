// Stand-in for the Bitmovin player SDK's stream types (renderer, not served).
package com.bitmovin.player.api.source;

public enum SourceType {
  Hls,
  Dash,
  Progressive
}
