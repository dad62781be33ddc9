/*
 * Receives a token activation reply through fastjson; every field starts as an empty string and is
 * non-null, and elapsedTime is text here rather than a number.
 */
package com.obmemex.common.model.domain

import com.alibaba.fastjson.annotation.JSONField

class TokenActivationResponse {
    @JSONField(name = "callerReferenceNo")
    var callerReferenceNo: String = ""
    @JSONField(name = "serverReferenceNo")
    var serverReferenceNo: String = ""
    @JSONField(name = "elapsedTime")
    var elapsedTime: String = ""
    @JSONField(name = "responseCode")
    var responseCode: String = ""
    @JSONField(name = "token")
    var token: String = ""
    @JSONField(name = "activationSid")
    var activationSid: String = ""
    @JSONField(name = "fsa")
    var fsa: String = ""
}
