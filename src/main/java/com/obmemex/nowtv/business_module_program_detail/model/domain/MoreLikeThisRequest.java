/*
 * Request body, serialized by fastjson under its @JSONField names, that identifies one item by
 * itemId and itemType. It also carries caller, language, device and session values read from
 * CommonConstant when the instance is created. itemId and itemType start as empty strings, so they
 * are sent as empty text rather than dropped. platform has no default and is left out while null,
 * whereas mupId is written even when null.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class  MoreLikeThisRequest {
    @JSONField (name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField (name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField (name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField (name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "platform")
    private String platform;
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();

    @JSONField(name = "itemId")
    private String itemId = "";
    @JSONField(name = "itemType")
    private String itemType = "";
    /**
     * A primitive boolean that starts as true, so the request is sent with isAdult true unless
     * setAdult(false) is called; it can never be null.
     */
    @JSONField(name = "isAdult")
    private boolean isAdult = true;

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public String getLang() {
        return lang;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


}
