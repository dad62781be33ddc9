/*
 * Carries the body of a token activation call, which fastjson writes under the key names given;
 * every field defaults to false or an empty string, never null.
 */
package com.obmemex.common.model.domain

import com.alibaba.fastjson.annotation.JSONField

class TokenActivationRequest {
    @JSONField(name = "isManualPin")
    var isManualPin: Boolean = false
    @JSONField(name = "callerReferenceNo")
    var callerReferenceNo: String = ""
    /**
     * Written under the JSON key IP, not deviceIP.
     */
    @JSONField(name = "IP")
    var deviceIP: String = ""
    @JSONField(name = "stbID")
    var stbID: String = ""
    @JSONField(name = "activationKey")
    var activationKey: String = ""
    @JSONField(name = "lastToken")
    var lastToken: String = ""
}
