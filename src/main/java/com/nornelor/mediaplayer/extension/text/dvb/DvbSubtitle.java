/*
 * Holds one decoded list of DVB cues with a single event time in milliseconds, so the subtitle has
 * exactly one event and returns the same cues for any queried time.
 */
package com.nornelor.mediaplayer.extension.text.dvb;

import com.nornelor.mediaplayer.extension.text.Cue;
import com.nornelor.mediaplayer.extension.text.Subtitle;

import java.util.List;

public class DvbSubtitle implements Subtitle {

  private final List<Cue> cues;
  private final long timeMs;

  public DvbSubtitle(List<Cue> cues) {
    this(cues, 0);
  }

  public DvbSubtitle(List<Cue> cues, long timeMs) {
    this.cues = cues;
    this.timeMs = timeMs;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // -1 means no event follows any given time.
    return -1;
  };

  @Override
  public int getEventTimeCount() {
    return 1;
  };

  @Override
  public long getEventTime(int index) {
    // Only index 0 carries the stored time; other indices yield 0.
    return index == 0 ? timeMs : 0;
  };

  @Override
  public List<Cue> getCues(long timeUs) {
    // Return all cues regardless of the input value.
    return cues;
  };
}
