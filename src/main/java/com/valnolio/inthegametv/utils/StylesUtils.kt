/*
 * Gives a TextView a fixed button look taken from resources. This sets its layout size and minimum
 * width, horizontal padding, text size in pixels, line limit and background. In portrait it also
 * adds a character limit.
 */
package com.valnolio.inthegametv.utils

import android.text.InputFilter
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import com.airbnb.paris.utils.getLayoutDimension
import com.valnolio.inthegametv.R

object StylesUtils {

    fun TextView.applyTextButtonStyle() {
        val button = this
        // The cast assumes the view already has layout params. The same params object is changed
        // and then assigned back, so the new size takes effect.
        button.layoutParams = (button.layoutParams as ViewGroup.LayoutParams).apply {
            height = resources.getLayoutDimension(R.dimen.button_label_height)
            width = resources.getLayoutDimension(R.dimen.button_label_width)
        }
        button.minWidth = resources.getLayoutDimension(R.dimen.button_label_min_width)
        val paddingHorizontally = resources.getDimensionPixelSize(R.dimen.button_label_padding_horizontally)
        val paddingHorizontally1 = resources.getDimensionPixelSize(R.dimen.button_label_padding_horizontally)
        // Start and end padding both come from button_label_padding_horizontally. Top and bottom
        // keep their current values. Relative padding mirrors under right-to-left layouts.
        button.setPaddingRelative(paddingHorizontally,
                button.paddingTop,
                paddingHorizontally1,
                button.paddingBottom)
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX. This avoids
        // scaling it a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.button_label_text_size))
        button.maxLines = resources.getInteger(R.integer.max_button_lines)
        if (context.isPortrait()) {
            // Assigning this array replaces any existing filters, so the maximum length becomes
            // the only input filter.
            button.filters = arrayOf(InputFilter.LengthFilter(resources.getInteger(R.integer.mobile_max_button_length)))
        }
        button.setBackgroundResource(R.drawable.button_answer_kidoodle_rounded_selector)
    }
}
