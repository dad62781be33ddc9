/*
 * Holds the parsed reply of a call that returns stream links: fastjson fills the top-level fields
 * from the JSON object, puts one ResultDTO under "result", and that in turn holds a list of
 * EntityDTO entries under "entity". Each @JSONField name sets the JSON key, so a Java field can be
 * renamed without changing the wire format as long as its annotation stays. Nothing is computed
 * here; callers parse first and then read the getters.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetNpvrUrlResponse {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * elapsedTime is an Integer, so a missing key leaves it null rather than 0, and callers that
     * unbox it must check first.
     */
    @JSONField(name = "elapsedTime")
    private Integer elapsedTime;
    /**
     * This top-level responseCode is separate from the one inside ResultDTO; both are stored as
     * received and neither is checked here.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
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

    public Integer getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Integer elapsedTime) {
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
     * Wraps the entity list, which stays null when the "entity" key is absent and is empty for an
     * empty JSON array, so callers must handle both cases before taking an element.
     */
    public static class ResultDTO {

        @JSONField(name = "responseCode")
        private String responseCode;
        @JSONField(name = "entity")
        private List<EntityDTO> entity;

        public String getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public List<EntityDTO> getEntity() {
            return entity;
        }

        public void setEntity(List<EntityDTO> entity) {
            this.entity = entity;
        }

        /**
         * One entry of the result list; every field uses a wrapper type, so bitRate and
         * functionKeyAvailable are null when the server omits them, and unboxing them to int or
         * boolean would then throw a NullPointerException.
         */
        public static class EntityDTO {

            @JSONField(name = "txnId")
            private String txnId;
            @JSONField(name = "rtspLink")
            private String rtspLink;
            @JSONField(name = "bitRate")
            private Integer bitRate;
            @JSONField(name = "functionKeyAvailable")
            private Boolean functionKeyAvailable;
            @JSONField(name = "licenseKey")
            private String licenseKey;

            public String getTxnId() {
                return txnId;
            }

            public void setTxnId(String txnId) {
                this.txnId = txnId;
            }

            public String getRtspLink() {
                return rtspLink;
            }

            public void setRtspLink(String rtspLink) {
                this.rtspLink = rtspLink;
            }

            public Integer getBitRate() {
                return bitRate;
            }

            public void setBitRate(Integer bitRate) {
                this.bitRate = bitRate;
            }

            public Boolean getFunctionKeyAvailable() {
                return functionKeyAvailable;
            }

            public void setFunctionKeyAvailable(Boolean functionKeyAvailable) {
                this.functionKeyAvailable = functionKeyAvailable;
            }

            public String getLicenseKey() {
                return licenseKey;
            }

            public void setLicenseKey(String licenseKey) {
                this.licenseKey = licenseKey;
            }
        }
    }
}
