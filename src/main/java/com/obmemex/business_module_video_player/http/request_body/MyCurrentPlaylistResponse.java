/*
 * Holds a parsed playlist response, with fastjson binding each JSON key named in a @JSONField
 * annotation to the field beneath it. The top level carries reference numbers, a response code, an
 * elapsed time and two lists. One list holds loose products; the other holds series, and each
 * series nests its own product list, so a product can be reached directly or through its series.
 * productListDTO turns the raw "Y" status strings into booleans through its ...Boolean helpers.
 * ResultDTO is a separate flat record that puts product, series and image-path fields side by
 * side; nothing here validates any field, so any of them can be null.
 */
package com.obmemex.business_module_video_player.http.request_body;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("all")
public class MyCurrentPlaylistResponse {

    /**
     * Kept as a raw String under the key callerReferenceNo; nothing in this class checks its
     * format.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Top-level products. A null list means the key was absent, and an empty list means it arrived
     * with no entries, so callers that iterate it must check for null first.
     */
    @JSONField(name = "productList")
    private List<productListDTO> productList;
    /**
     * Series groups. Each seriesListDTO carries its own productList, so code that wants every
     * product must walk this list as well as the top-level productList.
     */
    @JSONField(name = "seriesList")
    private List<seriesListDTO> seriesList;
    /**
     * Boxed Long, so it is null rather than 0 when the key is missing; unboxing it to long without
     * a check throws NullPointerException.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * Status arrives as a String, and this class defines no success value to compare it with.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public void setProductList(List<productListDTO> productList) {
        this.productList = productList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this response.
     */
    public List<productListDTO> getProductList() {
        return productList;
    }

    public List<seriesListDTO> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<seriesListDTO> seriesList) {
        this.seriesList = seriesList;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * One series entry with a title, a language, an actor string and its own products. The nested
     * list uses the same productListDTO type as the top-level list, so the status helpers work on
     * both.
     */
    public static class seriesListDTO {

        @JSONField(name = "seriesId")
        private String seriesId;
        @JSONField(name = "seriesTitle")
        private String seriesTitle;
        @JSONField(name = "seriesLanguage")
        private String seriesLanguage;
        /**
         * Nested products for this series; this list can be null or empty on its own, whatever the
         * top-level list holds.
         */
        @JSONField(name = "productList")
        private List<productListDTO> productList;
        /**
         * Actors come as one String, not a list, so splitting it into names is left to the caller.
         */
        @JSONField(name = "seriesActors")
        private String seriesActors;

        public List<productListDTO> getProductList() {
            return productList;
        }

        public void setProductList(List<productListDTO> productList) {
            this.productList = productList;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesActors(String seriesActors) {
            this.seriesActors = seriesActors;
        }

        public String getSeriesActors() {
            return seriesActors;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesLanguage() {
            return seriesLanguage;
        }

        public void setSeriesLanguage(String seriesLanguage) {
            this.seriesLanguage = seriesLanguage;
        }

        public String getSeriesTitle() {
            return seriesTitle;
        }

        public void setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
        }
    }

    /**
     * One item in a product list. The restriction, lock, adult, on-air and playable flags are
     * boxed Booleans that stay null when their keys are missing. The per-format asset statuses
     * stay raw Strings and are read as booleans through the ...Boolean helpers below.
     */
    public static class productListDTO {
        /**
         * id and productId bind to separate keys and separate fields, and nothing here links them,
         * so use whichever one the consuming call expects.
         */
        @JSONField(name = "id")
        private String id;
        /**
         * The JSON key keeps the "is" prefix through the annotation, while the accessors are named
         * getOnair and setOnair; the annotation, not the accessor name, fixes the key.
         */
        @JSONField(name = "isOnair")
        private Boolean isOnair;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "actors")
        private String actors;
        @JSONField(name = "isAppRestricted")
        private Boolean isAppRestricted;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "webImgPath")
        private String webImgPath;
        @JSONField(name = "language")
        private String language;
        /**
         * Duration is a String, not a number, so any arithmetic needs the caller to parse it and
         * to handle null or non-numeric text.
         */
        @JSONField(name = "duration")
        private String duration;
        @JSONField(name = "isLock")
        private Boolean isLock;
        @JSONField(name = "isAdult")
        private Boolean isAdult;
        @JSONField(name = "isPlayable")
        private Boolean isPlayable;
        @JSONField(name = "machineName")
        private String machineName;
        @JSONField(name = "isRestricted")
        private Boolean isRestricted;
        @JSONField(name = "serviceType")
        private String serviceType;
        /**
         * The four status fields hold the strings as received; only the exact value "Y" counts as
         * true in the matching ...Boolean helper.
         */
        @JSONField(name = "webAssetStatus")
        private String webAssetStatus;
        /**
         * Kept separate from webAssetStatus, so the two can disagree, and each has its own helper.
         */
        @JSONField(name = "displayWebAssetReady")
        private String displayWebAssetReady;
        @JSONField(name = "flvAssetStatus")
        private String flvAssetStatus;
        @JSONField(name = "hlsAssetStatus")
        private String hlsAssetStatus;

        /**
         * Boxed Long that stays null when the key is missing; this class does not fix its unit.
         */
        @JSONField(name = "expireTime")
        private Long expireTime;
        @JSONField(name = "productId")
        private String productId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlvAssetStatus() {
            return flvAssetStatus;
        }

        public void setFlvAssetStatus(String flvAssetStatus) {
            this.flvAssetStatus = flvAssetStatus;
        }

        /**
         * True only when the status is exactly "Y". Objects.equals gives false for null without
         * throwing, and "y", "N" or "yes" also give false. The Boolean result is therefore never
         * null, unlike the plain status getter.
         */
        public Boolean getFlvAssetStatusBoolean() {
            return Objects.equals(flvAssetStatus, "Y");
        }

        public String getHlsAssetStatus() {
            return hlsAssetStatus;
        }

        public void setHlsAssetStatus(String hlsAssetStatus) {
            this.hlsAssetStatus = hlsAssetStatus;
        }

        /**
         * Applies the same exact-"Y" rule to the HLS status: "Y" gives true, while "N" or null
         * give false.
         */
        public Boolean getHlsAssetStatusBoolean() {
            return Objects.equals(hlsAssetStatus, "Y");
        }

        public String getWebAssetStatus() {
            return webAssetStatus;
        }

        public void setWebAssetStatus(String webAssetStatus) {
            this.webAssetStatus = webAssetStatus;
        }

        /**
         * Applies the same exact-"Y" rule to the web status, so case or spacing differences read
         * as false.
         */
        public Boolean getWebAssetStatusBoolean() {
            return Objects.equals(webAssetStatus, "Y");
        }

        public String getDisplayWebAssetReady() {
            return displayWebAssetReady;
        }

        public void setDisplayWebAssetReady(String displayWebAssetReady) {
            this.displayWebAssetReady = displayWebAssetReady;
        }

        /**
         * Applies the exact-"Y" rule to displayWebAssetReady alone, so it can be true while
         * getWebAssetStatusBoolean is false.
         */
        public Boolean getDisplayWebAssetReadyBoolean() {
            return Objects.equals(displayWebAssetReady, "Y");
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        /**
         * Returns the stored wrapper, which is null when isAppRestricted was missing;
         * Boolean.TRUE.equals(...) tests it without risking an unboxing NullPointerException.
         */
        public Boolean getAppRestricted() {
            return isAppRestricted;
        }

        public void setAppRestricted(Boolean appRestricted) {
            isAppRestricted = appRestricted;
        }

        public String getWebImgPath() {
            return webImgPath;
        }

        public void setWebImgPath(String webImgPath) {
            this.webImgPath = webImgPath;
        }

        /**
         * Can return null as well as true or false, so a null check is needed before using it in
         * an if condition.
         */
        public Boolean getPlayable() {
            return isPlayable;
        }

        public void setPlayable(Boolean playable) {
            isPlayable = playable;
        }

        public void setOnair(Boolean onair) {
            isOnair = onair;
        }

        public Boolean getOnair() {
            return isOnair;
        }

        public Long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(Long expireTime) {
            this.expireTime = expireTime;
        }

        /**
         * Unlike getAppRestricted and getPlayable, this accessor keeps the Is prefix; the JSON key
         * still comes from the annotation on the field.
         */
        public Boolean getIsRestricted() {
            return isRestricted;
        }

        public Boolean getIsAdult() {
            return isAdult;
        }

        public void setIsAdult(Boolean isAdult) {
            this.isAdult = isAdult;
        }

        public void setIsRestricted(Boolean isRestricted) {
            this.isRestricted = isRestricted;
        }

        public Boolean getIsLock() {
            return isLock;
        }

        public void setIsLock(Boolean isLock) {
            this.isLock = isLock;
        }

        public String getMachineName() {
            return machineName;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLanguage() {
            return language;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * A flat record that mixes product fields, series fields and several image paths in one
     * object. For similar data it binds different keys than productListDTO: adult, lock, onair and
     * restricted here, against isAdult, isLock, isOnair and isRestricted there. JSON written for
     * one of these types therefore does not fill those flags in the other.
     */
    public static class ResultDTO {
        @JSONField(name = "actors")
        private String actors;
        @JSONField(name = "adult")
        private Boolean adult;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "classificationImage")
        private String classificationImage;
        /**
         * Boxed, so it reads null rather than false when the key is absent.
         */
        @JSONField(name = "displayWhenOnairOnly")
        private Boolean displayWhenOnairOnly;
        @JSONField(name = "duration")
        private String duration;
        /**
         * expireTime and systemTime are both boxed Longs kept as sent; either can be null, and any
         * comparison between them is left to callers.
         */
        @JSONField(name = "expireTime")
        private Long expireTime;
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "lock")
        private Boolean lock;
        @JSONField(name = "machineName")
        private String machineName;
        @JSONField(name = "onair")
        private Boolean onair;
        @JSONField(name = "productId")
        private String productId;
        @JSONField(name = "restricted")
        private Boolean restricted;
        @JSONField(name = "seriesActors")
        private String seriesActors;
        @JSONField(name = "seriesId")
        private String seriesId;
        @JSONField(name = "seriesLanguage")
        private String seriesLanguage;
        @JSONField(name = "seriesTitle")
        private String seriesTitle;
        @JSONField(name = "serviceType")
        private String serviceType;
        @JSONField(name = "systemTime")
        private Long systemTime;
        @JSONField(name = "title")
        private String title;
        /**
         * Image paths are kept as received; nothing here chooses among the HD, SD, logo, portrait
         * or landscape variants or builds a full address from them.
         */
        @JSONField(name = "hdImg1Path")
        private String hdImg1Path;
        @JSONField(name = "hdImg2Path")
        private String hdImg2Path;
        @JSONField(name = "img1Path")
        private String img1Path;
        @JSONField(name = "img2Path")
        private String img2Path;
        @JSONField(name = "logoImg1Path")
        private String logoImg1Path;
        @JSONField(name = "logoImg2Path")
        private String logoImg2Path;

        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "landscapeImage2")
        private String landscapeImage2;

        @JSONField(name = "sdImg1Path")
        private String sdImg1Path;
        @JSONField(name = "sdImg2Path")
        private String sdImg2Path;
        @JSONField(name = "sdImg3Path")
        private String sdImg3Path;
        @JSONField(name = "sdImg4Path")
        private String sdImg4Path;

        /**
         * Display text for a library entry, taken unchanged from the key libraryDisplayName.
         */
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;


        /**
         * These three keys start with uppercase letters, while the field names start lowercase
         * (sSAssetOnair and so on). The annotations are what tie each key to its field.
         */
        @JSONField(name = "SSAssetOnair")
        private Boolean sSAssetOnair;

        @JSONField(name = "HLSAssetOnair")
        private Boolean hLSAssetOnair;

        @JSONField(name = "FLVAssetOnair")
        private Boolean fLVAssetOnair;

        /**
         * Returns the wrapper as stored, so null means the FLVAssetOnair key was absent, not
         * false.
         */
        public Boolean getFLVAssetOnair() {
            return fLVAssetOnair;
        }

        public void setFLVAssetOnair(Boolean fLVAssetOnair) {
            this.fLVAssetOnair = fLVAssetOnair;
        }

        public Boolean getHLSAssetOnair() {
            return hLSAssetOnair;
        }

        public void setHLSAssetOnair(Boolean hLSAssetOnair) {
            this.hLSAssetOnair = hLSAssetOnair;
        }

        public Boolean getSSAssetOnair() {
            return sSAssetOnair;
        }

        public void setSSAssetOnair(Boolean sSAssetOnair) {
            this.sSAssetOnair = sSAssetOnair;
        }

        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public Boolean getAdult() {
            return adult;
        }

        public void setAdult(Boolean adult) {
            this.adult = adult;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public Boolean getDisplayWhenOnairOnly() {
            return displayWhenOnairOnly;
        }

        public void setDisplayWhenOnairOnly(Boolean displayWhenOnairOnly) {
            this.displayWhenOnairOnly = displayWhenOnairOnly;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public Long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(Long expireTime) {
            this.expireTime = expireTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public Boolean getLock() {
            return lock;
        }

        public void setLock(Boolean lock) {
            this.lock = lock;
        }

        public String getMachineName() {
            return machineName;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public Boolean getOnair() {
            return onair;
        }

        public void setOnair(Boolean onair) {
            this.onair = onair;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public Boolean getRestricted() {
            return restricted;
        }

        public void setRestricted(Boolean restricted) {
            this.restricted = restricted;
        }

        public String getSeriesActors() {
            return seriesActors;
        }

        public void setSeriesActors(String seriesActors) {
            this.seriesActors = seriesActors;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesLanguage() {
            return seriesLanguage;
        }

        public void setSeriesLanguage(String seriesLanguage) {
            this.seriesLanguage = seriesLanguage;
        }

        public String getSeriesTitle() {
            return seriesTitle;
        }

        public void setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public Long getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(Long systemTime) {
            this.systemTime = systemTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClassificationImage() {
            return classificationImage;
        }

        public void setClassificationImage(String classificationImage) {
            this.classificationImage = classificationImage;
        }

        public String getHdImg1Path() {
            return hdImg1Path;
        }

        public void setHdImg1Path(String hdImg1Path) {
            this.hdImg1Path = hdImg1Path;
        }

        public String getHdImg2Path() {
            return hdImg2Path;
        }

        public void setHdImg2Path(String hdImg2Path) {
            this.hdImg2Path = hdImg2Path;
        }

        public String getImg1Path() {
            return img1Path;
        }

        public void setImg1Path(String img1Path) {
            this.img1Path = img1Path;
        }

        public String getImg2Path() {
            return img2Path;
        }

        public void setImg2Path(String img2Path) {
            this.img2Path = img2Path;
        }

        public String getLogoImg1Path() {
            return logoImg1Path;
        }

        public void setLogoImg1Path(String logoImg1Path) {
            this.logoImg1Path = logoImg1Path;
        }

        public String getLogoImg2Path() {
            return logoImg2Path;
        }

        public void setLogoImg2Path(String logoImg2Path) {
            this.logoImg2Path = logoImg2Path;
        }

        public String getPortraitImage() {
            return portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
        }

        public String getLandscapeImage2() {
            return landscapeImage2;
        }

        public void setLandscapeImage2(String landscapeImage2) {
            this.landscapeImage2 = landscapeImage2;
        }

        public String getSdImg1Path() {
            return sdImg1Path;
        }

        public void setSdImg1Path(String sdImg1Path) {
            this.sdImg1Path = sdImg1Path;
        }

        public String getSdImg2Path() {
            return sdImg2Path;
        }

        public void setSdImg2Path(String sdImg2Path) {
            this.sdImg2Path = sdImg2Path;
        }

        public String getSdImg3Path() {
            return sdImg3Path;
        }

        public void setSdImg3Path(String sdImg3Path) {
            this.sdImg3Path = sdImg3Path;
        }

        public String getSdImg4Path() {
            return sdImg4Path;
        }

        public void setSdImg4Path(String sdImg4Path) {
            this.sdImg4Path = sdImg4Path;
        }

        public String getLibraryDisplayName() {
            return libraryDisplayName;
        }

        public void setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
        }
    }
}
