/*
 * Holds the parsed reply of a call that returns two lists side by side, one under "epg" and one
 * under "vod", wrapped in an envelope of response code, reference numbers and elapsed time. Each
 * @JSONField annotation ties a Java field to the JSON key fastjson reads and writes, so renaming a
 * field is harmless but changing a name string breaks the mapping. The only logic is isInWatchlist
 * in VodInfo and EpgDTO, which turns a raw string flag into a boolean. The two
 * isSubscribedOrRented fields carry no annotation and start false, so callers fill them in after
 * parsing.
 */
package com.obmemex.common.model.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Envelope object: the payload sits in result, and the other four fields describe the call itself;
 * any of them is null when the server leaves its key out, because no field has an initial value.
 */
public class VodMoreOptionResponse {

    /**
     * Gateway to both payload lists; callers must null-check it before calling getEpg() or
     * getVod(), or a reply without a "result" key will throw.
     */
    @JSONField(name = "result")
    private ResultDTO result;
    /**
     * Kept as the raw string from the server; no code here reads or compares it, so success and
     * failure handling lives with the caller.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Same JSON key the request classes in this package fill from CommonConstant.getDeviceType();
     * here it is only stored as the server sent it back.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Opaque identifier stored verbatim; nothing in this class parses or checks it.
     */
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long, so an absent key leaves it null, and unboxing it into a long would then throw
     * NullPointerException.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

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

    /**
     * Payload of the reply; epg and vod are filled independently from their own keys, so either
     * list may be null, empty or populated regardless of the other.
     */
    public static class ResultDTO {
        @JSONField(name = "epg")
        private List<EpgDTO> epg;
        @JSONField(name = "vod")
        private List<VodInfo> vod;

        public List<EpgDTO> getEpg() {
            return epg;
        }

        public void setEpg(List<EpgDTO> epg) {
            this.epg = epg;
        }

        public List<VodInfo> getVod() {
            return vod;
        }

        public void setVod(List<VodInfo> vod) {
            this.vod = vod;
        }

        /**
         * One entry of the "vod" array: mostly raw strings from the server, plus two client-side
         * flags (isSubscribedOrRented and inWatchlist) that drive the boolean accessors at the end
         * of the class.
         */
        public static class VodInfo {
            @JSONField(name = "cid")
            private String cid;
            @JSONField(name = "displayWhenAssetReady")
            private String displayWhenAssetReady;
            @JSONField(name = "firstProductHLSOnAir")
            private String firstProductHLSOnAir;
            @JSONField(name = "firstProductMBTSOnAir")
            private String firstProductMBTSOnAir;
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "type")
            private String type;
            @JSONField(name = "version")
            private String version;
            @JSONField(name = "episodeName")
            private String episodeName;
            @JSONField(name = "seasonName")
            private String seasonName;
            /**
             * Each element is a SubscribedVodListDTO, which carries only an id string.
             */
            @JSONField(name = "subscribedVodList")
            private List<SubscribedVodListDTO> subscribedVodList;
            /**
             * The JSON key is "episode" while the Java field is episodeList; the annotation is
             * what links them, so keep the name string as "episode" if the field is renamed.
             */
            @JSONField(name = "episode")
            private List<VodEpisode> episodeList;
            @JSONField(name = "logoImg1Path")
            private String logoImg1Path;
            @JSONField(name = "brandName")
            private String brandName;
            /**
             * Primitive int, so a reply without "episodeNum" yields 0 rather than null; 0 can't be
             * told apart from a real zero.
             */
            @JSONField(name = "episodeNum")
            private int episodeNum;
            /**
             * Unlike episodeNum this stays a String, so numeric comparisons or sorting need an
             * explicit parse, and "2" and "10" sort as text.
             */
            @JSONField(name = "seasonNum")
            private String seasonNum;
            @JSONField(name = "sponsor")
            private String sponsor;
            private boolean isSubscribedOrRented = false;
            @JSONField(name = "portraitImage")
            private String portraitImage;


            @JSONField(name = "paymentType")
            private String paymentType;
            private String inWatchlist;
            /**
             * Separate from firstProductHLSOnAir and stored independently; this class never copies
             * one into the other.
             */
            @JSONField(name = "productHLSOnAirHLS")
            private String productHLSOnAirHLS;
            /**
             * Separate from firstProductMBTSOnAir and filled only from its own key.
             */
            @JSONField(name = "productMBTSOnAirMBTS")
            private String productMBTSOnAirMBTS;


            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getDisplayWhenAssetReady() {
                return displayWhenAssetReady;
            }

            public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
                this.displayWhenAssetReady = displayWhenAssetReady;
            }

            /**
             * Returns the stored list reference, so adding to or removing from the result changes
             * this object's episodes.
             */
            public List<VodEpisode> getEpisodeList() {
                return episodeList;
            }

            public void setEpisodeList(List<VodEpisode> episodeList) {
                this.episodeList = episodeList;
            }

            public String getFirstProductHLSOnAir() {
                return firstProductHLSOnAir;
            }

            public void setFirstProductHLSOnAir(String firstProductHLSOnAir) {
                this.firstProductHLSOnAir = firstProductHLSOnAir;
            }

            public String getFirstProductMBTSOnAir() {
                return firstProductMBTSOnAir;
            }

            public void setFirstProductMBTSOnAir(String firstProductMBTSOnAir) {
                this.firstProductMBTSOnAir = firstProductMBTSOnAir;
            }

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

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getLogoImg1Path() {
                return logoImg1Path;
            }

            public void setLogoImg1Path(String logoImg1Path) {
                this.logoImg1Path = logoImg1Path;
            }

            public String getSponsor() {
                return sponsor;
            }

            public void setSponsor(String sponsor) {
                this.sponsor = sponsor;
            }

            public String getSeasonNum() {
                return seasonNum;
            }

            public void setSeasonNum(String seasonNum) {
                this.seasonNum = seasonNum;
            }

            /**
             * Returns 0 when the key was absent (see the field), not a missing marker.
             */
            public int getEpisodeNum() {
                return episodeNum;
            }

            public void setEpisodeNum(int episodeNum) {
                this.episodeNum = episodeNum;
            }

            public String getEpisodeName() {
                return episodeName;
            }

            public void setEpisodeName(String episodeName) {
                this.episodeName = episodeName;
            }

            public String getSeasonName() {
                return seasonName;
            }

            public void setSeasonName(String seasonName) {
                this.seasonName = seasonName;
            }


            /**
             * May be null when the key is missing; check before iterating.
             */
            public List<SubscribedVodListDTO> getSubscribedVodList() {
                return subscribedVodList;
            }

            public void setSubscribedVodList(List<SubscribedVodListDTO> subscribedVodList) {
                this.subscribedVodList = subscribedVodList;
            }

            /**
             * Reports only what setSubscribedOrRented last stored, or false if it was never
             * called.
             */
            public boolean isSubscribedOrRented() {
                return isSubscribedOrRented;
            }

            public void setSubscribedOrRented(boolean subscribedOrRented) {
                isSubscribedOrRented = subscribedOrRented;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public String getPortraitImage() {
                return portraitImage;
            }

            public void setPortraitImage(String portraitImage) {
                this.portraitImage = portraitImage;
            }

            /**
             * Raw flag value, possibly null or any string; use isInWatchlist for the yes/no
             * reading.
             */
            public String getInWatchlist() {
                return inWatchlist;
            }

            /**
             * True only for the exact string "Y": null gives false through TextUtils.isEmpty, ""
             * gives false, "y" gives false because equals is case-sensitive, and "Y" gives true.
             */
            public boolean isInWatchlist() {
                return !TextUtils.isEmpty(inWatchlist) && "Y".equals(inWatchlist);
            }

            public void setInWatchlist(String inWatchlist) {
                this.inWatchlist = inWatchlist;
            }

            public String getProductHLSOnAirHLS() {
                return productHLSOnAirHLS;
            }

            public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
                this.productHLSOnAirHLS = productHLSOnAirHLS;
            }

            public String getProductMBTSOnAirMBTS() {
                return productMBTSOnAirMBTS;
            }

            public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
                this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
            }
        }

        /**
         * Minimal element of subscribedVodList that holds a single id string.
         */
        public static class SubscribedVodListDTO {
            @JSONField(name = "id")
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * One element of VodInfo's episode list; every field, including the air dates and
         * hasMoreOptions, is a String, so any date parsing or boolean reading is done by the
         * caller.
         */
        public static class VodEpisode {
            @JSONField(name = "episodeId")
            private String episodeId;
            @JSONField(name = "episodeTitle")
            private String episodeTitle;
            @JSONField(name = "hasMoreOptions")
            private String hasMoreOptions;
            /**
             * Date kept as unparsed text; its format is whatever the server sends.
             */
            @JSONField(name = "offAirDate")
            private String offAirDate;
            /**
             * Same as offAirDate: stored as text, with no ordering or validity check against it
             * here.
             */
            @JSONField(name = "onAirDate")
            private String onAirDate;
            /**
             * Plain string reference; nothing here checks that it matches the id of the enclosing
             * VodInfo.
             */
            @JSONField(name = "parentSeriesId")
            private String parentSeriesId;
            @JSONField(name = "productHLSOnAirHLS")
            private String productHLSOnAirHLS;
            @JSONField(name = "productMBTSOnAirMBTS")
            private String productMBTSOnAirMBTS;
            @JSONField(name = "productType")
            private String productType;
            @JSONField(name = "sid")
            private String sid;

            public String getEpisodeId() {
                return episodeId;
            }

            public void setEpisodeId(String episodeId) {
                this.episodeId = episodeId;
            }

            public String getEpisodeTitle() {
                return episodeTitle;
            }

            public void setEpisodeTitle(String episodeTitle) {
                this.episodeTitle = episodeTitle;
            }

            /**
             * Raw string, not a boolean; callers decide which values count as true.
             */
            public String getHasMoreOptions() {
                return hasMoreOptions;
            }

            public void setHasMoreOptions(String hasMoreOptions) {
                this.hasMoreOptions = hasMoreOptions;
            }

            public String getOffAirDate() {
                return offAirDate;
            }

            public void setOffAirDate(String offAirDate) {
                this.offAirDate = offAirDate;
            }

            public String getOnAirDate() {
                return onAirDate;
            }

            public void setOnAirDate(String onAirDate) {
                this.onAirDate = onAirDate;
            }

            public String getParentSeriesId() {
                return parentSeriesId;
            }

            public void setParentSeriesId(String parentSeriesId) {
                this.parentSeriesId = parentSeriesId;
            }

            public String getProductHLSOnAirHLS() {
                return productHLSOnAirHLS;
            }

            public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
                this.productHLSOnAirHLS = productHLSOnAirHLS;
            }

            public String getProductMBTSOnAirMBTS() {
                return productMBTSOnAirMBTS;
            }

            public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
                this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }
        }

        /**
         * One entry of the "epg" array; numeric and boolean fields use boxed types, so each can be
         * null when its key is missing, and the two fields at the end are client-side flags with
         * no annotation.
         */
        public static class EpgDTO {
            /**
             * Boxed Long like endTime; both stay null when absent, so any duration computed as
             * endTime minus actualStartTime needs both checked first.
             */
            @JSONField(name = "actualStartTime")
            private Long actualStartTime;
            @JSONField(name = "autoProgName")
            private String autoProgName;
            @JSONField(name = "autoSeriesName")
            private String autoSeriesName;
            @JSONField(name = "channelAutoName")
            private String channelAutoName;
            @JSONField(name = "channelChiName")
            private String channelChiName;
            @JSONField(name = "channelEngName")
            private String channelEngName;
            /**
             * Boxed Integer, null when absent; comparing two Integer values with == tests
             * identity, so use equals.
             */
            @JSONField(name = "channelId")
            private Integer channelId;
            @JSONField(name = "channelKey")
            private String channelKey;
            @JSONField(name = "chiProgName")
            private String chiProgName;
            @JSONField(name = "chiSeriesName")
            private String chiSeriesName;
            @JSONField(name = "chiSynopsis")
            private String chiSynopsis;
            @JSONField(name = "cid")
            private String cid;
            @JSONField(name = "createdBy")
            private String createdBy;
            @JSONField(name = "createdDate")
            private String createdDate;
            /**
             * Boxed Integer; its unit is not defined by this class.
             */
            @JSONField(name = "duration")
            private Integer duration;
            @JSONField(name = "effectiveDay")
            private Integer effectiveDay;
            @JSONField(name = "endTime")
            private Long endTime;
            @JSONField(name = "engProgName")
            private String engProgName;
            @JSONField(name = "engSeriesName")
            private String engSeriesName;
            @JSONField(name = "engSynopsis")
            private String engSynopsis;
            @JSONField(name = "episodeName")
            private String episodeName;
            @JSONField(name = "episodic")
            private String episodic;
            @JSONField(name = "expirationDay")
            private Integer expirationDay;
            @JSONField(name = "genre")
            private String genre;
            /**
             * Boxed Boolean holds three states (true, false, null); code like if
             * (getHasOtherNonAdult()) throws NullPointerException when the key was missing.
             */
            @JSONField(name = "hasOtherNonAdult")
            private Boolean hasOtherNonAdult;
            /**
             * Same three-state Boolean rule as hasOtherNonAdult.
             */
            @JSONField(name = "hasOtherTime")
            private Boolean hasOtherTime;
            @JSONField(name = "id")
            private String id;
            /**
             * The is-prefixed flags here (isDeleted, isLive, isNpvrOnair, isNpvrProg, isRestartTv)
             * are Strings, not booleans, and their accessors are named getIsDeleted and so on,
             * returning the raw text.
             */
            @JSONField(name = "isDeleted")
            private String isDeleted;
            @JSONField(name = "isLive")
            private String isLive;
            @JSONField(name = "isNpvrOnair")
            private String isNpvrOnair;
            @JSONField(name = "isNpvrProg")
            private String isNpvrProg;
            @JSONField(name = "isRestartTv")
            private String isRestartTv;
            @JSONField(name = "leagueCode")
            private String leagueCode;
            @JSONField(name = "originalLanguage")
            private String originalLanguage;
            @JSONField(name = "portraitImage")
            private String portraitImage;
            /**
             * Boxed Integer, not a Boolean, so callers compare its number rather than test it as a
             * flag.
             */
            @JSONField(name = "premier")
            private Integer premier;
            @JSONField(name = "progName")
            private String progName;
            /**
             * Boxed Long, null when absent, while id on this class is a separate String field.
             */
            @JSONField(name = "programId")
            private Long programId;
            /**
             * Raw string like the is-prefixed flags; no conversion to boolean is done here.
             */
            @JSONField(name = "recordable")
            private String recordable;
            @JSONField(name = "seriesEpisodeName")
            private String seriesEpisodeName;
            @JSONField(name = "seriesName")
            private String seriesName;
            @JSONField(name = "subGenre")
            private String subGenre;
            @JSONField(name = "type")
            private String type;
            @JSONField(name = "vodNodeId")
            private String vodNodeId;
            @JSONField(name = "vodProductId")
            private String vodProductId;
            @JSONField(name = "withImageTitle")
            private String withImageTitle;
            private boolean isSubscribedOrRented = false;
            private String inWatchlist;

            public String getVodProductId() {
                return vodProductId;
            }

            public void setVodProductId(String vodProductId) {
                this.vodProductId = vodProductId;
            }

            public String getChiSynopsis() {
                return chiSynopsis;
            }

            public void setChiSynopsis(String chiSynopsis) {
                this.chiSynopsis = chiSynopsis;
            }

            public String getEngSynopsis() {
                return engSynopsis;
            }

            public void setEngSynopsis(String engSynopsis) {
                this.engSynopsis = engSynopsis;
            }

            public Long getActualStartTime() {
                return actualStartTime;
            }

            public void setActualStartTime(Long actualStartTime) {
                this.actualStartTime = actualStartTime;
            }

            public String getAutoProgName() {
                return autoProgName;
            }

            public void setAutoProgName(String autoProgName) {
                this.autoProgName = autoProgName;
            }

            public String getAutoSeriesName() {
                return autoSeriesName;
            }

            public void setAutoSeriesName(String autoSeriesName) {
                this.autoSeriesName = autoSeriesName;
            }

            public String getChannelAutoName() {
                return channelAutoName;
            }

            public void setChannelAutoName(String channelAutoName) {
                this.channelAutoName = channelAutoName;
            }

            public String getChannelChiName() {
                return channelChiName;
            }

            public void setChannelChiName(String channelChiName) {
                this.channelChiName = channelChiName;
            }

            public String getChannelEngName() {
                return channelEngName;
            }

            public void setChannelEngName(String channelEngName) {
                this.channelEngName = channelEngName;
            }

            public Integer getChannelId() {
                return channelId;
            }

            public void setChannelId(Integer channelId) {
                this.channelId = channelId;
            }

            public String getChannelKey() {
                return channelKey;
            }

            public void setChannelKey(String channelKey) {
                this.channelKey = channelKey;
            }

            public String getChiProgName() {
                return chiProgName;
            }

            public void setChiProgName(String chiProgName) {
                this.chiProgName = chiProgName;
            }

            public String getChiSeriesName() {
                return chiSeriesName;
            }

            public void setChiSeriesName(String chiSeriesName) {
                this.chiSeriesName = chiSeriesName;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public Integer getDuration() {
                return duration;
            }

            public void setDuration(Integer duration) {
                this.duration = duration;
            }

            public Integer getEffectiveDay() {
                return effectiveDay;
            }

            public void setEffectiveDay(Integer effectiveDay) {
                this.effectiveDay = effectiveDay;
            }

            public Long getEndTime() {
                return endTime;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
            }

            public String getEngProgName() {
                return engProgName;
            }

            public void setEngProgName(String engProgName) {
                this.engProgName = engProgName;
            }

            public String getEngSeriesName() {
                return engSeriesName;
            }

            public void setEngSeriesName(String engSeriesName) {
                this.engSeriesName = engSeriesName;
            }

            public String getEpisodeName() {
                return episodeName;
            }

            public void setEpisodeName(String episodeName) {
                this.episodeName = episodeName;
            }

            public String getEpisodic() {
                return episodic;
            }

            public void setEpisodic(String episodic) {
                this.episodic = episodic;
            }

            public Integer getExpirationDay() {
                return expirationDay;
            }

            public void setExpirationDay(Integer expirationDay) {
                this.expirationDay = expirationDay;
            }

            public String getGenre() {
                return genre;
            }

            public void setGenre(String genre) {
                this.genre = genre;
            }

            /**
             * Can return null; unboxing the result directly throws NullPointerException.
             */
            public Boolean getHasOtherNonAdult() {
                return hasOtherNonAdult;
            }

            public void setHasOtherNonAdult(Boolean hasOtherNonAdult) {
                this.hasOtherNonAdult = hasOtherNonAdult;
            }

            /**
             * Same null rule as getHasOtherNonAdult.
             */
            public Boolean getHasOtherTime() {
                return hasOtherTime;
            }

            public void setHasOtherTime(Boolean hasOtherTime) {
                this.hasOtherTime = hasOtherTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the raw string; callers compare it themselves.
             */
            public String getIsDeleted() {
                return isDeleted;
            }

            public void setIsDeleted(String isDeleted) {
                this.isDeleted = isDeleted;
            }

            public String getIsLive() {
                return isLive;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public String getIsNpvrOnair() {
                return isNpvrOnair;
            }

            public void setIsNpvrOnair(String isNpvrOnair) {
                this.isNpvrOnair = isNpvrOnair;
            }

            public String getIsNpvrProg() {
                return isNpvrProg;
            }

            public void setIsNpvrProg(String isNpvrProg) {
                this.isNpvrProg = isNpvrProg;
            }

            public String getIsRestartTv() {
                return isRestartTv;
            }

            public void setIsRestartTv(String isRestartTv) {
                this.isRestartTv = isRestartTv;
            }

            public String getLeagueCode() {
                return leagueCode;
            }

            public void setLeagueCode(String leagueCode) {
                this.leagueCode = leagueCode;
            }

            public String getOriginalLanguage() {
                return originalLanguage;
            }

            public void setOriginalLanguage(String originalLanguage) {
                this.originalLanguage = originalLanguage;
            }

            public String getPortraitImage() {
                return portraitImage;
            }

            public void setPortraitImage(String portraitImage) {
                this.portraitImage = portraitImage;
            }

            public Integer getPremier() {
                return premier;
            }

            public void setPremier(Integer premier) {
                this.premier = premier;
            }

            public String getProgName() {
                return progName;
            }

            public void setProgName(String progName) {
                this.progName = progName;
            }

            public Long getProgramId() {
                return programId;
            }

            public void setProgramId(Long programId) {
                this.programId = programId;
            }

            public String getRecordable() {
                return recordable;
            }

            public void setRecordable(String recordable) {
                this.recordable = recordable;
            }

            public String getSeriesEpisodeName() {
                return seriesEpisodeName;
            }

            public void setSeriesEpisodeName(String seriesEpisodeName) {
                this.seriesEpisodeName = seriesEpisodeName;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public String getSubGenre() {
                return subGenre;
            }

            public void setSubGenre(String subGenre) {
                this.subGenre = subGenre;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVodNodeId() {
                return vodNodeId;
            }

            public void setVodNodeId(String vodNodeId) {
                this.vodNodeId = vodNodeId;
            }

            public String getWithImageTitle() {
                return withImageTitle;
            }

            public void setWithImageTitle(String withImageTitle) {
                this.withImageTitle = withImageTitle;
            }

            /**
             * Reflects only the last setSubscribedOrRented call, or false if there was none.
             */
            public boolean isSubscribedOrRented() {
                return isSubscribedOrRented;
            }

            public void setSubscribedOrRented(boolean subscribedOrRented) {
                isSubscribedOrRented = subscribedOrRented;
            }

            public String getInWatchlist() {
                return inWatchlist;
            }

            /**
             * Same rule as VodInfo.isInWatchlist: true only for the exact, case-sensitive string
             * "Y".
             */
            public boolean isInWatchlist() {
                return !TextUtils.isEmpty(inWatchlist) && "Y".equals(inWatchlist);
            }

            public void setInWatchlist(String inWatchlist) {
                this.inWatchlist = inWatchlist;
            }
        }
    }
}
