/*
 * Carries a request for the cash point top-up plans: each property defaults to a CommonConstant
 * value read when the instance is created, and any of them can be overridden through the
 * constructor.
 */
package com.obmemex.business_module_rental_flow.model.domain

import com.obmemex.librarybase.constant.CommonConstant

data class GetCashPointTopUpPlansRequest(
    val callerReferenceNo: String = CommonConstant.getDeviceType(),
    val deviceID: String = CommonConstant.getDeviceId(),
    val deviceIP: String = CommonConstant.getDeviceIp(),
    val token: String = CommonConstant.getSecureCookie(),
    val mupID: String = CommonConstant.getMupId(),
    val mupName: String = CommonConstant.getMupName(),
    val mupType: String = CommonConstant.getMupType(),
    val lang: String = CommonConstant.getCurrentLanguage(),
)
