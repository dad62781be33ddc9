/*
 * Handles an API failure in the subscribed product list stream. It prints the stack trace, ends
 * the stream through the emitter's onError, and logs the exception text.
 */
package com.obmemex.business_module_ondemand.presenters

import com.obmemex.library_logger.PccwLogger
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.core.ObservableEmitter

class SubscribeProductListErrorConsumer(private val emitter: ObservableEmitter<Any>) : ErrorConsumer() {
    override fun error(exception: ApiException) {
        exception.printStackTrace()
        emitter.onError(exception)
        PccwLogger.e(exception.toString())
    }
}
