/*
 * Holds the parsed reply of the subscribe-pack-pricing-plan call. fastjson maps each JSON key
 * named in a @JSONField annotation onto the matching field through the setters, and the nested
 * ResultDTO carries the outcome fields. PackPagePresenter builds one with JSON.parseObject from
 * the string that the subscribe call emits.
 */
package com.obmemex.business_module_pack_page_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SubscribePackPricingPlanResponse {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Boxed Long rather than long, so a reply without this key leaves null instead of zero.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Nested object under the "result" key; it stays null when the reply omits that key, so read
     * it with a null check.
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

    public static class ResultDTO {
        /**
         * Wildcard list with no fixed element type, so each element has to be cast by whoever
         * reads it.
         */
        @JSONField(name = "channelIdsDefaultPlock")
        private List<?> channelIdsDefaultPlock;
        /**
         * Boxed Boolean, so it has three states: true, false, or null when the key is absent.
         */
        @JSONField(name = "success")
        private Boolean success;

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public List<?> getChannelIdsDefaultPlock() {
            return channelIdsDefaultPlock;
        }

        public void setChannelIdsDefaultPlock(List<?> channelIdsDefaultPlock) {
            this.channelIdsDefaultPlock = channelIdsDefaultPlock;
        }
    }
}
