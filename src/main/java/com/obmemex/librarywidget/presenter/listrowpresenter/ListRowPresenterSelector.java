/*
 * Chooses the leanback presenter for each ListRow from the rail type of the row's first card,
 * building one presenter per rail type on first use and reusing it for every later row of that
 * type. Many of these presenters are handed this selector as a listener, and it relays child item
 * selections to the listener set through setOnChildRowItemSelectedListener. The position,
 * first-line flag and item-view listener are built into a presenter only when it is created, so
 * they must be set before the first row of a type is presented. Rows that cannot be classified get
 * a fresh, uncached default presenter.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.content.Context;
import android.util.Log;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.obmemex.librarywidget.model.ICard;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.headerpresenter.EnlargeRowHeaderPresenter;
import com.obmemex.librarywidget.presenter.headerpresenter.TwoLineRowHeaderPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selects the list row presenter by the rail type of the row's first card
 */
public class ListRowPresenterSelector extends PresenterSelector implements OnChildRowItemSelectedListener, OnDispatchItemSelectedListener {
    private Context context;
    /**
     * Forwarded as the third constructor argument of the episodes and episodes_description
     * presenters, and 0 unless the position constructor is used.
     */
    private int mPostion = 0;
    /**
     * Forwarded to the prog_detail_up8, one_click_sports and default presenters, but only those
     * created after it is set, since cached presenters keep the value they were built with.
     */
    private boolean mCheckFirstLineInfo = false;
    /**
     * Cache keyed by rail type, so all rows of one type share a single presenter instance; it also
     * backs the reverse lookup in getRailTypeWithListRowPresenter.
     */
    private final HashMap<RailType, ListRowPresenter> presenters = new HashMap<>();
    private OnChildRowItemSelectedListener mOnItemSelectedListener = null;
    /**
     * Static, so it is shared by every selector; it is filled once by the static initializer and
     * handed out live by getPosterRailList, where callers can change it.
     */
    private static List<String> mPosterRailList = new ArrayList<>();
    /**
     * Applied only to MyNow presenters, and only at the moment they are created.
     */
    private OnItemViewSelectedListener mItemViewSelectedListener = null;

    static {
        mPosterRailList.add("PosterGridViewListRowPresenter");
        mPosterRailList.add("Poster4UpGridViewListRowPresenter");
        mPosterRailList.add("PackSubscriptionListRowPresenter");
    }

    /**
     * Each constructor sets at most one option and leaves the others at their defaults of position
     * 0 and no first-line check.
     */
    public ListRowPresenterSelector(Context context) {
        this.context = context;
    }

    public ListRowPresenterSelector(Context context, int position) {
        this.context = context;
        this.mPostion = position;
    }

    public ListRowPresenterSelector(Context context, boolean bCheckFirstLineInfo) {
        this.context = context;
        this.mCheckFirstLineInfo = bCheckFirstLineInfo;
    }

    /**
     * Affects only rail types whose presenter is not yet cached.
     */
    public void setCheckFirstLineInfo(boolean bCheckFirstLineInfo) {
        this.mCheckFirstLineInfo = bCheckFirstLineInfo;
    }

    @Override
    public Presenter getPresenter(Object item) {
        try {
            // Any failure from here on lands in the catch below: an item that is not a ListRow, an
            // adapter that throws on get(0) for an empty row, a first element that is not an
            // ICard, or a null card or null rail type, since switching on a null enum throws.
            ListRow row = (ListRow) item;
            ICard card = (ICard) row.getAdapter().get(0);

            // presenters are cached per rail type and reused
            ListRowPresenter presenter = presenters.get(card.getRailType());
            // On a cache miss, the first row of a type decides the presenter's configuration for
            // every later row of that type.
            if (presenter == null) {
                switch (card.getRailType()) {
                    case poster_tile1:
                        presenter = new OneTilePosterListRowPresenter(this);
                        presenter.setHeaderPresenter(null); //no header
                        break;

                    case full_view:
                    case watch_live_tv:
                        presenter = new PosterRowPresenter(this);
                        presenter.setHeaderPresenter(null); //no header
                        break;

                    // banner, poster_tile3 and poster_tile4 all build a BannerListRowPresenter
                    // with their own rail type, and each type gets its own cache entry.
                    case banner:
                        RailType tempRailType = card.getRailType();
                        presenter = new BannerListRowPresenter(tempRailType, this);
                        presenter.setHeaderPresenter(null); //no header
                        break;

                    case empty_row:
                        presenter = new EmptyRowPresenter();
                        presenter.setHeaderPresenter(null);
                        break;

                    case video_channel:
                        presenter = new VideoChannelListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, this);
                        presenter.setHeaderPresenter(null); //no header
                        break;
                    case cast_crew:
                        presenter = new NormalListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
                        /*
                         * config normal list row header
                         */
                        presenter.setHeaderPresenter(new EnlargeRowHeaderPresenter(context));

                        break;
                    case poster_gridview:
                        presenter = new PosterGridViewListRowPresenter(0, this);
                        presenter.setHeaderPresenter(null);
                        break;
                    case poster_4up_gridview:
                        presenter = new Poster4UpGridViewListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, this);
                        presenter.setHeaderPresenter(null);
                        break;
                    case vod_category:
                        presenter = new NormalListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, false, this, this, true);
                        presenter.setHeaderPresenter(null);
                        break;

                    case episodes:
                        int hashCode = this.hashCode();
                        presenter = new EpisodesListRowPresenter(hashCode, 0, mPostion, RailType.episodes);

                        TwoLineRowHeaderPresenter twoLineRowHeaderPresenter = new TwoLineRowHeaderPresenter(context);
                        // Episodes, trailers and prog_detail_up8 rows each get their own two-line
                        // header with a 58 top-title bottom margin and zero title margins.
                        twoLineRowHeaderPresenter.setTopTitleMarginBottom(58);
                        twoLineRowHeaderPresenter.setTitleMarginTop(0);
                        twoLineRowHeaderPresenter.setTitleMarginBottom(0);

                        presenter.setHeaderPresenter(twoLineRowHeaderPresenter);
                        break;

                    case episodes_description:
                        presenter = new EpisodesDetailListRowPresenter(this.hashCode(), 0, mPostion, RailType.episodes_description);
                        presenter.setHeaderPresenter(null);
                        break;
                    case trailers:
                        presenter = new ProgramDetailListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, true, this, true);
                        TwoLineRowHeaderPresenter twoLineRowHeaderPresenter2 = new TwoLineRowHeaderPresenter(context);
                        twoLineRowHeaderPresenter2.setTopTitleMarginBottom(58);
                        twoLineRowHeaderPresenter2.setTitleMarginTop(0);
                        twoLineRowHeaderPresenter2.setTitleMarginBottom(0);
                        presenter.setHeaderPresenter(twoLineRowHeaderPresenter2);
                        break;
                    case poster_tile3:
                    case poster_tile4:
                        tempRailType = card.getRailType();
                        presenter = new BannerListRowPresenter(tempRailType, this);
                        presenter.setHeaderPresenter(null); //no header
                        break;

                    case ad_banner:
                        presenter = new AdBannerListRowPresenter(this);
                        presenter.setHeaderPresenter(null); //no header
                        break;
                    case installed_app:
                        presenter = new AppListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
                        /*
                         * config normal list row header
                         */
                        presenter.setHeaderPresenter(new EnlargeRowHeaderPresenter(context));
                        break;
                    case on_tv:
                        presenter = new OnTVPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, this);

                        /*
                         * config normal list row header
                         */
                        presenter.setHeaderPresenter(new EnlargeRowHeaderPresenter(context));
                        break;
                    // These seven MyNow rail types share one presenter class, but each type still
                    // gets its own instance because the cache is keyed per type.
                    case my_now_watchlist:
                    case my_now_watchlist_channel:
                    case my_now_history:
                    case my_now_history_channel:
                    case my_now_rented:
                    case my_now_history_npvr:
                    case my_now_history_npvr_channel:
                        presenter = new MyNowListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
                        if (this.mItemViewSelectedListener != null) {
                            ((MyNowListRowPresenter) presenter).setOnItemViewSelectedListener(mItemViewSelectedListener);
                        }
                        presenter.setHeaderPresenter(null);
                        break;
                    case my_now_demand:
                    case my_now_channel:
                        presenter = new MyNowLandListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
                        if (this.mItemViewSelectedListener != null) {
                            ((MyNowLandListRowPresenter) presenter).setOnItemViewSelectedListener(mItemViewSelectedListener);
                        }
                        presenter.setHeaderPresenter(null);
                        break;
                    case menu:
                        presenter = new MenuRowPresenter(this);
                        presenter.setHeaderPresenter(null); //no header
                        break;

                    case pack_subscription:
                        presenter = new PackSubscriptionListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, this);
                        presenter.setHeaderPresenter(null);
                        break;

                    case pack_page_head:
                        presenter = new PackPageHeadListRowPresenter(this);
                        presenter.setHeaderPresenter(null);
                        break;

                    case pack_page_gridview:
                        presenter = new PackPageGridViewListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, this);
                        presenter.setHeaderPresenter(null);
                        break;

                    case pack_page_rail:
                        presenter = new PackPageListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, true, this);
                        /*
                         * config normal list row header
                         */
                        presenter.setHeaderPresenter(new EnlargeRowHeaderPresenter(context));
                        break;
                    case pack_page_end:
                        presenter = new BottomRowPresenter(this);
                        presenter.setHeaderPresenter(null);

                        break;

                    case npvrDetail:
                        // npvrDetail is the only case that does not set a header presenter, so it
                        // keeps whatever header it was constructed with.
                        presenter = new NpvrListRowPresenter();
                        break;

                    case meta:
                        presenter = new TitleRowPresenter(0);
                        presenter.setHeaderPresenter(null);
                        break;

                    case meta_npvr:
                        presenter = new TitleRowPresenter(60);
                        presenter.setHeaderPresenter(null);
                        break;

                    case title:
                        presenter = new TitleRowPresenter();
                        presenter.setHeaderPresenter(null);
                        break;

                    case prog_detail_up8:
                        presenter = new ProgramDetailListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, false, this, this.mCheckFirstLineInfo);
                        TwoLineRowHeaderPresenter twoLineRowHeaderPresenter1 = new TwoLineRowHeaderPresenter(context);
                        twoLineRowHeaderPresenter1.setTopTitleMarginBottom(58);
                        twoLineRowHeaderPresenter1.setTitleMarginTop(0);
                        twoLineRowHeaderPresenter1.setTitleMarginBottom(0);
                        presenter.setHeaderPresenter(twoLineRowHeaderPresenter1);
                        break;

                    case genre_rail:
                        presenter = new GenreRailListRowPresenter();
                        presenter.setHeaderPresenter(null);
                        break;

                    case back_to_top:
                        presenter = new BackToTopPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, false, this);
                        presenter.setHeaderPresenter(null);
                        break;
                    case one_click_sports:
                        presenter = new NormalListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, true, this, this.mCheckFirstLineInfo);
                        presenter.setHeaderPresenter(null);
                        break;
                    // Any rail type without its own case gets a normal row with the enlarged
                    // header, and one_click_sports differs from this only by having no header.
                    default:
                        presenter = new NormalListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, true, this, this.mCheckFirstLineInfo);
                        /*
                         * config normal list row header
                         */
                        presenter.setHeaderPresenter(new EnlargeRowHeaderPresenter(context));
                        break;
                }
            }
            Log.d("ListRowPresenterSelector", "railtype=" + card.getRailType() + "\n current presenter=" + presenter + "\n card=" + card);
            // This also runs on cache hits, where it just stores the same presenter again.
            presenters.put(card.getRailType(), presenter);
            return presenter;
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is neither cached nor given a custom header, so each failing row gets a
            // separate instance that getRailTypeWithListRowPresenter cannot map back to a rail
            // type.
            return new NormalListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
        }
    }


    @Override
    public void dispatchItemSelected(ListRowPresenter.ViewHolder holder, boolean selected) {
    }


    @Override
    public void onChildRowItemSelected(ListRowPresenter.ViewHolder rowViewHolder, MovieList.Item item) {
        //helper dispatch ChildRow Item Selected Listener
        if (mOnItemSelectedListener != null) {
            // With no listener set, the event is dropped.
            mOnItemSelectedListener.onChildRowItemSelected(rowViewHolder, item);
        }
    }


    public void setOnChildRowItemSelectedListener(OnChildRowItemSelectedListener selectedListener) {
        //set parent ChildRow Item Selected Listener
        mOnItemSelectedListener = selectedListener;
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener mItemViewSelectedListener2) {
        mItemViewSelectedListener = mItemViewSelectedListener2;
    }

    public static List<String> getPosterRailList() {
        return mPosterRailList;
    }

    /**
     * Matches by identity over the cached presenters, so an uncached presenter such as the catch
     * fallback yields null; each cached instance is stored under one key, so at most one entry
     * matches.
     */
    public RailType getRailTypeWithListRowPresenter(Presenter presenter) {
        RailType railType = null;
        for (Map.Entry<RailType, ListRowPresenter> entry : presenters.entrySet()) {
            if (entry.getValue() == presenter) {
                railType = entry.getKey();
                break;
            }
        }
        return railType;
    }
}
