/*
 * Request body for fetching the watch history list. Every field except platform has a default.
 * Session values and the current language are read from CommonConstant at construction, and paging
 * and filter values are fixed literals. So a new instance serializes with every key except
 * platform, which fastjson omits until setPlatform gives it a non-null value.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * 获取观看记录请求体
 */
public class WatchListRequest {
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * No default, so the platform key is absent from the JSON unless it is set.
     */
    @JSONField(name = "platform")
    private String platform;
    /**
     * Defaults to 300. Because the field is a boxed Integer, setRow(null) removes the key instead
     * of sending 0.
     */
    @JSONField(name = "row")
    private Integer row = 300;
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie() ;
    /**
     * The language is captured once, when the request is constructed, so an instance built before
     * a language switch still sends the old value.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    /**
     * sorting, section and session are sent as their literal defaults ("addTime", "all", "all")
     * unless replaced through their setters.
     */
    @JSONField(name = "sorting")
    private String sorting = "addTime";
    @JSONField(name = "section")
    private String section = "all";
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType() ;
    /**
     * WriteMapNullValue keeps "mupId": null in the output instead of dropping the key.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "session")
    private String session = "all";

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
