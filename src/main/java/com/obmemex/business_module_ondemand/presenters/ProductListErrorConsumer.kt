package com.obmemex.business_module_ondemand.presenters

import com.obmemex.library_logger.PccwLogger
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Consumer: A functional interface (callback) that accepts a single value.
 *
 * Desc: create consumer to set the error value (parameters which they can consume)
 *
 */
class ProductListErrorConsumer(private val emitter: ObservableEmitter<Array<Any>>) :
    ErrorConsumer() {
    override fun error(e: ApiException) {
        // Any API failure ends the tab stream with onError. Unlike MyPlayListErrorConsumer, there
        // is no guest-mode fallback to an empty result.
        emitter.onError(e)
        PccwLogger.e(e.toString())
    }
}
