/*
 * Maps the reply that lists cash point top-up plans. The outer object holds the shared envelope of
 * reference numbers, response code and elapsed time, ResultDTO holds the planList array, and each
 * PlanListDTO entry carries a paid part and a free part. Each part has its own cash point amount,
 * expiry month, offer code and price, all kept as strings as received. Besides the JSON fields,
 * each entry holds a selection flag that starts false.
 */
package com.obmemex.business_module_rental_flow.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetCashPointTopUpPlansResponse {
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
     * Wrapper for the result object; its only key is planList.
     */
    public static class ResultDTO {

        @JSONField(name = "planList")
        private List<PlanListDTO> planList;

        public List<PlanListDTO> getPlanList() {
            return planList;
        }

        public void setPlanList(List<PlanListDTO> planList) {
            this.planList = planList;
        }

        /**
         * One plan entry, with plan* keys for the paid part and free* keys for the free part;
         * prices and counts are strings, so any arithmetic needs parsing first.
         */
        public static class PlanListDTO {
            @JSONField(name = "freeCashPoint")
            private String freeCashPoint;
            @JSONField(name = "freeExpiryMonth")
            private String freeExpiryMonth;
            @JSONField(name = "freeOfferCode")
            private String freeOfferCode;
            @JSONField(name = "freePrice")
            private String freePrice;
            @JSONField(name = "planCashPoint")
            private String planCashPoint;
            @JSONField(name = "planExpiryMonth")
            private String planExpiryMonth;
            @JSONField(name = "planOfferCode")
            private String planOfferCode;
            @JSONField(name = "planPrice")
            private String planPrice;
            private boolean isSelect = false;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getFreeCashPoint() {
                return freeCashPoint;
            }

            public void setFreeCashPoint(String freeCashPoint) {
                this.freeCashPoint = freeCashPoint;
            }

            public String getFreeExpiryMonth() {
                return freeExpiryMonth;
            }

            public void setFreeExpiryMonth(String freeExpiryMonth) {
                this.freeExpiryMonth = freeExpiryMonth;
            }

            public String getFreeOfferCode() {
                return freeOfferCode;
            }

            public void setFreeOfferCode(String freeOfferCode) {
                this.freeOfferCode = freeOfferCode;
            }

            public String getFreePrice() {
                return freePrice;
            }

            public void setFreePrice(String freePrice) {
                this.freePrice = freePrice;
            }

            public String getPlanCashPoint() {
                return planCashPoint;
            }

            public void setPlanCashPoint(String planCashPoint) {
                this.planCashPoint = planCashPoint;
            }

            public String getPlanExpiryMonth() {
                return planExpiryMonth;
            }

            public void setPlanExpiryMonth(String planExpiryMonth) {
                this.planExpiryMonth = planExpiryMonth;
            }

            public String getPlanOfferCode() {
                return planOfferCode;
            }

            public void setPlanOfferCode(String planOfferCode) {
                this.planOfferCode = planOfferCode;
            }

            public String getPlanPrice() {
                return planPrice;
            }

            public void setPlanPrice(String planPrice) {
                this.planPrice = planPrice;
            }
        }
    }
}
