/*
 * Request body carrying a secure cookie, a caller reference number and a device ID, each prefilled
 * from CommonConstant when the object is built; fastjson writes each field under the key named in
 * its @JSONField.
 */
package com.obmemex.common.model.domain.mup;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class MupListRequest {

    /**
     * The defaults are read once per instance in field initializers, so a request built earlier
     * keeps the old values if CommonConstant changes later, unless a setter replaces them.
     */
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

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
