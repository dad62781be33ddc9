/*
 * Holds the parsed tab-list reply. It carries the same envelope fields as the schedule reply, but
 * here data is a JSON array mapped straight to a list of tab entries. Each tab binds its two
 * names, its screenName and its displayOrder to JSON keys through @JSONField.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Tabs of the sports home, parsed by fastjson; the discover and rent screens build one tab of the same shape.
 */
public class SportTabListResponse {
    /**
     * The envelope fields are parsed the same way as in the schedule reply. None of them is
     * checked here, so the response code alone tells whether data can be trusted to be present.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * A direct list: an absent data key gives null, and an empty array gives an empty list. Order
     * follows the JSON, since nothing here sorts by displayOrder.
     */
    @JSONField(name = "data")
    private List<SportTabInfo> data;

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

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public List<SportTabInfo> getData() {
        return data;
    }

    public void setData(List<SportTabInfo> data) {
        this.data = data;
    }

    /**
     * One tab: name (Chinese), nameEn, the screenName that picks the page, and its displayOrder.
     */
    public static class SportTabInfo {
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "nameEn")
        private String nameEn;
        /**
         * Kept exactly as the server sends it, with no fixed set of values enforced in this class.
         */
        @JSONField(name = "screenName")
        private String screenName;
        /**
         * Primitive int, so a missing displayOrder parses to 0 and ties with any tab whose order
         * really is 0.
         */
        @JSONField(name = "displayOrder")
        private int displayOrder;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getScreenName() {
            return screenName;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

    }
}
