/*
 * Ignores the Throwable and returns an empty string, usable as an RxJava onErrorReturn fallback.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import io.reactivex.rxjava3.functions.Function

internal object EmptyStringOnErrorFirst : Function<Throwable, String> {
    override fun apply(e: Throwable): String = ""
}
