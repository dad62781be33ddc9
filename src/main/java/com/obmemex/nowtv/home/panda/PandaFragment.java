/*
 * Builds a leanback vertical list of horizontal rails for a landing screen: a menu row goes first,
 * then the rails from the first presenter result whose header id is 0, and more rails are
 * requested lazily as selection nears the end of the list. Selection callbacks from the injected
 * row presenter selector record the selected row holder and item. These records drive caption
 * lookups through ItemCaptionViewModel, video-channel previews through ChannelVideoListRowManager,
 * and starting or stopping EPG auto-update on the host activity. Each card click logs a selection
 * event and then routes, by rail type and root type, to a player, a detail page, a category list
 * or a presenter request. The presenter is attached in onCreate and answers through the IView
 * methods below, such as updateLandingData, updateMoreRail, onVodDetailObtained and playVODPlayer.
 */
package com.obmemex.nowtv.home.panda;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.utils.RailUtil;
import com.obmemex.common.extension.StringExtKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.RemoteControlUnit;
import com.obmemex.common.model.AutoGenType;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.vo.LiveCameraVO;
import com.obmemex.common.util.ApiUrlBase;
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
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnListRowStatusChangedListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.VideoChannelListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.selector.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.presenter.rowpresenter.PandaMenuPresenter;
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
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the card-click and see-all listener. Each
 * CardPresenterSelector built below gets this instance twice, once for each listener role.
 */
public class PandaFragment extends Hilt_PandaFragment implements LandingContract.PandaContract.IView, OnCardViewClickListener<BaseCardView>, OnSeeAllClickListener {

    private static final String TAG = "PandaFragment";

    /**
     * Set in onAttach, either from the attaching context or from getActivity(). It is used for
     * poster animation, dialogs, parental-lock overlays and the video-home EPG update task.
     */
    private PandaActivity mActivity;
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Set only together with mSelectedMovieItem by the child-row selection listener, and only when
     * the item can show an info view. Otherwise both are cleared, so code that reads them treats
     * null as having no info-view target.
     */
    private ListRowPresenter.ViewHolder mSelectedViewHolder;
    private MovieList.Item mSelectedMovieItem;
    /**
     * Card from the most recent click. requestFocus returns focus to it, so it only holds a value
     * after at least one card click.
     */
    private BaseCardView mCardView;


    @Inject
    Session mSession;
    @Inject
    ApiUrlBase mUrlBase;
    @Inject
    LandingContract.PandaContract.IPresenter mPandaPresenter;
    @Inject
    ListRowPresenterSelector mListRowPrtSlt;

    @Inject
    ChannelVideoListRowManager mChVideoListRowMgr;

    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Every rail header from the first landing result, kept in map order. RailUtil reads it to
     * find the lazy-load position and the next data ids to request. updateMoreRail removes headers
     * reported as not registered and replaces loaded headers in place.
     */
    public LinkedList<DataIdHeaderItem> mFullHeaderItemList;
    private ItemCaptionViewModel mItemCaptionVm;
    /**
     * Stays -1 until the first key-driven focus change is logged, then holds the vertical grid's
     * selected row at that moment.
     */
    private int mSelectedRailPosition = -1;

    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener;

    /**
     * Guards against duplicate rail requests. It is set when loadMoreRail sends a request and
     * cleared by a non-null updateMoreRail or by lazyLoadingFailure. While it is set, the
     * selection listener does not ask for more rails.
     */
    private boolean isLazyLoading = false;
    /**
     * Last item reported by the child-row selection listener, whether or not it can show an info
     * view. isCurrentPosterRail and getCurrentItem read it.
     */
    private MovieList.Item tempItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PccwLogger.d(TAG, "--- onCreate ---");
        // The view is attached before anything else so that presenter callbacks have a target. The
        // presenter's observer is bound to the fragment lifecycle here, while onCreateView passes
        // the separate view lifecycle owner.
        mPandaPresenter.attachView(getContext(), this);
        getLifecycle().addObserver(mPandaPresenter.getLifecycleObserver());

        // The provider is scoped to this fragment, so the caption ViewModel and its LiveData live
        // as long as the fragment and not the activity.
        ViewModelProvider provider = new ViewModelProvider(this);

        initItemCaptionViewModel(provider);

        // onResume sets the container activity again, because onStop releases the manager and this
        // call does not run a second time when the fragment comes back.
        mChVideoListRowMgr.setContainerActivity(getActivity());

        if (requireActivity() instanceof ActivityScrollDelegate) {
            setActivityScrollDelegate((ActivityScrollDelegate) requireActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPandaPresenter.attachLifecycleOwner(getViewLifecycleOwner());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        mListRowPrtSlt.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mChVideoListRowMgr.setContainerActivity(getActivity());
        // mOnGlobalFocusChangeListener is created in onViewCreated, which runs before onResume. It
        // is added here and removed in onPause, so focus-change logs are sent only while the
        // fragment is resumed.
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
        // Releases the video-channel manager whenever the fragment leaves the started state. The
        // matching setContainerActivity call in onResume prepares it again.
        mChVideoListRowMgr.release();
    }

    private void initItemCaptionViewModel(ViewModelProvider provider) {
        mItemCaptionVm = provider.get(ItemCaptionViewModel.class);

        /// Update the info view of the selected item when its caption arrives.
        mItemCaptionVm.getCurrentCaption().observe(this, caption -> {
            // The observer can deliver null, and a null caption is ignored.
            if (caption == null) {
                return;
            }

            PccwLogger.d(TAG, "Update current selected movie item caption: caption_id: " + caption.getCaptionId());

            if (mSelectedViewHolder != null) {
                if (mSelectedMovieItem != null && mSelectedMovieItem.getItemInfo() != null) {
                    // The caption is applied only when its id matches the currently selected item.
                    // A caption that arrives after selection has moved to another item is dropped,
                    // and the old item's info view is not refreshed.
                    if (caption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId())) {
                        boolean isOneClickSportsRail = RailType.one_click_sports.equals(mSelectedMovieItem.getRailType());
                        String text = ItemCaptionUtils.INSTANCE.getCaptionText(requireContext(), caption, mSelectedMovieItem.getSubscribed(), isOneClickSportsRail);

                        PccwLogger.d(TAG, "Current item caption text: " + text);

                        mSelectedMovieItem.getItemInfo().setCaption(text);

                        // The item is marked handled only for non-empty text. When the text comes
                        // out empty, updateSelectedItemCaption will request that item's caption
                        // again the next time it is selected.
                        if (!TextUtils.isEmpty(text)) {
                            mSelectedMovieItem.getItemInfo().setHasCaptionHandled(true);
                        }

                        View view = mSelectedViewHolder.view;
                        if (view instanceof BaseListRowView) {
                            ((BaseListRowView) view).updateInfoView(mSelectedMovieItem);
                        }
                    }
                }
            }
        });

        /// Observe the results of item caption synchronization with remote server.
        mItemCaptionVm.getSyncResult().observe(this, isSynced -> {
            // After a sync completes, the lookup runs again for whatever item is selected at that
            // moment. This covers an item that was selected before the synced data existed.
            if (isSynced) {
                PccwLogger.d(TAG, "Item caption sync worker has been done.");

                updateSelectedItemCaption();
            }
        });
    }

    /**
     * Collect the caption requests of all rail items and sync them with remote data.
     *
     * @param railList All of rail list items.
     */
    private void syncItemCaptionData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> railList) {
        // The request list is built inside TaskRunner.executeAsync, and the callback hands the
        // result to the ViewModel. The railList reference is read inside the task, so the map
        // should not be changed while the task runs.
        TaskRunner.getInstance().executeAsync(() -> {
            List<GetU3ItemCaptionData> data = new ArrayList<>();

            if (railList != null) {
                Set<DataIdHeaderItem> keys = railList.keySet();
                for (DataIdHeaderItem key : keys) {
                    ArrayList<MovieList.Item> items = railList.get(key);

                    if (items != null) {
                        for (MovieList.Item item : items) {
                            MovieList.ItemInfo itemInfo = item.getItemInfo();
                            // Items with no info or with an empty id are skipped. Duplicates are
                            // kept: for example, an id that appears in two rails gives two request
                            // entries, and a rail of three items where one id is empty gives two
                            // entries.
                            if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId())) {
                                GetU3ItemCaptionData captionData = new GetU3ItemCaptionData();
                                captionData.setItemId(itemInfo.getId());
                                captionData.setItemType(item.getType());

                                data.add(captionData);
                            }
                        }
                    }
                }
            }
            return data;
        }, new TaskRunner.Callback<List<GetU3ItemCaptionData>>() {
            @Override
            public void onComplete(List<GetU3ItemCaptionData> result) {

                // With no eligible items, no sync is started, so this call produces no sync
                // result.
                if (!result.isEmpty()) {
                    PccwLogger.d(TAG, "BEGIN sync remote item caption data...");
                    Log.d(TAG, "caption-sync onComplete");

                    mItemCaptionVm.syncRemoteDataWithExecutor(result, TAG);
                }
            }

            @Override
            public void onError(Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
        });
    }

    /**
     * Update selected item caption text if it is necessary,
     * namely, the update procedure will do when the caption of item
     * has not been handled yet.
     */
    private void updateSelectedItemCaption() {
        if (mSelectedViewHolder != null && mSelectedMovieItem != null) {

            // Video-channel rows return before any caption request. Their info view is filled from
            // channel data in onPandaChannelDataObtained.
            if(mSelectedViewHolder.view instanceof VideoChannelListRowView){
                return;
            }
            PccwLogger.d(TAG, "There are selected view holder and item.");

            MovieList.ItemInfo itemInfo = mSelectedMovieItem.getItemInfo();

            // A request needs a non-empty id, a non-null type and an item not yet marked handled.
            // The handled flag is set by the caption observer only when the resolved text is
            // non-empty.
            if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getId()) && !itemInfo.isHasCaptionHandled()
                    && mSelectedMovieItem.getType() != null
            ) {
                PccwLogger.d(TAG, "Fetch item caption of id: " + itemInfo.getId());

                mItemCaptionVm.updateCaption(itemInfo.getId(), mSelectedMovieItem.getType());
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PandaActivity) {
            mActivity = (PandaActivity) context;
        } else {
            mActivity = (PandaActivity) getActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PccwLogger.d(TAG, "--- onViewCreated ---");
        // Sets spacing of 27 between rails. WINDOW_ALIGN_BOTH_EDGE together with a 49 percent
        // offset keeps the selected rail near mid-screen, except where the list edges stop the
        // alignment.
        getVerticalGridView().setVerticalSpacing(27);
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        getVerticalGridView().setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
        getVerticalGridView().setWindowAlignmentOffsetPercent(49f);
        // Gets the fade helper for this grid and starts it with a fade height from the helper's
        // portrait height. The scroll listener below keeps this helper updated.
        shadeHandler = FadeRecyclerViewUtils.getInstance(getVerticalGridView());
        shadeHandler.setFadeEffect(shadeHandler.getPortraitHeight());

        getVerticalGridView().addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // The lazy-load position is computed again on every selection. A value of -1 means
                // no rail is left to load: setupBackToTopRow treats it that way, and the load
                // check below requires a value other than -1.
                int startLazyLoadingPosition = RailUtil.findLazyLoadPosition(mFullHeaderItemList);

                PccwLogger.d(TAG, "startLazyLoading : " + startLazyLoadingPosition
                        + "---AdapterCount : " + parent.getAdapter().getItemCount()
                        + "---position : " + position);
                setupBackToTopRow(startLazyLoadingPosition);

                // True only when the selected row is the last one. For example, with 8 rows,
                // position 7 gives 8 - 7 = 1 ≤ 1, which is true, while position 6 gives 2, which
                // is false.
                boolean isLazyLoadOffset = parent.getAdapter().getItemCount() - position <= 1;
                boolean isVideoHomeRial = isVideoHomeRail(position);

                PccwLogger.ii(TAG, "isLazyLoadOffset + isVideoHomeRial + position : " + isLazyLoadOffset + "-" + isVideoHomeRial + "-" + position);

                // More rails are requested when no request is pending, loading is not finished,
                // and either the last row or a video-home rail is selected.
                if (!isLazyLoading && startLazyLoadingPosition != -1 && (isLazyLoadOffset || isVideoHomeRial)) {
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
                // At idle the fade is recomputed with dy 0 for the final selected position. The
                // onScrolled callback only covers frames while scrolling is in progress.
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


        // The rows adapter has to exist before getHomeMenuLanding is requested, because
        // updateLandingData adds rows to mRowsAdapter when the result arrives.
        mRowsAdapter = getRowsAdapter();

        mPandaPresenter.getHomeMenuLanding();

        // Logs are sent only when the activity has recorded a key event, so focus moves from key
        // presses are logged. The page-view map keeps "ref", the selection map is a copy without
        // it, and exceptions are caught so logging errors do not reach the view tree's focus
        // dispatch.
        mOnGlobalFocusChangeListener = createGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                try {
                    FragmentActivity activity = getActivity();
                    if (!(activity instanceof PandaActivity)) {
                        return;
                    }
                    PandaActivity landingActivity = (PandaActivity) activity;
                    if (landingActivity.getKeyEvent() != null) {
                        HashMap<String, String> logParams;

                        mSelectedRailPosition = getSelectedPosition();
                        logParams = new HashMap<>();
                        logParams.put("scr", getCurrentScreenId());
                        logParams.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(landingActivity.getKeyEvent().getKeyCode()));
                        logParams.put("ref", getCurrentScreenId());
                        logParams.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, mSelectedRailPosition));
                        logParams.put("railPosition", String.valueOf(mSelectedRailPosition));

                        HashMap<String, String> paramsOfSelection = new HashMap<>(logParams);
                        paramsOfSelection.remove("ref");

                        DataLogging.INSTANCE.logPageView(logParams);
                        DataLogging.INSTANCE.logSelection(paramsOfSelection);
                    }
                } catch (Exception e) {
                    PccwLogger.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    private void loadMoreRail() {
        // RailUtil picks the next data ids from mFullHeaderItemList. When the list is empty, no
        // request is sent and isLazyLoading keeps its current value.
        List dataIds = RailUtil.findMoreRailDataId(mFullHeaderItemList);

        if (!dataIds.isEmpty()) {
            PccwLogger.d(TAG, "loadMoreRail : " + Arrays.toString(dataIds.toArray()));
            isLazyLoading = true;
            // isHasContinueWatchRow returns a row index, so any value of 0 or more means a
            // continue-watch row is already shown, and the presenter is told so.
            boolean containContinueWatchRow = RailUtil.isHasContinueWatchRow(mRowsAdapter) >= 0;
            mPandaPresenter.getHomeMenuRail(dataIds, containContinueWatchRow);
        }
    }

    // 更新所有Rail页面
    @Override
    public void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> railList) {
        // The adapter is attached before rows are added. Rows added later in this method reach the
        // grid through the adapter's own notifications.
        setAdapter(mRowsAdapter);

        if (railList != null) {

            // Holds every header, including rails not added below, so that lazy loading can find
            // the ones still to fetch.
            mFullHeaderItemList = new LinkedList<>(railList.keySet());
            // The menu row is inserted at index 0, so real rails start at position 1.
            // scroll2HeroBannerRail and closePosterRailAndScrollToTop rely on this by using
            // position 1.
            setupMenuRowFirst();

            mActivity.updateFullScreenPosterImage(String.format("%s%s",
                    mUrlBase.getStvAppUrl(),
                    getString(com.obmemex.business_module_landing.R.string.url_panda_page_full_screen_poster)));

            for (DataIdHeaderItem headerItem : railList.keySet()) {
                // Only headers with id 0 get a row now. Other headers stay only in
                // mFullHeaderItemList. A header with a null item list adds no row but still stays
                // in that list.
                if (headerItem.getId() == 0L) {

                    ArrayList<MovieList.Item> items = railList.get(headerItem);
                    CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(), this, this);
                    cardPresenterSelector.setCurrentScreenId(getCurrentScreenId());

                    LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(cardPresenterSelector);

                    if (items != null) {
                        listRowAdapter.addAll(0, items);
                        mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));
                    }
                }
            }
            // The 63 offset is set before focusing the default rail, so the first focus lands at
            // the same alignment that the dpad handlers restore near the top.
            adjustOffsetPercent(63);
            RailUtil.focusDefaultRail(getVerticalGridView(), mRowsAdapter, false);

            // Captions are synced for every rail in the map, not only the rails shown now, so
            // lazily loaded rails already have data when their items are selected.
            syncItemCaptionData(railList);

            shadeHandler.removeItemDecoration();
        }
    }


    @Override
    public void updateMoreRail(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> railList, List<DataIdHeaderItem> notRegDataIds, boolean addContinueWatch) {
        // Headers the presenter reports as not registered are removed from mFullHeaderItemList, so
        // later RailUtil lookups over that list do not see them.
        if (!CollectionsUtils.isEmptyList(notRegDataIds)) {
            mFullHeaderItemList.removeAll(notRegDataIds);
            PccwLogger.d(TAG, "loadMoreRail remove not record dataId: " + Arrays.toString(notRegDataIds.toArray()));
        }

        // Only the appended range is notified. For example, with 5 rows before and 2 rails
        // returned, the change covers positions 5 and 6.
        int startSize = mRowsAdapter.size();
        if (railList != null) {
            for (DataIdHeaderItem headerItem : railList.keySet()) {
                ArrayList<MovieList.Item> items = railList.get(headerItem);
                CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(getContext(), this, this);
                LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(cardPresenterSelector);
                if (items != null) {
                    listRowAdapter.addAll(0, items);
                    mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));
                }
                // The returned header replaces its matching entry, found by equals, so later
                // lazy-load lookups read the returned header object.
                if (mFullHeaderItemList != null && mFullHeaderItemList.size() > 0) {
                    int indexOf = mFullHeaderItemList.indexOf(headerItem);
                    mFullHeaderItemList.set(indexOf, headerItem);
                }
            }
        } else {
            // A null result asks for the next rails again and returns early, so isLazyLoading is
            // not cleared on this path.
            loadMoreRail();
            return;
        }

        // The back-to-top check runs only when the presenter passes addContinueWatch as true. It
        // uses the lazy-load position recomputed after this batch.
        if (addContinueWatch) {
            setupBackToTopRow(RailUtil.findLazyLoadPosition(mFullHeaderItemList));
        }
        mRowsAdapter.notifyArrayItemRangeChanged(startSize, mRowsAdapter.size() - startSize);

        // Clearing the flag lets the next selection near the end trigger another request.
        isLazyLoading = false;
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
    public void fetchEpgDetail(MovieList.Item item) {
        // An EPG request is made only when both the item and its node id are non-null. Otherwise
        // nothing happens.
        Optional.ofNullable(item).map(MovieList.Item::getNodeId).ifPresent(nodeId -> mPandaPresenter.getChannelEpgData(nodeId));
    }

    @Deprecated
    @Override
    public void updateCurrentEPGProgram(MovieList.Item item) {
    }

    private ArrayObjectAdapter getRowsAdapter() {
        // Sets the listeners on the injected selector and returns an ArrayObjectAdapter that uses
        // it for every row. mRowsAdapter is built from this result.
        mListRowPrtSlt.setContext(getContext());
        mListRowPrtSlt.setOnChildRowItemSelectedListener((holder, item) -> {
            if (item != null) {

                // Channel and video-channel items make the row's grid focusable and push the item
                // into epgProgramFetchSubject.
                if (RailType.video_channel.equals(item.getRailType()) || RailType.channel.equals(item.getRailType())) {
                    holder.getGridView().setFocusable(true);
                    epgProgramFetchSubject.onNext(item);
                }

                if (RailType.video_channel.equals(item.getRailType())) {
                    if (mActivity != null) {
                        if (!TextUtils.isEmpty(item.getEpgChannel())) {
                            // The video-channel preview is started 350 ms later on the UI thread,
                            // and only when the item has an EPG channel.
                            ViewUtils.runOnUiThreadDelayed(() -> {
                                mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) holder.view, item.getEpgChannel());
                            }, 350L);
                        }
                    }
                    // enable video-home EPG auto update
                    Optional.ofNullable(mActivity).ifPresent(activity -> activity.startVideoHomeRailAutoUpdateEpgProgramTask());
                } else {
                    // For other items, the manager is told about a non-video selection unless the
                    // holder's presenter is a VideoChannelListRowPresenter. A null holder is also
                    // reported as a non-video selection.
                    if(holder != null){
                        if(!(holder.getListRowPresenter() instanceof VideoChannelListRowPresenter)){
                            mChVideoListRowMgr.onOtherTypeItemSelected();
                        }
                    }else {
                        mChVideoListRowMgr.onOtherTypeItemSelected();
                    }

                    // disable video-home EPG auto update
                    Optional.ofNullable(mActivity).ifPresent(activity -> activity.stopVideoHomeRailAutoUpdateEpgProgramTask());
                }

                tempItem = item;
                Log.d(TAG, "getRailType=" + item.getRailType());
                Log.d(TAG, "item=" + item);
                // Holder and item are recorded only for items that can show an info view in a
                // normal or video-channel row. Otherwise both fields are cleared, which stops
                // caption and channel-info updates.
                if (CardViewUtils.canShowInfoView(item) && CardViewUtils.isNormalOrVideoChannelListRowView(holder)) {
                    mSelectedViewHolder = holder;
                    mSelectedMovieItem = item;

                    updateSelectedItemCaption();
                } else {
                    mSelectedViewHolder = null;
                    mSelectedMovieItem = null;
                }
            }
        });

        mListRowPrtSlt.setOnRowSelectionListener(railType -> {
            Log.i("video-home", "--- setOnRowSelectionListener --- railType: " + railType);
            // onVideoRailLoseFocus runs only when the reported rail type is video_channel and the
            // fragment has an activity.
            if (mActivity != null && RailType.video_channel.equals(railType)) {
                onVideoRailLoseFocus();
            }
        });

        mListRowPrtSlt.setOnListRowStatusChangedListener(new OnListRowStatusChangedListener() {
            @Override
            public void onListRowAttached(@NonNull View row) {
                // Video-channel rows are registered with the manager while attached and
                // unregistered on detach, so the manager only holds rows that are currently in the
                // grid.
                if (row instanceof VideoChannelListRowView) {
                    mChVideoListRowMgr.registerListRow((VideoChannelListRowView) row);
                }
            }

            @Override
            public void onListRowDetached(@NonNull View row) {
                if (row instanceof VideoChannelListRowView) {
                    mChVideoListRowMgr.unregisterListRow((VideoChannelListRowView) row);
                }
            }
        });

        return new ArrayObjectAdapter(mListRowPrtSlt);
    }

    /**
     * Visible video rows are registered first. Then, for a focused video rail, a channel id is
     * chosen. For example, a seeall_round item with last channel "c1" goes to the see-all handler
     * with "c1". A normal item with EPG channel "e2" goes to onChannelItemSelected with "e2". An
     * item with no EPG channel uses an empty string.
     */
    public void handleVideoChannelRailFocus() {

        // register all shown video channel row view
        mChVideoListRowMgr.registerListRow(RailUtil.findAllVisibleVideoHomeListRowView(getVerticalGridView()));

        boolean isVideoRailFocused = isVideoHomeRail();
        String lastChannelId = mChVideoListRowMgr.getLastChannelId();
        Log.i(TAG, "--- handleVideoChannelRailFocus --- isVideoRailFocused: " + isVideoRailFocused + ", lastChannelId: " + lastChannelId);
        if (isVideoRailFocused) {
            // back-up container activity
            mChVideoListRowMgr.setContainerActivity(getActivity());
            // if there is last focus VL, update EPG programmes in screen
            if (mSelectedViewHolder != null) {
                if (mSelectedViewHolder.view instanceof VideoChannelListRowView) {
                    VideoChannelListRowView lastFocusVcLrView = (VideoChannelListRowView) mSelectedViewHolder.view;
                    String channelId = "";
                    if (mSelectedMovieItem != null) {
                        if (RailType.seeall_round.equals(mSelectedMovieItem.getRailType()) && !TextUtils.isEmpty(lastChannelId)) {
                            channelId = lastChannelId;
                        } else {
                            channelId = !TextUtils.isEmpty(mSelectedMovieItem.getEpgChannel()) ? mSelectedMovieItem.getEpgChannel() : "";
                        }

                        if (RailType.seeall_round.equals(mSelectedMovieItem.getRailType())) {
                            mChVideoListRowMgr.onChannelRailSeeAllItemSelected(lastFocusVcLrView, channelId);
                            return;
                        }
                    }

                    // handle channel selection (fetch EPG programmes)
                    mChVideoListRowMgr.onChannelItemSelected(lastFocusVcLrView, channelId);
                } else {
                    // When the recorded holder is not a video row, or nothing is recorded, the
                    // current selection is read from the grid instead, with the manager's last
                    // channel id.
                    handlePwOnSelectedListRowItemView(lastChannelId);
                }
            } else {
                // no previous focused rail for video-home rail
                handlePwOnSelectedListRowItemView(lastChannelId);
            }
        }
    }

    private void handlePwOnSelectedListRowItemView(String lastChannelId) {
        Log.i(TAG, "--- handlePwOnSelectedListRowItemView --- channelId: " + lastChannelId);
        View view = getSelectedListRowItemView();
        if (view instanceof VideoChannelListRowView) {
            MovieList.Item selectedMovieItem = findSelectedMovieItem();
            if (selectedMovieItem != null && RailType.seeall_round.equals(selectedMovieItem.getRailType())) {
                // A null or empty last channel id is passed on as an empty string in both
                // branches.
                mChVideoListRowMgr.onChannelRailSeeAllItemSelected((VideoChannelListRowView) view, TextUtils.isEmpty(lastChannelId) ? "" : lastChannelId);
            } else {
                mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) view, TextUtils.isEmpty(lastChannelId) ? "" : lastChannelId);
            }
        }
    }

    /**
     * Reads the selected vertical row, then that row's horizontal selected position, and returns
     * the adapter item there. The result is null when the row is not a ListRow holder or the
     * object is not a MovieList.Item.
     */
    private MovieList.Item findSelectedMovieItem() {
        Log.i(TAG, "--- foundSelectedMovieItem ---");
        MovieList.Item result = null;
        int selectedPosition = getSelectedPosition();
        RowPresenter.ViewHolder selectedRow = getRowViewHolder(selectedPosition);
        if (selectedRow instanceof ListRowPresenter.ViewHolder) {
            if (((ListRowPresenter.ViewHolder) selectedRow).getRow() instanceof ListRow) {
                HorizontalGridView horizontalGridView = ((ListRowPresenter.ViewHolder) selectedRow).getGridView();
                Object o = ((ListRow) selectedRow.getRow()).getAdapter().get(horizontalGridView.getSelectedPosition());
                if (o instanceof MovieList.Item) {
                    result = (MovieList.Item) o;
                }
            }
        }
        return result;
    }

    public boolean isCurrentPosterRail() {
        // Returns false until any item has been selected.
        return tempItem == null ? false : WidgetUtils.isRail2Offset70(tempItem.getRailType());
    }

    public Optional<MovieList.Item> getCurrentItem() {
        return Optional.ofNullable(tempItem);
    }

    // pcr退课后更新UI展示
    public void updatePackSubscriptionRail(String packCode) {
        // Each pack rail is found by the rail type of its first item. Only the first card whose
        // pack code equals packCode is removed from each such rail. An emptied rail is removed and
        // index is decremented, so the loop checks the row that moved into that index. Any
        // exception is printed and ends the scan.
        try {
            for (int index = 0; index < mRowsAdapter.size(); index++) {
                ListRow row = (ListRow) mRowsAdapter.get(index);
                if (row.getAdapter().size() > 0) {
                    MovieList.Item item = (MovieList.Item) row.getAdapter().get(0);
                    RailType railType = item.getRailType();
                    // 找到Pack rail
                    if (RailType.pack_subscription.equals(railType)) {
                        LoopArrayObjectAdapter listRowAdapter = (LoopArrayObjectAdapter) row.getAdapter();
                        // 找到退课的pack，删除对应UI项
                        for (int i = 0; i < listRowAdapter.getItems().size(); i++) {
                            MovieList.Item pack = (MovieList.Item) listRowAdapter.get(i);
                            if (pack.getPackCode().equals(packCode)) {
                                listRowAdapter.remove(pack);
                                // 如果pack rail删除到没有数据，就将删除整个rail，保证焦点正常
                                if (listRowAdapter.getItems().size() == 0) {
                                    mRowsAdapter.remove(row);
                                    index--;
                                } else {
                                    mRowsAdapter.notifyArrayItemRangeChanged(index, 1);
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

    public void requestFocus() {
        mCardView.requestFocus();
    }

    /**
     * 点击所有卡片的事件
     */
    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView card) {
        // The clicked card is stored before anything else, so requestFocus can return to it even
        // when logging fails.
        mCardView = card;

        // selectionParams stays null if logging throws before the copy is made. The navigation
        // branches check for null and then leave out "log_events".
        HashMap<String, String> selectionParams = null;

        try {
            /// Obtain current selected rail's position.
            int railPosition = getVerticalGridView().getSelectedPosition();
            int productPosition = item.getFakePosition();
            // For example, rail 3 with fake position 5 gives the tag "poster_3_5". Inline banners
            // use a fixed label instead.
            String posterTag = "poster_" + railPosition + "_" + productPosition;

            String label;
            if ("inline_banner_u3".equals(item.getRootType())
                    || "inline_banner_npx".equals(item.getRootType())
                    || "inline_banner_atv".equals(item.getRootType())
            ) {
                label = "PandaInlineBannerClick";
            } else {
                label = posterTag;
            }

            String titleId;
            if (!TextUtils.isEmpty(item.getNodeId())) {
                titleId = item.getNodeId();
            } else {
                titleId = "";
            }

            String poster;
            if (!TextUtils.isEmpty(item.getBannerLabel())) {
                poster = item.getBannerLabel();
            } else {
                poster = "";
            }

            String productType;
            if (!TextUtils.isEmpty(item.getType())) {
                productType = item.getType();
            } else {
                productType = "";
            }

            HashMap<String, String> logParams = new HashMap<>();
            logParams.put("scr", getCurrentScreenId());
            logParams.put("rcu", "KEY_SELECT");
            logParams.put("lbl", label);
            logParams.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, railPosition));
            logParams.put("railPosition", String.valueOf(railPosition));
            logParams.put("poster", poster);
            logParams.put("productPosition", String.valueOf(productPosition));
            logParams.put("info_pid", titleId);
            logParams.put("productType", productType);

            // The copy is taken before "itemSource" is added, so the destination gets "ref" but
            // not "itemSource". The logged map gets "itemSource" but not "ref".
            selectionParams = new HashMap<>(logParams);
            selectionParams.put("ref", getCurrentScreenId());

            // Add auto-gen types to selection logs for 3rd-party content.
            if ((RailType.thematic_up8.equals(item.getRailType()) || RailType.thematic_up5.equals(item.getRailType()))
                    && StringExtKt.isTrue(item.getAutoGen())
                    && AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                logParams.put("itemSource", item.getAutoGenType());
            }

            DataLogging.INSTANCE.logSelection(logParams);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }

        // Returns after the launch call, so the rootType switch below does not run for this item.
        if (RailType.banner_launch.equals(item.getRailType())) {
            //Clear UnLockedChannel
            SettingUtils.getInstance().setCurrUnlockedChannel("");
            InstalledAppUtils.launchNetflix(getContext(), "com.netflix.ninja", "", "NETFLIX_HASH_KEY_PLACEHOLDER");
            return;
        }

        // Back-to-top scrolls to position 1, the first rail after the menu, and starts the poster
        // animation with true.
        if (RailType.back_to_top.equals(item.getRailType())) {
            scroll2HeroBannerRail();
            mActivity.startFullScreenPosterAnimation(true);
        } else {

            // getRootType() must not be null here, because switching on a null String throws a
            // NullPointerException.
            switch (item.getRootType()) {
                case "channel_normal":
                case "sport_live":
                case "channel":

                    // Returns at once, so nothing after the switch runs for channel items.
                    landingChannelSwitch(item, selectionParams);
                    return;
                case "packSubscription":
                    String packCode = item.getPackCode();
                    String channelName = item.getName();
                    Postcard postcard = EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                            .withString("pack_enter_type", "pack_enter_from_subscription_rail")
                            .withString("pack_code_key", packCode)
                            .withString("pack_channel_name_key", channelName)
                            ;
                    if (selectionParams != null) {
                        postcard.withSerializable("log_events", selectionParams);
                    }
                    // Navigation uses the activity and request code 10004, so any result comes
                    // back to the activity.
                    postcard.navigation(getActivity(), 10004);
                    break;
                case "inline_banner_u3":
                case "inline_banner_atv":
                case "inline_banner_npx":
                case "tile1":
                case "tile3":
                case "tile4":
                case "hero_banner_u3":
                case "hero_banner_atv":
                case "hero_banner_npx":
                case "ad_hoc_banner_atv":
                case "ad_hoc_banner_u3":
                    RailUtil.handleHeroBannerClickEvent(getContext(), item, selectionParams, "/module_landing/Panda");
                    break;

                case "sport_comingup":
                    if (requireActivity() instanceof PandaActivity) {
                        ((PandaActivity) requireActivity()).showEpgLinearProgram(item);
                    }
                    break;
                case "one_click_sports": {
                    String vodProductId = item.getVodProductId();
                    if (TextUtils.isEmpty(vodProductId)) {
                        // With an empty product id the click does nothing. Otherwise the
                        // presenter's VOD detail result arrives in onVodDetailObtained.
                        return;
                    }
                    mPandaPresenter.getVodDetail(vodProductId, item);
                    break;
                }
                case "catalog":
                case "character":
                    // Kids mode is true only when the MUP type equals "KID". It selects the kids
                    // category route and its extra fields.
                    gotoVodListView("KID".equals(CommonConstant.getMupType()), item, selectionParams);
                    break;
                case "portrait":
                    if (RailType.thematic_up8.equals(item.getRailType())
                            && StringExtKt.isTrue(item.getAutoGen())
                            && AutoGenType.isThirdPartyType(item.getAutoGenType()) ) {
                        mActivity.showDisneyProgramDetailFragment(item);
                        break;
                    }
                case "landscape":
                    if(RailType.thematic_up5.equals(item.getRailType()) && StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isOneClick(item.getAutoGenType())){
                        String vodProductId = item.getVodProductId();
                        if (TextUtils.isEmpty(vodProductId)) {
                            return;
                        }
                        mPandaPresenter.getVodDetail(vodProductId, item);
                        break;
                    }
                default:
                    Postcard p = EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                            .withParcelable("program_detail_item_key", item);
                    if (selectionParams != null) {
                        p.withSerializable("log_events", selectionParams);
                    }
                    p.navigation();
                    break;
            }

        }

    }

    @Override
    public void showToastMessage(String message) {
        // Shows the presenter's message as a long toast.
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_LONG);
    }

    @Override
    public void showChannelNotPlayableDialog() {
        mActivity.showChannelNotPlayableDialog(false);
    }

    @Override
    public void showDeviceControlDialog() {
        mActivity.showDeviceControlDialog();
    }

    @Override
    public void onSeeAllClick(MovieList.Item item) {
        if (item == null) {
            return;
        }
        PccwLogger.ii(TAG, "onSeeAllClick SeeAllDestination == " + item.getSeeAllDestination());
        // "MyChannels" goes to the MyNow tag screen. Every other destination opens the VOD
        // category with the item's node id, display title and adult flag.
        if ("MyChannels".equals(item.getSeeAllDestination())) {

            RouterActivityPath.MyNowApp.goToMyNowTag(getActivity(), item.getSeeAllDestination());
        } else {
            // These see-all logs carry only the screen id and the select key, with no "ref".
            HashMap<String, String> params = new HashMap<>();
            params.put("scr", getCurrentScreenId());
            params.put("rcu", "KEY_SELECT");

            EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                    .withString("intent_node_id", item.getNodeId())
                    .withString("intent_default_tab_name", item.getDisPlayTitleName())
                    .withString("intent_is_adult", item.getIsAdultMovie())
                    .withSerializable("log_events", params)
                    .navigation();
        }

    }

    @Override
    public void playVODPlayer(String mp4Url, GetVodURlResponse.ResultDTO result, String resolution, MovieList.Item item, String pinCode) {
        String aminoTitleName = item.getName();
        String aminoEpisodeName = "";
        // For one-click items, the name is split on "-". For example, "Show-Ep 1-Part A" becomes
        // title "Show" and episode "Ep 1 Part A", with the later hyphens turned into spaces. A
        // name with no hyphen stays whole and the episode stays empty.
        if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType())) {
            String[] nameArray = aminoTitleName.split("-");
            if (nameArray.length > 1) {
                aminoTitleName = nameArray[0];
                aminoEpisodeName = Arrays.stream(nameArray).skip(1).collect(Collectors.joining(" "));
            }
        }
        String aminoDescription = "";
        if (item.getItemInfo() != null) {
            if (item.getItemInfo().getDescription() != null) {
                aminoDescription = item.getItemInfo().getDescription();
            }
        }

        AminoPlayerDetail data = new AminoPlayerDetail(
                "" + mp4Url, mp4Url, false, item.getLibraryLogo(), aminoTitleName, aminoEpisodeName, aminoDescription, false, null);
        data.setUrlList(result);
        data.setType(resolution);
        data.setPin(pinCode);
        data.setLibId(item.getLibraryID());

        // One-click items with a series id are marked as series VOD, and the type is set to
        // "series", replacing the resolution set just above.
        if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType())
                && !TextUtils.isEmpty(item.getSeriesId())) {

            data.setOneClickRailVod(true);
            data.setOneClickRailSeriesId(item.getSeriesId());

            data.setType("series");
            PccwLogger.d(TAG, "PLAY RAIL TYPE: " + item.getRootType());
        }

        if ("series".equals(item.getType())) {
            data.setSeriesTitle(item.getName());
        }

        HashMap<String, String> logEvents = new HashMap<>();
        logEvents.put("ref", "Home_0");
        logEvents.put("rcu", "KEY_SELECT");
        // The player always gets "ref" as "Home_0". It is opened through the activity with request
        // code 10005.
        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer")
                .withParcelable("video_data", data)
                .withSerializable("log_events", logEvents)
                .navigation(mActivity, 10005);
    }

    @Override
    public void showSubscriptionDialog(MovieList.Item item) {
        checkSubscriptionShow(item);
    }

    @Override
    public void onVodDetailObtained(String vodProductId, String vodMupType, String vodParentalLockCode, MovieList.Item item) {
        // Parental lock checking for ONE_CLICK_SPORTS item
        RailUtil.oneClickSportsPlayLockCheck(
                getActivity(),
                mSession.getForgotPasswordUrl(),
                vodParentalLockCode,
                code -> {

                    // Continue to play detail - Get play url
                    mPandaPresenter.getVodUrl(vodProductId, item.getLibraryID(), item.getType(), item, code);
                    return null;
                },
                () -> {
                    mActivity.setParentalLockOverlayVisibility(View.VISIBLE);
                    return null;
                },
                () -> {
                    mActivity.setParentalLockOverlayVisibility(View.GONE);
                    return null;
                }
        );
    }

    @Override
    public void onPandaChannelDataObtained(List<LiveCameraVO> filteredResultList) {

        // Channel data is applied only to a recorded video-channel row. The first entry whose
        // channel id equals the item's EPG channel updates the info view, and no match leaves the
        // view unchanged.
        if (mSelectedViewHolder != null && mSelectedMovieItem != null) {
            PccwLogger.d(TAG, "#updateVideoChannelRailInfoView(), There are selected view holder and item");

            View cardView = mSelectedViewHolder.view;
            String channelId = mSelectedMovieItem.getEpgChannel();

            if (cardView instanceof VideoChannelListRowView && CollectionUtils.isNotEmpty(filteredResultList)) {

                Optional<LiveCameraVO> channelOpt =
                        filteredResultList.stream().filter(c -> channelId.equals(c.getChannelId())).findFirst();
                channelOpt.ifPresent(ch -> ((VideoChannelListRowView) cardView).updateInfoView(ch));
            }
        }
    }

    private void gotoVodListView(boolean isKidsMode, MovieList.Item item, HashMap<String, String> selectionParams) {
        if (item != null) {
            Postcard postcard;

            if (isKidsMode) {
                postcard = EasyRouter.getsInstance().build("/module_on_demand/KidVodCategory")
                        .withString("intent_node_id", item.getNodeId())
                        .withString("intent_home_type", item.getRootType())
                        .withString("intent_is_subscribed", item.getSubscribed())
                ;
            } else {

                postcard = EasyRouter.getsInstance().build("/module_on_demand/VodCategory")
                        .withString("intent_node_id", item.getNodeId())
                ;
            }

            // Both branches assign a postcard, so navigation always happens for a non-null item.
            if (postcard != null) {
                if (selectionParams != null) {
                    postcard.withSerializable("log_events", selectionParams);
                }

                postcard.navigation();
            }
        }
    }

    /**
     * 切换频道的逻辑
     */
    private void landingChannelSwitch(MovieList.Item movieItem, HashMap<String, String> selectionParams) {

        // An empty converted id cancels navigation, so a channel item without a usable EPG channel
        // does nothing on click.
        String channelId = StringUtils.fullOfChannelId(movieItem.getEpgChannel());

        if (!TextUtils.isEmpty(channelId)) {
            Postcard p = EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                    .withString("key_channel_id", channelId)

                    .withString("intent_enter_point", "PANDA");
            if (null != selectionParams) {
                p.withSerializable("log_events", selectionParams);
            }
            p.navigation();
        }
    }

    public void scroll2HeroBannerRail() {
        adjustOffsetPercent(63);
        // Position 1 is the first rail after the menu row added by setupMenuRowFirst.
        getVerticalGridView().scrollToPosition(1);
    }

    public void closePosterRailAndScrollToTop() {
        if (requireActivity() instanceof ActivityScrollDelegate) {
            // The list is moved back to position 1 only when a rail below it is selected. The
            // poster is hidden in every case where the host implements ActivityScrollDelegate.
            if (getVerticalGridView().getSelectedPosition() > 1) {
                adjustOffsetPercent(63);
                getVerticalGridView().setSelectedPosition(1);
            }
            ((ActivityScrollDelegate) requireActivity()).setPosterVisible(false, false);
        }
    }

    private String getCurrentScreenId() {
        // Fixed screen id used as "scr" and "ref" in every log and card presenter in this
        // fragment.
        return "Panda_01";
    }

    @Override
    public boolean beforeDpadDownNextRail() {
        boolean isAnimation = super.beforeDpadDownNextRail();
        // Position 0 is the menu row. Moving down from it only restores the 63 offset, while
        // deeper moves drive the poster animation.
        if (getSelectedPosition() == 0) {
            adjustOffsetPercent(63);
        } else {
            mActivity.startFullScreenPosterAnimation(false, isShowPosterNextRail(false));
        }
        return isAnimation;
    }

    @Override
    public boolean beforeDpadUpNextRail() {
        boolean isAnimation = super.beforeDpadUpNextRail();
        // Positions 0 to 2 cover the menu and the first two rails. Moving up from there shows the
        // full-screen poster again and restores the 63 offset.
        if (getSelectedPosition() <= 2) {
            mActivity.startFullScreenPosterAnimation(true);
            adjustOffsetPercent(63);
        } else {
            mActivity.startFullScreenPosterAnimation(false, isShowPosterNextRail(true));
        }
        return isAnimation;
    }

    @Override
    public boolean dpadDownNextRail() {
        boolean downNextRail = super.dpadDownNextRail();
        if (getSelectedPosition() <= 1) {
            adjustOffsetPercent(63);
        }
        return downNextRail;
    }

    @Override
    public boolean dpadUpNextRail() {
        boolean upNextRail = super.dpadUpNextRail();
        if (getSelectedPosition() <= 1) {
            adjustOffsetPercent(63);
        }
        return upNextRail;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final int action = event.getAction();
        // Left and right keys are forwarded for both press and release actions before normal
        // dispatch, so the manager sees each key's whole press cycle.
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            mChVideoListRowMgr.onLeftOrRightKeyEventChanged(action);
        }

        return super.dispatchKeyEvent(event);
    }

    private void setupMenuRowFirst() {
        // The menu row has no header and one placeholder item with rail type menu. Its action
        // opens the landing route without a refresh, using fixed "ref" and "rcu" log values.
        PandaMenuPresenter menuPresenter = new PandaMenuPresenter(() -> {
            HashMap<String, String> logEvents = new HashMap<>();
            logEvents.put("ref", "Home_0");
            logEvents.put("rcu", "KEY_SELECT");
            EasyRouter.getsInstance()
                    .build("/module_landing/Landing")
                    .withBoolean("intent_no_refresh_landing", true)
                    .withSerializable("log_events", logEvents)
                    .navigation();
        });
        menuPresenter.updateQrCode(String.format("%s%s", mUrlBase.getStvAppUrl(), getString(com.obmemex.business_module_landing.R.string.url_panda_page_qrcode)));
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(menuPresenter);
        MovieList.Item item = new MovieList.Item();
        item.setRailType(RailType.menu);
        listRowAdapter.add(item);
        mRowsAdapter.add(0, new ListRow(listRowAdapter));
    }

    private void setupBackToTopRow(int currLazyLoadingPosition) {
        // RailUtil decides whether the rows are added, and is told whether loading is finished.
        // When they are, a back-to-top rail is appended, followed by an empty 400 dp placeholder
        // rail. The callback returns null to meet its function type.
        RailUtil.shouldAddBackToTopRow(getVerticalGridView(),
                mRowsAdapter,
                -1 == currLazyLoadingPosition,
                () -> {
                    mRowsAdapter.add(RowGenerator.generateBack2TopRail(this));
                    mRowsAdapter.add(RowGenerator.generateEmptyPlaceholderRail(mDpUtils.convertDpToPixel(400)));
                    return null;
                });
    }
}
