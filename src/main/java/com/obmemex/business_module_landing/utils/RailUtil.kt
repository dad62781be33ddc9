/*
 * Provides stateless helpers for a leanback landing screen whose outer VerticalGridView shows rows
 * (ListRow) of MovieList.Item rails. Most helpers find a rail by looking only at item 0 of each
 * row's adapter, checking its rail type or template. They then scroll and focus the outer grid, or
 * the inner row_content grid of a row, to that rail. Other helpers build see-all tiles and fixed
 * launch rows, route hero-banner clicks to pages through router postcards, and map templates and
 * rail types to flags or image URLs. The scroll helpers start a scroll and then look up row views
 * by adapter position, so the lookup only finds rows that are already laid out.
 */
package com.obmemex.business_module_landing.utils

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obmemex.business_module_landing.model.domain.ContentWisePageResponse
import com.obmemex.business_module_landing.model.domain.ContinueWatchRowBean
import com.obmemex.business_module_landing.model.domain.HeroBannerType
import com.obmemex.common.model.AutoGenType
import com.obmemex.common.util.AppCommonUtil
import com.obmemex.common.util.StringUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.librarybase.utils.CommonUtils
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.amino.ChannelListManager
import com.obmemex.librarywidget.components.SettingDialogView
import com.obmemex.librarywidget.model.DataIdHeaderItem
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.RailType
import com.obmemex.librarywidget.presenter.listrowpresenter.BannerListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener
import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector
import com.obmemex.librarywidget.utils.InstalledAppUtils
import com.obmemex.librarywidget.utils.SettingUtils
import com.eldarix.easy.core.EasyRouter
import com.eldarix.easy.core.Postcard
import javax.annotation.Nonnull

object RailUtil {

    private const val TAG = "RailUtil"

    /**
     * Passed as the last argument of the dedicated app launch in handleHeroBannerClickEvent when a
     * banner label matches NETFLIX_LABEL or NETFLIX_LABEL2.
     */
    private const val HERO_BANNER_LAUNCH_ID = "0d6e2d36"
    const val FEATURED_APP_LAUNCH_ID = "d1d35347"
    const val OTHER_SPORTS_APP_LAUNCH_ID = "d1d35348"

    /**
     * Banner Launch label
     */
    const val HBO_GO_LABEL = "hbo_go"
    const val VIU_LABEL = "viu"
    const val VIU_TV_LABEL = "viu_tv"
    const val KIDS_LABEL = "da_vinci_kids"
    /**
     * handleHeroBannerClickEvent lowercases a banner label and checks whether it contains this
     * spelling or NETFLIX_LABEL2, so either one selects the dedicated launch branch.
     * getLaunchAdapter tags its fifth tile with this value.
     */
    const val NETFLIX_LABEL = "netfilx"
    const val NETFLIX_LABEL2 = "netflix"
    const val RED_BULL_LABEL = "red_bull_tv"
    const val BLOOMBERG_LABEL = "bloomberg"
    const val DW_LABEL = "dw"
    const val MAHJONG_WORLD_LABEL = "mahjong_world"

    const val HEADER_ID_NORMAL = 0
    /**
     * A header whose id equals this marks a rail whose items are loaded later. findMoreRailDataId
     * and findLazyLoadPosition select headers by this value.
     */
    const val HEADER_ID_LAZY_LOAD = -1
    /**
     * Equals the -1 that indexOfFirst returns when nothing matches, so callers of
     * findLazyLoadPosition get one sentinel for both "null or empty list" and "no lazy header".
     */
    const val NO_MORE = -1
    const val START_LAZY_LOADING_OFFSET = 1

    @JvmStatic
    fun findMoreRailDataId(allHeaderItem: List<DataIdHeaderItem>?): List<String> {
        // Returns the dataId of every lazy-load header, in list order. For header ids [0, -1, -1]
        // it returns the data ids of the last two headers. A null or empty list gives an empty
        // list.
        if (allHeaderItem?.isNotEmpty() == true) {
            return allHeaderItem.filter { it.id.toInt() == HEADER_ID_LAZY_LOAD }.map { it.dataId }
        }
        return emptyList()
    }

    @JvmStatic
    fun findLazyLoadPosition(allHeaderItem: List<DataIdHeaderItem>?): Int {
        if (allHeaderItem?.isNotEmpty() == true) {
            // Returns the index of the first lazy-load header. For ids [0, 0, -1] the result is 2.
            return allHeaderItem.indexOfFirst { it.id.toInt() == HEADER_ID_LAZY_LOAD }
        }
        return NO_MORE
    }

    /**
     * Builds a synthetic see-all tile for a rail. The node id parsed from the destination is
     * stored both as itemInfo.id and as nodeId. The row title and the raw destination are kept for
     * display and navigation. The tile's rail type is a see-all variant chosen from the source
     * rail's type.
     */
    @JvmStatic
    fun generateSeeAllItem(
        railType: RailType,
        rowTitle: String,
        seeAllDestination: String
    ): MovieList.Item {
        val seeAllItem = MovieList.Item()
        val itemInfo = MovieList.ItemInfo()
        val nodeId =  StringUtils.parseNodeId(seeAllDestination)
        itemInfo.id = nodeId
        seeAllItem.itemInfo = itemInfo
        seeAllItem.nodeId = nodeId
        seeAllItem.disPlayTitleName =  rowTitle
        seeAllItem.seeAllDestination =  seeAllDestination
        // Maps each source rail type to its see-all layout. For example, video_channel becomes
        // seeall_round, and npvr, epg and their series forms share seeall_up8 with up8. Any type
        // not listed falls back to seeall_up4, the same result as channel and up4.
        when (railType) {
            RailType.channel,
            RailType.up4 -> {
                seeAllItem.railType = RailType.seeall_up4
            }
            RailType.video_channel -> {
                seeAllItem.railType = RailType.seeall_round
            }
            RailType.up5,
            RailType.up5_ondemand -> {
                seeAllItem.railType = RailType.seeall_up5
            }
            RailType.poster_gridview,
            RailType.poster_gridview_top20-> {
                seeAllItem.railType = RailType.seeall_poster_gridview_up8
            }
            RailType.npvr,
            RailType.npvrSeries,
            RailType.epg,
            RailType.epgSeries,
            RailType.up8 -> {
                seeAllItem.railType = RailType.seeall_up8
            }
            RailType.up6 -> {
                seeAllItem.railType = RailType.seeall_up6
            }
            else -> {
                seeAllItem.railType = RailType.seeall_up4
            }
        }
        return seeAllItem
    }


    /**
     * Scrolls the outer grid to the first row whose first item is a watch_live_tv or banner rail.
     * Every row must be a ListRow with at least one item, or the hard cast or get(0) throws. If a
     * row before the match has a first item that is not a MovieList.Item, the method returns
     * without scrolling.
     */
    @JvmStatic
    @JvmOverloads
    fun scroll2HeroBannerRail(gridView: VerticalGridView, rowsAdapter: ArrayObjectAdapter, focusFirst: Boolean = false, isSmooth: Boolean = true) {
        if(rowsAdapter.size() == 0){
            return
        }
        // Used when the loop finds no match: the grid then scrolls to row 1, and with a single row
        // that index is past the last row.
        var position = 1
        for (i in 0 until rowsAdapter.size()) {
            val listRow = rowsAdapter[i] as ListRow
            val listItem = listRow.adapter.get(0)
            if (listItem !is MovieList.Item) {
                return
            }
            if (RailType.watch_live_tv == listItem.railType) {
                position = i
                break
            } else if (RailType.banner == listItem.railType) {
                position = i
                break
            }
        }
        Log.d("scroll2HeroBannerRail", "position : $position")
        // The non-smooth path jumps straight to the row, then queues a smooth scroll to the same
        // row on the view's message queue, so that smooth scroll runs after the jump has been
        // handled.
        if(isSmooth) {
            gridView.smoothScrollToPosition(position)
        } else {
            gridView.scrollToPosition(position)
            gridView.post { gridView.smoothScrollToPosition(position) }
        }
        // The focus lookup runs synchronously, right after the scroll starts. If the target row is
        // not laid out yet, findViewByPosition returns null and no focus is requested, but
        // BannerListRowPresenter.needFocusFirst is still set to true.
        if (focusFirst) {
            val heroRailView = gridView.layoutManager?.findViewByPosition(position)
            val subGridView = heroRailView?.findViewById<BaseGridView>(R.id.row_content)
            subGridView?.getChildAt(0)?.requestFocus()
            BannerListRowPresenter.needFocusFirst = true
        }
    }

    /**
     * Scrolls the outer grid to the first row whose first item is a poster_tile1 rail. It has the
     * same row preconditions and the same early return as scroll2HeroBannerRail, but when nothing
     * matches it defaults to row 0.
     */
    @JvmStatic
    @JvmOverloads
    fun scroll2PosterTileRail(gridView: VerticalGridView, rowsAdapter: ArrayObjectAdapter,isSmooth: Boolean = true) {
        if(rowsAdapter.size() == 0){
            return
        }
        var position = 0
        for (i in 0 until rowsAdapter.size()) {
            val listRow = rowsAdapter[i] as ListRow
            val listItem = listRow.adapter.get(0)
            if (listItem !is MovieList.Item) {
                return
            }
            if (RailType.poster_tile1 == listItem.railType) {
                position = i
                break
            }
        }
        Log.d("scroll2PosterRail", "position : $position")
        if(isSmooth) {
            gridView.smoothScrollToPosition(position)
        } else {
            gridView.scrollToPosition(position)
            gridView.post { gridView.smoothScrollToPosition(position) }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun scroll2FirstRail(gridView: VerticalGridView, rowsAdapter: ArrayObjectAdapter,focusFirst: Boolean = false, isSmooth: Boolean = true) {
        // Unlike the other scroll helpers, this one inspects no row content: a non-empty adapter
        // always scrolls to row 1.
        if(rowsAdapter.size() == 0){
            return
        }

        val position = 1
        Log.d("scroll2FirstRail", "position : $position")
        if(isSmooth) {
            gridView.smoothScrollToPosition(position)
        } else {
            gridView.scrollToPosition(position)
            gridView.post { gridView.smoothScrollToPosition(position) }
        }
        // As in scroll2HeroBannerRail, focus is applied only if row 1's view already exists at
        // this moment. The presenter flag is set either way.
        if (focusFirst) {
            val firstRailView = gridView.layoutManager?.findViewByPosition(position)
            val subGridView = firstRailView?.findViewById<BaseGridView>(R.id.row_content)
            subGridView?.getChildAt(0)?.requestFocus()
            BannerListRowPresenter.needFocusFirst = true
        }
    }

    /**
     * To scroll CW rail to first position
     */
    @JvmStatic
    fun scroll2CWRail(gridView: VerticalGridView, rowsAdapter: ArrayObjectAdapter) {
        // Safe casts skip rows that are not a ListRow or whose first item is not a MovieList.Item.
        // Only the first row whose first item has isWhatToWatch set is handled.
        for (i in 0 until rowsAdapter.size()) {
            val listRow = rowsAdapter[i] as? ListRow
            val adapter = listRow?.adapter
            val listItem = adapter?.get(0) as? MovieList.Item
            if (listItem?.isWhatToWatch == true) {
                // After 200 ms the outer grid scrolls to the row and the row's inner grid jumps to
                // item 0. highlightFirstPoster then waits another 100 ms before focusing, so focus
                // lands about 300 ms after this call.
                gridView.postDelayed({
                    gridView.smoothScrollToPosition(i)
                    val cwRailView = gridView.layoutManager?.findViewByPosition(i)
                    val cwRailScrollerView = cwRailView?.findViewById<BaseGridView>(R.id.row_content)
                    cwRailScrollerView?.scrollToPosition(0)
                    highlightFirstPoster(cwRailScrollerView)
                }, 200)
                break
            }
        }
    }

    /**
     * To scroll specific row to item position
     */
    @JvmStatic
    fun scrollRowByPosition(
        gridView: VerticalGridView,
        rowsAdapter: ArrayObjectAdapter,
        template: String, itemPosition: Int,
        isNeedFocus: Boolean
    ) {
        // center position of the last checked loop rail, ends up as the one of the matching rail
        var centerPosition: Int? = null
        // Only rows backed by a LoopArrayObjectAdapter whose first item has the given template can
        // match. takeUnless turns the -1 "not found" result into null, so nothing below runs when
        // no row matches.
        val templateIndex = rowsAdapter.unmodifiableList<ListRow>()
            .indexOfFirst {
                val loopAdapter = it.adapter as? LoopArrayObjectAdapter
                val listItem =
                    loopAdapter?.get(0) as? MovieList.Item
                if (loopAdapter != null && listItem != null) {
                    centerPosition = loopAdapter.centerPosition
                    listItem.template == template
                } else {
                    false
                }
            }
            .takeUnless { it == -1 }

        PccwLogger.ii(
            TAG,
            "scrollRowByPosition(), templateIndex : $templateIndex,"
                    + " centerPosition : $centerPosition,"
                    + " itemPosition : $itemPosition,"
                    + " isNeedFocus : $isNeedFocus"
        )
        templateIndex?.let {
            gridView.postDelayed({
                gridView.smoothScrollToPosition(it)
                // The row view is looked up right after the outer smooth scroll starts. If it is
                // not laid out, the safe calls skip the horizontal scroll but still log the
                // position.
                val railView = gridView.layoutManager?.findViewByPosition(it)
                val railScrollerView = railView?.findViewById<BaseGridView>(R.id.row_content)
                centerPosition?.let { center ->
                    val scrollPosition = center + itemPosition
                    railScrollerView?.scrollToPosition(scrollPosition)
                    PccwLogger.ii(TAG, "scrollRowByPosition(), vertical scroll : $it, horizontal scroll : $scrollPosition")
                }
                if (isNeedFocus) {
                    // Focus goes to the outer grid, not to the card at scrollPosition.
                    gridView.requestFocus()
                }
            }, 200)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun focusDefaultRail(gridView: VerticalGridView, rowsAdapter: ArrayObjectAdapter, isOnlyFindBanner: Boolean = true) {
        // Needs at least two rows, because only row 1 is inspected.
        if (rowsAdapter.size() <= 1) {
            return
        }
        val defaultRailIndex = 1
        val item = (rowsAdapter[defaultRailIndex] as? ListRow)?.adapter?.get(0) as? MovieList.Item
        item?.let {
            // When isOnlyFindBanner is false, the grid always goes to row 1. When it is true, it
            // goes to row 1 only if that row is a poster_tile1 or banner rail, and to row 0
            // otherwise. If row 1 has no MovieList.Item first item, nothing happens.
            val scrollPosition = if (!isOnlyFindBanner ||
                ((RailType.poster_tile1 == it.railType || RailType.banner == it.railType))
            ) defaultRailIndex else 0
            gridView.post {
                gridView.smoothScrollToPosition(scrollPosition)
                // The nested post requests focus only after the queued scroll has been started.
                gridView.post {
                    gridView.requestFocus()
                }
            }
        }
    }


    /**
     * Routes a hero-banner click by HeroBannerType.valueOf(item.type). An unknown type throws
     * IllegalArgumentException, and a failed Parcelable cast or any router error also throws. The
     * catch below handles all of these, so the click has no visible effect.
     */
    @JvmStatic
    fun handleHeroBannerClickEvent(context: Context?, item: MovieList.Item, pixelLogParams: java.util.HashMap<String, String>?, entryPoint: String?) {
        PccwLogger.d(TAG, "Handling Hero Banner Click Event : $item")
        try {
            when (HeroBannerType.valueOf(item.type)) {
                HeroBannerType.series,
                HeroBannerType.product -> {
                    // Series and product banners open the program detail page and pass the clicked
                    // item itself as the parcelable payload.
                    val launcher: Postcard = EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                        .withParcelable("program_detail_item_key", item as Parcelable)

                    if (pixelLogParams != null) {
                        launcher.withSerializable("log_events", pixelLogParams)
                    }

                    launcher.navigation()

                }
                HeroBannerType.channel -> {
                    // Channel banners open the live player for item.nodeId. The entry point and
                    // the log parameters are attached only when they are non-null.
                    val launcher = EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                        .withString("direct_source", "HeroBanner")
                        .withString("key_channel_id", item.nodeId)

                    if (entryPoint != null) {
                        launcher.withString("intent_enter_point", entryPoint)
                    }

                    if (pixelLogParams != null) {
                        launcher.withSerializable("log_events", pixelLogParams)
                    }

                    launcher.navigation()

                }
                HeroBannerType.url -> {
                    // For url banners, nodeId carries an in-app action string rather than a node
                    // id.
                    parseAndLaunchInAppView(item.nodeId, pixelLogParams, entryPoint)
                }
                HeroBannerType.app -> {
                    // For app banners, the lowercased label is checked for either spelling of the
                    // label constant. Both branches first clear the current unlocked channel by
                    // setting it to "". The dedicated branch launches with HERO_BANNER_LAUNCH_ID,
                    // and any other label uses the generic launchApp with nodeId.
                    if (!TextUtils.isEmpty(item.bannerLabel) && (item.bannerLabel.lowercase()
                            .contains(NETFLIX_LABEL) || item.bannerLabel.lowercase().contains(NETFLIX_LABEL2))
                    ) {
                        SettingUtils.getInstance().setCurrUnlockedChannel("")
                        InstalledAppUtils.launchNetflix(context, item.nodeId, "", HERO_BANNER_LAUNCH_ID)
                    } else {
                        SettingUtils.getInstance().setCurrUnlockedChannel("")
                        InstalledAppUtils.launchApp(context, item.nodeId)
                    }
                }
                HeroBannerType.category,
                HeroBannerType.node -> {
                    // Category and node banners share the VOD category page, keyed by nodeId.
                    val launcher = EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                        .withString("intent_node_id", item.nodeId)

                    if (pixelLogParams != null) {
                        launcher.withSerializable("log_events", pixelLogParams)
                    }

                    launcher.navigation()
                }
                HeroBannerType.poster -> {
                    PccwLogger.d(TAG, "No action for this Hero Banner Click Event : $item")
                }
            }
        } catch (ex: Exception) {
            // A new exception carrying only the original message is recorded, so the report does
            // not include the original stack trace.
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Click hero banner error : " + ex.message))
        }
    }

    /**
     * Conducts highlight on the first poster in a row
     */
    private fun highlightFirstPoster(recyclerView: BaseGridView?) {
        // Does nothing for a null grid. After 100 ms it focuses the view at position 0 only if
        // that view is currently laid out.
        recyclerView?.postDelayed(
            {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val firstView = layoutManager.findViewByPosition(0)
                    firstView?.requestFocus()
                }
            }, 100
        )
    }

    /**
     * Parses a provided action and navigates to the matching in-app page.
     */
    private fun parseAndLaunchInAppView(action: String?, pixelLogParams: java.util.HashMap<String, String>?, entryPoint: String?) {
        // A null action is ignored. Exact action strings map to fixed routes, and most of them
        // open the sports home page with tabName selecting a tab. Actions with no exact match are
        // checked by prefix for CHANNEL, SEARCH and subscriptionpage. Anything else only logs a
        // warning.
        action?.let {
            var postcard: Postcard? = null
            when (it) {
                "com.obmemex.view.rugbyhome" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "rugby")
                }
                "com.obmemex.view.f1home" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "F1")
                }
                "com.obmemex.view.snookerhome" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "snooker")
                }
                "com.obmemex.view.tennishome" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "tennis")
                }
                "com.obmemex.view.discover" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/Discover")
                }
                "com.obmemex.view.NOWDOLLAR" -> {
                    postcard = EasyRouter.getsInstance().build("/module_setting/Nowdollar")
                }
                "com.obmemex.view.crickethome" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "cricket")
                }
                "com.obmemex.view.EURO2024" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "euro")
                }
                "com.obmemex.view.horseracinghome" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "horseracing")
                }
                "com.obmemex.view.badmintonhome" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "badminton")
                }
                "com.obmemex.view.panda" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/Panda")
                }
                "com.obmemex.view.nbahome" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "nba")
                }
                "com.obmemex.view.golfhome" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName", "golf")
                }
                "com.obmemex.view.MUPPAGE" -> {
                    postcard = EasyRouter.getsInstance().build("/module_mup/MupPage")
                }
                "com.obmemex.view.SPORTSGUIDE" -> {
                    postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome")
                    postcard?.withString("tabName","soccerHome2")
                }
                else -> {
                    // The channel id is the action with the literal "com.obmemex.view.CHANNEL?id="
                    // removed, so "com.obmemex.view.CHANNEL?id=101" gives "101". An action without
                    // "?id=" passes through whole.
                    if (it.startsWith("com.obmemex.view.CHANNEL")) {
                        val channelId = if (it.startsWith("com.obmemex.view.CHANNEL")) {
                            it.replace("com.obmemex.view.CHANNEL?id=", "")
                        } else {
                            null
                        }

                        val channelItem = ChannelListManager.getInstance()
                            .getChannelItemOnId(channelId)
                        // Only a channel the channel list marks as subscribed opens the live
                        // player. An unknown or unsubscribed channel opens the pack page, with the
                        // raw id used as the channel id, the key channel id and the channel name.
                        val hasAuthority = channelItem?.isIsSub == true
                        if (hasAuthority) {
                            postcard = EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                            postcard?.withString("key_channel_id", channelItem?.id)

                            if (entryPoint != null && postcard != null) {
                                postcard.withString("intent_enter_point", entryPoint)
                            }
                        } else if (channelId != null) {
                            postcard = EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                                .withString("pack_enter_type", "pack_enter_from_banner")
                            postcard?.withString("pack_channel_id_key", channelId)
                            postcard?.withString("key_channel_id", channelId)
                            postcard?.withString("pack_channel_name_key", channelId)

                        }
                    } else if (it.startsWith("com.obmemex.view.SEARCH")) {
                        val searchText = if (it.startsWith("com.obmemex.view.SEARCH")) {
                            // Removes the literal prefix only, with no URL decoding:
                            // "com.obmemex.view.SEARCH?key=news" gives "news".
                            it.replace("com.obmemex.view.SEARCH?key=", "")
                        } else {
                            null
                        }
                        postcard = EasyRouter.getsInstance().build("/module_search_app/SearchPageApp")
                        postcard?.withString("key_search_text", searchText)
                    } else if (it.startsWith("com.obmemex.view.subscriptionpage")) {
                        // The library id is read from the query map that UrlParserUtils returns.
                        // Navigation to the pack page happens only when it is non-empty, and it is
                        // always marked as not coming soon, with no date.
                        val queryParams = UrlParserUtils.parseQueryParametersWithDecoding(it)
                        val libraryId = queryParams["libraryId"] as String?
                        if (!TextUtils.isEmpty(libraryId)) {
                            postcard = EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                                .withString("pack_enter_type", "pack_enter_from_program_detail")
                                .withString("pack_library_id_key", libraryId)
                                .withString("pack_is_coming_soon", "N")
                                .withString("pack_coming_soon_date", null)
                        }
                    } else {
                        PccwLogger.w(TAG, "Hero banner action not found: $it")
                    }
                }
            }
            // Navigates only if one of the branches built a postcard. Log parameters are attached
            // to every destination the same way.
            postcard?.let {
                if (pixelLogParams != null) {
                    it.withSerializable("log_events", pixelLogParams)
                }

                it.navigation()
            }

        }
    }

    /**
     * To reflect the launching panel in features section
     */
    @Nonnull
    @JvmStatic
    fun getLaunchAdapter(context: Context, onCardViewClickListener: OnCardViewClickListener<BaseCardView>) : ListRow{
        // Delegates with an empty screen id, so the selector's screen id is never set.
        return getLaunchAdapter(context, onCardViewClickListener, "")
    }

    @Nonnull
    @JvmStatic
    fun getLaunchAdapter(context: Context, onCardViewClickListener: OnCardViewClickListener<BaseCardView>, screenId : String) : ListRow{
        // The screen id is applied to the presenter selector only when it is non-empty.
        val cardPresenterSelector: CardPresenterSelector = CardPresenterSelector(context, onCardViewClickListener)
        if (!TextUtils.isEmpty(screenId)) {
            cardPresenterSelector.setCurrentScreenId(screenId)
        }
        val itemAdapter = LoopArrayObjectAdapter(cardPresenterSelector)

        // Adds eight fixed tiles in a set order. Each has a package-style identifier in type, a
        // display name, one of the label constants, the banner_launch rail type and the
        // featured-apps title. Nothing in this method reads these tiles.
        val item1 = MovieList.Item()
        item1.type = "com.hbo.asia.androidtv"
        item1.name = "HBO GO"
        item1.bannerLabel = HBO_GO_LABEL
        item1.railType =  RailType.banner_launch
        item1.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        itemAdapter.add(item1)

        val item2 = MovieList.Item()
        item2.type = "com.viu.tv"
        item2.name = "Viu"
        item2.bannerLabel = VIU_LABEL
        item2.railType =  RailType.banner_launch
        item2.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        itemAdapter.add(item2)

        val item3 = MovieList.Item()
        item3.type = "com.hktve.viutv"
        item3.name = "Viu TV"
        item3.bannerLabel = VIU_TV_LABEL
        item3.railType =  RailType.banner_launch
        item3.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        itemAdapter.add(item3)

        val item4 = MovieList.Item()
        item4.type = "com.davincikids.tv"
        item4.name = "Da Vinci"
        item4.bannerLabel = KIDS_LABEL
        item4.railType =  RailType.banner_launch
        item4.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        itemAdapter.add(item4)

        val item5 = MovieList.Item()
        item5.type = "com.netflix.ninja"
        item5.name = "Netflix"
        item5.bannerLabel = NETFLIX_LABEL
        item5.railType =  RailType.banner_launch
        item5.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        itemAdapter.add(item5)

        val item6 = MovieList.Item()
        item6.type = "com.nousguide.android.rbtv"
        item6.name = "Red Bull TV"
        item6.bannerLabel = RED_BULL_LABEL
        item6.railType =  RailType.banner_launch
        item6.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        itemAdapter.add(item6)

        val item7 = MovieList.Item()
        item7.type = "com.bloomberg.btva"
        item7.name = "Bloomberg"
        item7.bannerLabel = BLOOMBERG_LABEL
        item7.railType =  RailType.banner_launch
        item7.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        itemAdapter.add(item7)

        val item8 = MovieList.Item()
        item8.type = "dw.com.androidtv.live"
        item8.name = "DW"
        item8.bannerLabel = DW_LABEL
        item8.railType =  RailType.banner_launch
        item8.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        itemAdapter.add(item8)


        return ListRow(itemAdapter)
    }

    /**
     * To reflect the kids launching panel
     */
    @Nonnull
    @JvmStatic
    fun getKidsLaunchAdapter(context: Context, onCardViewClickListener: OnCardViewClickListener<BaseCardView>, screenId : String) : ListRow{
        // Builds the same kind of looping row as getLaunchAdapter, but with one tile identical to
        // that method's fourth tile.
        val kids: CardPresenterSelector = CardPresenterSelector(context, onCardViewClickListener)
        if (!TextUtils.isEmpty(screenId)) {
            kids.setCurrentScreenId(screenId)
        }
        val kidsAdapter = LoopArrayObjectAdapter(kids)

        val item4 = MovieList.Item()
        item4.type = "com.davincikids.tv"
        item4.name = "Da Vinci"
        item4.bannerLabel = KIDS_LABEL
        item4.railType =  RailType.banner_launch
        item4.rowTitle = context.getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps)
        kidsAdapter.add(item4)

        return ListRow(kidsAdapter)
    }

    /**
     * Returns true for the six templates listed, returns true for "portrait" only when the
     * background is not landscape, and returns false for any other template. For example,
     * ("portrait", true) gives false.
     */
    @Nonnull
    @JvmStatic
    fun checkRailNeedHandleAllSubscribed(template: String, isLandscapeBackground: Boolean): Boolean {
        return when (template) {
            "continue_watching", "channel_normal", "catalog", "channel", "character", "from_your_watchlist" -> true
            "portrait" -> !isLandscapeBackground
            else -> false
        }
    }

    /**
     * To check if it has channel rail or not
     */
    @JvmStatic
    fun isHasChannelRow(rowsAdapter: ArrayObjectAdapter) : Boolean {
        // Despite the name, this matches only a first item whose rail type is last_tuned_channel.
        // Empty rows are skipped. Every row must be a ListRow, and each non-empty row's first item
        // must be a MovieList.Item, or the hard casts throw.
        for (i in 0 until rowsAdapter.size()) {
            val listRow = rowsAdapter[i] as ListRow
            if(listRow.adapter.size() > 0){
                val listItem = listRow.adapter.get( 0) as MovieList.Item
                if (RailType.last_tuned_channel == listItem.railType) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * To check if it has continueWatch rail or not
     */
    @JvmStatic
    fun isHasContinueWatchRow(rowsAdapter: ArrayObjectAdapter) : Int {
        // Returns the index of the first row whose first item has the continue_watching template,
        // or -1. Unlike isHasChannelRow, it checks the item's type before casting, so other row
        // kinds are skipped.
        for (i in 0 until rowsAdapter.size()) {
            val listRow = rowsAdapter[i] as ListRow
            if(listRow.adapter.size() > 0 && (listRow.adapter.get(0) is MovieList.Item)){
                val listItem = listRow.adapter.get( 0) as MovieList.Item
                if ("continue_watching" == listItem.template) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Inserts a key so it lands at the given index of a LinkedHashMap. It first collects the
     * entries from the index to the end, then puts the new key, which appends it, and finally
     * removes and re-puts each collected entry to move it behind. For {a,b,c} with index 1 and key
     * x: put gives {a,b,c,x}, moving b gives {a,c,x,b}, and moving c gives {a,x,b,c}.
     */
    @JvmStatic
    fun <K,V> add(
        map: LinkedHashMap<K,V>,
        index: Int,
        key: K,
        value: V
    ) {
        if (map.containsKey(key)) {
            // A duplicate key gets its previous value overwritten
        }
        val size = map.size
        if (index < 0 || index >= size) { // index out of range
        }

        //traverse map elements from the specified index to the end
        var i = 0
        val iterator = map.entries.iterator()
        val temp = ArrayList<MutableMap.MutableEntry<K,V>>()
        // Entries are only collected while iterating. The map is changed after the loop, so the
        // iterator is never used on a modified map.
        while(iterator.hasNext()) {
            if(i >= index) {
                val entry = iterator.next()
                temp.add(entry)
            } else {
                iterator.next()
            }
            i++
        }

        // An index at or past the size collects nothing, so the key simply ends up last. A
        // negative index collects every entry, so the key ends up first. A key already in the map
        // gets its new value in place and keeps its relative position, because it is re-put among
        // the moved entries, or not moved at all if it lies before the index.
        map[key] = value
        for(entry in temp) {
            val tempKey = entry.key
            val tempVal = entry.value

            map.remove(tempKey)
            map[tempKey] = tempVal
        }
    }

    @JvmStatic
    fun getContinueWatchRowIndex(data : LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>>): ContinueWatchRowBean {
        val bean = ContinueWatchRowBean()
        var index = -1
        // The index counts every entry, including empty ones. The first non-empty entry whose
        // first item has the continue_watching template fills the bean and returns. Each banner
        // row seen before that overwrites bannerRowIndex. For [banner, empty, continue_watching]
        // the result is bannerRowIndex 0 and continueWatchRowIndex 2. Fields that are never set
        // keep ContinueWatchRowBean's starting values.
        for (entry in data.entries) {
            val items = entry.value
            index++;
            if (items != null && items.size > 0) {
                val item = items[0]
                if("continue_watching" == item.template){
                    bean.continueWatchRowIndex = index
                    bean.isHasContinueWatchRow = true
                    bean.items = items
                    return bean
                } else if (RailType.banner == item.railType) {
                    bean.bannerRowIndex = index
                }
            }
        }
        return bean

    }

    @JvmStatic
    fun isLastPositionOfRow(rowVh: RowPresenter.ViewHolder?): Boolean {
        // Returns true only when the row view holds focus, the row does not loop, and the selected
        // item equals the adapter's last item. A looping row never reports a last position.
        if (rowVh != null && rowVh.view.hasFocus()) {
            val row = rowVh.row as ListRow
            if (row.adapter is LoopArrayObjectAdapter) {
                if ((row.adapter as LoopArrayObjectAdapter).isLoop) {
                    return false
                }
            }
            return rowVh.selectedItem == row.adapter[row.adapter.size() - 1]
        }
        return false
    }

    @JvmStatic
    fun trimChannelId(channelId: String?): String? {
        // Normalizes numeric ids by parsing and printing them, so "007" becomes "7". A null or
        // blank id is returned as it is. An id that is not numeric or overflows Int, such as
        // "ch7", is logged and returned unchanged.
        return if (channelId.isNullOrBlank()) {
            channelId
        } else try {
            channelId.toInt().toString()
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
            channelId
        }
    }

    @JvmStatic
    fun checkIfNeedSetFakeBannerCenterView(landingList: ArrayList<MovieList.Item>, templateName: String) {
        // Works only on a non-empty list whose first item is a banner rail. It adds a left
        // placeholder at index 0 if no item is banner_left, and a center placeholder at index 1 if
        // no item is banner_center. No right placeholder is added.
        val firstItem = landingList.firstOrNull()?: return
        if (firstItem.railType == RailType.banner) {
            if (landingList.find { RailType.banner_left == it.bannerPos } == null) {
                //first left
                val leftPlaceHolderItem = MovieList.Item().also {
                    it.nodeId = "fake_left_banner_${landingList[0].nodeId}"
                    it.template = templateName
                    it.railType = RailType.banner
                    it.bannerPos = RailType.banner_left_fake
                    it.setCenter(false)
                }
                landingList.add(0, leftPlaceHolderItem)
            }
            if (landingList.find { RailType.banner_center == it.bannerPos } == null) {
                //insert to second position of landing list
                val centerPlaceHolderItem = MovieList.Item().also {
                    // If the left placeholder was just inserted, landingList[0] is that
                    // placeholder. The center id then becomes
                    // "fake_center_banner_fake_left_banner_" followed by the first real node id.
                    it.nodeId = "fake_center_banner_${landingList[0].nodeId}"
                    it.template = templateName
                    it.railType = RailType.banner
                    it.bannerPos = RailType.banner_center_fake
                    it.setCenter(true)
                }
                landingList.add(1, centerPlaceHolderItem)
            }
        }
    }

    /**
     * Sets the banner position for a given landing item and movie item.
     */
    @JvmStatic
    fun setBannerPosition(landingItem: ContentWisePageResponse.DataBean.ListBean, movieItem: MovieList.Item) {
        // Positions 1, 2 and 3 map to left, center and right. Only position 2 calls
        // setCenter(true). Any other position leaves the item unchanged.
        when (landingItem.position) {
            1 -> {
                movieItem.bannerPos = RailType.banner_left
            }

            2 -> {
                movieItem.setCenter(true)
                movieItem.bannerPos = RailType.banner_center
            }

            3 -> {
                movieItem.bannerPos = RailType.banner_right
            }
        }
    }

    @JvmStatic
    fun isEpgOrNpvr(railType : RailType): Boolean {
        return RailType.epg == railType || RailType.epgSeries == railType || RailType.npvr == railType || RailType.npvrSeries == railType
    }

    @JvmStatic
    @JvmOverloads
    fun isChannelRailTypes(template: String, type: String? = null): Boolean {
        // Channel and channel_normal templates match whatever the type is. The continue_watching
        // template matches only when type is "channel".
        return ("channel" == template || "channel_normal" == template || ("continue_watching" == template && "channel" == type))
    }

    @JvmStatic
    fun isLiveChannelRailTypes(template: String, type: String? = null): Boolean {
        return ("channel" == template && "cw" == type)
    }

    @JvmStatic
    fun isLiveChannelRailTypesInPandaPage(template: String, isPandaPage: Boolean): Boolean {
        return ("channel" == template || "channel_normal" == template) && isPandaPage
    }

    @JvmStatic
    fun isHeroBannerRailTypes(template: String): Boolean {
        return ("hero_banner_npx" == template || "hero_banner_u3" == template
                || "hero_banner_atv" == template)
    }

    /**
     * First picks a base URL: an empty item URL gives preUrl, a URL not starting with "http" gets
     * preUrl prepended, and any other URL is kept. The branches below then override or extend that
     * base. Order matters, because a "channel" template with type "cw" must reach the live-channel
     * branch before the generic channel check.
     */
    @JvmStatic
    fun refactorImageUrl(preUrl: String, itemImageUrl: String, template: String, type: String?, channelId: String?,isPandaPage:Boolean): String {
        var imageUrl = if (TextUtils.isEmpty(itemImageUrl)) preUrl else {
            if (!itemImageUrl.startsWith("http")) preUrl + itemImageUrl else itemImageUrl
        }
        // Hero-banner channel items without their own image get a channel preview path built from
        // preUrl, the current language and the channel id.
        if (isHeroBannerRailTypes(template) && (TextUtils.isEmpty(itemImageUrl) && "channel" == type)) {
            imageUrl = preUrl + "channelPreview/img/" + CommonConstant.getCurrentLanguage() + "/color/ch" + channelId
        } else if (isLiveChannelRailTypesInPandaPage(template,isPandaPage)||isLiveChannelRailTypes(template, type)) {//cw 、 Panda page
            imageUrl=   "https://images.example/shares/channelPreview/img/" + CommonConstant.getCurrentLanguage() + "/color/ch" + channelId + "-round"
        } else if (isChannelRailTypes(template, type)) {
            // Other channel rails append the channel id to the base. With preUrl "P/", an empty
            // item URL, template "channel", a null type and not the panda page, the result is
            // "P/101" for channel id "101".
            imageUrl += channelId
        }
        return imageUrl
    }

    @JvmStatic
    fun sortLiveChannelListByFavorite(landingItemList: List<ContentWisePageResponse.DataBean.ListBean>?): List<ContentWisePageResponse.DataBean.ListBean> {
        // Sorts items where CommonUtils.isFalse(isFavoriteChannel) is false first, because false
        // orders before true. Ties are ordered by id ascending. The sort is stable, and a null
        // list gives an empty list.
        return landingItemList?.sortedWith(
            compareBy<ContentWisePageResponse.DataBean.ListBean> { CommonUtils.isFalse(it.isFavoriteChannel) }
                .thenBy { it.id })
            ?: return emptyList()
    }

    @JvmStatic
    fun oneClickSportsPlayLockCheck(
        context: Context?,
        forgotPwdUrl: String?,
        classification: String,
        callback: (pin: String) -> Unit,
        onParentalLockShow: () -> Unit,
        onParentalLockHide: () -> Unit
    ) {
        // A null context returns without calling any of the three callbacks.
        if (context == null) return

        val settingAll = MmkvManager.getBooleanFromPrefs("setting_key_lock_all_on_demand_content")
        val settingAdult = MmkvManager.getBooleanFromPrefs("setting_key_lock_all_on_demand_adult_content_only")
        // && binds tighter than ||, so the lock shows when lock-all is on, or when adult-only is
        // on and the classification needs a lock.
        val shouldShowLock = settingAll || settingAdult && AppCommonUtil.checkWebClassificationIfNeedLock(classification)

        // On confirm, the popup closes, callback receives the pin (null becomes ""), and then
        // onParentalLockHide runs. On cancel, the popup closes and onParentalLockHide runs, but
        // callback is never invoked. With no lock, callback("") runs at once and neither show nor
        // hide is called.
        if (shouldShowLock) {
            onParentalLockShow()
            SettingDialogView.getInstance().showParentalLockPopup(
                context, "restricted_content", "", "",
                object : SettingDialogView.OnParentalLockConfirmListener {
                    override fun onConfirm(pin: String?) {
                        SettingDialogView.getInstance().closeParentalLockPopup()
                        callback(pin ?: "")
                        onParentalLockHide()
                    }
                    override fun onCancel() {
                        SettingDialogView.getInstance().closeParentalLockPopup()
                        onParentalLockHide()
                    }
                },
                null, "", "", null, forgotPwdUrl, true
            )
        } else {
            callback("")
        }
    }

    @JvmStatic
    fun shouldAddBackToTopRow(
        gridView: VerticalGridView?,
        rowsAdapter: ArrayObjectAdapter?,
        isNoMoreData: Boolean,
        block: () -> Unit
    ) {
        // The block runs only when both views exist, no more data is expected, there are at least
        // two rows and no back-to-top row exists yet. Adding the row is the block's job. Any
        // exception from the check or from the block is logged and swallowed.
        if (gridView != null && rowsAdapter != null && isNoMoreData) {
            try {
                if(rowsAdapter.size() > 1) {
                    val hasBackToTopRow = rowsAdapter.hasBackToTopRow()
                    PccwLogger.ii(TAG, "Check if BackToTop button not exists ： " + !hasBackToTopRow)
                    if (!hasBackToTopRow) {
                        PccwLogger.ii(TAG, "Add back to top button")
                        block()
                    }
                }
            } catch (e: Exception) {
                PccwLogger.w(TAG, "Added back to top rail fail...$e")
            }
        }

    }

    @JvmStatic
    fun findAllVisibleVideoHomeListRowView(verticalGridView: VerticalGridView?): List<VideoChannelListRowView> {
        if (verticalGridView == null) {
            return emptyList()
        }
        val verticalViewVideoHomeListRowViewList = ArrayList<VideoChannelListRowView>()
        // Only attached child views are inspected, not every adapter row. The result keeps child
        // order and omits rows that are off-screen or recycled.
        for (index in 0 until verticalGridView.childCount) {
            val viewHolder = verticalGridView.getChildViewHolder(verticalGridView.getChildAt(index))
            val itemView = viewHolder?.itemView
            if (itemView is VideoChannelListRowView) {
                verticalViewVideoHomeListRowViewList.add(itemView)
            }
        }
        PccwLogger.ii("all visible VideoHomeListRowView: $verticalViewVideoHomeListRowViewList")
        return verticalViewVideoHomeListRowViewList
    }

    /**
     * Checks for the back-to-top row, which has the row id 100003
     */
    @JvmStatic
    fun ArrayObjectAdapter.hasBackToTopRow(): Boolean {
        // As a @JvmStatic extension, Java callers see a static method that takes the adapter as
        // its first argument. Each row is treated as a ListRow when its id is compared.
        return this.unmodifiableList<ListRow>().any { 100003L == it.id }
    }

    /**
     * To check the rail if it is no item thematic rail:
     * type is thematic_rail and buttonType is not "no" (ignoring case)
     */
    @JvmStatic
    fun isNoItemThematicRail(bean: ContentWisePageResponse.DataBean?): Boolean {
        if (bean == null) return false
        // A null buttonType does not equal "no", so a thematic_rail bean with no button type
        // returns true.
        return "thematic_rail" == bean.type && !"no".equals(bean.buttonType, true)
    }

    @JvmStatic
    fun isOneClickPlayType(railType: String?, autoGenType: String?) : Boolean{
        return "one_click_sports" == railType || AutoGenType.isOneClick(autoGenType)
    }



}
