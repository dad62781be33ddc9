/*
 * Models the reply listing other air times of a programme. The top-level object carries caller and
 * server reference numbers, a response code, an elapsed time, and a list of EpgProgramDTO entries.
 * Each entry describes one listing through channel, title, series, episode, timing and flag
 * fields. fastjson fills every field from the key named in its @JSONField annotation. Apart from
 * getChiSynopsis, which trims, every accessor stores or returns its field as is. Every field uses
 * a boxed or reference type, so any key missing from the reply reads back as null rather than zero
 * or false.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetEPGProgramOtherTimesResponse {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Integer elapsedTime;
    @JSONField(name = "epgProgram")
    private List<EpgProgramDTO> epgProgram;
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;

    /**
     * One listing from the reply. It is static nested, so fastjson can create one per element of
     * epgProgram without an enclosing response instance.
     */
    public static class EpgProgramDTO {
        @JSONField(name = "actualStartTime")
        private Long actualStartTime;
        @JSONField(name = "autoProgName")
        private String autoProgName;
        @JSONField(name = "autoSeriesName")
        private String autoSeriesName;
        @JSONField(name = "autoSynopsis")
        private String autoSynopsis;
        @JSONField(name = "catId")
        private String catId;
        @JSONField(name = "channelAutoName")
        private String channelAutoName;
        @JSONField(name = "channelChiName")
        private String channelChiName;
        @JSONField(name = "channelEngName")
        private String channelEngName;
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
        @JSONField(name = "episodeNum")
        private Integer episodeNum;
        @JSONField(name = "episodic")
        private String episodic;
        @JSONField(name = "expirationDay")
        private Integer expirationDay;
        @JSONField(name = "firstReleaseYear")
        private Integer firstReleaseYear;
        @JSONField(name = "genre")
        private String genre;
        @JSONField(name = "hasOtherNonAdult")
        private Boolean hasOtherNonAdult;
        @JSONField(name = "hasOtherTime")
        private Boolean hasOtherTime;
        @JSONField(name = "isDeleted")
        private String isDeleted;
        @JSONField(name = "isInSportsCat")
        private String isInSportsCat;
        @JSONField(name = "isLive")
        private String isLive;
        @JSONField(name = "isMultiAngle")
        private String isMultiAngle;
        @JSONField(name = "isNpvrOnair")
        private String isNpvrOnair;
        @JSONField(name = "isNpvrProg")
        private String isNpvrProg;
        @JSONField(name = "isRestartTv")
        private String isRestartTv;
        @JSONField(name = "modifiedBy")
        private String modifiedBy;
        @JSONField(name = "modifiedDate")
        private String modifiedDate;
        @JSONField(name = "originalLanguage")
        private String originalLanguage;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "premier")
        private Integer premier;
        @JSONField(name = "progName")
        private String progName;
        @JSONField(name = "programId")
        private Long programId;
        @JSONField(name = "recordable")
        private String recordable;
        @JSONField(name = "regionCode")
        private String regionCode;
        @JSONField(name = "seasonNum")
        private Integer seasonNum;
        @JSONField(name = "seriesEpisodeAutoName")
        private String seriesEpisodeAutoName;
        @JSONField(name = "seriesEpisodeChiName")
        private String seriesEpisodeChiName;
        @JSONField(name = "seriesEpisodeEngName")
        private String seriesEpisodeEngName;
        @JSONField(name = "seriesEpisodeName")
        private String seriesEpisodeName;
        @JSONField(name = "seriesName")
        private String seriesName;
        @JSONField(name = "sid")
        private String sid;
        @JSONField(name = "subGenre")
        private String subGenre;
        @JSONField(name = "synopsis")
        private String synopsis;
        @JSONField(name = "vodNodeId")
        private String vodNodeId;
        @JSONField(name = "vodProductId")
        private String vodProductId;
        @JSONField(name = "vodProductOffairTime")
        private Long vodProductOffairTime;
        @JSONField(name = "withImageTitle")
        private String withImageTitle;

        public Long getActualStartTime() {
            return this.actualStartTime;
        }

        public void setActualStartTime(Long actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public String getAutoProgName() {
            return this.autoProgName;
        }

        public void setAutoProgName(String autoProgName) {
            this.autoProgName = autoProgName;
        }

        public String getAutoSeriesName() {
            return this.autoSeriesName;
        }

        public void setAutoSeriesName(String autoSeriesName) {
            this.autoSeriesName = autoSeriesName;
        }

        public String getAutoSynopsis() {
            return this.autoSynopsis;
        }

        public void setAutoSynopsis(String autoSynopsis) {
            this.autoSynopsis = autoSynopsis;
        }

        public String getCatId() {
            return this.catId;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public String getChannelAutoName() {
            return this.channelAutoName;
        }

        public void setChannelAutoName(String channelAutoName) {
            this.channelAutoName = channelAutoName;
        }

        public String getChannelChiName() {
            return this.channelChiName;
        }

        public void setChannelChiName(String channelChiName) {
            this.channelChiName = channelChiName;
        }

        public String getChannelEngName() {
            return this.channelEngName;
        }

        public void setChannelEngName(String channelEngName) {
            this.channelEngName = channelEngName;
        }

        public Integer getChannelId() {
            return this.channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public String getChannelKey() {
            return this.channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getChiProgName() {
            return this.chiProgName;
        }

        public void setChiProgName(String chiProgName) {
            this.chiProgName = chiProgName;
        }

        public String getChiSeriesName() {
            return this.chiSeriesName;
        }

        public void setChiSeriesName(String chiSeriesName) {
            this.chiSeriesName = chiSeriesName;
        }

        /**
         * The only getter in this class that changes its value: it trims leading and trailing
         * characters up to and including the space. For example, a stored "  story\n" is returned
         * as "story". engSynopsis, autoSynopsis and synopsis come back untrimmed, so comparing
         * language variants can show whitespace differences.
         */
        public String getChiSynopsis() {
            String value = this.chiSynopsis;
            // The null check lets a missing synopsis pass through as null, because calling trim on
            // null would throw.
            return value != null ? value.trim() : value;
        }

        public void setChiSynopsis(String chiSynopsis) {
            this.chiSynopsis = chiSynopsis;
        }

        public String getCid() {
            return this.cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCreatedBy() {
            return this.createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedDate() {
            return this.createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public Integer getDuration() {
            return this.duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Integer getEffectiveDay() {
            return this.effectiveDay;
        }

        public void setEffectiveDay(Integer effectiveDay) {
            this.effectiveDay = effectiveDay;
        }

        public Long getEndTime() {
            return this.endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public String getEngProgName() {
            return this.engProgName;
        }

        public void setEngProgName(String engProgName) {
            this.engProgName = engProgName;
        }

        public String getEngSeriesName() {
            return this.engSeriesName;
        }

        public void setEngSeriesName(String engSeriesName) {
            this.engSeriesName = engSeriesName;
        }

        public String getEngSynopsis() {
            return this.engSynopsis;
        }

        public void setEngSynopsis(String engSynopsis) {
            this.engSynopsis = engSynopsis;
        }

        public String getEpisodeName() {
            return this.episodeName;
        }

        public void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        public Integer getEpisodeNum() {
            return this.episodeNum;
        }

        public void setEpisodeNum(Integer episodeNum) {
            this.episodeNum = episodeNum;
        }

        public String getEpisodic() {
            return this.episodic;
        }

        public void setEpisodic(String episodic) {
            this.episodic = episodic;
        }

        public Integer getExpirationDay() {
            return this.expirationDay;
        }

        public void setExpirationDay(Integer expirationDay) {
            this.expirationDay = expirationDay;
        }

        public Integer getFirstReleaseYear() {
            return this.firstReleaseYear;
        }

        public void setFirstReleaseYear(Integer firstReleaseYear) {
            this.firstReleaseYear = firstReleaseYear;
        }

        public String getGenre() {
            return this.genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        /**
         * Returns the boxed value, so null is possible. Unlike the channel list's primitive flags,
         * these accessors use the get prefix because the type is Boolean.
         */
        public Boolean getHasOtherNonAdult() {
            return this.hasOtherNonAdult;
        }

        public void setHasOtherNonAdult(Boolean hasOtherNonAdult) {
            this.hasOtherNonAdult = hasOtherNonAdult;
        }

        public Boolean getHasOtherTime() {
            return this.hasOtherTime;
        }

        public void setHasOtherTime(Boolean hasOtherTime) {
            this.hasOtherTime = hasOtherTime;
        }

        public String getIsDeleted() {
            return this.isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getIsInSportsCat() {
            return this.isInSportsCat;
        }

        public void setIsInSportsCat(String isInSportsCat) {
            this.isInSportsCat = isInSportsCat;
        }

        public String getIsLive() {
            return this.isLive;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public String getIsMultiAngle() {
            return this.isMultiAngle;
        }

        public void setIsMultiAngle(String isMultiAngle) {
            this.isMultiAngle = isMultiAngle;
        }

        public String getIsNpvrOnair() {
            return this.isNpvrOnair;
        }

        public void setIsNpvrOnair(String isNpvrOnair) {
            this.isNpvrOnair = isNpvrOnair;
        }

        public String getIsNpvrProg() {
            return this.isNpvrProg;
        }

        public void setIsNpvrProg(String isNpvrProg) {
            this.isNpvrProg = isNpvrProg;
        }

        public String getIsRestartTv() {
            return this.isRestartTv;
        }

        public void setIsRestartTv(String isRestartTv) {
            this.isRestartTv = isRestartTv;
        }

        public String getModifiedBy() {
            return this.modifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public String getModifiedDate() {
            return this.modifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public String getOriginalLanguage() {
            return this.originalLanguage;
        }

        public void setOriginalLanguage(String originalLanguage) {
            this.originalLanguage = originalLanguage;
        }

        public String getPortraitImage() {
            return this.portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
        }

        public Integer getPremier() {
            return this.premier;
        }

        public void setPremier(Integer premier) {
            this.premier = premier;
        }

        public String getProgName() {
            return this.progName;
        }

        public void setProgName(String progName) {
            this.progName = progName;
        }

        public Long getProgramId() {
            return this.programId;
        }

        public void setProgramId(Long programId) {
            this.programId = programId;
        }

        public String getRecordable() {
            return this.recordable;
        }

        public void setRecordable(String recordable) {
            this.recordable = recordable;
        }

        public String getRegionCode() {
            return this.regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public Integer getSeasonNum() {
            return this.seasonNum;
        }

        public void setSeasonNum(Integer seasonNum) {
            this.seasonNum = seasonNum;
        }

        public String getSeriesEpisodeAutoName() {
            return this.seriesEpisodeAutoName;
        }

        public void setSeriesEpisodeAutoName(String seriesEpisodeAutoName) {
            this.seriesEpisodeAutoName = seriesEpisodeAutoName;
        }

        public String getSeriesEpisodeChiName() {
            return this.seriesEpisodeChiName;
        }

        public void setSeriesEpisodeChiName(String seriesEpisodeChiName) {
            this.seriesEpisodeChiName = seriesEpisodeChiName;
        }

        public String getSeriesEpisodeEngName() {
            return this.seriesEpisodeEngName;
        }

        public void setSeriesEpisodeEngName(String seriesEpisodeEngName) {
            this.seriesEpisodeEngName = seriesEpisodeEngName;
        }

        public String getSeriesEpisodeName() {
            return this.seriesEpisodeName;
        }

        public void setSeriesEpisodeName(String seriesEpisodeName) {
            this.seriesEpisodeName = seriesEpisodeName;
        }

        public String getSeriesName() {
            return this.seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getSid() {
            return this.sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSubGenre() {
            return this.subGenre;
        }

        public void setSubGenre(String subGenre) {
            this.subGenre = subGenre;
        }

        public String getSynopsis() {
            return this.synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getVodNodeId() {
            return this.vodNodeId;
        }

        public void setVodNodeId(String vodNodeId) {
            this.vodNodeId = vodNodeId;
        }

        public String getVodProductId() {
            return this.vodProductId;
        }

        public void setVodProductId(String vodProductId) {
            this.vodProductId = vodProductId;
        }

        public Long getVodProductOffairTime() {
            return this.vodProductOffairTime;
        }

        public void setVodProductOffairTime(Long vodProductOffairTime) {
            this.vodProductOffairTime = vodProductOffairTime;
        }

        public String getWithImageTitle() {
            return this.withImageTitle;
        }

        public void setWithImageTitle(String withImageTitle) {
            this.withImageTitle = withImageTitle;
        }
    }

    /**
     * Returns the list itself, not a copy, so adding or removing entries through it changes this
     * response.
     */
    public List<EpgProgramDTO> getEpgProgram() {
        return this.epgProgram;
    }

    public void setEpgProgram(List<EpgProgramDTO> epgProgram) {
        this.epgProgram = epgProgram;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCallerReferenceNo() {
        return this.callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getServerReferenceNo() {
        return this.serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * Returns null, not zero, when the reply carried no elapsedTime key.
     */
    public Integer getElapsedTime() {
        return this.elapsedTime;
    }

    public void setElapsedTime(Integer elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
