/*
 * Models the JSON reply of the current playlist call, filled by fastjson through the annotated
 * keys. The top level carries reference numbers, a response code, an elapsed time and two lists:
 * products on their own, and series that each hold their own product list. A product can therefore
 * arrive directly or nested under a series, and one that must be found has to be looked for in
 * both places. productListDTO keeps its asset status flags as raw strings and adds Boolean views
 * that treat only "Y" as true. ResultDTO is a separate flat record that mixes product and series
 * fields with image paths, using keys such as "adult" and "onair" instead of the "is"-prefixed
 * keys of productListDTO.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Objects;

/**
 * Every field is a wrapper or a reference, so a key missing from the JSON stays null rather than
 * becoming 0, false or an empty list.
 */
public class MyCurrentPlaylistResponse {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;

    public void setProductList(List<productListDTO> productList) {
        this.productList = productList;
    }

    public List<seriesListDTO> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<seriesListDTO> seriesList) {
        this.seriesList = seriesList;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }


    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }


    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * Products returned outside any series. This is null, not empty, when the key is missing, so
     * check it before iterating.
     */
    @JSONField(name = "productList")
    private List<productListDTO> productList;
    /**
     * Series entries, each with its own productList. Reaching every product means walking this
     * list's nested lists as well as the top-level productList.
     */
    @JSONField(name = "seriesList")
    private List<seriesListDTO> seriesList;
    /**
     * A Long wrapper, so a missing value stays null, and unboxing it to long without a check
     * throws NullPointerException.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * The code string is kept exactly as received; nothing in this class interprets it, so callers
     * decide which values count as success.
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


    /**
     * Returns the stored list itself, so changes the caller makes to it are visible through this
     * object.
     */
    public List<productListDTO> getProductList() {
        return productList;
    }




    public Long getElapsedTime() {
        return elapsedTime;
    }



    public String getResponseCode() {
        return responseCode;
    }



    public String getServerReferenceNo() {
        return serverReferenceNo;
    }


    /**
     * Static nested, so a deserializer can create instances without an enclosing
     * MyCurrentPlaylistResponse. It holds one series, and its productList reuses productListDTO.
     */
    public static class seriesListDTO {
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

        public void setSeriesLanguage(String seriesLanguage) {
            this.seriesLanguage = seriesLanguage;
        }

        /**
         * The products of this series, with the same shape as the top-level productList. It is
         * null when the series has no productList key.
         */
        @JSONField(name = "productList")
        private List<productListDTO> productList;
        /**
         * seriesActors is one string, not a list, and whatever it contains is passed through
         * without splitting.
         */
        @JSONField(name = "seriesActors")
        private String seriesActors;
        @JSONField(name = "seriesId")
        private String seriesId;
        @JSONField(name = "seriesLanguage")
        private String seriesLanguage;
        @JSONField(name = "seriesTitle")
        private String seriesTitle;

        public List<productListDTO> getProductList() {
            return productList;
        }

        public String getSeriesLanguage() {
            return seriesLanguage;
        }


        public String getSeriesTitle() {
            return seriesTitle;
        }

        public void setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
        }


    }


    /**
     * One product entry. The status fields are strings, each read through two getters: the raw
     * getter returns the text as received, and the matching ...Boolean getter turns it into a
     * flag.
     */
    public static class productListDTO {
        @JSONField(name = "id")
        private String id;
        /**
         * Status values are kept as raw strings; see the Boolean getters below for the flag form.
         */
        @JSONField(name = "flvAssetStatus")
        private String flvAssetStatus;
        @JSONField(name = "hlsAssetStatus")
        private String hlsAssetStatus;
        @JSONField(name = "webAssetStatus")
        private String webAssetStatus;
        @JSONField(name = "displayWebAssetReady")
        private String displayWebAssetReady;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "machineName")
        private String machineName;
        @JSONField(name = "serviceType")
        private String serviceType;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "productId")
        private String productId;
        @JSONField(name = "expireTime")
        private Long expireTime;
        /**
         * The is-prefixed fields are Boolean wrappers that stay null when their key is absent, so
         * test them with Boolean.TRUE.equals rather than unboxing.
         */
        @JSONField(name = "isPlayable")
        private Boolean isPlayable;
        @JSONField(name = "isOnair")
        private Boolean isOnair;
        @JSONField(name = "isRestricted")
        private Boolean isRestricted;
        @JSONField(name = "isAppRestricted")
        private Boolean isAppRestricted;
        @JSONField(name = "isLock")
        private Boolean isLock;
        @JSONField(name = "isAdult")
        private Boolean isAdult;
        @JSONField(name = "webImgPath")
        private String webImgPath;
        @JSONField(name = "duration")
        private String duration;
        @JSONField(name = "language")
        private String language;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * True only for exactly "Y". null, "N", "y" or any other text gives false, so a missing
         * status reads the same as an explicit "N".
         */
        public Boolean getFlvAssetStatusBoolean(){
            return Objects.equals(flvAssetStatus, "Y");
        }
        public String getFlvAssetStatus() {
            return flvAssetStatus;
        }

        public void setFlvAssetStatus(String flvAssetStatus) {
            this.flvAssetStatus = flvAssetStatus;
        }

        /**
         * The same exact-"Y" test applied to hlsAssetStatus; "yes" or "Y " with a trailing space
         * still gives false.
         */
        public Boolean getHlsAssetStatusBoolean(){
            return Objects.equals(hlsAssetStatus, "Y");
        }
        public String getHlsAssetStatus() {
            return hlsAssetStatus;
        }

        public void setHlsAssetStatus(String hlsAssetStatus) {
            this.hlsAssetStatus = hlsAssetStatus;
        }

        /**
         * The same test for webAssetStatus. It returns a non-null Boolean even when the raw getter
         * below returns null.
         */
        public Boolean getWebAssetStatusBoolean() {
            return Objects.equals(webAssetStatus, "Y");
        }
        public String getWebAssetStatus() {
            return webAssetStatus;
        }

        public void setWebAssetStatus(String webAssetStatus) {
            this.webAssetStatus = webAssetStatus;
        }

        /**
         * The same test for displayWebAssetReady, which is a separate field from webAssetStatus,
         * so the two flags can disagree.
         */
        public Boolean getDisplayWebAssetReadyBoolean(){
            return Objects.equals(displayWebAssetReady, "Y");
        }
        public String getDisplayWebAssetReady() {
            return displayWebAssetReady;
        }

        public void setDisplayWebAssetReady(String displayWebAssetReady) {
            this.displayWebAssetReady = displayWebAssetReady;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        /**
         * The accessor pair for isAppRestricted drops the "is" prefix from its names, unlike
         * getIsRestricted and getIsLock below. Callers must use these exact names.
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
         * Returns the wrapper as received, which is null when the reply has no isPlayable key.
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

        /**
         * Returns the wrapper without conversion. It is null when expireTime is absent, and no
         * unit conversion happens here.
         */
        public Long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(Long expireTime) {
            this.expireTime = expireTime;
        }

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


        /**
         * duration is stored as the string sent and is not parsed here.
         */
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

        /**
         * Declared last but annotated like the other fields, so it maps to the "actors" key; where
         * a field sits in the class does not change its key.
         */
        @JSONField(name = "actors")
        private String actors;
    }



    /**
     * A flat record that joins one product's fields with its series fields (seriesId, seriesTitle,
     * seriesActors, seriesLanguage) and a set of image paths. Its Boolean keys have no "is"
     * prefix, so JSON written for productListDTO would leave adult, lock, onair and restricted
     * null here.
     */
    public static class ResultDTO {

        /**
         * A public no-argument constructor lets a JSON library create the object reflectively
         * before setting its fields.
         */
        public ResultDTO() {
        }

        /**
         * The keys start with capital runs (FLV, HLS, SS) while the Java fields start lowercase,
         * so the annotation supplies the exact key that the field name alone would not give.
         */
        @JSONField(name = "FLVAssetOnair")
        private Boolean fLVAssetOnair;
        @JSONField(name = "HLSAssetOnair")
        private Boolean hLSAssetOnair;
        @JSONField(name = "SSAssetOnair")
        private Boolean sSAssetOnair;
        @JSONField(name = "actors")
        private String actors;
        /**
         * adult, lock, onair and restricted are Boolean wrappers, so an absent key leaves null,
         * and their getters return that null unchanged.
         */
        @JSONField(name = "adult")
        private Boolean adult;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "classificationImage")
        private String classificationImage;
        @JSONField(name = "displayWhenOnairOnly")
        private Boolean displayWhenOnairOnly;
        @JSONField(name = "duration")
        private String duration;
        /**
         * expireTime and systemTime are both Long wrappers, and either can be null when the reply
         * leaves it out.
         */
        @JSONField(name = "expireTime")
        private Long expireTime;
        /**
         * Image paths come in several variants (hd, sd 1 to 4, logo, portrait, landscape). Each is
         * stored as sent, and none is checked or given a default here.
         */
        @JSONField(name = "hdImg1Path")
        private String hdImg1Path;
        @JSONField(name = "hdImg2Path")
        private String hdImg2Path;
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "img1Path")
        private String img1Path;
        @JSONField(name = "img2Path")
        private String img2Path;
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        @JSONField(name = "lock")
        private Boolean lock;
        @JSONField(name = "logoImg1Path")
        private String logoImg1Path;
        @JSONField(name = "logoImg2Path")
        private String logoImg2Path;
        @JSONField(name = "machineName")
        private String machineName;
        @JSONField(name = "onair")
        private Boolean onair;
        @JSONField(name = "portraitImage")
        private String portraitImage;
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
         * The getter name keeps the capital FLV run, matching the JSON key rather than the
         * lower-cased field.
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

        /**
         * Passed through as sent. There is no fallback to title when it is missing, so callers
         * must handle null themselves.
         */
        public String getLibraryDisplayName() {
            return libraryDisplayName;
        }

        public void setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
        }
    }
}
