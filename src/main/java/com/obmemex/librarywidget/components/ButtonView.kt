/*
 * A focusable text button that scales up to 110% around its centre when it gains focus and shows a
 * background while focused. When focus is lost it scales back and clears the background. The
 * background resource comes from the btnBackRes attribute.
 */
package com.obmemex.librarywidget.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.obmemex.librarywidget.R

class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), View.OnFocusChangeListener {

    private val scale = 1.1f

    @DrawableRes
    private var backRes = R.color.black_d9

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        onFocusChangeListener = this
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonView)
        // Falls back to black_d9 when the attribute is missing; recycle returns the attribute
        // array for reuse.
        backRes = ta.getResourceId(R.styleable.ButtonView_btnBackRes, R.color.black_d9)
        ta.recycle()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The 100 ms delay runs the animation after focus has settled; quick focus changes queue
        // their animations in order.
        postDelayed({ startAnimation(hasFocus) }, 100L)
    }

    private fun startAnimation(isEnlarge: Boolean) {
        val animation = if (isEnlarge)
            // The pivot is half the size; for a 200 by 80 view it is the point 100, 40.
            ScaleAnimation(1.0f, scale, 1.0f, scale, (width shr 1).toFloat(), (height shr 1).toFloat())
        else
            ScaleAnimation(scale, 1.0f, scale, 1.0f, (width shr 1).toFloat(), (height shr 1).toFloat())
        animation.duration = 100L
        // Keeps the scaled size after the animation ends, or the view would spring back to 1.0.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            // Setting 0 removes the background when shrinking.
            override fun onAnimationStart(animation: Animation) = setBackgroundResource(if (isEnlarge) backRes else 0)
            override fun onAnimationEnd(animation: Animation) = Unit
            override fun onAnimationRepeat(animation: Animation) = Unit
        })
        startAnimation(animation)
    }
}
