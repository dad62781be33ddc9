/*
 * Subscribes callBack with observeForever, so it receives values in every lifecycle state, and
 * unsubscribes it when the given lifecycle reaches ON_DESTROY.
 */
package com.obmemex.librarybase.extention

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

fun <T> LiveData<T>.registerForever(lifecycle: Lifecycle, callBack: (T) -> Unit) {
    val observer = Observer<T> {
        // Null values are dropped, so callBack only ever sees non-null values.
        it?.let { callBack(it) }
    }
    observeForever(observer)
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            this@registerForever.removeObserver(observer)
        }
    })
}
