/*
 * Request body for fastjson that asks for home menu rails. mupId, caller reference, language,
 * device id and secure cookie are read from CommonConstant at construction and have getters but no
 * setters, so they change only when a new object is built; device is fixed to "android_tv". The
 * caller sets mode, screen, rail ids, platform and ottOnly, each null and omitted until set, while
 * mupId is written even when null.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class HomeMenuRailRequest {

    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    @JSONField(name = "device")
    private String device = "android_tv";

    /**
     * This is a String, so a RailRequestMode constant must be converted, for example
     * RailRequestMode.review.name() gives "review"; if left null, it is not sent.
     */
    @JSONField(name = "mode")
    private String mode;

    @JSONField(name = "screen")
    private String screen;


    @JSONField(name = "railIds")
    private List<String> railIds;

    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();

    @JSONField(name = "platform")
    private String platform;

    @JSONField(name = "ottOnly")
    private String ottOnly;

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getScreen() {
        return screen;
    }

    public String getMode() {
        return mode;
    }

    public List<String> getRailIds() {
        return railIds;
    }

    public String getMupId() {
        return mupId;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public String getLang() {
        return lang;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDevice() {
        return device;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRailIds(List<String> railIds) {
        this.railIds = railIds;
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

    /**
     * Lowercase constants, so name() yields "prod" or "review".
     */
    public enum RailRequestMode {
        prod, review
    }
}
