/*
 * Passes an API failure in the all-products tab stream to the emitter as onError, which ends that
 * stream, and logs the exception text.
 */
package com.obmemex.business_module_ondemand.presenters

import com.obmemex.library_logger.PccwLogger
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.core.ObservableEmitter

class TabAllProductListErrorConsumer(private val emitter: ObservableEmitter<Any>) : ErrorConsumer() {
    override fun error(exception: ApiException) {
        emitter.onError(exception)
        PccwLogger.e(exception.toString())
    }
}
