/*
 * Holds the parsed reply to taking a VOD item off the watch list: the envelope fields plus a data
 * object carrying one status flag.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class RemoveVodFromWatchlistResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * Null when the reply has no data key, so getData().isStatus() throws NullPointerException in
     * that case.
     */
    @JSONField(name = "data")
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Primitive boolean: a missing status stays false, so false and absent look the same; the
         * shape matches RemoveEpgProgramFromWatchlistResponse.DataDTO, but the classes are
         * distinct types.
         */
        @JSONField(name = "status")
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
