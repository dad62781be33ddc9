/*
 * Builds the body of a landing-list request, and fastjson serializes it with each field under the
 * JSON key named in its JSONField annotation. The constructor fills the caller reference,
 * language, device id and secure cookie from CommonConstant, so those four values are the ones
 * current when the object is created. The four filter flags start as false, and callers set them
 * through the setters before sending.
 */
package com.obmemex.business_module_ondemand.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class VodLandingListRequest {
    /**
     * Each annotation names the JSON key explicitly and here it matches the field name; renaming
     * the Java field keeps the same key on the wire as long as the annotation stays.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "lang")
    private String lang;
    @com.alibaba.fastjson.annotation.JSONField(name = "deviceId")
    private String deviceId;
    @com.alibaba.fastjson.annotation.JSONField(name = "secureCookie")
    private String secureCookie;
    /**
     * Primitive boolean, so it starts false and has no null state that could mark a filter as
     * unset.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "filterDownloadable")
    private boolean filterDownloadable;
    @com.alibaba.fastjson.annotation.JSONField(name = "filterAppPlayable")
    private boolean filterAppPlayable;
    @com.alibaba.fastjson.annotation.JSONField(name = "filterIsSubscribed")
    private boolean filterIsSubscribed;
    @com.alibaba.fastjson.annotation.JSONField(name = "filterExcludePid")
    private boolean filterExcludePid;

    public VodLandingListRequest() {
        // These values are copied once, at construction, so a later language or cookie change is
        // not seen by an instance that already exists. callerReferenceNo is filled from the device
        // type getter.
        this.callerReferenceNo= CommonConstant.getDeviceType();
        this.lang=CommonConstant.getCurrentLanguage();
        this.deviceId=CommonConstant.getDeviceId();
        this.secureCookie=CommonConstant.getSecureCookie();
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    /**
     * Replaces the cookie captured by the constructor; use it when the request must carry a value
     * other than the one current at creation.
     */
    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public boolean isFilterDownloadable() {
        return filterDownloadable;
    }

    public void setFilterDownloadable(boolean filterDownloadable) {
        this.filterDownloadable = filterDownloadable;
    }

    public boolean isFilterAppPlayable() {
        return filterAppPlayable;
    }

    public void setFilterAppPlayable(boolean filterAppPlayable) {
        this.filterAppPlayable = filterAppPlayable;
    }

    public boolean isFilterIsSubscribed() {
        return filterIsSubscribed;
    }

    public void setFilterIsSubscribed(boolean filterIsSubscribed) {
        this.filterIsSubscribed = filterIsSubscribed;
    }

    public boolean isFilterExcludePid() {
        return filterExcludePid;
    }

    /**
     * All four filter setters only store the flag; they are applied when fastjson serializes the
     * request.
     */
    public void setFilterExcludePid(boolean filterExcludePid) {
        this.filterExcludePid = filterExcludePid;
    }
}
