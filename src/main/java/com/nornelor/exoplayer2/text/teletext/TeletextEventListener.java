/*
 * Callback contract for handing a list of teletext cues to a listener.
 */
package com.nornelor.exoplayer2.text.teletext;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface TeletextEventListener {

  void onCues(List<Cue> teletextCues);

}
