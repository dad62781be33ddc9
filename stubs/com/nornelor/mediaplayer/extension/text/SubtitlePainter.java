// Stand-in for the set-top-box player extension's painter (a renderer): draws a bitmap cue at its
// place in the box, or a text cue centred above the bottom padding.
package com.nornelor.mediaplayer.extension.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class SubtitlePainter {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  SubtitlePainter(Context context) {
  }

  /**
   * applyEmbeddedStyles and the style's background colour go unused here, and text is drawn as one
   * unwrapped line, where a full painter applies them.
   */
  void draw(Cue cue, boolean applyEmbeddedStyles, boolean applyEmbeddedFontSizes,
      CaptionStyleCompat style, float defaultTextSize, float cueTextSize,
      float bottomPaddingFraction, Canvas canvas, int left, int top, int right, int bottom) {
    int width = right - left;
    int height = bottom - top;
    if (cue.bitmap != null) {
      float x = left + width * (cue.position == Float.MIN_VALUE ? 0 : cue.position);
      float y = top + height * (cue.line == Float.MIN_VALUE ? 0 : cue.line);
      float w = width * (cue.size == Float.MIN_VALUE ? 1 : cue.size);
      float h = cue.bitmapHeight == Float.MIN_VALUE
          ? w * cue.bitmap.getHeight() / cue.bitmap.getWidth() : height * cue.bitmapHeight;
      canvas.drawBitmap(cue.bitmap, null, new Rect((int) x, (int) y, (int) (x + w), (int) (y + h)), null);
    } else if (cue.text != null) {
      paint.setTextSize(applyEmbeddedFontSizes && cueTextSize > 0 ? cueTextSize : defaultTextSize);
      paint.setColor(style.foregroundColor);
      paint.setTypeface(style.typeface);
      paint.setTextAlign(Paint.Align.CENTER);
      canvas.drawText(cue.text.toString(), left + width / 2f, bottom - height * bottomPaddingFraction, paint);
    }
  }
}
