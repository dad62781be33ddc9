/*
 * Carries a cash point balance query with no inputs of its own: each property defaults to a
 * CommonConstant value read at construction, so a new instance picks up the current session and
 * language.
 */
package com.obmemex.business_module_rental_flow.model.domain

import com.obmemex.librarybase.constant.CommonConstant

data class GetCashPointBalanceRequest(
    val callerReferenceNo: String = CommonConstant.getDeviceType(),
    val deviceID: String = CommonConstant.getDeviceId(),
    val deviceIP: String = CommonConstant.getDeviceIp(),
    val token: String = CommonConstant.getSecureCookie(),
    val mupID: String = CommonConstant.getMupId(),
    val mupName: String = CommonConstant.getMupName(),
    val mupType: String = CommonConstant.getMupType(),
    val lang: String = CommonConstant.getCurrentLanguage(),
)
