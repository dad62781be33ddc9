/*
 * Request body that fastjson turns into JSON to remove one channel record. The field initializers
 * read the secureCookie, deviceId, callerReferenceNo and mupId defaults from CommonConstant once,
 * when the object is built. An instance therefore keeps those values even if CommonConstant
 * changes later, and the caller normally sets only id.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * 移除频道记录
 */
public class RemoveChannelHistoryRequest {
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie() ;
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType() ;
    /**
     * WriteMapNullValue makes fastjson write "mupId": null when the value is null, where other
     * null fields are left out of the JSON.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    /**
     * No default, so unless setId is called the id key is missing from the output.
     */
    @JSONField(name = "id")
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
