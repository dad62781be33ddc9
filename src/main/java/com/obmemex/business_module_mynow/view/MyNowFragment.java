/*
 * Shows a My Now list as a Leanback grid of rails and routes card clicks and long clicks to other
 * screens or to popups in the host activity. The presenter is asked for data in onViewCreated and
 * refreshData and answers through updateList, which cuts the flat item list into rows of a fixed
 * width, rebuilds the rows adapter and starts a background caption sync. Item selection records
 * the focused item and its row view holder. The caption view model then fetches captions, and its
 * observers write the caption text back into that item and redraw its info view. The host
 * MyNowActivity provides loading, empty-state, tab focus and popup handling, and it forwards key
 * events here.
 */
package com.obmemex.business_module_mynow.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelProvider;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.utils.LoggingUtils;
import com.obmemex.common.CommonActivity;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.data.entities.ItemCaption;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.FragmentKeyEventListener;
import com.obmemex.librarybase.RailFocusByDpadKeyEvent;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.TaskRunner;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.ListRowSmoothScrollByBehavior;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.MyNowListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewLongClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import jp.wasabeef.blurry.Blurry;

/**
 * Hilt injects mPresenter and mDpUtils, and onCreate and onViewCreated use them without null
 * checks.
 */
@AndroidEntryPoint
public class MyNowFragment extends Hilt_MyNowFragment implements
        MyNowContract.MyNowFragmentContract.IView, OnCardViewClickListener,
        OnCardViewLongClickListener, FragmentKeyEventListener {

    private static final String TAG = "MyNowFragment";

    /**
     * Gets this fragment and its context in onCreate and hands results back through updateList and
     * showToastMessage.
     */
    @Inject
    MyNowContract.MyNowFragmentContract.IPresenter mPresenter;

    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Built lazily by getListRowPresenterSelector and reused by every later updateList, so the
     * selection listener is installed only once.
     */
    private ListRowPresenterSelector mRowPresenterSelector;
    /**
     * Replaced on each non-empty updateList and edited in place by removeItem. An empty result
     * sets a fresh adapter but leaves this field pointing at the previous one.
     */
    private ArrayObjectAdapter rowsAdapter;
    private MyNowActivity mActivity;
    /**
     * Read from the arguments in onViewCreated. It is passed to every fetch and mapped to the
     * screen id used in logging.
     */
    private String myNowType;
    /**
     * Starts from the arguments and is replaced by refreshData, so onResume refetches with the
     * latest sort order.
     */
    private String sorting;

    private ItemCaptionViewModel mItemCaptionVm;
    /**
     * Set together with mSelectedViewHolder by the selection listener and cleared together with
     * it. The caption observer acts only when both are non-null.
     */
    private MovieList.Item mSelectedMovieItem;
    private RowPresenter.ViewHolder mSelectedViewHolder;

    /**
     * Handles D-pad keys that the back-key logic in onFragmentKeyEvent does not consume. It stays
     * null until onViewCreated.
     */
    private RailFocusByDpadKeyEvent keyEvent;

    /**
     * Holds the tab of the last updateList and stays empty until the first result arrives.
     */
    private String currentDataTab = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.attachView(getContext(), this);
        // Adds the presenter's observer to this fragment's lifecycle, so the presenter receives
        // its lifecycle events.
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());

        // Scoped to this fragment, so the view model and its LiveData belong to this fragment and
        // not to the activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        initItemCaptionViewModel(viewModelProvider);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Keeps a typed host reference. Key events are routed here only when the host is a
        // MyNowActivity.
        if (context instanceof MyNowActivity) {
            mActivity = (MyNowActivity) context;
        } else {
            mActivity = (MyNowActivity) getActivity();
        }
        if (requireActivity() instanceof MyNowActivity) {
            ((MyNowActivity) requireActivity()).setFragmentKeyEventListener(this);
        }
    }

    private void initItemCaptionViewModel(ViewModelProvider viewModelProvider) {
        mItemCaptionVm = viewModelProvider.get(ItemCaptionViewModel.class);
        // Runs with this fragment's lifecycle. It skips any caption whose id differs from the
        // focused item's id, such as a late reply for a card the user has already left.
        mItemCaptionVm.getCurrentCaption().observe(this, caption -> {
            if (caption == null) return;
            PccwLogger.d(TAG, "Update current selected movie item caption: " + "caption_id: " + caption.getCaptionId(), new Object[0]);
            if (mSelectedViewHolder != null && mSelectedMovieItem != null && mSelectedMovieItem.getItemInfo() != null
                    && caption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId())) {
                // The base text depends on the item's subscription flag and on whether its rail is
                // one_click_sports.
                String captionText = ItemCaptionUtils.INSTANCE.getCaptionText(requireContext(), caption, mSelectedMovieItem.getSubscribed(), RailType.one_click_sports.equals(mSelectedMovieItem.getRailType()));
                // The coming-soon text replaces the base text only when the flag equals "Y", a
                // schedule is present and the computed text is not empty.
                if(caption.isComingSoon() != null && caption.getComingSoonScheduleStartEndDate() != null && caption.isComingSoon().equals("Y")) {
                    String comingSoonText = setupComingSoonInfo(caption);
                    if (!comingSoonText.equals("")) {
                        captionText = comingSoonText;
                    }
                }
                PccwLogger.d(TAG, "Current item caption text: " + captionText, new Object[0]);
                mSelectedMovieItem.setRecorded(caption.getRecorded());
                mSelectedMovieItem.getItemInfo().setCaption(captionText);
                // The handled flag is set only for non-empty text, so an empty caption lets
                // updateSelectedItemCaption fetch again on the next selection.
                mSelectedMovieItem.getItemInfo().setHasCaptionHandled(!TextUtils.isEmpty(captionText));
                NormalListRowView view = (NormalListRowView) mSelectedViewHolder.view;
                view.showInfo(mSelectedMovieItem);
            }
        });

        // A finished sync asks again for the focused item's caption, in case that item was
        // selected before the sync completed.
        mItemCaptionVm.getSyncResult().observe(this, synced -> {
            if (synced) {
                PccwLogger.d(TAG, "Item caption sync worker has been done.", new Object[0]);
                updateSelectedItemCaption();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(40));//set rail spacing
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        // Keeps the focused rail aligned at 35 percent of the grid height.
        getVerticalGridView().setWindowAlignmentOffsetPercent(35);

        // The arguments are dereferenced without a check, so the fragment must be created with a
        // bundle that carries MY_NOW_TYPE and MY_NOW_SORTING.
        Bundle bundle = getArguments();
        myNowType = bundle.getString("MY_NOW_TYPE");
        sorting = bundle.getString("MY_NOW_SORTING");
        // Clears the updated flag before fetching, so onResume refetches only if something sets it
        // again later.
        WatchListUtils.getInstance().setWatchListUpdated(false);
        mPresenter.getWatchList(myNowType, sorting);
        if (getActivity() instanceof MyNowActivity) {
            ((MyNowActivity) getActivity()).showLoadingView();
            ((MyNowActivity) getActivity()).initFgScrollListener(MyNowFragment.this);
        }
        // Needs the fragment's grid, so it is created only once the view exists.
        keyEvent = new RailFocusByDpadKeyEvent(MyNowFragment.this);

    }

    @Override
    public void updateList(ArrayList<MovieList.Item> dataList, int showItemCount, String tab) {
        // The loading view is hidden whether or not the result has items.
        if (getActivity() instanceof MyNowActivity)
            ((MyNowActivity) getActivity()).hideLoadingView();

        this.currentDataTab = tab;

        // A null or empty list clears the grid with a presenterless adapter and shows the empty
        // message instead.
        if (dataList == null || dataList.size() == 0) {
            ArrayObjectAdapter mRowsAdapter = new ArrayObjectAdapter();
            setAdapter(mRowsAdapter);
            mActivity.showEmptyMsg(true);
        } else {
            mActivity.showEmptyMsg(false);
            rowsAdapter = new ArrayObjectAdapter(getListRowPresenterSelector());

            // total items per row and one-dimension array to two-dimension array
            List<List<MovieList.Item>> chunkedList = splitList(dataList, showItemCount);

            for (List<MovieList.Item> subItem : chunkedList) {
                // Each rail gets its own card selector, tagged with the screen id for click
                // logging.
                CardPresenterSelector selector = new CardPresenterSelector(getContext(), this, this);
                selector.setCurrentScreenId(LoggingUtils.matchConstantTagNameToScreenId(myNowType));
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(selector);
                listRowAdapter.addAll(0, subItem);
                ListRow row = new ListRow(listRowAdapter);
                rowsAdapter.add(row);
            }
            setAdapter(rowsAdapter);

            // Syncs captions for every item in the list, not only the visible cards, after the
            // adapter is set.
            syncItemCaptionData(dataList);
        }
    }

    @NonNull
    private ListRowPresenterSelector getListRowPresenterSelector() {
        if (mRowPresenterSelector == null) {
            mRowPresenterSelector = new ListRowPresenterSelector(requireContext());
            mRowPresenterSelector.setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
                @Override
                public void onItemSelected(Presenter.ViewHolder presenter, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                    if (item instanceof MovieList.Item) {
                        NormalListRowView view = rowViewHolder != null && rowViewHolder.view instanceof NormalListRowView
                                ? (NormalListRowView) rowViewHolder.view : null;
                        MovieList.Item movieItem = (MovieList.Item) item;

                        if (CardViewUtils.canShowInfoView(movieItem) && rowViewHolder != null &&
                                rowViewHolder.view instanceof NormalListRowView) {
                            mSelectedViewHolder = rowViewHolder;
                            mSelectedMovieItem = movieItem;
                            updateSelectedItemCaption();
                        } else {
                            mSelectedViewHolder = null;
                            mSelectedMovieItem = null;
                        }
                    }
                }
            });
        }
        return mRowPresenterSelector;
    }

    private void syncItemCaptionData(ArrayList<MovieList.Item> movieList) {
        // Builds the request list on a background task, skipping items with no info or an empty
        // id.
        TaskRunner.getInstance().executeAsync(() -> {
            List<GetU3ItemCaptionData> dataList = new ArrayList<>();
            if (movieList != null) {
                for (MovieList.Item movieItem : movieList) {
                    MovieList.ItemInfo itemInfo = movieItem.getItemInfo();
                    if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId())) {
                        GetU3ItemCaptionData data = new GetU3ItemCaptionData();
                        data.setItemId(itemInfo.getId());
                        data.setItemType(movieItem.getType());
                        dataList.add(data);
                    }
                }
            }
            return dataList;
        }, new TaskRunner.Callback<List<GetU3ItemCaptionData>>() {
            @Override
            public void onComplete(List<GetU3ItemCaptionData> result) {
                // An empty request list skips the remote sync, so getSyncResult never fires for
                // it.
                if (!result.isEmpty()) {
                    PccwLogger.d(TAG, "BEGIN sync remote item caption data...", new Object[0]);
                    mItemCaptionVm.syncRemoteDataWithExecutor(result, TAG);
                }
            }

            @Override
            public void onError(Exception e) {
                PccwLogger.e(TAG, e.getMessage(), new Object[]{e});
            }
        });
    }

    /**
     * Called when focus changes and after a caption sync. It asks the view model for a caption
     * only for a focused item that has an id and a type, is not an expired npvr item, and has no
     * caption handled yet. The reply arrives through the getCurrentCaption observer. Exceptions
     * are logged and swallowed.
     */
    private void updateSelectedItemCaption() {
        try {
            if (mSelectedViewHolder != null && mSelectedMovieItem != null) {
                PccwLogger.d(TAG, "There are selected view holder and item.", new Object[0]);
                MovieList.ItemInfo itemInfo = mSelectedMovieItem.getItemInfo();
                if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId())
                        && !TextUtils.isEmpty(mSelectedMovieItem.getType())) {
                    String itemId = itemInfo.getId();
                    // An expiry of zero or less counts as no expiry, so checkIfExpiration is
                    // called only for positive dates.
                    if ("npvr".equals(mSelectedMovieItem.getType()) && itemInfo.getExpiredDate() > 0
                            && PCCWDateUtils.Companion.checkIfExpiration(itemInfo.getExpiredDate())) {
                        PccwLogger.d(TAG, "Item is npvr type and has exceeded expiry date. Item ID: "
                                + itemId + "; Expiry date: " + itemInfo.getExpiredDate(), new Object[0]);
                    } else {
                        if (!itemInfo.isHasCaptionHandled()) {
                            PccwLogger.d(TAG, "Fetch item caption of id: " + itemInfo.getId() + "; type: " + mSelectedMovieItem.getType(), new Object[0]);
                            mItemCaptionVm.updateCaption(itemInfo.getId(), mSelectedMovieItem.getType());
                        }
                    }
                } else {
                    PccwLogger.d(TAG, "Item info data is insufficient to fetch caption. Item id: " + mSelectedMovieItem.getType(), new Object[0]);
                }
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), new Object[]{e});
        }
    }

    @Override
    public void showToastMessage(String toastMsg) {
        ToastUtils.showToast(getContext(), toastMsg, Toast.LENGTH_LONG);
    }

    /**
     * Uses ceiling division for the batch count. For 10 items and a batch size of 4, (10 + 3) / 4
     * gives 3 batches: [0,4), [4,8) and [8,10). An empty input gives no batches, and a batch size
     * of zero throws ArithmeticException. Each batch is a subList view backed by the input.
     */
    public static <T> List<List<T>> splitList(List<T> inputList, int batchSize) {
        int totalSize = inputList.size();
        int numOfBatches = (totalSize + batchSize - 1) / batchSize; // Calculate number of batches
        List<List<T>> batches = new ArrayList<>(numOfBatches);

        for (int i = 0; i < numOfBatches; i++) {
            int start = i * batchSize;
            int end = Math.min(start + batchSize, totalSize);
            batches.add(inputList.subList(start, end));
        }

        return batches;
    }

    /**
     * Tracking is built in its own try block, so a failure there still lets navigation run, with
     * dataTracking left null and no log events attached. Rail-type checks come before item-type
     * checks. For example, a my_now_channel item opens the live player with direct_source "MyNow"
     * instead of reaching the plain "channel" branch.
     */
    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView cardView) {
        HashMap<String, String> dataTracking = null;
        try {
            // The selected grid position is the rail index. Rail 2 with fake position 5 gives the
            // label "poster_2_5".
            int railPosition = getVerticalGridView().getSelectedPosition();

            Object object = getAdapter().get(railPosition);
            String headerName = "";
            if (object instanceof ListRow && ((ListRow) object).getHeaderItem() != null) {
                ListRow row = (ListRow) object;
                headerName = row.getHeaderItem().getName();
            }

            int productPosition = item.getFakePosition();
            String label = "poster_" + railPosition + "_" + productPosition;
            String info_pid = item.getItemInfo() != null ? item.getItemInfo().getId() : "";
            String poster = !TextUtils.isEmpty(item.getBannerLabel()) ? item.getBannerLabel() : "";
            String productType = !TextUtils.isEmpty(item.getType()) ? item.getType() : "";

            String screenCode = LoggingUtils.matchConstantTagNameToScreenId(myNowType);
            HashMap<String, String> selectionTracking = new HashMap<>();
            selectionTracking.put("scr", screenCode);
            selectionTracking.put("rcu", "KEY_SELECT");
            selectionTracking.put("lbl", label);
            selectionTracking.put("railTitle", headerName);
            selectionTracking.put("railPosition", String.valueOf(railPosition));
            selectionTracking.put("poster", poster);
            selectionTracking.put("productPosition", String.valueOf(productPosition));
            selectionTracking.put("info_pid", info_pid);
            selectionTracking.put("productType", productType);

            // The selection map is logged now. Its copy adds "ref" and travels to the next screen
            // as log_events.
            dataTracking = new HashMap<>(selectionTracking);
            dataTracking.put("ref", screenCode);

            DataLogging.INSTANCE.logSelection(selectionTracking);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), new Object[]{e});
        }

        if ((RailType.my_now_watchlist == item.getRailType() || RailType.my_now_watchlist_channel == item.getRailType())
                && (CommonUtils.isTrue(item.getIsAlternatives()) || CommonUtils.isTrue(item.getIsGroup()))) {

            // Stores a blurred capture of the whole root view in a shared static before
            // navigating. onDestroy recycles it.
            CommonActivity.setBlurBitmap(Blurry.with(getContext()).radius(5).sampling(15).capture(getView().getRootView()).get());
            Postcard tagCard = EasyRouter.getsInstance().build("/module_on_demand/VodList")
                    .withString("key_entry_point", "key_entry_point_mynow")
                    .withParcelable("intent_vod_item", item);
            if (dataTracking != null) {
                tagCard.withSerializable("log_events", dataTracking);
            }
            tagCard.navigation();
        } else if (RailType.my_now_demand == item.getRailType()) {
            Postcard tagCard = EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                    .withString("intent_node_id", item.getNodeId())
                    .withString("intent_is_adult", item.getIsAdultMovie());
            if (dataTracking != null) {
                tagCard.withSerializable("log_events", dataTracking);
            }
            tagCard.navigation();
        } else if (RailType.my_now_channel == item.getRailType() || RailType.my_now_history_channel == item.getRailType()) {
            Postcard tagCard = EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                    .withString("direct_source", "MyNow")
                    .withString("key_channel_id", item.getNodeId());
            if (dataTracking != null) {
                tagCard.withSerializable("log_events", dataTracking);
            }
            tagCard.navigation();
        } else if (RailType.my_now_rented == item.getRailType()) {
            Postcard tagCard = EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                    .withParcelable("program_detail_item_key", item);
            if (dataTracking != null) {
                tagCard.withSerializable("log_events", dataTracking);
            }
            tagCard.navigation();
        } else if ("product".equals(item.getType())) {
            Postcard tagCard = EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                    .withParcelable("program_detail_item_key", item);
            if (dataTracking != null) {
                tagCard.withSerializable("log_events", dataTracking);
            }
            tagCard.navigation();
        } else if ("epg".equals(item.getType()) || "epgSeries".equals(item.getType())
                || "npvr".equals(item.getType()) || "npvrSeries".equals(item.getType())) {
            // These EPG and recording types log a page view under screen "MyNow_01.1" and open the
            // host's watch-list view instead of routing.
            if (dataTracking != null) {
                dataTracking.put("scr", "MyNow_01.1");
                DataLogging.INSTANCE.logPageView(dataTracking);
            }
            CommonActivity.setBlurBitmap(Blurry.with(getContext()).radius(5).sampling(15).capture(getView().getRootView()).get());
            isCheckRailShow(true);
            ((MyNowActivity) getActivity()).showWatchList(item);
        } else if ("channel".equals(item.getType())) {
            Postcard tagCard = EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                    .withString("key_channel_id", item.getNodeId());
            if (dataTracking != null) {
                tagCard.withSerializable("log_events", dataTracking);
            }
            tagCard.navigation();
        } else if ("series".equals(item.getType())) {
            Postcard tagCard = EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                    .withParcelable("program_detail_item_key", item);
            if (dataTracking != null) {
                tagCard.withSerializable("log_events", dataTracking);
            }
            tagCard.navigation();
        } else {
            // Any unmatched item falls back to the host's watch-list view, without a blur capture
            // or page-view logging.
            isCheckRailShow(true);
            ((MyNowActivity) getActivity()).showWatchList(item);
        }
    }

    @Override
    public void onCardViewLongClick(MovieList.Item item, BaseCardView cardView) {
        // Watchlist and history rail types open the remove popup, my_now_channel opens the channel
        // popup, and any other rail type is ignored.
        Log.d(TAG, "item=" + item.getRailType());

        if (RailType.my_now_watchlist == item.getRailType()) {
            ((MyNowActivity) getActivity()).showWatchListRemovePopup(item);
        } else if (RailType.my_now_watchlist_channel == item.getRailType()) {
            ((MyNowActivity) getActivity()).showWatchListRemovePopup(item);
        } else if (RailType.my_now_history == item.getRailType() || RailType.my_now_history_npvr == item.getRailType() || RailType.my_now_history_npvr_channel == item.getRailType()) {
            ((MyNowActivity) getActivity()).showWatchListRemovePopup(item);
        } else if (RailType.my_now_history_channel == item.getRailType()) {
            ((MyNowActivity) getActivity()).showWatchListRemovePopup(item);
        } else if (RailType.my_now_channel == item.getRailType()) {
            ((MyNowActivity) getActivity()).showChannelPopup(item);
        }
    }

    /**
     * The result arrives later through updateList. No loading view is shown here, so callers such
     * as onResume show it first.
     */
    public void refreshData(String sorting) {
        this.sorting = sorting;
        WatchListUtils.getInstance().setWatchListUpdated(false);
        mPresenter.getWatchList(myNowType, sorting);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only if another screen set the updated flag after the last fetch.
        if (WatchListUtils.getInstance().isWatchListUpdated()) {
            if (getActivity() instanceof MyNowActivity)
                ((MyNowActivity) getActivity()).showLoadingView();
            refreshData(sorting);
        }
        // Refreshes the watch-list mark on the stored row view. Only row view type 0 is cast to
        // NormalListRowView.
        if (WatchListUtils.getInstance().getCurrentListRowView() != null &&
                WatchListUtils.getInstance().getCurrentFocusMovieItem() != null) {
            if (WatchListUtils.getInstance().getCurrentListRowViewType() == 0)
                ((NormalListRowView) WatchListUtils.getInstance().getCurrentListRowView()).updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
        }
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();

        // On back, the tab menu becomes focusable. From a lower rail the grid scrolls to the top
        // and the back press is consumed. On the first rail, focus moves to the tab only if that
        // rail already has focus. Other keys and uncaught backs go to the rail focus handler.
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ((MyNowActivity) requireActivity()).setTabMenuLayoutFocusable(true);
            if (this.getSelectedPosition() > 0) {
                this.getVerticalGridView().scrollToPosition(0);
                // Posted so the scroll is applied before the activity updates its UI and focuses
                // the tab.
                this.getVerticalGridView().post(new Runnable() {
                    @Override
                    public void run() {
                        ((MyNowActivity) requireActivity()).scrollToChangeUI(0);
                        ((MyNowActivity) requireActivity()).requestTab();
                    }
                });
                return true;
            } else {
                RowPresenter.ViewHolder holder = this.findRowViewHolderByPosition(0);
                if (holder != null) {
                    if (holder.view.hasFocus()) {
                        ((MyNowActivity) requireActivity()).requestTab();
                        return true;
                    }
                }
            }

        }

        return this.keyEvent != null && this.keyEvent.onFragmentKeyEvent(keyEvent);
    }

    @Nullable
    public RowPresenter.ViewHolder getCurrentRail() {
        // Returns null when no view holder exists for the selected position.
        int currentRailPos = getSelectedPosition();
        return this.findRowViewHolderByPosition(currentRailPos);
    }

    public void isCheckRailShow(boolean check) {
        int currentRailPos = getSelectedPosition();
        RowPresenter.ViewHolder rowHolder = this.findRowViewHolderByPosition(currentRailPos);
        ListRowPresenterSelector mListRowPresenterSelector = getListRowPresenterSelector();
        Presenter presenter = mListRowPresenterSelector.getPresenter(rowHolder.getRowObject());
        if (presenter != null) {
            boolean isMyNowRail = presenter instanceof MyNowListRowPresenter;
        }
    }

    /**
     * Needs rowsAdapter from a non-empty updateList. Starting at the selected rail, each rail
     * drops the item with nodeId if it holds it and then takes the first item of the next rail.
     * The loop ends once a rail is removed. Example: rails [A,B,C][D,E,F][G] with B removed. Rail
     * 0 becomes [A,C,D] and rail 1 takes G, which empties and removes the last rail, giving
     * [A,C,D][E,F,G].
     */
    public void removeItem(String nodeId) {
        ((MyNowActivity) requireActivity()).setTabMenuLayoutFocusable(false);
        int railPos = this.getSelectedPosition();
        boolean isLastRail = false;
        for (int i = railPos, j = rowsAdapter.size(); i < j; i++) {
            //move first item to previous rail if possible
            ArrayObjectAdapter itemArray = (ArrayObjectAdapter) ((ListRow) rowsAdapter.get(i)).getAdapter();
            for (int index = 0, size = itemArray.size(); index < size; index++) {
                MovieList.Item item = (MovieList.Item) itemArray.get(index);
                if (item.getNodeId().equals(nodeId)) {
                    // A rail whose only item is removed is deleted whole, which also ends the
                    // loop.
                    if (itemArray.size() == 1) {
                        rowsAdapter.removeItems(i, 1);
                        isLastRail = true;
                    } else {
                        itemArray.remove(item);
                    }
                    break;
                }
            }
            if (i + 1 < rowsAdapter.size()) {
                ArrayObjectAdapter nextRowItem = (ArrayObjectAdapter) ((ListRow) rowsAdapter.get(i + 1)).getAdapter();
                if (nextRowItem.size() > 0) {
                    itemArray.add(nextRowItem.get(0));
                    if (nextRowItem.size() == 1) {
                        rowsAdapter.removeItems(i + 1, 1);
                        isLastRail = true;
                    } else {
                        nextRowItem.removeItems(0, 1);
                    }
                }
            }
            if (isLastRail) {
                break;
            }
        }
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MyNowActivity) requireActivity()).setTabMenuLayoutFocusable(true);
            }
        }, 400);
    }

    /**
     * Date fields are "_"-separated millisecond values, with element 1 read as the start and
     * element 2 as the end. The item counts as coming soon once the current time reaches element 1
     * of the coming-soon schedule. Within the first schedule, before its start the text carries
     * the formatted start date. Between start and end, status "N" gives the no-date text and
     * status "Y" may give the available-now text. The method returns an empty string when no case
     * matches, and a value that fails to parse throws NumberFormatException to the caption
     * observer.
     */
    private String setupComingSoonInfo(ItemCaption caption) {
        Log.e("setup-cs-caption-my now", caption.isComingSoon() + " - " + caption.getComingSoonScheduleStartEndDate() + " - " + caption.getFirstScheduleStartEndDate() + " - " + caption.getFirstProductTvAssetStatus());
        long currentDate = System.currentTimeMillis();
        String comingSoon = "N";
        if (currentDate >= Long.parseLong(caption.getComingSoonScheduleStartEndDate().split("_")[1])) {
            comingSoon = "Y";
        }
        String caption_result = "";
        if (caption.getFirstScheduleStartEndDate() != null) {
            long startDate = Long.parseLong(caption.getFirstScheduleStartEndDate().split("_")[1]);
            long endDate = Long.parseLong(caption.getFirstScheduleStartEndDate().split("_")[2]);
            if (comingSoon.equals("Y") && currentDate <= endDate) {
                if (currentDate >= startDate) {
                    if (caption.getFirstProductTvAssetStatus().equals("N")) {
                        caption_result = getString(R.string.program_coming_soon_no_date);
                    } else {
                        if (caption.getFirstProductTvAssetStatus().equals("Y")) {
                            long offset = currentDate - startDate;
                            // whole days elapsed since the start date
                            long offsetDays = offset / 24L / 60L / 60L / 1000L;
                            if (offsetDays <= 7L) {
                                // Available-now is shown only to users who have not rented the
                                // item and are either unsubscribed or have not played it.
                                if (!ItemCaptionUtils.INSTANCE.isRented(caption) && (!ItemCaptionUtils.INSTANCE.isSubscribed(caption) || !ItemCaptionUtils.INSTANCE.isTrue(caption.getPlayed()))) {
                                    caption_result = getString(R.string.program_coming_soon_available_now);
                                }
                            }
                        }
                    }
                } else {
                    String startDateStr = ItemCaptionUtils.INSTANCE.formatStandardDateMonth(startDate);
                    caption_result = getString(R.string.program_coming_soon, startDateStr);
                }
            }
        } else {
            // Without a first schedule, only the no-date text is possible, and only for status
            // "N".
            if (comingSoon.equals("Y") && caption.getFirstProductTvAssetStatus().equals("N")) {
                caption_result = getString(R.string.program_coming_soon_no_date);
            }
        }
        return caption_result;
    }

    public String getCurrentDataTab() {
        return currentDataTab;
    }

    @Override
    public void onDestroy() {
        // Recycles the blurred capture stored by onCardViewClick and clears the static, so later
        // checks skip the freed bitmap.
        if(CommonActivity.mBlurBitmap != null) {
            CommonActivity.mBlurBitmap.recycle();
            CommonActivity.mBlurBitmap = null;
        }
        super.onDestroy();
    }
}
