/*
 * Converts dp and sp values to pixels using the system Resources display metrics, so results
 * follow the device default density rather than any activity configuration. For example, 16.dp at
 * density 2.0 gives 32f. The Int versions convert to Float first.
 */
package com.obmemex.librarywidget.utils

import android.content.res.Resources
import android.util.TypedValue

val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

val Int.dp: Float
    get() = this.toFloat().run {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )
    }

@Suppress("unused")
val Float.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )

@Suppress("unused")
val Int.sp: Float
    get() = this.toFloat().run {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this,
            Resources.getSystem().displayMetrics
        )
    }
