/*
 * Observes a LiveData without lifecycle gating, so the callback also runs while the owner is
 * stopped. The observer is removed once the owner reaches ON_DESTROY. Null values never reach the
 * callback.
 */
package com.obmemex.common.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

fun <T> LiveData<T>.observerForeverSafe(lifecycleOwner: LifecycleOwner, callback: (t: T) -> Unit) {
    val observer = Observer<T> { t ->
        t?.let(callback)
    }
    this.observeForever(observer)
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            this@observerForeverSafe.removeObserver(observer)
        }
    })
}
