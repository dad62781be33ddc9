/*
 * Shape of a JSON reply that fastjson parses into three nested levels. The outer envelope holds
 * reference numbers, elapsed time and a response code. Its result holds a second response code and
 * a list of entities, each with a transaction id, an RTSP link, a license key, a bit rate and a
 * function-key flag. Any key missing from the reply leaves its field null, so callers reading down
 * to an entity must check each level.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetNpvrUrlResponse {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;

    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    @JSONField(name = "responseCode")
    private String responseCode;

    @JSONField(name = "result")
    private NpvrUrlResult result;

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

    public NpvrUrlResult getResult() {
        return result;
    }

    public void setResult(NpvrUrlResult result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public static class NpvrUrlResult {

        @JSONField(name = "responseCode")
        private String responseCode;

        @JSONField(name = "entity")
        private List<NpvrUrlEntity> entity;

        public String getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public List<NpvrUrlEntity> getEntity() {
            return entity;
        }

        public void setEntity(List<NpvrUrlEntity> entity) {
            this.entity = entity;
        }

        public static class NpvrUrlEntity {

            @JSONField(name = "txnId")
            private String txnId;

            @JSONField(name = "rtspLink")
            private String rtspLink;

            @JSONField(name = "licenseKey")
            private String licenseKey;

            @JSONField(name = "bitRate")
            private String bitRate;

            @JSONField(name = "functionKeyAvailable")
            private String functionKeyAvailable;

            public String getBitRate() {
                return bitRate;
            }

            public void setBitRate(String bitRate) {
                this.bitRate = bitRate;
            }

            public String getFunctionKeyAvailable() {
                return functionKeyAvailable;
            }

            public void setFunctionKeyAvailable(String functionKeyAvailable) {
                this.functionKeyAvailable = functionKeyAvailable;
            }

            public String getLicenseKey() {
                return licenseKey;
            }

            public void setLicenseKey(String licenseKey) {
                this.licenseKey = licenseKey;
            }

            public String getRtspLink() {
                return rtspLink;
            }

            public void setRtspLink(String rtspLink) {
                this.rtspLink = rtspLink;
            }

            public String getTxnId() {
                return txnId;
            }

            public void setTxnId(String txnId) {
                this.txnId = txnId;
            }
        }
    }
}
