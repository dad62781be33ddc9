/*
 * Holds the JSON request body for a billing detail query, which fastjson serializes by the
 * @JSONField names. Each new instance starts with device, session, merchant and language values
 * read from CommonConstant. The caller then adds the billing date fields and a charge selection
 * through the setters. The JSON keys come from the name strings in the annotations, so renaming a
 * Java field leaves the wire format unchanged but editing a name string does not.
 */
package com.obmemex.business_module_setting.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class BillingMonthDetailRequestDTO {

    /**
     * The eight fields below are read from CommonConstant once, when the object is constructed. A
     * value that changes in CommonConstant afterwards, such as a new token or language, does not
     * reach an existing instance unless a new DTO is built or the matching setter is called.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue makes fastjson write "mupID": null when the value is null. Under
     * fastjson's default, the other fields here drop their key entirely when null.
     */
    @JSONField(name = "mupID", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupID = CommonConstant.getApiMupId();
    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();
    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

    /**
     * The date fields have no initializer and start as null, so fastjson leaves any the caller
     * never sets out of the JSON.
     */
    @JSONField(name = "billingDay")
    private Integer billingDay;
    @JSONField(name = "billingMonth")
    private Integer billingMonth;
    @JSONField(name = "billingYear")
    private Integer billingYear;
    @JSONField(name = "billingDateLongStr")
    private Long billingDateLongStr;
    /**
     * Kept as a String, so an index of 2 is sent as the text "2" rather than as a JSON number.
     */
    @JSONField(name = "chargeSelectIdx")
    private String chargeSelectIdx;


    public BillingMonthDetailRequestDTO() {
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

    public Integer getBillingDay() {
        return billingDay;
    }

    public void setBillingDay(Integer billingDay) {
        this.billingDay = billingDay;
    }

    public Integer getBillingMonth() {
        return billingMonth;
    }

    public void setBillingMonth(Integer billingMonth) {
        this.billingMonth = billingMonth;
    }

    public Integer getBillingYear() {
        return billingYear;
    }

    public void setBillingYear(Integer billingYear) {
        this.billingYear = billingYear;
    }

    public Long getBillingDateLongStr() {
        return billingDateLongStr;
    }

    public void setBillingDateLongStr(Long billingDateLongStr) {
        this.billingDateLongStr = billingDateLongStr;
    }

    public String getChargeSelectIdx() {
        return chargeSelectIdx;
    }

    public void setChargeSelectIdx(String chargeSelectIdx) {
        this.chargeSelectIdx = chargeSelectIdx;
    }
}
