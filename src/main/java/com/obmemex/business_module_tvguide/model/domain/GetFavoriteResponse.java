/*
 * Maps the favourite channels response: the channel entries sit in a JSON array under the key
 * "response", alongside the code, reference numbers and elapsed time. Each FavoriteChannel holds a
 * channel id, a modification time and an enabled flag.
 */
package com.obmemex.business_module_tvguide.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetFavoriteResponse {


    @JSONField(name = "response")
    private List<FavoriteChannel> response;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long, so getElapsedTime returns null when the key is missing.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    /**
     * Returns the parsed list itself, or null when the JSON had no response key.
     */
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

    public static class FavoriteChannel{
        @JSONField(name = "channelId")
        private String channelId;
        /**
         * Primitive, unlike the outer class's boxed fields: a missing key leaves 0 here and false
         * for enabled, so an absent value cannot be told apart from an explicit zero or false.
         */
        @JSONField(name = "channelIdModifiedTime")
        private long channelIdModifiedTime;
        @JSONField(name = "enabled")
        private boolean enabled;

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
