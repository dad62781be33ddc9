/*
 * Fastjson fills these beans through their setters, matching each wire key to the name in its
 * JSONField annotation, so renaming a Java field changes nothing on the wire, while changing an
 * annotation does.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Answer of the bookmark query: one entry per product that has a bookmark.
 * A time of 32767 marks a fully watched product.
 */
public class BookMarkResponse {
    /**
     * Kept as the raw String from the answer; nothing here checks its value.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Stays null when the answer carries no response key.
     */
    @JSONField(name = "response")
    private List<BookMarkResponseInfo> response;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public List<BookMarkResponseInfo> getResponse() {
        return response;
    }

    public void setResponse(List<BookMarkResponseInfo> response) {
        this.response = response;
    }

    /**
     * A key missing from an entry leaves its field at the Java default, so time and UPDATEDATE
     * read 0 and pid reads null.
     */
    public static class BookMarkResponseInfo {
        @JSONField(name = "pid")
        private String pid;
        /** Position in seconds. */
        @JSONField(name = "time")
        private int time;
        @JSONField(name = "UPDATEDATE")
        private long UPDATEDATE;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public long getUPDATEDATE() {
            return UPDATEDATE;
        }

        /**
         * The value is stored exactly as given; no unit conversion happens here.
         */
        public void setUPDATEDATE(long UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }
    }
}
