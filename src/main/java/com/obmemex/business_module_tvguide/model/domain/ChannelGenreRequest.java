/*
 * Request body for the channel genre lookup; fastjson writes its two fields under the keys named
 * in the annotations.
 */
package com.obmemex.business_module_tvguide.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class ChannelGenreRequest {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "lang")
    private String lang;

    /**
     * Defaults are read from CommonConstant when the object is built, so a later language change
     * does not reach an existing request unless setLang is called.
     */
    public ChannelGenreRequest() {
        this.callerReferenceNo = CommonConstant.getDeviceType();
        this.lang = CommonConstant.getCurrentLanguage();
    }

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

}
