package com.obmemex.common.model.domain.inbox

import com.alibaba.fastjson.annotation.JSONField
import com.obmemex.common.model.domain.BaseRequest

/**
 * InboxListRequest
 * request model for Get Inbox Message List API
 */
class InboxListRequest : BaseRequest() {
    // page No of message list, default start from 1
    @JSONField(name = "pageNo")
    var pageNo: Int = 1

    // default number of messages in a page
    @JSONField(name = "nosMsgInPage")
    var nosMsgInPage: Int = 1000
}
