// Stand-in for the set-top-box player extension's Cue: one piece of subtitle text or one bitmap,
// with its place on the screen as fractions of the view (Float.MIN_VALUE / Integer.MIN_VALUE: unset).
package com.nornelor.mediaplayer.extension.text;

import android.graphics.Bitmap;

public class Cue {
  public final CharSequence text;
  public final Bitmap bitmap;
  public final float position;
  public final float line;
  public final float size;
  public final float bitmapHeight;
  public final int textSizeType;
  public final float textSize;

  public Cue(CharSequence text) {
    this(text, null, Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE);
  }

  public Cue(Bitmap bitmap, float position, float line, float size, float bitmapHeight) {
    this(null, bitmap, position, line, size, bitmapHeight);
  }

  private Cue(CharSequence text, Bitmap bitmap, float position, float line, float size, float bitmapHeight) {
    this.text = text;
    this.bitmap = bitmap;
    this.position = position;
    this.line = line;
    this.size = size;
    this.bitmapHeight = bitmapHeight;
    this.textSizeType = Integer.MIN_VALUE;
    this.textSize = Float.MIN_VALUE;
  }
}
