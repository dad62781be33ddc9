/*
 * Adapts a one-argument function to a LiveData Observer, forwarding each value unchanged; equality
 * and hash code follow the wrapped function, so separately built wrappers of the same function can
 * remove each other.
 */
package com.obmemex.business_module_tvguide.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** @suppress */
@Suppress("unused")
private class EPGFragmentSamObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
