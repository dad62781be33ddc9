/*
 * Carries a cash point purchase call: session and device values are read from CommonConstant when
 * an instance is built, and the caller sets the balance and plan fields afterwards.
 */
package com.obmemex.business_module_rental_flow.model.domain

import com.obmemex.librarybase.constant.CommonConstant

class CashPointPurchaseRequest {
    val callerReferenceNo: String = CommonConstant.getDeviceType()
    val deviceID: String = CommonConstant.getDeviceId()
    val deviceIP: String = CommonConstant.getDeviceIp()
    val lang: String = CommonConstant.getCurrentLanguage()
    val mupID: String = CommonConstant.getMupId()
    val mupName: String = CommonConstant.getMupName()
    val mupType: String = CommonConstant.getMupType()
    val token: String = CommonConstant.getSecureCookie()
    /**
     * Each balance and plan field starts at 0 or an empty string until the caller assigns it.
     */
    var currentCashPoint: Int = 0
    var topUpPlanOfferCode: String = ""
    var topUpPlanCashPoint: String = ""
    var topUpPlanExpiryMonth: String = ""
    var topUpPresentedPrice: String = ""
    var topUpFreeOfferCode: String = ""
    var topUpFreeCashPoint: String = ""
    var topUpFreeExpiryMonth: String = ""
}
