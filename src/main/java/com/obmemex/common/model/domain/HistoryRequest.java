/*
 * Request body for a history lookup, meant to be turned into JSON by fastjson. Field initialisers
 * run on every construction, so the secure cookie, device id, caller reference, mupId and language
 * are copied from CommonConstant at that moment and do not follow later changes. type starts as
 * "all" and row as 300. platform has no default and stays null until set.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class HistoryRequest {

    @JSONField(name = "platform")
    private String platform;
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * WriteMapNullValue makes fastjson write "mupId": null when the value is null, instead of
     * leaving the key out as it does for the other null fields here.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId  = CommonConstant.getApiMupId() ;
    @JSONField(name = "lang")
    private String lang  = CommonConstant.getCurrentLanguage() ;
    @JSONField(name = "type")
    private String type = "all";
    /**
     * Boxed Integer: setting it to null makes fastjson drop the "row" key instead of sending 300.
     */
    @JSONField(name = "row")
    private Integer row = 300;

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

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
