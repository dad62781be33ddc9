/*
 * Holds the parsed viewing-history reply. Fastjson fills the usual envelope and a response array
 * of ResponseDTO rows, and each row describes one item with its ids, title, artwork and channel.
 * The list keeps the order the JSON gives it, and nothing in this class sorts or filters rows.
 * Every row field is a reference type, so any key a row lacks leaves its field null.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The U3 viewing history of the current profile, newest first.
 */
public class HistoryResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * The list sits under the key response, not data as in the watch-list and rating replies, so
     * mapping this reply with those classes would leave the list null.
     */
    @JSONField(name = "response")
    private List<ResponseDTO> response;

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

    public List<ResponseDTO> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseDTO> response) {
        this.response = response;
    }

    /**
     * The three image keys (image, portraitImage, landscapeImage) are mapped independently, so one
     * can be present while the others are null.
     */
    public static class ResponseDTO {
        @JSONField(name = "id")
        private String id;
        /**
         * type is free text from the server; no enum constrains it here, so unexpected values pass
         * through unchanged.
         */
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "image")
        private String image;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "landscapeImage")
        private String landscapeImage;
        @JSONField(name = "logo")
        private String logo;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        /**
         * Integer here, whereas CurrentEPGProgramRequest and MyChannelResponse.ChannelsDTO hold
         * channelId as a String, so matching across them needs String.valueOf or Integer.parseInt;
         * unboxing a null channelId throws NullPointerException.
         */
        @JSONField(name = "channelId")
        private Integer channelId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPortraitImage() {
            return portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
        }

        public String getLandscapeImage() {
            return landscapeImage;
        }

        public void setLandscapeImage(String landscapeImage) {
            this.landscapeImage = landscapeImage;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLibraryDisplayName() {
            return libraryDisplayName;
        }

        public void setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
        }

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }
    }
}
