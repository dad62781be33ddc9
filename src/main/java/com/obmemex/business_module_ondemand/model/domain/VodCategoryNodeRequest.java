/*
 * Builds the request body for fetching one category node, serialized through fastjson under the
 * keys given in @JSONField. Language, device type, device id and secure cookie are filled from
 * CommonConstant when the object is constructed, so the caller only sets nodeId and any optional
 * filters.
 */
package com.obmemex.business_module_ondemand.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class VodCategoryNodeRequest {

    /**
     * These initializers run once per instance, so a request built before the language or cookie
     * changes keeps the old values unless a fresh instance is built or the setters overwrite them.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    /**
     * The caller reference is seeded from getDeviceType, so every request from the same device
     * carries the same value rather than a per-call number.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "nodeId")
    private String nodeId;
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * The filters are boxed and start null, so a request states no preference unless one is set;
     * under fastjson's default settings null fields are left out of the JSON rather than sent as
     * false.
     */
    @JSONField(name = "filterDownloadable")
    private Boolean filterDownloadable;

    @JSONField(name = "filterAppPlayable")
    private Boolean filterAppPlayable;

    @JSONField(name = "filterIsSubscribed")
    private Boolean filterIsSubscribed;

    /**
     * Held as one String; nothing here splits, joins or checks its content.
     */
    @JSONField(name = "filterExcludePid")
    private String filterExcludePid;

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

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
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
