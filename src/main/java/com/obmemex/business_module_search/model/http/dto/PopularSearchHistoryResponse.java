/*
 * Holds what fastjson reads from a popular-search JSON reply: a status object with an integer
 * error code, and a data object whose result list holds titles. Each field is bound to the JSON
 * key in its annotation, so the Java names can change but those keys cannot.
 */
package com.obmemex.business_module_search.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Parsed form of the getPopularSearch body: a status with its error code and the popular titles.
 */
public class PopularSearchHistoryResponse {
    @JSONField(name = "status")
    private StatusDTO status;
    @JSONField(name = "data")
    private DataDTO data;

    public StatusDTO getStatus() {
        return status;
    }

    public void setStatus(StatusDTO status) {
        this.status = status;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class StatusDTO {
        @JSONField(name = "errorCode")
        private Integer errorCode;

        /**
         * Boxed Integer, so it stays null when the reply has no errorCode key instead of reading 0
         * as an int would.
         */
        public Integer getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }
    }

    public static class DataDTO {
        @JSONField(name = "result")
        private List<ResultDTO> result;

        /**
         * Null rather than empty when the reply has no result key, so callers must check before
         * iterating.
         */
        public List<ResultDTO> getResult() {
            return result;
        }

        public void setResult(List<ResultDTO> result) {
            this.result = result;
        }

        public static class ResultDTO {
            @JSONField(name = "title")
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
