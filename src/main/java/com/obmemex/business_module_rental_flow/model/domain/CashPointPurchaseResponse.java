/*
 * Wraps a purchase reply: fastjson fills the reference numbers, response code and elapsed time,
 * and the nested result carries the balance as a CashPointBalance. Its fields and JSON keys match
 * GetCashPointBalanceResponse one for one.
 */
package com.obmemex.business_module_rental_flow.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class CashPointPurchaseResponse {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "result")
    private CashPointBalance result;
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

    public CashPointBalance getResult() {
        return result;
    }

    public void setResult(CashPointBalance result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }
}
