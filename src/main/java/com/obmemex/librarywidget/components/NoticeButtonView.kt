/*
 * A focusable frame that inflates a label with top and bottom highlight lines, reading its text
 * and backgrounds from the ActionButtonView styleable. The normal background defaults to
 * n_shape_round_rectangle_bg, and the focused one falls back to the normal one. On each focus
 * change the content background switches at once. About 100 ms later a 100 ms scale animation
 * grows the view to 1.1 around its centre or shrinks it back, and its start callback shows or
 * hides the highlight lines.
 */
package com.obmemex.librarywidget.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.obmemex.librarywidget.R

class NoticeButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener {

    private lateinit var textView: TextView
    private lateinit var topHighLight: View
    private lateinit var bottomHighLight: View
    private lateinit var contentLayout: View
    /**
     * Both animations run between 1 and this value, so grow and shrink must share it for the view
     * to return to its normal size.
     */
    private val scale: Float = 1.1F
    private var backRes: Int = 0
    private var focusBackRes: Int = 0

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        onFocusChangeListener = this
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ActionButtonView,
            defStyleAttr,
            0
        )
        val title = typedArray.getString(R.styleable.ActionButtonView_text)
        backRes = typedArray.getResourceId(
            R.styleable.ActionButtonView_backRes,
            R.drawable.n_shape_round_rectangle_bg
        )
        focusBackRes = typedArray.getResourceId(R.styleable.ActionButtonView_focus_backRes, backRes)
        typedArray.recycle()
        // Inflating with this frame as root attaches the layout and returns the frame itself, so
        // the ids below are looked up inside it.
        val rootView: View = LayoutInflater.from(context).inflate(getLayout(), this)
        textView = rootView.findViewById(R.id.tv_text)
        topHighLight = rootView.findViewById(R.id.top_line)
        bottomHighLight = rootView.findViewById(R.id.bottom_line)
        contentLayout = rootView.findViewById(R.id.ll_content)
        contentLayout.setBackgroundResource(backRes)
        textView.text = title
    }


    /**
     * Called during init, so the layout it names must contain tv_text, top_line, bottom_line and
     * ll_content, or the lateinit fields cannot be filled and construction fails.
     */
    open fun getLayout(): Int = R.layout.n_item_notice_button

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        contentLayout.setBackgroundResource(if (hasFocus) focusBackRes else backRes)
        // Each focus change posts its own animation, which uses the width and height at the time
        // it runs as the pivot; a newer startAnimation replaces one still running.
        postDelayed({ startAnimation(hasFocus) }, 100)
    }

    private fun startAnimation(isEnlarge: Boolean) {
        val animation: Animation = if (isEnlarge) {
            ScaleAnimation(
                1f, scale, 1f, scale,
                (width / 2).toFloat(), (height / 2).toFloat()
            )
        } else {
            ScaleAnimation(
                scale, 1f, scale, 1f,
                (width / 2).toFloat(), (height / 2).toFloat()
            )
        }
        animation.duration = 100
        // fillAfter keeps the end scale, so the view stays at 1.1 while focused until the shrink
        // animation returns it to 1.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Highlights change when the animation starts rather than when it ends, so they
                // appear as growth begins and vanish as shrinking begins.
                topHighLight.visibility = if (isEnlarge) View.VISIBLE else View.INVISIBLE
                bottomHighLight.visibility = if (isEnlarge) View.VISIBLE else View.INVISIBLE
                topHighLight.setBackgroundResource(if (isEnlarge) R.drawable.n_highlight else R.color.transparent)
                bottomHighLight.setBackgroundResource(if (isEnlarge) R.drawable.n_highlight else R.color.transparent)
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        startAnimation(animation)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
