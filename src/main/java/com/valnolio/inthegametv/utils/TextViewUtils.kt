/*
 * Provides helpers that parse hex color strings onto text, hint and ticker views, and tolerate
 * null views and null colors. It also keeps a TextView's maxLines matched to the number of lines
 * that fit its height, through a layout listener. registerAutoMaxLinesListener returns that
 * listener, and the caller must pass it back to unregisterAutoMaxLinesListener to stop the
 * updates.
 */
package com.valnolio.inthegametv.utils

import android.graphics.Color
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.TextView

import com.valnolio.inthegametv.utils.ticker.TickerView

object TextViewUtils {

    /**
     * Nothing happens if either the view or the color is null. A string Color.parseColor rejects,
     * such as "12ab", is printed and the current color stays.
     */
    fun TextView?.setTextHexColor(color: String?) {
        color?.let {
            this?.run {
                try {
                    setTextColor(Color.parseColor(color))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Follows the same null and parse-failure rules as the TextView version, but applies them to a
     * TickerView.
     */
    fun TickerView?.setTextHexColor(color: String?) {
        color?.let {
            this?.run {
                try {
                    setTextColor(Color.parseColor(color))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun TextView?.setTextHintHexColor(color: String?) {
        color?.let {
            this?.run {
                try {
                    setHintTextColor(Color.parseColor(color))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    fun TextView.registerAutoMaxLinesListener(): ViewTreeObserver.OnGlobalLayoutListener {
        val listener: ViewTreeObserver.OnGlobalLayoutListener =
                globalTextViewLayoutListener(this)
        // The listener runs on every global layout pass of the view tree until it is removed.
        viewTreeObserver?.addOnGlobalLayoutListener(listener)
        return listener
    }

    fun TextView.unregisterAutoMaxLinesListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }

    private fun globalTextViewLayoutListener(textView: TextView?) = ViewTreeObserver.OnGlobalLayoutListener {
        textView?.run {
            val bounds = Rect()
            getLineBounds(0, bounds)
            val lineHeight = bounds.bottom - bounds.top
            val textViewHeight = height
            // For example, a height of 100 px and a first-line height of 24 px give maxLines 4. If
            // the first line's bounds have zero height, maxLines is set to the pixel height
            // itself.
            maxLines = if (lineHeight != 0) textViewHeight / lineHeight else textViewHeight
        }
    }

}
