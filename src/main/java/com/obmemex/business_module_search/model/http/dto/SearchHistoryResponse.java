/*
 * Holds what fastjson reads from a search-history reply: a responseCode string and a list of
 * entries, each with one itemKey string. The list keeps the order of the JSON array.
 */
package com.obmemex.business_module_search.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Parsed form of the getSearchHistory body: the viewer's search terms, newest first.
 */
public class SearchHistoryResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Left null, not empty, when the reply has no response key, so callers must check it before
     * iterating.
     */
    @JSONField(name = "response")
    private List<ResponseDTO> response;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public List<ResponseDTO> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseDTO> response) {
        this.response = response;
    }

    public static class ResponseDTO {
        @JSONField(name = "itemKey")
        private String itemKey;

        public String getItemKey() {
            return itemKey;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }
    }
}
