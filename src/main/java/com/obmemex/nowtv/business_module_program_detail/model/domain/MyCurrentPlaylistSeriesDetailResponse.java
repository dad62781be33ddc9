/*
 * Holds the decoded reply of a series-detail lookup as plain mutable beans that fastjson reads and
 * writes. The outer object carries two reference numbers, a response code, an elapsed time and a
 * list of ResultDTO entries, and each entry carries one item's titles, ids, flags and times. Every
 * JSON key is pinned with @JSONField, so renaming a Java field or accessor does not change the
 * wire format. No method checks or converts a value: each getter returns exactly what was stored.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Wrapper level of the reply; the per-item data sit only in the result list.
 */
public class MyCurrentPlaylistSeriesDetailResponse {

    /**
     * callerReferenceNo and serverReferenceNo are kept as opaque strings; nothing here compares or
     * parses them.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Boxed Long, so a reply without this key leaves it null rather than zero; unboxing it without
     * a null check throws NullPointerException.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * Stored as text, and no value is treated here as success or failure, so callers must compare
     * it as a string themselves.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Null if the reply had no result key, and it may also be empty; callers should handle both
     * cases before indexing into it.
     */
    @JSONField(name = "result")
    private List<ResultDTO> result;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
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

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it also edits this
     * response.
     */
    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * One entry of the result list. It is static, so it can be created without an enclosing
     * response object.
     */
    public static class ResultDTO {

        @JSONField(name = "actors")
        private String actors;
        /**
         * Every flag in this class is Boolean, not boolean, so each has three states: true, false,
         * and null when the key was missing.
         */
        @JSONField(name = "adult")
        private Boolean adult;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "displayWhenOnairOnly")
        private Boolean displayWhenOnairOnly;
        /**
         * Kept as the string received; this class never parses it into a number.
         */
        @JSONField(name = "duration")
        private String duration;
        /**
         * expireTime and systemTime are raw Long values copied from the reply. No unit or
         * conversion is applied here, and both stay null when absent.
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
        /**
         * The series fields are separate keys from actors, language and title, and they are never
         * filled from them, so either set can be null on its own.
         */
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


        @JSONField(name = "FLVAssetOnair")
        private Boolean FLVAssetOnair;
        @JSONField(name = "HLSAssetOnair")
        private Boolean HLSAssetOnair;
        @JSONField(name = "SSAssetOnair")
        private Boolean SSAssetOnair;


        /**
         * The mapping rests on the field annotations, so moving these accessors or reordering them
         * changes nothing on the wire.
         */
        public Boolean getFLVAssetOnair() {
            return FLVAssetOnair;
        }

        public void setFLVAssetOnair(Boolean FLVAssetOnair) {
            this.FLVAssetOnair = FLVAssetOnair;
        }

        public Boolean getHLSAssetOnair() {
            return HLSAssetOnair;
        }

        public void setHLSAssetOnair(Boolean HLSAssetOnair) {
            this.HLSAssetOnair = HLSAssetOnair;
        }

        public Boolean getSSAssetOnair() {
            return SSAssetOnair;
        }

        public void setSSAssetOnair(Boolean SSAssetOnair) {
            this.SSAssetOnair = SSAssetOnair;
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
    }
}
