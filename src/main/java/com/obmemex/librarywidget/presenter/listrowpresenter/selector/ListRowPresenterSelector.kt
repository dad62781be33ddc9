/*
 * Picks and builds the Leanback row presenter for each rail of a browse screen. The choice is
 * keyed by the RailType that a row's first card reports, or by a RailType passed in directly.
 * getPresenter works out the rail type and returns a presenter cached for that type; on a miss it
 * asks createPresenter to build one wired with the context, listeners, position and flag held in
 * the selector's fields. The setters must therefore run before the first lookup of a rail type,
 * because a cached presenter keeps the values that were current when it was built. release drops
 * the held context and listeners, then detaches or releases each cached presenter.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.selector

import android.content.Context

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.ICard
import com.obmemex.librarywidget.model.RailType
import com.obmemex.librarywidget.presenter.headerpresenter.EnlargeRowHeaderPresenter
import com.obmemex.librarywidget.presenter.headerpresenter.TwoLineRowHeaderPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.AdBannerListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.AppListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.BackToTopPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.BannerListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.BottomRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.DisneyListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.EmptyRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.EpisodesDetailListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.EpisodesListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.GenreRailListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.MenuRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.MyNowLandListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.MyNowListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.NormalListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.NpvrListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.OnChildRowItemSelectedListener
import com.obmemex.librarywidget.presenter.listrowpresenter.OnDispatchItemSelectedListener
import com.obmemex.librarywidget.presenter.listrowpresenter.OnListRowStatusChangedListener
import com.obmemex.librarywidget.presenter.listrowpresenter.OnRowSelectionListener
import com.obmemex.librarywidget.presenter.listrowpresenter.OnRowViewClickListener
import com.obmemex.librarywidget.presenter.listrowpresenter.OnTVPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.OneTilePosterListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.PackPageGridViewListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.PackPageHeadListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.PackPageListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.PackSubscriptionListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.Poster4UpGridViewListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.PosterGridViewListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.PosterRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.ProgramDetailListRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.TitleRowPresenter
import com.obmemex.librarywidget.presenter.listrowpresenter.VideoChannelListRowPresenter

import javax.inject.Inject

/**
 * Injected with no arguments, so every collaborator arrives later through the setters. A selector
 * used before they are called builds presenters with a null context and null listeners.
 */
class ListRowPresenterSelector @Inject constructor(): PresenterSelector() {

    /**
     * Passed only to the presenters built for prog_detail_up8, one_click_sports, up6 and the
     * fallback branch, and read only when one of them is first built.
     */
    private var checkFirstLineInfo: Boolean = false
    /**
     * Handed to every header presenter that is created. It is null until setContext is called and
     * again after release, and in that state those headers receive null.
     */
    private var context: Context? = null
    private var parentOnChildRowItemSelectedListener: OnChildRowItemSelectedListener? = null
    private var onRowViewClickListener: OnRowViewClickListener? = null
    /**
     * Read only by the episodes and episodes_description branches, at the moment their presenter
     * is first built.
     */
    private var position: Int = 0
    private var parentOnDispatchItemSelectedListener: OnDispatchItemSelectedListener? = null
    private var parentOnRowSelectionListener: OnRowSelectionListener? = null
    private var parentOnItemViewSelectedListener: OnItemViewSelectedListener? = null

    /**
     * Used only by the video_channel branch in createPresenter.
     */
    private var listRowStatusChangedListener : OnListRowStatusChangedListener? = null

    /**
     * Holds at most one presenter per RailType and is filled by getPresenter. Because it is lazy,
     * the map is created on the first lookup, or on release if no lookup came first.
     */
    private val presenters: MutableMap<RailType, ListRowPresenter> by lazy { mutableMapOf() }

    /**
     * Leanback calls this for each row. For example, a ListRow whose first card reports banner
     * misses the cache on the first call, so a BannerListRowPresenter is built and stored; later
     * banner rows get that same instance back.
     */
    override fun getPresenter(item: Any?): Presenter {
        return try {
            // Accepts either a ListRow, which is resolved through its first card, or a bare
            // RailType. Any other item, and null, leads to the uncached default.
            val railType = when (item) {
                null -> null
                is ListRow -> when (val data = item.adapter[0]) {
                    null -> null
                    is ICard -> data.getRailType()
                    else -> null
                }
                is RailType -> item
                else -> null
            }

            // The same presenter is logged on a cache hit and on a fresh build, so the log shows
            // which instance serves each rail type.
            if (railType != null) {
                presenters[railType]?.also {
                    PccwLogger.ii(TAG, "railType:$railType; presenter:$it")
                } ?: createPresenter(railType).also {
                    PccwLogger.ii(TAG, "railType:$railType; presenter:$it")
                    presenters[railType] = it
                }
            } else {
                // Default for rows without a rail type. It is built fresh on every call and never
                // stored in the map, so releasePresenter never reaches it.
                NormalListRowPresenter(2)
            }
        } catch (ex: Exception) {
            PccwLogger.e(TAG, "Failed to create list row presenter", ex)
            NormalListRowPresenter(2)
        }
    }

    /**
     * Each setter only updates its field. Presenters already in the map keep the values they were
     * built with, so to affect a rail type the setter must run before that type is first looked
     * up.
     */
    fun setContext(context: Context) {
        this.context = context
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setCheckFirstLineInfo(checkFirstLineInfo: Boolean) {
        this.checkFirstLineInfo = checkFirstLineInfo
    }

    fun setOnChildRowItemSelectedListener(listener: OnChildRowItemSelectedListener) {
        parentOnChildRowItemSelectedListener = listener
    }

    fun setOnRowViewClickListener(listener: OnRowViewClickListener){
        onRowViewClickListener = listener
    }

    fun setOnDispatchItemSelectedListener(listener: OnDispatchItemSelectedListener) {
        parentOnDispatchItemSelectedListener = listener
    }

    fun setOnRowSelectionListener(listener: OnRowSelectionListener) {
        parentOnRowSelectionListener = listener
    }

    fun setOnItemViewSelectedListener(listener: OnItemViewSelectedListener) {
        parentOnItemViewSelectedListener = listener
    }

    fun setOnListRowStatusChangedListener(listener: OnListRowStatusChangedListener){
        listRowStatusChangedListener = listener
    }

    /**
     * Clears the context and the listeners that this method names, so the selector no longer
     * refers to them. position and checkFirstLineInfo keep their values.
     */
    fun release() {
        context = null
        parentOnChildRowItemSelectedListener = null
        parentOnDispatchItemSelectedListener = null
        parentOnItemViewSelectedListener = null
        listRowStatusChangedListener = null
        onRowViewClickListener = null
        // Runs after the fields are nulled and acts only on presenters already cached in the map.
        releasePresenter()
    }

    /**
     * Builds a new presenter from the fields' current values. Most branches set headerPresenter to
     * null so the row has no header. cast_crew, episodes, trailers, installed_app, on_tv,
     * pack_page_rail, prog_detail_up8, up6, the thematic types and the fallback instead attach a
     * header presenter built with context.
     */
    private fun createPresenter(railType: RailType): ListRowPresenter {
        return when (railType) {
            RailType.poster_tile1 -> OneTilePosterListRowPresenter(parentOnChildRowItemSelectedListener).apply {
                headerPresenter = null
            }
            // Three rail types share this class and hand it their own railType. Each still gets a
            // separate cached instance, because the map is keyed by rail type.
            RailType.banner, RailType.poster_tile3, RailType.poster_tile4 -> BannerListRowPresenter(railType, parentOnChildRowItemSelectedListener).apply {
                headerPresenter = null
            }
            RailType.ad_banner -> AdBannerListRowPresenter(parentOnChildRowItemSelectedListener).apply {
                headerPresenter = null
            }
            RailType.menu -> MenuRowPresenter(parentOnChildRowItemSelectedListener).apply {
                headerPresenter = null
            }
            RailType.watch_live_tv, RailType.full_view -> PosterRowPresenter(parentOnChildRowItemSelectedListener).apply {
                headerPresenter = null
            }
            // title, meta and meta_npvr use the same class and differ only in the constructor
            // argument.
            RailType.title -> TitleRowPresenter().apply {
                headerPresenter = null
            }
            RailType.meta -> TitleRowPresenter(0).apply {
                headerPresenter = null
            }
            RailType.meta_npvr -> TitleRowPresenter(60).apply {
                headerPresenter = null
            }
            RailType.cast_crew -> NormalListRowPresenter(2).apply {
                headerPresenter = EnlargeRowHeaderPresenter(context)
            }
            // hashCode() here is the selector's own hash, so the episodes and episodes_description
            // presenters built by one selector receive the same value.
            RailType.episodes -> EpisodesListRowPresenter(hashCode(), 0, position, RailType.episodes).apply {
                headerPresenter = TwoLineRowHeaderPresenter(context).apply {
                    setTopTitleMarginBottom(58)
                    setTitleMarginTop(0)
                    setTitleMarginBottom(0)
                }
            }
            RailType.episodes_description -> EpisodesDetailListRowPresenter(hashCode(), 0, position, RailType.episodes_description).apply {
                headerPresenter = null
            }
            // trailers and prog_detail_up8 build the same class with the same header margins.
            // trailers passes fixed true values where prog_detail_up8 passes false and
            // checkFirstLineInfo.
            RailType.trailers -> ProgramDetailListRowPresenter(
                2,
                true,
                parentOnChildRowItemSelectedListener,
                true
            ).apply {
                headerPresenter = TwoLineRowHeaderPresenter(context).apply {
                    setTopTitleMarginBottom(58)
                    setTitleMarginTop(0)
                    setTitleMarginBottom(0)
                }
            }
            RailType.poster_gridview -> PosterGridViewListRowPresenter(
                2,
                parentOnChildRowItemSelectedListener
            ).apply {
                headerPresenter = null
            }
            RailType.poster_gridview_top20 -> PosterGridViewListRowPresenter(
                0,
                true,
                parentOnChildRowItemSelectedListener
            ).apply {
                headerPresenter = null
            }
            RailType.poster_4up_gridview -> Poster4UpGridViewListRowPresenter(
                2,
                parentOnChildRowItemSelectedListener
            ).apply {
                headerPresenter = null
            }
            // The only branch that hands parentOnDispatchItemSelectedListener to a presenter.
            RailType.vod_category -> NormalListRowPresenter(
                2,
                false,
                parentOnChildRowItemSelectedListener,
                parentOnDispatchItemSelectedListener,
                true
            ).apply {
                headerPresenter = null
            }
            RailType.installed_app -> AppListRowPresenter(2).apply {
                headerPresenter = EnlargeRowHeaderPresenter(context)
            }
            RailType.on_tv -> OnTVPresenter(
                2,
                parentOnChildRowItemSelectedListener
            ).apply {
                headerPresenter = EnlargeRowHeaderPresenter(context)
            }
            // Seven watchlist, history and rented types share this class, yet each gets its own
            // cached instance.
            RailType.my_now_watchlist, RailType.my_now_watchlist_channel, RailType.my_now_history, RailType.my_now_history_channel,
            RailType.my_now_history_npvr, RailType.my_now_history_npvr_channel, RailType.my_now_rented -> MyNowListRowPresenter(
                2
            ).apply {
                // Guarded so that, when no parent listener was set, the presenter's own listener
                // is left untouched.
                if (parentOnItemViewSelectedListener != null) {
                    setOnItemViewSelectedListener(parentOnItemViewSelectedListener)
                }
                headerPresenter = null
            }
            RailType.my_now_demand, RailType.my_now_channel -> MyNowLandListRowPresenter(
                2
            ).apply {
                if (parentOnItemViewSelectedListener != null) {
                    setOnItemViewSelectedListener(parentOnItemViewSelectedListener)
                }
                headerPresenter = null
            }
            RailType.pack_subscription -> PackSubscriptionListRowPresenter(2, parentOnChildRowItemSelectedListener).apply{
                headerPresenter = null
            }
            RailType.pack_page_head -> PackPageHeadListRowPresenter(parentOnChildRowItemSelectedListener).apply{
                headerPresenter = null
            }
            RailType.pack_page_gridview -> PackPageGridViewListRowPresenter(2, parentOnChildRowItemSelectedListener).apply {
                headerPresenter = null
            }
            RailType.pack_page_end -> BottomRowPresenter(parentOnChildRowItemSelectedListener).apply {
                headerPresenter = null
            }
            RailType.pack_page_rail -> PackPageListRowPresenter(
                2,
                true,
                parentOnChildRowItemSelectedListener
            ).apply {
                headerPresenter = EnlargeRowHeaderPresenter(context)
            }
            // This branch has no apply block, so headerPresenter keeps whatever value
            // NpvrListRowPresenter gives itself.
            RailType.npvrDetail -> NpvrListRowPresenter()
            RailType.prog_detail_up8 -> ProgramDetailListRowPresenter(2, false, parentOnChildRowItemSelectedListener, checkFirstLineInfo).apply {
                headerPresenter = TwoLineRowHeaderPresenter(context).apply {
                    setTopTitleMarginBottom(58)
                    setTitleMarginTop(0)
                    setTitleMarginBottom(0)
                }
            }
            RailType.genre_rail -> GenreRailListRowPresenter().apply {
                headerPresenter = null
            }
            RailType.back_to_top -> BackToTopPresenter(
                2,
                false,
                parentOnChildRowItemSelectedListener
            ).apply {
                headerPresenter = null
            }
            // Same arguments and class as the fallback branch, except that the header is cleared
            // instead of enlarged.
            RailType.one_click_sports -> NormalListRowPresenter(
                2,
                true,
                parentOnChildRowItemSelectedListener,
                checkFirstLineInfo
            ).apply {
                headerPresenter = null
            }
            RailType.empty_row -> EmptyRowPresenter().apply {
                headerPresenter = null
            }
            // The only branch that passes parentOnRowSelectionListener and
            // listRowStatusChangedListener to a presenter, and the only one that sets railType on
            // the instance after building it.
            RailType.video_channel -> VideoChannelListRowPresenter(
                2,
                parentOnChildRowItemSelectedListener
            ).apply {
                headerPresenter = null
                this.setOnRowSelectionListener(parentOnRowSelectionListener)
                this.setOnListRowStatusChangedListener(listRowStatusChangedListener)
                this.railType = RailType.video_channel
            }
            // Differs from one_click_sports only in the first argument and in having an enlarged
            // header.
            RailType.up6 -> NormalListRowPresenter(
                1,
                true,
                parentOnChildRowItemSelectedListener,
                checkFirstLineInfo
            ).apply {
                headerPresenter = EnlargeRowHeaderPresenter(context)
            }
            // The only branch that passes onRowViewClickListener. All three thematic types share
            // the class but get separate instances.
            RailType.thematic_up8, RailType.thematic_up5, RailType.thematic_no_item -> DisneyListRowPresenter(
                1,
                true,
                parentOnChildRowItemSelectedListener,
                onRowViewClickListener
            ).apply {
                headerPresenter = EnlargeRowHeaderPresenter(context)
            }
            else -> NormalListRowPresenter(
                2,
                true,
                parentOnChildRowItemSelectedListener,
                checkFirstLineInfo
            ).apply {
                headerPresenter = EnlargeRowHeaderPresenter(context)
            }
        }
    }

    /**
     * Each branch either clears the one listener that a presenter was given or calls its release.
     * A when with is-checks runs only the first branch that matches. Cached presenters of classes
     * not named here, such as TitleRowPresenter or EmptyRowPresenter, are left as they are unless
     * they extend a listed class.
     */
    private fun releasePresenter() {
        presenters.forEach {
            when (val presenter = it.value) {
                is BannerListRowPresenter -> {
                    presenter.setOnChildRowItemSelectedListener(null)
                }
                is AdBannerListRowPresenter -> {
                    presenter.setOnChildRowItemSelectedListener(null)
                }
                is MenuRowPresenter -> {
                    presenter.setOnChildRowItemSelectedListener(null)
                }
                is PosterRowPresenter -> {
                    presenter.setOnChildRowItemSelectedListener(null)
                }
                is ProgramDetailListRowPresenter -> {
                    presenter.release()
                }
                is PosterGridViewListRowPresenter -> {
                    presenter.release()
                }
                is Poster4UpGridViewListRowPresenter -> {
                    presenter.release()
                }
                is OnTVPresenter -> {
                    presenter.setOnChildRowItemSelectedListener(null)
                }
                is MyNowListRowPresenter -> {
                    presenter.setOnItemViewSelectedListener(null)
                }
                is MyNowLandListRowPresenter -> {
                    presenter.setOnItemViewSelectedListener(null)
                }
                is PackSubscriptionListRowPresenter -> {
                    presenter.setOnChildRowItemSelectedListener(null)
                }
                is PackPageHeadListRowPresenter -> {
                    presenter.setOnChildRowItemSelectedListener(null)
                }
                is PackPageListRowPresenter -> {
                    presenter.release()
                }
                is BottomRowPresenter -> {
                    presenter.setOnChildRowItemSelectedListener(null)
                }
                is BackToTopPresenter -> {
                    presenter.release()
                }
                is VideoChannelListRowPresenter -> {
                    presenter.release()
                }
                is NormalListRowPresenter -> {
                    presenter.release()
                }
            }
        }
    }

    companion object {

        /**
         * Tag passed to every PccwLogger call in the class.
         */
        private const val TAG = "ListRowPresenterSlt"

    }
}
