/*
 * Shows the Discover landing page as a vertical grid of rails and routes what the user selects or
 * clicks to the right player, detail page or app. In onViewCreated the fragment wires the
 * presenter selector's listeners into mRowsAdapter and asks the presenter for the discover list.
 * The presenter answers through updateLandingData, which adds a spacer row and the first rails.
 * Later rails are requested in batches by loadMoreRail when selection reaches the last row, and
 * arrive in updateMoreRail. Selection callbacks keep mSelectedViewHolder, mSelectedMovieItem and
 * tempItem current; caption, EPG and video-channel playback updates all read that shared selection
 * state.
 */
package com.obmemex.nowtv.home.discover;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailList;
import com.obmemex.business_module_landing.utils.RailUtil;
import com.obmemex.business_module_landing.utils.ThematicRailClickUtils;
import com.obmemex.common.extension.StringExtKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.RemoteControlUnit;
import com.obmemex.common.model.AutoGenType;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarybase.utils.TaskRunner;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.constant.WidgetUtils;
import com.obmemex.librarywidget.mediaplayer.ChannelVideoListRowManager;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.ListRowSmoothScrollByBehavior;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.SoccerScheduleListResponse;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnListRowStatusChangedListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.VideoChannelListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.selector.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.DisneyListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PosterGridViewListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.presenter.rowpresenter.listener.OnSeeAllClickListener;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.InstalledAppUtils;
import com.obmemex.librarywidget.utils.ListRowViewUtils;
import com.obmemex.librarywidget.utils.RowGenerator;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate;
import com.obmemex.librarywidget.utils.scrollerhandler.FadeRecyclerViewUtils;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.home.rent.RentActivity;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the presenter's Discover view, as the card click listener and as the see-all listener;
 * the last two are handed to every CardPresenterSelector it creates.
 */
public class DiscoverFragment extends Hilt_DiscoverFragment implements LandingContract.DiscoverContract.IView,
        OnCardViewClickListener<BaseCardView>, OnSeeAllClickListener {
    private static final String TAG = "DiscoverFragment";

    /**
     * Attached to this fragment in onCreate; it loads rails, EPG and VOD data and reports back
     * through the view contract methods below.
     */
    @Inject
    LandingContract.DiscoverContract.IPresenter mDiscoverPresenter;
    /**
     * Every rail header from the first landing response, including rails not loaded yet; RailUtil
     * reads it to find the lazy-load position and the data ids still to fetch. It stays null until
     * updateLandingData receives a non-null map.
     */
    public LinkedList<DataIdHeaderItem> mFullHeaderItemList;
    /**
     * Drives playback inside video-channel rows; its container activity is set in onCreate and
     * onResume and it is released in onStop, so each onResume must set the activity again.
     */
    @Inject
    ChannelVideoListRowManager mChVideoListRowMgr;
    @Inject
    DpCovertToPxUtils mDpUtils;
    @Inject
    Session mSession;
    /**
     * Chooses the row presenter for each rail; its listeners are installed once in getRowsAdapter
     * and it is released in onDestroy.
     */
    @Inject
    ListRowPresenterSelector mListRowPrtSlt;
    /**
     * Row 0 always holds the spacer row added by updateLandingData, so real rails start at row 1;
     * later rails are appended at the end.
     */
    ArrayObjectAdapter mRowsAdapter;
    private DiscoverActivity mActivity;
    /**
     * Stays -1 until the global focus listener records the grid position while the activity holds
     * a key event.
     */
    private int mSelectedRailPosition = -1;
    /**
     * Set when a batch request is sent and cleared by updateMoreRail or lazyLoadingFailure; while
     * true, reaching the last row sends no second request.
     */
    private boolean isLazyLoading = false;
    /**
     * Last clicked card, restored by requestFocus; null until the first click.
     */
    private BaseCardView mCardView;
    /**
     * True only while the latest dispatched key is D-pad left or right; the selection listener
     * reads it to decide whether to resume the last channel on a see-all item.
     */
    private boolean isCursorLeftOrRightMoved = false;
    /**
     * Set together with mSelectedMovieItem only when the selected item can show an info view in a
     * normal or video-channel row; otherwise both are null.
     */
    private ListRowPresenter.ViewHolder mSelectedViewHolder;
    private MovieList.Item mSelectedMovieItem;
    private ItemCaptionViewModel mItemCaptionVm;
    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener;
    /**
     * Last item selected in any row, whether or not it has an info view; used by
     * isCurrentPosterRail and getCurrentItem.
     */
    private MovieList.Item tempItem;

    /**
     * Attaches the presenter before registering its lifecycle observer. It creates the caption
     * view model scoped to this fragment and hands the container activity to the video-row
     * manager. The activity also becomes the scroll delegate, but only if it implements
     * ActivityScrollDelegate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PccwLogger.d(TAG, "--- onCreate ---");
        mDiscoverPresenter.attachView(getContext(), this);
        getLifecycle().addObserver(mDiscoverPresenter.getLifecycleObserver());
        final ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        initItemCaptionViewModel(viewModelProvider);
        mChVideoListRowMgr.setContainerActivity(getActivity());
        if (requireActivity() instanceof ActivityScrollDelegate) {
            setActivityScrollDelegate((ActivityScrollDelegate) requireActivity());
        }
    }

    @Override
    public void onDestroy() {
        // The selector is released before super.onDestroy, while the fragment's members are still
        // in place.
        mListRowPrtSlt.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onStop released the manager, so the container activity is set again each time the
        // fragment returns.
        mChVideoListRowMgr.setContainerActivity(getActivity());

        // Reapplies the watch-list flag that WatchListUtils holds for its recorded row and item,
        // so the row shows the current state again.
        updateListRowViewWatchListState();

        // The focus listener is registered only between onResume and onPause; Optional skips
        // registration when there is no view.
        Optional.ofNullable(getView())
                .map(View::getViewTreeObserver)
                .ifPresent(it -> it.addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener));
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, pairing with the add in onResume so the listener is never
        // registered twice.
        Optional.ofNullable(getView())
                .map(View::getViewTreeObserver)
                .ifPresent(it -> it.removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener));
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here means no channel keeps playing while the fragment is stopped.
        mChVideoListRowMgr.release();
    }

    /**
     * Installs two observers tied to this fragment's lifecycle. The first applies a fetched
     * caption to the current selection, but only when the caption id equals the selected item's
     * id; a caption for an item that has since lost focus is dropped. The second retries the
     * caption fetch once the background sync reports success.
     */
    private void initItemCaptionViewModel(ViewModelProvider viewModelProvider) {
        mItemCaptionVm = viewModelProvider.get(ItemCaptionViewModel.class);
        mItemCaptionVm.getCurrentCaption().observe(this, caption -> {
            if (caption == null) {
                return;
            }
            PccwLogger.d(TAG, "Update current selected movie item caption: caption_id: " + caption.getCaptionId());
            // Check if there is selected view holder & item.
            if (mSelectedViewHolder == null || mSelectedMovieItem == null) {
                return;
            }
            // Check if caption is belong to current selected movie item.
            if (mSelectedMovieItem.getItemInfo() == null
                    || !caption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId())) {
                return;
            }
            // The text depends on both the caption data and the item's subscribed flag.
            final String captionText = ItemCaptionUtils.INSTANCE.getCaptionText(
                    requireContext(), caption, mSelectedMovieItem.getSubscribed()
            );
            PccwLogger.d(TAG, "Current item caption text: " + captionText);
            mSelectedMovieItem.getItemInfo().setCaption(captionText);
            // Only a non-empty text marks the item handled; an empty result leaves the flag false,
            // so updateSelectedItemCaption will ask again the next time the item is selected.
            if (!TextUtils.isEmpty(captionText)) {
                mSelectedMovieItem.getItemInfo().setHasCaptionHandled(true);
            }
            // Only BaseListRowView rows have an info view to redraw.
            if (mSelectedViewHolder.view instanceof BaseListRowView) {
                ((BaseListRowView) mSelectedViewHolder.view).updateInfoView(mSelectedMovieItem);
            }
        });
        // An item selected before the sync finished found no caption data then, so the current
        // selection is fetched again once the sync is done.
        mItemCaptionVm.getSyncResult().observe(this, synced -> {
            if (synced) {
                PccwLogger.d(TAG, "Item caption sync worker has been done.");
                updateSelectedItemCaption();
            }
        });
    }

    /**
     * Builds the caption request list off the UI thread through TaskRunner, with one entry per
     * item that has an item info and a non-empty id, across all rails in map order. Duplicates are
     * kept. For example, rails with 3 and 2 items, one of which lacks an item info, give 4
     * requests. A null map or a map with no usable items gives an empty list, and then no sync is
     * started.
     */
    private void syncItemCaptionData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> movieItemLinkedHashMap) {
        TaskRunner.getInstance().executeAsync(() -> {
            final List<GetU3ItemCaptionData> itemCaptionData = new ArrayList<>();
            if (movieItemLinkedHashMap == null) {
                return itemCaptionData;
            }
            for (DataIdHeaderItem header : movieItemLinkedHashMap.keySet()) {
                final ArrayList<MovieList.Item> items = movieItemLinkedHashMap.get(header);
                if (items == null) {
                    continue;
                }
                for (MovieList.Item item : items) {
                    final MovieList.ItemInfo itemInfo = item.getItemInfo();
                    if (itemInfo == null || TextUtils.isEmpty(itemInfo.getId())) {
                        continue;
                    }
                    final GetU3ItemCaptionData requestData = new GetU3ItemCaptionData();
                    requestData.setItemId(itemInfo.getId());
                    requestData.setItemType(item.getType());
                    itemCaptionData.add(requestData);
                }
            }
            return itemCaptionData;
        }, new TaskRunner.Callback<List<GetU3ItemCaptionData>>() {
            @Override
            public void onComplete(List<GetU3ItemCaptionData> result) {
                // An empty list means no item had an id, so no remote sync is started.
                if (result.isEmpty()) {
                    return;
                }
                PccwLogger.d(TAG, "BEGIN sync remote item caption data...");
                Log.d(TAG, "caption-sync onComplete");
                mItemCaptionVm.syncRemoteDataWithExecutor(result, TAG);
            }

            @Override
            public void onError(Exception e) {
                // A failure while building the list is only logged; no caption sync happens for
                // this data set.
                PccwLogger.e(TAG, e.getMessage(), e);
            }
        });
    }

    /**
     * Asks the view model for the selected item's caption only when there is a selection, the item
     * has a non-empty id and a non-null type, and its caption is not yet handled. The answer
     * arrives through the getCurrentCaption observer in initItemCaptionViewModel. Called on each
     * selection and after a caption sync finishes.
     */
    private void updateSelectedItemCaption() {
        // Check if there is selected view holder & item.
        if (mSelectedViewHolder == null || mSelectedMovieItem == null) {
            return;
        }
        PccwLogger.d(TAG, "There are selected view holder and item.");

        final MovieList.ItemInfo itemInfo = mSelectedMovieItem.getItemInfo();
        if (itemInfo == null ||
                TextUtils.isEmpty(itemInfo.getId()) || itemInfo.isHasCaptionHandled()
        ) {
            return;
        }
        if (mSelectedMovieItem.getType() == null) {
            return;
        }
        PccwLogger.d(TAG, "Fetch item caption of id: " + itemInfo.getId());
        mItemCaptionVm.updateCaption(itemInfo.getId(), mSelectedMovieItem.getType());
    }

    /**
     * Keeps the host as a DiscoverActivity; when the context is not one, the cast of getActivity()
     * is used instead, so the fragment expects a DiscoverActivity host, as other casts in this
     * class do.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DiscoverActivity) {
            this.mActivity = (DiscoverActivity) context;
        } else {
            this.mActivity = (DiscoverActivity) getActivity();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((DiscoverActivity) requireActivity()).showMenu(true);
        ((DiscoverActivity) requireActivity()).setloadDone(false);
        PccwLogger.d(TAG, "--- onViewCreated ---");

        // Spacing is 27 px between rows. With both-edge alignment at 40 percent, the selected row
        // sits at 40 percent of the grid height except near the first and last rows.
        getVerticalGridView().setVerticalSpacing(27);
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());

        getVerticalGridView().setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
        getVerticalGridView().setWindowAlignmentOffsetPercent(40);

        // The fade handler is bound to this grid and fed scroll events by the listener below.
        shadeHandler = FadeRecyclerViewUtils.getInstance(getVerticalGridView());
        shadeHandler.setFadeEffect(shadeHandler.getPortraitHeight());

        // Each time a row is selected, the back-to-top row is checked and, near the end, the next
        // batch of rails is requested.
        getVerticalGridView().addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                                                  int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                int startLazyLoading = RailUtil.findLazyLoadPosition(mFullHeaderItemList);
                PccwLogger.d(TAG, "startLazyLoading : " + startLazyLoading + "---AdapterCount : "
                        + parent.getAdapter().getItemCount() + "---position : " + position);
                // Back To Top Row
                setupBackToTopRow(startLazyLoading);
                // True only when the selected row is the last one. With 8 rows, position 7 gives 8
                // - 7 = 1 and triggers; position 6 gives 2 and does not.
                boolean isLazyLoadOffset = parent.getAdapter().getItemCount() - position <= 1;
                PccwLogger.ii(TAG, "isLazyLoadOffset + isVideoHomeRial + position : " + isLazyLoadOffset + "-" + position);
                // No request is sent while one is in flight or when RailUtil finds no lazy-load
                // position (-1).
                if (!isLazyLoading && startLazyLoading != -1 && isLazyLoadOffset) {
                    PccwLogger.ii(TAG, "Start load more rail...");
                    loadMoreRail();
                }

            }

        });

        getVerticalGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                shadeHandler.setScrollStateChanged(newState);
                // On idle, a dy of 0 lets the fade effect settle on the final selected position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shadeHandler.onScrolled(0, newState, getSelectedPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                shadeHandler.onScrolled(dy, recyclerView.getScrollState(), getSelectedPosition());
            }
        });
        // Must exist before getDiscoverList, because updateLandingData adds rows to mRowsAdapter.
        mRowsAdapter = getRowsAdapter();
        mDiscoverPresenter.getDiscoverList();

        FragmentActivity activity = getActivity();
        if (activity instanceof DiscoverActivity) {
            ((DiscoverActivity) activity).initFgScrollListener(this);
        }

        // Created here but registered in onResume, which runs after onViewCreated, so it is never
        // null when added.
        mOnGlobalFocusChangeListener = createGlobalFocusChangeListener((oldFocus, newFocus) -> {
            try {
                FragmentActivity fragmentActivity = getActivity();
                DiscoverActivity discoverActivity =
                        fragmentActivity instanceof DiscoverActivity ?
                                ((DiscoverActivity) fragmentActivity) : null;
                // Missing KeyEvent cause logging error.
                if (null != discoverActivity && null != discoverActivity.getKeyEvent()) {
                    // Stored so that the page view and the selection log carry the same rail
                    // position.
                    mSelectedRailPosition = getSelectedPosition();

                    HashMap<String, String> logEvents = new HashMap<>();
                    logEvents.put("scr", getCurrentScreenId());
                    // The remote key label comes from the key event the activity last recorded.
                    logEvents.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(discoverActivity.getKeyEvent().getKeyCode()));
                    logEvents.put("ref", getCurrentScreenId());
                    logEvents.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, mSelectedRailPosition));
                    logEvents.put("railPosition", String.valueOf(mSelectedRailPosition));

                    // The selection log uses a copy without "ref"; only the page view carries the
                    // referrer.
                    HashMap<String, String> logSelectionEvents = new HashMap<>(logEvents);
                    logSelectionEvents.remove("ref");
                    DataLogging.INSTANCE.logPageView(logEvents);
                    DataLogging.INSTANCE.logSelection(logSelectionEvents);
                }
            } catch (Exception e) {
                // Any failure while building the logs is only logged and never breaks focus
                // handling.
                PccwLogger.e(TAG, e.getMessage(), e);
            }
        });
    }

    /**
     * 設置VerticalGridVie的子View的监听事件
     *
     * @param onChildViewHolderSelectedListener 子View被选中的监听
     * @param onScrollListener                  滚动监听
     */
    public void setVerticalGridViewSelectedListener(OnChildViewHolderSelectedListener onChildViewHolderSelectedListener, RecyclerView.OnScrollListener onScrollListener) {
        // These are added next to the fragment's own listeners, not in place of them, so both sets
        // run.
        getVerticalGridView().addOnChildViewHolderSelectedListener(onChildViewHolderSelectedListener);
        getVerticalGridView().addOnScrollListener(onScrollListener);
    }

    /**
     * Asks RailUtil for the data ids still missing from mFullHeaderItemList. An empty list sends
     * nothing and leaves isLazyLoading unchanged. Otherwise the flag is set before the presenter
     * call, and the presenter is told whether a continue-watching row exists, meaning its index is
     * 0 or more.
     */
    private void loadMoreRail() {
        List<String> dataIdList = RailUtil.findMoreRailDataId(mFullHeaderItemList);
        if (!dataIdList.isEmpty()) {
            PccwLogger.d(TAG, "loadMoreRail : " + Arrays.toString(dataIdList.toArray()));
            isLazyLoading = true;
            mDiscoverPresenter.getHomeMenuRail(dataIdList, RailUtil.isHasContinueWatchRow(mRowsAdapter) >= 0);
        }
    }

    @Override
    public void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> movieItemLinkedHashMap) {
        // The adapter is set even for a null map, so the grid is bound before any rows arrive.
        setAdapter(mRowsAdapter);

        if (movieItemLinkedHashMap != null) {
            // Keeps every header, including those that get no row yet, so later batches can be
            // found by RailUtil.
            mFullHeaderItemList = new LinkedList<>(movieItemLinkedHashMap.keySet());
            CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(), this, this);
            ArrayObjectAdapter shadowImageRow = new ArrayObjectAdapter(cardPresenterSelector);
            // A single empty_row item 170 dp tall fills row 0 and pushes the first real rail down;
            // the menu logic and closePosterRailAndScrollToTop count rails from position 1 because
            // of it.
            MovieList.Item emptyRail = new MovieList.Item();
            emptyRail.setRailType(RailType.empty_row);
            emptyRail.setEmptyHeight(mDpUtils.convertDpToPixel(170));
            shadowImageRow.add(emptyRail);
            // add emptyRail
            mRowsAdapter.add(new ListRow(shadowImageRow));
            for (DataIdHeaderItem header : movieItemLinkedHashMap.keySet()) {
                // Only headers with id 0 get a row here. All others remain in mFullHeaderItemList
                // for loadMoreRail to request.
                if (header.getId() == 0) {
                    ArrayList<MovieList.Item> items = movieItemLinkedHashMap.get(header);
                    CardPresenterSelector cardPresenterSelectorList = new CardPresenterSelector(getContext(), this, this);
                    cardPresenterSelectorList.setCurrentScreenId(getCurrentScreenId());
                    LoopArrayObjectAdapter adapter = new LoopArrayObjectAdapter(cardPresenterSelectorList);
                    // A header whose item list is null adds no row.
                    if (items != null) {
                        adapter.addAll(0, items);
                        mRowsAdapter.add(new ListRow(header, adapter));
                    }
                }
            }
            // Caption sync covers every item in the map, including rails that got no row yet.
            syncItemCaptionData(movieItemLinkedHashMap);
            // The load-done flag is set on the UI thread 500 ms later, after the rows have been
            // added.
            ViewUtils.runOnUiThreadDelayed(() -> {
                mActivity.setloadDone(true);
            }, 500L);
        }
    }

    /**
     * Appends one row per returned header that has items, in map order. Headers with no data are
     * removed from mFullHeaderItemList first, so RailUtil will not ask for them again. Each
     * returned header replaces the equal entry in mFullHeaderItemList. A null map asks again for
     * the remaining ids, keeping isLazyLoading true only if there is something left to request.
     */
    @Override
    public void updateMoreRail(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> movieItemLinkedHashMap, List<DataIdHeaderItem> notSubscribeHeader, boolean isHasContinueRail) {
        /*** 删除无数据的dataId ***/
        if (!CollectionsUtils.isEmptyList(notSubscribeHeader)) {
            mFullHeaderItemList.removeAll(notSubscribeHeader);
            PccwLogger.d(TAG, "loadMoreRail remove not record dataId: " + Arrays.toString(notSubscribeHeader.toArray()));
        }

        if (movieItemLinkedHashMap != null) {
            for (DataIdHeaderItem header : movieItemLinkedHashMap.keySet()) {
                ArrayList<MovieList.Item> items = movieItemLinkedHashMap.get(header);
                CardPresenterSelector cardPresenterSelectorList = new CardPresenterSelector(getContext(), this, this);
                LoopArrayObjectAdapter arrayObjectAdapter = new LoopArrayObjectAdapter(cardPresenterSelectorList);
                if (items != null) {
                    arrayObjectAdapter.addAll(0, items);
                    mRowsAdapter.add(new ListRow(header, arrayObjectAdapter));
                }
                // The returned header object is stored at the position of the equal entry, so the
                // list keeps its order but carries the loaded header.
                if (CollectionUtils.isNotEmpty(mFullHeaderItemList)) {
                    mFullHeaderItemList.set(mFullHeaderItemList.indexOf(header), header);
                }
            }
            // With a continue-watching rail present, the back-to-top row is checked again against
            // the updated list.
            if (isHasContinueRail) {
                int startLazyLoad = RailUtil.findLazyLoadPosition(mFullHeaderItemList);
                setupBackToTopRow(startLazyLoad);
            }
            mRowsAdapter.notifyArrayItemRangeChanged(mRowsAdapter.size(), movieItemLinkedHashMap.size());
            // Cleared only after the rows are added, so selection near the end during the update
            // cannot send another request.
            isLazyLoading = false;
        } else {
            loadMoreRail();
        }
    }

    @Override
    public void lazyLoadingFailure() {
        // Clearing the flag lets the next selection of the last row retry the request.
        isLazyLoading = false;
    }

    @Override
    public void fetchEpgDetail(MovieList.Item item) {
        // The presenter fetches the current program; updateCurrentEPGProgram then redraws the
        // selected row.
        mDiscoverPresenter.getCurrentEPGProgram(item);
    }

    /**
     * Installs four listeners on the presenter selector and wraps it in the adapter that holds all
     * rails, so the selector picks each row's presenter. Every listener reads or updates the
     * fragment's shared selection state, which ties playback, captions and click logging to the
     * same selection.
     */
    private ArrayObjectAdapter getRowsAdapter() {
        if (getContext() != null) {
            mListRowPrtSlt.setContext(getContext());
        }
        mListRowPrtSlt.setOnChildRowItemSelectedListener((selectedHolder, item) -> {
            if (item == null) {
                return;
            }
            // Check MovieList.Item epg program fetch or not.
            if (RailType.video_channel.equals(item.getRailType())
                    || RailType.channel.equals(item.getRailType())) {
                selectedHolder.getGridView().setFocusable(true);
                epgProgramFetchSubject.onNext(item);
            }
            //Handle video play logic.
            if (RailType.video_channel.equals(item.getRailType())) {
                if (mActivity != null && !TextUtils.isEmpty(item.getEpgChannel())) {
                    mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) selectedHolder.view, item.getEpgChannel());
                }
                Optional.ofNullable(mActivity)
                        .ifPresent(it -> it.startVideoHomeRailAutoUpdateEpgProgramTask());
            } else {
                if (selectedHolder != null) {
                    // Moving to a row that is not a video-channel row stops or replaces playback
                    // via onOtherTypeItemSelected. On the see-all item of a video-channel row,
                    // reached without a left or right key, the last channel resumes after 350 ms.
                    if (!(selectedHolder.getListRowPresenter() instanceof VideoChannelListRowPresenter)) {
                        mChVideoListRowMgr.onOtherTypeItemSelected();
                    } else if (RailType.seeall_round.equals(item.getRailType()) && !isCursorLeftOrRightMoved) {
                        // Hold previous channel and continue to play
                        ViewUtils.runOnUiThreadDelayed(() -> {
                            mChVideoListRowMgr.onChannelItemSelected(
                                    (VideoChannelListRowView) selectedHolder.view, mChVideoListRowMgr.getLastChannelId());
                        }, 350);
                    }
                } else {
                    mChVideoListRowMgr.onOtherTypeItemSelected();
                }
                Optional.ofNullable(mActivity)
                        .ifPresent(it -> it.stopVideoHomeRailAutoUpdateEpgProgramTask());
            }

            // Remember the currently selected item.
            tempItem = item;

            Log.d(TAG, "getRailType=" + item.getRailType());
            Log.d(TAG, "item=" + item);
            // Only items whose info view can be shown, in a normal or video-channel row, become
            // the selection that caption and EPG updates target; anything else clears it.
            if (CardViewUtils.canShowInfoView(item) && CardViewUtils.isNormalOrVideoChannelListRowView(selectedHolder)) {
                mSelectedViewHolder = selectedHolder;
                mSelectedMovieItem = item;
                updateSelectedItemCaption();
            } else {
                mSelectedViewHolder = null;
                mSelectedMovieItem = null;
            }
        });
        // Acts only when the activity is known and the selected row type is video_channel, then
        // calls onVideoRailLoseFocus; other types are ignored.
        mListRowPrtSlt.setOnRowSelectionListener(railType -> {
            Log.i("video-home", "--- setOnRowSelectionListener --- railType: " + railType);
            if (mActivity == null) {
                return;
            }
            if (RailType.video_channel.equals(railType)) {
                onVideoRailLoseFocus();
            }
        });

        // The manager tracks only attached VideoChannelListRowView rows, so a detached row is
        // unregistered.
        mListRowPrtSlt.setOnListRowStatusChangedListener(new OnListRowStatusChangedListener() {
            @Override
            public void onListRowAttached(View rowView) {
                if (rowView instanceof VideoChannelListRowView) {
                    mChVideoListRowMgr.registerListRow((VideoChannelListRowView) rowView);
                }
            }

            @Override
            public void onListRowDetached(View rowView) {
                if (rowView instanceof VideoChannelListRowView) {
                    mChVideoListRowMgr.unregisterListRow((VideoChannelListRowView) rowView);
                }
            }
        });
        // Builds the click log first, then handles three button types; any other type does
        // nothing.
        mListRowPrtSlt.setOnRowViewClickListener(item -> {

            HashMap<String, String> eventLogger = getStringStringHashMap(item);
            switch (item.getButtonType()) {
                case "qrcode":
                    ThematicRailClickUtils.onQrCodeButtonClick(mActivity.getContentGroup(), getChildFragmentManager(), mEnvironment.isTVUser(), item, eventLogger);
                    break;
                case "url":
                    ThematicRailClickUtils.onUrlButtonClick(getContext(), item, eventLogger, getCurrentScreenId());
                    break;
                case "app":
                    ThematicRailClickUtils.onAppButtonClick(mActivity.getContentGroup(), getChildFragmentManager(), item, eventLogger);
                    break;
            }
        });
        return new ArrayObjectAdapter(mListRowPrtSlt);
    }

    /**
     * Registers every visible video-channel row first, so the manager knows all of them before
     * choosing a channel. When a video rail has focus, a see-all item with a remembered channel
     * resumes that channel. Otherwise the item's EPG channel is used, or "" when there is none or
     * no item is selected. Without a video-channel holder, the selected row's item view gets the
     * last channel.
     */
    public void handleVideoChannelRailFocus() {
        mChVideoListRowMgr.registerListRow(RailUtil.findAllVisibleVideoHomeListRowView(getVerticalGridView()));
        boolean isVideoRailFocused = isVideoHomeRail();
        String lastChannelId = mChVideoListRowMgr.getLastChannelId();
        Log.i(TAG, "--- handleVideoChannelRailFocus --- isVideoRailFocused: " + isVideoRailFocused + ", lastChannelId: " + lastChannelId);
        if (isVideoRailFocused) {
            mChVideoListRowMgr.setContainerActivity(getActivity());
            if (mSelectedViewHolder != null && mSelectedViewHolder.view instanceof VideoChannelListRowView) {
                VideoChannelListRowView videoChRowView = (VideoChannelListRowView) mSelectedViewHolder.view;
                String channelId;
                if (mSelectedMovieItem != null) {
                    if (RailType.seeall_round.equals(mSelectedMovieItem.getRailType()) && !TextUtils.isEmpty(lastChannelId)) {
                        channelId = lastChannelId;
                    } else {
                        channelId = TextUtils.isEmpty(mSelectedMovieItem.getEpgChannel()) ? "" : mSelectedMovieItem.getEpgChannel();
                    }
                } else {
                    channelId = "";
                }
                mChVideoListRowMgr.onChannelItemSelected(videoChRowView, channelId);
            } else {
                handlePwOnSelectedListRowItemView(lastChannelId);
            }
        }
    }

    /**
     * Only a VideoChannelListRowView target receives the channel; a null channel id is passed on
     * as "".
     */
    private void handlePwOnSelectedListRowItemView(String lastChannelId) {
        Log.i(TAG, "--- handlePwOnSelectedListRowItemView --- channelId: " + lastChannelId);
        View targetView = getSelectedListRowItemView();
        if (targetView instanceof VideoChannelListRowView) {
            mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) targetView, TextUtils.isEmpty(lastChannelId) ? "" : lastChannelId);
        }
    }

    /**
     * False until some item has been selected; afterwards WidgetUtils decides from the last
     * selected item's rail type.
     */
    public boolean isCurrentPosterRail() {
        if (tempItem == null) {
            return false;
        }
        return WidgetUtils.isRail2Offset70(tempItem.getRailType());
    }

    public Optional<MovieList.Item> getCurrentItem() {
        return Optional.ofNullable(tempItem);
    }

    /**
     * Removes the item with the given pack code from each pack_subscription rail, which is
     * recognised by the rail type of its first item. Only the first match per rail is removed. A
     * rail left empty is removed, and i is decremented so the row that shifts into its place is
     * still checked. For example, with rows [spacer, pack rail {A code x, B code y}] and packCode
     * "x", A is removed and row 1 is notified as changed. Any exception ends the scan and is
     * printed.
     */
    public void updatePackSubscriptionRail(String packCode) {
        try {
            for (int i = 0; i < mRowsAdapter.size(); i++) {
                ListRow listRow = (ListRow) mRowsAdapter.get(i);
                if (listRow.getAdapter().size() > 0) {
                    RailType rail = (((MovieList.Item) listRow.getAdapter().get(0)).getRailType());
                    if (RailType.pack_subscription.equals(rail)) {
                        LoopArrayObjectAdapter railAdapter = (LoopArrayObjectAdapter) listRow.getAdapter();
                        for (int j = 0; j < railAdapter.getItems().size(); j++) {
                            MovieList.Item item = (MovieList.Item) railAdapter.get(j);
                            if (item.getPackCode().equals(packCode)) {
                                railAdapter.remove(item);
                                if (railAdapter.getItems().isEmpty()) {
                                    mRowsAdapter.remove(listRow);
                                    i--;
                                } else {
                                    mRowsAdapter.notifyArrayItemRangeChanged(i, 1);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refocuses the last clicked card; it expects at least one click to have happened.
     */
    public void requestFocus() {
        mCardView.requestFocus();
    }

    /**
     * Records the card and sends a selection log, then routes the click. banner_launch and
     * back_to_top rails are handled first; every other item is routed by its root type. The copy
     * forwarded to the next screen adds "ref" and is taken before "itemSource" is set, so
     * "itemSource" appears only in the selection log. If building the log fails, logEvents stays
     * null and navigation goes ahead without it.
     */
    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView cardView) {
        mCardView = cardView;
        HashMap<String, String> logEvents = null;
        try {
            HashMap<String, String> eventLogger = getStringStringHashMap(item);

            logEvents = new HashMap<>(eventLogger);
            logEvents.put("ref", getCurrentScreenId());
            if (
                    (RailType.thematic_up8.equals(item.getRailType()) || RailType.thematic_up5.equals(item.getRailType()))
                            && StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                eventLogger.put("itemSource", item.getAutoGenType());
            }

            DataLogging.INSTANCE.logSelection(eventLogger);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }

        if (RailType.banner_launch.equals(item.getRailType())) {
            // The unlocked channel is cleared before the external app is launched through
            // InstalledAppUtils.
            SettingUtils.getInstance().setCurrUnlockedChannel("");
            InstalledAppUtils.launchNetflix(getContext(), "com.netflix.ninja", "", "YOUR_NETFLIX_PARTNER_ID");
        } else if (RailType.back_to_top.equals(item.getRailType())) {
            ((DiscoverActivity) requireActivity()).showMenu(true);
            ((DiscoverActivity) getActivity()).setFocusTrue();
            scroll2HeroBannerRail();
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof DiscoverActivity) {
                ((DiscoverActivity) fragmentActivity).getSelectedTabView().requestFocus();
            }
        } else {
            final String rootType = item.getRootType();
            switch (rootType) {
                case "channel":
                case "channel_normal":
                case "sport_live":
                    landingChannelSwitch(item, logEvents);
                    break;
                case "one_click_sports":
                    // With no VOD product id the click ends with no action; otherwise the
                    // presenter loads the VOD details for direct play.
                    String vodProductId = item.getVodProductId();
                    // Show popup If empty VodId
                    if (TextUtils.isEmpty(vodProductId)) {
                        return;
                    }
                    // One Click Vod Playback
                    mDiscoverPresenter.getVodDetail(vodProductId, item);
                    break;
                case "sport_comingup":
                    // Only a DiscoverActivity host can show the linear EPG program.
                    if (!(requireActivity() instanceof DiscoverActivity)) {
                        return;
                    }
                    ((DiscoverActivity) requireActivity()).showEpgLinearProgram(item);
                    break;
                case "packSubscription":
                    String packCode = item.getPackCode();
                    String packChannelName = item.getName();
                    // The pack page gets the entry type, pack code and channel name, and is opened
                    // from the activity with request code 10004.
                    Postcard postcard = EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                            .withString("pack_enter_type", "pack_enter_from_subscription_rail")
                            .withString("pack_code_key", packCode)
                            .withString("pack_channel_name_key", packChannelName);
                    if (null != logEvents) {
                        postcard.withSerializable("log_events", logEvents);
                    }
                    postcard.navigation(getActivity(), 10004);
                    break;
                case "catalog":
                case "character":
                    // Kid mode is read from the "KID" mup type; gotoVodListView then adds the home
                    // type and subscribed flag.
                    boolean isKid = "KID".equals(CommonConstant.getMupType());
                    gotoVodListView(isKid, item, logEvents);
                    break;
                case "hero_banner_u3":
                case "inline_banner_u3":
                case "hero_banner_npx":
                case "inline_banner_npx":
                case "hero_banner_atv":
                case "ad_hoc_banner_u3":
                case "ad_hoc_banner_atv":
                case "inline_banner_atv":
                    RailUtil.handleHeroBannerClickEvent(getContext(), item, logEvents, "/module_landing/Discover");
                    break;
                case "portrait":
                    if (RailType.thematic_up8.equals(item.getRailType()) && StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                        mActivity.showDisneyProgramDetailFragment(item);
                        break;
                    }
                    // Otherwise handled the same way as a landscape item.
                case "landscape":
                    if (RailType.thematic_up5.equals(item.getRailType()) && StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isOneClick(item.getAutoGenType())) {
                        vodProductId = item.getVodProductId();
                        // Show popup If empty VodId
                        if (TextUtils.isEmpty(vodProductId)) {
                            return;
                        }
                        // One Click Vod Playback
                        mDiscoverPresenter.getVodDetail(vodProductId, item);
                    } else {
                        Postcard postcard1 = EasyRouter.getsInstance()
                                .build("/module_program_detail/ProgramDetail")
                                .withParcelable("program_detail_item_key", item);
                        if (logEvents != null) {
                            postcard1.withSerializable("log_events", logEvents);
                        }
                        postcard1.navigation();
                    }
                    break;
                default:
                    Postcard postcard2 = EasyRouter.getsInstance()
                            .build("/module_program_detail/ProgramDetail")
                            .withParcelable("program_detail_item_key", item);
                    if (logEvents != null) {
                        postcard2.withSerializable("log_events", logEvents);
                    }
                    postcard2.navigation();
                    break;
            }
        }
    }

    /**
     * Builds the shared log fields for an item. The label joins the grid's selected row and the
     * item's fake position: row 3 and fake position 5 give "poster_3_5". A null or empty node id,
     * banner label or type is logged as "". The rail title is read from mRowsAdapter at the
     * selected row.
     */
    @NonNull
    private HashMap<String, String> getStringStringHashMap(MovieList.Item item) {
        int railPosition = getVerticalGridView().getSelectedPosition();
        int fakePosition = item.getFakePosition();
        String lbl = "poster_" + railPosition + "_" + fakePosition;
        String nodeId = !TextUtils.isEmpty(item.getNodeId()) ? item.getNodeId() : "";
        String poster = !TextUtils.isEmpty(item.getBannerLabel()) ? item.getBannerLabel() : "";
        String productType = !TextUtils.isEmpty(item.getType()) ? item.getType() : "";
        HashMap<String, String> eventLogger = new HashMap<>();
        eventLogger.put("scr", getCurrentScreenId());
        eventLogger.put("rcu", "KEY_SELECT");
        eventLogger.put("lbl", lbl);
        eventLogger.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, railPosition));
        eventLogger.put("railPosition", String.valueOf(railPosition));
        eventLogger.put("poster", poster);
        eventLogger.put("productPosition", String.valueOf(fakePosition));
        eventLogger.put("info_pid", nodeId);
        eventLogger.put("productType", productType);
        return eventLogger;
    }

    /**
     * The schedule list is ignored by this screen.
     */
    @Override
    public void showSoccerScheduleList(List<SoccerScheduleListResponse.ScheduleDetail> soccerScheduleListResponse) {

    }

    /**
     * The schedule detail is ignored by this screen.
     */
    @Override
    public void showSoccerScheduleDetail(ArrayList<SoccerScheduleDetailList> soccerScheduleDetailListResponse) {

    }

    @Override
    public void showToastMessage(String toastMsg) {
        ToastUtils.showToast(getContext(), toastMsg, Toast.LENGTH_LONG);
    }

    @Override
    public void showChannelNotPlayableDialog() {
        // The dialog is shown by the activity with false as its flag.
        mActivity.showChannelNotPlayableDialog(false);
    }

    @Override
    public void showDeviceControlDialog() {
        mActivity.showDeviceControlDialog();
    }

    /**
     * Redraws the selected row's info view from mSelectedMovieItem, not from the passed item.
     * Nothing happens when there is no selected holder.
     */
    @Override
    public void updateCurrentEPGProgram(MovieList.Item itemInfo) {
        if (mSelectedViewHolder == null) {
            return;
        }
        PccwLogger.d(TAG, "There are selected view holder and item.");
        if (mSelectedViewHolder.view instanceof BaseListRowView) {
            ((BaseListRowView) mSelectedViewHolder.view).updateInfoView(mSelectedMovieItem);
        }
    }


    /**
     * Routes a see-all click by destination. "Sport-Schedule" only shows the menu, and only when
     * the host is a RentActivity. "MyChannels" opens the My Now tab. Any other destination opens
     * the VOD category page with the item's node id, display title and adult flag. A null item is
     * ignored.
     */
    @Override
    public void onSeeAllClick(MovieList.Item item) {
        if (null == item) {
            return;
        }

        PccwLogger.ii(TAG, "onSeeAllClick SeeAllDestination == " + item.getSeeAllDestination());
        if ("Sport-Schedule".equals(item.getSeeAllDestination()) && requireActivity() instanceof RentActivity) {
            ((RentActivity) requireActivity()).showMenu(true);
        } else if ("MyChannels".equals(item.getSeeAllDestination())) {//My Now TAB
            RouterActivityPath.MyNowApp.goToMyNowTag(getActivity(), item.getSeeAllDestination());
        } else {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("scr", getCurrentScreenId());
            stringHashMap.put("rcu", "KEY_SELECT");

            EasyRouter.getsInstance()
                    .build("/module_on_demand/VodCategory")
                    .withString("intent_node_id", item.getNodeId())
                    .withString("intent_default_tab_name", item.getDisPlayTitleName())
                    .withString("intent_is_adult", item.getIsAdultMovie())
                    .withSerializable("log_events", stringHashMap)
                    .navigation();
        }
    }

    /**
     * Builds the player detail and opens the video player from the activity with request code
     * 10005. For one-click play types, the name is split on "-": "Match A-Part-2" gives the row
     * title "Match A" and the episode title "Part 2". A name without "-" stays whole. The
     * description is taken from the item info when present.
     */
    @Override
    public void playVODPlayer(String assetId, GetVodURlResponse.ResultDTO vodUrl, String from, MovieList.Item item, String pin) {
        String rowTitle = item.getName();

        // Vod Rail Title
        String episodeTitle = "";
        String episodeDescription = "";

        if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType())) {
            String[] subString = rowTitle.split("-");
            if (subString.length > 1) {
                rowTitle = subString[0];
                episodeTitle = Arrays.stream(subString).skip(1).collect(Collectors.joining(" "));
            }
        }

        if (item.getItemInfo() != null && item.getItemInfo().getDescription() != null) {
            episodeDescription = item.getItemInfo().getDescription();
        }

        AminoPlayerDetail detail = new AminoPlayerDetail(assetId, assetId, false, item.getLibraryLogo(), rowTitle,
                episodeTitle,
                episodeDescription, false, null);

        detail.setUrlList(vodUrl);
        detail.setType(from);
        detail.setPin(pin);
        detail.setLibId(item.getLibraryID());

        // A one-click item with a series id is played as a series: its type is overridden to
        // "series" and the series id is attached.
        if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType()) && !TextUtils.isEmpty(item.getSeriesId())) {
            detail.setOneClickRailVod(true);
            detail.setOneClickRailSeriesId(item.getSeriesId());
            detail.setType("series");
            PccwLogger.d(TAG, "PLAY RAIL TYPE: " + item.getRootType());
        }
        //普通series
        if ("series".equals(item.getType())) {
            detail.setSeriesTitle(item.getName());
        }

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The player always receives "Home_0" as its referrer.
        stringStringHashMap.put("ref", "Home_0");
        stringStringHashMap.put("rcu", "KEY_SELECT");

        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer")
                .withParcelable("video_data", detail)
                .withSerializable("log_events", stringStringHashMap)
                .navigation(mActivity, 10005);

    }

    @Override
    public void showSubscriptionDialog(MovieList.Item item) {
        // Delegates to checkSubscriptionShow with the item unchanged.
        checkSubscriptionShow(item);
    }

    /**
     * Runs RailUtil's lock check for one-click play with the session's forgotten-password URL.
     * Each Kotlin callback returns null, which stands for Unit. A correct PIN requests the VOD URL
     * with that PIN. An error shows the activity's parental-lock overlay, and closing the check
     * hides it.
     */
    @Override
    public void onVodDetailObtained(final String assetId, String productId, String referrer, MovieList.Item item) {
        final String forgotPasswordUrl = mSession.getForgotPasswordUrl();
        Function1<String, Unit> onSuccess = pin -> {
            mDiscoverPresenter.getVodUrl(assetId, item.getLibraryID(), item.getType(), item, pin);
            return null;
        };
        Function0<Unit> onError = () -> {
            mActivity.setParentalLockOverlayVisibility(View.VISIBLE);
            return null;
        };
        Function0<Unit> onClosed = () -> {
            mActivity.setParentalLockOverlayVisibility(View.GONE);
            return null;
        };
        RailUtil.oneClickSportsPlayLockCheck(getActivity(), forgotPasswordUrl, referrer, onSuccess, onError, onClosed);
    }

    /**
     * A null item does nothing. The node id is always sent; home type and subscribed flag are
     * added only in kid mode.
     */
    private void gotoVodListView(boolean isKid, MovieList.Item item, HashMap<String, String> event) {
        if (item == null) {
            return;
        }
        HashMap<String, String> intentParams = new HashMap<>();
        intentParams.put("intent_node_id", item.getNodeId());
        if (isKid) {
            intentParams.put("intent_home_type", item.getRootType());
            intentParams.put("intent_is_subscribed", item.getSubscribed());
        }
        RouterActivityPath.OnDemand.gotoVodListView(intentParams, Pair.create("log_events", event));
    }

    /**
     * The EPG channel is normalised by StringUtils.fullOfChannelId before the live player is
     * opened. An empty result opens nothing.
     */
    private void landingChannelSwitch(MovieList.Item item, HashMap<String, String> eventHashMap) {
        String channelId = StringUtils.fullOfChannelId(item.getEpgChannel());
        if (!TextUtils.isEmpty(channelId)) {
            Postcard postcard = EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                    .withString("key_channel_id", channelId);
            if (eventHashMap != null) {
                postcard.withSerializable("log_events", eventHashMap);
            }
            postcard.navigation();
        }
    }

    /**
     * Jumps to row 0 at once, then smooth-scrolls there after 500 ms to settle on the top row.
     */
    public void scroll2HeroBannerRail() {
        getVerticalGridView().scrollToPosition(0);
        ViewUtils.runOnUiThreadDelayed(() -> getVerticalGridView().smoothScrollToPosition(0), 500);
    }

    public void smoothScrollToPosition() {
        ViewUtils.runOnUiThreadDelayed(() -> getVerticalGridView().smoothScrollToPosition(0), 200);
    }

    /**
     * Acts only for a host that is a scroll delegate. Selection past row 1 is moved back to row 1,
     * the first real rail after the spacer, and then the poster is hidden.
     */
    public void closePosterRailAndScrollToTop() {
        if (requireActivity() instanceof ActivityScrollDelegate) {
            if (getVerticalGridView().getSelectedPosition() > 1) {
                getVerticalGridView().setSelectedPosition(1);
            }
            ((ActivityScrollDelegate) requireActivity()).setPosterVisible(false, false);
        }
    }

    private String getCurrentScreenId() {
        return "discover";
    }

    /**
     * Shows the menu only if the row reached by moving down is at most row 1: from position 0 the
     * next is 1, so it shows; from 1 the next is 2, so it hides. When the grid lacks focus, the
     * menu is always shown.
     */
    @Override
    public boolean beforeDpadDownNextRail() {
        FragmentActivity fragmentActivity = requireActivity();
        if (fragmentActivity instanceof DiscoverActivity) {
            DiscoverActivity discoverActivity = (DiscoverActivity) fragmentActivity;
            boolean isFocus = getVerticalGridView().hasFocus();
            if (isFocus) {
                discoverActivity.showMenu((getSelectedPosition() + 1 <= 1));
            } else {
                discoverActivity.showMenu(true);
            }
        }
        return super.beforeDpadDownNextRail();
    }

    @Override
    public boolean beforeDpadUpNextRail() {
        FragmentActivity fragmentActivity = requireActivity();
        if (fragmentActivity instanceof DiscoverActivity) {
            DiscoverActivity discoverActivity = (DiscoverActivity) fragmentActivity;
            boolean isFocus = getVerticalGridView().hasFocus();
            if (isFocus) {
                discoverActivity.showMenu((getSelectedPosition() - 1 <= 1));
            } else {
                discoverActivity.showMenu(true);
            }
        }
        return super.beforeDpadUpNextRail();
    }

    /**
     * Marks whether the latest key was left or right, for the see-all resume check. Left, right,
     * up and down all pass their key action to the video-row manager through the same method. The
     * event always continues to the base class.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int keyAction = event.getAction();
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            isCursorLeftOrRightMoved = true;
            mChVideoListRowMgr.onLeftOrRightKeyEventChanged(keyAction);
        } else {
            isCursorLeftOrRightMoved = false;
        }
        if (KeyEvent.KEYCODE_DPAD_UP == keyCode || KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
            mChVideoListRowMgr.onLeftOrRightKeyEventChanged(keyAction);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passes RailUtil a flag that is true when no lazy-load position remains (-1). When RailUtil
     * decides to add, a back-to-top row and then a 400 dp spacer are appended at the end. The
     * lambda returns null as the Kotlin Unit result.
     */
    private void setupBackToTopRow(int rowPosition) {
        RailUtil.shouldAddBackToTopRow(getVerticalGridView(), mRowsAdapter, -1 == rowPosition, () -> {
            mRowsAdapter.add(mRowsAdapter.size(), RowGenerator.generateBack2TopRail(this));
            mRowsAdapter.add(mRowsAdapter.size(), RowGenerator.generateEmptyPlaceholderRail(mDpUtils.convertDpToPixel(400)));
            return null;
        });
    }

    public void updateListRowViewWatchListState() {
        // Needs both a row view and a focused item from WatchListUtils. Other row view types are
        // left unchanged, and only the poster row also updates the activity.
        if (WatchListUtils.getInstance().getCurrentListRowView() == null || WatchListUtils.getInstance().getCurrentFocusMovieItem() == null) {
            return;
        }

        // Row view types: 0 normal row, 1 poster row, 3 Disney row.
        if (WatchListUtils.getInstance().getCurrentListRowViewType() == 0) {
            ((NormalListRowView) WatchListUtils.getInstance().getCurrentListRowView()).updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
        } else if (WatchListUtils.getInstance().getCurrentListRowViewType() == 1) {
            ((PosterGridViewListRowView) WatchListUtils.getInstance().getCurrentListRowView()).updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
            mActivity.updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
        } else if (WatchListUtils.getInstance().getCurrentListRowViewType() == 3) {
            ((DisneyListRowView) WatchListUtils.getInstance().getCurrentListRowView()).updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
        }
    }
}
