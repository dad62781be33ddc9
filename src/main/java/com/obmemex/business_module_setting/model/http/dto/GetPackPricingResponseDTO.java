/*
 * Maps the JSON reply of a pack pricing query, which fastjson fills through the setters. Alongside
 * the top-level status fields, the result holds a list of campaigns. Each campaign gives a
 * description, original and discounted prices, a term plan end date and a list of packs, each
 * identified by a code and a description. Readers walk result, then campaign, then pack, and every
 * level may be null when its key is absent from the reply.
 */
package com.obmemex.business_module_setting.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetPackPricingResponseDTO {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * A reply without "result" leaves this field null, so check it before reading campaigns.
     */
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
     * The nested classes are static so fastjson can instantiate them through their implicit no-arg
     * constructors without an outer instance.
     */
    public static class ResultDTO {

        /**
         * The list is null, not empty, when the key is missing.
         */
        @JSONField(name = "campaign")
        private List<CampaignDTO> campaign;

        public List<CampaignDTO> getCampaign() {
            return campaign;
        }

        public void setCampaign(List<CampaignDTO> campaign) {
            this.campaign = campaign;
        }

        public static class CampaignDTO {

            @JSONField(name = "campaignDesc")
            private String campaignDesc;
            /**
             * Both prices are text, so comparing them as Strings is lexicographic and gives the
             * wrong order for numbers. For example, "100".compareTo("90") is negative, so they
             * must be parsed before comparing amounts.
             */
            @JSONField(name = "discountPrice")
            private String discountPrice;
            /**
             * Kept as raw text with no date parsing or validation.
             */
            @JSONField(name = "termPlanEndDate")
            private String termPlanEndDate;
            @JSONField(name = "origPrice")
            private String origPrice;
            /**
             * The pack list is null when the campaign has no "pack" key, so guard before
             * iterating.
             */
            @JSONField(name = "pack")
            private List<PackDTO> pack;

            public String getCampaignDesc() {
                return campaignDesc;
            }

            public void setCampaignDesc(String campaignDesc) {
                this.campaignDesc = campaignDesc;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getTermPlanEndDate() {
                return termPlanEndDate;
            }

            public void setTermPlanEndDate(String termPlanEndDate) {
                this.termPlanEndDate = termPlanEndDate;
            }

            public String getOrigPrice() {
                return origPrice;
            }

            public void setOrigPrice(String origPrice) {
                this.origPrice = origPrice;
            }

            public List<PackDTO> getPack() {
                return pack;
            }

            public void setPack(List<PackDTO> pack) {
                this.pack = pack;
            }

            /**
             * Each pack is just a code and a description, both copied as text from the reply.
             */
            public static class PackDTO {

                @JSONField(name = "packCode")
                private String packCode;
                @JSONField(name = "packDesc")
                private String packDesc;

                public String getPackCode() {
                    return packCode;
                }

                public void setPackCode(String packCode) {
                    this.packCode = packCode;
                }

                public String getPackDesc() {
                    return packDesc;
                }

                public void setPackDesc(String packDesc) {
                    this.packDesc = packDesc;
                }
            }
        }
    }
}
