package com.obmemex.business_module_ondemand.presenters

import android.util.Log
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Consumer: A functional interface (callback) that accepts a single value.
 *
 * Desc: create consumer to set the error value (parameters which they can consume)
 */
class MyPlayListErrorConsumer(private val emitter: ObservableEmitter<Any>) : ErrorConsumer() {
    override fun error(e: ApiException) {
        Log.e("VodCategoryFragmentPresenter", "Failed to process myplaylist", e)
        // In guest mode the failure is swallowed and an empty list is emitted, so the play list
        // shows as empty. Otherwise the error terminates the outer emitter.
        if (CommonConstant.isGuestMode()) {
            val list = ArrayList<Any>()
            emitter.onNext(list)
        } else {
            emitter.onError(e)
        }

        PccwLogger.e(e.toString())
    }

}
