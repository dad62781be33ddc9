/*
 * Maps the JSON reply of a monthly billing query, which fastjson fills through the setters. The
 * top level carries reference numbers, elapsed time, a response code and a result. The result
 * nests a chargeInfo list, each item of that list holds charge groups, and each group holds named
 * charges with fees. Readers walk result, then chargeInfo, then chargeGroup, then charges to reach
 * individual fees.
 */
package com.obmemex.business_module_setting.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BillingMonthResponseDTO {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * The response code is a String, so compare it as text (for example with equals) rather than
     * as a number.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Any key missing from the reply leaves its field null, including result and every nested
     * list. Check each level for null before iterating, since an absent list is not turned into an
     * empty one.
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
     * The nested classes are static so fastjson can create them through their implicit no-arg
     * constructors without needing an enclosing instance.
     */
    public static class ResultDTO {

        @JSONField(name = "chargeInfo")
        private List<ChargeInfoDTO> chargeInfo;

        public List<ChargeInfoDTO> getChargeInfo() {
            return chargeInfo;
        }

        public void setChargeInfo(List<ChargeInfoDTO> chargeInfo) {
            this.chargeInfo = chargeInfo;
        }

        public static class ChargeInfoDTO {

            @JSONField(name = "chargeGroup")
            private List<ChargeGroupDTO> chargeGroup;

            public List<ChargeGroupDTO> getChargeGroup() {
                return chargeGroup;
            }

            public void setChargeGroup(List<ChargeGroupDTO> chargeGroup) {
                this.chargeGroup = chargeGroup;
            }

            /**
             * Each group pairs a name with its own list of charges, which is also null when the
             * key is absent.
             */
            public static class ChargeGroupDTO {

                @JSONField(name = "name")
                private String name;
                @JSONField(name = "charges")
                private List<ChargesDTO> charges;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ChargesDTO> getCharges() {
                    return charges;
                }

                public void setCharges(List<ChargesDTO> charges) {
                    this.charges = charges;
                }

                /**
                 * The fee is kept exactly as the text received; nothing here parses or rounds it.
                 * Converting it to an amount is left to the reader and can fail on text that is
                 * not numeric.
                 */
                public static class ChargesDTO {

                    @JSONField(name = "name")
                    private String name;
                    @JSONField(name = "fee")
                    private String fee;

                    public String getFee() {
                        return fee;
                    }

                    public void setFee(String fee) {
                        this.fee = fee;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
