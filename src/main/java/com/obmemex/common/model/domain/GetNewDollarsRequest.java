/*
 * Builds the request body for a call and fills every field from CommonConstant at construction
 * time: the device id, IP and type, the secure cookie as token, the mup id, name and type, and the
 * current language. Each new instance therefore captures the values current when it is created.
 * Later changes need a fresh instance or a setter call.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetNewDollarsRequest {

    /**
     * callerReferenceNo is filled from the device type, not from a generated reference.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();

    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();

    /**
     * Sent under the key token but taken from the secure cookie, so an expired cookie at
     * construction time ends up in the request.
     */
    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();


    /**
     * WriteMapNullValue makes fastjson write mupID as null instead of dropping it. Other null
     * fields here are left out of the JSON by fastjson's default.
     */
    @JSONField(name = "mupID", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupID = CommonConstant.getApiMupId();


    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();

    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();

    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
