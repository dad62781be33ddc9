/*
 * Carries one product record as a plain mutable bean: each field starts as null and changes only
 * through its paired setter, and each getter returns the stored value or reference unchanged. Most
 * descriptive and flag-like values are kept as String, ordering values as boxed Integer or Long,
 * and title parts in two nested holder types. No method validates, converts or copies anything, so
 * any parsing of the strings and any null handling falls to the code that reads the bean.
 */
package com.obmemex.business_module_mynow.model.fake;

import java.util.List;

public class MyNowProductItem {
    private String classification;
    private String classificationImage;
    /**
     * Boxed Integer, so it stays null until set; comparing or doing arithmetic on it through
     * auto-unboxing while null throws NullPointerException.
     */
    private Integer displayOrder;
    private String id;
    private String image;
    /**
     * This and the other is-prefixed fields are Strings, not booleans, so their getters return raw
     * text or null and no true or false value is implied.
     */
    private String isIncludeAdultCategory;
    private String isTvPlatform;
    private String isWebPlatform;
    private String landscapeImage;
    private String libraryLogo;
    private String portraitImage;
    private String productType;
    /**
     * Like displayOrder, a boxed value that may be null; the same holds for sortOnlyPopularity and
     * sortPopularity below.
     */
    private Integer sortDisplayOrder;
    private String sortDisplayOrderId;
    private String sortId;
    /**
     * Long rather than Integer, so it can hold values beyond the int range; still null until set.
     */
    private Long sortOnAir;
    private Integer sortOnlyPopularity;
    private String sortOnlyPopularityId;
    private Integer sortPopularity;
    private String sortTitle;
    /**
     * Typed with the nested holder below, which exposes no accessors, so its parts cannot be read
     * through this class.
     */
    private SortTitleComponentsDTO sortTitleComponents;
    private String sortType;
    private String title;
    /**
     * Same nested shape as sortTitleComponents but a distinct type, so one cannot be assigned to
     * the other.
     */
    private TitleComponentsDTO titleComponents;
    private String type;
    private String webClassification;
    private String webClassificationImage;
    private String withImageTitle;
    private String isIIS;
    private String isVOS;
    private String productHLSOnAirHLS;
    private String productMBTSOnAirMBTS;
    private String productWEBOnAirPlayReady;
    private String displayWhenAssetReady;
    private String downloadable;
    private String libraryName;
    private String libraryDisplayName;
    private String libId;
    /**
     * A list of strings whose element layout is not enforced here; the bean keeps whatever list
     * reference the setter receives.
     */
    private List<String> scheduleStartEndDate;
    /**
     * Boxed Boolean with three states: true, false, or null when never set; unboxing the null case
     * into a boolean throws.
     */
    private Boolean isSubscribed;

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

    /**
     * Returns null, not zero, when no order was set, so callers that sort by it must handle the
     * missing case.
     */
    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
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

    /**
     * Returns the stored text as is; nothing here maps it to a boolean.
     */
    public String getIsIncludeAdultCategory() {
        return isIncludeAdultCategory;
    }

    public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
        this.isIncludeAdultCategory = isIncludeAdultCategory;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Integer getSortDisplayOrder() {
        return sortDisplayOrder;
    }

    public void setSortDisplayOrder(Integer sortDisplayOrder) {
        this.sortDisplayOrder = sortDisplayOrder;
    }

    public String getSortDisplayOrderId() {
        return sortDisplayOrderId;
    }

    public void setSortDisplayOrderId(String sortDisplayOrderId) {
        this.sortDisplayOrderId = sortDisplayOrderId;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    /**
     * Returns the boxed Long as stored; a null result means the value was never set.
     */
    public Long getSortOnAir() {
        return sortOnAir;
    }

    public void setSortOnAir(Long sortOnAir) {
        this.sortOnAir = sortOnAir;
    }

    public Integer getSortOnlyPopularity() {
        return sortOnlyPopularity;
    }

    public void setSortOnlyPopularity(Integer sortOnlyPopularity) {
        this.sortOnlyPopularity = sortOnlyPopularity;
    }

    public String getSortOnlyPopularityId() {
        return sortOnlyPopularityId;
    }

    public void setSortOnlyPopularityId(String sortOnlyPopularityId) {
        this.sortOnlyPopularityId = sortOnlyPopularityId;
    }

    public Integer getSortPopularity() {
        return sortPopularity;
    }

    public void setSortPopularity(Integer sortPopularity) {
        this.sortPopularity = sortPopularity;
    }

    public String getSortTitle() {
        return sortTitle;
    }

    public void setSortTitle(String sortTitle) {
        this.sortTitle = sortTitle;
    }

    /**
     * Returns the stored holder reference, not a copy, and null when none was set.
     */
    public SortTitleComponentsDTO getSortTitleComponents() {
        return sortTitleComponents;
    }

    public void setSortTitleComponents(SortTitleComponentsDTO sortTitleComponents) {
        this.sortTitleComponents = sortTitleComponents;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TitleComponentsDTO getTitleComponents() {
        return titleComponents;
    }

    public void setTitleComponents(TitleComponentsDTO titleComponents) {
        this.titleComponents = titleComponents;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWebClassification() {
        return webClassification;
    }

    public void setWebClassification(String webClassification) {
        this.webClassification = webClassification;
    }

    public String getWebClassificationImage() {
        return webClassificationImage;
    }

    public void setWebClassificationImage(String webClassificationImage) {
        this.webClassificationImage = webClassificationImage;
    }

    public String getWithImageTitle() {
        return withImageTitle;
    }

    public void setWithImageTitle(String withImageTitle) {
        this.withImageTitle = withImageTitle;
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

    public String getProductWEBOnAirPlayReady() {
        return productWEBOnAirPlayReady;
    }

    public void setProductWEBOnAirPlayReady(String productWEBOnAirPlayReady) {
        this.productWEBOnAirPlayReady = productWEBOnAirPlayReady;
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

    public String getLibraryName() {
        return libraryName;
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    public String getLibraryDisplayName() {
        return libraryDisplayName;
    }

    public void setLibraryDisplayName(String libraryDisplayName) {
        this.libraryDisplayName = libraryDisplayName;
    }

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean's
     * contents too.
     */
    public List<String> getScheduleStartEndDate() {
        return scheduleStartEndDate;
    }

    /**
     * Stores the caller's list without copying; later changes by the caller to that list show
     * through getScheduleStartEndDate.
     */
    public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
        this.scheduleStartEndDate = scheduleStartEndDate;
    }


    /**
     * The accessor names drop the is prefix of the field, so the property reads as subscribed
     * while the field is isSubscribed.
     */
    public Boolean getSubscribed() {
        return isSubscribed;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setSubscribed(Boolean subscribed) {
        isSubscribed = subscribed;
    }

    /**
     * All five fields are private with no accessors or constructor, so only reflection can fill or
     * read them.
     */
    public static class SortTitleComponentsDTO {
        private String brandName;
        private String episodeName;
        private String seasonName;
        private String sponsor;
        private String version;
    }

    /**
     * Has the same five fields as SortTitleComponentsDTO but is a separate class, with the same
     * lack of accessors.
     */
    public static class TitleComponentsDTO {
        private String brandName;
        private String episodeName;
        private String seasonName;
        private String sponsor;
        private String version;
    }
}
