package com.obmemex.librarywidget.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obmemex.librarywidget.R

/**
 * A round image view. From the edge inwards it draws an outer border in a three-colour sweep
 * (start, center, end), a transparent gap, an inner border, and the image clipped to a circle.
 * A width of 0 leaves that ring out.
 */
class CircularImageView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class CircularState { Normal, Selected, Focused }

    /** Normal without an outer border, Selected with a one-colour border, Focused with a sweep. */
    var state: CircularState = CircularState.Normal
        private set

    var borderColorStart: Int = Color.WHITE
        set(value) { field = value; updateState() }
    var borderColorCenter: Int = Color.WHITE
        set(value) { field = value; updateState() }
    var borderColorEnd: Int = Color.WHITE
        set(value) { field = value; updateState() }
    var borderWidth: Float = 0f
        set(value) { field = value; updateState() }
    var borderGapWidth: Float = 0f
        set(value) { field = value; invalidate() }
    var innerBorderWidth: Float = 0f
        set(value) { field = value; invalidate() }
    var innerBorderColor: Int = Color.WHITE
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clip = Path()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView2, defStyleAttr, 0)
        if (ta.getBoolean(R.styleable.CircularImageView2_civ2_border, false)) {
            borderWidth = ta.getDimension(R.styleable.CircularImageView2_civ2_border_width, 0f)
        }
        val color = ta.getColor(R.styleable.CircularImageView2_civ2_border_color, Color.WHITE)
        borderColorStart = ta.getColor(R.styleable.CircularImageView2_civ2_border_color_start, color)
        borderColorCenter = color
        borderColorEnd = ta.getColor(R.styleable.CircularImageView2_civ2_border_color_end, color)
        if (ta.getBoolean(R.styleable.CircularImageView2_civ2_inner_border, false)) {
            innerBorderWidth = ta.getDimension(R.styleable.CircularImageView2_civ2_inner_border_width, 0f)
        }
        innerBorderColor = ta.getColor(R.styleable.CircularImageView2_civ2_inner_border_color, Color.WHITE)
        ta.recycle()
    }

    /** Back to the normal look: no outer border or gap. */
    fun resetState() {
        borderGapWidth = 0f
        borderWidth = 0f
    }

    private fun updateState() {
        state = when {
            borderWidth <= 0f -> CircularState.Normal
            borderColorStart == borderColorEnd && borderColorStart == borderColorCenter -> CircularState.Selected
            else -> CircularState.Focused
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val outer = minOf(cx, cy)
        val imageRadius = outer - borderWidth - borderGapWidth
        if (imageRadius <= 0f) return
        canvas.save()
        clip.reset()
        clip.addCircle(cx, cy, imageRadius, Path.Direction.CW)
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (innerBorderWidth > 0f) {
            paint.shader = null
            paint.color = innerBorderColor
            paint.strokeWidth = innerBorderWidth
            canvas.drawCircle(cx, cy, imageRadius - innerBorderWidth / 2f, paint)
        }
        if (borderWidth > 0f) {
            paint.shader = SweepGradient(cx, cy,
                intArrayOf(borderColorStart, borderColorCenter, borderColorEnd, borderColorStart), null)
            paint.strokeWidth = borderWidth
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, paint)
        }
    }
}
