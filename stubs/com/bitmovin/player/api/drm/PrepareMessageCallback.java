// Stand-in for the Bitmovin player SDK (renderer, not served): turns a DRM licence request into
// the body sent to the licence server.
package com.bitmovin.player.api.drm;

public interface PrepareMessageCallback {
  byte[] prepareMessage(byte[] keyMessage);
}
