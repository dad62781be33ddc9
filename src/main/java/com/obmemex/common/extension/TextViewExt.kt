/*
 * Sets the text of a TextView with a blur mask over the whole string, or clears the text when the
 * input is null or empty.
 */
package com.obmemex.common.extension

import android.graphics.BlurMaskFilter
import android.graphics.MaskFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.MaskFilterSpan
import android.widget.TextView

@JvmOverloads
fun TextView.setBlurText(
    text: CharSequence?,
    radius: Float = 0.4f
) {
    if (text.isNullOrEmpty()) {
        setText("")
        return
    }

    val blurSpan = SpannableString(text)
    val blurFilter: MaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
    // The span runs from index 0 to the length, so every character is blurred.
    blurSpan.setSpan(MaskFilterSpan(blurFilter), 0, blurSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(blurSpan)
}
