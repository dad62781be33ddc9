/*
 * Holds the details of one program as public fields with accessors, and carries them between
 * Android components as a Parcelable. Most values arrive as strings, and the helper methods turn
 * "Y" flags, library ids and the hdcp22 flag into booleans or a float for callers. writeToParcel
 * and the Parcel constructor are a pair that must keep exactly the same field order and encodings.
 * Only the fields they list cross a parcel; the rest come back with their initial values. The
 * lists returned by getters are the instances held here, so a caller that changes them changes
 * this object.
 */
package com.obmemex.librarywidget.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Fields are a mix of public fields and private fields with getters and setters; the public ones
 * can also be written directly, bypassing the setters.
 */
public class ProgramDetail implements Parcelable {
    public String originalId;
    public String id;
    private String parentSeriesId;
    public String libId;
    public String classification;
    public boolean is4K;
    public String year;
    public String duration;
    public String edition;
    public String subTitleLanguage;
    public String audioLanguage;
    public String description;
    public String imageUrl;
    public String libraryLogo;
    public String name;
    public String cpName;
    public String isAdultContent;
    public String isIncludeAdultCategory;
    public String isLock;
    public String isRestricted;
    public boolean canPlayHDPPV;
    public ArrayList<PlayerEpisodeInfo> episodeList;
    public String type;
    public String hasChapter;
    public String productOnAirMPEG4HD;
    public String productOnAirMPEG4HD18;
    public String productOnAirUHD;
    public String productEncodingSD;
    public String hdcp22;
    public String isInMoovCat;
    public String isInNewsLibrary;
    public String productId;
    public String seriesId;
    /**
     * The four skip markers and the episode length start at -1. A new object keeps -1 until a
     * setter runs or a parcel supplies a written value, so code reading them can tell an unset int
     * from a real one.
     */
    public int skipIntroStartTime = -1;
    public int skipIntroEndTime = -1;
    public int skipCreditStartTime = -1;
    public int skipCreditEndTime = -1;
    public int intEpisodeLength = -1;
    /**
     * Defaults to true for objects built with the no-arg constructor; after unparceling it takes
     * whatever byte was written instead.
     */
    public boolean needBookMark = true;
    private String isInSportsCat;
    private String subGenre;
    private String hasMoreOptions;
    private boolean isReversed;
    private String paymentType;
    private int focusEpisodeIndex;
    private boolean isMatchReplay;
    /**
     * lastEpisodeId starts as an empty string and is parceled. lastEpisodeIdList is filled only
     * through setLastEpisodeId and is not written to a parcel, so an unparceled copy starts with
     * an empty list.
     */
    private String lastEpisodeId = "";
    private ArrayList<String> lastEpisodeIdList = new ArrayList<>();
    private boolean hasBtnList;
    private int numOfEpisode;
    private ArrayList<String> seasonIdList;
    private String productMBTSOnAirMBTS;
    private String productHLSOnAirHLS;


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side without the other shifts every
     * later read onto the wrong value. Booleans come back from single bytes, where any non-zero
     * value means true.
     */
    protected ProgramDetail(Parcel in) {
        originalId = in.readString();
        id = in.readString();
        parentSeriesId = in.readString();
        libId = in.readString();
        classification = in.readString();
        is4K = in.readByte() != 0;
        year = in.readString();
        duration = in.readString();
        edition = in.readString();
        subTitleLanguage = in.readString();
        audioLanguage = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        libraryLogo = in.readString();
        name = in.readString();
        cpName = in.readString();
        isAdultContent = in.readString();
        isIncludeAdultCategory = in.readString();
        isLock = in.readString();
        isRestricted = in.readString();
        productId = in.readString();
        seriesId = in.readString();
        needBookMark = in.readByte() != 0;
        canPlayHDPPV = in.readByte() != 0;
        // Both lists are created fresh before readList fills them, so after unparceling they are
        // new ArrayList instances. The PlayerEpisodeInfo class loader lets the parcel rebuild
        // elements of that type.
        episodeList = new ArrayList<>();
        in.readList(episodeList, PlayerEpisodeInfo.class.getClassLoader());
        seasonIdList = new ArrayList<>();
        in.readList(seasonIdList, String.class.getClassLoader());
        type = in.readString();
        skipIntroStartTime = in.readInt();
        skipIntroEndTime = in.readInt();
        skipCreditStartTime = in.readInt();
        skipCreditEndTime = in.readInt();
        intEpisodeLength = in.readInt();
        hasChapter = in.readString();
        productOnAirMPEG4HD = in.readString();
        productOnAirMPEG4HD18 = in.readString();
        productOnAirUHD = in.readString();
        productEncodingSD = in.readString();
        hdcp22 = in.readString();
        isInMoovCat = in.readString();
        isInNewsLibrary = in.readString();
        // Fields such as subGenre, paymentType, isReversed, focusEpisodeIndex, hasBtnList,
        // numOfEpisode and isInSportsCat are neither read here nor written in writeToParcel. An
        // unparceled copy holds their Java defaults: null, false or 0.
        lastEpisodeId = in.readString();
        productMBTSOnAirMBTS = in.readString();
        productHLSOnAirHLS = in.readString();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR field. createFromParcel hands
     * the whole parcel to the protected constructor, and newArray only allocates a typed array
     * with null slots.
     */
    public static final Creator<ProgramDetail> CREATOR = new Creator<ProgramDetail>() {
        @Override
        public ProgramDetail createFromParcel(Parcel in) {
            return new ProgramDetail(in);
        }

        @Override
        public ProgramDetail[] newArray(int size) {
            return new ProgramDetail[size];
        }
    };

    public ProgramDetail() {
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 or 0; for example, is4K true writes 1, which the
     * constructor reads back as true. The lists go through writeList, which writes each element
     * with Parcel.writeValue, so every element must be a type the parcel can write. Any new field
     * must be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalId);
        dest.writeString(id);
        dest.writeString(parentSeriesId);
        dest.writeString(libId);
        dest.writeString(classification);
        dest.writeByte((byte) (is4K ? 1 : 0));
        dest.writeString(year);
        dest.writeString(duration);
        dest.writeString(edition);
        dest.writeString(subTitleLanguage);
        dest.writeString(audioLanguage);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(libraryLogo);
        dest.writeString(name);
        dest.writeString(cpName);
        dest.writeString(isAdultContent);
        dest.writeString(isIncludeAdultCategory);
        dest.writeString(isLock);
        dest.writeString(isRestricted);
        dest.writeString(productId);
        dest.writeString(seriesId);
        dest.writeByte((byte) (needBookMark ? 1 : 0));
        dest.writeByte((byte) (canPlayHDPPV ? 1 : 0));
        dest.writeList(episodeList);
        dest.writeList(seasonIdList);
        dest.writeString(type);
        dest.writeInt(skipIntroStartTime);
        dest.writeInt(skipIntroEndTime);
        dest.writeInt(skipCreditStartTime);
        dest.writeInt(skipCreditEndTime);
        dest.writeInt(intEpisodeLength);
        dest.writeString(hasChapter);
        dest.writeString(productOnAirMPEG4HD);
        dest.writeString(productOnAirMPEG4HD18);
        dest.writeString(productOnAirUHD);
        dest.writeString(productEncodingSD);
        dest.writeString(hdcp22);
        dest.writeString(isInMoovCat);
        dest.writeString(isInNewsLibrary);
        dest.writeString(lastEpisodeId);
        dest.writeString(productMBTSOnAirMBTS);
        dest.writeString(productHLSOnAirHLS);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this object.
     */
    public ArrayList<String> getLastEpisodeIdList() {
        return lastEpisodeIdList;
    }

    /**
     * Appends instead of replacing. Each call adds one entry, repeated ids included, and the list
     * grows by one per call.
     */
    public void setLastEpisodeId(String lastEpisodeId) {
        this.lastEpisodeIdList.add(lastEpisodeId);
    }

    public String getSubGenre() {
        return subGenre;
    }

    public void setSubGenre(String subGenre) {
        this.subGenre = subGenre;
    }

    public String getHasMoreOptions() {
        return hasMoreOptions;
    }

    public void setHasMoreOptions(String hasMoreOptions) {
        this.hasMoreOptions = hasMoreOptions;
    }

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

    public int getIntEpisodeLength() {
        return intEpisodeLength;
    }

    public void setIntEpisodeLength(int intEpisodeLength) {
        this.intEpisodeLength = intEpisodeLength;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLibraryLogo() {
        return libraryLogo;
    }

    public void setLibraryLogo(String libraryLogo) {
        this.libraryLogo = libraryLogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setIs4K(boolean is4K) {
        this.is4K = is4K;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setSubTitleLanguage(String subTitleLanguage) {
        this.subTitleLanguage = subTitleLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    /**
     * Boolean getters follow the is- prefix, which here gives the doubled name isIs4K.
     */
    public boolean isIs4K() {
        return is4K;
    }

    public String getYear() {
        return year;
    }

    public String getDuration() {
        return duration;
    }

    public String getEdition() {
        return edition;
    }

    public String getSubTitleLanguage() {
        return subTitleLanguage;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public String getClassification() {
        return classification;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentSeriesId() {
        return parentSeriesId;
    }

    public void setParentSeriesId(String parentSeriesId) {
        this.parentSeriesId = parentSeriesId;
    }

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    public String getIsAdultContent() {
        return isAdultContent;
    }

    /**
     * Calls equals on the literal, so a null flag simply counts as no. Either flag equal to
     * exactly "Y" is enough. For example, isAdultContent "N" with isIncludeAdultCategory "Y" gives
     * true, while "y" in both gives false because the match is case-sensitive.
     */
    public boolean isAdult() {
        return ("Y".equals(isAdultContent) || "Y".equals(isIncludeAdultCategory));
    }

    public String getIsIncludeAdultCategory() {
        return isIncludeAdultCategory;
    }

    public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
        this.isIncludeAdultCategory = isIncludeAdultCategory;
    }

    public void setIsAdultContent(String isAdultContent) {
        this.isAdultContent = isAdultContent;
    }

    public String getIsLock() {
        return isLock;
    }

    /**
     * Matches only the exact upper-case "Y"; a value of "y" gives false.
     */
    public boolean isLock() {
        return this.isLock.equals("Y");
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getIsRestricted() {
        return isRestricted;
    }

    /**
     * Same exact, case-sensitive "Y" test as isLock.
     */
    public boolean isRestricted() {
        return this.isRestricted.equals("Y");
    }

    public void setIsRestricted(String isRestricted) {
        this.isRestricted = isRestricted;
    }

    public boolean isNeedBookMark() {
        return needBookMark;
    }

    public void setNeedBookMark(boolean needBookMark) {
        this.needBookMark = needBookMark;
    }

    public boolean isCanPlayHDPPV() {
        return canPlayHDPPV;
    }

    public void setCanPlayHDPPV(boolean canPlayHDPPV) {
        this.canPlayHDPPV = canPlayHDPPV;
    }

    public ArrayList<PlayerEpisodeInfo> getEpisodeList() {
        return episodeList;
    }

    /**
     * True only when the list exists and has at least one entry. Both null and an empty list give
     * false.
     */
    public boolean episodeListIsNotNull() {

        if (episodeList != null && episodeList.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    public void setEpisodeList(ArrayList<PlayerEpisodeInfo> episodeList) {
        this.episodeList = episodeList;
    }

    public ArrayList<String> getSeasonIdList() {
        return seasonIdList;
    }

    public void setSeasonIdList(ArrayList<String> seasonIdList) {
        this.seasonIdList = seasonIdList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasChapter() {
        return hasChapter;
    }

    public void setHasChapter(String hasChapter) {
        this.hasChapter = hasChapter;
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

    public String getProductOnAirUHD() {
        return productOnAirUHD;
    }

    public void setProductOnAirUHD(String productOnAirUHD) {
        this.productOnAirUHD = productOnAirUHD;
    }

    public String getProductEncodingSD() {
        return productEncodingSD;
    }

    public void setProductEncodingSD(String productEncodingSD) {
        this.productEncodingSD = productEncodingSD;
    }

    public String getHdcp22() {
        return hdcp22;
    }

    public void setHdcp22(String hdcp22) {
        this.hdcp22 = hdcp22;
    }

    /**
     * Maps the flag to a level. Only the exact "Y" gives 2.2f; any other value, including null,
     * "N" or "y", gives 1.4f.
     */
    public float getProgramHDCPLevel() {
        if ("Y".equals(hdcp22)) {
            return 2.2f;
        } else {
            return 1.4f;
        }
    }

    public String getIsInSportsCat() {
        return isInSportsCat;
    }

    public void setIsInSportsCat(String isInSportsCat) {
        this.isInSportsCat = isInSportsCat;
    }

    /**
     * Case-insensitive: both "Y" and "y" give true, and null gives false.
     */
    public boolean isInSportsCat() {
        return "Y".equalsIgnoreCase(this.isInSportsCat);
    }

    /**
     * Runs the same test as isInSportsCat, so the two methods always return the same value.
     */
    public boolean isSportSerial() {
        return "Y".equalsIgnoreCase(this.isInSportsCat);

    }

    /**
     * Compares libId against two fixed library ids, ignoring case, so "l00051" matches as well as
     * "L00051".
     */
    public boolean isNewsGenre() {
        return this.libId.equalsIgnoreCase("L00051")
                || this.libId.equalsIgnoreCase("L00061");
    }

    /**
     * Case-insensitive match against a single fixed library id.
     */
    public boolean isNeedKeepGenre() {
        return this.libId.equalsIgnoreCase("L01196");
    }

    /**
     * Case-insensitive match against a single fixed library id, the same way as isNeedKeepGenre.
     */
    public boolean isMusicGenre() {
        return this.libId.equalsIgnoreCase("L00589");
    }

    /**
     * True only when subGenre is set, does not contain "Match", and the sports flag is "Y" in
     * either case. For example, subGenre "Football Match" gives false, and "Highlights" with
     * isInSportsCat "y" gives true. A null subGenre always gives false, whatever the sports flag.
     * The contains check is case-sensitive, so "match" in lower case does not count as a match.
     */
    public boolean hasNotMatch() {
        if (subGenre != null) {
            return !subGenre.contains("Match") && isSportSerial();
        } else {
            return false;
        }
    }

    public String getIsInMoovCat() {
        return isInMoovCat;
    }

    public void setIsInMoovCat(String isInMoovCat) {
        this.isInMoovCat = isInMoovCat;
    }

    /**
     * Case-insensitive "Y" test; null gives false.
     */
    public boolean isInMoovCat() {
        return "Y".equalsIgnoreCase(isInMoovCat);
    }

    public boolean isReversed() {
        return isReversed;
    }

    public void setReversed(boolean reversed) {
        isReversed = reversed;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public boolean isMatchReplay() {
        return isMatchReplay;
    }

    public void setMatchReplay(boolean matchReplay) {
        isMatchReplay = matchReplay;
    }

    public void setFocusEpisodeIndex(int focusEpisodeIndex) {
        this.focusEpisodeIndex = focusEpisodeIndex;
    }

    public int getFocusEpisodeIndex() {
        return focusEpisodeIndex;
    }

    public String getIsInNewsLibrary() {
        return isInNewsLibrary;
    }

    public void setIsInNewsLibrary(String isInNewsLibrary) {
        this.isInNewsLibrary = isInNewsLibrary;
    }

    /**
     * Case-insensitive "Y" test; null gives false.
     */
    public boolean isInNewsLibrary() {
        return "Y".equalsIgnoreCase(isInNewsLibrary);
    }

    public void setHasBtnList(boolean hasBtnList) {
        this.hasBtnList = hasBtnList;
    }

    public boolean hasBtnList() {
        return hasBtnList;
    }

    public int getNumOfEpisode() {
        return numOfEpisode;
    }

    public void setNumOfEpisode(int numOfEpisode) {
        this.numOfEpisode = numOfEpisode;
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

    /**
     * Prints every field, including those that never cross a parcel, so a logged object can show
     * more state than its unparceled copy will have. The lists are printed through
     * ArrayList.toString, which calls toString on each element.
     */
    @Override
    public String toString() {
        return "ProgramDetail{" +
                "originalId='" + originalId + '\'' +
                ", id='" + id + '\'' +
                ", parentSeriesId='" + parentSeriesId + '\'' +
                ", libId='" + libId + '\'' +
                ", isInMoovCat='" + isInMoovCat + '\'' +
                ", isInNewsLibrary='" + isInNewsLibrary + '\'' +
                ", classification='" + classification + '\'' +
                ", is4K=" + is4K +
                ", year='" + year + '\'' +
                ", duration='" + duration + '\'' +
                ", edition='" + edition + '\'' +
                ", subTitleLanguage='" + subTitleLanguage + '\'' +
                ", audioLanguage='" + audioLanguage + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", libraryLogo='" + libraryLogo + '\'' +
                ", name='" + name + '\'' +
                ", cpName='" + cpName + '\'' +
                ", isAdultContent='" + isAdultContent + '\'' +
                ", isIncludeAdultCategory='" + isIncludeAdultCategory + '\'' +
                ", isInSportsCat='" + isInSportsCat + '\'' +
                ", isLock='" + isLock + '\'' +
                ", isRestricted='" + isRestricted + '\'' +
                ", productId='" + productId + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", skipIntroStartTime=" + skipIntroStartTime +
                ", skipIntroEndTime=" + skipIntroEndTime +
                ", skipCreditStartTime=" + skipCreditStartTime +
                ", skipCreditEndTime=" + skipCreditEndTime +
                ", intEpisodeLength=" + intEpisodeLength +
                ", needBookMark=" + needBookMark +
                ", canPlayHDPPV=" + canPlayHDPPV +
                ", type='" + type + '\'' +
                ", episodeList=" + episodeList +
                ", hasChapter='" + hasChapter + '\'' +
                ", productOnAirMPEG4HD='" + productOnAirMPEG4HD + '\'' +
                ", productOnAirMPEG4HD18='" + productOnAirMPEG4HD18 + '\'' +
                ", productOnAirUHD='" + productOnAirUHD + '\'' +
                ", productEncodingSD='" + productEncodingSD + '\'' +
                ", hdcp22='" + hdcp22 + '\'' +
                ", isReversed=" + isReversed +
                ", hasMoreOptions='" + hasMoreOptions + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", focusEpisodeIndex=" + focusEpisodeIndex +
                ", isMatchReplay=" + isMatchReplay +
                ", subGenre='" + subGenre + '\'' +
                ", hasBtnList=" + hasBtnList +
                ", numOfEpisode=" + numOfEpisode +
                ", seasonIdList=" + seasonIdList +
                ", lastEpisodeId='" + lastEpisodeId + '\'' +
                ", productMBTSOnAirMBTS='" + productMBTSOnAirMBTS + '\'' +
                ", productHLSOnAirHLS='" + productHLSOnAirHLS + '\'' +
                ", lastEpisodeIdList=" + lastEpisodeIdList +
                '}';
    }
}
