/*
 * Holds a JSON reply that carries caller and server reference numbers, a response code, an elapsed
 * time, and a nested result with a cash point value and its expiry date. fastjson binds each field
 * to the key named in its @JSONField annotation. The accessors only store and return values.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class GetCashBalanceResponse {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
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
     * Static nested, so it can be created without an enclosing GetCashBalanceResponse.
     */
    public static class PackResult{
        @JSONField(name = "cashPointExpiryDate")
        private String cashPointExpiryDate;
        @JSONField(name = "currentCashPoint")
        private String currentCashPoint;


        public String getCashPointExpiryDate() {
            return cashPointExpiryDate;
        }

        public void setCashPointExpiryDate(String cashPointExpiryDate) {
            this.cashPointExpiryDate = cashPointExpiryDate;
        }

        public String getCurrentCashPoint() {
            return currentCashPoint;
        }

        public void setCurrentCashPoint(String currentCashPoint) {
            this.currentCashPoint = currentCashPoint;
        }
    }
}
