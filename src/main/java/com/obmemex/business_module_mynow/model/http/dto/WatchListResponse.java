/*
 * Response body that fastjson fills when it parses the watch history reply. It holds a status
 * envelope plus a list of ResponseDTO items. Each item has display fields, an OtherInfoDTO block
 * and a TitleComponentsDTO block. Keys are matched by their @JSONField names, and a key missing
 * from the JSON leaves its field null. Every numeric field is a boxed type, so an absent number
 * stays null rather than becoming 0. Callers that unbox these values must check for null first.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 获取观看记录响应体
 */
public class WatchListResponse {
    /**
     * responseCode is kept as a String, so comparing it against an expected code needs equals, not
     * ==.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long that is null when the reply has no elapsedTime key.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * Null when the response key is missing and empty when it is []. Code that iterates the list
     * has to handle both cases.
     */
    @JSONField(name = "response")
    private List<ResponseDTO> response;

    public List<ResponseDTO> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseDTO> response) {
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
     * One watch-history entry. Dates, popularity and channelId are boxed numbers, and images, ids
     * and classification are strings stored exactly as received.
     */
    public static class ResponseDTO {
        /**
         * startDate and endDate are raw Long values. No unit conversion or range check happens
         * here, so comparing them with other times requires knowing the unit the server uses.
         */
        @JSONField(name = "startDate")
        private Long startDate;
        /**
         * image, landscapeImage, portraitImage and logo are separate keys, and nothing in this
         * class falls back from one to another when one is missing. Any fallback has to happen in
         * the code that reads them.
         */
        @JSONField(name = "image")
        private String image;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "id")
        private String id;
        /**
         * Null when the item carries no otherInfo object, so check it before reading expiryDate or
         * the other nested values.
         */
        @JSONField(name = "otherInfo")
        private OtherInfoDTO otherInfo;
        @JSONField(name = "classificationImage")
        private String classificationImage;
        @JSONField(name = "logo")
        private String logo;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "landscapeImage")
        private String landscapeImage;
        /**
         * getPopularity returns null when the key is absent, so assigning it straight to an int
         * throws NullPointerException.
         */
        @JSONField(name = "popularity")
        private Integer popularity;
        @JSONField(name = "endDate")
        private Long endDate;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        /**
         * channelId is parsed as an Integer here, while the favorite request DTOs send channelId
         * as a String. Passing a value from this item into those requests needs an explicit
         * conversion such as String.valueOf, which turns 12 into "12".
         */
        @JSONField(name = "channelId")
        private Integer channelId;
        /**
         * cid and sid also appear inside OtherInfoDTO. The two copies are parsed independently,
         * and nothing here checks that they agree.
         */
        @JSONField(name = "cid")
        private String cid;
        @JSONField(name = "sid")
        private String sid;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        /**
         * Null when the item has no titleComponents object; check it before reading the title
         * parts.
         */
        @JSONField(name = "titleComponents")
        private TitleComponentsDTO titleComponents;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getClassificationImage() {
            return classificationImage;
        }

        public void setClassificationImage(String classificationImage) {
            this.classificationImage = classificationImage;
        }

        public Long getEndDate() {
            return endDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public OtherInfoDTO getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(OtherInfoDTO otherInfo) {
            this.otherInfo = otherInfo;
        }

        public Integer getPopularity() {
            return popularity;
        }

        public void setPopularity(Integer popularity) {
            this.popularity = popularity;
        }

        public String getPortraitImage() {
            return portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public Long getStartDate() {
            return startDate;
        }

        public void setStartDate(Long startDate) {
            this.startDate = startDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public String getLibraryDisplayName() {
            return libraryDisplayName;
        }

        public void setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
        }

        public TitleComponentsDTO getTitleComponents() {
            return titleComponents;
        }

        public void setTitleComponents(TitleComponentsDTO titleComponents) {
            this.titleComponents = titleComponents;
        }

        /**
         * Extra data for each item. isGroup and isAlternatives are strings rather than booleans,
         * so testing them means comparing the text exactly as the server sent it.
         */
        public static class OtherInfoDTO {
            /**
             * expiryDate and lastAddDate are raw Long values and stay null when their keys are
             * absent.
             */
            @JSONField(name = "expiryDate")
            private Long expiryDate;
            @JSONField(name = "isGroup")
            private String isGroup;
            /**
             * itemList is typed as a String, so whatever the reply puts under this key is held as
             * text, and nothing in this class parses it further.
             */
            @JSONField(name = "itemList")
            private String itemList;
            @JSONField(name = "sid")
            private String sid;
            @JSONField(name = "cid")
            private String cid;
            @JSONField(name = "isAlternatives")
            private String isAlternatives;
            @JSONField(name = "lastAddDate")
            private Long lastAddDate;
            @JSONField(name = "oriItemId")
            private String oriItemId;
            @JSONField(name = "oriItemType")
            private String oriItemType;

            public String getIsAlternatives() {
                return isAlternatives;
            }

            public void setIsAlternatives(String isAlternatives) {
                this.isAlternatives = isAlternatives;
            }

            public Long getLastAddDate() {
                return lastAddDate;
            }

            public void setLastAddDate(Long lastAddDate) {
                this.lastAddDate = lastAddDate;
            }

            public String getOriItemId() {
                return oriItemId;
            }

            public void setOriItemId(String oriItemId) {
                this.oriItemId = oriItemId;
            }

            public String getOriItemType() {
                return oriItemType;
            }

            public void setOriItemType(String oriItemType) {
                this.oriItemType = oriItemType;
            }

            public Long getExpiryDate() {
                return expiryDate;
            }

            public void setExpiryDate(Long expiryDate) {
                this.expiryDate = expiryDate;
            }

            public String getIsGroup() {
                return isGroup;
            }

            public void setIsGroup(String isGroup) {
                this.isGroup = isGroup;
            }

            public String getItemList() {
                return itemList;
            }

            public void setItemList(String itemList) {
                this.itemList = itemList;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }
        }

        /**
         * Parts of a display title, all stored as strings. seasonNum and duration are strings too,
         * so any numeric use requires parsing them and guarding against null or non-numeric text.
         */
        public static class TitleComponentsDTO {
            @JSONField(name = "sponsor")
            private String sponsor;
            @JSONField(name = "episodeName")
            private String episodeName;
            @JSONField(name = "version")
            private String version;
            @JSONField(name = "seasonName")
            private String seasonName;
            @JSONField(name = "brandName")
            private String brandName;
            @JSONField(name = "seasonNum")
            private String seasonNum;
            @JSONField(name = "duration")
            private String duration;
            @JSONField(name = "repeat")
            private String repeat;

            public String getSponsor() {
                return sponsor;
            }

            public void setSponsor(String sponsor) {
                this.sponsor = sponsor;
            }

            public String getEpisodeName() {
                return episodeName;
            }

            public void setEpisodeName(String episodeName) {
                this.episodeName = episodeName;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getSeasonName() {
                return seasonName;
            }

            public void setSeasonName(String seasonName) {
                this.seasonName = seasonName;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getSeasonNum() {
                return seasonNum;
            }

            public void setSeasonNum(String seasonNum) {
                this.seasonNum = seasonNum;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getRepeat() {
                return repeat;
            }

            public void setRepeat(String repeat) {
                this.repeat = repeat;
            }
        }
    }
}
