/*
 * Holds a JSON reply as three levels of fastjson-mapped beans: the outer object carries reply
 * metadata and a list of series groups, each group carries a channel id, a program id and a list
 * of program entries, and each entry carries one program's times, names, images and flags. Each
 * @JSONField name equals its Java field name, so JSON keys map one-to-one onto fields. No method
 * holds logic: each getter returns its field and each setter stores its argument, with no checks,
 * copies or defaults. Three program-entry fields near the end carry no @JSONField name and start
 * at false or 0.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Outer reply object; fastjson fills its fields, and nothing here checks that any of them was
 * present.
 */
public class GetNpvrSeriesResponse {

	/**
	 * Null when the reply has no npvrSeriesList key, so callers must check before iterating; an
	 * empty JSON array gives an empty list instead.
	 */
	@JSONField(name = "npvrSeriesList")
	private List<NpvrSeriesListDTO> npvrSeriesList;
	/**
	 * Kept as a String, so any success test compares text; it stays null when the key is missing.
	 */
	@JSONField(name = "responseCode")
	private String responseCode;
	/**
	 * Both reference numbers are stored exactly as received; nothing in this class links them to a
	 * request.
	 */
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo;
	@JSONField(name = "serverReferenceNo")
	private String serverReferenceNo;
	/**
	 * A Long rather than a long, so an absent elapsedTime stays null and unboxing it into a long
	 * throws NullPointerException.
	 */
	@JSONField(name = "elapsedTime")
	private Long elapsedTime;

	/**
	 * Returns the stored list itself, so changes made through the returned list show up in this
	 * response object.
	 */
	public List<NpvrSeriesListDTO> getNpvrSeriesList() {
		return npvrSeriesList;
	}

	/**
	 * Stores the caller's list by reference; later changes to that list are seen through this
	 * object.
	 */
	public void setNpvrSeriesList(List<NpvrSeriesListDTO> npvrSeriesList) {
		this.npvrSeriesList = npvrSeriesList;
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
	 * One group in npvrSeriesList: a channel id and a program id at group level, plus the list of
	 * program entries it carries.
	 */
	public static class NpvrSeriesListDTO {

		/**
		 * Boxed Integer, so a group without channelId keeps null; each program entry has its own
		 * channelId too, and nothing here keeps the two equal.
		 */
		@JSONField(name = "channelId")
		private Integer channelId;
		/**
		 * Null when the group has no npvrProgramList key; an empty JSON array gives an empty list.
		 */
		@JSONField(name = "npvrProgramList")
		private List<NpvrProgramListDTO> npvrProgramList;
		/**
		 * A String at group level while NpvrProgramListDTO.programId is a Long, so matching them
		 * needs a conversion: "1001".equals(1001L) is false, but Long.parseLong("1001") equals
		 * 1001.
		 */
		@JSONField(name = "programId")
		private String programId;

		public Integer getChannelId() {
			return channelId;
		}

		public void setChannelId(Integer channelId) {
			this.channelId = channelId;
		}

		public List<NpvrProgramListDTO> getNpvrProgramList() {
			return npvrProgramList;
		}

		public void setNpvrProgramList(List<NpvrProgramListDTO> npvrProgramList) {
			this.npvrProgramList = npvrProgramList;
		}

		public String getProgramId() {
			return programId;
		}

		public void setProgramId(String programId) {
			this.programId = programId;
		}

		/**
		 * One program entry. Program, series, season, sponsor, synopsis, version and
		 * series-episode names each come as a plain field plus auto, chi and eng variants, all
		 * mapped separately; nothing here fills one from another.
		 */
		public static class NpvrProgramListDTO {

			@JSONField(name = "actor")
			private String actor;
			/**
			 * This and endTime, npvrStartTime, npvrEndTime and npvrExpiryDate are boxed Longs kept
			 * as received, with no unit or zone conversion; a missing key leaves null.
			 */
			@JSONField(name = "actualStartTime")
			private Long actualStartTime;
			@JSONField(name = "autoProgName")
			private String autoProgName;
			@JSONField(name = "autoSeasonName")
			private String autoSeasonName;
			@JSONField(name = "autoSeriesName")
			private String autoSeriesName;
			@JSONField(name = "autoSponsorName")
			private String autoSponsorName;
			@JSONField(name = "autoSynopsis")
			private String autoSynopsis;
			@JSONField(name = "autoVersionName")
			private String autoVersionName;
			@JSONField(name = "catId")
			private String catId;
			/**
			 * Channel names come only as auto, chi and eng variants; there is no plain channel
			 * name field.
			 */
			@JSONField(name = "channelAutoName")
			private String channelAutoName;
			@JSONField(name = "channelChiName")
			private String channelChiName;
			@JSONField(name = "channelEngName")
			private String channelEngName;
			/**
			 * Entry-level channelId, separate from the group's; if the reply omits it here it
			 * stays null even when the group has one.
			 */
			@JSONField(name = "channelId")
			private Integer channelId;
			@JSONField(name = "channelKey")
			private String channelKey;
			@JSONField(name = "chiProgName")
			private String chiProgName;
			@JSONField(name = "chiSeasonName")
			private String chiSeasonName;
			@JSONField(name = "chiSeriesName")
			private String chiSeriesName;
			@JSONField(name = "chiSponsorName")
			private String chiSponsorName;
			@JSONField(name = "chiSynopsis")
			private String chiSynopsis;
			@JSONField(name = "chiVersionName")
			private String chiVersionName;
			@JSONField(name = "cid")
			private String cid;
			@JSONField(name = "classification")
			private String classification;
			@JSONField(name = "createdBy")
			private String createdBy;
			/**
			 * Audit dates createdDate and modifiedDate are Strings, unlike the Long time fields,
			 * so they are not parsed or ordered as numbers here.
			 */
			@JSONField(name = "createdDate")
			private String createdDate;
			@JSONField(name = "director")
			private String director;
			/**
			 * Boxed Integer like the other counts (episodeNum, seasonNum, effectiveDay,
			 * expirationDay, premier); null means the key was missing, which is not the same as 0.
			 */
			@JSONField(name = "duration")
			private Integer duration;
			@JSONField(name = "effectiveDay")
			private Integer effectiveDay;
			@JSONField(name = "endTime")
			private Long endTime;
			@JSONField(name = "engProgName")
			private String engProgName;
			@JSONField(name = "engSeasonName")
			private String engSeasonName;
			@JSONField(name = "engSeriesName")
			private String engSeriesName;
			@JSONField(name = "engSponsorName")
			private String engSponsorName;
			@JSONField(name = "engSynopsis")
			private String engSynopsis;
			@JSONField(name = "engVersionName")
			private String engVersionName;
			@JSONField(name = "episodeName")
			private String episodeName;
			@JSONField(name = "episodeNum")
			private Integer episodeNum;

			@JSONField(name = "episodic")
			private String episodic;
			@JSONField(name = "expirationDay")
			private Integer expirationDay;
			@JSONField(name = "genre")
			private String genre;
			/**
			 * The Boolean flags hasOtherNonAdult and hasOtherTime have three states: true, false,
			 * or null when absent; testing the unboxed value in an if throws on null.
			 */
			@JSONField(name = "hasOtherNonAdult")
			private Boolean hasOtherNonAdult;
			@JSONField(name = "hasOtherTime")
			private Boolean hasOtherTime;
			/**
			 * The is-prefixed flags (isDeleted, isInSportsCat, isLive, isNpvrOnair, isNpvrProg,
			 * isRestartTv) and recordable are Strings, not booleans, so any test on them compares
			 * text.
			 */
			@JSONField(name = "isDeleted")
			private String isDeleted;
			@JSONField(name = "isInSportsCat")
			private String isInSportsCat;
			@JSONField(name = "isLive")
			private String isLive;
			@JSONField(name = "isNpvrOnair")
			private String isNpvrOnair;
			@JSONField(name = "isNpvrProg")
			private String isNpvrProg;
			@JSONField(name = "isRestartTv")
			private String isRestartTv;
			@JSONField(name = "landscapeImage")
			private String landscapeImage;
			@JSONField(name = "leagueCode")
			private String leagueCode;
			@JSONField(name = "modifiedBy")
			private String modifiedBy;
			@JSONField(name = "modifiedDate")
			private String modifiedDate;
			/**
			 * Kept apart from actualStartTime and endTime; nothing here checks that the npvr
			 * window lies inside the broadcast times or that start precedes end.
			 */
			@JSONField(name = "npvrEndTime")
			private Long npvrEndTime;
			@JSONField(name = "npvrExpiryDate")
			private Long npvrExpiryDate;
			@JSONField(name = "npvrStartTime")
			private Long npvrStartTime;
			@JSONField(name = "originalLanguage")
			private String originalLanguage;
			@JSONField(name = "portraitImage")
			private String portraitImage;
			@JSONField(name = "premier")
			private Integer premier;
			@JSONField(name = "progName")
			private String progName;
			/**
			 * A Long here but a String in NpvrSeriesListDTO; a missing key gives null, not 0.
			 */
			@JSONField(name = "programId")
			private Long programId;
			@JSONField(name = "recordable")
			private String recordable;
			@JSONField(name = "regionCode")
			private String regionCode;
			@JSONField(name = "seasonName")
			private String seasonName;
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
			@JSONField(name = "sponsor")
			private String sponsor;
			@JSONField(name = "subGenre")
			private String subGenre;
			@JSONField(name = "synopsis")
			private String synopsis;
			@JSONField(name = "version")
			private String version;
			@JSONField(name = "vodNodeId")
			private String vodNodeId;
			@JSONField(name = "vodProductId")
			private String vodProductId;
			/**
			 * The only primitive among the mapped fields, so a missing vodProductOffairTime reads
			 * as 0 and cannot be told apart from a real 0.
			 */
			@JSONField(name = "vodProductOffairTime")
			private long vodProductOffairTime;
			@JSONField(name = "withImageTitle")
			private String withImageTitle;

			private boolean isSeen=false;

			/**
			 * Read through getIsSeen but written through setSeen; code that looks accessors up by
			 * name must use these two names as written.
			 */
			public boolean getIsSeen() {
				return isSeen;
			}

			public void setSeen(boolean seen) {
				isSeen = seen;
			}
			/**
			 * A plain int with no range enforced; any value passed to setProgress is stored
			 * unchanged.
			 */
			private int progress;

			public int getProgress() {
				return progress;
			}

			public void setProgress(int progress) {
				this.progress = progress;
			}
			/**
			 * A primitive long, so unlike the Long time fields it is never null and defaults to 0.
			 */
			private long lasetupdatetime;

			public long getLasetupdatetime() {
				return lasetupdatetime;
			}

			public void setLasetupdatetime(long lasetupdatetime) {
				this.lasetupdatetime = lasetupdatetime;
			}
			/**
			 * The accessors below follow a different order from the fields above; each still reads
			 * or writes the field of the same name.
			 */
			public String getEpisodic() {
				return episodic;
			}

			public void setEpisodic(String episodic) {
				this.episodic = episodic;
			}

			public String getVersion() {
				return version;
			}

			public void setVersion(String version) {
				this.version = version;
			}

			public String getAutoVersionName() {
				return autoVersionName;
			}

			public void setAutoVersionName(String autoVersionName) {
				this.autoVersionName = autoVersionName;
			}

			public String getChiVersionName() {
				return chiVersionName;
			}

			public void setChiVersionName(String chiVersionName) {
				this.chiVersionName = chiVersionName;
			}

			public String getEngVersionName() {
				return engVersionName;
			}

			public void setEngVersionName(String engVersionName) {
				this.engVersionName = engVersionName;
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

			public String getSubGenre() {
				return subGenre;
			}

			public void setSubGenre(String subGenre) {
				this.subGenre = subGenre;
			}

			public String getIsLive() {
				return isLive;
			}

			public void setIsLive(String isLive) {
				this.isLive = isLive;
			}

			/**
			 * Returns the boxed value, possibly null; Boolean.TRUE.equals(getHasOtherNonAdult())
			 * tests it without the unboxing exception.
			 */
			public Boolean getHasOtherNonAdult() {
				return hasOtherNonAdult;
			}

			public void setHasOtherNonAdult(Boolean hasOtherNonAdult) {
				this.hasOtherNonAdult = hasOtherNonAdult;
			}

			public String getSeriesName() {
				return seriesName;
			}

			public void setSeriesName(String seriesName) {
				this.seriesName = seriesName;
			}

			public String getAutoSeriesName() {
				return autoSeriesName;
			}

			public void setAutoSeriesName(String autoSeriesName) {
				this.autoSeriesName = autoSeriesName;
			}

			public String getChiSeriesName() {
				return chiSeriesName;
			}

			public void setChiSeriesName(String chiSeriesName) {
				this.chiSeriesName = chiSeriesName;
			}

			public String getEngSeriesName() {
				return engSeriesName;
			}

			public void setEngSeriesName(String engSeriesName) {
				this.engSeriesName = engSeriesName;
			}

			public String getSeasonName() {
				return seasonName;
			}

			public void setSeasonName(String seasonName) {
				this.seasonName = seasonName;
			}

			public String getAutoSeasonName() {
				return autoSeasonName;
			}

			public void setAutoSeasonName(String autoSeasonName) {
				this.autoSeasonName = autoSeasonName;
			}

			public String getChiSeasonName() {
				return chiSeasonName;
			}

			public void setChiSeasonName(String chiSeasonName) {
				this.chiSeasonName = chiSeasonName;
			}

			public String getEngSeasonName() {
				return engSeasonName;
			}

			public void setEngSeasonName(String engSeasonName) {
				this.engSeasonName = engSeasonName;
			}

			public String getIsRestartTv() {
				return isRestartTv;
			}

			public void setIsRestartTv(String isRestartTv) {
				this.isRestartTv = isRestartTv;
			}

			public String getDirector() {
				return director;
			}

			public void setDirector(String director) {
				this.director = director;
			}

			public String getClassification() {
				return classification;
			}

			public void setClassification(String classification) {
				this.classification = classification;
			}

			public String getAutoProgName() {
				return autoProgName;
			}

			public void setAutoProgName(String autoProgName) {
				this.autoProgName = autoProgName;
			}

			public String getChiProgName() {
				return chiProgName;
			}

			public void setChiProgName(String chiProgName) {
				this.chiProgName = chiProgName;
			}

			public String getEngProgName() {
				return engProgName;
			}

			public void setEngProgName(String engProgName) {
				this.engProgName = engProgName;
			}

			public String getModifiedDate() {
				return modifiedDate;
			}

			public void setModifiedDate(String modifiedDate) {
				this.modifiedDate = modifiedDate;
			}

			public String getIsNpvrProg() {
				return isNpvrProg;
			}

			public void setIsNpvrProg(String isNpvrProg) {
				this.isNpvrProg = isNpvrProg;
			}

			public String getSynopsis() {
				return synopsis;
			}

			public void setSynopsis(String synopsis) {
				this.synopsis = synopsis;
			}

			public String getAutoSynopsis() {
				return autoSynopsis;
			}

			public void setAutoSynopsis(String autoSynopsis) {
				this.autoSynopsis = autoSynopsis;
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

			public String getSponsor() {
				return sponsor;
			}

			public void setSponsor(String sponsor) {
				this.sponsor = sponsor;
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

			public String getProgName() {
				return progName;
			}

			public void setProgName(String progName) {
				this.progName = progName;
			}

			public String getCid() {
				return cid;
			}

			public void setCid(String cid) {
				this.cid = cid;
			}

			/**
			 * May return null; a span such as getEndTime() - getActualStartTime() unboxes both and
			 * throws if either key was absent, otherwise e.g. 4600 - 1000 = 3600 in the reply's
			 * own unit.
			 */
			public Long getActualStartTime() {
				return actualStartTime;
			}

			public void setActualStartTime(Long actualStartTime) {
				this.actualStartTime = actualStartTime;
			}

			public Long getEndTime() {
				return endTime;
			}

			public void setEndTime(Long endTime) {
				this.endTime = endTime;
			}

			public Boolean getHasOtherTime() {
				return hasOtherTime;
			}

			public void setHasOtherTime(Boolean hasOtherTime) {
				this.hasOtherTime = hasOtherTime;
			}

			public Integer getEpisodeNum() {
				return episodeNum;
			}

			public void setEpisodeNum(Integer episodeNum) {
				this.episodeNum = episodeNum;
			}

			public Long getNpvrStartTime() {
				return npvrStartTime;
			}

			public void setNpvrStartTime(Long npvrStartTime) {
				this.npvrStartTime = npvrStartTime;
			}

			public Long getNpvrEndTime() {
				return npvrEndTime;
			}

			public void setNpvrEndTime(Long npvrEndTime) {
				this.npvrEndTime = npvrEndTime;
			}

			public Long getNpvrExpiryDate() {
				return npvrExpiryDate;
			}

			public void setNpvrExpiryDate(Long npvrExpiryDate) {
				this.npvrExpiryDate = npvrExpiryDate;
			}

			public Integer getEffectiveDay() {
				return effectiveDay;
			}

			public void setEffectiveDay(Integer effectiveDay) {
				this.effectiveDay = effectiveDay;
			}

			public String getSid() {
				return sid;
			}

			public void setSid(String sid) {
				this.sid = sid;
			}

			public Integer getDuration() {
				return duration;
			}

			public void setDuration(Integer duration) {
				this.duration = duration;
			}

			public Integer getExpirationDay() {
				return expirationDay;
			}

			public void setExpirationDay(Integer expirationDay) {
				this.expirationDay = expirationDay;
			}

			public String getRegionCode() {
				return regionCode;
			}

			public void setRegionCode(String regionCode) {
				this.regionCode = regionCode;
			}

			public String getWithImageTitle() {
				return withImageTitle;
			}

			public void setWithImageTitle(String withImageTitle) {
				this.withImageTitle = withImageTitle;
			}

			public String getIsDeleted() {
				return isDeleted;
			}

			public void setIsDeleted(String isDeleted) {
				this.isDeleted = isDeleted;
			}

			public String getGenre() {
				return genre;
			}

			public void setGenre(String genre) {
				this.genre = genre;
			}

			public String getModifiedBy() {
				return modifiedBy;
			}

			public void setModifiedBy(String modifiedBy) {
				this.modifiedBy = modifiedBy;
			}

			public String getPortraitImage() {
				return portraitImage;
			}

			public void setPortraitImage(String portraitImage) {
				this.portraitImage = portraitImage;
			}

			public String getEpisodeName() {
				return episodeName;
			}

			public void setEpisodeName(String episodeName) {
				this.episodeName = episodeName;
			}

			public Integer getPremier() {
				return premier;
			}

			public void setPremier(Integer premier) {
				this.premier = premier;
			}

			public String getVodNodeId() {
				return vodNodeId;
			}

			public void setVodNodeId(String vodNodeId) {
				this.vodNodeId = vodNodeId;
			}

			public String getOriginalLanguage() {
				return originalLanguage;
			}

			public void setOriginalLanguage(String originalLanguage) {
				this.originalLanguage = originalLanguage;
			}

			public String getActor() {
				return actor;
			}

			public void setActor(String actor) {
				this.actor = actor;
			}

			public String getCreatedDate() {
				return createdDate;
			}

			public void setCreatedDate(String createdDate) {
				this.createdDate = createdDate;
			}

			public String getCreatedBy() {
				return createdBy;
			}

			public void setCreatedBy(String createdBy) {
				this.createdBy = createdBy;
			}

			public String getRecordable() {
				return recordable;
			}

			public void setRecordable(String recordable) {
				this.recordable = recordable;
			}

			public String getLeagueCode() {
				return leagueCode;
			}

			public void setLeagueCode(String leagueCode) {
				this.leagueCode = leagueCode;
			}

			/**
			 * Returns a Long; compare with equals, since == on two boxed Longs outside -128..127,
			 * such as 1001, compares references and can be false for equal values.
			 */
			public Long getProgramId() {
				return programId;
			}

			/**
			 * Accepts null, so clearing the id is possible here, unlike vodProductOffairTime.
			 */
			public void setProgramId(Long programId) {
				this.programId = programId;
			}

			public Integer getSeasonNum() {
				return seasonNum;
			}

			public void setSeasonNum(Integer seasonNum) {
				this.seasonNum = seasonNum;
			}

			public String getIsNpvrOnair() {
				return isNpvrOnair;
			}

			public void setIsNpvrOnair(String isNpvrOnair) {
				this.isNpvrOnair = isNpvrOnair;
			}

			public String getIsInSportsCat() {
				return isInSportsCat;
			}

			public void setIsInSportsCat(String isInSportsCat) {
				this.isInSportsCat = isInSportsCat;
			}

			public String getVodProductId() {
				return vodProductId;
			}

			public void setVodProductId(String vodProductId) {
				this.vodProductId = vodProductId;
			}

			/**
			 * Never null: returns 0 when the reply lacked the key.
			 */
			public long getVodProductOffairTime() {
				return vodProductOffairTime;
			}

			/**
			 * Takes a primitive, so passing a null Long unboxes and throws NullPointerException.
			 */
			public void setVodProductOffairTime(long vodProductOffairTime) {
				this.vodProductOffairTime = vodProductOffairTime;
			}

			public String getCatId() {
				return catId;
			}

			public void setCatId(String catId) {
				this.catId = catId;
			}

			public String getLandscapeImage() {
				return landscapeImage;
			}

			public void setLandscapeImage(String landscapeImage) {
				this.landscapeImage = landscapeImage;
			}
		}
	}
}
