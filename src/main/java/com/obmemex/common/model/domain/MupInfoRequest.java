/*
 * Request body that fastjson turns into JSON, carrying a profile id plus the secure cookie, caller
 * reference and device id. The last three are copied from CommonConstant each time an instance is
 * created.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * MupInfoRequest
 */
public class MupInfoRequest {

    /**
     * Has no default. With WriteMapNullValue, an unset mupId is still sent as "mupId": null rather
     * than being left out.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId;

    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
