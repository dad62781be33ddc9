/*
 * Mirrors the nested JSON of a billing detail reply for fastjson. The top object holds the reply's
 * reference, its code and result. result holds the chargeDetail array, and each charge holds its
 * own itemDetailList. Every value, money included, is kept as the string the server sent, so
 * nothing is parsed or rounded here. A reader walking down the tree must check each level for null
 * in turn: result, then chargeDetail, then itemDetailList.
 */
package com.obmemex.business_module_setting.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Parsed answer to BillingMonthDetailRequestDTO: the charges of one billing day, each with its
 * item details. Any level is null when its key is missing.
 */
public class BillingMonthDetailResponseDTO {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Null when the reply has no result key, so check it before reading chargeDetail.
     */
    @JSONField(name = "result")
    private ResultDTO result;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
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

    public static class ResultDTO {
        /**
         * An empty JSON array gives an empty list; a missing key gives null.
         */
        @JSONField(name = "chargeDetail")
        private List<ChargeDetailDTO> chargeDetail;

        public List<ChargeDetailDTO> getChargeDetail() {
            return chargeDetail;
        }

        public void setChargeDetail(List<ChargeDetailDTO> chargeDetail) {
            this.chargeDetail = chargeDetail;
        }

        /**
         * One charge entry. fastjson fills it through the setters, matching each annotated key.
         */
        public static class ChargeDetailDTO {
            @JSONField(name = "channelName")
            private String channelName;
            /**
             * The date text as sent; no format is checked or parsed.
             */
            @JSONField(name = "date")
            private String date;
            /**
             * discountAmount and fee stay strings. A caller that adds them up must parse them and
             * handle blank or non-numeric values itself.
             */
            @JSONField(name = "discountAmount")
            private String discountAmount;
            @JSONField(name = "discountDesc")
            private String discountDesc;
            @JSONField(name = "fee")
            private String fee;
            /**
             * The items under this charge; null when the key is missing.
             */
            @JSONField(name = "itemDetailList")
            private List<ItemDetailDTO> itemDetailList;

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            public String getDiscountDesc() {
                return discountDesc;
            }

            public void setDiscountDesc(String discountDesc) {
                this.discountDesc = discountDesc;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public List<ItemDetailDTO> getItemDetailList() {
                return itemDetailList;
            }

            public void setItemDetailList(List<ItemDetailDTO> itemDetailList) {
                this.itemDetailList = itemDetailList;
            }

            /**
             * An item carries only its name. Any other keys in an item are dropped on parse.
             */
            public static class ItemDetailDTO {
                @JSONField(name = "name")
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
