/*
 * Holds one detail row of a bill as three plain strings (service date, channels, amount), read and
 * written through accessors that do no parsing or checking.
 */
package com.obmemex.business_module_setting.model.http.vo;

public class BillInfoDetailVo {

    String serviceDate;
    String channels;
    /**
     * The amount is kept as text, so a caller that sums or compares amounts has to parse it first.
     */
    String amount;

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
