/*
 * Fastjson writes this object as a request body carrying a list of programme ids and a language,
 * with callerReferenceNo taken from CommonConstant when the object is built.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * Body for the details of several EPG programmes at once.
 */
public class EPGProgramDetailListRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * Sent as a JSON array in list order; if it is left null, the key is dropped because fastjson
     * skips nulls by default.
     */
    @JSONField(name = "programIdList")
    private List<String> programIdList;
    @JSONField(name = "lang")
    private String lang;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public List<String> getProgramIdList() {
        return programIdList;
    }

    public void setProgramIdList(List<String> programIdList) {
        this.programIdList = programIdList;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
