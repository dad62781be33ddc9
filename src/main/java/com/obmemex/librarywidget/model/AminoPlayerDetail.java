/*
 * Holds the details of one item handed to playback: ids, titles and description, a live flag and
 * time range, stream URL data, episode and season lists, skip-intro and skip-credit marks, PIN and
 * library flags, and bookmark state. Instances are filled through one of the constructors and the
 * setters, then cross component boundaries as a Parcelable, so writeToParcel and the Parcel
 * constructor must list fields in the same order. Episode lists are copied when set and may be
 * reversed by the category flags, so those flags have to be set first. checkNowEpisodeIsLock
 * combines two stored preference flags with the current episode's classification.
 */
package com.obmemex.librarywidget.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.obmemex.common.model.domain.ProductDetailData;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AminoPlayerDetail implements Parcelable {

    /**
     * Starts true, and only setNeedBookMark or a parcel read changes it.
     */
    private boolean needBookMark = true;

    private String productId;
    /**
     * getVttId falls back to productId while this is null or empty.
     */
    private String vttId;
    private String parentSeriesId;
    private String channelId;
    private String currentClassification;
    private boolean live;
    private boolean isNextVodNeedShowSlate = true;
    private boolean resetBookmarkForNextPlay = false;
    private String logoImage;
    /**
     * Starts as an empty string, unlike the other text fields, which start null, so getSeriesTitle
     * returns non-null until a setter or a parcel stores null.
     */
    private String seriesTitle = "";
    private String title;
    private String subTitle;
    private String description;
    private boolean isAdult;
    private long actualStartTime;
    private long endTime;

    private GetVodURlResponse.ResultDTO urlList;
    /**
     * Null until setEpisodeList or a parcel read; setEpisodeList always stores a fresh list, which
     * may be empty but is never null.
     */
    private List<PlayerEpisodeInfo> episodeList;
    private List<PlayerEpisodeInfo> nextSeasonEpisodeList;
    private ArrayList<String> seasonIdList;
    /**
     * Created once here and only mutated in place by its setters, so a list obtained from
     * getLastEpisodeIdList keeps seeing later changes; the Parcel constructor replaces it with a
     * new list.
     */
    private ArrayList<String> lastEpisodeIdList = new ArrayList<>();

    /**
     * All four start at -1; they are public and also reachable through setters that take int and
     * getters that widen to long.
     */
    public int skipIntroStartTime = -1;
    public int skipIntroEndTime = -1;
    public int skipCreditStartTime = -1;
    public int skipCreditEndTime = -1;

    private String type;

    private boolean isFourK;
    private String contendId;
    private String contentType;
    private boolean isInMoovCat;
    /**
     * Only carried through the parcel; isOnceUnlocked and setOnceUnlocked go to CommonUtils
     * instead of this field.
     */
    private boolean isOnceUnlocked;
    private boolean isClickMiniGuideNextBtn;
    private String enableNextEpisode;
    private boolean isTrailer;
    private String enableNextEpisode1;
    /**
     * Separate from lastEpisodeIdList: setLastEpisodeId appends to the list and leaves this field
     * alone, so only a parcel read sets it.
     */
    private String lastEpisodeId;
    private boolean isInNewsLibrary;
    private boolean isInSportsCat;
    private boolean isNeedPin = false;
    private String libId;
    private boolean isVE = false;
    private String purchaseType;
    private String movieFormat; //Video Resolution Tag
    private ProductDetailData productDetail; // Details data

    private String pin;
    private boolean isVerifyPassword = true;
    /**
     * Starts at -1 until setCurrentBookmark or a parcel read stores another value.
     */
    private long currentBookmark = -1;
    private boolean isOneClickRailVod = false;
    private String oneClickRailSeriesId;

    private MediaPlayingInfo mediaPlayingInfo;

    public boolean isOneClickRailVod() {
        return isOneClickRailVod;
    }

    public void setOneClickRailVod(boolean oneClickRailVod) {
        isOneClickRailVod = oneClickRailVod;
    }

    public String getOneClickRailSeriesId() {
        return oneClickRailSeriesId;
    }

    public void setOneClickRailSeriesId(String oneClickRailSeriesId) {
        this.oneClickRailSeriesId = oneClickRailSeriesId;
    }

    public boolean isNeedPin() {
        return isNeedPin;
    }

    public void setNeedPin(boolean needPin) {
        isNeedPin = needPin;
    }

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    public boolean isBeforeCredit() {
        return isBeforeCredit;
    }

    public void setBeforeCredit(boolean beforeCredit) {
        isBeforeCredit = beforeCredit;
    }

    /**
     * The one field that writeToParcel skips, so a copy rebuilt from a parcel always has it false.
     */
    private boolean isBeforeCredit;

    public boolean isTrailer() {
        return isTrailer;
    }

    public void setTrailer(boolean trailer) {
        isTrailer = trailer;
    }

    public boolean isInMoovCat() {
        return isInMoovCat;
    }

    public void setInMoovCat(boolean inMoovCat) {
        isInMoovCat = inMoovCat;
    }

    public boolean isInNewsLibrary() {
        return isInNewsLibrary;
    }

    public void setInNewsLibrary(boolean inNewsLibrary) {
        isInNewsLibrary = inNewsLibrary;
    }

    public boolean isInSportsCat() {
        return isInSportsCat;
    }

    public void setInSportsCat(boolean inSportsCat) {
        isInSportsCat = inSportsCat;
    }

    public boolean isClickMiniGuideNextBtn() {
        return isClickMiniGuideNextBtn;
    }

    public void setClickMiniGuideNextBtn(boolean clickMiniGuideNextBtn) {
        isClickMiniGuideNextBtn = clickMiniGuideNextBtn;
    }

    public boolean isOnceUnlocked() {
        // Reads CommonUtils instead of this instance's field, and the call takes no instance data,
        // so every instance reports the same value at a given moment.
        return CommonUtils.isVodIsOnceUnlocked();
    }

    public void setOnceUnlocked(boolean onceUnlocked) {
        CommonUtils.setVodIsOnceUnlocked(onceUnlocked);
    }

    /**
     * The four skip getters return long while the fields and setters use int, so callers get the
     * stored int widened, e.g. -1 stays -1.
     */
    public long getSkipIntroStartTime() {
        return skipIntroStartTime;
    }

    public void setSkipIntroStartTime(int moovSkipIntroBgn) {
        this.skipIntroStartTime = moovSkipIntroBgn;
    }

    public long getSkipIntroEndTime() {
        return skipIntroEndTime;
    }

    public void setSkipIntroEndTime(int moovSkipIntroEnd) {
        this.skipIntroEndTime = moovSkipIntroEnd;
    }

    public long getSkipCreditStartTime() {
        return skipCreditStartTime;
    }

    public void setSkipCreditStartTime(int moovSkipCredtBgn) {
        this.skipCreditStartTime = moovSkipCredtBgn;
    }

    public long getSkipCreditEndTime() {
        return skipCreditEndTime;
    }

    public void setSkipCreditEndTime(int moovSkipCredtEnd) {
        this.skipCreditEndTime = moovSkipCredtEnd;
    }

    public boolean isFourK() {
        return isFourK;
    }

    public void setFourK(boolean fourK) {
        isFourK = fourK;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * True only when the list exists and holds at least one entry.
     */
    public boolean episodeListIsNotNull() {
        return null            != episodeList
                && episodeList.size() > 0;
    }

    public List<PlayerEpisodeInfo> getEpisodeList() {
        return episodeList;
    }

    /**
     * Linear search returning the first index whose episode id equals episodeId, e.g. ids [a, b,
     * c] and "b" give 1; returns -1 when the list is null or nothing matches. episodeId must be
     * non-null whenever the list is non-empty, since equals is called on it.
     */
    public int getEpisodeIndexForList(String episodeId) {
        if (episodeList == null) {
            return -1;
        }
        for (int i = 0; i < episodeList.size(); i++) {
            if (episodeId.equals(episodeList.get(i).getEpisodeId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The preference check runs first, so when either stored flag is true the result is false
     * without touching the list. Otherwise the current productId is looked up in episodeList and
     * the answer is whether its classification exceeds 5, e.g. 6 gives true and 5 gives false. An
     * empty list, an empty productId or an id not in the list all give true.
     */
    public boolean checkNowEpisodeIsLock() {
        boolean checkFromMbsForUnlockAll = MmkvManager.Companion.getBooleanFromPrefs("setting_key_unlock_all_on_demand_content");
        boolean checkFromMbsForLockAll = MmkvManager.Companion.getBooleanFromPrefs("setting_key_lock_all_on_demand_content");
        if (checkFromMbsForUnlockAll || checkFromMbsForLockAll) {
            return false;
        }
        if (episodeListIsNotNull() && !StringUtils.isEmpty(productId)) {
            int index = getEpisodeIndexForList(productId);
            if (index >= 0) {
                return episodeList.get(index).getClassification() > 5;
            }
        }
        return true;
    }


    /**
     * Copies the input into a new ArrayList, so later changes to the caller's list don't show
     * here; null or empty input stores an empty list. The order is reversed only when isInMoovCat
     * is false and isInNewsLibrary or isInSportsCat is true, e.g. [e1, e2, e3] becomes [e3, e2,
     * e1]. The flags are read at call time, so set them before this.
     */
    public void setEpisodeList(List<PlayerEpisodeInfo> episodeList) {
        List<PlayerEpisodeInfo> episodeInfoList = new ArrayList<>();
        if (null != episodeList && !episodeList.isEmpty()) {
            episodeInfoList.addAll(episodeList);
            if (!isInMoovCat &&
                    (isInNewsLibrary || isInSportsCat)) {
                Collections.reverse(episodeInfoList);
            }
        }
        this.episodeList = episodeInfoList;
    }

    /**
     * Same copy and reversal rule as setEpisodeList, applied to the next season's list; the
     * category flags must again be set first.
     */
    public void setNextSeasonEpisodeList(List<PlayerEpisodeInfo> episodeList) {
        List<PlayerEpisodeInfo> episodeInfoList = new ArrayList<>();
        if (null != episodeList && !episodeList.isEmpty()) {
            episodeInfoList.addAll(episodeList);
            if (!isInMoovCat &&
                    (isInNewsLibrary || isInSportsCat)) {
                Collections.reverse(episodeInfoList);
            }
        }
        this.nextSeasonEpisodeList = episodeInfoList;
    }


    public boolean isNeedBookMark() {
        return needBookMark;
    }

    public void setNeedBookMark(boolean needBookMark) {
        this.needBookMark = needBookMark;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getParentSeriesId() {
        return parentSeriesId;
    }

    public void setParentSeriesId(String parentSeriesId) {
        this.parentSeriesId = parentSeriesId;
    }

    public GetVodURlResponse.ResultDTO getUrlList() {
        return urlList;
    }

    public void setUrlList(GetVodURlResponse.ResultDTO urlList) {
        this.urlList = urlList;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isNextVodNeedShowSlate() {
        return isNextVodNeedShowSlate;
    }

    public void setNextVodNeedShowSlate(boolean nextVodNeedShowSlate) {
        isNextVodNeedShowSlate = nextVodNeedShowSlate;
    }

    public boolean isResetBookmarkForNextPlay() {
        return resetBookmarkForNextPlay;
    }

    public void setResetBookmarkForNextPlay(boolean resetBookmarkForNextPlay) {
        this.resetBookmarkForNextPlay = resetBookmarkForNextPlay;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCurrentClassification() {
        return currentClassification;
    }

    public void setCurrentClassification(String currentClassification) {
        this.currentClassification = currentClassification;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(long actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean adult) {
        isAdult = adult;
    }

    public String getTrackId() {
        return trackId;

    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String trackId;
    private String sessionId;

    public String getContendId() {
        return contendId;
    }

    public void setContendId(String contendId) {
        this.contendId = contendId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEnableNextEpisode() {
        return enableNextEpisode;
    }

    public void setEnableNextEpisode(String enableNextEpisode) {
        this.enableNextEpisode = enableNextEpisode;
    }

    public String getEnableNextEpisode1() {
        return enableNextEpisode1;
    }

    public void setEnableNextEpisode1(String enableNextEpisode1) {
        this.enableNextEpisode1 = enableNextEpisode1;
    }

    /**
     * Compares from the literal, so a null enableNextEpisode gives false; "y" and "Y" both give
     * true, and enableNextEpisode1 plays no part.
     */
    public boolean isEnableNextEpisode() {
        return "Y".equalsIgnoreCase(enableNextEpisode);
    }

    public ArrayList<String> getLastEpisodeIdList() {
        return lastEpisodeIdList;
    }

    /**
     * Appends rather than replaces, so repeated calls pile up ids in order and keep duplicates.
     */
    public void setLastEpisodeId(String episodeId) {
        this.lastEpisodeIdList.add(episodeId);
    }

    /**
     * Clears and refills the existing list instead of swapping it, so earlier references stay
     * live; list must be non-null because addAll reads it.
     */
    public void setLastEpisodeIdList(ArrayList<String> list) {
        this.lastEpisodeIdList.clear();
        this.lastEpisodeIdList.addAll(list);
    }

    public ArrayList<String> getSeasonIdList() {
        return seasonIdList;
    }

    /**
     * Stores the caller's list itself, unlike the episode setters, which copy.
     */
    public void setSeasonIdList(ArrayList<String> seasonIdList) {
        this.seasonIdList = seasonIdList;
    }

    public List<PlayerEpisodeInfo> getNextSeasonEpisodeList() {
        return nextSeasonEpisodeList;
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so both fall back to productId.
     */
    public String getVttId() {
        return TextUtils.isEmpty(vttId) ? productId : vttId;
    }


    public AminoPlayerDetail() {
    }

    public boolean isVE() {
        return isVE;
    }

    public void setVE(boolean VE) {
        isVE = VE;
    }

    public String getMovieFormat() {
        return movieFormat;
    }

    public void setMovieFormat(String movieFormat) {
        this.movieFormat = movieFormat;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public ProductDetailData getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetailData productDetail) {
        this.productDetail = productDetail;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public boolean isVerifyPassword() {
        return isVerifyPassword;
    }

    public void setVerifyPassword(boolean verifyPassword) {
        isVerifyPassword = verifyPassword;
    }

    public MediaPlayingInfo getMediaPlayingInfo() {
        return mediaPlayingInfo;
    }

    public void setMediaPlayingInfo(MediaPlayingInfo mediaPlayingInfo) {
        this.mediaPlayingInfo = mediaPlayingInfo;
    }

    public long getCurrentBookmark() {
        return currentBookmark;
    }

    public void setCurrentBookmark(long currentBookmark) {
        this.currentBookmark = currentBookmark;
    }

    /**
     * vttId stays null here, so getVttId returns productId for objects built this way.
     */
    public AminoPlayerDetail(String productId, boolean live, String logoImage, String title, String subTitle, String description,
                             boolean isAdult, GetVodURlResponse.ResultDTO urlList) {
        this.productId = productId;
        this.live = live;
        this.logoImage = logoImage;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.isAdult = isAdult;
        this.urlList = urlList;
    }

    public AminoPlayerDetail(String productId, String vttId, boolean live, String logoImage, String title, String subTitle, String description,
                             boolean isAdult, GetVodURlResponse.ResultDTO urlList) {
        this.productId = productId;
        this.vttId = vttId;
        this.live = live;
        this.logoImage = logoImage;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.isAdult = isAdult;
        this.urlList = urlList;
    }

    /**
     * Only channelId and live are set; productId stays null, so getVttId returns null until one is
     * stored.
     */
    public AminoPlayerDetail(String channelId, boolean live) {
        this.channelId = channelId;
        this.live = live;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side without the other shifts every later read. Booleans come back as bytes,
     * any non-zero value meaning true.
     */
    protected AminoPlayerDetail(Parcel in) {
        needBookMark = in.readByte() != 0;
        productId = in.readString();
        vttId = in.readString();
        parentSeriesId = in.readString();
        channelId = in.readString();
        currentClassification = in.readString();
        live = in.readByte() != 0;
        isNextVodNeedShowSlate = in.readByte() != 0;
        resetBookmarkForNextPlay = in.readByte() != 0;
        logoImage = in.readString();
        seriesTitle = in.readString();
        title = in.readString();
        subTitle = in.readString();
        description = in.readString();
        isAdult = in.readByte() != 0;
        actualStartTime = in.readLong();
        endTime = in.readLong();
        urlList = in.readParcelable(GetVodURlResponse.ResultDTO.class.getClassLoader());
        episodeList = in.createTypedArrayList(PlayerEpisodeInfo.CREATOR);
        nextSeasonEpisodeList = in.createTypedArrayList(PlayerEpisodeInfo.CREATOR);
        // readList fills a list made here; a list that was null when written has a length of -1
        // and so comes back empty, not null.
        seasonIdList = new ArrayList<>();
        in.readList(seasonIdList, String.class.getClassLoader());
        lastEpisodeIdList = new ArrayList<>();
        in.readList(lastEpisodeIdList, String.class.getClassLoader());
        type = in.readString();
        skipIntroStartTime = in.readInt();
        skipIntroEndTime = in.readInt();
        skipCreditStartTime = in.readInt();
        skipCreditEndTime = in.readInt();
        isFourK = in.readByte() != 0;
        trackId = in.readString();
        sessionId = in.readString();
        contendId = in.readString();
        contentType = in.readString();
        isInMoovCat = in.readByte() != 0;
        isOnceUnlocked = in.readByte() != 0;
        isClickMiniGuideNextBtn = in.readByte() != 0;
        isTrailer = in.readByte() != 0;
        enableNextEpisode = in.readString();
        enableNextEpisode1 = in.readString();
        lastEpisodeId = in.readString();
        isInNewsLibrary = in.readByte() != 0;
        isInSportsCat = in.readByte() != 0;
        isNeedPin = in.readByte() != 0;
        purchaseType = in.readString();
        movieFormat = in.readString();
        libId = in.readString();
        isVE = in.readByte() != 0;
        productDetail = in.readParcelable(ProductDetailData.class.getClassLoader());
        pin = in.readString();
        isVerifyPassword = in.readByte() != 0;
        mediaPlayingInfo = in.readParcelable(MediaPlayingInfo.class.getClassLoader());
        currentBookmark = in.readLong();
        isOneClickRailVod = in.readByte() != 0;
        oneClickRailSeriesId = in.readString();
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (needBookMark ? 1 : 0));
        dest.writeString(productId);
        dest.writeString(vttId);
        dest.writeString(parentSeriesId);
        dest.writeString(channelId);
        dest.writeString(currentClassification);
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeByte((byte) (isNextVodNeedShowSlate ? 1 : 0));
        dest.writeByte((byte) (resetBookmarkForNextPlay ? 1 : 0));
        dest.writeString(logoImage);
        dest.writeString(seriesTitle);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeByte((byte) (isAdult ? 1 : 0));
        dest.writeLong(actualStartTime);
        dest.writeLong(endTime);
        dest.writeParcelable(urlList, flags);
        // writeTypedList accepts null and records it, so the matching createTypedArrayList can
        // return null.
        dest.writeTypedList(episodeList);
        dest.writeTypedList(nextSeasonEpisodeList);
        dest.writeList(seasonIdList);
        dest.writeList(lastEpisodeIdList);
        dest.writeString(type);
        dest.writeInt(skipIntroStartTime);
        dest.writeInt(skipIntroEndTime);
        dest.writeInt(skipCreditStartTime);
        dest.writeInt(skipCreditEndTime);
        dest.writeByte((byte) (isFourK ? 1 : 0));
        dest.writeString(trackId);
        dest.writeString(sessionId);
        dest.writeString(contendId);
        dest.writeString(contentType);
        dest.writeByte((byte) (isInMoovCat ? 1 : 0));
        dest.writeByte((byte) (isOnceUnlocked ? 1 : 0));
        dest.writeByte((byte) (isClickMiniGuideNextBtn ? 1 : 0));
        dest.writeByte((byte) (isTrailer ? 1 : 0));
        dest.writeString(enableNextEpisode);
        dest.writeString(enableNextEpisode1);
        dest.writeString(lastEpisodeId);
        dest.writeByte((byte) (isInNewsLibrary ? 1 : 0));
        dest.writeByte((byte) (isInSportsCat ? 1 : 0));
        dest.writeByte((byte) (isNeedPin ? 1 : 0));
        dest.writeString(purchaseType);
        dest.writeString(movieFormat);
        dest.writeString(libId);
        dest.writeByte((byte) (isVE ? 1 : 0));
        dest.writeParcelable(productDetail, flags);
        dest.writeString(pin);
        dest.writeByte((byte) (isVerifyPassword ? 1 : 0));
        dest.writeParcelable(mediaPlayingInfo, flags);
        dest.writeLong(currentBookmark);
        dest.writeByte((byte) (isOneClickRailVod ? 1 : 0));
        dest.writeString(oneClickRailSeriesId);
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel hands the parcel to the protected
     * constructor and newArray sizes arrays of this type.
     */
    public static final Creator<AminoPlayerDetail> CREATOR = new Creator<AminoPlayerDetail>() {
        @Override
        public AminoPlayerDetail createFromParcel(Parcel in) {
            return new AminoPlayerDetail(in);
        }

        @Override
        public AminoPlayerDetail[] newArray(int size) {
            return new AminoPlayerDetail[size];
        }
    };
}
