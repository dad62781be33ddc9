/*
 * Response whose result holds the target message setting, and stays null until assigned.
 */
package com.obmemex.business_module_setting.model.domain

import com.obmemex.common.model.domain.BaseResponse

class TargetMessageSettingResponse : BaseResponse() {
    var result: TargetMessageResult? = null
}
