/*
 * Builds the request body for the channel list call. The no-argument constructor fills every field
 * from CommonConstant, so a fresh instance is ready to serialize. The setters only override single
 * values beforehand, and fastjson maps each field to the JSON key named in its annotation.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class MyChannelRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "deviceId")
    private String deviceId;
    @JSONField(name = "secureCookie")
    private String secureCookie;
    /**
     * Fastjson leaves null fields out by default; WriteMapNullValue keeps the mupId key in the
     * output with a null value when CommonConstant has no id.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId;
    @JSONField(name = "genreId")
    private String genreId;

    /**
     * Values are read from CommonConstant once, when the object is built. Later changes there
     * don't reach an existing instance, so build a new request for each call.
     */
    public MyChannelRequest() {
        // callerReferenceNo takes the device type value, not a generated reference.
        this.callerReferenceNo = CommonConstant.getDeviceType();
        this.deviceId = CommonConstant.getDeviceId();
        this.secureCookie = CommonConstant.getSecureCookie();
        this.mupId = CommonConstant.getApiMupId();
        this.genreId = "all";
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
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

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getGenreId() {
        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }
}
