package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.model.domain.ChannelAudioSubDataEntity;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.FourKLogoImageView;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.LivePlayerFastSwitchView;
import com.obmemex.librarywidget.components.LivePreviewChannelCtrlView;
import com.obmemex.librarywidget.components.LiveSubscribePop;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.components.WatermarkView;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.mediaplayer.LivePlayerContainerListener;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.eldarix.easy.core.EasyRouter;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class LiveAminoPlayer extends Hilt_LiveAminoPlayer implements LifecycleObserver,
        HDMIAudioPlugReceiver.OnPlugStateChangedListener {
    private static final String TAG = "LiveAminoPlayer";
    public static final long HIDE_OSD_DELAY = 5000;
    public static final long HIDE_SEEK_BAR_DELAY = 5000;
    private static final int LIVE_STATUS_MAX_LEFT_MARGIN = 1630;
    private static final int HDCP_RETRY_COUNT = 20;
    public static final long HIDE_DELAY = 4000;
    public static final long HIDE_FAST_SWITCH_DELAY = 4000;
    public static final long HIDE_FAST_SWITCH_HINT_DELAY = 2000;
    public static final long PLAYER_THRESHOLD_TIME = 1000;
    public static final long WAIT_INFO_TIMEOUT = 5;
    private AminoLiveErrorListener mAminoLiveErrorListener;
    /**
     * Static, so one timer is shared by every instance of this player.
     */
    private static Timer mLongTermTimer;
    /**
     * 8 * 60 = 480; eight minutes if counted in seconds.
     */
    private static final long EIGHT_MINI_TIME_OUT = 8 * 60;
    private HDMIAudioPlugReceiver audioPlugReceiver;
    private TextView controlsTitle, controlsChannelName;
    private ImageView controlsLogoImg;
    private View controlsLogoImgSpacer;
    private TextView controlsSubTitle;
    private ActionButtonView controlsDescription;
    protected boolean clickBackButton;
    private ImageButton mActiveStatus;
    private CustomDefaultTimeBar mSeekBar;
    private TextView mSeekPosition, mSeekDuration;
    /**
     * 15 * 60 = 900; fifteen minutes if counted in seconds.
     */
    private static final long WATER_MARK_SHOW_TIME = 15 * 60;
    private static final long WATER_MARK_HIDE_TIME = 10;
    private long mLongIdlePlayerCurrentPosition;
    private int mCurrentTrackType;
    private MediaTrackSelectionView mTrackSelectionView;
    private LivePlayerFastSwitchView mLivePlayerFastSwitchView;
    /**
     * 15 * 60 * 1000 = 900000 ms, fifteen minutes.
     */
    private static final long OSD_AUTO_SHOW_DELAY = 15 * 60 * 1000;
    private Handler mMainHandler;
    private ViewGroup mOsdRoom;
    private TextView mOsdChannelText;
    private TextView mOsdClassificationText;
    private TextView mOsdMsgText;
    private ImageView mFastSwitchHint;
    private ImageView mFastSwitchBg;
    private LivePreviewChannelCtrlView mLivePreviewCtrl;
    private WatermarkView mWatermarkView;
    private HandlerThread mPlaybackThread;
    private Runnable mHideAction, mOsdAction;
    private Runnable mHideSeekBarAction;
    private Runnable mHideFastSwitchHintAction;
    private Runnable mHideFastSwitchAction;
    private TimerTask mLongTermTask;
    private Timer mBehaviorTimer;
    private LivePlayItem mLivePlayItem;
    private Timer mOSDTimer;

    private LivePlayerContainerListener mContainerListener;
    private LiveAminoEnterTimeShiftListener mLiveAminoEnterTimeShiftListener;
    private OnAminoBusinessCallBack mOnAminoBusinessCallBack;
    private OnEightMinTimeOutListener mOnEightMinTimeOutListener;
    private AminoAddToWatchListListener mAminoAddToWatchListListener;
    private AminoComingUpListener mAminoComingUpListener;
    private AminoGetProfileListener mAminoGetProfileListener;
    private AminoLiveChatListener mAminoLiveChatListener;
    private AminoMoreCamsListener mAminoMoreCamsListener;
    private AminoTimeLineListener mAminoTimeLineListener;

    private LiveSubscribePop mLiveSubscribePop;
    private ImageView mMiniGuideBg;
    private ImageView mMiniGuideDialogDimLayer;
    private boolean mCheckChannelLock;
    /**
     * Filled by Hilt field injection through the generated base class, which is why these fields
     * are not private.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;
    @Inject
    SmartTVEnvironment mEnvironment;
    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;
    private boolean mPreviewOver;
    private boolean mIsUnplayableShown;
    public boolean mMiniGuideSetting;
    private boolean mKeepShowMiniGuide;
    private boolean mLiveChanging;
    private boolean mChannelLogCanShow;
    @Inject
    NmafSession mSession;
    @Inject
    ChannelUtils mChUtils;
    private Timer mTimer;
    private OSDSeekTimeTask mOSDSeekTimeTask;
    private SeekTimeTask mSeekTimeTask;
    private FourKLogoImageView mFourKLogo;
    private FrameLayout mControlView;
    // liveplay Preview Label
    private ImageView mPreviewPoster;
    private TextView mPreviewText;

    /**
     * Runs on the Timer's own thread, not the main thread; it only calls setSeekBarPosition while
     * a player exists and the mode is LIVE or SUBSCRIBE.
     */
    private class SeekTimeTask extends TimerTask {
        @Override
        public void run() {
            if (mPlayer != null && (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE)) {
                setSeekBarPosition();
            }
        }
    }

    public interface OnEightMinTimeOutListener {
        void OnEightMinTimeOut(LivePlayItem livePlayItem);
    }

    private class OSDSeekTimeTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, so showOSDChannel is posted to the
            // main thread.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOSDChannel();
                }
            });
        }
    }

    public interface OnAminoBusinessCallBack {
        void onChannelChange();

        void onShowParentalLock();

        void onPassParentalCheck();

        void finishPlayer();

        void startOverBackToLive();

        void onInitializePlayer();

        void checkHDCPFail();

        void onGetPreviewOverData(String program);
    }

    public interface OnAfterChangeChannelListener {
        void onAfterChangeChannel(LivePlayItem livePlayItem);
    }

    private boolean mForcedShowWatermark;
    private int mWaterMarkCounter;
    private final Context mContext;
    private boolean mIsSeekBarVisible;
    private boolean mIsFastSwitchShowing;
    private boolean mIsControllerVisible;
    private boolean mIsProgramUpdate;
    private boolean mIsRestart;
    private boolean mIsSeeking;
    private boolean isHideControlView;
    private boolean isMediaErrorHappen;
    private Timer plugStateTimer;
    private Timer initializePlayerTimer;
    private boolean isShowDetail;
    protected boolean backToLanding = true;
    private boolean mWaitForInfo;
    private int mWaitCounter;
    private AudioManager mAudioManager;
    private boolean mIsSynopsisFocus;
    private boolean mIsShowingSetFavDialog;
    private OnAfterChangeChannelListener mOnAfterChangeChannelListener;
    private boolean firstEntryLiveChat = true;
    private boolean mLockPopupEnable;
    private boolean mIsWatermarkShowing;
    private boolean mComingUpIsShowing;
    private boolean isMoreCamsShowing;
    private boolean isTimelineDisplayed;
    private String mEnterPoint;
    private BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel kolRoomListDTO;
    /**
     * Starts as an empty string rather than null.
     */
    private String mShowingLockChannelId = "";
    private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;
    private boolean mIsStartOverLiveStatusFocus;
    private String mScreedId = "";
    /**
     * volatile so a write from one thread is seen by reads on another.
     */
    volatile private boolean isReleasing;
    volatile private boolean canBeReleased;
    private boolean mIsNeedReShowMiniGuide;
    private boolean mIsCtrlBtnFocus;
    private boolean mIsPlayEnd;
    private boolean isVod;
    protected boolean mIsInitialized;
    private boolean needShowSubscribePop;
    boolean checkingHDCPLevel;
    private boolean dolbyExists;
    private boolean isStartOverMode;
    private boolean startOverOnStop;
    private boolean isBackFromControlLive;
    private boolean hasTimelineDataUpdated;
    private boolean seekScrolling;
    /**
     * Starts at the shared default volume rather than the device's current volume.
     */
    private int currentVolume = CommonConstant.getAudioDefaultVolume();
    private long videoStartTime;
    private long mLongTermCounter;
    private long mEightMinHistoryCounter;
    private long targetTime;
    private long currentTime;
    private long mLongClickLRSpeedTime;
    /**
     * 10000 ms, ten seconds.
     */
    private final long FORWARD_AND_REWIND_TIME = 10000L;
    /**
     * 1800000 ms, thirty minutes.
     */
    private final long CONTROL_LIVE_END_BUFFERED_TIME = 1800000L;

    private final DialogUtils.MiniGuideDialogListener mMiniGuideDialogListener =
            new DialogUtils.MiniGuideDialogListener() {
                @Override
                public void onShow() {
                    // The dim layer is shown and hidden together with the mini-guide dialog.
                    mMiniGuideDialogDimLayer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDismiss() {
                    mMiniGuideDialogDimLayer.setVisibility(View.GONE);
                }
            };

    private final View.OnClickListener mLiveStatusClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // mProgramsDTO may be null; the exception is caught and the click is logged with an
            // empty program id.
            try {
                logSelectionAction("LivePlayerGoLiveClick", String.valueOf(mProgramsDTO.getProgramId()));
            } catch (Exception e) {
                logSelectionAction("LivePlayerGoLiveClick", "");
            }
            // Set before startOverBackToLive so the flag is already true while that call runs.
            isBackFromControlLive = true;
            startOverBackToLive();
        }
    };

    private final BaseAminoPlayer.OnTrackItemClickListener mOnTrackItemClickListener =
            new BaseAminoPlayer.OnTrackItemClickListener() {
                @Override
                public void onVideoAndAudioClick(int trackType, int trackIndex) {
                    // trackIndex indexes straight into the player's current track array, so an
                    // index from a stale list throws rather than picking another track.
                    mPlayer.selectTrack(trackType, mPlayer.getTrackInfo()[trackIndex]);
                    ChannelAudioSubDataEntity channelAudioSubData = getChannelAudioSubData();
                    // Only the audio type and id are written here; the saved subtitle fields are
                    // left as they were.
                    channelAudioSubData.setAudioType(trackType);
                    channelAudioSubData.setAudioId(trackIndex);
                    saveChannelAudioSubData(channelAudioSubData);
                }

                @Override
                public void onSubtitleClick(int trackType, int trackIndex) {
                    setSubtitleTrack(trackIndex);
                    ChannelAudioSubDataEntity channelAudioSubData = getChannelAudioSubData();
                    // Only the subtitle type and id are written here; the saved audio fields are
                    // left as they were.
                    channelAudioSubData.setSubType(trackType);
                    channelAudioSubData.setSubId(trackIndex);
                    saveChannelAudioSubData(channelAudioSubData);
                }
            };

    private final BaseAminoPlayer.OnTrackItemFocusSearchListener mOnTrackItemFocusSearchListener =
            new BaseAminoPlayer.OnTrackItemFocusSearchListener() {
                @Override
                public void shouldCloseView(boolean shouldClose) {
                    if (shouldClose) {
                        // Focus moves to the audio/subtitle button before the panel is hidden, so
                        // it lands on a known view instead of wherever the framework sends it when
                        // the focused view goes away.
                        View audioSubBtnView = mPlayerBtnsRoom.getAudioSubBtnView();
                        if (audioSubBtnView != null) {
                            audioSubBtnView.requestFocus();
                        }
                        mTrackSelectionView.setVisibility(View.GONE);
                    }
                }
            };

    private final RequestListener<Drawable> mRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Stores whether the logo loaded, and views are changed only while the controls are
            // visible; returning false leaves Glide's own handling of the result in place.
            mChannelLogCanShow = false;
            if (mIsControllerVisible) {
                controlsLogoImg.setVisibility(View.GONE);
                controlsLogoImgSpacer.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                boolean isFirstResource) {
            mChannelLogCanShow = true;
            if (mIsControllerVisible) {
                controlsLogoImg.setVisibility(View.VISIBLE);
                controlsLogoImgSpacer.setVisibility(View.VISIBLE);
            }
            return false;
        }
    };

    private final LivePlayerCtrlBtnsRoom.OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener =
            new LivePlayerCtrlBtnsRoom.OnPlayerCtrlBtnsClickListener() {
                @Override
                public void onComingUp() {
                    onClickComingUp();
                }

                @Override
                public void onRestart() {
                    // A null mProgramsDTO is caught here too, and the click is logged with an
                    // empty id.
                    try {
                        logSelectionAction("LivePlayerRestartClick", String.valueOf(mProgramsDTO.getProgramId()));
                    } catch (Exception e) {
                        logSelectionAction("LivePlayerRestartClick", "");
                    }
                    enterTimeShiftMode(true);
                }

                @Override
                public void onWatchOnDemand(String id) {
                    MovieList.ItemInfo info = new MovieList.ItemInfo();
                    info.setId(id);
                    MovieList.Item item = new MovieList.Item();
                    // ids starting with "s" belong to series
                    item.setType(id.toLowerCase().startsWith("s") ? "series" : "product");
                    item.setItemInfo(info);
                    // ref and rcu are passed to the detail page as log_events.
                    HashMap map = new HashMap<>();
                    map.put("ref", mScreedId);
                    map.put("rcu", "KEY_SELECT");
                    EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                            .withParcelable("program_detail_item_key", item).withSerializable("log_events", map)
                            .navigation();
                }

                @Override
                public void onMoreOnDemand(String nodeId) {
                    EasyRouter.getsInstance().build("/module_on_demand/VodCategory").withString("intent_node_id", nodeId)
                            .navigation();
                }

                @Override
                public void onAudioSubs(View view) {
                    showAudioSubs(view, 8);
                }

                @Override
                public void onAddtoWatchlist() {
                    String type;
                    // mProgramsDTO and mAminoAddToWatchListListener must be non-null here, as
                    // neither is checked.
                    if (mIsLive) {
                        if ("TV Series".equals(mProgramsDTO.getGenre())) {
                            type = "epgSeries";
                        } else {
                            type = "epg";
                        }
                    } else {
                        type = "product";
                    }
                    // The npvr check runs last, so it overrides the genre result: a live "TV
                    // Series" gives "epgSeries", but with IsNpvrProg "Y" it becomes "npvr".
                    if ("Y".equals(mProgramsDTO.getIsNpvrProg())) {
                        type = "npvr";
                    }
                    // Acts as a toggle: an item not yet in the watch list is added, otherwise it
                    // is removed.
                    if (!WatchListUtils.getInstance().checkIdInWatchList(WatchListUtils.getInstance().getPlayerItemId())) {
                        mAminoAddToWatchListListener.onAddToWatchList(WatchListUtils.getInstance().getPlayerItemId(), type);
                    } else {
                        mAminoAddToWatchListListener.onRemoveWatchList(WatchListUtils.getInstance().getPlayerItemId(), type);
                    }
                }

                @Override
                public void onOtherTimes() {
                    String channelId;
                    if (mLivePlayItem != null) {
                        channelId = mLivePlayItem.getChannelId();
                    } else {
                        channelId = null;
                    }
                    // With no play item or an empty channel id the image URL is empty; channel id
                    // "123" gives ".../ch123_335_241".
                    String imageUrl = !TextUtils.isEmpty(channelId)
                            ? "https://images.example/shares/channelPreview/img/en_us/color/ch" + channelId + "_335_241"
                            : "";
                    String liveType = mIsLive
                            ? "TV Series".equals(mProgramsDTO.getGenre()) ? "epgSeries" : "epg"
                            : "product";
                    // Same type rule as onAddtoWatchlist: npvr wins over epgSeries, epg and
                    // product.
                    String type = "Y".equals(mProgramsDTO.getIsNpvrProg()) ? "npvr" : liveType;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ref", mScreedId);
                    map.put("rcu", "KEY_SELECT");
                    RouterActivityPath.MyNowApp.goToWatchList(String.valueOf(mProgramsDTO.getProgramId()),
                            imageUrl, 20000L, type, "log_events", map);
                }

                @Override
                public void onColumnOpen(boolean isOpen) {
                    if (controlsDescription != null) {
                        // An empty description is always hidden; a non-empty one is shown only
                        // while the controls are visible and the column is closed.
                        if (TextUtils.isEmpty(controlsDescription.getText())) {
                            controlsDescription.setVisibility(View.GONE);
                        } else if (mIsControllerVisible) {
                            if (isOpen) {
                                fadeOutDescription();
                            } else {
                                controlsDescription.setVisibility(View.VISIBLE);
                            }
                        } else {
                            controlsDescription.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onTimeLine() {
                    if (mAminoTimeLineListener != null) {
                        mAminoTimeLineListener.onClickTimeLine(mProgramsDTO);
                    }
                }

                @Override
                public void onMorePandaVideosClicked() {
                    Log.i(TAG, "On more panda videos clicked");
                    if (mContainerListener != null) {
                        mContainerListener.onMorePandaVideosClicked();
                    }
                }

                @Override
                public void onMoreCamsClicked() {
                    onClickMoreCams();
                }

                @Override
                public void onLiveChatClicked() {
                    Log.i(TAG, "onLiveChatClicked clicked");
                    // Controls are hidden before either live-chat path runs; the welcome path
                    // needs a non-null mLivePlayItem.
                    hideControls();
                    if (checkCanAutoInLiveChat()) {
                        autoInLiveChat();
                    } else {
                        logPageKOLAction("Click_Live_MiniGuide_LiveChat_Btn", null, null,
                                mLivePlayItem.getChannelId(), "KEY_CENTER");
                        showKolWelcome();
                    }
                }

                @Override
                public void onInfo() {}

                @Override
                public void onNext() {}
            };

    public void setComingUpIsShowing(boolean comingUpIsShowing) {
        mComingUpIsShowing = comingUpIsShowing;
        // The fast-switch hint is hidden whenever coming-up is shown; setting false does not bring
        // it back.
        if (mComingUpIsShowing) {
            hideFastSwitchHint();
        }
    }


    public void setIfTimelineDisplayed(boolean boo) {
        isTimelineDisplayed = boo;

    }

    public boolean getIfTimelineDisplayed() {
        return isTimelineDisplayed;
    }


    public LiveAminoPlayer(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        // attachToRoot is true, so the layout's children are added directly to this view before
        // initView runs.
        LayoutInflater.from(context).inflate(R.layout.n_live_amino_player_view, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AminoMediaPlayerView, defStyleAttr, defStyleRes);
        // Read before initView, so isHideControlView already holds the XML value there; it
        // defaults to false.
        isHideControlView = a.getBoolean(R.styleable.AminoMediaPlayerView_hide_other_control_view, false);
        // The TypedArray is recycled once the attribute is read and must not be used after this.
        a.recycle();
        initView();
    }

}
