/*
 * Request for a channel's pack pricing plans, where fields other than channelId take
 * CommonConstant values read at construction, so they do not follow later session changes.
 */
package com.obmemex.business_module_pack_page_detail.model.domain

import com.obmemex.librarybase.constant.CommonConstant

data class GetPackPricingSubscriptionPlanRequest(
    val callerReferenceNo: String = CommonConstant.getDeviceType(),
    val deviceID :String = CommonConstant.getDeviceId(),
    val deviceIP :String = CommonConstant.getDeviceIp(),
    val token :String = CommonConstant.getSecureCookie(),
    val mupID :String = CommonConstant.getApiMupId(),
    val mupName :String = CommonConstant.getMupName(),
    val mupType :String = CommonConstant.getMupType(),
    val lang :String = CommonConstant.getCurrentLanguage(),
    var channelId : String = ""
)
