/*
 * Holds the JSON request body for a monthly billing query, serialized by fastjson using the
 * @JSONField names. Construction fills the device, session, merchant and language fields from
 * CommonConstant. The caller then sets the billing day, month, year and date value before sending.
 * Each field has a plain getter and setter, and any preset value can be overwritten after
 * construction.
 */
package com.obmemex.business_module_setting.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class BillingMonthRequestDTO {

    /**
     * These initializers run on every construction and capture CommonConstant's values at that
     * moment. Later changes there, such as a refreshed token or language, are not seen by an
     * existing instance unless the matching setter is called.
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
     * With WriteMapNullValue, fastjson emits "mupID": null when the value is null instead of
     * dropping the key as it does for the other fields.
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
     * The four date fields start as null, and fastjson omits unset ones from the JSON by default.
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
     * The constructor body is empty because every preset value is already filled by the field
     * initializers, which run before it.
     */
    public BillingMonthRequestDTO() {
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
}
