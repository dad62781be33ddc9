/*
 * Draws a numeric input field itself: a bottom rule, then either centered dots (mask mode) or the
 * digits laid out one by one, with extra space after the fourth digit when more than four are
 * typed. Styled attributes set mask mode and a length limit. Focus changes recolor the three
 * paints and clear a shown error, while setErrorStatus turns the rule red and shows errorView.
 * Each text change redraws, and once the length reaches the limit, focus moves to nextFocusView
 * and onFinishInputListener runs.
 */
package com.obmemex.librarywidget.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.utils.dp
import com.obmemex.librarywidget.utils.sp

class PCCWNumEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {

    companion object {
        private const val TAG = "PCCWEditText"
    }

    /**
     * Paints are copied from the EditText's own paint in init and recolored in place by the focus
     * listener and setErrorStatus; onDraw only reads them.
     */
    private var chartPaint: Paint

    private var circlePaint: Paint

    private var linesPaint: Paint

    var nextFocusView: View? = null

    var errorView: View? = null

    var onFinishInputListener: Runnable? = null

    // 加密 数据点间距
    private val circleMargin = 28.dp

    // 加密 数据点半径
    private val circleRadius = 4.dp

    // 字或点下边距
    private val charPadBottom = 2.dp

    /**
     * Vertical shift applied only to the mask dots; it stays 0 here, so the dots sit at the
     * vertical middle.
     */
    private var padBottom = 0

    // 是否启用加密模式
    private var isMask = false

    // 编译数字限制长度 0为无限制
    private var maxSize: Int = 0

    /**
     * Set by setErrorStatus; cleared when the view gains focus, which also hides errorView.
     */
    private var isError = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PCCWNumEditText,
            0, 0
        )
        try {
            isMask = typedArray.getBoolean(R.styleable.PCCWNumEditText_isMask, false)
            // A limitSize of 0 or below turns off the auto-advance in onTextChanged.
            maxSize = typedArray.getInt(R.styleable.PCCWNumEditText_limitSize, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }

        chartPaint = Paint(this.paint).apply {
            color = context.getColor(R.color.grey500)
            isAntiAlias = true
            textSize = 17.sp
        }
        circlePaint = Paint(this.paint).apply {
            color = context.getColor(R.color.grey500)
            isAntiAlias = true
        }

        linesPaint = Paint(this.paint).apply {
            strokeWidth = 0.5f.dp
            color = context.getColor(R.color.white_f1)
        }

        // Gaining focus thickens the rule to 1 dp and colours everything orange. Losing focus
        // restores grey text and dots and a thin white rule. Either way, a red error rule is
        // replaced by the focus colour.
        setOnFocusChangeListener { _, hasFocus ->
            linesPaint.color =
                context.getColor(if (hasFocus) R.color.now_orange else R.color.white_f1)
            linesPaint.strokeWidth = if (hasFocus) 1f.dp else 0.5f.dp
            chartPaint.color =
                context.getColor(if (hasFocus) R.color.now_orange else R.color.grey500)
            circlePaint.color =
                context.getColor(if (hasFocus) R.color.now_orange else R.color.grey500)
            if (isError && hasFocus) {
                errorView?.visibility = View.GONE
                isError = false
            }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {

        // 画底部横线
        canvas.drawRect(
            0f,
            measuredHeight - linesPaint.strokeWidth,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            linesPaint
        )

        // For empty text, only the rule is drawn.
        val length = text?.length ?: 0
        if (length <= 0)
            return
         if (isMask) {
            // Each dot gets a slot circleMargin wide and the row is centered: with 3 chars, slots
            // start at (width - 3*circleMargin)/2 and the dots sit at 0.5, 1.5 and 2.5 slots from
            // there.
            val circleTotalLength = circleMargin * length

            var startX = (measuredWidth - circleTotalLength) / 2

            // 绘制"加密"
            for (i in 0 until length) {

                // 绘制加密圆点
                canvas.drawCircle(
                    startX + (i + 0.5f) * circleMargin,
                    measuredHeight / 2f - padBottom,
                    circleRadius,
                    circlePaint
                )
            }

        } else {
            val curText = text?.toString() ?: ""
            var startX = 0f

            val rect = Rect()
            chartPaint.getTextBounds(curText, 0, curText.length, rect)

            val height = rect.height()
            // The whole string's bounds give the block width used for centering and the height
            // used to place the baseline.
            var needLength = rect.width()

            // 超过4位时，在第4位后插入额外间距
            var extra = 0
            // The extra gap is half the average glyph width, in integer math: 6 digits 120 px wide
            // give 120/6/2 = 10, so the block becomes 130 px and digits 5 and 6 shift right by 10.
            if (length > 4) {
                extra = needLength / length / 2
                needLength += extra
            }

            val widthArray = FloatArray(length)
            chartPaint.getTextWidths(curText, widthArray)

            var i = 0
            for (w in widthArray) {
                // Each character is drawn alone at the running x offset, so the gap can be
                // inserted after index 3.
                canvas.drawText(
                    curText,
                    i,
                    i + 1,
                    startX + (measuredWidth - needLength) / 2f,
                    (measuredHeight - height).toFloat() / 1 - charPadBottom,
                    chartPaint
                )

                startX += w

                if (i == 3) {
                    startX += extra
                }
                i++
            }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // 文本改变后 需重新绘制 画板
        invalidate()

        // This fires on every change while the length is at or above maxSize, not only when it
        // first reaches it.
        if (maxSize > 0 &&  getTextLength() >= maxSize) {
            nextFocusView?.requestFocus()
            if (onFinishInputListener != null) {
                onFinishInputListener?.run()
            }
        }
    }

    /**
     * Only the rule colour changes here; the text and dot colours stay as focus left them.
     */
    fun setErrorStatus(error: Boolean) {
        this.isError = error
        linesPaint.color = context.getColor(
            if (error) R.color.red_setting_check
            else if (hasFocus()) R.color.now_orange else R.color.white_f1
        )
        errorView?.visibility = if (error) View.VISIBLE else View.GONE
        invalidate()
    }

    fun getTextLength(): Int {
        return text?.length ?: 0
    }

}
