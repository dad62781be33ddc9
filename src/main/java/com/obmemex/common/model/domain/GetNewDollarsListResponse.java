/*
 * Maps a JSON response whose result object wraps a planList of NewDollarInfo entries, next to the
 * usual response code, reference numbers and elapsed time. Each entry carries two parallel sets of
 * four values, one prefixed plan and one prefixed free, each with a cash point, an expiry month,
 * an offer code and a price. A selection flag that is not part of the JSONField mapping sits
 * beside them. Callers reach the entries through getResult().getPlanList(), so both result and
 * planList must be checked for null first.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetNewDollarsListResponse {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;

    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    @JSONField(name = "responseCode")
    private String responseCode;

    /**
     * The list sits one level down inside PackResult rather than directly on this object, so a
     * missing result key leaves no list at all.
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
     * Holds only planList. It is separate from the outer class so that the JSON nesting
     * result.planList matches the object layout.
     */
    public static class PackResult {

        @JSONField(name = "planList")
        private List<NewDollarInfo> planList;

        public List<NewDollarInfo> getPlanList() {
            return planList;
        }

        public void setPlanList(List<NewDollarInfo> planList) {
            this.planList = planList;
        }
    }


    /**
     * All mapped values are kept as Strings, so prices, points and months must be parsed by
     * whoever uses them numerically.
     */
    public static class NewDollarInfo {

        /**
         * The four free fields mirror the four plan fields below, one for one.
         */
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

        /**
         * Carries no JSONField annotation and starts false on every instance. It is public, so it
         * can be changed directly as well as through setSelected, and both routes touch the same
         * flag.
         */
        public boolean isSelected = false;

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

        /**
         * Named isSelected rather than getIsSelected, so by bean naming the property is selected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
