/*
 * Request body for fetching a VOD category node. Identity and language fields are taken from
 * CommonConstant at construction, the caller sets nodeId, and three filter flags plus an excluded
 * id carry defaults that are sent unless changed.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class VodCategoryNodeRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * The language is read once when the request is built, so a language switch after that point
     * does not update this instance.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    /**
     * No default is given, so the nodeId stays null and is left out of the serialized JSON until
     * setNodeId is called.
     */
    @JSONField(name = "nodeId")
    private String nodeId;

    /**
     * The three filters are boxed Booleans that start as false, so "false" is sent by default.
     * Setting one to null removes its key from the output, because no WriteMapNullValue is set
     * here.
     */
    @JSONField(name = "filterDownloadable")
    private Boolean filterDownloadable =false;
    @JSONField(name = "filterAppPlayable")
    private Boolean filterAppPlayable = false;
    @JSONField(name = "filterIsSubscribed")
    private Boolean filterIsSubscribed = false;

    /**
     * Defaults to a fixed id string that goes with every request unless replaced. Setting it to
     * null drops the key.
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

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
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
