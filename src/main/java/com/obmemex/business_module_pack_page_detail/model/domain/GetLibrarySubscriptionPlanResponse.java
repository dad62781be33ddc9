/*
 * Holds the parsed form of a library subscription plan reply, which fastjson builds by matching
 * each JSON key to the field whose @JSONField name equals it. The envelope fields sit at the top,
 * and the data descends from result into one subscription, then its list of plan groups, then each
 * group's list of plans. Every class is a plain bean with an implicit no-argument constructor and
 * getter/setter pairs, so the parser can create each level and then set its fields. Nothing here
 * validates or derives values. All fields are object types, so a key missing from the JSON leaves
 * its field null.
 */
package com.obmemex.business_module_pack_page_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The top level carries the same five envelope keys as GetPackPricingSubscriptionPlanResponse,
 * with the data under "result". Setters store what they are given without checks, and getters
 * return the same references, lists included.
 */
public class GetLibrarySubscriptionPlanResponse {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "result")
    private ResultDTO result;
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

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * GetPackPricingSubscriptionPlanResponse in the same package also has a nested ResultDTO with
     * different fields. Qualify it by its outer class when code uses both.
     */
    public static class ResultDTO {
        @JSONField(name = "pricingType")
        private String pricingType;
        @JSONField(name = "subscription")
        private SubscriptionDTO subscription;

        public String getPricingType() {
            return pricingType;
        }

        public void setPricingType(String pricingType) {
            this.pricingType = pricingType;
        }

        public SubscriptionDTO getSubscription() {
            return subscription;
        }

        public void setSubscription(SubscriptionDTO subscription) {
            this.subscription = subscription;
        }
    }

    /**
     * Carries the plan groups together with display messages and numeric flags. The two message
     * strings are passed through as received; nothing here chooses between noPlanMsg and
     * availablePlanMsg.
     */
    public static class SubscriptionDTO {
        @JSONField(name = "planGroup")
        private List<PlanGroupDTO> planGroup;
        @JSONField(name = "noPlanMsg")
        private String noPlanMsg;
        /**
         * A numeric flag held as Integer, unlike the String flags in PlanDTO. Comparing it with a
         * literal such as 1 unboxes it, which throws NullPointerException when the key was absent.
         */
        @JSONField(name = "isFreeChannel")
        private Integer isFreeChannel;
        @JSONField(name = "availablePlanMsg")
        private String availablePlanMsg;
        @JSONField(name = "isEnablePreview")
        private Integer isEnablePreview;
        @JSONField(name = "comboName")
        private String comboName;
        /**
         * Stored separately from planGroup. Nothing keeps it equal to the number of groups or
         * plans actually present.
         */
        @JSONField(name = "numOfPlan")
        private Integer numOfPlan;
        @JSONField(name = "individualName")
        private String individualName;

        public List<PlanGroupDTO> getPlanGroup() {
            return planGroup;
        }

        public void setPlanGroup(List<PlanGroupDTO> planGroup) {
            this.planGroup = planGroup;
        }

        public String getNoPlanMsg() {
            return noPlanMsg;
        }

        public void setNoPlanMsg(String noPlanMsg) {
            this.noPlanMsg = noPlanMsg;
        }

        public Integer getIsFreeChannel() {
            return isFreeChannel;
        }

        public void setIsFreeChannel(Integer isFreeChannel) {
            this.isFreeChannel = isFreeChannel;
        }

        public String getAvailablePlanMsg() {
            return availablePlanMsg;
        }

        public void setAvailablePlanMsg(String availablePlanMsg) {
            this.availablePlanMsg = availablePlanMsg;
        }

        public Integer getIsEnablePreview() {
            return isEnablePreview;
        }

        public void setIsEnablePreview(Integer isEnablePreview) {
            this.isEnablePreview = isEnablePreview;
        }

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        public Integer getNumOfPlan() {
            return numOfPlan;
        }

        public void setNumOfPlan(Integer numOfPlan) {
            this.numOfPlan = numOfPlan;
        }

        public String getIndividualName() {
            return individualName;
        }

        public void setIndividualName(String individualName) {
            this.individualName = individualName;
        }
    }

    /**
     * One group of plans plus its channel list. planGroupId is a Long, so ids too large for an int
     * still parse.
     */
    public static class PlanGroupDTO {
        @JSONField(name = "planGroupName")
        private String planGroupName;
        @JSONField(name = "channel")
        private List<?> channel;
        @JSONField(name = "plan")
        private List<PlanDTO> plan;
        @JSONField(name = "planGroupId")
        private Long planGroupId;

        public String getPlanGroupName() {
            return planGroupName;
        }

        public void setPlanGroupName(String planGroupName) {
            this.planGroupName = planGroupName;
        }

        public List<?> getChannel() {
            return channel;
        }

        public void setChannel(List<?> channel) {
            this.channel = channel;
        }

        public List<PlanDTO> getPlan() {
            return plan;
        }

        public void setPlan(List<PlanDTO> plan) {
            this.plan = plan;
        }

        public Long getPlanGroupId() {
            return planGroupId;
        }

        public void setPlanGroupId(Long planGroupId) {
            this.planGroupId = planGroupId;
        }
    }

    /**
     * Every field of a plan is a String, including its flags and price. Readers must parse values
     * and compare flags as text.
     */
    public static class PlanDTO {
        @JSONField(name = "channelIdForUIMsg")
        private String channelIdForUIMsg;
        @JSONField(name = "libIdForUIMsg")
        private String libIdForUIMsg;
        /**
         * Held as text like isSelected. Test it with equals against the exact value the JSON
         * sends; a null value fails any such test.
         */
        @JSONField(name = "isComboPlan")
        private String isComboPlan;
        @JSONField(name = "planDescription")
        private String planDescription;
        @JSONField(name = "isSelected")
        private String isSelected;
        @JSONField(name = "imgPath")
        private String imgPath;
        @JSONField(name = "campaign")
        private String campaign;
        /**
         * Kept as a String, so arithmetic or sorting by price needs parsing first. That parsing
         * throws NumberFormatException on non-numeric text, and null must be handled before it.
         */
        @JSONField(name = "price")
        private String price;
        @JSONField(name = "planCode")
        private String planCode;

        public String getChannelIdForUIMsg() {
            return channelIdForUIMsg;
        }

        public void setChannelIdForUIMsg(String channelIdForUIMsg) {
            this.channelIdForUIMsg = channelIdForUIMsg;
        }

        public String getLibIdForUIMsg() {
            return libIdForUIMsg;
        }

        public void setLibIdForUIMsg(String libIdForUIMsg) {
            this.libIdForUIMsg = libIdForUIMsg;
        }

        public String getIsComboPlan() {
            return isComboPlan;
        }

        public void setIsComboPlan(String isComboPlan) {
            this.isComboPlan = isComboPlan;
        }

        public String getPlanDescription() {
            return planDescription;
        }

        public void setPlanDescription(String planDescription) {
            this.planDescription = planDescription;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getCampaign() {
            return campaign;
        }

        public void setCampaign(String campaign) {
            this.campaign = campaign;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPlanCode() {
            return planCode;
        }

        public void setPlanCode(String planCode) {
            this.planCode = planCode;
        }
    }
}
