/*
 * Holds a classification-info reply parsed by fastjson. It has a response code, caller and server
 * reference numbers, an elapsed time, and a list of classification entries under "result". The
 * boxed Long and Integer fields stay null when their keys are missing, so code that unboxes them
 * must check for null first. The result list is null when the reply has no "result" key.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetClassificationInfoResponse {

    /**
     * The code is kept as text, so comparing it against expected codes must use string equality.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * This is boxed, so a missing key leaves null rather than 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    /**
     * This is null when the key is absent, and empty when the array is empty.
     */
    @JSONField(name = "result")
    private List<ResultDTO> result;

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

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * One classification entry: a type id, a display name, an image name and path, a description,
     * and a sort position.
     */
    public static class ResultDTO {
        /**
         * The type id is kept as a string, exactly as sent.
         */
        @JSONField(name = "typeId")
        private String typeId;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "standardImageName")
        private String standardImageName;
        @JSONField(name = "standardImagePath")
        private String standardImagePath;
        @JSONField(name = "description")
        private String description;
        /**
         * This is the sort position for display. It is null when the entry omits the key, so a
         * sort on it needs a rule for null values.
         */
        @JSONField(name = "displayOrder")
        private Integer displayOrder;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStandardImageName() {
            return standardImageName;
        }

        public void setStandardImageName(String standardImageName) {
            this.standardImageName = standardImageName;
        }

        public String getStandardImagePath() {
            return standardImagePath;
        }

        public void setStandardImagePath(String standardImagePath) {
            this.standardImagePath = standardImagePath;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
        }
    }
}
