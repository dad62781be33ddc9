/*
 * Request body for fastjson holding device and mup identity, with each field read from
 * CommonConstant when the object is built. A new instance reflects the current values, while an
 * existing one does not change. Every key follows fastjson's default rules except mupID, which is
 * emitted even when null.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetNetflixKeyRequest {

    /**
     * Keys here use a capital ID, "deviceID" and "mupID", unlike the "deviceId" and "mupId" keys
     * of other requests in this package.
     */
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();

    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();

    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();

    @JSONField(name = "mupID", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupID = CommonConstant.getApiMupId();

    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();

    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMupID() {
        return mupID;
    }

    public void setMupID(String mupID) {
        this.mupID = mupID;
    }

    public String getMupName() {
        return mupName;
    }

    public void setMupName(String mupName) {
        this.mupName = mupName;
    }

    public String getMupType() {
        return mupType;
    }

    public void setMupType(String mupType) {
        this.mupType = mupType;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }
}
