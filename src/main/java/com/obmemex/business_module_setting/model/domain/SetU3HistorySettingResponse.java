/*
 * Receives the reply as fastjson parses it. Other keys are ignored, and either field stays null
 * when its key is missing.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Response to SetU3HistorySettingRequest. Only the response code is read.
 */
public class SetU3HistorySettingResponse {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Kept as text, so callers compare codes as strings rather than numbers.
     */
    @JSONField(name = "responseCode")
    private String responseCode;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
