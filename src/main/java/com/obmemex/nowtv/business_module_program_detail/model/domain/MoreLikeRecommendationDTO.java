/*
 * Data holder for one recommended item, with each field bound by fastjson to the JSON key named in
 * its @JSONField annotation. It carries display text and image URLs, library and category
 * identifiers, classification data, and a nested TitleComponents object with brand, season and
 * episode details. sessionId has no annotation, so its key follows the default property naming.
 * The class contains no logic: every accessor reads or writes its own field directly.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class MoreLikeRecommendationDTO {

    @JSONField(name="id")
    private String id;

    /**
     * image, portraitImage and landscapeImage are separate keys with no fallback between them;
     * each getter returns only its own field, which may be null.
     */
    @JSONField(name="image")
    private String image;

    @JSONField(name="portraitImage")
    private String portraitImage;

    @JSONField(name="landscapeImage")
    private String landscapeImage;

    @JSONField(name="title")
    private String title;

    @JSONField(name="type")
    private String type;

    @JSONField(name="withImageTitle")
    private String withImageTitle;

    @JSONField(name="libId")
    private String libId;

    @JSONField(name="catId")
    private String catId;

    @JSONField(name="libraryLogo")
    private String libraryLogo;

    @JSONField(name="libraryDisplayName")
    private String libraryDisplayName;

    @JSONField(name="classification")
    private String classification;

    @JSONField(name="classificationImage")
    private String classificationImage;

    @JSONField(name="cwProductId")
    private String cwProductId;

    @JSONField(name="trackId")
    private String trackId;


    /**
     * A String rather than a boolean, so it holds whatever text the JSON carries and is null when
     * the key is absent.
     */
    @JSONField(name="isSubscribed")
    private String isSubscribed;

    @JSONField(name="titleComponents")
    private TitleComponents titleComponents;

    private String sessionId;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLandscapeImage() {
        return landscapeImage;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    public String getLibraryDisplayName() {
        return libraryDisplayName;
    }

    public void setLibraryDisplayName(String libraryDisplayName) {
        this.libraryDisplayName = libraryDisplayName;
    }

    public String getLibraryLogo() {
        return libraryLogo;
    }

    public void setLibraryLogo(String libraryLogo) {
        this.libraryLogo = libraryLogo;
    }

    public String getPortraitImage() {
        return portraitImage;
    }

    public void setPortraitImage(String portraitImage) {
        this.portraitImage = portraitImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getWithImageTitle() {
        return withImageTitle;
    }

    public void setWithImageTitle(String withImageTitle) {
        this.withImageTitle = withImageTitle;
    }

    public String getCwProductId() {
        return cwProductId;
    }

    public void setCwProductId(String cwProductId) {
        this.cwProductId = cwProductId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public TitleComponents getTitleComponents() {
        return titleComponents;
    }

    public void setTitleComponents(TitleComponents titleComponents) {
        this.titleComponents = titleComponents;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing MoreLikeRecommendationDTO
     * and cannot be created with a plain new TitleComponents() outside one.
     */
    public class TitleComponents{

        @JSONField(name="brandName")
        private String brandName;

        @JSONField(name="seasonName")
        private String seasonName;

        /**
         * seasonNum is text, not a number, so any arithmetic or sorting on it needs parsing first.
         */
        @JSONField(name="seasonNum")
        private String seasonNum;

        public String getSeasonNum() {
            return seasonNum;
        }

        public void setSeasonNum(String seasonNum) {
            this.seasonNum = seasonNum;
        }

        /**
         * duration is an Integer and stays null when the key is missing, while repeat below is a
         * primitive boolean and falls back to false.
         */
        @JSONField(name="duration")
        private Integer duration;

        @JSONField(name="repeat")
        private boolean repeat;

        @JSONField(name="sponsor")
        private String sponsor;

        @JSONField(name="version")
        private String version;

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public boolean isRepeat() {
            return repeat;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSeasonName() {
            return seasonName;
        }

        public void setSeasonName(String seasonName) {
            this.seasonName = seasonName;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
