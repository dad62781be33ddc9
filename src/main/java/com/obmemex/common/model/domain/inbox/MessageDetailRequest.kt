package com.obmemex.common.model.domain.inbox

import com.alibaba.fastjson.annotation.JSONField
import com.obmemex.common.model.domain.BaseRequest

/**
 * MessageDetailRequest
 * request model for API Get message detail
 */
class MessageDetailRequest : BaseRequest() {
    // unique message id
    @JSONField(name = "messageID")
    var messageID: String = ""
}
