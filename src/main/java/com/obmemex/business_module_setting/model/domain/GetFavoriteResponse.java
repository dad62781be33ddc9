/*
 * Holds a parsed reply listing favorite channels, along with a response code, caller and server
 * reference numbers, and an elapsed time. Each FavoriteChannel carries a channel id string, an
 * enabled flag, and a modification time stored as a long.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetFavoriteResponse {

    /**
     * This is null when the "response" key is missing, and an empty list for an empty array.
     */
    @JSONField(name = "response")
    private List<FavoriteChannel> response;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * This is boxed, so a missing key leaves null instead of 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    public List<FavoriteChannel> getResponse() {
        return response;
    }

    public void setResponse(List<FavoriteChannel> response) {
        this.response = response;
    }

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

    /**
     * The primitive fields default to false and 0 when their keys are missing, so an entry with no
     * "enabled" key reads as disabled.
     */
    public static class FavoriteChannel {

        @JSONField(name = "channelId")
        private String channelId;
        @JSONField(name = "enabled")
        private boolean enabled;
        /**
         * The time is kept as a raw number, with no conversion applied here.
         */
        @JSONField(name = "channelIdModifiedTime")
        private long channelIdModifiedTime;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public long getChannelIdModifiedTime() {
            return channelIdModifiedTime;
        }

        public void setChannelIdModifiedTime(long channelIdModifiedTime) {
            this.channelIdModifiedTime = channelIdModifiedTime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }
}
