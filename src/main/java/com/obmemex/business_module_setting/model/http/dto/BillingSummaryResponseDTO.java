/*
 * Maps the JSON reply of a billing summary query, which fastjson fills through the setters.
 * Besides the top-level status fields, the result holds account details, an outstanding total, an
 * update date, a current payment method, a URL and a list of dated billing entries. Each entry
 * gives its fee and its date in several forms. All values are stored as received, with no parsing,
 * checking or conversion.
 */
package com.obmemex.business_module_setting.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BillingSummaryResponseDTO {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * A reply without "result" leaves this field null, so check it before reading any account
     * data.
     */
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
     * The nested classes are static so fastjson can build them with their implicit no-arg
     * constructors and no enclosing instance.
     */
    public static class ResultDTO {

        @JSONField(name = "accountName")
        private String accountName;
        /**
         * The total is a boxed Integer that stays null when the key is missing. Unboxing it into
         * an int or doing arithmetic on it then throws NullPointerException.
         */
        @JSONField(name = "totOSAmt")
        private Integer totOSAmt;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        @JSONField(name = "updateDate")
        private String updateDate;
        @JSONField(name = "accountNumber")
        private String accountNumber;
        @JSONField(name = "curPayMthd")
        private String curPayMthd;
        /**
         * Stored as plain text; nothing here checks that it is a well-formed URL.
         */
        @JSONField(name = "hkqrURL")
        private String hkqrURL;
        /**
         * The list is null rather than empty when the key is absent, so guard before looping over
         * the entries.
         */
        @JSONField(name = "billingInfo")
        private List<BillingInfoDTO> billingInfo;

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

        public List<BillingInfoDTO> getBillingInfo() {
            return billingInfo;
        }

        public void setBillingInfo(List<BillingInfoDTO> billingInfo) {
            this.billingInfo = billingInfo;
        }

        /**
         * Each entry describes one billing date and its fee. The date appears both as a
         * display-style string (dateStr) and as separate year, month and day numbers, alongside
         * the dateLongStrForQuery value.
         */
        public static class BillingInfoDTO {

            /**
             * The fee is text as received, so sorting or comparing fees needs explicit numeric
             * conversion first.
             */
            @JSONField(name = "fee")
            private String fee;
            @JSONField(name = "dateStr")
            private String dateStr;
            /**
             * Held as a String and kept verbatim; it is not converted to a number here.
             */
            @JSONField(name = "dateLongStrForQuery")
            private String dateLongStrForQuery;
            /**
             * The year, month and day are boxed Integers that are each null when their key is
             * missing, so unboxing them without a check can throw NullPointerException.
             */
            @JSONField(name = "dateYear")
            private Integer dateYear;
            @JSONField(name = "dateMonth")
            private Integer dateMonth;
            @JSONField(name = "dateDay")
            private Integer dateDay;

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getDateStr() {
                return dateStr;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public String getDateLongStrForQuery() {
                return dateLongStrForQuery;
            }

            public void setDateLongStrForQuery(String dateLongStrForQuery) {
                this.dateLongStrForQuery = dateLongStrForQuery;
            }

            public Integer getDateYear() {
                return dateYear;
            }

            public void setDateYear(Integer dateYear) {
                this.dateYear = dateYear;
            }

            public Integer getDateMonth() {
                return dateMonth;
            }

            public void setDateMonth(Integer dateMonth) {
                this.dateMonth = dateMonth;
            }

            public Integer getDateDay() {
                return dateDay;
            }

            public void setDateDay(Integer dateDay) {
                this.dateDay = dateDay;
            }
        }
    }
}
