/*
 * Holds the parsed reply of one page request: four top-level reply fields plus a list of rails
 * (DataBean), each with its own list of items (ListBean). The classes only store values; every
 * @JSONField name equals its Java field name. The static nesting lets fastjson build all three
 * levels without an outer instance. Nothing here validates, converts or defaults values beyond
 * Java's own field defaults.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import com.obmemex.common.model.domain.CwHighlightersDate;

import java.util.List;

/**
 * Rails of one ContentWise page (landing, discover, panda, rent, soccer), parsed by fastjson from the page reply.
 */
public class ContentWisePageResponse {
    /**
     * The annotation fixes the JSON key, so renaming the Java field still reads the same key.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Boxed Long, so a reply without elapsedTime leaves it null rather than 0; check for null
     * before unboxing.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * Kept as text; nothing in this class compares it or treats any value as success.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * The page's rails in the order of the reply's array; null when the key is missing.
     */
    @JSONField(name = "data")
    private List<DataBean> data;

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

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no copy or null check.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One rail of the page. Flags (subscribed, isRanked, isLandscapeBackground) stay the raw "Y"/"N" strings.
     */
    public static class DataBean {
        /**
         * All ids here are strings, so numeric-looking values keep exactly what was sent, leading
         * zeros included.
         */
        @JSONField(name = "dataId")
        private String dataId;
        @JSONField(name = "title")
        private String title;
        /**
         * Read from its own key; no fallback between title and titleEn happens here.
         */
        @JSONField(name = "titleEn")
        private String titleEn;
        /**
         * template and type are free text; this class enforces no set of allowed values.
         */
        @JSONField(name = "template")
        private String template;
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "subscribed")
        private String subscribed;
        @JSONField(name = "isLandscapeBackground")
        private String isLandscapeBackground;
        @JSONField(name = "isRanked")
        private String isRanked;
        /**
         * Link-like fields (seeAllDestination, url, qrcodeUrl and the image fields) are plain
         * strings, and nothing here parses or checks them as URIs.
         */
        @JSONField(name = "seeAllDestination")
        private String seeAllDestination;
        @JSONField(name = "sessionId")
        private String sessionId;
        @JSONField(name = "bannerLabel")
        private String bannerLabel;
        @JSONField(name = "titleArtImage")
        private String titleArtImage;
        @JSONField(name = "backgroundImage")
        private String backgroundImage;
        /**
         * Text only; any colour parsing is left to the code that reads it.
         */
        @JSONField(name = "backgroundColor")
        private String backgroundColor;
        /**
         * autoGen and autoGenType come from separate keys and are not linked here; either may be
         * null on its own.
         */
        @JSONField(name = "autoGen")
        private String autoGen;
        @JSONField(name = "autoGenType")
        private String autoGenType;
        @JSONField(name = "qrcodeUrl")
        private String qrcodeUrl;
        @JSONField(name = "libraryId")
        private String libraryId;
        @JSONField(name = "libraryName")
        private String libraryName;
        @JSONField(name = "url")
        private String url;
        @JSONField(name = "appIcon")
        private String appIcon;
        @JSONField(name = "buttonType")
        private String buttonType;
        /**
         * Nested object parsed into CwHighlightersDate; null when the rail has no
         * cwHighlightersData key.
         */
        @JSONField(name = "cwHighlightersData")
        private CwHighlightersDate cwHighlightersData;
        /**
         * The items of this rail; null when the key is absent, and an empty list when the reply
         * sends [].
         */
        @JSONField(name = "list")
        private List<ListBean> list;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the raw flag text, not a boolean.
         */
        public String getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(String subscribed) {
            this.subscribed = subscribed;
        }

        /**
         * The getter keeps the "is" prefix of the field name but returns a String, not a boolean.
         */
        public String getIsLandscapeBackground() {
            return isLandscapeBackground;
        }

        public void setIsLandscapeBackground(String isLandscapeBackground) {
            this.isLandscapeBackground = isLandscapeBackground;
        }

        public String getIsRanked() {
            return isRanked;
        }

        public void setIsRanked(String isRanked) {
            this.isRanked = isRanked;
        }

        public String getSeeAllDestination() {
            return seeAllDestination;
        }

        public void setSeeAllDestination(String seeAllDestination) {
            this.seeAllDestination = seeAllDestination;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getBannerLabel() {
            return bannerLabel;
        }

        public void setBannerLabel(String bannerLabel) {
            this.bannerLabel = bannerLabel;
        }

        public String getTitleArtImage() {
            return titleArtImage;
        }

        public void setTitleArtImage(String titleArtImage) {
            this.titleArtImage = titleArtImage;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getAutoGen() {
            return autoGen;
        }

        public void setAutoGen(String autoGen) {
            this.autoGen = autoGen;
        }

        public String getAutoGenType() {
            return autoGenType;
        }

        public void setAutoGenType(String autoGenType) {
            this.autoGenType = autoGenType;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }

        public String getLibraryName() {
            return libraryName;
        }

        public void setLibraryName(String libraryName) {
            this.libraryName = libraryName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getButtonType() {
            return buttonType;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }

        /**
         * Returns the nested object itself, not a copy.
         */
        public CwHighlightersDate getCwHighlightersData() {
            return cwHighlightersData;
        }

        public void setCwHighlightersData(CwHighlightersDate cwHighlightersData) {
            this.cwHighlightersData = cwHighlightersData;
        }

        /**
         * The same list object that was stored; may be null.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the whole item list; nothing is merged.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item of a rail: a VOD, channel, EPG/NPVR entry, banner or shop product, as the type says.
         */
        public static class ListBean {
            /**
             * Stored as text, unlike channelId, which is an int.
             */
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "title")
            private String title;
            @JSONField(name = "type")
            private String type;
            @JSONField(name = "image")
            private String image;
            @JSONField(name = "synopsis")
            private String synopsis;
            @JSONField(name = "backgroundImage")
            private String backgroundImage;
            @JSONField(name = "bannerLabel")
            private String bannerLabel;
            /**
             * Primitive int: a missing position reads as 0, which cannot be told apart from an
             * explicit 0.
             */
            @JSONField(name = "position")
            private int position;
            /**
             * Also a primitive int, so an item with no channelId key holds 0.
             */
            @JSONField(name = "channelId")
            private int channelId;
            /**
             * Raw text like the other flag fields; no boolean conversion happens here.
             */
            @JSONField(name = "subscribed")
            private String subscribed;
            /**
             * libraryId, libraryLogo and libraryDisplayName come from separate keys; nothing here
             * ties them to the rail's own libraryId.
             */
            @JSONField(name = "libraryId")
            private String libraryId;
            @JSONField(name = "libraryLogo")
            private String libraryLogo;
            @JSONField(name = "libraryDisplayName")
            private String libraryDisplayName;
            /**
             * seriesId and trackId are plain text; this class links an item to nothing else by
             * them.
             */
            @JSONField(name = "seriesId")
            private String seriesId;
            @JSONField(name = "trackId")
            private String trackId;
            /**
             * isFreeEpisode and isFavoriteChannel stay strings, so compare their text rather than
             * expecting true or false.
             */
            @JSONField(name = "isFreeEpisode")
            private String isFreeEpisode;
            @JSONField(name = "isFavoriteChannel")
            private String isFavoriteChannel;
            /**
             * eventDate is text while actualStartTime and endTime are numbers; this class does not
             * convert between them.
             */
            @JSONField(name = "eventDate")
            private String eventDate;
            /**
             * Boxed Long, so a missing value stays null; unboxing a null into long throws
             * NullPointerException.
             */
            @JSONField(name = "actualStartTime")
            private Long actualStartTime;
            @JSONField(name = "endTime")
            private Long endTime;
            /**
             * progName and brandName come from separate keys; neither is filled from the other.
             */
            @JSONField(name = "progName")
            private String progName;
            @JSONField(name = "brandName")
            private String brandName;
            /**
             * Integer, not int, so an absent viewingPeriod is null rather than 0.
             */
            @JSONField(name = "viewingPeriod")
            private Integer viewingPeriod;
            /**
             * rentedExpiryDate and rentedDateDiff are separate boxed Longs; neither is computed
             * from the other here.
             */
            @JSONField(name = "rentedExpiryDate")
            private Long rentedExpiryDate;
            @JSONField(name = "rentedDateDiff")
            private Long rentedDateDiff;
            /**
             * Held as a single string; this class does no splitting.
             */
            @JSONField(name = "packLibraryIds")
            private String packLibraryIds;
            @JSONField(name = "packCode")
            private String packCode;
            /**
             * The item's own url key, separate from the rail's url.
             */
            @JSONField(name = "url")
            private String url;
            /**
             * Prices are strings, so they keep the reply's exact formatting; parse them before
             * doing arithmetic.
             */
            @JSONField(name = "priceCP")
            private String priceCP;
            @JSONField(name = "priceCash")
            private String priceCash;
            @JSONField(name = "promoMessage")
            private String promoMessage;
            /**
             * Separate from id, and also kept as text.
             */
            @JSONField(name = "vodProductId")
            private String vodProductId;

            public String getId() {
                return id;
            }

            /**
             * Setters take the value as given; an empty string is stored as is and not turned into
             * null.
             */
            public void setId(String id) {
                this.id = id;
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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            public String getBackgroundImage() {
                return backgroundImage;
            }

            public void setBackgroundImage(String backgroundImage) {
                this.backgroundImage = backgroundImage;
            }

            public String getBannerLabel() {
                return bannerLabel;
            }

            public void setBannerLabel(String bannerLabel) {
                this.bannerLabel = bannerLabel;
            }

            /**
             * Returns 0 when the key was missing from the reply.
             */
            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getChannelId() {
                return channelId;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public String getSubscribed() {
                return subscribed;
            }

            public void setSubscribed(String subscribed) {
                this.subscribed = subscribed;
            }

            public String getLibraryId() {
                return libraryId;
            }

            public void setLibraryId(String libraryId) {
                this.libraryId = libraryId;
            }

            public String getLibraryLogo() {
                return libraryLogo;
            }

            public void setLibraryLogo(String libraryLogo) {
                this.libraryLogo = libraryLogo;
            }

            public String getLibraryDisplayName() {
                return libraryDisplayName;
            }

            public void setLibraryDisplayName(String libraryDisplayName) {
                this.libraryDisplayName = libraryDisplayName;
            }

            public String getSeriesId() {
                return seriesId;
            }

            public void setSeriesId(String seriesId) {
                this.seriesId = seriesId;
            }

            public String getTrackId() {
                return trackId;
            }

            public void setTrackId(String trackId) {
                this.trackId = trackId;
            }

            public String getIsFreeEpisode() {
                return isFreeEpisode;
            }

            public void setIsFreeEpisode(String isFreeEpisode) {
                this.isFreeEpisode = isFreeEpisode;
            }

            public String getIsFavoriteChannel() {
                return isFavoriteChannel;
            }

            public void setIsFavoriteChannel(String isFavoriteChannel) {
                this.isFavoriteChannel = isFavoriteChannel;
            }

            public String getEventDate() {
                return eventDate;
            }

            public void setEventDate(String eventDate) {
                this.eventDate = eventDate;
            }

            /**
             * May return null, so check before unboxing.
             */
            public Long getActualStartTime() {
                return actualStartTime;
            }

            public void setActualStartTime(Long actualStartTime) {
                this.actualStartTime = actualStartTime;
            }

            public Long getEndTime() {
                return endTime;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
            }

            public String getProgName() {
                return progName;
            }

            public void setProgName(String progName) {
                this.progName = progName;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public Integer getViewingPeriod() {
                return viewingPeriod;
            }

            public void setViewingPeriod(Integer viewingPeriod) {
                this.viewingPeriod = viewingPeriod;
            }

            public Long getRentedExpiryDate() {
                return rentedExpiryDate;
            }

            public void setRentedExpiryDate(Long rentedExpiryDate) {
                this.rentedExpiryDate = rentedExpiryDate;
            }

            public Long getRentedDateDiff() {
                return rentedDateDiff;
            }

            public void setRentedDateDiff(Long rentedDateDiff) {
                this.rentedDateDiff = rentedDateDiff;
            }

            public String getPackLibraryIds() {
                return packLibraryIds;
            }

            public void setPackLibraryIds(String packLibraryIds) {
                this.packLibraryIds = packLibraryIds;
            }

            public String getPackCode() {
                return packCode;
            }

            public void setPackCode(String packCode) {
                this.packCode = packCode;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPriceCP() {
                return priceCP;
            }

            public void setPriceCP(String priceCP) {
                this.priceCP = priceCP;
            }

            public String getPriceCash() {
                return priceCash;
            }

            public void setPriceCash(String priceCash) {
                this.priceCash = priceCash;
            }

            public String getPromoMessage() {
                return promoMessage;
            }

            public void setPromoMessage(String promoMessage) {
                this.promoMessage = promoMessage;
            }

            public String getVodProductId() {
                return vodProductId;
            }

            /**
             * Like every setter here, stores the value with no check; a field whose key never
             * appears keeps its Java default.
             */
            public void setVodProductId(String vodProductId) {
                this.vodProductId = vodProductId;
            }

        }
    }
}
