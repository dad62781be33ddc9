/*
 * Turns a page's list of rail descriptors into an ordered map from a rail header to the display
 * items of that rail, and separately pulls node ids out of item lists. The two public
 * processShowData overloads both reach convertDataBeansToRails, which walks the rails in order.
 * For each rail it picks a rail type and an image base path from the template, builds one item per
 * entry, and then adds a see-all item and applies the subscription marks. That walk reads
 * process-wide state: guest mode, the watchlist singleton and the app-playable channel map. For a
 * watch_tv rail it also writes the current and playing channel ids into the shared channel caches.
 * setupThematicParams copies rail-level thematic fields onto a single item.
 */
package com.obmemex.business_module_landing.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.business_module_landing.model.domain.ContentWisePageResponse;
import com.obmemex.common.extension.StringExtKt;
import com.obmemex.common.model.AutoGenType;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.ChannelData;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static helpers; every method reads only its arguments and the shared
 * singletons it calls.
 */
public class MovieUtils {

    private static final String TAG = "MovieUtils";
    /**
     * Item type value that marks live channels: such entries are filtered by app playability, and
     * inside continue_watching they become last-tuned-channel cards.
     */
    public static final String ITEM_TYPE_CHANNEL = "channel";
    public static final String SEE_ALL_DESTINATION_SPORT_SCHEDULE = "Sport-Schedule";
    public static final String SEE_ALL_DESTINATION_MY_CHANNELS = "MyChannels";

    /**
     * Same as the full overload with isChannelList set to false, so channel rails get
     * RailType.channel unless the rail type is "cw".
     */
    @NonNull
    public static LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> processShowData(Context ctx, int appMode,
                                                                                             String landingType, List<ContentWisePageResponse.DataBean> rails,
                                                                                             boolean shouldShowContinueWatching, boolean extraFlag)
            throws RuntimeException {
        return processShowData(ctx, appMode, landingType, rails, shouldShowContinueWatching, extraFlag, false);
    }
    /**
     * Any exception raised while converting is logged with its stack trace and rethrown as a
     * RuntimeException that carries only a fixed message, so callers see a single unchecked
     * failure type whatever went wrong inside.
     */
    @NonNull
    public static LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> processShowData(Context ctx, int appMode,
                                                                                             String landingType, List<ContentWisePageResponse.DataBean> rails,
                                                                                             boolean shouldShowContinueWatching, boolean extraFlag, boolean isChannelList)
            throws RuntimeException {
        try {
            // appMode is passed on as showMode and stored on every built item.
            return convertDataBeansToRails(ctx, appMode, landingType, rails, shouldShowContinueWatching, extraFlag, isChannelList);
        } catch (Exception e) {
            Log.e(TAG, "Failed to convert data to rails", e);
            throw new RuntimeException("Failed to convert data to rails");
        }
    }

    /**
     * Builds the result rail by rail in input order. Rails with no entries still get a header (see
     * below), while watch_tv rails and hidden continue_watching rails add no map entry at all,
     * because the put for normal rails sits inside the final else branch.
     */
    @NonNull
    private static LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> convertDataBeansToRails(
            Context ctx, int showMode, String landingType, List<ContentWisePageResponse.DataBean> dataBeans,
            boolean isContinueWatchingShow, boolean isIPPVExtraFlag, boolean isChannelList) {

        // Read once before the loop, so every channel entry on every rail is checked against the
        // same snapshot of the playability map.
        Map<String, Boolean> cacheChannelIdAndAppPlayableMap  = EntitledChannelListUtils.getChannelIdAndAppPlayableMap();

        // LinkedHashMap keeps the rails in the order the page listed them, which is the order
        // callers iterate to lay out the screen.
        LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> rails = new LinkedHashMap<>();
        for (ContentWisePageResponse.DataBean dataBean : dataBeans) {
            List<ContentWisePageResponse.DataBean.ListBean> list = dataBean.getList();
            String enTitle = dataBean.getTitleEn();
            // A null or empty entry list never reaches the item loop; it becomes either a one-item
            // thematic placeholder or a header mapped to null.
            if (list == null || list.size() <= 0) {
                if (RailUtil.isNoItemThematicRail(dataBean)){
                    // Header id 0 with an empty name, so the placeholder rail shows no visible
                    // title text.
                    DataIdHeaderItem title = new DataIdHeaderItem(0, "", dataBean.getDataId());
                    title.setNameEn(enTitle);
                    MovieList.Item item = new MovieList.Item();
                    // Uses StringExtKt.isTrue on the rail flag, while the normal path below
                    // compares against "Y"; guests are never marked all-subscribed in either path.
                    item.setAllSubscribed(!CommonConstant.isGuestMode() && StringExtKt.isTrue(dataBean.getSubscribed()));
                    item.setRailType(RailType.thematic_no_item);
                    item.setBannerLabel(dataBean.getBannerLabel());
                    setupThematicParams(dataBean, item);
                    rails.put(title, CollectionUtils.newArrayList(item));
                }else {
                    // Header id -1 with a null item list; consumers of the map must handle a null
                    // value for these keys.
                    DataIdHeaderItem title = new DataIdHeaderItem(-1, "",dataBean.getDataId());
                    title.setNameEn(enTitle);
                    rails.put(title, null);
                }
                // Skips all per-item processing for the empty rail.
                continue;
            }
            String railTitle = dataBean.getTitle();
            String template = dataBean.getTemplate();
            String type = dataBean.getType();

            // Decides between the grid variants and the plain horizontal variants for the
            // landscape and portrait families.
            boolean isLandscapeBackground = CommonUtils.isTrue(dataBean.getIsLandscapeBackground());
            // Kept as the raw string and copied onto every item; ranked checks go through
            // CommonUtils.isTrue.
            String isRankedVallue = dataBean.getIsRanked();

            // Guests never count as all-subscribed. Outside guest mode, a missing rail-level
            // flag counts as not subscribed.
            boolean isAllSubscribed = CommonConstant.isGuestMode() ? false : "Y".equals(dataBean.getSubscribed());
            // Fixed at "-1" and only ever passed to one_click_sports items.
            String displaySubscribed = "-1";

            ArrayList<MovieList.Item> items = new ArrayList<>();
            // A watch_tv rail builds no items. It only records its first entry's channel id,
            // provided that id is positive, as the current channel for the active profile.
            if ("watch_tv".equals(template)) {
                List<ContentWisePageResponse.DataBean.ListBean> watchLiveTVData = dataBean.getList();
                if(watchLiveTVData !=null && watchLiveTVData.size()>0 && watchLiveTVData.get(0).getChannelId()>0){
                    int channelId = watchLiveTVData.get(0).getChannelId();
                    String profileId = ProfileUtils.getCurrentProfileId();
                    Log.d(TAG,"WatchLiveTV-processShowData-channelId="+channelId);
                    Log.d(TAG,"WatchLiveTV-processShowData-profileId="+profileId);
                    // Sets the current channel in the channel list manager and ties the cached id
                    // to the profile that was active at this time.
                    ChannelListManager.getInstance().setChannelDataCacheCurrentIdAfterCheckSub(String.valueOf(channelId));
                    ChannelData.setCachedCurrentChannelIdRelatedProfileId(profileId);
                    // The playing channel is only seeded when none is set yet, so an existing
                    // playing channel survives a page reload.
                    if(!ChannelData.hasPlayingChannelIdSet()){
                        Log.d(TAG,"WatchLiveTV-processShowData-hasPlayingChannelIdSet");
                        ChannelListManager.getInstance().setChannelDataPlayingIdAfterCheckSub(String.valueOf(channelId));
                        ChannelData.setPlayingChannelIdRelatedProfileId(profileId);
                    }
                }
            }else if ("continue_watching".equals(template) && !isContinueWatchingShow) {
                // continue watching rail is not shown
            } else {
                // Counts the hero banner items accepted so far on this rail.
                int num = 0;
                // Index i is the position in the raw list, so skipped entries leave gaps: if entry
                // 1 is a hidden channel, the kept items get fake positions 0 and 2 and rank
                // numbers 1 and 3.
                for (int i = 0; i < list.size(); i++) {
                    ContentWisePageResponse.DataBean.ListBean listBean = list.get(i);

                    String itemType = listBean.getType();
                    // A channel entry that is not playable in the app is dropped before any item
                    // is built, so it never appears and never counts as a hero banner.
                    if (ITEM_TYPE_CHANNEL.equals(itemType)) {
                        if (!EntitledChannelListUtils.isChannelPlayableInApp(
                                String.valueOf(listBean.getId()),
                                cacheChannelIdAndAppPlayableMap)) {
                            //not app playable channel, need to hide
                            continue;
                        }
                    }

                    MovieList.Item item = new MovieList.Item();
                    item.setFakePosition(i);
                    item.setIsRanked(isRankedVallue);
                    // Rank numbers are 1-based: the third raw entry gets rank 3.
                    item.setRankNumber(i + 1);
                    // sixUp is only copied when the highlighter data exists and has a rail
                    // template; otherwise the item keeps its default.
                    if (dataBean.getCwHighlightersData() != null && dataBean.getCwHighlightersData().railTemplate() != null) {
                        item.setSixUp(dataBean.getCwHighlightersData().isSixUp());
                    }
                    item.setViewingPeriod(listBean.getViewingPeriod() != null ? listBean.getViewingPeriod().toString() : null);
                    // -1 stands for "no value" in both rental fields when the entry omits them.
                    item.setRentedExpiryDate(listBean.getRentedExpiryDate() != null ? listBean.getRentedExpiryDate() : -1);
                    item.setRentedDateDiff(listBean.getRentedDateDiff() != null ? listBean.getRentedDateDiff().intValue() : -1);
                    // A rail-level "Y" overrides each entry. Otherwise the entry's own flag is
                    // used, and a missing flag becomes "N".
                    if (isAllSubscribed) {
                        item.setSubscribed("Y");
                    } else {
                        if (listBean.getSubscribed() != null) {
                            item.setSubscribed(listBean.getSubscribed());
                        } else {
                            item.setSubscribed("N");
                        }
                    }
                    // Character rails always take the raw rail-level flag, which replaces the
                    // value set just above and may be null.
                    if ("character".equals(template)) {
                        item.setSubscribed(dataBean.getSubscribed());
                    }

                    if ("one_click_sports".equals(template)) {
                        item.setDisplaySubscribed(displaySubscribed);
                    }

                    // Watchlist membership is looked up per entry id in the shared watchlist
                    // singleton.
                    item.setInWatchList(WatchListUtils.getInstance().checkIdInWatchList(listBean.getId()));
                    item.setAppMode(showMode);
                    item.setTemplate(template);
                    String imageBaseUrl;
                    // A switch on a String throws NullPointerException when the template is null,
                    // which processShowData reports as its RuntimeException.
                    switch (template) {
                        case "hero_banner_u3":
                        case "hero_banner_atv":
                        case "hero_banner_npx":
                            // Only the first three hero entries are kept. With five entries, num
                            // goes 1, 2, 3 and entries four and five are skipped before items.add.
                            if(num>2){ // at most three hero banners
                                continue;
                            }
                            num++;
                            // Entries without a position of at least 1 get their order among
                            // accepted banners (1, 2 or 3) written back into the input bean.
                            if(listBean.getPosition() < 1){
                                listBean.setPosition(num);
                            }
                            RailUtil.setBannerPosition(listBean, item);
                            item.setRailType(RailType.banner);
                            imageBaseUrl = "https://images.media.example/shares/";
                            break;
                        case "ad_hoc_banner_u3":
                        case "inline_banner_u3":
                        case "inline_banner_npx":
                        case "ad_hoc_banner_atv":
                        case "inline_banner_atv":
                            item.setRailType(RailType.ad_banner);
                            imageBaseUrl = "https://images.media.example/shares/";
                            break;
                        case "packSubscription":
                            item.setRailType(RailType.pack_subscription);
                            item.setPackLibraryIds(listBean.getPackLibraryIds());
                            item.setPackCode(listBean.getPackCode());
                            imageBaseUrl = "https://images.media.example/shares/";
                            break;
                        // Thematic landscape rails become thematic_up5 and receive the rail-level
                        // thematic fields; other landscape rails become a grid or up4 depending on
                        // the landscape background flag.
                        case "landscape":
                            if ("thematic_rail".equals(type)) {
                                item.setRailType(RailType.thematic_up5);
                                setupThematicParams(dataBean, item);
                            } else {
                                item.setRailType(isLandscapeBackground ? RailType.poster_gridview :RailType.up4);
                            }
                            imageBaseUrl = "https://images.media.example/shares/vod_images/";
                            break;
                        // Portrait-like templates share one layout decision; "cw" shares it but
                        // never receives a row title here.
                        case "portrait":
                        case "cw":
                        case "character":
                        case "continue_watching":
                        case "from_your_watchlist":
                            // Portrait rails with a landscape background get no row title;
                            // character, continue_watching and from_your_watchlist always do.
                            if ("character".equals(template)
                                    || "continue_watching".equals(template)
                                    || "from_your_watchlist".equals(template)
                                    || ("portrait".equals(template) && !isLandscapeBackground)) {
                                item.setRowTitle(railTitle);
                            }
                            // With a landscape background the grid becomes the top-20 grid only
                            // when the rail is ranked and its rank style counts as the new top 20.
                            // Without it, the same ranked condition or a six-up flag gives up6,
                            // and anything else gives up8.
                            if (isLandscapeBackground) {
                                if (dataBean.getCwHighlightersData() != null
                                        && CommonUtils.isTrue(isRankedVallue)
                                        && CardViewUtils.isNewTop20(dataBean.getCwHighlightersData().getRankStyle())) {
                                    item.setRailType(RailType.poster_gridview_top20);
                                } else {
                                    item.setRailType(RailType.poster_gridview);
                                }
                            } else {
                                if (dataBean.getCwHighlightersData() != null
                                        && ((CommonUtils.isTrue(isRankedVallue) && CardViewUtils.isNewTop20(dataBean.getCwHighlightersData().getRankStyle()))
                                        || dataBean.getCwHighlightersData().isSixUp())) {
                                    item.setRailType(RailType.up6);
                                } else {
                                    item.setRailType(RailType.up8);
                                }
                            }
                            // A thematic_rail type overrides whichever rail type was chosen just
                            // above.
                            if ("thematic_rail".equals(type)) {
                                item.setRailType(RailType.thematic_up8);
                                setupThematicParams(dataBean, item);
                            }
                            // Channel entries inside continue watching use the channel preview
                            // base path instead of the vod image path.
                            if ("continue_watching".equals(template)
                                    && ITEM_TYPE_CHANNEL.equals(listBean.getType())) {
                                imageBaseUrl = "https://images.media.example/shares/channelPreview/img/en_us/color/ch";
                            } else {
                                imageBaseUrl = "https://images.media.example/shares/vod_images/";
                            }
                            break;
                        case "catalog":
                            item.setRowTitle(railTitle);
                            // The English title, not the displayed one, selects the on-demand
                            // variant, so the choice does not depend on the UI language.
                            if ("MyOnDemand".equals(enTitle)) {
                                item.setRailType(RailType.up5_ondemand);
                            } else {
                                item.setRailType(RailType.up5);
                            }
                            item.setNeedResizeImage(false);
                            imageBaseUrl = "https://images.media.example/shares/vod_images/";
                            break;

                        case "one_click_sports":
                            item.setRowTitle(railTitle);
                            item.setRailType(RailType.one_click_sports);
                            item.setNeedResizeImage(true);
                            imageBaseUrl = "https://images.media.example/shares/vod_images/";
                            break;

                        case "club_shopping":
                            item.setRailType(RailType.poster_4up_gridview);
                            item.setUrl(listBean.getUrl());
                            item.setPriceCP(listBean.getPriceCP());
                            item.setPriceCash(listBean.getPriceCash());
                            item.setPromoMessage(listBean.getPromoMessage());
                            item.setVodProductId(listBean.getVodProductId());
                            imageBaseUrl = "https://images.media.example/shares/";
                            break;

                        case "tile4":
                            item.setRailType(RailType.poster_tile4);
                            imageBaseUrl = "https://images.media.example/shares/";
                            break;
                        case "tile1":
                            item.setRailType(RailType.poster_tile1);
                            imageBaseUrl = "https://images.media.example/shares/";
                            break;
                        case "tile3":
                            item.setRailType(RailType.poster_tile3);
                            imageBaseUrl = "https://images.media.example/shares/";
                            break;
                        case "channel_normal":
                        case "channel":
                            item.setRowTitle(railTitle);
                            // Channel rails switch to the video-channel type when the caller
                            // builds a channel list or when the rail type is "cw", compared
                            // ignoring case.
                            item.setRailType(isChannelList || "cw".equalsIgnoreCase(type) ? RailType.video_channel : RailType.channel);
                            item.setFavorite(listBean.getIsFavoriteChannel());
                            item.setEpgChannel(listBean.getId());
                            imageBaseUrl = "https://images.media.example/shares/channelPreview/img/en_us/color/ch";
                            break;
                        // Unknown templates fall back to up8 with the vod image base path.
                        default:
                            item.setRailType(RailType.up8);
                            imageBaseUrl = "https://images.media.example/shares/vod_images/";
                            break;

                    }
                    // For channel rail templates the rail's type is passed on to refactorImageUrl;
                    // for other templates the entry's own type is passed on. A null or empty image
                    // is passed as "".
                    boolean isChannelRailTypes = RailUtil.isChannelRailTypes(template);
                    String refactorUrl = RailUtil.refactorImageUrl(imageBaseUrl
                            , TextUtils.isEmpty(listBean.getImage()) ? "" : listBean.getImage()
                            , template, isChannelRailTypes ? type : listBean.getType(), listBean.getId(), isChannelList);
                    RailType epgRailType = null;
                    // EPG and recording entry types override the template's rail type and image
                    // whatever the template was.
                    if ("npvr".equals(listBean.getType())) {
                        epgRailType = RailType.npvr;
                    } else if ("npvrSeries".equals(listBean.getType())) {
                        epgRailType = RailType.npvrSeries;
                    } else if ("epgSeries".equals(listBean.getType())) {
                        epgRailType = RailType.epgSeries;
                    } else if ("epg".equals(listBean.getType())) {
                        epgRailType = RailType.epg;
                    }
                    if (epgRailType != null) {
                        item.setRailType(epgRailType);
                        int margin = 0;
                        // An entry image comes from the EPG image path with no resizing and zero
                        // logo margins. Without one, the channel logo is used with 22 on each
                        // side.
                        if (!TextUtils.isEmpty(listBean.getImage())) {
                            refactorUrl = "https://images.media.example/shares/epg_images/" + listBean.getImage();
                            item.setNeedResizeImage(false);
                        } else {
                            refactorUrl = "https://images.media.example/shares/channelPreview/img/en_us/color/ch" + listBean.getChannelId();
                            margin = 22;
                        }
                        item.setEpgChannel(String.valueOf(listBean.getChannelId()));
                        item.setFullLogo(true);
                        item.setLogoMarginLeft(margin);
                        item.setLogoMarginRight(margin);
                    }
                    if (dataBean.getCwHighlightersData() != null) {
                        item.setWhatToWatch(dataBean.getCwHighlightersData().getWhatToWatch());
                        item.setRankStyle(dataBean.getCwHighlightersData().getRankStyle());
                    }
                    item.setNodeId(listBean.getId());
                    item.setImageUrl(refactorUrl);
                    // The image and sub-image get the same URL.
                    item.setSubImageUrl(refactorUrl);
                    //background image
                    String backgroundImage = listBean.getBackgroundImage();

                    // The background uses the template's base path chosen in the switch, not the
                    // EPG path, even for EPG entries.
                    if (!TextUtils.isEmpty(backgroundImage)) {
                        item.setBackgroundImage(imageBaseUrl + backgroundImage);
                    } else {
                        item.setBackgroundImage("");
                        Log.w(TAG, "Background image of item node id: " + item.getNodeId() + " is empty");
                    }

                    item.setName(listBean.getTitle());
                    item.setType(listBean.getType());
                    // Thematic rails show the rail's banner label on every item instead of each
                    // entry's own label.
                    if ("thematic_rail".equals(type)) {
                        item.setBannerLabel(dataBean.getBannerLabel());
                    } else {
                        item.setBannerLabel(listBean.getBannerLabel());
                    }
                    item.setLibraryLogo("https://images.media.example/shares/" + listBean.getLibraryLogo());
                    item.setRootType(template);
                    item.setTrackId(listBean.getTrackId());
                    item.setParentSessionId(dataBean.getSessionId());
                    item.setLibraryID(listBean.getLibraryId());
                    item.setLibraryDisplayName(listBean.getLibraryDisplayName());
                    item.setIsFreeEpisode(listBean.getIsFreeEpisode());
                    item.setSeriesId(listBean.getSeriesId());
                    // One-click sports rails and rails whose auto-gen type is one-click get the
                    // rail's title art and use the entry id as the product id. They also get a
                    // library logo from the vod image path, which replaces the one set just above.
                    if ("one_click_sports".equals(template)
                            || AutoGenType.isOneClick(dataBean.getAutoGenType())) {
                        item.setTitleArtImage(TextUtils.isEmpty(dataBean.getTitleArtImage()) ? "" : "https://images.media.example/shares/" + dataBean.getTitleArtImage());
                        item.setVodProductId(listBean.getId());
                        item.setLibraryLogo("https://images.media.example/shares/vod_images/" + listBean.getLibraryLogo());
                    }
                    // check if use ItemInfo or not

                    boolean hasItemInfo = !"channel".equals(template) &&
                            !"channel_normal".equals(template) &&
                            !"catalog".equals(template)
                            ;

                    // Channel and catalog templates get no item info; every other template gets
                    // caption, synopsis and an empty classification.
                    if (hasItemInfo) {
                        MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                        itemInfo.setId(listBean.getId());
                        itemInfo.setCaption(listBean.getTitle());
                        itemInfo.setDescription(listBean.getSynopsis());
                        itemInfo.setClassification("");
                        // For sports the provider name slot holds the formatted event day and
                        // month, and it stays unset when no event date is given.
                        if ("one_click_sports".equals(template)) {
                            if (!TextUtils.isEmpty(listBean.getEventDate())) {
                                String sportDate = PCCWDateUtils.getDayMonth(listBean.getEventDate());
                                itemInfo.setCp_name(sportDate);
                            }
                        } else {
                            itemInfo.setCp_name(listBean.getLibraryDisplayName());
                        }
                        item.setItemInfo(itemInfo);
                    }
                    // Set before the last-tuned check below, which builds a new item and so has to
                    // set the destination again.
                    item.setSeeAllDestination(dataBean.getSeeAllDestination());

                    //Last tuned channel
                    if (template.equals("continue_watching") && listBean.getType().equals(ITEM_TYPE_CHANNEL)) {
                        // Discards the item built above and builds a fresh card. Subscription,
                        // watchlist, rank and position fields set earlier are not carried over,
                        // and the all-subscribed flag is only added back in the loop further down.
                        item = new MovieList.Item();
                        item.setRailType(RailType.last_tuned_channel);
                        item.setType(ITEM_TYPE_CHANNEL);
                        item.setTemplate("continue_watching");
                        item.setNodeId(listBean.getId());
                        item.setEpgChannel(listBean.getId());
                        // The channel name is "CH" followed by the channel id, for example "CH101"
                        // for id "101".
                        item.setEpgChannelName("CH" + listBean.getId());
                        item.setRootType(ITEM_TYPE_CHANNEL);
                        item.setImageUrl("https://images.media.example/shares/channelPreview/img/en_us/color/ch" + listBean.getId());
                        item.setFullLogo(true);
                        item.setLogoMarginLeft(22);
                        item.setLogoMarginRight(22);
                        item.setName(listBean.getTitle());
                        item.setRowTitle(railTitle);
                        item.setSeeAllDestination(dataBean.getSeeAllDestination());
                    }
                    items.add(item);
                }

                // Runs once all items for the rail exist, so it sees the final list after
                // filtering and banner limits.
                RailUtil.checkIfNeedSetFakeBannerCenterView(items, template);

                // A see-all item is appended only when the rail has a destination and at least one
                // item survived filtering.
                if(!TextUtils.isEmpty(dataBean.getSeeAllDestination()) && items.size() > 0){
                    //judge the first item's rail type
                    MovieList.Item firstItem = items.get(0);
                    if(firstItem != null){
                        firstItem.setFirst(true);
                        // A see-all item after a last-tuned card uses up8; otherwise it copies the
                        // first item's rail type so it matches the rail's layout.
                        if(firstItem.getRailType().equals(RailType.last_tuned_channel)){
                            MovieList.Item seeAllItem = RailUtil.generateSeeAllItem(RailType.up8, railTitle, dataBean.getSeeAllDestination());
                            items.add(seeAllItem);
                        }else {
                            MovieList.Item seeAllItem = RailUtil.generateSeeAllItem(firstItem.getRailType(), railTitle, dataBean.getSeeAllDestination());
                            items.add(seeAllItem);
                        }
                    }
                }

                //check all subscribed
                for (int i = 0; i < items.size(); i++) {
                    // Applies the rail-level flag to every item, including the see-all item and
                    // any last-tuned card.
                    items.get(i).setAllSubscribed(isAllSubscribed);
                }

                //check all subscribed, not to show the rail title
                boolean notTitle = false;
                String tempRailTitle = railTitle;
                // Thematic rails and the layouts RailUtil selects hide the header text by giving
                // the header an empty name.
                if("thematic_rail".equals(type) || RailUtil.checkRailNeedHandleAllSubscribed(template,isLandscapeBackground)){
                    notTitle = true;
                    tempRailTitle = "";
                }

                // Normal rails use header id 0; only empty non-thematic rails use -1.
                DataIdHeaderItem title = new DataIdHeaderItem(0, tempRailTitle, dataBean.getDataId());
                title.setNameEn(enTitle);
                // The description carries the "all_subscribed" marker for the header, or an empty
                // string otherwise.
                title.setDescription(isAllSubscribed ? "all_subscribed" : "");

                if(isAllSubscribed && notTitle){
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setRowTitle(items.get(i).getRowTitle());
                        items.get(i).setAllSubscribed(true);
                    }
                }

                // Only rails that reached this branch are added to the map.
                rails.put(title, items);
            }
        }
        return rails;
    }

    /**
     * Returns the node ids in item order, keeping null ids as null elements. Null or empty input
     * gives an immutable empty list.
     */
    public static List<String> transform2MovieIds(@NonNull List<MovieList.Item> items) {
        if (CollectionUtils.isEmpty(items)) {
            return Collections.emptyList();
        }
        try {
            List<String> Ids = new ArrayList<>(items.size());
            for (MovieList.Item e : items) {
                Ids.add(e.getNodeId());
            }
            return Ids;
        } catch (Exception e) {
            PccwLogger.w(TAG, "transform2MovieIds fail: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * Copies rail-level thematic settings onto a single item. It is used both for the no-item
     * thematic placeholder and for items of thematic landscape and portrait rails. The background
     * image is prefixed with the shares path only when present and is "" otherwise, while the app
     * icon is always prefixed.
     */
    private static void setupThematicParams(ContentWisePageResponse.DataBean dataBean, MovieList.Item item) {
        item.setRowTitle(dataBean.getTitle());
        item.setAutoGen(dataBean.getAutoGen());
        item.setAutoGenType(dataBean.getAutoGenType());
        item.setQrcodeUrl(dataBean.getQrcodeUrl());
        item.setUpperLibraryId(dataBean.getLibraryId());
        item.setLibraryName(dataBean.getLibraryName());
        item.setBackgroundColor(dataBean.getBackgroundColor());
        item.setBackgroundImageForDisney(TextUtils.isEmpty(dataBean.getBackgroundImage()) ? "" : "https://images.media.example/shares/" + dataBean.getBackgroundImage());
        item.setUrl(dataBean.getUrl());
        item.setAppIcon("https://images.media.example/shares/vod_images/" + dataBean.getAppIcon());
        item.setButtonType(dataBean.getButtonType());
    }
}
