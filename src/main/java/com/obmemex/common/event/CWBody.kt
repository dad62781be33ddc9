/*
 * Base payload for user events, with session and track identifiers that callers set.
 */
package com.obmemex.common.event

import com.obmemex.librarybase.constant.CommonConstant

open class CWBody {
    var sessionId: String? = null
    var trackId: String? = null

    /**
     * These are read once per instance, at construction.
     */
    val callerReferenceNo = CommonConstant.getDeviceType()
    val deviceId = CommonConstant.getDeviceId()
    val secureCookie = CommonConstant.getSecureCookie()// 凭证
    val mupId = CommonConstant.getApiMupId()

}
