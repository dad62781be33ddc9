/*
 * Models a JSON payload that carries a list of channels, mapped through fastjson so that each key
 * is bound by its @JSONField name rather than by the Java property name. The top level holds the
 * channel list next to two reference numbers, a response code and an elapsed time. Each list entry
 * is a ChannelListDTO whose two ticker lists hold AppTickerTemplateItem and WebTickerTemplateItem
 * objects. All of these are plain mutable beans with no checks, so whatever the payload holds,
 * including null or missing values, reaches callers unchanged.
 */
package com.obmemex.business_module_tvguide.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one lets fastjson create an empty
 * instance and then fill each mapped key.
 */
public class LiveChannelListResponse {

    /**
     * Null when the key is missing from the payload and empty when the payload sends an empty
     * array, so callers must handle both before iterating.
     */
    @JSONField(name = "channelList")
    private List<ChannelListDTO> channelList;
    /**
     * Kept as received; nothing in this class generates or checks the reference numbers.
     */
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Kept as raw text; no success value is compared here, so any check on the code is left to the
     * caller.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Boxed Long, so a missing key leaves null rather than 0; unboxing it without a null check
     * throws NullPointerException.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    public List<ChannelListDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelListDTO> channelList) {
        this.channelList = channelList;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * One channel entry; like the outer class it declares no constructor, so fastjson builds it
     * with the implicit one before setting each key.
     */
    public static class ChannelListDTO {

        /**
         * Primitive boolean, so a payload that omits isFree leaves false, which cannot be told
         * apart from an explicit false. The annotation pins the key as isFree, where bean naming
         * from the isFree() getter and setFree() setter alone would give the property name free.
         */
        @JSONField(name = "isFree")
        private boolean isFree;
        @JSONField(name = "channelLogoLink")
        private String channelLogoLink;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "phonePromoPosterLink")
        private String phonePromoPosterLink;
        @JSONField(name = "channelId")
        private String channelId;
        /**
         * Same primitive default and key pinning as isFree; this also holds for isApp,
         * isSubscribed and isPreview below.
         */
        @JSONField(name = "isRecordable")
        private boolean isRecordable;
        @JSONField(name = "isApp")
        private boolean isApp;
        /**
         * Declared as Object, so it holds whatever value type the parser produces for this key;
         * callers must check the runtime type before casting.
         */
        @JSONField(name = "webTickerTemplateName")
        private Object webTickerTemplateName;
        /**
         * Same untyped handling as webTickerTemplateName.
         */
        @JSONField(name = "appTickerTemplateName")
        private Object appTickerTemplateName;
        @JSONField(name = "tabletPromoPosterLink")
        private String tabletPromoPosterLink;
        /**
         * Each element is parsed into an AppTickerTemplateItem; the list is null when the key is
         * missing.
         */
        @JSONField(name = "appTickerTemplate")
        private List<AppTickerTemplateItem> appTickerTemplate;
        /**
         * Parsed into WebTickerTemplateItem, a type kept apart from the app list even though both
         * carry the same keys.
         */
        @JSONField(name = "webTickerTemplate")
        private List<WebTickerTemplateItem> webTickerTemplate;
        /**
         * A missing key reads as false here, the same as an explicit false.
         */
        @JSONField(name="isSubscribed")
        private boolean isSubscribed;
        @JSONField(name="isPreview")
        private boolean isPreview;

        public String getTabletPromoPosterLink() {
            return tabletPromoPosterLink;
        }

        public void setTabletPromoPosterLink(String tabletPromoPosterLink) {
            this.tabletPromoPosterLink = tabletPromoPosterLink;
        }

        public boolean isPreview() {
            return isPreview;
        }

        /**
         * Writes the isPreview field; the field annotation, not this method name, decides the JSON
         * key.
         */
        public void setPreview(boolean preview) {
            isPreview = preview;
        }

        public List<AppTickerTemplateItem> getAppTickerTemplate() {
            return appTickerTemplate;
        }

        public void setAppTickerTemplate(List<AppTickerTemplateItem> appTickerTemplate) {
            this.appTickerTemplate = appTickerTemplate;
        }

        /**
         * Returns the untyped value exactly as parsed; see the field for the cast caveat.
         */
        public Object getWebTickerTemplateName() {
            return webTickerTemplateName;
        }

        public void setWebTickerTemplateName(Object webTickerTemplateName) {
            this.webTickerTemplateName = webTickerTemplateName;
        }

        public boolean isRecordable() {
            return isRecordable;
        }

        public void setRecordable(boolean recordable) {
            isRecordable = recordable;
        }

        public boolean isApp() {
            return isApp;
        }

        public void setApp(boolean app) {
            isApp = app;
        }

        public List<WebTickerTemplateItem> getWebTickerTemplate() {
            return webTickerTemplate;
        }

        public void setWebTickerTemplate(List<WebTickerTemplateItem> webTickerTemplate) {
            this.webTickerTemplate = webTickerTemplate;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }

        public boolean isFree() {
            return isFree;
        }

        public void setFree(boolean free) {
            isFree = free;
        }

        public String getChannelLogoLink() {
            return channelLogoLink;
        }

        public void setChannelLogoLink(String channelLogoLink) {
            this.channelLogoLink = channelLogoLink;
        }


        public String getPhonePromoPosterLink() {
            return phonePromoPosterLink;
        }

        public void setPhonePromoPosterLink(String phonePromoPosterLink) {
            this.phonePromoPosterLink = phonePromoPosterLink;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getAppTickerTemplateName() {
            return appTickerTemplateName;
        }

        public void setAppTickerTemplateName(Object appTickerTemplateName) {
            this.appTickerTemplateName = appTickerTemplateName;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }


    }

    /**
     * Ticker item for the app template. Its setters let the parser fill these values from the
     * response. It shares its shape with WebTickerTemplateItem but is a separate type, so a
     * key change in one does not carry over to the other.
     */
    public static class AppTickerTemplateItem {
        /**
         * The annotation binds each JSON key to its field directly, so the key stays the same even
         * if a field or accessor is renamed.
         */
        @JSONField(name="appEmbedMouseOnIconImageLink")
        private String appEmbedMouseOnIconImageLink;
        /**
         * The key has an underscore while the field is camel case, so this annotation is what
         * links iconName_zh to iconNameZh; without it the field would stay unset.
         */
        @JSONField(name="iconName_zh")
        private String iconNameZh;
        @JSONField(name="mouseOffIconImageLink")
        private String mouseOffIconImageLink;
        /**
         * Same key-to-field link as iconName_zh.
         */
        @JSONField(name="iconName_en")
        private String iconNameEn;
        @JSONField(name="mouseOnIconImageLink")
        private String mouseOnIconImageLink;
        /**
         * Kept as the raw string from the payload; no time format is parsed or checked, so
         * comparing startTime and endTime is left to callers.
         */
        @JSONField(name="startTime")
        private String startTime;
        @JSONField(name="logId")
        private String logId;
        @JSONField(name="endTime")
        private String endTime;
        @JSONField(name="appEmbedMouseOffIconImageLink")
        private String appEmbedMouseOffIconImageLink;
        /**
         * The link is stored as given, with no check of its form.
         */
        @JSONField(name="url")
        private String url;

        public String getAppEmbedMouseOnIconImageLink() {
            return appEmbedMouseOnIconImageLink;
        }


        public String getIconNameZh() {
            return iconNameZh;
        }


        public String getMouseOffIconImageLink() {
            return mouseOffIconImageLink;
        }


        public String getIconNameEn() {
            return iconNameEn;
        }


        public String getMouseOnIconImageLink() {
            return mouseOnIconImageLink;
        }


        public String getStartTime() {
            return startTime;
        }


        public String getLogId() {
            return logId;
        }


        public String getEndTime() {
            return endTime;
        }


        public String getAppEmbedMouseOffIconImageLink() {
            return appEmbedMouseOffIconImageLink;
        }


        public String getUrl() {
            return url;
        }

        /**
         * Setters sit after the getters; fastjson finds them by name, not by their place in the
         * class, so this order has no effect.
         */
        public void setAppEmbedMouseOnIconImageLink(String appEmbedMouseOnIconImageLink) {
            this.appEmbedMouseOnIconImageLink = appEmbedMouseOnIconImageLink;
        }

        public void setIconNameZh(String iconNameZh) {
            this.iconNameZh = iconNameZh;
        }

        public void setMouseOffIconImageLink(String mouseOffIconImageLink) {
            this.mouseOffIconImageLink = mouseOffIconImageLink;
        }

        public void setIconNameEn(String iconNameEn) {
            this.iconNameEn = iconNameEn;
        }

        public void setMouseOnIconImageLink(String mouseOnIconImageLink) {
            this.mouseOnIconImageLink = mouseOnIconImageLink;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setAppEmbedMouseOffIconImageLink(String appEmbedMouseOffIconImageLink) {
            this.appEmbedMouseOffIconImageLink = appEmbedMouseOffIconImageLink;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * Web ticker item with the same keys and types as AppTickerTemplateItem; a key change must be
     * made in both classes for them to keep parsing alike.
     */
    public static class WebTickerTemplateItem {
        @JSONField(name="appEmbedMouseOnIconImageLink")
        private String appEmbedMouseOnIconImageLink;
        /**
         * As in the app item, the annotation links the underscored key to the camel case field.
         */
        @JSONField(name="iconName_zh")
        private String iconNameZh;
        @JSONField(name="mouseOffIconImageLink")
        private String mouseOffIconImageLink;
        @JSONField(name="iconName_en")
        private String iconNameEn;
        @JSONField(name="mouseOnIconImageLink")
        private String mouseOnIconImageLink;
        /**
         * Raw string, as in the app item.
         */
        @JSONField(name="startTime")
        private String startTime;
        @JSONField(name="logId")
        private String logId;
        @JSONField(name="endTime")
        private String endTime;
        @JSONField(name="appEmbedMouseOffIconImageLink")
        private String appEmbedMouseOffIconImageLink;
        @JSONField(name="url")
        private String url;

        public String getAppEmbedMouseOnIconImageLink() {
            return appEmbedMouseOnIconImageLink;
        }


        public String getIconNameZh() {
            return iconNameZh;
        }


        public String getMouseOffIconImageLink() {
            return mouseOffIconImageLink;
        }


        public String getIconNameEn() {
            return iconNameEn;
        }


        public String getMouseOnIconImageLink() {
            return mouseOnIconImageLink;
        }


        public String getStartTime() {
            return startTime;
        }


        public String getLogId() {
            return logId;
        }


        public String getEndTime() {
            return endTime;
        }


        public String getAppEmbedMouseOffIconImageLink() {
            return appEmbedMouseOffIconImageLink;
        }


        public String getUrl() {
            return url;
        }

        public void setAppEmbedMouseOnIconImageLink(String appEmbedMouseOnIconImageLink) {
            this.appEmbedMouseOnIconImageLink = appEmbedMouseOnIconImageLink;
        }

        public void setIconNameZh(String iconNameZh) {
            this.iconNameZh = iconNameZh;
        }

        public void setMouseOffIconImageLink(String mouseOffIconImageLink) {
            this.mouseOffIconImageLink = mouseOffIconImageLink;
        }

        public void setIconNameEn(String iconNameEn) {
            this.iconNameEn = iconNameEn;
        }

        public void setMouseOnIconImageLink(String mouseOnIconImageLink) {
            this.mouseOnIconImageLink = mouseOnIconImageLink;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setAppEmbedMouseOffIconImageLink(String appEmbedMouseOffIconImageLink) {
            this.appEmbedMouseOffIconImageLink = appEmbedMouseOffIconImageLink;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
