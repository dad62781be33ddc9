/*
 * Request body that fastjson serializes, with each field sent under the key named in its JSONField
 * annotation. Language, device type, device id and secure cookie are read from CommonConstant
 * once, when the object is built, so an instance keeps those values even if they change later. The
 * caller supplies rail count, channel, platform, screen and OTT flag through setters. Fastjson
 * skips null object fields by default, but mupId is written even when null.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class ContentWisePageRequest {
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    @JSONField(name = "device")
    private String device = "android_tv";

    /**
     * Primitive ints default to 0 and are always serialized, so an unset count or channel is sent
     * as 0.
     */
    @JSONField(name = "numOfRails")
    private int numOfRails;

    /**
     * WriteMapNullValue makes fastjson emit "mupId": null instead of dropping the key; nothing
     * here assigns it, so it is null unless setMupId is called.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId;

    @JSONField(name = "channelId")
    private int channelId;

    /**
     * Sent as true unless setPackPricing(false) is called.
     */
    @JSONField(name = "isPackPricing")
    private boolean isPackPricing = true;

    /**
     * Defaults to "prod"; setMode can replace it.
     */
    @JSONField(name = "mode")
    private String mode = "prod";

    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();

    /**
     * platform, screen and ottOnly start null and are left out of the JSON until they are set.
     */
    @JSONField(name = "platform")
    private String platform;

    @JSONField(name = "screen")
    private String screen;

    @JSONField(name = "ottOnly")
    private String ottOnly;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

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

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getNumOfRails() {
        return numOfRails;
    }

    public void setNumOfRails(int numOfRails) {
        this.numOfRails = numOfRails;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isPackPricing() {
        return isPackPricing;
    }

    public void setPackPricing(boolean packPricing) {
        isPackPricing = packPricing;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOttOnly() {
        return ottOnly;
    }

    public void setOttOnly(String ottOnly) {
        this.ottOnly = ottOnly;
    }
}
