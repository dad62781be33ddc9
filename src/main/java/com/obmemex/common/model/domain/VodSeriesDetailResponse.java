/*
 * Holds the JSON response of a VOD series-detail request as plain Java objects that fastjson
 * builds and fills through the @JSONField key bindings. The outer object carries status and
 * reference fields plus a list of series entries. Each series entry holds its metadata, a list of
 * trailers and a list of episodes, and episodes and trailers each point to a related-product
 * object. Almost every member is a getter/setter pair with no validation, so callers must handle
 * null for any object-typed key the server leaves out. Four accessors derive a value instead of
 * returning the field: isInMoovCat turns the text flag into a boolean, the three
 * getWebClassification getters pass the stored value through StringUtils, and the episode synopsis
 * getter trims and never returns null.
 */
package com.obmemex.common.model.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.common.util.StringUtils;

import java.util.List;

/**
 * Root of one response. fastjson creates it through the implicit no-argument constructor and then
 * sets only the keys present in the JSON, so every field here stays null when its key is missing.
 * Nothing in this class checks that the response is complete or consistent before callers read it.
 */
public class VodSeriesDetailResponse {

	/**
	 * Status of the call as sent by the server. It is kept as raw text and never compared here, so
	 * deciding which codes mean success is left to the caller.
	 */
	@JSONField(name = "responseCode")
	private String responseCode;
	/**
	 * Caller-side reference string, stored exactly as received. No method in this class reads it.
	 */
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo;
	/**
	 * Server-side reference string, also stored verbatim and not read by any logic in this class.
	 */
	@JSONField(name = "serverReferenceNo")
	private String serverReferenceNo;
	/**
	 * Boxed Long, so it is null when the key is absent. Unboxing a null value into a primitive
	 * long throws a NullPointerException, so callers should check for null first. The unit is not
	 * stated anywhere in this class.
	 */
	@JSONField(name = "elapsedTime")
	private Long elapsedTime;
	/**
	 * List of series entries, one element per object in the JSON array. It is null when the key is
	 * missing, and it is empty when the server sends an empty array. Callers must tell these two
	 * cases apart before they iterate or index into it.
	 */
	@JSONField(name = "seriesDetailList")
	private List<SeriesDetailListDTO> seriesDetailList;

	/**
	 * Returns the stored list reference itself. Code that adds to or removes from the result
	 * changes the list this response holds.
	 */
	public List<SeriesDetailListDTO> getSeriesDetailList() {
		return seriesDetailList;
	}

	/**
	 * Stores the given reference as it is, without copying or checking it. Null is accepted and
	 * simply replaces the current list.
	 */
	public void setSeriesDetailList(List<SeriesDetailListDTO> seriesDetailList) {
		this.seriesDetailList = seriesDetailList;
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
	 * One series entry from seriesDetailList. Almost all of its fields are raw strings taken
	 * straight from the JSON. Only isInMoovCat and getWebClassification compute anything, so the
	 * meaning of each flag's text is decided by the code that reads it.
	 */
	public static class SeriesDetailListDTO {
		/**
		 * Package name kept as plain text next to deeplink and isApp. Nothing here checks that
		 * these values agree with each other or that the package exists on the device.
		 */
		@JSONField(name = "appPackageName")
		private String appPackageName;
		@JSONField(name = "brandId")
		private String brandId;
		@JSONField(name = "sponsor")
		private String sponsor;
		/**
		 * Short audio language codes as a list of strings. It is null when the key is absent, and
		 * no format is enforced on the elements.
		 */
		@JSONField(name = "audioLanguageShort")
		private List<String> audioLanguageShort;
		@JSONField(name = "brandName")
		private String brandName;
		@JSONField(name = "classification")
		private String classification;
		@JSONField(name = "classificationImage")
		private String classificationImage;
		@JSONField(name = "deeplink")
		private String deeplink;
		@JSONField(name = "director")
		private String director;
		@JSONField(name = "disclaimer")
		private String disclaimer;
		/**
		 * This field and the many is-, has- and enable- flags below are kept as raw strings rather
		 * than booleans. Apart from isInMoovCat, no accessor in this class turns them into true or
		 * false, so each caller has to compare the text itself.
		 */
		@JSONField(name = "displayWhenAssetReady")
		private String displayWhenAssetReady;
		@JSONField(name = "downloadable")
		private String downloadable;
		@JSONField(name = "enableNextEpisode")
		private String enableNextEpisode;
		@JSONField(name = "freeToWatch")
		private String freeToWatch;
		@JSONField(name = "hasMoreNonAdult")
		private String hasMoreNonAdult;
		@JSONField(name = "hasMoreOptions")
		private String hasMoreOptions;
		/**
		 * The hd, sd and logo image path fields are separate strings with no fallback between
		 * them. If one is missing, its getter returns null rather than another resolution's path.
		 */
		@JSONField(name = "hdImg1Path")
		private String hdImg1Path;
		@JSONField(name = "hdImg2Path")
		private String hdImg2Path;
		@JSONField(name = "isAdultContent")
		private String isAdultContent;
		@JSONField(name = "isApp")
		private String isApp;
		@JSONField(name = "isInSportsCat")
		private String isInSportsCat;
		@JSONField(name = "isIncludeAdultCategory")
		private String isIncludeAdultCategory;
		@JSONField(name = "isLock")
		private String isLock;
		@JSONField(name = "isRestricted")
		private String isRestricted;
		@JSONField(name = "isTv")
		private String isTv;
		@JSONField(name = "isWebPlatform")
		private String isWebPlatform;
		@JSONField(name = "isTvPlatform")
		private String isTvPlatform;
		@JSONField(name = "isWeb")
		private String isWeb;
		/**
		 * landscapeImage, landscapeImage2 and portraitImage are independent strings. None of them
		 * falls back to another when empty.
		 */
		@JSONField(name = "landscapeImage")
		private String landscapeImage;
		@JSONField(name = "languages")
		private String languages;
		@JSONField(name = "libId")
		private String libId;
		@JSONField(name = "logoImg1Path")
		private String logoImg1Path;
		@JSONField(name = "logoImg2Path")
		private String logoImg2Path;
		/**
		 * Boxed Integer, so it is null when the server omits it. This differs from episodeNum,
		 * which is a primitive int, and unboxing a null value here throws.
		 */
		@JSONField(name = "numOfEpisode")
		private Integer numOfEpisode;
		@JSONField(name = "seasonName")
		private String seasonName;
		/**
		 * Season number is kept as text, not as a number. Callers that sort or do arithmetic on it
		 * must parse it and handle text that is not numeric.
		 */
		@JSONField(name = "seasonNum")
		private String seasonNum;
		@JSONField(name = "portraitImage")
		private String portraitImage;
		@JSONField(name = "sdImg1Path")
		private String sdImg1Path;
		@JSONField(name = "sdImg2Path")
		private String sdImg2Path;
		@JSONField(name = "sdImg3Path")
		private String sdImg3Path;
		@JSONField(name = "sdImg4Path")
		private String sdImg4Path;
		/**
		 * The four series encoding strings for SD, HD, SuperHD and UHD are stored independently.
		 * The class does not derive a best available quality from them.
		 */
		@JSONField(name = "seriesEncodingHD")
		private String seriesEncodingHD;
		@JSONField(name = "seriesEncodingSD")
		private String seriesEncodingSD;
		@JSONField(name = "seriesEncodingSuperHD")
		private String seriesEncodingSuperHD;
		@JSONField(name = "seriesEncodingUHD")
		private String seriesEncodingUHD;
		@JSONField(name = "seriesId")
		private String seriesId;
		@JSONField(name = "seriesTitle")
		private String seriesTitle;
		@JSONField(name = "subscriptionCheck")
		private String subscriptionCheck;
		@JSONField(name = "subtitleLanguageShort")
		private List<String> subtitleLanguageShort;
		/**
		 * The JSON key support_5_1_audio is not a legal Java-style name, so this annotation is
		 * what links it to support51Audio. Renaming the field is safe only while the annotation
		 * keeps the original key.
		 */
		@JSONField(name = "support_5_1_audio")
		private String support51Audio;
		@JSONField(name = "synopsis")
		private String synopsis;
		@JSONField(name = "version")
		private String version;
		@JSONField(name = "withImageTitle")
		private String withImageTitle;
		/**
		 * libraryName and libraryDisplayName are separate keys. Neither is filled from the other
		 * when one is missing.
		 */
		@JSONField(name = "libraryName")
		private String libraryName;
		@JSONField(name = "productEncodingUHD")
		private String productEncodingUHD;
		@JSONField(name = "productOnAirUHD")
		private String productOnAirUHD;
		/**
		 * Trailers for this series, typed to the outer TrailersDTO. It is null when the key is
		 * absent.
		 */
		@JSONField(name = "trailers")
		private List<TrailersDTO> trailers;
		/**
		 * A primitive int, so it reads 0 both when the key is absent and when the server sends 0.
		 * The two cases cannot be told apart after parsing.
		 */
		@JSONField(name = "episodeNum")
		private int episodeNum;
		@JSONField(name = "episodeName")
		private String episodeName;
		@JSONField(name = "webClassification")
		private String webClassification;
		@JSONField(name = "libraryDisplayName")
		private String libraryDisplayName;
		/**
		 * The product…OnAir… fields are plain strings copied from the JSON. Nothing here
		 * interprets them or checks that they are consistent with one another.
		 */
		@JSONField(name = "productHLSOnAirHLS")
		private String productHLSOnAirHLS;
		@JSONField(name = "productWEBOnAirPlayReady")
		private String productWEBOnAirPlayReady;
		/**
		 * Last update time kept as text. It is not parsed here, and it is a different field from
		 * EpisodeDTO's lasetupdatetime, which is a primitive long.
		 */
		@JSONField(name = "lastUpdateTime")
		private String lastUpdateTime;
		@JSONField(name = "isInMoovCat")
		private String isInMoovCat;
		@JSONField(name = "landscapeImage2")
		private String landscapeImage2;
		@JSONField(name = "isIIS")
		private String isIIS;
		@JSONField(name = "isVOS")
		private String isVOS;
		@JSONField(name = "productMBTSOnAirMBTS")
		private String productMBTSOnAirMBTS;
		/**
		 * Schedule values as a list of strings. No element count or date format is enforced here,
		 * so callers that read fixed indexes must check the list's size first.
		 */
		@JSONField(name = "scheduleStartEndDate")
		private List<String> scheduleStartEndDate;
		/**
		 * Episodes belonging to this series entry. It is null when the key is absent, and the
		 * order is whatever the array order in the JSON was.
		 */
		@JSONField(name = "episode")
		private List<EpisodeDTO> episode;
		/**
		 * A boxed Boolean with three states: true, false, or null when the server did not send the
		 * key. Its accessors are named getSubscribed and setSubscribed rather than following the
		 * field name.
		 */
		@JSONField(name = "isSubscribed")
		private Boolean isSubscribed;

		public String getAppPackageName() {
			return appPackageName;
		}

		public void setAppPackageName(String appPackageName) {
			this.appPackageName = appPackageName;
		}

		public String getDeeplink() {
			return deeplink;
		}

		public void setDeeplink(String deeplink) {
			this.deeplink = deeplink;
		}

		public String getBrandId() {
			return brandId;
		}

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public String getSponsor() {
			return sponsor;
		}

		public void setSponsor(String sponsor) {
			this.sponsor = sponsor;
		}

		public String getEpisodeName() {
			return episodeName;
		}

		public void setEpisodeName(String episodeName) {
			this.episodeName = episodeName;
		}

		/**
		 * Returns the primitive episode number, which is 0 when nothing was parsed for it.
		 */
		public int getEpisodeNum() {
			return episodeNum;
		}

		public void setEpisodeNum(int episodeNum) {
			this.episodeNum = episodeNum;
		}

		public String getSeasonName() {
			return seasonName;
		}

		public void setSeasonName(String seasonName) {
			this.seasonName = seasonName;
		}

		/**
		 * Returns the stored trailer list reference, which may be null, so callers must null-check
		 * it before looping.
		 */
		public List<TrailersDTO> getTrailers() {
			return trailers;
		}

		public void setTrailers(List<TrailersDTO> trailers) {
			this.trailers = trailers;
		}

		public String getProductEncodingUHD() {
			return productEncodingUHD;
		}

		public void setProductEncodingUHD(String productEncodingUHD) {
			this.productEncodingUHD = productEncodingUHD;
		}

		public String getProductOnAirUHD() {
			return productOnAirUHD;
		}

		public void setProductOnAirUHD(String productOnAirUHD) {
			this.productOnAirUHD = productOnAirUHD;
		}

		public String getSeasonNum() {
			return seasonNum;
		}

		public void setSeasonNum(String seasonNum) {
			this.seasonNum = seasonNum;
		}

		public String getDirector() {
			return director;
		}

		public void setDirector(String director) {
			this.director = director;
		}

		/**
		 * Reads the actors field, which is declared further down in this class. Where a field is
		 * declared in Java does not change how it is accessed or bound.
		 */
		public String getActors() {
			return actors;
		}

		public void setActors(String actors) {
			this.actors = actors;
		}

		/**
		 * This annotated field sits after its accessors. Binding depends on the annotation and the
		 * name, not on where the field appears in the class.
		 */
		@JSONField(name = "actors")
		private String actors;


		public List<String> getAudioLanguageShort() {
			return audioLanguageShort;
		}

		public void setAudioLanguageShort(List<String> audioLanguageShort) {
			this.audioLanguageShort = audioLanguageShort;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public String getClassification() {
			return classification;
		}

		public void setClassification(String classification) {
			this.classification = classification;
		}

		public String getClassificationImage() {
			return classificationImage;
		}

		public void setClassificationImage(String classificationImage) {
			this.classificationImage = classificationImage;
		}

		public String getDisclaimer() {
			return disclaimer;
		}

		public void setDisclaimer(String disclaimer) {
			this.disclaimer = disclaimer;
		}

		public String getEnableNextEpisode() {
			return enableNextEpisode;
		}

		public void setEnableNextEpisode(String enableNextEpisode) {
			this.enableNextEpisode = enableNextEpisode;
		}

		public String getFreeToWatch() {
			return freeToWatch;
		}

		public void setFreeToWatch(String freeToWatch) {
			this.freeToWatch = freeToWatch;
		}

		public String getHasMoreNonAdult() {
			return hasMoreNonAdult;
		}

		public void setHasMoreNonAdult(String hasMoreNonAdult) {
			this.hasMoreNonAdult = hasMoreNonAdult;
		}

		public String getHasMoreOptions() {
			return hasMoreOptions;
		}

		public void setHasMoreOptions(String hasMoreOptions) {
			this.hasMoreOptions = hasMoreOptions;
		}

		public String getHdImg1Path() {
			return hdImg1Path;
		}

		public void setHdImg1Path(String hdImg1Path) {
			this.hdImg1Path = hdImg1Path;
		}

		public String getHdImg2Path() {
			return hdImg2Path;
		}

		public void setHdImg2Path(String hdImg2Path) {
			this.hdImg2Path = hdImg2Path;
		}

		public String getIsAdultContent() {
			return isAdultContent;
		}

		public void setIsAdultContent(String isAdultContent) {
			this.isAdultContent = isAdultContent;
		}

		public String getIsApp() {
			return isApp;
		}

		public void setIsApp(String isApp) {
			this.isApp = isApp;
		}

		public String getIsInSportsCat() {
			return isInSportsCat;
		}

		public void setIsInSportsCat(String isInSportsCat) {
			this.isInSportsCat = isInSportsCat;
		}

		public String getIsIncludeAdultCategory() {
			return isIncludeAdultCategory;
		}

		public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
			this.isIncludeAdultCategory = isIncludeAdultCategory;
		}

		public String getIsLock() {
			return isLock;
		}

		public void setIsLock(String isLock) {
			this.isLock = isLock;
		}

		public String getIsRestricted() {
			return isRestricted;
		}

		public void setIsRestricted(String isRestricted) {
			this.isRestricted = isRestricted;
		}

		public String getIsTv() {
			return isTv;
		}

		public void setIsTv(String isTv) {
			this.isTv = isTv;
		}

		public String getIsWebPlatform() {
			return isWebPlatform;
		}

		public void setIsWebPlatform(String isWebPlatform) {
			this.isWebPlatform = isWebPlatform;
		}

		public String getIsTvPlatform() {
			return isTvPlatform;
		}

		public void setIsTvPlatform(String isTvPlatform) {
			this.isTvPlatform = isTvPlatform;
		}

		public String getIsWeb() {
			return isWeb;
		}

		public void setIsWeb(String isWeb) {
			this.isWeb = isWeb;
		}

		public String getLandscapeImage() {
			return landscapeImage;
		}

		public void setLandscapeImage(String landscapeImage) {
			this.landscapeImage = landscapeImage;
		}

		public String getLanguages() {
			return languages;
		}

		public void setLanguages(String languages) {
			this.languages = languages;
		}

		public String getLibId() {
			return libId;
		}

		public void setLibId(String libId) {
			this.libId = libId;
		}

		public String getLogoImg1Path() {
			return logoImg1Path;
		}

		public void setLogoImg1Path(String logoImg1Path) {
			this.logoImg1Path = logoImg1Path;
		}

		public String getLogoImg2Path() {
			return logoImg2Path;
		}

		public void setLogoImg2Path(String logoImg2Path) {
			this.logoImg2Path = logoImg2Path;
		}

		/**
		 * May return null. Writing `int n = getNumOfEpisode();` throws when the key was missing,
		 * so read it into an Integer first.
		 */
		public Integer getNumOfEpisode() {
			return numOfEpisode;
		}

		public void setNumOfEpisode(Integer numOfEpisode) {
			this.numOfEpisode = numOfEpisode;
		}

		public String getPortraitImage() {
			return portraitImage;
		}

		public void setPortraitImage(String portraitImage) {
			this.portraitImage = portraitImage;
		}

		public String getSdImg1Path() {
			return sdImg1Path;
		}

		public void setSdImg1Path(String sdImg1Path) {
			this.sdImg1Path = sdImg1Path;
		}

		public String getSdImg2Path() {
			return sdImg2Path;
		}

		public void setSdImg2Path(String sdImg2Path) {
			this.sdImg2Path = sdImg2Path;
		}

		public String getSdImg3Path() {
			return sdImg3Path;
		}

		public void setSdImg3Path(String sdImg3Path) {
			this.sdImg3Path = sdImg3Path;
		}

		public String getSdImg4Path() {
			return sdImg4Path;
		}

		public void setSdImg4Path(String sdImg4Path) {
			this.sdImg4Path = sdImg4Path;
		}

		public String getSeriesEncodingHD() {
			return seriesEncodingHD;
		}

		public void setSeriesEncodingHD(String seriesEncodingHD) {
			this.seriesEncodingHD = seriesEncodingHD;
		}

		public String getSeriesEncodingSD() {
			return seriesEncodingSD;
		}

		public void setSeriesEncodingSD(String seriesEncodingSD) {
			this.seriesEncodingSD = seriesEncodingSD;
		}

		public String getSeriesEncodingSuperHD() {
			return seriesEncodingSuperHD;
		}

		public void setSeriesEncodingSuperHD(String seriesEncodingSuperHD) {
			this.seriesEncodingSuperHD = seriesEncodingSuperHD;
		}

		public String getSeriesEncodingUHD() {
			return seriesEncodingUHD;
		}

		public void setSeriesEncodingUHD(String seriesEncodingUHD) {
			this.seriesEncodingUHD = seriesEncodingUHD;
		}

		public String getSeriesId() {
			return seriesId;
		}

		public void setSeriesId(String seriesId) {
			this.seriesId = seriesId;
		}

		public String getSeriesTitle() {
			return seriesTitle;
		}

		public void setSeriesTitle(String seriesTitle) {
			this.seriesTitle = seriesTitle;
		}

		public String getSubscriptionCheck() {
			return subscriptionCheck;
		}

		public void setSubscriptionCheck(String subscriptionCheck) {
			this.subscriptionCheck = subscriptionCheck;
		}

		public List<String> getSubtitleLanguageShort() {
			return subtitleLanguageShort;
		}

		public void setSubtitleLanguageShort(List<String> subtitleLanguageShort) {
			this.subtitleLanguageShort = subtitleLanguageShort;
		}

		public String getSupport51Audio() {
			return support51Audio;
		}

		public void setSupport51Audio(String support51Audio) {
			this.support51Audio = support51Audio;
		}

		public String getSynopsis() {
			return synopsis;
		}

		public void setSynopsis(String synopsis) {
			this.synopsis = synopsis;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getWithImageTitle() {
			return withImageTitle;
		}

		public void setWithImageTitle(String withImageTitle) {
			this.withImageTitle = withImageTitle;
		}

		public String getLibraryName() {
			return libraryName;
		}

		public void setLibraryName(String libraryName) {
			this.libraryName = libraryName;
		}

		public String getDownloadable() {
			return downloadable;
		}

		public void setDownloadable(String downloadable) {
			this.downloadable = downloadable;
		}

		public String getDisplayWhenAssetReady() {
			return displayWhenAssetReady;
		}

		public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
			this.displayWhenAssetReady = displayWhenAssetReady;
		}

		public String getProductWEBOnAirPlayReady() {
			return productWEBOnAirPlayReady;
		}

		public void setProductWEBOnAirPlayReady(String productWEBOnAirPlayReady) {
			this.productWEBOnAirPlayReady = productWEBOnAirPlayReady;
		}

		public String getProductHLSOnAirHLS() {
			return productHLSOnAirHLS;
		}

		public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
			this.productHLSOnAirHLS = productHLSOnAirHLS;
		}

		public String getLastUpdateTime() {
			return lastUpdateTime;
		}

		public void setLastUpdateTime(String lastUpdateTime) {
			this.lastUpdateTime = lastUpdateTime;
		}

		/**
		 * Returns the episode list reference itself, or null, so changes made through the result
		 * affect this entry.
		 */
		public List<EpisodeDTO> getEpisode() {
			return episode;
		}

		public void setEpisode(List<EpisodeDTO> episode) {
			this.episode = episode;
		}

		/**
		 * Returns the Boolean as it is, null included. A test like `if (getSubscribed())` throws
		 * on null, while Boolean.TRUE.equals(getSubscribed()) treats null as false.
		 */
		public Boolean getSubscribed() {
			return isSubscribed;
		}

		public void setSubscribed(Boolean subscribed) {
			isSubscribed = subscribed;
		}

		public String getLibraryDisplayName() {
			return libraryDisplayName;
		}

		public void setLibraryDisplayName(String libraryDisplayName) {
			this.libraryDisplayName = libraryDisplayName;
		}

		/**
		 * Raw text of the flag, returned without conversion. The boolean view is isInMoovCat just
		 * below.
		 */
		public String getIsInMoovCat() {
			return isInMoovCat;
		}
		/**
		 * Turns the text flag into a boolean. Only the exact string "Y" gives true. For example,
		 * "Y" gives true, while "y", "N", "" and null all give false.
		 */
		public boolean isInMoovCat() {
			// TextUtils.isEmpty is true for both null and a zero-length string. The guard
			// therefore keeps equals from being called on null and sends both cases to the false
			// branch.
			if(!TextUtils.isEmpty(isInMoovCat)) {
				// The comparison is exact and case-sensitive, with no trimming. A value of " Y" or
				// "yes" therefore counts as false.
				if (isInMoovCat.equals("Y")) {
					return true;
				} else {
					return false;
				}
			}else{
				return false;
			}
		}

		public void setIsInMoovCat(String isInMoovCat) {
			this.isInMoovCat = isInMoovCat;
		}

		public String getLandscapeImage2() {
			return landscapeImage2;
		}

		public void setLandscapeImage2(String landscapeImage2) {
			this.landscapeImage2 = landscapeImage2;
		}

		public String getIsIIS() {
			return isIIS;
		}

		public void setIsIIS(String isIIS) {
			this.isIIS = isIIS;
		}

		public String getIsVOS() {
			return isVOS;
		}

		public void setIsVOS(String isVOS) {
			this.isVOS = isVOS;
		}

		public String getProductMBTSOnAirMBTS() {
			return productMBTSOnAirMBTS;
		}

		public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
			this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
		}

		public List<String> getScheduleStartEndDate() {
			return scheduleStartEndDate;
		}

		public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
			this.scheduleStartEndDate = scheduleStartEndDate;
		}

		/**
		 * The getter does not return the stored field directly. It returns whatever
		 * StringUtils.getWebClassification produces for it on every call, so a value written
		 * through the setter is passed through that helper before a caller sees it.
		 */
		public String getWebClassification() {
			return StringUtils.getWebClassification(webClassification);
		}

		/**
		 * Stores the raw value, which goes through the helper only when the getter reads it.
		 */
		public void setWebClassification(String webClassification) {
			this.webClassification = webClassification;
		}
	}

	/**
	 * Has no fields, so none of the keys inside a relatedProduct object are kept. All that
	 * survives parsing is whether an instance exists, null or not. EpisodeDTO uses this type, but
	 * TrailersDTO has its own nested class with the same name.
	 */
	public static class RelatedProductDTO {
	}

	/**
	 * One episode inside a series entry's episode list. Besides the JSON-bound keys it carries
	 * several fields without annotations, such as progress, startTime, dayCount, lasetupdatetime
	 * and isShowLeftTag, which other code can set through public setters. Its getSynopsis differs
	 * from the trailer version because it trims the text and never returns null.
	 */
	public static class EpisodeDTO {
		@JSONField(name = "actors")
		private String actors;
		@JSONField(name = "audioLanguageShort")
		private List<String> audioLanguageShort;
		@JSONField(name = "brandName")
		private String brandName;
		@JSONField(name = "categoryIdPath")
		private String categoryIdPath;
		@JSONField(name = "cid")
		private String cid;
		@JSONField(name = "classification")
		private String classification;
		/**
		 * Both classificationDisplayOrder and displayOrder are boxed Integers, so either can be
		 * null. A comparator that unboxes them without a null check throws on any episode where
		 * the key is missing.
		 */
		@JSONField(name = "classificationDisplayOrder")
		private Integer classificationDisplayOrder;
		@JSONField(name = "classificationImage")
		private String classificationImage;
		@JSONField(name = "cpId")
		private String cpId;
		@JSONField(name = "director")
		private String director;
		@JSONField(name = "displayOrder")
		private Integer displayOrder;
		@JSONField(name = "displayWhenAssetReady")
		private String displayWhenAssetReady;
		@JSONField(name = "downloadable")
		private String downloadable;
		/**
		 * Boxed Integer that is null when absent. No unit is fixed by this class.
		 */
		@JSONField(name = "duration")
		private Integer duration;
		@JSONField(name = "episodeId")
		private String episodeId;
		@JSONField(name = "episodeName")
		private String episodeName;
		/**
		 * In this class the episode number is a String, while SeriesDetailListDTO stores
		 * episodeNum as an int. Code that compares the two must convert one of them first.
		 */
		@JSONField(name = "episodeNum")
		private String episodeNum;
		@JSONField(name = "episodeTitle")
		private String episodeTitle;
		/**
		 * eventDate as text and eventDateLong as a number come from separate keys. Neither setter
		 * updates the other, so the two can disagree or one can be missing.
		 */
		@JSONField(name = "eventDate")
		private String eventDate;
		@JSONField(name = "eventDateLong")
		private Long eventDateLong;
		@JSONField(name = "freeToWatch")
		private String freeToWatch;
		@JSONField(name = "genre")
		private String genre;
		@JSONField(name = "hasChapter")
		private String hasChapter;
		@JSONField(name = "hasMoreNonAdult")
		private String hasMoreNonAdult;
		@JSONField(name = "hasMoreOptions")
		private String hasMoreOptions;
		@JSONField(name = "hdImg1Path")
		private String hdImg1Path;
		@JSONField(name = "hdImg2Path")
		private String hdImg2Path;
		/**
		 * Maps the key hdcp2_2 onto a Java-friendly field name. The annotation has to stay if the
		 * field is renamed.
		 */
		@JSONField(name = "hdcp2_2")
		private String hdcp22;
		@JSONField(name = "img1Path")
		private String img1Path;
		@JSONField(name = "img2Path")
		private String img2Path;
		@JSONField(name = "is3dContent")
		private String is3dContent;
		@JSONField(name = "isAdultContent")
		private String isAdultContent;
		@JSONField(name = "isIIS")
		private String isIIS;
		@JSONField(name = "isInKidsGenre")
		private String isInKidsGenre;
		@JSONField(name = "isInMoovCat")
		private String isInMoovCat;
		@JSONField(name = "isInNewsLibrary")
		private String isInNewsLibrary;
		@JSONField(name = "isInSportsCat")
		private String isInSportsCat;
		@JSONField(name = "isInSportsGenre")
		private String isInSportsGenre;
		@JSONField(name = "isIncludeAdultCategory")
		private String isIncludeAdultCategory;
		/**
		 * Last-episode marker kept as raw text. Nothing here converts it to a boolean.
		 */
		@JSONField(name = "isLastEpisode")
		private String isLastEpisode;
		@JSONField(name = "isLock")
		private String isLock;
		@JSONField(name = "isNPVR")
		private String isNPVR;
		@JSONField(name = "isPayPerView")
		private String isPayPerView;
		@JSONField(name = "isRestricted")
		private String isRestricted;
		@JSONField(name = "isTvPlatform")
		private String isTvPlatform;
		@JSONField(name = "isVOS")
		private String isVOS;
		@JSONField(name = "isWebPlatform")
		private String isWebPlatform;
		@JSONField(name = "landscapeImage")
		private String landscapeImage;
		@JSONField(name = "landscapeImage2")
		private String landscapeImage2;
		@JSONField(name = "language")
		private String language;
		@JSONField(name = "languages")
		private String languages;
		private long lasetupdatetime;
		@JSONField(name = "libId")
		private String libId;
		@JSONField(name = "libraryDisplayName")
		private String libraryDisplayName;
		@JSONField(name = "libraryName")
		private String libraryName;
		@JSONField(name = "logoImg1Path")
		private String logoImg1Path;
		@JSONField(name = "logoImg2Path")
		private String logoImg2Path;
		@JSONField(name = "noAppCheckout")
		private String noAppCheckout;
		@JSONField(name = "offAirDate")
		private String offAirDate;
		@JSONField(name = "onAirDate")
		private String onAirDate;
		@JSONField(name = "parentSeriesId")
		private String parentSeriesId;
		@JSONField(name = "paymentType")
		private String paymentType;
		@JSONField(name = "portraitImage")
		private String portraitImage;
		@JSONField(name = "posterTag")
		private String posterTag;
		@JSONField(name = "productEncodingHD")
		private String productEncodingHD;
		@JSONField(name = "productEncodingSD")
		private String productEncodingSD;
		@JSONField(name = "productEncodingSuperHD")
		private String productEncodingSuperHD;
		@JSONField(name = "productEncodingUHD")
		private String productEncodingUHD;
		@JSONField(name = "productHLSOnAirHLS")
		private String productHLSOnAirHLS;
		@JSONField(name = "productHasAdv")
		private String productHasAdv;
		@JSONField(name = "productMBTSOnAirMBTS")
		private String productMBTSOnAirMBTS;
		@JSONField(name = "productOnAirMPEG4HD")
		private String productOnAirMPEG4HD;
		@JSONField(name = "productOnAirMPEG4HD18")
		private String productOnAirMPEG4HD18;
		@JSONField(name = "productOnAirMPEG4SD")
		private String productOnAirMPEG4SD;
		@JSONField(name = "productOnAirUHD")
		private String productOnAirUHD;
		@JSONField(name = "productSubtitle")
		private String productSubtitle;
		@JSONField(name = "productType")
		private String productType;
		@JSONField(name = "productWEBOnAirPlayReady")
		private String productWEBOnAirPlayReady;
		/**
		 * Primitive int with no annotation that starts at 0. A public setter lets other code write
		 * it after parsing.
		 */
		private int progress;
		/**
		 * Refers to the outer RelatedProductDTO, which has no fields, so only whether it is null
		 * or not carries any information.
		 */
		@JSONField(name = "relatedProduct")
		private RelatedProductDTO relatedProduct;
		@JSONField(name = "scheduleId")
		private String scheduleId;
		@JSONField(name = "scheduleStartEndDate")
		private List<String> scheduleStartEndDate;
		@JSONField(name = "seriesTitle")
		private String seriesTitle;
		@JSONField(name = "shortSynopsis")
		private String shortSynopsis;
		@JSONField(name = "sid")
		private String sid;
		private String startTime;
		/** Days the episode's offer runs from startTime; 0 when the response has no "dayCount". */
		private int dayCount;
		@JSONField(name = "subGenre")
		private String subGenre;
		@JSONField(name = "subtitleLanguageShort")
		private List<String> subtitleLanguageShort;
		@JSONField(name = "support_5_1_audio")
		private String support51Audio;
		@JSONField(name = "synopsis")
		private String synopsis;
		@JSONField(name = "trailers")
		private List<TrailersDTO> trailers;
		@JSONField(name = "tvAssetStatus")
		private String tvAssetStatus;
		@JSONField(name = "version")
		private String version;
		/**
		 * Boxed Integer that is null when absent. No unit or range is checked here.
		 */
		@JSONField(name = "viewingPeriod")
		private Integer viewingPeriod;
		/**
		 * Boxed Integer that is null when absent, so callers must null-check it before unboxing.
		 */
		@JSONField(name = "vodJumpStart")
		private Integer vodJumpStart;
		@JSONField(name = "webCheckout")
		private String webCheckout;
		@JSONField(name = "webClassification")
		private String webClassification;
		@JSONField(name = "webClassificationIsRestricted")
		private String webClassificationIsRestricted;
		@JSONField(name = "withImageTitle")
		private String withImageTitle;
		/**
		 * Not bound to any JSON key and starts as false. Its accessors are isShowLeftTag and
		 * setShowLeftTag, so by bean naming the property is showLeftTag rather than isShowLeftTag.
		 */
		private boolean isShowLeftTag = false;
		/**
		 * The four skip markers default to -1 through these initializers. fastjson sets a field
		 * only when its key is present, so -1 survives for a missing key, which keeps "not
		 * supplied" apart from a real 0.
		 */
		@JSONField(name = "skipIntroStartTime")
		private int skipIntroStartTime = -1;
		@JSONField(name = "skipIntroEndTime")
		private int skipIntroEndTime = -1;
		@JSONField(name = "skipCreditStartTime")
		private int skipCreditStartTime = -1;
		@JSONField(name = "skipCreditEndTime")
		private int skipCreditEndTime = -1;

		public String getIsLastEpisode() {
			return isLastEpisode;
		}

		public void setIsLastEpisode(String isLastEpisode) {
			this.isLastEpisode = isLastEpisode;
		}

		public String getActors() {
			return actors;
		}

		public void setActors(String actors) {
			this.actors = actors;
		}

		public String getDirector() {
			return director;
		}

		public void setDirector(String director) {
			this.director = director;
		}

		public String getIsInKidsGenre() {
			return isInKidsGenre;
		}

		public void setIsInKidsGenre(String isInKidsGenre) {
			this.isInKidsGenre = isInKidsGenre;
		}

		/**
		 * Returns the flag set through setShowLeftTag, or false if it was never set.
		 */
		public boolean isShowLeftTag() {
			return isShowLeftTag;
		}

		public void setShowLeftTag(boolean isShowLeftTag) {
			this.isShowLeftTag = isShowLeftTag;
		}

		/**
		 * Returns -1 when the server sent no value, so callers should check for a value of at
		 * least 0 before seeking. The same holds for the other three skip getters.
		 */
		public int getSkipIntroStartTime() {
			return skipIntroStartTime;
		}

		public void setSkipIntroStartTime(int skipIntroStartTime) {
			this.skipIntroStartTime = skipIntroStartTime;
		}

		public int getSkipIntroEndTime() {
			return skipIntroEndTime;
		}

		public void setSkipIntroEndTime(int skipIntroEndTime) {
			this.skipIntroEndTime = skipIntroEndTime;
		}

		public int getSkipCreditStartTime() {
			return skipCreditStartTime;
		}

		public void setSkipCreditStartTime(int skipCreditStartTime) {
			this.skipCreditStartTime = skipCreditStartTime;
		}

		public int getSkipCreditEndTime() {
			return skipCreditEndTime;
		}

		public void setSkipCreditEndTime(int skipCreditEndTime) {
			this.skipCreditEndTime = skipCreditEndTime;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public int getDayCount() {
			return dayCount;
		}

		public void setDayCount(int dayCount) {
			this.dayCount = dayCount;
		}

		/**
		 * Returns 0 unless something has set this value, because the field is a primitive long
		 * with no annotation.
		 */
		public long getLasetupdatetime() {
			return lasetupdatetime;
		}

		public void setLasetupdatetime(long lasetupdatetime) {
			this.lasetupdatetime = lasetupdatetime;
		}

		public String getSeriesTitle() {
			return seriesTitle;
		}

		public void setSeriesTitle(String seriesTitle) {
			this.seriesTitle = seriesTitle;
		}

		/**
		 * Returns the episode number as text. Its setter is declared a few members below, after
		 * the version accessors, and its position has no effect.
		 */
		public String getEpisodeNum() {
			return episodeNum;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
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

		public List<String> getAudioLanguageShort() {
			return audioLanguageShort;
		}

		public void setAudioLanguageShort(List<String> audioLanguageShort) {
			this.audioLanguageShort = audioLanguageShort;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public String getCategoryIdPath() {
			return categoryIdPath;
		}

		public void setCategoryIdPath(String categoryIdPath) {
			this.categoryIdPath = categoryIdPath;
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

		public Integer getClassificationDisplayOrder() {
			return classificationDisplayOrder;
		}

		public void setClassificationDisplayOrder(Integer classificationDisplayOrder) {
			this.classificationDisplayOrder = classificationDisplayOrder;
		}

		public String getClassificationImage() {
			return classificationImage;
		}

		public void setClassificationImage(String classificationImage) {
			this.classificationImage = classificationImage;
		}

		public String getCpId() {
			return cpId;
		}

		public void setCpId(String cpId) {
			this.cpId = cpId;
		}

		public Integer getDisplayOrder() {
			return displayOrder;
		}

		public void setDisplayOrder(Integer displayOrder) {
			this.displayOrder = displayOrder;
		}

		public String getDisplayWhenAssetReady() {
			return displayWhenAssetReady;
		}

		public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
			this.displayWhenAssetReady = displayWhenAssetReady;
		}

		public String getOnAirDate() {
			return onAirDate;
		}

		public void setOnAirDate(String onAirDate) {
			this.onAirDate = onAirDate;
		}

		public String getDownloadable() {
			return downloadable;
		}

		public void setDownloadable(String downloadable) {
			this.downloadable = downloadable;
		}

		public Integer getDuration() {
			return duration;
		}

		public void setDuration(Integer duration) {
			this.duration = duration;
		}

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

		public String getEpisodeName() {
			return episodeName;
		}

		public void setEpisodeName(String episodeName) {
			this.episodeName = episodeName;
		}

		public String getFreeToWatch() {
			return freeToWatch;
		}

		public void setFreeToWatch(String freeToWatch) {
			this.freeToWatch = freeToWatch;
		}

		public String getHasChapter() {
			return hasChapter;
		}

		public void setHasChapter(String hasChapter) {
			this.hasChapter = hasChapter;
		}

		public String getHasMoreNonAdult() {
			return hasMoreNonAdult;
		}

		public void setHasMoreNonAdult(String hasMoreNonAdult) {
			this.hasMoreNonAdult = hasMoreNonAdult;
		}

		public String getHasMoreOptions() {
			return hasMoreOptions;
		}

		public void setHasMoreOptions(String hasMoreOptions) {
			this.hasMoreOptions = hasMoreOptions;
		}

		public String getHdImg1Path() {
			return hdImg1Path;
		}

		public void setHdImg1Path(String hdImg1Path) {
			this.hdImg1Path = hdImg1Path;
		}

		public String getHdImg2Path() {
			return hdImg2Path;
		}

		public void setHdImg2Path(String hdImg2Path) {
			this.hdImg2Path = hdImg2Path;
		}

		public String getHdcp22() {
			return hdcp22;
		}

		public void setHdcp22(String hdcp22) {
			this.hdcp22 = hdcp22;
		}

		public String getImg1Path() {
			return img1Path;
		}

		public void setImg1Path(String img1Path) {
			this.img1Path = img1Path;
		}

		public String getImg2Path() {
			return img2Path;
		}

		public void setImg2Path(String img2Path) {
			this.img2Path = img2Path;
		}

		public String getIs3dContent() {
			return is3dContent;
		}

		public void setIs3dContent(String is3dContent) {
			this.is3dContent = is3dContent;
		}

		public String getIsAdultContent() {
			return isAdultContent;
		}

		public void setIsAdultContent(String isAdultContent) {
			this.isAdultContent = isAdultContent;
		}

		public String getIsInSportsCat() {
			return isInSportsCat;
		}

		public void setIsInSportsCat(String isInSportsCat) {
			this.isInSportsCat = isInSportsCat;
		}

		public String getIsIncludeAdultCategory() {
			return isIncludeAdultCategory;
		}

		public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
			this.isIncludeAdultCategory = isIncludeAdultCategory;
		}

		public String getIsLock() {
			return isLock;
		}

		public void setIsLock(String isLock) {
			this.isLock = isLock;
		}

		public String getIsNPVR() {
			return isNPVR;
		}

		public void setIsNPVR(String isNPVR) {
			this.isNPVR = isNPVR;
		}

		public String getIsPayPerView() {
			return isPayPerView;
		}

		public void setIsPayPerView(String isPayPerView) {
			this.isPayPerView = isPayPerView;
		}

		public String getIsRestricted() {
			return isRestricted;
		}

		public void setIsRestricted(String isRestricted) {
			this.isRestricted = isRestricted;
		}

		public String getIsTvPlatform() {
			return isTvPlatform;
		}

		public void setIsTvPlatform(String isTvPlatform) {
			this.isTvPlatform = isTvPlatform;
		}

		public String getIsWebPlatform() {
			return isWebPlatform;
		}

		public void setIsWebPlatform(String isWebPlatform) {
			this.isWebPlatform = isWebPlatform;
		}

		public String getLandscapeImage() {
			return landscapeImage;
		}

		public void setLandscapeImage(String landscapeImage) {
			this.landscapeImage = landscapeImage;
		}

		public String getLandscapeImage2() {
			return landscapeImage2;
		}

		public void setLandscapeImage2(String landscapeImage2) {
			this.landscapeImage2 = landscapeImage2;
		}

		public String getLanguage() {
			return language;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public String getLanguages() {
			return languages;
		}

		public void setLanguages(String languages) {
			this.languages = languages;
		}

		public String getLibId() {
			return libId;
		}

		public void setLibId(String libId) {
			this.libId = libId;
		}

		public String getLibraryName() {
			return libraryName;
		}

		public void setLibraryName(String libraryName) {
			this.libraryName = libraryName;
		}

		public String getLogoImg1Path() {
			return logoImg1Path;
		}

		public void setLogoImg1Path(String logoImg1Path) {
			this.logoImg1Path = logoImg1Path;
		}

		public String getLogoImg2Path() {
			return logoImg2Path;
		}

		public void setLogoImg2Path(String logoImg2Path) {
			this.logoImg2Path = logoImg2Path;
		}

		public String getNoAppCheckout() {
			return noAppCheckout;
		}

		public void setNoAppCheckout(String noAppCheckout) {
			this.noAppCheckout = noAppCheckout;
		}

		public String getOffAirDate() {
			return offAirDate;
		}

		public void setOffAirDate(String offAirDate) {
			this.offAirDate = offAirDate;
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

		public String getProductEncodingHD() {
			return productEncodingHD;
		}

		public void setProductEncodingHD(String productEncodingHD) {
			this.productEncodingHD = productEncodingHD;
		}

		public String getProductEncodingSD() {
			return productEncodingSD;
		}

		public void setProductEncodingSD(String productEncodingSD) {
			this.productEncodingSD = productEncodingSD;
		}

		public String getProductEncodingSuperHD() {
			return productEncodingSuperHD;
		}

		public void setProductEncodingSuperHD(String productEncodingSuperHD) {
			this.productEncodingSuperHD = productEncodingSuperHD;
		}

		public String getProductEncodingUHD() {
			return productEncodingUHD;
		}

		public void setProductEncodingUHD(String productEncodingUHD) {
			this.productEncodingUHD = productEncodingUHD;
		}

		public String getProductHLSOnAirHLS() {
			return productHLSOnAirHLS;
		}

		public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
			this.productHLSOnAirHLS = productHLSOnAirHLS;
		}

		public String getProductOnAirMPEG4HD() {
			return productOnAirMPEG4HD;
		}

		public void setProductOnAirMPEG4HD(String productOnAirMPEG4HD) {
			this.productOnAirMPEG4HD = productOnAirMPEG4HD;
		}

		public String getProductOnAirMPEG4HD18() {
			return productOnAirMPEG4HD18;
		}

		public void setProductOnAirMPEG4HD18(String productOnAirMPEG4HD18) {
			this.productOnAirMPEG4HD18 = productOnAirMPEG4HD18;
		}

		public String getProductOnAirMPEG4SD() {
			return productOnAirMPEG4SD;
		}

		public void setProductOnAirMPEG4SD(String productOnAirMPEG4SD) {
			this.productOnAirMPEG4SD = productOnAirMPEG4SD;
		}

		public String getProductOnAirUHD() {
			return productOnAirUHD;
		}

		public void setProductOnAirUHD(String productOnAirUHD) {
			this.productOnAirUHD = productOnAirUHD;
		}

		public String getProductSubtitle() {
			return productSubtitle;
		}

		public void setProductSubtitle(String productSubtitle) {
			this.productSubtitle = productSubtitle;
		}

		public String getProductType() {
			return productType;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public String getProductWEBOnAirPlayReady() {
			return productWEBOnAirPlayReady;
		}

		public void setProductWEBOnAirPlayReady(String productWEBOnAirPlayReady) {
			this.productWEBOnAirPlayReady = productWEBOnAirPlayReady;
		}

		public RelatedProductDTO getRelatedProduct() {
			return relatedProduct;
		}

		public void setRelatedProduct(RelatedProductDTO relatedProduct) {
			this.relatedProduct = relatedProduct;
		}

		public String getScheduleId() {
			return scheduleId;
		}

		public void setScheduleId(String scheduleId) {
			this.scheduleId = scheduleId;
		}

		public List<String> getScheduleStartEndDate() {
			return scheduleStartEndDate;
		}

		public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
			this.scheduleStartEndDate = scheduleStartEndDate;
		}

		public String getShortSynopsis() {
			return shortSynopsis;
		}

		public void setShortSynopsis(String shortSynopsis) {
			this.shortSynopsis = shortSynopsis;
		}

		public String getSid() {
			return sid;
		}

		public void setSid(String sid) {
			this.sid = sid;
		}

		public List<String> getSubtitleLanguageShort() {
			return subtitleLanguageShort;
		}

		public void setSubtitleLanguageShort(List<String> subtitleLanguageShort) {
			this.subtitleLanguageShort = subtitleLanguageShort;
		}

		public String getSupport51Audio() {
			return support51Audio;
		}

		public void setSupport51Audio(String support51Audio) {
			this.support51Audio = support51Audio;
		}

		/**
		 * Returns the synopsis without leading or trailing whitespace and never returns null. For
		 * example, "  A pilot. \n" comes back as "A pilot.", and a missing synopsis comes back as
		 * "".
		 */
		public String getSynopsis() {
			// Reads the field once into a local, so the null check and the trim act on the same
			// reference.
			String synopsis = this.synopsis;
			if (synopsis != null) {
				return synopsis.trim();
			}
			// Returns an empty string instead of null, so callers can call length or isEmpty on
			// the result without a null check.
			return "";
		}

		public void setSynopsis(String synopsis) {
			this.synopsis = synopsis;
		}

		public List<TrailersDTO> getTrailers() {
			return trailers;
		}

		public void setTrailers(List<TrailersDTO> trailers) {
			this.trailers = trailers;
		}

		public String getTvAssetStatus() {
			return tvAssetStatus;
		}

		public void setTvAssetStatus(String tvAssetStatus) {
			this.tvAssetStatus = tvAssetStatus;
		}

		public Integer getViewingPeriod() {
			return viewingPeriod;
		}

		public void setViewingPeriod(Integer viewingPeriod) {
			this.viewingPeriod = viewingPeriod;
		}

		public String getWebCheckout() {
			return webCheckout;
		}

		public void setWebCheckout(String webCheckout) {
			this.webCheckout = webCheckout;
		}

		/**
		 * Like the series version, it returns the StringUtils.getWebClassification result for the
		 * stored value instead of the raw field.
		 */
		public String getWebClassification() {
			return StringUtils.getWebClassification(webClassification);
		}

		public void setWebClassification(String webClassification) {
			this.webClassification = webClassification;
		}

		public String getWebClassificationIsRestricted() {
			return webClassificationIsRestricted;
		}

		public void setWebClassificationIsRestricted(String webClassificationIsRestricted) {
			this.webClassificationIsRestricted = webClassificationIsRestricted;
		}

		public String getWithImageTitle() {
			return withImageTitle;
		}

		public void setWithImageTitle(String withImageTitle) {
			this.withImageTitle = withImageTitle;
		}

		public String getEventDate() {
			return eventDate;
		}

		public void setEventDate(String eventDate) {
			this.eventDate = eventDate;
		}

		/**
		 * May return null when the key is absent, so unbox it only after checking.
		 */
		public Long getEventDateLong() {
			return eventDateLong;
		}

		public void setEventDateLong(Long eventDateLong) {
			this.eventDateLong = eventDateLong;
		}

		public String getIsIIS() {
			return isIIS;
		}

		public void setIsIIS(String isIIS) {
			this.isIIS = isIIS;
		}

		public String getIsInMoovCat() {
			return isInMoovCat;
		}

		public void setIsInMoovCat(String isInMoovCat) {
			this.isInMoovCat = isInMoovCat;
		}

		public String getIsInSportsGenre() {
			return isInSportsGenre;
		}

		public void setIsInSportsGenre(String isInSportsGenre) {
			this.isInSportsGenre = isInSportsGenre;
		}

		public String getIsVOS() {
			return isVOS;
		}

		public void setIsVOS(String isVOS) {
			this.isVOS = isVOS;
		}

		public String getLibraryDisplayName() {
			return libraryDisplayName;
		}

		public void setLibraryDisplayName(String libraryDisplayName) {
			this.libraryDisplayName = libraryDisplayName;
		}

		public String getParentSeriesId() {
			return parentSeriesId;
		}

		public void setParentSeriesId(String parentSeriesId) {
			this.parentSeriesId = parentSeriesId;
		}

		public String getProductHasAdv() {
			return productHasAdv;
		}

		public void setProductHasAdv(String productHasAdv) {
			this.productHasAdv = productHasAdv;
		}

		public String getProductMBTSOnAirMBTS() {
			return productMBTSOnAirMBTS;
		}

		public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
			this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
		}

		public Integer getVodJumpStart() {
			return vodJumpStart;
		}

		public void setVodJumpStart(Integer vodJumpStart) {
			this.vodJumpStart = vodJumpStart;
		}

		/**
		 * Returns the value last set through setProgress, or 0.
		 */
		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

		public String getGenre() {
			return genre;
		}

		public void setGenre(String genre) {
			this.genre = genre;
		}

		public String getSubGenre() {
			return subGenre;
		}

		public void setSubGenre(String subGenre) {
			this.subGenre = subGenre;
		}

		public String getIsInNewsLibrary() {
			return isInNewsLibrary;
		}

		public void setIsInNewsLibrary(String isInNewsLibrary) {
			this.isInNewsLibrary = isInNewsLibrary;
		}
	}

	/**
	 * One trailer. It shares many JSON keys with EpisodeDTO but is a separate class, so a field
	 * added to one is not added to the other. It has no skip markers, no progress field, and a
	 * getSynopsis that returns the raw text.
	 */
	public static class TrailersDTO {
		@JSONField(name = "actors")
		private String actors;
		@JSONField(name = "audioLanguageShort")
		private List<String> audioLanguageShort;
		@JSONField(name = "brandName")
		private String brandName;
		@JSONField(name = "categoryIdPath")
		private String categoryIdPath;
		@JSONField(name = "cid")
		private String cid;
		@JSONField(name = "classification")
		private String classification;
		@JSONField(name = "classificationDisplayOrder")
		private Integer classificationDisplayOrder;
		@JSONField(name = "classificationImage")
		private String classificationImage;
		@JSONField(name = "cpId")
		private String cpId;
		@JSONField(name = "director")
		private String director;
		/**
		 * Appears here and on the series entry but not on EpisodeDTO, so code that handles both
		 * episodes and trailers cannot read a disclaimer from an episode.
		 */
		@JSONField(name = "disclaimer")
		private String disclaimer;
		@JSONField(name = "displayOrder")
		private Integer displayOrder;
		@JSONField(name = "displayWhenAssetReady")
		private String displayWhenAssetReady;
		@JSONField(name = "downloadable")
		private String downloadable;
		@JSONField(name = "duration")
		private Integer duration;
		@JSONField(name = "episodeId")
		private String episodeId;
		@JSONField(name = "episodeName")
		private String episodeName;
		@JSONField(name = "episodeTitle")
		private String episodeTitle;
		@JSONField(name = "freeToWatch")
		private String freeToWatch;
		@JSONField(name = "hasChapter")
		private String hasChapter;
		@JSONField(name = "hasMoreNonAdult")
		private String hasMoreNonAdult;
		@JSONField(name = "hasMoreOptions")
		private String hasMoreOptions;
		@JSONField(name = "hdImg1Path")
		private String hdImg1Path;
		@JSONField(name = "hdImg2Path")
		private String hdImg2Path;
		@JSONField(name = "hdcp2_2")
		private String hdcp22;
		@JSONField(name = "img1Path")
		private String img1Path;
		@JSONField(name = "img2Path")
		private String img2Path;
		@JSONField(name = "is3dContent")
		private String is3dContent;
		@JSONField(name = "isAdultContent")
		private String isAdultContent;
		@JSONField(name = "isInSportsCat")
		private String isInSportsCat;
		@JSONField(name = "isIncludeAdultCategory")
		private String isIncludeAdultCategory;
		@JSONField(name = "isLock")
		private String isLock;
		@JSONField(name = "isNPVR")
		private String isNPVR;
		@JSONField(name = "isPayPerView")
		private String isPayPerView;
		@JSONField(name = "isRestricted")
		private String isRestricted;
		@JSONField(name = "isTvPlatform")
		private String isTvPlatform;
		@JSONField(name = "isWebPlatform")
		private String isWebPlatform;
		@JSONField(name = "landscapeImage")
		private String landscapeImage;
		@JSONField(name = "landscapeImage2")
		private String landscapeImage2;
		@JSONField(name = "language")
		private String language;
		@JSONField(name = "languages")
		private String languages;
		@JSONField(name = "libId")
		private String libId;
		@JSONField(name = "libraryDisplayName")
		private String libraryDisplayName;
		@JSONField(name = "libraryName")
		private String libraryName;
		@JSONField(name = "logoImg1Path")
		private String logoImg1Path;
		@JSONField(name = "logoImg2Path")
		private String logoImg2Path;
		@JSONField(name = "noAppCheckout")
		private String noAppCheckout;
		@JSONField(name = "offAirDate")
		private String offAirDate;
		@JSONField(name = "paymentType")
		private String paymentType;
		@JSONField(name = "portraitImage")
		private String portraitImage;
		@JSONField(name = "productEncodingHD")
		private String productEncodingHD;
		@JSONField(name = "productEncodingSD")
		private String productEncodingSD;
		@JSONField(name = "productEncodingSuperHD")
		private String productEncodingSuperHD;
		@JSONField(name = "productEncodingUHD")
		private String productEncodingUHD;
		@JSONField(name = "productHLSOnAirHLS")
		private String productHLSOnAirHLS;
		@JSONField(name = "productOnAirMPEG4HD")
		private String productOnAirMPEG4HD;
		@JSONField(name = "productOnAirMPEG4HD18")
		private String productOnAirMPEG4HD18;
		@JSONField(name = "productOnAirMPEG4SD")
		private String productOnAirMPEG4SD;
		@JSONField(name = "productOnAirUHD")
		private String productOnAirUHD;
		@JSONField(name = "productSubtitle")
		private String productSubtitle;
		@JSONField(name = "productType")
		private String productType;
		@JSONField(name = "productWEBOnAirPlayReady")
		private String productWEBOnAirPlayReady;
		/**
		 * Inside TrailersDTO, the name RelatedProductDTO resolves to the nested class declared at
		 * the end of this class, because a member type of the enclosing class shadows the outer
		 * one. This field's type therefore differs from EpisodeDTO.relatedProduct.
		 */
		@JSONField(name = "relatedProduct")
		private RelatedProductDTO relatedProduct;
		@JSONField(name = "scheduleId")
		private String scheduleId;
		@JSONField(name = "seasonName")
		private String seasonName;
		@JSONField(name = "shortSynopsis")
		private String shortSynopsis;
		@JSONField(name = "sid")
		private String sid;
		/**
		 * sponsor and subscriptionCheck are also present on the series entry but not on
		 * EpisodeDTO. Here they are plain strings with no conversion.
		 */
		@JSONField(name = "sponsor")
		private String sponsor;
		@JSONField(name = "subscriptionCheck")
		private String subscriptionCheck;
		@JSONField(name = "subtitleLanguageShort")
		private List<String> subtitleLanguageShort;
		@JSONField(name = "support_5_1_audio")
		private String support51Audio;
		@JSONField(name = "synopsis")
		private String synopsis;
		@JSONField(name = "tvAssetStatus")
		private String tvAssetStatus;
		@JSONField(name = "version")
		private String version;
		@JSONField(name = "viewingPeriod")
		private Integer viewingPeriod;
		@JSONField(name = "webCheckout")
		private String webCheckout;
		@JSONField(name = "webClassification")
		private String webClassification;
		@JSONField(name = "webClassificationIsRestricted")
		private String webClassificationIsRestricted;
		@JSONField(name = "withImageTitle")
		private String withImageTitle;
		@JSONField(name = "scheduleStartEndDate")
		private List<String> scheduleStartEndDate;

		public String getActors() {
			return actors;
		}

		public void setActors(String actors) {
			this.actors = actors;
		}

		public List<String> getAudioLanguageShort() {
			return audioLanguageShort;
		}

		public void setAudioLanguageShort(List<String> audioLanguageShort) {
			this.audioLanguageShort = audioLanguageShort;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public String getCategoryIdPath() {
			return categoryIdPath;
		}

		public void setCategoryIdPath(String categoryIdPath) {
			this.categoryIdPath = categoryIdPath;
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

		public Integer getClassificationDisplayOrder() {
			return classificationDisplayOrder;
		}

		public void setClassificationDisplayOrder(Integer classificationDisplayOrder) {
			this.classificationDisplayOrder = classificationDisplayOrder;
		}

		public String getClassificationImage() {
			return classificationImage;
		}

		public void setClassificationImage(String classificationImage) {
			this.classificationImage = classificationImage;
		}

		public String getCpId() {
			return cpId;
		}

		public void setCpId(String cpId) {
			this.cpId = cpId;
		}

		public String getDirector() {
			return director;
		}

		public void setDirector(String director) {
			this.director = director;
		}

		public String getDisclaimer() {
			return disclaimer;
		}

		public void setDisclaimer(String disclaimer) {
			this.disclaimer = disclaimer;
		}

		public Integer getDisplayOrder() {
			return displayOrder;
		}

		public void setDisplayOrder(Integer displayOrder) {
			this.displayOrder = displayOrder;
		}

		public String getDisplayWhenAssetReady() {
			return displayWhenAssetReady;
		}

		public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
			this.displayWhenAssetReady = displayWhenAssetReady;
		}

		public String getDownloadable() {
			return downloadable;
		}

		public void setDownloadable(String downloadable) {
			this.downloadable = downloadable;
		}

		public Integer getDuration() {
			return duration;
		}

		public void setDuration(Integer duration) {
			this.duration = duration;
		}

		public String getEpisodeId() {
			return episodeId;
		}

		public void setEpisodeId(String episodeId) {
			this.episodeId = episodeId;
		}

		public String getEpisodeName() {
			return episodeName;
		}

		public void setEpisodeName(String episodeName) {
			this.episodeName = episodeName;
		}

		public String getEpisodeTitle() {
			return episodeTitle;
		}

		public void setEpisodeTitle(String episodeTitle) {
			this.episodeTitle = episodeTitle;
		}

		public String getFreeToWatch() {
			return freeToWatch;
		}

		public void setFreeToWatch(String freeToWatch) {
			this.freeToWatch = freeToWatch;
		}

		public String getHasChapter() {
			return hasChapter;
		}

		public void setHasChapter(String hasChapter) {
			this.hasChapter = hasChapter;
		}

		public String getHasMoreNonAdult() {
			return hasMoreNonAdult;
		}

		public void setHasMoreNonAdult(String hasMoreNonAdult) {
			this.hasMoreNonAdult = hasMoreNonAdult;
		}

		public String getHasMoreOptions() {
			return hasMoreOptions;
		}

		public void setHasMoreOptions(String hasMoreOptions) {
			this.hasMoreOptions = hasMoreOptions;
		}

		public String getHdImg1Path() {
			return hdImg1Path;
		}

		public void setHdImg1Path(String hdImg1Path) {
			this.hdImg1Path = hdImg1Path;
		}

		public String getHdImg2Path() {
			return hdImg2Path;
		}

		public void setHdImg2Path(String hdImg2Path) {
			this.hdImg2Path = hdImg2Path;
		}

		public String getHdcp22() {
			return hdcp22;
		}

		public void setHdcp22(String hdcp22) {
			this.hdcp22 = hdcp22;
		}

		public String getImg1Path() {
			return img1Path;
		}

		public void setImg1Path(String img1Path) {
			this.img1Path = img1Path;
		}

		public String getImg2Path() {
			return img2Path;
		}

		public void setImg2Path(String img2Path) {
			this.img2Path = img2Path;
		}

		public String getIs3dContent() {
			return is3dContent;
		}

		public void setIs3dContent(String is3dContent) {
			this.is3dContent = is3dContent;
		}

		public String getIsAdultContent() {
			return isAdultContent;
		}

		public void setIsAdultContent(String isAdultContent) {
			this.isAdultContent = isAdultContent;
		}

		public String getIsInSportsCat() {
			return isInSportsCat;
		}

		public void setIsInSportsCat(String isInSportsCat) {
			this.isInSportsCat = isInSportsCat;
		}

		public String getIsIncludeAdultCategory() {
			return isIncludeAdultCategory;
		}

		public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
			this.isIncludeAdultCategory = isIncludeAdultCategory;
		}

		public String getIsLock() {
			return isLock;
		}

		public void setIsLock(String isLock) {
			this.isLock = isLock;
		}

		public String getIsNPVR() {
			return isNPVR;
		}

		public void setIsNPVR(String isNPVR) {
			this.isNPVR = isNPVR;
		}

		public String getIsPayPerView() {
			return isPayPerView;
		}

		public void setIsPayPerView(String isPayPerView) {
			this.isPayPerView = isPayPerView;
		}

		public String getIsRestricted() {
			return isRestricted;
		}

		public void setIsRestricted(String isRestricted) {
			this.isRestricted = isRestricted;
		}

		public String getIsTvPlatform() {
			return isTvPlatform;
		}

		public void setIsTvPlatform(String isTvPlatform) {
			this.isTvPlatform = isTvPlatform;
		}

		public String getIsWebPlatform() {
			return isWebPlatform;
		}

		public void setIsWebPlatform(String isWebPlatform) {
			this.isWebPlatform = isWebPlatform;
		}

		/**
		 * The landscapeImage setter comes after the landscapeImage2 pair. Declaration order does
		 * not affect binding.
		 */
		public String getLandscapeImage() {
			return landscapeImage;
		}

		public String getLandscapeImage2() {
			return landscapeImage2;
		}

		public void setLandscapeImage2(String landscapeImage2) {
			this.landscapeImage2 = landscapeImage2;
		}

		public void setLandscapeImage(String landscapeImage) {
			this.landscapeImage = landscapeImage;
		}

		public String getLanguage() {
			return language;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public String getLanguages() {
			return languages;
		}

		public void setLanguages(String languages) {
			this.languages = languages;
		}

		public String getLibId() {
			return libId;
		}

		public void setLibId(String libId) {
			this.libId = libId;
		}

		public String getLibraryDisplayName() {
			return libraryDisplayName;
		}

		public void setLibraryDisplayName(String libraryDisplayName) {
			this.libraryDisplayName = libraryDisplayName;
		}

		public String getLibraryName() {
			return libraryName;
		}

		public void setLibraryName(String libraryName) {
			this.libraryName = libraryName;
		}

		public String getLogoImg1Path() {
			return logoImg1Path;
		}

		public void setLogoImg1Path(String logoImg1Path) {
			this.logoImg1Path = logoImg1Path;
		}

		public String getLogoImg2Path() {
			return logoImg2Path;
		}

		public void setLogoImg2Path(String logoImg2Path) {
			this.logoImg2Path = logoImg2Path;
		}

		public String getNoAppCheckout() {
			return noAppCheckout;
		}

		public void setNoAppCheckout(String noAppCheckout) {
			this.noAppCheckout = noAppCheckout;
		}

		public String getOffAirDate() {
			return offAirDate;
		}

		public void setOffAirDate(String offAirDate) {
			this.offAirDate = offAirDate;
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

		public String getProductEncodingHD() {
			return productEncodingHD;
		}

		public void setProductEncodingHD(String productEncodingHD) {
			this.productEncodingHD = productEncodingHD;
		}

		public String getProductEncodingSD() {
			return productEncodingSD;
		}

		public void setProductEncodingSD(String productEncodingSD) {
			this.productEncodingSD = productEncodingSD;
		}

		public String getProductEncodingSuperHD() {
			return productEncodingSuperHD;
		}

		public void setProductEncodingSuperHD(String productEncodingSuperHD) {
			this.productEncodingSuperHD = productEncodingSuperHD;
		}

		public String getProductEncodingUHD() {
			return productEncodingUHD;
		}

		public void setProductEncodingUHD(String productEncodingUHD) {
			this.productEncodingUHD = productEncodingUHD;
		}

		public String getProductHLSOnAirHLS() {
			return productHLSOnAirHLS;
		}

		public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
			this.productHLSOnAirHLS = productHLSOnAirHLS;
		}

		public String getProductOnAirMPEG4HD() {
			return productOnAirMPEG4HD;
		}

		public void setProductOnAirMPEG4HD(String productOnAirMPEG4HD) {
			this.productOnAirMPEG4HD = productOnAirMPEG4HD;
		}

		public String getProductOnAirMPEG4HD18() {
			return productOnAirMPEG4HD18;
		}

		public void setProductOnAirMPEG4HD18(String productOnAirMPEG4HD18) {
			this.productOnAirMPEG4HD18 = productOnAirMPEG4HD18;
		}

		public String getProductOnAirMPEG4SD() {
			return productOnAirMPEG4SD;
		}

		public void setProductOnAirMPEG4SD(String productOnAirMPEG4SD) {
			this.productOnAirMPEG4SD = productOnAirMPEG4SD;
		}

		public String getProductOnAirUHD() {
			return productOnAirUHD;
		}

		public void setProductOnAirUHD(String productOnAirUHD) {
			this.productOnAirUHD = productOnAirUHD;
		}

		public String getProductSubtitle() {
			return productSubtitle;
		}

		public void setProductSubtitle(String productSubtitle) {
			this.productSubtitle = productSubtitle;
		}

		public String getProductType() {
			return productType;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public String getProductWEBOnAirPlayReady() {
			return productWEBOnAirPlayReady;
		}

		public void setProductWEBOnAirPlayReady(String productWEBOnAirPlayReady) {
			this.productWEBOnAirPlayReady = productWEBOnAirPlayReady;
		}

		public RelatedProductDTO getRelatedProduct() {
			return relatedProduct;
		}

		public void setRelatedProduct(RelatedProductDTO relatedProduct) {
			this.relatedProduct = relatedProduct;
		}

		public String getScheduleId() {
			return scheduleId;
		}

		public void setScheduleId(String scheduleId) {
			this.scheduleId = scheduleId;
		}

		public List<String> getScheduleStartEndDate() {
			return scheduleStartEndDate;
		}

		public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
			this.scheduleStartEndDate = scheduleStartEndDate;
		}

		public String getSeasonName() {
			return seasonName;
		}

		public void setSeasonName(String seasonName) {
			this.seasonName = seasonName;
		}

		public String getShortSynopsis() {
			return shortSynopsis;
		}

		public void setShortSynopsis(String shortSynopsis) {
			this.shortSynopsis = shortSynopsis;
		}

		public String getSid() {
			return sid;
		}

		public void setSid(String sid) {
			this.sid = sid;
		}

		public String getSponsor() {
			return sponsor;
		}

		public void setSponsor(String sponsor) {
			this.sponsor = sponsor;
		}

		public String getSubscriptionCheck() {
			return subscriptionCheck;
		}

		public void setSubscriptionCheck(String subscriptionCheck) {
			this.subscriptionCheck = subscriptionCheck;
		}

		public List<String> getSubtitleLanguageShort() {
			return subtitleLanguageShort;
		}

		public void setSubtitleLanguageShort(List<String> subtitleLanguageShort) {
			this.subtitleLanguageShort = subtitleLanguageShort;
		}

		public String getSupport51Audio() {
			return support51Audio;
		}

		public void setSupport51Audio(String support51Audio) {
			this.support51Audio = support51Audio;
		}

		/**
		 * Unlike EpisodeDTO.getSynopsis, it returns the stored value untouched, so the result can
		 * be null or can carry surrounding whitespace.
		 */
		public String getSynopsis() {
			return synopsis;
		}

		public void setSynopsis(String synopsis) {
			this.synopsis = synopsis;
		}

		public String getTvAssetStatus() {
			return tvAssetStatus;
		}

		public void setTvAssetStatus(String tvAssetStatus) {
			this.tvAssetStatus = tvAssetStatus;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public Integer getViewingPeriod() {
			return viewingPeriod;
		}

		public void setViewingPeriod(Integer viewingPeriod) {
			this.viewingPeriod = viewingPeriod;
		}

		public String getWebCheckout() {
			return webCheckout;
		}

		public void setWebCheckout(String webCheckout) {
			this.webCheckout = webCheckout;
		}

		/**
		 * Returns the StringUtils.getWebClassification result for the stored value, as the episode
		 * and series getters do.
		 */
		public String getWebClassification() {
			return StringUtils.getWebClassification(webClassification);
		}

		public void setWebClassification(String webClassification) {
			this.webClassification = webClassification;
		}

		public String getWebClassificationIsRestricted() {
			return webClassificationIsRestricted;
		}

		public void setWebClassificationIsRestricted(String webClassificationIsRestricted) {
			this.webClassificationIsRestricted = webClassificationIsRestricted;
		}

		public String getWithImageTitle() {
			return withImageTitle;
		}

		public void setWithImageTitle(String withImageTitle) {
			this.withImageTitle = withImageTitle;
		}

		/**
		 * Has no fields, like the outer class of the same name, but it is a distinct type. An
		 * instance of VodSeriesDetailResponse.RelatedProductDTO cannot be passed to this class's
		 * setRelatedProduct.
		 */
		public static class RelatedProductDTO {
		}
	}
}
