/*
 * Request body for a lookup by series ids: the constructor pre-fills caller reference, language,
 * device id and secure cookie from CommonConstant, and the caller adds seriesIdList before
 * fastjson serialises it under the annotated keys.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class VodSeriesDetailRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "lang")
    private String lang;
    @JSONField(name = "deviceId")
    private String deviceId;
    @JSONField(name = "secureCookie")
    private String secureCookie;

    /**
     * Null until setSeriesIdList is called; the constructor does not create an empty list.
     */
    @JSONField(name = "seriesIdList")
    private List<String> seriesIdList;

    /**
     * Takes a snapshot of the four CommonConstant values at construction, so a request built
     * before a login or language change keeps the old values; callerReferenceNo is filled from
     * getDeviceType().
     */
    public VodSeriesDetailRequest() {
        this.callerReferenceNo = CommonConstant.getDeviceType();
        this.lang = CommonConstant.getCurrentLanguage();
        this.deviceId = CommonConstant.getDeviceId();
        this.secureCookie = CommonConstant.getSecureCookie();
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<String> getSeriesIdList() {
        return seriesIdList;
    }

    public void setSeriesIdList(List<String> seriesIdList) {
        this.seriesIdList = seriesIdList;
    }
}
