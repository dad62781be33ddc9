// Stand-in for the Bitmovin player SDK's Widevine configuration (renderer, not served).
package com.bitmovin.player.api.drm;

public class WidevineConfig {
  private final String licenseUrl;
  private PrepareMessageCallback prepareMessageCallback;
  private PrepareLicenseCallback prepareLicenseCallback;

  public WidevineConfig(String licenseUrl) {
    this.licenseUrl = licenseUrl;
  }

  public String getLicenseUrl() {
    return licenseUrl;
  }

  public PrepareMessageCallback getPrepareMessageCallback() {
    return prepareMessageCallback;
  }

  public void setPrepareMessageCallback(PrepareMessageCallback callback) {
    prepareMessageCallback = callback;
  }

  public PrepareLicenseCallback getPrepareLicenseCallback() {
    return prepareLicenseCallback;
  }

  public void setPrepareLicenseCallback(PrepareLicenseCallback callback) {
    prepareLicenseCallback = callback;
  }
}
