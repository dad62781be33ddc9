// Stand-in for the Bitmovin player SDK's source description (renderer, not served): the stream
// URL and type, and its DRM configuration if any.
package com.bitmovin.player.api.source;

import com.bitmovin.player.api.drm.WidevineConfig;

public class SourceConfig {
  private final String url;
  private final SourceType type;
  private WidevineConfig drmConfig;

  public SourceConfig(String url, SourceType type) {
    this.url = url;
    this.type = type;
  }

  public String getUrl() {
    return url;
  }

  public SourceType getType() {
    return type;
  }

  public WidevineConfig getDrmConfig() {
    return drmConfig;
  }

  public void setDrmConfig(WidevineConfig drmConfig) {
    this.drmConfig = drmConfig;
  }
}
