package com.obmemex.common.model.domain

/**
 * Verify Pin Code Response
 */
class VerifyPinCodeResponse {
    /**
     * Each field starts null and stays null when the payload omits it.
     */
    var callerReferenceNo: String? = null
    var elapsedTime: Long? = null
    var responseCode: String? = null
    var result: Result? = null

    /**
     * The reset log id that the confirm-new-pin call sends back.
     */
    class Result {
        var pinResetLogId: String? = null
    }
}
