package com.obmemex.business_module_setting.model.http.vo;

/**
 * One row of the bill detail list: a charge (date, channel, fee, discount) or one of its items
 * (name only). Values are kept as the server sent them.
 */
public class BillDetailVO {

    private String channelName;
    private String date;
    private String discountAmount;
    private String discountDesc;
    private String fee;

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
}
