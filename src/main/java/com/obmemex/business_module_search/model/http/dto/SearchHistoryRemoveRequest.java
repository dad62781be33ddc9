/*
 * A fastjson request body whose fields are written under the JSON names given in their
 * annotations. The no-argument constructor fills every field from CommonConstant, so a new
 * instance can be sent as it is. The setters only replace single values afterwards.
 */
package com.obmemex.business_module_search.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class SearchHistoryRemoveRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "deviceId")
    private String deviceId;
    @JSONField(name = "deviceIp")
    private String deviceIp;
    @JSONField(name = "secureCookie")
    private String secureCookie;
    /**
     * With WriteMapNullValue, the mupId key is still written when its value is null. Fastjson
     * leaves out the other fields when they are null.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId;
    @JSONField(name = "mupName")
    private String mupName;
    @JSONField(name = "mupType")
    private String mupType;
    @JSONField(name = "platform")
    private String platform;

    /**
     * Each value is copied from CommonConstant once, when the object is built. A later change to
     * CommonConstant does not reach an instance that already exists, so build the request just
     * before sending it, or call the setters.
     */
    public SearchHistoryRemoveRequest() {
        callerReferenceNo = CommonConstant.getDeviceType();
        deviceId = CommonConstant.getDeviceId();
        deviceIp = CommonConstant.getDeviceId();
        secureCookie = CommonConstant.getSecureCookie();
        mupId = CommonConstant.getApiMupId();
        mupName = CommonConstant.getMupName();
        mupType = CommonConstant.getMupType();
        platform = CommonConstant.getNowtvPlatform();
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

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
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

    public String getMupName() {
        return mupName;
    }

    public void setMupName(String mupName) {
        this.mupName = mupName;
    }

    public String getMupType() {
        return mupType;
    }

    public void setMupType(String mupType) {
        this.mupType = mupType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
