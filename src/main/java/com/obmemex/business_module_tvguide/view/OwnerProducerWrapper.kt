/*
 * Calls the given owner producer on every invoke and returns its result, without caching it.
 */
package com.obmemex.business_module_tvguide.view

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

internal class OwnerProducerWrapper(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
