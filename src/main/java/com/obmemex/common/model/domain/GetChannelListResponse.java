/*
 * Models a channel list reply. It holds caller and server reference numbers, a response code, an
 * elapsed time, and an array of ChannelItem entries. Each entry gives a channel's id, name, logo
 * and poster links, and six yes-or-no flags. fastjson binds each field to the key written in its
 * @JSONField annotation, which can differ from the field name. The accessors store and return
 * values with no checks or conversions.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class GetChannelListResponse {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * The JSON key starts with a capital C, unlike the field and every other key in these classes,
     * so the annotation holds the exact spelling to read.
     */
    @JSONField(name = "ChannelList")
    private ChannelItem[] channelList;
    /**
     * A String here, while GetCashBalanceResponse keeps elapsedTime as a Long, so code that
     * handles both replies cannot share one type for it.
     */
    @JSONField(name = "elapsedTime")
    private String elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;

    public String getServerReferenceNo() {
        return this.serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public String getCallerReferenceNo() {
        return this.callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    /**
     * Returns the array itself, not a copy, so writes into it change this response. It is null
     * when the reply had no ChannelList key.
     */
    public ChannelItem[] getChannelList() {
        return this.channelList;
    }

    public void setChannelList(ChannelItem[] channelList) {
        this.channelList = channelList;
    }

    public String getElapsedTime() {
        return this.elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * One channel entry. It is static nested, so instances need no enclosing
     * GetChannelListResponse.
     */
    public static class ChannelItem {
        @JSONField(name = "channelId")
        private String channelId;
        @JSONField(name = "channelLogoLink")
        private String channelLogoLink;
        /**
         * These flags are primitive booleans, so a key missing from the JSON leaves them false. A
         * missing flag cannot be told apart from an explicit false.
         */
        @JSONField(name = "is4K")
        private boolean is4K;
        @JSONField(name = "isApp")
        private boolean isApp;
        @JSONField(name = "isFree")
        private boolean isFree;
        @JSONField(name = "isPreview")
        private boolean isPreview;
        @JSONField(name = "isRecordable")
        private boolean isRecordable;
        @JSONField(name = "isSubscribed")
        private boolean isSubscribed;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "phonePromoPosterLink")
        private String phonePromoPosterLink;
        @JSONField(name = "tabletPromoPosterLink")
        private String tabletPromoPosterLink;

        public String getChannelId() {
            return this.channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Accessors for the is-prefixed flags drop the prefix, as in isSubscribed() and
         * setSubscribed(), so searching for getIsSubscribed finds nothing.
         */
        public boolean isSubscribed() {
            return this.isSubscribed;
        }

        public void setSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public boolean isRecordable() {
            return this.isRecordable;
        }

        public void setRecordable(boolean isRecordable) {
            this.isRecordable = isRecordable;
        }

        public boolean isPreview() {
            return this.isPreview;
        }

        public void setPreview(boolean isPreview) {
            this.isPreview = isPreview;
        }

        public boolean isFree() {
            return this.isFree;
        }

        public void setFree(boolean isFree) {
            this.isFree = isFree;
        }

        public boolean isApp() {
            return this.isApp;
        }

        public void setApp(boolean isApp) {
            this.isApp = isApp;
        }

        /**
         * Unlike the other flags, is4K keeps its prefix in the accessor names, giving isIs4K and
         * setIs4K.
         */
        public boolean isIs4K() {
            return this.is4K;
        }

        public void setIs4K(boolean is4K) {
            this.is4K = is4K;
        }

        /**
         * The logo and poster link strings are returned exactly as received, with no format check.
         */
        public String getChannelLogoLink() {
            return this.channelLogoLink;
        }

        public void setChannelLogoLink(String channelLogoLink) {
            this.channelLogoLink = channelLogoLink;
        }

        public String getPhonePromoPosterLink() {
            return this.phonePromoPosterLink;
        }

        public void setPhonePromoPosterLink(String phonePromoPosterLink) {
            this.phonePromoPosterLink = phonePromoPosterLink;
        }

        public String getTabletPromoPosterLink() {
            return this.tabletPromoPosterLink;
        }

        public void setTabletPromoPosterLink(String tabletPromoPosterLink) {
            this.tabletPromoPosterLink = tabletPromoPosterLink;
        }
    }
}
