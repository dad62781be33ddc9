/*
 * Models a catalogue of media rails: a MovieList holds Data categories, each category holds
 * SubCategories, and each sub-category holds the Item cards it shows. ItemInfo, WatchBtnEntity and
 * RentEntity carry per-item detail, action-button state and rental terms. Item, ItemInfo and
 * WatchBtnEntity implement Parcelable, and each pairs a Parcel constructor with a writeToParcel
 * method that must read and write the same fields in the same order. Item and WatchBtnEntity nest
 * each other through their CREATORs, so one parcel can hold Items inside button entries inside
 * Items. Most members store and return values as given; the derived ones turn "Y" strings, byte
 * flags and bit masks into booleans or numeric levels.
 */
package com.obmemex.librarywidget.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obmemex.common.model.domain.ProductDetailData;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo;
import com.obmemex.librarywidget.utils.MovieListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. It holds only the category list and does no copying or validation, so getData
 * returns exactly the reference that was set or passed in, or null after the no-arg constructor.
 */
public class MovieList {
  /**
   * These are string codes for Item.isDisplaySubscribed rather than booleans, so they are compared
   * as strings. An Item starts with DISPLAY_SUBSCRIBED_SKIP ("0") until setDisplaySubscribed or
   * the parcel stores another value.
   */
  public static final String DISPLAY_SUBSCRIBED_NO = "-1";
  public static final String DISPLAY_SUBSCRIBED_SKIP = "0";
  public static final String DISPLAY_SUBSCRIBED_YES = "1";
  /**
   * This field is null until setData or the list constructor assigns it. Code walking the tree has
   * to handle a null list here, and at each level below, because no level creates empty lists.
   */
  private List<Data> data;

  /**
   * The no-arg form leaves data null. It is the form a field-by-field populator would use before
   * calling setData.
   */
  public MovieList() {
  }

  public List<Data> getData() {
    return data;
  }

  public void setData(List<Data> data) {
    this.data = data;
  }

  /**
   * The list is stored by reference, so later changes the caller makes to that list are visible
   * through getData.
   */
  public MovieList(List<Data> data) {
    this.data = data;
  }

  /**
   * One top-level category: a display name and the sub-category rails under it. Both fields stay
   * null unless they are set.
   */
  public static class Data {
    /**
     * The field names keep underscores, which lets them match the property names used by
     * setCategory_name and getCategory_name.
     */
    String category_name;
    /**
     * This list is held by reference and is not copied. A null value means the category has no
     * rails attached yet.
     */
    List<SubCategories> sub_categories;

    public String getCategory_name() {
      return category_name;
    }

    public void setCategory_name(String category_name) {
      this.category_name = category_name;
    }

    public List<SubCategories> getSub_categories() {
      return sub_categories;
    }

    public void setSub_categories(List<SubCategories> sub_categories) {
      this.sub_categories = sub_categories;
    }
  }

  /**
   * One rail inside a category, holding its card list and a few labels. position and tag are
   * stored as given, with no range or format check.
   */
  public static class SubCategories {
    /**
     * This is a primitive int, so it reads 0 when never set. A 0 cannot be told apart from an
     * explicit position of 0.
     */
    int position;
    String sub_category_name;
    String sub_top_category_name;
    /**
     * These are the cards of this rail, held by reference. The same Item objects may also be
     * reached from WatchBtnEntity lists elsewhere.
     */
    List<Item> items;

    public int getPosition() {
      return position;
    }

    public void setPosition(int position) {
      this.position = position;
    }

    public String getSub_category_name() {
      return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
      this.sub_category_name = sub_category_name;
    }

    public String getSub_top_category_name() {
      return sub_top_category_name;
    }

    public void setSub_top_category_name(String sub_top_category_name) {
      this.sub_top_category_name = sub_top_category_name;
    }

    public List<Item> getItems() {
      return items;
    }

    public void setItems(List<Item> items) {
      this.items = items;
    }

    /**
     * Unlike the other fields here, tag is declared private. Code outside MovieList reaches it
     * only through getTag and setTag.
     */
    private String tag;

    public String getTag() {
      return tag;
    }

    public void setTag(String tag) {
      this.tag = tag;
    }
  }

  /**
   * A single card on a rail, and the main Parcelable payload of this model. It implements ICard
   * through the overridden getRailType and setRailType. Its package-private fields are read
   * directly by toString and by the parcel code. A field survives a Parcel round trip only if it
   * appears at matching positions in Item(Parcel) and writeToParcel.
   */
  public static class Item implements ICard, Parcelable {

    String epgChannelName;
    String epgChannel;
    String epgProgramName;
    String epgDuration;
    String imageUrl;
    String backgroundImage;
    String backgroundImageForDisney;
    String libraryLogo;
    String libraryDisplayName;
    String name;
    String sponsor;
    /**
     * This is a nested Parcelable, written with writeParcelable and rebuilt through ItemInfo's
     * CREATOR. A null value round-trips as null.
     */
    ItemInfo itemInfo;
    /**
     * This value is returned and replaced through the ICard overrides below, and it is parcelled
     * as a nested Parcelable.
     */
    RailType railType;
    String template;
    String subImageUrl;
    boolean displayMore;
    boolean center;
    /**
     * The field starts as RailType.banner. It is not written to the parcel, so an Item rebuilt
     * from a Parcel has RailType.banner again, whatever it held before.
     */
    RailType bannerPos = RailType.banner;
    boolean isFirst;
    /**
     * isFocus starts false. needResizeImage below starts true, so a card built by the shorter
     * constructor is resized unless a caller turns that off.
     */
    boolean isFocus = false;
    /**
     * The default of true applies only until a setter runs or the parcel stores the sender's
     * value. The parcel carries the current value both ways.
     */
    boolean needResizeImage = true;
    String type;
    String bannerLabel;
    String nodeId;
    String seriesId;
    String disPlayTitleName;
    String episodeTitle;
    String startTime;
    String endTime;
    /**
     * This is a boxed Long with a default of 0L. writeToParcel passes it to writeLong, which
     * unboxes it, so setting it to null makes parcelling throw a NullPointerException.
     */
    Long endTimeLong = 0L;//停止时间的long
    int appMode;
    String subscribed;

    String fastSwitchSubscribed;
    // one of DISPLAY_SUBSCRIBED_NO / DISPLAY_SUBSCRIBED_SKIP / DISPLAY_SUBSCRIBED_YES
    String isDisplaySubscribed = "0";
    /**
     * The stored code is returned as is, with no mapping to a boolean. Callers compare it with the
     * DISPLAY_SUBSCRIBED_* constants themselves.
     */
    public String getDisplaySubscribed() {
      return isDisplaySubscribed;
    }
    /**
     * Any string is accepted, including null or values outside the three DISPLAY_SUBSCRIBED_*
     * codes. The value is parcelled as a plain string.
     */
    public void setDisplaySubscribed(String subscribed) {
      this.isDisplaySubscribed = subscribed;
    }

    /**
     * The full and short synopsis are independent strings. Neither one is derived from the other.
     */
    String synopsis;

    String shortSynopsis;

    boolean isAllnullPic;
    String posterTag;
    /**
     * episodeNum starts as an empty string, not null, so it is non-null until a setter or the
     * parcel stores null. episodeCount starts at 0.
     */
    String episodeNum = "";
    /**
     * This plain count is not checked against episodeNum or npvrEpisodeSize.
     */
    int episodeCount = 0;
    int progress;
    String libraryID;
    String scheduleID;
    boolean isLockVerified;
    boolean inWatchList;
    String favorite;
    boolean isAllSubscribed;
    boolean is4K;
    /**
     * Like episodeNum, year starts as an empty string rather than null.
     */
    String year = "";
    String duration;
    String edition;

    String subTitleLanguage;
    String audioLanguage;
    String languages;
    /**
     * These are string dates as received. They are passed unchanged to MovieListUtils by
     * isValidVodMoreOptionsItem and parcelled with writeStringList.
     */
    List<String> scheduleStartEndDate;
    String isTv;
    String isApp;
    String isWeb;
    String support51Audio;
    String productHasAdv;
    String seasonNum;
    boolean isSeen = false;
    String isAdultMovie;
    String rootType;
    boolean isRestricted;
    boolean getCanPlayHDPPV;
    String rowTitle;
    /**
     * The list is parcelled with writeTypedList and rebuilt through WatchBtnEntity.CREATOR. Each
     * entry can itself hold Items in vodMoreOptionItems, so a parcel can nest Items inside Items.
     */
    List<WatchBtnEntity> WatchBtnList;

    String paymentType;
    String viewingPeriod;
    String expireTime;
    long npvrStartTime;
    long npvrEndTime;
    String recorded;
    int npvrEpisodeSize;
    boolean isNPVRSeriesBroadcasting;
    boolean isPaid;
    String btnIcon;
    String seeAllDestination;
    /**
     * Trailer identifiers are parcelled as a string list. A null list is written as null and read
     * back as null by createStringArrayList.
     */
    List<String> trailers;
    /**
     * RentEntity does not implement Parcelable, and writeToParcel does not write this list. An
     * Item rebuilt from a Parcel therefore has rentList null.
     */
    List<RentEntity> rentList;

    boolean isFullLogo;

    /**
     * Both logo margins default to 0 and are parcelled as ints. No unit or range is enforced here.
     */
    int logoMarginLeft = 0;

    int logoMarginRight = 0;

    int commitPeriod = 0;

    String discPrice;

    String campaignDetail;

    /**
     * The flag is kept as a byte: setShowLeftTag stores 1 or 0, isShowLeftTag treats any nonzero
     * value as true, and the raw byte goes into the parcel unchanged.
     */
    byte isShowLeftTag = 0;

    String genre;

    boolean isRestartTv;

    long actualStartTime;

    String vodProductId;

    /**
     * This byte flag works the same way as isShowLeftTag: setHasOtherTime writes 1 or 0, and
     * isHasOtherTime tests for nonzero.
     */
    byte hasOtherTime;

    String trackId;
    String parentSessionId;

    String isNpvrOnair;
    String isNpvrProg;
    String epgChiName;
    String epgEngName;

    /**
     * needBookMark starts true. It is exposed through isNeedBookMark and setNeedBookMark and
     * carried in the parcel as one byte.
     */
    boolean needBookMark = true;

    String packDescription;

    String url;

    String priceCP;

    /**
     * 促销文案
     */
    String promoMessage;

    /**
     * 价格
     */
    String priceCash;

    /**
     * 是不是热门
     */
    String isRanked;

    /**
     * 热门标识数字
     */
    int rankNumber;

    /**
     * The library ids are kept as a single string, not a list. Any splitting of it happens outside
     * this class.
     */
    String packLibraryIds;

    String packCode;

    String whatToWatch;

    String subGenre;

    /**
     * This int is stored and parcelled as given. It is separate from the position value in
     * SubCategories.
     */
    int fakePosition;

    /**
     * railTag is private, unlike most Item fields, but it is still written and read in the parcel
     * at its fixed position after fakePosition.
     */
    private String railTag;

    /**
     * These format and encoding strings are parcelled as a block. hdcp22 is the input to
     * getProgramHDCPLevel.
     */
    String productOnAirMPEG4HD;
    String productOnAirMPEG4HD18;
    String productOnAirUHD;
    String productEncodingSD;
    String hdcp22;

    String isInMoovCat;

    String isInSportsCat;
    String isInNewsLibrary;
    String eventDate;

    boolean isCanPlay;

    boolean isGoToChannel;

    String isAlternatives;

    String isGroup;

    String itemList;
    String oriItemId;
    String oriItemType;
    String sid;
    String cid;

    /**
     * appIcon is not parcelled and not printed by toString, so its value exists only on the
     * in-memory object.
     */
    public String getAppIcon() {
      return appIcon;
    }
    public void setAppIcon(String appIcon) {
      this.appIcon = appIcon;
    }
    /**
     * The field declaration follows its accessors. This does not affect initialization order,
     * because it has no initializer.
     */
    String appIcon;

    public String getQrcodeUrl() {
      return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrCodeUrl) {
      this.qrcodeUrl = qrCodeUrl;
    }

    /**
     * qrcodeUrl is parcelled near the end of the layout, after buttonType, and printed by
     * toString.
     */
    String qrcodeUrl;

    public void setPosterCaption(String posterCaption) {
      this.posterCaption = posterCaption;
    }

    public String getPosterCaption() {
      return posterCaption;
    }

    /**
     * posterCaption is parcelled after qrcodeUrl and before upperLibraryId.
     */
    String posterCaption;

    String upperLibraryId;

    /**
     * autoGenType and autoGen are printed by toString but not written to the parcel, so both come
     * back null after a round trip.
     */
    public String getAutoGenType() {
      return autoGenType;
    }

    public void setAutoGenType(String autoGenType) {
      this.autoGenType = autoGenType;
    }

    public String getAutoGen() {
      return autoGen;
    }

    public void setAutoGen(String autoGen) {
      this.autoGen = autoGen;
    }
    String autoGenType;
    String autoGen;

    public String getEdition() {
      return edition;
    }

    public void setEdition(String edition) {
      this.edition = edition;
    }

    /**
     * This reads the field that starts as RailType.banner. The value is in-memory only, because
     * the parcel code skips it.
     */
    public RailType getBannerPos() {
      return bannerPos;
    }

    public void setBannerPos(RailType bannerPos) {
      this.bannerPos = bannerPos;
    }


    /**
     * This image field is printed by toString but not parcelled. A rebuilt Item has it null even
     * when backgroundImage was carried across.
     */
    public String getBackgroundImageForDisney() {
      return backgroundImageForDisney;
    }

    public void setBackgroundImageForDisney(String backgroundImageForDisney) {
      this.backgroundImageForDisney = backgroundImageForDisney;
    }

    /**
     * libraryName is the last value written to and read from the parcel. Anything added after it
     * must be appended on both sides together.
     */
    public String getLibraryName() {
      return libraryName;
    }

    public void setLibraryName(String libraryName) {
      this.libraryName = libraryName;
    }

    String libraryName;

    public String getBackgroundColor() {
      return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
      this.backgroundColor = backgroundColor;
    }

    /**
     * backgroundColor and buttonType are parcelled one after the other, right after
     * imageResizeHeight.
     */
    String backgroundColor;//背景颜色

    public String getButtonType() {
      return buttonType;
    }

    public void setButtonType(String buttonType) {
      this.buttonType = buttonType;
    }

    /**
     * This is a plain string, with no mapping to a type or enum in this class.
     */
    String buttonType;//按钮类型

    public String getUpperLibraryId() {
      return upperLibraryId;
    }

    public void setUpperLibraryId(String upperLibraryId) {
      this.upperLibraryId = upperLibraryId;
    }

    /**
     * The raw whatToWatch string has no getter. Only this boolean view, which goes through
     * CommonUtils.isTrue, and the setter are exposed.
     */
    public boolean isWhatToWatch() {
      return CommonUtils.isTrue(whatToWatch);
    }

    public void setWhatToWatch(String whatToWatch) {
      this.whatToWatch = whatToWatch;
    }

    /**
     * titleArtImage is printed by toString but not written to the parcel.
     */
    public String getTitleArtImage() {
      return titleArtImage;
    }

    public void setTitleArtImage(String titleArtImage) {
      this.titleArtImage = titleArtImage;
    }

    /**
     * The field declaration sits after its accessors. With no initializer, it starts null.
     */
    String titleArtImage;


    /**
     * isGoToChannel is a primitive flag carried in the parcel as one byte, right after isCanPlay.
     */
    public boolean isGoToChannel() {
      return isGoToChannel;
    }

    public void setGoToChannel(boolean goToChannel) {
      isGoToChannel = goToChannel;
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

    public String getProductEncodingOTTUHD() {
      return productEncodingOTTUHD;
    }

    public void setProductEncodingOTTUHD(String productEncodingOTTUHD) {
      this.productEncodingOTTUHD = productEncodingOTTUHD;
    }

    public String getProductEncodingUHD() {
      return productEncodingUHD;
    }

    public void setProductEncodingUHD(String productEncodingUHD) {
      this.productEncodingUHD = productEncodingUHD;
    }

    /**
     * These four strings are private but parcelled after isValidComingSoon, in the order MBTS,
     * HLS, OTT UHD, UHD.
     */
    private String productMBTSOnAirMBTS;
    private String productHLSOnAirHLS;
    private String productEncodingOTTUHD;
    private String productEncodingUHD;


    String isFreeEpisode;
    String isNewEpisode;
    public String getIsFreeEpisode() {
      return isFreeEpisode;
    }

    public void setIsFreeEpisode(String isFreeEpisode) {
      this.isFreeEpisode = isFreeEpisode;
    }

    public String getIsNewEpisode() {
      return isNewEpisode;
    }

    public void setIsNewEpisode(String isNewEpisode) {
      this.isNewEpisode = isNewEpisode;
    }

    /**
     * This is a case-insensitive test against "Y": "y" and "Y" give true, while null, "" and "N"
     * give false. equalsIgnoreCase called on the literal accepts a null argument.
     */
    public boolean isNewEpisode() {
      return "Y".equalsIgnoreCase(isNewEpisode);
    }

    public String getIsAlternatives() {
      return isAlternatives;
    }

    public void setIsAlternatives(String isAlternatives) {
      this.isAlternatives = isAlternatives;
    }


    public String getIsGroup() {
      return isGroup;
    }

    public void setIsGroup(String isGroup) {
      this.isGroup = isGroup;
    }


    public String getItemList() {
      return itemList;
    }

    public void setItemList(String itemList) {
      this.itemList = itemList;
    }

    public String getOriItemId() {
      return oriItemId;
    }
    public void setOriItemId(String oriItemId) {
      this.oriItemId = oriItemId;
    }
    public String getOriItemType() {
      return oriItemType;
    }
    public void setOriItemType(String oriItemType) {
      this.oriItemType = oriItemType;
    }

    public String getSid() {
      return sid;
    }
    public void setSid(String sid) {
      this.sid = sid;
    }

    public String getCid() {
      return cid;
    }
    public void setCid(String cid) {
      this.cid = cid;
    }


    /**
     * The value is kept as a raw string with no boolean helper. It is parcelled after
     * displayOrder.
     */
    String enableNextEpisode;

    public String getEnableNextEpisode() {
      return enableNextEpisode;
    }

    public void setEnableNextEpisode(String enableNextEpisode) {
      this.enableNextEpisode = enableNextEpisode;
    }

    /**
     * needBookMark defaults to true, so this returns true unless it is set otherwise or a parcel
     * brings false.
     */
    public boolean isNeedBookMark() {
      return needBookMark;
    }

    public void setNeedBookMark(boolean needBookMark) {
      this.needBookMark = needBookMark;
    }

    public String getRowTitle() {
      return rowTitle;
    }

    public void setRowTitle(String rowTitle) {
      this.rowTitle = rowTitle;
    }

    public String getSeeAllDestination() {
      return seeAllDestination;
    }

    public void setSeeAllDestination(String seeAllDestination) {
      this.seeAllDestination = seeAllDestination;
    }

    /**
     * The accessor names follow the field getCanPlayHDPPV as written. The value is a plain boolean
     * carried as one byte.
     */
    public boolean isGetCanPlayHDPPV() {
      return getCanPlayHDPPV;
    }

    public void setGetCanPlayHDPPV(boolean canPlayHDPPV) {
      getCanPlayHDPPV = canPlayHDPPV;
    }

    /**
     * This is a primitive flag, unrelated to the isAdultMovie string. Both are parcelled
     * separately.
     */
    public boolean isRestricted() {
      return isRestricted;
    }

    public void setRestricted(boolean restricted) {
      isRestricted = restricted;
    }

    public String getRootType() {
      return rootType;
    }

    public void setRootType(String rootType) {
      this.rootType = rootType;
    }

    /**
     * This returns the raw string. isAdultMovie below gives the boolean reading.
     */
    public String getIsAdultMovie() {
      return isAdultMovie;
    }

    /**
     * The test is an exact, case-sensitive match. "Y" gives true, while "y", null and "" give
     * false. The isEmpty check returns before equals can be called on a null field.
     */
    public boolean isAdultMovie() {
      if (TextUtils.isEmpty(isAdultMovie)) {
        return false;
      }
      return isAdultMovie.equals("Y");
    }

    public void setIsAdultMovie(String isAdultMovie) {
      this.isAdultMovie = isAdultMovie;
    }

    /**
     * The primitive field is autoboxed on return, so the result is never null.
     */
    public Boolean getIsSeen() {
      return isSeen;
    }

    /**
     * The Boolean is unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setIsSeen(Boolean seen) {
      this.isSeen = seen;
    }

    public String getExpireTime() {
      return expireTime;
    }

    public void setExpireTime(String expireTime) {
      this.expireTime = expireTime;
    }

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

    public String getRecorded() {
      return recorded;
    }

    public void setRecorded(String recorded) {
      this.recorded = recorded;
    }

    /**
     * The method returns a boxed Boolean that is never null. Exactly "Y" gives true; any other
     * value, including null and "y", gives false.
     */
    public Boolean isRecorded() {
      return "Y".equals(this.recorded);
    }

    public int getNpvrEpisodeSize() {
      return npvrEpisodeSize;
    }

    public void setNpvrEpisodeSize(int npvrEpisodeSize) {
      this.npvrEpisodeSize = npvrEpisodeSize;
    }

    public String getViewingPeriod() {
      return viewingPeriod;
    }

    public void setViewingPeriod(String viewingPeriod) {
      this.viewingPeriod = viewingPeriod;
    }

    public List<RentEntity> getRentList() {
      return rentList;
    }

    public void setRentList(List<RentEntity> rentList) {
      this.rentList = rentList;
    }

    public String getBtnIcon() {
      return btnIcon;
    }

    public void setBtnIcon(String btnIcon) {
      this.btnIcon = btnIcon;
    }

    public String getPaymentType() {
      return paymentType;
    }

    public void setPaymentType(String paymentType) {
      this.paymentType = paymentType;
    }

    /**
     * isPaid is a stored flag. It feeds isFreeOrSubscribedOrPaid as the last of its three checks.
     */
    public boolean isPaid() {
      return isPaid;
    }

    public void setPaid(boolean paid) {
      isPaid = paid;
    }

    public boolean isNPVRSeriesBroadcasting() {
      return isNPVRSeriesBroadcasting;
    }

    public void setNPVRSeriesBroadcasting(boolean NPVRSeriesBroadcasting) {
      isNPVRSeriesBroadcasting = NPVRSeriesBroadcasting;
    }

    public List<String> getTrailers() {
      return trailers;
    }

    public void setTrailers(List<String> trailers) {
      this.trailers = trailers;
    }

    /**
     * This returns the live list reference. Changes made through it alter what writeToParcel will
     * write.
     */
    public List<WatchBtnEntity> getWatchBtnList() {
      return WatchBtnList;
    }

    public void setWatchBtnList(List<WatchBtnEntity> watchBtnList) {
      this.WatchBtnList = watchBtnList;
    }

    public String getSeasonNum() {
      return seasonNum;
    }

    public void setSeasonNum(String seasonNum) {
      this.seasonNum = seasonNum;
    }


    String seasonal;
    public String getSeasonal() {
      return seasonal;
    }

    public void setSeasonal(String seasonal) {
      this.seasonal = seasonal;
    }

    public List<String> getScheduleStartEndDate() {
      return scheduleStartEndDate;
    }

    public void setScheduleStartEndDate(List<String> scheduleStartEndDate) {
      this.scheduleStartEndDate = scheduleStartEndDate;
    }

    /**
     * The check is delegated to MovieListUtils, passing the caller's eventDate and guest flag plus
     * this item's scheduleStartEndDate. The result depends only on those inputs and that helper.
     */
    public boolean isValidVodMoreOptionsItem(String eventDate, boolean isOTTGuest) {
      return MovieListUtils.isValidVodMoreOptionsItem(eventDate, isOTTGuest, getScheduleStartEndDate());
    }

    public String getIsTv() {
      return isTv;
    }

    public void setIsTv(String isTv) {
      this.isTv = isTv;
    }

    public String getIsApp() {
      return isApp;
    }

    public void setIsApp(String isApp) {
      this.isApp = isApp;
    }

    public String getIsWeb() {
      return isWeb;
    }

    public void setIsWeb(String isWeb) {
      this.isWeb = isWeb;
    }

    public String getSupport51Audio() {
      return support51Audio;
    }

    public void setSupport51Audio(String support51Audio) {
      this.support51Audio = support51Audio;
    }

    public String getProductHasAdv() {
      return productHasAdv;
    }

    public void setProductHasAdv(String productHasAdv) {
      this.productHasAdv = productHasAdv;
    }


    /**
     * is4K is a primitive flag carried as one byte. It is not derived from productOnAirUHD or
     * productEncodingUHD.
     */
    public boolean isIs4K() {
      return is4K;
    }

    public void setIs4K(boolean is4K) {
      this.is4K = is4K;
    }

    public String getYear() {
      return year;
    }

    public void setYear(String year) {
      this.year = year;
    }

    public String getDuration() {
      return duration;
    }

    public void setDuration(String duration) {
      this.duration = duration;
    }


    public String getSubTitleLanguage() {
      return subTitleLanguage;
    }

    public void setSubTitleLanguage(String subTitleLanguage) {
      this.subTitleLanguage = subTitleLanguage;
    }

    public String getAudioLanguage() {
      return audioLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
      this.audioLanguage = audioLanguage;
    }

    public String getLanguages() {
      return languages;
    }

    public void setLanguages(String languages) {
      this.languages = languages;
    }

    /**
     * isFullLogo is a stored flag, parcelled right after the trailers list and before the two logo
     * margins.
     */
    public boolean isFullLogo() {
      return isFullLogo;
    }

    public void setFullLogo(boolean fullLogo) {
      isFullLogo = fullLogo;
    }

    public int getLogoMarginLeft() {
      return logoMarginLeft;
    }

    public void setLogoMarginLeft(int logoMarginLeft) {
      this.logoMarginLeft = logoMarginLeft;
    }

    public int getLogoMarginRight() {
      return logoMarginRight;
    }

    public void setLogoMarginRight(int logoMarginRight) {
      this.logoMarginRight = logoMarginRight;
    }

    /**
     * trackId and parentSessionId are plain strings, parcelled one after the other after
     * hasOtherTime.
     */
    public String getTrackId() {
      return trackId;
    }

    public void setTrackId(String trackId) {
      this.trackId = trackId;
    }

    public String getParentSessionId() {
      return parentSessionId;
    }

    public void setParentSessionId(String parentSessionId) {
      this.parentSessionId = parentSessionId;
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


    public String getEpgChiName() {
      return epgChiName;
    }

    public void setEpgChiName(String epgChiName) {
      this.epgChiName = epgChiName;
    }

    public String getEpgEngName() {
      return epgEngName;
    }

    public void setEpgEngName(String epgEngName) {
      this.epgEngName = epgEngName;
    }


    public String getIsRanked() {
      return isRanked;
    }

    public void setIsRanked(String isRanked) {
      this.isRanked = isRanked;
    }

    /**
     * This is true only for the exact string "Y". The null check comes first, so a missing value
     * gives false instead of throwing.
     */
    public boolean isRanked() {
      return isRanked != null && isRanked.equals("Y");
    }

    public int getRankNumber() {
      return rankNumber;
    }

    public void setRankNumber(int rankNumber) {
      this.rankNumber = rankNumber;
    }


    /**
     * This returns the stored int as given. It is parcelled after subGenre.
     */
    public int getFakePosition() {
      return fakePosition;
    }

    public void setFakePosition(int fakePosition) {
      this.fakePosition = fakePosition;
    }

    public String getRailTag() {
      return railTag;
    }

    public void setRailTag(String railTag) {
      this.railTag = railTag;
    }


    public String getPackLibraryIds() {
      return packLibraryIds;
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


    public void setPackLibraryIds(String packLibraryIds) {
      this.packLibraryIds = packLibraryIds;
    }

    public String getPackCode() {
      return packCode;
    }

    public void setPackCode(String packCode) {
      this.packCode = packCode;
    }


    public String getHdcp22() {
      return hdcp22;
    }

    public void setHdcp22(String hdcp22) {
      this.hdcp22 = hdcp22;
    }

    /**
     * hdcp22 is mapped to a level. Exactly "Y" gives 2.2f; anything else, including null, "y" or
     * "N", gives 1.4f. For example, a parcel carrying hdcp22 "Y" yields 2.2f on the receiving
     * side.
     */
    public float getProgramHDCPLevel() {
      if ("Y".equals(this.hdcp22)) {
        return 2.2f;
      } else {
        return 1.4f;
      }
    }


    public String getEventDate() {
      return eventDate;
    }

    public void setEventDate(String eventDate) {
      this.eventDate = eventDate;
    }


    /**
     * The accessor pair is named isCanPlay and setIsCanPlay around the single flag isCanPlay.
     */
    public boolean isCanPlay() {
      return isCanPlay;
    }

    public void setIsCanPlay(boolean isCanPlay) {
      this.isCanPlay = isCanPlay;
    }

    /**
     * The default is -1 until a setter or the parcel assigns a value. The field is parcelled after
     * cid.
     */
    public int getDisplayOrder() {
      return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
      this.displayOrder = displayOrder;
    }

    /**
     * The -1 initializer applies to objects made by the constructors. Item(Parcel) overwrites it
     * with the sender's value.
     */
    int displayOrder = -1;

    public String getRankStyle() {
      return RankStyle;
    }

    public void setRankStyle(String rankStyle) {
      RankStyle = rankStyle;
    }

    /**
     * The capitalized field name is used as is. It is parcelled after isInNewsLibrary.
     */
    String RankStyle;


    public String getParentSeriesId() {
      return parentSeriesId;
    }

    public void setParentSeriesId(String parentSeriesId) {
      this.parentSeriesId = parentSeriesId;
    }

    String parentSeriesId;

    public String getMaxUpdateTimeForPid() {
      return maxUpdateTimeForPid;
    }

    public void setMaxUpdateTimeForPid(String maxUpdateTimeForPid) {
      this.maxUpdateTimeForPid = maxUpdateTimeForPid;
    }

    public int getMaxUpdateTimeForTime() {
      return maxUpdateTimeForTime;
    }

    public void setMaxUpdateTimeForTime(int maxUpdateTimeForTime) {
      this.maxUpdateTimeForTime = maxUpdateTimeForTime;
    }

    /**
     * maxUpdateTimeForPid is a string and maxUpdateTimeForTime is an int. They are parcelled
     * consecutively in that order.
     */
    String maxUpdateTimeForPid;
    int maxUpdateTimeForTime;

    /**
     * isLastEpisode is a stored flag, parcelled as one byte after maxUpdateTimeForTime.
     */
    public boolean isLastEpisode() {
      return isLastEpisode;
    }

    public void setLastEpisode(boolean isLastEpisode) {
      this.isLastEpisode = isLastEpisode;
    }

    boolean isLastEpisode;

    /**
     * isSlate and oneEpisode are independent flags, parcelled in that order after tvAssetStatus.
     */
    public boolean isSlate() {
      return isSlate;
    }

    public void setSlate(boolean slate) {
      isSlate = slate;
    }

    public boolean isOneEpisode() {
      return oneEpisode;
    }

    public void setOneEpisode(boolean oneEpisode) {
      this.oneEpisode = oneEpisode;
    }

    /***
     * 是不是slate状态
     */
    boolean isSlate;
    /**
     * oneEpisode is kept apart from episodeCount. Neither is derived from the other here.
     */
    boolean oneEpisode;

    public long getRentedExpiryDate() {
      return rentedExpiryDate;
    }

    public void setRentedExpiryDate(long rentedExpiryDate) {
      this.rentedExpiryDate = rentedExpiryDate;
    }

    public int getRentedDateDiff() {
      return rentedDateDiff;
    }

    public void setRentedDateDiff(int rentedDateDiff) {
      this.rentedDateDiff = rentedDateDiff;
    }

    /**
     * Both rental values start at -1 and are parcelled as a long and an int, directly after
     * oneEpisode.
     */
    long rentedExpiryDate = -1;
    /**
     * 租借剩余的天数
     */
    int rentedDateDiff = -1;





    /**
     * The value is stored as given. It starts at -1 for constructed objects.
     */
    public int getEmptyHeight() {
      return emptyHeight;
    }

    public void setEmptyHeight(int emptyHeight) {
      this.emptyHeight = emptyHeight;
    }

    /**
     * This -1 default is overwritten when the item is rebuilt from a parcel.
     */
    int emptyHeight = -1;

    public String getTvAssetStatus() {
      return tvAssetStatus;
    }

    public void setTvAssetStatus(String tvAssetStatus) {
      this.tvAssetStatus = tvAssetStatus;
    }

    /**
     * The test matches isAdultMovie: null or empty gives false, and otherwise only the exact
     * string "Y" gives true.
     */
    public boolean hasTvAsset() {
      if (TextUtils.isEmpty(tvAssetStatus)) {
        return false;
      }
      return tvAssetStatus.equals("Y");
    }

    String tvAssetStatus;

    /**
     * rating is a primitive int, 0 when never set, and parcelled after rentedDateDiff.
     */
    int rating;

    public int getRating() {
      return rating;
    }

    public void setRating(int rating) {
      this.rating = rating;
    }

    /**
     * priceFree is a stored flag. It is separate from isFree, which checks paymentType instead.
     */
    public boolean isPriceFree() {
      return priceFree;
    }

    public void setPriceFree(boolean priceFree) {
      this.priceFree = priceFree;
    }

    /**
     * This flag is parcelled as one byte, right after rating.
     */
    boolean priceFree;



    /**
     * isAllowDCB on Item is independent of the same-named flag on WatchBtnEntity. Each object
     * carries its own copy in its own parcel.
     */
    boolean isAllowDCB;

    public boolean isAllowDCB() {
      return isAllowDCB;
    }

    public void setAllowDCB(boolean allowDCB) {
      isAllowDCB = allowDCB;
    }


    public boolean isRentFree() {
      return isRentFree;
    }

    public void setRentFree(boolean rentFree) {
      isRentFree = rentFree;
    }

    /**
     * isRentFree is parcelled after isAllowDCB and before isSixUp.
     */
    boolean isRentFree;

    public boolean isSixUp() {
      return isSixUp;
    }

    public void setSixUp(boolean sixUp) {
      isSixUp = sixUp;
    }

    // 是否是6Up的
    boolean isSixUp;
    /**
     * productDetail is a nested Parcelable, written with writeParcelable and read with
     * ProductDetailData's class loader.
     */
    public ProductDetailData getProductDetail() {
      return productDetail;
    }

    public void setProductDetail(ProductDetailData productDetail) {
      this.productDetail = productDetail;
    }

    ProductDetailData productDetail;

    /**
     * The method builds a debug string of most fields, quoting strings and printing nested objects
     * and lists through their own toString. appIcon is not included.
     */
    @Override
    public String toString() {
      return "Item{" +
          "epgChannel='" + epgChannel + '\'' +
          ", epgChannelName='" + epgChannelName + '\'' +
          ", epgProgramName='" + epgProgramName + '\'' +
          ", epgDuration='" + epgDuration + '\'' +
          ", imageUrl='" + imageUrl + '\'' +
          ", backgroundImage='" + backgroundImage + '\'' +
          ", backgroundImageForDisney='" + backgroundImageForDisney + '\'' +
          ", libraryLogo='" + libraryLogo + '\'' +
          ", libraryDisplayName='" + libraryDisplayName + '\'' +
          ", name='" + name + '\'' +
          ", sponsor='" + sponsor + '\'' +
          ", itemInfo=" + itemInfo +
          ", railType=" + railType +
          ", template='" + template + '\'' +
          ", subImageUrl='" + subImageUrl + '\'' +
          ", displayMore=" + displayMore +
          ", center=" + center +
          ", bannerPos=" + bannerPos +
          ", isFirst=" + isFirst +
          ", isFocus=" + isFocus +
          ", needResizeImage=" + needResizeImage +
          ", type='" + type + '\'' +
          ", bannerLabel='" + bannerLabel + '\'' +
          ", nodeId='" + nodeId + '\'' +
          ", seriesId='" + seriesId + '\'' +
          ", disPlayTitleName='" + disPlayTitleName + '\'' +
          ", episodeTitle='" + episodeTitle + '\'' +
          ", actualStartTime=" + actualStartTime +
          ", startTime='" + startTime + '\'' +
          ", endTime='" + endTime + '\'' +
          ", endTimeLong=" + endTimeLong +
          ", appMode=" + appMode +
          ", subscribed='" + subscribed + '\'' +
          ", fastSwitchSubscribed='" + fastSwitchSubscribed + '\'' +
          ", isDisplaySubscribed='" + isDisplaySubscribed + '\'' +
          ", synopsis='" + synopsis + '\'' +
          ", shortSynopsis='" + shortSynopsis + '\'' +
          ", isAllnullPic=" + isAllnullPic +
          ", posterTag='" + posterTag + '\'' +
          ", episodeNum='" + episodeNum + '\'' +
          ", episodeCount=" + episodeCount +
          ", progress=" + progress +
          ", libraryID='" + libraryID + '\'' +
          ", scheduleID='" + scheduleID + '\'' +
          ", isLockVerified=" + isLockVerified +
          ", inWatchList=" + inWatchList +
          ", favorite='" + favorite + '\'' +
          ", isAllSubscribed=" + isAllSubscribed +
          ", is4K=" + is4K +
          ", year='" + year + '\'' +
          ", duration='" + duration + '\'' +
          ", edition='" + edition + '\'' +
          ", subTitleLanguage='" + subTitleLanguage + '\'' +
          ", audioLanguage='" + audioLanguage + '\'' +
          ", languages='" + languages + '\'' +
          ", scheduleStartEndDate=" + scheduleStartEndDate +
          ", isTv='" + isTv + '\'' +
          ", isApp='" + isApp + '\'' +
          ", isWeb='" + isWeb + '\'' +
          ", support51Audio='" + support51Audio + '\'' +
          ", productHasAdv='" + productHasAdv + '\'' +
          ", seasonNum='" + seasonNum + '\'' +
          ", isSeen=" + isSeen +
          ", isAdultMovie='" + isAdultMovie + '\'' +
          ", rootType='" + rootType + '\'' +
          ", isRestricted=" + isRestricted +
          ", getCanPlayHDPPV=" + getCanPlayHDPPV +
          ", rowTitle='" + rowTitle + '\'' +
          ", WatchBtnList=" + WatchBtnList +
          ", paymentType='" + paymentType + '\'' +
          ", viewingPeriod='" + viewingPeriod + '\'' +
          ", expireTime='" + expireTime + '\'' +
          ", npvrStartTime=" + npvrStartTime +
          ", npvrEndTime=" + npvrEndTime +
          ", recorded='" + recorded + '\'' +
          ", npvrEpisodeSize=" + npvrEpisodeSize +
          ", isNPVRSeriesBroadcasting=" + isNPVRSeriesBroadcasting +
          ", isPaid=" + isPaid +
          ", btnIcon='" + btnIcon + '\'' +
          ", seeAllDestination='" + seeAllDestination + '\'' +
          ", trailers=" + trailers +
          ", rentList=" + rentList +
          ", isFullLogo=" + isFullLogo +
          ", logoMarginLeft=" + logoMarginLeft +
          ", logoMarginRight=" + logoMarginRight +
          ", commitPeriod=" + commitPeriod +
          ", vodProductId='" + vodProductId + '\'' +
          ", hasOtherTime=" + hasOtherTime +
          ", discPrice='" + discPrice + '\'' +
          ", campaignDetail='" + campaignDetail + '\'' +
          ", isShowLeftTag=" + isShowLeftTag +
          ", genre='" + genre + '\'' +
          ", isRestartTv=" + isRestartTv +
          ", trackId='" + trackId + '\'' +
          ", parentSessionId='" + parentSessionId + '\'' +
          ", isNpvrOnair='" + isNpvrOnair + '\'' +
          ", isNpvrProg='" + isNpvrProg + '\'' +
          ", epgChiName='" + epgChiName + '\'' +
          ", epgEngName='" + epgEngName + '\'' +
          ", needBookMark=" + needBookMark +
          ", packDescription='" + packDescription + '\'' +
          ", url='" + url + '\'' +
          ", priceCP='" + priceCP + '\'' +
          ", promoMessage='" + promoMessage + '\'' +
          ", priceCash='" + priceCash + '\'' +
          ", isRanked='" + isRanked + '\'' +
          ", rankNumber=" + rankNumber +
          ", packLibraryIds='" + packLibraryIds + '\'' +
          ", packCode='" + packCode + '\'' +
          ", fakePosition=" + fakePosition +
          ", railTag='" + railTag + '\'' +
          ", whatToWatch='" + whatToWatch + '\'' +
          ", subGenre='" + subGenre + '\'' +
          ", comingSoonDate='" + comingSoonDate + '\'' +
          ", isValidComingSoon='" + isValidComingSoon + '\'' +
          ", productMBTSOnAirMBTS='" + productMBTSOnAirMBTS + '\'' +
          ", productHLSOnAirHLS='" + productHLSOnAirHLS + '\'' +
          ", productEncodingOTTUHD='" + productEncodingOTTUHD + '\'' +
          ", productEncodingUHD='" + productEncodingUHD + '\'' +
          ", productOnAirMPEG4HD='" + productOnAirMPEG4HD + '\'' +
          ", productOnAirMPEG4HD18='" + productOnAirMPEG4HD18 + '\'' +
          ", productOnAirUHD='" + productOnAirUHD + '\'' +
          ", productEncodingSD='" + productEncodingSD + '\'' +
          ", hdcp22='" + hdcp22 + '\'' +
          ", isInMoovCat='" + isInMoovCat + '\'' +
          ", isInSportsCat='" + isInSportsCat + '\'' +
          ", isInNewsLibrary='" + isInNewsLibrary + '\'' +
          ", eventDate='" + eventDate + '\'' +
          ", isCanPlay=" + isCanPlay +
          ", isGoToChannel=" + isGoToChannel +
          ", isAlternatives='" + isAlternatives + '\'' +
          ", isGroup='" + isGroup + '\'' +
          ", itemList='" + itemList + '\'' +
          ", oriItemId='" + oriItemId + '\'' +
          ", oriItemType='" + oriItemType + '\'' +
          ", sid='" + sid + '\'' +
          ", cid='" + cid + '\'' +
          ", seasonal='" + seasonal + '\'' +
          ", isFreeEpisode='" + isFreeEpisode + '\'' +
          ", titleArtImage='" + titleArtImage + '\'' +
          ", displayOrder=" + displayOrder +
          ", enableNextEpisode='" + enableNextEpisode + '\'' +
          ", isNewEpisode='" + isNewEpisode + '\'' +
          ", RankStyle='" + RankStyle + '\'' +
          ", parentSeriesId='" + parentSeriesId + '\'' +
          ", maxUpdateTimeForPid='" + maxUpdateTimeForPid + '\'' +
          ", maxUpdateTimeForTime=" + maxUpdateTimeForTime +
          ", isLastEpisode=" + isLastEpisode +
          ", isSlate=" + isSlate +
          ", oneEpisode=" + oneEpisode +
          ", emptyHeight=" + emptyHeight +
          ", rentedExpiryDate=" + rentedExpiryDate +
          ", rentedDateDiff=" + rentedDateDiff +
          ", tvAssetStatus='" + tvAssetStatus + '\'' +
          ", rating=" + rating +
          ", priceFree=" + priceFree +
          ", isAllowDCB=" + isAllowDCB +
          ", isRentFree=" + isRentFree +
          ", isSixUp=" + isSixUp +
          ", productDetail=" + productDetail +
          ", mediaPlayingInfo=" + mediaPlayingInfo +
          ", imageResizeWidth=" + imageResizeWidth +
          ", imageResizeHeight=" + imageResizeHeight +
          ", backgroundColor='" + backgroundColor + '\'' +
          ", buttonType='" + buttonType + '\'' +
          ", upperLibraryId='" + upperLibraryId + '\'' +
          ", qrcodeUrl='" + qrcodeUrl + '\'' +
          ", posterCaption='" + posterCaption + '\'' +
          ", libraryName='" + libraryName + '\'' +
          ", autoGen='" + autoGen + '\'' +
          ", autoGenType='" + autoGenType + '\'' +
          '}';
    }

    /**
     * libraryID is distinct from upperLibraryId, libraryName and WatchBtnEntity.libraryId, and
     * each one is carried separately.
     */
    public String getLibraryID() {
      return libraryID;
    }

    public void setLibraryID(String libraryID) {
      this.libraryID = libraryID;
    }

    public String getScheduleID() {
      return scheduleID;
    }

    public void setScheduleID(String scheduleID) {
      this.scheduleID = scheduleID;
    }

    /**
     * The getter for the isLockVerified flag is named getIsLockVerified and returns the primitive
     * value.
     */
    public boolean getIsLockVerified() {
      return isLockVerified;
    }

    public void setIsLockVerified(boolean lockVerified) {
      isLockVerified = lockVerified;
    }

    /**
     * progress is a plain int with no range check here, parcelled right after episodeCount.
     */
    public int getProgress() {
      return progress;
    }

    public void setProgress(int progress) {
      this.progress = progress;
    }

    public int getEpisodeCount() {
      return episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
      this.episodeCount = episodeCount;
    }

    public String getEpisodeNum() {
      return episodeNum;
    }

    public void setEpisodeNum(String episodeNum) {
      this.episodeNum = episodeNum;
    }

    public boolean isAllnullPic() {
      return isAllnullPic;
    }

    public void setAllnullPic(boolean allnullPic) {
      isAllnullPic = allnullPic;
    }

    public String getSynopsis() {
      return synopsis;
    }

    public void setSynopsis(String synopsis) {
      this.synopsis = synopsis;
    }

    public String getShortSynopsis() {
      return shortSynopsis;
    }

    public void setShortSynopsis(String shortSynopsis) {
      this.shortSynopsis = shortSynopsis;
    }

    public String getPosterTag() {
      return posterTag;
    }

    public void setPosterTag(String posterTag) {
      this.posterTag = posterTag;
    }

    public int getAppMode() {
      return appMode;
    }

    public void setAppMode(int appMode) {
      this.appMode = appMode;
    }

    public String getStartTime() {
      return startTime;
    }

    public void setStartTime(String startTime) {
      this.startTime = startTime;
    }

    public String getEndTime() {
      return endTime;
    }

    public void setEndTime(String endTime) {
      this.endTime = endTime;
    }

    /**
     * This returns the boxed value, which can be null only if setEndTimeLong was given null.
     */
    public Long getEndTimeLong() {
      return endTimeLong;
    }

    /**
     * Null is accepted here but makes writeToParcel throw later when it unboxes this value.
     */
    public void setEndTimeLong(Long endTimeLong) {
      this.endTimeLong = endTimeLong;
    }

    public String getDisPlayTitleName() {
      return disPlayTitleName;
    }

    public void setDisPlayTitleName(String disPlayTitleName) {
      this.disPlayTitleName = disPlayTitleName;
    }

    public String getEpisodeTitle() {
      return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
      this.episodeTitle = episodeTitle;
    }

    public String getNodeId() {
      return nodeId;
    }

    public void setNodeId(String nodeId) {
      this.nodeId = nodeId;
    }

    public String getSeriesId() {
      return seriesId;
    }

    public void setSeriesId(String seriesId) {
      this.seriesId = seriesId;
    }

    public String getEpgChannel() {
      return epgChannel;
    }

    public void setEpgChannel(String epgChannel) {
      this.epgChannel = epgChannel;
    }

    public String getEpgProgramName() {
      return epgProgramName;
    }

    public void setEpgProgramName(String epgProgramName) {
      this.epgProgramName = epgProgramName;
    }

    public String getEpgDuration() {
      return epgDuration;
    }

    public void setEpgDuration(String epgDuration) {
      this.epgDuration = epgDuration;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public String getBackgroundImage() {
      return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
      this.backgroundImage = backgroundImage;
    }

    public String getLibraryLogo() {
      return libraryLogo;
    }

    public void setLibraryLogo(String libraryLogo) {
      this.libraryLogo = libraryLogo;
    }

    public String getLibraryDisplayName() {
      return libraryDisplayName;
    }

    public void setLibraryDisplayName(String libraryDisplayName) {
      this.libraryDisplayName = libraryDisplayName;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getSponsor() {
      return sponsor;
    }

    public void setSponsor(String sponsor) {
      this.sponsor = sponsor;
    }

    /**
     * This returns the nested ItemInfo reference, not a copy.
     */
    public ItemInfo getItemInfo() {
      return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
      this.itemInfo = itemInfo;
    }

    /**
     * This is the ICard contract for reading the rail type. It returns the field set by a
     * constructor, the setter or the parcel.
     */
    @Override
    public RailType getRailType() {
      return railType;
    }

    /**
     * This is the ICard contract for replacing the rail type. The new value is also what
     * writeToParcel sends.
     */
    @Override
    public void setRailType(RailType railType) {
      this.railType = railType;
    }

    public String getTemplate() {
      return template;
    }

    public void setTemplate(String template) {
      this.template = template;
    }

    public String getSubImageUrl() {
      return subImageUrl;
    }

    public void setSubImageUrl(String subImageUrl) {
      this.subImageUrl = subImageUrl;
    }

    public boolean isDisplayMore() {
      return displayMore;
    }

    public void setDisplayMore(boolean displayMore) {
      this.displayMore = displayMore;
    }

    public boolean isCenter() {
      return center;
    }

    public void setCenter(boolean center) {
      this.center = center;
    }

    public boolean isFirst() {
      return isFirst;
    }

    public void setFirst(boolean first) {
      isFirst = first;
    }

    public boolean isFocus() {
      return isFocus;
    }

    public void setFocus(boolean focus) {
      isFocus = focus;
    }

    public boolean isNeedResizeImage() {
      return needResizeImage;
    }

    public void setNeedResizeImage(boolean needResizeImage) {
      this.needResizeImage = needResizeImage;
    }

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public String getBannerLabel() {
      return bannerLabel;
    }

    public void setBannerLabel(String bannerLabel) {
      this.bannerLabel = bannerLabel;
    }

    /**
     * This returns the raw subscription string. isSubscribed gives the case-insensitive "Y"
     * reading.
     */
    public String getSubscribed() {
      return subscribed;
    }

    public String getFastSwitchSubscribed() {
      return fastSwitchSubscribed;
    }

    /**
     * This is a case-insensitive test, so "y" and "Y" give true and null gives false. For example,
     * the shorter constructor given subscribed "y" produces a card for which this returns true.
     */
    public boolean isSubscribed() {
      return "Y".equalsIgnoreCase(subscribed);
    }

    /**
     * This uses the same case-insensitive "Y" rule as isSubscribed, applied to
     * fastSwitchSubscribed.
     */
    public boolean isFastSwitchSubscribed() {
      return "Y".equalsIgnoreCase(fastSwitchSubscribed);
    }

    /**
     * This is an exact, case-sensitive match on paymentType, so "free" or "Free" give false.
     */
    public boolean isFree() {
      return "FREE".equals(this.getPaymentType());
    }

    /**
     * The checks short-circuit from left to right, and "FREE" returns true without consulting the
     * flags. For example, paymentType "RENT", subscribed "y" and isPaid false give true through
     * isSubscribed.
     */
    public boolean isFreeOrSubscribedOrPaid() {
      return "FREE".equals(this.getPaymentType()) || isSubscribed() || isPaid();
    }


    public void setSubscribed(String subscribed) {
      this.subscribed = subscribed;
    }

    public void setFastSwitchSubscribed(String fastSwitchSubscribed) {
      this.fastSwitchSubscribed = fastSwitchSubscribed;
    }

    public boolean isInWatchList() {
      return inWatchList;
    }

    public void setInWatchList(boolean inWatchList) {
      this.inWatchList = inWatchList;
    }

    public String getFavorite() {
      return favorite;
    }

    public void setFavorite(String favorite) {
      this.favorite = favorite;
    }

    /**
     * isAllSubscribed is set by both constructors and parcelled as one byte. It is not derived
     * from subscribed.
     */
    public boolean isAllSubscribed() {
      return isAllSubscribed;
    }

    public void setAllSubscribed(boolean allSubscribed) {
      isAllSubscribed = allSubscribed;
    }

    public int getCommitPeriod() {
      return commitPeriod;
    }

    public void setCommitPeriod(int commitPeriod) {
      this.commitPeriod = commitPeriod;
    }

    public String getDiscPrice() {
      return discPrice;
    }

    public void setDiscPrice(String discPrice) {
      this.discPrice = discPrice;
    }

    public String getCampaignDetail() {
      return campaignDetail;
    }

    public void setCampaignDetail(String campaignDetail) {
      this.campaignDetail = campaignDetail;
    }

    public String getGenre() {
      return genre;
    }

    public void setGenre(String genre) {
      this.genre = genre;
    }

    public long getActualStartTime() {
      return actualStartTime;
    }

    public void setActualStartTime(long actualStartTime) {
      this.actualStartTime = actualStartTime;
    }

    public String getEpgChannelName() {
      return epgChannelName;
    }

    public void setEpgChannelName(String epgChannelName) {
      this.epgChannelName = epgChannelName;
    }


    public boolean isRestartTv() {
      return isRestartTv;
    }

    public void setRestartTv(boolean restartTv) {
      isRestartTv = restartTv;
    }

    public String getVodProductId() {
      return vodProductId;
    }

    public void setVodProductId(String vodProductId) {
      this.vodProductId = vodProductId;
    }

    /**
     * Any nonzero byte counts as true, including values that arrived raw through a parcel.
     */
    public boolean isHasOtherTime() {
      return hasOtherTime != 0;
    }

    /**
     * The boolean is normalised to byte 1 or 0 before it is stored.
     */
    public void setHasOtherTime(boolean hasOtherTime) {
      this.hasOtherTime = (byte) (hasOtherTime ? 1 : 0);
    }

    /**
     * The same nonzero test is applied to the isShowLeftTag byte.
     */
    public boolean isShowLeftTag() {
      return isShowLeftTag != 0;
    }

    /**
     * true is stored as byte 1 and false as 0, and that byte is what writeToParcel sends.
     */
    public void setShowLeftTag(boolean showLeftTag) {
      isShowLeftTag = (byte) (showLeftTag ? 1 : 0);
    }

    public String getPackDescription() {
      return packDescription;
    }

    public void setPackDescription(String packDescription) {
      this.packDescription = packDescription;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getPriceCP() {
      return priceCP;
    }

    public void setPriceCP(String priceCP) {
      this.priceCP = priceCP;
    }

    public String getPromoMessage() {
      return promoMessage;
    }

    public void setPromoMessage(String promoMessage) {
      this.promoMessage = promoMessage;
    }

    public String getPriceCash() {
      return priceCash;
    }

    public void setPriceCash(String priceCash) {
      this.priceCash = priceCash;
    }

    public String getIsInMoovCat() {
      return isInMoovCat;
    }

    public void setIsInMoovCat(String isInMoovCat) {
      this.isInMoovCat = isInMoovCat;
    }

    /**
     * This applies the empty-then-exact "Y" test to isInMoovCat.
     */
    public boolean isInMoovCat() {
      if (TextUtils.isEmpty(isInMoovCat)) {
        return false;
      }
      return isInMoovCat.equals("Y");
    }

    public String getIsInSportsCat() {
      return isInSportsCat;
    }

    public void setIsInSportsCat(String isInSportsCat) {
      this.isInSportsCat = isInSportsCat;
    }

    /**
     * This applies the same test to isInSportsCat. isShowSportRevampLayout depends on it.
     */
    public boolean isInSportsCat() {
      if (TextUtils.isEmpty(isInSportsCat)) {
        return false;
      }
      return isInSportsCat.equals("Y");
    }

    public String getIsInNewsLibrary() {
      return isInNewsLibrary;
    }

    public void setIsInNewsLibrary(String isInNewsLibrary) {
      this.isInNewsLibrary = isInNewsLibrary;
    }

    /**
     * This applies the same test to isInNewsLibrary, which is parcelled after enableNextEpisode.
     */
    public boolean isInNewsLibrary() {
      if (TextUtils.isEmpty(isInNewsLibrary)) {
        return false;
      }
      return isInNewsLibrary.equals("Y");
    }

    public String getSubGenre() {
      return subGenre;
    }

    public void setSubGenre(String subGenre) {
      this.subGenre = subGenre;
    }

    public String getIsValidComingSoon() {
      return isValidComingSoon;
    }

    public void setIsValidComingSoon(String isValidComingSoon) {
      this.isValidComingSoon = isValidComingSoon;
    }

    public String getComingSoonDate() {
      return comingSoonDate;
    }

    public void setComingSoonDate(String comingSoonDate) {
      this.comingSoonDate = comingSoonDate;
    }

    /**
     * Both coming-soon values are raw strings, parcelled after isSixUp and printed by toString.
     */
    String comingSoonDate;
    String isValidComingSoon;


    /**
     * The result is true only when type equals "series", isInSportsCat is "Y", and subGenre
     * contains "Match", which is case-sensitive. For example, type "series", isInSportsCat "Y" and
     * subGenre "Football Match" give true, while subGenre "match" gives false.
     */
    public boolean isShowSportRevampLayout() {
      return "series".equals(getType())
          && isInSportsCat()
          && !TextUtils.isEmpty(subGenre)
          && subGenre.contains("Match");
    }

    /**
     * The no-arg constructor is used for field-by-field population. Fields keep their declared
     * initializers, for example displayOrder -1, needBookMark true and isDisplaySubscribed "0".
     */
    public Item() {
    }

    /**
     * This is the static creator that Parcelable requires. It is also what WatchBtnEntity passes
     * to createTypedArrayList to rebuild its vodMoreOptionItems.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
      // The item is rebuilt through the protected Parcel constructor, which consumes the values in
      // writeToParcel order.
      @Override
      public Item createFromParcel(Parcel in) {
        return new Item(in);
      }

      // This allocates an array of nulls of the requested size, as the Creator contract expects.
      @Override
      public Item[] newArray(int size) {
        return new Item[size];
      }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering one on only one side shifts every later read and scrambles the rest of the item.
     * Fields not read here keep their initializers; for example, bannerPos stays RailType.banner.
     */
    protected Item(Parcel in) {
      epgChannelName = in.readString();
      epgChannel = in.readString();
      epgProgramName = in.readString();
      epgDuration = in.readString();
      imageUrl = in.readString();
      backgroundImage = in.readString();
      libraryLogo = in.readString();
      libraryDisplayName = in.readString();
      name = in.readString();
      sponsor = in.readString();
      // Nested Parcelables are read with their own class's loader so their CREATOR can be found. A
      // null written by writeParcelable reads back as null.
      itemInfo = in.readParcelable(ItemInfo.class.getClassLoader());
      // RailType is read the same way, so it must itself be Parcelable for this pairing to work.
      railType = in.readParcelable(RailType.class.getClassLoader());
      subImageUrl = in.readString();
      // Each boolean arrives as one byte, and any nonzero byte is taken as true.
      displayMore = in.readByte() != 0;
      center = in.readByte() != 0;
      isFirst = in.readByte() != 0;
      isFocus = in.readByte() != 0;
      needResizeImage = in.readByte() != 0;
      type = in.readString();
      bannerLabel = in.readString();
      nodeId = in.readString();
      seriesId = in.readString();
      disPlayTitleName = in.readString();
      episodeTitle = in.readString();
      startTime = in.readString();
      endTime = in.readString();
      // readLong returns a primitive, which is autoboxed into the Long field, so endTimeLong is
      // non-null after this constructor.
      endTimeLong = in.readLong();
      appMode = in.readInt();
      subscribed = in.readString();
      fastSwitchSubscribed = in.readString();
      // The display-subscribed code is restored as the sender's string, replacing the "0"
      // initializer.
      isDisplaySubscribed = in.readString();
      synopsis = in.readString();
      shortSynopsis = in.readString();
      isAllnullPic = in.readByte() != 0;
      posterTag = in.readString();
      episodeNum = in.readString();
      episodeCount = in.readInt();
      progress = in.readInt();
      libraryID = in.readString();
      scheduleID = in.readString();
      isLockVerified = in.readByte() != 0;
      inWatchList = in.readByte() != 0;
      favorite = in.readString();
      isAllSubscribed = in.readByte() != 0;
      is4K = in.readByte() != 0;
      year = in.readString();
      duration = in.readString();
      edition = in.readString();
      subTitleLanguage = in.readString();
      audioLanguage = in.readString();
      // createStringArrayList pairs with writeStringList. A list written as null comes back as
      // null.
      scheduleStartEndDate = in.createStringArrayList();
      isTv = in.readString();
      isApp = in.readString();
      isWeb = in.readString();
      support51Audio = in.readString();
      productHasAdv = in.readString();
      seasonNum = in.readString();
      seasonal = in.readString();
      isSeen = in.readByte() != 0;
      isAdultMovie = in.readString();
      rootType = in.readString();
      isRestricted = in.readByte() != 0;
      getCanPlayHDPPV = in.readByte() != 0;
      rowTitle = in.readString();
      // Each entry is rebuilt through WatchBtnEntity.CREATOR, which can in turn rebuild nested
      // Items through Item.CREATOR.
      WatchBtnList = in.createTypedArrayList(WatchBtnEntity.CREATOR);
      paymentType = in.readString();
      viewingPeriod = in.readString();
      expireTime = in.readString();
      npvrStartTime = in.readLong();
      npvrEndTime = in.readLong();
      recorded = in.readString();
      npvrEpisodeSize = in.readInt();
      isNPVRSeriesBroadcasting = in.readByte() != 0;
      isPaid = in.readByte() != 0;
      btnIcon = in.readString();
      seeAllDestination = in.readString();
      trailers = in.createStringArrayList();
      isFullLogo = in.readByte() != 0;
      logoMarginLeft = in.readInt();
      logoMarginRight = in.readInt();
      commitPeriod = in.readInt();
      discPrice = in.readString();
      campaignDetail = in.readString();
      genre = in.readString();
      // The raw byte is stored without normalising, so the sender's exact byte value is kept.
      isShowLeftTag = in.readByte();
      actualStartTime = in.readLong();
      vodProductId = in.readString();
      // hasOtherTime is likewise restored as a raw byte.
      hasOtherTime = in.readByte();
      trackId = in.readString();
      parentSessionId = in.readString();
      isNpvrOnair = in.readString();
      isNpvrProg = in.readString();
      epgChiName = in.readString();
      epgEngName = in.readString();
      needBookMark = in.readByte() != 0;
      packDescription = in.readString();
      url = in.readString();
      priceCP = in.readString();
      promoMessage = in.readString();
      priceCash = in.readString();
      isRanked = in.readString();
      rankNumber = in.readInt();
      packLibraryIds = in.readString();
      packCode = in.readString();
      whatToWatch = in.readString();
      subGenre = in.readString();
      fakePosition = in.readInt();
      railTag = in.readString();
      productOnAirMPEG4HD = in.readString();
      productOnAirMPEG4HD18 = in.readString();
      productOnAirUHD = in.readString();
      productEncodingSD = in.readString();
      hdcp22 = in.readString();
      isInMoovCat = in.readString();
      isInSportsCat = in.readString();
      eventDate = in.readString();
      isCanPlay = in.readByte() != 0;
      isGoToChannel = in.readByte() != 0;
      isAlternatives = in.readString();
      isGroup = in.readString();
      itemList = in.readString();
      oriItemId = in.readString();
      oriItemType = in.readString();
      sid = in.readString();
      cid = in.readString();
      displayOrder = in.readInt();
      enableNextEpisode = in.readString();
      isInNewsLibrary = in.readString();
      RankStyle = in.readString();
      parentSeriesId = in.readString();
      maxUpdateTimeForPid = in.readString();
      maxUpdateTimeForTime = in.readInt();
      isLastEpisode = in.readByte() != 0;
      emptyHeight = in.readInt();
      tvAssetStatus = in.readString();
      isSlate = in.readByte() != 0;
      oneEpisode = in.readByte() != 0;
      rentedExpiryDate = in.readLong();
      rentedDateDiff = in.readInt();
      rating = in.readInt();
      priceFree = in.readByte() != 0;
      isAllowDCB = in.readByte() != 0;
      isRentFree = in.readByte() != 0;
      isSixUp = in.readByte() != 0;
      comingSoonDate = in.readString();
      isValidComingSoon = in.readString();
      productMBTSOnAirMBTS = in.readString();
      productHLSOnAirHLS = in.readString();
      productEncodingOTTUHD = in.readString();
      productEncodingUHD = in.readString();
      // productDetail and mediaPlayingInfo are read with their own class loaders, in that order,
      // matching the writes.
      productDetail = in.readParcelable(ProductDetailData.class.getClassLoader());
      // mediaPlayingInfo comes after productDetail here and in writeToParcel, so the order of the
      // two must stay the same.
      mediaPlayingInfo = in.readParcelable(MediaPlayingInfo.class.getClassLoader());
      imageResizeWidth = in.readInt();
      imageResizeHeight = in.readInt();
      backgroundColor = in.readString();
      buttonType = in.readString();
      qrcodeUrl = in.readString();
      posterCaption = in.readString();
      upperLibraryId = in.readString();
      // This is the final read. New fields should be appended after it, with a matching write
      // after writeString(libraryName).
      libraryName = in.readString();
    }

    /**
     * The method returns 0, so no special objects such as file descriptors are reported as part of
     * the flattened form.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them. Each boolean is written
     * as one byte (1 or 0), isShowLeftTag and hasOtherTime go out as raw bytes, and the flags
     * argument i is passed to each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(epgChannelName);
      parcel.writeString(epgChannel);
      parcel.writeString(epgProgramName);
      parcel.writeString(epgDuration);
      parcel.writeString(imageUrl);
      parcel.writeString(backgroundImage);
      parcel.writeString(libraryLogo);
      parcel.writeString(libraryDisplayName);
      parcel.writeString(name);
      parcel.writeString(sponsor);
      // writeParcelable writes a class name followed by the object, which is what readParcelable
      // needs in order to pick the right CREATOR.
      parcel.writeParcelable(itemInfo, i);
      parcel.writeParcelable(railType, i);
      parcel.writeString(subImageUrl);
      parcel.writeByte((byte) (displayMore ? 1 : 0));
      parcel.writeByte((byte) (center ? 1 : 0));
      parcel.writeByte((byte) (isFirst ? 1 : 0));
      parcel.writeByte((byte) (isFocus ? 1 : 0));
      parcel.writeByte((byte) (needResizeImage ? 1 : 0));
      parcel.writeString(type);
      parcel.writeString(bannerLabel);
      parcel.writeString(nodeId);
      parcel.writeString(seriesId);
      parcel.writeString(disPlayTitleName);
      parcel.writeString(episodeTitle);
      parcel.writeString(startTime);
      parcel.writeString(endTime);
      // endTimeLong is unboxed by writeLong, so a null value throws here before anything after it
      // is written.
      parcel.writeLong(endTimeLong);
      parcel.writeInt(appMode);
      parcel.writeString(subscribed);
      parcel.writeString(fastSwitchSubscribed);
      // The display-subscribed code is written as a plain string. A null value is carried as null.
      parcel.writeString(isDisplaySubscribed);
      parcel.writeString(synopsis);
      parcel.writeString(shortSynopsis);
      parcel.writeByte((byte) (isAllnullPic ? 1 : 0));
      parcel.writeString(posterTag);
      parcel.writeString(episodeNum);
      parcel.writeInt(episodeCount);
      parcel.writeInt(progress);
      parcel.writeString(libraryID);
      parcel.writeString(scheduleID);
      parcel.writeByte((byte) (isLockVerified ? 1 : 0));
      parcel.writeByte((byte) (inWatchList ? 1 : 0));
      parcel.writeString(favorite);
      parcel.writeByte((byte) (isAllSubscribed ? 1 : 0));
      parcel.writeByte((byte) (is4K ? 1 : 0));
      parcel.writeString(year);
      parcel.writeString(duration);
      parcel.writeString(edition);
      parcel.writeString(subTitleLanguage);
      parcel.writeString(audioLanguage);
      // writeStringList pairs with createStringArrayList in the reader and keeps the
      // null-versus-list distinction.
      parcel.writeStringList(scheduleStartEndDate);
      parcel.writeString(isTv);
      parcel.writeString(isApp);
      parcel.writeString(isWeb);
      parcel.writeString(support51Audio);
      parcel.writeString(productHasAdv);
      parcel.writeString(seasonNum);
      parcel.writeString(seasonal);
      parcel.writeByte((byte) (isSeen ? 1 : 0));
      parcel.writeString(isAdultMovie);
      parcel.writeString(rootType);
      parcel.writeByte((byte) (isRestricted ? 1 : 0));
      parcel.writeByte((byte) (getCanPlayHDPPV ? 1 : 0));
      parcel.writeString(rowTitle);
      // writeTypedList writes each WatchBtnEntity through its own writeToParcel, which can write
      // further Items.
      parcel.writeTypedList(WatchBtnList);
      parcel.writeString(paymentType);
      parcel.writeString(viewingPeriod);
      parcel.writeString(expireTime);
      parcel.writeLong(npvrStartTime);
      parcel.writeLong(npvrEndTime);
      parcel.writeString(recorded);
      parcel.writeInt(npvrEpisodeSize);
      parcel.writeByte((byte) (isNPVRSeriesBroadcasting ? 1 : 0));
      parcel.writeByte((byte) (isPaid ? 1 : 0));
      parcel.writeString(btnIcon);
      parcel.writeString(seeAllDestination);
      parcel.writeStringList(trailers);
      parcel.writeByte((byte) (isFullLogo ? 1 : 0));
      parcel.writeInt(logoMarginLeft);
      parcel.writeInt(logoMarginRight);
      parcel.writeInt(commitPeriod);
      parcel.writeString(discPrice);
      parcel.writeString(campaignDetail);
      parcel.writeString(genre);
      // The raw byte goes out unchanged, so a value other than 0 or 1 survives the round trip as
      // is.
      parcel.writeByte(isShowLeftTag);
      parcel.writeLong(actualStartTime);
      parcel.writeString(vodProductId);
      parcel.writeByte(hasOtherTime);
      parcel.writeString(trackId);
      parcel.writeString(parentSessionId);
      parcel.writeString(isNpvrOnair);
      parcel.writeString(isNpvrProg);
      parcel.writeString(epgChiName);
      parcel.writeString(epgEngName);
      parcel.writeByte((byte) (needBookMark ? 1 : 0));
      parcel.writeString(packDescription);
      parcel.writeString(url);
      parcel.writeString(priceCP);
      parcel.writeString(promoMessage);
      parcel.writeString(priceCash);
      parcel.writeString(isRanked);
      parcel.writeInt(rankNumber);
      parcel.writeString(packLibraryIds);
      parcel.writeString(packCode);
      parcel.writeString(whatToWatch);
      parcel.writeString(subGenre);
      parcel.writeInt(fakePosition);
      parcel.writeString(railTag);
      parcel.writeString(productOnAirMPEG4HD);
      parcel.writeString(productOnAirMPEG4HD18);
      parcel.writeString(productOnAirUHD);
      parcel.writeString(productEncodingSD);
      parcel.writeString(hdcp22);
      parcel.writeString(isInMoovCat);
      parcel.writeString(isInSportsCat);
      parcel.writeString(eventDate);
      parcel.writeByte((byte) (isCanPlay ? 1 : 0));
      parcel.writeByte((byte) (isGoToChannel ? 1 : 0));
      parcel.writeString(isAlternatives);
      parcel.writeString(isGroup);
      parcel.writeString(itemList);
      parcel.writeString(oriItemId);
      parcel.writeString(oriItemType);
      parcel.writeString(sid);
      parcel.writeString(cid);
      parcel.writeInt(displayOrder);
      parcel.writeString(enableNextEpisode);
      parcel.writeString(isInNewsLibrary);
      parcel.writeString(RankStyle);
      parcel.writeString(parentSeriesId);
      parcel.writeString(maxUpdateTimeForPid);
      parcel.writeInt(maxUpdateTimeForTime);
      parcel.writeByte((byte) (isLastEpisode ? 1 : 0));
      parcel.writeInt(emptyHeight);
      parcel.writeString(tvAssetStatus);
      parcel.writeByte((byte) (isSlate ? 1 : 0));
      parcel.writeByte((byte) (oneEpisode ? 1 : 0));
      parcel.writeLong(rentedExpiryDate);
      parcel.writeInt(rentedDateDiff);
      parcel.writeInt(rating);
      parcel.writeByte((byte) (priceFree ? 1 : 0));
      parcel.writeByte((byte) (isAllowDCB ? 1 : 0));
      parcel.writeByte((byte) (isRentFree ? 1 : 0));
      parcel.writeByte((byte) (isSixUp ? 1 : 0));
      parcel.writeString(comingSoonDate);
      parcel.writeString(isValidComingSoon);
      parcel.writeString(productMBTSOnAirMBTS);
      parcel.writeString(productHLSOnAirHLS);
      parcel.writeString(productEncodingOTTUHD);
      parcel.writeString(productEncodingUHD);
      // productDetail and mediaPlayingInfo are written with the same flags argument as the other
      // nested Parcelables.
      parcel.writeParcelable(productDetail, i);
      parcel.writeParcelable(mediaPlayingInfo, i);
      parcel.writeInt(imageResizeWidth);
      parcel.writeInt(imageResizeHeight);
      parcel.writeString(backgroundColor);
      parcel.writeString(buttonType);
      parcel.writeString(qrcodeUrl);
      parcel.writeString(posterCaption);
      parcel.writeString(upperLibraryId);
      // This is the last write. Its position must stay aligned with the final read of libraryName
      // in Item(Parcel).
      parcel.writeString(libraryName);
    }

    /**
     * This builds a card from the basic display values. Fields not passed in, such as type and the
     * EPG strings, keep their initializers; for example, isFocus stays false and needResizeImage
     * stays true.
     */
    public Item(String image_url, String name, ItemInfo itemInfo, RailType railType, String mSubImageUrl, boolean more, boolean center, boolean isFirstItem, String subscribed, boolean isAllSubscribed, int appMode) {
      this.imageUrl = image_url;
      this.name = name;
      this.itemInfo = itemInfo;
      this.railType = railType;
      this.subImageUrl = mSubImageUrl;
      this.displayMore = more;
      this.center = center;
      this.isFirst = isFirstItem;
      this.subscribed = subscribed;
      this.isAllSubscribed = isAllSubscribed;
      this.appMode = appMode;
    }

    /**
     * This fuller form also takes EPG values, the background image, the library logo, focus state
     * and type. All other fields still keep their initializers.
     */
    public Item(String epg_channel, String epg_program_name, String epg_duration, String image_url, String background_image, String library_logo, String name, ItemInfo itemInfo, RailType railType, String subImageUrl, boolean more, boolean center, boolean isFirstItem, boolean isFocus, String type, String subscribed, boolean isAllSubscribed, int appMode) {
      this.epgChannel = epg_channel;
      this.epgProgramName = epg_program_name;
      this.epgDuration = epg_duration;
      this.imageUrl = image_url;
      this.backgroundImage = background_image;
      this.libraryLogo = library_logo;
      this.name = name;
      this.itemInfo = itemInfo;
      this.railType = railType;
      this.subImageUrl = subImageUrl;
      this.displayMore = more;
      this.center = center;
      this.isFirst = isFirstItem;
      this.isFocus = isFocus;
      this.type = type;
      this.subscribed = subscribed;
      this.isAllSubscribed = isAllSubscribed;
      this.appMode = appMode;
    }

    /**
     * The playback state object is parcelled as a nested Parcelable after productDetail.
     */
    MediaPlayingInfo mediaPlayingInfo;

    public MediaPlayingInfo getMediaPlayingInfo() {
      return mediaPlayingInfo;
    }

    public void setMediaPlayingInfo(MediaPlayingInfo mediaPlayingInfo) {
      this.mediaPlayingInfo = mediaPlayingInfo;
    }

    /**
     * Both resize dimensions default to 0 and are parcelled as ints in width-then-height order.
     */
    int imageResizeWidth;

    public int getImageResizeWidth() {
      return imageResizeWidth;
    }

    public void setImageResizeWidth(int imageResizeWidth) {
      this.imageResizeWidth = imageResizeWidth;
    }

    /**
     * The height is written right after the width and must be read in the same order.
     */
    int imageResizeHeight;

    public int getImageResizeHeight() {
      return imageResizeHeight;
    }

    public void setImageResizeHeight(int imageResizeHeight) {
      this.imageResizeHeight = imageResizeHeight;
    }
  }

  /**
   * Detail data attached to an Item. Its parcel layout is written by writeToParcel and read back
   * by the Parcel constructor in the same order, and statusFlags packs two option bits into one
   * int.
   */
  public static class ItemInfo implements Parcelable {
    /**
     * These string details are parcelled first, in declaration order from id to description.
     */
    String id;
    String cp_name;
    String edition;
    String caption;
    String classification;
    String description;
    String director;
    String actors;
    /**
     * The two language lists are parcelled with writeList and rebuilt into fresh ArrayLists by the
     * Parcel constructor.
     */
    List<String> sublanduage;
    List<String> autolanduage;


    /**
     * This flag is carried as an int (1 or 0) rather than as a byte, unlike Item's boolean fields.
     */
    private boolean hasCaptionHandled = false;

    /**
     * This is a boxed Long starting at 0L. writeToParcel unboxes it through writeLong, so it must
     * not be null when the object is parcelled.
     */
    private Long minStartDate = 0L;

    public Long getMinStartDate() {
      return minStartDate;
    }

    public void setMinStartDate(Long minStartDate) {
      this.minStartDate = minStartDate;
    }

    public boolean isHasCaptionHandled() {
      return hasCaptionHandled;
    }

    public void setHasCaptionHandled(boolean hasCaptionHandled) {
      this.hasCaptionHandled = hasCaptionHandled;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getCp_name() {
      return cp_name;
    }

    public void setCp_name(String cp_name) {
      this.cp_name = cp_name;
    }

    public String getEdition() {
      return edition;
    }

    public void setEdition(String edition) {
      this.edition = edition;
    }

    public String getCaption() {
      return caption;
    }

    public void setCaption(String caption) {
      this.caption = caption;
    }

    public String getClassification() {
      return classification;
    }

    public void setClassification(String classification) {
      this.classification = classification;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public List<String> getSublanduage() {
      return sublanduage;
    }

    public void setSublanduage(List<String> sublanduage) {
      this.sublanduage = sublanduage;
    }

    public List<String> getAutolanduage() {
      return autolanduage;
    }

    public void setAutolanduage(List<String> autolanduage) {
      this.autolanduage = autolanduage;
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

    @Override
    public String toString() {
      return "ItemInfo{" +
          "id='" + id + '\'' +
          ", cp_name='" + cp_name + '\'' +
          ", edition='" + edition + '\'' +
          ", caption='" + caption + '\'' +
          ", classification='" + classification + '\'' +
          ", description='" + description + '\'' +
          ", hasCaptionHandled='" + hasCaptionHandled + '\'' +
          '}';
    }

    public ItemInfo() {
    }

    /**
     * The constructor mirrors writeToParcel field for field. The two language lists are allocated
     * as new ArrayLists and filled by readList before the remaining strings are read.
     */
    protected ItemInfo(Parcel in) {
      id = in.readString();
      cp_name = in.readString();
      edition = in.readString();
      caption = in.readString();
      classification = in.readString();
      description = in.readString();
      // The list must exist before readList is called, because readList appends into the list it
      // is given rather than creating one.
      sublanduage = new ArrayList<>();
      in.readList(sublanduage, String.class.getClassLoader());
      autolanduage = new ArrayList<>();
      in.readList(autolanduage, String.class.getClassLoader());
      actors = in.readString();
      director = in.readString();
      // Because the flag was written as an int, only exactly 1 reads as true here.
      hasCaptionHandled = in.readInt() == 1;
      minStartDate = in.readLong();
      // The byte is stored raw, so isNeedHideSubAndRental sees the sender's exact value.
      needHideSubAndRental = in.readByte();
      // The whole bit set is restored at once, so both option bits survive the round trip.
      statusFlags = in.readInt();
    }

    /**
     * This is the static creator Parcelable requires; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
      @Override
      public ItemInfo createFromParcel(Parcel in) {
        return new ItemInfo(in);
      }

      @Override
      public ItemInfo[] newArray(int size) {
        return new ItemInfo[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * The fields are written in the order the Parcel constructor reads them. addDate, startDate,
     * expiredDate and isCategory are not written, so they come back as 0 and false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(id);
      dest.writeString(cp_name);
      dest.writeString(edition);
      dest.writeString(caption);
      dest.writeString(classification);
      dest.writeString(description);
      // writeList writes each element with its type tag, which readList in the constructor uses to
      // restore the strings.
      dest.writeList(sublanduage);
      dest.writeList(autolanduage);
      dest.writeString(actors);
      dest.writeString(director);
      // The flag is written as the int 1 or 0, matching the readInt equality test in the
      // constructor.
      dest.writeInt(hasCaptionHandled ? 1 : 0);
      // minStartDate is unboxed here, so a null value throws before needHideSubAndRental and
      // statusFlags are written.
      dest.writeLong(minStartDate);
      dest.writeByte(needHideSubAndRental);
      dest.writeInt(statusFlags);
    }

    /**
     * This reads six strings and then an int for hasCaptionHandled, in that order. The language
     * lists, people, dates and flags are left as they were.
     */
    public void readFromParcel(Parcel in) {
      id = in.readString();
      cp_name = in.readString();
      edition = in.readString();
      caption = in.readString();
      classification = in.readString();
      description = in.readString();
      hasCaptionHandled = in.readInt() == 1;
    }

    /**
     * addDate, startDate and expiredDate are primitive longs that default to 0. They live only in
     * memory, because the parcel code skips them.
     */
    long addDate;
    long startDate;
    long expiredDate;
    /**
     * This is a byte flag starting at 0. isNeedHideSubAndRental treats only the value 1 as true,
     * so 2 or -1 read as false.
     */
    byte needHideSubAndRental = 0;
    public byte getNeedHideSubAndRental() {
      return needHideSubAndRental;
    }
    public void setNeedHideSubAndRental(byte needHideSubAndRental) {
      this.needHideSubAndRental = needHideSubAndRental;
    }
    /**
     * The method compares the byte with 1 for equality, not with zero for inequality.
     */
    public boolean isNeedHideSubAndRental() {
      return needHideSubAndRental == 1;
    }
    // 状态位字段，定义了两个bit位
    public static final int DISABLE_FILTER_AND_SORTING = 1;
    /**
     * This is bit 1, value 2. Together with DISABLE_FILTER_AND_SORTING (bit 0, value 1), a
     * statusFlags value of 3 means both are set.
     */
    public static final int ENABLE_DEFAULT_SORTING = 1<<1;
    /**
     * The flags start at 0, with no bits set. The two option methods only OR bits in, so
     * setStatusFlags is the only way to clear one.
     */
    int statusFlags = 0;
    public long getAddDate() {
      return addDate;
    }
    public void setAddDate(long addDate) {
      this.addDate = addDate;
    }
    public long getStartDate() {
      return startDate;
    }
    public void setStartDate(long startDate) {
      this.startDate = startDate;
    }
    public long getExpiredDate() {
      return expiredDate;
    }
    public void setExpiredDate(long expiredDate) {
      this.expiredDate = expiredDate;
    }

    public int getStatusFlags() {
      return statusFlags;
    }
    public void setStatusFlags(int statusFlags) {
      this.statusFlags = statusFlags;
    }
    /**
     * isCategory is a stored flag that is not parcelled, so it reads false on an ItemInfo rebuilt
     * from a Parcel.
     */
    boolean isCategory;
    public boolean isCategory() {
      return isCategory;
    }
    public void setCategory(boolean category) {
      isCategory = category;
    }

    /**
     * This ORs in bit 0 and is idempotent: 2 becomes 3, and calling it again leaves 3.
     */
    public void disableFilterAndSorting() {
      this.statusFlags |= DISABLE_FILTER_AND_SORTING;
    }

    /**
     * This ORs in bit 1, so 0 becomes 2 and 1 becomes 3. Repeat calls change nothing.
     */
    public void enableDefaultSorting() {
      this.statusFlags |= ENABLE_DEFAULT_SORTING;
    }
  }

  /**
   * State for one action button: labels, flags, product formats and links back to Items. Only the
   * fields written in writeToParcel cross a Parcel; actionType, rateActionType and movieListItem
   * are not written, so they come back null.
   */
  public static class WatchBtnEntity implements Parcelable {
    String title;
    String subTitle;
    boolean isWatchListIn;
    boolean isPlayed;
    boolean isGoToChannel;
    boolean isShow;
    /**
     * This flag starts false and is parcelled as one byte after isShow.
     */
    boolean isNeedShowWatchResumeBtn = false;
    String episodeNumWatch;
    String trailerId;
    String libId;
    String productId;

    public List<Item> getVodMoreOptionItems() {
      return vodMoreOptionItems;
    }
    public void setVodMoreOptionItems(List<Item> vodMoreOptionItems) {
      this.vodMoreOptionItems = vodMoreOptionItems;
    }
    /**
     * This list is parcelled last, through Item.CREATOR, so each Item inside it brings its own
     * full layout, including its WatchBtnList.
     */
    private List<Item> vodMoreOptionItems;

    public boolean isGuestMode() {
      return isGuestMode;
    }

    public void setGuestMode(boolean guestMode) {
      isGuestMode = guestMode;
    }

    /**
     * isGuestMode, isOTTUser and isAllowDCB are private but parcelled as three consecutive bytes
     * before the Item list.
     */
    private boolean isGuestMode;

    public boolean isOTTUser() {
      return isOTTUser;
    }
    public void setIsOTTUser(boolean OTTUser) {
      isOTTUser = OTTUser;
    }
    private boolean isOTTUser;

    public boolean isAllowDCB() {
      return isAllowDCB;
    }
    public void setAllowDCB(boolean allowDCB) {
      isAllowDCB = allowDCB;
    }
    private boolean isAllowDCB;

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

    private String productMBTSOnAirMBTS;
    private String productHLSOnAirHLS;

    public String getProductId() {
      return productId;
    }
    public void setProductId(String productId) {
      this.productId = productId;
    }
    /**
     * setWatchListIn has the same effect as setIsWatchListIn; both write isWatchListIn.
     */
    public void setWatchListIn(boolean watchListIn) {
      isWatchListIn = watchListIn;
    }
    public String getTrailerId() {
      return trailerId;
    }
    public void setTrailerId(String trailerId) {
      this.trailerId = trailerId;
    }
    public String getLibId() {
      return libId;
    }
    public void setLibId(String libId) {
      this.libId = libId;
    }

    public boolean isPlayed() {
      return isPlayed;
    }
    public void setIsPlayed(boolean played) {
      isPlayed = played;
    }
    public boolean isGoToChannel() {
      return isGoToChannel;
    }
    public void setGoToChannel(boolean goToChannel) {
      isGoToChannel = goToChannel;
    }
    public boolean isWatchListIn() {
      return isWatchListIn;
    }
    /**
     * This is the second setter for isWatchListIn and is interchangeable with setWatchListIn.
     */
    public void setIsWatchListIn(boolean watchListIn) {
      isWatchListIn = watchListIn;
    }
    public String getEpisodeNumWatch() {
      return episodeNumWatch;
    }
    public void setEpisodeNumWatch(String episodeNumWatch) {
      this.episodeNumWatch = episodeNumWatch;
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
    public FullViewActionType getActionType() {
      return actionType;
    }
    public void setActionType(FullViewActionType actionType) {
      this.actionType = actionType;
    }
    /**
     * actionType is not parcelled, so a rebuilt entity has it null and needs it assigned again.
     */
    FullViewActionType actionType;
    String price;
    public String getPrice() {
      return price;
    }
    public void setPrice(String price) {
      this.price = price;
    }
    public String getViewingPeriod() {
      return viewingPeriod;
    }
    public void setViewingPeriod(String viewingPeriod) {
      this.viewingPeriod = viewingPeriod;
    }
    String viewingPeriod;
    public String getFormat() {
      return format;
    }
    public void setFormat(String format) {
      this.format = format;
    }

    String format;
    public String getPurchaseType() {
      return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
      this.purchaseType = purchaseType;
    }
    String purchaseType;
    public boolean isShow() {
      return isShow;
    }
    public void setIsShow(boolean show) {
      isShow = show;
    }
    public boolean isNeedShowWatchResumeBtn() {
      return isNeedShowWatchResumeBtn;
    }
    public void setNeedShowWatchResumeBtn(boolean needShowWatchResumeBtn) {
      isNeedShowWatchResumeBtn = needShowWatchResumeBtn;
    }
    public String getChannelId() {
      return channelId;
    }
    public void setChannelId(String channelId) {
      this.channelId = channelId;
    }
    String channelId;
    public boolean getIsRestartTv() {
      return isRestartTv;
    }
    public void setIsRestartTv(boolean restartTv) {
      isRestartTv = restartTv;
    }
    boolean isRestartTv;
    public String getEpgChiName() {
      return epgChiName;
    }
    public void setEpgChiName(String epgChiName) {
      this.epgChiName = epgChiName;
    }
    String epgChiName;
    public String getEpgEngName() {
      return epgEngName;
    }
    public void setEpgEngName(String epgEngName) {
      this.epgEngName = epgEngName;
    }
    String epgEngName;
    public String getLibraryId() {
      return libraryId;
    }
    public void setLibraryId(String libraryId) {
      this.libraryId = libraryId;
    }
    String libraryId;
    /**
     * This returns the linked Item reference, which is kept only in memory.
     */
    public Item getMovieListItem() {
      return movieListItem;
    }
    public void setMovieListItem(Item movieListItem) {
      this.movieListItem = movieListItem;
    }
    /**
     * movieListItem is not written to the parcel, unlike the Items held in vodMoreOptionItems.
     */
    Item movieListItem;
    public String getEndTime() {
      return endTime;
    }
    public void setEndTime(String endTime) {
      this.endTime = endTime;
    }
    String endTime;
    public String getIsNpvrPro() {
      return isNpvrPro;
    }
    public void setIsNpvrPro(String isNpvrPro) {
      this.isNpvrPro = isNpvrPro;
    }
    String isNpvrPro;

    public String getProductOnAirMPEG4HD() {
      return productOnAirMPEG4HD;
    }
    public void setProductOnAirMPEG4HD(String productOnAirMPEG4HD) {
      this.productOnAirMPEG4HD = productOnAirMPEG4HD;
    }
    String productOnAirMPEG4HD;
    public String getProductOnAirMPEG4HD18() {
      return productOnAirMPEG4HD18;
    }
    public void setProductOnAirMPEG4HD18(String productOnAirMPEG4HD18) {
      this.productOnAirMPEG4HD18 = productOnAirMPEG4HD18;
    }
    String productOnAirMPEG4HD18;
    public String getProductOnAirUHD() {
      return productOnAirUHD;
    }
    public void setProductOnAirUHD(String productOnAirUHD) {
      this.productOnAirUHD = productOnAirUHD;
    }
    String productOnAirUHD;
    public String getProductEncodingSD() {
      return productEncodingSD;
    }
    public void setProductEncodingSD(String productEncodingSD) {
      this.productEncodingSD = productEncodingSD;
    }
    String productEncodingSD;
    public String getHdcp22() {
      return hdcp22;
    }

    public void setHdcp22(String hdcp22) {
      this.hdcp22 = hdcp22;
    }
    String hdcp22;

    public boolean isAdultMovie() {
      return isAdultMovie;
    }
    public void setAdultMovie(boolean adultMovie) {
      isAdultMovie = adultMovie;
    }
    boolean isAdultMovie;
    public boolean isRestricted() {
      return isRestricted;
    }
    public void setRestricted(boolean restricted) {
      isRestricted = restricted;
    }
    boolean isRestricted;
    public String getEpisodeTitle() {
      return episodeTitle;
    }
    public void setEpisodeTitle(String episodeTitle) {
      this.episodeTitle = episodeTitle;
    }
    String episodeTitle;
    public boolean isPrimaryButton() {
      return isPrimaryButton;
    }
    public void setPrimaryButton(boolean primaryButton) {
      isPrimaryButton = primaryButton;
    }
    boolean isPrimaryButton;
    public RateActionType getRateActionType() {
      return rateActionType;
    }
    public void setRateActionType(RateActionType rateActionType) {
      this.rateActionType = rateActionType;
    }
    /**
     * rateActionType is not parcelled, like actionType, so it reads null after a round trip.
     */
    RateActionType rateActionType;

    public String getLatestEpisodeNum() {
      return latestEpisodeNum;
    }
    public void setLatestEpisodeNum(String latestEpisodeNum) {
      this.latestEpisodeNum = latestEpisodeNum;
    }
    String latestEpisodeNum;

    public String getPaymentType() {
      return paymentType;
    }
    public void setPaymentType(String paymentType) {
      this.paymentType = paymentType;
    }
    String paymentType;


    /**
     * The no-arg constructor leaves every flag false and every reference null, including
     * vodMoreOptionItems.
     */
    public WatchBtnEntity() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them. Any change to one side must be
     * made on the other at the same position.
     */
    protected WatchBtnEntity(Parcel in) {
      title = in.readString();
      subTitle = in.readString();
      isWatchListIn = in.readByte() != 0;
      isPlayed = in.readByte() != 0;
      isGoToChannel = in.readByte() != 0;
      isShow = in.readByte() != 0;
      isNeedShowWatchResumeBtn = in.readByte() != 0;
      episodeNumWatch = in.readString();
      trailerId = in.readString();
      libId = in.readString();
      price = in.readString();
      viewingPeriod = in.readString();
      format = in.readString();
      purchaseType = in.readString();
      productId = in.readString();
      channelId = in.readString();
      // isRestartTv arrives as one byte between channelId and epgChiName.
      isRestartTv = in.readByte() != 0;
      epgChiName = in.readString();
      epgEngName = in.readString();
      libraryId = in.readString();
      endTime = in.readString();
      isNpvrPro = in.readString();
      productOnAirMPEG4HD = in.readString();
      productOnAirMPEG4HD18 = in.readString();
      productOnAirUHD = in.readString();
      productEncodingSD = in.readString();
      hdcp22 = in.readString();
      isAdultMovie = in.readByte() != 0;
      isRestricted = in.readByte() != 0;
      episodeTitle = in.readString();
      isPrimaryButton = in.readByte() != 0;
      latestEpisodeNum = in.readString();
      paymentType = in.readString();
      productMBTSOnAirMBTS = in.readString();
      productHLSOnAirHLS = in.readString();
      isGuestMode = in.readByte() != 0;
      isOTTUser = in.readByte() != 0;
      isAllowDCB = in.readByte() != 0;
      // Nested Items are rebuilt through Item.CREATOR. A list written as null reads back as null.
      vodMoreOptionItems = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them, with each boolean as one
     * byte (1 or 0). The Item list goes last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(title);
      dest.writeString(subTitle);
      dest.writeByte((byte) (isWatchListIn ? 1 : 0));
      dest.writeByte((byte) (isPlayed ? 1 : 0));
      dest.writeByte((byte) (isGoToChannel ? 1 : 0));
      dest.writeByte((byte) (isShow ? 1 : 0));
      dest.writeByte((byte) (isNeedShowWatchResumeBtn ? 1 : 0));
      dest.writeString(episodeNumWatch);
      dest.writeString(trailerId);
      dest.writeString(libId);
      dest.writeString(price);
      dest.writeString(viewingPeriod);
      dest.writeString(format);
      dest.writeString(purchaseType);
      dest.writeString(productId);
      dest.writeString(channelId);
      dest.writeByte((byte) (isRestartTv ? 1 : 0));
      dest.writeString(epgChiName);
      dest.writeString(epgEngName);
      dest.writeString(libraryId);
      dest.writeString(endTime);
      dest.writeString(isNpvrPro);
      dest.writeString(productOnAirMPEG4HD);
      dest.writeString(productOnAirMPEG4HD18);
      dest.writeString(productOnAirUHD);
      dest.writeString(productEncodingSD);
      dest.writeString(hdcp22);
      dest.writeByte((byte) (isAdultMovie ? 1 : 0));
      dest.writeByte((byte) (isRestricted ? 1 : 0));
      dest.writeString(episodeTitle);
      dest.writeByte((byte) (isPrimaryButton ? 1 : 0));
      dest.writeString(latestEpisodeNum);
      dest.writeString(paymentType);
      dest.writeString(productMBTSOnAirMBTS);
      dest.writeString(productHLSOnAirHLS);
      dest.writeByte((byte) (isGuestMode ? 1 : 0));
      dest.writeByte((byte) (isOTTUser ? 1 : 0));
      dest.writeByte((byte) (isAllowDCB ? 1 : 0));
      // Each Item here writes its full layout, including its own WatchBtnList, so the size of the
      // parcel follows the depth of this nesting.
      dest.writeTypedList(vodMoreOptionItems);
    }

    /**
     * This is the static creator Parcelable requires. Item uses it to rebuild its WatchBtnList.
     */
    public static final Creator<WatchBtnEntity> CREATOR = new Creator<WatchBtnEntity>() {
      @Override
      public WatchBtnEntity createFromParcel(Parcel in) {
        return new WatchBtnEntity(in);
      }

      @Override
      public WatchBtnEntity[] newArray(int size) {
        return new WatchBtnEntity[size];
      }
    };
  }

  /**
   * 租借的信息
   */
  public static class RentEntity {

    /**
     * RentEntity does not implement Parcelable, so it cannot go through writeTypedList, and Item's
     * parcel code leaves rentList out.
     */
    String chargeUnit;
    String payment;

    String price;
    /**
     * price and serviceType are raw strings with no parsing or validation in this class.
     */
    String serviceType;
    public String getChargeUnit() {
      return chargeUnit;
    }
    public void setChargeUnit(String chargeUnit) {
      this.chargeUnit = chargeUnit;
    }
    public String getPayment() {
      return payment;
    }
    public void setPayment(String payment) {
      this.payment = payment;
    }
    public String getPrice() {
      return price;
    }
    public void setPrice(String price) {
      this.price = price;
    }
    public String getServiceType() {
      return serviceType;
    }
    public void setServiceType(String serviceType) {
      this.serviceType = serviceType;
    }
  }


}
