/*
 * Holds the reply to one EPG program detail request: fastjson maps each JSON key named in a
 * JSONField annotation onto the outer response fields and onto the nested EpgProgramDTO. That DTO
 * carries the program's schedule times, names in several variants, flag strings and catch-up
 * identifiers. The DTO also implements Parcelable, so a parsed program can be passed between
 * Android components. writeToParcel, readFromParcel and the Parcel constructor share one fixed
 * field order, and only that shared order lets the readers line up with the written bytes. Most
 * accessors are plain getters and setters, while a few turn the server's string flags into
 * booleans by comparing them with "Y".
 */
package com.obmemex.common.model.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope that puts one program beside the status and reference values of the call; this outer
 * type is not Parcelable itself, so only the object from getEpgProgram can be written into a
 * Parcel.
 */
public class EPGProgramDetailResponse {

    /**
     * Nested program payload; it stays null when the JSON has no epgProgram key, so callers must
     * check it before reading any program field.
     */
    @JSONField(name = "epgProgram")
    private EpgProgramDTO epgProgram;
    /**
     * Kept as the raw string the server sends; nothing in this class interprets or compares it.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Both reference numbers are stored as opaque strings under their JSON keys; no code here
     * parses, checks or uses them.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long rather than long, so an absent elapsedTime key leaves null instead of 0; unboxing
     * the getter's result without a null check throws NullPointerException.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    /**
     * Returns the nested program as parsed, or null when the response carried none.
     */
    public EpgProgramDTO getEpgProgram() {
        return epgProgram;
    }

    public void setEpgProgram(EpgProgramDTO epgProgram) {
        this.epgProgram = epgProgram;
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
     * Program record that fastjson fills from JSON and that Android's Parcel code copies; when a
     * key is missing, primitive fields stay at 0 or false and String fields stay null.
     */
    public static class EpgProgramDTO implements Parcelable {

        @JSONField(name = "actor")
        private String actor;
        /**
         * Primitive long, so a missing actualStartTime key gives 0, which cannot be told apart
         * from a real value of 0; the same holds for endTime, npvrExpiryDate, programId and the
         * other long and int fields.
         */
        @JSONField(name = "actualStartTime")
        private long actualStartTime;
        @JSONField(name = "autoProgName")
        private String autoProgName;
        @JSONField(name = "autoSeriesName")
        private String autoSeriesName;
        @JSONField(name = "autoSynopsis")
        private String autoSynopsis;
        @JSONField(name = "channelAutoName")
        private String channelAutoName;
        @JSONField(name = "channelChiName")
        private String channelChiName;
        @JSONField(name = "channelEngName")
        private String channelEngName;
        @JSONField(name = "channelId")
        private int channelId;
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
        @JSONField(name = "classification")
        private String classification;
        @JSONField(name = "createdBy")
        private String createdBy;
        @JSONField(name = "createdDate")
        private String createdDate;
        @JSONField(name = "director")
        private String director;
        /**
         * duration, effectiveDay and expirationDay are plain ints with no unit or range checks in
         * this class.
         */
        @JSONField(name = "duration")
        private int duration;
        @JSONField(name = "effectiveDay")
        private int effectiveDay;
        @JSONField(name = "endTime")
        private long endTime;
        @JSONField(name = "engProgName")
        private String engProgName;
        @JSONField(name = "engSeriesName")
        private String engSeriesName;
        @JSONField(name = "engSynopsis")
        private String engSynopsis;
        @JSONField(name = "episodeName")
        private String episodeName;
        /**
         * episodeNum is an int while seasonNum further down is kept as a String, so the two need a
         * conversion before they can be compared.
         */
        @JSONField(name = "episodeNum")
        private int episodeNum;
        @JSONField(name = "episodic")
        private String episodic;
        @JSONField(name = "expirationDay")
        private int expirationDay;
        @JSONField(name = "npvrExpiryDate")
        private long npvrExpiryDate;
        @JSONField(name = "genre")
        private String genre;
        /**
         * hasOtherNonAdult and hasOtherTime arrive as JSON booleans and go through the Parcel as
         * one byte each, 1 for true and 0 for false.
         */
        @JSONField(name = "hasOtherNonAdult")
        private boolean hasOtherNonAdult;
        @JSONField(name = "hasOtherTime")
        private boolean hasOtherTime;
        /**
         * The is-prefixed fields below hold the server's flag strings unchanged; only
         * isKolWatchParty, isRestartTv and isRestartOtt get boolean helpers, and each helper is
         * true only for the exact string "Y".
         */
        @JSONField(name = "isDeleted")
        private String isDeleted;
        @JSONField(name = "isKolWatchParty")
        private String isKolWatchParty;
        @JSONField(name = "isLive")
        private String isLive;
        @JSONField(name = "isNpvrOnair")
        private String isNpvrOnair;
        @JSONField(name = "isNpvrProg")
        private String isNpvrProg;
        @JSONField(name = "isRestartTv")
        private String isRestartTv;
        @JSONField(name = "isRestartOtt")
        private String isRestartOtt;
        @JSONField(name = "modifiedBy")
        private String modifiedBy;
        @JSONField(name = "modifiedDate")
        private String modifiedDate;
        @JSONField(name = "originalLanguage")
        private String originalLanguage;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        /**
         * premier is an int, not a flag string like the is-prefixed fields, so it is written and
         * read with writeInt and readInt.
         */
        @JSONField(name = "premier")
        private int premier;
        @JSONField(name = "progName")
        private String progName;
        /**
         * programId is the one long identifier; cid, sid and the vod identifiers are all Strings.
         */
        @JSONField(name = "programId")
        private long programId;
        @JSONField(name = "recordable")
        private String recordable;
        @JSONField(name = "regionCode")
        private String regionCode;
        @JSONField(name = "seasonNum")
        private String seasonNum;
        @JSONField(name = "seriesName")
        private String seriesName;
        @JSONField(name = "sid")
        private String sid;
        @JSONField(name = "subGenre")
        private String subGenre;
        @JSONField(name = "synopsis")
        private String synopsis;
        @JSONField(name = "withImageTitle")
        private String withImageTitle;

        /**
         * The three vod identifiers are plain strings copied through JSON and the Parcel
         * unchanged, in the order node, product, catalog.
         */
        @JSONField(name = "vodNodeId")
        private String vodNodeId;
        @JSONField(name = "vodProductId")
        private String vodProductId;
        @JSONField(name = "vodCatalogId")
        private String vodCatalogId;

        /**
         * Has no JSONField name and is not written by writeToParcel, so an object built by the
         * Parcel constructor starts with false here, while readFromParcel leaves whatever value
         * the target object already held.
         */
        private boolean isKolReady;

        /**
         * hasOnList is the first value in the Parcel layout, written as a byte before actor;
         * moving its write or read changes the position of every value after it.
         */
        @JSONField(name = "hasOnList")
        private boolean hasOnList;

        public boolean isKolReady() {
            return isKolReady;
        }

        /**
         * By JavaBeans naming, isKolReady and setKolReady together form a boolean property called
         * kolReady.
         */
        public void setKolReady(boolean kolReady) {
            isKolReady = kolReady;
        }

        public boolean isHasOnList() {
            return hasOnList;
        }

        public void setHasOnList(boolean hasOnList) {
            this.hasOnList = hasOnList;
        }

        /**
         * npvrStartTime and npvrEndTime are read from JSON but are not part of the Parcel layout,
         * so the Parcel constructor leaves them at 0 and readFromParcel does not change them.
         */
        @JSONField(name = "npvrStartTime")
        private long npvrStartTime;
        @JSONField(name = "npvrEndTime")
        private long npvrEndTime;

        public long getNpvrStartTime() {
            return npvrStartTime;
        }

        public void setNpvrStartTime(long npvrStartTime) {
            this.npvrStartTime = npvrStartTime;
        }

        public long getNpvrEndTime() {
            return npvrEndTime;
        }

        public void setNpvrEndTime(long npvrEndTime) {
            this.npvrEndTime = npvrEndTime;
        }

        /**
         * The four series episode name variants are parceled as strings right after vodCatalogId,
         * in the order auto, Chinese, English, plain.
         */
        @JSONField(name = "seriesEpisodeAutoName")
        private String seriesEpisodeAutoName;
        @JSONField(name = "seriesEpisodeChiName")
        private String seriesEpisodeChiName;
        @JSONField(name = "seriesEpisodeEngName")
        private String seriesEpisodeEngName;
        @JSONField(name = "seriesEpisodeName")
        private String seriesEpisodeName;

        /**
         * The three sponsor name variants are parceled after the series episode names, followed by
         * vodProductOffairTime and then sponsor.
         */
        @JSONField(name = "autoSponsorName")
        private String autoSponsorName;
        @JSONField(name = "chiSponsorName")
        private String chiSponsorName;
        @JSONField(name = "engSponsorName")
        private String engSponsorName;

        /**
         * A long held in the Parcel between engSponsorName and sponsor; a missing JSON key gives
         * 0.
         */
        @JSONField(name = "vodProductOffairTime")
        private long vodProductOffairTime;

        public long getVodProductOffairTime() {
            return vodProductOffairTime;
        }

        public void setVodProductOffairTime(long vodProductOffairTime) {
            this.vodProductOffairTime = vodProductOffairTime;
        }

        public String getAutoSponsorName() {
            return autoSponsorName;
        }

        public void setAutoSponsorName(String autoSponsorName) {
            this.autoSponsorName = autoSponsorName;
        }

        public String getChiSponsorName() {
            return chiSponsorName;
        }

        public void setChiSponsorName(String chiSponsorName) {
            this.chiSponsorName = chiSponsorName;
        }

        public String getEngSponsorName() {
            return engSponsorName;
        }

        public void setEngSponsorName(String engSponsorName) {
            this.engSponsorName = engSponsorName;
        }

        /**
         * Declared apart from the other sponsor fields but written last in the Parcel, so its read
         * must stay the final call in both readers.
         */
        @JSONField(name = "sponsor")
        private String sponsor;

        public String getActor() {
            return actor;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public long getActualStartTime() {
            return actualStartTime;
        }

        public void setActualStartTime(long actualStartTime) {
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

        public String getAutoSynopsis() {
            return autoSynopsis;
        }

        public void setAutoSynopsis(String autoSynopsis) {
            this.autoSynopsis = autoSynopsis;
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

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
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

        public String getChiSynopsis() {
            return chiSynopsis;
        }

        public void setChiSynopsis(String chiSynopsis) {
            this.chiSynopsis = chiSynopsis;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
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

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getEffectiveDay() {
            return effectiveDay;
        }

        public void setEffectiveDay(int effectiveDay) {
            this.effectiveDay = effectiveDay;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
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

        public String getEngSynopsis() {
            return engSynopsis;
        }

        public void setEngSynopsis(String engSynopsis) {
            this.engSynopsis = engSynopsis;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        public int getEpisodeNum() {
            return episodeNum;
        }

        public void setEpisodeNum(int episodeNum) {
            this.episodeNum = episodeNum;
        }

        public String getEpisodic() {
            return episodic;
        }

        public void setEpisodic(String episodic) {
            this.episodic = episodic;
        }

        public int getExpirationDay() {
            return expirationDay;
        }

        public void setExpirationDay(int expirationDay) {
            this.expirationDay = expirationDay;
        }

        public long getNpvrExpiryDate() {
            return npvrExpiryDate;
        }

        public void setNpvrExpiryDate(long npvrExpiryDate) {
            this.npvrExpiryDate = npvrExpiryDate;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        /**
         * Returns the same field as isHasOtherNonAdult further down; both getter forms exist for
         * the one boolean.
         */
        public boolean getHasOtherNonAdult() {
            return hasOtherNonAdult;
        }

        public void setHasOtherNonAdult(boolean hasOtherNonAdult) {
            this.hasOtherNonAdult = hasOtherNonAdult;
        }

        /**
         * Returns the same field as isHasOtherTime further down.
         */
        public boolean getHasOtherTime() {
            return hasOtherTime;
        }

        public void setHasOtherTime(boolean hasOtherTime) {
            this.hasOtherTime = hasOtherTime;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        /**
         * Returns the raw flag string, whereas isKOLWatchParty below turns it into a boolean.
         */
        public String getIsKolWatchParty() {
            return isKolWatchParty;
        }

        /**
         * TextUtils.equals treats two nulls as equal and one null as unequal, so a null or missing
         * flag gives false; only the exact, case-sensitive "Y" gives true, and values such as "y"
         * or "Yes" give false.
         */
        public boolean isKOLWatchParty() {
            return TextUtils.equals(isKolWatchParty, "Y");
        }

        public void setIsKolWatchParty(String isKolWatchParty) {
            this.isKolWatchParty = isKolWatchParty;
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

        /**
         * Unlike the other is-flags, this getter returns a boolean while its setter still takes
         * the raw string. The isEmpty check runs first so a null field never reaches equals; null,
         * "" and "N" give false, and only "Y" gives true.
         */
        public boolean getIsRestartTv() {
            return !TextUtils.isEmpty(isRestartTv) && isRestartTv.equals("Y") ;
        }

        public void setIsRestartTv(String isRestartTv) {
            this.isRestartTv = isRestartTv;
        }

        /**
         * Same rule as getIsRestartTv: false for null, empty or any value other than the exact
         * "Y".
         */
        public boolean getIsRestartOtt() {
            return !TextUtils.isEmpty(isRestartOtt) && isRestartOtt.equals("Y") ;
        }

        public void setIsRestartOtt(String isRestartOtt) {
            this.isRestartOtt = isRestartOtt;
        }

        public String getModifiedBy() {
            return modifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public String getModifiedDate() {
            return modifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            this.modifiedDate = modifiedDate;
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

        public int getPremier() {
            return premier;
        }

        public void setPremier(int premier) {
            this.premier = premier;
        }

        public String getProgName() {
            return progName;
        }

        public void setProgName(String progName) {
            this.progName = progName;
        }

        public long getProgramId() {
            return programId;
        }

        public void setProgramId(long programId) {
            this.programId = programId;
        }

        public String getRecordable() {
            return recordable;
        }

        public void setRecordable(String recordable) {
            this.recordable = recordable;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getSeasonNum() {
            return seasonNum;
        }

        public void setSeasonNum(String seasonNum) {
            this.seasonNum = seasonNum;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSubGenre() {
            return subGenre;
        }

        public void setSubGenre(String subGenre) {
            this.subGenre = subGenre;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getWithImageTitle() {
            return withImageTitle;
        }

        public void setWithImageTitle(String withImageTitle) {
            this.withImageTitle = withImageTitle;
        }

        public String getVodNodeId() {
            return vodNodeId;
        }

        public String getVodProductId() {
            return vodProductId;
        }

        public void setVodProductId(String vodProductId) {
            this.vodProductId = vodProductId;
        }

        public String getVodCatalogId() {
            return vodCatalogId;
        }

        public void setVodCatalogId(String vodCatalogId) {
            this.vodCatalogId = vodCatalogId;
        }

        public void setVodNodeId(String vodNodeId) {
            this.vodNodeId = vodNodeId;
        }

        /**
         * Same field as getHasOtherNonAdult, false when the JSON key was absent.
         */
        public boolean isHasOtherNonAdult() {
            return hasOtherNonAdult;
        }

        /**
         * Same field as getHasOtherTime.
         */
        public boolean isHasOtherTime() {
            return hasOtherTime;
        }

        public String getSeriesEpisodeAutoName() {
            return seriesEpisodeAutoName;
        }

        public void setSeriesEpisodeAutoName(String seriesEpisodeAutoName) {
            this.seriesEpisodeAutoName = seriesEpisodeAutoName;
        }

        public String getSeriesEpisodeChiName() {
            return seriesEpisodeChiName;
        }

        public void setSeriesEpisodeChiName(String seriesEpisodeChiName) {
            this.seriesEpisodeChiName = seriesEpisodeChiName;
        }

        public String getSeriesEpisodeEngName() {
            return seriesEpisodeEngName;
        }

        public void setSeriesEpisodeEngName(String seriesEpisodeEngName) {
            this.seriesEpisodeEngName = seriesEpisodeEngName;
        }

        public String getSeriesEpisodeName() {
            return seriesEpisodeName;
        }

        public void setSeriesEpisodeName(String seriesEpisodeName) {
            this.seriesEpisodeName = seriesEpisodeName;
        }

        public String getSponsor() {
            return sponsor;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        /**
         * Gives an instance with every String null and every number 0 or false, to be filled by
         * JSON mapping or the setters; the Parcel path uses the protected constructor instead.
         */
        public EpgProgramDTO() {
        }

        /**
         * Writes the fields in a fixed order that readFromParcel and the Parcel constructor read
         * back one value at a time. A Parcel stores no field names, so adding, removing or
         * reordering a write without the same change in both readers shifts every later value into
         * the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans go in as one byte, 1 for true and 0 for false, because the readers turn
            // them back with readByte() != 0.
            dest.writeByte(this.hasOnList ? (byte) 1 : (byte) 0);
            // writeString accepts null and readString returns null for it, so unset String fields
            // come back as null after the round trip.
            dest.writeString(this.actor);
            dest.writeLong(this.actualStartTime);
            dest.writeString(this.autoProgName);
            dest.writeString(this.autoSeriesName);
            dest.writeString(this.autoSynopsis);
            dest.writeString(this.channelAutoName);
            dest.writeString(this.channelChiName);
            dest.writeString(this.channelEngName);
            // Numbers keep their width: int fields use writeInt and long fields use writeLong, and
            // each reader must call the matching readInt or readLong at the same position or the
            // remaining bytes are misread.
            dest.writeInt(this.channelId);
            dest.writeString(this.channelKey);
            dest.writeString(this.chiProgName);
            dest.writeString(this.chiSeriesName);
            dest.writeString(this.chiSynopsis);
            dest.writeString(this.cid);
            dest.writeString(this.classification);
            dest.writeString(this.createdBy);
            dest.writeString(this.createdDate);
            dest.writeString(this.director);
            dest.writeInt(this.duration);
            dest.writeInt(this.effectiveDay);
            dest.writeLong(this.endTime);
            dest.writeString(this.engProgName);
            dest.writeString(this.engSeriesName);
            dest.writeString(this.engSynopsis);
            dest.writeString(this.episodeName);
            dest.writeInt(this.episodeNum);
            dest.writeString(this.episodic);
            dest.writeInt(this.expirationDay);
            dest.writeLong(this.npvrExpiryDate);
            dest.writeString(this.genre);
            // hasOtherNonAdult and hasOtherTime follow genre as two separate bytes, in that order.
            dest.writeByte(this.hasOtherNonAdult ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasOtherTime ? (byte) 1 : (byte) 0);
            dest.writeString(this.isDeleted);
            dest.writeString(this.isKolWatchParty);
            dest.writeString(this.isLive);
            dest.writeString(this.isNpvrOnair);
            dest.writeString(this.isNpvrProg);
            // The restart flags are stored as their raw strings, not as the booleans their getters
            // return, so a null or lowercase value survives exactly as it was.
            dest.writeString(this.isRestartTv);
            dest.writeString(this.isRestartOtt);
            dest.writeString(this.modifiedBy);
            dest.writeString(this.modifiedDate);
            dest.writeString(this.originalLanguage);
            dest.writeString(this.portraitImage);
            dest.writeInt(this.premier);
            dest.writeString(this.progName);
            dest.writeLong(this.programId);
            dest.writeString(this.recordable);
            dest.writeString(this.regionCode);
            dest.writeString(this.seasonNum);
            dest.writeString(this.seriesName);
            dest.writeString(this.sid);
            dest.writeString(this.subGenre);
            dest.writeString(this.synopsis);
            dest.writeString(this.withImageTitle);
            // vodNodeId, vodProductId and vodCatalogId follow withImageTitle in this order,
            // matching the reads at the same positions.
            dest.writeString(this.vodNodeId);
            dest.writeString(this.vodProductId);
            dest.writeString(this.vodCatalogId);
            dest.writeString(this.seriesEpisodeAutoName);
            dest.writeString(this.seriesEpisodeChiName);
            dest.writeString(this.seriesEpisodeEngName);
            dest.writeString(this.seriesEpisodeName);
            dest.writeString(this.autoSponsorName);
            dest.writeString(this.chiSponsorName);
            dest.writeString(this.engSponsorName);
            // The only long after the long run of strings; both readers call readLong here, just
            // before the final readString for sponsor.
            dest.writeLong(this.vodProductOffairTime);
            dest.writeString(this.sponsor);
        }

        /**
         * Fills an existing instance from a Parcel in the same order as writeToParcel and the
         * Parcel constructor. Reading starts at the Parcel's current data position, so the caller
         * must point it at the place where writeToParcel began. Fields outside the layout, such as
         * isKolReady, npvrStartTime and npvrEndTime, keep whatever the object held before the
         * call.
         */
        public void readFromParcel(Parcel source) {
            // hasOnList is read first because writeToParcel writes it first.
            this.hasOnList = source.readByte() != 0;
            this.actor = source.readString();
            this.actualStartTime = source.readLong();
            this.autoProgName = source.readString();
            this.autoSeriesName = source.readString();
            this.autoSynopsis = source.readString();
            this.channelAutoName = source.readString();
            this.channelChiName = source.readString();
            this.channelEngName = source.readString();
            this.channelId = source.readInt();
            this.channelKey = source.readString();
            this.chiProgName = source.readString();
            this.chiSeriesName = source.readString();
            this.chiSynopsis = source.readString();
            this.cid = source.readString();
            this.classification = source.readString();
            this.createdBy = source.readString();
            this.createdDate = source.readString();
            this.director = source.readString();
            this.duration = source.readInt();
            this.effectiveDay = source.readInt();
            this.endTime = source.readLong();
            this.engProgName = source.readString();
            this.engSeriesName = source.readString();
            this.engSynopsis = source.readString();
            this.episodeName = source.readString();
            this.episodeNum = source.readInt();
            this.episodic = source.readString();
            this.expirationDay = source.readInt();
            this.npvrExpiryDate = source.readLong();
            this.genre = source.readString();
            // readByte() != 0 turns any non-zero byte into true, which matches the 1 written for
            // true.
            this.hasOtherNonAdult = source.readByte() != 0;
            this.hasOtherTime = source.readByte() != 0;
            this.isDeleted = source.readString();
            this.isKolWatchParty = source.readString();
            this.isLive = source.readString();
            this.isNpvrOnair = source.readString();
            this.isNpvrProg = source.readString();
            this.isRestartTv = source.readString();
            this.isRestartOtt = source.readString();
            this.modifiedBy = source.readString();
            this.modifiedDate = source.readString();
            this.originalLanguage = source.readString();
            this.portraitImage = source.readString();
            this.premier = source.readInt();
            this.progName = source.readString();
            this.programId = source.readLong();
            this.recordable = source.readString();
            this.regionCode = source.readString();
            this.seasonNum = source.readString();
            this.seriesName = source.readString();
            this.sid = source.readString();
            this.subGenre = source.readString();
            this.synopsis = source.readString();
            this.withImageTitle = source.readString();
            this.vodNodeId = source.readString();
            this.vodProductId = source.readString();
            this.vodCatalogId = source.readString();
            this.seriesEpisodeAutoName = source.readString();
            this.seriesEpisodeChiName = source.readString();
            this.seriesEpisodeEngName = source.readString();
            this.seriesEpisodeName = source.readString();
            this.autoSponsorName = source.readString();
            this.chiSponsorName = source.readString();
            this.engSponsorName = source.readString();
            this.vodProductOffairTime = source.readLong();
            this.sponsor = source.readString();
        }

        /**
         * Builds a fresh instance for CREATOR. Its read sequence repeats readFromParcel line for
         * line, so a layout change has to be made here, in readFromParcel and in writeToParcel
         * together. Fields outside the layout start at their Java defaults.
         */
        protected EpgProgramDTO(Parcel in) {
            this.hasOnList = in.readByte() != 0;
            this.actor = in.readString();
            // For example, if writeToParcel wrote a new string right after actor but this
            // constructor did not read it, actualStartTime would be read from that string's bytes,
            // and every later field would be off as well.
            this.actualStartTime = in.readLong();
            this.autoProgName = in.readString();
            this.autoSeriesName = in.readString();
            this.autoSynopsis = in.readString();
            this.channelAutoName = in.readString();
            this.channelChiName = in.readString();
            this.channelEngName = in.readString();
            this.channelId = in.readInt();
            this.channelKey = in.readString();
            this.chiProgName = in.readString();
            this.chiSeriesName = in.readString();
            this.chiSynopsis = in.readString();
            this.cid = in.readString();
            this.classification = in.readString();
            this.createdBy = in.readString();
            this.createdDate = in.readString();
            this.director = in.readString();
            this.duration = in.readInt();
            this.effectiveDay = in.readInt();
            this.endTime = in.readLong();
            this.engProgName = in.readString();
            this.engSeriesName = in.readString();
            this.engSynopsis = in.readString();
            this.episodeName = in.readString();
            this.episodeNum = in.readInt();
            this.episodic = in.readString();
            this.expirationDay = in.readInt();
            this.npvrExpiryDate = in.readLong();
            this.genre = in.readString();
            this.hasOtherNonAdult = in.readByte() != 0;
            this.hasOtherTime = in.readByte() != 0;
            this.isDeleted = in.readString();
            this.isKolWatchParty = in.readString();
            this.isLive = in.readString();
            this.isNpvrOnair = in.readString();
            this.isNpvrProg = in.readString();
            this.isRestartTv = in.readString();
            this.isRestartOtt = in.readString();
            this.modifiedBy = in.readString();
            this.modifiedDate = in.readString();
            this.originalLanguage = in.readString();
            this.portraitImage = in.readString();
            this.premier = in.readInt();
            this.progName = in.readString();
            this.programId = in.readLong();
            this.recordable = in.readString();
            this.regionCode = in.readString();
            this.seasonNum = in.readString();
            this.seriesName = in.readString();
            this.sid = in.readString();
            this.subGenre = in.readString();
            this.synopsis = in.readString();
            this.withImageTitle = in.readString();
            this.vodNodeId = in.readString();
            this.vodProductId = in.readString();
            this.vodCatalogId = in.readString();
            this.seriesEpisodeAutoName = in.readString();
            this.seriesEpisodeChiName = in.readString();
            this.seriesEpisodeEngName = in.readString();
            this.seriesEpisodeName = in.readString();
            this.autoSponsorName = in.readString();
            this.chiSponsorName = in.readString();
            this.engSponsorName = in.readString();
            // Read as a long at the same position where writeToParcel called writeLong, so that
            // sponsor, the last string, lines up.
            this.vodProductOffairTime = in.readLong();
            this.sponsor = in.readString();
        }

        /**
         * Returns 0 because no field holds a file descriptor; every value written is a primitive
         * or a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field when unparceling an EpgProgramDTO;
         * createFromParcel hands the Parcel to the protected constructor, which reads the whole
         * layout.
         */
        public static final Creator<EpgProgramDTO> CREATOR = new Creator<EpgProgramDTO>() {
            @Override
            public EpgProgramDTO createFromParcel(Parcel source) {
                return new EpgProgramDTO(source);
            }

            @Override
            public EpgProgramDTO[] newArray(int size) {
                return new EpgProgramDTO[size];
            }
        };
    }
}
