/*
 * Builds the request body for switching the U3 history setting, which fastjson serializes. Device
 * id, secure cookie, caller reference and mup id are captured from CommonConstant when the object
 * is constructed, and only status is left to the caller.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class SetU3HistorySettingRequest {


    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    /**
     * Primitive boolean, so it stays false unless setStatus(true) is called and is always included
     * in the JSON.
     */
    @JSONField(name = "status")
    private boolean status;
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * WriteMapNullValue writes mupId as null, instead of dropping the key, when getApiMupId()
     * returned null.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();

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

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
