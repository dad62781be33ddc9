/*
 * Holds the parsed reply that returns a profile id: the four envelope fields sit beside a
 * top-level mupId string, with no data wrapper around it.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Reply to creating or copying a profile: the new profile's id.
 */
public class MupIdResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long, so an absent elapsedTime stays null instead of 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * Read straight from the top-level key; a reply without mupId leaves null rather than an empty
     * string.
     */
    @JSONField(name = "mupId")
    private String mupId;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }
}
