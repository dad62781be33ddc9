/*
 * Adds a blurred rounded-rectangle shadow to a view by drawing it in the view's overlay. The
 * shadow is removed by clearing that overlay.
 */
package com.obmemex.librarywidget.utils

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View

object ViewEffectUtils {

  //添加圆角阴影 Add rounded shadow effect to a view
  fun addShadowEffect(view: View, shadowColor: Int, blurRadius: Float, radius: Float) {
    val shadow = Paint()
    shadow.color = shadowColor
    // OUTER blur paints only outside the shape's edge, so the shadow spreads around the view
    // without covering its content.
    shadow.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER)

    view.overlay.add(object : Drawable() {
      override fun draw(canvas: Canvas) {
        // Width and height are read on each draw, so the shadow follows later size changes.
        canvas.drawRoundRect(
          0f,
          0f,
          view.width.toFloat(),
          view.height.toFloat(),
          radius,
          radius,
          shadow
        )
      }

      // Alpha and color filters are ignored, and the paint's color is fixed when the shadow is
      // added.
      override fun setAlpha(alpha: Int) {}

      override fun setColorFilter(colorFilter: ColorFilter?) {}

      @Deprecated("Deprecated in Java")
      override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    })
  }

  fun clearShadowEffect(view: View) {
    // This removes every drawable in the overlay, not only the shadow.
    view.overlay.clear()
  }
}
