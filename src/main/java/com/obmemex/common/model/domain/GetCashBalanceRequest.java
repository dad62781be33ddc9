/*
 * Builds the request body for a cash-balance call. Every field is filled at construction from a
 * CommonConstant getter, so a new instance already carries the current device, token, mup and
 * language values, and the setters only override them. Each object takes a snapshot of those
 * values when it is created, and later changes in CommonConstant do not reach an instance that
 * already exists.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetCashBalanceRequest {
    /**
     * Starts as CommonConstant.getDeviceType(), so the caller reference sent is that value unless
     * it is set otherwise.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue keeps the mupID key in the JSON even when its value is null. The other
     * null fields here are left out under fastjson's default output.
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
        return this.callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceIP() {
        return this.deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMupID() {
        return this.mupID;
    }

    public void setMupID(String mupID) {
        this.mupID = mupID;
    }

    public String getMupName() {
        return this.mupName;
    }

    public void setMupName(String mupName) {
        this.mupName = mupName;
    }

    public String getMupType() {
        return this.mupType;
    }

    public void setMupType(String mupType) {
        this.mupType = mupType;
    }

    public String getLang() {
        return this.lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
