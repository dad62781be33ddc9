package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * Builds a request body naming a platform and a list of program ids, plus device id, language,
 * secure cookie, caller reference and mup id. These last five come from CommonConstant when the
 * object is constructed. The caller must supply platform and programIdList through their setters.
 * Otherwise they stay null and fastjson leaves them out of the JSON.
 */
public class GetNpvrSeriesRequest {

    @JSONField(name = "platform")
    private String platform;

    /**
     * The list is stored as given, so changing it after the call to setProgramIdList also changes
     * what is serialised.
     */
    @JSONField(name = "programIdList")
    private List<String> programIdList;


    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();

    /**
     * Filled from the device type, the same way as in GetNewDollarsRequest.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    /**
     * The key here is mupId, while GetNewDollarsRequest sends mupID. WriteMapNullValue keeps the
     * key in the JSON as null when no id is available.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();


    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }


    public List<String> getProgramIdList() {
        return programIdList;
    }

    public void setProgramIdList(List<String> programIdList) {
        this.programIdList = programIdList;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
