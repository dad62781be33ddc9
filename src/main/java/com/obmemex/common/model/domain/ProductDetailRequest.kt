/*
 * Builds the request body for a product detail lookup, which fastjson serializes under the
 * JSONField names.
 */
package com.obmemex.common.model.domain

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.fastjson.serializer.SerializerFeature
import com.obmemex.librarybase.constant.CommonConstant

class ProductDetailRequest {
    /**
     * These defaults are read from CommonConstant when each instance is created, so a later change
     * there only affects requests built afterwards.
     */
    @JSONField(name = "callerReferenceNo") var callerReferenceNo: String? = CommonConstant.getDeviceType()
    /**
     * WriteMapNullValue makes fastjson write mupID as an explicit null instead of dropping the
     * key.
     */
    @JSONField(name = "mupID", serialzeFeatures = [SerializerFeature.WriteMapNullValue]) var mupID: String? = CommonConstant.getApiMupId()
    /**
     * cookie, profileId and secureCookie all take the same getSecureCookie value, just as
     * profileDeviceId, uuid and deviceId all take getDeviceId.
     */
    @JSONField(name = "cookie") var cookie: String? = CommonConstant.getSecureCookie()
    /**
     * These stay null unless the caller sets them, and fastjson then leaves them out of the
     * output.
     */
    @JSONField(name = "productIdList") var productIdList: List<String>? =null
    @JSONField(name = "initialEpisodePid") var initialEpisodePid: String? = null
    @JSONField(name = "seriesId") var seriesId: String? = null
    @JSONField(name = "profileDeviceId") var profileDeviceId: String? = CommonConstant.getDeviceId()
    @JSONField(name = "profileId") var profileId: String? = CommonConstant.getSecureCookie()
    /**
     * Fixed non-null strings, sent in every request.
     */
    @JSONField(name = "profileType") var profileType: String = "NOW"
    @JSONField(name = "profileVersion") var profileVersion: String = "2"
    @JSONField(name = "uuid") var uuid: String? = CommonConstant.getDeviceId()
    @JSONField(name = "deviceId") var deviceId: String? = CommonConstant.getDeviceId()
    @JSONField(name = "secureCookie") var secureCookie: String? = CommonConstant.getSecureCookie()

    /**
     * Prints every field, quoting only the two non-null String ones.
     */
    override fun toString(): String {
        return "ProductDetailRequest(" +
                "callerReferenceNo=$callerReferenceNo, " +
                "mupID=$mupID, " +
                "cookie=$cookie, " +
                "productIdList=$productIdList, " +
                "initialEpisodePid=$initialEpisodePid, " +
                "seriesId=$seriesId, " +
                "profileDeviceId=$profileDeviceId, " +
                "profileId=$profileId, " +
                "profileType='$profileType', " +
                "profileVersion='$profileVersion', " +
                "uuid=$uuid, " +
                "deviceId=$deviceId, " +
                "secureCookie=$secureCookie)"
    }

}
