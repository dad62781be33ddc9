/*
 * Response to a PIN change confirmation, with the PIN nested under result.
 */
package com.obmemex.common.model.domain

class ConfirmChangePinResponse {
    var elapsedTime: Long = 0
    var callerReferenceNo: String? = null
    var responseCode: String? = null
    var result: Result? = null
    inner class Result {
        var pin: String? = null
    }
}
