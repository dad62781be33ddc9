/*
 * Runs the optional callback on any emitted result and ignores the result itself.
 */
package com.obmemex.business_module_ondemand.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class TabAllProductListConsumer(
    private val callback : (() -> Unit)?
) : Consumer<Any> {
    override fun accept(result: Any) {
        callback?.invoke()
    }
}
