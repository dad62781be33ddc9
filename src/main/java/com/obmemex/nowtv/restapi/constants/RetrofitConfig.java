/*
 * Mutable holder pairing a base URL with a log tag; both stay null until their setters are called.
 */
package com.obmemex.nowtv.restapi.constants;

public class RetrofitConfig {

    private String baseUrl;
    private String logTag;

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
