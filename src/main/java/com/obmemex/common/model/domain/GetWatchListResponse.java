/*
 * Plain data holders for a watch-list reply that fastjson fills from JSON, matching each key named
 * in @JSONField onto a field. The outer object carries the reply's reference numbers, code and
 * timing, plus a list of U3WatchListResponse items. Each item can hold one OtherInfo object and
 * one TitleComponents object. Nothing here checks or transforms values: fields hold exactly what
 * was parsed, and their Java types decide what an absent key turns into. A missing object, String
 * or Long key stays null, a missing int or long becomes 0, and a missing boolean becomes false.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * fastjson needs a no-argument constructor to build this; the implicit default one is used because
 * no constructor is declared.
 */
public class GetWatchListResponse {

    /**
     * Stays null when the reply has no callerReferenceNo key, so check for null before comparing
     * it.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Boxed Long, so an absent elapsedTime stays null rather than 0, unlike the primitive numeric
     * fields in the nested classes.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    /**
     * Is null when the reply has no "response" key and empty when it sends []. The generic element
     * type tells fastjson to build each entry as a U3WatchListResponse.
     */
    @JSONField(name = "response")
    private List<U3WatchListResponse> response;
    /**
     * Kept as a String, so callers must compare it as text, for example with equals, not as a
     * number.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;

    /**
     * Returns the same list object that is stored here, so changes made through it also change
     * this response.
     */
    public List<U3WatchListResponse> getResponse() {
        return response;
    }

    public void setResponse(List<U3WatchListResponse> response) {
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
     * Declared static so fastjson can create it on its own, without an enclosing
     * GetWatchListResponse instance.
     */
    public static class U3WatchListResponse {

        /**
         * The same key names, cid and sid, also appear in OtherInfo; the two pairs are parsed into
         * separate fields and are never synchronised.
         */
        @JSONField(name = "cid")
        private String cid;

        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "classificationImage")
        private String classificationImage;

        /**
         * Held as a String, while startDate is a primitive long, so the two dates cannot be
         * compared directly without converting one of them.
         */
        @JSONField(name = "endDate")
        private String endDate;

        @JSONField(name = "id")
        private String id;

        @JSONField(name = "image")
        private String image;

        @JSONField(name = "landscapeImage")
        private String landscapeImage;
        @JSONField(name = "logo")
        private String logo;
        /**
         * Nested JSON object; stays null when the item has no otherInfo key, so check it before
         * reading its fields.
         */
        @JSONField(name = "otherInfo")
        private OtherInfo otherInfo;
        /**
         * Primitive int: an absent popularity reads as 0, the same as an explicit 0.
         */
        @JSONField(name = "popularity")
        private int popularity;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "sid")
        private String sid;
        /**
         * Primitive long, so a missing startDate reads as 0 and cannot be told apart from a real
         * 0.
         */
        @JSONField(name = "startDate")
        private long startDate;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "type")
        private String type;
        /**
         * Nested object with the name parts and duration of the title; null when the key is
         * absent.
         */
        @JSONField(name = "titleComponents")
        private TitleComponents titleComponents;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        /**
         * A flag held as a String rather than a boolean, so callers test its text; it is null when
         * absent.
         */
        @JSONField(name = "downloadable")
        private String downloadable;
        /**
         * This field and the next two product fields are text values stored exactly as received;
         * nothing here parses or checks them.
         */
        @JSONField(name = "productWEBOnAirPlayReady")
        private String productWEBOnAirPlayReady;
        @JSONField(name = "productHLSOnAirHLS")
        private String productHLSOnAirHLS;
        @JSONField(name = "productMBTSOnAirMBTS")
        private String productMBTSOnAirMBTS;
        /**
         * Primitive int, 0 when absent. It is independent of TitleComponents.duration, and the two
         * values can differ.
         */
        @JSONField(name = "duration")
        private int duration;
        @JSONField(name = "isIIS")
        private String isIIS;
        @JSONField(name = "isVOS")
        private String isVOS;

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

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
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

        public OtherInfo getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(OtherInfo otherInfo) {
            this.otherInfo = otherInfo;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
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

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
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
        public TitleComponents getTitleComponents() {
            return titleComponents;
        }

        public void setTitleComponents(TitleComponents titleComponents) {
            this.titleComponents = titleComponents;
        }

        public String getLibraryDisplayName() {
            return libraryDisplayName;
        }

        public void setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
        }

        public String getDownloadable() {
            return downloadable;
        }

        public void setDownloadable(String downloadable) {
            this.downloadable = downloadable;
        }

        public String getProductWEBOnAirPlayReady() {
            return productWEBOnAirPlayReady;
        }

        public void setProductWEBOnAirPlayReady(String productWEBOnAirPlayReady) {
            this.productWEBOnAirPlayReady = productWEBOnAirPlayReady;
        }

        public String getProductHLSOnAirHLS() {
            return productHLSOnAirHLS;
        }

        public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
            this.productHLSOnAirHLS = productHLSOnAirHLS;
        }

        public String getProductMBTSOnAirMBTS() {
            return productMBTSOnAirMBTS;
        }

        public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
            this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getIsIIS() {
            return isIIS;
        }

        public void setIsIIS(String isIIS) {
            this.isIIS = isIIS;
        }

        public String getIsVOS() {
            return isVOS;
        }

        public void setIsVOS(String isVOS) {
            this.isVOS = isVOS;
        }



    }

    /**
     * Static nested holder for the otherInfo object of one watch-list item; fastjson fills it the
     * same way it fills the outer classes.
     */
    public static class OtherInfo {
        @JSONField(name = "isAlternatives")
        private String isAlternatives;
        /**
         * Primitive long, 0 when absent.
         */
        @JSONField(name = "lastAddDate")
        private long lastAddDate;
        @JSONField(name = "oriItemId")
        private String oriItemId;
        @JSONField(name = "oriItemType")
        private String oriItemType;
        @JSONField(name = "sid")
        private String sid;
        @JSONField(name = "cid")
        private String cid;
        /**
         * Typed as a single String, not a list, so any structure inside it is left for the caller
         * to interpret.
         */
        @JSONField(name = "itemList")
        private String itemList;
        @JSONField(name = "isGroup")
        private String isGroup;
        /**
         * Primitive long, so an absent expiryDate reads as 0.
         */
        @JSONField(name = "expiryDate")
        private long expiryDate;

        public String getIsAlternatives() {
            return isAlternatives;
        }

        public void setIsAlternatives(String isAlternatives) {
            this.isAlternatives = isAlternatives;
        }

        public long getLastAddDate() {
            return lastAddDate;
        }

        public void setLastAddDate(long lastAddDate) {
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

        public String getItemList() {
            return itemList;
        }

        public void setItemList(String itemList) {
            this.itemList = itemList;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(long expiryDate) {
            this.expiryDate = expiryDate;
        }
    }

    /**
     * Static nested holder for the titleComponents object: the episode, season and brand names,
     * plus duration, repeat, version and sponsor.
     */
    public static class TitleComponents {
        @JSONField(name = "episodeName")
        private String episodeName;
        @JSONField(name = "seasonName")
        private String seasonName;
        @JSONField(name = "brandName")
        private String brandName;
        @JSONField(name = "duration")
        private int duration;
        /**
         * Primitive boolean, false when absent. Its getter is isRepeat, following the bean
         * convention for booleans.
         */
        @JSONField(name = "repeat")
        private boolean repeat;
        @JSONField(name = "version")
        private String version;
        @JSONField(name = "sponsor")
        private String sponsor;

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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isRepeat() {
            return repeat;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

    }
}
