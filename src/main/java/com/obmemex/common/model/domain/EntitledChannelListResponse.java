/*
 * Holds the parsed form of a channel-list reply, which fastjson maps through the @JSONField key
 * names rather than the Java field names. The outer object carries reference numbers, elapsed
 * time, a response code and the list of ChannelItem entries. Each ChannelItem nests a ServiceType,
 * preview settings, key bindings, EPG names and descriptions, and ServiceType in turn nests audio,
 * name and text entries. Only ChannelItem adds logic: it picks language-"0" text from its
 * ServiceType, turns the preview flag into "yes"/"no", filters IPTV addresses, and bases equality
 * on id. Many flags arrive as strings, not booleans, and pass through unchanged.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EntitledChannelListResponse {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * The wire key is "ChannelList" with a capital C, unlike the camelCase keys beside it, and
     * this annotation is what names it, so keep it in step with the reply format.
     */
    @JSONField(name = "ChannelList")
    private List<ChannelItem> channelList;
    /**
     * Kept as the raw string from the reply; nothing in this class parses it into a number or
     * duration.
     */
    @JSONField(name = "elapsedTime")
    private String elapsedTime;
    /**
     * Held as text, so callers compare it as a string, not as an int.
     */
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
     * The accessor pair is named getChannel/setChannel rather than after the field channelList, so
     * callers reach the list through these names.
     */
    public List<ChannelItem> getChannel() {
        return this.channelList;
    }

    public void setChannel(List<ChannelItem> channelList) {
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
     * One language-tagged label in which x, y, language and name are all kept as raw strings. The
     * same type backs both the text1 and text2 lists of ServiceType, and
     * ChannelItem.getText1/getText2 select from it the entry whose language is the string "0".
     */
    public static class Text1Item {
        @JSONField(name = "x")
        private String X;
        @JSONField(name = "y")
        private String Y;
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "name")
        private String name;

        public String getName() {
            return this.name;
        }

        public String getX() {
            return this.X;
        }

        public String getY() {
            return this.Y;
        }

        public String getLanguage() {
            return this.language;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setX(String X) {
            this.X = X;
        }

        public void setY(String Y) {
            this.Y = Y;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    /**
     * Service details bound from a channel's "serviceType" key: audio tracks, name entries and two
     * text lists, plus mca, multipleAudio and serviceName as raw strings. text1 and text2 share
     * the Text1Item type, so both lists have one shape.
     */
    public static class ServiceType {
        @JSONField(name = "audio")
        private List<AudioItem> audioList;
        @JSONField(name = "mca")
        private String mca;
        @JSONField(name = "multipleAudio")
        private String multipleAudio;
        @JSONField(name = "name")
        private List<NameItem> nameList;
        @JSONField(name = "serviceName")
        private String serviceName;
        @JSONField(name = "text1")
        private List<Text1Item> text1List;
        @JSONField(name = "text2")
        private List<Text1Item> text2List;

        public String getMultipleAudio() {
            return this.multipleAudio;
        }

        public void setMultipleAudio(String multipleAudio) {
            this.multipleAudio = multipleAudio;
        }

        public List<Text1Item> getText1List() {
            return this.text1List;
        }

        public void setText1List(List<Text1Item> text1List) {
            this.text1List = text1List;
        }

        public List<Text1Item> getText2List() {
            return this.text2List;
        }

        public void setText2List(List<Text1Item> text2List) {
            this.text2List = text2List;
        }

        public List<NameItem> getNameList() {
            return this.nameList;
        }

        public void setNameList(List<NameItem> nameList) {
            this.nameList = nameList;
        }

        public String getMca() {
            return this.mca;
        }

        public void setMca(String mca) {
            this.mca = mca;
        }

        public List<AudioItem> getAudioList() {
            return this.audioList;
        }

        public void setAudioList(List<AudioItem> audioList) {
            this.audioList = audioList;
        }

        public String getServiceName() {
            return this.serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * The lists print through their elements' toString. AudioItem, NameItem and Text1Item
         * define none, so their entries appear in Object's default class-name@hash form rather
         * than field by field.
         */
        public String toString() {
            return "ServiceType{multipleAudio='" + this.multipleAudio + '\'' + ", text1List=" + this.text1List
                    + ", text2List=" + this.text2List + ", nameList=" + this.nameList + ", mca='" + this.mca
                    + '\'' + ", audioList=" + this.audioList + ", serviceName='" + this.serviceName + '\''
                    + '}';
        }
    }

    /**
     * Preview banner and timing settings bound from a channel's "PreviewDetail" key, with En and
     * Chi text pairs. The int and boolean fields are primitives, so a key missing from the reply
     * leaves 0 or false rather than null, and a caller cannot tell an absent value from a real
     * zero or false.
     */
    public static class PreviewDetailDTO {
        @JSONField(name = "bannerStayTime")
        private int bannerStayTime;
        @JSONField(name = "bannerTextChi")
        private String bannerTextChi;
        @JSONField(name = "bannerTextEn")
        private String bannerTextEn;
        @JSONField(name = "enterButtonEnabled")
        private boolean enterButtonEnabled;
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "interBannerTime")
        private int interBannerTime;
        /**
         * The underscored wire keys mca_mpeg2 and mca_mpeg4 are mapped onto camelCase fields only
         * by these annotations.
         */
        @JSONField(name = "mca_mpeg2")
        private String mcaMpeg2;
        @JSONField(name = "mca_mpeg4")
        private String mcaMpeg4;
        @JSONField(name = "noDataBackgroundTextChi")
        private String noDataBackgroundTextChi;
        @JSONField(name = "noDataBackgroundTextEn")
        private String noDataBackgroundTextEn;
        @JSONField(name = "previewOverTextChi")
        private String previewOverTextChi;
        @JSONField(name = "previewOverTextEn")
        private String previewOverTextEn;
        /**
         * The times here are plain ints. No unit is stated or converted anywhere in this class.
         */
        @JSONField(name = "previewOverTime")
        private int previewOverTime;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMcaMpeg2() {
            return this.mcaMpeg2;
        }

        public void setMcaMpeg2(String mcaMpeg2) {
            this.mcaMpeg2 = mcaMpeg2;
        }

        public String getMcaMpeg4() {
            return this.mcaMpeg4;
        }

        public void setMcaMpeg4(String mcaMpeg4) {
            this.mcaMpeg4 = mcaMpeg4;
        }

        public String getBannerTextEn() {
            return this.bannerTextEn;
        }

        public void setBannerTextEn(String bannerTextEn) {
            this.bannerTextEn = bannerTextEn;
        }

        public String getBannerTextChi() {
            return this.bannerTextChi;
        }

        public void setBannerTextChi(String bannerTextChi) {
            this.bannerTextChi = bannerTextChi;
        }

        public String getPreviewOverTextEn() {
            return this.previewOverTextEn;
        }

        public void setPreviewOverTextEn(String previewOverTextEn) {
            this.previewOverTextEn = previewOverTextEn;
        }

        public String getPreviewOverTextChi() {
            return this.previewOverTextChi;
        }

        public void setPreviewOverTextChi(String previewOverTextChi) {
            this.previewOverTextChi = previewOverTextChi;
        }

        public String getNoDataBackgroundTextEn() {
            return this.noDataBackgroundTextEn;
        }

        public void setNoDataBackgroundTextEn(String noDataBackgroundTextEn) {
            this.noDataBackgroundTextEn = noDataBackgroundTextEn;
        }

        public String getNoDataBackgroundTextChi() {
            return this.noDataBackgroundTextChi;
        }

        public void setNoDataBackgroundTextChi(String noDataBackgroundTextChi) {
            this.noDataBackgroundTextChi = noDataBackgroundTextChi;
        }

        public int getBannerStayTime() {
            return this.bannerStayTime;
        }

        public void setBannerStayTime(int bannerStayTime) {
            this.bannerStayTime = bannerStayTime;
        }

        public int getInterBannerTime() {
            return this.interBannerTime;
        }

        public void setInterBannerTime(int interBannerTime) {
            this.interBannerTime = interBannerTime;
        }

        public int getPreviewOverTime() {
            return this.previewOverTime;
        }

        public void setPreviewOverTime(int previewOverTime) {
            this.previewOverTime = previewOverTime;
        }

        /**
         * This boolean getter uses the get prefix, while ChannelItem's boolean getters use is.
         */
        public boolean getEnterButtonEnabled() {
            return this.enterButtonEnabled;
        }

        public void setEnterButtonEnabled(boolean enterButtonEnabled) {
            this.enterButtonEnabled = enterButtonEnabled;
        }
    }

    /**
     * Has the same four fields and keys as Text1Item but is a separate type. It fills
     * ServiceType's "name" list, and nothing in this class picks an entry from it by language.
     */
    public static class NameItem {
        @JSONField(name = "x")
        private String X;
        @JSONField(name = "y")
        private String Y;
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "name")
        private String name;

        public String getName() {
            return this.name;
        }

        public String getX() {
            return this.X;
        }

        public String getY() {
            return this.Y;
        }

        public String getLanguage() {
            return this.language;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setX(String X) {
            this.X = X;
        }

        public void setY(String Y) {
            this.Y = Y;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    /**
     * One key binding for a channel. Every field, mustBeSubscribed included, is a raw string, and
     * the stop-video value is read from the capitalised key "StopVideo".
     */
    public static class KeybindingItem {
        @JSONField(name = "key")
        private String key;
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "mode")
        private String mode;
        @JSONField(name = "mustBeSubscribed")
        private String mustBeSubscribed;
        @JSONField(name = "StopVideo")
        private String stopVideo;
        @JSONField(name = "url")
        private String url;

        public String getMode() {
            return this.mode;
        }

        public String getLanguage() {
            return this.language;
        }

        public String getKey() {
            return this.key;
        }

        public String getMustBeSubscribed() {
            return this.mustBeSubscribed;
        }

        public String getStopVideo() {
            return this.stopVideo;
        }

        public String getUrl() {
            return this.url;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMustBeSubscribed(String mustBeSubscribed) {
            this.mustBeSubscribed = mustBeSubscribed;
        }

        public void setStopVideo(String stopVideo) {
            this.stopVideo = stopVideo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String toString() {
            return "KeybindingItem{mode='" + this.mode + '\'' + ", language='" + this.language + '\'' + ", key='"
                    + this.key + '\'' + ", mustBeSubscribed='" + this.mustBeSubscribed + '\'' + ", stopVideo='"
                    + this.stopVideo + '\'' + ", url='" + this.url + '\'' + '}';
        }
    }

    /**
     * A language-tagged name. It fills a channel's "epg" list and defines no toString of its own.
     */
    public static class EpgItem {
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "name")
        private String name;

        public String getName() {
            return this.name;
        }

        public String getLanguage() {
            return this.language;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    public static class ChannelItem {
        /**
         * Flags such as adult, alwaysLocked, locked and browsable are stored as strings exactly as
         * sent. None is converted to a boolean here.
         */
        @JSONField(name = "adult")
        private String adult;
        @JSONField(name = "allowHD4SDProfile")
        private String allowHD4SDProfile;
        @JSONField(name = "alwaysLocked")
        private String alwaysLocked;
        @JSONField(name = "availNowTV")
        private String availNowTV;
        @JSONField(name = "browsable")
        private String browsable;
        @JSONField(name = "channelDescription")
        private List<ChannelDescriptionItem> channelDescriptionList;
        @JSONField(name = "channelFormat")
        private String channelFormat;
        private String channelLogoLink;
        @JSONField(name = "channelType")
        private String channelType;
        @JSONField(name = "defaultGenre")
        private String defaultGenre;
        @JSONField(name = "defaultLanguage")
        private String defaultLanguage;
        @JSONField(name = "epg")
        private List<EpgItem> epg;
        @JSONField(name = "freeToAir")
        private String freeToAir;
        @JSONField(name = "genreKeys")
        private String genreKeys;
        @JSONField(name = "icon")
        private String icon;
        @JSONField(name = "id")
        private String id;
        /**
         * These primitive flags start as false and stay false until their setters run.
         */
        private boolean is4K;
        private boolean isApp;
        private boolean isFree;
        private boolean isRecordable;
        @JSONField(name = "isSub")
        private boolean isSub;
        @JSONField(name = "keybinding")
        private List<KeybindingItem> keybinding;
        @JSONField(name = "locked")
        private String locked;
        @JSONField(name = "miniGuide")
        private String miniGuide;
        @JSONField(name = "onOTT")
        private String onOTT;
        @JSONField(name = "originalLanguage")
        private String originalLanguage;
        private String phonePromoPosterLink;
        @JSONField(name = "preview")
        private String preview;
        /**
         * The capitalised key "PreviewDetail" binds this nested object. If the key is absent the
         * field stays null.
         */
        @JSONField(name = "PreviewDetail")
        private PreviewDetailDTO previewDetail;
        @JSONField(name = "previewImg")
        private String previewImg;
        /**
         * This can be null when the reply lacks the key. getText1 and getText2 check for that
         * before reading the text lists.
         */
        @JSONField(name = "serviceType")
        private ServiceType serviceType;
        private String tabletPromoPosterLink;
        @JSONField(name = "watchListHistory")
        private String watchListHistory;
        /**
         * Starts as the empty string, and setIptvMca rejects null, so through the methods shown
         * getIptvMca never returns null.
         */
        private String iptvMca = "";
        /**
         * Exposed as isLive/setLive rather than under its field name, and false until set.
         */
        private boolean liveType = false;

        public String getLocked() {
            return this.locked;
        }

        public void setLocked(String locked) {
            this.locked = locked;
        }

        public String getAlwaysLocked() {
            return this.alwaysLocked;
        }

        public void setAlwaysLocked(String alwaysLocked) {
            this.alwaysLocked = alwaysLocked;
        }

        public String getAdult() {
            return this.adult;
        }

        public void setAdult(String adult) {
            this.adult = adult;
        }

        public ServiceType getServiceType() {
            return this.serviceType;
        }

        public String getAvailNowTV() {
            return this.availNowTV;
        }

        public String getDefaultGenre() {
            return this.defaultGenre;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getChannelType() {
            return this.channelType;
        }

        public String getBrowsable() {
            return this.browsable;
        }

        public List<KeybindingItem> getKeybinding() {
            return this.keybinding;
        }

        public PreviewDetailDTO getPreviewDetail() {
            return this.previewDetail;
        }

        public void setPreviewDetail(PreviewDetailDTO previewDetail) {
            this.previewDetail = previewDetail;
        }

        public String getChannelFormat() {
            return this.channelFormat;
        }

        public boolean isIsSub() {
            return this.isSub;
        }

        public String getOriginalLanguage() {
            return this.originalLanguage;
        }

        public String getWatchListHistory() {
            return this.watchListHistory;
        }

        public String getFreeToAir() {
            return this.freeToAir;
        }

        public String getDefaultLanguage() {
            return this.defaultLanguage;
        }

        public String getId() {
            return this.id;
        }

        public String getAllowHD4SDProfile() {
            return this.allowHD4SDProfile;
        }

        public List<EpgItem> getEpg() {
            return this.epg;
        }

        public String getMiniGuide() {
            return this.miniGuide;
        }

        public String getOnOTT() {
            return this.onOTT;
        }

        public String getPreviewImg() {
            return this.previewImg;
        }

        public String getGenreKeys() {
            return this.genreKeys;
        }

        public void setServiceType(ServiceType serviceType) {
            this.serviceType = serviceType;
        }

        public void setAvailNowTV(String availNowTV) {
            this.availNowTV = availNowTV;
        }

        public void setDefaultGenre(String defaultGenre) {
            this.defaultGenre = defaultGenre;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setBrowsable(String browsable) {
            this.browsable = browsable;
        }

        public void setKeybinding(List<KeybindingItem> keybinding) {
            this.keybinding = keybinding;
        }

        public void setChannelFormat(String channelFormat) {
            this.channelFormat = channelFormat;
        }

        /**
         * The setter is named setSub while the getter is isIsSub. Both act on the same isSub
         * field.
         */
        public void setSub(boolean sub) {
            this.isSub = sub;
        }

        public void setOriginalLanguage(String originalLanguage) {
            this.originalLanguage = originalLanguage;
        }

        public void setWatchListHistory(String watchListHistory) {
            this.watchListHistory = watchListHistory;
        }

        public void setFreeToAir(String freeToAir) {
            this.freeToAir = freeToAir;
        }

        public void setDefaultLanguage(String defaultLanguage) {
            this.defaultLanguage = defaultLanguage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAllowHD4SDProfile(String allowHD4SDProfile) {
            this.allowHD4SDProfile = allowHD4SDProfile;
        }

        public void setEpg(List<EpgItem> epg) {
            this.epg = epg;
        }

        public void setMiniGuide(String miniGuide) {
            this.miniGuide = miniGuide;
        }

        public void setOnOTT(String onOTT) {
            this.onOTT = onOTT;
        }

        public void setPreviewImg(String previewImg) {
            this.previewImg = previewImg;
        }

        public void setGenreKeys(String genreKeys) {
            this.genreKeys = genreKeys;
        }

        public String getIptvMca() {
            return this.iptvMca;
        }

        public void setIptvMca(String iptvMca) {
            if (iptvMca == null || iptvMca.startsWith("dtmb://")) {
                return;
            }
            this.iptvMca = iptvMca;
        }

        public boolean isLive() {
            return this.liveType;
        }

        public void setLive(boolean live) {
            this.liveType = live;
        }

        public String getPreview() {
            return this.preview;
        }

        /**
         * Stores the value as given. Later, only an exact lowercase "yes" counts as previewable.
         */
        public void setPreview(String preview) {
            this.preview = preview;
        }

        /**
         * This overload turns a boolean into "yes" or "no", so true reads back through
         * isAblePreview as true and false reads back as false.
         */
        public void setPreview(boolean abletoPreview) {
            if (abletoPreview) {
                this.preview = "yes";
            } else {
                this.preview = "no";
            }
        }

        public boolean isAblePreview() {
            // Because the constant comes first, a null preview reads as false rather than
            // throwing. The match is exact, so "Yes", "YES" or "true" also give false.
            return "yes".equals(this.preview);
        }

        public boolean isRecordable() {
            return this.isRecordable;
        }

        public void setRecordable(boolean recordable) {
            this.isRecordable = recordable;
        }

        public boolean isFree() {
            return this.isFree;
        }

        public void setFree(boolean free) {
            this.isFree = free;
        }

        public boolean isApp() {
            return this.isApp;
        }

        public void setApp(boolean app) {
            this.isApp = app;
        }

        public boolean isIs4K() {
            return this.is4K;
        }

        public void setIs4K(boolean is4K) {
            this.is4K = is4K;
        }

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

        /**
         * Returns the name of the first text1 entry whose language is "0". It returns "" when
         * serviceType or its text1 list is null or empty, or when no entry matches. For example,
         * entries (language "1", name "A"), ("0", "B"), ("0", "C") yield "B". The matched name is
         * returned as is, so it can be null.
         */
        public String getText1() {
            if (getServiceType() == null || getServiceType().getText1List() == null || getServiceType().getText1List().size() < 1) {
                return "";
            }
            for (int i = 0; i < getServiceType().getText1List().size(); i++) {
                if (getServiceType().getText1List().get(i).language.equals("0")) {
                    return getServiceType().getText1List().get(i).getName();
                }
            }
            return "";
        }

        /**
         * Applies the same selection as getText1 to the text2 list. It gives "" in the same empty
         * cases and otherwise the first name with language "0".
         */
        public String getText2() {
            if (getServiceType() == null || getServiceType().getText2List() == null || getServiceType().getText2List().size() < 1) {
                return "";
            }
            for (int i = 0; i < getServiceType().getText2List().size(); i++) {
                if (getServiceType().getText2List().get(i).language.equals("0")) {
                    return getServiceType().getText2List().get(i).getName();
                }
            }
            return "";
        }

        /**
         * Two channels are equal when they are the same object or share a non-null id. Distinct
         * items whose ids are both null are never equal. This makes contains, remove and
         * hash-based sets treat channels by id alone, ignoring every other field.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof ChannelItem)) {
                return false;
            }
            ChannelItem vodInfo = (ChannelItem) obj;
            return this == vodInfo || (getId() != null && getId().equals(vodInfo.getId()));
        }

        public int hashCode() {
            // Depends only on id, which keeps it consistent with equals. A null id gives 91, and
            // id "7" gives 91 + 55 = 146. Changing id while the item sits in a hash set or map
            // leaves it under its old hash.
            return 91 + (this.id == null ? 0 : this.id.hashCode());
        }

        /**
         * serviceType and keybinding print their own fields through their toString overrides. The
         * epg and channelDescription lists print their elements in Object's default form, and
         * previewDetail prints the same way.
         */
        public String toString() {
            return "ChannelItem{serviceType=" + this.serviceType + ", availNowTV='" + this.availNowTV + '\''
                    + ", defaultGenre='" + this.defaultGenre + '\'' + ", icon='" + this.icon + '\'' + ", channelType='"
                    + this.channelType + '\'' + ", browsable='" + this.browsable + '\'' + ", keybinding="
                    + this.keybinding + ", previewDetail=" + this.previewDetail + ", channelFormat='" + this.channelFormat
                    + '\'' + ", isSub=" + this.isSub + ", originalLanguage='" + this.originalLanguage + '\''
                    + ", watchListHistory='" + this.watchListHistory + '\'' + ", freeToAir='" + this.freeToAir + '\''
                    + ", channelDescriptionList=" + this.channelDescriptionList + ", defaultLanguage='"
                    + this.defaultLanguage + '\'' + ", id='" + this.id + '\'' + ", allowHD4SDProfile='"
                    + this.allowHD4SDProfile + '\'' + ", epg=" + this.epg + ", miniGuide='" + this.miniGuide + '\''
                    + ", onOTT='" + this.onOTT + '\'' + ", previewImg='" + this.previewImg + '\'' + ", genreKeys='"
                    + this.genreKeys + '\'' + ", locked='" + this.locked + '\'' + ", alwaysLocked='" + this.alwaysLocked
                    + '\'' + ", adult='" + this.adult + '\'' + ", preview='" + this.preview + '\'' + ", iptvMca='"
                    + this.iptvMca + '\'' + ", liveType=" + this.liveType + ", isRecordable=" + this.isRecordable
                    + ", isFree=" + this.isFree + ", isApp=" + this.isApp + ", is4K=" + this.is4K + ", channelLogoLink='"
                    + this.channelLogoLink + '\'' + ", phonePromoPosterLink='" + this.phonePromoPosterLink + '\''
                    + ", tabletPromoPosterLink='" + this.tabletPromoPosterLink + '\'' + '}';
        }
    }

    /**
     * A description text tagged with a language code, bound from a channel's "channelDescription"
     * list.
     */
    public static class ChannelDescriptionItem {
        @JSONField(name = "description")
        private String description;
        @JSONField(name = "language")
        private String language;

        public String getDescription() {
            return this.description;
        }

        public String getLanguage() {
            return this.language;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    /**
     * One audio track entry, with language, name and pid all kept as raw strings rather than
     * numbers.
     */
    public static class AudioItem {
        @JSONField(name = "language")
        private String language;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "pid")
        private String pid;

        public String getName() {
            return this.name;
        }

        public String getPid() {
            return this.pid;
        }

        public String getLanguage() {
            return this.language;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
