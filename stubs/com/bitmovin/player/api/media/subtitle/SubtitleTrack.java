// Stand-in for the Bitmovin player SDK's subtitle track (renderer, not served): a side-loaded
// subtitle file.
package com.bitmovin.player.api.media.subtitle;

public class SubtitleTrack {
  private final String url;
  private final String label;
  private final String id;
  private final String language;

  public SubtitleTrack(String url, String label, String id, String language) {
    this.url = url;
    this.label = label;
    this.id = id;
    this.language = language;
  }

  public String getUrl() { return url; }
  public String getLabel() { return label; }
  public String getId() { return id; }
  public String getLanguage() { return language; }
}
