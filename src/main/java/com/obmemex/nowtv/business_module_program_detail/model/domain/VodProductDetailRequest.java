/*
 * Request body for a VOD product-detail lookup. The device, language and session fields are filled
 * from CommonConstant when an object is built, and the caller supplies only the product id list
 * before fastjson serializes it.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class VodProductDetailRequest {
    /**
     * Each initializer runs once, at construction, so an existing request does not see a later
     * change in CommonConstant unless a setter is called. Note that callerReferenceNo takes the
     * device type value.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    /**
     * Null until setProductIdList is called; the setter stores the caller's own list.
     */
    @JSONField(name = "productIdList")
    private List<String> productIdList;

    public void setProductIdList(List<String> productIdList) {
        this.productIdList = productIdList;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public String getLang() {
        return lang;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public List<String> getProductIdList() {
        return productIdList;
    }
}
