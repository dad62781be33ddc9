/*
 * Fastjson copies the reply's responseCode and response keys into these two fields without
 * validating them.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer to removeU3History (移除记录); success is responseCode SUCCESS with a response body.
 */
public class RemoveHistoryResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Left untyped as Object, so any JSON value under response is accepted as it stands.
     */
    @JSONField(name = "response")
    private Object response;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
