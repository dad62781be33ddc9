/*
 * Holds a cash point balance as fastjson maps it, with the expiry date and the current amount both
 * kept as strings exactly as received; it is the result type nested in the purchase and balance
 * responses.
 */
package com.obmemex.business_module_rental_flow.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class CashPointBalance {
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
