// Stand-in for the Bitmovin player SDK's audio track (renderer, not served).
package com.bitmovin.player.api.media.audio;

public class AudioTrack {
  private final String id;
  private final String label;
  private final String language;

  public AudioTrack(String id, String label, String language) {
    this.id = id;
    this.label = label;
    this.language = language;
  }

  public String getId() { return id; }
  public String getLabel() { return label; }
  public String getLanguage() { return language; }
}
