/*
 * Holds the JSON body for the auto-search call, and fastjson writes each field under its JSONField
 * name. Caller reference, language, device id and secure cookie are filled from CommonConstant
 * when the object is built, while item key, screen, platform and channel list start null and are
 * left out of the JSON unless set.
 */
package com.obmemex.business_module_search.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class AutoSearchRequest {

    /**
     * Filled from CommonConstant.getDeviceType() rather than created for each request.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * itemKey stays null until setItemKey is called, and with fastjson's default settings a null
     * field is left out of the body.
     */
    @JSONField(name = "itemKey")
    private String itemKey;
    /**
     * Field initializers run once for each new instance, so a request built before a language
     * switch keeps the old language unless setLang is called.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "screen")
    private String screen;
    @JSONField(name = "platform")
    private String platform;
    @JSONField(name = "channelList")
    private String channelList;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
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

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChannelList() {
        return channelList;
    }

    public void setChannelList(String channelList) {
        this.channelList = channelList;
    }
}
