/*
 * Request body for fastjson that combines identity values, read from CommonConstant when the
 * object is built, with programme details the caller sets: epgID, epgEngName, epgChiName and a
 * time-shift flag. The identity fields use the capitalised deviceID and mupID keys. Unset
 * programme fields are null and fastjson omits them, so only the values the caller sets reach the
 * server.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetNpvrUrlRequest {
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();

    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();

    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();

    @JSONField(name = "mupID", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupID = CommonConstant.getApiMupId();

    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();

    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();

    @JSONField(name = "epgID")
    private String epgID;

    @JSONField(name = "epgEngName")
    private String epgEngName;

    @JSONField(name = "epgChiName")
    private String epgChiName;

    @JSONField(name = "isTimeShift")
    private Boolean isTimeShift = false;

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMupID() {
        return mupID;
    }

    public void setMupID(String mupID) {
        this.mupID = mupID;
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

    public String getEpgID() {
        return epgID;
    }

    public void setEpgID(String epgID) {
        this.epgID = epgID;
    }

    public String getEpgEngName() {
        return epgEngName;
    }

    public void setEpgEngName(String epgEngName) {
        this.epgEngName = epgEngName;
    }

    public String getEpgChiName() {
        return epgChiName;
    }

    public void setEpgChiName(String epgChiName) {
        this.epgChiName = epgChiName;
    }

    public Boolean getIsTimeShift() {
        return isTimeShift;
    }

    public void setIsTimeShift(Boolean timeShift) {
        isTimeShift = timeShift;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }
}
