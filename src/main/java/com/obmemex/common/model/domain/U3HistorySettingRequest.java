/*
 * Request body that carries only the caller and session identity fields, all prefilled from
 * CommonConstant when the object is built. None of them is required to be set after construction.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class U3HistorySettingRequest {
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name= "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * Because of WriteMapNullValue, a null mupId is still sent as an explicit null, while the
     * other null fields are omitted.
     */
    @JSONField(name="mupId",serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    /**
     * Filled from the device type, as in the other requests in this package.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo= CommonConstant.getDeviceType();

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

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }
}
