/*
 * Drives a soccer landing screen built on a leanback rows fragment. In onViewCreated the injected
 * presenter is asked for landing data, and its callbacks (updateLandingData,
 * updateCurrentEPGProgram, onVodDetailObtained, playVODPlayer) fill the rows or start playback. A
 * selection listener on the injected row presenter selector records the focused row holder and
 * item in mSelectedViewHolder, mSelectedMovieItem and tempItem. Those fields are shared with the
 * caption view-model observers, the EPG update callback and the video-channel preview manager.
 * Card and see-all clicks first log a selection event, then pick a router destination from the
 * item's rail type, then its root type. The focus-logging listener is built in onViewCreated, so
 * onResume must run after it to register a non-null listener.
 */
package com.obmemex.nowtv.home.soccer;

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

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailList;
import com.obmemex.business_module_landing.utils.RailUtil;
import com.obmemex.business_module_landing.utils.TabsUtils;
import com.obmemex.business_module_landing.utils.ThematicRailClickUtils;
import com.obmemex.common.extension.StringExtKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.RemoteControlUnit;
import com.obmemex.common.model.AutoGenType;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarybase.utils.TaskRunner;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.constant.WidgetUtils;
import com.obmemex.librarywidget.mediaplayer.ChannelVideoListRowManager;
import com.obmemex.librarywidget.mediaplayer.PlayItem;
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
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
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
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * Host fragment for the soccer featured rails. It is both the presenter's view contract and the
 * click target for cards and see-all buttons, so presenter results and user clicks both come back
 * to these methods.
 */
public class SoccerFeaturedFragment extends Hilt_SoccerFeaturedFragment
        implements LandingContract.SoccerContract.IView,
        OnCardViewClickListener<BaseCardView>, OnSeeAllClickListener {
    private static final String TAG = "SoccerFeaturedFragment";

    /**
     * Attached in onCreate with this fragment as its view; it loads landing data, EPG programs and
     * VOD details and answers through the IView callbacks below.
     */
    @Inject
    LandingContract.SoccerContract.IPresenter mSoccerPresenter;
    /**
     * Plays channel previews inside video-channel rows. It is given the host activity in onCreate,
     * onResume and handleVideoChannelRailFocus, and released in onStop.
     */
    @Inject
    ChannelVideoListRowManager mChVideoListRowMgr;
    @Inject
    DpCovertToPxUtils mDpUtils;
    @Inject
    Session mSession;

    /**
     * Row holder of the current selection, kept only when the selected item can show an info view
     * in a normal or video-channel row; otherwise null. Caption and EPG updates redraw this
     * holder's view.
     */
    private ListRowPresenter.ViewHolder mSelectedViewHolder;
    /**
     * Item paired with mSelectedViewHolder; both are set together and cleared together by the
     * child-item selection listener.
     */
    private MovieList.Item mSelectedMovieItem;
    private ArrayObjectAdapter mRowsAdapter;
    private ItemCaptionViewModel mItemCaptionVm;
    private String mScreenType;
    private String mScreenId;
    /**
     * Rail index recorded by the global focus listener for logging; it stays -1 until the first
     * key-driven focus change.
     */
    private int mSelectedRailPosition = -1;
    private SoccerActivity mActivity;
    /**
     * Card most recently clicked in onCardViewClick; requestFocus depends on at least one click
     * having happened.
     */
    private BaseCardView mCardView;
    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener;
    // 记录左右键的状态
    private boolean isCursorLeftOrRightMoved = false;
    /**
     * Last item reported by the selection listener, stored whatever its rail type or info-view
     * eligibility; isCurrentPosterRail and getCurrentItem read it.
     */
    private MovieList.Item tempItem;

    @Inject
    ListRowPresenterSelector mListRowPrtSlt;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PccwLogger.d(TAG, "--- onCreate ---");
        // The view is attached before the presenter's lifecycle observer is added, so the
        // presenter already has its view when lifecycle events start reaching it.
        mSoccerPresenter.attachView(getContext(), this);
        getLifecycle().addObserver(mSoccerPresenter.getLifecycleObserver());

        initItemCaptionViewModel(new ViewModelProvider(this));
        // Set here and set again in onResume, because onStop releases the manager and a resumed
        // fragment needs the activity reference back.
        mChVideoListRowMgr.setContainerActivity(getActivity());

        // The scroll delegate is installed only when the host activity implements it; with any
        // other host no delegate is set.
        if (requireActivity() instanceof ActivityScrollDelegate) {
            setActivityScrollDelegate((ActivityScrollDelegate) requireActivity());
        }
    }

    @Override
    public void onDestroy() {
        // The injected selector holds the listeners installed in getRowsAdapter, so it is released
        // before the fragment itself is destroyed.
        mListRowPrtSlt.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-binds the preview manager after a stop/start cycle, since onStop called release on
        // it.
        mChVideoListRowMgr.setContainerActivity(getActivity());
        // Register focus change listener
        View rootView = getView();
        if (rootView != null) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            if (observer != null) {
                // Pairs with the removal in onPause, so focus changes are logged only while the
                // fragment is resumed.
                observer.addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
            }
        }
        // mActivity comes from onAttach; the activity refreshes watch-list state on its rows each
        // time the fragment resumes.
        mActivity.updateListRowViewWatchListState();
    }

    @Override
    public void onPause() {
        // Remove focus change listener
        View rootView = getView();
        if (rootView != null) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            if (observer != null) {
                // Removing the same listener instance that onResume added keeps the observer from
                // holding more than one registration after repeated resume and pause.
                observer.removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
            }
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the channel previews whenever the fragment is no longer visible.
        mChVideoListRowMgr.release();
    }

    /**
     * Both observers are bound to the fragment's lifecycle. getCurrentCaption delivers one fetched
     * caption; getSyncResult signals that a bulk caption sync has finished.
     */
    private void initItemCaptionViewModel(ViewModelProvider provider) {
        mItemCaptionVm = provider.get(ItemCaptionViewModel.class);
        mItemCaptionVm.getCurrentCaption().observe(this, caption -> {
            if (caption == null) {
                return;
            }
            PccwLogger.d(TAG,
                    "Update current selected movie item caption: caption_id: "
                            + caption.getCaptionId());

            // A caption can arrive after focus has moved to a non-eligible item or to none, so
            // nothing is drawn without a current selection.
            if (mSelectedViewHolder == null
                    || mSelectedMovieItem == null
                    || mSelectedMovieItem.getItemInfo() == null) {
                return;
            }

            // Only a caption for the still-selected item is applied. If focus went from item A to
            // item B before A's caption arrived, the ids differ and A's caption is dropped.
            if (caption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId())) {
                // The text depends on the item's subscription state and on whether it sits in a
                // one_click_sports rail.
                String result = ItemCaptionUtils.INSTANCE.getCaptionText(requireContext(), caption,
                        mSelectedMovieItem.getSubscribed(),
                        RailType.one_click_sports.equals(mSelectedMovieItem.getRailType()));
                PccwLogger.d(TAG, "Current item caption text: " + result);
                mSelectedMovieItem.getItemInfo().setCaption(result);
                // An empty result leaves the handled flag unset, so updateSelectedItemCaption will
                // request the caption again on a later selection.
                if (!TextUtils.isEmpty(result)) {
                    mSelectedMovieItem.getItemInfo().setHasCaptionHandled(true);
                }

                View view = mSelectedViewHolder.view;
                if (view instanceof BaseListRowView) {
                    ((BaseListRowView) view).updateInfoView(mSelectedMovieItem);
                }
            }
        });

        // Once the bulk sync completes, the currently selected item is re-checked so its caption
        // can be fetched from the freshly synced data.
        mItemCaptionVm.getSyncResult().observe(this, done -> {
            if (done) {
                PccwLogger.d(TAG, "Item caption sync worker has been done.");
                updateSelectedItemCaption();
            }
        });
    }

    /**
     * Flattens every rail's items into caption request DTOs on a background task, then starts the
     * remote sync on completion. Items without info or id are skipped; duplicates are not removed,
     * so an item shown in two rails produces two DTOs.
     */
    private void syncItemCaptionData(
            LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> data) {
        TaskRunner.getInstance().executeAsync(() -> {
            List<GetU3ItemCaptionData> list = new ArrayList<>();
            if (data != null) {
                for (DataIdHeaderItem dataIdHeaderItem : data.keySet()) {
                    ArrayList<MovieList.Item> itemList = data.get(dataIdHeaderItem);
                    if (itemList != null) {
                        for (MovieList.Item item : itemList) {
                            MovieList.ItemInfo info = item.getItemInfo();
                            if (info == null || TextUtils.isEmpty(info.getId())) {
                                continue;
                            }
                            GetU3ItemCaptionData dto = new GetU3ItemCaptionData();
                            dto.setItemId(info.getId());
                            dto.setItemType(item.getType());
                            list.add(dto);
                        }
                    }
                }
            }

            return list;
        }, new TaskRunner.Callback<List<GetU3ItemCaptionData>>() {
            @Override
            public void onComplete(List<GetU3ItemCaptionData> result) {
                // With no eligible items, no remote sync is started and getSyncResult never
                // reports done for this load.
                if (!result.isEmpty()) {
                    PccwLogger.d(TAG, "BEGIN sync remote item caption data...");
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
     * Requests a caption only for a selection whose info has an id and has not yet received a
     * non-empty caption. The result returns through the getCurrentCaption observer.
     */
    private void updateSelectedItemCaption() {
        if (mSelectedViewHolder == null || mSelectedMovieItem == null) {
            return;
        }

        PccwLogger.d(TAG, "There are selected view holder and item.");
        MovieList.ItemInfo info = mSelectedMovieItem.getItemInfo();

        if (info == null
                || TextUtils.isEmpty(info.getId())
                || info.isHasCaptionHandled()) {
            return;
        }

        // Without an item type no request is made, and the item stays unhandled.
        if (mSelectedMovieItem.getType() != null) {
            PccwLogger.d(TAG, "Fetch item caption of id: " + info.getId());
            mItemCaptionVm.updateCaption(info.getId(), mSelectedMovieItem.getType());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both branches cast to SoccerActivity, so the fragment assumes a SoccerActivity host and
        // mActivity is typed accordingly.
        if (context instanceof SoccerActivity){
            mActivity = (SoccerActivity) context;
        }else {
            mActivity = (SoccerActivity) getActivity();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SoccerActivity) requireActivity()).showMenu(true);
        ((SoccerActivity) requireActivity()).setloadDone(false);
        // screen_type selects the landing data to request and, with screen_id, decides
        // getCurrentScreenId.
        Bundle args = getArguments();
        if (args != null){
            mScreenType = args.getString("screen_type");
            mScreenId = args.getString("screen_id");
        }
        PccwLogger.d(TAG, "--- onViewCreated ---");
        // Row spacing is 27 dp, converted to pixels for the current display density.
        getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(27));
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        getVerticalGridView().setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
        // With both-edge alignment at 49 percent, the selected row is held just above the vertical
        // middle except near the list ends.
        getVerticalGridView().setWindowAlignmentOffsetPercent(49f);
        // shadeHandler is a shared fade helper keyed to this grid; it receives both scroll state
        // changes and scroll deltas below.
        shadeHandler = FadeRecyclerViewUtils.getInstance(getVerticalGridView());

        shadeHandler.setFadeEffect(shadeHandler.getPortraitHeight());

        getVerticalGridView().addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
            }
        });

        getVerticalGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                shadeHandler.setScrollStateChanged(newState);
                // When scrolling stops, a zero delta with the idle state makes the fade recompute
                // for the resting position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    shadeHandler.onScrolled(0, newState, getSelectedPosition());
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                shadeHandler.onScrolled(dy, recyclerView.getScrollState(), getSelectedPosition());
            }
        });
        // The adapter must exist before the request is sent, because updateLandingData fills
        // mRowsAdapter when the presenter answers.
        mRowsAdapter = getRowsAdapter();
        mSoccerPresenter.getU3HomeMenuLanding(mScreenType);

        if (getActivity() instanceof SoccerActivity) {
            ((SoccerActivity) getActivity()).initFgScrollListener(SoccerFeaturedFragment.this);
        }
        // Logs a page view and a selection event on each global focus change, but only while the
        // activity holds a key event; a focus change with no recorded key event is not logged.
        mOnGlobalFocusChangeListener = createGlobalFocusChangeListener((oldFocus, newFocus) -> {
            try {
                FragmentActivity activity = getActivity();
                SoccerActivity sportsActivity = null;
                if (activity instanceof SoccerActivity) {
                    sportsActivity = (SoccerActivity) activity;
                }
                if (sportsActivity == null || sportsActivity.getKeyEvent() == null) {
                    return;
                }

                // The rail position is captured here so both log maps and later reads of
                // mSelectedRailPosition agree.
                mSelectedRailPosition = getSelectedPosition();

                HashMap<String, String> logEventParams = new HashMap<>();
                logEventParams.put("scr", getCurrentScreenId());
                logEventParams.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(
                        sportsActivity.getKeyEvent().getKeyCode()
                ));
                logEventParams.put("ref", getCurrentScreenId());
                logEventParams.put("railTitle", ListRowViewUtils
                        .getRailTitle(mRowsAdapter, mSelectedRailPosition));
                logEventParams.put("railPosition", String.valueOf(mSelectedRailPosition));

                // The selection event carries the same keys as the page view except "ref".
                HashMap<String, String> logSelectionParams = new HashMap<>(logEventParams);
                logSelectionParams.remove("ref");
                DataLogging.INSTANCE.logPageView(logEventParams);
                DataLogging.INSTANCE.logSelection(logSelectionParams);
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
        });
    }

    /**
     * Adds listeners without removing earlier ones, so calling this twice registers each listener
     * twice.
     */
    public void setVerticalGridViewSelectedListener(OnChildViewHolderSelectedListener listener,
                                                    RecyclerView.OnScrollListener listListener) {
        getVerticalGridView().addOnChildViewHolderSelectedListener(listener);
        getVerticalGridView().addOnScrollListener(listListener);
    }

    /**
     * Appends rows to mRowsAdapter without clearing it. Example: headers with ids 0, 3, 0 give a
     * 170 dp placeholder, two rails for the id-0 headers, a back-to-top rail and a 400 dp
     * placeholder; the id-3 header adds nothing. With null data only the adapter is set and the
     * load flag stays false.
     */
    @Override
    public void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> mData) {
        setAdapter(mRowsAdapter);
        if (mData != null) {
            mRowsAdapter.add(RowGenerator.generateEmptyPlaceholderRail(mDpUtils.convertDpToPixel(170)));
            for (DataIdHeaderItem header : mData.keySet()) {
                // Only headers whose id is 0 become rails; a header with a null item list adds no
                // row.
                if (header.getId() == 0) {
                    ArrayList<MovieList.Item> data = mData.get(header);
                    CardPresenterSelector presenterSelector = new CardPresenterSelector(
                            getContext(), this, this);
                    presenterSelector.setCurrentScreenId(getCurrentScreenId());
                    // Each rail gets its own card selector tagged with the screen id, wrapped in a
                    // looping adapter.
                    LoopArrayObjectAdapter infinityAdapter = new LoopArrayObjectAdapter(presenterSelector);
                    if (data != null) {
                        infinityAdapter.addAll(0, data);
                        mRowsAdapter.add(new ListRow(header, infinityAdapter));
                    }

                }
            }
            mRowsAdapter.add(RowGenerator.generateBack2TopRail(this));
            mRowsAdapter.add(RowGenerator.generateEmptyPlaceholderRail(mDpUtils.convertDpToPixel(400)));

            // Caption sync starts after the rows are in place, so its results can reach items
            // already on screen.
            syncItemCaptionData(mData);

            // The 500 ms delay lets the rows lay out before the activity treats loading as done.
            ViewUtils.runOnUiThreadDelayed(() -> {
                mActivity.setloadDone(true);
            }, 500);
        }
    }

    @Override
    public void fetchEpgDetail(MovieList.Item item) {
        mSoccerPresenter.getCurrentEPGProgram(item);
    }

    @Override
    public void showSoccerScheduleList(List<SoccerScheduleListResponse.ScheduleDetail> scheduleList) {

    }

    @Override
    public void showSoccerScheduleDetail(ArrayList<SoccerScheduleDetailList> dataList, String dateStr) {

    }

    /**
     * Installs the selection, row-selection, attach/detach and button-click listeners on the
     * injected selector, then wraps it in the adapter used for all rows. Each call replaces those
     * listeners on the shared selector.
     */
    private ArrayObjectAdapter getRowsAdapter() {
        mListRowPrtSlt.setContext(getContext());

        mListRowPrtSlt.setOnChildRowItemSelectedListener((targetListRowView, item) -> {
            Log.i(TAG, "--- setOnChildRowItemSelectedListener ---");
            if (item == null) return;
            // For channel and video-channel items the row grid is made focusable and the item is
            // pushed to epgProgramFetchSubject to fetch its current program.
            if (RailType.video_channel.equals(item.getRailType())
                    || RailType.channel.equals(item.getRailType())) {
                targetListRowView.getGridView().setFocusable(true);
                epgProgramFetchSubject.onNext(item);
            }

            // A video-channel item starts a preview for its EPG channel when the activity is
            // present and the channel is non-empty, and starts the activity's periodic EPG
            // refresh.
            if (RailType.video_channel.equals(item.getRailType())) {
                if (mActivity!= null && !TextUtils.isEmpty(item.getEpgChannel())) {
                    mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) targetListRowView.view,
                            item.getEpgChannel());
                }
                Optional.ofNullable(mActivity).ifPresent(c -> c.startVideoHomeRailAutoUpdateEpgProgramTask());
            } else {
                if(targetListRowView != null){
                    // Leaving video-channel rows stops previews; a see-all tile inside a
                    // video-channel row instead replays the last channel after 350 ms, unless the
                    // focus arrived by a left or right key.
                    if(!(targetListRowView.getListRowPresenter() instanceof VideoChannelListRowPresenter)){
                        mChVideoListRowMgr.onOtherTypeItemSelected();
                    }else if (RailType.seeall_round.equals(item.getRailType())){
                        if(!isCursorLeftOrRightMoved)
                            ViewUtils.runOnUiThreadDelayed(() -> {
                                mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView)targetListRowView.view, mChVideoListRowMgr.getLastChannelId());
                            }, 350);
                    }
                }else {
                    mChVideoListRowMgr.onOtherTypeItemSelected();
                }

                // Every selection that is not a video-channel item stops the activity's periodic
                // EPG refresh.
                Optional.ofNullable(mActivity).ifPresent(c -> c.stopVideoHomeRailAutoUpdateEpgProgramTask());
            }

            tempItem = item;

            // Only items that can show an info view in a normal or video-channel row become the
            // tracked selection; any other selection clears both fields, so late captions and EPG
            // updates are ignored.
            if (CardViewUtils.canShowInfoView(item)
                    && CardViewUtils.isNormalOrVideoChannelListRowView(targetListRowView)) {
                mSelectedViewHolder = targetListRowView;
                mSelectedMovieItem = item;

                updateSelectedItemCaption();
            } else {
                mSelectedViewHolder = null;
                mSelectedMovieItem = null;
            }
        });

        mListRowPrtSlt.setOnRowSelectionListener(railType -> {
            Log.i("video-home", "--- setOnRowSelectionListener --- railType: " + railType);
            // Calls onVideoRailLoseFocus when the reported rail type is video_channel and the
            // activity is present.
            if (mActivity != null && RailType.video_channel.equals(railType)) {
                onVideoRailLoseFocus();
            }
        });

        mListRowPrtSlt.setOnListRowStatusChangedListener(new OnListRowStatusChangedListener() {
            @Override
            public void onListRowAttached(View listRowView) {
                // Video-channel rows are registered with the preview manager while attached and
                // unregistered on detach, so it only tracks rows that exist on screen.
                if (listRowView instanceof VideoChannelListRowView) {
                    mChVideoListRowMgr.registerListRow((VideoChannelListRowView) listRowView);
                }
            }

            @Override
            public void onListRowDetached(View listRowView) {
                if (listRowView instanceof VideoChannelListRowView) {
                    mChVideoListRowMgr.unregisterListRow((VideoChannelListRowView) listRowView);
                }
            }
        });

        mListRowPrtSlt.setOnRowViewClickListener(item -> {
            HashMap<String, String> logEventParams = createSelectionParams(item);
            // Button types other than qrcode, url and app do nothing; a null button type makes the
            // String switch throw NullPointerException.
            switch (item.getButtonType()) {
                case "qrcode":
                    ThematicRailClickUtils.onQrCodeButtonClick(
                            mActivity.getContentGroup(), getChildFragmentManager(),
                            mEnvironment.isTVUser(), item, logEventParams);
                    break;

                case "url":
                    ThematicRailClickUtils.onUrlButtonClick(
                            getContext(), item, logEventParams, getCurrentScreenId());
                    break;

                case "app":
                    ThematicRailClickUtils.onAppButtonClick(
                            mActivity.getContentGroup(), getChildFragmentManager(),
                            item, logEventParams
                    );
                    break;
            }
        });

        return new ArrayObjectAdapter(mListRowPrtSlt);
    }

    /**
     * First registers every visible video-channel row, then acts only when a video home rail has
     * focus. The channel played is chosen as: the manager's last channel for a see-all tile when
     * that id is non-empty, else the item's EPG channel, else "".
     */
    public void handleVideoChannelRailFocus() {
        mChVideoListRowMgr.registerListRow(RailUtil.findAllVisibleVideoHomeListRowView(getVerticalGridView()));

        boolean isVideoRailFocused = isVideoHomeRail();
        String lastChannelId = mChVideoListRowMgr.getLastChannelId();
        Log.i(TAG, "--- handleVideoChannelRailFocus --- isVideoRailFocused: " + isVideoRailFocused
                + ", lastChannelId: " + lastChannelId);

        if (isVideoRailFocused) {
            mChVideoListRowMgr.setContainerActivity(getActivity());
            // When the tracked holder is absent or is not a video-channel row, the selected row's
            // view is looked up instead and given the last channel id.
            if (mSelectedViewHolder != null) {
                if (mSelectedViewHolder.view instanceof VideoChannelListRowView) {
                    VideoChannelListRowView listRowView = (VideoChannelListRowView) mSelectedViewHolder.view;

                    String epgChannel;
                    if (mSelectedMovieItem != null) {
                        if (RailType.seeall_round.equals(mSelectedMovieItem.getRailType())
                                && !TextUtils.isEmpty(lastChannelId)) {
                            epgChannel = lastChannelId;
                        } else if (!TextUtils.isEmpty(mSelectedMovieItem.getEpgChannel())) {
                            epgChannel = mSelectedMovieItem.getEpgChannel();
                        } else {
                            epgChannel = "";
                        }
                    } else {
                        epgChannel = "";
                    }

                    mChVideoListRowMgr.onChannelItemSelected(listRowView, epgChannel);
                } else {
                    // Reached when the selection is held by a non-video row, for example a normal
                    // rail whose item can show an info view.
                    handlePwOnSelectedListRowItemView(lastChannelId);
                }
            } else {
                handlePwOnSelectedListRowItemView(lastChannelId);
            }
        }
    }

    /**
     * Plays channelId in the selected row only if that row's view is a video-channel row; a null
     * or empty id becomes "".
     */
    private void handlePwOnSelectedListRowItemView(String channelId) {
        Log.i(TAG, "--- handlePwOnSelectedListRowItemView --- channelId: " + channelId);
        // 查找视图是否已经加载
        View view = getSelectedListRowItemView();
        if (view instanceof VideoChannelListRowView) {
            mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) view,
                    TextUtils.isEmpty(channelId) ? "" : channelId);
        }
    }

    /**
     * Reads the selected row's holder, then the item at that row grid's selected index; returns
     * null when the row is not a ListRow or the entry is not a MovieList.Item.
     */
    private MovieList.Item findSelectedMovieItem() {
        Log.i(TAG, "--- foundSelectedMovieItem ---");
        MovieList.Item item = null;

        final int selectedPosition = getSelectedPosition();
        final RowPresenter.ViewHolder railHolder = getRowViewHolder(selectedPosition);

        if (railHolder instanceof ListRowPresenter.ViewHolder
                && railHolder.getRow() instanceof ListRow) {
            final HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) railHolder).getGridView();
            final ListRow row = (ListRow) railHolder.getRow();
            final Object obj = row.getAdapter().get(gridView.getSelectedPosition());
            if (obj instanceof MovieList.Item) {
                item = (MovieList.Item) obj;
            }
        }
        return item;
    }

    /**
     * Depends on tempItem, so it is false until the selection listener has reported an item.
     */
    public boolean isCurrentPosterRail() {
        if (tempItem != null) {
            return WidgetUtils.isRail2Offset70(tempItem.getRailType());
        }
        return false;
    }

    public Optional<MovieList.Item> getCurrentItem() {
        return Optional.ofNullable(tempItem);
    }

    /**
     * 获取聚焦在某个Rail 的item
     */
    public MovieList.Item getRailSelectedItem() {
        // Returns null when the selected row has no bound holder or its selected entry is not a
        // MovieList.Item, such as a placeholder rail.
        RowPresenter.ViewHolder currentRail =
                findRowViewHolderByPosition(getSelectedPosition());

        if (currentRail != null && currentRail.getSelectedItem() != null) {
            if (currentRail.getSelectedItem() instanceof MovieList.Item) {
                return (MovieList.Item) currentRail.getSelectedItem();
            }
        }
        return null;
    }

    /**
     * Scans every row, takes the rail type from each row's first item, and in pack-subscription
     * rails removes the first item whose pack code matches. Example: a pack rail with two items
     * drops to one and that row is redrawn; a rail left empty is removed. Any exception, such as a
     * null pack code or a row that is not a ListRow, ends the whole scan.
     */
    public void updatePackSubscriptionRail(String packCode) {
        try {
            ListRow listRow;
            for (int i = 0; i < mRowsAdapter.size(); i++) {
                listRow = (ListRow) mRowsAdapter.get(i);
                if (listRow.getAdapter().size() > 0) {
                    RailType railType = ((MovieList.Item) listRow.getAdapter().get(0)).getRailType();
                    if (RailType.pack_subscription.equals(railType)) {
                        LoopArrayObjectAdapter loopArrayObjectAdapter = (LoopArrayObjectAdapter) listRow.getAdapter();

                        for (int j = 0; j < loopArrayObjectAdapter.getItems().size(); j++) {
                            MovieList.Item item = (MovieList.Item) loopArrayObjectAdapter.get(j);
                            if (item.getPackCode().equals(packCode)) {
                                loopArrayObjectAdapter.remove(item);
                                if (loopArrayObjectAdapter.getItems().size() == 0) {
                                    mRowsAdapter.remove(listRow);
                                    // After removing a row the next row shifts into index i, so i
                                    // is stepped back to visit it.
                                    i--;
                                } else {
                                    mRowsAdapter.notifyArrayItemRangeChanged(i, 1);
                                }
                                // Only one matching item per rail is removed.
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
        // mCardView is null until a card has been clicked, so this call depends on onCardViewClick
        // having run.
        mCardView.requestFocus();
    }

    /**
     * Builds the selection log map from the focused row and the item's fake position. Example: row
     * 3 with product position 5 gives lbl "poster_3_5". A null node id, banner label or type is
     * logged as "".
     */
    private HashMap<String, String> createSelectionParams(MovieList.Item item) {
        HashMap<String, String> params = new HashMap<>();

        final int poster = getVerticalGridView().getSelectedPosition();
        final int productPosition = item.getFakePosition();
        final String lbl = String.format("poster_%d_%d", poster, productPosition);
        final String productTitle;
        final String productPid;

        if (item.getNodeId() != null) {
            productPid = item.getNodeId();
        } else {
            productPid = "";
        }

        if (item.getBannerLabel() != null) {
            productTitle = item.getBannerLabel();
        } else {
            productTitle = "";
        }

        String productType;
        if (item.getType() != null) {
            productType = item.getType();
        } else {
            productType = "";
        }

        params.put("scr", getCurrentScreenId());
        params.put("rcu", "KEY_SELECT");
        params.put("lbl", lbl);
        params.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, poster));
        params.put("railPosition", String.valueOf(poster));
        params.put("poster", productTitle);
        params.put("productPosition", String.valueOf(productPosition));
        params.put("info_pid", productPid);
        params.put("productType", productType);
        return params;
    }

    private String getLanguage() {
        return CommonConstant.isZhLang() ? "zh" : "en";
    }

    /**
     * Logs first, inside a try, so a logging failure never blocks navigation. Checks banner_launch
     * and back_to_top rail types before switching on the root type; a null root type makes the
     * switch throw NullPointerException.
     */
    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView targetCardView) {
        mCardView = targetCardView;
        HashMap<String, String> logEventParams = new HashMap<>();

        /* event log params */
        try {
            HashMap<String, String> logSelectionParams = createSelectionParams(item);
            // logEventParams copies the selection params and adds lang and ref; itemSource below
            // is added to the selection map only after the copy, so navigation log params never
            // carry it.
            logEventParams.putAll(logSelectionParams);
            logEventParams.put("lang", getLanguage());
            logEventParams.put("ref", getCurrentScreenId());
            if ((RailType.thematic_up8.equals(item.getRailType())
                    || RailType.thematic_up5.equals(item.getRailType()))
                    && StringExtKt.isTrue(item.getAutoGen())
                    && AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                logSelectionParams.put("itemSource", item.getAutoGenType());
            }

            DataLogging.INSTANCE.logSelection(logSelectionParams);
        } catch (Exception e) {
            PccwLogger.e(TAG, "Error logging data: " + e.getMessage(), e);
        }
        // After launching the external app this returns, so the click does not go on to
        // root-type routing below.
        if (RailType.banner_launch.equals(item.getRailType())) {
            // The currently unlocked channel is cleared before the external app is launched.
            SettingUtils.getInstance().setCurrUnlockedChannel("");
            final String netflixPkg = "com.netflix.ninja";
            final String activity = "";
            final String pingId = "d1d35347";
            InstalledAppUtils.launchNetflix(getContext(), netflixPkg, activity, pingId);
            return;
        }

        // Back-to-top shows the menu, restores focus in the host activity, scrolls to the first
        // row and focuses the selected tab.
        if (RailType.back_to_top.equals(item.getRailType())) {
            FragmentActivity container = getActivity();
            if (container instanceof SoccerActivity) {
                SoccerActivity sportContainer = (SoccerActivity) container;
                sportContainer.showMenu(true);
                sportContainer.setFocusTrue();
                scroll2HeroBannerRail();
                sportContainer.getSelectedTabView().requestFocus();
            }
            return;
        }

        switch (item.getRootType()) {
            case "portrait":
                if (RailType.thematic_up8.equals(item.getRailType()) &&
                        StringExtKt.isTrue(item.getAutoGen()) &&
                        AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                    mActivity.showDisneyProgramDetailFragment(item);
                    return;
                }
                // fall through
            case "landscape":
                if (RailType.thematic_up5.equals(item.getRailType())
                        && StringExtKt.isTrue(item.getAutoGen())
                        && AutoGenType.isOneClick(item.getAutoGenType())) {
                    String itemPcId = item.getVodProductId();
                    if (TextUtils.isEmpty(itemPcId)) {
                        return;
                    }

                    mSoccerPresenter.getVodDetail(itemPcId, item);
                    return;
                }
                break;
            case "inline_banner_atv":
            case "hero_banner_atv":
            case "hero_banner_npx":
            case "inline_banner_npx":
            case "ad_hoc_banner_atv":
            case "ad_hoc_banner_u3":
            case "inline_banner_u3":
            case "hero_banner_u3":
            case "tile1":
            case "tile3":
            case "tile4":
                // All banner and tile root types go through the shared banner handler with this
                // screen's route path.
                RailUtil.handleHeroBannerClickEvent(getContext(), item, logEventParams,
                        "/module_landing/SoccerHome");
                return;

            case "channel_normal":
            case "sport_live":
            case "channel":
                // Channel root types go straight to the live player, if the channel can be tuned.
                landingChannelSwitch(item, logEventParams);
                return;
            case "sport_comingup":

                // Only channel ids whose normalised form is shorter than 4 characters open the EPG
                // linear program; every other sport_comingup item does nothing.
                if (StringUtils.fullOfChannelId(item.getEpgChannel()).length() < 4) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof SoccerActivity) {
                        ((SoccerActivity) activity).showEpgLinearProgram(item);
                    }

                    return;
                }
                return;
            case "character":
            case "catalog": {
                // Kid mode is read from the MUP type; in kid mode the VOD list also receives the
                // home type and subscription state.
                final boolean isKidSafeMode = "KID".equals(CommonConstant.getMupType());
                gotoVodListView(isKidSafeMode, item, logEventParams);
                return;
            }
            case "one_click_sports": {
                String itemPcId = item.getVodProductId();
                if (TextUtils.isEmpty(itemPcId)) {
                    return;
                }

                // The presenter answers with onVodDetailObtained, which runs the parental lock
                // check before playback.
                mSoccerPresenter.getVodDetail(itemPcId, item);
                return;
            }
            case "packSubscription": {
                String packCode = item.getPackCode();
                String packChannelName = item.getName();

                Postcard postcard = EasyRouter.getsInstance()
                        .build("/module_pack_page_app/PackPageApp")
                        .withString("pack_enter_type",
                                "pack_enter_from_subscription_rail")
                        .withString("pack_code_key", packCode)
                        .withString("pack_channel_name_key", packChannelName);
                postcard.withSerializable("log_events",
                        logEventParams);
                // Starts the pack page for a result with request code 10004.
                postcard.navigation(getActivity(), 10004);
                return;
            }
            default:
                break;
        }

        // Fallback route for portrait or landscape items that did not return above and for any
        // root type not listed.
        Postcard postcard = EasyRouter.getsInstance()
                .build("/module_program_detail/ProgramDetail")
                .withParcelable("program_detail_item_key", item);
        postcard.withSerializable("log_events", logEventParams);
        postcard.navigation();
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_LONG);
    }

    @Override
    public void playVODPlayer(String mediaServerUrl, GetVodURlResponse.ResultDTO urlList, String pcType) {

    }

    @Override
    public void showChannelNotPlayableDialog() {
        mActivity.showChannelNotPlayableDialog(false);
    }

    @Override
    public void showDeviceControlDialog() {
        mActivity.showDeviceControlDialog();
    }

    /**
     * Redraws the tracked row only when the updated item's node id equals that of
     * getCurrentMovieItem. The view is refreshed with mSelectedMovieItem, not with the passed
     * item.
     */
    @Override
    public void updateCurrentEPGProgram(MovieList.Item item) {
        if (mSelectedViewHolder != null) {
            MovieList.Item currentMovieItem = getCurrentMovieItem();
            PccwLogger.d(TAG, "There are selected view holder and item,currentMovieItem nodeId:" +
                    currentMovieItem.getNodeId() + ",updateItem nodeId:" + item.getNodeId());

            if (item.getNodeId().equals(currentMovieItem.getNodeId())) {
                View view = mSelectedViewHolder.view;
                if (view instanceof BaseListRowView) {
                    ((BaseListRowView) view).updateInfoView(mSelectedMovieItem);
                }
            }
        }
    }

    @Override
    public void onSeeAllClick(MovieList.Item item) {
        if(item==null){return;}
        try{
            HashMap<String, String> logSelectionParams = createSelectionParams(item);
            logSelectionParams.put("railItem", "see_all");
            DataLogging.INSTANCE.logSelection(logSelectionParams);
        }catch(Exception e){
            PccwLogger.e(TAG, "Error logging data: " + e.getMessage(), e);
        }
        PccwLogger.ii(TAG, "onSeeAllClick SeeAllDestination == " + item.getSeeAllDestination());
        if("Sport-Schedule".equals(item.getSeeAllDestination()) && requireActivity() instanceof SoccerActivity){
            SoccerActivity mMainActivity = (SoccerActivity) requireActivity();
            mMainActivity.showMenu(true);
            // If the tabs have no schedule entry, only the menu is shown and no tab switch
            // happens.
            Integer position = TabsUtils.INSTANCE.getPosition("schedule");
            if(position != null){
                mMainActivity.switchFg(position,"schedule");
            }
            return;
        }
            if ("MyChannels".equals(item.getSeeAllDestination())) {
            RouterActivityPath.MyNowApp.goToMyNowTag(getActivity(), item.getSeeAllDestination());
        } else {
            // The category page gets a new map with only scr and rcu, not the selection params
            // logged above.
            HashMap<String,String> map = new HashMap<>();
            map.put("scr",getCurrentScreenId());
            map.put("rcu","KEY_SELECT");
            EasyRouter.getsInstance()
                    .build("/module_on_demand/VodCategory")
                    .withString("intent_node_id", item.getNodeId())
                    .withString("intent_default_tab_name", item.getDisPlayTitleName())
                    .withString("intent_is_adult", item.getIsAdultMovie())
                    .withSerializable("log_events",map)
                    .navigation();
        }
    }

    @Override
    public void playVODPlayer(String mediaServerUrl, GetVodURlResponse.ResultDTO urlList, String pcType, MovieList.Item item, String password) {
        String title = item.getName();
        String subtitle = "";
        String intro = "";

        if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType())) {
            String[] strList = title.split("-");
            if (strList.length > 1) {
                title = strList[0];
                subtitle = Arrays.stream(strList)
                        .skip(1)
                        .collect(Collectors.joining(" "));
            }
        }

        if (item.getItemInfo() != null && item.getItemInfo().getDescription() != null) {
            intro = item.getItemInfo().getDescription();
        }

        boolean isVertical =  false;
        // The same media server URL is passed for both URL arguments, and the player is not in
        // vertical mode.
        final AminoPlayerDetail data = new AminoPlayerDetail(mediaServerUrl, mediaServerUrl, isVertical, item.getLibraryLogo(), title, subtitle, intro, false, null);
        data.setUrlList(urlList);
        data.setType(pcType);
        data.setLibId(item.getLibraryID());

        // One-click rail VOD needs the series id
        if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType())
                && !TextUtils.isEmpty(item.getSeriesId())) {
            // For these items the type is forced to "series", replacing pcType, and the PIN from
            // the lock check is passed to the player.
            data.setOneClickRailVod(true);
            data.setOneClickRailSeriesId(item.getSeriesId());
            data.setType("series");
            data.setPin(password);
            PccwLogger.d(TAG, "PLAY RAIL TYPE: " + item.getRootType());
        }

        // Series items carry the series title
        if ("series".equals(item.getType())) {
            data.setSeriesTitle(item.getName());
        }

        HashMap<String, String> logParams = new HashMap<>();
        // Player log params are fixed values, not derived from the clicked rail.
        logParams.put("ref", "Home_0");
        logParams.put("rcu", "KEY_SELECT");

        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer")
                .withParcelable("video_data", data)
                .withSerializable("log_events", logParams)
                .navigation(mActivity, 10005);
    }

    @Override
    public void onVodDetailObtained(String mediaServerUrl, String pcType, String password, MovieList.Item item) {
        RailUtil.oneClickSportsPlayLockCheck(getActivity(), mSession.getForgotPasswordUrl(),
                password,
                pin -> {
                    mSoccerPresenter.getVodUrl(mediaServerUrl, item.getLibraryID(), item.getType(), item, pin);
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

    @Override
    public void showSubscriptionDialog(MovieList.Item item) {
        checkSubscriptionShow(item);
    }

    /**
     * Does nothing for a null item. Outside kid mode only the node id is sent to the VOD list.
     */
    private void gotoVodListView(boolean isInKidScreen, MovieList.Item item, HashMap<String, String> logEventParams) {
        if (item != null) {
            HashMap<String, String> vodParams = new HashMap<>();
            boolean isKidSafe = isInKidScreen;
            vodParams.put("intent_node_id", item.getNodeId());
            if (isKidSafe) {
                vodParams.put("intent_home_type", item.getRootType());
                vodParams.put("intent_is_subscribed", item.getSubscribed());
            }
            RouterActivityPath.OnDemand.gotoVodListView(vodParams,
                    new Pair("log_events",
                            logEventParams)
            );
        }
    }

    /**
     * 切换至直播频道
     */
    private void landingChannelSwitch(MovieList.Item item, HashMap<String, String> logParams) {
        // The channel id is normalised first; an empty result leaves the click with no navigation
        // and no chid logged.
        final String channelId = item.getEpgChannel();
        Log.i(TAG, "--- landingChannelSwitch --- channelId: " + channelId);

        final String tempId = StringUtils.fullOfChannelId(channelId);
        if (!TextUtils.isEmpty(tempId)) {
            // chid is written into the caller's map, so the logged click params carry it too.
            logParams.put("chid", tempId);
            Postcard postcard = EasyRouter.getsInstance()
                    .build("/module_video_player/LivePlayer")
                    .withString("direct_source", "Sports")
                    .withString("key_channel_id", tempId);
            if (logParams != null) {
                postcard.withSerializable("log_events", logParams);
            }
            // Channels missing from the channel list samples get a play item with name and logo,
            // each defaulting to "", so the player can show them.
            if (!ChannelListManager.getInstance().checkIdFromSamples(tempId)) {
                String channelName = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
                String channelLogo = !TextUtils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : "";
                PlayItem playItem = new PlayItem(tempId, channelName, channelLogo);
                Log.d(TAG, "key_media_play_item: " + playItem);
                postcard.withParcelable("key_media_play_item", playItem);
            }

            final boolean isSubscribed = EntitledChannelListUtils.isChannelCanBeTuned(tempId);
            Log.i(TAG, "--- landingChannelSwitch --- isSubscribed: " + isSubscribed
                    + ", channelId: " + tempId);
            // Navigation happens only for a channel the user can tune; otherwise the click ends
            // quietly.
            if (isSubscribed) {
                postcard.navigation();
            }
        }
    }

    /**
     * Jumps to the first row, then posts a smooth scroll so the grid settles at the top after the
     * jump has been laid out.
     */
    public void scroll2HeroBannerRail() {
        reviseVerticalAlignmentOffsetPercent();
        getVerticalGridView().scrollToPosition(0);
        getVerticalGridView().post(() -> getVerticalGridView().smoothScrollToPosition(0));
    }

    public void closePosterRailAndScrollToTop() {
        if (requireActivity() instanceof ActivityScrollDelegate) {
            // Position 1 is the first rail after the top placeholder that updateLandingData adds,
            // so any deeper selection is pulled back to it before the poster is hidden.
            if (getVerticalGridView().getSelectedPosition() > 1) {
                getVerticalGridView().setSelectedPosition(1);
            }

            ((ActivityScrollDelegate) requireActivity())
                    .setPosterVisible(false, false);
        }
    }

    public boolean isLastRail() {
        // Compares with the bridge adapter's last index; after updateLandingData that last row is
        // the 400 dp bottom placeholder.
        return getSelectedPosition() == getBridgeAdapter().getItemCount() - 1;
    }

    private String getCurrentScreenId() {
        // A non-empty screen_id argument wins; otherwise worldCup and worldCup4K map to their own
        // ids and any other type gives "SportsFeatured".
        if (!TextUtils.isEmpty(mScreenId)) {
            return mScreenId;
        }else {
            return "worldCup".equals(mScreenType)?"soccer_world_cup":
                   "worldCup4K".equals(mScreenType)?"soccer_world_cup_4k":"SportsFeatured";
        }
    }

    @Override
    public boolean beforeDpadDownNextRail() {
        if (requireActivity() instanceof SoccerActivity){
            SoccerActivity sportsHomeContainer = (SoccerActivity) requireActivity();
            if (getVerticalGridView().hasFocus()){
                // The menu stays visible only when the next position is 0 or 1. Example: moving
                // down from 0 to 1 shows it, from 1 to 2 hides it; when the grid lacks focus it is
                // always shown.
                sportsHomeContainer.showMenu(getSelectedPosition() + 1 <= 1);
            }else {
                sportsHomeContainer.showMenu(true);
            }
        }
        return super.beforeDpadDownNextRail();
    }

    @Override
    public boolean beforeDpadUpNextRail() {
        if (requireActivity() instanceof SoccerActivity){
            SoccerActivity sportsHomeContainer = (SoccerActivity) requireActivity();
            if (getVerticalGridView().hasFocus()){
                // Same rule going up: from 2 to 1 the menu shows, from 3 to 2 it stays hidden.
                sportsHomeContainer.showMenu(getSelectedPosition() - 1 <= 1);
            }else {
                sportsHomeContainer.showMenu(true);
            }
        }
        return super.beforeDpadUpNextRail();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final int action = event.getAction();
        // The left/right flag is set for left or right keys and cleared for every other key,
        // including up and down. That is what lets the delayed see-all replay in the selection
        // listener run only after vertical moves.
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode
                || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            isCursorLeftOrRightMoved = true;
            mChVideoListRowMgr.onLeftOrRightKeyEventChanged(action);
        } else {
            isCursorLeftOrRightMoved = false;
        }

        if (KeyEvent.KEYCODE_DPAD_UP == keyCode
                || KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
            // Up and down actions are reported through the same manager method as left and right.
            mChVideoListRowMgr.onLeftOrRightKeyEventChanged(action);
        }

        return super.dispatchKeyEvent(event);
    }

}
