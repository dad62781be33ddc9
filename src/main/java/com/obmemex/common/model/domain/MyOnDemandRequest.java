/*
 * Request body for an on-demand query that fastjson turns into JSON. The caller reference, device
 * id, secure cookie, mupId and language are taken from CommonConstant when the object is
 * constructed, so set them again if those values change before the request is sent. platform has
 * no default.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * myOnDemandRequest
 */
public class MyOnDemandRequest {

    /**
     * Null until setPlatform is called, and fastjson leaves null fields without WriteMapNullValue
     * out of the JSON.
     */
    @JSONField(name = "platform")
    private String platform;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * Marked WriteMapNullValue, so an absent profile id is sent as "mupId": null rather than
     * dropped.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
