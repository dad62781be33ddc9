/*
 * Shared response fields; they default to zero and empty strings.
 */
package com.obmemex.common.model.domain

open class BaseResponse {
    var elapsedTime: Long = 0
    var responseCode: String = ""
    var callerReferenceNo: String = ""
    var serverReferenceNo: String = ""
}
