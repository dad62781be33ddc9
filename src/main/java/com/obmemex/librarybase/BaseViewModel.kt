package com.obmemex.librarybase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/**
 * Basic View Model
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * Held weakly, so this view model, which can outlive its owner, does not keep the owner from
     * being collected.
     */
    private var _lifecycleOwner: WeakReference<LifecycleOwner>? = null
    protected val lifecycleOwner: LifecycleOwner?
        get() = _lifecycleOwner?.get()

    /**
     * Attaches a lifecycle owner, held by a weak reference
     */
    fun attachLifecycleOwner(owner: LifecycleOwner) {
        _lifecycleOwner = WeakReference(owner)
    }

    override fun onCleared() {
        _lifecycleOwner = null
        super.onCleared()
    }
}
