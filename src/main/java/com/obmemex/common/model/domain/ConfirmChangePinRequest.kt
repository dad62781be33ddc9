/*
 * Request body for confirming a PIN change; it repeats BaseRequest's CommonConstant fields as
 * nullable vars rather than extending it, and adds pinResetLogId.
 */
package com.obmemex.common.model.domain

import com.obmemex.librarybase.constant.CommonConstant

class ConfirmChangePinRequest {
    /**
     * Stays null unless the caller assigns it.
     */
    var pinResetLogId: String? = null
    var callerReferenceNo: String? = CommonConstant.getDeviceType()
    var deviceID: String? = CommonConstant.getDeviceId()
    var deviceIP: String? = CommonConstant.getDeviceIp()
    var lang: String? = CommonConstant.getCurrentLanguage()
    var mupID: String? = CommonConstant.getApiMupId()
    var mupName: String? = CommonConstant.getMupName()
    var mupType: String? = CommonConstant.getMupType()
    var token: String? = CommonConstant.getSecureCookie()
}
