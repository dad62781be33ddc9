/*
 * Builds the request body for registering adult-content access, which fastjson serializes. The
 * caller supplies idNumber and agreeTerm, which start null. Every other field is captured from
 * CommonConstant when the object is constructed, so the device, token, mup and caller-reference
 * values reflect the state at that moment unless they are overwritten through the setters.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class RegisterAdultContentRequest {

    /**
     * Filled from getDeviceType(), so the device type is what travels under callerReferenceNo.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * Null until set, and a null value is left out of the JSON because only mupID opts into
     * writing nulls.
     */
    @JSONField(name = "idNumber")
    private String idNumber;
    /**
     * A string, not a boolean, so whatever text the caller sets is sent unchanged.
     */
    @JSONField(name = "agreeTerm")
    private String agreeTerm;
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue keeps the mupID key in the payload as null when getApiMupId() returned
     * null.
     */
    @JSONField(name = "mupID", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupID = CommonConstant.getApiMupId();
    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();
    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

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

    public String getAgreeTerm() {
        return agreeTerm;
    }

    public void setAgreeTerm(String agreeTerm) {
        this.agreeTerm = agreeTerm;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
