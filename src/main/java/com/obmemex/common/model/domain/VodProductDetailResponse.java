/*
 * Holds a product-detail reply parsed from JSON with fastjson: an outer envelope with a list of
 * product entries, a response code, two reference strings and an elapsed time, where each entry
 * carries catalogue text, image paths, many is- and has-prefixed strings and encoding strings plus
 * a nested list of trailers, and each trailer may carry a related-product object. The deserializer
 * matches each JSON key to the field named in that field's JSONField annotation and fills it. All
 * getters return stored values except the two webClassification getters, which pass the stored
 * string through StringUtils. Instances are mutable and share no state.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.common.util.StringUtils;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument one is what the deserializer
 * calls before filling fields. A newly built instance has every field null until a key or a setter
 * supplies it.
 */
public class VodProductDetailResponse {

    /**
     * Elements keep JSON array order. When the reply has no productDetailList key the field stays
     * null rather than empty, so a loop such as for (ProductDetailListDTO p :
     * r.getProductDetailList()) throws NullPointerException on that reply. An empty JSON array
     * yields an empty list instead.
     */
    @JSONField(name = "productDetailList")
    private List<ProductDetailListDTO> productDetailList;
    /**
     * Kept as raw text and never inspected in this class, so a reply with any code may still carry
     * a filled, empty or missing entry list; callers decide success by comparing the string
     * themselves.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * This value and serverReferenceNo are both stored verbatim; nothing here links or compares
     * them.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long so an absent key gives null instead of 0. Unboxing, as in long t =
     * r.getElapsedTime();, therefore throws NullPointerException for a reply that omitted it. No
     * unit conversion is applied.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    /**
     * Returns the live list held in the field, not a copy, so sorting or removing elements through
     * it changes what every other reader of this response sees.
     */
    public List<ProductDetailListDTO> getProductDetailList() {
        return productDetailList;
    }

    /**
     * Stores the given reference as is: later edits the caller makes to that list show here, and
     * passing null returns the response to the same state as a reply without the key.
     */
    public void setProductDetailList(List<ProductDetailListDTO> productDetailList) {
        this.productDetailList = productDetailList;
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
     * One element of productDetailList. Being static, it needs no enclosing response instance, so
     * each element is built alone through its implicit no-arg constructor. Fields are matched to
     * JSON keys by the names in their annotations, so the difference between the declaration order
     * here and the getter order below has no effect on mapping.
     */
    public static class ProductDetailListDTO {
        /**
         * This field and deeplink, isSubscribed, landscapeImage2, lastUpdateTime, trailers,
         * posterTag, productEncodingOTTUHD and the three productMBTSOnAir fields exist only on
         * product entries. TrailersDTO lacks all eleven, so the same keys inside a trailer object
         * find no field there.
         */
        @JSONField(name = "appPackageName")
        private String appPackageName;
        @JSONField(name = "deeplink")
        private String deeplink;
        /**
         * A single string rather than a list, unlike audioLanguageShort; whatever the text holds
         * is returned unsplit.
         */
        @JSONField(name = "actors")
        private String actors;
        /**
         * Arrives as a JSON array of strings, whereas language and languages are single strings.
         * An absent key gives null and an empty array gives an empty list, so code calling
         * isEmpty() on the result must check for null first.
         */
        @JSONField(name = "audioLanguageShort")
        private List<String> audioLanguageShort;
        @JSONField(name = "brandName")
        private String brandName;
        /**
         * Held as one unsplit string; nothing here breaks it into separate ids or validates its
         * shape, so any path handling lies with the caller.
         */
        @JSONField(name = "categoryIdPath")
        private String categoryIdPath;
        @JSONField(name = "cid")
        private String cid;
        /**
         * Its getter returns it unchanged, while webClassification goes through StringUtils on the
         * way out; neither value is computed from the other in this class.
         */
        @JSONField(name = "classification")
        private String classification;
        /**
         * Boxed Integer, so an absent key is null, not 0. Sorting by it with Integer.compareTo, or
         * unboxing it into an int, throws NullPointerException on such an entry.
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
        /**
         * Same null rule as classificationDisplayOrder. For example, sorting with
         * Comparator.comparingInt(ProductDetailListDTO::getDisplayOrder) throws
         * NullPointerException at the first entry whose JSON lacked displayOrder, while
         * Comparator.comparing(ProductDetailListDTO::getDisplayOrder,
         * Comparator.nullsLast(Comparator.naturalOrder())) puts such entries last.
         */
        @JSONField(name = "displayOrder")
        private Integer displayOrder;
        /**
         * This and the neighbouring downloadable, freeToWatch, hasChapter, hasMoreNonAdult and
         * hasMoreOptions fields are Strings, not Booleans, so their text is kept verbatim and any
         * test on them is a string comparison. An absent key leaves null, so a check written as
         * expected.equals(getDownloadable()) survives it while getDownloadable().equals(expected)
         * throws NullPointerException.
         */
        @JSONField(name = "displayWhenAssetReady")
        private String displayWhenAssetReady;
        @JSONField(name = "downloadable")
        private String downloadable;
        /**
         * Boxed Integer, null when the reply omits it. The number is stored exactly as sent; no
         * unit is assumed or converted here.
         */
        @JSONField(name = "duration")
        private Integer duration;
        /**
         * episodeId, episodeName and episodeTitle are filled separately from their own keys; none
         * falls back to another when missing.
         */
        @JSONField(name = "episodeId")
        private String episodeId;
        @JSONField(name = "episodeName")
        private String episodeName;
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
        /**
         * These image path fields, like img1Path, img2Path, logoImg1Path, logoImg2Path and the
         * landscape and portrait images, are stored as received; nothing resolves them against a
         * base or checks that they are non-empty.
         */
        @JSONField(name = "hdImg1Path")
        private String hdImg1Path;
        @JSONField(name = "hdImg2Path")
        private String hdImg2Path;
        /**
         * The JSON key hdcp2_2 differs from the field name hdcp22, so this annotation is the
         * explicit binding between them; keep the key text unchanged if the field is renamed.
         */
        @JSONField(name = "hdcp2_2")
        private String hdcp22;
        @JSONField(name = "img1Path")
        private String img1Path;
        @JSONField(name = "img2Path")
        private String img2Path;
        /**
         * Despite the is prefix, is3dContent and every other is-prefixed field in this class are
         * Strings, except isSubscribed, which is a Boolean; compare their text rather than
         * expecting true or false.
         */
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
        /**
         * The only Boolean field. Being boxed, it is null when the key is absent, so if
         * (p.getIsSubscribed()) throws NullPointerException for such an entry, while
         * Boolean.TRUE.equals(p.getIsSubscribed()) yields false.
         */
        @JSONField(name = "isSubscribed")
        private Boolean isSubscribed;
        @JSONField(name = "isTvPlatform")
        private String isTvPlatform;
        @JSONField(name = "isWebPlatform")
        private String isWebPlatform;
        @JSONField(name = "landscapeImage")
        private String landscapeImage;
        @JSONField(name = "landscapeImage2")
        private String landscapeImage2;
        /**
         * language and languages are two separate strings; neither is split, merged or derived
         * from audioLanguageShort.
         */
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "languages")
        private String languages;
        /**
         * Kept as text with no date parsing. Sorting entries by comparing these strings orders
         * them character by character, which matches time order only if the format happens to sort
         * that way, so parse before comparing times.
         */
        @JSONField(name = "lastUpdateTime")
        private String lastUpdateTime;
        @JSONField(name = "libId")
        private String libId;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        /**
         * libraryName and libraryDisplayName are filled independently; neither getter falls back
         * to the other when its own value is null.
         */
        @JSONField(name = "libraryName")
        private String libraryName;
        @JSONField(name = "logoImg1Path")
        private String logoImg1Path;
        @JSONField(name = "logoImg2Path")
        private String logoImg2Path;
        @JSONField(name = "noAppCheckout")
        private String noAppCheckout;
        /**
         * Stored unparsed like lastUpdateTime; nothing in this class compares it with the current
         * time or hides an entry because of it.
         */
        @JSONField(name = "offAirDate")
        private String offAirDate;
        /**
         * Plain text with no enum behind it, so a value the code has not seen before still
         * deserializes without error and is returned unchanged.
         */
        @JSONField(name = "paymentType")
        private String paymentType;
        /**
         * The productOnAir and productEncoding strings, declared interleaved from here on, are
         * independent: none is computed from another, and an entry may carry any subset of them
         * with the rest left null.
         */
        @JSONField(name = "productOnAirMPEG4SD")
        private String productOnAirMPEG4SD;
        @JSONField(name = "productEncodingSD")
        private String productEncodingSD;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "productOnAirMPEG4HD18")
        private String productOnAirMPEG4HD18;
        @JSONField(name = "productOnAirMPEG4HD")
        private String productOnAirMPEG4HD;
        @JSONField(name = "productEncodingHD")
        private String productEncodingHD;
        @JSONField(name = "productEncodingSuperHD")
        private String productEncodingSuperHD;
        @JSONField(name = "productHLSOnAirHLS")
        private String productHLSOnAirHLS;
        @JSONField(name = "productOnAirUHD")
        private String productOnAirUHD;
        @JSONField(name = "productEncodingUHD")
        private String productEncodingUHD;
        @JSONField(name = "productWEBOnAirPlayReady")
        private String productWEBOnAirPlayReady;
        @JSONField(name = "productSubtitle")
        private String productSubtitle;
        /**
         * Like paymentType, an open string; code that branches on it needs a default path for
         * values it does not list.
         */
        @JSONField(name = "productType")
        private String productType;
        @JSONField(name = "scheduleId")
        private String scheduleId;
        /**
         * Elements are raw strings in JSON array order. This class neither parses them nor checks
         * how many arrive, so reading a fixed index needs a size check first, since get(1) on a
         * one-element list throws IndexOutOfBoundsException.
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
        /**
         * Same shape as audioLanguageShort but filled from its own key; the two lists need not
         * match in length or order, and either may be null while the other is filled.
         */
        @JSONField(name = "subtitleLanguageShort")
        private List<String> subtitleLanguageShort;
        /**
         * The annotation binds the JSON key support_5_1_audio to this field; with hdcp2_2, these
         * are the two places in the entry where key and field name differ.
         */
        @JSONField(name = "support_5_1_audio")
        private String support51Audio;
        @JSONField(name = "synopsis")
        private String synopsis;
        /**
         * Each element is built as TrailersDTO, whose fields overlap this class's but are not the
         * same set. The field is null when the key is missing and an empty list for an empty
         * array.
         */
        @JSONField(name = "trailers")
        private List<TrailersDTO> trailers;
        @JSONField(name = "tvAssetStatus")
        private String tvAssetStatus;
        @JSONField(name = "version")
        private String version;
        /**
         * Boxed like duration, so null when absent, and stored without any unit conversion.
         */
        @JSONField(name = "viewingPeriod")
        private Integer viewingPeriod;
        @JSONField(name = "webCheckout")
        private String webCheckout;
        @JSONField(name = "webClassification")
        private String webClassification;
        /**
         * A separate string, not computed from webClassification or isRestricted, and returned
         * unchanged by its getter.
         */
        @JSONField(name = "webClassificationIsRestricted")
        private String webClassificationIsRestricted;
        @JSONField(name = "withImageTitle")
        private String withImageTitle;
        @JSONField(name = "posterTag")
        private String posterTag;
        @JSONField(name = "productEncodingOTTUHD")
        private String productEncodingOTTUHD;
        @JSONField(name = "productMBTSOnAirHD")
        private String productMBTSOnAirHD;
        @JSONField(name = "productMBTSOnAirOTTUHD")
        private String productMBTSOnAirOTTUHD;
        @JSONField(name = "productMBTSOnAirMBTS")
        private String productMBTSOnAirMBTS;

        public String getAppPackageName() {
            return appPackageName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this entry's data;
         * copy it first if a private change is needed.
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

        /**
         * Returns the boxed value, so arithmetic such as getDuration() * 2 throws
         * NullPointerException when the key was missing.
         */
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

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        /**
         * Hands out the stored list without copying; replacing elements through it alters this
         * entry for all later readers.
         */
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
         * Returns the same list the deserializer filled, or null. Each element is a separate
         * object, so changing a trailer does not touch this entry's own fields.
         */
        public List<TrailersDTO> getTrailers() {
            return trailers;
        }

        /**
         * Stores the reference unchanged; no element is checked or copied.
         */
        public void setTrailers(List<TrailersDTO> trailers) {
            this.trailers = trailers;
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
         * Unlike the other getters of this class, it does not return the field directly: it passes
         * the stored string to StringUtils.getWebClassification and returns that result. Code
         * reading through the getter, including any serializer that reads getters, therefore sees
         * the helper's output rather than the raw text. Nothing is cached; each call runs the
         * helper again on the stored value.
         */
        public String getWebClassification() {
            return StringUtils.getWebClassification(webClassification);
        }

        /**
         * Stores the value unchanged. Copying one entry into another with
         * setWebClassification(other.getWebClassification()) therefore stores the helper's output,
         * and the next read passes that output through the helper once more.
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
         * Named getIsSubscribed rather than isIsSubscribed because the field is a Boolean wrapper;
         * the JavaBeans is-prefix applies only to primitive boolean properties.
         */
        public Boolean getIsSubscribed() {
            return isSubscribed;
        }

        /**
         * Accepts null, which gives the same unknown state an absent key leaves.
         */
        public void setIsSubscribed(Boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public String getPosterTag() {
            return posterTag;
        }

        public void setPosterTag(String posterTag) {
            this.posterTag = posterTag;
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

        public String getProductMBTSOnAirMBTS() {
            return productMBTSOnAirMBTS;
        }

        public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
            this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
        }

        /**
         * Nested inside ProductDetailListDTO and static, so each trailer is created alone through
         * its implicit no-arg constructor. It repeats most entry fields with the same keys and
         * types, adds relatedProduct, and has no trailers list of its own, so nesting stops at one
         * level.
         */
        public static class TrailersDTO {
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
            /**
             * A trailer's own duration, read from the trailer object; nothing here copies it from,
             * or compares it with, the parent entry's duration.
             */
            @JSONField(name = "duration")
            private Integer duration;
            @JSONField(name = "episodeId")
            private String episodeId;
            @JSONField(name = "episodeName")
            private String episodeName;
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
             * Bound to hdcp2_2 exactly as in the entry, so the same key fills the same-named field
             * at both levels.
             */
            @JSONField(name = "hdcp2_2")
            private String hdcp22;
            @JSONField(name = "img1Path")
            private String img1Path;
            @JSONField(name = "img2Path")
            private String img2Path;
            @JSONField(name = "is3dContent")
            private String is3dContent;
            /**
             * Read only from the trailer's own JSON; a trailer's value is not inherited from, or
             * checked against, the entry that lists it.
             */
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
            /**
             * Trailers have a single landscapeImage; a second landscape image key in a trailer
             * object finds no field here.
             */
            @JSONField(name = "landscapeImage")
            private String landscapeImage;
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
            @JSONField(name = "productOnAirMPEG4SD")
            private String productOnAirMPEG4SD;
            @JSONField(name = "productEncodingSD")
            private String productEncodingSD;
            @JSONField(name = "portraitImage")
            private String portraitImage;
            @JSONField(name = "productOnAirMPEG4HD18")
            private String productOnAirMPEG4HD18;
            @JSONField(name = "productOnAirMPEG4HD")
            private String productOnAirMPEG4HD;
            @JSONField(name = "productEncodingHD")
            private String productEncodingHD;
            @JSONField(name = "productEncodingSuperHD")
            private String productEncodingSuperHD;
            @JSONField(name = "productHLSOnAirHLS")
            private String productHLSOnAirHLS;
            @JSONField(name = "productOnAirUHD")
            private String productOnAirUHD;
            @JSONField(name = "productEncodingUHD")
            private String productEncodingUHD;
            @JSONField(name = "productWEBOnAirPlayReady")
            private String productWEBOnAirPlayReady;
            @JSONField(name = "productSubtitle")
            private String productSubtitle;
            @JSONField(name = "productType")
            private String productType;
            /**
             * A single object, not a list: null when the key is absent or JSON null, otherwise a
             * RelatedProductDTO instance.
             */
            @JSONField(name = "relatedProduct")
            private RelatedProductDTO relatedProduct;
            @JSONField(name = "scheduleId")
            private String scheduleId;
            /**
             * Held separately from the parent entry's schedule list; a trailer without the key
             * gets null here even when its entry has a schedule.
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
             * Bound to support_5_1_audio just as in the entry, so a trailer object using that key
             * fills this field.
             */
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
             * Stored raw like the entry's field; this trailer's getter applies the same
             * StringUtils conversion when read.
             */
            @JSONField(name = "webClassification")
            private String webClassification;
            @JSONField(name = "webClassificationIsRestricted")
            private String webClassificationIsRestricted;
            @JSONField(name = "withImageTitle")
            private String withImageTitle;

            public String getActors() {
                return actors;
            }

            public void setActors(String actors) {
                this.actors = actors;
            }

            /**
             * Returns the list stored for this trailer, which this code never shares with the
             * parent entry's list; it may be null.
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

            /**
             * Null when the trailer JSON has no duration, even if its entry has one, because
             * values are not inherited.
             */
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
             * Returns the stored object; since RelatedProductDTO declares no members, a non-null
             * result only shows that the trailer carried a relatedProduct object.
             */
            public RelatedProductDTO getRelatedProduct() {
                return relatedProduct;
            }

            /**
             * Stores the reference as given; null marks the object as absent.
             */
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
             * Runs StringUtils.getWebClassification on this trailer's own stored value at every
             * call. A null field is handed to the helper as it is, so what comes back for null is
             * decided by that helper.
             */
            public String getWebClassification() {
                return StringUtils.getWebClassification(webClassification);
            }

            /**
             * Stores the raw string; the conversion happens only when the getter runs.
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

            public String getWithImageTitle() {
                return withImageTitle;
            }

            public void setWithImageTitle(String withImageTitle) {
                this.withImageTitle = withImageTitle;
            }
        }

        /**
         * Declares no fields or methods, so deserializing a relatedProduct object fills nothing:
         * its keys are not kept, and the instance only marks that the object was present.
         */
        public static class RelatedProductDTO {
        }
    }
}
