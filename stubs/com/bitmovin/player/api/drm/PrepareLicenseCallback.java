// Stand-in for the Bitmovin player SDK (renderer, not served): turns the licence server's answer
// into the licence handed to the DRM engine.
package com.bitmovin.player.api.drm;

public interface PrepareLicenseCallback {
  byte[] prepareLicense(byte[] licenseResponse);
}
