/*
 * Maps one detail JSON object onto plain fields through fastjson @JSONField key names, with a
 * getter and a setter for each field; flags are kept as raw strings, and numbers are kept either
 * as nullable Integer or as primitives with a default. The outer record holds a list of
 * TrailersDTO entries read from the "trailers" key. Each entry repeats much of the outer key set,
 * adds a few keys of its own, and marks five getters as overrides of TrailersDTOImp. Most reads
 * return the stored value unchanged. The exceptions are hasTvAsset, which derives a boolean from
 * tvAssetStatus, and both getWebClassification methods, which pass the stored value through
 * StringUtils.getWebClassification. Every setter is a plain assignment, so any value, null
 * included, is stored as given, and no call order is needed beyond filling a field before reading
 * it.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.common.util.StringUtils;

import java.util.List;

/**
 * Mutable bean with only the implicit no-argument constructor, which fastjson can use to create it
 * before binding keys. Every field starts at its Java default except the four skip times, which
 * start at -1. Neither equals nor hashCode is overridden, so two instances parsed from identical
 * JSON are unequal under equals and count as different keys in a HashMap or HashSet.
 */
public class VodProductDetail {
    /**
     * Like nearly every flag here, isComingSoon stays the raw JSON string rather than a boolean.
     * Nothing in this class interprets it, so callers compare the text themselves, and a missing
     * key leaves null.
     */
    @JSONField(name = "isComingSoon")
    private String isComingSoon;
    /**
     * comingSoonScheduleStartEndDate and firstScheduleStartEndDate are single strings, while
     * scheduleStartEndDate further down is a List<String>, so code reading the three must not
     * treat them alike.
     */
    @JSONField(name = "comingSoonScheduleStartEndDate")
    private String comingSoonScheduleStartEndDate;
    @JSONField(name = "firstScheduleStartEndDate")
    private String firstScheduleStartEndDate;
    @JSONField(name = "subGenre")
    private String subGenre;
    @JSONField(name = "version")
    private String version;
    @JSONField(name = "isTv")
    private String isTv;
    @JSONField(name = "isApp")
    private String isApp;

    /**
     * actors is one String, not a list like audioLanguageShort just below; any splitting into
     * separate names is left to the caller.
     */
    @JSONField(name = "actors")
    private String actors;
    /**
     * Holds the list as parsed. The getter hands back this same reference, so changes a caller
     * makes to the returned list show up in this object. It stays null when the key is absent.
     */
    @JSONField(name = "audioLanguageShort")
    private List<String> audioLanguageShort;
    @JSONField(name = "brandName")
    private String brandName;
    @JSONField(name = "categoryIdPath")
    private String categoryIdPath;
    @JSONField(name = "cid")
    private String cid;
    @JSONField(name = "parentSeriesId")
    private String parentSeriesId;
    @JSONField(name = "classification")
    private String classification;
    /**
     * Boxed Integer, so a missing key gives null rather than 0. Unboxing it into an int, for
     * instance in arithmetic or a comparison with <, throws NullPointerException.
     */
    @JSONField(name = "classificationDisplayOrder")
    private Integer classificationDisplayOrder;
    @JSONField(name = "classificationImage")
    private String classificationImage;
    @JSONField(name = "cpId")
    private String cpId;
    @JSONField(name = "director")
    private String director;
    /**
     * Nullable in the same way as classificationDisplayOrder. Sorting records by it with
     * Integer.compareTo throws when the receiving value is null.
     */
    @JSONField(name = "displayOrder")
    private Integer displayOrder;
    @JSONField(name = "displayWhenAssetReady")
    private String displayWhenAssetReady;
    @JSONField(name = "downloadable")
    private String downloadable;
    /**
     * Stored exactly as parsed; no sign or range check is applied here, and null stands for a
     * missing key.
     */
    @JSONField(name = "duration")
    private Integer duration;
    @JSONField(name = "episodeId")
    private String episodeId;
    @JSONField(name = "episodeName")
    private String episodeName;
    /**
     * Primitive int, so a missing episodeNum key leaves 0, and a real 0 cannot be told apart from
     * an absent one. TrailersDTO keeps the same key in an Integer, which stays null instead.
     */
    @JSONField(name = "episodeNum")
    private int episodeNum;

    /**
     * seasonNum is a String while episodeNum is an int, so converting it to a number, and handling
     * null or non-numeric text, falls to the caller.
     */
    @JSONField(name = "seasonNum")
    private String seasonNum;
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
     * The Java name keeps the underscore of the key hdcp2_2, which gives the getter getHdcp2_2.
     * TrailersDTO binds the same key to hdcp22 with getHdcp22, so shared code cannot call one
     * accessor name on both classes.
     */
    @JSONField(name = "hdcp2_2")
    private String hdcp2_2;
    @JSONField(name = "img1Path")
    private String img1Path;
    @JSONField(name = "img2Path")
    private String img2Path;
    @JSONField(name = "is3dContent")
    private String is3dContent;
    /**
     * Content flags such as isAdultContent, isIncludeAdultCategory and isRestricted are all plain
     * strings. No access decision is made in this class; each value is only stored and returned.
     */
    @JSONField(name = "isAdultContent")
    private String isAdultContent;
    @JSONField(name = "isIIS")
    private String isIIS;
    @JSONField(name = "isInMoovCat")
    private String isInMoovCat;
    @JSONField(name = "isInSportsCat")
    private String isInSportsCat;
    @JSONField(name = "isInSportsGenre")
    private String isInSportsGenre;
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
    /**
     * The one flag held as a Boolean rather than a String, so it has three states: true, false, or
     * null when the key is missing. Its accessors are getSubscribed and setSubscribed, not
     * getIsSubscribed.
     */
    @JSONField(name = "isSubscribed")
    private Boolean isSubscribed;
    @JSONField(name = "isTvPlatform")
    private String isTvPlatform;
    @JSONField(name = "isVOS")
    private String isVOS;
    @JSONField(name = "isWebPlatform")
    private String isWebPlatform;
    @JSONField(name = "landscapeImage")
    private String landscapeImage;
    @JSONField(name = "landscapeImage2")
    private String landscapeImage2;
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
    /**
     * Dates such as offAirDate are kept as text. No format is parsed or checked in this class, so
     * comparing them as dates needs parsing by the caller.
     */
    @JSONField(name = "offAirDate")
    private String offAirDate;
    @JSONField(name = "paymentType")
    private String paymentType;
    @JSONField(name = "portraitImage")
    private String portraitImage;
    /**
     * The productEncoding and OnAir fields are separate raw strings, one per key, with no grouping
     * or derived value here. Their order in the class does not need to match the JSON, because
     * object keys are matched by name.
     */
    @JSONField(name = "productEncodingHD")
    private String productEncodingHD;
    @JSONField(name = "productEncodingSD")
    private String productEncodingSD;
    @JSONField(name = "productEncodingSuperHD")
    private String productEncodingSuperHD;
    @JSONField(name = "productEncodingUHD")
    private String productEncodingUHD;
    @JSONField(name = "productHLSOnAirHLS")
    private String productHLSOnAirHLS;
    @JSONField(name = "productHasAdv")
    private String productHasAdv;
    @JSONField(name = "productMBTSOnAirMBTS")
    private String productMBTSOnAirMBTS;
    @JSONField(name = "productEncodingOTTUHD")
    private String productEncodingOTTUHD;
    @JSONField(name = "productMBTSOnAirHD")
    private String productMBTSOnAirHD;
    @JSONField(name = "productMBTSOnAirOTTUHD")
    private String productMBTSOnAirOTTUHD;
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
     * Typed as the empty nested RelatedProductDTO, which declares no fields, so none of the
     * contents of the JSON relatedProduct object are kept. At most, the reference shows whether an
     * object was bound.
     */
    @JSONField(name = "relatedProduct")
    private RelatedProductDTO relatedProduct;
    @JSONField(name = "scheduleId")
    private String scheduleId;
    /**
     * A list, unlike the two single-string schedule fields above. The getter returns this same
     * list, and an absent key leaves null, so callers check for null before calling size or
     * iterating.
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
    /**
     * support51Audio is the Java name for the key support_5_1_audio; the annotation, not the field
     * name, decides which key fills it.
     */
    @JSONField(name = "support_5_1_audio")
    private String support51Audio;
    @JSONField(name = "synopsis")
    private String synopsis;
    /**
     * Each element is a TrailersDTO bound from the array under trailers, in array order. No code
     * in the outer class sets an element's trailersIndex, so each entry keeps its 0 default until
     * something calls setTrailersIndex.
     */
    @JSONField(name = "trailers")
    private List<TrailersDTO> trailers;
    /**
     * Read by hasTvAsset, which treats only the exact string Y as true.
     */
    @JSONField(name = "tvAssetStatus")
    private String tvAssetStatus;
    @JSONField(name = "viewingPeriod")
    private Integer viewingPeriod;
    /**
     * Nullable Integer stored without checks; TrailersDTO has no field of this name.
     */
    @JSONField(name = "vodJumpStart")
    private Integer vodJumpStart;
    @JSONField(name = "webCheckout")
    private String webCheckout;
    /**
     * The raw key value lands here through setWebClassification, but no getter returns it
     * directly. getWebClassification returns StringUtils.getWebClassification applied to it.
     */
    @JSONField(name = "webClassification")
    private String webClassification;// store web classification value
    /**
     * Returned unchanged by its getter, unlike webClassification, and TrailersDTO has no matching
     * field.
     */
    @JSONField(name = "webClassificationImage")
    private String webClassificationImage;// store web classification icon link
    @JSONField(name = "webClassificationIsRestricted")
    private String webClassificationIsRestricted;
    @JSONField(name = "withImageTitle")
    private String withImageTitle;
    /**
     * Kept as text. Nothing here compares or parses it, so deciding whether one record is newer
     * than another is left to the caller.
     */
    @JSONField(name = "lastUpdateTime")
    private String lastUpdateTime;

    /**
     * The four skip times start at -1 through their initializers, which run when the object is
     * constructed and before any key is bound. A key the JSON omits leaves -1, so -1 marks a
     * missing value, while 0 remains a value the JSON actually sent.
     */
    @JSONField(name = "skipIntroStartTime")
    private int skipIntroStartTime = -1;
    @JSONField(name = "skipIntroEndTime")
    private int skipIntroEndTime = -1;
    @JSONField(name = "skipCreditStartTime")
    private int skipCreditStartTime = -1;
    @JSONField(name = "skipCreditEndTime")
    private int skipCreditEndTime = -1;

    /**
     * eventDate keeps a text form, and eventDateLong below comes from a separate key. Nothing here
     * keeps the two in step, so setting one leaves the other unchanged.
     */
    @JSONField(name = "eventDate")
    private String eventDate;
    /**
     * Primitive long, left at 0 when the key is missing, so 0 also stands for absent.
     */
    @JSONField(name = "eventDateLong")
    private long eventDateLong;

    /**
     * Returns the raw string or null. Calling equals on the result directly throws
     * NullPointerException when the key was missing.
     */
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

    public String getSubGenre() {
        return subGenre;
    }

    public void setSubGenre(String subGenre) {
        this.subGenre = subGenre;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIsTv() {
        return isTv;
    }

    public void setIsTv(String isTv) {
        this.isTv = isTv;
    }

    public String getIsApp() {
        return isApp;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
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

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen
     * through getAudioLanguageShort.
     */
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

    public String getParentSeriesId() {
        return parentSeriesId;
    }

    public void setParentSeriesId(String parentSeriesId) {
        this.parentSeriesId = parentSeriesId;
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

    /**
     * Returns 0 both for an episode numbered 0 and for a record whose JSON lacked episodeNum.
     */
    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public String getSeasonNum() {
        return seasonNum;
    }

    public void setSeasonNum(String seasonNum) {
        this.seasonNum = seasonNum;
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

    public String getHdcp2_2() {
        return hdcp2_2;
    }

    public void setHdcp2_2(String hdcp2_2) {
        this.hdcp2_2 = hdcp2_2;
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

    public String getIsIIS() {
        return isIIS;
    }

    public void setIsIIS(String isIIS) {
        this.isIIS = isIIS;
    }

    public String getIsInMoovCat() {
        return isInMoovCat;
    }

    public void setIsInMoovCat(String isInMoovCat) {
        this.isInMoovCat = isInMoovCat;
    }

    public String getIsInSportsCat() {
        return isInSportsCat;
    }

    public void setIsInSportsCat(String isInSportsCat) {
        this.isInSportsCat = isInSportsCat;
    }

    public String getIsInSportsGenre() {
        return isInSportsGenre;
    }

    public void setIsInSportsGenre(String isInSportsGenre) {
        this.isInSportsGenre = isInSportsGenre;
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

    public String getIsVOS() {
        return isVOS;
    }

    public void setIsVOS(String isVOS) {
        this.isVOS = isVOS;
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
     * Returns the empty RelatedProductDTO or null; the instance has no data to read.
     */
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

    /**
     * Returns the parsed trailer list itself, or null when the JSON had no trailers key, so
     * iterate only after a null check.
     */
    public List<TrailersDTO> getTrailers() {
        return trailers;
    }

    /**
     * Replaces the whole list by reference. Elements keep whatever trailersIndex they already had,
     * because nothing here renumbers them.
     */
    public void setTrailers(List<TrailersDTO> trailers) {
        this.trailers = trailers;
    }

    /**
     * Raw tvAssetStatus; hasTvAsset below gives the boolean view of the same value.
     */
    public String getTvAssetStatus() {
        return tvAssetStatus;
    }

    public void setTvAssetStatus(String tvAssetStatus) {
        this.tvAssetStatus = tvAssetStatus;
    }

    /**
     * The emptiness check comes first so that a null status returns false instead of throwing from
     * equals. Because && short-circuits, equals runs only on non-empty text. The match is exact
     * and case-sensitive: Y gives true, while y, N, Y with a trailing space, the empty string or
     * null all give false.
     */
    public boolean hasTvAsset() {
        return !TextUtils.isEmpty(tvAssetStatus) && tvAssetStatus.equals("Y");
    }

    public Integer getViewingPeriod() {
        return viewingPeriod;
    }

    public void setViewingPeriod(Integer viewingPeriod) {
        this.viewingPeriod = viewingPeriod;
    }


    public Integer getVodJumpStart() {
        return vodJumpStart;
    }

    public void setVodJumpStart(Integer vodJumpStart) {
        this.vodJumpStart = vodJumpStart;
    }

    public String getWebCheckout() {
        return webCheckout;
    }

    public void setWebCheckout(String webCheckout) {
        this.webCheckout = webCheckout;
    }

    /**
     * Runs the stored value through StringUtils.getWebClassification on every call, so the result
     * can differ from what setWebClassification stored. The raw value has no getter of its own.
     */
    public String getWebClassification() {
        return StringUtils.getWebClassification(webClassification);
    }

    /**
     * Stores the value unconverted; conversion happens only when the value is read.
     */
    public void setWebClassification(String webClassification) {
        this.webClassification = webClassification;
    }

    public String getWebClassificationImage() {
        return webClassificationImage;
    }

    public void setWebClassificationImage(String webClassificationImage) {
        this.webClassificationImage = webClassificationImage;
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

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Returns the boxed value. Writing if (getSubscribed()) unboxes it and throws
     * NullPointerException when the JSON had no isSubscribed key, whereas
     * Boolean.TRUE.equals(getSubscribed()) treats null as false.
     */
    public Boolean getSubscribed() {
        return isSubscribed;
    }

    /**
     * Assigns the field without a this prefix. This works because the parameter is named
     * subscribed, so it does not shadow isSubscribed.
     */
    public void setSubscribed(Boolean subscribed) {
        isSubscribed = subscribed;
    }

    /**
     * Declares no fields, so a relatedProduct object in the JSON leaves nothing here beyond the
     * instance itself. TrailersDTO declares its own class with the same simple name, and the two
     * are distinct types.
     */
    public static class RelatedProductDTO {

    }

    /**
     * Accepts any int, including -1, which returns the field to its not-supplied state; the other
     * three skip setters behave the same way.
     */
    public void setSkipIntroStartTime(int skipIntroStartTime) {
        this.skipIntroStartTime = skipIntroStartTime;
    }

    public void setSkipIntroEndTime(int skipIntroEndTime) {
        this.skipIntroEndTime = skipIntroEndTime;
    }

    public void setSkipCreditStartTime(int skipCreditStartTime) {
        this.skipCreditStartTime = skipCreditStartTime;
    }

    public void setSkipCreditEndTime(int skipCreditEndTime) {
        this.skipCreditEndTime = skipCreditEndTime;
    }

    /**
     * Returns -1 when the JSON did not supply skipIntroStartTime; the other three skip getters
     * follow the same rule.
     */
    public int getSkipIntroStartTime() {
        return skipIntroStartTime;
    }

    public int getSkipIntroEndTime() {
        return skipIntroEndTime;
    }

    public int getSkipCreditStartTime() {
        return skipCreditStartTime;
    }

    public int getSkipCreditEndTime() {
        return skipCreditEndTime;
    }


    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public long getEventDateLong() {
        return eventDateLong;
    }

    public void setEventDateLong(long eventDateLong) {
        this.eventDateLong = eventDateLong;
    }

    public static class TrailersDTO implements TrailersDTOImp{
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
        @JSONField(name = "disclaimer")
        private String disclaimer;
        @JSONField(name = "displayOrder")
        private Integer displayOrder;
        @JSONField(name = "displayWhenAssetReady")
        private String displayWhenAssetReady;
        @JSONField(name = "downloadable")
        private String downloadable;
        @JSONField(name = "duration")
        private Integer duration;
        @JSONField(name = "episodeId")
        private String episodeId;
        @JSONField(name = "episodeName")
        private String episodeName;
        /**
         * Integer here, unlike the outer int episodeNum, so a missing key gives null; the
         * interface getter right below returns it as is.
         */
        @JSONField(name = "episodeNum")
        private Integer episodeNum;
        /**
         * Implements TrailersDTOImp and may return null, so callers that unbox the result to int
         * must check it first.
         */
        @Override
        public Integer getEpisodeNum() {
            return episodeNum;
        }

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
         * Same hdcp2_2 key as the outer class, bound here to a field named hdcp22.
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
        /**
         * noAppCheckout is touched only by its accessors in this class, and the outer record has
         * no such key.
         */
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
        @JSONField(name = "productMBTSOnAirMBTS")
        private String productMBTSOnAirMBTS;

        @JSONField(name = "productSubtitle")
        private String productSubtitle;
        @JSONField(name = "productType")
        private String productType;
        @JSONField(name = "productWEBOnAirPlayReady")
        private String productWEBOnAirPlayReady;
        /**
         * Inside TrailersDTO, the simple name RelatedProductDTO means the nested class declared at
         * the end of TrailersDTO, not VodProductDetail.RelatedProductDTO, because the innermost
         * declaration shadows the outer one. As a result, a value from one relatedProduct field
         * cannot be assigned to the other.
         */
        @JSONField(name = "relatedProduct")
        private RelatedProductDTO relatedProduct;
        @JSONField(name = "scheduleId")
        private String scheduleId;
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
        @JSONField(name = "viewingPeriod")
        private Integer viewingPeriod;
        @JSONField(name = "webCheckout")
        private String webCheckout;
        /**
         * Raw key value, read back only through the conversion in getWebClassification. This class
         * has no webClassificationImage counterpart.
         */
        @JSONField(name = "webClassification")
        private String webClassification;
        @JSONField(name = "webClassificationIsRestricted")
        private String webClassificationIsRestricted;

        @JSONField(name = "withImageTitle")
        private String withImageTitle;

        private Integer trailersIndex=0;

        /**
         * Interface getter. It is non-null unless setTrailersIndex was given null, since the
         * initializer sets 0.
         */
        @Override
        public Integer getTrailersIndex() {
            return trailersIndex;
        }

        /**
         * Accepts null, which would make getTrailersIndex return null despite the 0 default.
         */
        public void setTrailersIndex(Integer trailersIndex) {
            this.trailersIndex = trailersIndex;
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

        /**
         * Returns the stored list itself, so the same sharing rule applies as for the outer
         * record's audioLanguageShort.
         */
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

        /**
         * Interface getter. It returns null when the trailer's JSON had no displayOrder, so
         * ordering trailers by it needs a rule for null.
         */
        @Override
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

        /**
         * Interface getter returning the raw episodeId string, or null if the key was absent.
         */
        @Override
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

        /**
         * The getter name differs from the outer getHdcp2_2, although both read the hdcp2_2 key.
         */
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

        /**
         * Interface getter that returns productType as parsed, with no default when the key is
         * missing.
         */
        @Override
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
         * Returns TrailersDTO.RelatedProductDTO, a different type from the one
         * VodProductDetail.getRelatedProduct returns.
         */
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

        /**
         * This class keeps tvAssetStatus raw and has no hasTvAsset, so the outer class's exact Y
         * check is not available on a trailer.
         */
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
         * Converts through StringUtils.getWebClassification on each read, matching the outer
         * getter, while setWebClassification stores the raw value.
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
         * Empty like the outer RelatedProductDTO but declared separately, so it is a distinct type
         * used only by TrailersDTO's relatedProduct field.
         */
        public static class RelatedProductDTO {

        }

    }

}
