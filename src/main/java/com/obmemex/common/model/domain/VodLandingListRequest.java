/*
 * Builds the JSON body of a VOD landing-list request, with session and device fields taken from
 * CommonConstant when each instance is created. The field initializers run at construction, so
 * every value from CommonConstant is fixed at that moment, and later changes there are not seen
 * unless a setter is called. The three filters start as false and filterExcludePid as a fixed id,
 * and any of them can be overwritten before serializing.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class VodLandingListRequest {

    /**
     * Seeded from CommonConstant.getDeviceType(), so the callerReferenceNo key carries that value
     * unless setCallerReferenceNo replaces it.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    /**
     * Defaults to false rather than null, so fastjson writes the key as false by default.
     */
    @JSONField(name = "filterDownloadable")
    private Boolean filterDownloadable = false;
    @JSONField(name = "filterAppPlayable")
    private Boolean filterAppPlayable = false;
    @JSONField(name = "filterIsSubscribed")
    private Boolean filterIsSubscribed = false;
    /**
     * This fixed default is sent unless replaced; setting it to null drops the key from fastjson
     * output under default settings.
     */
    @JSONField(name = "filterExcludePid")
    private String filterExcludePid = "S201608120030324";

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

    public Boolean getFilterDownloadable() {
        return filterDownloadable;
    }

    public void setFilterDownloadable(Boolean filterDownloadable) {
        this.filterDownloadable = filterDownloadable;
    }

    public Boolean getFilterAppPlayable() {
        return filterAppPlayable;
    }

    public void setFilterAppPlayable(Boolean filterAppPlayable) {
        this.filterAppPlayable = filterAppPlayable;
    }

    public Boolean getFilterIsSubscribed() {
        return filterIsSubscribed;
    }

    public void setFilterIsSubscribed(Boolean filterIsSubscribed) {
        this.filterIsSubscribed = filterIsSubscribed;
    }

    public String getFilterExcludePid() {
        return filterExcludePid;
    }

    public void setFilterExcludePid(String filterExcludePid) {
        this.filterExcludePid = filterExcludePid;
    }
}
