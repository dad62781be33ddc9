/*
 * Holds the response to the adult-content registration request, which fastjson parses into
 * envelope fields and a list of RegisterResult flags.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RegisterAdultContentResponse {


    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Boxed Long, so an absent elapsedTime stays null.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * The outcome arrives as a list rather than a single flag. It is null if the key is missing,
     * so callers must check for both null and empty before reading the first entry.
     */
    @JSONField(name = "result")
    private List<RegisterResult> result;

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

    public List<RegisterResult> getResult() {
        return result;
    }

    public void setResult(List<RegisterResult> result) {
        this.result = result;
    }

    public static class RegisterResult {

        /**
         * Primitive boolean, so an entry without registerResult reads false.
         */
        @JSONField(name = "registerResult")
        private boolean registerResult;

        public boolean isRegisterResult() {
            return registerResult;
        }

        public void setRegisterResult(boolean registerResult) {
            this.registerResult = registerResult;
        }

    }
}
