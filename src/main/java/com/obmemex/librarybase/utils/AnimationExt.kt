/*
 * When this animator starts, it starts every given animator with the same duration and
 * interpolator, then returns itself for chaining.
 */
package com.obmemex.librarybase.utils

import android.view.ViewPropertyAnimator

fun ViewPropertyAnimator.withAnimators(
    vararg animators: ViewPropertyAnimator
): ViewPropertyAnimator {
    withStartAction {
        animators.forEach {
            it.duration = duration
            it.interpolator = interpolator
            it.start()
        }
    }
    return this
}
