/*
 * Builds the rent landing screen as a vertical leanback list of rails and routes remote-control
 * selection and clicks on those rails. onViewCreated sets up the grid and asks the injected
 * presenter for the rent list; the presenter answers through updateLandingData, which adds the
 * first rails. Further rails load lazily: the grid selection listener calls loadMoreRail near the
 * end of the list, and the presenter answers through updateMoreRail or lazyLoadingFailure, with
 * isLazyLoading blocking duplicate requests in between. The row selector's listeners record the
 * selected row and item, drive the channel video row manager, and ask ItemCaptionViewModel for
 * captions, whose observers redraw the selected row's info view. Card, see-all and button clicks
 * log selection data and then open a screen through EasyRouter or call back into the presenter.
 */
package com.obmemex.nowtv.home.rent;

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
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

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
import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.presenter.rowpresenter.listener.OnSeeAllClickListener;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.InstalledAppUtils;
import com.obmemex.librarywidget.utils.ListRowViewUtils;
import com.obmemex.librarywidget.utils.RowGenerator;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate;
import com.obmemex.librarywidget.utils.scrollerhandler.FadeRecyclerViewUtils;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;
import com.obmemex.nowtv.core.session.Session;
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

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Acts as the presenter's rent view and is passed to every CardPresenterSelector it builds, as
 * both the card click listener and the see-all click listener.
 */
@AndroidEntryPoint
public class RentFragment extends Hilt_RentFragment implements LandingContract.RentContract.IView, OnCardViewClickListener<BaseCardView>, OnSeeAllClickListener {
    /**
     * Set in onAttach, from the context or else from getActivity; both paths cast to RentActivity,
     * so the host must be a RentActivity or attaching throws ClassCastException.
     */
    private RentActivity mActivity;
    private static final String TAG = "RentFragment";
    /**
     * Set together with mSelectedMovieItem by the child-row selection listener, and only for rows
     * whose info view can be shown; both are cleared otherwise, so the caption and EPG callbacks
     * act only on a row that shows info.
     */
    private ListRowPresenter.ViewHolder mSelectedViewHolder;
    private MovieList.Item mSelectedMovieItem;
    @Inject
    LandingContract.RentContract.IPresenter mRentPresenter;
    @Inject
    ChannelVideoListRowManager mChVideoListRowMgr;
    @Inject
    DpCovertToPxUtils mDpUtils;
    @Inject
    ListRowPresenterSelector mListRowPrtSlt;
    /**
     * Holds the header of every rail from the first load, including rails not yet fetched, in
     * server order. RailUtil reads it to find the lazy-load position and the next data ids, and
     * updateMoreRail removes headers the server did not return and swaps in returned ones.
     */
    public LinkedList<DataIdHeaderItem> mFullHeaderItemList;
    private BaseCardView mCardView;
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Set in loadMoreRail just before the presenter request and cleared by updateMoreRail when
     * data arrives or by lazyLoadingFailure, so the repeated selection events near the list end
     * send only one request at a time.
     */
    private boolean isLazyLoading = false;
    private ItemCaptionViewModel mItemCaptionVm;
    /**
     * Stays -1 until the first key-driven focus change writes the grid's selected row into it for
     * logging.
     */
    private int mSelectedRailPosition = -1;
    /**
     * Read from the "screen_type" argument in onViewCreated; getCurrentScreenId maps it to the
     * screen id used in every log map.
     */
    private String mScreenType;
    /**
     * Last non-null item delivered by the child-row selection listener, whatever its rail; the
     * poster checks and getCurrentItem read it.
     */
    private MovieList.Item tempItem;
    /**
     * Rewritten on every key in dispatchKeyEvent, so it holds true only while the latest key was
     * DPAD left or right.
     */
    private boolean isCursorLeftOrRightMoved = false;
    /**
     * Built in onViewCreated, added to the view tree in onResume and removed in onPause, so it is
     * attached only while the fragment is resumed.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener;
    @Inject
    Session mSession;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PccwLogger.d(TAG, "--- onCreate ---");
        // Attaches the view to the presenter before any view exists, so presenter callbacks have a
        // target once onViewCreated starts the first request.
        mRentPresenter.attachView(getContext(), this);
        getLifecycle().addObserver(mRentPresenter.getLifecycleObserver());
        // Caption observers are bound to the fragment lifecycle, not the view lifecycle, so they
        // live from onCreate to onDestroy.
        initItemCaptionViewModel(new ViewModelProvider(this));
        mChVideoListRowMgr.setContainerActivity(getActivity());
        // The scroll delegate is set only when the host activity implements
        // ActivityScrollDelegate; other hosts get none.
        if (requireActivity() instanceof ActivityScrollDelegate) {
            setActivityScrollDelegate((ActivityScrollDelegate) requireActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the row presenter selector before the base class tears down the fragment.
        mListRowPrtSlt.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop releases the video row manager, so the container activity is set again each time
        // the fragment resumes.
        mChVideoListRowMgr.setContainerActivity(getActivity());
        // getView is non-null between onViewCreated and onDestroyView; adding here and removing in
        // onPause keeps the listener from being registered twice across pause and resume cycles.
        getView().getViewTreeObserver().addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
    }

    @Override
    public void onPause() {
        getView().getViewTreeObserver().removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the channel video row manager each time the fragment stops; onResume and
        // handleVideoChannelRailFocus set its container activity again.
        mChVideoListRowMgr.release();
    }

    /**
     * Wires two observers. The current-caption observer applies a caption only when its id equals
     * the selected item's id, so a caption that arrives after the focus has moved on is dropped;
     * the sync-result observer asks for the caption of the current selection once a sync has
     * finished.
     */
    private void initItemCaptionViewModel(ViewModelProvider vmProvider) {
        mItemCaptionVm = vmProvider.get(ItemCaptionViewModel.class);
        mItemCaptionVm.getCurrentCaption().observe(this, itemCaption -> {
            if (itemCaption == null) {
                return;
            }
            PccwLogger.d(TAG, "Update current selected movie item caption: " + "caption_id: " + itemCaption.getCaptionId());
            // Example: with item id "A" selected, a caption for "A" updates the row, while a late
            // caption for "B" is ignored because the ids differ.
            if (mSelectedViewHolder != null && mSelectedMovieItem != null && mSelectedMovieItem.getItemInfo() != null && itemCaption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId())) {
                String captionText = ItemCaptionUtils.INSTANCE.getCaptionText(requireContext(), itemCaption, mSelectedMovieItem.getSubscribed(), RailType.one_click_sports.equals(mSelectedMovieItem.getRailType()));
                PccwLogger.d(TAG, "Current item caption text: " + captionText);
                mSelectedMovieItem.getItemInfo().setCaption(captionText);
                // The handled flag is set only for non-empty text, so an empty caption leaves the
                // item eligible for another request from updateSelectedItemCaption.
                if (!TextUtils.isEmpty(captionText)) {
                    mSelectedMovieItem.getItemInfo().setHasCaptionHandled(true);
                }
                View view = mSelectedViewHolder.view;
                // Only BaseListRowView rows have an info view to redraw; other row views are left
                // as they are.
                if (view instanceof BaseListRowView) {
                    ((BaseListRowView) view).updateInfoView(mSelectedMovieItem);
                }
            }
        });
        mItemCaptionVm.getSyncResult().observe(this, isSynced -> {
            if (isSynced) {
                PccwLogger.d(TAG, "Item caption sync worker has been done.");
                updateSelectedItemCaption();
            }
        });
    }

    /**
     * Collects one caption request per item across all rails on a background task through
     * TaskRunner, then hands the list to the view model in the completion callback. Items without
     * info or without an id are skipped; for example rails of 3 and 2 items with one id missing
     * produce 4 requests.
     */
    private void syncItemCaptionData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> itemList) {
        TaskRunner.getInstance().executeAsync(() -> {
            List<GetU3ItemCaptionData> captionDataList = new ArrayList<>();
            if (itemList != null) {
                for (DataIdHeaderItem railItem : itemList.keySet()) {
                    ArrayList<MovieList.Item> controlData = itemList.get(railItem);
                    if (controlData != null) {
                        for (MovieList.Item item : controlData) {
                            MovieList.ItemInfo itemInfo = item.getItemInfo();
                            if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId())) {
                                GetU3ItemCaptionData captionData = new GetU3ItemCaptionData();
                                captionData.setItemId(itemInfo.getId());
                                captionData.setItemType(item.getType());
                                captionDataList.add(captionData);
                            }
                        }
                    }
                }
            }
            return captionDataList;
        }, new TaskRunner.Callback<List<GetU3ItemCaptionData>>() {
            @Override
            public void onComplete(List<GetU3ItemCaptionData> u3ItemCaptionDataList) {
                // An empty list sends no sync, so the sync-result observer is not triggered from
                // this call.
                if (!u3ItemCaptionDataList.isEmpty()) {
                    PccwLogger.d(TAG, "BEGIN sync remote item caption data...");
                    Log.d(TAG, "caption-sync onComplete");
                    mItemCaptionVm.syncRemoteDataWithExecutor(u3ItemCaptionDataList, TAG);
                }
            }

            @Override
            public void onError(Exception e) {
                // A failure while building the list is only logged; no sync is started.
                PccwLogger.e(TAG, e.getMessage(), e);
            }
        });
    }

    /**
     * Asks the view model for the selected item's caption only when the item has a non-empty id, a
     * type, and no caption handled yet. The answer comes back through the current-caption observer
     * set up in initItemCaptionViewModel.
     */
    private void updateSelectedItemCaption() {
        if (mSelectedViewHolder != null && mSelectedMovieItem != null) {
            PccwLogger.d(TAG, "There are selected view holder and item.");
            MovieList.ItemInfo itemInfo = mSelectedMovieItem.getItemInfo();
            if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId()) && !itemInfo.isHasCaptionHandled() && mSelectedMovieItem.getType() != null) {
                PccwLogger.d(TAG, "Fetch item caption of id: " + itemInfo.getId());
                mItemCaptionVm.updateCaption(itemInfo.getId(), mSelectedMovieItem.getType());
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The given context is used when it is the RentActivity; otherwise the fragment's activity
        // is cast instead.
        if (context instanceof RentActivity) {
            mActivity = (RentActivity) context;
        } else {
            mActivity = (RentActivity) getActivity();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The menu is shown and the load flag cleared here; updateLandingData sets the flag again
        // 500 ms after the first rails are added.
        super.onViewCreated(view, savedInstanceState);
        ((RentActivity)requireActivity()).showMenu(true);
        ((RentActivity)requireActivity()).setloadDone(false);
        // getArguments must be non-null here; a missing "screen_type" leaves mScreenType null,
        // which getCurrentScreenId maps to its default id.
        mScreenType = getArguments().getString("screen_type");
        PccwLogger.d(TAG, "--- onViewCreated ---");
        // 27 pixels between rails, and WINDOW_ALIGN_BOTH_EDGE with a 49 percent offset keeps the
        // selected rail just above the middle except where that would scroll past the first or
        // last rail.
        getVerticalGridView().setVerticalSpacing(27);
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        getVerticalGridView().setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
        getVerticalGridView().setWindowAlignmentOffsetPercent(49f);
        // shadeHandler is inherited; it applies a fade to the grid using the portrait height and
        // is fed by the scroll listener below.
        this.shadeHandler = FadeRecyclerViewUtils.getInstance(getVerticalGridView());
        this.shadeHandler.setFadeEffect(this.shadeHandler.getPortraitHeight());
        // Runs on every rail selection. It first lets setupBackToTopRow add the end rows once
        // nothing is left to load, then triggers lazy loading on the last rail. Example: with 6
        // rows, selecting position 5 gives 6 - 5 = 1, so loading starts if a lazy position exists
        // and no request is pending; position 4 gives 2 and does nothing.
        getVerticalGridView().addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                int startLazyLoadPosition = RailUtil.findLazyLoadPosition(mFullHeaderItemList);
                PccwLogger.d(TAG, "startLazyLoading : " + startLazyLoadPosition + "---AdapterCount : " + parent.getAdapter().getItemCount() + "---position : " + position);
                setupBackToTopRow(startLazyLoadPosition);
                boolean isLazyLoadOffset = parent.getAdapter().getItemCount() - position <= 1;
                PccwLogger.ii(TAG, "isLazyLoadOffset + isVideoHomeRial + position : " + isLazyLoadOffset + "-" + position);
                if (!isLazyLoading && -1 != startLazyLoadPosition && isLazyLoadOffset) {
                    PccwLogger.ii(TAG, "Start load more rail...");
                    loadMoreRail();
                }
            }
        });

        getVerticalGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RentFragment.this.shadeHandler.setScrollStateChanged(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RentFragment.this.shadeHandler.onScrolled(0, newState, RentFragment.this.getSelectedPosition());
                }
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RentFragment.this.shadeHandler.onScrolled(dy, recyclerView.getScrollState(), RentFragment.this.getSelectedPosition());
            }
        });

        // The adapter is built and held before the request so updateLandingData can install it and
        // add rows.
        mRowsAdapter = getRowsAdapter();

        // The presenter returns the rent rails through updateLandingData.
        mRentPresenter.getRentList();
        if (getActivity() instanceof RentActivity) {
            ((RentActivity) getActivity()).initFgScrollListener(this);
        }
        // Logs a page view and a selection on focus changes, but only while the RentActivity
        // reports a key event, so focus changes with no recorded key are not logged. The selection
        // map is a copy of the page-view map without "ref".
        mOnGlobalFocusChangeListener = createGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                try{
                    FragmentActivity activity = getActivity();
                    RentActivity rentActivity = null;
                    if (activity instanceof RentActivity) {
                        rentActivity = (RentActivity) activity;
                    }
                    if(rentActivity!=null&&rentActivity.getKeyEvent()!=null){
                        mSelectedRailPosition = getSelectedPosition();
                        HashMap<String, String> map=new HashMap<>();
                        map.put("scr",getCurrentScreenId());
                        map.put("rcu",RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(
                                rentActivity.getKeyEvent().getKeyCode()));
                        map.put("ref",getCurrentScreenId());
                        map.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, mSelectedRailPosition));
                        map.put("railPosition",String.valueOf(mSelectedRailPosition));
                        HashMap<String, String> selectionMap = new HashMap<>(map);
                        selectionMap.remove("ref");

                        DataLogging.INSTANCE.logPageView(map);
                        DataLogging.INSTANCE.logSelection(selectionMap);
                    }

                }catch(Exception logException){
                    PccwLogger.e(TAG, logException.getMessage(),logException);
                }
            }
        });
    }

/**
 * Adds listeners to the same grid; they run alongside the lazy-load and fade listeners added in
 * onViewCreated, not in their place.
 */
public void setVerticalGridViewSelectedListener(OnChildViewHolderSelectedListener cardVvSelectedListener,RecyclerView.OnScrollListener cardVwScrolllistener){
    getVerticalGridView().addOnChildViewHolderSelectedListener(cardVvSelectedListener);
    getVerticalGridView().addOnScrollListener(cardVwScrolllistener);
}
    /**
     * Asks RailUtil for the data ids of rails still to load; when none are left nothing is
     * requested and isLazyLoading keeps its value.
     */
    private void loadMoreRail() {
        List<String> dataIdList = RailUtil.findMoreRailDataId(mFullHeaderItemList);
        if (!dataIdList.isEmpty()) {
            PccwLogger.d(TAG, "loadMoreRail : " + Arrays.toString(dataIdList.toArray()));
            isLazyLoading = true;
            // RailUtil.isHasContinueWatchRow returns a row index, and any non-negative index is
            // passed as the back-to-top flag for the request.
            boolean isBackToTopRailAdded = RailUtil.isHasContinueWatchRow(mRowsAdapter) >= 0;
            mRentPresenter.getHomeMenuRail(dataIdList, isBackToTopRailAdded);
        }
    }

    /**
     * Installs the rows adapter and fills it from the first response. A 170 dp placeholder rail
     * always comes first, so content starts at row 1; only headers with id 0 get a rail now, while
     * every header is kept in mFullHeaderItemList for lazy loading. A null map leaves the adapter
     * empty and the activity's load flag unset.
     */
    @Override
    public void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> listItemLinkedHashMap) {
        setAdapter(mRowsAdapter);
        if (listItemLinkedHashMap != null) {
            mFullHeaderItemList = new LinkedList<>(listItemLinkedHashMap.keySet());
            mRowsAdapter.add(RowGenerator.generateEmptyPlaceholderRail(mDpUtils.convertDpToPixel(170)));
            for (DataIdHeaderItem railItem : listItemLinkedHashMap.keySet()) {

                // Headers with any other id are only recorded and are fetched later through
                // loadMoreRail.
                if (railItem.getId() == 0) {
                    ArrayList<MovieList.Item> controlData = listItemLinkedHashMap.get(railItem);
                    CardPresenterSelector ePresenterSelector = new CardPresenterSelector(getContext(), this, this);
                    ePresenterSelector.setCurrentScreenId(getCurrentScreenId());
                    LoopArrayObjectAdapter loopArrayObjectAdapter = new LoopArrayObjectAdapter(ePresenterSelector);
                    // A header whose item list is null gets no rail, though it stays in
                    // mFullHeaderItemList.
                    if (controlData != null) {
                        loopArrayObjectAdapter.addAll(0, controlData);
                        mRowsAdapter.add(new ListRow(railItem, loopArrayObjectAdapter));
                    }
                }
            }

            // Caption sync is started only after the rows have been added.
            syncItemCaptionData(listItemLinkedHashMap);
            // The load-done flag is set 500 ms later on the UI thread, not at once.
            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.setloadDone(true);
                }
            }, 500);
        }
    }

    /**
     * Appends the rails of one lazy-load response. Headers listed as not returned are first
     * dropped from mFullHeaderItemList so RailUtil stops offering them. A null map ends nothing:
     * loadMoreRail is called again at once, while isLazyLoading is still true from the previous
     * request.
     */
    @Override
    public void updateMoreRail(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> listItemLinkedHashMap, List<DataIdHeaderItem> notReturnDataIdList, boolean isHasContinueWatchRow) {
        if (!CollectionsUtils.isEmptyList(notReturnDataIdList)) {
            mFullHeaderItemList.removeAll(notReturnDataIdList);
            PccwLogger.d(TAG, "loadMoreRail remove not record dataId: " + Arrays.toString(notReturnDataIdList.toArray()));
        }
        if (listItemLinkedHashMap != null) {

            // Each returned rail is appended at the end of the adapter, in the response order.
            for (DataIdHeaderItem railItem : listItemLinkedHashMap.keySet()) {
                ArrayList<MovieList.Item> controlData = listItemLinkedHashMap.get(railItem);
                CardPresenterSelector ePresenterSelector = new CardPresenterSelector(getContext(), this, this);
                LoopArrayObjectAdapter loopArrayObjectAdapter = new LoopArrayObjectAdapter(ePresenterSelector);
                if (controlData != null) {
                    loopArrayObjectAdapter.addAll(0, controlData);
                    mRowsAdapter.add(new ListRow(railItem, loopArrayObjectAdapter));
                }
                // Replaces the equal header in mFullHeaderItemList with the returned header
                // object, at the same position.
                if (mFullHeaderItemList != null && mFullHeaderItemList.size() > 0) {
                    mFullHeaderItemList.set(mFullHeaderItemList.indexOf(railItem), railItem);
                }
            }
            // When the response reports a continue-watch row, the back-to-top check runs with the
            // updated lazy position.
            if (isHasContinueWatchRow) {
                setupBackToTopRow(RailUtil.findLazyLoadPosition(mFullHeaderItemList));
            }

            mRowsAdapter.notifyArrayItemRangeChanged(mRowsAdapter.size(), listItemLinkedHashMap.size());
            // Clearing the flag lets the next selection on the last rail start another load.
            isLazyLoading = false;
        } else {
            loadMoreRail();
        }

    }

    @Override
    protected void fragmentLoadMoreRail() {
        super.fragmentLoadMoreRail();
        loadMoreRail();
    }

    @Override
    public void lazyLoadingFailure() {
        isLazyLoading = false;
    }

    @Override
    public void fetchEpgDetail(MovieList.Item movieItem) {
        // The presenter looks up the current EPG program and answers through
        // updateCurrentEPGProgram.
        mRentPresenter.getCurrentEPGProgram(movieItem);
    }

    /**
     * Configures the shared row presenter selector with its child-selection, row-selection, row
     * attach/detach and row-button listeners, then returns an ArrayObjectAdapter that presents
     * every rail through it.
     */
    private ArrayObjectAdapter getRowsAdapter() {
        mListRowPrtSlt.setContext(getContext());
        mListRowPrtSlt.setOnChildRowItemSelectedListener((vh, item) -> {
            if (item != null) {
                // Channel and video channel rails focus their inner grid and push the item into
                // the inherited epgProgramFetchSubject stream.
                if (RailType.video_channel.equals(item.getRailType()) || RailType.channel.equals(item.getRailType())) {
                    vh.getGridView().setFocusable(true);
                    epgProgramFetchSubject.onNext(item);
                }
                // A video channel item with an EPG channel is passed to the row manager and starts
                // the activity's EPG auto-update task; every other rail stops that task.
                if (RailType.video_channel.equals(item.getRailType())) {
                    if (mActivity != null && !TextUtils.isEmpty(item.getEpgChannel())) {
                        mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) vh.view, item.getEpgChannel());
                    }
                    Optional.ofNullable(mActivity).ifPresent(activity -> activity.startVideoHomeRailAutoUpdateEpgProgramTask());
                } else {
                    if (vh != null) {
                        // Rows not presented by VideoChannelListRowPresenter tell the manager
                        // another type was selected; a null view holder does the same.
                        if (!(vh.getListRowPresenter() instanceof VideoChannelListRowPresenter)) {
                            mChVideoListRowMgr.onOtherTypeItemSelected();
                        } else if (RailType.seeall_round.equals(item.getRailType()) && !isCursorLeftOrRightMoved) {
                            ViewUtils.runOnUiThreadDelayed(() -> {
                                mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) vh.view, mChVideoListRowMgr.getLastChannelId());
                            }, 350);
                        }
                    } else {
                        mChVideoListRowMgr.onOtherTypeItemSelected();
                    }
                    Optional.ofNullable(mActivity).ifPresent(activity -> activity.stopVideoHomeRailAutoUpdateEpgProgramTask());
                }
                tempItem = item;
                Log.d(TAG, "getRailType=" + item.getRailType());
                Log.d(TAG, "item=" + item);
                setPosterBackground();
                // Only rows that can show an info view keep the holder and item; the caption
                // request then runs for the new selection.
                if (CardViewUtils.canShowInfoView(item) && CardViewUtils.isNormalOrVideoChannelListRowView(vh)) {
                    mSelectedViewHolder = vh;
                    mSelectedMovieItem = item;
                    updateSelectedItemCaption();
                } else {
                    mSelectedViewHolder = null;
                    mSelectedMovieItem = null;
                }
            }
        });
        // Calls onVideoRailLoseFocus only when the reported rail type is video_channel and the
        // activity is known.
        mListRowPrtSlt.setOnRowSelectionListener(railType -> {
            Log.i("video-home", "--- setOnRowSelectionListener --- railType: " + railType);
            if (mActivity != null && RailType.video_channel.equals(railType)) {
                onVideoRailLoseFocus();
            }
        });
        // Keeps the manager's set of video channel rows in step with which rows are attached to
        // the grid.
        mListRowPrtSlt.setOnListRowStatusChangedListener(new OnListRowStatusChangedListener() {
            @Override
            public void onListRowAttached( View view) {
                if (view instanceof VideoChannelListRowView) {
                    VideoChannelListRowView videoChRowView = (VideoChannelListRowView) view;
                    mChVideoListRowMgr.registerListRow(videoChRowView);
                }
            }

            @Override
            public void onListRowDetached( View view) {
                if (view instanceof VideoChannelListRowView) {
                    VideoChannelListRowView videoChRowView = (VideoChannelListRowView) view;
                    mChVideoListRowMgr.unregisterListRow(videoChRowView);
                }
            }
        });
        // Routes a row button click by button type to the QR code, app or URL handler, each with
        // the selection log map; other button types do nothing.
        mListRowPrtSlt.setOnRowViewClickListener(item -> {
            HashMap<String, String> pixelParams = constructPixelLogParams(item);
            switch (item.getButtonType()) {
                case "qrcode":
                    ThematicRailClickUtils.onQrCodeButtonClick(mActivity.getContentGroup(), getChildFragmentManager(), mEnvironment.isTVUser(), item, pixelParams);
                    break;
                case "app":
                    ThematicRailClickUtils.onAppButtonClick(mActivity.getContentGroup(), getChildFragmentManager(), item, pixelParams);
                    break;
                case "url":
                    ThematicRailClickUtils.onUrlButtonClick(getContext(), item, pixelParams, getCurrentScreenId());
                    break;
            }
        });
        return new ArrayObjectAdapter(mListRowPrtSlt);
    }

    /**
     * Registers every visible video channel row with the manager, then, if a video rail has focus,
     * picks the channel to select. Example: a seeall_round item with last channel "X" selects "X";
     * otherwise the item's EPG channel is used, or "" when neither is set. Without a selected
     * video row it falls back to the grid's selected row view.
     */
    public void handleVideoChannelRailFocus() {
        mChVideoListRowMgr.registerListRow(RailUtil.findAllVisibleVideoHomeListRowView(getVerticalGridView()));
        final boolean isVideoRailFocused = isVideoHomeRail();
        final String lastChannelId = mChVideoListRowMgr.getLastChannelId();
        Log.i(TAG, "--- handleVideoChannelRailFocus --- isVideoRailFocused: " + isVideoRailFocused + ", lastChannelId: " + lastChannelId);
        if (isVideoRailFocused) {
            mChVideoListRowMgr.setContainerActivity(getActivity());
            if (mSelectedViewHolder != null) {
                if (mSelectedViewHolder.view instanceof VideoChannelListRowView) {
                    VideoChannelListRowView videoChRowView = (VideoChannelListRowView) mSelectedViewHolder.view;
                    String foundChId = "";
                    if (mSelectedMovieItem != null) {
                        if (RailType.seeall_round.equals(mSelectedMovieItem.getRailType()) && !TextUtils.isEmpty(lastChannelId)) {
                            foundChId = lastChannelId;
                        } else if (!TextUtils.isEmpty(mSelectedMovieItem.getEpgChannel())) {
                            foundChId = mSelectedMovieItem.getEpgChannel();
                        }
                    }
                    mChVideoListRowMgr.onChannelItemSelected(videoChRowView, foundChId);
                } else {
                    handlePwOnSelectedListRowItemView(lastChannelId);
                }
            } else {
                handlePwOnSelectedListRowItemView(lastChannelId);
            }
        }
    }

    /**
     * Acts only when the grid's selected row view is a VideoChannelListRowView; a null or empty id
     * is passed to the manager as "".
     */
    private void handlePwOnSelectedListRowItemView(final String channelId) {
        Log.i(TAG, "--- handlePwOnSelectedListRowItemView --- channelId: " + channelId);
        View selectedListRowItemView = getSelectedListRowItemView();
        if (selectedListRowItemView instanceof VideoChannelListRowView) {
            VideoChannelListRowView videoChRowView = (VideoChannelListRowView) selectedListRowItemView;
            mChVideoListRowMgr.onChannelItemSelected(videoChRowView, TextUtils.isEmpty(channelId) ? "" : channelId);
        }
    }

    /**
     * Reads the item under focus straight from the views: the row view holder at the grid's
     * selected position, then the inner grid's selected index in that ListRow's adapter. Returns
     * null when the row is not a list row or the entry is not a MovieList.Item.
     */
    private MovieList.Item findSelectedMovieItem() {
        Log.i(TAG, "--- foundSelectedMovieItem ---");
        RowPresenter.ViewHolder rvVh = getRowViewHolder(getSelectedPosition());
        if (rvVh instanceof ListRowPresenter.ViewHolder) {
            Row row = rvVh.getRow();
            if (row instanceof ListRow) {
                ListRowPresenter.ViewHolder lrpVh = (ListRowPresenter.ViewHolder) rvVh;
                HorizontalGridView gv = lrpVh.getGridView();
                ListRow lr = (ListRow) row;
                ObjectAdapter adapter = lr.getAdapter();
                Object adObj = adapter.get(gv.getSelectedPosition());
                if (adObj instanceof MovieList.Item) {
                    return (MovieList.Item) adObj;
                }
            }
        }
        return null;
    }

    public void setPosterBackground() {
        if (tempItem != null && WidgetUtils.isRail2Offset70(tempItem.getRailType())) {
            PccwLogger.d("setPosterBackground ---");
        }

    }

    private void showBackgroundView(boolean showView, String imageUrl) {
        if (requireActivity() instanceof RentActivity) {
            ((RentActivity) requireActivity()).showBackgroundPoster(showView, imageUrl);
        }
    }

    /**
     * Returns false before any item has been selected; otherwise it reflects the rail type of the
     * last selected item.
     */
    public boolean isCurrentPosterRail() {
        if (tempItem == null)
            return false;
        return WidgetUtils.isRail2Offset70(tempItem.getRailType());
    }

    /**
     * Empty until the child-row selection listener has seen an item.
     */
    public Optional<MovieList.Item> getCurrentItem() {
        return Optional.ofNullable(tempItem);
    }

    /**
     * Removes the card with the given pack code from each pack subscription rail, detected by the
     * rail's first item. The first match per rail is removed; an emptied rail is dropped and i
     * steps back so the next rail, now at the same index, is not skipped. Example: rail 3 with A
     * and B, removing A leaves B and rail 3 is redrawn.
     */
    public void updatePackSubscriptionRail(final String packCode) {
        try {
            for (int i = 0; i < mRowsAdapter.size(); i++) {
                ListRow row = (ListRow) mRowsAdapter.get(i);
                if (row.getAdapter().size() > 0) {
                    MovieList.Item item = (MovieList.Item) row.getAdapter().get(0);
                    if (RailType.pack_subscription.equals(item.getRailType())) {
                        LoopArrayObjectAdapter loopArrayObjectAdapter = (LoopArrayObjectAdapter) row.getAdapter();
                        for (int j = 0; j < loopArrayObjectAdapter.getItems().size(); j++) {
                            // This local shadows the tempItem field, which stays unchanged.
                            MovieList.Item tempItem = (MovieList.Item) loopArrayObjectAdapter.get(j);
                            if (tempItem.getPackCode().equals(packCode)) {
                                loopArrayObjectAdapter.remove(tempItem);
                                if (loopArrayObjectAdapter.getItems().size() == 0) {
                                    mRowsAdapter.remove(row);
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
     * Valid only after a card click has stored mCardView; it focuses that last clicked card.
     */
    public void requestFocus() {
        mCardView.requestFocus();
    }

    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView cardView) {
        mCardView = cardView;
        HashMap<String, String> logParams = null;
        try {
            HashMap<String, String> pixelLogParams = constructPixelLogParams(item);
            logParams = new HashMap<>(pixelLogParams);
            logParams.put("ref", getCurrentScreenId());
            if ((RailType.thematic_up8.equals(item.getRailType()) || RailType.thematic_up5.equals(item.getRailType()))) {
                if (StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                    pixelLogParams.put("itemSource", item.getAutoGenType());
                }
            }
            DataLogging.INSTANCE.logSelection(pixelLogParams);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
        // This branch returns after the launch, so the item skips the back_to_top check and the
        // rootType switch below.
        if (RailType.banner_launch.equals(item.getRailType())) {
            // Clears the current unlocked channel, then launches an installed app through
            // InstalledAppUtils with a fixed package name and two fixed arguments.
            SettingUtils.getInstance().setCurrUnlockedChannel("");
            InstalledAppUtils.launchNetflix(getContext(), "com.netflix.ninja", "", "d1d35347");
            return;
        }
        // Back-to-top shows the menu, scrolls to the first rail and moves focus to the activity's
        // selected tab.
        if (RailType.back_to_top.equals(item.getRailType())) {
            ((RentActivity)requireActivity()).showMenu(true);
            ((RentActivity) getActivity()).setFocusTrue();
            scroll2HeroBannerRail();
            FragmentActivity activity = getActivity();
            if (activity instanceof RentActivity) {
                ((RentActivity) activity).getSelectedTabView().requestFocus();
            }
        } else {
            switch (item.getRootType()) {
                case "inline_banner_u3":
                case "tile1":
                case "tile3":
                case "tile4":
                case "inline_banner_atv":
                case "inline_banner_npx":
                case "hero_banner_u3":
                case "hero_banner_atv":
                case "hero_banner_npx":
                case "ad_hoc_banner_atv":
                case "ad_hoc_banner_u3":
                    RailUtil.handleHeroBannerClickEvent(getContext(), item, logParams, "/module_landing/Rent");
                    return;
                case "channel_normal":
                case "channel":
                case "sport_live":
                    landingChannelSwitch(item, logParams);
                    return;
                case "catalog":
                case "character":
                    // The kids flag comes from the global MUP type and adds the root type and
                    // subscription to the list intent.
                    gotoVodListView("KID".equals(CommonConstant.getMupType()), item, logParams);
                    return;
                case "portrait":
                    if (RailType.thematic_up8.equals(item.getRailType())) {
                        if (StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                            mActivity.showDisneyProgramDetailFragment(item);
                            return;
                        }
                    }
                case "landscape":
                    if (RailType.thematic_up5.equals(item.getRailType())) {
                        if (StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isOneClick(item.getAutoGenType())) {
                            String productId = item.getVodProductId();
                            // An item without a VOD product id does nothing; with one, the
                            // presenter answers through onVodDetailObtained.
                            if (TextUtils.isEmpty(productId))
                                return;
                            mRentPresenter.getVodDetail(productId, item);
                            return;
                        }
                    }
                    break;
                case "one_click_sports":
                    String productId = item.getVodProductId();
                    // An empty product id ends the click with no navigation.
                    if (TextUtils.isEmpty(productId))
                        return;
                    mRentPresenter.getVodDetail(productId, item);
                    return;
                case "sport_comingup":
                    if (requireActivity() instanceof RentActivity) {
                        ((RentActivity) requireActivity()).showEpgLinearProgram(item);
                    }
                    return;
                case "packSubscription":
                    final String packCode = item.getPackCode();
                    final String packName = item.getName();
                    // Opens the pack page with request code 10004, so the result returns to the
                    // activity.
                    Postcard packPageAppPostcard = EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp");
                    packPageAppPostcard.withString("pack_enter_type", "pack_enter_from_subscription_rail")
                            .withString("pack_code_key", packCode)
                            .withString("pack_channel_name_key", packName);
                    if (logParams != null)
                        packPageAppPostcard.withSerializable("log_events", logParams);
                    packPageAppPostcard.navigation(getActivity(), 10004);
                    return;
                default:
                    break;
            }
            // Any other item opens the program detail page.
            Postcard itemDetailPostcard = EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail");
            itemDetailPostcard.withParcelable("program_detail_item_key", item);
            if (logParams!=null) {
                itemDetailPostcard.withSerializable("log_events", logParams);
            }
            itemDetailPostcard.navigation();
        }
    }

    @Override
    public void showSoccerScheduleList( List<SoccerScheduleListResponse.ScheduleDetail> data) {

    }

    @Override
    public void showSoccerScheduleDetail( ArrayList<SoccerScheduleDetailList> data) {

    }

    @Override
    public void playVODPlayer(String playId, GetVodURlResponse.ResultDTO urlList, String playType) {

    }

    @Override
    public void showToastMessage(String errorMessage) {
        // Shows the presenter's message as a long toast.
        ToastUtils.showToast(getContext(), errorMessage, Toast.LENGTH_LONG);
    }

    @Override
    public void showChannelNotPlayableDialog() {
        // The dialog is shown by the RentActivity with false as its argument.
        mActivity.showChannelNotPlayableDialog(false);
    }

    @Override
    public void showDeviceControlDialog() {
        mActivity.showDeviceControlDialog();
    }

    /**
     * Redraws the selected row's info view from mSelectedMovieItem; nothing happens when no row is
     * selected.
     */
    @Override
    public void updateCurrentEPGProgram(MovieList.Item movieItem) {
        if (mSelectedViewHolder != null) {
            PccwLogger.d(TAG, "There are selected view holder and item.");
            View view = mSelectedViewHolder.view;
            if (view instanceof BaseListRowView) {
                ((BaseListRowView) view).updateInfoView(mSelectedMovieItem);
            }
        }
    }

    /**
     * A null item is ignored. "Sport-Schedule" only shows the menu, and only with a RentActivity
     * host; "MyChannels" opens that tab; any other destination, including "Sport-Schedule" under
     * another host, opens the VOD category for the item's node.
     */
    @Override
    public void onSeeAllClick(MovieList.Item item) {
        if (item == null) {
            return;
        }
        PccwLogger.ii(TAG, "onSeeAllClick SeeAllDestination == " + item.getSeeAllDestination());
        if ("Sport-Schedule".equals(item.getSeeAllDestination()) && (requireActivity() instanceof RentActivity)) {
            ((RentActivity)requireActivity()).showMenu(true);
        } else if ("MyChannels".equals(item.getSeeAllDestination())) {
            RouterActivityPath.MyNowApp.goToMyNowTag(getActivity(), item.getSeeAllDestination());
        } else {
            HashMap<String, String> map=new HashMap<>();
            map.put("scr",getCurrentScreenId());
            map.put("rcu", "KEY_SELECT");
            // Start the relevant VOD list.
            EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                    .withString("intent_node_id", item.getNodeId())
                    .withString("intent_default_tab_name", item.getDisPlayTitleName())
                    .withString("intent_is_adult", item.getIsAdultMovie())
                    .withSerializable("log_events", map)
                    .navigation();
        }
    }

    /**
     * For one-click play types the name is split on "-": "Final-Replay-HD" becomes title "Final"
     * and small title "Replay HD". A name without "-" stays whole with an empty small title.
     */
    @Override
    public void playVODPlayer(String playId, GetVodURlResponse.ResultDTO urlList, String playType, MovieList.Item item, String pin) {
        String title = item.getName();
        String smallTitle = "";
        if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType())) {
            String[] tempArray = title.split("-");
            if (tempArray.length > 1) {
                title = tempArray[0];
                smallTitle = Arrays.stream(tempArray)
                        .skip(1)
                        .collect(Collectors.joining(" "));
            }
        }
        String description = "";
        // A missing item info or description gives an empty description.
        if (item.getItemInfo() != null && item.getItemInfo().getDescription() != null) {
            description = item.getItemInfo().getDescription();
        }
        AminoPlayerDetail detail = new AminoPlayerDetail("" + playId, playId, false, item.getLibraryLogo(), title, smallTitle, description, false, null);
        detail.setUrlList(urlList);
        detail.setType(playType);
        detail.setPin(pin);
        detail.setLibId(item.getLibraryID());
        // One-click items with a series id are marked as one-click rail VOD and their type is
        // forced to "series", replacing playType.
        if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType()) && !TextUtils.isEmpty(item.getSeriesId())) {
            detail.setOneClickRailVod(true);
            detail.setOneClickRailSeriesId(item.getSeriesId());
            detail.setType("series");
            PccwLogger.d(TAG, "PLAY RAIL TYPE: " + item.getRootType());
        }
        if ("series".equals(item.getType())) {
            detail.setSeriesTitle(item.getName());
        }
        HashMap<String, String> map=new HashMap<>();
        // The player gets a fixed "ref" of "Home_0" and opens with request code 10005 on the
        // RentActivity.
        map.put("ref","Home_0");
        map.put("rcu", "KEY_SELECT");
        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer")
                .withParcelable("video_data", detail)
                .withSerializable("log_events",map)
                .navigation(mActivity, 10005);
    }

    @Override
    public void showSubscriptionDialog(MovieList.Item item) {
        // Delegates to the inherited subscription check for the item.
        checkSubscriptionShow(item);
    }

    /**
     * Hands the lock check to RailUtil with three callbacks: the first receives a string and
     * requests the VOD URL with it, the other two show and hide the activity's parental lock
     * overlay. Each returns null because the callbacks are value-returning function types.
     */
    @Override
    public void onVodDetailObtained( String productId, String pin, String authHeaderVal, MovieList.Item item) {
        RailUtil.oneClickSportsPlayLockCheck(getActivity(),
                mSession.getForgotPasswordUrl(), authHeaderVal,
                s -> {
                    mRentPresenter.getVodUrl(productId, item.getLibraryID(), item.getType(), item, s);
                    return null;
                },
                () -> {
                    mActivity.setParentalLockOverlayVisibility(View.VISIBLE);
                    return null;
                },
                () -> {
                    mActivity.setParentalLockOverlayVisibility(View.GONE);
                    return null;
                });
    }

    /**
     * A null item opens nothing. Node id is always sent; root type and subscription are added only
     * in kids mode.
     */
    private void gotoVodListView( boolean isKid,  MovieList.Item item,  HashMap<String, String> logMap) {
        if (item != null) {
            HashMap<String, String> intentParams = new HashMap<>();
            intentParams.put("intent_node_id", item.getNodeId());
            if (isKid) {
                intentParams.put("intent_home_type", item.getRootType());
                intentParams.put("intent_is_subscribed", item.getSubscribed());
            }
            RouterActivityPath.OnDemand.gotoVodListView(
                    intentParams, Pair.create("log_events", logMap));
        }
    }

    /**
     * Landing change channel
     */
    private void landingChannelSwitch(MovieList.Item resultDto,  HashMap<String, String> logParams) {
        // The EPG channel is first normalised by StringUtils.fullOfChannelId; an empty result
        // opens no live player.
        String channelId = StringUtils.fullOfChannelId(resultDto.getEpgChannel());
        if (!TextUtils.isEmpty(channelId)) {
            Postcard liveChannelPostcard = EasyRouter.getsInstance().build("/module_video_player/LivePlayer");
            liveChannelPostcard.withString("key_channel_id", channelId);
            if (logParams!=null) {
                liveChannelPostcard.withSerializable("log_events", logParams);
            }
            liveChannelPostcard.navigation();
        }
    }

    public void scroll2HeroBannerRail() {
        // The inherited alignment offset is revised before jumping to row 0, the top placeholder
        // rail.
        reviseVerticalAlignmentOffsetPercent();
        getVerticalGridView().scrollToPosition(0);
    }

    /**
     * Moves selection back to row 1, the first rail after the placeholder, when it is further
     * down; rows 0 and 1 keep their selection. Example: selected 5 becomes 1. Only hosts
     * implementing ActivityScrollDelegate are affected.
     */
    public void closePosterRailAndScrollToTop() {
        if (requireActivity() instanceof ActivityScrollDelegate) {
            if (getVerticalGridView().getSelectedPosition() > 1) {
                getVerticalGridView().setSelectedPosition(1);
            }
            ((ActivityScrollDelegate) requireActivity()).setPosterVisible(false, false);
        }
    }

    /**
     * Any other screen type, null included, maps to "SportsFeatured".
     */
    private String getCurrentScreenId() {
        if ("worldCup".equals(mScreenType)) {
            return "soccer_world_cup";
        } else if ("worldCup4K".equals(mScreenType)) {
            return "soccer_world_cup_4k";
        }
        return "SportsFeatured";
    }

    /**
     * Decides menu visibility before moving down: it hides once the target row is beyond 1.
     * Example: at 0 the target is 1, so the menu shows; at 1 the target is 2, so it hides. When
     * the grid lacks focus the menu always shows.
     */
    @Override
    public boolean beforeDpadDownNextRail() {

        if(requireActivity() instanceof RentActivity){
            RentActivity rentActivity= (RentActivity) requireActivity();
            if(getVerticalGridView().hasFocus()){
                if(getSelectedPosition() + 1 > 1){
                    rentActivity.showMenu(false);
                }
                else{
                    rentActivity.showMenu(true);
                }
            }
            else {
                rentActivity.showMenu(true);
            }
        }
        return super.beforeDpadDownNextRail();
    }

    /**
     * Mirrors the down case using the row above: from 3 the target 2 hides the menu, from 2 the
     * target 1 shows it.
     */
    @Override
    public boolean beforeDpadUpNextRail() {
        if(requireActivity() instanceof RentActivity){
            RentActivity rentActivity= (RentActivity) requireActivity();
            if(getVerticalGridView().hasFocus()){
                if(getSelectedPosition() - 1 > 1){
                    rentActivity.showMenu(false);
                }
                else{
                    rentActivity.showMenu(true);
                }
            }
            else {
                rentActivity.showMenu(true);
            }
        }
        return super.beforeDpadUpNextRail();
    }

    /**
     * Left and right set the cursor flag and forward the key action to the manager; up and down
     * clear the flag and forward the action as well; all other keys only clear the flag. The event
     * then goes on to the base class.
     */
    @Override
    public boolean dispatchKeyEvent( KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final int keyAction = event.getAction();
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
     * RailUtil decides when to add the end rows, told whether any rail is still left to load; the
     * callback appends a back-to-top rail followed by a 400 dp placeholder at the end.
     */
    private void setupBackToTopRow(int startLazyLoadPosition) {
        RailUtil.shouldAddBackToTopRow(getVerticalGridView(), mRowsAdapter, -1 == startLazyLoadPosition, () -> {
            mRowsAdapter.add(mRowsAdapter.size(), RowGenerator.generateBack2TopRail(this));
            mRowsAdapter.add(mRowsAdapter.size(), RowGenerator.generateEmptyPlaceholderRail(mDpUtils.convertDpToPixel(400)));
            return null;
        });
    }

    /**
     * Builds the shared selection log map from the grid's selected rail and the item's fake
     * position. Example: rail 3, position 2 gives label "poster_3_2". Missing node id, banner
     * label or type are sent as empty strings.
     */
    private HashMap<String,String> constructPixelLogParams(MovieList.Item item) {
        int railPosition = getVerticalGridView().getSelectedPosition();
        int productPosition = item.getFakePosition();
        String poster = "poster_" + railPosition + "_" + productPosition;

        String infoPid = TextUtils.isEmpty(item.getNodeId()) ? "" : item.getNodeId();
        String bannerLabel = TextUtils.isEmpty(item.getBannerLabel()) ? "" : item.getBannerLabel();
        String itemType = TextUtils.isEmpty(item.getType()) ? "" : item.getType();

        HashMap<String, String> map = new HashMap<>();
        map.put("scr",getCurrentScreenId());
        map.put("rcu", "KEY_SELECT");
        map.put("lbl",poster);
        map.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, railPosition));
        map.put("railPosition", String.valueOf(railPosition));
        map.put("poster",bannerLabel );
        map.put("productPosition", String.valueOf(productPosition));
        map.put("info_pid", infoPid);
        map.put("productType", itemType);
        return map;
    }
}
