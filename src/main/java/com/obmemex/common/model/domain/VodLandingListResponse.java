/*
 * Models a JSON reply that carries a list of landing nodes plus reply metadata: a response code,
 * two reference strings, an elapsed-time integer and a last-update string. Each JSON key is bound
 * to a field through a fastjson @JSONField name, so the key strings fix the wire format, not the
 * Java field names. Data is nested as a tree. The top object owns a list of nodes. Each node owns
 * an optional featured block of three windows, a list of products and a list of categories, and
 * each product owns two title-component objects. All types are plain mutable holders with no
 * validation, and a key absent from the JSON leaves its field null, including the lists. The
 * product's web-classification getter is the only accessor that computes anything; it passes the
 * stored string through StringUtils.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.common.util.StringUtils;

import java.util.List;

@lombok.NoArgsConstructor
public class VodLandingListResponse {

    /**
     * The key string must match the JSON exactly. When the key is missing this field is null, not
     * an empty list, so readers must check for null before iterating.
     */
    @JSONField(name = "vodLandingList")
    private List<VodLandingListDTO> vodLandingList;
    /**
     * Kept as the raw string from the JSON with no parsing or format check, so any date or time
     * arithmetic is left to the caller.
     */
    @JSONField(name = "lastUpdateTime")
    private String lastUpdateTime;
    /**
     * Stored as a string rather than a number, and no value is tested or interpreted anywhere in
     * this class.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * The caller and server reference strings are carried side by side; they are never compared
     * with each other or validated here.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * A boxed Integer, so an absent key gives null rather than zero. No unit for this value is
     * stated anywhere in this class.
     */
    @JSONField(name = "elapsedTime")
    private Integer elapsedTime;

    /**
     * Returns the stored list itself, not a copy, so adding or removing nodes through the result
     * changes this response.
     */
    public List<VodLandingListDTO> getVodLandingList() {
        return vodLandingList;
    }

    /**
     * Stores the caller's list reference as it is, so later edits to that list show through the
     * getter. Passing null clears the field.
     */
    public void setVodLandingList(List<VodLandingListDTO> vodLandingList) {
        this.vodLandingList = vodLandingList;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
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
     * May return null when the JSON had no elapsedTime key. Unboxing the result into an int
     * without a null check would throw NullPointerException.
     */
    public Integer getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Integer elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * One landing node: identifying strings, an optional featured block and two child lists. It is
     * declared static so the JSON library or any caller can create it without an enclosing
     * response instance.
     */
    @lombok.NoArgsConstructor
    public static class VodLandingListDTO {
        @JSONField(name = "nodeId")
        private String nodeId;
        @JSONField(name = "displayName")
        private String displayName;
        /**
         * The node type and template are free strings; no set of allowed values is checked in this
         * class.
         */
        @JSONField(name = "nodeType")
        private String nodeType;
        @JSONField(name = "nodeTemplate")
        private String nodeTemplate;
        /**
         * Null when the node's JSON has no featuredInfo object. Otherwise it holds up to three
         * window entries, any of which may itself be null.
         */
        @JSONField(name = "featuredInfo")
        private FeaturedInfoDTO featuredInfo;

        /**
         * The product list and the category list are independent. Either one may be null or empty
         * while the other is filled, and nothing links an entry in one to an entry in the other.
         */
        @JSONField(name = "productList")
        private List<ProductListDTO> productList;
        @JSONField(name = "categoryList")
        private List<CategoryListDTO> categoryList;

        /**
         * Boxed, so a missing key yields null. Code that orders nodes by this value must decide
         * where nulls go, because calling compareTo with a null argument throws.
         */
        @JSONField(name = "displayOrder")
        private Integer displayOrder;

        /**
         * Returns null rather than a default when the key was absent.
         */
        public Integer getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public String getNodeTemplate() {
            return nodeTemplate;
        }

        public void setNodeTemplate(String nodeTemplate) {
            this.nodeTemplate = nodeTemplate;
        }

        public FeaturedInfoDTO getFeaturedInfo() {
            return featuredInfo;
        }

        public void setFeaturedInfo(FeaturedInfoDTO featuredInfo) {
            this.featuredInfo = featuredInfo;
        }

        /**
         * Returns the live list, not a copy, so changes made through it alter this node.
         */
        public List<ProductListDTO> getProductList() {
            return productList;
        }

        /**
         * Keeps the given reference without copying it; passing null clears the product list.
         */
        public void setProductList(List<ProductListDTO> productList) {
            this.productList = productList;
        }

        public List<CategoryListDTO> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListDTO> categoryList) {
            this.categoryList = categoryList;
        }

        /**
         * A fixed set of three window slots. Each slot has its own class, even though all three
         * classes hold the same six keys, so a field added to one window type is not picked up by
         * the others.
         */
        @lombok.NoArgsConstructor
        public static class FeaturedInfoDTO {
            /**
             * Each slot is filled only when its own key is present, so a featured block can be
             * partly populated, for example window1 set with window2 and window3 null.
             */
            @JSONField(name = "window1")
            private Window1DTO window1;
            @JSONField(name = "window2")
            private Window2DTO window2;
            @JSONField(name = "window3")
            private Window3DTO window3;

            public Window1DTO getWindow1() {
                return window1;
            }

            public void setWindow1(Window1DTO window1) {
                this.window1 = window1;
            }

            public Window2DTO getWindow2() {
                return window2;
            }

            public void setWindow2(Window2DTO window2) {
                this.window2 = window2;
            }

            public Window3DTO getWindow3() {
                return window3;
            }

            public void setWindow3(Window3DTO window3) {
                this.window3 = window3;
            }

            /**
             * Has the same six string keys as Window2DTO and Window3DTO. Because the types are
             * distinct, an object of one cannot be stored in another slot without copying its
             * fields across.
             */
            @lombok.NoArgsConstructor
            public static class Window1DTO {
                @JSONField(name = "id")
                private String id;
                @JSONField(name = "title")
                private String title;
                @JSONField(name = "image")
                private String image;
                @JSONField(name = "type")
                private String type;
                @JSONField(name = "whiteText")
                private String whiteText;
                /**
                 * Typed as String rather than Boolean, so the JSON text is kept verbatim and any
                 * truth test on it is a string comparison left to the caller.
                 */
                @JSONField(name = "isInSportsCat")
                private String isInSportsCat;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getWhiteText() {
                    return whiteText;
                }

                public void setWhiteText(String whiteText) {
                    this.whiteText = whiteText;
                }

                public String getIsInSportsCat() {
                    return isInSportsCat;
                }

                public void setIsInSportsCat(String isInSportsCat) {
                    this.isInSportsCat = isInSportsCat;
                }
            }

            /**
             * Same keys as the first window type, bound only to the window2 slot of the featured
             * block.
             */
            @lombok.NoArgsConstructor
            public static class Window2DTO {
                @JSONField(name = "id")
                private String id;
                @JSONField(name = "title")
                private String title;
                @JSONField(name = "image")
                private String image;
                @JSONField(name = "type")
                private String type;
                @JSONField(name = "whiteText")
                private String whiteText;
                /**
                 * Kept as a string exactly as received, like the matching key in the other two
                 * window types.
                 */
                @JSONField(name = "isInSportsCat")
                private String isInSportsCat;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getWhiteText() {
                    return whiteText;
                }

                public void setWhiteText(String whiteText) {
                    this.whiteText = whiteText;
                }

                public String getIsInSportsCat() {
                    return isInSportsCat;
                }

                public void setIsInSportsCat(String isInSportsCat) {
                    this.isInSportsCat = isInSportsCat;
                }
            }

            /**
             * Same keys as the other two window types, bound only to the window3 slot of the
             * featured block.
             */
            @lombok.NoArgsConstructor
            public static class Window3DTO {
                @JSONField(name = "id")
                private String id;
                @JSONField(name = "title")
                private String title;
                @JSONField(name = "image")
                private String image;
                @JSONField(name = "type")
                private String type;
                @JSONField(name = "whiteText")
                private String whiteText;
                @JSONField(name = "isInSportsCat")
                private String isInSportsCat;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getWhiteText() {
                    return whiteText;
                }

                public void setWhiteText(String whiteText) {
                    this.whiteText = whiteText;
                }

                public String getIsInSportsCat() {
                    return isInSportsCat;
                }

                public void setIsInSportsCat(String isInSportsCat) {
                    this.isInSportsCat = isInSportsCat;
                }
            }
        }

        /**
         * One entry in a node's product list. Besides display fields it carries several sort keys,
         * platform and delivery flags held as strings, two nested title-component objects and a
         * Boolean subscription flag.
         */
        @lombok.NoArgsConstructor
        public static class ProductListDTO {
            @JSONField(name = "id")
            private String id;
            /**
             * The sort keys have mixed types. sortId, sortType, sortDisplayOrderId,
             * sortOnlyPopularityId and sortTitle are strings; sortDisplayOrder, sortPopularity and
             * sortOnlyPopularity are Integers; sortOnAir is a Long. Comparisons must therefore use
             * the matching type and handle null.
             */
            @JSONField(name = "sortId")
            private String sortId;
            @JSONField(name = "sortType")
            private String sortType;
            /**
             * Boxed Integer, separate from the node-level displayOrder; it is null when the
             * product's JSON lacks the key.
             */
            @JSONField(name = "displayOrder")
            private Integer displayOrder;
            @JSONField(name = "sortDisplayOrder")
            private Integer sortDisplayOrder;
            @JSONField(name = "sortDisplayOrderId")
            private String sortDisplayOrderId;
            @JSONField(name = "sortPopularity")
            private Integer sortPopularity;
            @JSONField(name = "sortOnlyPopularity")
            private Integer sortOnlyPopularity;
            @JSONField(name = "sortOnlyPopularityId")
            private String sortOnlyPopularityId;
            @JSONField(name = "title")
            private String title;
            @JSONField(name = "type")
            private String type;
            @JSONField(name = "portraitImage")
            private String portraitImage;
            @JSONField(name = "image")
            private String image;
            @JSONField(name = "withImageTitle")
            private String withImageTitle;
            /**
             * A list of strings kept exactly as received. Nothing here checks how many entries it
             * has or parses them into dates.
             */
            @JSONField(name = "scheduleStartEndDate")
            private List<String> scheduleStartEndDate;
            @JSONField(name = "sortTitle")
            private String sortTitle;
            /**
             * Held as a string, so any flag-like value is neither normalised nor converted to a
             * boolean.
             */
            @JSONField(name = "isIncludeAdultCategory")
            private String isIncludeAdultCategory;
            /**
             * The only Long field in the class, so it can hold values beyond the Integer range. It
             * is null when absent.
             */
            @JSONField(name = "sortOnAir")
            private Long sortOnAir;
            @JSONField(name = "classification")
            private String classification;
            @JSONField(name = "classificationImage")
            private String classificationImage;
            /**
             * Holds the raw string as received. Reading it through its getter returns the
             * StringUtils result instead of this stored value.
             */
            @JSONField(name = "webClassification")
            private String webClassification;
            /**
             * The platform flags are plain strings, so every value the JSON sends is stored
             * without being checked against a fixed set.
             */
            @JSONField(name = "isTvPlatform")
            private String isTvPlatform;
            @JSONField(name = "isWebPlatform")
            private String isWebPlatform;
            @JSONField(name = "libraryLogo")
            private String libraryLogo;
            /**
             * Two separate objects with identical key sets, one bound to titleComponents and one
             * to sortTitleComponents. Each is null unless its own key is present.
             */
            @JSONField(name = "titleComponents")
            private TitleComponentsDTO titleComponents;
            @JSONField(name = "sortTitleComponents")
            private SortTitleComponentsDTO sortTitleComponents;
            @JSONField(name = "productType")
            private String productType;
            /**
             * These delivery-related keys are all strings passed through unchanged, with no
             * parsing or defaults applied.
             */
            @JSONField(name = "isIIS")
            private String isIIS;
            @JSONField(name = "isVOS")
            private String isVOS;
            @JSONField(name = "productHLSOnAirHLS")
            private String productHLSOnAirHLS;
            @JSONField(name = "productMBTSOnAirMBTS")
            private String productMBTSOnAirMBTS;
            @JSONField(name = "productWEBOnAirPlayReady")
            private String productWEBOnAirPlayReady;
            @JSONField(name = "displayWhenAssetReady")
            private String displayWhenAssetReady;
            @JSONField(name = "downloadable")
            private String downloadable;
            /**
             * The library name, display name and id are three independent keys; nothing here
             * checks that they agree with each other.
             */
            @JSONField(name = "libraryName")
            private String libraryName;
            @JSONField(name = "libraryDisplayName")
            private String libraryDisplayName;
            @JSONField(name = "libId")
            private String libId;

            /**
             * A Boolean object, unlike the string flags around it, so it can be true, false or
             * null. Testing a null value in a plain if statement throws on unboxing.
             */
            @JSONField(name = "isSubscribed")
            private Boolean isSubscribed;

            /**
             * Returns null when the key was absent, so use Boolean.TRUE.equals on the result for a
             * null-tolerant check.
             */
            public Boolean getIsSubscribed() {
                return isSubscribed;
            }

            public void setIsSubscribed(Boolean isSubscribed) {
                this.isSubscribed = isSubscribed;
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
             * Returns the boxed Long; unboxing a missing value into a long throws
             * NullPointerException.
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

            /**
             * Unlike every other accessor in this file, this getter does not return its field
             * directly. It passes the stored raw string to StringUtils.getWebClassification and
             * returns that helper's result, so no accessor exposes the raw value.
             */
            public String getWebClassification() {
                return StringUtils.getWebClassification(webClassification);
            }

            /**
             * Stores the value unchanged; the transformation happens only on reads through the
             * getter.
             */
            public void setWebClassification(String webClassification) {
                this.webClassification = webClassification;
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
             * Returns the stored list reference, so edits through the result change this product.
             */
            public List<String> getScheduleStartEndDate() {
                return scheduleStartEndDate;
            }

            /**
             * Keeps the caller's list without copying it; null clears the field.
             */
            public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
                this.scheduleStartEndDate = scheduleStartEndDate;
            }

            /**
             * Parts of a product's title split across five string keys. Nothing here joins them
             * into one title or checks which parts are present.
             */
            @lombok.NoArgsConstructor
            public static class TitleComponentsDTO {
                @JSONField(name = "brandName")
                private String brandName;
                @JSONField(name = "version")
                private String version;
                @JSONField(name = "seasonName")
                private String seasonName;
                @JSONField(name = "sponsor")
                private String sponsor;
                @JSONField(name = "episodeName")
                private String episodeName;

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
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
            }

            /**
             * Has the same five keys as TitleComponentsDTO, but it is a separate type bound to
             * sortTitleComponents. The two objects can therefore hold different values for one
             * product, and a change to one class's keys does not carry over to the other.
             */
            @lombok.NoArgsConstructor
            public static class SortTitleComponentsDTO {
                @JSONField(name = "brandName")
                private String brandName;
                @JSONField(name = "version")
                private String version;
                @JSONField(name = "seasonName")
                private String seasonName;
                @JSONField(name = "sponsor")
                private String sponsor;
                @JSONField(name = "episodeName")
                private String episodeName;

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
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
            }
        }

        /**
         * One entry in a node's category list, carrying identifiers, display data, template
         * settings and two separate subscription keys.
         */
        @lombok.NoArgsConstructor
        public static class CategoryListDTO {
            @JSONField(name = "nodeId")
            private String nodeId;
            @JSONField(name = "nodeTemplate")
            private String nodeTemplate;
            /**
             * The only snake_case key in this file: the JSON name display_order_in_all_cat differs
             * from the field name. Renaming the field is harmless, but editing the annotation
             * changes which JSON key is read and written.
             */
            @JSONField(name = "display_order_in_all_cat")
            private Integer displayOrderInAllCat;
            @JSONField(name = "displayName")
            private String displayName;
            @JSONField(name = "image")
            private String image;
            @JSONField(name = "categoryTemplateId")
            private String categoryTemplateId;
            /**
             * The template id and template config are both stored as strings; the config is not
             * parsed into any structure here.
             */
            @JSONField(name = "categoryTemplateConfig")
            private String categoryTemplateConfig;
            /**
             * A string, unlike the Boolean isSubscribed below, so its value is kept exactly as
             * sent.
             */
            @JSONField(name = "isAdult")
            private String isAdult;
            /**
             * subscribed is a String and isSubscribed is a Boolean. They are two separate JSON
             * keys filled independently, and nothing in this class keeps them consistent.
             */
            @JSONField(name = "subscribed")
            private String subscribed;
            @JSONField(name = "libraryLogo")
            private String libraryLogo;
            @JSONField(name = "isSubscribed")
            private Boolean isSubscribed;

            public String getCategoryTemplateConfig() {
                return categoryTemplateConfig;
            }

            public void setCategoryTemplateConfig(String categoryTemplateConfig) {
                this.categoryTemplateConfig = categoryTemplateConfig;
            }

            public String getCategoryTemplateId() {
                return categoryTemplateId;
            }

            public void setCategoryTemplateId(String categoryTemplateId) {
                this.categoryTemplateId = categoryTemplateId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            /**
             * Returns null when the snake_case key was missing from the category JSON.
             */
            public Integer getDisplayOrderInAllCat() {
                return displayOrderInAllCat;
            }

            public void setDisplayOrderInAllCat(Integer displayOrderInAllCat) {
                this.displayOrderInAllCat = displayOrderInAllCat;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIsAdult() {
                return isAdult;
            }

            public void setIsAdult(String isAdult) {
                this.isAdult = isAdult;
            }

            public String getNodeId() {
                return nodeId;
            }

            public void setNodeId(String nodeId) {
                this.nodeId = nodeId;
            }

            public String getNodeTemplate() {
                return nodeTemplate;
            }

            public void setNodeTemplate(String nodeTemplate) {
                this.nodeTemplate = nodeTemplate;
            }

            public String getSubscribed() {
                return subscribed;
            }

            public void setSubscribed(String subscribed) {
                this.subscribed = subscribed;
            }

            public String getLibraryLogo() {
                return libraryLogo;
            }

            public void setLibraryLogo(String libraryLogo) {
                this.libraryLogo = libraryLogo;
            }

            /**
             * May return null, so a null-tolerant comparison such as Boolean.TRUE.equals is needed
             * before branching on the result.
             */
            public Boolean getIsSubscribed() {
                return isSubscribed;
            }

            public void setIsSubscribed(Boolean isSubscribed) {
                this.isSubscribed = isSubscribed;
            }
        }
    }
}
