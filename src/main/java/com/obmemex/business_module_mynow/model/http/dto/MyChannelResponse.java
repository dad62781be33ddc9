/*
 * Fastjson maps the channel-list reply onto this tree. The top level holds the result code and a
 * response object, and that object's channels array becomes a list of ChannelsDTO entries, each
 * with an id, a name and a favourite flag.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 我的频道 (the profile's favourite channels) response; the channels sit under response.channels.
 */
public class MyChannelResponse {
    /**
     * Kept as the raw code string; nothing here maps or checks it.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Null when the reply has no response key, so check it before reading the channels.
     */
    @JSONField(name = "response")
    private ResponseDTO response;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public ResponseDTO getResponse() {
        return response;
    }

    public void setResponse(ResponseDTO response) {
        this.response = response;
    }

    public static class ResponseDTO {
        @JSONField(name = "channels")
        private List<ChannelsDTO> channels;

        public List<ChannelsDTO> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsDTO> channels) {
            this.channels = channels;
        }

        public static class ChannelsDTO {
            @JSONField(name = "channelId")
            private int channelId;
            @JSONField(name = "name")
            private String name;
            /**
             * Kept as the string the item takes ("Y"/"N" or "true"/"false").
             */
            @JSONField(name = "isFavorite")
            private String isFavorite;

            public int getChannelId() {
                return channelId;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsFavorite() {
                return isFavorite;
            }

            public void setIsFavorite(String isFavorite) {
                this.isFavorite = isFavorite;
            }
        }
    }
}
