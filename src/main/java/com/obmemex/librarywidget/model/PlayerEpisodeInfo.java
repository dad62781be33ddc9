/*
 * Carries one episode's catalogue data, player options and entitlement flags, and passes them
 * between Android components as a Parcelable. Most members are plain accessors, but a few derive
 * values: getClassification turns the rating code into an ordinal, getIsAdultMovie and
 * IsEpisodeReady read "Y" flags as booleans, and getEpisodeNumInt parses the episode number with a
 * fallback of 0. writeToParcel, readFromParcel and the Parcel constructor share one field order,
 * which is the parcel layout. Fields left out of that layout (the MPEG4HD, MPEG4HD18, UHD and SD
 * product codes, genre, subGenre and isLastEpisode) come back null in an instance rebuilt from a
 * parcel.
 */
package com.obmemex.librarywidget.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obmemex.common.util.StringUtils;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.utils.MovieListUtils;

import java.util.List;

public class PlayerEpisodeInfo implements Parcelable {
    /**
     * Rating codes tested in getClassification; the codes "M", "II", "IIA", "IIB" and "III" are
     * matched there as literals instead of constants.
     */
    private static final String CLASSIFICATION_NC17 = "NC17";
    private static final String CLASSIFICATION_R18 = "R/18";
    private static final String CLASSIFICATION_PG13 = "PG13";
    private static final String CLASSIFICATION_PG = "PG";
    private static final String CLASSIFICATION_R = "R";

    private String episodeId;   // Episode ID
    private String episodeTitleName; // Episode title name
    private String episodeSubTitleName; // Episode subtitle name
    private String episodeDes;    // Description of the episode
    private String libId;
    private String parentSeriesId;
    private String episodeNum;  // The episode number
    private String paymentType;
    private String classification;
    /**
     * Raw flag string; getDisplayWhenAssetReady reports null or empty as "N", and IsEpisodeReady
     * is true only for "Y".
     */
    private String displayWhenAssetReady;
    private boolean isSubscribed;
    /**
     * Kept as the raw string: getIsInKidsGenre returns it unchanged, while isInKidsGenre()
     * interprets it through CommonUtils.isTrue.
     */
    private String isInKidsGenre;
    private boolean paid;
    private boolean showOnTvportal;
    private boolean getCanPlayHDPPV;
    private boolean isLockVerified;
    private boolean isRestricted;
    private String purchaseType;
    private String format;
    private String presentedPrice;
    /**
     * Boxed, so null can stand for "not set"; the parcel code uses writeValue/readValue, which
     * keep a null.
     */
    private Boolean isPlayOnly;
    /**
     * Only the exact value "Y" makes getIsAdultMovie return true.
     */
    private String isAdultMovie;

    /**
     * Defaults to true, so a new instance asks for a bookmark unless a caller turns it off.
     */
    private boolean needBookMark = true;
    private boolean hasChapter;
    private boolean isShowLeftTag;
    public boolean isRentFree;

    /**
     * -1 marks a skip time that has not been set; setters take int, but getters widen to long, so
     * an unset value reads back as -1L.
     */
    private int skipIntroStartTime = -1;
    private int skipIntroEndTime = -1;
    private int skipCreditStartTime = -1;
    private int skipCreditEndTime = -1;
    /**
     * Also -1 until set; unlike most fields here it has no boolean or string form and is parceled
     * as an int.
     */
    private int displayOrder = -1;

    /**
     * Public fields, readable directly as well as through getters; of this group only
     * productMBTSOnAirMBTS and productHLSOnAirHLS are written to the parcel.
     */
    public String productOnAirMPEG4HD;
    public String productOnAirMPEG4HD18;
    public String productOnAirUHD;
    public String productEncodingSD;
    public String productMBTSOnAirMBTS;
    public String productHLSOnAirHLS;
    /**
     * subGenre and genre are not parceled, so they are null after a parcel round trip.
     */
    private String subGenre;
    private String genre;

    /**
     * Package-private; parceled with writeStringList and createStringArrayList, so a null list
     * stays null and a non-null list is rebuilt as a new ArrayList.
     */
    List<String> scheduleStartEndDate;
    /**
     * Not parceled.
     */
    private String isLastEpisode;

    /**
     * Maps the rating code to an ordinal: PG 2, PG13 3, R 4, NC17 5, M/II/IIA/IIB/III 6, R/18 7,
     * and null, empty or any other code 1. Matching is exact and case-sensitive, so "pg13" falls
     * to the default and yields 1. The empty check runs first because a switch on a null String
     * would throw.
     */
    public int getClassification() {
        if (TextUtils.isEmpty(classification)) {
            return 1;
        }
        switch (classification) {
            case CLASSIFICATION_R:
                return 4;
            case CLASSIFICATION_NC17:
                return 5;
            case "M":
            case "II":
            case "IIA":
            case "IIB":
            case "III":
                return 6;
            case CLASSIFICATION_R18:
                return 7;
            case CLASSIFICATION_PG:
                return 2;
            case CLASSIFICATION_PG13:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Returns the raw code, possibly null, without the mapping done by getClassification.
     */
    public String getClassificationString() {
        return classification;
    }


    public String getPresentedPrice() {
        return presentedPrice;
    }

    public void setPresentedPrice(String presentedPrice) {
        this.presentedPrice = presentedPrice;
    }

    public Boolean getPlayOnly() {
        return isPlayOnly;
    }

    public void setPlayOnly(Boolean playOnly) {
        isPlayOnly = playOnly;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public boolean isNeedBookMark() {
        return needBookMark;
    }

    public void setNeedBookMark(boolean needBookMark) {
        this.needBookMark = needBookMark;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public void setRestricted(boolean restricted) {
        isRestricted = restricted;
    }

    /**
     * Null-safe: an empty or null value returns false, and so do "y" or "Yes", since only "Y"
     * matches.
     */
    public boolean getIsAdultMovie() {
        return !TextUtils.isEmpty(isAdultMovie) && isAdultMovie.equals("Y");
    }

    public void setIsAdultMovie(String isAdultMovie) {
        this.isAdultMovie = isAdultMovie;
    }

    public boolean isLockVerified() {
        return isLockVerified;
    }

    public void setLockVerified(boolean lockVerified) {
        isLockVerified = lockVerified;
    }

    public boolean isGetCanPlayHDPPV() {
        return getCanPlayHDPPV;
    }

    public void setGetCanPlayHDPPV(boolean getCanPlayHDPPV) {
        this.getCanPlayHDPPV = getCanPlayHDPPV;
    }

    public String getIsInKidsGenre() {
        return isInKidsGenre;
    }

    /**
     * Boolean view of the same string that getIsInKidsGenre returns raw.
     */
    public boolean isInKidsGenre() {
        return CommonUtils.isTrue(isInKidsGenre);
    }

    public void setIsInKidsGenre(String isInKidsGenre) {
        this.isInKidsGenre = isInKidsGenre;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public boolean isShowOnTvportal() {
        return showOnTvportal;
    }

    public void setShowOnTvportal(boolean showOnTvportal) {
        this.showOnTvportal = showOnTvportal;
    }

    /**
     * Goes through getDisplayWhenAssetReady, so a null flag becomes "N" and yields false instead
     * of throwing.
     */
    public boolean IsEpisodeReady() {
        return getDisplayWhenAssetReady().equals("Y");
    }

    public String getDisplayWhenAssetReady() {
        return TextUtils.isEmpty(displayWhenAssetReady) ? "N" : displayWhenAssetReady;
    }

    public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
        this.displayWhenAssetReady = displayWhenAssetReady;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public boolean isHasChapter() {
        return hasChapter;
    }

    public void setHasChapter(boolean hasChapter) {
        this.hasChapter = hasChapter;
    }

    public String getParentSeriesId() {
        return parentSeriesId;
    }

    public void setParentSeriesId(String parentSeriesId) {
        this.parentSeriesId = parentSeriesId;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeTitleName() {
        return episodeTitleName;
    }

    public void setEpisodeTitleName(String episodeTitleName) {
        this.episodeTitleName = episodeTitleName;
    }

    public String getEpisodeSubTitleName() {
        return episodeSubTitleName;
    }

    public void setEpisodeSubTitleName(String episodeSubTitleName) {
        this.episodeSubTitleName = episodeSubTitleName;
    }

    public String getEpisodeDes() {
        return episodeDes;
    }

    public void setEpisodeDes(String episodeDes) {
        this.episodeDes = episodeDes;
    }

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    /**
     * The stored int is widened to long; the same holds for the other three skip-time getters.
     */
    public long getSkipIntroStartTime() {
        return this.skipIntroStartTime;
    }

    public void setSkipIntroStartTime(int skipIntroStartTime) {
        this.skipIntroStartTime = skipIntroStartTime;
    }

    public long getSkipIntroEndTime() {
        return this.skipIntroEndTime;
    }

    public void setSkipIntroEndTime(int skipIntroEndTime) {
        this.skipIntroEndTime = skipIntroEndTime;
    }

    public long getSkipCreditStartTime() {
        return this.skipCreditStartTime;
    }

    public void setSkipCreditStartTime(int skipCreditStartTime) {
        this.skipCreditStartTime = skipCreditStartTime;
    }

    public long getSkipCreditEndTime() {
        return this.skipCreditEndTime;
    }

    public void setSkipCreditEndTime(int skipCreditEndTime) {
        this.skipCreditEndTime = skipCreditEndTime;
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    /**
     * Parses only when the string is non-empty and StringUtils.isNumeric accepts it, otherwise
     * returns 0; for example "12" gives 12 and "E12" gives 0.
     */
    public int getEpisodeNumInt() {
        if (!TextUtils.isEmpty(episodeNum) && StringUtils.isNumeric(episodeNum)) {
            return Integer.parseInt(episodeNum);
        }
        return 0;
    }

    public void setEpisodeNum(String episodeNum) {
        this.episodeNum = episodeNum;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isShowLeftTag() {
        return isShowLeftTag;
    }

    public void setShowLeftTag(boolean showLeftTag) {
        isShowLeftTag = showLeftTag;
    }

    /**
     * Reads the same value as the public field isRentFree, which callers may also set directly.
     */
    public boolean isRentFree() {
        return isRentFree;
    }

    public void setRentFree(boolean rentFree) {
        isRentFree = rentFree;
    }

    /**
     * Leaves needBookMark true, the skip times and displayOrder at -1, and every other field null
     * or false.
     */
    public PlayerEpisodeInfo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.episodeId);
        dest.writeString(this.episodeTitleName);
        dest.writeString(this.episodeSubTitleName);
        dest.writeString(this.episodeDes);
        dest.writeString(this.libId);
        dest.writeString(this.parentSeriesId);
        dest.writeString(this.episodeNum);
        dest.writeString(this.paymentType);
        dest.writeString(this.classification);
        dest.writeString(this.displayWhenAssetReady);
        dest.writeByte(this.isSubscribed ? (byte) 1 : (byte) 0);
        dest.writeString(this.isInKidsGenre);
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOnTvportal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.getCanPlayHDPPV ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLockVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRestricted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needBookMark ? (byte) 1 : (byte) 0);
        dest.writeString(this.purchaseType);
        dest.writeString(this.format);
        dest.writeString(this.presentedPrice);
        // writeValue stores a type tag with the value, so a null Boolean survives the round trip.
        dest.writeValue(this.isPlayOnly);
        dest.writeInt(this.skipIntroStartTime);
        dest.writeInt(this.skipIntroEndTime);
        dest.writeInt(this.skipCreditStartTime);
        dest.writeInt(this.skipCreditEndTime);
        dest.writeString(this.isAdultMovie);
        dest.writeByte(this.hasChapter ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayOrder);
        dest.writeByte(this.isShowLeftTag ? (byte) 1 : (byte) 0);
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(this.scheduleStartEndDate);
        dest.writeString(this.productMBTSOnAirMBTS);
        dest.writeString(this.productHLSOnAirHLS);
        dest.writeByte(isRentFree ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a parcel made by writeToParcel, reading the same sequence
     * as the Parcel constructor; despite its name, the parameter is the source being read.
     */
    public void readFromParcel(Parcel dest) {
        this.episodeId = dest.readString();
        this.episodeTitleName = dest.readString();
        this.episodeSubTitleName = dest.readString();
        this.episodeDes = dest.readString();
        this.libId = dest.readString();
        this.parentSeriesId = dest.readString();
        this.episodeNum = dest.readString();
        this.paymentType = dest.readString();
        this.classification = dest.readString();
        this.displayWhenAssetReady = dest.readString();
        this.isSubscribed = dest.readByte() != 0;
        this.isInKidsGenre = dest.readString();
        this.paid = dest.readByte() != 0;
        this.showOnTvportal = dest.readByte() != 0;
        this.getCanPlayHDPPV = dest.readByte() != 0;
        this.isLockVerified = dest.readByte() != 0;
        this.isRestricted = dest.readByte() != 0;
        this.needBookMark = dest.readByte() != 0;
        this.purchaseType = dest.readString();
        this.format = dest.readString();
        this.presentedPrice = dest.readString();
        // Restores the Boolean or null that writeValue stored.
        this.isPlayOnly = (Boolean) dest.readValue(Boolean.class.getClassLoader());
        this.skipIntroStartTime = dest.readInt();
        this.skipIntroEndTime = dest.readInt();
        this.skipCreditStartTime = dest.readInt();
        this.skipCreditEndTime = dest.readInt();
        this.isAdultMovie = dest.readString();
        this.hasChapter = dest.readByte() != 0;
        this.displayOrder = dest.readInt();
        this.isShowLeftTag = dest.readByte() != 0;
        // Returns null when null was written, otherwise a fresh ArrayList.
        this.scheduleStartEndDate = dest.createStringArrayList();
        this.productMBTSOnAirMBTS = dest.readString();
        this.productHLSOnAirHLS = dest.readString();
        this.isRentFree = dest.readByte() != 0;
    }

    /**
     * Called by CREATOR to build a new instance; it must stay in step with writeToParcel and
     * readFromParcel.
     */
    protected PlayerEpisodeInfo(Parcel in) {
        this.episodeId = in.readString();
        this.episodeTitleName = in.readString();
        this.episodeSubTitleName = in.readString();
        this.episodeDes = in.readString();
        this.libId = in.readString();
        this.parentSeriesId = in.readString();
        this.episodeNum = in.readString();
        this.paymentType = in.readString();
        this.classification = in.readString();
        this.displayWhenAssetReady = in.readString();
        this.isSubscribed = in.readByte() != 0;
        this.isInKidsGenre = in.readString();
        this.paid = in.readByte() != 0;
        this.showOnTvportal = in.readByte() != 0;
        this.getCanPlayHDPPV = in.readByte() != 0;
        this.isLockVerified = in.readByte() != 0;
        this.isRestricted = in.readByte() != 0;
        this.needBookMark = in.readByte() != 0;
        this.purchaseType = in.readString();
        this.format = in.readString();
        this.presentedPrice = in.readString();
        this.isPlayOnly = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.skipIntroStartTime = in.readInt();
        this.skipIntroEndTime = in.readInt();
        this.skipCreditStartTime = in.readInt();
        this.skipCreditEndTime = in.readInt();
        this.isAdultMovie = in.readString();
        this.hasChapter = in.readByte() != 0;
        this.displayOrder = in.readInt();
        this.isShowLeftTag = in.readByte() != 0;
        this.scheduleStartEndDate = in.createStringArrayList();
        this.productMBTSOnAirMBTS = in.readString();
        this.productHLSOnAirHLS = in.readString();
        this.isRentFree = in.readByte() != 0;
    }

    /**
     * Android locates this static field by name when it rebuilds instances from a parcel.
     */
    public static final Creator<PlayerEpisodeInfo> CREATOR = new Creator<PlayerEpisodeInfo>() {
        @Override
        public PlayerEpisodeInfo createFromParcel(Parcel source) {
            return new PlayerEpisodeInfo(source);
        }

        @Override
        public PlayerEpisodeInfo[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it.
            return new PlayerEpisodeInfo[size];
        }
    };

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

    public String getProductOnAirUHD() {
        return productOnAirUHD;
    }

    public void setProductOnAirUHD(String productOnAirUHD) {
        this.productOnAirUHD = productOnAirUHD;
    }

    public String getProductMBTSOnAirMBTS() {
        return productMBTSOnAirMBTS;
    }

    public void setProductMBTSOnAirMBTS(String productMBTSOnAirMBTS) {
        this.productMBTSOnAirMBTS = productMBTSOnAirMBTS;
    }

    public String getProductHLSOnAirHLS() {
        return productHLSOnAirHLS;
    }

    public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
        this.productHLSOnAirHLS = productHLSOnAirHLS;
    }

    public String getProductEncodingSD() {
        return productEncodingSD;
    }

    public void setProductEncodingSD(String productEncodingSD) {
        this.productEncodingSD = productEncodingSD;
    }

    public String getIsLastEpisode() {
        return isLastEpisode;
    }

    public void setIsLastEpisode(String isLastEpisode) {
        this.isLastEpisode = isLastEpisode;
    }

    public void setSubGenre(String subGenre) {
        this.subGenre = subGenre;
    }

    public String getSubGenre() {
        return subGenre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getGenre() {
        return genre;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * Returns the stored reference itself, so a caller that changes the list changes this
     * instance's schedule.
     */
    public List<String> getScheduleStartEndDate() {
        return scheduleStartEndDate;
    }

    public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
        this.scheduleStartEndDate = scheduleStartEndDate;
    }

    /**
     * Passes the title, the login state and this episode's schedule list to MovieListUtils and
     * returns its answer unchanged.
     */
    public boolean isValidVodMoreOptionsItem(String videoTitle, boolean isLogin) {
        return MovieListUtils.isValidVodMoreOptionsItem(videoTitle, isLogin, getScheduleStartEndDate());
    }

}
