/*
 * Builds the request body for fetching one series' detail. It carries the same
 * CommonConstant-backed identity fields as MyCurrentPlaylistRequest, captured when the object is
 * constructed, plus a seriesId supplied through setSeriesId. Unlike that class, lang takes
 * CommonConstant.getCurrentLanguage() unchanged rather than a fixed literal. mupID again carries
 * WriteMapNullValue, so fastjson writes it even when null.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * @className: MyCurrentPlaylistSeriesDetailRequest
 * @packageName: com.obmemex.nowtv.business_module_program_detail.model.domain
 * @description: 影集详细
 */
public class MyCurrentPlaylistSeriesDetailRequest {
    /**
     * 参考号
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * 设备编号
     */
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    /**
     * 设备Ip
     */
    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    /**
     * 令牌
     */
    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();
    /**
     * 用户id
     */
    @JSONField(name = "mupID", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupID = CommonConstant.getApiMupId();
    /**
     * 名称
     */
    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();
    /**
     * 用户类型
     */
    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();
    /**
     * 语言
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

    /**
     * Starts as an empty string rather than null, so fastjson still writes the seriesId key when
     * setSeriesId is never called. Setting it to null drops the key, because only mupID keeps null
     * values.
     */
    @JSONField(name = "seriesId")
    private String seriesId = "";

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

    /**
     * Overrides the value captured from CommonConstant at construction. No language-code mapping
     * happens here, unlike the language field of MyCurrentPlaylistRequest.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSeriesId() {
        return seriesId;
    }

    /**
     * Stores the value as given, with no trimming or validation.
     */
    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

}
