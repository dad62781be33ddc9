/*
 * Holds a pack-pricing channel response that fastjson parses into nested objects: the top-level
 * keys fill the envelope fields, then result leads to PackResult, its list of Campaign entries,
 * and each campaign's list of CampaignChannel entries. Nothing is validated or converted, and
 * every value is kept as the JSON gave it, so dates and flags stay strings. Any key missing from
 * the payload leaves its field null, lists included, so callers walking result to campaign to
 * channel must check each level.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetPackPricingChannelManagementResponse {


    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Boxed Long rather than long, so a missing elapsedTime stays null instead of reading as 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Holds the nested payload and is null when the response has no result object, so check
     * getResult() before reading campaigns.
     */
    @JSONField(name = "result")
    private PackResult result;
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

    public PackResult getResult() {
        return result;
    }

    public void setResult(PackResult result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * Sits between the envelope and the campaign list, matching the JSON nesting result.campaign.
     */
    public static class PackResult {

        @JSONField(name = "campaign")
        private List<Campaign> campaign;

        public List<Campaign> getCampaign() {
            return campaign;
        }

        public void setCampaign(List<Campaign> campaign) {
            this.campaign = campaign;
        }

    }

    public static class Campaign {


        @JSONField(name = "campaignDesc")
        private String campaignDesc;
        @JSONField(name = "channel")
        private List<CampaignChannel> channel;
        @JSONField(name = "status")
        private String status;
        /**
         * Kept as the raw string from the server with no date parsing here, so any handling of
         * format or time zone is left to the reader.
         */
        @JSONField(name = "termPlanEndDate")
        private String termPlanEndDate;

        public String getCampaignDesc() {
            return campaignDesc;
        }

        public void setCampaignDesc(String campaignDesc) {
            this.campaignDesc = campaignDesc;
        }

        public List<CampaignChannel> getChannel() {
            return channel;
        }

        public void setChannel(List<CampaignChannel> channel) {
            this.channel = channel;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTermPlanEndDate() {
            return termPlanEndDate;
        }

        public void setTermPlanEndDate(String termPlanEndDate) {
            this.termPlanEndDate = termPlanEndDate;
        }

    }

    public static class CampaignChannel {

        @JSONField(name = "channelId")
        private String channelId;
        /**
         * Eligibility arrives as a string, not a boolean, so it has to be compared against the
         * text value the server sends.
         */
        @JSONField(name = "channelEligible")
        private String channelEligible;
        @JSONField(name = "channelName")
        private String channelName;

        public String getChannelEligible() {
            return channelEligible;
        }

        public void setChannelEligible(String channelEligible) {
            this.channelEligible = channelEligible;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

    }
}
