/*
 * Request body for the profile delete call, turned into JSON by fastjson under the names in the
 * JSONField annotations. Every field except mupId is filled from CommonConstant when the object is
 * built, so a caller only has to set mupId, as MupModuleDataManager.deleteProfile does.
 */
package com.obmemex.business_module_mup.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class MupDeleteRequest {

    /**
     * WriteMapNullValue keeps the key in the JSON with a null value when no id was set, instead of
     * dropping it.
     */
    @JSONField(name = "mupId",serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId;
    /**
     * Read once, at construction; a later change in CommonConstant does not reach a request that
     * already exists.
     */
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();


    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
