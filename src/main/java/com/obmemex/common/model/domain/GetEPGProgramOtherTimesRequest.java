/*
 * Builds the request for a programme's other air times. callerReferenceNo and lang are filled at
 * construction from CommonConstant, and pid must be set by the caller.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetEPGProgramOtherTimesRequest {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField(name = "pid")
    private String pid;

    public String getCallerReferenceNo() {
        return this.callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getLang() {
        return this.lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }


}
