/*
 * Builds an on-demand landing screen of rails. Once the view exists it asks the injected presenter
 * for rails, then turns the returned header-to-items map into a title rail, a genre rail and one
 * looping card row for each non-adult header. While rows are built, each item's row and column go
 * into videoPositionMap and caption queries are collected for a background sync. The caption view
 * model then pushes text only for the focused card, which is held in mSelectedViewHolder and
 * mSelectedMovieItem. Watchlist flags are merged through the same position map, and focus and
 * clicks emit analytics maps and route to category, adult category or program detail screens.
 */
package com.obmemex.business_module_ondemand.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.RemoteControlUnit;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.mvvm.models.Position;
import com.obmemex.common.mvvm.viewmodels.WatchlistViewModel;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.data.entities.ItemCaption;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.ListRowSmoothScrollByBehavior;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.NormalListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnGenreRailViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.presenter.rowpresenter.listener.OnSeeAllClickListener;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.ListRowViewUtils;
import com.obmemex.librarywidget.utils.RowGenerator;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class OnDemandFragment extends Hilt_OnDemandFragment implements
        OnDemandContract.OnDemandFragmentContract.IView,
        OnCardViewClickListener<RailCardView>, OnSeeAllClickListener, OnGenreRailViewClickListener {

    private static final String TAG = "OnDemandFragment";

    private WatchlistViewModel mWatchlistVm;
    private ItemCaptionViewModel mItemCaptionVm;
    private List<WatchListResponse> mWatchlist;
    /**
     * Set when a watchlist arrives before any rail exists, so updateVodLandingList merges
     * mWatchlist right after building rows instead of touching an adapter that is not there yet.
     */
    private boolean hasNewWatchlist = false;
    /**
     * Becomes true in updateVodLandingList just before setAdapter, which tells
     * updateWatchlistItems it can write into the live rows adapter.
     */
    private boolean hasRailDisplayed = false;
    /**
     * Maps an item id to its row and column in the rows adapter. Rows 0 and 1 are the title and
     * genre rails, so content rows start at 2. A repeated id keeps only the last position written.
     */
    private Map<String, Position> videoPositionMap;
    /**
     * Last landing map received, reused by onGenreRailViewClick to find the adult rail's items
     * that were left out of the displayed rows.
     */
    private LinkedHashMap<HeaderItem, ArrayList<MovieList.Item>> mDataList;

    @Inject
    OnDemandContract.OnDemandFragmentContract.IPresenter mPresenter;
    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Last key seen by dispatchKeyEvent, used to label focus analytics with the remote key; while
     * it is null no focus event is logged.
     */
    private KeyEvent mLastKeyEvent;
    /**
     * Starts at -1 so the first focus after a key press always counts as a rail change and is
     * logged.
     */
    private int mSelectedRailPosition = -1;

    /**
     * Focused row holder and item, both set only when the focused card can show an info view
     * inside a NormalListRowView and cleared otherwise; the caption observer writes only when both
     * are present.
     */
    private ListRowPresenter.ViewHolder mSelectedViewHolder;
    private MovieList.Item mSelectedMovieItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attach current fragment lifecycle owner to the presenter
        mPresenter.attachView(getContext(), this);
        // Registers the presenter's lifecycle observer so the presenter follows this fragment's
        // lifecycle events.
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());

        // Show a message dialog when adding to the watch list fails
        mWatchlistVm = new ViewModelProvider(this).get(WatchlistViewModel.class);
        // Only a status of -1 with non-empty content opens the dialog; every other status is
        // ignored here.
        mWatchlistVm.getAddWatchStatus().observe(this, addWatchStatus -> {
            if (addWatchStatus.getStatus() == -1 && !TextUtils.isEmpty(addWatchStatus.getContent())) {
                DialogUtils.showMsgDialog(getContext(), addWatchStatus.getContent());
            }
        });

        mItemCaptionVm = new ViewModelProvider(this).get(ItemCaptionViewModel.class);
        // Fires for every caption the view model emits, but applies it only when the caption id
        // equals the focused item's id, so a caption arriving after focus moved to another card is
        // dropped.
        mItemCaptionVm.getCurrentCaption().observe(OnDemandFragment.this, itemCaption -> {
            if (itemCaption == null) {
                return;
            }
            PccwLogger.d(TAG, "Update current selected movie item caption: " + "caption_id: " + itemCaption.getCaptionId(), new Object[0]);

            try {
                if (mSelectedViewHolder != null && mSelectedMovieItem != null && mSelectedMovieItem.getItemInfo() != null &&
                        itemCaption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId())) {
                    // Base text depends on the caption, the item's subscription flag and whether
                    // the rail is one_click_sports.
                    String text = ItemCaptionUtils.INSTANCE.getCaptionText(requireContext(), itemCaption, mSelectedMovieItem.getSubscribed(), RailType.one_click_sports.equals(mSelectedMovieItem.getRailType()));

                    // A coming-soon caption with a schedule string may replace the base text; an
                    // empty result from setupComingSoonInfo leaves the base text in place.
                    if (itemCaption.isComingSoon() != null && itemCaption.getComingSoonScheduleStartEndDate() != null &&
                            itemCaption.isComingSoon().equals("Y")) {
                        String comingSoonText = setupComingSoonInfo(itemCaption);
                        if (!comingSoonText.equals("")) {
                            text = comingSoonText;
                        }
                    }

                    PccwLogger.d(TAG, "Current item caption text: " + text, new Object[0]);
                    mSelectedMovieItem.getItemInfo().setCaption(text);

                    // The handled flag is set only for non-empty text, so an item whose caption
                    // came back empty is requested again the next time it gains focus.
                    if (!TextUtils.isEmpty(text)) {
                        mSelectedMovieItem.getItemInfo().setHasCaptionHandled(true);
                    }

                    // Only BaseListRowView rows can redraw their info panel, so other row views
                    // just keep the caption on the item.
                    if (mSelectedViewHolder.view instanceof BaseListRowView) {
                        ((BaseListRowView) mSelectedViewHolder.view).updateInfoView(mSelectedMovieItem);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a malformed schedule string in setupComingSoonInfo, is
                // logged and swallowed so the observer keeps receiving later captions.
                PccwLogger.e(TAG, e.getMessage(), e);
            }
        });

        // The host activity is wired as scroll delegate only when it implements
        // ActivityScrollDelegate.
        if (requireActivity() instanceof ActivityScrollDelegate) {
            this.setActivityScrollDelegate((ActivityScrollDelegate) requireActivity());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to this screen, redraws the watchlist sign of the last focused row from the
        // focused item's current isInWatchList flag. A row view type of 0 is what allows the cast
        // to NormalListRowView below.
        if (null != WatchListUtils.getInstance().getCurrentListRowView()
                && null != WatchListUtils.getInstance().getCurrentFocusMovieItem()
                && 0 == WatchListUtils.getInstance().getCurrentListRowViewType()) {
            NormalListRowView mListRowView = (NormalListRowView) (WatchListUtils.getInstance().getCurrentListRowView());
            mListRowView.updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gap of 27 dp between rails, converted to pixels for the grid.
        getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(27));
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        // Position 1 is the genre rail, because updateVodLandingList puts the title rail at 0.
        getVerticalGridView().setSelectedPosition(1);
        getVerticalGridView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        // When a scroll settles, checkSeeAll refreshes the now-selected row's see-all state and
        // info view visibility.
        getVerticalGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkSeeAll();
                }
            }
        });


        // Load the landing rails
        mPresenter.getVodLandingList();

    }

    @Override
    public void updateVodLandingList(LinkedHashMap<HeaderItem, ArrayList<MovieList.Item>> dataList) {
        // Kept for onGenreRailViewClick; the whole rows adapter is rebuilt from this map on every
        // call.
        mDataList = dataList;
        ListRowPresenterSelector listRowPresenterSelector = new ListRowPresenterSelector(getContext());
        // Runs on each focus change inside a row. It first updates the caption and watchlist
        // targets, then logs analytics if the rail changed.
        listRowPresenterSelector.setOnChildRowItemSelectedListener((viewHolder, focusedItem) -> {
            // Only cards that can show an info view in a NormalListRowView become the caption
            // target; any other focus clears both fields so late captions are ignored.
            if (CardViewUtils.canShowInfoView(focusedItem)
                    && viewHolder != null && viewHolder.view instanceof NormalListRowView) {
                mSelectedViewHolder = viewHolder;
                mSelectedMovieItem = focusedItem;
                updateSelectedItemCaption();

                if (mSelectedMovieItem != null && mSelectedMovieItem.getItemInfo() != null) {
                    // The watchlist sign on the current row view is recomputed from the id lookup
                    // rather than from the item's own flag.
                    View mCurrentView = WatchListUtils.getInstance().getCurrentListRowView();
                    if (mCurrentView instanceof NormalListRowView) {
                        ((NormalListRowView) mCurrentView).updateWatchListState(
                                WatchListUtils.getInstance().checkIdInWatchList(mSelectedMovieItem.getItemInfo().getId()));
                    }
                }
            } else {
                mSelectedViewHolder = null;
                mSelectedMovieItem = null;
            }


            try {
                // The old value must be saved before reading the new selection, because the log
                // fires only when they differ and a key has been pressed. For example, going from
                // -1 to rail 2 logs, while moving along rail 2 does not.
                int tempSelectedRailPosition = mSelectedRailPosition;
                mSelectedRailPosition = getVerticalGridView().getSelectedPosition();


                if (mLastKeyEvent != null && tempSelectedRailPosition != mSelectedRailPosition) {
                    // Label combines rail and card position, e.g. rail 3 and position 5 give
                    // poster_3_5.
                    int lblPosition = focusedItem.getFakePosition();
                    String lbl = "poster_" +
                            mSelectedRailPosition + "_" +
                            lblPosition;

                    // Missing node id, banner label or type are sent as empty strings, not null.
                    String info_pid = "";
                    if (!TextUtils.isEmpty(focusedItem.getNodeId())) {
                        info_pid = focusedItem.getNodeId();
                    }

                    String poster = "";
                    if (!TextUtils.isEmpty(focusedItem.getBannerLabel())) {
                        poster = focusedItem.getBannerLabel();
                    }

                    String productType = "";
                    if (!TextUtils.isEmpty(focusedItem.getType())) {
                        productType = focusedItem.getType();
                    }
                    HashMap<String, String> logdata = new HashMap<>();
                    logdata.put("scr", "OnDemand_01");
                    logdata.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(mLastKeyEvent.getKeyCode()));
                    logdata.put("ref", "OnDemand_01");
                    logdata.put("railTitle", ListRowViewUtils.getRailTitle(getAdapter(), mSelectedRailPosition));
                    logdata.put("railPosition", String.valueOf(mSelectedRailPosition));
                    logdata.put("lbl", lbl);
                    logdata.put("poster", poster);
                    logdata.put("productPosition", String.valueOf(lblPosition));
                    logdata.put("productType", productType);
                    logdata.put("info_pid", info_pid);
                    // The selection event gets the same fields minus ref, while the page view
                    // keeps ref.
                    HashMap<String, String> onFocusLogData = new HashMap<>(logdata);
                    onFocusLogData.remove("ref");
                    DataLogging.INSTANCE.logPageView(logdata);
                    DataLogging.INSTANCE.logSelection(onFocusLogData);
                }
            } catch (Exception ex) {
                // A null focused item or a lookup failure in the logging block is logged and does
                // not break focus handling.
                PccwLogger.e(TAG, ex.getMessage(), ex);
            }
        });
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(listRowPresenterSelector);

        // Adapter index 0 is the title rail and index 1 the genre rail, which matches the row
        // numbers used in videoPositionMap.
        rowsAdapter.add(RowGenerator.generateTitleRail(getResources().getString(R.string.tv_language_on_demand)));
        rowsAdapter.add(RowGenerator.generateGenreRail(this, dataList));

        videoPositionMap = new HashMap<>();

        // Content rows start after the two fixed rails.
        int currentRow = 2;
        List<GetU3ItemCaptionData> captionDataList = new ArrayList<>();

        // LinkedHashMap iteration keeps the headers in the order the presenter inserted them,
        // which fixes row order and row numbers.
        for (HeaderItem headerItem : dataList.keySet()) {
            Log.d("captionDataList", "captionDataList_" + headerItem.getName());
            ArrayList<MovieList.Item> items = dataList.get(headerItem);
            // Each row gets its own card presenter selector that reports card and see-all clicks
            // back to this fragment.
            CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(), this, this);
            cardPresenterSelector.setCurrentScreenId("OnDemand_01");
            LoopArrayObjectAdapter adapter = new LoopArrayObjectAdapter(cardPresenterSelector);
            // Rows that are null or whose first item is adult are skipped before currentRow is
            // incremented, so row numbers stay equal to adapter indices.
            if (items == null || (items.size() > 0 && items.get(0).isAdultMovie()))
                continue;
            int currentPosition = 0;
            // currentPosition follows the item's index in the list, which becomes its column once
            // addAll puts the list at the start of the empty adapter.
            for (MovieList.Item item : items) {
                try {
                    MovieList.ItemInfo info = item.getItemInfo();
                    // Only items with a type, item info and id are given a position entry and a
                    // caption query.
                    if (!TextUtils.isEmpty(item.getType()) && info != null && !TextUtils.isEmpty(info.getId())) {
                        Position position = new Position(currentRow, currentPosition);
                        videoPositionMap.put(info.getId(), position);

                        // Construct the item caption query params without fetch caption data during initialized list iteration
                        GetU3ItemCaptionData data = new GetU3ItemCaptionData();
                        data.setItemId(info.getId());
                        data.setItemType(item.getType());
                        captionDataList.add(data);
                    }
                    currentPosition++;
                } catch (Exception e) {
                    PccwLogger.e(TAG, e.getMessage(), e);
                }
            }
            // Inserting at 0 into the new empty adapter keeps each item's index equal to the
            // column stored above.
            adapter.addAll(0, items);
            ListRow listRow = new ListRow(headerItem, adapter);
            rowsAdapter.add(listRow);
            currentRow++;
        }

        // A watchlist that arrived early is merged before setAdapter; false means no card view is
        // toggled, since none are bound yet.
        if (hasNewWatchlist && mWatchlist != null) {
            interposeWatchlistData(rowsAdapter, mWatchlist, false);
        }

        // Set before setAdapter so later watchlist updates go straight into the live rows.
        hasRailDisplayed = true;
        setAdapter(rowsAdapter);

        // Captions are synced in one background work request. When it succeeds, the focused card's
        // caption is requested again, because it may have been focused before the sync finished.
        if (!captionDataList.isEmpty()) {
            PccwLogger.d(TAG, "BEGIN sync remote item caption data...", new Object[0]);
            mItemCaptionVm.syncRemoteData(captionDataList)
                    .observe(this, workInfo -> {
                        if (WorkInfo.State.SUCCEEDED == workInfo.getState()) {
                            PccwLogger.d(TAG, "Item caption sync worker has been done.", new Object[0]);
                            updateSelectedItemCaption();
                        }
                    });
        }

    }

    /**
     * Asks the view model for the focused item's caption unless it is already handled. The answer
     * comes back through the getCurrentCaption observer set up in onCreate.
     */
    private void updateSelectedItemCaption() {
        if (mSelectedViewHolder != null && mSelectedMovieItem != null) {
            PccwLogger.d(TAG, "There are selected view holder and item.", new Object[0]);
            MovieList.ItemInfo itemInfo = mSelectedMovieItem.getItemInfo();
            if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId()) && !itemInfo.isHasCaptionHandled()) {
                PccwLogger.d(TAG, "Fetch item caption of id: " + itemInfo.getId(), new Object[0]);
                mItemCaptionVm.updateCaption(itemInfo.getId(), mSelectedMovieItem.getType());
            }
        }
    }

    /**
     * Stores the list and merges it now if rails exist, otherwise flags it for
     * updateVodLandingList. When merged live, real-time mode also toggles the visible card's sign.
     */
    private void updateWatchlistItems(List<WatchListResponse> watchlist) {
        mWatchlist = watchlist;
        if (hasRailDisplayed) {
            interposeWatchlistData(getAdapter(), watchlist, true);
            hasNewWatchlist = false;
        } else {
            hasNewWatchlist = true;
        }
    }

    /**
     * Merge the watch list data to the corresponding rail data set.
     *
     * @param rows           The current rail list.
     * @param responses      The new added watch list.
     * @param isRealTimeData true, if the watch list operation is originated from user real time interaction.
     *                       false: if the watch list is retrieved from the API with the initialize call.
     */
    private void interposeWatchlistData(ObjectAdapter rows, List<WatchListResponse> responses, boolean isRealTimeData) {
        // rowId and adapter cache the last row used, so consecutive entries in the same row reuse
        // its adapter instead of looking it up again.
        int rowId = -1;
        LoopArrayObjectAdapter adapter = null;
        for (final WatchListResponse watchlist : responses) {
            Position pos = videoPositionMap.get(watchlist.getItemId());
            // Ids not placed on any rail have no position and are skipped.
            if (pos != null) {
                if (((pos.row != rowId) || adapter == null) && rows.get(pos.row) != null) {
                    adapter = (LoopArrayObjectAdapter) ((ListRow) rows.get(pos.row)).getAdapter();
                    rowId = pos.row;
                }
                if (adapter != null) {
                    ((MovieList.Item) adapter.get(pos.column)).setInWatchList(true);
                    if (isRealTimeData) {
                        updateSelectedCardViewWatchlistStatus(watchlist.getItemId(), true);
                    }
                }
            }
        }
    }

    /**
     * Resolves an item id through videoPositionMap to the object in that row's adapter. It returns
     * null when the id is unknown, the row has no adapter or the slot is empty.
     */
    private MovieList.Item findMovieItemByPosition(String itemId) {
        Position pos = videoPositionMap.get(itemId);
        if (pos != null) {
            ListRow row = (ListRow) getAdapter().get(pos.row);
            LoopArrayObjectAdapter adapter = (LoopArrayObjectAdapter) row.getAdapter();
            if (adapter == null) {
                return null;
            }
            Object oMovieItem = adapter.get(pos.column);
            if (oMovieItem == null) {
                return null;
            }
            return (MovieList.Item) oMovieItem;
        }
        return null;
    }

    /**
     * Toggles the sign only if the current row view is showing the given item id, so updates for
     * cards that are not shown change only item flags.
     */
    private void updateSelectedCardViewWatchlistStatus(String itemId, boolean isAdded) {
        View currentListRowView = WatchListUtils.getInstance().getCurrentListRowView();
        if (currentListRowView instanceof NormalListRowView) {
            NormalListRowView listRowView = (NormalListRowView) currentListRowView;
            if (listRowView.getMovieItemId() != null && listRowView.getMovieItemId().equals(itemId)) {
                listRowView.toggleWatchlistSign(isAdded);
            }
        }
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_LONG);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Stored before dispatch so any focus listener triggered by this key already sees it.
        this.mLastKeyEvent = event;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSeeAllClick(MovieList.Item item) {
        HashMap<String, String> logdata = new HashMap<>();
        logdata.put("ref", "OnDemand_01");
        logdata.put("rcu", "KEY_SELECT");
        EasyRouter.getsInstance()
                .build("/module_on_demand/VodCategory")
                .withString("intent_node_id", item.getNodeId())
                .withString("intent_is_adult", item.getIsAdultMovie())
                .withBoolean("intent_is_hide_subscribe_and_rental", item.getItemInfo() != null && item.getItemInfo().isNeedHideSubAndRental())
                .withInt("intent_status_flags", item.getItemInfo() != null ? item.getItemInfo().getStatusFlags() : 0)
                .withSerializable("log_events", logdata)
                .navigation();
    }

    @Override
    public void onCardViewClick(MovieList.Item item, RailCardView view) {
        // Stays null if building the analytics map throws; navigation below then runs without
        // log_events.
        HashMap<String, String> logdata = null;
        try {
            // The vertical grid's selected position is the rail index, and also the row part of
            // the poster label.
            int currentRailRow = getVerticalGridView().getSelectedPosition();
            String railTitle = "";
            // The rail title is taken from the selected row's header only when it is a ListRow
            // with a non-empty name; otherwise it stays empty.
            if (getAdapter() instanceof ArrayObjectAdapter) {
                ArrayObjectAdapter adapter = (ArrayObjectAdapter) getAdapter();
                if (adapter.get(currentRailRow) instanceof ListRow && ((ListRow) adapter.get(currentRailRow)).getHeaderItem() != null
                        && !TextUtils.isEmpty(((ListRow) adapter.get(currentRailRow)).getHeaderItem().getName())) {
                    railTitle = ((ListRow) adapter.get(currentRailRow)).getHeaderItem().getName();
                }
            }
            int lblPosition = item.getFakePosition();
            String lbl = "poster_" + currentRailRow + "_" +
                    lblPosition;

            String info_pid = "";
            if (item.getItemInfo() != null) {
                info_pid = item.getItemInfo().getId();
            }

            String poster = "";
            if (!TextUtils.isEmpty(item.getBannerLabel())) {
                poster = item.getBannerLabel();
            }

            String productType = "";
            if (!TextUtils.isEmpty(item.getType())) {
                productType = item.getType();
            }


            HashMap<String, String> logdataNoRef = new HashMap<>();
            logdataNoRef.put("scr", "OnDemand_01");
            logdataNoRef.put("rcu", "KEY_SELECT");
            logdataNoRef.put("lbl", lbl);
            logdataNoRef.put("railTitle", railTitle);
            logdataNoRef.put("railPosition", String.valueOf(currentRailRow));
            logdataNoRef.put("poster", poster);
            logdataNoRef.put("productPosition", String.valueOf(lblPosition));
            logdataNoRef.put("productType", productType);
            logdataNoRef.put("info_pid", info_pid);

            // The selection event is sent without ref; the copy with ref travels to the next
            // screen as log_events.
            logdata = new HashMap<>(logdataNoRef);
            logdata.put("ref", "OnDemand_01");
            DataLogging.INSTANCE.logSelection(logdataNoRef);
        }catch (Exception e){
            PccwLogger.e(TAG, e.getMessage(), e);
        }
        // Cards from up5 and up5_ondemand rails open a category screen; any other rail type opens
        // program detail with the whole item as a parcelable.
        if (RailType.up5_ondemand.equals(item.getRailType()) || RailType.up5.equals(item.getRailType())) {
            Postcard postcard = EasyRouter.getsInstance()
                    .build("/module_on_demand/VodCategory")
                    .withString("intent_node_id", item.getNodeId())
                    .withString("intent_is_adult", item.getIsAdultMovie())
                    .withBoolean("intent_is_hide_subscribe_and_rental", item.getItemInfo() != null && item.getItemInfo().isNeedHideSubAndRental())
                    .withInt("intent_status_flags", item.getItemInfo() != null ? item.getItemInfo().getStatusFlags() : 0);
            if (logdata != null) {
                postcard.withSerializable("log_events", logdata);
            }
            postcard.navigation();
        } else {
            Postcard postcard = EasyRouter.getsInstance()
                    .build("/module_program_detail/ProgramDetail")
                    .withParcelable("program_detail_item_key", item);
            if (logdata != null) {
                postcard.withSerializable("log_events", logdata);
            }
            postcard.navigation();
        }
    }

    /**
     * Works on the selected row's view holder and stops early if there is no holder, the selected
     * item is not a MovieList.Item, or row or adapter are missing. Otherwise the row presenter is
     * told the scroll is idle, and the info view is shown only while that row's grid has focus.
     */
    @Override
    public void checkSeeAll() {
        RowPresenter.ViewHolder vh = getRowViewHolder(getSelectedPosition());
        if (vh == null) {
            return;
        }
        Object item = vh.getSelectedItem();
        if (!(item instanceof MovieList.Item)) {
            return;
        }
        MovieList.Item movieItem = (MovieList.Item) item;
        Log.d("current item", "current item : " + movieItem.getName());
        if (vh.getRow() == null || getAdapter() == null) {
            return;
        }
        Presenter presenter = getAdapter().getPresenter(vh.getRow());
        if (presenter instanceof NormalListRowPresenter) {
            NormalListRowPresenter normalListRowPresenter = (NormalListRowPresenter) presenter;
            normalListRowPresenter.scrollStateIdle(vh, movieItem);
        }
        if (vh != null && vh.view != null && vh.view instanceof NormalListRowView) {
            NormalListRowView normalListRowView = (NormalListRowView) vh.view;
            if (normalListRowView.getGridView().hasFocus()) {
                normalListRowView.setInfoViewVisibility(View.VISIBLE);
            } else {
                normalListRowView.setInfoViewVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onGenreRailViewClick(MovieList.Item item) {
        // Gathers the items of the first header whose first item is adult, the same rows that were
        // left out of the rails, and stops at that header.
        ArrayList<MovieList.Item> vodList = new ArrayList<>();
        if (mDataList != null && mDataList.size() > 0) {
            for (HeaderItem headerItem : mDataList.keySet()) {
                ArrayList<MovieList.Item> items = mDataList.get(headerItem);
                if (items != null && items.size() > 0 && items.get(0).isAdultMovie()) {
                    vodList.addAll(items);
                    break;
                }
            }
        }
        HashMap<String, String> logdata = new HashMap<>();
        logdata.put("ref", "OnDemand_01");
        logdata.put("rcu", "KEY_SELECT");
        // Adult genre cards open the adult category with the collected list, which is empty if
        // mDataList holds no adult row. Other genre cards open the normal category screen.
        if (item.isAdultMovie()) {
            EasyRouter.getsInstance()
                    .build("/module_on_demand/AdultVodCategory")
                    .withParcelableArrayList("intent_adult_vod_list", vodList)
                    .withSerializable("log_events", logdata)
                    .navigation();
        } else {
            EasyRouter.getsInstance()
                    .build("/module_on_demand/VodCategory")
                    .withString("intent_node_id", item.getNodeId())
                    .withString("intent_is_adult", item.getIsAdultMovie())
                    .withBoolean("intent_is_hide_subscribe_and_rental", item.getItemInfo() != null && item.getItemInfo().isNeedHideSubAndRental())
                    .withInt("intent_status_flags", item.getItemInfo() != null ? item.getItemInfo().getStatusFlags() : 0)
                    .withSerializable("log_events", logdata)
                    .navigation();
        }

    }

    /**
     * Works out coming-soon caption text from schedule strings split on underscores, using field 1
     * as start and field 2 as end in epoch milliseconds compared with now. A bad number or a short
     * string throws, which the caller's try block catches. It returns an empty string when no case
     * applies.
     */
    private String setupComingSoonInfo(ItemCaption itemCaption) {
        Log.e("setup-cs-caption-on demand", itemCaption.isComingSoon() + " - " + itemCaption.getComingSoonScheduleStartEndDate() + " - " + itemCaption.getFirstScheduleStartEndDate() + " - " + itemCaption.getFirstProductTvAssetStatus());

        String caption = "";
        boolean isCS = false;
        final long now = System.currentTimeMillis();
        // The coming-soon window counts as active once now has passed its start, e.g. start 1000
        // and now 3000 gives isCS true.
        final long csStartDate = Long.parseLong(itemCaption.getComingSoonScheduleStartEndDate().split("_")[1]);
        if (now >= csStartDate) isCS = true;


        // Only when coming soon is active and the first schedule has not ended: before its start
        // the caption shows the formatted start date; after it, status N gives the no-date text
        // and status Y gives available now.
        if (itemCaption.getFirstScheduleStartEndDate() != null) {
            String firstScheduleStartEndDate = itemCaption.getFirstScheduleStartEndDate();
            String splitFirstScheduleStartEndDate[] = firstScheduleStartEndDate.split("_");
            final long fsStartDate = Long.parseLong(splitFirstScheduleStartEndDate[1]);
            final long fsEndDate = Long.parseLong(splitFirstScheduleStartEndDate[2]);

            if (isCS && now <= fsEndDate) {
                if (now >= fsStartDate) {
                    if (itemCaption.getFirstProductTvAssetStatus().equals("N"))
                        caption = getString(R.string.program_coming_soon_no_date);
                    else if (itemCaption.getFirstProductTvAssetStatus().equals("Y") && (((now - fsStartDate) / 24 / 60 / 60 / 1000) <= 7)) {
                        // Available now is hidden when the item is rented, or is subscribed and
                        // already played.
                        if (!ItemCaptionUtils.INSTANCE.isRented(itemCaption) && !(ItemCaptionUtils.INSTANCE.isSubscribed(itemCaption) && ItemCaptionUtils.INSTANCE.isTrue(itemCaption.getPlayed()))) {
                            caption = getString(R.string.program_coming_soon_available_now);
                        }
                    }
                } else {
                    caption = getString(R.string.program_coming_soon, ItemCaptionUtils.INSTANCE.formatStandardDateMonth(fsStartDate));
                }
            }
        } else {
            // With no first schedule, only an active coming-soon item with asset status N gets the
            // no-date text.
            if (isCS && itemCaption.getFirstProductTvAssetStatus().equals("N")) {
                caption = getString(R.string.program_coming_soon_no_date);
            }
        }
        return caption;
    }
}
