/*
 * Holds a parsed reply about bindings: a response code, a caller reference number and an elapsed
 * time at the top level, and under "result" a PackResult wrapping the bindingInfo list. Reaching
 * the entries takes getResult().getBindingInfo(), and either step can return null when its key is
 * missing. Each NowIdEmailInfo keeps a binding id, type, name, device OS and date, all as strings.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetNowIdEmailResponse {

    @JSONField(name = "result")
    private PackResult result;

    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * This is boxed, so a missing key leaves null rather than 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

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

    public PackResult getResult() {
        return result;
    }

    public void setResult(PackResult result) {
        this.result = result;
    }

    /**
     * A wrapper for the "bindingInfo" array. An empty array gives an empty list, and a missing key
     * gives null.
     */
    public static class PackResult {

        @JSONField(name = "bindingInfo")
        private List<NowIdEmailInfo> bindingInfo;

        public List<NowIdEmailInfo> getBindingInfo() {
            return bindingInfo;
        }

        public void setBindingInfo(List<NowIdEmailInfo> bindingInfo) {
            this.bindingInfo = bindingInfo;
        }
    }

    /**
     * One binding entry. Every value is stored as a string, exactly as received.
     */
    public static class NowIdEmailInfo {
        @JSONField(name = "bindingID")
        private String bindingID;
        @JSONField(name = "bindingType")
        private String bindingType;
        @JSONField(name = "bindingName")
        private String bindingName;
        @JSONField(name = "deviceOS")
        private String deviceOS;
        /**
         * The date stays a string, and no date parsing happens here.
         */
        @JSONField(name = "bindingDate")
        private String bindingDate;

        public String getBindingID() {
            return bindingID;
        }

        public void setBindingID(String bindingID) {
            this.bindingID = bindingID;
        }

        public String getBindingType() {
            return bindingType;
        }

        public void setBindingType(String bindingType) {
            this.bindingType = bindingType;
        }

        public String getBindingName() {
            return bindingName;
        }

        public void setBindingName(String bindingName) {
            this.bindingName = bindingName;
        }

        public String getDeviceOS() {
            return deviceOS;
        }

        public void setDeviceOS(String deviceOS) {
            this.deviceOS = deviceOS;
        }

        public String getBindingDate() {
            return bindingDate;
        }

        public void setBindingDate(String bindingDate) {
            this.bindingDate = bindingDate;
        }
    }

}
