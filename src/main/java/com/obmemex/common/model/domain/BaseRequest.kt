/*
 * Base request body whose fields are read from CommonConstant once, when each instance is built,
 * and never change after.
 */
package com.obmemex.common.model.domain

import com.obmemex.librarybase.constant.CommonConstant

open class BaseRequest {
    /**
     * callerReferenceNo takes the device type, not a generated reference.
     */
    val callerReferenceNo: String = CommonConstant.getDeviceType()
    val deviceID: String = CommonConstant.getDeviceId()
    val deviceIP: String = CommonConstant.getDeviceIp()
    val lang: String = CommonConstant.getCurrentLanguage()
    val mupID: String = CommonConstant.getApiMupId()
    val mupName: String = CommonConstant.getMupName()
    val mupType: String = CommonConstant.getMupType()
    val token: String = CommonConstant.getSecureCookie()
}
