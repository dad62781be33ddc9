/*
 * Sends user events to the catalog endpoint through CWEventApis, passing the current user agent
 * with each event's body. sendEvent fires and forgets on the IO dispatcher. upload returns a cold
 * flow that makes the request only when it is collected.
 */
package com.obmemex.common.event

import com.obmemex.common.model.http.CWEventApis
import com.obmemex.common.util.ApiUrlBase
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class CWUserEventManager @Inject constructor(
    var cwApi: CWEventApis,
    var apiUrlBase: ApiUrlBase,
){

    fun sendEvent(event: CWEvent) {
        // GlobalScope ties the job to no lifecycle. Exceptions are caught, logged and dropped, so
        // callers never see failures.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = uploadEvent(event)
                PccwLogger.d(TAG, "result_$result")
            }catch (e: Exception) {
                e.printStackTrace()
                PccwLogger.d(TAG, "error_${e.message}")
            }
        }
    }

    /**
     * Errors propagate to the collector rather than being caught here.
     */
    suspend fun upload(event: CWEvent) : Flow<String?> {
        return flow {
            val result = uploadEvent(event)
            emit(result)
        }
    }

    private suspend fun uploadEvent(event: CWEvent): String? {
        val body = event.body
        PccwLogger.d(TAG, "body_$body")
        return cwApi.clickEvent(apiUrlBase.catalogUrl, CommonConstant.getUserAgent(),body)
    }

    companion object {
        private const val TAG = "CWUserEventManager"
    }
}
