// Stand-in for the set-top-box player extension's DVB subtitle parser. The parsing itself is done
// by ExoPlayer 2.14.2's own DVB parser (served and real); its bitmap cues are handed on as this
// extension's Cue type.
package com.nornelor.mediaplayer.extension.text.dvb;

import com.nornelor.mediaplayer.extension.text.Cue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

final class DvbParser {
  private static final float EXO_DIMEN_UNSET = com.google.android.exoplayer2.text.Cue.DIMEN_UNSET;
  private final Object parser;
  private final Method decode;
  private final Method reset;

  DvbParser(int subtitlePageId, int ancillaryPageId) {
    try {
      // ExoPlayer's DvbParser is package-private, so it is built and called by reflection.
      Class<?> clazz = Class.forName("com.google.android.exoplayer2.text.dvb.DvbParser");
      Constructor<?> constructor = clazz.getDeclaredConstructor(int.class, int.class);
      constructor.setAccessible(true);
      parser = constructor.newInstance(subtitlePageId, ancillaryPageId);
      decode = clazz.getDeclaredMethod("decode", byte[].class, int.class);
      decode.setAccessible(true);
      reset = clazz.getDeclaredMethod("reset");
      reset.setAccessible(true);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  void reset() {
    try {
      reset.invoke(parser);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @SuppressWarnings("unchecked")
  List<Cue> decode(byte[] data, int limit) {
    List<com.google.android.exoplayer2.text.Cue> exoCues;
    try {
      exoCues = (List<com.google.android.exoplayer2.text.Cue>) decode.invoke(parser, data, limit);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
    }
    List<Cue> cues = new ArrayList<>();
    for (com.google.android.exoplayer2.text.Cue c : exoCues) {
      cues.add(new Cue(c.bitmap, unset(c.position), unset(c.line), unset(c.size), unset(c.bitmapHeight)));
    }
    return cues;
  }

  /**
   * ExoPlayer marks an unset dimension with Cue.DIMEN_UNSET; this maps it to Float.MIN_VALUE,
   * which this package's Cue and SubtitlePainter read as unset.
   */
  private static float unset(float value) {
    return value == EXO_DIMEN_UNSET ? Float.MIN_VALUE : value;
  }
}
