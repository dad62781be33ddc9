/*
 * Builds the body of a caption request for a list of items: six fields are prefilled from
 * CommonConstant when the object is constructed, and the caller supplies data, catId and platform.
 * Each GetU3ItemCaptionData in data is serialized with its own itemId and itemType keys, so the
 * list is written as an array of objects under "data".
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class GetU3ItemCaptionRequest {

    @JSONField(name = "lang")
    private String lang=CommonConstant.getCurrentLanguage();
    /**
     * The Java field is named fas but is written under the JSON key "fsa", and its accessors are
     * getFas and setFas.
     */
    @JSONField(name="fsa")
    private String fas=CommonConstant.getFSA();
    @JSONField(name="secureCookie")
    private String secureCookie=CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue makes mupId appear even when it is null, while catId, platform and data
     * are left out when null under fastjson's default settings.
     */
    @JSONField(name = "mupId",serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId=CommonConstant.getApiMupId();
    @JSONField(name="callerReferenceNo")
    private String callerReferenceNo=CommonConstant.getDeviceType();
    /**
     * data has no default, so it stays null until setData is called; an empty list is written as
     * an empty JSON array.
     */
    @JSONField(name="data")
    private List<GetU3ItemCaptionData> data;
    @JSONField(name="catId")
    private String catId;
    /**
     * deviceId is captured from CommonConstant once at construction, like the other prefilled
     * fields, so a later change there does not reach an existing instance.
     */
    @JSONField(name="deviceId")
    private String deviceId=CommonConstant.getDeviceId();
    @JSONField(name="platform")
    private String platform;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getFas() {
        return fas;
    }

    public void setFas(String fas) {
        this.fas = fas;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public List<GetU3ItemCaptionData> getData() {
        return data;
    }

    public void setData(List<GetU3ItemCaptionData> data) {
        this.data = data;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
