/*
 * Maps the JSON reply of the auto-search call onto plain objects through fastjson, binding each
 * field by its JSONField name. The top level carries a response code, the caller and server
 * reference numbers, the elapsed time, and a result object that sorts hits into four lists: EPG
 * programmes, VOD titles, categories and channels. Every field has a boxed or reference type, so a
 * key missing from the reply leaves that field null. Nothing is checked or given a default here,
 * and callers reach the nested lists through the getters.
 */
package com.obmemex.business_module_search.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AutoSearchResponse {

    /**
     * Null when the reply has no result key; check it before calling getEpg or the other list
     * getters.
     */
    @JSONField(name = "result")
    private ResultDTO result;
    /**
     * Kept as a String, so success checks compare text, not numbers; this class does not fix which
     * values it can take.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Uses the same JSON key as the callerReferenceNo sent in AutoSearchRequest.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * A boxed Long: it is null when absent, and unboxing it into a long then throws a
     * NullPointerException. This class does not fix its unit.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Returns the stored reference, so changes made through the returned ResultDTO are seen by
     * every holder of this response.
     */
    public ResultDTO getResult() {
        return result;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * Groups the hits by kind. Each list is null when its key is missing and empty when the server
     * sends an empty array, so both cases need handling before iterating.
     */
    public static class ResultDTO {

        /**
         * The four lists are filled independently, and this class keeps no link between entries of
         * different lists.
         */
        @JSONField(name = "epg")
        private List<EpgDTO> epg;
        @JSONField(name = "vod")
        private List<VodDTO> vod;
        @JSONField(name = "category")
        private List<CategoryDTO> category;
        @JSONField(name = "channel")
        private List<ChannelDTO> channel;

        /**
         * This and the other list getters return the stored list itself, not a copy, so sorting or
         * filtering it in place changes this response's data.
         */
        public List<ChannelDTO> getChannel() {
            return channel;
        }

        public List<VodDTO> getVod() {
            return vod;
        }

        public List<CategoryDTO> getCategory() {
            return category;
        }

        public List<EpgDTO> getEpg() {
            return epg;
        }

        public void setChannel(List<ChannelDTO> channel) {
            this.channel = channel;
        }

        public void setVod(List<VodDTO> vod) {
            this.vod = vod;
        }

        public void setCategory(List<CategoryDTO> category) {
            this.category = category;
        }

        public void setEpg(List<EpgDTO> epg) {
            this.epg = epg;
        }

        /**
         * One programme-guide hit. Its id is a Long and its channelId an Integer, whereas
         * VodDTO.id and ChannelDTO.channelId are Strings, so joining an EPG hit to a channel hit
         * needs a conversion, for example Integer 101 against the text "101".
         */
        public static class EpgDTO {
            @JSONField(name = "brandName")
            private String brandName;
            /**
             * fastjson converts a JSON id given as a string of digits into the Long, but text that
             * is not a number makes parsing fail.
             */
            @JSONField(name = "id")
            private Long id;
            @JSONField(name = "portraitImage")
            private String portraitImage;
            @JSONField(name = "channelId")
            private Integer channelId;
            @JSONField(name = "cid")
            private String cid;
            /**
             * Declared as Object, so it keeps whatever JSON type arrives: a String, a number type,
             * or a fastjson JSONObject or JSONArray for nested values. Callers must check its type
             * before casting.
             */
            @JSONField(name = "sid")
            private Object sid;
            @JSONField(name = "episodic")
            private String episodic;
            @JSONField(name = "title")
            private String title;
            @JSONField(name = "type")
            private String type;
            /**
             * startTime and endTime hold whatever number the server sends; this class converts no
             * units, and either may be null.
             */
            @JSONField(name = "startTime")
            private Long startTime;
            @JSONField(name = "endTime")
            private Long endTime;
            @JSONField(name = "classification")
            private String classification;
            /**
             * These flags are Strings, not Booleans, so they must be compared as text;
             * isSubscribed below is a Boolean instead.
             */
            @JSONField(name = "hasMoreNonAdult")
            private String hasMoreNonAdult;
            @JSONField(name = "hasMoreOptions")
            private String hasMoreOptions;
            @JSONField(name = "withImageTitle")
            private String withImageTitle;
            @JSONField(name = "isNpvrProg")
            private String isNpvrProg;
            /**
             * A Boolean that is null when absent; getSubscribed returns the boxed value, so using
             * it directly in an if test throws a NullPointerException for a missing key.
             */
            @JSONField(name = "isSubscribed")
            private Boolean isSubscribed;

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            /**
             * Returns a boxed Long; comparing two ids with == compares objects, so equals is
             * needed.
             */
            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getPortraitImage() {
                return portraitImage;
            }

            public void setPortraitImage(String portraitImage) {
                this.portraitImage = portraitImage;
            }

            /**
             * A boxed Integer that is null when absent; unboxing it then throws.
             */
            public Integer getChannelId() {
                return channelId;
            }

            public void setChannelId(Integer channelId) {
                this.channelId = channelId;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            /**
             * Returns the raw Object; the sid field lists the runtime types it can hold.
             */
            public Object getSid() {
                return sid;
            }

            public void setSid(Object sid) {
                this.sid = sid;
            }

            public String getEpisodic() {
                return episodic;
            }

            public void setEpisodic(String episodic) {
                this.episodic = episodic;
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

            public Long getStartTime() {
                return startTime;
            }

            public void setStartTime(Long startTime) {
                this.startTime = startTime;
            }

            public Long getEndTime() {
                return endTime;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
            }

            public String getClassification() {
                return classification;
            }

            public void setClassification(String classification) {
                this.classification = classification;
            }

            public String getHasMoreNonAdult() {
                return hasMoreNonAdult;
            }

            public void setHasMoreNonAdult(String hasMoreNonAdult) {
                this.hasMoreNonAdult = hasMoreNonAdult;
            }

            public String getHasMoreOptions() {
                return hasMoreOptions;
            }

            public void setHasMoreOptions(String hasMoreOptions) {
                this.hasMoreOptions = hasMoreOptions;
            }

            public String getWithImageTitle() {
                return withImageTitle;
            }

            public void setWithImageTitle(String withImageTitle) {
                this.withImageTitle = withImageTitle;
            }

            public String getIsNpvrProg() {
                return isNpvrProg;
            }

            public void setIsNpvrProg(String isNpvrProg) {
                this.isNpvrProg = isNpvrProg;
            }

            public Boolean getSubscribed() {
                return isSubscribed;
            }

            public void setSubscribed(Boolean isSubscribed) {
                this.isSubscribed = isSubscribed;
            }
        }

        /**
         * A category hit. Unlike the other hit kinds, its isSubscribed is a String, so code that
         * treats subscription flags alike across the lists must handle both a Boolean and text.
         */
        public static class CategoryDTO {
            @JSONField(name = "image")
            private String image;
            @JSONField(name = "displayName")
            private String displayName;
            @JSONField(name = "type")
            private String type;
            @JSONField(name = "nodeId")
            private String nodeId;
            /**
             * Holds the text of isSubscribed, for example "true"; Boolean.parseBoolean returns
             * true only for that text, ignoring case, and false for null or any other text.
             */
            @JSONField(name = "isSubscribed")
            private String isSubscribed;

            public void setImage(String image) {
                this.image = image;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setNodeId(String nodeId) {
                this.nodeId = nodeId;
            }

            public void setIsSubscribed(String isSubscribed) {
                this.isSubscribed = isSubscribed;
            }

            public String getImage() {
                return image;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getType() {
                return type;
            }

            public String getNodeId() {
                return nodeId;
            }

            public String getIsSubscribed() {
                return isSubscribed;
            }
        }

        /**
         * A VOD hit. Its id is a String, unlike EpgDTO's Long id, and it carries portrait and
         * landscape images plus a logo and a classification image.
         */
        public static class VodDTO {
            @JSONField(name = "brandName")
            private String brandName;
            @JSONField(name = "hasMoreNonAdult")
            private String hasMoreNonAdult;
            @JSONField(name = "type")
            private String type;
            @JSONField(name = "libraryDisplayName")
            private String libraryDisplayName;
            @JSONField(name = "classificationImage")
            private String classificationImage;
            @JSONField(name = "startTime")
            private Long startTime;
            @JSONField(name = "endTime")
            private Long endTime;
            @JSONField(name = "title")
            private String title;
            @JSONField(name = "classification")
            private String classification;
            @JSONField(name = "withImageTitle")
            private String withImageTitle;
            @JSONField(name = "logo")
            private String logo;
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "portraitImage")
            private String portraitImage;
            @JSONField(name = "landscapeImage")
            private String landscapeImage;
            /**
             * Follows the same null rule as EpgDTO.isSubscribed: an absent key gives null.
             */
            @JSONField(name = "isSubscribed")
            private Boolean isSubscribed;

            public void setHasMoreNonAdult(String hasMoreNonAdult) {
                this.hasMoreNonAdult = hasMoreNonAdult;
            }

            public void setLibraryDisplayName(String libraryDisplayName) {
                this.libraryDisplayName = libraryDisplayName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setClassificationImage(String classificationImage) {
                this.classificationImage = classificationImage;
            }

            public void setClassification(String classification) {
                this.classification = classification;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Writes the hasMoreOptions field declared at the end of the class; where a field sits
             * in the class does not change how fastjson maps it.
             */
            public void setHasMoreOptions(String hasMoreOptions) {
                this.hasMoreOptions = hasMoreOptions;
            }

            public void setWithImageTitle(String withImageTitle) {
                this.withImageTitle = withImageTitle;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setStartTime(Long startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPortraitImage(String portraitImage) {
                this.portraitImage = portraitImage;
            }

            public void setLandscapeImage(String landscapeImage) {
                this.landscapeImage = landscapeImage;
            }

            public void setSubscribed(Boolean subscribed) {
                isSubscribed = subscribed;
            }

            public String getHasMoreNonAdult() {
                return hasMoreNonAdult;
            }

            public String getLibraryDisplayName() {
                return libraryDisplayName;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getClassificationImage() {
                return classificationImage;
            }

            public String getClassification() {
                return classification;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getHasMoreOptions() {
                return hasMoreOptions;
            }

            public String getWithImageTitle() {
                return withImageTitle;
            }

            public String getLogo() {
                return logo;
            }

            public Long getStartTime() {
                return startTime;
            }

            public Long getEndTime() {
                return endTime;
            }

            public String getId() {
                return id;
            }

            public String getPortraitImage() {
                return portraitImage;
            }

            public String getLandscapeImage() {
                return landscapeImage;
            }

            public Boolean getSubscribed() {
                return isSubscribed;
            }

            /**
             * Declared after the accessors but mapped like the other fields; it is a String flag,
             * as in EpgDTO.
             */
            @JSONField(name = "hasMoreOptions")
            private String hasMoreOptions;


        }

        /**
         * A channel hit with only a type, a channel id and a subscription flag. channelId is a
         * String here, so matching it against EpgDTO's Integer channelId needs a conversion, for
         * example "7" against 7.
         */
        public static class ChannelDTO {

            @JSONField(name = "type")
            private String type;
            @JSONField(name = "channelId")
            private String channelId;
            @JSONField(name = "isSubscribed")
            private Boolean isSubscribed;

            public void setType(String type) {
                this.type = type;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setSubscribed(Boolean subscribed) {
                isSubscribed = subscribed;
            }

            public String getType() {
                return type;
            }

            public String getChannelId() {
                return channelId;
            }

            /**
             * Returns the Boolean as stored; null means the reply had no isSubscribed for this
             * channel.
             */
            public Boolean getSubscribed() {
                return isSubscribed;
            }

        }
    }
}
