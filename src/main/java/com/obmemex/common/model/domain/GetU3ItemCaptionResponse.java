/*
 * Holds a decoded JSON reply made of an envelope and a list of Caption entries. fastjson maps each
 * JSON key named in a @JSONField annotation onto the matching field. The envelope carries a
 * response code, caller and server reference numbers and an elapsed time. Each Caption is a flat
 * set of per-item values, most of them kept as raw strings. Only isRented, isSubscribed and
 * isInWatchList turn a string flag into a boolean; no other method here checks or converts a
 * value, so callers read everything through the getters after parsing.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetU3ItemCaptionResponse {
	/**
	 * Stays null when the key is absent from the JSON, so callers must check it before iterating;
	 * an empty JSON array gives an empty list instead.
	 */
	@JSONField(name = "response")
	private List<Caption> response;
	/**
	 * Kept as the raw string received; nothing in this class interprets the code or treats any
	 * value as success or failure.
	 */
	@JSONField(name = "responseCode")
	private String responseCode;
	/**
	 * Both reference numbers are passed through as received; this class neither compares nor
	 * checks them.
	 */
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo;
	@JSONField(name = "serverReferenceNo")
	private String serverReferenceNo;
	/**
	 * A boxed Long, so a missing elapsedTime stays null rather than 0. This differs from the
	 * primitive long fields in Caption, which cannot be null.
	 */
	@JSONField(name = "elapsedTime")
	private Long elapsedTime;
	
	public List<Caption> getResponse() {
		return response;
	}
	public void setResponse(List<Caption> response) {
		this.response = response;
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
	 * Static nested, so the parser can build each entry without an enclosing response object. One
	 * instance is created per element of the response array.
	 */
	public static class Caption{
		@JSONField(name = "id")
		private String id;
		@JSONField(name = "channelId")
		private String channelId;
		/**
		 * A raw string flag; unlike subscribed, it has no boolean helper, so callers compare the
		 * string themselves.
		 */
		@JSONField(name = "channelSubscribed")
		private String channelSubscribed;
		/**
		 * The diff and time fields are primitive longs, so a key missing from the JSON leaves them
		 * at 0. That default cannot be told apart from a real zero sent by the server.
		 */
		@JSONField(name = "dateDiff")
		private long dateDiff;
		@JSONField(name = "onAirDateDiff")
		private long onAirDateDiff;
		@JSONField(name = "timeDiff")
		private long timeDiff;
		@JSONField(name = "onAirTimeDiff")
		private long onAirTimeDiff;
		@JSONField(name = "time")
		private long time;
		@JSONField(name = "eventDate")
		private String eventDate;
		@JSONField(name = "episodeTitle")
		private String episodeTitle;
		/**
		 * A string flag with no boolean helper; any value, including null, is stored as given.
		 */
		@JSONField(name = "haveFreeSVODEpisode")
		private String haveFreeSVODEpisode;
		@JSONField(name = "endTime")
		private long endTime;
		@JSONField(name = "endTimeDiff")
		private long endTimeDiff;
		@JSONField(name = "itemType")
		private String itemType;
		@JSONField(name = "type")
		private String type;
		@JSONField(name = "episodeNum")
		private String episodeNum;
		@JSONField(name = "posterTag")
		private String posterTag;
		@JSONField(name = "rented")
		private String rented;
		@JSONField(name = "played")
		private String played;
		/**
		 * A String, unlike the long time fields, so any arithmetic on it needs the caller to parse
		 * it first and to handle null or non-numeric text.
		 */
		@JSONField(name = "bookmarkTime")
		private String bookmarkTime;
		@JSONField(name = "subscribed")
		private String subscribed;
		@JSONField(name = "recorded")
		private String recorded;
		/**
		 * The JSON keys use underscores while the fields are camel case. Only the annotation ties
		 * them together, so removing it would stop these two keys from being read.
		 */
		@JSONField(name = "ori_sid")
		private String oriSid;
		@JSONField(name = "ori_cid")
		private String oriCid;
		/**
		 * The recording stage and recording dates are kept as raw strings; no parsing or date
		 * checks happen here.
		 */
		@JSONField(name = "recordStage")
		private String recordStage;
		@JSONField(name = "recStartDate")
		private String recStartDate;
		@JSONField(name = "recEndDate")
		private String recEndDate;
		/**
		 * The coming-soon, repeat and category flags below are stored as raw strings with no
		 * boolean helpers, unlike rented, subscribed and inWatchlist.
		 */
		@JSONField(name = "isInMoovCat")
		private String isInMoovCat;
		/**
		 * Both episode counts are strings, so a caller comparing them must parse each one and
		 * handle null.
		 */
		@JSONField(name = "totalEpisodeNum")
		private String totalEpisodeNum;
		@JSONField(name = "onAirTime")
		private long onAirTime;
		@JSONField(name = "portraitImage")
		private String portraitImage ;
		/**
		 * scheduleStartTime, startTime and npvrEndTime are primitive longs and default to 0 when
		 * their keys are missing.
		 */
		@JSONField(name = "scheduleStartTime")
		private long scheduleStartTime ;
		@JSONField(name = "startTime")
		private long startTime ;
		@JSONField(name = "npvrEndTime")
		private long npvrEndTime ;
		@JSONField(name = "inWatchlist")
		private String inWatchlist ;
		@JSONField(name = "repeat")
		private String repeat ;
		@JSONField(name = "isComingSoon")
		private String isComingSoon;
		/**
		 * Kept as a single raw string; nothing here splits it or checks its format.
		 */
		@JSONField(name = "comingSoonScheduleStartEndDate")
		private String comingSoonScheduleStartEndDate;
		@JSONField(name = "firstScheduleStartEndDate")
		private String firstScheduleStartEndDate;
		@JSONField(name = "firstProductTvAssetStatus")
		private String firstProductTvAssetStatus;
		@JSONField(name = "firstProductHLSOnAir")
		private String firstProductHLSOnAir;
		@JSONField(name = "firstProductMBTSOnAir")
		private String firstProductMBTSOnAir;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getChannelId() {
			return channelId;
		}
		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}
		public String getChannelSubscribed() {
			return channelSubscribed;
		}
		public void setChannelSubscribed(String channelSubscribed) {
			this.channelSubscribed = channelSubscribed;
		}
		public long getDateDiff() {
			return dateDiff;
		}
		public void setDateDiff(long dateDiff) {
			this.dateDiff = dateDiff;
		}		
		public long getTimeDiff() {
			return timeDiff;
		}
		public void setTimeDiff(long timeDiff) {
			this.timeDiff = timeDiff;
		}
		public long getOnAirDateDiff() {
			return onAirDateDiff;
		}
		public void setOnAirDateDiff(long onAirDateDiff) {
			this.onAirDateDiff = onAirDateDiff;
		}
		public long getOnAirTimeDiff() {
			return onAirTimeDiff;
		}
		public void setOnAirTimeDiff(long onAirTimeDiff) {
			this.onAirTimeDiff = onAirTimeDiff;
		}
		public long getTime() {
			return time;
		}
		public void setTime(long time) {
			this.time = time;
		}
		public String getEventDate() {
			return eventDate;
		}
		public void setEventDate(String eventDate) {
			this.eventDate = eventDate;
		}		
		public String getEpisodeTitle() {
			return episodeTitle;
		}
		public void setEpisodeTitle(String episodeTitle) {
			this.episodeTitle = episodeTitle;
		}			
		public String getHaveFreeSVODEpisode() {
			return haveFreeSVODEpisode;
		}
		public void setHaveFreeSVODEpisode(String haveFreeSVODEpisode) {
			this.haveFreeSVODEpisode = haveFreeSVODEpisode;
		}
		public long getEndTime() {
			return endTime;
		}
		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}
		public long getEndTimeDiff() {
			return endTimeDiff;
		}
		public void setEndTimeDiff(long endTimeDiff) {
			this.endTimeDiff = endTimeDiff;
		}
		public String getItemType() {
			return itemType;
		}
		public void setItemType(String itemType) {
			this.itemType = itemType;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}		
		public String getEpisodeNum() {
			return episodeNum;
		}
		public void setEpisodeNum(String episodeNum) {
			this.episodeNum = episodeNum;
		}
		public String getPosterTag() {
			return posterTag;
		}
		public void setPosterTag(String posterTag) {
			this.posterTag = posterTag;
		}
		public String getRented() {
			return rented;
		}
		public void setRented(String rented) {
			this.rented = rented;
		}		
		/**
		 * Case-insensitive match against "Y": "Y" and "y" give true, while "N", "yes", an empty
		 * string and null all give false. Because equalsIgnoreCase is called on the literal, a
		 * null field gives false without throwing.
		 */
		public boolean isRented() {
			return "Y".equalsIgnoreCase(rented);
		}
		public String getPlayed() {
			return played;
		}
		public void setPlayed(String played) {
			this.played = played;
		}
		public String getBookmarkTime() {
			return bookmarkTime;
		}
		public void setBookmarkTime(String bookmarkTime) {
			this.bookmarkTime = bookmarkTime;
		}
		public String getSubscribed() {
			return subscribed;
		}
		public void setSubscribed(String subscribed) {
			this.subscribed = subscribed;
		}
		/**
		 * Follows the same rule as isRented: only "Y" in either case gives true, and a null value
		 * gives false.
		 */
		public boolean isSubscribed() {
			return "Y".equalsIgnoreCase(subscribed);
		}
		public String getOriSid() {
			return oriSid;
		}
		public void setOriSid(String oriSid) {
			this.oriSid = oriSid;
		}
		public String getOriCid() {
			return oriCid;
		}
		public void setOriCid(String oriCid) {
			this.oriCid = oriCid;
		}
		/**
		 * Has no boolean helper, so callers must compare the raw string, unlike rented and
		 * subscribed.
		 */
		public String getRecorded() {
			return recorded;
		}	
		public void setRecorded(String recorded) {
			this.recorded = recorded;
		}
		
		public String getRecordStage() {
			return recordStage;
		}
		public void setRecordStage(String recordStage) {
			this.recordStage = recordStage;
		}		
		public String getRecStartDate() {
			return recStartDate;
		}
		public void setRecStartDate(String recStartDate) {
			this.recStartDate = recStartDate;
		}
		public String getRecEndDate() {
			return recEndDate;
		}
		public void setRecEndDate(String recEndDate) {
			this.recEndDate = recEndDate;
		}
		public String getIsInMoovCat() {
			return isInMoovCat;
		}
		public void setIsInMoovCat(String isInMoovCat) {
			this.isInMoovCat = isInMoovCat;
		}
		public String getTotalEpisodeNum() {
			return totalEpisodeNum;
		}
		public void setTotalEpisodeNum(String totalEpisodeNum) {
			this.totalEpisodeNum = totalEpisodeNum;
		}
		public long getOnAirTime() {
			return onAirTime;
		}
		public void setOnAirTime(long onAirTime) {
			this.onAirTime = onAirTime;
		}
		public String getPortraitImage() {
			return portraitImage;
		}
		public void setPortraitImage(String portraitImage) {
			this.portraitImage = portraitImage;
		}
		public long getScheduleStartTime() {
			return scheduleStartTime;
		}
		public void setScheduleStartTime(long scheduleStartTime) {
			this.scheduleStartTime = scheduleStartTime;
		}
		public long getStartTime() {
			return startTime;
		}
		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}
		public long getNpvrEndTime() {
			return npvrEndTime;
		}
		public void setNpvrEndTime(long npvrEndTime) {
			this.npvrEndTime = npvrEndTime;
		}
		public String getInWatchlist() {
			return inWatchlist;
		}
		/**
		 * Note the capital L, which differs from getInWatchlist and setInWatchlist. It follows the
		 * same rule: only "Y" in either case gives true, and null gives false.
		 */
		public boolean isInWatchList() {
			return "Y".equalsIgnoreCase(inWatchlist);
		}
		public void setInWatchlist(String inWatchlist) {
			this.inWatchlist = inWatchlist;
		}
		public String getRepeat() {
			return repeat;
		}
		public void setRepeat(String repeat) {
			this.repeat = repeat;
		}
		public String getIsComingSoon() {
			return isComingSoon;
		}
		public void setIsComingSoon(String isComingSoon) {
			this.isComingSoon = isComingSoon;
		}
		public String getComingSoonScheduleStartEndDate() {
			return comingSoonScheduleStartEndDate;
		}
		public void setComingSoonScheduleStartEndDate(String comingSoonScheduleStartEndDate) {
			this.comingSoonScheduleStartEndDate = comingSoonScheduleStartEndDate;
		}
		public String getFirstScheduleStartEndDate() {
			return firstScheduleStartEndDate;
		}
		public void setFirstScheduleStartEndDate(String firstScheduleStartEndDate) {
			this.firstScheduleStartEndDate = firstScheduleStartEndDate;
		}
		public String getFirstProductTvAssetStatus() {
			return firstProductTvAssetStatus;
		}
		public void setFirstProductTvAssetStatus(String firstProductTvAssetStatus) {
			this.firstProductTvAssetStatus = firstProductTvAssetStatus;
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
		
	}
}
