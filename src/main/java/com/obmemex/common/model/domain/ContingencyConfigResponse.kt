/*
 * Contingency mode settings with zh and en messages, button labels and TV messages.
 */
package com.obmemex.common.model.domain

import com.alibaba.fastjson.annotation.JSONField

class ContingencyConfigResponse {
    var mode: String? = null
    var msg_zh: String = ""
    var msg_en: String = ""
    var btn_en: List<String>? = null
    var btn_zh: List<String>? = null
    var msg_tv_zh: String = ""
    var msg_tv_en: String = ""
    /**
     * Maps the JSON key "3" onto url3.
     */
    @JSONField(name = "3")
    var url3: String = ""
}
