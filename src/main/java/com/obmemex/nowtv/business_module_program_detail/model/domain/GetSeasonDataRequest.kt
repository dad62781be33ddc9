/*
 * Request body for season data: device type, device id, secure cookie and language come from
 * CommonConstant at construction, while callers set brandId and platform.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain

import com.obmemex.librarybase.constant.CommonConstant

data class GetSeasonDataRequest(
    val callerReferenceNo: String = CommonConstant.getDeviceType(),
    val deviceId: String = CommonConstant.getDeviceId(),
    val secureCookie: String = CommonConstant.getSecureCookie(),
    val lang: String = CommonConstant.getCurrentLanguage(),
    var brandId: String = "",
    var platform: String? = ""
)
