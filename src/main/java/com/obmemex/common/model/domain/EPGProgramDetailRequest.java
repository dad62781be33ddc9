/*
 * Request body for one program's detail. programId has no default and must be set by the caller.
 * lang and callerReferenceNo are filled from CommonConstant when the object is constructed, the
 * latter from the device type.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class EPGProgramDetailRequest {
    @JSONField(name = "programId")
    private String programId;
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }
}
