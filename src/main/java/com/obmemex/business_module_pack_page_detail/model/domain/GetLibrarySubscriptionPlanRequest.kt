/*
 * Request for a library's subscription plans, where every field except libraryId defaults to a
 * CommonConstant value read when the instance is constructed.
 */
package com.obmemex.business_module_pack_page_detail.model.domain

import com.obmemex.librarybase.constant.CommonConstant

data class GetLibrarySubscriptionPlanRequest(
    val callerReferenceNo: String = CommonConstant.getDeviceType(),
    val deviceID :String = CommonConstant.getDeviceId(),
    val deviceIP :String = CommonConstant.getDeviceIp(),
    val token :String = CommonConstant.getSecureCookie(),
    val mupID :String = CommonConstant.getApiMupId(),
    val mupName :String = CommonConstant.getMupName(),
    val mupType :String = CommonConstant.getMupType(),
    val lang :String = CommonConstant.getCurrentLanguage(),
    var libraryId : String = ""
)
