package com.obmemex.business_module_ondemand.presenters

import com.obmemex.library_logger.PccwLogger
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer: A functional interface (callback) that accepts a single value.
 *
 * Throwable produced from upstream can be consumed and logged.
 *
 */
internal object ThrowableLogConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // The error is only logged and is not passed on to any emitter.
        PccwLogger.e(it.toString())
    }

}
