// Stand-in for the set-top-box player extension's caption style: text colours and typeface.
package com.nornelor.mediaplayer.extension.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager;

public final class CaptionStyleCompat {
  public static final CaptionStyleCompat DEFAULT =
      new CaptionStyleCompat(Color.WHITE, Color.BLACK, null);

  public final int foregroundColor;
  public final int backgroundColor;
  public final Typeface typeface;

  public CaptionStyleCompat(int foregroundColor, int backgroundColor, Typeface typeface) {
    this.foregroundColor = foregroundColor;
    this.backgroundColor = backgroundColor;
    this.typeface = typeface;
  }

  public static CaptionStyleCompat createFromCaptionStyle(CaptioningManager.CaptionStyle style) {
    return new CaptionStyleCompat(style.foregroundColor, style.backgroundColor, style.getTypeface());
  }
}
