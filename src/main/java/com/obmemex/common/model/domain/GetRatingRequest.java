/*
 * Builds the body of a rating request: four fields are filled from CommonConstant when the object
 * is constructed, and only the id value has to be set by the caller before the object is
 * serialized.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetRatingRequest {

    /**
     * callerReferenceNo defaults to whatever CommonConstant.getDeviceType() returns at
     * construction; setCallerReferenceNo replaces it for this instance only.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo =CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId=CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie= CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue writes the mupId key even when its value is null.
     */
    @JSONField(name = "mupId",serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId=CommonConstant.getApiMupId();
    /**
     * The Java field id is written under the JSON key "ids"; it has no default, so unless it is
     * set it stays null and fastjson leaves the key out by default.
     */
    @JSONField(name = "ids")
    private String id;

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

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
