/*
 * Shows search results as rows of cards, one row per non-empty result group, and routes card
 * clicks to the matching screen. Results arrive as a serialized ordered map in the fragment
 * arguments and are turned into rows once, in onViewCreated; a null or empty map shows a toast.
 * Two global focus listeners keep each row's info panel in step with focus. One is attached to the
 * grid for the view's lifetime, and the other is added in onResume and removed in onPause. A click
 * stores the card so focus can return to it, and asks the host activity to record the keyword
 * before navigating.
 */
package com.obmemex.business_module_search.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.business_module_search.SearchContract;
import com.obmemex.business_module_search.presenter.SearchHomeFragmentPresenter;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.model.ListRowSmoothScrollByBehavior;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.NormalListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.eldarix.easy.core.EasyRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

public class SearchHomeFragment extends Hilt_SearchHomeFragment implements SearchContract.SearchHomeFragmentContract.IView, OnCardViewClickListener<BaseCardView> {

    /**
     * Attached to this view in onViewCreated, and it receives lifecycle events through its
     * observer.
     */
    @Inject
    SearchHomeFragmentPresenter mPresenter;

    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * The last clicked card, kept so requestFocus can return to it; it is null until the first
     * click.
     */
    private BaseCardView mCardView;

    /**
     * Registered only between onResume and onPause.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener;

    /**
     * Added in onViewCreated, then removed and nulled in onDestroyView.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener mGridFocusChangeListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attachView(this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        mGridFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                Log.d("SearchHomeFragment", "== oldFocus=" + oldFocus + " newFocus" + newFocus);
                // A negative position means no row is selected, so there is no panel to update.
                if (getSelectedPosition() < 0) return;
                RowPresenter.ViewHolder vh = findRowViewHolderByPosition(getSelectedPosition());
                if (null != vh && vh.view instanceof NormalListRowView) {
                    NormalListRowView itemView = (NormalListRowView) vh.view;
                    Object item = vh.getSelectedItem();
                    if (item instanceof MovieList.Item) {
                        // on_tv cards keep the panel hidden even while the grid has focus. Other
                        // movie items show it while the grid has focus and hide it otherwise.
                        if (getVerticalGridView().hasFocus() && RailType.on_tv == ((MovieList.Item) item).getRailType()) {
                            itemView.setInfoViewVisibility(View.INVISIBLE);
                        } else if (getVerticalGridView().hasFocus()) {
                            itemView.setInfoViewVisibility(View.VISIBLE);
                        } else {
                            itemView.setInfoViewVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Items that are not movie items follow grid focus alone.
                        if (getVerticalGridView().hasFocus()) itemView.setInfoViewVisibility(View.VISIBLE);
                        else itemView.setInfoViewVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        // This instance must stay the same until onDestroyView, because removal there uses the
        // exact listener object.
        getVerticalGridView().getViewTreeObserver().addOnGlobalFocusChangeListener(mGridFocusChangeListener);
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(20));
        Bundle args = getArguments();
        if (args != null) {
            // A ClassCastException from a value that is not a LinkedHashMap, or any other
            // exception, is only printed, and no rows are set.
            try {
                updateSearchResult((LinkedHashMap<String, ArrayList<MovieList.Item>>) args.getSerializable("key_search_word"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mOnGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // If the grid holds a focused child, the selected row's panel is shown when its
                // presenter enables info views.
                if (null != getVerticalGridView().getFocusedChild()) {
                    RowPresenter.ViewHolder vh = findRowViewHolderByPosition(getSelectedPosition());
                    if (null != vh) {
                        Presenter presenter = getAdapter().getPresenter(vh.getRow());
                        if (presenter instanceof NormalListRowPresenter) {
                            NormalListRowPresenter listRowPresenter = (NormalListRowPresenter) presenter;
                            if (listRowPresenter.isShowInfoView()) {
                                if (null != vh && vh.view instanceof NormalListRowView) {
                                    NormalListRowView itemView = (NormalListRowView) vh.view;
                                    itemView.setInfoViewVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    // If focus is outside the grid, only the first row's panel is hidden; other
                    // rows are left as they are.
                    RowPresenter.ViewHolder vh = findRowViewHolderByPosition(0);
                    if (null != vh) {
                        Presenter presenter = getAdapter().getPresenter(vh.getRow());
                        if (presenter instanceof NormalListRowPresenter) {
                            NormalListRowPresenter listRowPresenter = (NormalListRowPresenter) presenter;
                            if (listRowPresenter.isShowInfoView()) {
                                if (null != vh && vh.view instanceof NormalListRowView) {
                                    NormalListRowView itemView = (NormalListRowView) vh.view;
                                    itemView.setInfoViewVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the listener is registered at most once per
        // resume.
        getView().getViewTreeObserver().addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        getView().getViewTreeObserver().removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
    }

    @Override
    public void onDestroyView() {
        // The view has already left the window here, so the listener is removed from the
        // window's observer, which it was merged into.
        if (getActivity() != null && mGridFocusChangeListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(mGridFocusChangeListener);
        }
        // Cleared after removal so a stale listener is not kept past the view.
        mGridFocusChangeListener = null;
        super.onDestroyView();
    }

    /**
     * Builds one ListRow per map entry, in the map's iteration order (insertion order for a
     * LinkedHashMap). Entries with null or empty lists are skipped. For example, {"Movies": [a,
     * b], "Channels": []} yields one row titled Movies with two cards.
     */
    private void updateSearchResult(LinkedHashMap<String, ArrayList<MovieList.Item>> m) {
        ListRowPresenterSelector listRowPresenterSelector = new ListRowPresenterSelector(getContext(), true);
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(listRowPresenterSelector);
        if (m != null && m.size() > 0) {
            for (String key : m.keySet()) {
                ArrayList<MovieList.Item> itemList = m.get(key);
                HeaderItem headerItem = new HeaderItem(key);
                // Each row gets its own card selector, tagged with the Search_01 screen id and
                // with this fragment as click listener.
                CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(), this);
                cardPresenterSelector.setCurrentScreenId("Search_01");
                ArrayObjectAdapter bItemArrayObjectAdapter = new ArrayObjectAdapter(cardPresenterSelector);
                if (itemList != null && itemList.size() > 0) {
                    bItemArrayObjectAdapter.addAll(0, itemList);
                    ListRow listRow = new ListRow(headerItem, bItemArrayObjectAdapter);
                    adapter.add(listRow);
                }
            }
        } else {
            // The toast appears only when the map itself is null or empty. A map whose lists are
            // all empty shows no toast and an empty grid.
            ToastUtils.showToast(getActivity(), "Can not find anything", 1);
        }

        // Set even when empty, which replaces any earlier rows.
        setAdapter(adapter);
    }

    /**
     * Does nothing until a card has been clicked.
     */
    public void requestFocus() {
        if (mCardView != null)
            mCardView.requestFocus();
    }

    /**
     * Records the card, asks the host to save the keyword, then routes by rail type. Category
     * searches and channels open their screens by node id, on_tv items go to the host's EPG
     * handler, and VOD items open the detail page after their watch-list flag is refreshed. Other
     * rail types only save the keyword.
     */
    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView mCardView) {
        this.mCardView = mCardView;
        // Both event values are fixed for every click from this screen and are sent with each
        // route except on_tv.
        HashMap<String, String> eventsMaps = new HashMap<>();
        eventsMaps.put("ref", "Search_01");
        eventsMaps.put("rcu", "KEY_SELECT");
        ((SearchActivity) requireActivity()).updateSearchKeyWordHistory();
        if (RailType.category_search == item.getRailType()) {
            EasyRouter.getsInstance().build ("/module_on_demand/VodCategory")
                    .withString("intent_node_id", item.getNodeId())
                    .withString("intent_is_adult", item.getIsAdultMovie())
                    .withSerializable("log_events", eventsMaps)
                    .navigation();
        } else if (RailType.channel == item.getRailType()) {
            EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                    .withString("key_channel_id", item.getNodeId())
                    .withSerializable("log_events", eventsMaps)
                    .navigation();
        } else if (RailType.on_tv == item.getRailType()) {
            if (requireActivity() instanceof SearchActivity) {
                ((SearchActivity) requireActivity()).gotoEpgLinearProgram(item);
            }
        } else if (RailType.vod_search == item.getRailType()) {
            // The watch-list flag is refreshed only when item info exists; otherwise the item
            // keeps its current flag.
            if(item.getItemInfo() != null){
                item.setInWatchList(WatchListUtils.getInstance().checkIdInWatchList(item.getItemInfo().getId()));
            }
            EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                    .withParcelable("program_detail_item_key",item)
                    .withSerializable("log_events", eventsMaps)
                    .navigation();
        }
    }
    /**
     * Reads the grid's selection directly; this is true only for row 0 and false when nothing is
     * selected.
     */
    public boolean isFirstRowSelected(){
        return getVerticalGridView().getSelectedPosition() == 0;
    }
}
