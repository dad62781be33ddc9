/*
 * Carries a bill's header data: a title, billing period, total and fee as strings, plus a date
 * kept both as separate day, month and year numbers and as two strings. Every accessor only stores
 * or returns its field, so nothing keeps the numeric parts and the strings in step with each
 * other. The class is Serializable, so an instance can go through Java serialization, for example
 * into a Bundle.
 */
package com.obmemex.business_module_setting.model.http.vo;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, and both types are Serializable, so the whole object can
 * be written without custom serialization code.
 */
public class BillInfoVo implements Serializable {

    private String billTitle;

    private String billingPeriod;

    /**
     * The total and fee are strings, so no number format is enforced here and any arithmetic needs
     * parsing by the caller.
     */
    private String totalBillAmount;

    /**
     * The day, month and year are boxed Integers, so any left unset stay null, and unboxing one
     * into an int then throws NullPointerException.
     */
    private Integer dateDay;

    private String dateLongStrForQuery;

    private Integer dateMonth;

    private String dateStr;

    private Integer dateYear;

    private String fee;

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public void setTotalBillAmount(String totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    public Integer getDateDay() {
        return dateDay;
    }

    public void setDateDay(Integer dateDay) {
        this.dateDay = dateDay;
    }

    public String getDateLongStrForQuery() {
        return dateLongStrForQuery;
    }

    public void setDateLongStrForQuery(String dateLongStrForQuery) {
        this.dateLongStrForQuery = dateLongStrForQuery;
    }

    public Integer getDateMonth() {
        return dateMonth;
    }

    public void setDateMonth(Integer dateMonth) {
        this.dateMonth = dateMonth;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public Integer getDateYear() {
        return dateYear;
    }

    public void setDateYear(Integer dateYear) {
        this.dateYear = dateYear;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
