/*
 * Request body for removeNowIdEmailApi (01/UnbindSTBC). The no-argument constructor copies device,
 * token, MUP and language values from CommonConstant, so a caller usually sets only bindingId
 * before sending. Those values are read once, at construction: if CommonConstant changes later, an
 * existing instance keeps the old values unless a setter replaces them. Every field's @JSONField
 * name equals the field name.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class UnBindNowIdEmailRequest {

    /**
     * caller's identity
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;

    /**
     * Device ID
     */
    @JSONField(name = "deviceID")
    private String deviceID;

    /**
     * Client Device IP Address
     */
    @JSONField(name = "deviceIP")
    private String deviceIP;

    /**
     * Security Token
     */
    @JSONField(name = "token")
    private String token;

    /**
     * MUP ID
     */
    @JSONField(name = "mupID", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupID;

    /**
     * MUP Name
     */
    @JSONField(name = "mupName")
    private String mupName;

    /**
     * MUP Type
     */
    @JSONField(name = "mupType")
    private String mupType;

    /**
     * Has no doc comment like the other fields; it is filled from
     * CommonConstant.getCurrentLanguage() when the object is built.
     */
    @JSONField(name = "lang")
    private String lang;

    /**
     * Binding ID for the binding record
     */
    @JSONField(name = "bindingId")
    private String bindingId;

    /**
     * Binding Type
     */
    @JSONField(name = "bindingType")
    private String bindingType;

    public UnBindNowIdEmailRequest() {
        // callerReferenceNo is filled from the device type, not from a separate caller value.
        this.callerReferenceNo = CommonConstant.getDeviceType();
        this.deviceID = CommonConstant.getDeviceId();
        this.deviceIP = CommonConstant.getDeviceIp();
        this.token = CommonConstant.getSecureCookie();
        // Only mupID carries WriteMapNullValue, so fastjson writes its key even when it is null;
        // the other fields are left out when null, which is fastjson's default.
        this.mupID = CommonConstant.getApiMupId();
        this.mupName = CommonConstant.getMupName();
        this.mupType = CommonConstant.getMupType();
        this.lang = CommonConstant.getCurrentLanguage();
        // bindingType defaults to the literal NOWID. bindingId gets no default and stays null
        // until setBindingId is called, so without that call its key is absent from the serialised
        // body.
        this.bindingType = "NOWID";
    }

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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getBindingId() {
        return bindingId;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public String getBindingType() {
        return bindingType;
    }

    public void setBindingType(String bindingType) {
        this.bindingType = bindingType;
    }
}
