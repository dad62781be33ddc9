/*
 * Maps a JSON response that carries a list of favourite channel entries plus the call's response
 * code, caller and server reference numbers and elapsed time; fastjson fills it through the
 * setters, keyed by the JSONField names. Each entry in the list is a FavoriteChannel holding a
 * channel id, a modification time and an enabled flag.
 */
package com.obmemex.common.model.domain;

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
     * Boxed Long, so it stays null when the key is absent, unlike the primitive fields in
     * FavoriteChannel.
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
     * Static nested class, so fastjson can build entries without an outer GetFavoriteResponse
     * instance.
     */
    public static class FavoriteChannel {

        @JSONField(name = "channelId")
        private String channelId;

        /**
         * Primitive long: a missing key leaves 0, so 0 can't be told apart from an absent value.
         */
        @JSONField(name = "channelIdModifiedTime")
        private long channelIdModifiedTime;

        /**
         * Primitive boolean: a missing key reads as false, the same as an explicit false.
         */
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
