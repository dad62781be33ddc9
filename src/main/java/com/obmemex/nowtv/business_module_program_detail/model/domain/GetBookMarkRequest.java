/*
 * Request body, written to JSON by fastjson under the names in the @JSONField annotations, that
 * pairs a list of BookMarkRequestInfo entries with caller, language, device and session values.
 * Field initializers read those values from CommonConstant as each instance is created. A request
 * therefore reflects that state at construction, and later changes need the setters.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class GetBookMarkRequest {

    @JSONField (name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField (name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField (name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField (name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField (name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * WriteMapNullValue makes mupId appear in the JSON even when it is null, while fastjson leaves
     * the other null fields out by default.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "type")
    private String type = "product";

    /**
     * Has no default, so data is null and left out of the JSON until setData is called.
     */
    @JSONField (name = "data")
    private List<BookMarkRequestInfo> data;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<BookMarkRequestInfo> getData() {
        return data;
    }

    public void setData(List<BookMarkRequestInfo> data) {
        this.data = data;
    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
