/*
 * Builds the request body for fetching VOD library info, which fastjson serializes under the
 * annotated key names. Every field is filled from CommonConstant when the object is constructed,
 * so a new instance carries the device, token, mup and language values current at that moment.
 * Build it right before sending, or overwrite fields through the setters, if those values may have
 * changed.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetVodLibraryInfoRequest {


    /**
     * Filled from getDeviceType(), so the server receives the device type under the
     * callerReferenceNo key.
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
     * WriteMapNullValue makes fastjson emit "mupID": null when getApiMupId() returned null. The
     * other null fields in this class have no such setting, so their keys are dropped when null.
     */
    @JSONField(name = "mupID", serialzeFeatures = SerializerFeature.WriteMapNullValue)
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
