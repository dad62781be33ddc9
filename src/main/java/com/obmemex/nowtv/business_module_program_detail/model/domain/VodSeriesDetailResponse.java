/*
 * Holds the parsed series-detail reply as plain mutable objects, bound to JSON keys through
 * fastjson @JSONField annotations. The root object carries a few reply-envelope values and a list
 * of series entries. Each series entry carries its own metadata plus a list of episodes and a list
 * of trailers, and each episode can carry its own trailer list of the same TrailersDTO type.
 * Nearly every member only stores or returns a field, so values come through as the JSON sent
 * them, often as String flags and String numbers. The members that compute something are the
 * web-classification getters, which pass the stored value through StringUtils; the episode
 * synopsis getter, which trims; the checks that compare a flag with "Y"; and an episode check that
 * hands its schedule list to MovieListUtils.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.common.util.StringUtils;
import com.obmemex.librarywidget.utils.MovieListUtils;

import java.util.List;

public class VodSeriesDetailResponse{
   
    /**
     * One SeriesDetailListDTO per series entry in the reply. The field stays null when the key is
     * absent, and it is an empty list when the reply sends an empty array, so callers must handle
     * both cases before they take element 0.
     */
    @JSONField(name = "seriesDetailList")
    private List<SeriesDetailListDTO> seriesDetailList;
    /**
     * Kept as the raw String the reply sent. Nothing in this class turns it into a success or
     * failure verdict, so any code that compares it must do so itself and must allow for null.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Echo values for the request and the server-side reference, stored unchanged and never read
     * by any other member of this class.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long rather than long, so a reply without this key leaves null instead of 0. Code that
     * assigns it to a primitive long will throw a NullPointerException on such a reply.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
 
    /**
     * Returns the stored list reference itself, with no copy and no empty-list substitution.
     * Changes a caller makes to the returned list therefore change this response object too.
     */
    public List<SeriesDetailListDTO> getSeriesDetailList() {
        return seriesDetailList;
    }

    /**
     * Stores the given reference as is, so a list the caller keeps and later changes stays shared
     * with this object.
     */
    public void setSeriesDetailList(List<SeriesDetailListDTO> seriesDetailList) {
        this.seriesDetailList = seriesDetailList;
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

    /**
     * Can return null when the reply omitted elapsedTime. Auto-unboxing the result, as in a long
     * local variable or in arithmetic, would then throw.
     */
    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * One series entry. Apart from the web classification getter and the isInMoovCat check, every
     * accessor hands back the stored value unchanged. Flags such as isComingSoon, isLock and
     * isRestricted stay Strings, so their meaning depends on the literal the server sends. The
     * only literal this class itself tests for is "Y", in isInMoovCat.
     */
    public static class SeriesDetailListDTO{
        @JSONField(name = "brandId")
        private String brandId;
        @JSONField(name = "brandName")
        private String brandName;
        /**
         * A String flag, not a boolean. No helper in this class reads it, so a caller must compare
         * it with the expected literal and allow for null.
         */
        @JSONField(name = "isComingSoon")
        private String isComingSoon;
        /**
         * A single String, while scheduleStartEndDate further down is a List of Strings. Code
         * moving between the two must convert between the shapes and not assume they match.
         */
        @JSONField(name = "comingSoonScheduleStartEndDate")
        private String comingSoonScheduleStartEndDate;
        @JSONField(name = "firstScheduleStartEndDate")
        private String firstScheduleStartEndDate;
        @JSONField(name = "sponsor")
        private String sponsor;
        @JSONField(name = "episodeName")
        private String episodeName;
        /**
         * Primitive int, so a missing or null episodeNum key leaves 0, and 0 cannot be told apart
         * from an explicit episode number 0. TrailersDTO keeps the same key as Integer (null when
         * absent), and EpisodeDTO keeps it as String, so comparing values across these types needs
         * conversion.
         */
        @JSONField(name = "episodeNum")
        private int episodeNum;
        @JSONField(name = "seasonName")
        private String seasonName;
        /**
         * Trailer entries for the series, of the same TrailersDTO type that EpisodeDTO uses for
         * its per-episode trailers. Null when the key is absent.
         */
        @JSONField(name = "trailers")
        private List<TrailersDTO> trailers;
        @JSONField(name = "productEncodingUHD")
        private String productEncodingUHD;
        @JSONField(name = "productOnAirUHD")
        private String productOnAirUHD;
        /**
         * Held as a String, not a number, so "10" sorts before "2" in a plain string comparison.
         * Parse it before any numeric ordering, and expect a NumberFormatException on non-numeric
         * text.
         */
        @JSONField(name = "seasonNum")
        private String seasonNum;
        @JSONField(name = "director")
        private String director;
        @JSONField(name = "actors")
        private String actors;
        /**
         * List of short language codes as the reply sent them. Its subtitle counterpart is
         * subtitleLanguageShort. Either may be null.
         */
        @JSONField(name = "audioLanguageShort")
        private List<String> audioLanguageShort;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "classificationImage")
        private String classificationImage;
        @JSONField(name = "downloadable")
        private String downloadable;
        @JSONField(name = "displayWhenAssetReady")
        private String displayWhenAssetReady;
        @JSONField(name = "productWEBOnAirPlayReady")
        private String productWEBOnAirPlayReady;
        @JSONField(name = "productHLSOnAirHLS")
        private String productHLSOnAirHLS;
        @JSONField(name = "lastUpdateTime")
        private String lastUpdateTime;
        @JSONField(name = "productMBTSOnAirMBTS")
        private String productMBTSOnAirMBTS;
        @JSONField(name = "disclaimer")
        private String disclaimer;
        @JSONField(name = "enableNextEpisode")
        private String enableNextEpisode;
        /**
         * Episodes of the series. The JSON key is the singular "episode" even though the value is
         * a list. An absent key leaves null, not an empty list.
         */
        @JSONField(name = "episode")
        private List<EpisodeDTO> episode;
        @JSONField(name = "freeToWatch")
        private String freeToWatch;
        @JSONField(name = "hasMoreNonAdult")
        private String hasMoreNonAdult;
        @JSONField(name = "hasMoreOptions")
        private String hasMoreOptions;
        @JSONField(name = "hdImg1Path")
        private String hdImg1Path;
        @JSONField(name = "hdImg2Path")
        private String hdImg2Path;
        @JSONField(name = "isAdultContent")
        private String isAdultContent;
        @JSONField(name = "isApp")
        private String isApp;
        /**
         * The only is-prefixed field in this class typed as Boolean. It holds three states: true,
         * false, and null when the key is absent. Its accessors are named getSubscribed and
         * setSubscribed, so bean-style tools see a property "subscribed", while the annotation
         * binds the JSON key "isSubscribed".
         */
        @JSONField(name = "isSubscribed")
        private Boolean isSubscribed;
        @JSONField(name = "isInSportsCat")
        private String isInSportsCat;
        @JSONField(name = "isIncludeAdultCategory")
        private String isIncludeAdultCategory;
        @JSONField(name = "isLock")
        private String isLock;
        @JSONField(name = "isRestricted")
        private String isRestricted;
        @JSONField(name = "isTv")
        private String isTv;
        @JSONField(name = "isWebPlatform")
        private String isWebPlatform;
        @JSONField(name = "isTvPlatform")
        private String isTvPlatform;
        @JSONField(name = "isWeb")
        private String isWeb;
        @JSONField(name = "landscapeImage")
        private String landscapeImage;
        @JSONField(name = "languages")
        private String languages;
        @JSONField(name = "libId")
        private String libId;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        @JSONField(name = "libraryName")
        private String libraryName;
        @JSONField(name = "logoImg1Path")
        private String logoImg1Path;
        @JSONField(name = "logoImg2Path")
        private String logoImg2Path;
        /**
         * Boxed Integer, so null when absent. Nothing in this class ties it to the size of the
         * episode list, so the two can disagree.
         */
        @JSONField(name = "numOfEpisode")
        private Integer numOfEpisode;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "sdImg1Path")
        private String sdImg1Path;
        @JSONField(name = "sdImg2Path")
        private String sdImg2Path;
        @JSONField(name = "sdImg3Path")
        private String sdImg3Path;
        @JSONField(name = "sdImg4Path")
        private String sdImg4Path;
        @JSONField(name = "seriesEncodingHD")
        private String seriesEncodingHD;
        @JSONField(name = "seriesEncodingSD")
        private String seriesEncodingSD;
        @JSONField(name = "seriesEncodingSuperHD")
        private String seriesEncodingSuperHD;
        @JSONField(name = "seriesEncodingUHD")
        private String seriesEncodingUHD;
        @JSONField(name = "seriesId")
        private String seriesId;
        @JSONField(name = "seriesTitle")
        private String seriesTitle;
        @JSONField(name = "subscriptionCheck")
        private String subscriptionCheck;
        @JSONField(name = "subtitleLanguageShort")
        private List<String> subtitleLanguageShort;
        /**
         * The JSON key "support_5_1_audio" cannot be a Java identifier, so the annotation alone
         * links it to support51Audio. Removing the annotation would leave the field unfilled by
         * that key.
         */
        @JSONField(name = "support_5_1_audio")
        private String support51Audio;
        @JSONField(name = "synopsis")
        private String synopsis;
        @JSONField(name = "version")
        private String version;
        /**
         * Holds the raw value from the reply. getWebClassification does not return this field
         * directly but passes it through StringUtils.getWebClassification.
         */
        @JSONField(name = "webClassification")
        private String webClassification;
        @JSONField(name = "webClassificationIsRestricted")
        private String webClassificationIsRestricted;
        @JSONField(name = "withImageTitle")
        private String withImageTitle;
        /**
         * A list of schedule strings, unlike the single-String schedule fields above. Null when
         * the key is absent.
         */
        @JSONField(name = "scheduleStartEndDate")
        private List<String> scheduleStartEndDate;
        @JSONField(name = "isVOS")
        private String isVOS;
        @JSONField(name = "isIIS")
        private String isIIS;
        /**
         * String flag read by the boolean isInMoovCat check below. Only the exact text "Y" counts
         * as set there.
         */
        @JSONField(name = "isInMoovCat")
        private String isInMoovCat;


        /**
         * Second landscape image path, held apart from landscapeImage and never used as a fallback
         * for it by any code in this class.
         */
        @JSONField(name = "landscapeImage2")
        private String landscapeImage2;

        /**
         * Returns StringUtils.getWebClassification applied to the stored raw value, not the field
         * itself. Getter and setter are therefore not symmetric. Copying this object by calling
         * setWebClassification(other.getWebClassification()) stores the already-processed value,
         * which is then processed again on the next get.
         */
        public String getWebClassification() {
            return StringUtils.getWebClassification(webClassification);
        }

        /**
         * Stores the raw text unprocessed. Only the getter applies
         * StringUtils.getWebClassification.
         */
        public void setWebClassification(String webClassification) {
            this.webClassification = webClassification;
        }

        public String getWebClassificationIsRestricted() {
            return webClassificationIsRestricted;
        }

        public void setWebClassificationIsRestricted(String webClassificationIsRestricted) {
            this.webClassificationIsRestricted = webClassificationIsRestricted;
        }

        public String getLandscapeImage2() {
            return landscapeImage2;
        }

        public void setLandscapeImage2(String landscapeImage2) {
            this.landscapeImage2 = landscapeImage2;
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

        public String getProductMBTSOnAirMBTS() {
            return productMBTSOnAirMBTS;
        }

        public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
            this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
        }

        /**
         * Returns the stored list reference, or null when the reply had no such key.
         */
        public List<String> getScheduleStartEndDate() {
            return scheduleStartEndDate;
        }

        public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
            this.scheduleStartEndDate = scheduleStartEndDate;
        }
        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }
        public String getIsComingSoon() {
            return isComingSoon;
        }

        public void setIsComingSoon(String isComingSoon) {
            this.isComingSoon = isComingSoon;
        }

        public String getComingSoonScheduleStartEndDate() {
            return comingSoonScheduleStartEndDate;
        }

        public void setComingSoonScheduleStartEndDate(String comingSoonScheduleStartEndDate) {
            this.comingSoonScheduleStartEndDate = comingSoonScheduleStartEndDate;
        }
        public String getFirstScheduleStartEndDate() {
            return firstScheduleStartEndDate;
        }

        public void setFirstScheduleStartEndDate(String firstScheduleStartEndDate) {
            this.firstScheduleStartEndDate = firstScheduleStartEndDate;
        }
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

        /**
         * Returns 0 both for a missing key and for an explicit 0, because the field is a primitive
         * int.
         */
        public int getEpisodeNum() {
            return episodeNum;
        }

        public void setEpisodeNum(int episodeNum) {
            this.episodeNum = episodeNum;
        }
        public String getSeasonName() {
            return seasonName;
        }

        public void setSeasonName(String seasonName) {
            this.seasonName = seasonName;
        }

        /**
         * Returns the live trailer list or null. Callers that iterate must null-check first.
         */
        public List<TrailersDTO> getTrailers() {
            return trailers;
        }

        public void setTrailers(List<TrailersDTO> trailers) {
            this.trailers = trailers;
        }
        public String getProductEncodingUHD() {
            return productEncodingUHD;
        }

        public void setProductEncodingUHD(String productEncodingUHD) {
            this.productEncodingUHD = productEncodingUHD;
        }

        public String getProductOnAirUHD() {
            return productOnAirUHD;
        }

        public void setProductOnAirUHD(String productOnAirUHD) {
            this.productOnAirUHD = productOnAirUHD;
        }

        public String getSeasonNum() {
            return seasonNum;
        }

        public void setSeasonNum(String seasonNum) {
            this.seasonNum = seasonNum;
        }
        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public List<String> getAudioLanguageShort() {
            return audioLanguageShort;
        }

        public void setAudioLanguageShort(List<String> audioLanguageShort) {
            this.audioLanguageShort = audioLanguageShort;
        }
        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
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

        public String getDisclaimer() {
            return disclaimer;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }
        public String getEnableNextEpisode() {
            return enableNextEpisode;
        }

        public void setEnableNextEpisode(String enableNextEpisode) {
            this.enableNextEpisode = enableNextEpisode;
        }

        public String getFreeToWatch() {
            return freeToWatch;
        }

        public void setFreeToWatch(String freeToWatch) {
            this.freeToWatch = freeToWatch;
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


        public String getIsAdultContent() {
            return isAdultContent;
        }

        public void setIsAdultContent(String isAdultContent) {
            this.isAdultContent = isAdultContent;
        }


        public String getIsApp() {
            return isApp;
        }

        public void setIsApp(String isApp) {
            this.isApp = isApp;
        }
        public String getIsInSportsCat() {
            return isInSportsCat;
        }

        public void setIsInSportsCat(String isInSportsCat) {
            this.isInSportsCat = isInSportsCat;
        }

        public String getIsIncludeAdultCategory() {
            return isIncludeAdultCategory;
        }

        public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
            this.isIncludeAdultCategory = isIncludeAdultCategory;
        }


        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }



        public String getIsRestricted() {
            return isRestricted;
        }

        public void setIsRestricted(String isRestricted) {
            this.isRestricted = isRestricted;
        }

        public String getIsTv() {
            return isTv;
        }

        public void setIsTv(String isTv) {
            this.isTv = isTv;
        }

        public String getIsWebPlatform() {
            return isWebPlatform;
        }

        public void setIsWebPlatform(String isWebPlatform) {
            this.isWebPlatform = isWebPlatform;
        }

        public String getIsTvPlatform() {
            return isTvPlatform;
        }

        public void setIsTvPlatform(String isTvPlatform) {
            this.isTvPlatform = isTvPlatform;
        }

        public String getIsWeb() {
            return isWeb;
        }

        public void setIsWeb(String isWeb) {
            this.isWeb = isWeb;
        }

        public String getLandscapeImage() {
            return landscapeImage;
        }

        public void setLandscapeImage(String landscapeImage) {
            this.landscapeImage = landscapeImage;
        }


        public String getLanguages() {
            return languages;
        }

        public void setLanguages(String languages) {
            this.languages = languages;
        }

        public String getLibId() {
            return libId;
        }

        public void setLibId(String libId) {
            this.libId = libId;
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
        public Integer getNumOfEpisode() {
            return numOfEpisode;
        }

        public void setNumOfEpisode(Integer numOfEpisode) {
            this.numOfEpisode = numOfEpisode;
        }
        public String getPortraitImage() {
            return portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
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
        public String getSeriesEncodingHD() {
            return seriesEncodingHD;
        }

        public void setSeriesEncodingHD(String seriesEncodingHD) {
            this.seriesEncodingHD = seriesEncodingHD;
        }

        public String getSeriesEncodingSD() {
            return seriesEncodingSD;
        }

        public void setSeriesEncodingSD(String seriesEncodingSD) {
            this.seriesEncodingSD = seriesEncodingSD;
        }

        public String getSeriesEncodingSuperHD() {
            return seriesEncodingSuperHD;
        }

        public void setSeriesEncodingSuperHD(String seriesEncodingSuperHD) {
            this.seriesEncodingSuperHD = seriesEncodingSuperHD;
        }

        public String getSeriesEncodingUHD() {
            return seriesEncodingUHD;
        }

        public void setSeriesEncodingUHD(String seriesEncodingUHD) {
            this.seriesEncodingUHD = seriesEncodingUHD;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesTitle() {
            return seriesTitle;
        }

        public void setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
        }

        public String getSubscriptionCheck() {
            return subscriptionCheck;
        }

        public void setSubscriptionCheck(String subscriptionCheck) {
            this.subscriptionCheck = subscriptionCheck;
        }
        public List<String> getSubtitleLanguageShort() {
            return subtitleLanguageShort;
        }

        public void setSubtitleLanguageShort(List<String> subtitleLanguageShort) {
            this.subtitleLanguageShort = subtitleLanguageShort;
        }

        public String getSupport51Audio() {
            return support51Audio;
        }

        public void setSupport51Audio(String support51Audio) {
            this.support51Audio = support51Audio;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getWithImageTitle() {
            return withImageTitle;
        }

        public void setWithImageTitle(String withImageTitle) {
            this.withImageTitle = withImageTitle;
        }

        public String getLibraryName() {
            return libraryName;
        }

        public void setLibraryName(String libraryName) {
            this.libraryName = libraryName;
        }


        public String getDownloadable() {
            return downloadable;
        }

        public void setDownloadable(String downloadable) {
            this.downloadable = downloadable;
        }

        public String getDisplayWhenAssetReady() {
            return displayWhenAssetReady;
        }

        public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
            this.displayWhenAssetReady = displayWhenAssetReady;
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
        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        /**
         * Returns the live episode list or null. Sorting or filtering it in place reorders the
         * data held by this series entry.
         */
        public List<EpisodeDTO> getEpisode() {
            return episode;
        }

        public void setEpisode(List<EpisodeDTO> episode) {
            this.episode = episode;
        }

        /**
         * Named getSubscribed rather than getIsSubscribed, so bean-style tools see this as
         * property "subscribed". The return value may be null, and unboxing it in a condition
         * throws when the reply omitted the key.
         */
        public Boolean getSubscribed() {
            return isSubscribed;
        }

        /**
         * The parameter is named subscribed, so the bare assignment to the field needs no this
         * qualifier and still targets the field.
         */
        public void setSubscribed(Boolean subscribed) {
            isSubscribed = subscribed;
        }

        public String getLibraryDisplayName() {
            return libraryDisplayName;
        }

        public void setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
        }
        /**
         * Raw accessor returning the String as sent, including null and values other than "Y". Use
         * the boolean isInMoovCat when only a yes or no answer is needed.
         */
        public String getIsInMoovCat() {
            return isInMoovCat;
        }

        /**
         * Returns true only when the flag is exactly "Y". Tracing it: null gives false at the
         * isEmpty check, "" gives false there too, "N" and "y" reach equals and give false because
         * the comparison is case-sensitive, and "Y" gives true. Being a boolean method starting
         * with "is", bean-style tools may list it as a separate property named "inMoovCat".
         */
        public boolean isInMoovCat() {
                // The isEmpty check runs first and short-circuits, so equals is never called on
                // null. Surrounding spaces are not trimmed, so " Y" yields false.
                return !TextUtils.isEmpty( isInMoovCat ) && isInMoovCat.equals( "Y" );

        }

        /**
         * Stores any String, null included. isInMoovCat reads this stored value on each call, so a
         * new value takes effect on the next check.
         */
        public void setIsInMoovCat(String isInMoovCat) {
            this.isInMoovCat = isInMoovCat;

        }



    }
    /**
     * One trailer entry, used both in SeriesDetailListDTO.trailers and in EpisodeDTO.trailers. It
     * implements TrailersDTOImp, so code written against that interface can accept these objects.
     * Besides the JSON-bound fields it carries trailersIndex, which has no annotation and a
     * default of 0. Its getWebClassification transforms the value in the same way as the series
     * entry's getter.
     */
    public static class TrailersDTO implements TrailersDTOImp {
        @JSONField(name = "actors")
        private String actors;
        @JSONField(name = "audioLanguageShort")
        private List<String> audioLanguageShort;
        @JSONField(name = "brandName")
        private String brandName;
        @JSONField(name = "categoryIdPath")
        private String categoryIdPath;
        @JSONField(name = "cid")
        private String cid;
        @JSONField(name = "classification")
        private String classification;
        /**
         * Boxed Integer, so null when absent. Sorting by it needs a null rule, or unboxing throws.
         */
        @JSONField(name = "classificationDisplayOrder")
        private Integer classificationDisplayOrder;
        @JSONField(name = "classificationImage")
        private String classificationImage;
        @JSONField(name = "cpId")
        private String cpId;
        @JSONField(name = "director")
        private String director;
        @JSONField(name = "disclaimer")
        private String disclaimer;
        @JSONField(name = "displayOrder")
        private Integer displayOrder;
        @JSONField(name = "displayWhenAssetReady")
        private String displayWhenAssetReady;
        @JSONField(name = "downloadable")
        private String downloadable;
        /**
         * Boxed Integer, so null when absent. This class does not fix its unit. Unboxing a missing
         * value throws.
         */
        @JSONField(name = "duration")
        private Integer duration;
        @JSONField(name = "episodeId")
        private String episodeId;
        @JSONField(name = "episodeName")
        private String episodeName;
        /**
         * Integer here, int in SeriesDetailListDTO and String in EpisodeDTO, all bound to the same
         * "episodeNum" key name.
         */
        @JSONField(name = "episodeNum")
        private Integer episodeNum;
        @JSONField(name = "episodeTitle")
        private String episodeTitle;
        @JSONField(name = "freeToWatch")
        private String freeToWatch;
        @JSONField(name = "hasChapter")
        private String hasChapter;
        @JSONField(name = "hasMoreNonAdult")
        private String hasMoreNonAdult;
        @JSONField(name = "hasMoreOptions")
        private String hasMoreOptions;
        @JSONField(name = "hdImg1Path")
        private String hdImg1Path;
        @JSONField(name = "hdImg2Path")
        private String hdImg2Path;
        /**
         * The annotation maps the key "hdcp2_2", whose underscores the Java field name drops.
         * Renaming the field is harmless, but the name string must stay as is.
         */
        @JSONField(name = "hdcp2_2")
        private String hdcp22;
        @JSONField(name = "img1Path")
        private String img1Path;
        @JSONField(name = "img2Path")
        private String img2Path;
        @JSONField(name = "is3dContent")
        private String is3dContent;
        @JSONField(name = "isAdultContent")
        private String isAdultContent;
        @JSONField(name = "isComingSoon")
        private String isComingSoon;
        @JSONField(name = "isInSportsCat")
        private String isInSportsCat;
        @JSONField(name = "isIncludeAdultCategory")
        private String isIncludeAdultCategory;
        @JSONField(name = "isLock")
        private String isLock;
        @JSONField(name = "isNPVR")
        private String isNPVR;
        @JSONField(name = "isPayPerView")
        private String isPayPerView;
        @JSONField(name = "isRestricted")
        private String isRestricted;
        @JSONField(name = "isTvPlatform")
        private String isTvPlatform;
        @JSONField(name = "isWebPlatform")
        private String isWebPlatform;
        @JSONField(name = "landscapeImage")
        private String landscapeImage;
        /**
         * The accessor pair for landscapeImage2 sits among the field declarations. Java allows
         * members in any order, so the fields declared after it still belong to this same class.
         */
        @JSONField(name = "landscapeImage2")
        private String landscapeImage2;
        /**
         * Returns the stored path unchanged, or null when the key is absent.
         */
        public String getLandscapeImage2() {
            return landscapeImage2;
        }

        public void setLandscapeImage2(String landscapeImage2) {
            this.landscapeImage2 = landscapeImage2;
        }
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "languages")
        private String languages;
        @JSONField(name = "libId")
        private String libId;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        @JSONField(name = "libraryName")
        private String libraryName;
        @JSONField(name = "logoImg1Path")
        private String logoImg1Path;
        @JSONField(name = "logoImg2Path")
        private String logoImg2Path;
        @JSONField(name = "noAppCheckout")
        private String noAppCheckout;
        @JSONField(name = "offAirDate")
        private String offAirDate;
        @JSONField(name = "paymentType")
        private String paymentType;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "productEncodingHD")
        private String productEncodingHD;
        @JSONField(name = "productEncodingOTTUHD")
        private String productEncodingOTTUHD;
        @JSONField(name = "productMBTSOnAirHD")
        private String productMBTSOnAirHD;
        @JSONField(name = "productMBTSOnAirOTTUHD")
        private String productMBTSOnAirOTTUHD;
        @JSONField(name = "productEncodingSD")
        private String productEncodingSD;
        @JSONField(name = "productEncodingSuperHD")
        private String productEncodingSuperHD;
        @JSONField(name = "productEncodingUHD")
        private String productEncodingUHD;
        @JSONField(name = "productHLSOnAirHLS")
        private String productHLSOnAirHLS;
        @JSONField(name = "productOnAirMPEG4HD")
        private String productOnAirMPEG4HD;
        @JSONField(name = "productOnAirMPEG4HD18")
        private String productOnAirMPEG4HD18;
        @JSONField(name = "productOnAirMPEG4SD")
        private String productOnAirMPEG4SD;
        @JSONField(name = "productOnAirUHD")
        private String productOnAirUHD;
        @JSONField(name = "productSubtitle")
        private String productSubtitle;
        @JSONField(name = "productType")
        private String productType;
        @JSONField(name = "productWEBOnAirPlayReady")
        private String productWEBOnAirPlayReady;
        @JSONField(name = "productMBTSOnAirMBTS")
        private String productMBTSOnAirMBTS;
        /**
         * Typed with the fully qualified nested class from VodProductDetail rather than a local
         * name. Inside TrailersDTO a bare RelatedProductDTO would resolve to the empty nested
         * class declared at the end of TrailersDTO. It would not resolve to this type or to the
         * outer RelatedProductDTO, so the qualifier decides which class fastjson builds for this
         * key.
         */
        @JSONField(name = "relatedProduct")
        private VodProductDetail.TrailersDTO.RelatedProductDTO relatedProduct;
        @JSONField(name = "scheduleId")
        private String scheduleId;
        /**
         * List of schedule strings, null when absent, the same shape as in the other two entry
         * classes.
         */
        @JSONField(name = "scheduleStartEndDate")
        private List<String> scheduleStartEndDate;
        @JSONField(name = "seasonName")
        private String seasonName;
        @JSONField(name = "shortSynopsis")
        private String shortSynopsis;
        @JSONField(name = "sid")
        private String sid;
        @JSONField(name = "sponsor")
        private String sponsor;
        @JSONField(name = "subscriptionCheck")
        private String subscriptionCheck;
        @JSONField(name = "subtitleLanguageShort")
        private List<String> subtitleLanguageShort;
        @JSONField(name = "support_5_1_audio")
        private String support51Audio;
        @JSONField(name = "synopsis")
        private String synopsis;
        @JSONField(name = "tvAssetStatus")
        private String tvAssetStatus;
        @JSONField(name = "version")
        private String version;
        /**
         * Boxed Integer, null when absent. This class states no unit for it.
         */
        @JSONField(name = "viewingPeriod")
        private Integer viewingPeriod;
        @JSONField(name = "webCheckout")
        private String webCheckout;
        @JSONField(name = "webClassification")
        private String webClassification;
        @JSONField(name = "webClassificationIsRestricted")
        private String webClassificationIsRestricted;
        @JSONField(name = "withImageTitle")
        private String withImageTitle;

       private  Integer trailersIndex=0;

        /**
         * Returns 0 before any set call. After setTrailersIndex(null) it returns null, and
         * unboxing that null throws.
         */
        public Integer getTrailersIndex() {
            return trailersIndex;
        }

        public void setTrailersIndex(Integer trailersIndex) {
            this.trailersIndex = trailersIndex;
        }
        /**
         * Returns null when the key is absent. Code that assigns the result to an int will throw
         * on such a trailer.
         */
        public Integer getEpisodeNum() {
            return episodeNum;
        }

        public void setEpisodeNum(Integer episodeNum) {
            this.episodeNum = episodeNum;
        }
        public String getProductMBTSOnAirMBTS() {
            return productMBTSOnAirMBTS;
        }

        public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
            this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
        }
        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public List<String> getAudioLanguageShort() {
            return audioLanguageShort;
        }

        public void setAudioLanguageShort(List<String> audioLanguageShort) {
            this.audioLanguageShort = audioLanguageShort;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCategoryIdPath() {
            return categoryIdPath;
        }

        public void setCategoryIdPath(String categoryIdPath) {
            this.categoryIdPath = categoryIdPath;
        }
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
        public Integer getClassificationDisplayOrder() {
            return classificationDisplayOrder;
        }

        public void setClassificationDisplayOrder(Integer classificationDisplayOrder) {
            this.classificationDisplayOrder = classificationDisplayOrder;
        }

        public String getClassificationImage() {
            return classificationImage;
        }

        public void setClassificationImage(String classificationImage) {
            this.classificationImage = classificationImage;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getDisclaimer() {
            return disclaimer;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public Integer getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
        }

        public String getDisplayWhenAssetReady() {
            return displayWhenAssetReady;
        }

        public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
            this.displayWhenAssetReady = displayWhenAssetReady;
        }

        public String getDownloadable() {
            return downloadable;
        }

        public void setDownloadable(String downloadable) {
            this.downloadable = downloadable;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public String getEpisodeId() {
            return episodeId;
        }

        public void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        public String getEpisodeTitle() {
            return episodeTitle;
        }

        public void setEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
        }

        public String getFreeToWatch() {
            return freeToWatch;
        }

        public void setFreeToWatch(String freeToWatch) {
            this.freeToWatch = freeToWatch;
        }

        public String getHasChapter() {
            return hasChapter;
        }

        public void setHasChapter(String hasChapter) {
            this.hasChapter = hasChapter;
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

        public String getHdcp22() {
            return hdcp22;
        }

        public void setHdcp22(String hdcp22) {
            this.hdcp22 = hdcp22;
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

        public String getIs3dContent() {
            return is3dContent;
        }

        public void setIs3dContent(String is3dContent) {
            this.is3dContent = is3dContent;
        }

        public String getIsAdultContent() {
            return isAdultContent;
        }

        public void setIsAdultContent(String isAdultContent) {
            this.isAdultContent = isAdultContent;
        }

        public String getIsComingSoon() {
            return isComingSoon;
        }

        public void setIsComingSoon(String isComingSoon) {
            this.isComingSoon = isComingSoon;
        }

        public String getIsInSportsCat() {
            return isInSportsCat;
        }

        public void setIsInSportsCat(String isInSportsCat) {
            this.isInSportsCat = isInSportsCat;
        }

        public String getIsIncludeAdultCategory() {
            return isIncludeAdultCategory;
        }

        public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
            this.isIncludeAdultCategory = isIncludeAdultCategory;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public String getIsNPVR() {
            return isNPVR;
        }

        public void setIsNPVR(String isNPVR) {
            this.isNPVR = isNPVR;
        }

        public String getIsPayPerView() {
            return isPayPerView;
        }

        public void setIsPayPerView(String isPayPerView) {
            this.isPayPerView = isPayPerView;
        }

        public String getIsRestricted() {
            return isRestricted;
        }

        public void setIsRestricted(String isRestricted) {
            this.isRestricted = isRestricted;
        }

        public String getIsTvPlatform() {
            return isTvPlatform;
        }

        public void setIsTvPlatform(String isTvPlatform) {
            this.isTvPlatform = isTvPlatform;
        }

        public String getIsWebPlatform() {
            return isWebPlatform;
        }

        public void setIsWebPlatform(String isWebPlatform) {
            this.isWebPlatform = isWebPlatform;
        }

        public String getLandscapeImage() {
            return landscapeImage;
        }

        public void setLandscapeImage(String landscapeImage) {
            this.landscapeImage = landscapeImage;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLanguages() {
            return languages;
        }

        public void setLanguages(String languages) {
            this.languages = languages;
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

        public String getLibraryName() {
            return libraryName;
        }

        public void setLibraryName(String libraryName) {
            this.libraryName = libraryName;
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

        public String getNoAppCheckout() {
            return noAppCheckout;
        }

        public void setNoAppCheckout(String noAppCheckout) {
            this.noAppCheckout = noAppCheckout;
        }

        public String getOffAirDate() {
            return offAirDate;
        }

        public void setOffAirDate(String offAirDate) {
            this.offAirDate = offAirDate;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPortraitImage() {
            return portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
        }

        public String getProductEncodingHD() {
            return productEncodingHD;
        }

        public void setProductEncodingHD(String productEncodingHD) {
            this.productEncodingHD = productEncodingHD;
        }

        public String getProductEncodingOTTUHD() {
            return productEncodingOTTUHD;
        }

        public void setProductEncodingOTTUHD(String productEncodingOTTUHD) {
            this.productEncodingOTTUHD = productEncodingOTTUHD;
        }

        public String getProductMBTSOnAirHD() {
            return productMBTSOnAirHD;
        }

        public void setProductMBTSOnAirHD(String productMBTSOnAirHD) {
            this.productMBTSOnAirHD = productMBTSOnAirHD;
        }

        public String getProductMBTSOnAirOTTUHD() {
            return productMBTSOnAirOTTUHD;
        }

        public void setProductMBTSOnAirOTTUHD(String productMBTSOnAirOTTUHD) {
            this.productMBTSOnAirOTTUHD = productMBTSOnAirOTTUHD;
        }

        public String getProductEncodingSD() {
            return productEncodingSD;
        }

        public void setProductEncodingSD(String productEncodingSD) {
            this.productEncodingSD = productEncodingSD;
        }

        public String getProductEncodingSuperHD() {
            return productEncodingSuperHD;
        }

        public void setProductEncodingSuperHD(String productEncodingSuperHD) {
            this.productEncodingSuperHD = productEncodingSuperHD;
        }

        public String getProductEncodingUHD() {
            return productEncodingUHD;
        }

        public void setProductEncodingUHD(String productEncodingUHD) {
            this.productEncodingUHD = productEncodingUHD;
        }

        public String getProductHLSOnAirHLS() {
            return productHLSOnAirHLS;
        }

        public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
            this.productHLSOnAirHLS = productHLSOnAirHLS;
        }

        public String getProductOnAirMPEG4HD() {
            return productOnAirMPEG4HD;
        }

        public void setProductOnAirMPEG4HD(String productOnAirMPEG4HD) {
            this.productOnAirMPEG4HD = productOnAirMPEG4HD;
        }

        public String getProductOnAirMPEG4HD18() {
            return productOnAirMPEG4HD18;
        }

        public void setProductOnAirMPEG4HD18(String productOnAirMPEG4HD18) {
            this.productOnAirMPEG4HD18 = productOnAirMPEG4HD18;
        }

        public String getProductOnAirMPEG4SD() {
            return productOnAirMPEG4SD;
        }

        public void setProductOnAirMPEG4SD(String productOnAirMPEG4SD) {
            this.productOnAirMPEG4SD = productOnAirMPEG4SD;
        }

        public String getProductOnAirUHD() {
            return productOnAirUHD;
        }

        public void setProductOnAirUHD(String productOnAirUHD) {
            this.productOnAirUHD = productOnAirUHD;
        }

        public String getProductSubtitle() {
            return productSubtitle;
        }

        public void setProductSubtitle(String productSubtitle) {
            this.productSubtitle = productSubtitle;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductWEBOnAirPlayReady() {
            return productWEBOnAirPlayReady;
        }

        public void setProductWEBOnAirPlayReady(String productWEBOnAirPlayReady) {
            this.productWEBOnAirPlayReady = productWEBOnAirPlayReady;
        }

        /**
         * The returned type is VodProductDetail.TrailersDTO.RelatedProductDTO. It cannot be passed
         * where EpisodeDTO expects this file's outer RelatedProductDTO, because the two are
         * unrelated classes.
         */
        public VodProductDetail.TrailersDTO.RelatedProductDTO getRelatedProduct() {
            return relatedProduct;
        }

        public void setRelatedProduct(VodProductDetail.TrailersDTO.RelatedProductDTO relatedProduct) {
            this.relatedProduct = relatedProduct;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public List<String> getScheduleStartEndDate() {
            return scheduleStartEndDate;
        }

        public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
            this.scheduleStartEndDate = scheduleStartEndDate;
        }

        public String getSeasonName() {
            return seasonName;
        }

        public void setSeasonName(String seasonName) {
            this.seasonName = seasonName;
        }

        public String getShortSynopsis() {
            return shortSynopsis;
        }

        public void setShortSynopsis(String shortSynopsis) {
            this.shortSynopsis = shortSynopsis;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public String getSubscriptionCheck() {
            return subscriptionCheck;
        }

        public void setSubscriptionCheck(String subscriptionCheck) {
            this.subscriptionCheck = subscriptionCheck;
        }

        public List<String> getSubtitleLanguageShort() {
            return subtitleLanguageShort;
        }

        public void setSubtitleLanguageShort(List<String> subtitleLanguageShort) {
            this.subtitleLanguageShort = subtitleLanguageShort;
        }

        public String getSupport51Audio() {
            return support51Audio;
        }

        public void setSupport51Audio(String support51Audio) {
            this.support51Audio = support51Audio;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getTvAssetStatus() {
            return tvAssetStatus;
        }

        public void setTvAssetStatus(String tvAssetStatus) {
            this.tvAssetStatus = tvAssetStatus;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Integer getViewingPeriod() {
            return viewingPeriod;
        }

        public void setViewingPeriod(Integer viewingPeriod) {
            this.viewingPeriod = viewingPeriod;
        }

        public String getWebCheckout() {
            return webCheckout;
        }

        public void setWebCheckout(String webCheckout) {
            this.webCheckout = webCheckout;
        }

        /**
         * Same pass through StringUtils.getWebClassification as the series-level getter. The
         * stored raw value is never returned directly.
         */
        public String getWebClassification() {
            return StringUtils.getWebClassification(webClassification);
        }

        public void setWebClassification(String webClassification) {
            this.webClassification = webClassification;
        }

        public String getWebClassificationIsRestricted() {
            return webClassificationIsRestricted;
        }

        public void setWebClassificationIsRestricted(String webClassificationIsRestricted) {
            this.webClassificationIsRestricted = webClassificationIsRestricted;
        }

        public String getWithImageTitle() {
            return withImageTitle;
        }

        public void setWithImageTitle(String withImageTitle) {
            this.withImageTitle = withImageTitle;
        }
        /**
         * Empty nested class that shares its simple name with the outer RelatedProductDTO and with
         * the VodProductDetail type. The three are distinct types, and neither this class nor the
         * outer one declares any field, so an instance of either holds no data from the JSON
         * object.
         */
        public static class RelatedProductDTO {
        }
    }

    /**
     * Empty outer class. EpisodeDTO.relatedProduct uses this type, because EpisodeDTO declares no
     * nested class of that name. Having no fields, an instance keeps none of the values inside the
     * JSON object it came from.
     */
    public static class RelatedProductDTO {
    }

    public static class EpisodeDTO {

        @JSONField(name = "actors")
        private String actors;
        @JSONField(name = "audioLanguageShort")
        private List<String> audioLanguageShort;
        @JSONField(name = "brandName")
        private String brandName;
        @JSONField(name = "categoryIdPath")
        private String categoryIdPath;
        @JSONField(name = "cid")
        private String cid;
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "classificationDisplayOrder")
        private Integer classificationDisplayOrder;
        @JSONField(name = "classificationImage")
        private String classificationImage;
        @JSONField(name = "cpId")
        private String cpId;
        @JSONField(name = "director")
        private String director;
        @JSONField(name = "displayOrder")
        private Integer displayOrder;
        @JSONField(name = "displayWhenAssetReady")
        private String displayWhenAssetReady;
        /**
         * On-air date kept as the reply's String, with no parsing. offAirDate is kept the same
         * way.
         */
        @JSONField(name = "onAirDate")
        private String onAirDate;
        @JSONField(name = "downloadable")
        private String downloadable;
        @JSONField(name = "duration")
        private Integer duration;
        @JSONField(name = "episodeId")
        private String episodeId;
        @JSONField(name = "episodeName")
        private String episodeName;
        /**
         * Held as String in this class, while the same key is int in SeriesDetailListDTO and
         * Integer in TrailersDTO. Numeric sorting or arithmetic needs parsing, and non-numeric
         * text would make Integer.parseInt throw.
         */
        @JSONField(name = "episodeNum")
        private String episodeNum;
        @JSONField(name = "episodeTitle")
        private String episodeTitle;
        @JSONField(name = "freeToWatch")
        private String freeToWatch;
        @JSONField(name = "hasChapter")
        private String hasChapter;
        @JSONField(name = "hasMoreNonAdult")
        private String hasMoreNonAdult;
        @JSONField(name = "hasMoreOptions")
        private String hasMoreOptions;
        @JSONField(name = "hdImg1Path")
        private String hdImg1Path;
        @JSONField(name = "hdImg2Path")
        private String hdImg2Path;
        /**
         * The annotation binds the key "hdcp2_2". The field name drops the underscores, so the
         * annotation string is what must stay intact.
         */
        @JSONField(name = "hdcp2_2")
        private String hdcp22;
        @JSONField(name = "img1Path")
        private String img1Path;
        @JSONField(name = "img2Path")
        private String img2Path;
        @JSONField(name = "is3dContent")
        private String is3dContent;
        @JSONField(name = "isAdultContent")
        private String isAdultContent;
        @JSONField(name = "isComingSoon")
        private String isComingSoon;
        @JSONField(name = "isInSportsCat")
        private String isInSportsCat;
        @JSONField(name = "isIncludeAdultCategory")
        private String isIncludeAdultCategory;
        @JSONField(name = "isLock")
        private String isLock;
        @JSONField(name = "isNPVR")
        private String isNPVR;
        @JSONField(name = "isPayPerView")
        private String isPayPerView;
        @JSONField(name = "isRestricted")
        private String isRestricted;
        @JSONField(name = "isTvPlatform")
        private String isTvPlatform;
        @JSONField(name = "isWebPlatform")
        private String isWebPlatform;
        @JSONField(name = "landscapeImage")
        private String landscapeImage;
        @JSONField(name = "landscapeImage2")
        private String landscapeImage2;

        /**
         * Declared with its accessors among the other fields. Like the other flags, it is a raw
         * String with no boolean helper in this class.
         */
        @JSONField(name = "isLastEpisode")
        private String isLastEpisode;

        /**
         * Returns the flag as sent, or null. Callers decide which literal means the last episode.
         */
        public String getIsLastEpisode() {
            return isLastEpisode;
        }

        public void setIsLastEpisode(String isLastEpisode) {
            this.isLastEpisode = isLastEpisode;
        }

        @JSONField(name = "language")
        private String language;
        @JSONField(name = "languages")
        private String languages;
        @JSONField(name = "libId")
        private String libId;
        @JSONField(name = "libraryName")
        private String libraryName;
        @JSONField(name = "logoImg1Path")
        private String logoImg1Path;
        @JSONField(name = "logoImg2Path")
        private String logoImg2Path;
        @JSONField(name = "noAppCheckout")
        private String noAppCheckout;
        @JSONField(name = "offAirDate")
        private String offAirDate;
        @JSONField(name = "paymentType")
        private String paymentType;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "productEncodingHD")
        private String productEncodingHD;
        @JSONField(name = "productEncodingOTTUHD")
        private String productEncodingOTTUHD;
        @JSONField(name = "productMBTSOnAirHD")
        private String productMBTSOnAirHD;
        @JSONField(name = "productMBTSOnAirOTTUHD")
        private String productMBTSOnAirOTTUHD;
        @JSONField(name = "productEncodingSD")
        private String productEncodingSD;
        @JSONField(name = "productEncodingSuperHD")
        private String productEncodingSuperHD;
        @JSONField(name = "productEncodingUHD")
        private String productEncodingUHD;
        @JSONField(name = "productHLSOnAirHLS")
        private String productHLSOnAirHLS;
        @JSONField(name = "productOnAirMPEG4HD")
        private String productOnAirMPEG4HD;
        @JSONField(name = "productOnAirMPEG4HD18")
        private String productOnAirMPEG4HD18;
        @JSONField(name = "productOnAirMPEG4SD")
        private String productOnAirMPEG4SD;
        @JSONField(name = "productOnAirUHD")
        private String productOnAirUHD;
        @JSONField(name = "productSubtitle")
        private String productSubtitle;
        @JSONField(name = "productType")
        private String productType;
        @JSONField(name = "productWEBOnAirPlayReady")
        private String productWEBOnAirPlayReady;
        /**
         * The bare name resolves to the outer empty RelatedProductDTO of this file, not to the
         * VodProductDetail type that TrailersDTO uses for its field of the same name.
         */
        @JSONField(name = "relatedProduct")
        private RelatedProductDTO relatedProduct;
        @JSONField(name = "scheduleId")
        private String scheduleId;
        @JSONField(name = "scheduleStartEndDate")
        private List<String> scheduleStartEndDate;
        @JSONField(name = "seriesTitle")
        private String seriesTitle;
        @JSONField(name = "shortSynopsis")
        private String shortSynopsis;
        @JSONField(name = "sid")
        private String sid;
        @JSONField(name = "subtitleLanguageShort")
        private List<String> subtitleLanguageShort;
        @JSONField(name = "support_5_1_audio")
        private String support51Audio;
        @JSONField(name = "synopsis")
        private String synopsis;
        /**
         * Each episode can carry its own trailers, of the same TrailersDTO type used at series
         * level. Null when absent.
         */
        @JSONField(name = "trailers")
        private List<TrailersDTO> trailers;
        /**
         * Raw status String. hasTvAsset reads it and treats only the exact text "Y" as true.
         */
        @JSONField(name = "tvAssetStatus")
        private String tvAssetStatus;
        @JSONField(name = "version")
        private String version;
        @JSONField(name = "viewingPeriod")
        private Integer viewingPeriod;
        @JSONField(name = "webCheckout")
        private String webCheckout;
        @JSONField(name = "webClassification")
        private String webClassification;
        @JSONField(name = "webClassificationIsRestricted")
        private String webClassificationIsRestricted;
        @JSONField(name = "withImageTitle")
        private String withImageTitle;
        @JSONField(name = "posterTag")
        private String posterTag;
        /**
         * Boxed Long form of the event date, kept apart from the String eventDate below. Neither
         * is derived from the other here, so they can disagree, and this one is null when absent.
         */
        @JSONField(name = "eventDateLong")
        private Long eventDateLong;
        @JSONField(name = "eventDate")
        private String eventDate;
        @JSONField(name = "isIIS")
        private String isIIS;
        @JSONField(name = "isInMoovCat")
        private String isInMoovCat;
        @JSONField(name = "isInSportsGenre")
        private String isInSportsGenre;
        @JSONField(name = "isVOS")
        private String isVOS;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        @JSONField(name = "parentSeriesId")
        private String parentSeriesId;
        @JSONField(name = "productHasAdv")
        private String productHasAdv;
        @JSONField(name = "productMBTSOnAirMBTS")
        private String productMBTSOnAirMBTS;
        /**
         * Boxed Integer, so null when absent. Unboxing a missing value throws.
         */
        @JSONField(name = "vodJumpStart")
        private Integer vodJumpStart;
        private boolean isShowLeftTag = false;

        @JSONField(name = "genre")
        private String genre;
        @JSONField(name = "subGenre")
        private String subGenre;
        /**
         * Initialized to -1 rather than left at the int default of 0. It stays -1 unless the reply
         * or a caller sets it, so -1 tells an unset time apart from a real time of 0. The three
         * fields that follow use the same -1 convention.
         */
        @JSONField(name = "skipIntroStartTime")
        private int skipIntroStartTime = -1;
        /**
         * End of the intro range. Also -1 until set, so a check on either bound alone can see one
         * bound set and the other still at -1.
         */
        @JSONField(name = "skipIntroEndTime")
        private int skipIntroEndTime = -1;
        /**
         * Start of the credits range. Stays -1 unless a value is supplied.
         */
        @JSONField(name = "skipCreditStartTime")
        private int skipCreditStartTime = -1;
        /**
         * End of the credits range. Stays -1 unless a value is supplied.
         */
        @JSONField(name = "skipCreditEndTime")
        private int skipCreditEndTime = -1;

        /**
         * Raw String flag with no boolean helper in this class.
         */
        @JSONField(name = "isInNewsLibrary")
        private String isInNewsLibrary;

        /**
         * This getter and its setter come before the isInKidsGenre field declaration. Java
         * resolves fields regardless of where they are declared in the class body, so the order
         * has no effect.
         */
        public String getIsInKidsGenre() {
            return isInKidsGenre;
        }

        public void setIsInKidsGenre(String isInKidsGenre) {
            this.isInKidsGenre = isInKidsGenre;
        }

        /**
         * Bound to the "isInKidsGenre" key. It is declared after its accessors but behaves like
         * any other field.
         */
        @JSONField(name = "isInKidsGenre")
        private String isInKidsGenre;
        private int progress;



        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }


        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }


        /**
         * Follows the boolean "is" getter naming, so the getter name equals the field name. The
         * bean property this exposes is "showLeftTag", not "isShowLeftTag".
         */
        public boolean isShowLeftTag() {
            return isShowLeftTag;
        }

        /**
         * The parameter is showLeftTag and the field is isShowLeftTag, so the bare assignment
         * targets the field without needing this.
         */
        public void setShowLeftTag(boolean showLeftTag) {
            isShowLeftTag = showLeftTag;
        }

        /**
         * Returns -1 when no start time was supplied. Treat a negative result as absent before
         * using it as a position.
         */
        public int getSkipIntroStartTime() {
            return skipIntroStartTime;
        }

        public void setSkipIntroStartTime(int skipIntroStartTime) {
            this.skipIntroStartTime = skipIntroStartTime;
        }

        public int getSkipIntroEndTime() {
            return skipIntroEndTime;
        }

        public void setSkipIntroEndTime(int skipIntroEndTime) {
            this.skipIntroEndTime = skipIntroEndTime;
        }

        public int getSkipCreditStartTime() {
            return skipCreditStartTime;
        }

        public void setSkipCreditStartTime(int skipCreditStartTime) {
            this.skipCreditStartTime = skipCreditStartTime;
        }

        public int getSkipCreditEndTime() {
            return skipCreditEndTime;
        }

        public void setSkipCreditEndTime(int skipCreditEndTime) {
            this.skipCreditEndTime = skipCreditEndTime;
        }

        private String startTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        private long lastUpdateTime;

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public String getSeriesTitle() {
            return seriesTitle;
        }

        public void setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
        }

        /**
         * Returns the String as received, or null. Compare it as text, or parse it first for
         * numeric order, where "10" comes after "9".
         */
        public String getEpisodeNum() {
            return episodeNum;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Stores any String unchecked. Non-numeric text is accepted here and only fails if a
         * caller later parses it.
         */
        public void setEpisodeNum(String episodeNum) {
            this.episodeNum = episodeNum;
        }

        public String getPosterTag() {
            return posterTag;
        }

        public void setPosterTag(String posterTag) {
            this.posterTag = posterTag;
        }


        public List<String> getAudioLanguageShort() {
            return audioLanguageShort;
        }

        public void setAudioLanguageShort(List<String> audioLanguageShort) {
            this.audioLanguageShort = audioLanguageShort;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCategoryIdPath() {
            return categoryIdPath;
        }

        public void setCategoryIdPath(String categoryIdPath) {
            this.categoryIdPath = categoryIdPath;
        }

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

        public Integer getClassificationDisplayOrder() {
            return classificationDisplayOrder;
        }

        public void setClassificationDisplayOrder(Integer classificationDisplayOrder) {
            this.classificationDisplayOrder = classificationDisplayOrder;
        }

        public String getClassificationImage() {
            return classificationImage;
        }

        public void setClassificationImage(String classificationImage) {
            this.classificationImage = classificationImage;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public Integer getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
        }

        public String getDisplayWhenAssetReady() {
            return displayWhenAssetReady;
        }

        public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
            this.displayWhenAssetReady = displayWhenAssetReady;
        }

        public String getOnAirDate() {
            return onAirDate;
        }

        public void setOnAirDate(String onAirDate) {
            this.onAirDate = onAirDate;
        }

        public String getDownloadable() {
            return downloadable;
        }

        public void setDownloadable(String downloadable) {
            this.downloadable = downloadable;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public String getEpisodeId() {
            return episodeId;
        }

        public void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public String getEpisodeTitle() {
            return episodeTitle;
        }

        public void setEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        public String getFreeToWatch() {
            return freeToWatch;
        }

        public void setFreeToWatch(String freeToWatch) {
            this.freeToWatch = freeToWatch;
        }

        public String getHasChapter() {
            return hasChapter;
        }

        public void setHasChapter(String hasChapter) {
            this.hasChapter = hasChapter;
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

        public String getHdcp22() {
            return hdcp22;
        }

        public void setHdcp22(String hdcp22) {
            this.hdcp22 = hdcp22;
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

        public String getIs3dContent() {
            return is3dContent;
        }

        public void setIs3dContent(String is3dContent) {
            this.is3dContent = is3dContent;
        }

        public String getIsAdultContent() {
            return isAdultContent;
        }

        public void setIsAdultContent(String isAdultContent) {
            this.isAdultContent = isAdultContent;
        }

        public String getIsComingSoon() {
            return isComingSoon;
        }

        public void setIsComingSoon(String isComingSoon) {
            this.isComingSoon = isComingSoon;
        }

        public String getIsInSportsCat() {
            return isInSportsCat;
        }

        public void setIsInSportsCat(String isInSportsCat) {
            this.isInSportsCat = isInSportsCat;
        }

        public String getIsIncludeAdultCategory() {
            return isIncludeAdultCategory;
        }

        public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
            this.isIncludeAdultCategory = isIncludeAdultCategory;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public String getIsNPVR() {
            return isNPVR;
        }

        public void setIsNPVR(String isNPVR) {
            this.isNPVR = isNPVR;
        }

        public String getIsPayPerView() {
            return isPayPerView;
        }

        public void setIsPayPerView(String isPayPerView) {
            this.isPayPerView = isPayPerView;
        }

        public String getIsRestricted() {
            return isRestricted;
        }

        public void setIsRestricted(String isRestricted) {
            this.isRestricted = isRestricted;
        }

        public String getIsTvPlatform() {
            return isTvPlatform;
        }

        public void setIsTvPlatform(String isTvPlatform) {
            this.isTvPlatform = isTvPlatform;
        }

        public String getIsWebPlatform() {
            return isWebPlatform;
        }

        public void setIsWebPlatform(String isWebPlatform) {
            this.isWebPlatform = isWebPlatform;
        }

        public String getLandscapeImage() {
            return landscapeImage;
        }

        public void setLandscapeImage(String landscapeImage) {
            this.landscapeImage = landscapeImage;
        }

        public String getLandscapeImage2() {
            return landscapeImage2;
        }

        public void setLandscapeImage2(String landscapeImage2) {
            this.landscapeImage2 = landscapeImage2;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLanguages() {
            return languages;
        }

        public void setLanguages(String languages) {
            this.languages = languages;
        }

        public String getLibId() {
            return libId;
        }

        public void setLibId(String libId) {
            this.libId = libId;
        }




        public String getLibraryName() {
            return libraryName;
        }

        public void setLibraryName(String libraryName) {
            this.libraryName = libraryName;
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

        public String getNoAppCheckout() {
            return noAppCheckout;
        }

        public void setNoAppCheckout(String noAppCheckout) {
            this.noAppCheckout = noAppCheckout;
        }

        public String getOffAirDate() {
            return offAirDate;
        }

        public void setOffAirDate(String offAirDate) {
            this.offAirDate = offAirDate;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPortraitImage() {
            return portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
        }

        public String getProductEncodingHD() {
            return productEncodingHD;
        }

        public void setProductEncodingHD(String productEncodingHD) {
            this.productEncodingHD = productEncodingHD;
        }

        public String getProductEncodingOTTUHD() {
            return productEncodingOTTUHD;
        }

        public void setProductEncodingOTTUHD(String productEncodingOTTUHD) {
            this.productEncodingOTTUHD = productEncodingOTTUHD;
        }

        public String getProductMBTSOnAirHD() {
            return productMBTSOnAirHD;
        }

        public void setProductMBTSOnAirHD(String productMBTSOnAirHD) {
            this.productMBTSOnAirHD = productMBTSOnAirHD;
        }

        public String getProductMBTSOnAirOTTUHD() {
            return productMBTSOnAirOTTUHD;
        }

        public void setProductMBTSOnAirOTTUHD(String productMBTSOnAirOTTUHD) {
            this.productMBTSOnAirOTTUHD = productMBTSOnAirOTTUHD;
        }

        public String getProductEncodingSD() {
            return productEncodingSD;
        }

        public void setProductEncodingSD(String productEncodingSD) {
            this.productEncodingSD = productEncodingSD;
        }

        public String getProductEncodingSuperHD() {
            return productEncodingSuperHD;
        }

        public void setProductEncodingSuperHD(String productEncodingSuperHD) {
            this.productEncodingSuperHD = productEncodingSuperHD;
        }

        public String getProductEncodingUHD() {
            return productEncodingUHD;
        }

        public void setProductEncodingUHD(String productEncodingUHD) {
            this.productEncodingUHD = productEncodingUHD;
        }

        public String getProductHLSOnAirHLS() {
            return productHLSOnAirHLS;
        }

        public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
            this.productHLSOnAirHLS = productHLSOnAirHLS;
        }

        public String getProductOnAirMPEG4HD() {
            return productOnAirMPEG4HD;
        }

        public void setProductOnAirMPEG4HD(String productOnAirMPEG4HD) {
            this.productOnAirMPEG4HD = productOnAirMPEG4HD;
        }

        public String getProductOnAirMPEG4HD18() {
            return productOnAirMPEG4HD18;
        }

        public void setProductOnAirMPEG4HD18(String productOnAirMPEG4HD18) {
            this.productOnAirMPEG4HD18 = productOnAirMPEG4HD18;
        }

        public String getProductOnAirMPEG4SD() {
            return productOnAirMPEG4SD;
        }

        public void setProductOnAirMPEG4SD(String productOnAirMPEG4SD) {
            this.productOnAirMPEG4SD = productOnAirMPEG4SD;
        }

        public String getProductOnAirUHD() {
            return productOnAirUHD;
        }

        public void setProductOnAirUHD(String productOnAirUHD) {
            this.productOnAirUHD = productOnAirUHD;
        }

        public String getProductSubtitle() {
            return productSubtitle;
        }

        public void setProductSubtitle(String productSubtitle) {
            this.productSubtitle = productSubtitle;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductWEBOnAirPlayReady() {
            return productWEBOnAirPlayReady;
        }

        public void setProductWEBOnAirPlayReady(String productWEBOnAirPlayReady) {
            this.productWEBOnAirPlayReady = productWEBOnAirPlayReady;
        }

        public RelatedProductDTO getRelatedProduct() {
            return relatedProduct;
        }

        public void setRelatedProduct(RelatedProductDTO relatedProduct) {
            this.relatedProduct = relatedProduct;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public List<String> getScheduleStartEndDate() {
            return scheduleStartEndDate;
        }

        public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
            this.scheduleStartEndDate = scheduleStartEndDate;
        }

        public String getShortSynopsis() {
            return shortSynopsis;
        }

        public void setShortSynopsis(String shortSynopsis) {
            this.shortSynopsis = shortSynopsis;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }



        public List<String> getSubtitleLanguageShort() {
            return subtitleLanguageShort;
        }

        public void setSubtitleLanguageShort(List<String> subtitleLanguageShort) {
            this.subtitleLanguageShort = subtitleLanguageShort;
        }

        public String getSupport51Audio() {
            return support51Audio;
        }

        public void setSupport51Audio(String support51Audio) {
            this.support51Audio = support51Audio;
        }

        /**
         * Never returns null. A missing synopsis yields "", and a present one comes back with
         * leading and trailing whitespace removed. Example: "  A quiet town\n" returns "A quiet
         * town", and null returns "". Callers therefore cannot tell a missing synopsis from a
         * blank one. The series and trailer getters of the same name return the raw field instead.
         */
        public String getSynopsis() {
            // String.trim removes characters up to U+0020 from both ends only, so inner spacing
            // and line breaks stay in the returned text.
            return null != synopsis ? synopsis.trim()
                    : "";
        }

        /**
         * Stores the raw text, with whitespace and null kept. Only the getter trims or substitutes
         * "".
         */
        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public List<TrailersDTO> getTrailers() {
            return trailers;
        }

        public void setTrailers(List<TrailersDTO> trailers) {
            this.trailers = trailers;
        }

        public String getTvAssetStatus() {
            return tvAssetStatus;
        }

        public void setTvAssetStatus(String tvAssetStatus) {
            this.tvAssetStatus = tvAssetStatus;
        }

       
        /**
         * Returns true only when tvAssetStatus is exactly "Y". Tracing it: null and "" stop at the
         * isEmpty check with false, "y" and "N" reach equals and give false, and "Y" gives true.
         * Unlike getTvAssetStatus, it never exposes the raw value.
         */
        public boolean hasTvAsset() {

            // The isEmpty test comes first, so equals is never called on null. The comparison is
            // case-sensitive and does not trim, so " Y" gives false.
            return !TextUtils.isEmpty( tvAssetStatus ) && tvAssetStatus.equals( "Y" );

        }

        public Integer getViewingPeriod() {
            return viewingPeriod;
        }

        public void setViewingPeriod(Integer viewingPeriod) {
            this.viewingPeriod = viewingPeriod;
        }

        public String getWebCheckout() {
            return webCheckout;
        }

        public void setWebCheckout(String webCheckout) {
            this.webCheckout = webCheckout;
        }

        /**
         * Passes the stored value through StringUtils.getWebClassification. Setting the result
         * back through setWebClassification would store a processed value that is processed again
         * on the next get.
         */
        public String getWebClassification() {
            return StringUtils.getWebClassification(webClassification);
        }

        public void setWebClassification(String webClassification) {
            this.webClassification = webClassification;
        }

        public String getWebClassificationIsRestricted() {
            return webClassificationIsRestricted;
        }

        public void setWebClassificationIsRestricted(String webClassificationIsRestricted) {
            this.webClassificationIsRestricted = webClassificationIsRestricted;
        }

        public String getWithImageTitle() {
            return withImageTitle;
        }

        public void setWithImageTitle(String withImageTitle) {
            this.withImageTitle = withImageTitle;
        }

        public String getEventDate() {
            return eventDate;
        }

        public void setEventDate(String eventDate) {
            this.eventDate = eventDate;
        }

        /**
         * May return null. eventDate is a separate String field and is not parsed from this value
         * or into it.
         */
        public Long getEventDateLong() {
            return eventDateLong;
        }

        public void setEventDateLong(Long eventDateLong) {
            this.eventDateLong = eventDateLong;
        }

        public String getIsIIS() {
            return isIIS;
        }

        public void setIsIIS(String isIIS) {
            this.isIIS = isIIS;
        }

        /**
         * Raw accessor. Unlike SeriesDetailListDTO, EpisodeDTO has no boolean isInMoovCat check,
         * so callers compare the String themselves.
         */
        public String getIsInMoovCat() {
            return isInMoovCat;
        }

        public void setIsInMoovCat(String isInMoovCat) {
            this.isInMoovCat = isInMoovCat;

        }

        public String getIsInSportsGenre() {
            return isInSportsGenre;
        }

        public void setIsInSportsGenre(String isInSportsGenre) {
            this.isInSportsGenre = isInSportsGenre;
        }

        public String getIsVOS() {
            return isVOS;
        }

        public void setIsVOS(String isVOS) {
            this.isVOS = isVOS;
        }

        public String getLibraryDisplayName() {
            return libraryDisplayName;
        }

        public void setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
        }

        public String getParentSeriesId() {
            return parentSeriesId;
        }

        public void setParentSeriesId(String parentSeriesId) {
            this.parentSeriesId = parentSeriesId;
        }

        public String getProductHasAdv() {
            return productHasAdv;
        }

        public void setProductHasAdv(String productHasAdv) {
            this.productHasAdv = productHasAdv;
        }

        public String getProductMBTSOnAirMBTS() {
            return productMBTSOnAirMBTS;
        }

        public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
            this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
        }

        /**
         * Returns null when the reply omitted vodJumpStart, so unboxing needs a null check.
         */
        public Integer getVodJumpStart() {
            return vodJumpStart;
        }

        public void setVodJumpStart(Integer vodJumpStart) {
            this.vodJumpStart = vodJumpStart;
        }


        /**
         * Returns 0 until setProgress runs, because the field has no annotation and no
         * initializer.
         */
        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getSubGenre() {
            return subGenre;
        }

        public void setSubGenre(String subGenre) {
            this.subGenre = subGenre;
        }
        public String getIsInNewsLibrary() {
            return isInNewsLibrary;
        }

        public void setIsInNewsLibrary(String isInNewsLibrary) {
            this.isInNewsLibrary = isInNewsLibrary;

        }
        /**
         * Decides nothing itself. It passes type and isFilterSport unchanged, together with this
         * episode's schedule list, to MovieListUtils.isValidVodMoreOptionsItem, and returns that
         * result.
         */
        public boolean isValidVodMoreOptionsItem(String type,boolean isFilterSport) {

            // getScheduleStartEndDate may return null when the reply had no schedule key, and that
            // null is what the utility receives.
            return MovieListUtils.isValidVodMoreOptionsItem(type,isFilterSport,getScheduleStartEndDate());
        }
    }
}
