/*
 * Holds a VOD category-node response as a tree of plain beans: top-level response metadata, one
 * NodeInfoDTO, and a list of CategoryListDTO entries. Each CategoryListDTO holds ProductListDTO
 * entries, and each of those has two title-component beans. Every field carries a fastjson
 * @JSONField name equal to its Java name, and fastjson binds JSON keys to fields by those names.
 * Accessors only read or write their field, except getWebClassification, which routes the stored
 * value through StringUtils. There are no initializers or checks, so any key absent from the JSON
 * leaves its field null, lists included.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.common.util.StringUtils;

import java.util.List;

/**
 * Root object a caller receives from fastjson; the implicit no-arg constructor leaves every field
 * null until a setter or the parser fills it.
 */
public class VodCategoryNodeResponse {

    /**
     * A single object rather than a list; it stays null when the response has no nodeInfo key, so
     * callers must check it before reading node fields.
     */
    @JSONField(name = "nodeInfo")
    private NodeInfoDTO nodeInfo;
    /**
     * Kept as a String, so success tests must compare strings; calling equals on a constant rather
     * than on this field avoids a NullPointerException when the key is missing.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Carried as an opaque string; nothing here parses it or links it to serverReferenceNo.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Integer, so a missing key gives null, and an assignment such as int t =
     * resp.getElapsedTime() then throws a NullPointerException on unboxing.
     */
    @JSONField(name = "elapsedTime")
    private Integer elapsedTime;
    /**
     * fastjson fills this in JSON array order; it is null when the key is absent and empty for [],
     * so loops over it need a null check first.
     */
    @JSONField(name = "categoryList")
    private List<CategoryListDTO> categoryList;

    public NodeInfoDTO getNodeInfo() {
        return nodeInfo;
    }

    public void setNodeInfo(NodeInfoDTO nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    /**
     * Returns the stored list itself, so any add or remove by the caller changes this response.
     */
    public List<CategoryListDTO> getCategoryList() {
        return categoryList;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setCategoryList(List<CategoryListDTO> categoryList) {
        this.categoryList = categoryList;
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

    public Integer getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Integer elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Describes one node with twelve String fields, flag-like ones included, so no value is parsed
     * or converted on read.
     */
    public static class NodeInfoDTO {

        @JSONField(name = "catLibraryLogo")
        private String catLibraryLogo;
        /**
         * Kept as an unparsed string; any structure inside it must be decoded by the caller.
         */
        @JSONField(name = "categoryTemplateConfig")
        private String categoryTemplateConfig;
        @JSONField(name = "categoryTemplateId")
        private String categoryTemplateId;
        @JSONField(name = "displayName")
        private String displayName;
        /**
         * A String, not a Boolean: a truth test has to compare string values, and null means the
         * key was absent.
         */
        @JSONField(name = "isAdult")
        private String isAdult;
        @JSONField(name = "nodeId")
        private String nodeId;
        @JSONField(name = "nodeTemplate")
        private String nodeTemplate;
        @JSONField(name = "nodeType")
        private String nodeType;
        @JSONField(name = "parentDisplayName")
        private String parentDisplayName;
        /**
         * The parent is known only by its id, name and template strings; no object reference is
         * kept, so reaching the parent's data needs another lookup.
         */
        @JSONField(name = "parentNodeId")
        private String parentNodeId;
        @JSONField(name = "parentNodeTemplate")
        private String parentNodeTemplate;
        /**
         * The same subId key also appears on CategoryListDTO; each instance holds its own copy,
         * and nothing here keeps the two in step.
         */
        @JSONField(name = "subId")
        private String subId;

        public String getCatLibraryLogo() {
            return catLibraryLogo;
        }

        public void setCatLibraryLogo(String catLibraryLogo) {
            this.catLibraryLogo = catLibraryLogo;
        }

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

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public String getParentDisplayName() {
            return parentDisplayName;
        }

        public void setParentDisplayName(String parentDisplayName) {
            this.parentDisplayName = parentDisplayName;
        }

        public String getParentNodeId() {
            return parentNodeId;
        }

        public void setParentNodeId(String parentNodeId) {
            this.parentNodeId = parentNodeId;
        }

        public String getParentNodeTemplate() {
            return parentNodeTemplate;
        }

        public void setParentNodeTemplate(String parentNodeTemplate) {
            this.parentNodeTemplate = parentNodeTemplate;
        }

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }
    }

    /**
     * One element of categoryList, grouping a node's display data with the products listed under
     * it.
     */
    public static class CategoryListDTO {

        @JSONField(name = "displayName")
        private String displayName;
        @JSONField(name = "nodeId")
        private String nodeId;
        @JSONField(name = "nodeTemplate")
        private String nodeTemplate;
        @JSONField(name = "libraryLogo")
        private String libraryLogo;
        @JSONField(name = "subId")
        private String subId;
        /**
         * Boolean here, unlike the String flags on NodeInfoDTO; it has three states (true, false,
         * null), so use Boolean.TRUE.equals(...) rather than unboxing.
         */
        @JSONField(name = "isSubscribed")
        private Boolean isSubscribed;
        /**
         * Follows the same rule as categoryList: null when absent, empty for [], and in JSON order
         * otherwise.
         */
        @JSONField(name = "productList")
        private List<ProductListDTO> productList;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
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

        public String getLibraryLogo() {
            return libraryLogo;
        }

        public void setLibraryLogo(String libraryLogo) {
            this.libraryLogo = libraryLogo;
        }

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public List<ProductListDTO> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListDTO> productList) {
            this.productList = productList;
        }

        /**
         * The getter is named getIsSubscribed to match the field; the JSON key stays isSubscribed
         * because the annotation fixes it.
         */
        public Boolean getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(Boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        /**
         * One product within a category; most fields are Strings, and the numeric ones are boxed,
         * so each may be null.
         */
        public static class ProductListDTO {

            @JSONField(name = "classification")
            private String classification;
            @JSONField(name = "classificationImage")
            private String classificationImage;
            /**
             * A missing key leaves null here; sorting with
             * Comparator.comparing(ProductListDTO::getDisplayOrder) then throws once a null is
             * compared, unless a null-tolerant comparator is used.
             */
            @JSONField(name = "displayOrder")
            private Integer displayOrder;
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "image")
            private String image;
            /**
             * Like isTvPlatform and isWebPlatform below, this flag is a String, so checks compare
             * text rather than booleans.
             */
            @JSONField(name = "isIncludeAdultCategory")
            private String isIncludeAdultCategory;
            @JSONField(name = "isTvPlatform")
            private String isTvPlatform;
            @JSONField(name = "isWebPlatform")
            private String isWebPlatform;
            @JSONField(name = "libraryLogo")
            private String libraryLogo;
            @JSONField(name = "portraitImage")
            private String portraitImage;
            @JSONField(name = "productType")
            private String productType;
            @JSONField(name = "sortDisplayOrder")
            private Integer sortDisplayOrder;
            @JSONField(name = "sortDisplayOrderId")
            private String sortDisplayOrderId;
            @JSONField(name = "sortId")
            private String sortId;
            /**
             * This is the only Long field in the file; a JSON number above 2147483647 fits here
             * but would not fit the Integer sort fields.
             */
            @JSONField(name = "sortOnAir")
            private Long sortOnAir;
            @JSONField(name = "sortOnlyPopularity")
            private Integer sortOnlyPopularity;
            @JSONField(name = "sortOnlyPopularityId")
            private String sortOnlyPopularityId;
            @JSONField(name = "sortPopularity")
            private Integer sortPopularity;
            @JSONField(name = "sortTitle")
            private String sortTitle;
            /**
             * It has the same five keys as titleComponents but uses a separate class, so values
             * move between the two only by copying each field.
             */
            @JSONField(name = "sortTitleComponents")
            private SortTitleComponentsDTO sortTitleComponents;
            @JSONField(name = "sortType")
            private String sortType;
            @JSONField(name = "title")
            private String title;
            @JSONField(name = "titleComponents")
            private TitleComponentsDTO titleComponents;
            @JSONField(name = "type")
            private String type;
            /**
             * Stores the raw server value; the converted form exists only through the getter.
             */
            @JSONField(name = "webClassification")
            private String webClassification;
            @JSONField(name = "webClassificationImage")
            private String webClassificationImage;
            @JSONField(name = "withImageTitle")
            private String withImageTitle;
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
            @JSONField(name = "libraryName")
            private String libraryName;
            @JSONField(name = "libraryDisplayName")
            private String libraryDisplayName;
            @JSONField(name = "libId")
            private String libId;
            /**
             * This per-product flag is independent of the isSubscribed on the enclosing
             * CategoryListDTO; nothing here derives one from the other.
             */
            @JSONField(name = "isSubscribed")
            private Boolean isSubscribed;
            /**
             * Strings are kept as sent, with no date parsing or pairing, and the list is null when
             * the key is absent.
             */
            @JSONField(name = "scheduleStartEndDate")
            private List<String> scheduleStartEndDate;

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

            // The raw value is passed through StringUtils before it is returned
            public String getWebClassification() {
                // The stored field keeps whatever was set and the conversion runs on every read,
                // so a value passed to setWebClassification may come back as a different string.
                return StringUtils.getWebClassification(webClassification);
            }

            /**
             * Stores the value unchanged; no conversion happens on write.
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
             * Returns the live list, so edits by the caller change this product.
             */
            public List<String> getScheduleStartEndDate() {
                return scheduleStartEndDate;
            }

            public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
                this.scheduleStartEndDate = scheduleStartEndDate;
            }

            public Boolean getIsSubscribed() {
                return isSubscribed;
            }

            public void setIsSubscribed(Boolean isSubscribed) {
                this.isSubscribed = isSubscribed;
            }

            /**
             * It holds brandName, episodeName, seasonName, sponsor and version as plain strings
             * with no composition logic.
             */
            public static class SortTitleComponentsDTO {

                @JSONField(name = "brandName")
                private String brandName;
                @JSONField(name = "episodeName")
                private String episodeName;
                @JSONField(name = "seasonName")
                private String seasonName;
                @JSONField(name = "sponsor")
                private String sponsor;
                @JSONField(name = "version")
                private String version;

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getEpisodeName() {
                    return episodeName;
                }

                public void setEpisodeName(String episodeName) {
                    this.episodeName = episodeName;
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

            /**
             * Same shape as SortTitleComponentsDTO but a distinct type, so neither can be assigned
             * to the other's field.
             */
            public static class TitleComponentsDTO {

                @JSONField(name = "brandName")
                private String brandName;
                @JSONField(name = "episodeName")
                private String episodeName;
                @JSONField(name = "seasonName")
                private String seasonName;
                @JSONField(name = "sponsor")
                private String sponsor;
                @JSONField(name = "version")
                private String version;

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getEpisodeName() {
                    return episodeName;
                }

                public void setEpisodeName(String episodeName) {
                    this.episodeName = episodeName;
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
    }
}
