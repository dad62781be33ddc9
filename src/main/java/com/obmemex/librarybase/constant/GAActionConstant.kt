/*
 * Holds action string constants, and sGAActionList groups the what-to-watch action with Android's
 * all-apps intent action, exposed to Java as a static getter.
 */
package com.obmemex.librarybase.constant

import android.content.Intent

object GAActionConstant {
    const val GA_NOWTV_ACTION_KEY = "ga_nowtv_action"
    const val GA_ACTION_WHAT_TO_WATCH = "cda.whattowatch"

    @JvmStatic
    val sGAActionList = listOf(
        GA_ACTION_WHAT_TO_WATCH,
        Intent.ACTION_ALL_APPS
    )
}
