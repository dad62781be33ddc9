/*
 * Border colors for circular elements, each stored as a packed ARGB int built with
 * android.graphics.Color; only the normal color is partly transparent.
 */
package com.obmemex.librarywidget.constant

import android.graphics.Color

enum class CircularBorderColor(val color: Int) {
    NormalColor(Color.argb(64, 255, 255, 255)),
    SelectedColor(Color.rgb(158, 158, 158)),
    FocusedNormalColor(Color.rgb(243, 142, 38)),
    FocusedStartColor(Color.rgb(242, 103, 35)),
    FocusedCenterColor(Color.rgb(247, 149, 40)),
    FocusedEndColor(Color.rgb(255, 196, 21))
}
