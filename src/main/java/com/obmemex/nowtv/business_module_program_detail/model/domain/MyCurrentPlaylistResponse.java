/*
 * Holds the parsed reply of the current-playlist call as fastjson beans. The top level carries an
 * elapsed time, a response code, two reference numbers and two lists. Each seriesListDTO in
 * seriesList carries its own productList, of the same productListDTO type as the top-level list.
 * fastjson matches reply keys to fields by their JSONField names, so any key missing from the
 * reply leaves its field null, including the lists and every boxed Boolean and Long.
 * productListDTO adds derived getters that turn its "Y"-style flag strings into booleans.
 * ResultDTO is a separate flat shape that mixes series fields, product fields and image paths.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Objects;

/**
 * @className: MyCurrentPlaylistResponse
 * @packageName: com.obmemex.nowtv.business_module_program_detail.model.domain
 * @description: 验证当前的最新的影集
 */
public class MyCurrentPlaylistResponse {

    /**耗时*/
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**响应状态*/
    @JSONField(name = "responseCode")
    private String responseCode;
    /**影集集合*/
    @JSONField(name = "seriesList")
    private List<seriesListDTO> seriesList;
    /**
     * Read only from the reply. Nothing in this class relates it to callerReferenceNo or to the
     * value sent in the request.
     */
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**参考号*/
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * The top-level product list is separate from each series' productList. This class does no
     * merging or deduplication between them, so a product can be reached through either path
     * without the other reflecting it.
     */
    @JSONField(name = "productList")
    private List<productListDTO> productList;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public void setProductList(List<productListDTO> productList) {
        this.productList = productList;
    }

    public List<productListDTO> getProductList() {
        return productList;
    }

    /**
     * Returns the list fastjson built, or null when the key is absent or JSON null. An empty JSON
     * array gives an empty list instead, so check for null before iterating.
     */
    public List<seriesListDTO> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<seriesListDTO> seriesList) {
        this.seriesList = seriesList;
    }

    /**
     * Boxed Long that stays null when the reply omits elapsedTime. Unboxing it into a long in that
     * case throws NullPointerException.
     */
    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Kept as the raw string from the reply with no parsing here. Compare it with String equality,
     * not ==.
     */
    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Returns null when the reply carries no serverReferenceNo key.
     */
    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * One entry of seriesList: series-level text fields plus the series' own products. It uses the
     * same productListDTO as the top-level list, so code that handles products can treat both
     * sources alike.
     */
    public static class seriesListDTO {
        /**
         * Null when the series entry has no productList key, and an empty list for an empty JSON
         * array.
         */
        @JSONField(name = "productList")
        private List<productListDTO> productList;
        /**
         * A single string as received. Nothing here splits it into separate names.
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

        /**
         * Replaces the list reference outright; the previous list is not merged or copied.
         */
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
            return this.seriesActors;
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
     * One product entry. The asset-status and display-ready values arrive as strings and stay as
     * strings in their fields, with the …Boolean getters deriving true or false from them. The
     * is-prefixed flags are boxed Booleans that stay null when their key is absent, which is
     * distinct from false.
     */
    public static class productListDTO {
        @JSONField(name = "actors")
        private String actors;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "displayWebAssetReady")
        private String displayWebAssetReady;
        /**
         * Stored as a string. This class does no numeric parsing or formatting of it.
         */
        @JSONField(name = "duration")
        private String duration;
        /**
         * Boxed Long stored as received. This class applies no unit conversion and no comparison
         * with the current time.
         */
        @JSONField(name = "expireTime")
        private Long expireTime;
        /**
         * Raw flag string. getFlvAssetStatusBoolean derives the boolean form and leaves this field
         * unchanged.
         */
        @JSONField(name = "flvAssetStatus")
        private String flvAssetStatus;

        @JSONField(name = "hlsAssetStatus")
        private String hlsAssetStatus;

        /**
         * id and productId are read from two different keys and are never filled from each other.
         */
        @JSONField(name = "id")
        private String id;
        /**
         * Each of these boxed flags is null when its key is missing. Use Boolean.TRUE.equals(...)
         * if a missing flag should count as false.
         */
        @JSONField(name = "isAdult")
        private Boolean isAdult;
        @JSONField(name = "isAppRestricted")
        private Boolean isAppRestricted;
        @JSONField(name = "isLock")
        private Boolean isLock;
        @JSONField(name = "isOnair")
        private Boolean isOnair;
        @JSONField(name = "isPlayable")
        private Boolean isPlayable;
        @JSONField(name = "isRestricted")
        private Boolean isRestricted;
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "machineName")
        private String machineName;
        @JSONField(name = "productId")
        private String productId;
        @JSONField(name = "serviceType")
        private String serviceType;

        /**节目名称*/
        @JSONField(name = "title")
        private String title;

        @JSONField(name = "webAssetStatus")
        private String webAssetStatus;
        @JSONField(name = "webImgPath")
        private String webImgPath;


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
         * Uses Objects.equals, so a null field does not throw. It returns true only for the exact
         * string "Y"; "N", "y", "yes" and null all give false. The boxed return type is therefore
         * never null here.
         */
        public Boolean getFlvAssetStatusBoolean() {
            return Objects.equals(this.flvAssetStatus, "Y");
        }


        public String getHlsAssetStatus() {
            return hlsAssetStatus;
        }

        public void setHlsAssetStatus(String hlsAssetStatus) {
            this.hlsAssetStatus = hlsAssetStatus;
        }

        /**
         * Same rule as getFlvAssetStatusBoolean, applied to hlsAssetStatus: "Y" gives true, and
         * anything else, including null, gives false.
         */
        public Boolean getHlsAssetStatusBoolean() {
            return Objects.equals(this.hlsAssetStatus, "Y");
        }

        public String getWebAssetStatus() {
            return webAssetStatus;
        }

        public void setWebAssetStatus(String webAssetStatus) {
            this.webAssetStatus = webAssetStatus;
        }

        /**
         * Same exact-"Y" rule applied to webAssetStatus; a missing key reads as false.
         */
        public Boolean getWebAssetStatusBoolean() {
            return Objects.equals(this.webAssetStatus, "Y");
        }

        public String getDisplayWebAssetReady() {
            return displayWebAssetReady;
        }

        public void setDisplayWebAssetReady(String displayWebAssetReady) {
            this.displayWebAssetReady = displayWebAssetReady;
        }

        /**
         * Same exact-"Y" rule applied to displayWebAssetReady. For example "Y" gives true, while
         * "N" or an absent key gives false.
         */
        public Boolean getDisplayWebAssetReadyBoolean() {
            return Objects.equals(this.displayWebAssetReady, "Y");
        }


        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public Boolean getAppRestricted() {
            return isAppRestricted;
        }

        public void setAppRestricted(Boolean isAppRestricted) {
            this.isAppRestricted = isAppRestricted;
        }

        public String getWebImgPath() {
            return webImgPath;
        }

        public void setWebImgPath(String webImgPath) {
            this.webImgPath = webImgPath;
        }

        /**
         * Returns the boxed isPlayable as stored. Unlike the …Boolean getters it can return null,
         * so unboxing it directly can throw NullPointerException.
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
         * Returns null when the reply omitted isRestricted; this class applies no default.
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
            return this.language;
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
     * A flat record that combines product fields (id, productId, title, flags) with series fields
     * (seriesId, seriesTitle, seriesActors, seriesLanguage) and many image-path strings. Unlike
     * productListDTO, its flags use keys such as "adult", "lock" and "onair", and they are plain
     * boxed Booleans with no derived getters.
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
         * The JSON keys begin with uppercase "HLS", "FLV" and "SS", while the Java fields begin in
         * lowercase. Only the explicit JSONField names tie them together, so editing an annotation
         * changes which key is read.
         */
        @JSONField(name = "HLSAssetOnair")
        private Boolean hLSAssetOnair;

        @JSONField(name = "FLVAssetOnair")
        private Boolean fLVAssetOnair;

        @JSONField(name = "SSAssetOnair")
        private Boolean sSAssetOnair;

        /**
         * Boxed and null when absent. This class never checks it against onair.
         */
        @JSONField(name = "displayWhenOnairOnly")
        private Boolean displayWhenOnairOnly;
        @JSONField(name = "duration")
        private String duration;
        @JSONField(name = "expireTime")
        private Long expireTime;


        /**
         * Image paths are stored as received. Nothing here builds full URLs or picks between the
         * hd, sd, logo and plain variants.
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
        @JSONField(name = "landscapeImage2")
        private String landscapeImage2;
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
        @JSONField(name = "sdImg1Path")
        private String sdImg1Path;
        @JSONField(name = "sdImg2Path")
        private String sdImg2Path;

        @JSONField(name = "sdImg3Path")
        private String sdImg3Path;

        @JSONField(name = "sdImg4Path")
        private String sdImg4Path;

        /**
         * Stored next to expireTime, but this class does no arithmetic or comparison between the
         * two.
         */
        @JSONField(name = "systemTime")
        private Long systemTime;
        @JSONField(name = "title")
        private String title;

        /**
         * The accessor names keep the uppercase prefix of the JSON key, so callers use
         * getFLVAssetOnair rather than getFlvAssetOnair.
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

        /**
         * landscapeImage2 and portraitImage are separate keys outside the numbered img, hdImg,
         * sdImg and logoImg fields.
         */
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

        /**
         * sdImg1Path to sdImg4Path are four independent fields. Nothing here chooses one or falls
         * back from one to another when a value is null.
         */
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
