/*
 * Builds and drives a TV home screen: a vertical list of rails, each a row of cards, held in
 * mRowsAdapter with a menu row kept at position 0. Loading follows a small state machine in
 * mCurrentState. A page refresh first asks the view model for U3 history, the view-model observer
 * then requests the landing rails, and the result is either rebuilt by updateLandingData or
 * patched in place by updateOnlyRail. Only rail headers with ID 0 become rows on a full load; the
 * remaining headers stay in mFullHeaderItemList, from which RailUtil picks the next ones to
 * request through the presenter as selection nears the bottom. Selection callbacks from the row
 * presenter selector track the focused card, steer inline channel video, fetch captions and log
 * analytics, clicks route to other screens through EasyRouter, and lifecycle methods detect
 * language, profile and history-setting changes that force a reload.
 */
package com.obmemex.nowtv.home.landing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.utils.MovieUtils;
import com.obmemex.business_module_landing.utils.RailUtil;
import com.obmemex.business_module_landing.utils.ThematicRailClickUtils;
import com.obmemex.business_module_landing.view.landing.Event;
import com.obmemex.business_module_landing.view.landing.LandingFragmentState;
import com.obmemex.business_module_landing.view.landing.LandingFragmentUiState;
import com.obmemex.business_module_landing.view.landing.LandingFragmentViewModel;
import com.obmemex.business_module_landing.view.landing.LandingMessage;
import com.obmemex.business_module_landing.view.landing.MessageType;
import com.obmemex.common.CommonActivity;
import com.obmemex.common.event.RemoteChannelListSyncedEvent;
import com.obmemex.common.extension.StringExtKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.RemoteControlUnit;
import com.obmemex.common.logevent.ScreenId;
import com.obmemex.common.model.AutoGenType;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.GetProfileResponse;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.common.util.StorageUtil;
import com.obmemex.common.util.StringUtils;
import com.obmemex.data.entities.ItemCaption;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.library_logger.TimeLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.TaskRunner;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.constant.WidgetUtils;
import com.obmemex.librarywidget.mediaplayer.ChannelVideoListRowManager;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.ListRowSmoothScrollByBehavior;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnListRowStatusChangedListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.VideoChannelListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.selector.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.DisneyListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PosterGridViewListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.presenter.rowpresenter.LandingMenuPresenter;
import com.obmemex.librarywidget.presenter.rowpresenter.PosterCardViewPresenter;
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
import com.obmemex.network.NetworkConnectivity;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Instant;

/**
 * The fragment is the view side of the landing contract. The injected presenter calls back into
 * the IView methods here (toasts, dialogs, VOD playback, EPG and rail updates), while the
 * card-click and see-all interfaces let the card presenters built in this class hand user clicks
 * straight back to it.
 */
@AndroidEntryPoint
public class LandingFragment extends Hilt_LandingFragment
        implements LandingContract.LandingFragmentContract.IView,
        OnCardViewClickListener<BaseCardView>,
        OnSeeAllClickListener {

    private static final String TAG = "NowOTT-LandingFragment";

    /**
     * Attached to this view in onCreate and observed through the lifecycle. It serves watch-list,
     * EPG, VOD detail and URL, menu-click and lazy rail requests, and answers through the IView
     * callbacks further down.
     */
    @Inject
    public LandingContract.LandingFragmentContract.IPresenter mPresenter;


    /**
     * Created once in onViewCreated and kept across reloads. updateLandingData clears it and
     * setupMenuRowFirst puts the menu row back at position 0 before any rail is added, so rail
     * rows start at position 1.
     */
    private ArrayObjectAdapter mRowsAdapter;
    private LandingActivity mActivity;
    /**
     * Set together with mSelectedMovieItem by the row-item selection listener, only when the card
     * can show an info view inside a normal or video-channel row; otherwise both are cleared.
     * Caption and EPG updates check both before touching the row's info view.
     */
    private ListRowPresenter.ViewHolder mSelectedViewHolder;
    private MovieList.Item mSelectedMovieItem;


    /**
     * Holds every rail header from the last full load in server order, including those not yet
     * turned into rows. updateMoreRail drops headers the server reports as unrecorded and swaps in
     * returned headers by data ID, and RailUtil reads this list to decide what to lazy-load next.
     */
    public LinkedList<DataIdHeaderItem> mFullHeaderItemList;
    /**
     * Created in onViewCreated, added to the root view's tree observer in onResume and removed in
     * onPause, so it only listens while the fragment is resumed.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener;
    private PosterCardViewPresenter posterCardViewPresenter;


    /**
     * True from the start of a load until updateLandingData or updateOnlyRail finishes.
     * refreshLandingData returns early while it is true, so a resume during the boot load does not
     * start a second load.
     */
    public boolean isLandingDataLoading = false;
    /**
     * False means onResume should load the page. It is cleared on a new intent and when the screen
     * is off, and set once rails have been shown.
     */
    private boolean hasGottenLanding = false;
    /**
     * Chooses between replacing row 0 and inserting it. updateLandingData resets it right after
     * clearing the adapter, so the menu row is inserted again.
     */
    private boolean hasMenuBarAdded = false;
    private final Handler mImageHandler = new Handler(Looper.getMainLooper());
    /**
     * Last profile ID seen by onStart while logged in. It starts null, so the first logged-in
     * onStart always counts as a profile change.
     */
    private String currentProfileId = null;
    /**
     * Raised by onStart when the profile ID differs and cleared at the start of updateLandingData.
     * onResume uses it to force a reload and to drop the cached featured-apps row.
     */
    private boolean mHasProfileChanged = false;
    /**
     * Tracks which request the next U3_HISTORY_UPDATED event answers. REFRESH_WHOLE_PAGE leads on
     * to loading rails, FETCH_LAST_CHANNEL_EPG_PROGRAM_DETAIL leads to an EPG request, and
     * updateLandingData returns the state to NORMAL.
     */
    private LandingFragmentState mCurrentState = LandingFragmentState.NORMAL;
    /**
     * True while a lazy rail request is outstanding, so selection changes near the bottom don't
     * send duplicate requests. updateMoreRail or lazyLoadingFailure clears it.
     */
    private boolean isLazyLoading = false;
    /**
     * Optional receiver of the page's visible-since time. It is told in onStart and, when onStart
     * had no time yet, after data arrives.
     */
    private HolderCallbacks mHolderHolderCallbacks;
    /**
     * Epoch milliseconds when the fragment became visible (onStart) and when rails were last
     * shown. Both are reset to 0 in onStop and are the start points for calculatePageDuration.
     */
    private long mVisibilityTimeOfFragment = 0;
    private long mVisibilityTimeOfData = 0;

    /**
     * The no-argument Handler binds to the looper of the thread creating the fragment. It runs the
     * Wi-Fi wait loop in getHomeMenu, and all its pending posts are dropped in onDestroy.
     */
    private final Handler mHandler = new Handler();
    /**
     * Counts one-second retries of the Wi-Fi wait loop and is reset to 0 each time getHomeMenu
     * starts the loop.
     */
    private int mWifiTimerCount = 0;
    /**
     * Last seen value of the profile's history setting. isHistorySettingChanged compares against
     * it and updates it, so each change triggers one reload.
     */
    private boolean lastHistorySettingState = CommonConstant.getValueFromMupBoolean("setting_history_");

    @Inject
    ListRowPresenterSelector mListRowPrtSlt;
    @Inject
    NetworkConnectivity mNetworkConn;
    @Inject
    ChannelVideoListRowManager mChVideoListRowMgr;
    @Inject
    Session mSession;
    @Inject
    SmartTVEnvironment mSmartTVEnvironment;
    @Inject
    DpCovertToPxUtils mDpUtils;
    @Inject
    LoginNavigation mLoginNavigation;

    /**
     * Created on the first menu build and reused afterwards with only its menu list swapped, so
     * its click listener survives reloads. It is destroyed in onDestroy.
     */
    private LandingMenuPresenter mLandingMenuPresenter;

    /**
     * Cached featured-apps row built by getFeaturedAppsRow. It is set to null on a profile change
     * so the next build picks the adapter that matches the new profile type.
     */
    private ListRow mFeaturedAppsRow;
    private ItemCaptionViewModel mItemCaptionVm;
    private LandingFragmentViewModel mViewModel;
    /**
     * Language at the time of the last check. isLanguageChanged updates it, so each language
     * switch is reported once.
     */
    private String lastLanguage = CommonConstant.getCurrentLanguage();


    @Inject
    public LandingFragment() {
    }

    /**
     * The presenter is attached before its lifecycle observer is added. Both view models are set
     * up before anything can trigger a load, since every load result arrives through their
     * observers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PccwLogger.d(TAG, "--- onCreate ---");

        mPresenter.attachView(getContext(), this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());

        ViewModelProvider vmProvider = new ViewModelProvider(this);
        initViewModel(vmProvider);
        initItemCaptionViewModel(vmProvider);

        // The channel video manager needs the hosting activity. It is handed the activity again in
        // onResume and in handleVideoChannelRailFocus.
        mChVideoListRowMgr.setContainerActivity(getActivity());

        // The watch list is prefetched only for an initialized, logged-in session; getHomeMenu
        // requests it again with each rail load.
        if (mSession.getInitialized()) {
            if (mSession.getLoginSuccessfully()) {
                mPresenter.getWatchList();
            }
        }

        if (requireActivity() instanceof ActivityScrollDelegate) {
            setActivityScrollDelegate((ActivityScrollDelegate) requireActivity());
        }

        // Starts each fragment with a full-page load rather than the rail-only refresh that
        // onResume and the view-model observer check for.
        SettingUtils.getInstance().setNeedRefreshOnlyRail(false);
    }

    /**
     * Subscribes to the landing view model's UI state, which carries one Event per emission.
     * U3_HISTORY_UPDATED continues whichever step mCurrentState records. LANDING_RAILS_LOADED
     * rebuilds or patches the rails, or shows the failure page. PLAYING_CHANNEL_ID_UPDATED passes
     * the playing channel to ChannelListManager.
     */
    private void initViewModel(ViewModelProvider vmProvider) {
        mViewModel = vmProvider.get(LandingFragmentViewModel.class);
        mViewModel.getUiState().observe(this, uiState -> {
            Log.d(TAG, "Ui state: " + uiState);

            if (Event.U3_HISTORY_UPDATED == uiState.getEvent()) {
                // This is the answer to onResume asking for history because a continue-watching
                // row exists. If the update failed, the state stays
                // FETCH_LAST_CHANNEL_EPG_PROGRAM_DETAIL, and getLastChannelEPGProgramDetail won't
                // ask again because it only starts from NORMAL.
                if (LandingFragmentState.FETCH_LAST_CHANNEL_EPG_PROGRAM_DETAIL == mCurrentState) {
                    if (uiState.isU3HistoryUpdated()) {
                        mCurrentState = LandingFragmentState.NORMAL;

                        // Reads the channel ID stored under this preference key; with none stored,
                        // no EPG request is made. The trailing false is the same flag that
                        // updateLandingData passes as true for the server's last channel.
                        String currentChannelId = MmkvManager.Companion.getValueFromPrefs("key_last_continue_channel_id");
                        if (!TextUtils.isEmpty(currentChannelId)) {
                            PccwLogger.d(TAG, "getLastChannelEPGProgramDetail_" + currentChannelId);
                            mPresenter.getEPGProgramDetail(currentChannelId, Instant.now().toEpochMilli(), false);
                        }
                    }
                } else if (LandingFragmentState.REFRESH_WHOLE_PAGE == mCurrentState) {
                    // While the rail-only refresh flag is set, the whole-page load stops here and
                    // mCurrentState is left at REFRESH_WHOLE_PAGE. The rails result then goes to
                    // updateOnlyRail.
                    if (SettingUtils.getInstance().isNeedRefreshOnlyRail()) {
                        return;
                    }

                    // Moves on to the rail request. getHomeMenu may first wait for the network, so
                    // the state records that rails, not history, are now awaited.
                    mCurrentState = LandingFragmentState.LOAD_LANDING_RAILS;
                    getHomeMenu();
                }
            } else if (Event.LANDING_RAILS_LOADED == uiState.getEvent()) {
                if (uiState.isLandingRailsLoaded()) {
                    // The flag is cleared before patching, so the next rails result rebuilds the
                    // whole page again. The refresh mark is the ID that updateOnlyRail matches
                    // against cards to decide where focus stays.
                    if (SettingUtils.getInstance().isNeedRefreshOnlyRail()) {
                        SettingUtils.getInstance().setNeedRefreshOnlyRail(false);
                        updateOnlyRail(uiState, SettingUtils.getInstance().getRefreshItemMark());
                    } else {
                        updateLandingData(uiState.getLandingRails(), getMenuItems(), uiState.getLastChannelFromServer(), uiState.getCurrentPlayingChannel());
                    }
                } else {
                    // Only the first user message is inspected, and only a network error shows the
                    // back-to-home dialog. In every failure case the page is still rebuilt with
                    // the menu and no rails.
                    List<LandingMessage> userMessages = uiState.getUserMessages();
                    if (userMessages.size() > 0) {
                        LandingMessage message = userMessages.get(0);
                        if (MessageType.NETWORK_ERROR == message.getType()) {
                            DialogUtils.showBack2HomeDialogNoAction(getContext());
                        }
                    }
                    updateLandingFailure(uiState.getLastChannelFromServer(), uiState.getCurrentPlayingChannel());
                }
            } else if (Event.PLAYING_CHANNEL_ID_UPDATED == uiState.getEvent()) {
                String channelId = uiState.getCurrentPlayingChannel();

                Log.d(TAG, "Current playing channel ID: " + channelId);
                // Records the playing channel ID in the shared channel list manager through its
                // subscription-checked setter.
                ChannelListManager.getInstance().setChannelDataPlayingIdAfterCheckSub(channelId);
            }
        });
    }

    /**
     * Wires three caption streams: the current caption for the selected card, the result of the
     * background caption sync, and the count of deleted caption records. Captions arrive
     * asynchronously, so each one is matched against the card that is selected when it lands.
     */
    private void initItemCaptionViewModel(ViewModelProvider vmProvider) {
        mItemCaptionVm = vmProvider.get(ItemCaptionViewModel.class);
        mItemCaptionVm.getCurrentCaption().observe(this, caption -> {
            if (null == caption) return;
            PccwLogger.d(TAG, "Update current selected movie item caption: caption_id: " + caption.getCaptionId());

            if (null == mSelectedViewHolder) return;
            if (null == mSelectedMovieItem || null == mSelectedMovieItem.getItemInfo()) return;
            // A caption for a card the user has already moved away from is ignored, because the
            // IDs no longer match.
            if (caption.getCaptionId().equals(mSelectedMovieItem.getItemInfo().getId())) {
                String text = ItemCaptionUtils.INSTANCE.getCaptionText(requireContext(), caption, mSelectedMovieItem.getSubscribed(), RailType.one_click_sports.equals(mSelectedMovieItem.getRailType()));

                // Coming-soon text replaces the normal caption only when both fields are present,
                // the flag is "Y", and setupComingSoonInfo produced non-empty text.
                if ((null != caption.isComingSoon()) && (null != caption.getComingSoonScheduleStartEndDate())) {
                    if ("Y".equals(caption.isComingSoon())) {
                        String comingSoonInfo = setupComingSoonInfo(caption);
                        if (!comingSoonInfo.equals("")) text = comingSoonInfo;
                    }
                }
                PccwLogger.d(TAG, "Current item caption text: " + text);
                mSelectedMovieItem.setRecorded(caption.getRecorded());
                mSelectedMovieItem.getItemInfo().setCaption(text);
                // Marking the caption handled stops updateSelectedItemCaption from fetching it
                // again. An empty text leaves the flag unset, so reselecting the card asks again.
                if (!TextUtils.isEmpty(text)) {
                    mSelectedMovieItem.getItemInfo().setHasCaptionHandled(true);
                }

                // The info view is redrawn only for rows built on BaseListRowView; other row views
                // just keep the updated item data.
                View view = mSelectedViewHolder.view;
                if (view instanceof BaseListRowView) {
                    ((BaseListRowView) view).updateInfoView(mSelectedMovieItem);
                }
            }
        });
        // When a sync finishes, the current card may have been selected before its caption existed
        // locally, so its caption is requested now.
        mItemCaptionVm.getSyncResult().observe(this, result -> {
            if (result) {
                PccwLogger.d(TAG, "Item caption sync worker has been done.");
                updateSelectedItemCaption();
            }
        });
        mItemCaptionVm.getDeleteCaptionResult().observe(this, count -> {
            PccwLogger.d(TAG, "delete caption records. Count: " + count);
        });
    }


    /**
     * Keeps the hosting LandingActivity, cast either from the given context or from getActivity.
     * It also tells an activity implementing the landing activity contract that this fragment now
     * exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof LandingActivity) {
            mActivity = (LandingActivity) context;
        } else {
            mActivity = (LandingActivity) getActivity();
        }

        if (context instanceof LandingContract.LandingActivityContract.IView) {
            ((LandingContract.LandingActivityContract.IView) context).onLandingFragmentCreated(this);
        }
    }


    /**
     * Sets up the vertical grid's layout, fading, lazy-loading and scroll hooks, creates the rows
     * adapter once, then starts the boot load. Any exception from the load is logged rather than
     * ending view creation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PccwLogger.d(TAG, "--- onViewCreated ---");

        // A recycled row view is made visible again, so a view hidden while bound doesn't come
        // back hidden when reused for another row.
        getVerticalGridView().addRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                PccwLogger.d(TAG, "holder " + holder);
                holder.itemView.setVisibility(View.VISIBLE);
            }
        });
        // Rows are 27 dp apart. With both-edge alignment at 49 percent, the selected row sits just
        // above the middle of the window, while rows near the start or end of the list stay
        // against the list edges.
        getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(27));
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        getVerticalGridView().setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE);
        getVerticalGridView().setWindowAlignmentOffsetPercent(49);

        // Extra layout space of 1080 dp makes the grid lay out rows well beyond the visible area,
        // so rows are ready before scrolling reaches them.
        getVerticalGridView().setExtraLayoutSpace(mDpUtils.convertDpToPixel(1080));

        // shadeHandler fades rows while scrolling. It starts from the portrait height, is told of
        // each scroll change below, and is reset whenever the rails are rebuilt.
        shadeHandler = FadeRecyclerViewUtils.getInstance(getVerticalGridView());

        shadeHandler.setFadeEffect(shadeHandler.getPortraitHeight());
        getVerticalGridView().addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);

                // Runs on every row selection: it refreshes the back-to-top row and requests more
                // rails when the selection reaches the last row. With 8 rows and row 7 selected, 8
                // - 7 = 1 meets the threshold, while row 6 gives 2 and doesn't. No request is made
                // while one is pending or when the lazy-load index is -1.
                int lazyLoadIndex = RailUtil.findLazyLoadPosition(mFullHeaderItemList);
                PccwLogger.d(TAG, "startLazyLoading : " + lazyLoadIndex + "---" + "AdapterCount : " + parent.getAdapter().getItemCount() + "---" + "position : " + position);

                setupBackToTopRow(lazyLoadIndex);

                boolean isLazyLoadOffset = parent.getAdapter().getItemCount() - position <= 1;
                PccwLogger.ii(TAG, "isLazyLoadOffset + position : " + isLazyLoadOffset + "-" + position);
                if (!isLazyLoading
                        && lazyLoadIndex != -1
                        && isLazyLoadOffset
                ) {
                    PccwLogger.ii(TAG, "Start load more rail...");
                    loadMoreRail();
                }
                Log.i(TAG, "--- onChildViewHolderSelected ---");
            }

        });

        getVerticalGridView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                PccwLogger.d(TAG, "@@onScrollStateChanged#getSelectedPosition=" + getSelectedPosition());
                shadeHandler.setScrollStateChanged(newState);
                // When scrolling stops, the fade is recomputed with zero movement for the final
                // selected position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shadeHandler.onScrolled(0, newState, getSelectedPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step also dims the activity's poster background.
                shadeHandler.onScrolled(dy, recyclerView.getScrollState(), getSelectedPosition());
                ((LandingActivity) requireActivity()).dimPoster();
            }
        });

        // The adapter survives view recreation, so listeners are installed on the presenter
        // selector only when it is first created.
        if (null == mRowsAdapter) {
            mRowsAdapter = getRowsAdapter();
        }

        try {
            // Passing false, false means a normal start rather than a new intent, and the page is
            // loaded.
            handleBootUpMode(false, false);
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }

        // The listener is only created here; onResume registers it.
        mOnGlobalFocusChangeListener = createGlobalFocusChangeListener();
    }

    /**
     * Reads the card under focus. It takes the row view holder at the grid's selected position
     * and, for a ListRow, the card at that row's horizontal selected position. Any other kind of
     * row or card gives null.
     */
    private MovieList.Item findSelectedMovieItem() {
        Log.i(TAG, "--- foundSelectedMovieItem ---");
        MovieList.Item selectedMovieItem = null;
        RowPresenter.ViewHolder rowViewHolder = getRowViewHolder(getSelectedPosition());
        if (rowViewHolder instanceof ListRowPresenter.ViewHolder) {
            if (rowViewHolder.getRow() instanceof ListRow) {
                HorizontalGridView rowGridView = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView();
                ListRow listRow = (ListRow) rowViewHolder.getRow();
                Object selectedItem = listRow.getAdapter().get(rowGridView.getSelectedPosition());
                if (selectedItem instanceof MovieList.Item) {
                    selectedMovieItem = (MovieList.Item) selectedItem;
                }
            }
        }
        return selectedMovieItem;
    }

    /**
     * Decides how to load the page. noRefreshLanding skips everything, and a new intent first
     * forgets that rails were shown. A logged-in session starts the U3-history-then-rails chain,
     * an initialized session that isn't logged in goes to login, and an uninitialized session
     * shows the menu with no rails at once.
     */
    public void handleBootUpMode(boolean isFromNewIntent, boolean noRefreshLanding) {
        Log.i(TAG, "--- handleDataMode --- isFromNewIntent: " + isFromNewIntent + "; noRefreshLanding: " + noRefreshLanding);

        if (noRefreshLanding) {
            return;
        }

        if (isFromNewIntent) {
            setHasGottenLanding(false);
        }
        // Set before the load starts, so a refreshLandingData from onResume during this load
        // returns early.
        isLandingDataLoading = true;
        if (mSession.getInitialized()) {
            if (mSession.getLoginSuccessfully()) {
                getHomeMenuByNmaf();
            } else {
                navigateToLoginPage();
            }
        } else {
            updateLandingData(null, getMenuItems(), "332", "332");
        }
    }

    /**
     * Asks the login navigation for a login, passing this screen's landing route as the first
     * argument.
     */
    private void navigateToLoginPage() {
        Log.i(TAG, "--- navigateToLoginPage ---");
        mLoginNavigation.requestLogin("/module_landing/Landing", null, false);
    }

    /**
     * Marks that the coming U3_HISTORY_UPDATED event belongs to a whole-page refresh; the observer
     * in initViewModel then calls getHomeMenu.
     */
    private void getHomeMenuByNmaf() {
        mCurrentState = LandingFragmentState.REFRESH_WHOLE_PAGE;
        mViewModel.getU3History();
    }

    /**
     * Requests the landing rails and watch list at once when Wi-Fi is up. Otherwise it waits: a
     * runnable checks for any network every second and loads anyway after enough attempts.
     */
    private void getHomeMenu() {
        boolean isAvailable = mNetworkConn.isWifiAvailable();
        PccwLogger.d(TAG, "isWifiAvailable: " + isAvailable);
        if (isAvailable) {
            mActivity.showProgressBar();
            mViewModel.getLandingRails(false);
            mPresenter.getWatchList();
        } else {
            PccwLogger.d(TAG, "WIFI Timer start");
            mWifiTimerCount = 0;
            // Polls the network once a second, at most a few times, before loading the rails anyway
            final Runnable wifiTimerRunnable = new Runnable() {
                public void run() {
                    // The count starts at 0 and rises on each miss, so the sixth check sees 5 > 4
                    // and loads. Without a network, the rails are therefore requested after about
                    // six seconds.
                    if (mNetworkConn.isNetworkAvailable() || mWifiTimerCount > 4) {
                        PccwLogger.d(TAG, "WIFI Timer out");
                        mActivity.showProgressBar();
                        mViewModel.getLandingRails(false);
                        mPresenter.getWatchList();
                    } else {
                        PccwLogger.d(TAG, "Start another WIFI timer...");
                        mWifiTimerCount++;
                        mHandler.postDelayed(this, 1000);
                    }
                }
            };
            mHandler.postDelayed(wifiTimerRunnable, 1000);
        }
    }


    /**
     * Registers for EventBus events, which onStop undoes, and notes a profile switch and the
     * visible-since time.
     */
    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);

        String profileId = CommonConstant.getMupId();
        // A profile change is only recorded for an initialized, logged-in session with a known
        // profile ID. The first such start always counts, since currentProfileId begins null, and
        // onResume turns the flag into a reload.
        if (profileId != null && !profileId.equals(currentProfileId)
                && mSession.getInitialized() && mSession.getLoginSuccessfully()) {
            currentProfileId = CommonConstant.getMupId();
            mHasProfileChanged = true;
        }

        // Time the fragment became visible, used for page-duration logging; it is passed on to the
        // holder callbacks when they are set.
        mVisibilityTimeOfFragment = Calendar.getInstance().getTimeInMillis();
        if (null != mHolderHolderCallbacks) {
            mHolderHolderCallbacks.updateTimeOfPage(mVisibilityTimeOfFragment);
        }
    }

    /**
     * Releases the presenter selector, drops pending Wi-Fi wait posts, and destroys the menu
     * presenter if one was built.
     */
    @Override
    public void onDestroy() {
        PccwLogger.d(TAG, "--- onDestroy ---");
        super.onDestroy();
        mListRowPrtSlt.release();
        if (mImageHandler != null) {
            mImageHandler.removeCallbacks(null);
        }
        mHandler.removeCallbacksAndMessages(null);

        if (null != mLandingMenuPresenter) {
            mLandingMenuPresenter.onDestroy();
        }
    }

    private void setHasGottenLanding(boolean value) {
        PccwLogger.d(TAG, "--- setHasGottenLanding --- value: " + value);
        hasGottenLanding = value;
    }

    /**
     * Starts a reload unless one is in progress. An initialized session goes through U3 history
     * and then rails; otherwise the menu-only page is shown directly. Unlike handleBootUpMode, it
     * does not check login.
     */
    public void refreshLandingData() {
        if (isLandingDataLoading) {
            return;
        }
        isLandingDataLoading = true;
        if (mSession.getInitialized()) {
            getHomeMenuByNmaf();
        } else {
            updateLandingData(null, getMenuItems(), "332", "332");
        }
    }

    /**
     * Rebuilds the whole page from a full rails result, or from null on failure. It clears the
     * rows, re-adds the menu, adds every non-empty rail whose header ID is 0, asks for
     * live-channel EPG, hides the progress bar, focuses the default rail, tells the activity, and
     * starts the caption sync. It also closes the loading chain by setting mCurrentState to NORMAL
     * and clearing isLandingDataLoading.
     */
    private void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> items, String[] menuItems, String lastChannelFromServer, String currentPlayingChannel) {
        mCurrentState = LandingFragmentState.NORMAL;
        TimeLogger.log("updateLandingData");
        mHasProfileChanged = false;

        // The fade state and the grid's adapter are reset together with the rows, so no positions
        // from the old list remain.
        mRowsAdapter.clear();
        shadeHandler.reset();
        if (getVerticalGridView() != null && getVerticalGridView().getAdapter() != null) {
            getVerticalGridView().getAdapter().notifyDataSetChanged();
        }

        // The menu row was removed by clear(), so it must be inserted again rather than replaced.
        hasMenuBarAdded = false;
        setHasGottenLanding(true);

        TimeLogger.log("updateLandingData setupMenuRowFirst");
        setupMenuRowFirst(menuItems);

        TimeLogger.log("updateLandingData loadAppList");


        if (mSession.getInitialized()) {
            if (mSession.getLoginSuccessfully()) {

                if (items != null) {
                    if (items.keySet() != null) {
                        // The full header list is kept even for rails not shown yet; lazy loading
                        // later asks RailUtil which of these to fetch.
                        mFullHeaderItemList = new LinkedList<>(items.keySet());
                        for (DataIdHeaderItem dataIdHeaderItem : items.keySet()) {
                            // Only headers with ID 0 become rows now. An empty or missing rail is
                            // skipped with a warning, so it never shows as an empty row.
                            if (dataIdHeaderItem.getId() == 0) {
                                ArrayList<MovieList.Item> movieLists = items.get(dataIdHeaderItem);
                                LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(new CardPresenterSelector(getContext(), this, this));
                                if (null != movieLists && movieLists.size() > 0) {
                                    listRowAdapter.addAll(0, movieLists);
                                    ListRow listRow = new ListRow(dataIdHeaderItem, listRowAdapter);
                                    mRowsAdapter.add(listRow);
                                } else {
                                    PccwLogger.w(TAG, "The rail items is empty. id: " + dataIdHeaderItem.getId() + "; name: " + dataIdHeaderItem.getNameEn());
                                }
                            }
                        }
                    }
                }

                PccwLogger.d(TAG, "WatchLiveTV-updateLandingData-lastChannel=" + lastChannelFromServer);
                // The server's last channel is given to the channel list manager, and its EPG
                // program is requested with the true flag. A locally stored channel, if any, gets
                // a second request with false.
                ChannelListManager.getInstance().setNowLiveChannelInChannelId(lastChannelFromServer);
                mPresenter.getEPGProgramDetail(lastChannelFromServer, Instant.now().toEpochMilli(), true);

                String currentChannelId = MmkvManager.Companion.getValueFromPrefs("key_last_continue_channel_id");
                PccwLogger.d(TAG, "WatchLiveTV-updateLandingData-currentChannelId-KEY_LAST_CONTINUE_CHANNEL_ID="+currentChannelId);
                if (!TextUtils.isEmpty(currentChannelId)) {
                    mPresenter.getEPGProgramDetail(currentChannelId, Instant.now().toEpochMilli(), false);
                }
            }
        }

        PccwLogger.d(TAG, "row_adapter size after updated: " + mRowsAdapter.size());

        // Clears the stored flag for displaying the live TV rail after each rebuild.
        if (StorageUtil.getNeedToDisplayLiveTvRail()) {
            PccwLogger.d("NowOTT-LiveTvRail", "set false flag for hide watch tv rail");
            StorageUtil.setNeedToDisplayLiveTvRail(false);
        }

        // The progress bar is hidden 150 ms later on the UI thread rather than at once.
        ViewUtils.runOnUiThreadDelayed(() -> mActivity.hideProgressBar(), 150);

        TimeLogger.log("updateLandingData hideProgressBar");

        isLandingDataLoading = false;

        // Default focus is chosen only after all rows are in the adapter.
        RailUtil.focusDefaultRail(getVerticalGridView(), mRowsAdapter);

        if (null != mActivity) {
            mActivity.onLandingRailsShowed(this);
        }

        // On failure this is null, which makes the background task return an empty list and skip
        // syncing.
        syncItemCaptionData(items);

        // If the page had no visible time yet (onStart not run since onStop reset it), the data
        // time is also used as the visibility time, so duration logging has a start.
        mVisibilityTimeOfData = Calendar.getInstance().getTimeInMillis();
        if (mVisibilityTimeOfFragment <= 0) {
            mVisibilityTimeOfFragment = mVisibilityTimeOfData;

            if (null != mHolderHolderCallbacks) {
                mHolderHolderCallbacks.updateTimeOfPage(mVisibilityTimeOfFragment);
            }
        }
    }


    /**
     * Builds the featured-apps row once, choosing the kids launcher when the profile type is
     * "KID". When the row already exists, it walks the row's items and rewrites each item's row
     * title to the current localized title, stopping at the first item whose title already
     * matches.
     */
    private void getFeaturedAppsRow() {
        if (mFeaturedAppsRow == null) {
            if (!"KID".equals(CommonConstant.getMupType())) {
                mFeaturedAppsRow = RailUtil.getLaunchAdapter(getContext(), this, "Home_0");
            } else {
                mFeaturedAppsRow = RailUtil.getKidsLaunchAdapter(getContext(), this, "Home_0");
            }
        } else {
            ObjectAdapter adapter = mFeaturedAppsRow.getAdapter();

            for (int i = 0; i < adapter.size(); i++) {
                Object item = adapter.get(i);
                if (item instanceof MovieList.Item) {
                    String rowTitle = getString(com.obmemex.business_module_landing.R.string.landing_rail_title_featured_apps);
                    if (((MovieList.Item) item).getRowTitle().equals(rowTitle)) {
                        return;
                    }
                    PccwLogger.d(TAG, "change FeaturedApps rail Row title");
                    ((MovieList.Item) item).setRowTitle(rowTitle);
                }

            }
        }

    }


    /**
     * Builds the caption request list on a background thread and hands it to the caption view
     * model on completion. Only "series" and "product" cards with a non-empty info ID are
     * included; banner and see-all cards are skipped.
     */
    private void syncItemCaptionData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> rows) {
        TaskRunner.getInstance().executeAsync(() -> {
            List<GetU3ItemCaptionData> dataList = new ArrayList<>();
            if (null != rows) {
                for (DataIdHeaderItem key : rows.keySet()) {
                    ArrayList<MovieList.Item> items = rows.get(key);
                    if (null != items) {
                        for (MovieList.Item item : items) {
                            if (RailType.banner.equals(item.getRailType())) continue;
                            if (RailType.seeall_up4.equals(item.getRailType())
                                    || RailType.seeall_up6.equals(item.getRailType())
                                    || RailType.seeall_up5.equals(item.getRailType())
                                    || RailType.seeall_up8.equals(item.getRailType())) {
                                continue;
                            }
                            MovieList.ItemInfo itemInfo = item.getItemInfo();
                            if (null == itemInfo || TextUtils.isEmpty(itemInfo.getId())) continue;
                            if ("series".equals(item.getType()) || "product".equals(item.getType())) {
                                GetU3ItemCaptionData u3CaptionData = new GetU3ItemCaptionData();
                                u3CaptionData.setItemId(itemInfo.getId());
                                u3CaptionData.setItemType(item.getType());
                                dataList.add(u3CaptionData);
                            }
                        }
                    }
                }
            }
            return dataList;
        }, new TaskRunner.Callback<List<GetU3ItemCaptionData>>() {
            @Override
            public void onComplete(List<GetU3ItemCaptionData> data) {
                // Nothing happens for an empty list, which includes the null-rows case. Otherwise
                // the sync starts, and the poster card presenter, if any, is asked to focus its
                // watch TV button.
                if (!data.isEmpty()) {
                    PccwLogger.d(TAG, "BEGIN sync remote item caption data...");
                    PccwLogger.d(TAG, "caption-sync onComplete");
                    mItemCaptionVm.syncRemoteDataWithExecutor(data, TAG);

                    if (posterCardViewPresenter != null) {
                        posterCardViewPresenter.requestWatchTVBtnFocus();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
        });
    }

    /**
     * Requests the selected card's caption only when both selection fields are set, the card has
     * an ID, and its caption hasn't been handled. The answer arrives through the current-caption
     * observer.
     */
    private void updateSelectedItemCaption() {
        if (null != mSelectedViewHolder && null != mSelectedMovieItem) {
            PccwLogger.d(TAG, "There are selected view holder and item.");
            MovieList.ItemInfo itemInfo = mSelectedMovieItem.getItemInfo();
            if (null != itemInfo && !TextUtils.isEmpty(itemInfo.getId())) {
                if (!itemInfo.isHasCaptionHandled()) {
                    PccwLogger.d(TAG, "Fetch item caption of id: " + itemInfo.getId());
                    mItemCaptionVm.updateCaption(itemInfo.getId(), mSelectedMovieItem.getType());
                }
            }
        }
    }

    /**
     * Shows the menu only to a logged-in session; any other state gets an empty menu list. The
     * page is then rebuilt with no rails.
     */
    private void updateLandingFailure(String lastChannelFromServer, String currentPlayingChannel) {
        PccwLogger.d(TAG, "--- updateLandingFailure ---");
        String[] menuItems;
        if (mSession.getInitialized()) {
            if (mSession.getLoginSuccessfully()) {
                menuItems = getMenuItems();
            } else {
                menuItems = new String[]{};
            }
        } else {
            menuItems = new String[]{};
        }
        PccwLogger.d("RelaunchSuddenlyTest", "updateLandingData : Start");
        updateLandingData(null, menuItems, lastChannelFromServer, currentPlayingChannel);
        PccwLogger.d("RelaunchSuddenlyTest", "updateLandingData : Stop");
    }

    /**
     * The base class's lazy-load trigger also loads more rails here.
     */
    @Override
    protected void fragmentLoadMoreRail() {
        super.fragmentLoadMoreRail();
        loadMoreRail();
    }

    /**
     * Presenter callback for a failed lazy load. Clearing the flag lets the next selection near
     * the bottom try again.
     */
    @Override
    public void lazyLoadingFailure() {
        isLazyLoading = false;
    }

    /**
     * Forwards a card's EPG lookup to the presenter, which answers through
     * updateCurrentEPGProgram.
     */
    @Override
    public void fetchEpgDetail(MovieList.Item item) {
        mPresenter.getCurrentEPGProgram(item);
    }

    /**
     * Installs the item-selection, row-selection, attach/detach and thematic-button listeners on
     * the injected presenter selector, then wraps it in the adapter that renders every row. It is
     * called once, from onViewCreated.
     */
    private ArrayObjectAdapter getRowsAdapter() {
        // For each row, we need a presenter to render it.

        mListRowPrtSlt.setContext(requireContext());

        mListRowPrtSlt.setOnChildRowItemSelectedListener((listRowPresenterViewHolder, item) -> {
            Log.i(TAG, "--- setOnChildRowItemSelectedListener ---");
            if (item == null) {
                return;
            }

            // Channel and video-channel cards make the row's grid focusable and push the item into
            // epgProgramFetchSubject so its current program is fetched.
            if (RailType.video_channel.equals(item.getRailType())
                    || RailType.channel.equals(item.getRailType())) {
                listRowPresenterViewHolder.getGridView().setFocusable(true);
                epgProgramFetchSubject.onNext(item);
            }

            // A video-channel card plays its EPG channel inline when it has one and starts the
            // activity's EPG auto-update task. For any other card the auto-update task is stopped.
            // Inline video also stops when the row isn't a video-channel row, while a see-all card
            // in a video-channel row reached without a left or right key replays the last channel
            // after 350 ms.
            if (RailType.video_channel.equals(item.getRailType())) {
                if (mActivity != null && !TextUtils.isEmpty(item.getEpgChannel())) {
                    Log.i(TAG, "view_home 2 --- setOnChildRowItemSelectedListener --- play video");
                    mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) listRowPresenterViewHolder.view, item.getEpgChannel());
                }
                Optional.ofNullable(mActivity).ifPresent(a -> {
                    a.startVideoHomeRailAutoUpdateEpgProgramTask();
                });
            } else {
                if (listRowPresenterViewHolder != null) {
                    if (!(listRowPresenterViewHolder.getListRowPresenter() instanceof VideoChannelListRowPresenter)) {
                        mChVideoListRowMgr.onOtherTypeItemSelected();
                    } else if (RailType.seeall_round.equals(item.getRailType()) && !isCursorLeftOrRightMoved) {
                        ViewUtils.runOnUiThreadDelayed(() -> mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) listRowPresenterViewHolder.view, mChVideoListRowMgr.getLastChannelId()), 350);
                    }
                } else {
                    mChVideoListRowMgr.onOtherTypeItemSelected();
                }
                Optional.ofNullable(mActivity).ifPresent(a -> a.stopVideoHomeRailAutoUpdateEpgProgramTask());
            }

            // tempItem always follows the latest selection, even for rows without an info view;
            // background, poster-rail and menu checks read it.
            tempItem = item;
            PccwLogger.d(TAG, "getRailType=" + item.getRailType());
            PccwLogger.d(TAG, "item=" + item);
            setPosterBackground();

            // Cards with an info view become the tracked selection and get their caption. Anything
            // else clears the selection, so late caption or EPG results are ignored.
            if (CardViewUtils.canShowInfoView(item) && CardViewUtils.isNormalOrVideoChannelListRowView(listRowPresenterViewHolder)) {
                mSelectedViewHolder = listRowPresenterViewHolder;
                mSelectedMovieItem = item;
                updateSelectedItemCaption();
            } else {
                mSelectedViewHolder = null;
                mSelectedMovieItem = null;
            }

            // When the activity has a recorded key event, a page view and a selection are logged
            // for the selected rail. Both carry the same fields, except that the selection drops
            // "ref". Logging failures are caught so they can't break selection.
            try {
                if (mActivity != null && mActivity.getKeyEvent() != null) {
                    KeyEvent keyEvent = mActivity.getKeyEvent();

                    int selectedPosition = getVerticalGridView().getSelectedPosition();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("scr", "Home_0");
                    params.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(
                            keyEvent.getKeyCode()));
                    params.put("ref", "Home_0");
                    params.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, selectedPosition));
                    params.put("railPosition", String.valueOf(selectedPosition));
                    HashMap<String,String> selectionParamsMap = new HashMap<>(params);
                    selectionParamsMap.remove("ref");

                    DataLogging.INSTANCE.logPageView(params);

                    DataLogging.INSTANCE.logSelection(selectionParamsMap);
                }
            } catch (Exception ex) {
                PccwLogger.e(TAG, ex.getMessage(), ex);
            }
        });

        // When the row selection callback reports a video-channel rail type, onVideoRailLoseFocus
        // is called. Nothing happens before the activity is attached.
        mListRowPrtSlt.setOnRowSelectionListener((railType) -> {
            Log.i("video-home", "--- setOnRowSelectionListener --- railType: " + railType);
            if (mActivity == null) return;
            if (RailType.video_channel.equals(railType)) {
                onVideoRailLoseFocus();
            }
        });

        // Video-channel rows are registered with the channel video manager on attach and
        // unregistered on detach, so the manager only holds rows that are attached.
        mListRowPrtSlt.setOnListRowStatusChangedListener(new OnListRowStatusChangedListener() {
            @Override
            public void onListRowAttached(View view) {
                if (view instanceof VideoChannelListRowView) {
                    mChVideoListRowMgr.registerListRow((VideoChannelListRowView) view);
                }
            }

            @Override
            public void onListRowDetached(View view) {
                if (view instanceof VideoChannelListRowView) {
                    mChVideoListRowMgr.unregisterListRow((VideoChannelListRowView) view);
                }
            }
        });

        // Thematic-rail buttons dispatch on their button type. "url", "app" and "qrcode" each go
        // to ThematicRailClickUtils with the same tracking fields a card click builds; other types
        // do nothing.
        mListRowPrtSlt.setOnRowViewClickListener((item) -> {
            HashMap<String, String> trackParams = constructPixelLogParams(item);
            switch (item.getButtonType()) {
                case "url":
                    ThematicRailClickUtils.onUrlButtonClick(getContext(), item, trackParams, "Home_0");
                    break;
                case "app":
                    ThematicRailClickUtils.onAppButtonClick(mActivity.getContentGroup(), getChildFragmentManager(), item, trackParams);
                    break;
                case "qrcode":
                    ThematicRailClickUtils.onQrCodeButtonClick(mActivity.getContentGroup(), getChildFragmentManager(), mEnvironment.isTVUser(), item, trackParams);
                    break;
                default:
                    break;
            }
        });

        return new ArrayObjectAdapter(mListRowPrtSlt);
    }


    /**
     * Registers every visible video-channel row with the manager, then acts only if the focused
     * rail is a video rail. For a tracked selection in a video-channel row, the channel is the
     * last channel for a see-all card when one exists, else the card's EPG channel, else empty.
     * Otherwise the selected list row item view gets the last channel.
     */
    public void handleVideoChannelRailFocus() {
        List<VideoChannelListRowView> listRowViews = RailUtil.findAllVisibleVideoHomeListRowView(getVerticalGridView());
        mChVideoListRowMgr.registerListRow(listRowViews);

        boolean isVideoRailFocused = isVideoHomeRail();
        String channelId = mChVideoListRowMgr.getLastChannelId();
        Log.i(TAG, "--- handleVideoChannelRailFocus --- isVideoRailFocused: " + isVideoRailFocused + ", lastChannelId: " + channelId);

        if (isVideoRailFocused) {
            mChVideoListRowMgr.setContainerActivity(getActivity());
            if (mSelectedViewHolder != null) {
                if (mSelectedViewHolder.view instanceof VideoChannelListRowView) {
                    String selectedChannelId = "";
                    VideoChannelListRowView videoChannelListRowView = (VideoChannelListRowView) mSelectedViewHolder.view;
                    if (mSelectedMovieItem != null) {
                        if (RailType.seeall_round.equals(mSelectedMovieItem.getRailType())
                                && !TextUtils.isEmpty(channelId)) {
                            selectedChannelId = channelId;
                        } else if (!TextUtils.isEmpty(mSelectedMovieItem.getEpgChannel())) {
                            selectedChannelId = mSelectedMovieItem.getEpgChannel();
                        }
                    }
                    mChVideoListRowMgr.onChannelItemSelected(videoChannelListRowView, selectedChannelId);
                } else {
                    handlePwOnSelectedListRowItemView(channelId);
                }
            } else {
                handlePwOnSelectedListRowItemView(channelId);
            }
        }
    }

    /**
     * Plays the given channel, or an empty ID, only when the selected list row item view is a
     * video-channel row.
     */
    private void handlePwOnSelectedListRowItemView(String channelId) {
        Log.i(TAG, "--- handlePwOnSelectedListRowItemView --- channelId: " + channelId);
        View itemView = getSelectedListRowItemView();
        if (itemView instanceof VideoChannelListRowView) {
            mChVideoListRowMgr.onChannelItemSelected((VideoChannelListRowView) itemView, (TextUtils.isEmpty(channelId)) ? "" : channelId);
        }
    }

    /**
     * Last item reported by the row-item selection listener, whether or not it has an info view.
     * setPosterBackground, isMenuOrBanner, isCurrentPosterRail and updateOnlyRail read it.
     */
    private MovieList.Item tempItem;

    /**
     * Rails for which WidgetUtils.isRail2Offset70 holds keep their poster background. Any other
     * item, or no item at all, calls showChannelBackground(true).
     */
    public void setPosterBackground() {
        if (tempItem != null) {
            if (WidgetUtils.isRail2Offset70(tempItem.getRailType())) {
                PccwLogger.d("setPosterBackground ---");
            } else {
                showChannelBackground(true);
            }
        } else {
            showChannelBackground(true);
        }
    }

    public void showChannelBackground(boolean show) {
    }

    /**
     * Puts the menu at row 0. The first build creates the presenter and its listener; later builds
     * only hand the existing presenter the new menu list. A single item tagged RailType.menu
     * represents the whole bar. On a cleared adapter the row is inserted and the adapter attached
     * to the grid; otherwise row 0 is replaced.
     */
    private void setupMenuRowFirst(String[] menuItems) {
        ArrayObjectAdapter objectAdapterChild;
        if (mLandingMenuPresenter == null) {
            objectAdapterChild = getMenuAdapter(menuItems);
        } else {
            mLandingMenuPresenter.setMenuList(menuItems);
            objectAdapterChild = new ArrayObjectAdapter(mLandingMenuPresenter);
            MovieList.Item item = new MovieList.Item();
            item.setRailType(RailType.menu);
            objectAdapterChild.add(item);
        }

        if (hasMenuBarAdded) {
            mRowsAdapter.replace(0, new ListRow(objectAdapterChild));
        } else {
            mRowsAdapter.add(0, new ListRow(objectAdapterChild));
            setAdapter(mRowsAdapter);
            hasMenuBarAdded = true;
        }
    }

    /**
     * Logs a select-key action on the home screen with the given label.
     */
    private void logSelectionAction(String label) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scr", "Home_0");
        params.put("rcu", "KEY_SELECT");
        params.put("lbl", label);
        DataLogging.INSTANCE.logSelection(params);
    }

    /**
     * Returns the seconds since the page became visible, truncated, as text. For example, visible
     * at 10,000 ms and leaving at 73,500 ms gives 63,500 / 1000 = 63, so "63". The data time is
     * used when onStart's time has been reset to 0.
     */
    private String calculatePageDuration() {
        long leaveTimeNow = Calendar.getInstance().getTimeInMillis();
        long startTime = mVisibilityTimeOfFragment <= 0 ? mVisibilityTimeOfData : mVisibilityTimeOfFragment;
        long interval = leaveTimeNow - startTime;
        interval /= 1000;

        return String.valueOf(interval);
    }

    /**
     * Builds the menu presenter with a listener. Tab positions go to the presenter, while
     * settings, apps, users and search each log a selection label first and then navigate;
     * notification clicks do nothing.
     */
    private ArrayObjectAdapter getMenuAdapter(String[] menuItems) {
        LandingMenuPresenter.OnMenuItemClickListener listener = new LandingMenuPresenter.OnMenuItemClickListener() {
            @Override
            public void onTabMenuItemClick(int position) {
                mPresenter.onMenuClick(position);
            }

            @Override
            public void onNotificationClick() {
            }

            @Override
            public void onSettingClick() {
                logSelectionAction(ScreenId.appendEnterLabel("Setting_01"));
                PccwLogger.d("RelaunchSuddenlyTest", "gotoSettingPage : Start");
                gotoSettingPage();
                PccwLogger.d("RelaunchSuddenlyTest", "gotoSettingPage : Stop");
            }

            @Override
            public void onAppsClick() {
                logSelectionAction("tv_language_apps");
                PccwLogger.d("RelaunchSuddenlyTest", "gotoAppPage : Start");
                gotoAppPage();
                PccwLogger.d("RelaunchSuddenlyTest", "gotoAppPage : Stop");
            }

            @Override
            public void onUsersClick() {
                logSelectionAction("tv_language_switch_user");

                // The switch-user page opens only when a secure cookie is stored; otherwise a
                // warning is logged and nothing opens.
                if (!TextUtils.isEmpty(CommonConstant.getSecureCookie())) {
                    gotoMupPage();
                } else {
                    PccwLogger.w(TAG, "Cannot connect to Now TV server, please try some quick fix to solve the problem or contact our technical support.");
                }
            }

            @Override
            public void onSearchClick() {
                logSelectionAction("tv_language_search");

                gotoSearchPage();
            }

        };
        mLandingMenuPresenter = new LandingMenuPresenter(menuItems, listener);
        ArrayObjectAdapter objectAdapterChild = new ArrayObjectAdapter(mLandingMenuPresenter);
        MovieList.Item item = new MovieList.Item();
        item.setRailType(RailType.menu);
        objectAdapterChild.add(item);
        return objectAdapterChild;
    }

    /**
     * Removes the card with the given pack code from pack-subscription rails, which are recognized
     * by their first card's rail type. Only the first matching card of a rail is removed. A rail
     * left empty is removed and the index stepped back, so the next rail isn't skipped. Any
     * exception, such as a row that isn't a ListRow, is printed and ends the scan.
     */
    public void updatePackSubscriptionRail(String packCode) {
        try {
            for (int i = 0; i < mRowsAdapter.size(); i++) {
                ListRow listRow = (ListRow) mRowsAdapter.get(i);
                if (listRow.getAdapter().size() > 0) {
                    MovieList.Item item1 = (MovieList.Item) (listRow.getAdapter().get(0));
                    if (RailType.pack_subscription.equals(item1.getRailType())) {
                        LoopArrayObjectAdapter adapter = (LoopArrayObjectAdapter) listRow.getAdapter();
                        for (int j = 0; j < adapter.getItems().size(); j++) {
                            MovieList.Item item = (MovieList.Item) adapter.get(j);
                            if (item.getPackCode().equals(packCode)) {
                                adapter.remove(item);
                                if (adapter.getItems().size() == 0) {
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

    @Override
    public void gotoAppPage() {
    }

    /**
     * Logging is wrapped separately, so a logging failure still allows navigation, only without
     * log events. A session that isn't initialized or logged in gets a warning and stays on the
     * page.
     */
    @Override
    public void gotoMultiRailsPage() {
        HashMap<String, String> logEvents = null;
        try {
            logSelectionAction(ScreenId.appendEnterLabel("OnDemand_01"));
            logEvents = new HashMap<>();
            logEvents.put("ref", "Home_0");
            logEvents.put("rcu", "KEY_SELECT");
            logEvents.put("duration", calculatePageDuration());
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }

        if (isAndroidOrOffline()) {
            PccwLogger.w(TAG, "Cannot connect to Now TV server, please try some quick fix to solve the problem or contact our technical support.");
        } else {
            Postcard postcard = EasyRouter.getsInstance().build("/module_on_demand/OnDemand");
            if (logEvents != null) {
                postcard.withSerializable("log_events", logEvents);
            }
            postcard.navigation();
        }
    }

    /**
     * Follows the same pattern as the on-demand page, but the EPG screen is started for a result
     * through the activity with request code 10001.
     */
    @Override
    public void gotoEPGPage() {
        HashMap<String, String> logEvents = null;
        try {
            logSelectionAction("tv_language_tv_guide");
            logEvents = new HashMap<>();
            logEvents.put("ref", "Home_0");
            logEvents.put("rcu", "KEY_SELECT");
            logEvents.put("duration", calculatePageDuration());
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }

        if (isAndroidOrOffline()) {
            PccwLogger.w(TAG, "Cannot connect to Now TV server, please try some quick fix to solve the problem or contact our technical support.");
        } else {
            Postcard postcard = EasyRouter.getsInstance().build("/module_tvguide/EPG");
            if (logEvents != null) {
                postcard.withSerializable("log_events", logEvents);
            }
            postcard.navigation(mActivity, 10001);
        }
    }

    /**
     * Settings opens without the login check and always carries the log events.
     */
    @Override
    public void gotoSettingPage() {
        HashMap<String, String> logEvents = new HashMap<>();
        logEvents.put("ref", "Home_0");
        logEvents.put("rcu", "KEY_SELECT");
        logEvents.put("duration", calculatePageDuration());
        EasyRouter.getsInstance().build("/module_setting/Setting")
                .withSerializable("log_events", logEvents)
                .navigation();
    }

    @Override
    public void gotoRentNowPage() {
        HashMap<String, String> logEvents = null;
        try {
            logSelectionAction(ScreenId.appendEnterLabel("rentalHome"));
            logEvents = new HashMap<>();
            logEvents.put("ref", "Home_0");
            logEvents.put("rcu", "KEY_SELECT");
            logEvents.put("duration", calculatePageDuration());
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }

        if (isAndroidOrOffline()) {
            PccwLogger.w(TAG, "Cannot connect to Now TV server, please try some quick fix to solve the problem or contact our technical support.");
        } else {
            Postcard postcard = EasyRouter.getsInstance().build("/module_landing/Rent");
            if (logEvents != null) {
                postcard.withSerializable("log_events", logEvents);
            }
            postcard.navigation();
        }
    }

    /**
     * Unlike most menu targets, the discover page opens without the login check.
     */
    @Override
    public void gotoDiscoverPage() {
        HashMap<String, String> logEvents = null;
        try {
            logSelectionAction(ScreenId.appendEnterLabel("discover"));
            logEvents = new HashMap<>();
            logEvents.put("ref", "Home_0");
            logEvents.put("rcu", "KEY_SELECT");
            logEvents.put("duration", calculatePageDuration());
        } catch (Exception ex) {
            PccwLogger.e(StringExtKt.getTAG(this), ex.getMessage(), ex);
        }

        Postcard postcard = EasyRouter.getsInstance().build("/module_landing/Discover");
        if (logEvents != null) {
            postcard.withSerializable("log_events", logEvents);
        }

        postcard.navigation();
    }

    /**
     * Sends two maps: the page-view fields under "log_events" and the selection fields under
     * "key_log_selection", instead of logging the selection here. There is no login check.
     */
    @Override
    public void gotoSoccerHomePage() {
        HashMap<String, String> logPageViewEvents = null;
        HashMap<String, String> logSelections = null;
        try {
            logSelections = new HashMap<>();
            logSelections.put("scr", "Home_0");
            logSelections.put("rcu", "KEY_SELECT");
            logSelections.put("lbl", ScreenId.appendEnterLabel("soccerHome"));

            logPageViewEvents = new HashMap<>();
            logPageViewEvents.put("ref", "Home_0");
            logPageViewEvents.put("rcu", "KEY_SELECT");
            logPageViewEvents.put("duration", calculatePageDuration());
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }

        Postcard postcard = EasyRouter.getsInstance().build("/module_landing/SoccerHome");
        if (null != logPageViewEvents) {
            postcard.withSerializable("log_events", logPageViewEvents);
        }
        if (null != logSelections) {
            postcard.withSerializable("key_log_selection", logSelections);
        }
        postcard.navigation();
    }

    /**
     * Guest mode opens the free page and other modes open the full page; both are started for a
     * result through the activity.
     */
    @Override
    public void gotoMyNowPage() {
        HashMap<String, String> logEvents = null;

        try {
            logSelectionAction(ScreenId.appendEnterLabel("MyNow_01.1"));
            logEvents = new HashMap<>();
            logEvents.put("ref", "Home_0");
            logEvents.put("rcu", "KEY_SELECT");
            logEvents.put("duration", calculatePageDuration());
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }

        if (isAndroidOrOffline()) {
            PccwLogger.w(TAG, "Cannot connect to Now TV server, please try some quick fix to solve the problem or contact our technical support.");
        } else {
            Postcard postcard;
            if (mSmartTVEnvironment.isGuestMode()) {
                postcard = EasyRouter.getsInstance().build("/module_mynow_app/MyNowFreePage");
            } else {
                postcard = EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp");
            }
            if (logEvents != null) {
                postcard.withSerializable("log_events", logEvents);
            }
            postcard.navigation(mActivity, 10001);
        }
    }

    @Override
    public void onProfileInfoUpdated(GetProfileResponse.ProfileResult result) {
    }


    private void gotoMupPage() {
        HashMap<String, String> logEvents = new HashMap<>();
        logEvents.put("ref", "Home_0");
        logEvents.put("rcu", "KEY_SELECT");
        logEvents.put("duration", calculatePageDuration());
        EasyRouter.getsInstance().build("/module_mup/MupPage").withSerializable("log_events", logEvents).navigation();
    }

    private void gotoSearchPage() {
        HashMap<String, String> logEvents = new HashMap<>();
        logEvents.put("ref", "Home_0");
        logEvents.put("rcu", "KEY_SELECT");
        logEvents.put("duration", calculatePageDuration());
        EasyRouter.getsInstance().build("/module_search_app/SearchPageApp").withSerializable("log_events", logEvents)
                .navigation(mActivity, 10001);
    }

    /**
     * Logs the click, then routes by card. Back-to-top scrolls up, a launch banner starts or
     * installs an app, and a watch-list EPG or NPVR card opens over a blurred capture of the
     * screen. Everything else is chosen by root type, with program detail as the fallback.
     */
    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView view) {
        HashMap<String, String> logArgs = null;
        try {
            HashMap<String, String> trackParams = constructPixelLogParams(item);
            logArgs = new HashMap<>(trackParams);
            logArgs.put("ref", "Home_0");

            if ((RailType.thematic_up8.equals(item.getRailType()) || RailType.thematic_up5.equals(item.getRailType())) && StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                trackParams.put("itemSource", item.getAutoGenType());

            }

            DataLogging.INSTANCE.logSelection(trackParams);

            logArgs.put("duration", calculatePageDuration());
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }

        if (RailType.back_to_top.equals(item.getRailType())) {
            scroll2FirstTileRail();
        } else if (RailType.banner_launch.equals(item.getRailType())) {
            // Clears the unlocked channel, then launches an app. One banner label has its own
            // launcher call. Other labels name a package, which is started through its leanback
            // launch intent, or through launchApp when there is none, or shown on its store detail
            // page when it isn't installed.
            SettingUtils.getInstance().setCurrUnlockedChannel("");
            if (item.getBannerLabel().equals("netfilx")) {
                InstalledAppUtils.launchNetflix(getContext(), "com.netflix.ninja", "", "NETFLIX_PARTNER_ID_PLACEHOLDER");
            } else {
                if (InstalledAppUtils.checkAppInstalled(getContext(), item.getType())) {
                    Intent startIntent = getContext().getPackageManager().getLeanbackLaunchIntentForPackage(item.getType());
                    if (startIntent != null) {
                        getContext().startActivity(startIntent);
                    } else {
                        InstalledAppUtils.launchApp(getContext(), item.getType());
                    }
                } else {
                    InstalledAppUtils.launchAppDetail(getContext(), item.getType(), "com.android.vending");
                }
            }
        } else if ("from_your_watchlist".equals(item.getTemplate()) && RailUtil.isEpgOrNpvr(item.getRailType())) {
            // The blur is captured from the root view and stored through
            // CommonActivity.setBlurBitmap. Group or alternative cards then open a VOD list, and
            // other cards show the linear program in the activity.
            Bitmap bitmap = Blurry.with(getContext())
                    .radius(5)
                    .sampling(15)
                    .capture(getView().getRootView()).get();
            CommonActivity.setBlurBitmap(bitmap);
            if (CommonUtils.isTrue(item.getIsAlternatives()) || CommonUtils.isTrue(item.getIsGroup())) {
                Postcard postcard = EasyRouter.getsInstance()
                        .build("/module_on_demand/VodList")
                        .withString("key_entry_point", "key_entry_point_mynow")
                        .withParcelable("intent_vod_item", item);
                if (logArgs != null) {
                    postcard.withSerializable("log_events", logArgs);
                }
                postcard.navigation();
            } else {
                mActivity.showEpgLinearProgram(item);
            }
        } else {
            // Banner and tile root types share hero-banner handling. Club-shopping and one-click
            // sports cards fetch VOD detail when a product ID exists, catalog and character cards
            // open a VOD list, channel cards open the live player, and pack subscriptions open the
            // pack page for a result.
            switch (item.getRootType()) {
                case "tile1":
                case "tile3":
                case "tile4":
                case "hero_banner_u3":
                case "ad_hoc_banner_u3":
                case "hero_banner_atv":
                case "hero_banner_npx":
                case "inline_banner_u3":
                case "ad_hoc_banner_atv":
                case "inline_banner_atv":
                case "inline_banner_npx":
                    RailUtil.handleHeroBannerClickEvent(getContext(), item, logArgs, "HOME");
                    break;
                case "club_shopping":
                case "one_click_sports":
                    // Without a product ID the click does nothing.
                    if (TextUtils.isEmpty(item.getVodProductId())) break;
                    mPresenter.getVodDetail(item.getVodProductId(), item, "one_click_sports".equals(item.getRootType()));
                    break;
                case "catalog":
                case "character":
                    boolean isKid = "KID".equals(CommonConstant.getMupType());
                    gotoVodListView(isKid, item, logArgs);
                    break;
                case "channel":
                case "channel_normal":
                    landingChannelSwitch(item, logArgs);
                    break;
                case "packSubscription":
                    String packCode = item.getPackCode();
                    String packChannelName = item.getName();
                    EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                            .withString("pack_enter_type", "pack_enter_from_subscription_rail")
                            .withString("pack_code_key", packCode)
                            .withString("pack_channel_name_key", packChannelName)
                            .navigation(getActivity(), 10004);
                    break;
                case "portrait":
                    if (RailType.thematic_up8.equals(item.getRailType())
                            && StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isThirdPartyType(
                            item.getAutoGenType())) {

                        mActivity.showDisneyProgramDetailFragment(item);
                        break;
                    }
                case "landscape":
                    if (RailType.thematic_up5.equals(item.getRailType())
                            && StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isOneClick(
                            item.getAutoGenType())) {
                        String sportsProduction = item.getVodProductId();
                        // A one-click card without a product ID stops here without opening
                        // anything.
                        if (TextUtils.isEmpty(sportsProduction)) break;
                        mPresenter.getVodDetail(sportsProduction, item, AutoGenType.isOneClick(
                                item.getAutoGenType()));
                        break;
                    }
                default:
                    Postcard postcard = EasyRouter.getsInstance().
                            build("/module_program_detail/ProgramDetail")
                            .withParcelable("program_detail_item_key", item);
                    if (logArgs != null) {
                        postcard.withSerializable("log_events", logArgs);
                    }
                    postcard.navigation();
                    break;
            }

        }

    }

    @Override
    public void showToastMessage(String message) {
        PccwLogger.d("RelaunchSuddenlyTest", "showToastMessage : Start");
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_LONG);
        PccwLogger.d("RelaunchSuddenlyTest", "showToastMessage : Stop");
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
    public void showSubscriptionDialog(MovieList.Item item) {
        checkSubscriptionShow(item);
    }

    @Override
    public void showPopup(final OnShowErrorBgListener listener, String title, String msg, final int buttonType, String checkCode) {
        DialogUtils.showPopupWithButtonType(mActivity, listener, title, msg, buttonType, checkCode);
    }

    /**
     * With a parental lock, RailUtil runs the PIN check. An accepted PIN continues with getVodUrl
     * including the item and PIN, and the other two callbacks show and hide the activity's
     * parental-lock overlay. Without a lock, the URL is requested with no item and no PIN.
     */
    @Override
    public void onVodDetailObtained(boolean needParentalLock, String id, String bookmark, final String parentalLockCode, final MovieList.Item item) {
        if (needParentalLock) {
            RailUtil.oneClickSportsPlayLockCheck(getActivity(), mSession.getForgotPasswordUrl(), parentalLockCode,
                    (pin) -> {
                        mPresenter.getVodUrl(id, bookmark, item, pin);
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
        } else {
            mPresenter.getVodUrl(id, bookmark, null, null);
        }
    }

    /**
     * Builds the player detail from the item, or an empty detail with bookmarking off when no item
     * is given. It then attaches the URL list and starts the player for a result.
     */
    @Override
    public void playVodPlayer(String id, GetVodURlResponse.ResultDTO url, MovieList.Item item, String pin) {
        AminoPlayerDetail detail;
        if (item != null) {
            String title = item.getName();
            String subTitle = "";
            // One-click play titles are split on "-". For example, "Match A-Team B-Live" gives the
            // title "Match A" and the subtitle "Team B Live". A title with no dash stays whole
            // with an empty subtitle.
            if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType())) {
                String[] arrays = title.split("-");
                if (arrays.length > 1) {
                    title = arrays[0];
                    subTitle = Arrays.stream(arrays).skip(1).collect(Collectors.joining(" "));
                }
                PccwLogger.d(TAG, "PLAY RAIL TYPE: " + item.getRootType());
            }
            String description;
            if (item.getItemInfo() != null && item.getItemInfo().getDescription() != null) {
                description = item.getItemInfo().getDescription();
            } else {
                description = "";
            }
            detail = new AminoPlayerDetail("" + id, id, false, item.getLibraryLogo(), title, subTitle, description, false, null);
            detail.setType(item.getType());
            detail.setLibId(item.getLibraryID());
            // One-click cards with a series ID are played as a series with that ID and the PIN.
            // Other series cards only carry their name as the series title.
            if (RailUtil.isOneClickPlayType(item.getRootType(), item.getAutoGenType()) && !TextUtils.isEmpty(item.getSeriesId())) {
                detail.setOneClickRailSeriesId(item.getSeriesId());
                detail.setOneClickRailVod(true);
                detail.setType("series");
                detail.setPin(pin);
            } else if ("series".equals(item.getType())) {
                detail.setSeriesTitle(item.getName());
            }
        } else {
            detail = new AminoPlayerDetail("" + id, id, false, "", "", "", "", false, null);
            detail.setNeedBookMark(false);
        }

        detail.setUrlList(url);
        HashMap<String, String> logEvents = new HashMap<>();
        logEvents.put("ref", "Home_0");
        logEvents.put("rcu", "KEY_SELECT");
        logEvents.put("duration", calculatePageDuration());
        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer").withParcelable("video_data", detail).withSerializable("log_events", logEvents)
                .navigation(mActivity, 10005);
    }


    @Override
    public void updateEpgProgramDetail(EPGProgramDetailResponse.EpgProgramDTO program) {
        Log.d(TAG, "--- updateEpgProgramDetail ---");
    }

    /**
     * The EPG answer is applied only if it belongs to the card currently under focus, compared by
     * node ID. An answer for a card the user has left is dropped.
     */
    @Override
    public void updateCurrentEPGProgram(MovieList.Item item) {
        if (null != mSelectedViewHolder && null != mSelectedMovieItem) {
            MovieList.Item movieItem = getCurrentMovieItem();
            PccwLogger.d(TAG, "There are selected view holder and item,currentMovieItem nodeId:" + movieItem.getNodeId() + ",updateItem nodeId:" + item.getNodeId());
            if (item.getNodeId().equals(movieItem.getNodeId())) {
                if (mSelectedViewHolder.view instanceof BaseListRowView) {
                    ((BaseListRowView) mSelectedViewHolder.view).updateInfoView(mSelectedMovieItem);
                }
            }
        }
    }

    /**
     * True when the session isn't initialized or the login didn't succeed; the gated navigation
     * methods then stay on the page.
     */
    private boolean isAndroidOrOffline() {
        return !mSession.getInitialized() || !mSession.getLoginSuccessfully();
    }

    private void getLastChannelEPGProgramDetail() {
        // there is continueWatch rail
        if (RailUtil.isHasContinueWatchRow(mRowsAdapter) >= 0) {
            // Only starts from NORMAL, so it never interrupts a whole-page load. The history
            // answer is handled in initViewModel, which then requests the EPG of the stored
            // channel.
            if (LandingFragmentState.NORMAL == mCurrentState) {
                mCurrentState = LandingFragmentState.FETCH_LAST_CHANNEL_EPG_PROGRAM_DETAIL;
                mViewModel.getU3History();
            }
        }
    }

    /**
     * A destination starting with "nodeId" opens a VOD list, kids-style for a KID profile. Any
     * other non-empty destination opens the matching tag page, and an empty one does nothing.
     */
    @Override
    public void onSeeAllClick(MovieList.Item item) {
        if (item == null) return;
        PccwLogger.ii(TAG, "onSeeAllClick SeeAllDestination == "
                + item.getSeeAllDestination());
        if (!TextUtils.isEmpty(item.getSeeAllDestination())) {
            if (item.getSeeAllDestination().startsWith("nodeId")) {
                boolean isKids = "KID".equals(CommonConstant.getMupType());
                gotoVodListView(isKids, item, null);
            } else {
                RouterActivityPath.MyNowApp.goToMyNowTag(getActivity(),
                        item.getSeeAllDestination());
            }
        }
    }

    public void setHolderCallbacks(HolderCallbacks callbacksIn) {
        mHolderHolderCallbacks = callbacksIn;
    }

    /**
     * Receives the page's visible-since time in epoch milliseconds.
     */
    public interface HolderCallbacks {
        void updateTimeOfPage(long timeIn);
    }


    /**
     * Releases the channel video manager, stops EventBus delivery and resets both visibility
     * times, so the next onStart measures a fresh visit.
     */
    @Override
    public void onStop() {
        super.onStop();
        mChVideoListRowMgr.release();

        EventBus.getDefault().unregister(this);

        mVisibilityTimeOfFragment = 0;
        mVisibilityTimeOfData = 0;
    }

    /**
     * Re-checks what changed while the page was away and reloads when needed. It also resets the
     * TV guide flags and refreshes the watch-list mark.
     */
    @Override
    public void onResume() {
        PccwLogger.d(TAG, "--- onResume ---");
        super.onResume();
        mChVideoListRowMgr.setContainerActivity(getActivity());

        // The listener is registered before the screen-off check, so it is active even when this
        // method returns early.
        getView().getViewTreeObserver().addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
        // With the screen off, the page is marked as not loaded and the activity shows its home
        // background, so a later resume with the screen on reloads.
        if (!CommonConstant.isScreenOn()) {
            PccwLogger.d(TAG, "The screen is off now...");
            setHasGottenLanding(false);
            mActivity.showHomeBg();
            return;
        }

        // Asks for the stored channel's EPG when a continue-watching row exists.
        getLastChannelEPGProgramDetail();

        // A pending rail-only refresh requests the rails with the true flag, and the observer
        // sends the result to updateOnlyRail.
        if (SettingUtils.getInstance().isNeedRefreshOnlyRail()) {
            mViewModel.getLandingRails(true);
        }

        // isLanguageChanged updates lastLanguage, so its result is kept here. Calling it a second
        // time would return false, and the menu text below would not refresh.
        boolean isLanguageChanged = isLanguageChanged();
        if (isLanguageChanged || mHasProfileChanged || isHistorySettingChanged()) {
            PccwLogger.d(TAG, "Going to refresh landing data. mHasProfileChanged: " + mHasProfileChanged);
            if (mHasProfileChanged) {
                mFeaturedAppsRow = null;
            }
            mActivity.showProgressBar();
            refreshLandingData();
        } else if (!hasGottenLanding) {
            PccwLogger.d(TAG, "Going to refresh landing data. hasGottenLanding: " + hasGottenLanding);
            mViewModel.getU3HistorySetting();
            refreshLandingData();
        }

        if (mLandingMenuPresenter != null) {
            if (isLanguageChanged) {
                mLandingMenuPresenter.updateUIText();
            }
        }

        // Resets the TV guide mode flags in the shared settings whenever home resumes.
        SettingUtils.getInstance().setIsTVGuideMode(false);
        SettingUtils.getInstance().setIsTVGuideInit(false);
        SettingUtils.getInstance().setIsTVGuideAllFilterFirstFocused(false);

        PccwLogger.d("RelaunchSuddenlyTest", "updateListRowViewWatchListState : Start");
        updateListRowViewWatchListState();
        PccwLogger.d("RelaunchSuddenlyTest", "updateListRowViewWatchListState : Stop");
    }

    /**
     * Reports a language change once, because the new language is stored before returning true.
     */
    private boolean isLanguageChanged() {
        String currentLanguage = CommonConstant.getCurrentLanguage();
        if (lastLanguage.equals(currentLanguage)) {
            return false;
        } else {
            lastLanguage = currentLanguage;
            return true;
        }
    }

    /**
     * Uses the same one-shot comparison for the profile's history setting.
     */
    private boolean isHistorySettingChanged() {
        boolean isOn = CommonConstant.getValueFromMupBoolean("setting_history_");

        if (lastHistorySettingState == isOn) {
            return false;
        } else {
            lastHistorySettingState = isOn;
            return true;
        }
    }

    @Override
    public void onPause() {
        getView().getViewTreeObserver().removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
        super.onPause();
    }

    /**
     * Reads the focused row view and card kept by WatchListUtils and sets the row's watch-list
     * mark according to its row type. Nothing happens when either is missing, or for any other
     * type.
     */
    @Override
    public void updateListRowViewWatchListState() {
        if (WatchListUtils.getInstance().getCurrentListRowView() == null
                || WatchListUtils.getInstance().getCurrentFocusMovieItem() == null) {
            return;
        }

        // Row view types: 0 normal, 1 poster grid, 3 Disney
        if (WatchListUtils.getInstance().getCurrentListRowViewType() == 0) {
            ((NormalListRowView) WatchListUtils.getInstance().getCurrentListRowView())
                    .updateWatchListState(WatchListUtils.getInstance()
                            .getCurrentFocusMovieItem().isInWatchList());
        } else if (WatchListUtils.getInstance().getCurrentListRowViewType() == 1) {
            ((PosterGridViewListRowView) WatchListUtils.getInstance().getCurrentListRowView())
                    .updateWatchListState(WatchListUtils.getInstance()
                            .getCurrentFocusMovieItem().isInWatchList());

            // Only the poster grid row also updates the activity's watch-list state.
            mActivity.updateWatchListState(WatchListUtils.getInstance()
                    .getCurrentFocusMovieItem().isInWatchList());
        } else if (WatchListUtils.getInstance().getCurrentListRowViewType() == 3) {
            ((DisneyListRowView) WatchListUtils.getInstance().getCurrentListRowView())
                    .updateWatchListState(WatchListUtils.getInstance()
                            .getCurrentFocusMovieItem().isInWatchList());
        }
    }

    /**
     * The alignment offset is revised before RailUtil scrolls to the first rail.
     */
    public void scroll2FirstTileRail() {
        reviseVerticalAlignmentOffsetPercent();
        RailUtil.scroll2FirstRail(getVerticalGridView(), mRowsAdapter, false, false);
    }

    public void scroll2CWRail() {
        RailUtil.scroll2CWRail(getVerticalGridView(), mRowsAdapter);
    }

    /**
     * True when nothing is selected yet, or when the selection is a banner, menu or watch-live-TV
     * card.
     */
    public boolean isMenuOrBanner() {
        return tempItem == null
                || RailType.banner.equals(tempItem.getRailType())
                || RailType.menu.equals(tempItem.getRailType())
                || RailType.watch_live_tv.equals(tempItem.getRailType());
    }

    /**
     * Kids profiles also pass the root type and subscription state to the VOD list. A null item
     * opens nothing.
     */
    private void gotoVodListView(boolean isKid, MovieList.Item item, HashMap<String, String> trackParams) {
        if (item != null) {
            HashMap<String, String> args = new HashMap<>();
            args.put("intent_node_id", item.getNodeId());
            if (isKid) {
                args.put("intent_home_type", item.getRootType());
                args.put("intent_is_subscribed", item.getSubscribed());
            }

            RouterActivityPath.OnDemand.gotoVodListView(args, Pair.create("log_events", trackParams));
        }
    }

    /**
     * The card's EPG channel is run through StringUtils.fullOfChannelId, and an empty result opens
     * nothing. The page view is logged with the home screen ID before the live player opens.
     */
    private void landingChannelSwitch(MovieList.Item item, HashMap<String, String> trackParams) {
        String channelId = StringUtils.fullOfChannelId(item.getEpgChannel());
        if (TextUtils.isEmpty(channelId)) return;
        try {
            if (trackParams != null) {
                trackParams.put("scr", "Home_0");
                DataLogging.INSTANCE.logPageView(trackParams);
            }
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }

        Postcard postcard = EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                .withString("key_channel_id", channelId)
                .withString("direct_source", "ContinueWatching")
                .withString("intent_enter_point", "HOME")
                .withParcelable("intent_item", item);
        postcard.navigation();
    }

    /**
     * Presenter callback with the next batch of lazy rails. Headers the server has no record of
     * are removed from the full list. Each non-null rail becomes a row, even an empty one, and its
     * header replaces the matching entry in the full list by data ID. A null batch immediately
     * asks for the next rails.
     */
    @Override
    public void updateMoreRail(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> items,
                               List<DataIdHeaderItem> notRecordDataIds, boolean isInsertBackTopRow) {
        if (!CollectionsUtils.isEmptyList(notRecordDataIds)) {
            mFullHeaderItemList.removeAll(notRecordDataIds);
            PccwLogger.d(TAG, "loadMoreRail remove not record dataId: " + Arrays.toString(notRecordDataIds.toArray()));
        }
        if (null != items) {
            resetLazyLoadCount();

            for (DataIdHeaderItem dataIdHeaderItem : items.keySet()) {
                ArrayList<MovieList.Item> movieLists = items.get(dataIdHeaderItem);
                LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(new CardPresenterSelector(getContext(), this, this));
                if (null != movieLists) {
                    listRowAdapter.addAll(0, movieLists);
                    ListRow listRow = new ListRow(dataIdHeaderItem, listRowAdapter);
                    mRowsAdapter.add(listRow);
                }
                // The full list then holds the header that came back with the data; a header with
                // no match in the list is left alone.
                if (null != mFullHeaderItemList && mFullHeaderItemList.size() > 0) {
                    mFullHeaderItemList.stream()
                            .filter(d -> d.getDataId().equals(dataIdHeaderItem.getDataId()))
                            .findFirst()
                            .map(d -> mFullHeaderItemList.indexOf(d)).ifPresent(
                            index -> {
                                mFullHeaderItemList.set(index, dataIdHeaderItem);
                            }
                    );
                }
            }

            // The back-to-top row is considered only when the presenter asks for it, and RailUtil
            // still decides whether to add it.
            if (isInsertBackTopRow) {
                setupBackToTopRow(RailUtil.findLazyLoadPosition(mFullHeaderItemList));
            }
            mRowsAdapter.notifyArrayItemRangeChanged(mRowsAdapter.size(), items.size());

            isLazyLoading = false;
        } else {
            loadMoreRail();
        }
    }

    /**
     * RailUtil picks the next header data IDs from the full list, and nothing is sent when none
     * are left. The flag is raised before the request, which also tells the presenter whether a
     * continue-watching row is present.
     */
    private void loadMoreRail() {
        List roundIds = RailUtil.findMoreRailDataId(mFullHeaderItemList);
        if (!roundIds.isEmpty()) {
            PccwLogger.d(TAG, "loadMoreRail : " + Arrays.toString(roundIds.toArray()));
            isLazyLoading = true;
            mPresenter.getHomeMenuRail(roundIds, RailUtil.isHasContinueWatchRow(mRowsAdapter) >= 0);
        }
    }

    public boolean isCurrentPosterRail() {
        if (tempItem == null) {
            return false;
        }
        return WidgetUtils.isRail2Offset70(tempItem.getRailType());
    }

    public MovieList.Item getCurrentItem() {
        return tempItem;
    }

    public void putVodToWatchList(String type, String id, boolean isPlayer) {
        PccwLogger.d(TAG, "--- putVodToWatchList --- type: " + type + ", id: " + id + ", isPlayer: " + isPlayer);
        if (mPresenter != null) {
            mPresenter.putVodToWatchList(type, id, isPlayer);
        } else {
            PccwLogger.w(TAG, "mPresenter is null");
        }
    }

    /**
     * Builds the coming-soon caption from date fields split on "_", reading the start at index 1
     * and the end at index 2. For "x_1000_5000", that is start 1000 and end 5000, in epoch
     * milliseconds compared with now. It returns an empty string when no case applies, which keeps
     * the normal caption.
     */
    private String setupComingSoonInfo(ItemCaption caption) {
        String text = "";
        Log.e("setup-cs-caption-landing", caption.isComingSoon() + " - " + caption.getComingSoonScheduleStartEndDate() + " - " + caption.getFirstScheduleStartEndDate() + " - " + caption.getFirstProductTvAssetStatus());

        long now = System.currentTimeMillis();
        // The card counts as coming soon once now has reached the coming-soon start.
        boolean isComingSoon = now >= Long.parseLong(caption.getComingSoonScheduleStartEndDate().split("_")[1]);
        if (null != caption.getFirstScheduleStartEndDate()) {
            String[] arrDates = caption.getFirstScheduleStartEndDate().split("_");
            long firstStart = Long.parseLong(arrDates[1]);
            long firstEnd = Long.parseLong(arrDates[2]);
            // Within the first schedule window, asset status "N" gives the no-date text. Status
            // "Y" gives the available-now text only within 7 whole days of the start, for a card
            // that isn't rented and isn't both subscribed and played. Before the window opens, the
            // start date is shown.
            if (isComingSoon && (now <= firstEnd)) {
                if (now >= firstStart) {
                    if (("N").equals(caption.getFirstProductTvAssetStatus())) {
                        text = getString(com.obmemex.librarywidget.R.string.program_coming_soon_no_date);
                    } else if (("Y").equals(caption.getFirstProductTvAssetStatus())) {
                        // Counts whole days since the first start. For example, 3 days after the
                        // start is 259,200,000 ms, and dividing by 24, 60, 60 and 1000 gives 3,
                        // which passes the 7-day check.
                        long days = (now - firstStart) / 24 / 60 / 60 / 1000;
                        boolean isWithinNext7Days = days <= 7;
                        boolean isRented = ItemCaptionUtils.INSTANCE.isRented(caption);
                        boolean isNoRentAndPlayedInWatchedHistory = !ItemCaptionUtils.INSTANCE.isSubscribed(caption) || !ItemCaptionUtils.INSTANCE.isTrue(caption.getPlayed());
                        if (isWithinNext7Days
                                && !isRented
                                && isNoRentAndPlayedInWatchedHistory) {
                            text = getString(com.obmemex.librarywidget.R.string.program_coming_soon_available_now);
                        }
                    }
                } else {
                    long firstDate = firstStart; // start date
                    String dateText = ItemCaptionUtils.INSTANCE.formatStandardDateMonth(firstDate);
                    text = getString(com.obmemex.librarywidget.R.string.program_coming_soon, dateText);
                }
            }
        } else if (isComingSoon && ("N").equals(caption.getFirstProductTvAssetStatus())) {
            // Without a first schedule, only status "N" gives the no-date text.
            text = getString(com.obmemex.librarywidget.R.string.program_coming_soon_no_date);
        }

        return text;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteChannelListSyncedEvent(RemoteChannelListSyncedEvent event) {
        Log.i(TAG, "--- onRemoteChannelListSyncedEvent ---");
    }

    /**
     * Patches the continue-watching and watch-list rails in place after a rail-only refresh and
     * leaves other rows alone. It refreshes or removes each existing rail, inserts missing ones,
     * and keeps focus near the card named by updateId; when that card is gone, it scrolls to the
     * first tile rail. Any exception is logged and the rest of the patch is skipped.
     */
    public void updateOnlyRail(LandingFragmentUiState uiState, String updateId) {

        try {
            setHasGottenLanding(true);
            LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> items = uiState.getLandingRails();

            isLandingDataLoading = false;

            ViewUtils.runOnUiThreadDelayed(() -> mActivity.hideProgressBar(), 150);

            DataIdHeaderItem continueWatchingRowDataItem = null;
            DataIdHeaderItem watchlistWatchingRowDataItem = null;

            int continueWatchingRowIndex = 0;
            int watchlistRowIndex = 0;

            ArrayList<MovieList.Item> continueWatchingRowData = new ArrayList<>();
            ArrayList<MovieList.Item> watchlistRowData = new ArrayList<>();


            if (items != null) {
                if (items.keySet() != null) {
                    int index = 0;
                    // Finds the two rails among the new headers by ID 0 and English name. The
                    // counter is raised before the check, so it is 1-based; with the menu row at
                    // position 0, the third header maps to adapter position 3 when it is inserted
                    // below.
                    for (DataIdHeaderItem item : items.keySet()) {
                        index++;
                        if (item.getId() == 0 && item.getNameEn().contains("Continue Watching")) {
                            continueWatchingRowDataItem = item;
                            continueWatchingRowIndex = index;
                            continueWatchingRowData = items.get(item);
                        }
                        if (item.getId() == 0 && item.getNameEn().contains("From Your Watchlist")) {
                            watchlistWatchingRowDataItem = item;
                            watchlistRowIndex = index;
                            watchlistRowData = items.get(item);
                        }

                        if (continueWatchingRowDataItem != null && watchlistWatchingRowDataItem != null) {
                            break;
                        }
                    }
                }
            }

            boolean cwNeedToFocus = true;
            boolean wlNeedToFocus = true;
            boolean cwRowFound = false;
            boolean wlRowFound = false;
            boolean hasLiveTV = false;
            boolean removeCWRow = false;
            boolean removeWLRow = false;


            // Rails already on the page are recognized by the template of their first card; empty
            // rows are skipped.
            for (int index = 0; index < mRowsAdapter.size(); index++) {
                ListRow listRow = (ListRow) mRowsAdapter.get(index);
                if (listRow.getAdapter().size() > 0) {
                    boolean isContinueWatchingRow = false;
                    boolean isWatchlistRow = false;
                    String template = ((MovieList.Item) listRow.getAdapter().get(0)).getTemplate();
                    if ("continue_watching".equals(template)) {
                        isContinueWatchingRow = true;
                        LoopArrayObjectAdapter adapter = (LoopArrayObjectAdapter) listRow.getAdapter();
                        // A rail with new data gets its cards swapped. A rail whose new data is
                        // empty or missing is removed, and the index is stepped back so the next
                        // row isn't skipped.
                        if (continueWatchingRowData != null && continueWatchingRowData.size() > 0) {

                            adapter.clear();
                            adapter.addAll(0, continueWatchingRowData);

                            // When focus was in this rail, a card matching updateId means focus
                            // can stay. Channel, NPVR and EPG cards match by EPG channel, and
                            // others by info ID; hasLiveTV records any channel card seen before
                            // the match.
                            if (getCurrentItem() != null && getCurrentItem().getTemplate() != null && getCurrentItem().getTemplate().equals("continue_watching")) {
                                for (int j = 0; j < continueWatchingRowData.size(); j++) {
                                    if ("channel".equals(continueWatchingRowData.get(j).getType())) {
                                        hasLiveTV = true;
                                    }
                                    if (continueWatchingRowData.get(j).getType() != null &&
                                            updateId.equals(!continueWatchingRowData.get(j).getType().equals("channel") && !continueWatchingRowData.get(j).getType().equals("npvr") && !continueWatchingRowData.get(j).getType().equals("epg") ? continueWatchingRowData.get(j).getItemInfo().getId() : continueWatchingRowData.get(j).getEpgChannel())) {
                                        cwNeedToFocus = false;
                                        break;
                                    }
                                }
                            }

                            // Cached captions of the refreshed cards are deleted, so their
                            // captions are fetched again.
                            mItemCaptionVm.deleteCaption(MovieUtils.transform2MovieIds(continueWatchingRowData));

                        } else {
                            mRowsAdapter.remove(listRow);
                            removeCWRow = true;
                        }
                        mRowsAdapter.notifyArrayItemRangeChanged(index, 1);
                        // When the rail was removed while focus was elsewhere, the focused rail is
                        // scrolled back to its card. When focus stays in this rail after a match
                        // and a live-TV card was seen, focus moves to the card at position 1,
                        // unless the focused card is itself a channel.
                        if (getCurrentItem() != null && getCurrentItem().getTemplate() != null) {
                            if (removeCWRow && !getCurrentItem().getTemplate().equals("continue_watching")) {
                                RailUtil.scrollRowByPosition(getVerticalGridView(), mRowsAdapter, getCurrentItem().getTemplate(), getCurrentItem().getFakePosition(), true);
                            }
                            if (!getCurrentItem().getType().equals("channel")) {
                                if (hasLiveTV && !cwNeedToFocus && getCurrentItem().getTemplate().equals("continue_watching")) {
                                    RailUtil.scrollRowByPosition(getVerticalGridView(), mRowsAdapter, "continue_watching", 1, false);
                                }
                            }
                        }
                        cwRowFound = true;
                        if (removeCWRow) {
                            index--;
                        }
                    }
                    // Handles the watch-list rail the same way. A focused continue-watching card
                    // with a see-all destination is counted one position further when scrolling
                    // back.
                    if ("from_your_watchlist".equals(template)) {
                        isWatchlistRow = true;
                        LoopArrayObjectAdapter adapter = (LoopArrayObjectAdapter) listRow.getAdapter();
                        if (watchlistRowData != null && watchlistRowData.size() > 0) {

                            adapter.clear();
                            adapter.addAll(0, watchlistRowData);

                            if (getCurrentItem() != null && getCurrentItem().getTemplate() != null && getCurrentItem().getTemplate().equals("from_your_watchlist")) {
                                for (int j = 0; j < watchlistRowData.size(); j++) {
                                    if (watchlistRowData.get(j).getType() != null &&
                                            updateId.equals(!watchlistRowData.get(j).getType().equals("channel") && !watchlistRowData.get(j).getType().equals("npvr") && !watchlistRowData.get(j).getType().equals("epg") ? watchlistRowData.get(j).getItemInfo().getId() : watchlistRowData.get(j).getEpgChannel())) {
                                        wlNeedToFocus = false;
                                        break;
                                    }

                                }
                            }

                            mItemCaptionVm.deleteCaption(MovieUtils.transform2MovieIds(watchlistRowData));

                        } else {
                            mRowsAdapter.remove(listRow);
                            removeWLRow = true;
                        }
                        mRowsAdapter.notifyArrayItemRangeChanged(index, 1);
                        if (getCurrentItem() != null && getCurrentItem().getTemplate() != null) {
                            if (removeWLRow && !getCurrentItem().getTemplate().equals("from_your_watchlist")) {
                                int fakePosition;
                                if (getCurrentItem().getTemplate().equals("continue_watching") && !TextUtils.isEmpty(getCurrentItem().getSeeAllDestination())) {
                                    fakePosition = getCurrentItem().getFakePosition() + 1;
                                } else {
                                    fakePosition = getCurrentItem().getFakePosition();
                                }
                                RailUtil.scrollRowByPosition(getVerticalGridView(), mRowsAdapter, getCurrentItem().getTemplate(), fakePosition, true);
                            }
                        }
                        wlRowFound = true;
                    }
                    if (isContinueWatchingRow && isWatchlistRow) {
                        break;
                    }
                }
            }

            // The refresh mark is consumed once the patch has run.
            SettingUtils.getInstance().setRefreshItemMark("");

            // Re-insert rails that were not on the page yet
            if (!cwRowFound && continueWatchingRowData != null) {
                // A rail missing from the page is inserted at the position its header had, and
                // focus is then scrolled back to the current card.
                if (continueWatchingRowData.size() > 0) {
                    LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(new CardPresenterSelector(getContext(), this, this));
                    listRowAdapter.addAll(0, continueWatchingRowData);
                    ListRow listRow = new ListRow(continueWatchingRowDataItem, listRowAdapter);
                    mRowsAdapter.add(continueWatchingRowIndex, listRow);
                    mRowsAdapter.notifyArrayItemRangeChanged(continueWatchingRowIndex, 1);
                    if (getCurrentItem() != null && getCurrentItem().getTemplate() != null) {
                        int fakePosition;
                        if (getCurrentItem().getTemplate().equals("continue_watching") && !TextUtils.isEmpty(getCurrentItem().getSeeAllDestination())) {
                            fakePosition = getCurrentItem().getFakePosition() + 1;
                        } else {
                            fakePosition = getCurrentItem().getFakePosition();
                        }
                        RailUtil.scrollRowByPosition(getVerticalGridView(), mRowsAdapter, getCurrentItem().getTemplate(), fakePosition, true);
                    }
                }
            }
            if (!wlRowFound && watchlistRowData != null) {
                if (watchlistRowData.size() > 0) {
                    LoopArrayObjectAdapter listRowAdapter = new LoopArrayObjectAdapter(new CardPresenterSelector(getContext(), this, this));
                    listRowAdapter.addAll(0, watchlistRowData);
                    ListRow listRow = new ListRow(watchlistWatchingRowDataItem, listRowAdapter);
                    mRowsAdapter.add(watchlistRowIndex, listRow);
                    mRowsAdapter.notifyArrayItemRangeChanged(watchlistRowIndex, 1);
                    if (getCurrentItem() != null && getCurrentItem().getTemplate() != null) {
                        int fakePosition;
                        if (getCurrentItem().getTemplate().equals("continue_watching") && !TextUtils.isEmpty(getCurrentItem().getSeeAllDestination())) {
                            fakePosition = getCurrentItem().getFakePosition() + 1;
                        } else {
                            fakePosition = getCurrentItem().getFakePosition();
                        }
                        RailUtil.scrollRowByPosition(getVerticalGridView(), mRowsAdapter, getCurrentItem().getTemplate(), fakePosition, true);
                    }
                }
            }

            // Move focus to tile1
            if (getCurrentItem() != null && getCurrentItem().getTemplate() != null) {
                // When the focused rail's card did not survive the refresh, focus goes to the
                // first tile rail instead.
                if ((cwNeedToFocus && getCurrentItem().getTemplate().equals("continue_watching"))
                        || (wlNeedToFocus && getCurrentItem().getTemplate().equals("from_your_watchlist"))) {
                    scroll2FirstTileRail();
                }
            }
        } catch (Exception e) {
            Log.e("updateOnlyRail", "Failed to update rails", e);
        }
    }

    /**
     * True while the latest key is left or right. The selection listener uses it to tell a
     * sideways move within a video row from arriving by up or down.
     */
    private boolean isCursorLeftOrRightMoved = false;

    /**
     * Left and right keys set the flag, and all other keys clear it. Up and down keys, like left
     * and right, are passed with their action to the channel video manager before normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int actionCode = event.getKeyCode();
        int actionType = event.getAction();
        if (KeyEvent.KEYCODE_DPAD_LEFT == actionCode || KeyEvent.KEYCODE_DPAD_RIGHT == actionCode) {
            isCursorLeftOrRightMoved = true;
            mChVideoListRowMgr.onLeftOrRightKeyEventChanged(actionType);
        } else {
            isCursorLeftOrRightMoved = false;
        }

        if (KeyEvent.KEYCODE_DPAD_UP == actionCode || KeyEvent.KEYCODE_DPAD_DOWN == actionCode) {
            mChVideoListRowMgr.onLeftOrRightKeyEventChanged(actionType);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * RailUtil decides whether a back-to-top row is due, given whether the lazy-load index is -1,
     * and the callback appends the row at the end.
     */
    private void setupBackToTopRow(int position) {
        RailUtil.shouldAddBackToTopRow(getVerticalGridView(), mRowsAdapter, -1 == position,
                () -> {
                    mRowsAdapter.add(mRowsAdapter.size(), RowGenerator.generateBack2TopRail(this));
                    return null;
                }
        );
    }

    /**
     * Guests get their own menu array.
     */
    private String[] getMenuItems() {
        return getResources().getStringArray(mEnvironment.isGuestMode() ?
                com.obmemex.business_module_landing.R.array.menu_items_for_guest
                : com.obmemex.business_module_landing.R.array.menu_items);
    }

    /**
     * Builds the analytics fields for a card. The label joins the rail and card positions, so rail
     * 3, card 5 gives "poster_3_5". A missing node ID, banner label or type becomes an empty
     * string, and the language is "zh" or "en".
     */
    private HashMap<String, String> constructPixelLogParams(MovieList.Item item) {
        int railPos = getVerticalGridView().getSelectedPosition();
        int fakePos = item.getFakePosition();
        String lbl = "poster_" + railPos + '_' + fakePos;

        String pid = !TextUtils.isEmpty(item.getNodeId()) ? item.getNodeId() : "";
        String poster = !TextUtils.isEmpty(item.getBannerLabel()) ? item.getBannerLabel() : "";
        String productType = !TextUtils.isEmpty(item.getType()) ? item.getType() : "";

        HashMap<String, String> params = new HashMap<>();
        params.put("scr", "Home_0");
        params.put("rcu", "KEY_SELECT");
        params.put("lbl", lbl);
        params.put("railTitle", ListRowViewUtils.getRailTitle(mRowsAdapter, railPos));
        params.put("railPosition", String.valueOf(railPos));
        params.put("poster", poster);
        params.put("productPosition", String.valueOf(fakePos));
        params.put("productType", productType);
        params.put("info_pid", pid);
        params.put("lang", CommonConstant.isZhLang() ? "zh" : "en");
        return params;
    }

    @Override
    public void updateEpgChannel(List<Sample> list, int position) {
    }

    @Override
    public void updateWatchRail(EPGProgramDetailResponse.EpgProgramDTO program) {
    }
}
