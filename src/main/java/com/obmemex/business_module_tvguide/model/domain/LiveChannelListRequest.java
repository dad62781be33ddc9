/*
 * Request body for the live channel list, whose five String fields fastjson writes under the
 * annotated keys. Unlike ChannelGenreRequest, it fills nothing in its constructor, so every field
 * is null until its setter runs.
 */
package com.obmemex.business_module_tvguide.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveChannelListRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "appId")
    private String appId;
    @JSONField(name = "lang")
    private String lang;
    @JSONField(name = "deviceId")
    private String deviceId;
    @JSONField(name = "secureCookie")
    private String secureCookie;

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getSecureCookie() {
        return secureCookie;
    }
}
