/*
 * Reads the same two JSON keys as CashPointBalance but parses currentCashPoint into a float.
 */
package com.obmemex.business_module_rental_flow.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class CashPointNowDollarBalance {
    @JSONField(name = "cashPointExpiryDate")
    private String cashPointExpiryDate;
    /**
     * A missing key leaves the primitive at 0.0f, so an absent amount and a zero amount look the
     * same.
     */
    @JSONField(name = "currentCashPoint")
    private float currentCashPoint;

    public String getCashPointExpiryDate() {
        return cashPointExpiryDate;
    }

    public void setCashPointExpiryDate(String cashPointExpiryDate) {
        this.cashPointExpiryDate = cashPointExpiryDate;
    }

    public float getCurrentCashPoint() {
        return currentCashPoint;
    }

    public void setCurrentCashPoint(float currentCashPoint) {
        this.currentCashPoint = currentCashPoint;
    }
}
