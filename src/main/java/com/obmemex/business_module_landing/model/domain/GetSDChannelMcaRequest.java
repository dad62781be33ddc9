/*
 * Request body for fastjson with the same seven keys and CommonConstant defaults as
 * GetNetflixKeyRequest: caller reference, device id and IP, token, and the three mup values. All
 * are captured when the object is constructed, so a new instance must be built after those values
 * change. Setters override single fields.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetSDChannelMcaRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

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

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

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
}
