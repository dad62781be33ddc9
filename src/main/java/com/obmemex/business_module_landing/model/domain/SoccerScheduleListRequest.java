/*
 * Holds the JSON body shared by the sport schedule list call and the sports tab list call. Unlike
 * the detail request it has no railId or days, only session and device fields, each read from
 * CommonConstant when the object is constructed. Callers send it without changes, so its content
 * is whatever CommonConstant returned at that moment.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * 足球賽程列表請求模型
 *
 */
public class SoccerScheduleListRequest {

    /**
     * Read once at construction, so a later language change reaches the server only through a new
     * instance; the data manager makes a new one on each call.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();


    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();   //呼叫者參考号碼

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();        //設備标識

    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();    //安全Cookie

    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();             //固定服務位址（手機號碼）

    @JSONField(name = "version")
    private String version = CommonConstant.getVersion(); // 版本號

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Also set at construction; setPlatform can replace it before the body is sent.
     */
    @JSONField(name = "platform")
    private String platform = CommonConstant.getPlatform();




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

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
    }



    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
