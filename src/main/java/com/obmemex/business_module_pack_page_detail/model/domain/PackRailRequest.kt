/*
 * Request for a pack rail, where device, session, mup and language values are read from
 * CommonConstant once at creation, while the five nullable ids start null for callers to fill.
 */
package com.obmemex.business_module_pack_page_detail.model.domain

import com.obmemex.librarybase.constant.CommonConstant

class PackRailRequest {

    val deviceId = CommonConstant.getDeviceId()
    val deviceIp = CommonConstant.getDeviceIp()
    val secureCookie = CommonConstant.getSecureCookie()
    val mupId = CommonConstant.getApiMupId()
    val mupName = CommonConstant.getMupName()
    val mupType = CommonConstant.getMupType()
    val lang = CommonConstant.getCurrentLanguage()

    var channelId: String? = null
    var libraryId: String? = null
    var dataId: String? = null
    var railId: String? = null
    var packCode: String? = null
}
