/*
 * Holds the parsed reply for the profile's channel list. Fastjson fills the envelope and a
 * response object whose channels array holds ChannelsDTO rows, each with an id and a name.
 * ChannelsDTO sits beside ResponseDTO, not inside it, so it is named
 * MyChannelResponse.ChannelsDTO.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The genres and channels of the current profile's own channel list.
 */
public class MyChannelResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * An object that holds the list, unlike HistoryResponse where response is itself the array;
     * getResponse().getChannels() reaches the rows, and either step can be null.
     */
    @JSONField(name = "response")
    private ResponseDTO response;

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

    public ResponseDTO getResponse() {
        return response;
    }

    public void setResponse(ResponseDTO response) {
        this.response = response;
    }

    public static class ResponseDTO {
        /**
         * Kept in the order the JSON lists them; a missing channels key leaves null rather than an
         * empty list.
         */
        @JSONField(name = "channels")
        private List<ChannelsDTO> channels;

        public List<ChannelsDTO> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsDTO> channels) {
            this.channels = channels;
        }
    }

    public static class ChannelsDTO {
        /**
         * A String here, while HistoryResponse rows give channelId as an Integer, so matching the
         * two needs a conversion.
         */
        @JSONField(name = "channelId")
        private String channelId;
        @JSONField(name = "name")
        private String name;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
