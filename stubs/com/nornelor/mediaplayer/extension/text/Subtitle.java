// Stand-in for the set-top-box player extension's Subtitle: timed cues of one subtitle event.
package com.nornelor.mediaplayer.extension.text;

import java.util.List;

public interface Subtitle {
  int getNextEventTimeIndex(long timeUs);

  int getEventTimeCount();

  long getEventTime(int index);

  List<Cue> getCues(long timeUs);
}
