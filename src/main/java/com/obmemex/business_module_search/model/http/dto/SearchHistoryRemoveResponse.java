/*
 * Holds the responseCode string fastjson reads from the JSON reply; a missing key leaves it null.
 */
package com.obmemex.business_module_search.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Parsed form of the removeSearchHistory body.
 */
public class SearchHistoryRemoveResponse {
    @JSONField(name = "responseCode")
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
