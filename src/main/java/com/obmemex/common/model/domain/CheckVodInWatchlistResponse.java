/*
 * Holds the parsed reply to a watch-list lookup for VOD items. Fastjson fills the envelope fields
 * and the nested DataDTO, whose onWatchList list holds one OnWatchListDTO per item with its id,
 * type and a Boolean flag. A reader reaches each item through getData().getOnWatchList(), and any
 * step can be null if the reply lacks that key. The @JSONField names match the Java field names,
 * so renaming a Java field leaves the JSON key unchanged.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CheckVodInWatchlistResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long, so a reply without elapsedTime leaves null rather than 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "data")
    private DataDTO data;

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

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Wrapper whose only key is onWatchList; a reply that has data but no onWatchList leaves the
     * list null, not empty.
     */
    public static class DataDTO {
        @JSONField(name = "onWatchList")
        private List<OnWatchListDTO> onWatchList;

        public List<OnWatchListDTO> getOnWatchList() {
            return onWatchList;
        }

        public void setOnWatchList(List<OnWatchListDTO> onWatchList) {
            this.onWatchList = onWatchList;
        }

        public static class OnWatchListDTO {
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "type")
            private String type;
            /**
             * Boxed Boolean, so an entry with no onWatchList key reads as null, and unboxing that
             * null into a boolean throws NullPointerException.
             */
            @JSONField(name = "onWatchList")
            private Boolean onWatchList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Boolean getOnWatchList() {
                return onWatchList;
            }

            public void setOnWatchList(Boolean onWatchList) {
                this.onWatchList = onWatchList;
            }
        }
    }
}
