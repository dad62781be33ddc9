/*
 * Holds a parsed pack page reply. fastjson fills the envelope plus a data object that pairs one
 * pack's display details with a list of rails, and each rail carries a list of items. The classes
 * are plain beans with implicit no-argument constructors and getter/setter pairs keyed by
 * @JSONField names, with no checks or derived values. Object-typed fields stay null when their key
 * is absent. The one primitive field, PackDTO.commitPeriod, falls back to 0 instead. Getters
 * return the stored objects and lists themselves, so a caller that edits them changes the response
 * in place.
 */
package com.obmemex.business_module_pack_page_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The same envelope keys as the two subscription responses, but the data sits under "data" rather
 * than "result".
 */
public class PackRailResponse {

    @JSONField(name = "data")
    private DataDTO data;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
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
     * Exactly one pack object and any number of rails. Either may be null when its key is missing.
     */
    public static class DataDTO {
        @JSONField(name = "pack")
        private PackDTO pack;
        /**
         * Rails keep the order of the JSON array. An empty array gives an empty list, and a
         * missing key gives null.
         */
        @JSONField(name = "rail")
        private List<RailDTO> rail;

        public PackDTO getPack() {
            return pack;
        }

        public void setPack(PackDTO pack) {
            this.pack = pack;
        }

        public List<RailDTO> getRail() {
            return rail;
        }

        public void setRail(List<RailDTO> rail) {
            this.rail = rail;
        }
    }

    /**
     * The pack's display fields. PackDTO in GetPackPricingSubscriptionPlanResponse shares the
     * simple name, so qualify by outer class when both are used.
     */
    public static class PackDTO {
        @JSONField(name = "campaignCode")
        private String campaignCode;
        @JSONField(name = "packDescription")
        private String packDescription;

        /**
         * title and titleEn are parsed independently. Nothing here falls back from one to the
         * other, so a caller choosing between them must handle either being null.
         */
        @JSONField(name = "title")
        private String title;

        @JSONField(name = "backgroundImage")
        private String backgroundImage;
        @JSONField(name = "titleEn")
        private String titleEn;
        /**
         * Held as text, as in GetPackPricingSubscriptionPlanResponse.PoDTO, so compare it with
         * equals.
         */
        @JSONField(name = "seasonal")
        private String seasonal;
        @JSONField(name = "packDetail")
        private String packDetail;
        @JSONField(name = "packCode")
        private String packCode;
        @JSONField(name = "campaignDetail")
        private String campaignDetail;
        /**
         * Kept as a String, so it must be parsed before any arithmetic. Parsing throws
         * NumberFormatException on non-numeric text.
         */
        @JSONField(name = "price")
        private String price;
        /**
         * A primitive int, so an absent key leaves 0, and 0 cannot be told apart from a missing
         * value. PoDTO.commitPeriod is a boxed Integer and would be null instead.
         */
        @JSONField(name = "commitPeriod")
        private int commitPeriod;

        public String getSeasonal() {
            return seasonal;
        }

        public void setSeasonal(String seasonal) {
            this.seasonal = seasonal;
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

        public String getPackDetail() {
            return packDetail;
        }

        public void setPackDetail(String packDetail) {
            this.packDetail = packDetail;
        }

        public String getCampaignDetail() {
            return campaignDetail;
        }

        public void setCampaignDetail(String campaignDetail) {
            this.campaignDetail = campaignDetail;
        }

        public String getPackDescription() {
            return packDescription;
        }

        public void setPackDescription(String packDescription) {
            this.packDescription = packDescription;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getPackCode() {
            return packCode;
        }

        public void setPackCode(String packCode) {
            this.packCode = packCode;
        }

        public String getCampaignCode() {
            return campaignCode;
        }

        public void setCampaignCode(String campaignCode) {
            this.campaignCode = campaignCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Never null, and unlike the boxed getters it needs no null check before arithmetic.
         */
        public int getCommitPeriod() {
            return commitPeriod;
        }

        public void setCommitPeriod(int commitPeriod) {
            this.commitPeriod = commitPeriod;
        }
    }

    /**
     * One rail: its identifiers, titles, layout strings, text flags and the items it shows. Every
     * field except list is a String.
     */
    public static class RailDTO {
        @JSONField(name = "dataId")
        private String dataId;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "titleEn")
        private String titleEn;
        /**
         * Passed through as text. Nothing here checks it against a fixed set of values, so code
         * that switches on it needs a default branch.
         */
        @JSONField(name = "template")
        private String template;
        /**
         * Like isPreview, subscribed and isAutoGen, this flag is a String. Compare it with equals
         * against the exact JSON value; null fails every such test.
         */
        @JSONField(name = "isLandscapeBackground")
        private String isLandscapeBackground;
        @JSONField(name = "isPreview")
        private String isPreview;
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "subscribed")
        private String subscribed;
        @JSONField(name = "isAutoGen")
        private String isAutoGen;
        @JSONField(name = "seeAllDestination")
        private String seeAllDestination;
        /**
         * Named "list", so the accessors are getList/setList. The items stay in the JSON array's
         * order.
         */
        @JSONField(name = "list")
        private List<ListDTO> list;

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

        public String getIsLandscapeBackground() {
            return isLandscapeBackground;
        }

        public void setIsLandscapeBackground(String isLandscapeBackground) {
            this.isLandscapeBackground = isLandscapeBackground;
        }

        public String getIsPreview() {
            return isPreview;
        }

        public void setIsPreview(String isPreview) {
            this.isPreview = isPreview;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(String subscribed) {
            this.subscribed = subscribed;
        }

        public String getIsAutoGen() {
            return isAutoGen;
        }

        public void setIsAutoGen(String isAutoGen) {
            this.isAutoGen = isAutoGen;
        }

        public String getSeeAllDestination() {
            return seeAllDestination;
        }

        public void setSeeAllDestination(String seeAllDestination) {
            this.seeAllDestination = seeAllDestination;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }
    }

    /**
     * One rail item, despite the class name. Each object in a rail's "list" array becomes one
     * instance of it.
     */
    public static class ListDTO {
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "image")
        private String image;
        @JSONField(name = "synopsis")
        private String synopsis;
        @JSONField(name = "libraryLogo")
        private String libraryLogo;
        /**
         * Both an item and its rail carry a subscribed flag. The two are parsed separately, and
         * nothing here derives one from the other.
         */
        @JSONField(name = "subscribed")
        private String subscribed;
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "libraryId")
        private String libraryId;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        @JSONField(name = "backgroundImage")
        private String backgroundImage;
        /**
         * A boxed Integer that is null when absent. Nothing here sorts items by it, so a caller
         * needing that order must sort the list itself and decide where null positions go.
         */
        @JSONField(name = "position")
        private Integer position;
        /**
         * Like isAndroidApp, this is a String flag compared as text. Neither is converted to a
         * boolean here.
         */
        @JSONField(name = "availableSTB")
        private String availableSTB;
        @JSONField(name = "isAndroidApp")
        private String isAndroidApp;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Integer getPosition() {
            return position;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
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

        public String getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(String subscribed) {
            this.subscribed = subscribed;
        }

        public String getAvailableSTB() {
            return availableSTB;
        }

        public void setAvailableSTB(String availableSTB) {
            this.availableSTB = availableSTB;
        }

        public String getIsAndroidApp() {
            return isAndroidApp;
        }

        public void setIsAndroidApp(String isAndroidApp) {
            this.isAndroidApp = isAndroidApp;
        }
    }
}
