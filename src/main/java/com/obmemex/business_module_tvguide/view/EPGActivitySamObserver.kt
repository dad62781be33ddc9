/*
 * Wraps a one-argument function as a LiveData Observer; two wrappers count as equal, with equal
 * hash codes, when they wrap equal functions, so a fresh wrapper can stand in for an earlier one
 * in removeObserver.
 */
package com.obmemex.business_module_tvguide.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** @suppress */
@Suppress("unused")
private class EPGActivitySamObserver (private val function: Function1<Any?, Unit>) :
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

    override fun hashCode(): Int = functionDelegate.hashCode()
}
