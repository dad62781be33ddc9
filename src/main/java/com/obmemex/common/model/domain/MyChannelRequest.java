/*
 * Request body for a channel query that fastjson turns into JSON. The caller reference, device id,
 * secure cookie and mupId are copied from CommonConstant whenever an instance is constructed, and
 * genreId starts as "all". Setters can replace any of these before serialisation.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * myChannelRequest
 */
public class MyChannelRequest {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    @JSONField(name = "secureCookie")
    private String secureCookie  = CommonConstant.getSecureCookie() ;
    /**
     * WriteMapNullValue makes a null mupId appear in the JSON as "mupId": null rather than being
     * omitted.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId  = CommonConstant.getApiMupId();
    /**
     * Defaults to "all"; a setter call replaces it for a single genre.
     */
    @JSONField(name = "genreId")
    private String genreId = "all";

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
