/*
 * Holds an account-level bill summary: account name and number, a payment method code, a URL, an
 * outstanding amount and an update date. Each accessor only stores or returns its field, with no
 * validation or conversion.
 */
package com.obmemex.business_module_setting.model.http.vo;

public class BillSummaryInfoVo {

    private String accountName;

    private String accountNumber;

    private String curPayMthd;

    /**
     * The URL is kept as a plain string and is not checked or parsed here.
     */
    private String hkqrURL;

    /**
     * Unlike the string amounts in the sibling bill objects, this amount is a boxed Integer, so it
     * is null until set, and unboxing it then throws NullPointerException.
     */
    private Integer totOSAmt;

    private String updateDate;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurPayMthd() {
        return curPayMthd;
    }

    public void setCurPayMthd(String curPayMthd) {
        this.curPayMthd = curPayMthd;
    }

    public String getHkqrURL() {
        return hkqrURL;
    }

    public void setHkqrURL(String hkqrURL) {
        this.hkqrURL = hkqrURL;
    }

    public Integer getTotOSAmt() {
        return totOSAmt;
    }

    public void setTotOSAmt(Integer totOSAmt) {
        this.totOSAmt = totOSAmt;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
