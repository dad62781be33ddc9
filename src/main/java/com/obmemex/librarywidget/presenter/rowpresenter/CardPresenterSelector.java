/*
 * Picks and caches the leanback Presenter that draws each MovieList.Item card, choosing by the
 * item's RailType and, for some types, by other item fields. The context and listeners come in
 * through one of several constructors and are passed into each presenter built here, so a listener
 * that was never set reaches those presenters as null. Presenters are built on the first item of a
 * key and reused for later items. Banner cards are keyed by banner position, and on_tv cards use a
 * separate string-keyed map. The static isLandscapeCardList helper tells, without an instance,
 * whether a rail type and template draw landscape cards.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnAddWatchListClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnButtonItemClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewLongClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnGenreRailViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnLikeAndDisLikeClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnNpvrActionClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnWatchViewClickListener;
import com.obmemex.librarywidget.presenter.rowpresenter.listener.OnSeeAllClickListener;
import com.obmemex.librarywidget.utils.CardViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A CardPresenterSelector is used to select a Presenter that is used to represent a card.
 */
public class CardPresenterSelector extends PresenterSelector {

    /**
     * Rail types drawn as landscape cards. The static block at the end of the class fills it once,
     * and only isLandscapeCardList reads it.
     */
    private static final List<RailType> sLandscapeCardList = new ArrayList<>();
    /**
     * Presenter cache, keyed by RailType except for banner items, which use their banner position
     * as the key. Entries are never removed, so a presenter built for the first item of a key
     * keeps the size, listeners and screen id it got then.
     */
    private final HashMap<RailType, Presenter> presenters = new HashMap<RailType, Presenter>();
    /**
     * Cache for on_tv cards only. The key is the rail type's string form, an underscore, then the
     * item position modulo 6.
     */
    private final Map<String, Presenter> onTvPresenters = new HashMap<>();
    private final Context mContext;
    private OnCardViewClickListener<BaseCardView> mOnCardViewClickListener;
    private OnNpvrActionClickListener mOnNpvrActionClickListener;
    private OnWatchViewClickListener mOnWatchViewClickListener;
    private OnAddWatchListClickListener mOnAddWatchListClickListener;
    private OnButtonItemClickListener mOnButtonItemClickListener;
    private OnLikeAndDisLikeClickListener mOnLikeAndDisLikeClickListener;
    private OnSeeAllClickListener onSeeAllClickListener;
    private OnCardViewLongClickListener<BaseCardView> mOnCardViewLongClickListener;
    private OnGenreRailViewClickListener mOnGenreRailViewClickListener;

    /**
     * Copied into the full_view, episodes_description and cast_crew presenters when they are
     * built; presenters already cached keep the value they got.
     */
    private String mCurrentScreenId = "";

    /**
     * Every listener stays null here, so presenters built from this selector receive null
     * listeners.
     */
    public CardPresenterSelector(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sets the context directly instead of chaining to the one-argument constructor. The npvr
     * listener is used only by the npvrDetail presenter.
     */
    public CardPresenterSelector(Context context, OnCardViewClickListener cardViewClickListener,OnNpvrActionClickListener onNpvrActionClickListener) {
        this.mContext = context;
        this.mOnCardViewClickListener = cardViewClickListener;
        this.mOnNpvrActionClickListener = onNpvrActionClickListener;
    }

    /**
     * These two listeners feed only the full_view presenter, and the card click listener stays
     * null.
     */
    public CardPresenterSelector(Context context, OnWatchViewClickListener onWatchViewClickListener
                                ,OnAddWatchListClickListener onAddWatchListClickListener) {
        this(context);
        this.mOnWatchViewClickListener = onWatchViewClickListener;
        this.mOnAddWatchListClickListener = onAddWatchListClickListener;
    }

    public CardPresenterSelector(Context context, OnCardViewClickListener cardViewClickListener) {
        this(context);
        this.mOnCardViewClickListener = cardViewClickListener;
    }

    /**
     * The long-click listener reaches only the cases that take one, such as epg, npvr,
     * fast_switch_channel and the my_now watchlist, history and channel rails.
     */
    public CardPresenterSelector(Context context, OnCardViewClickListener cardViewClickListener, OnCardViewLongClickListener onCardViewLongClickListener) {
        this(context);
        this.mOnCardViewClickListener = cardViewClickListener;
        this.mOnCardViewLongClickListener = onCardViewLongClickListener;
    }

    /**
     * The see-all listener goes only to the SeeAllCardViewPresenter and
     * SeeAllRoundCardViewPresenter cases.
     */
    public CardPresenterSelector(Context context, OnCardViewClickListener cardViewClickListener, OnSeeAllClickListener onSeeAllClickListener) {
        this(context, cardViewClickListener);
        this.onSeeAllClickListener = onSeeAllClickListener;
    }

    /**
     * The four extra listeners feed the full_view presenter, and the card click listener feeds
     * most other cases.
     */
    public CardPresenterSelector(Context context, OnCardViewClickListener cardViewClickListener,
                                 OnWatchViewClickListener onWatchViewClickListener,
                                 OnAddWatchListClickListener onAddWatchListClickListener,
                                 OnButtonItemClickListener onButtonItemClickListener,
                                 OnLikeAndDisLikeClickListener onLikeAndDisLikeClickListener) {
        this(context, cardViewClickListener);
        this.mOnWatchViewClickListener = onWatchViewClickListener;
        this.mOnAddWatchListClickListener = onAddWatchListClickListener;
        this.mOnButtonItemClickListener = onButtonItemClickListener;
        this.mOnLikeAndDisLikeClickListener = onLikeAndDisLikeClickListener;
    }

    /**
     * Call this before the first genre_rail item is looked up. The GenreRailCardPresenter captures
     * the listener when it is created and is then reused from the cache.
     */
    public void setOnGenreRailViewClickListener(OnGenreRailViewClickListener onGenreRailViewClickListener) {
        this.mOnGenreRailViewClickListener = onGenreRailViewClickListener;
    }

    /**
     * 根据Item返回不同的Presenter，使用Item的RailType作为关键字，方便重用同样类型的Presenter
     */
    @Override
    public Presenter getPresenter(Object item) {
        // Any item that is not a MovieList.Item fails at once with a RuntimeException.
        if (!(item instanceof MovieList.Item)) {
            throw new RuntimeException(String.format("The PresenterSelector only supports data items of type '%s'", MovieList.class.getName()));
        }
        final MovieList.Item movie = (MovieList.Item) item;
        Presenter presenter;
        // Each banner position gets its own presenter, so banners at different positions never
        // share one. This branch returns before the shared put at the end.
        if (movie.getRailType() == RailType.banner) {
            presenter = presenters.get(movie.getBannerPos());
            if (presenter == null) {
                presenter = new BannerCardViewPresenter(mContext, mOnCardViewClickListener);
                presenters.put(movie.getBannerPos(), presenter);
            }
            return presenter;
        } else if (movie.getRailType() == RailType.on_tv) {
            // Spreads on_tv items over six presenters by position modulo 6 (for non-negative
            // positions). For example, positions 2, 8 and 14 all leave remainder 2 and share one
            // presenter, while position 9 leaves 3 and gets another.
            String key = movie.getRailType() + "_" + movie.getFakePosition() % 6;
            presenter = onTvPresenters.get(key);
            if (presenter == null) {
                // Like the banner branch, this returns early and leaves the presenters map
                // untouched.
                presenter = new LiveCardPresenter(mContext, 200, 110, mOnCardViewClickListener);
                onTvPresenters.put(key, presenter);
            }
            return presenter;
        } else {
            // All other rail types share one presenter per rail type, and the switch runs only on
            // a cache miss. A null rail type misses the cache and makes the switch throw
            // NullPointerException.
            presenter = presenters.get(movie.getRailType());
            if (presenter == null) {
                switch (movie.getRailType()) {
                    // Title View
                    case title:
                        // The title text comes from the first title item seen. Later title items
                        // reuse this presenter and the name it captured.
                        presenter = new TextTitlePresenter(movie.getName());
                        break;
                    case poster_tile3: // for 3 up
                    case poster_tile4: // For 4up
                    case banner:
                        presenter = new BannerCardViewPresenter(mContext, mOnCardViewClickListener);
                        break;
                    case poster_tile1: // for 1 up
                        presenter = new OneTileCardViewPresenter(mContext, mOnCardViewClickListener);
                        break;
                    case up4: // For 4up
                        presenter = new ImageViewPresenter(mContext, 392, 221, mOnCardViewClickListener);
                        break;
                    case up5: // For 5up
                    case thematic_up5: // for thematic 5up
                        presenter = new ImageViewPresenter(mContext, 305, 172, mOnCardViewClickListener);
                        break;
                    case banner_launch:
                        presenter = new BannerLaunchViewPresenter(mContext, 305, 172, mOnCardViewClickListener);
                        break;
                    case up5_ondemand:
                        presenter = new ImageViewPresenter(mContext, 305, 192, mOnCardViewClickListener);
                        break;
                    case poster_4up_gridview:
                    case pack_subscription:
                        presenter = new ImageViewPresenter(mContext, 392, 221, mOnCardViewClickListener);
                        break;
                    case up6: // For 6up
                        // The first up6 item alone picks the size. A ranked item with a new top-20
                        // rank style gets a RankViewPresenter, a six-up item gets 248x372, and any
                        // other gets 176x264. The cached presenter then serves every later up6
                        // item, whatever its own flags.
                        if (movie.isRanked() && CardViewUtils.isNewTop20(movie.getRankStyle())) { // new top 20
                            presenter = new RankViewPresenter(mContext, 176, 264, mOnCardViewClickListener);
                        } else if (movie.isSixUp()) {
                            presenter = new ImageViewPresenter(mContext, 248, 372, mOnCardViewClickListener);
                        } else {
                            presenter = new ImageViewPresenter(mContext, 176, 264, mOnCardViewClickListener);
                        }
                        break;
                    case poster_gridview:
                        // The same first-item rule as up6 applies. A "landscape" template picks
                        // 392x221, matching isLandscapeCardList, which counts landscape
                        // poster_gridview as a landscape card.
                        if ("landscape".equals(movie.getTemplate())) {
                            presenter = new ImageViewPresenter(mContext, 392, 221, mOnCardViewClickListener);
                        } else if (movie.isSixUp()) {
                            presenter = new ImageViewPresenter(mContext, 248, 372, mOnCardViewClickListener);
                        } else {
                            presenter = new ImageViewPresenter(mContext, 176, 264, mOnCardViewClickListener);
                        }
                        break;
                    case poster_gridview_top20:
                        presenter = new RankViewPresenter(mContext, 176, 264, mOnCardViewClickListener);
                        break;
                    case video_channel:
                        presenter = new VideoChannelCardViewPresenter(mContext, 176, 176, mOnCardViewClickListener);
                        break;
                    // default sits in the middle of the switch, but Java still matches the
                    // explicit cases after it, so the seeall types below never fall to default.
                    // Any rail type without a case gets a 176x264 ImageViewPresenter.
                    default:
                        presenter = new ImageViewPresenter(mContext, 176, 264, mOnCardViewClickListener);
                        break;
                    case seeall_up8:
                    case seeall_poster_gridview_up8:
                        // See-all presenters take the see-all listener instead of the card click
                        // listener. It is null unless the see-all constructor was used.
                        presenter = new SeeAllCardViewPresenter(mContext, 176, 264, 176, 74, onSeeAllClickListener);
                        break;
                    case seeall_up6:
                        presenter = new SeeAllCardViewPresenter(mContext, 305, 172, 305, 80, onSeeAllClickListener);
                        break;
                    case seeall_up5:
                        presenter = new SeeAllCardViewPresenter(mContext, 356, 172, 305, 80, onSeeAllClickListener);
                        break;
                    case seeall_soccer_ontv:
                        presenter = new SeeAllCardViewPresenter(mContext, 443, 360, 300, 76, onSeeAllClickListener);
                        break;
                    case back_to_top:
                        presenter = new BackToTopPresenter(mOnCardViewClickListener);
                        break;
                    case channel:
                        presenter = new ChannelViewPresenter(mContext, 392, 221, mOnCardViewClickListener);
                        break;
                    case seeall_up4:
                        presenter = new SeeAllCardViewPresenter(mContext, 443, 221, 392, 76, onSeeAllClickListener);
                        break;
                    case seeall_round:
                        presenter = new SeeAllRoundCardViewPresenter(mContext, 176, 176, 176, 74, onSeeAllClickListener);
                        break;
                    case watch_live_tv:
                        presenter = new PosterCardViewPresenter();
                        break;
                    case meta:
                    case meta_npvr:
                        presenter = new ProgramDetailMetalViewPresenter();
                        break;
                    case full_view:
                        // full_view, episodes_description and cast_crew copy mCurrentScreenId when
                        // they are created, so setCurrentScreenId must be called before their
                        // first lookup.
                        presenter = new ProgramDetailFullViewPresenter(mContext, mOnWatchViewClickListener,
                                mOnAddWatchListClickListener, mOnButtonItemClickListener, mOnLikeAndDisLikeClickListener);
                        ((ProgramDetailFullViewPresenter) presenter).setCurrentScreenId(mCurrentScreenId);
                        break;
                    case episodes:
                        presenter = new ProgramDetailEpisodesViewPresenter(mContext, mOnCardViewClickListener);
                        break;
                    case episodes_description:
                        presenter = new ProgramDetailEpisodesDescriptionViewPresenter(mContext);
                        ((ProgramDetailEpisodesDescriptionViewPresenter) presenter).setCurrentScreenId(mCurrentScreenId);
                        break;
                    case cast_crew:
                        presenter = new ProgramDetailCastCrewCardViewPresenter(mContext);
                        ((ProgramDetailCastCrewCardViewPresenter) presenter).setCurrentScreenId(mCurrentScreenId);
                        break;
                    case trailers:
                        presenter = new ProgramDetailTrailersCardViewPresenter(mContext, 392, 221, mOnCardViewClickListener);
                        break;
                    case vod_category:
                        presenter = new ImageViewPresenter(mContext, 248, 372, mOnCardViewClickListener);
                        break;
                    case on_tv:
                        presenter = new LiveCardPresenter(mContext, 200, 110, mOnCardViewClickListener);
                        break;
                    case category_search:
                        presenter = new ImageViewPresenter(mContext, 305, 172, mOnCardViewClickListener);
                        break;
                    case my_now_watchlist:
                        // Watchlist and history rails pass both click listeners plus the trailing
                        // true flag. my_now_rented passes the flag without a long-click listener.
                        presenter = new ImageViewPresenter(mContext, 248, 373, mOnCardViewClickListener, mOnCardViewLongClickListener, true);
                        break;
                    case my_now_watchlist_channel:
                        presenter = new ChannelViewPresenter(mContext, 248, 373, mOnCardViewClickListener, mOnCardViewLongClickListener);
                        break;
                    case my_now_history:
                    case my_now_history_npvr:
                        presenter = new ImageViewPresenter(mContext, 248, 373, mOnCardViewClickListener, mOnCardViewLongClickListener, true);
                        break;
                    case my_now_history_channel:
                    case my_now_history_npvr_channel:
                        presenter = new ChannelViewPresenter(mContext, 248, 373, mOnCardViewClickListener, mOnCardViewLongClickListener);
                        break;
                    case my_now_demand:
                        presenter = new ChannelViewPresenter(mContext, 305, 172, mOnCardViewClickListener);
                        break;
                    case my_now_channel:
                        presenter = new ChannelViewPresenter(mContext, 305, 172, mOnCardViewClickListener, mOnCardViewLongClickListener);
                        break;
                    case my_now_rented:
                        presenter = new ImageViewPresenter(mContext, 248, 373, mOnCardViewClickListener, true);
                        break;
                    case ad_banner:
                        presenter = new AdBannerCardViewPresenter(mContext, mOnCardViewClickListener);
                        break;
                    case epg:
                        presenter = new ChannelViewPresenter(mContext, 176, 264, mOnCardViewClickListener, mOnCardViewLongClickListener);
                        break;
                    case epgSeries:
                        presenter = new ChannelViewPresenter(mContext, 176, 264, mOnCardViewClickListener, mOnCardViewLongClickListener);
                        break;
                    case npvrDetail:
                        presenter = new NpvrCardViewPresenter(mOnNpvrActionClickListener);
                        break;
                    case npvr:
                    case last_tuned_channel:
                        presenter = new ChannelViewPresenter(mContext, 176, 264, mOnCardViewClickListener, mOnCardViewLongClickListener);
                        break;
                    case npvrSeries:
                        presenter = new ChannelViewPresenter(mContext, 176, 264, mOnCardViewClickListener, mOnCardViewLongClickListener);
                        break;
                    case genre_rail:
                        presenter = new GenreRailCardPresenter(mOnGenreRailViewClickListener);
                        break;
                    case one_click_sports:
                        presenter = new ImageViewPresenter(mContext, 305, 172, mOnCardViewClickListener);
                        break;
                    case fast_switch_channel:
                        // Width 207 is the value ChannelViewPresenter checks before applying
                        // fast-switch logo margins and the focus scale animation.
                        presenter = new ChannelViewPresenter(mContext, 207, 117, mOnCardViewClickListener, mOnCardViewLongClickListener);
                        break;
                    case fast_switch_channel_tab:
                        presenter = new TabNameItemCardViewPresenter();
                        break;
                }
            }
        }
        // Stores the presenter under its rail type, whether it was just built or came from the
        // cache. Only the banner and on_tv branches skip this, by returning early.
        presenters.put(movie.getRailType(), presenter);
        return presenter;
    }

    /**
     * Affects only detail presenters built after this call, since cached ones keep the id they
     * were given.
     */
    public void setCurrentScreenId(String mCurrentScreenId) {
        this.mCurrentScreenId = mCurrentScreenId;
    }

    /**
     * For poster_gridview and poster_gridview_top20 the template alone decides: they are landscape
     * only with "landscape", and a null template returns false. Any other type is landscape
     * exactly when the static list holds it.
     */
    public static boolean isLandscapeCardList(RailType railType, String template) {
        if (RailType.poster_gridview == railType ||
                RailType.poster_gridview_top20 == railType) {
            return "landscape".equals(template);
        }
        return sLandscapeCardList.contains(railType);
    }

    static {
        // Static initializers run in textual order, so the list field declared above already
        // exists when these adds run. The list is complete before any call to isLandscapeCardList.
        sLandscapeCardList.add(RailType.banner);
        sLandscapeCardList.add(RailType.on_tv);
        sLandscapeCardList.add(RailType.channel);
        sLandscapeCardList.add(RailType.banner_launch);
        sLandscapeCardList.add(RailType.up5);
        sLandscapeCardList.add(RailType.up5_ondemand);
        sLandscapeCardList.add(RailType.up4);
        sLandscapeCardList.add(RailType.poster_4up_gridview);
        sLandscapeCardList.add(RailType.pack_subscription);
        sLandscapeCardList.add(RailType.category_search);
        sLandscapeCardList.add(RailType.my_now_demand);
        sLandscapeCardList.add(RailType.my_now_channel);
        sLandscapeCardList.add(RailType.one_click_sports);
        sLandscapeCardList.add(RailType.poster_gridview);
    }
}
