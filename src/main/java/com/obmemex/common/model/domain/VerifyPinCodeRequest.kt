/*
 * Builds a PIN code verification request: the caller sets docId, docType and phone, while every
 * other field takes its starting value from CommonConstant.
 */
package com.obmemex.common.model.domain

import com.obmemex.librarybase.constant.CommonConstant

/**
 * Verify Pin Code Request
 */
class VerifyPinCodeRequest {
    var docId: String? = null
    var docType: String? = null
    var phone: String? = null

    /**
     * These initializers run once per construction, so a request keeps the CommonConstant values
     * read at that moment.
     */
    var callerReferenceNo: String? = CommonConstant.getDeviceType()
    var deviceID: String? = CommonConstant.getDeviceId()
    var deviceIP: String? = CommonConstant.getDeviceIp()
    var lang: String? = CommonConstant.getCurrentLanguage()
    var mupID: String? = CommonConstant.getApiMupId()
    var mupName: String? = CommonConstant.getMupName()
    var mupType: String? = CommonConstant.getMupType()
    var token: String? = CommonConstant.getSecureCookie()
}
