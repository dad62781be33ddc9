/*
 * Holds the response to the VOD library info request: fastjson fills the envelope fields and a
 * list of ResultDTO entries, each pairing a library id with its display name. No ordering or
 * uniqueness is enforced on the list, which mirrors the JSON array as sent.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetVodLibraryInfoResponse {


    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Boxed Long, so an absent elapsedTime stays null rather than 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Null when the result key is absent and empty when the server sends an empty array, so
     * callers need to handle both before iterating.
     */
    @JSONField(name = "result")
    private List<ResultDTO> result;
    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public static class ResultDTO {



        @JSONField(name = "displayName")
        private String displayName;
        /**
         * Kept as a string, so ids are matched as text and never parsed as numbers here.
         */
        @JSONField(name = "libraryId")
        private String libraryId;


        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }
    }
}
