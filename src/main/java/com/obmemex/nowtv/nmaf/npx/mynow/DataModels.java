/*
 * Defines the request and reply shapes for user-specific features: viewing profiles, the
 * mature-content lock, viewing and channel history, watchlists, recordings, rented titles, saved
 * lists and sports team alerts. Request classes extend WebTVAPIInputModel or
 * NMAFContentWiseInputModel and name their endpoint through getUntranslatedUrl, which returns a
 * path whose bracketed prefix token is kept as is. Several request subclasses inherit a parent's
 * fields and constructor and override nothing but that path. Many requests read the fsa, device
 * id, cookie or app language from shared singletons while being built, so an instance keeps those
 * values even if they change later. Most reply classes extend WebTVAPIOutputModel, and those
 * implementing NPXPatchImageUrlInterface rewrite their image URLs in place through
 * NPXCatalog.getScaledImage.
 */
package com.obmemex.nowtv.nmaf.npx.mynow;

import android.text.TextUtils;

import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.InputModelWithUrlInterface;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.NPXMupProfileModel;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.NPXPatchImageUrlInterface;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.UpdateSessionOutputModel;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.WebTVAPIInputModel;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels.WebTVAPIOutputModel;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels.AssetBaseModel;
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXEpgChannelSearchApiStatusModel;
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodCategoryNodeInfoModel;
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodLandingListTitleComponentsModel;
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodMoreOptionEpgModel;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.nmaf.utilities.NMAFContentWiseTrackIdManager.DataModels.NMAFContentWiseInputModel;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataModels {
    /**
     * Reply shape with a boolean outcome and a header holding status text and a long time value;
     * it stands outside the WebTVAPIOutputModel hierarchy that most replies here use.
     */
    public static class NPXMyNowContentQPAOutputModel {
        public boolean response;
        public NPXMyNowContentQPAResponseHeaderModel responseHeader;
    }

    public static class NPXMyNowContentQPAResponseHeaderModel {
        public String status;
        public long time;
    }

    /**
     * Sends no fields of its own beyond the base input model; the endpoint path is the only thing
     * it adds.
     */
    public static class NPXMyNowGetMupListInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/profileMapping/list";
        }
    }

    /**
     * The profile array uses the shared NPXMupProfileModel, the same type that the edit request
     * searches in the session data to find a profile's language.
     */
    public static class NPXMyNowGetMupListOutputModel extends WebTVAPIOutputModel {
        public NPXMupProfileModel[] profileList;
    }

    /**
     * Also the base for the edit and copy requests, which inherit these five fields and start from
     * the language this constructor picks.
     */
    public static class NPXMyNowCreateMupProfileInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String name;
        public String type;
        public String iconId;
        public String iconId2;
        public String lang;

        public NPXMyNowCreateMupProfileInputModel(String name, String type, String iconId, String iconId2) {
            this.name = name;
            this.type = type;
            this.iconId = iconId;
            this.iconId2 = iconId2;

            NMAFLanguageUtils langUtils = NMAFLanguageUtils.getSharedInstance();
            // The language is matched by prefix: "zh", or any value that starts with "zh", gives
            // "zh_tw", and every other value, such as "en", gives "en_us". The value is read once
            // here, so a later change of app language does not reach this instance.
            this.lang = langUtils.getLanguage().startsWith("zh") ? "zh_tw" : "en_us";
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/profileMapping/create";
        }
    }

    /**
     * The server returns the id of the newly made profile as a string.
     */
    public static class NPXMyNowCreateMupProfileOutputModel extends WebTVAPIOutputModel {
        public String mupId;
    }

    /**
     * Reuses the delete request's constructor to store mupId and changes only the path, so an
     * instance is also an instance of the delete model and an instanceof check on that type
     * matches it.
     */
    public static class NPXMyNowGetMupProfileInputModel extends NPXMyNowDeleteMupProfileInputModel {
        public NPXMyNowGetMupProfileInputModel(String mupId) {
            super(mupId);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/profileMapping/get";
        }
    }

    public static class NPXMyNowGetMupProfileOutputModel extends WebTVAPIOutputModel {
        public NPXMupProfileModel profile;
    }

    public static class NPXMyNowDeleteMupProfileInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface{
        /**
         * Writes the mupId field inherited from the base input model; the get and reset requests
         * also go through this constructor.
         */
        public NPXMyNowDeleteMupProfileInputModel(String mupId) {
            this.mupId = mupId;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/profileMapping/delete";
        }
    }

    /**
     * Same body as the delete request, with mupId as its only value; only the endpoint path
     * differs.
     */
    public static class NPXMyNowResetMupProfileInputModel extends NPXMyNowDeleteMupProfileInputModel {
        public NPXMyNowResetMupProfileInputModel(String mupId) {
            super(mupId);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/profileMapping/reset";
        }
    }

    /**
     * Extends the edit request, so a copy also gets the edit constructor's lookup: the language
     * sent is that of the source profile named by mupId when the session lists it.
     */
    public static class NPXMyNowCopyMupProfileInputModel extends NPXMyNowEditMupProfileInputModel {
        public NPXMyNowCopyMupProfileInputModel(String mupId, String name, String type, String iconId, String iconId2) {
            super(mupId, name, type, iconId, iconId2);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/profileMapping/copy";
        }
    }

    public static class NPXMyNowEditMupProfileInputModel extends NPXMyNowCreateMupProfileInputModel implements InputModelWithUrlInterface{
        public NPXMyNowEditMupProfileInputModel(String mupId, String name, String type, String iconId, String iconId2) {
            // The create constructor runs first and sets a default lang from the app language,
            // which the lookup below may then replace.
            super(name, type, iconId, iconId2);
            this.mupId = mupId;

            // Keep the language of the matching existing profile
            UpdateSessionOutputModel updateSessionOutputModel = NMAFnowID.getSharedInstance().getUpdateSessionOutputModel();
            // When there is no session reply or no profile list, the default lang from the create
            // constructor stays.
            if (updateSessionOutputModel == null || updateSessionOutputModel.profileList == null) {
                return;
            }
            // The first profile with a matching mupId wins, and if none matches the default stays.
            // Example: with profiles A (lang "en_us") and B (lang "zh_tw") and mupId "B", lang
            // becomes "zh_tw" even when the app runs in English. A matching profile whose lang is
            // null sets lang to null. mupId must be non-null once a list exists, since equals is
            // called on it.
            for (NPXMupProfileModel profile : updateSessionOutputModel.profileList) {
                if (mupId.equals(profile.mupId)) {
                    this.lang = profile.lang;
                    break;
                }
            }
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/profileMapping/edit";
        }
    }

    /**
     * Read request with no body fields; the set request below subclasses it.
     */
    public static class NPXMyNowGetMatureContentLockInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/UPS/getMatureContentLock";
        }
    }

    public static class NPXMyNowGetMatureContentLockOutputModel extends WebTVAPIOutputModel {
        /**
         * True or false as returned by the server for the current lock setting.
         */
        public boolean status;
    }

    /**
     * Subclasses the get request to share its base, adds the flag to send and points at the set
     * path.
     */
    public static class NPXMyNowSetMatureContentLockInputModel extends NPXMyNowGetMatureContentLockInputModel implements InputModelWithUrlInterface{
        public boolean status;

        public NPXMyNowSetMatureContentLockInputModel(boolean status) {
            this.status = status;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/UPS/setMatureContentLock";
        }
    }

    public static class NPXMyNowGetMyChannelInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String genreId;
        public String lang;
        /**
         * A field initializer, so fsa is read from the shared NMAFnowID instance before the
         * constructor body runs and stays fixed for the life of the object.
         */
        public String fsa = NMAFnowID.getSharedInstance().getFsa();

        public NPXMyNowGetMyChannelInputModel(String genreId) {
            // deviceId is a field inherited from the base input model; this request fills it from
            // NMAFUUID at construction.
            this.deviceId = NMAFUUID.getDeviceUUID();
            this.genreId = genreId;

            // The language is matched exactly here: only "zh" gives "zh_tw", and any other value,
            // even one that starts with "zh", gives "en_us".
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage().equals("zh") ? "zh_tw" : "en_us";
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getMyChannel";
        }
    }

    public static class NPXMyNowGetMyChannelOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetMyChannelResponseModel response;
    }

    /**
     * Genres and channels arrive as two separate arrays; nothing in these classes links a channel
     * to a genre.
     */
    public static class NPXMyNowGetMyChannelResponseModel {
        public NPXMyNowGetMyChannelGenreModel[] genres;
        public NPXMyNowGetMyChannelChannelModel[] channels;
    }

    public static class NPXMyNowGetMyChannelGenreModel {
        public String genreId;
        public String genreName;
        public boolean isAdult;
    }

    public static class NPXMyNowGetMyChannelChannelModel {
        public int channelId;
        public String name;
        /**
         * Kept as the server's text value; it is not parsed into a boolean here.
         */
        public String isFavorite;
    }

    public static class NPXMyNowGetU3HistoryInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String lang;
        /**
         * The defaults ask for history of every type, up to 300 rows; callers can change both
         * fields on the instance before sending.
         */
        public String type = "all";
        public int row = 300;

        public NPXMyNowGetU3HistoryInputModel() {
            // This request uses the short codes "zh" and "en" rather than "zh_tw" and "en_us",
            // matched by prefix.
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage().startsWith("zh") ? "zh" : "en";
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getU3History";
        }
    }

    public static class NPXMyNowGetU3HistoryOutputModel extends WebTVAPIOutputModel implements NPXPatchImageUrlInterface{
        public NPXMyNowGetU3HistoryResponseModel[] response;

        @Override
        public void patchImageUrl() {
            if (response != null) {
                for(NPXMyNowGetU3HistoryResponseModel item: response){
                    item.patchImageUrl();
                }

            }
        }
    }

    public static class NPXMyNowGetU3HistoryResponseModel extends AssetBaseModel{
        public String id;
        public String type;
        public String name;
        public String title;
        public String channelId;
        public String image;
        public String landscapeImage;
        public String portraitImage;
        public String logo;
        public String libraryDisplayName;
        public String classification;
        public String classificationImage;
        public String sid;
        public String downloadable;
        public String hasMoreNonAdult;
        public String hasMoreOptions;
        public long lastViewDate;
        public int duration;
        public NPXGetVodLandingListTitleComponentsModel titleComponents;

        /**
         * Portrait fields are scaled to 244 by 368 and landscape to 368 by 244, the same numbers
         * swapped; logo is passed 0 and 0. Each field is replaced by what getScaledImage returns,
         * so a second call passes the already scaled URL back in.
         */
        public void patchImageUrl() {
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 244, 368);
            landscapeImage = NPXCatalog.getScaledImage(landscapeImage, 368, 244);
            image = NPXCatalog.getScaledImage(image, 244, 368);
            logo = NPXCatalog.getScaledImage(logo, 0, 0);
        }
    }

    public static class NPXMyNowGetU3WatchlistInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public int row;
        public String sorting;
        public String fsa;
        public String lang;
        public String section;

        public NPXMyNowGetU3WatchlistInputModel(String section) {
            fsa = NMAFnowID.getSharedInstance().getFsa();
            // The local lang shadows the field, which is why the assignment names this.lang; only
            // an exact "zh" maps to "zh_tw".
            String lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
            this.lang = lang.equals("zh") ? "zh_tw" : "en_us";

            this.section = section;

            // Each section maps to the date field the server sorts on. Example: "watch_now" and
            // "coming_up" both give "startTime", "ending_soon" gives "endTime" and "all" gives
            // "addTime". The map is built anew on every construction.
            HashMap<String,String> sortingMap = new HashMap<String,String>();
            sortingMap.put("all", "addTime");
            sortingMap.put("watch_now", "startTime");
            sortingMap.put("coming_up", "startTime");
            sortingMap.put("ending_soon", "endTime");

            sorting = sortingMap.get(section);

            // An unknown or null section finds no entry, since HashMap.get returns null for both,
            // and throws here after fsa, lang and section are set but before row is.
            if (sorting == null) {
                throw new IllegalArgumentException("section must be either all/watch_now/coming_up/ending_soon");
            }

            // Same 300-row limit as the history request.
            row = 300;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getU3WatchList";
        }
    }

    public static class NPXMyNowGetU3WatchlistOutputModel extends WebTVAPIOutputModel implements NPXPatchImageUrlInterface {
        public NPXMyNowGetU3WatchlistResponseModel[] response;

        @Override
        public void patchImageUrl() {
            if (response != null) {
                for(NPXMyNowGetU3WatchlistResponseModel item: response){
                    item.patchImageUrl();
                }

            }
        }
    }

    public static class NPXMyNowGetU3WatchlistResponseModel extends AssetBaseModel {
        public String id;
        public String type;
        public String title;
        public String image;
        public String landscapeImage;
        public String portraitImage;
        public String logo;
        public int popularity;
        public String cid;
        public String sid;
        public long startDate;
        public long endDate;
        public String libraryDisplayName;
        public String downloadable;
        public String classification;
        public String classificationImage;

        public String productWEBOnAirPlayReady;
        public int channelId;

        public int duration;

        public NPXMyNowGetU3WatchlistOtherInfoModel otherInfo;

        /**
         * Scales the same four fields with the same sizes as the history item; the fields are
         * independent, so the order of the calls does not change the result.
         */
        public void patchImageUrl() {
            image = NPXCatalog.getScaledImage(image, 244, 368);
            landscapeImage = NPXCatalog.getScaledImage(landscapeImage, 368, 244);
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 244, 368);
            logo = NPXCatalog.getScaledImage(logo, 0, 0);
        }
    }

    /**
     * Flags such as isGroup and isAlternatives are kept as text, not parsed into booleans.
     */
    public static class NPXMyNowGetU3WatchlistOtherInfoModel {
        public long lastAddDate;
        public String isGroup;
        public String itemList;
        public String oriItemId;
        public String oriItemType;
        public String sid;
        public String isAlternatives;
    }

    public static class NPXMyNowGetU3ItemCaptionInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public NPXMyNowGetU3ItemCaptionDataModel[] data;
        /**
         * fsa and lang are field initializers and run before the constructor body, so the request
         * records the session and language current when it is built; lang maps only an exact "zh"
         * to "zh_tw".
         */
        public String fsa = NMAFnowID.getSharedInstance().getFsa();
        public String lang = NMAFLanguageUtils.getSharedInstance().getLanguage().equals("zh") ? "zh_tw" : "en_us";

        public NPXMyNowGetU3ItemCaptionInputModel(NPXMyNowGetU3ItemCaptionDataModel[] data) {
            this.data = data;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getU3ItemCaption";
        }
    }

    public static class NPXMyNowGetU3ItemCaptionOutputModel extends WebTVAPIOutputModel implements NPXPatchImageUrlInterface {
        public NPXMyNowGetU3ItemCaptionResponseModel[] response;

        @Override
        public void patchImageUrl() {
            if (response != null) {
                for(NPXMyNowGetU3ItemCaptionResponseModel item: response){
                    item.patchImageUrl();
                }

            }
        }
    }

    /**
     * Names one item by id and type for a caption lookup. With equals and hashCode defined, equal
     * pairs collapse to one entry in a HashSet or HashMap.
     */
    public static class NPXMyNowGetU3ItemCaptionDataModel {
        public String itemId;
        public String itemType;

        public NPXMyNowGetU3ItemCaptionDataModel(String itemId, String itemType) {
            this.itemId = itemId;
            this.itemType = itemType;
        }

        /**
         * Copies id and type straight from a watchlist item, which must be non-null.
         */
        public NPXMyNowGetU3ItemCaptionDataModel(NPXMyNowGetU3WatchlistResponseModel response) {
            this.itemId = response.id;
            this.itemType = response.type;
        }


        /**
         * An instance always equals itself. Any other type, or null, gives false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NPXMyNowGetU3ItemCaptionDataModel)) return false;
            NPXMyNowGetU3ItemCaptionDataModel that = (NPXMyNowGetU3ItemCaptionDataModel) o;

            // Equality needs both fields non-null on the other object. An instance with a null
            // itemId or itemType therefore equals nothing but itself.
            return that.itemId != null && that.itemType != null && that.itemType.equals(itemType)
                    && that.itemId.equals(itemId);
        }

        @Override
        public int hashCode() {
            // Combines both fields with the usual multiplier of 31 from a seed of 7, counting null
            // as 0. Example: with both fields null, 31 times 7 is 217, then 31 times 217 is 6727.
            // Pairs that equals accepts have equal non-null fields and so the same hash.
            int result = 7;
            result = 31 * result + (itemId == null ? 0 : itemId.hashCode());
            result = 31 * result + (itemType == null ? 0 : itemType.hashCode());
            return result;
        }
    }

    /**
     * Most time fields are boxed Long and may be null, while scheduleStartTime and bookmarkTime
     * are primitive longs that are 0 when not set.
     */
    public static class NPXMyNowGetU3ItemCaptionResponseModel {
        public String firstProductMBTSOnAir;
        public String firstProductTvAssetStatus;
        public String id;
        public String type;
        public String itemType;

        public String isComingSoon;

        public String recorded;
        public String played;


        public String episodeTitle;
        public String episodeNum;
        public int channelId;
        public int totalEpisodeNum;
        public Long startTime;
        public Long duration;
        public String eventDate;
        public Long dateDiff;
        public Long timeDiff;

        public String posterTag;

        public String subscribed;
        public String rented;

        public Long time;

        public Long endTime;
        public Long endTimeDiff;

        public Long onAirTime;
        public Long onAirDateDiff;
        public Long onAirTimeDiff;

        public String isInMoovCat;
        public String channelSubscribed;

        public String firstProductHLSOnAir;
        public long scheduleStartTime;

        public String comingSoonScheduleStartEndDate;

        public String firstScheduleStartEndDate;

        public String inWatchlist;
        public String ori_cid;
        public String ori_sid;

        public long bookmarkTime;

        public String portraitImage;

        /**
         * Package-private and reached through the caption reply's patchImageUrl; only the portrait
         * image is scaled, to 244 by 368.
         */
        void patchImageUrl() {
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 244, 368);
        }
    }

    public static class NPXMyNowGetVECurrentPlaylistInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        /**
         * All fields here are set by initializers when the object is built. cookie and profileId
         * both come from getSecureCookie and so hold the same value, while uuid comes from
         * getVerimatrixUUID and profileDeviceId from getDeviceUUID.
         */
        public String cookie =  NMAFnowID.getSharedInstance().getSecureCookie();
        public String uuid = NMAFUUID.getVerimatrixUUID();

        public String version = "1.0";
        public String fsa = NMAFnowID.getSharedInstance().getFsa();
        public String language = NMAFLanguageUtils.getSharedInstance().getLanguage().equals("zh") ? "zh_tw" : "en_us";
        public String profileVersion = "2";
        public String profileType = "NOW";
        public String profileDeviceId = NMAFUUID.getDeviceUUID();
        public String profileId = NMAFnowID.getSharedInstance().getSecureCookie();

        @Override
        public String getUntranslatedUrl() {
            // Uses a different bracketed prefix from the NPX_CATENGINE requests in the rest of
            // this file.
            return "[prefix_webtvapi]/getMyCurrentPlayList";
        }
    }

    /**
     * Products can come back directly in productList or grouped under a series in seriesList, each
     * series holding its own product array.
     */
    public static class NPXMyNowGetVECurrentPlaylistOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetVECurrentPlaylistProductModel[] productList;
        public NPXMyNowGetVECurrentPlaylistSeriesModel[] seriesList;
    }

    public static class NPXMyNowGetVECurrentPlaylistSeriesModel {
        public String seriesId;
        public String seriesTitle;
        public String seriesActors;
        public String seriesLanguage;
        public NPXMyNowGetVECurrentPlaylistProductModel[] productList;
    }

    /**
     * Status fields such as webAssetStatus are text, while restriction and play flags are
     * booleans; expireTime is a primitive long that is 0 when not set.
     */
    public static class NPXMyNowGetVECurrentPlaylistProductModel {
        public String productId;
        public String title;
        public String actors;
        public String language;
        public String duration;
        public String webAssetStatus;
        public String webImgPath;
        public boolean isAdult;
        public String hlsAssetStatus;
        public String machineName;
        public String displayWhenAssetReady;
        public String classification;
        public long expireTime;
        public String serviceType;
        public boolean isRestricted;
        public boolean isAppRestricted;
        public boolean isLock;
        public boolean isPlayable;
        public boolean isOnair;
    }

    public static class NPXMyNowGetHistoryItemOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetHistoryItemResultModel[] result;
    }

    /**
     * Flags hasMoreNonAdult and hasMoreOptions are kept as text; lastViewDate is a primitive long
     * that is 0 when not set.
     */
    public static class NPXMyNowGetHistoryItemResultModel {
        public String id;
        public String type;
        public String title;
        public String portraitImage;
        public long lastViewDate;
        public String logo;
        public String image;

        public String landscapeImage;

        public String classification;
        public String classificationImage;

        public String hasMoreNonAdult;
        public String hasMoreOptions;
    }

    public static class NPXMyNowGetWatchlistItemOutputModel extends WebTVAPIOutputModel {
        /**
         * Watchlist items come back in the same model used to add them.
         */
        public NPXMyNowAddWatchlistItemDataModel[] response;
    }

    /**
     * Inherits fsa and row = 100 from the watchlist request and adds the set-top box id.
     */
    public static class NPXMyNowGetPVRItemsInputModel extends NPXMyNowGetWatchlistItemInputModel {
        public String stbId;

        public NPXMyNowGetPVRItemsInputModel(String stbId) {
            this.stbId = stbId;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/PVR/getPVRItem";
        }
    }

    public static class NPXMyNowGetWatchlistItemInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        /**
         * fsa is read once when the object is built; row asks for 100 items, fewer than the 300 of
         * the history and U3 watchlist requests.
         */
        public String fsa = NMAFnowID.getSharedInstance().getFsa();
        public int row = 100;

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getWatchlistItem";
        }
    }

    public static class NPXMyNowAddWatchlistItemDataModel {
        /**
         * Type strings for itemType. The VOD-only constructor accepts any type that starts with
         * "vod", which covers ItemTypeVod and ItemTypeVodSeries but not the epg or npvr ones.
         */
        public static final String ItemTypeVod = "vod";
        public static final String ItemTypeEpg = "epg";
        public static final String ItemTypeNPvr = "npvr";
        public static final String ItemTypeVodSeries = "vodSeries";
        public static final String ItemTypeNPvrSeries = "npvrSeries";
        public static final String ItemTypeEpgSeries = "epgSeries";

        public String itemId;
        public String itemType;
        public long addDate;
        public String platform;
        public String cid;
        public String sid;
        public String imagePath;

        /**
         * None of these detail fields are set by the constructors here; they start null.
         */
        public com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodProductDetailU3DataModel vodProductDetail;
        public com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodSeriesDetailDataModel vodSeriesDetail;
        public com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXEpgProgramDetailDataModel epgDetail;
        public com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodMoreOptionResultModel vodMoreOptionsModel;
        public NPXMyNowGetVECurrentPlaylistProductModel veProductModel;
        public NPXMyNowGetVECurrentPlaylistSeriesModel veSeriesModel;
        public com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodMoreOptionEpgModel[] npvrProgramListModel;
        public BasicCheckoutModels.NMAFSetBookmarkDataModel bookmarkModel;

        public long lastViewDate;

        public NPXMyNowAddWatchlistItemDataModel(com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodCategoryBaseModel getVodCategoryBaseModel, String itemType) {
            // itemType must start with "vod"; a null itemType throws NullPointerException from
            // startsWith instead of the IllegalArgumentException.
            if (!itemType.startsWith("vod")) {
                throw new IllegalArgumentException("Only VOD types are allowed in this function");
            }
            this.itemType = itemType;
            // addDate is the current time in milliseconds since the epoch.
            this.addDate = System.currentTimeMillis();
            // A program entry uses its episode id as itemId and keeps its cid, sid and image path.
            if (getVodCategoryBaseModel instanceof com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodCategoryProgramsModel) {
                com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodCategoryProgramsModel programModel = (com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodCategoryProgramsModel) getVodCategoryBaseModel;
                this.itemId = programModel.episodeId;
                this.cid = programModel.cid;
                this.sid = programModel.sid;
                this.imagePath = programModel.hdImg1Path;
            } else if (getVodCategoryBaseModel instanceof com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodCategorySeriesModel) {
                com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodCategorySeriesModel seriesModel = (com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetVodCategorySeriesModel) getVodCategoryBaseModel;
                this.itemId = seriesModel.seriesId;
                this.cid = "";
                this.sid = seriesModel.seriesId;
                this.imagePath = seriesModel.hdImg1Path;
            }
        }

        public NPXMyNowAddWatchlistItemDataModel(String itemId, String itemType, String cid, String sid, String imagePath) {
            this.itemId = itemId;
            this.itemType = itemType;
            this.cid = cid;
            this.sid = sid;

            this.imagePath = imagePath;
            if (this.imagePath.contains("://") && this.imagePath.contains("/vod_images/")) {
                // A URL that lacks "/vod_images/" is kept as given.
                this.imagePath = this.imagePath.substring(this.imagePath.indexOf("/vod_images/") + 12);
            }

            this.addDate = System.currentTimeMillis();
        }
    }

    /**
     * Carries just the id and type that name the item to take off the list.
     */
    public static class NPXMyNowRemoveWatchlistItemDataModel {
        public String itemId;
        public String itemType;

        public NPXMyNowRemoveWatchlistItemDataModel(String itemId, String itemType) {
            this.itemId = itemId;
            this.itemType = itemType;
        }
    }

    /**
     * Reply to an add or forced add: the scheduled timetable plus two conflict lists, all in the
     * same model as the list request's items.
     */
    public static class NPXMyNowAddPVRItemOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetPVRItemsResponseModel[] timetableList;
        public NPXMyNowGetPVRItemsResponseModel[] conflictList;
        public NPXMyNowGetPVRItemsResponseModel[] conflictRecordingList;
    }

    public static class NPXMyNowAddPVRItemInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String stbId;
        public NPXMyNowGetPVRItemsResponseModel schInfo;

        /**
         * The schedule entry is stored by reference and sent with the set-top box id.
         */
        public NPXMyNowAddPVRItemInputModel(String stbId, NPXMyNowGetPVRItemsResponseModel schInfo) {
            this.stbId = stbId;
            this.schInfo = schInfo;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/PVR/addPVRItem";
        }
    }

    /**
     * Same body as the add request; only the endpoint differs, pointing at the update path.
     */
    public static class NPXMyNowForceAddPVRItemInputModel extends NPXMyNowAddPVRItemInputModel {
        public NPXMyNowForceAddPVRItemInputModel(String stbId, NPXMyNowGetPVRItemsResponseModel schInfo) {
            super(stbId, schInfo);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/PVR/updatePVRItem";
        }
    }


    public static class NPXMyNowGetPVRItemsOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetPVRItemsResponseModel[] response;
    }

    public static class NPXMyNowGetPVRItemsResponseModel {
        public String channelId;
        public String channelType;
        public String channelEngName;
        public String channelChiName;
        public String progType;
        public String schMode;
        public String schDay;
        public String recurTime;
        public String recStartDate;
        public String recEndDate;
        public String contentId;
        public Integer episodeNum;
        public String progEngName;
        public String progChiName;
        public String progEngSynopsis;
        public String progChiSynopsis;
        public String seriesId;
        public String seriesEngName;
        public String seriesChiName;
        public String seasonNum;

        public String isRecorded;
        public String recordStage;
        public String repeat;
        public Integer duration;
        public String schId;
        public String schInputId;
        public String schInputCreatedDate;
        public String schInputEndDate;
        public String schInputStartDate;
        public String isSingleEpisode;
        public String seriesAutoName;
        public String seasonEngName;
        public String seasonChiName;
        public String seasonAutoName;
        public String episodeEngName;
        public String episodeChiName;
        public String episodeAutoName;
        public String versionEngName;
        public String versionChiName;
        public String versionAutoName;
        public String progAutoName;
        public String progAutoSynopsis;
        public String channelAutoName;
        public String sponsorChiName;
        public String sponsorEngName;
        public String sponsorAutoName;
        public Integer versionNum;

        /**
         * Sets the first twenty fields, from channelId to seasonNum; the rest, from isRecorded on,
         * are not touched here and keep their defaults. episodeNum, duration and versionNum are
         * boxed Integer and so may hold null.
         */
        public NPXMyNowGetPVRItemsResponseModel(String channelId, String channelType, String channelEngName, String channelChiName, String progType, String schMode, String schDay, String recurTime, String recStartDate, String recEndDate, String contentId, Integer episodeNum, String progEngName, String progChiName, String progEngSynopsis, String progChiSynopsis, String seriesId, String seriesEngName, String seriesChiName, String seasonNum) {
            this.channelId = channelId;
            this.channelType = channelType;
            this.channelEngName = channelEngName;
            this.channelChiName = channelChiName;
            this.progType = progType;
            this.schMode = schMode;
            this.schDay = schDay;
            this.recurTime = recurTime;
            this.recStartDate = recStartDate;
            this.recEndDate = recEndDate;
            this.contentId = contentId;
            this.episodeNum = episodeNum;
            this.progEngName = progEngName;
            this.progChiName = progChiName;
            this.progEngSynopsis = progEngSynopsis;
            this.progChiSynopsis = progChiSynopsis;
            this.seriesId = seriesId;
            this.seriesEngName = seriesEngName;
            this.seriesChiName = seriesChiName;
            this.seasonNum = seasonNum;
        }
    }

    /**
     * Reuses fsa and row = 100 from the watchlist request and changes only the path.
     */
    public static class NPXMyNowGetPPVRentedListItemsInputModel extends NPXMyNowGetWatchlistItemInputModel {
        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/CatalogEngine/getPPVRentedList";
        }
    }

    public static class NPXMyNowGetPPVRentedListItemsOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetPPVRentedListResultModel[] result;
    }

    public static class NPXMyNowGetPPVRentedListResultModel {
        public String id;
        public String title;
        public String classification;

        public String image;
        public String logo;
        public String type;
    }

    public static class NPXMyNowAddWatchlistItemOutputModel extends WebTVAPIOutputModel {
        public String ContentQPA;
    }

    /**
     * Names one item by id and type to record in the viewing history.
     */
    public static class NPXMyNowSetU3HistoryInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {

        public String id;
        public String type;

        public NPXMyNowSetU3HistoryInputModel(String id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/setU3History";
        }
    }

    /**
     * Shares the channel-history reply shape: a response object with a single status flag.
     */
    public static class NPXMyNowSetU3HistoryOutputModel extends NPXMyNowSetU3ChannelHistoryOutputModel {
    }

    public static class NPXMyNowRemoveU3HistoryInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public NPXMyNowRemoveU3HistoryDataOuterModel data;
        public NPXMyNowRemoveU3HistoryInputModel(List<NPXMyNowRemoveU3HistoryDataModel> data) {
            // Wraps the list in an outer object whose own field is also named data, so the object
            // nests data inside data.
            this.data = new NPXMyNowRemoveU3HistoryDataOuterModel();
            // toArray with a presized array fills that array. An empty list gives a zero-length
            // array and a null list throws NullPointerException.
            this.data.data = data.toArray(new NPXMyNowRemoveU3HistoryDataModel[data.size()]);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/removeU3History";
        }
    }

    public static class NPXMyNowRemoveU3HistoryDataOuterModel {
        public NPXMyNowRemoveU3HistoryDataModel[] data;
    }

    public static class NPXMyNowRemoveU3HistoryDataModel {
        public String id;
        public String type;

        public NPXMyNowRemoveU3HistoryDataModel(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    public static class NPXMyNowRemoveU3HistoryOutputModel extends NPXMyNowSetU3ChannelHistoryOutputModel {
    }

    public static class NPXMyNowGetU3HistorySettingInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getU3HistorySetting";
        }
    }

    /**
     * The server's current history setting as a boolean.
     */
    public static class NPXMyNowGetU3HistorySettingOutputModel extends WebTVAPIOutputModel {
        public boolean status;
    }

    public static class NPXMyNowSetU3HistorySettingInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        /**
         * The history setting to send, as given to the constructor.
         */
        public boolean status;
        public NPXMyNowSetU3HistorySettingInputModel(boolean status) {
            this.status = status;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/setU3HistorySetting";
        }
    }


    public static class NPXMyNowSetU3HistorySettingOutputModel extends WebTVAPIOutputModel {
    }

    public static class NPXMyNowGetMyOnDemandInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String fsa = NMAFnowID.getSharedInstance().getFsa();
        public String lang;

        public NPXMyNowGetMyOnDemandInputModel() {
            // Matches the language exactly: only "zh" gives "zh_tw".
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage().equals("zh") ? "zh_tw" : "en_us";
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getMyOnDemand";
        }
    }

    public static class NPXMyNowGetMyOnDemandOutputModel extends WebTVAPIOutputModel implements NPXPatchImageUrlInterface {
        public NPXMyNowGetMyOnDemandResponseModel response;

        @Override
        public void patchImageUrl() {
            // Walks two levels, each next-level node and then each of its child nodes. A null
            // response, node array or child array is skipped, but a null element inside an array
            // is not; nodeInfo is not patched.
            if (response != null && response.nextLevelNode != null) {
                for(NPXMyNowGetMyOnDemandNextLevelNodeModel nextLevelNode: response.nextLevelNode){
                    if (nextLevelNode.childNode != null)  {
                        for (NPXMyNowGetMyOnDemandChildNodeModel childNode : nextLevelNode.childNode) {
                            childNode.patchImageUrl();
                        }
                    }
                }
            }
        }
    }

    public static class NPXMyNowGetMyOnDemandResponseModel {
        public NPXMyNowGetMyOnDemandNextLevelNodeModel[] nextLevelNode;
    }

    public static class NPXMyNowGetMyOnDemandNextLevelNodeModel {
        public boolean isAdult;
        public NPXMyNowGetMyOnDemandChildNodeModel[] childNode;
        public NPXGetVodCategoryNodeInfoModel nodeInfo;
    }

    /**
     * Implements the patch interface itself, so the on-demand reply delegates to it.
     */
    public static class NPXMyNowGetMyOnDemandChildNodeModel implements NPXPatchImageUrlInterface {
        public String nodeTemplate;
        public String nodeId;
        public String libraryId;
        public String displayName;
        public String image;
        public String isAdult;
        public String categoryTemplateId;
        public String categoryTemplateConfig;

        @Override
        public void patchImageUrl() {
            // Only the image field is rescaled, passing 0 and 0 as sizes.
            image = NPXCatalog.getScaledImage(image, 0, 0);
        }
    }

    public static class NPXMyNowAddVodToWatchlistInputModel extends NMAFContentWiseInputModel {
        public String id;
        public String type;

        public NPXMyNowAddVodToWatchlistInputModel(String id, String type) {
            this.id = id;
            this.type = type;

            // Calls allocateTracker from the ContentWise base with "generic" and the item id, in
            // the constructor, so it is set as soon as the object exists.
            this.allocateTracker("generic", id);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/U3Stargazer/addVodToWatchlist";
        }
    }

    public static class NPXMyNowWatchlistOutputModel extends WebTVAPIOutputModel {
        public boolean status;
    }

    /**
     * Extends the plain input model and allocates no tracker, unlike the VOD add request.
     */
    public static class NPXMyNowAddEpgProgramToWatchlistInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String programId;
        public String type;

        public NPXMyNowAddEpgProgramToWatchlistInputModel(String programId, String type) {
            this.programId = programId;
            this.type = type;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/U3Stargazer/addEpgProgramToWatchlist";
        }
    }

    public static class NPXMyNowAddEpgProgramToWatchlistOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowAddEpgProgramToWatchlistDataModel data;
    }

    /**
     * Reply to an EPG add: a status flag, a newRecord flag and the added entries.
     */
    public static class NPXMyNowAddEpgProgramToWatchlistDataModel {
        public boolean status;
        public boolean newRecord;
        public NPXMyNowAddEpgProgramToWatchlistAddedModel[] added;
    }

    /**
     * Carries the same five values as the local watchlist data model: itemId, itemType, cid, sid
     * and imagePath.
     */
    public static class NPXMyNowAddEpgProgramToWatchlistAddedModel {
        public String itemId;
        public String itemType;
        public String cid;
        public String sid;
        public String imagePath;
    }

    public static class NPXMyNowRemoveEpgProgramFromWatchlistInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public NPXMyNowRemoveEpgProgramFromWatchlistDataModel[] epgProgramList;

        public NPXMyNowRemoveEpgProgramFromWatchlistInputModel(String programId, String itemType, int channelId) {
            // Wraps the single program in a one-element array, so this request removes exactly one
            // program per call.
            this.epgProgramList = new NPXMyNowRemoveEpgProgramFromWatchlistDataModel[] { new NPXMyNowRemoveEpgProgramFromWatchlistDataModel(programId, itemType, channelId) };
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/U3Stargazer/removeEpgProgramFromWatchlist";
        }
    }

    public static class NPXMyNowRemoveEpgProgramFromWatchlistDataModel {
        public String id;
        public String type;
        public int channelId;

        public NPXMyNowRemoveEpgProgramFromWatchlistDataModel(String programId, String itemType, int channelId) {
            this.id = programId;
            this.type = itemType;
            this.channelId = channelId;
        }
    }

    public static class NPXMyNowRemoveVodFromWatchlistInputModel extends NMAFContentWiseInputModel {
        public NPXMyNowRemoveVodFromWatchlistDataModel[] vodList;

        public NPXMyNowRemoveVodFromWatchlistInputModel(String id, String type) {
            // Wraps the single item in a one-element array and then allocates a tracker with
            // "generic" and the id.
            this.vodList = new NPXMyNowRemoveVodFromWatchlistDataModel[] { new NPXMyNowRemoveVodFromWatchlistDataModel(id, type) };

            allocateTracker("generic", id);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/U3Stargazer/removeVodFromWatchlist";
        }
    }

    public static class NPXMyNowRemoveVodFromWatchlistDataModel {
        public String id;
        public String type;

        /**
         * Stores programId as id and itemType as type; the check request below reuses this class
         * for its list entries.
         */
        public NPXMyNowRemoveVodFromWatchlistDataModel(String programId, String itemType) {
            this.id = programId;
            this.type = itemType;
        }
    }

    public static class NPXMyNowCheckEpgProgramInWatchlistInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String channel_ids;
        public String start_time;
        public String end_time;

        public NPXMyNowCheckEpgProgramInWatchlistInputModel(String[] channel_ids, String start_time, String end_time) {
            // TextUtils.join puts commas between ids: {"101", "102"} gives "101,102", and an empty
            // array gives an empty string. The time strings are passed on as given.
            this.channel_ids = TextUtils.join(",", channel_ids);
            this.start_time = start_time;
            this.end_time = end_time;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/U3Stargazer/checkEpgProgramInWatchlist";
        }
    }

    public static class NPXMyNowCheckEpgProgramInWatchlistOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowCheckEpgProgramInWatchlistDataModel data;
    }

    public static class NPXMyNowCheckEpgProgramInWatchlistDataModel {
        public NPXMyNowCheckEpgProgramInWatchlistWatchlistModel[] watchlist;
    }

    /**
     * One entry per channel, listing the ids of that channel's programs that are on the watchlist.
     */
    public static class NPXMyNowCheckEpgProgramInWatchlistWatchlistModel {
        public String channelId;
        public String[] programIdList;
    }

    public static class NPXMyNowCheckVodInWatchlistInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public NPXMyNowRemoveVodFromWatchlistDataModel[] vodList;

        public NPXMyNowCheckVodInWatchlistInputModel(List<String> vodIds, String itemType) {
            // A non-empty list becomes one entry per id, all with the same itemType and in list
            // order; an empty list leaves vodList null rather than an empty array.
            if (vodIds.size() > 0) {
                List<NPXMyNowRemoveVodFromWatchlistDataModel> list = new ArrayList<>();
                for (String vodId: vodIds) {
                    list.add(new NPXMyNowRemoveVodFromWatchlistDataModel(vodId, itemType));
                }
                // toArray with a zero-length array lets the list allocate an array of the right
                // size.
                vodList = list.toArray(new NPXMyNowRemoveVodFromWatchlistDataModel[0]);
            }
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/U3Stargazer/checkVodInWatchlist";
        }
    }

    public static class NPXMyNowCheckVodInWatchlistOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowCheckVodInWatchlistDataModel data;
    }

    public static class NPXMyNowCheckVodInWatchlistDataModel {
        public NPXMyNowCheckVodInWatchlistOnWatchListModel[] onWatchList;
    }

    /**
     * One entry per checked item, echoing its id and type with a boolean for whether it is on the
     * list.
     */
    public static class NPXMyNowCheckVodInWatchlistOnWatchListModel {
        public String id;
        public String type;
        public boolean onWatchList;
    }

    public static class NPXMyNowGetNpvrSeriesListInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String lang;
        public String[] programIdList;

        public NPXMyNowGetNpvrSeriesListInputModel(List<String> programIdList) {
            // Copies the list into a String array, so a null list throws. lang is the raw app
            // language and is not mapped to "zh_tw" or "en_us" as in most other requests here.
            this.programIdList = programIdList.toArray(new String[programIdList.size()]);
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getNpvrSeriesListList";
        }
    }

    public static class NPXMyNowGetNpvrSeriesListOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetNpvrSeriesListDataModel[] npvrSeriesList;
    }

    /**
     * Each program id comes back with its channel and its list of recorded episodes in the
     * catalog's EPG model.
     */
    public static class NPXMyNowGetNpvrSeriesListDataModel {
        public String programId;
        public int channelId;
        public NPXGetVodMoreOptionEpgModel[] npvrProgramList;
    }

    public static class NPXMyNowMatchAlertGetTeamListOutputModel {
        public NPXEpgChannelSearchApiStatusModel api_status;
        public NPXMyNowMatchAlertGetTeamListDataModel data;
    }

    /**
     * data holds paging values, start and total_rows, plus the teams and a league; the teams
     * wrapper carries its own status model.
     */
    public static class NPXMyNowMatchAlertGetTeamListDataModel {
        public String start;
        public int total_rows;
        public NPXMyNowMatchAlertGetTeamListTeamsModel teams;
        public NPXMyNowMatchAlertLeagueModel league;
    }

    public static class NPXMyNowMatchAlertGetTeamListTeamsModel {
        public NPXEpgChannelSearchApiStatusModel response_status;
        public NPXMyNowMatchAlertGetTeamListTeamModel[] team;
    }

    /**
     * is_enabled is an int flag; leagues wraps an array of league entries, and team_name holds one
     * entry per language code.
     */
    public static class NPXMyNowMatchAlertGetTeamListTeamModel {
        public int id;
        public int is_enabled;
        public NPXMyNowMatchAlertGetTeamListTeamNameModel team_name;
        public NPXMyNowMatchAlertLeaguesListModel leagues;
    }

    public static class NPXMyNowMatchAlertLeaguesListModel {
        public NPXMyNowMatchAlertLeagueModel[] league;
    }

    public static class NPXMyNowMatchAlertLeagueModel {
        public int id;
        public int is_enabled;
        public NPXMyNowMatchAlertGetTeamListTeamNameModel league_name;
    }

    public static class NPXMyNowMatchAlertGetTeamListTeamNameModel {
        public NPXMyNowMatchAlertGetTeamListLangModel[] lang;
    }

    /**
     * One name in one language: the code plus a full and a short form.
     */
    public static class NPXMyNowMatchAlertGetTeamListLangModel {
        public String code;
        public String full_name;
        public String short_name;
    }

    /**
     * A plain array of league ids, each kept as a string.
     */
    public static class NPXMyNowMatchAlertGetLeagueOutputModel {
        public NPXMyNowMatchAlertGetLeagueModel[] response;
    }

    public static class NPXMyNowMatchAlertGetLeagueModel {
        public String league_id;
    }

    public static class NPXMyNowMatchAlertGetFavoriteTeamHeaderModel {
        public String status;
        public long time;
    }

    public static class NPXMyNowMatchAlertGetFavoriteTeamResponseModel {
        public int teamId;
        public int enabled; // 1 / 0 int

        public NPXMyNowMatchAlertGetFavoriteTeamResponseModel(int teamId, boolean enabled) {
            this.teamId = teamId;
            // true gives 1 and false gives 0.
            this.enabled = enabled ? 1 : 0;
        }
    }

    /**
     * Header-only base; the favorite team and notification replies extend it rather than
     * WebTVAPIOutputModel.
     */
    public static class NPXMyNowCQPAOutputModel {
        public NPXMyNowMatchAlertGetFavoriteTeamHeaderModel responseHeader;
    }

    public static class NPXMyNowMatchAlertGetFavoriteTeamOutputModel extends NPXMyNowCQPAOutputModel {
        public NPXMyNowMatchAlertGetFavoriteTeamResponseModel[] response;
    }

    /**
     * One entry per platform, with enabled held as an int.
     */
    public static class NPXMyNowMatchAlertGetNotificationResponseModel {
        public String platform;
        public int enabled;
    }

    public static class NPXMyNowMatchAlertGetNotificationOutputModel extends NPXMyNowCQPAOutputModel {
        public NPXMyNowMatchAlertGetNotificationResponseModel[] response;
    }

    public static class NPXMyNowSetU3ChannelHistoryInputModel extends NMAFContentWiseInputModel {
        public String id;

        public NPXMyNowSetU3ChannelHistoryInputModel(String channelId) {
            // The channel id is sent in the field named id, and a tracker is allocated with
            // "generic" and the channel id.
            this.id = channelId;

            this.allocateTracker("generic", channelId);
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/setU3ChannelHistory";
        }
    }

    /**
     * Wraps the single boolean that the history set and remove replies return in their response
     * field.
     */
    public static class NPXMyNowU3StatusModel {
        public boolean status;
    }

    public static class NPXMyNowSetU3ChannelHistoryOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowU3StatusModel response;
    }

    /**
     * channelIdModifiedTime is a primitive long, 0 when not set; enabled is a boolean here.
     */
    public static class NPXMyNowGetChannelHistoryDataModel {
        public String channelId;
        public String platform;
        public long channelIdModifiedTime;
        public boolean enabled;
    }

    public static class NPXMyNowGetChannelHistoryOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetChannelHistoryDataModel[] response;
    }

    public static class NPXMyNowRemoveU3ChannelHistoryInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        public String id;

        public NPXMyNowRemoveU3ChannelHistoryInputModel(String channelId) {
            // Stores the channel id under id; unlike the set request, it allocates no tracker.
            id = channelId;
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/removeU3ChannelHistory";
        }
    }

    public static class NPXMyNowRemoveU3ChannelHistoryOutputModel extends NPXMyNowSetU3ChannelHistoryOutputModel {
    }

    public static class NPXMyNowGetSavedListInputModel extends WebTVAPIInputModel implements InputModelWithUrlInterface {
        /**
         * Holds the raw app language, not mapped to "zh_tw" or "en_us".
         */
        String lang;

        public NPXMyNowGetSavedListInputModel() {
            this.lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        }

        @Override
        public String getUntranslatedUrl() {
            return "[NPX_CATENGINE]/ContentQPA/getSavedList";
        }
    }

    public static class NPXMyNowGetSavedListOutputModel extends WebTVAPIOutputModel {
        public NPXMyNowGetSavedListResponseModel response;
    }

    public static class NPXMyNowGetSavedListResponseModel {
        public NPXMyNowGetSavedListProductsModel products;

        public void patchImageUrl() {
            // Needs products and products.result to be non-null, since neither is checked; a reply
            // missing either throws NullPointerException here. This class does not implement
            // NPXPatchImageUrlInterface.
            for (NPXMyNowGetSavedListDataModel data : products.result) {
                data.patchImageUrl();
            }
        }
    }

    public static class NPXMyNowGetSavedListProductsModel {
        /**
         * Paging values sent with the product array: the start offset, the row count and the total
         * number of products.
         */
        public int start;
        public int rows;
        public int numberOfProducts;
        public NPXMyNowGetSavedListDataModel[] result;
    }

    public static class NPXMyNowGetSavedListDataModel {
        public String title;
        public String portraitImage;
        public String id;
        public String channelId;
        public String type;
        public String recordOrder;

        public void patchImageUrl() {
            // Only the portrait image is scaled, to 244 by 368.
            portraitImage = NPXCatalog.getScaledImage(portraitImage, 244, 368);
        }
    }

    /**
     * Holds EPG and VOD options as two separate arrays.
     */
    public static class NPXMyNowGetMoreOptionResultModel {
        public NPXMyNowGetMoreOptionEpgModel[] epg;
        public NPXMyNowGetMoreOptionVodModel[] vod;
    }

    public static class NPXMyNowGetMoreOptionVodModel {
        public String actors;
        public String[] audiolanguageShort;
        public String brandName;
        public String categoryIdPath;
        public String classification;
        public String classificationImage;
        public String cpId;
        public String director;
        public String disclaimer;
        public int displayOrder;
        public String displayWhenAssetReady;
        public int duration;
        public String episodeId;
        public String episodeName;
        public String episodeTitle;
        public String freeToWatch;
        public String hasChapter;
        public String hasMoreNonAdult;
        public String hasMoreOptions;
        public String hdImg1Path;
        public String hdImg2Path;
        public String id;
        public String img1Path;
        public String img2Path;
        public String is3dContent;
        public String isAdultContent;
        public String isInSportsCat;
        public String isInSportsGenre;
        public String isIncludeAdultCategoiry;
        public String isLock;
        public String isNPVR;
        public String isPayPerView;
        public String isRestricted;
        public String landscapeImage;
        public String language;
        public String languages;
        public String libId;
        public String logoImg1Path;
        public String logoImg2Path;
        public String noAppCheckout;
        public String offAirDate;
        public String paymentType;
        public String portraitImage;
        public String productEncodingHD;
        public String productEncodingSD;
        public String productEncodingSuperHD;
        public String productEncodingUHD;
        public String productOnAirMPEG4HD;
        public String productOnAirMPEG4HD18;
        public String productOnAirMPEG4SD;
        public String productOnAirUHD;
        public String productSubtitle;
        public String productType;
        /**
         * Holds another instance of this same class, so a product can carry one related product,
         * which can carry its own.
         */
        public NPXMyNowGetMoreOptionVodModel relatedProduct;
        public String scheduleId;
        public String seasonName;
        public String shortSynopsis;
        public String sponsor;
        public String subscriptionCheck;
        public String[] subtitleLanguageShort;
        public String support_5_1_audio;
        public String synopsis;
        public String tvAssetStatus;
        public String type;
        public String version;
        public int viewingPeriod;
        public String webCheckout;
        public String withImageTitle;
    }

    public static class NPXMyNowGetMoreOptionEpgModel {
        /**
         * Times such as actualStartTime, endTime, npvrStartTime and npvrEndTime are longs; flags
         * such as isLive and recordable are text, while hasOtherNonAdult and hasOtherTime are
         * booleans.
         */
        public long actualStartTime;
        public String channelChiName;
        public String channelEngName;
        public int channelId;
        public String channelKey;
        public String chiProgName;
        public String chiSeriesName;
        public String chiSynopsis;
        public String cid;
        public String createdBy;
        public String createdDate;
        public int duration;
        public int effectiveDay;
        public long endTime;
        public String engProgName;
        public String engSeriesName;
        public String episodeName;
        public int episodeNum;
        public String episodic;
        public int expirationDay;
        public int firstReleaseYear;
        public String genre;
        public boolean hasOtherNonAdult;
        public boolean hasOtherTime;
        public String id;
        public String isDeleted;
        public String isLive;
        public String isNpvrOnair;
        public String isNpvrProg;
        public String isRestartTv;
        public long npvrEndTime;
        public long npvrStartTime;
        public String originalLanguage;
        public String portraitImage;
        public int premier;
        public String progName;
        public String programId;
        public String recordable;
        public String seasonName;
        public int seasonNum;
        public String seriesName;
        public String subGenre;
        public String synopsis;
        public String type;
        public String withImageTiele;
    }

    /**
     * startDate and endDate are primitive longs, 0 when not set; otherInfo carries the add and
     * expiry dates.
     */
    public static class NPXMyNowGetWatchlistItemResultModel {
        public String channelId;
        public String cid;
        public long endDate;
        public String hasMoreNonAdult;
        public String hasMoreOptions;
        public String id;
        public NPXMyNowGetWatchlistItemOtherInfoModel otherInfo;
        public int popularity;
        public String potraitImage;
        public long startDate;
        public String title;
        public String type;
    }

    public static class NPXMyNowGetWatchlistItemOtherInfoModel {
        /**
         * addDate and expiryDate are primitive longs, so an unset value reads as 0.
         */
        public long addDate;
        public long expiryDate;
        public String isAlternatives;
        public String oriItemId;
        public String oriItemType;
    }

}
