package com.obmemex.nowtv.restapi.response

import com.alibaba.fastjson.annotation.JSONField

/**
 * Basic API response class, data type `T` represents an object
 * which defined in application
 **/
open class ApiResp<T> {

    /**
     * The JSON key "result" fills data; if it is absent, data stays null.
     */
    @JSONField(name = "result")
    var data: T? = null

    var elapsedTime: Long = 0

    var callerReferenceNo: String = ""

    /**
     * Success is decided by comparing this to "SUCCESS".
     */
    var responseCode: String = ""

    var serverReferenceNo: String = ""

    var uiErrorMessage: String = ""
}
