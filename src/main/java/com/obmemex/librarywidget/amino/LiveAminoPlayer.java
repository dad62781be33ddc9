/*
 * Live-TV player view that plays one channel at a time and draws its remote-control UI: a mini
 * guide with program data, buttons and seek bar, a fast channel switcher, an OSD banner, a
 * watermark, preview and subscribe pop-ups and a parental lock. initPlayerView reads the current
 * LivePlayItem, applies the channel lock and calls initializePlayer; player callbacks and programs
 * passed to updateProgramMiniGuide then move the UI on. One-second timers move the seek bar with
 * wall-clock time and drive the eight-minute callback, the watermark cycle and a first-frame
 * watchdog. Keys enter through dispatchPlayerKeyEvent; lifecycle callbacks stop timers and release
 * the player.
 */
package com.obmemex.librarywidget.amino;;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.blankj.utilcode.util.ConvertUtils;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.ext.NMAFCheckoutDataExtKt;
import kotlin.Triple;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.ChannelGenreResponse;
import com.obmemex.librarywidget.components.PlayerCtrlBtnView;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.presenter.view.ChannelCardView;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfo;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfoKt;
import com.obmemex.librarywidget.utils.AminoTrackUtils;
import com.obmemex.librarybase.utils.ActivityCollector;
import android.content.DialogInterface;
import androidx.core.content.res.ResourcesCompat;
import com.blankj.utilcode.util.ToastUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obmemex.librarywidget.biz.SpecialChannelsHandler;
import com.obmemex.librarywidget.utils.seekbar.SeekBarTimeUtils;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import com.obmemex.librarybase.mvvm.TmPopupStatusLiveData;
import java.util.Locale;
import com.bumptech.glide.Glide;
import com.obmemex.common.util.StringUtils;
import com.obmemex.librarywidget.model.KOLRoomListModel;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import android.content.IntentFilter;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import com.google.android.exoplayer2.C;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.librarybase.event.VideoForegroundValueEvent;
import com.obmemex.librarybase.utils.ProgramUtils;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields mPlayer, mPlayingInfo, mIsLive, mTrackEntities, mPlaybackState, mActivity,
 * playerLayout, hasFirstFrameShowed and currentPlayEvent come from the superclass. This class adds
 * the live UI and its timers around them, and it reacts to HDMI audio plug changes by polling the
 * HDCP level.
 */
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
     * Static, so every instance shares one long-term timer. startLongTermTimer only creates it
     * while it is null, and stopLongTermTime on any instance cancels and nulls it. A task that is
     * still running then cancels itself on its next tick.
     */
    private static Timer mLongTermTimer;

    private static final long EIGHT_MINI_TIME_OUT = 8 * 60;

    private HDMIAudioPlugReceiver audioPlugReceiver;

    private TextView controlsTitle;

    private TextView controlsChannelName;

    private ImageView controlsLogoImg;

    private View controlsLogoImgSpacer;

    private TextView controlsSubTitle;

    private ActionButtonView controlsDescription;

    /**
     * Set when Back is released in the key handler or when a channel key is handled, and cleared
     * in releasePlayer. While it is true, preparePlayingMode does not unmute and onPause does not
     * mute.
     */
    protected boolean clickBackButton;

    private ImageButton mActiveStatus;

    private CustomDefaultTimeBar mSeekBar;

    private TextView mSeekPosition;

    private TextView mSeekDuration;

    private static final long WATER_MARK_SHOW_TIME = 15 * 60;

    private static final long WATER_MARK_HIDE_TIME = 10;

    /**
     * Position saved by setPlayerCurrentPosition when onStop leaves start-over. On the next
     * rendering start in start-over mode the player seeks back to it and the field is zeroed, so 0
     * means there is nothing to restore.
     */
    private long mLongIdlePlayerCurrentPosition;

    /**
     * Type passed to the last showAudioSubs call that built a list: 2 from the audio key, 6 from
     * the captions key, 8 from the audio/subs button. Asking again for the same type while the
     * list is visible closes the controls instead.
     */
    private int mCurrentTrackType;

    private MediaTrackSelectionView mTrackSelectionView;

    private LivePlayerFastSwitchView mLivePlayerFastSwitchView;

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

    private Runnable mHideAction;

    private Runnable mOsdAction;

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

    /**
     * Read in preparePlayerView for the current item id. While it is true, both prepare paths play
     * only if this channel is the one last unlocked, and updateProgramMiniGuide holds back the
     * mini guide under the same rule.
     */
    private boolean mCheckChannelLock;

    @Inject
    DpCovertToPxUtils mDpUtils;

    @Inject
    SmartTVEnvironment mEnvironment;

    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;

    /**
     * Set by previewOver and cleared by resetPreviewOver, onChannelSwitching,
     * continuePlayWithExistPlayerBeforeWork and onStop. While it is true, preparePlayer and
     * onPrepared return early and the preview poster is kept. Back pressed while the controls are
     * up is passed on instead of hiding them.
     */
    private boolean mPreviewOver;

    /**
     * Lets showUnplayable act only once, until a channel switch, continue or stop clears it.
     */
    private boolean mIsUnplayableShown;

    //bool of MiniGuide setting
    public boolean mMiniGuideSetting;

    /**
     * Latched by triggerChangeChannel when the mini guide background is visible while the mini
     * guide setting is off. The next updateProgramMiniGuide then shows the controls again for the
     * new channel and clears the latch.
     */
    private boolean mKeepShowMiniGuide;

    /**
     * Read by preparePlayingMode and onPause, which leave the volume alone while it is set.
     * updateProgramMiniGuide clears it after applying program data.
     */
    private boolean mLiveChanging;

    /**
     * Outcome of the latest channel logo load, reported through mRequestListener. setChannelGroup
     * shows the logo and its spacer only when it is true.
     */
    private boolean mChannelLogCanShow;

    @Inject
    NmafSession mSession;

    @Inject
    ChannelUtils mChUtils;

    private Timer mTimer;

    private OSDSeekTimeTask mOSDSeekTimeTask;

    /**
     * Non-null while the one-second seek timer runs. startTimer checks it so that a second
     * schedule is never made, and stopTimer nulls it.
     */
    private SeekTimeTask mSeekTimeTask;

    private FourKLogoImageView mFourKLogo;

    private FrameLayout mControlView;

    // liveplay Preview Label
    private ImageView mPreviewPoster;

    private TextView mPreviewText;

    /**
     * Runs on the Timer thread once a second. setSeekBarPosition moves its view work onto the UI
     * thread through ViewUtils.runOnUiThread.
     */
    private class SeekTimeTask extends TimerTask {
        @Override
        public void run() {
            if (mPlayer != null && (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE)) {
                setSeekBarPosition();
            }
        }
    }

    /**
     * Told by eightMinHistory when the long-term counter reaches 480 ticks since the last
     * startLongTermTimer, which is eight minutes at one tick a second. It fires only if the player
     * is still playing at that moment.
     */
    public interface OnEightMinTimeOutListener {
        void OnEightMinTimeOut(LivePlayItem livePlayItem);
    }

    /**
     * Scheduled by setOsdTimer every 900000 ms. It hops to the UI thread because showOSDChannel
     * changes views.
     */
    private class OSDSeekTimeTask extends TimerTask {
        @Override
        public void run() {
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOSDChannel();
                }
            });
        }
    }

    /**
     * Host hooks, called at these points: onInitializePlayer before the player is built or reused;
     * onGetPreviewOverData with the channel id when a preview ends; onShowParentalLock when the
     * lock pop-up is cancelled; checkHDCPFail from either HDCP failure dialog. onChannelChange
     * comes at the start of onChannelSwitching, finishPlayer when a virtual or Panda start-over
     * reaches its end, and startOverBackToLive after the local return to live.
     */
    public interface OnAminoBusinessCallBack {
        void onInitializePlayer();
        void onGetPreviewOverData(String previewOverData);
        void onPassParentalCheck();
        void onShowParentalLock();
        void checkHDCPFail();
        void onChannelChange();
        void finishPlayer();
        void startOverBackToLive();
    }

    /**
     * Asked by reLoadEpgProgramDetail to fetch the program of the given item.
     * updateProgramMiniGuide is the entry that applies a program and clears mIsProgramUpdate.
     */
    public interface OnAfterChangeChannelListener {
        void onAfterChangeChannel(LivePlayItem livePlayItem);
    }

    /**
     * Set on the prepared event. The next rendering-start info (what 3) shows the watermark once
     * and clears this flag.
     */
    private boolean mForcedShowWatermark;

    /**
     * Ticks counted by the long-term timer. At 10 the watermark hides, from 900 it shows again,
     * and showWatermark resets the count to 0. The mark therefore stays up for about 10 s out of
     * every 900 s.
     */
    private int mWaterMarkCounter;

    private final Context mContext;

    /**
     * True while showSeekBar has opened the start-over seek bar on its own; hideSeekBar and
     * backToLive clear it. While it is set, showControls skips focusing the first button.
     */
    private boolean mIsSeekBarVisible;

    // fast switch
    private boolean mIsFastSwitchShowing;

    private boolean mIsControllerVisible;

    private boolean mIsProgramUpdate;

    private boolean mIsRestart;

    /**
     * True from playerSeekTo until onSeekComplete. Meanwhile the seek-bar key listener ignores
     * left/right steps and key-up, so no new target is taken while a seek is in flight.
     */
    private boolean mIsSeeking = false;

    /**
     * Read from the hide_other_control_view attribute. When true, other_view_group stays hidden,
     * dispatchPlayerKeyEvent passes keys straight to the ViewGroup, focusSearch adds no routing
     * and no program reload is asked for.
     */
    private boolean isHideControlView = false;

    /**
     * Set by onError for the listed error codes and cleared by info 802, 805 and 3. If info 805
     * arrives while it is set in LIVE mode, the channel is replayed.
     */
    private boolean isMediaErrorHappen = false;

    /**
     * Polls the HDCP level after a plug event. stopPlugStateTimer cancels it together with
     * initializePlayerTimer.
     */
    private Timer plugStateTimer;

    private Timer initializePlayerTimer;

    private boolean isShowDetail;

    /**
     * Starts as true, so preparePlayingMode does not unmute and onPause does not mute until the
     * host calls setBackToLanding(false).
     */
    protected boolean backToLanding = true;

    /**
     * Armed by preparePlayer in LIVE mode and cleared on the first rendered frame. checkLiveInfo
     * counts long-term ticks against it.
     */
    private boolean mWaitForInfo;

    private int mWaitCounter;

    private AudioManager mAudioManager;

    private boolean mIsSynopsisFocus = false;

    private boolean mIsShowingSetFavDialog = false;

    private OnAfterChangeChannelListener mOnAfterChangeChannelListener;

    /**
     * Allows one automatic entry into live chat when KOL rooms arrive. startLiveChat sets it to
     * false after navigating.
     */
    private boolean firstEntryLiveChat = true;

    /**
     * Gate checked by showParentalLockPopup. Both prepare paths set it to true before asking, and
     * the host can change it through setLockPopupEnable.
     */
    private boolean mLockPopupEnable = false;

    private boolean mIsWatermarkShowing = false;

    private boolean mComingUpIsShowing = false;

    private boolean isMoreCamsShowing = false;

    private boolean isTimelineDisplayed;

    private String mEnterPoint;

    private BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel kolRoomListDTO;

    /**
     * Channel the lock pop-up was last shown for. If that same channel is prepared again while the
     * pop-up is up, the pop-up is closed and shown again.
     */
    private String mShowingLockChannelId = "";

    private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;

    //boolean for onGlobalFocusChangeListener
    private boolean mIsStartOverLiveStatusFocus = false;

    /**
     * Screen id sent as ref or scr in the analytics maps. setCurrentScreedId also passes it to the
     * button room.
     */
    private String mScreedId = "";

    volatile private boolean isReleasing;

    /**
     * Set at the end of initializePlayer and cleared by releasePlayer. releasePlayer does nothing
     * while it is false, and isReleasing stops a second release from overlapping the first.
     */
    private volatile boolean canBeReleased = false;

    /**
     * Set when showControls is held back by an ad, or when a virtual channel starts over with the
     * mini guide setting on. The next prepared event shows the controls and clears it.
     */
    private boolean mIsNeedReShowMiniGuide = false;

    /**
     * Maintained by the global focus listener: true while a PlayerCtrlBtnView holds focus. On
     * restart-capable programs outside SUBSCRIBE mode it stays false, so this flag never lets Down
     * from a button open the fast switch there.
     */
    private boolean mIsCtrlBtnFocus = false;

    /**
     * Set when the ended event reaches the container. Finished events that come later are no
     * longer forwarded.
     */
    private boolean mIsPlayEnd = false;

    /**
     * Written as a side effect inside retrieveExtraParams, from the checkout data. It selects the
     * VOD behaviour for virtual channels in start-over, key and seek handling.
     */
    private boolean isVod = false;

    protected boolean mIsInitialized = false;

    private boolean needShowSubscribePop = false;

    /**
     * Shared guard for the two HDCP polls. initializePlayer only starts its poll while the guard
     * is false, and onPlugStateChanged returns while it is true, so the two polls do not run at
     * the same time.
     */
    boolean checkingHDCPLevel = false;

    private boolean dolbyExists = false;

    /**
     * True from playStartOver until backToLive. It switches the seek bar, key listener, focus
     * routing and Back handling to their start-over behaviour.
     */
    private boolean isStartOverMode = false;

    /**
     * Set when onStop leaves start-over. On the next rendering start, if the time-shift listener
     * still reports a restart, time shift is entered again.
     */
    private boolean startOverOnStop = false;

    /**
     * Set before each return to live: badge click, Back, or reaching the window end or live edge.
     * onPrepared clears it outside start-over, and the host reads it through
     * isBackFromControlLive.
     */
    private boolean isBackFromControlLive = false;

    /**
     * Until the host sets it, showControls in start-over asks the timeline listener to check the
     * data and keeps the timeline button hidden.
     */
    private boolean hasTimelineDataUpdated = false;

    /**
     * True from the first D-pad step of a seek until onSeekComplete. Later steps use
     * mLongClickLRSpeedTime instead of 10 s, and the seek timer leaves the bar alone meanwhile.
     */
    private boolean seekScrolling = false;

    /**
     * App volume from 0 to 100, changed by one per volume key press and stored as the default on
     * key release. setPlayerAudioVolume maps it onto the player and the music stream.
     */
    private int currentVolume = CommonConstant.getAudioDefaultVolume();

    /**
     * Wall-clock start of playback, taken in onPrepared. In SUBSCRIBE mode the preview deadline is
     * measured from it.
     */
    private long videoStartTime = 0;

    /**
     * Ticks of the long-term timer. It is raised to 0 before a start if it went negative.
     */
    private long mLongTermCounter = 0;

    /**
     * Ticks since the last startLongTermTimer. It stops rising at 481, so the check for 480 in
     * eightMinHistory matches only once.
     */
    private long mEightMinHistoryCounter = 0;

    /**
     * Clamped position shown on the bar while scrolling and sought on key release. currentTime
     * holds the raw sum of steps from the position at scroll start, and onSeekComplete zeroes
     * both.
     */
    private long targetTime = 0;

    private long currentTime = 0;

    /**
     * Step per key press after the first one, set from the start-over window length by
     * setLongClickLRSpeedTime.
     */
    private long mLongClickLRSpeedTime = 0;

    private final long FORWARD_AND_REWIND_TIME = 10000L;

    private final long CONTROL_LIVE_END_BUFFERED_TIME = 1800000L;

    /**
     * Shows the dim layer while the synopsis dialog opened from the description is up, and hides
     * it again on dismiss.
     */
    private final DialogUtils.MiniGuideDialogListener mMiniGuideDialogListener =
            new DialogUtils.MiniGuideDialogListener() {
                @Override
                public void onShow() {
                    mMiniGuideDialogDimLayer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDismiss() {
                    mMiniGuideDialogDimLayer.setVisibility(View.GONE);
                }
            };

    /**
     * Live-badge click in start-over. The try falls back to an empty program id when mProgramsDTO
     * is missing; the listener then marks the return and leaves start-over.
     */
    private final View.OnClickListener mLiveStatusClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                logSelectionAction("LivePlayerGoLiveClick", String.valueOf(mProgramsDTO.getProgramId()));
            } catch (Exception e) {
                logSelectionAction("LivePlayerGoLiveClick", "");
            }
            isBackFromControlLive = true;
            startOverBackToLive();
        }
    };

    /**
     * Applies a chosen track and stores it per channel, so checkAudioSubDefData can restore it
     * next time.
     */
    private final BaseAminoPlayer.OnTrackItemClickListener mOnTrackItemClickListener =
            new BaseAminoPlayer.OnTrackItemClickListener() {
                @Override
                public void onVideoAndAudioClick(int trackType, int trackIndex) {
                    // trackIndex indexes the player's current track array, so it must be within
                    // the range of getTrackInfo().
                    mPlayer.selectTrack(trackType, mPlayer.getTrackInfo()[trackIndex]);
                    ChannelAudioSubDataEntity channelAudioSubData = getChannelAudioSubData();
                    channelAudioSubData.setAudioType(trackType);
                    channelAudioSubData.setAudioId(trackIndex);
                    saveChannelAudioSubData(channelAudioSubData);
                }

                @Override
                public void onSubtitleClick(int trackType, int trackIndex) {
                    // Subtitles go through setSubtitleTrack, which resolves the selected subtitle
                    // or CC track id before switching.
                    setSubtitleTrack(trackIndex);
                    ChannelAudioSubDataEntity channelAudioSubData = getChannelAudioSubData();
                    channelAudioSubData.setSubType(trackType);
                    channelAudioSubData.setSubId(trackIndex);
                    saveChannelAudioSubData(channelAudioSubData);
                }
            };

    private final BaseAminoPlayer.OnTrackItemFocusSearchListener mOnTrackItemFocusSearchListener =
            new BaseAminoPlayer.OnTrackItemFocusSearchListener() {
                @Override
                public void shouldCloseView(boolean shouldClose) {
                    // Focus has left the track list. The audio/subs button takes focus before the
                    // list hides, so focus does not land on an arbitrary view.
                    if (shouldClose) {
                        View audioSubBtnView = mPlayerBtnsRoom.getAudioSubBtnView();
                        if (audioSubBtnView != null) {
                            audioSubBtnView.requestFocus();
                        }
                        mTrackSelectionView.setVisibility(View.GONE);
                    }
                }
            };

    /**
     * Handles the logo load result: it records whether the logo may show and, when the mini guide
     * is open, applies that at once. Returning false lets Glide continue with its normal target
     * handling.
     */
    private final RequestListener<Drawable> mRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
                    try {
                        logSelectionAction("LivePlayerRestartClick", String.valueOf(mProgramsDTO.getProgramId()));
                    } catch (Exception e) {
                        logSelectionAction("LivePlayerRestartClick", "");
                    }
                    // true marks the restart as coming from the button; enterTimeShiftMode keeps
                    // that in mIsRestart.
                    enterTimeShiftMode(true);
                }

                @Override
                public void onWatchOnDemand(String id) {
                    // Builds a minimal detail item from the id alone and opens the detail page,
                    // passing the screen id and the key for logging.
                    MovieList.ItemInfo info = new MovieList.ItemInfo();
                    info.setId(id);
                    MovieList.Item item = new MovieList.Item();
                    // ids starting with "s" belong to series
                    item.setType(id.toLowerCase().startsWith("s") ? "series" : "product");
                    item.setItemInfo(info);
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
                    // Picks the type sent with the watchlist change. Live programs are epgSeries
                    // for the TV Series genre and epg otherwise, and non-live items are product. A
                    // program whose IsNpvrProg is Y is npvr in every case. The item is added when
                    // it is absent and removed when it is present.
                    String type;
                    if (mIsLive) {
                        if ("TV Series".equals(mProgramsDTO.getGenre())) {
                            type = "epgSeries";
                        } else {
                            type = "epg";
                        }
                    } else {
                        type = "product";
                    }
                    if ("Y".equals(mProgramsDTO.getIsNpvrProg())) {
                        type = "npvr";
                    }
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
                    // The preview image for the watchlist page is built from the channel id and is
                    // empty when there is none. The type follows the same rules as
                    // onAddtoWatchlist, written here as nested conditionals.
                    String imageUrl = !TextUtils.isEmpty(channelId)
                            ? "https://images.example/shares/channelPreview/img/en_us/color/ch" + channelId + "_335_241"
                            : "";
                    String liveType = mIsLive
                            ? "TV Series".equals(mProgramsDTO.getGenre()) ? "epgSeries" : "epg"
                            : "product";
                    String type = "Y".equals(mProgramsDTO.getIsNpvrProg()) ? "npvr" : liveType;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ref", mScreedId);
                    map.put("rcu", "KEY_SELECT");
                    RouterActivityPath.MyNowApp.goToWatchList(String.valueOf(mProgramsDTO.getProgramId()),
                            imageUrl, 20000L, type, "log_events", map);
                }

                @Override
                public void onColumnOpen(boolean isOpen) {
                    // While the controller is visible, the description fades out when the button
                    // column opens and returns when it closes. An empty description always stays
                    // hidden.
                    if (controlsDescription != null) {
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
                    // Controls close first. With T&C accepted and exactly one room, that room
                    // opens directly; otherwise the room list dialog is shown after logging the
                    // click.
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

    /**
     * Opening coming-up also hides the fast-switch hint.
     */
    public void setComingUpIsShowing(boolean comingUpIsShowing) {
        mComingUpIsShowing = comingUpIsShowing;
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

    /**
     * Full constructor; the shorter ones chain into it. The layout must be inflated before
     * initView, because initView finds every child by id. The TypedArray is recycled right after
     * the one flag is read.
     */
    public LiveAminoPlayer(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.n_live_amino_player_view, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AminoMediaPlayerView, defStyleAttr, defStyleRes);
        isHideControlView = a.getBoolean(R.styleable.AminoMediaPlayerView_hide_other_control_view, false);
        a.recycle();
        initView();
    }

    public void setMoreCamsIsShowing(boolean isShowing) {
        this.isMoreCamsShowing = isShowing;
    }

    public void setAminoLiveChatListener(AminoLiveChatListener mAminoLiveChatListener) {
        this.mAminoLiveChatListener = mAminoLiveChatListener;
    }

    public void setAminoErrorListener(AminoLiveErrorListener aminoErrorListener) {
        this.mAminoLiveErrorListener = aminoErrorListener;
    }

    public void setNeedAutoLiveChat(boolean firstTimeEntry) {
        PccwLogger.d("KOL_Live_Chat: setNeedAutoLiveChat: " + firstTimeEntry);
        this.firstEntryLiveChat = firstTimeEntry;
    }

    /**
     * Called once a second from the seek timer. It returns while the end time is unknown (0 or
     * less) or still ahead. For example, end 21:00:00 and now 21:00:01 gives -1000, so it goes on.
     * In LIVE mode it then asks for a reload with true, and mIsProgramUpdate drops the requests
     * from later ticks until the answer arrives.
     */
    private void programTimeOutUpdateData() {
        long endTime = mProgramsDTO.getEndTime();
        long timeToEndTime = endTime - System.currentTimeMillis();
        if (mProgramsDTO.getEndTime() <= 0 || timeToEndTime >= 0) {
            return;
        }
        ViewUtils.runOnUiThread(
                () -> {
                    Log.d("MINIGuideTestLog", "LivePlayer programTimeOutUpdateData : IN");

                    if (getPlayMode() == PlayMode.LIVE) {
                        reLoadEpgProgramDetail(true);
                    }
                });
    }

    /**
     * A request goes out only when no update-type request is pending and a listener is set.
     * Passing true sets mIsProgramUpdate, which blocks further requests and stops
     * updateProgramMiniGuide from opening the mini guide. Passing false leaves the flag clear, so
     * the answer may open the guide. Views without controls never ask.
     */
    private void reLoadEpgProgramDetail(boolean isProgramUpdate) {
        Log.d(
                "LiveAminoPlayer",
                "--- reLoadEpgProgramDetail --- Show mini guide or not: " + isProgramUpdate);
        if (isHideControlView) {
            return;
        }
        if (!mIsProgramUpdate && mOnAfterChangeChannelListener != null) {

            mIsProgramUpdate = isProgramUpdate;
            Log.d("MINIGuideTestLog", "LivePlayer reLoadEpgProgramDetail if true \u2192 onAfterChangeChannel : IN");
            mOnAfterChangeChannelListener.onAfterChangeChannel(mLivePlayItem);
        }
    }

    /**
     * Posts to the UI thread because callers include the seek timer's thread.
     */
    private void seekBarSetPosition(long time) {
        ViewUtils.runOnUiThread(
                () -> {
                    mSeekBar.setPosition(time);
                });
    }

    /**
     * Runs on the seek timer thread. In normal live, the bar position is wall-clock time since the
     * program's actual start: start 20:00:00 and now 20:15:00 gives 900000 ms. Start-over,
     * including virtual start-over, hands off to setStartOverPosition and setLiveStatusPosition on
     * the UI thread; that is skipped while the user is scrolling.
     */
    private void setSeekBarPosition() {

        if (mPlayer == null || mSeekBar == null) {
            return;
        }

        if (getPlayMode() == PlayMode.LIVE) {

            if (isVirtualChannelAndStartOverMode() || (mProgramsDTO != null && isStartOverMode())) {

                ViewUtils.runOnUiThread(
                        () -> {
                            if (!seekScrolling) {
                                setStartOverPosition();
                                setLiveStatusPosition();
                            }
                        });
            } else {

                if (mProgramsDTO == null) {
                    return;
                }
                long time = System.currentTimeMillis() - mProgramsDTO.getActualStartTime();
                seekBarSetPosition(time);
                programTimeOutUpdateData();
            }

        } else if (getPlayMode() == PlayMode.SUBSCRIBE) {

            // Preview mode moves the bar the same way as live and also checks the preview
            // deadline.
            if (mProgramsDTO == null) {
                return;
            }
            long time = System.currentTimeMillis() - mProgramsDTO.getActualStartTime();
            seekBarSetPosition(time);
            programTimeOutUpdateData();

            if (mLivePlayItem != null) {
                if (mLivePlayItem.getChannelItem() != null) {

                    EntitledChannelListResponse.ChannelItem mChannelItem = mLivePlayItem.getChannelItem();
                    if (mChannelItem.getPreviewDetail() != null) {
                        EntitledChannelListResponse.PreviewDetailDTO mPreviewDetailDTO =
                                mChannelItem.getPreviewDetail();
                        // The preview ends once previewOverTime has passed since videoStartTime: a
                        // start at 20:00:00 with 120000 ms ends after 20:02:00. previewOver stops
                        // this timer, so the check fires once. A time of 0 or less means there is
                        // no deadline.
                        if (mPreviewDetailDTO.getPreviewOverTime() > 0
                                && System.currentTimeMillis() > videoStartTime + mPreviewDetailDTO.getPreviewOverTime()) {
                            ViewUtils.runOnUiThread(
                                    () -> {
                                        Log.d("LiveAminoPlayer", "PreViewTask : PreviewOverTime timeout");

                                        previewOver();
                                    });
                        }
                    }
                }
            }
        } else {
            Log.d("LiveAminoPlayer", "setSeekBarPosition: error");
        }
    }

    /**
     * Runs on the UI thread. Virtual channels show the player position against getVirtualSeekEnd
     * and finish the player near the end. Other channels show a window that ends 30 minutes after
     * the program end, with the live edge as the buffered position.
     */
    private void setStartOverPosition() {
        if (mPlayer == null) {
            return;
        }
        if (isCurrentVirtualChannel()) {
            long duration = getVirtualSeekEnd();
            // 0 means the virtual seek end is not known yet, so the bar is left as it is.
            if (duration == 0) {
                return;
            }
            long currentPosition = mPlayer.getCurrentPosition();
            mSeekBar.setPositionAndDurationAndBuffered(currentPosition, duration, duration);
            setSeekDurationText(duration);
            PccwLogger.ii(
                    "LiveAminoPlayer", "currentPosition: playerPosition=" + currentPosition + ", duration=" + duration);

            // Leave the player once playback is within a second of the end
            if (currentPosition + 1000 >= duration) {
                Log.d(
                        "LiveAminoPlayer",
                        "setStartOverPosition"
                                + ",startOverBackToLanding"
                                + ",playerPosition:"
                                + currentPosition
                                + ",duration:"
                                + duration);
                mOnAminoBusinessCallBack.finishPlayer();
            }
            if (isVod) {
                mActiveStatus.setVisibility(GONE);
            }
        } else {
            mSeekBar.setBufferedPosition(System.currentTimeMillis() - mProgramsDTO.getActualStartTime());
            long currentPos = mPlayer.getCurrentPosition();
            // half hour after the program end
            long duration = mProgramsDTO.getEndTime() + 1800_000 - mProgramsDTO.getActualStartTime();
            // After a restart from the button, the player position is shown as it is, even when it
            // is 0. Otherwise a position of 0 falls back to the live edge.
            if (!mIsRestart) {
                if (currentPos != 0) {
                    mSeekBar.setPosition(currentPos);
                } else {
                    mSeekBar.setPosition(System.currentTimeMillis() - mProgramsDTO.getActualStartTime());
                }
            } else {
                mSeekBar.setPosition(mPlayer.getCurrentPosition());
            }

            // The window end has been reached; for a 20:00 to 21:00 program the window is 5400000
            // ms. Panda channels then close the player and all others return to live.
            if (currentPos >= duration) {
                if (isCurrentPandaChannel()) {
                    Log.d(
                            "LiveAminoPlayer",
                            "setStartOverPosition"
                                    + ",startOverBackToLanding"
                                    + ",currentPosition:"
                                    + mSeekBar.getPosition()
                                    + ",duration:"
                                    + duration);
                    mOnAminoBusinessCallBack.finishPlayer();
                } else {
                    Log.d(
                            "LiveAminoPlayer",
                            "setStartOverPosition"
                                    + ",startOverBackToLive"
                                    + ",currentPosition:"
                                    + currentPos
                                    + ",duration:"
                                    + duration);
                    isBackFromControlLive = true;
                    startOverBackToLive();
                }
            }
        }
    }

    /**
     * Places the live badge along the bar. Virtual channels put it at the 1630 cap. Other channels
     * use the live edge's share of the window times the bar width, capped at 1630: for a 20:00 to
     * 21:00 program at 20:45, 2700000 / 5400000 = 0.5, so a 1600 px bar puts it at 800. Once the
     * window has ended, the margin is left unchanged.
     */
    private void setLiveStatusPosition() {
        if (mPlayer == null) {
            return;
        }
        if (isCurrentVirtualChannel()) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) mActiveStatus.getLayoutParams();
            layoutParams.leftMargin = 1630;
            mActiveStatus.setLayoutParams(layoutParams);
        } else if (System.currentTimeMillis() <= mProgramsDTO.getEndTime() + 1800_000) {
            int seekW = mSeekBar.getWidth();
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) mActiveStatus.getLayoutParams();
            layoutParams.leftMargin =
                    Math.min(
                            (int)
                                    ((double)
                                            (System.currentTimeMillis() - mProgramsDTO.getActualStartTime())
                                            / (mProgramsDTO.getEndTime() + 1800_000 - mProgramsDTO.getActualStartTime())
                                            * seekW),
                            1630);
            mActiveStatus.setLayoutParams(layoutParams);
        }
    }

    /**
     * Resets the local start-over state first, then tells the host.
     */
    private void startOverBackToLive() {
        backToLive();
        mOnAminoBusinessCallBack.startOverBackToLive();
    }

    /**
     * Returns (Panda channel, checkout is start-over, checkout is VOD). The third value is also
     * assigned to isVod as a side effect. A null item returns all false and leaves isVod as it
     * was.
     */
    private Triple<Boolean, Boolean, Boolean> retrieveExtraParams(LivePlayItem itemData) {
        if (itemData == null) {
            return new Triple<>(false, false, false);
        }
        BasicCheckoutModels.GetVideoURLBaseOutputModel checkOutData =
                        NMAFCheckoutDataExtKt.mapToGetVideoURLBaseOutputModel(itemData.getPlayingInfo());
        return new Triple<>(
                mChUtils.checkIfPandaChannel(itemData.getChannelId()),
                NMAFCheckoutDataExtKt.isStartOver(checkOutData),
                isVod = NMAFCheckoutDataExtKt.isVod(checkOutData));
    }

    /**
     * Does nothing outside start-over. It hides the badge, clears the restart and seek-bar flags,
     * and shows the program end time as the duration text, which is empty when the end time is 0.
     * It also clears the buffered mark and hides the timeline button. mProgramsDTO must be set.
     */
    public void backToLive() {
        if (!isStartOverMode) {
            return;
        }
        mActiveStatus.setVisibility(GONE);
        isStartOverMode = false;
        mIsRestart = false;
        mIsSeekBarVisible = false;
        long endTime = mProgramsDTO.getEndTime();
        mSeekDuration.setText(
                endTime == 0 ? "" : PCCWDateUtils.getTimeInHMA(endTime).toLowerCase());
        mSeekBar.setBufferedPosition(0);
        toggleTimeLine(false);
    }

    /**
     * Passes whether the current channel is Panda to onlyShowAudioBtn. onPrepared calls it once
     * start-over has begun.
     */
    private void hideBtnRoom() {
        mPlayerBtnsRoom.onlyShowAudioBtn(isCurrentPandaChannel());
    }

    public void showPreview() {
        previewOver();
    }

    /**
     * Ends a preview; does nothing in LIVE mode. The timers stop first so the seek timer cannot
     * fire again. onStop, clearing the tracks, the preview-over controls and the host request for
     * preview-over data then run on the UI thread, because callers include timer threads.
     */
    private void previewOver() {
        if (getPlayMode() == PlayMode.LIVE) {
            return;
        }
        Log.d("LiveAminoPlayer", "previewOver: IN : " + mPreviewOver);
        mPreviewOver = true;
        Log.d("LiveAminoPlayer", "previewOver: TYPE : " + mPreviewOver);
        stopTimer();
        stopBehaviorLiveTimer();
        mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        ViewUtils.runOnUiThread(
                () -> {
                    onStop();
                    resetAudioSubtitleOption();
                    showPreviewOverCtrl();
                    if (mLivePlayItem != null) {
                        mOnAminoBusinessCallBack.onGetPreviewOverData(mLivePlayItem.getChannelId());
                    }
                });
    }

    /**
     * Drops the cached tracks in both this view and the player, and hides the audio/subs button
     * until tracks are read again.
     */
    private void resetAudioSubtitleOption() {
        mTrackEntities.clear();
        if (mPlayer != null) {
            mPlayer.clearCachedTrackInfo();
        }
        if (mPlayerBtnsRoom != null) {
            mPlayerBtnsRoom.changeAudioSubBtnVisibility(GONE);
        }
    }

    /**
     * Stops the timers and shows the controls once per channel. onChannelSwitching, continuePlay
     * and onStop allow it to run again.
     */
    public void showUnplayable() {
        Log.i("LiveAminoPlayer", "--- showUnplayable ---");
        if (mIsUnplayableShown) {
            return;
        }
        mIsUnplayableShown = true;
        mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        stopTimer();
        stopBehaviorLiveTimer();
        ViewUtils.runOnUiThread(this::showControls);
    }

    /**
     * Starts the one-second seek timer with no initial delay. Does nothing while one is already
     * running.
     */
    protected void startTimer() {
        if (mSeekTimeTask != null) {
            return;
        }
        mTimer = new Timer();
        mSeekTimeTask = new SeekTimeTask();
        // refresh the seek bar every second
        mTimer.schedule(mSeekTimeTask, 0, 1000);
    }

    /**
     * Cancels the task and the timer and nulls both, so startTimer can schedule anew. purge drops
     * the cancelled task from the queue.
     */
    private void stopTimer() {
        if (mSeekTimeTask != null) {
            mSeekTimeTask.cancel();
            mSeekTimeTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    public void setAddToWatchListListener(AminoAddToWatchListListener aminoAddToWatchListListener) {
        this.mAminoAddToWatchListListener = aminoAddToWatchListListener;
    }

    public LiveAminoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public LiveAminoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAminoPlayer(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Entry for a new live playback. It resets the 4K logo, the controls and the preview controls,
     * applies isHideControlView to the overlay group, marks the view as live and prepares it.
     */
    public void initPlayerView() {
        Log.d("LiveAminoPlayer", "--- initPlayer ---");
        hide4kLogo();
        hideControls();
        findViewById(com.obmemex.librarywidget.R.id.other_view_group)
                .setVisibility(isHideControlView ? GONE : VISIBLE);

        if (mLivePreviewCtrl != null && mLivePreviewCtrl.checkIsShow()) {
            mLivePreviewCtrl.hidePreviewCtrl();
        }

        mIsLive = true;

        preparePlayerView();
    }

    /**
     * The order matters. The setting and extra flags are read first, then the button room is built
     * when program data exists. The OSD timer and the channel-lock state follow. Only then does
     * the item go down the playing (subscribed) or preview path, after which the program is
     * reloaded.
     */
    private void preparePlayerView() {
        Log.d("LiveAminoPlayer", "--- preparePlayerView ---");

        mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        Triple<Boolean, Boolean, Boolean> extraParams = retrieveExtraParams(mLivePlayItem);
        if (mProgramsDTO != null) {
            // The start-over button flag is passed only while not already in start-over.
            mPlayerBtnsRoom.init(
                    PlayMode.LIVE,
                    mProgramsDTO,
                    mOnPlayerCtrlBtnsClickListener,
                    extraParams.getFirst(),
                    extraParams.getSecond() && !isStartOverMode());
            resetTitleWidth();
        }
        setOsdTimer(mMiniGuideSetting);

        // mPlayingInfo must already be set, because the lock check uses its item id.
        mCheckChannelLock =
                SettingUtils.getInstance().checkChannelLock(mPlayingInfo.getItemId());
        // The preview poster and text stay on screen only while a preview has ended.
        if (!mPreviewOver) {
            mPreviewPoster.setVisibility(GONE);
            mPreviewText.setVisibility(GONE);
        }
        startLongTermTimer();
        if (mLivePlayItem != null) {
            updateCurrentChannelToFsc(mLivePlayItem.getChannelId());
            if (mLivePlayItem.isSubscribed()) {
                preparePlayingMode();
            } else {
                preparePreviewMode();
            }
            // false lets the answer open the mini guide for the new channel.
            reLoadEpgProgramDetail(false);
        } else {
            Log.w("LiveAminoPlayer", "Live play item is empty");
        }

        // A virtual channel whose checkout is VOD starts straight in restart mode through the
        // restart button handler.
        if (isCurrentVirtualChannel() && isVod) {
            mOnPlayerCtrlBtnsClickListener.onRestart();
        }
    }

    private void preparePlayingMode() {
        Log.d("LiveAminoPlayer", "--- preparePlayingMode ---");

        // Unmutes only on a plain entry: not after Back, not when backToLanding is set and not
        // while a live change is in progress.
        if (!clickBackButton && !backToLanding && !mLiveChanging) {
            Log.d("LiveAminoPlayer", "openVolume");
            openVolume();
        }
        // A locked channel plays only if it is the one last unlocked. Otherwise the lock pop-up is
        // shown, re-shown if it was already up for this same channel, and coming-up is hidden.
        if (mCheckChannelLock) {
            if (mLivePlayItem.getChannelId().equals(SettingUtils.getInstance().getCurrUnlockedChannel())) {
                Log.d("LiveAminoPlayer", "Unlocked channel is channel to be played");
                initializePlayer();
            } else { // new channel to be played
                if (mLivePlayItem
                                .getChannelId()
                                .equals(mShowingLockChannelId)
                        && SettingDialogView.getInstance().checkParentalLockIsShowing()) {
                    SettingDialogView.getInstance().closeParentalLockPopup();
                }

                if (!SettingDialogView.getInstance().checkParentalLockIsShowing()) {
                    Log.d("LiveAminoPlayer", "Show parental lock");
                    mLockPopupEnable = true;

                    showParentalLockPopup();
                    if (mAminoComingUpListener != null) {
                        mAminoComingUpListener.hideComingUp();
                    }
                }
            }
        } else {
            // For an unlocked channel, any open lock pop-up is closed and the remembered unlock is
            // cleared, so a later locked channel asks again.
            if (SettingDialogView.getInstance().checkParentalLockIsShowing()) {
                SettingDialogView.getInstance().closeParentalLockPopup();
            }

            SettingUtils.getInstance().setCurrUnlockedChannel("");

            initializePlayer();
        }
    }

    /**
     * Same lock handling as preparePlayingMode, but without volume changes. The banner timer
     * starts only on the unlocked path.
     */
    private void preparePreviewMode() {
        Log.d("LiveAminoPlayer", "--- preparePreviewMode ---");

        if (mCheckChannelLock) {
            if (mLivePlayItem.getChannelId().equals(SettingUtils.getInstance().getCurrUnlockedChannel())) {
                initializePlayer();
            } else {
                if (mLivePlayItem
                                .getChannelId()
                                .equals(mShowingLockChannelId)
                        && SettingDialogView.getInstance().checkParentalLockIsShowing()) {
                    SettingDialogView.getInstance().closeParentalLockPopup();
                }
                if (!SettingDialogView.getInstance().checkParentalLockIsShowing()) {
                    mLockPopupEnable = true;
                    showParentalLockPopup();
                }
            }
        } else {
            if (SettingDialogView.getInstance().checkParentalLockIsShowing()) {
                SettingDialogView.getInstance().closeParentalLockPopup();
            }
            SettingUtils.getInstance().setCurrUnlockedChannel("");

            initializePlayer();
            startBehaviorLiveTimer();
        }
    }

    private void resetTitleWidth() {
        // Seven or more buttons leave less room, so the title, subtitle and description narrow
        // from 440 to 365 dp.
        if (mPlayerBtnsRoom.getTotalBtnSize() >= 7) {
            setTitleWidth(controlsTitle, 365);
            setTitleWidth(controlsSubTitle, 365);
            setTitleWidth(controlsDescription, 365);
        } else {
            setTitleWidth(controlsTitle, 440);
            setTitleWidth(controlsSubTitle, 440);
            setTitleWidth(controlsDescription, 440);
        }
    }

    /**
     * The width is given in dp and converted to pixels.
     */
    private void setTitleWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ConvertUtils.dp2px(width);
        view.setLayoutParams(params);
    }

    private void initView() {
        // The Handler is bound to the looper of the thread running the constructor. Every delayed
        // hide action is posted on it.
        mMainHandler = new Handler();

        playerLayout = findViewById(R.id.media_player_container);
        mFourKLogo = findViewById(R.id.four_k_Logo);
        mPreviewPoster = findViewById(R.id.preview_poster);
        mPreviewText = findViewById(R.id.preview_text);
        mControlView = findViewById(R.id.exo_progress_content);
        mSeekPosition = findViewById(R.id.exo_position);
        mSeekDuration = findViewById(com.google.android.exoplayer2.R.id.exo_duration);
        mActiveStatus = findViewById(R.id.exo_active_status);
        mActiveStatus.setOnClickListener(mLiveStatusClickedListener);
        mSeekBar = findViewById(R.id.exo_progress);
        // Start-over keys on the bar: left/right step the seek (10 s on the first press, then
        // mLongClickLRSpeedTime), Center toggles play/pause, and Back resumes playback and lets
        // the event go on. Key-up commits the seek. Outside start-over, Left and Center enter time
        // shift when the program allows restart, and Right is swallowed.
        mSeekBar.setOnKeyListener((v, keyCode, event) -> {
            if (isStartOverMode) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if(!mIsSeeking) {
                            if (seekScrolling) {
                                seekScroll(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? mLongClickLRSpeedTime : -mLongClickLRSpeedTime);
                            } else {
                                seekScroll(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 10000L : -10000L);
                            }
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        if (isPlaying()) {
                            pause();
                        } else {
                            play();
                        }
                        return true;
                    }else if(keyCode == KeyEvent.KEYCODE_BACK){
                        if (!isPlaying()) play();
                        return false;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    Log.d("LiveAminoPlayer", "seek: ACTION_UP: IN");
                    if (!mIsSeeking) seekStopScroll();
                    return true;
                }
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                        if (mProgramsDTO!= null && mProgramsDTO.getIsRestartOtt()) {
                            enterTimeShiftMode(false);
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        if (mProgramsDTO!= null && mProgramsDTO.getIsRestartOtt()) {
                            enterTimeShiftMode(false);
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return true;
                    }
                }
            }
            return false;
        });
        mSeekBar.setOnFocusChangeListener((v, hasFocus) -> mSeekBar.updateBarHeight(hasFocus));
        mSeekBar.hideScrubber(false);

        mPlayerBtnsRoom = findViewById(R.id.player_btns);
        mMiniGuideBg = findViewById(R.id.mini_guide_bg);
        mFastSwitchBg = findViewById(R.id.fast_switch_bg);
        mFastSwitchHint = findViewById(R.id.fast_switch_hint);
        mMiniGuideBg.setAlpha(1f);
        mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
        mTrackSelectionView = findViewById(R.id.track_selection);
        mTrackSelectionView.setOnTrackItemFocusSearchListener(mOnTrackItemFocusSearchListener);

        mOsdChannelText = findViewById(R.id.tv_osd_channel);
        mOsdClassificationText = findViewById(R.id.tv_osd_classification);
        mOsdMsgText = findViewById(R.id.tv_osd_msg);
        mOsdRoom = findViewById(R.id.osd_room);

        mWatermarkView = findViewById(R.id.waterMarkView);
        mLivePreviewCtrl = findViewById(R.id.live_preview_ctrl);
        mLiveSubscribePop = findViewById(R.id.live_subscribe_pop);
        mLivePlayerFastSwitchView = findViewById(R.id.fast_switch_view);

        // The hide actions are kept as fields so removeCallbacks can cancel the exact Runnable
        // that was posted.
        mHideAction = this::hideControls;
        mHideSeekBarAction = this::hideSeekBar;
        mOsdAction = this::hideOsdControls;
        mHideFastSwitchAction = this::hideFastSwitch;
        mHideFastSwitchHintAction = this::hideFastSwitchHint;

        setControlsInfoData();
        hideControls();
        hideOsdControls();

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        mMiniGuideDialogDimLayer = findViewById(R.id.mini_guide_popup_dim_layer);

        // Records what kind of view gained focus. dispatchPlayerKeyEvent uses these flags to
        // decide when Down opens the fast switch and when Up returns to the controls.
        getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            if (mProgramsDTO != null && mProgramsDTO.getIsRestartOtt() && BaseAminoPlayer.PlayMode.SUBSCRIBE != getPlayMode()) {
                mIsCtrlBtnFocus = false;
            } else {
                mIsCtrlBtnFocus = (newFocus instanceof PlayerCtrlBtnView);
            }
            if (isStartOverMode) {
                mIsStartOverLiveStatusFocus = (newFocus instanceof ImageButton);
            } else {
                mIsStartOverLiveStatusFocus = (newFocus instanceof CustomDefaultTimeBar);
            }
            // Synopsis focus is only tracked while the seek bar cannot take focus.
            if (!mSeekBar.isFocusable()) {
                mIsSynopsisFocus = (newFocus == controlsDescription);
            }

            if (!isCurrentVirtualChannel()) {
                mLivePlayerFastSwitchView.mIsTabViewHasFocus = (newFocus instanceof TabMenuButtonView);
                mLivePlayerFastSwitchView.mIsChannelViewHasFocus = (newFocus instanceof ChannelCardView);
            }

        });

    }

    /**
     * One D-pad step of a start-over seek. It only moves the bar; seekStopScroll performs the seek
     * on key release. Playback pauses on the first step, and currentTime is anchored to the player
     * position then.
     */
    private void seekScroll(long seekRange) {
        if (mPlayer == null) return;
        try {
            if (isPlaying()) pause();
            if(!seekScrolling) {
                currentTime = mPlayer.getCurrentPosition();
                seekScrolling = true;
            } else {
                if(isCurrentVirtualChannel()) {
                    long sEND =  getVirtualSeekEnd();
                    if(sEND==0) {
                        return;
                    }
                    setSeekDurationText(sEND);
                }
            }
            currentTime += seekRange;

            if(isVirtualChannelAndStartOverMode()){
                // Virtual channels clamp the target between 0 and the virtual seek end.
                targetTime = Math.max(0, Math.min(getVirtualSeekEnd(), currentTime));
                Log.d("LiveAminoPlayer", "seek: seekbar LR scroll to ="+targetTime);
            } else {
                // seekable range ends 30 minutes after the program end
                long duration = mProgramsDTO.getEndTime() + 1800000L - mProgramsDTO.getActualStartTime();
                // past the end of the range, step back 65s from it
                targetTime = Math.max(0, Math.min(duration, currentTime >= duration ? duration - 65000L : currentTime));
                // The target also may not pass the live edge. For example, a 60-minute program has
                // a 5400000 ms window: a raw 5410000 becomes 5335000, and with the live edge at
                // 3000000 it ends as 3000000.
                long l = System.currentTimeMillis()-mProgramsDTO.getActualStartTime();
                targetTime = targetTime > l ? (int) l : targetTime;
                Log.d("LiveAminoPlayer", "seek: seekbar LR scroll to ="+targetTime);
            }

            seekBarSetPosition(targetTime);
        } catch (Exception e) {
            Log.e("LiveAminoPlayer", "seek: failed", e);
        }
    }

    /**
     * Runs on key release. The player is paused and sent to targetTime. checkPositionOverLive runs
     * inside the log call, so it may also switch back to live. onSeekComplete resumes playback.
     */
    private void seekStopScroll() {
        Log.d("LiveAminoPlayer", "seek: seekStopScroll: IN");
        if (!seekScrolling || mPlayer == null) {
            return;
        }
        pause();
        playerSeekTo(targetTime, 3);
        Log.d("LiveAminoPlayer", "seek: player jump to ="+targetTime);
        Log.d("LiveAminoPlayer", "seek position is over live time:"+checkPositionOverLive());
    }

    /**
     * mode is only logged. mIsSeeking blocks new D-pad steps until onSeekComplete.
     */
    private void playerSeekTo(long msec, int mode) {
        Log.d("LiveAminoPlayer", "SeekTo: playerSeekTo: msec: "+msec+", mode: "+mode);
        mIsSeeking = true;
        mPlayer.seekTo(msec);
    }

    /**
     * Returns true and goes back to live when the target is within 1 s of the live edge or of the
     * player duration. For example, live edge 3000000 and target 2999500 give 3000500, which is
     * not below 3000000, so it returns to live. VOD and an unknown live edge (0 or less) never
     * switch.
     */
    private boolean checkPositionOverLive() {
        if(isVod) {
            return false;
        }
        long liveTime;
        if(isCurrentVirtualChannel()) {
            liveTime = getVirtualSeekEnd();
        }else{
            liveTime = System.currentTimeMillis()-mProgramsDTO.getActualStartTime();
        }

        if (liveTime <= 0) {
            return false;
        }
        if (targetTime + 1000 < liveTime) {
            if (targetTime + 1000 < mPlayer.getDuration()) {
                return false;
            }
        }
        Log.d("LiveAminoPlayer", "checkPosition(),startOverBackToLive");

        isBackFromControlLive = true;
        startOverBackToLive();
        return true;
    }

    /**
     * Seeks to the given position if it is not beyond the live time or the duration
     *
     * @param position target position
     */
    public void onTimelineSeekTo(long position) {
        // Positions of 0 or less are ignored. With program data the limit is now minus the actual
        // start; without it, the player duration. Errors are logged, not thrown.
        try {
            if (mPlayer != null && position > 0) {
                long duration = mPlayer.getDuration();
                if (mProgramsDTO != null) {
                    long actualLiveTime = System.currentTimeMillis() -
                            mProgramsDTO.getActualStartTime();
                    Log.i("LiveAminoPlayer", "--- onTimelineSeekTo --- position: " + position +
                            "; actualLiveTime: " + actualLiveTime);
                    if (position <= actualLiveTime) {
                        mPlayer.seekTo(position);
                    }
                } else if (position <= duration) {
                    Log.i("LiveAminoPlayer", "--- onTimelineSeekTo --- position: " + position + "; duration: " + duration);
                    mPlayer.seekTo(position);
                }
            }
        } catch (Exception e) {
            Log.e("LiveAminoPlayer", "Failed to seek to target timeline position", e);
        }
    }

    /**
     * Resumes from pause or trick play. Speed goes back to 1, and if not playing it starts and
     * unmutes. The seek timer restarts except on a virtual channel outside start-over, and the
     * playing state is recorded.
     */
    public void play() {
        if (mPlayer == null) {
            return;
        }
        Log.d("LiveAminoPlayer", "--- play --- mPlayer is not null");
        try {
            boolean playing = isPlaying();
            float speed = mPlayer.getSpeed();

            Log.d("LiveAminoPlayer", "play: playing=" + playing + ", speed=" + speed);
            if (speed != 1f) {
                Log.d("LiveAminoPlayer", "play: resume from trickplay, setSpeed(), "+speed+" => 1.0");
                mPlayer.setSpeed(1f);
            }

            if (!playing) {
                Log.d("LiveAminoPlayer", "play: resume from pause, start()");
                mPlayer.start();
                if (mPlayer.isMute()) {
                    mPlayer.setMute(false);
                }
                if (isStartOverMode() || !isCurrentVirtualChannel()) {
                    startTimer();
                }
            }

            updatePlaybackState(STATE_PLAYING);
        } catch (Exception e) {
            Log.e("LiveAminoPlayer", "play: failed", e);
        }
    }

    /**
     * Pauses if playing, and records the paused state either way; hideSeekBar and isPaused read
     * that state.
     */
    private void pause() {
        if (mPlayer == null) {
            return;
        }
        try {
            if (isPlaying()) {
                Log.d("LiveAminoPlayer", "pause: pause()");
                mPlayer.pause();
            }
            updatePlaybackState(STATE_PAUSED);
        } catch (Exception e) {
            Log.e("LiveAminoPlayer", "pause: failed", e);
        }
    }

    private boolean updatePlaybackState(int playbackState) {
        return updatePlaybackState(playbackState, true);
    }

    /**
     * Returns false and changes nothing when the state already equals the given one, so observers
     * see each change once.
     */
    private boolean updatePlaybackState(int playbackState, boolean ignoreDuplicates) {
        if (mPlaybackState.getValue() != null && mPlaybackState.getValue() == playbackState) {
            return false;
        }
        mPlaybackState.setValue(playbackState);
        return true;
    }

    /**
     * Step per press for a start-over window in ms: under 30 min gives 10 s, between 30 min and 3
     * h gives 30 s, over 3 h gives 60 s. Exactly 30 min or 3 h fall to the else branch and get 10
     * s. For example, a 90-minute program has a 120-minute window of 7200000, so 30 s.
     */
    private void setLongClickLRSpeedTime (long duration) {
        if (duration < 1800000L) {
            mLongClickLRSpeedTime = 10000L;
        } else if (1800000L < duration && duration < 10800000L) {
            mLongClickLRSpeedTime = 30000L;
        } else if (10800000L < duration) {
            mLongClickLRSpeedTime = 60000L;
        } else {
            mLongClickLRSpeedTime = 10000L;
        }
        Log.d("LiveAminoPlayer", "setLongClickLRSpeedTime = " + mLongClickLRSpeedTime);
    }

    /**
     * The current channel is set before the data so the list can mark it. Guest mode is only ever
     * switched on here, never off.
     */
    public void setupFastSwitchData(List<ChannelGenreResponse.GenresDTO> genresData,
                                    List<String> channelPictureUrl,
                                    List<String> channelIconUrl) {
        if(mLivePlayerFastSwitchView!=null){

            if (mLivePlayItem != null) {
                mLivePlayerFastSwitchView.setCurrentPlayChannelId(mLivePlayItem.getChannelId());
            }

            mLivePlayerFastSwitchView.setupViewData(genresData, channelPictureUrl, channelIconUrl);
            if (mEnvironment.isGuestMode()) {
                mLivePlayerFastSwitchView.mIsGuestMode = true;
            }
        }
    }

    public void setupFastSwitchListener(LivePlayerFastSwitchView.fastSwitchListener listener) {
        if(mLivePlayerFastSwitchView!=null){
            mLivePlayerFastSwitchView.setFastSwitchListener(listener);
        }
    }

    public void updateFastSwitchFavoriteList(String id, boolean isRemove){
        if(mLivePlayerFastSwitchView!=null){
            mLivePlayerFastSwitchView.updateFavoriteData(id,isRemove);
        }
    }

    private void updateCurrentChannelToFsc(String channelId){
        if(mLivePlayerFastSwitchView!=null){
            mLivePlayerFastSwitchView.highlightCurrentPlayingChannel(channelId);
        }
    }

    /**
     * Requires a player. Marks start-over before replacing the playback data. On a virtual channel
     * the controls close and, if the mini guide setting is on, come back on the next prepared
     * event.
     */
    public void playStartOver(LivePlayItem livePlayItem) {
        isStartOverMode = true;
        mPlayer.setFirstPlaySetAudio(true);

        if(isCurrentVirtualChannel() && mPlayerBtnsRoom!=null) {
            hideControls();
            if( mMiniGuideSetting ) {
                mIsNeedReShowMiniGuide = true;
            }
        }

        mPlayer.replacePlaybackData(livePlayItem.getPlayingInfo(), mIsRestart, isVod);
    }

    /**
     * Ends a seek: clears the seek flags, zeroes the scroll positions and resumes playback.
     */
    @Override
    public void onSeekComplete() {
        Log.d("LiveAminoPlayer", "--- onSeekComplete ---");
        mIsSeeking = false;

        seekScrolling =false;
        currentTime = 0;
        targetTime = 0;
        play();
    }

    /**
     * Show the description popup by given strings
     *
     * @param title the title in String
     * @param descriptionText the description in String
     */
    private void showDescriptionPopup(String title, String descriptionText) {
        // Builds a dialog 1112 dp wide with a 0.3 dim and focus on the close button. isShowDetail
        // follows its show and dismiss.
        Dialog programDetailDialog = new Dialog(getContext());

        ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.n_dialog_pogram_detail_description, null, false);
        programDetailDialog.setContentView(contentView);
        Window window = programDetailDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mDpUtils.convertDpToPixel(1112);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setDimAmount(0.3f);            //set the dim value
        window.setBackgroundDrawable(new BitmapDrawable());

        contentView.findViewById(R.id.program_detail_close)
                .setOnClickListener(view -> programDetailDialog.dismiss());
        contentView.findViewById(R.id.program_detail_close).requestFocus();

        ((TextView)contentView.findViewById(R.id.program_detail_title)).setText(title);
        ((TextView)contentView.findViewById(R.id.program_detail_description)).setText(descriptionText);

        programDetailDialog.setOnShowListener(dialog -> isShowDetail = true);
        programDetailDialog.setOnDismissListener(dialog -> isShowDetail = false);
        programDetailDialog.show();
    }

    /**
     * Stored as JSON under a per-channel key. Outside LIVE and SUBSCRIBE, or without an item, the
     * key has no channel suffix.
     */
    private void saveChannelAudioSubData(ChannelAudioSubDataEntity channelAudioSubDataEntity){
        String channelId = "";
        if (getPlayMode() == BaseAminoPlayer.PlayMode.LIVE || getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE) {
            if(mLivePlayItem!=null) {
                channelId = mLivePlayItem.getChannelId();
            }
        }
        Log.d("LiveAminoPlayer", "saveChannelAudioSubData channelId: "+channelId);
        MmkvManager.Companion.saveObjectToPrefs("key_channel_audio_sub_data"+channelId,
                channelAudioSubDataEntity);
        PccwLogger.d("LiveAminoPlayer", "saveChannelAudioSubData : "+channelAudioSubDataEntity, new Object[]{});
    }

    /**
     * Reads the entry written by saveChannelAudioSubData. Missing or unparsable data yields a new
     * empty entity, so callers never get null.
     */
    private ChannelAudioSubDataEntity getChannelAudioSubData(){
        String channelId = "";
        if (getPlayMode() == BaseAminoPlayer.PlayMode.LIVE || getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE) {
            if(mLivePlayItem!=null) {
                channelId = mLivePlayItem.getChannelId();
            }
        }
        String json = MmkvManager.Companion.getValueFromPrefs("key_channel_audio_sub_data"+channelId);
        ChannelAudioSubDataEntity channelAudioSubDataEntity = null;
        try{
            channelAudioSubDataEntity = JSON.parseObject(json,ChannelAudioSubDataEntity.class);
            PccwLogger.d("LiveAminoPlayer", "getChannelAudioSubDataMMKY : "+channelAudioSubDataEntity, new Object[]{});
        }catch (Exception e){
            Log.d("LiveAminoPlayer", "channelAudioSubDataEntity : "+e.getMessage());
        }
        return channelAudioSubDataEntity==null? new ChannelAudioSubDataEntity(): channelAudioSubDataEntity;
    }

    /**
     * Applies the stored audio/subtitle choice to the player, then writes the entity back. Any
     * failure is logged and playback continues.
     */
    private void checkAudioSubDefData() {
        try {
            Log.d(TAG, "checkAudioSubDefData : IN");
            ChannelAudioSubDataEntity channelAudioSubDataEntity = getChannelAudioSubData();
            checkAndSetAudioSubTrack(channelAudioSubDataEntity);
            saveChannelAudioSubData(channelAudioSubDataEntity);
            Log.d(TAG, "checkAudioSubDefData : OUT /n" + channelAudioSubDataEntity);
        } catch (Exception e) {
            Log.e(TAG, "checkAudioSubDefData Error", e);
        }
    }

    @Override
    protected void setSubtitleTrack(int selectedOrder) {
        if (mPlayer == null) {
            return;
        }

        int trackId = -1;
        // 4: subtitle track type
        trackId = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), mPlayer.getSelectedTrack(4));
        if (trackId == -1) { // 5: CC subtitle track type, used when no subtitle track is selected
            trackId = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), mPlayer.getSelectedTrack(5));
        }
        // -1 reaches changeTextTrack when neither a subtitle nor a CC track is selected;
        // selectedOrder is passed through unchanged.
        changeTextTrack(trackId, selectedOrder);
    }

    /**
     * Rebuilds mTrackEntities from the player's current tracks. An exception in getMediaTrack is
     * printed and leaves the list as built so far.
     */
    public void setTrackData() {
        Log.d(TAG, "setTrackData : IN ");
        if (mPlayer == null) {
            return;
        }
        mTrackEntities.clear();

        try {
            dolbyExists = false;
            getMediaTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the track array once, so each kind is added at most once; addTrackItem then scans the
     * full array for that kind. Video tracks only set a flag here.
     */
    private void getMediaTrack() {
        if (mPlayer == null) {
            return;
        }
        boolean videoAdd = false;
        boolean audioAdd = false;
        boolean subtitleAdd = false;

        final NmafTrackInfo[] trackInfoArr = mPlayer.getTrackInfo();
        if (trackInfoArr.length == 0) {
            return;
        }

        // Track types: 1 video, 2 audio, 4 subtitle, 5 CC subtitle; 6 is the subtitle entry type
        for (NmafTrackInfo trackInfo : trackInfoArr) {
            switch (trackInfo.getTrackType()) {
                case NmafTrackInfoKt.TYPE_VIDEO:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_VIDEO");
                    if (!videoAdd) {
                        videoAdd = true;
                    }
                    break;
                case NmafTrackInfoKt.TYPE_AUDIO:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_AUDIO");
                    if (!audioAdd) {
                        addTrackItem(2);
                        audioAdd = true;
                    }
                    break;
                case NmafTrackInfoKt.TYPE_SUBTITLE://Bitmap
                case NmafTrackInfoKt.TYPE_TELETEXT:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_SUBTITLE");
                    if (!subtitleAdd) {
                        addTrackItem(6);
                        subtitleAdd = true;
                    }
                    break;
                default:
                    Log.w(TAG, "Unknown track type: " + trackInfo.getTrackType());
                    break;
            }
        }
    }

    /**
     * Makes one entity per matching track. Audio tracks get the audio label numbered from 1; a
     * track named MIS gets its own label and takes no number, so eng, MIS, chi become audio 1,
     * MIS, audio 2. Subtitle tracks are numbered the same way and followed by an Off entry with id
     * -1.
     */
    private void addTrackItem(int selectedTrackType) {
        final NmafTrackInfo[] trackInfoArr = mPlayer.getTrackInfo();
        int trackVersion = 1;
        for (NmafTrackInfo trackInfo : trackInfoArr) {
            if (trackInfo == null) {
                continue;
            }
            if (!checkTrackType(selectedTrackType, trackInfo.getTrackType())) {
                continue;
            }

            TrackEntity trackEntity = new TrackEntity();
            if (selectedTrackType == 2) {
                String trackName;
                if ("MIS".equalsIgnoreCase(trackInfo.getTrackInfoDisplayName())) {
                    trackName = mContext.getString(R.string.player_btn_text_audio_mis);
                } else {
                    trackName = mContext.getString(R.string.player_btn_text_audio) + trackVersion;
                    trackVersion++;
                }
                trackEntity.setName(trackName);
            } else if (selectedTrackType == 6) {
                trackEntity.setName(mContext.getString(R.string.player_btn_text_subtitle) + trackVersion);
                trackVersion++;
            } else {
                trackEntity.setName(getTrackName(trackInfo));
            }
            trackEntity.setType(selectedTrackType);
            trackEntity.setId(trackInfo.getTrackId());
            trackEntity.setTrackCode(trackInfo.getTrackInfoCode());
            Log.i(TAG, "--- addTrackItem --- selectedTrackType: " + selectedTrackType + ", trackName: " + trackEntity.getName());
            mTrackEntities.add(trackEntity);
        }

        if (selectedTrackType == 6) {
            TrackEntity extraInfo = new TrackEntity();
            extraInfo.setName(mContext.getString(R.string.player_btn_text_subtitle_off));
            extraInfo.setType(selectedTrackType);
            extraInfo.setId(-1);
            mTrackEntities.add(extraInfo);
        }
    }

    /**
     * Pauses before stopping. An IllegalStateException from a player in the wrong state is printed
     * and ignored.
     */
    public void playerStop() {
        Log.d(TAG, "playerStop: IN");
        if (mPlayer == null) {
            return;
        }
        try {
            mPlayer.pause();
            mPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void resetPlayer() {
        Log.d(TAG, "resetPlayer: IN");
        if (mPlayer == null) {
            return;
        }
        try {
            mPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFirstEntryLiveChat(boolean firstEntryLiveChat) {
        PccwLogger.d("KOL_Live_Chat: setFirstEntryLiveChat: " + firstEntryLiveChat);
        this.firstEntryLiveChat = firstEntryLiveChat;
    }

    /**
     * Tears down the current channel but keeps the player. The host is notified first, then the
     * flags and timers reset, pending handler work is dropped and the tracks are cleared. The
     * player is reset so initializePlayer can reuse it through reusePlayerForNextPlayback.
     */
    public void onChannelSwitching() {
        Log.d(TAG, "--- onChannelChange ---");
        if (mOnAminoBusinessCallBack != null) {
            mOnAminoBusinessCallBack.onChannelChange();
        }

        hide4kLogo();
        mPreviewOver = false;
        mIsUnplayableShown = false;
        mIsProgramUpdate = false;
        mPlayerBtnsRoom.setMoreBtnEnable(false);
        stopBehaviorLiveTimer();
        mIsInitialized = false;
        hideControls();
        stopTimer();
        stopOSDTimer();
        stopLongTermTime();
        stopPlugStateTimer();
        mMainHandler.removeCallbacksAndMessages(null);
        hideFastSwitchHint();
        mSeekBar.hideScrubber(false);
        hideWatermark();
        resetAudioSubtitleOption();
        if (mPlayer != null) {
            mPlayer.resetPlayerForNextPlayback(() -> Log.i(TAG, "Reset player for next playback successfully"));
        }
    }

    /**
     * Same as onChannelSwitching but without the host callback and without the scrubber, watermark
     * and track resets.
     */
    public void continuePlayWithExistPlayerBeforeWork() {
        Log.d(TAG, "--- continuePlay ---");
        mPreviewOver = false;
        mIsUnplayableShown = false;
        mIsProgramUpdate = false;
        mPlayerBtnsRoom.setMoreBtnEnable(false);
        stopBehaviorLiveTimer();
        mIsInitialized = false;
        hideControls();
        stopTimer();
        stopOSDTimer();
        stopLongTermTime();
        stopPlugStateTimer();
        mMainHandler.removeCallbacksAndMessages(null);
        hideFastSwitchHint();

        if (mPlayer != null) {
            mPlayer.resetPlayerForNextPlayback(() -> Log.d(TAG, "continuePlay resetPlayer callback"));
        }
    }

    private void onContainerChannelChangeCallback(boolean isPlayNextChannel) {
        if (mContainerListener != null) {
            if (isPlayNextChannel) {
                Log.d(TAG, "BEGIN onPlayNextChannel callback");
                mContainerListener.onPlayNextChannel();
            } else {
                Log.d(TAG, "BEGIN onPlayPreviousChannel callback");
                mContainerListener.onPlayPreviousChannel();
            }
        }
    }

    public void setBackToLanding(boolean backToLanding) {
        this.backToLanding = backToLanding;
    }

    /**
     * Preview banner timer: shows the controls at once and then every interBannerTime +
     * bannerStayTime ms, so 60000 + 10000 shows them every 70 s. It needs preview details with a
     * positive interBannerTime, and a timer already running is kept.
     */
    protected void startBehaviorLiveTimer() {
        Log.d(TAG, "PreViewTask : startBehaviorLiveTimer: IN");
        if (mLivePlayItem == null || mLivePlayItem.getChannelItem() == null) {
            return;
        }
        EntitledChannelListResponse.ChannelItem channelItem = mLivePlayItem.getChannelItem();
        if (channelItem.getPreviewDetail() == null) {
            return;
        }
        EntitledChannelListResponse.PreviewDetailDTO previewDetailDTO = channelItem.getPreviewDetail();
        if (previewDetailDTO.getInterBannerTime() <= 0) {
            return;
        }

        if (mBehaviorTimer == null) {
            mBehaviorTimer = new Timer();
            Log.d(TAG, "PreViewTask : InterBannerTime start");
            mBehaviorTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "PreViewTask : InterBannerTime timeout");
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showControls();
                        }
                    });
                }
            }, 0, previewDetailDTO.getInterBannerTime() + previewDetailDTO.getBannerStayTime());
        }
    }

    private void stopBehaviorLiveTimer() {
        Log.d(TAG, "stopBehaviorLiveTimer: IN");
        if (mBehaviorTimer != null) {
            mBehaviorTimer.cancel();
            mBehaviorTimer.purge();
            mBehaviorTimer = null;
        }
    }

    public void setLockPopupEnable(boolean lockPopupEnable) {
        Log.e("BlackScreen", lockPopupEnable + "_");
        mLockPopupEnable = lockPopupEnable;
    }

    /**
     * Captures whether coming-up was open before the lock, so a successful unlock can reopen it.
     * Without a channel item the name is empty; an empty name from the item falls back to
     * completeChannelId(3, id).
     */
    private void showParentalLockPopup() {
        if (!mLockPopupEnable) {
            return;
        }
        hideControls();
        final boolean preChannelShowComingUp = mComingUpIsShowing;
        if (mLivePlayItem != null) {
            mShowingLockChannelId = mLivePlayItem.getChannelId();
            String showingChannelName;
            if (mLivePlayItem.getChannelItem() != null) {
                EntitledChannelListResponse.ChannelItem channelItem = mLivePlayItem.getChannelItem();
                showingChannelName = LiveChannelUtils.getChannelName(channelItem);
                if (TextUtils.isEmpty(showingChannelName)) {
                    showingChannelName = LiveChannelUtils.completeChannelId(3, mLivePlayItem.getChannelId());
                }
            } else {
                showingChannelName = "";
            }

            SettingDialogView.getInstance().showParentalLockPopup(mContext, "channel_type_restricted", mLivePlayItem.getChannelId(), showingChannelName, new SettingDialogView.OnParentalLockConfirmListener() {
                @Override
                public void onConfirm(String tag) {
                    // Confirmed channels whose id starts with 9 go through the profile listener;
                    // all others unlock at once.
                    if (mLivePlayItem.getChannelId().startsWith("9")) {
                        mAminoGetProfileListener.onGetProfile(preChannelShowComingUp);
                    } else {
                        parentalLockPopupOnSuccess(preChannelShowComingUp);
                    }
                }

                @Override
                public void onCancel() {
                    if (mOnAminoBusinessCallBack != null) {
                        mOnAminoBusinessCallBack.onShowParentalLock();
                    }
                }
            }, mSession.getForgotPasswordUrl());
        }
    }

    /**
     * Remembers the unlocked channel, closes the pop-up and starts playback. LIVE mode then
     * reloads the program so the mini guide can open, and SUBSCRIBE shows the controls. Coming-up
     * is reopened with the preview id, which is 0 without preview details.
     */
    private void parentalLockPopupOnSuccess(boolean preChannelShowComingUp) {
        if (mLivePlayItem == null) {
            return;
        }
        SettingUtils.getInstance().setCurrUnlockedChannel(mLivePlayItem.getChannelId());
        SettingDialogView.getInstance().closeParentalLockPopup();
        initializePlayer();
        if (getPlayMode() == BaseAminoPlayer.PlayMode.LIVE) {
            reLoadEpgProgramDetail(false);
        } else if (getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE) {
            showControls();
        }

        if (preChannelShowComingUp) {
            int previewId = 0;
            if (mLivePlayItem.getChannelItem() != null) {
                EntitledChannelListResponse.ChannelItem channelItem = mLivePlayItem.getChannelItem();
                if (channelItem.getPreviewDetail() != null) {
                    previewId = channelItem.getPreviewDetail().getId();
                }
                LiveChannelUtils.getChannelName(channelItem);
            }
            mAminoComingUpListener.onClickComingUp(mLivePlayItem.getChannelId(), "", previewId);
        }
    }

    /**
     * Acts only after initialization. The player pauses only when an activity is attached. Live
     * mode then mutes, unless Back, backToLanding or a live change applies.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (!mIsInitialized) {
            return;
        }
        Log.d(TAG, "onPause: IN");
        stopBehaviorLiveTimer();
        if (mPlayer != null) {
            if (mActivity != null) {
                mPlayer.pause();
                mPlayer.onActivityPaused(mActivity);
            }
            if (getPlayMode() == BaseAminoPlayer.PlayMode.LIVE && !clickBackButton && !backToLanding && !mLiveChanging) {
                closeVolume();
                Log.d(TAG, "Live closeVolume");
            }
        }
    }

    /**
     * Always closes the mini guide pop-up. The preview-over poster, text, pop-up and controls are
     * removed only if a preview had ended.
     */
    public void resetPreviewOver() {
        Log.d(TAG, "resetPreviewOver: IN");
        Log.d(TAG, "previewOver: TYPE : " + mPreviewOver);
        DialogUtils.getInstance().closeMinGuidePopup();
        if (mPreviewOver) {
            mPreviewOver = false;
            mPreviewText.setVisibility(View.GONE);
            mPreviewPoster.setVisibility(View.GONE);
            hidePreviewCtrlPop();
            hideControls();
        }
    }

    /**
     * Skips only when the view is neither initialized nor holding a player. In start-over,
     * startOverOnStop is set and the position saved as the UI returns to live, so the next
     * rendering start can restore time shift and seek back.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (!mIsInitialized && mPlayer == null) {
            return;
        }

        Log.d(TAG, "onStop: IN");

        hide4kLogo();
        mIsInitialized = false;
        hideControls();
        stopTimer();
        stopOSDTimer();
        stopLongTermTime();
        stopPlugStateTimer();
        mPreviewOver = false;
        mIsUnplayableShown = false;
        mMainHandler.removeCallbacksAndMessages(null);
        hideFastSwitchHint();

        if (isStartOverMode) {
            startOverOnStop = true;
            backToLive();
            setPlayerCurrentPosition();
        }
        if (mPlayer != null) {
            releasePlayer();
        }
    }

    /**
     * Stops the shared long-term timer, quits mPlaybackThread if there is one, and unregisters
     * from EventBus.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: IN");
        stopLongTermTime();
        if (mPlaybackThread != null) {
            Log.d(TAG, "onDestroy: quit mPlaybackThread=" + mPlaybackThread.getLooper());
            mPlaybackThread.quitSafely();
            mPlaybackThread = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Volume open and close only toggle mute; the level itself is unchanged.
     */
    protected void openVolume() {
        if (mPlayer != null) {
            mPlayer.setMute(false);
        }
    }

    protected void closeVolume() {
        if (mPlayer != null) {
            mPlayer.setMute(true);
        }
    }

    /**
     * On key-up of the remote's audio-track or captions key, opens the type 2 or type 6 list. The
     * key counts as handled only if the list yields a focus item; the controls then open with
     * focus on it.
     */
    private boolean checkAudioSubtitleControlBtn(int keyEventAction, int keyCode) {
        boolean handle = false;
        if (keyEventAction == KeyEvent.ACTION_UP) {
            if (mPlayer != null) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                        View selectView = showAudioSubs(null, 2);
                        if (selectView != null) {
                            handle = true;
                            showControls();
                            mPlayerBtnsRoom.updateColumn();
                            selectView.requestFocus();
                        }
                        break;
                    case KeyEvent.KEYCODE_CAPTIONS:
                        View selectSubtitleView = showAudioSubs(null, 6);
                        if (selectSubtitleView != null) {
                            handle = true;
                            showControls();
                            mPlayerBtnsRoom.fastShow();
                            selectSubtitleView.requestFocus();
                        }
                        break;
                }
            }
        }
        return handle;
    }

    /**
     * Main key handler for the live view. Each step either returns or falls through, in this
     * order: overlay pass-through, audio/subtitle keys, Back on overlays, start-over Back, media
     * keys, then ordinary dispatch with volume and fast-switch moves. The keys that open the mini
     * guide come last.
     */
    public boolean dispatchPlayerKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keycode = event.getKeyCode();

        Log.d("LiveAminoPlayer", "dispatchKeyEvent amino: isHideControlView : " + isHideControlView);

        // Without controls, every key takes the normal ViewGroup path.
        if (isHideControlView) {
            return super.dispatchKeyEvent(event);
        }

        if (checkAudioSubtitleControlBtn(action, keycode)) {
            return true;
        }
        // Back or Stop with an overlay closes one layer per press: the track list (by hiding the
        // controls), then the open button column, then the fast switch. Otherwise Back hides the
        // controls, except after a preview has ended, where the key is passed on.
        if ((mIsControllerVisible || mIsFastSwitchShowing)
                && action == KeyEvent.ACTION_UP && (keycode == KeyEvent.KEYCODE_BACK
                || keycode == KeyEvent.KEYCODE_MEDIA_STOP)) {
            if (mTrackSelectionView.getVisibility() == View.VISIBLE) {
                hideControls();
                return true;
            }
            if (mPlayerBtnsRoom.isOpen()) {
                mPlayerBtnsRoom.fadeOutHiddenViews();
                fadeInDescription();
                return true;
            }
            if (mIsFastSwitchShowing) {
                hideFastSwitch();
                return true;
            }
            if (mPreviewOver) {
                return super.dispatchKeyEvent(event);
            } else {
                hideControls();
                return true;
            }
        }
        // Any other key while an overlay is up restarts that overlay's auto-hide timer.
        if (mIsControllerVisible) {
            hideControlsAtTimeout();
        }
        if (mIsFastSwitchShowing) {
            hideFastSwitchAtTimeOut();
        }
        // In start-over with nothing on screen, the first left/right press brings up the seek bar
        // and is then dispatched normally.
        if (checkLRShowCtrl(action, keycode) && !mIsControllerVisible
                && isStartOverMode && !mIsFastSwitchShowing
                && mControlView.getVisibility() == View.GONE) {
            showSeekBar();
            return super.dispatchKeyEvent(event);
        }
        // In start-over, Back first hides a shown seek bar. Otherwise Back or Stop closes a
        // virtual VOD channel, or returns to live.
        if (isStartOverMode) {
            if (action == KeyEvent.ACTION_UP) {
                switch (keycode) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        if (seekBarIsShowing() && keycode == KeyEvent.KEYCODE_BACK) {
                            hideSeekBar();
                        } else {
                            if (isVod
                                    && isCurrentVirtualChannel()) {
                                mOnAminoBusinessCallBack.finishPlayer();
                            } else {
                                isBackFromControlLive = true;
                                startOverBackToLive();
                            }
                        }
                        return true;
                    default:
                        break;
                }
            }
        }
        // Media keys are consumed on key-up. Play/pause, rewind and fast-forward on a
        // restart-capable program also enter time shift.
        if (action == KeyEvent.ACTION_UP && dispatchMediaKeyEvent(event)) {
            if (mProgramsDTO != null
                    && mProgramsDTO.getIsRestartOtt()
                    && !isStartOverMode
                    && (keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || keycode == KeyEvent.KEYCODE_MEDIA_REWIND
                    || keycode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)) {
                enterTimeShiftMode(false);
            }
            return true;
        }
        // Keys that cannot open the controls, and any key while an overlay is up, take this
        // branch.
        if ((!checkShowCtrlEvent(action, keycode)
                && !checkLRShowCtrl(action, keycode))
                || mIsControllerVisible || mIsFastSwitchShowing) {

            Log.d("LiveAminoPlayer", "dispatchKeyEvent amino end super:" + " action" + action + "   ----kecode==" + keycode);
            boolean isVirtualChannel = isCurrentVirtualChannel();
            if (action == KeyEvent.ACTION_UP && keycode == KeyEvent.KEYCODE_BACK) {
                clickBackButton = true;
            }
            // Volume+/Volume -
            if (action == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_VOLUME_UP) {
                // One step per key-down, clamped to 0..100; 100 plus one stays 100.
                currentVolume = Math.min(100, currentVolume + 1);
                setPlayerAudioVolume();
                return true;
            } else if (action == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                currentVolume = Math.max(0, currentVolume - 1);
                setPlayerAudioVolume();
                return true;
            } else if (action == KeyEvent.ACTION_UP && (keycode == KeyEvent.KEYCODE_VOLUME_UP
                    || keycode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                // Key-up stores the new level as the default.
                CommonConstant.setAudioDefaultVolume(currentVolume);
            } else if (action == KeyEvent.ACTION_UP
                    && keycode == KeyEvent.KEYCODE_MUTE) {
                // The mute key toggles the player's mute.
                if (mPlayer != null) {
                    mPlayer.setMute(!mPlayer.isMute());
                }
            } else if (action == KeyEvent.ACTION_DOWN
                    && mIsControllerVisible
                    && (mIsCtrlBtnFocus || mIsStartOverLiveStatusFocus || mIsSynopsisFocus)
                    && keycode == KeyEvent.KEYCODE_DPAD_DOWN && !isVirtualChannel) {
                // Down from a control button, the live badge or the synopsis opens the fast
                // switch; this does not apply on virtual channels.
                hideControlsForShowingFastSwitch();
                showFastSwitch();
                return true;
            } else if (action == KeyEvent.ACTION_DOWN
                    && mIsFastSwitchShowing
                    && keycode == KeyEvent.KEYCODE_DPAD_UP
                    && mLivePlayerFastSwitchView.mIsTabViewHasFocus) {
                // Up from the fast-switch tabs returns to the controls and cancels the fast
                // switch's auto-hide.
                mIsFastSwitchShowing = false;
                showControls();
                mMainHandler.removeCallbacks(mHideFastSwitchAction);

                return true;
            }
            boolean isEvent = super.dispatchKeyEvent(event);
            // A Down that no child handled, with nothing focused, also opens the fast switch.
            if (!isEvent && action == KeyEvent.ACTION_DOWN
                    && mIsControllerVisible
                    && keycode == KeyEvent.KEYCODE_DPAD_DOWN
                    && (getFocusedChild() == null)
                    && !isVirtualChannel) {
                hideControlsForShowingFastSwitch();
                showFastSwitch();
                return true;
            }
            return isEvent;
        }
        // From here on, only keys that may open the controls arrive, with no overlay up. A preview
        // with the enter button enabled swallows them.
        if (getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE
                && mLivePlayItem != null
                && mLivePlayItem.getChannelItem() != null) {
            EntitledChannelListResponse.ChannelItem channelItem = mLivePlayItem.getChannelItem();
            if (channelItem.getPreviewDetail() != null
                    && channelItem.getPreviewDetail().getEnterButtonEnabled()) {
                Log.d("LiveAminoPlayer", "PreViewTask : EnterButtonEnabled : true");
                return true;
            }
        }
        if (mIsControllerVisible || mIsFastSwitchShowing) {
            return true;
        }
        // Start-over left/right go to normal dispatch, which reaches the seek bar.
        if ((keycode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keycode == KeyEvent.KEYCODE_DPAD_LEFT)
                && isStartOverMode) {
            return super.dispatchKeyEvent(event);
        }
        // Right opens coming-up in LIVE mode on non-virtual channels, and the key is consumed.
        if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mAminoComingUpListener != null
                    && getPlayMode() != BaseAminoPlayer.PlayMode.SUBSCRIBE
                    && !isCurrentVirtualChannel()) {
                onClickComingUp();
            }
            return true;
        }
        // With the mini guide setting off, Up, Left and Down do not open the controls.
        if (!mMiniGuideSetting && (keycode == KeyEvent.KEYCODE_DPAD_UP
                || keycode == KeyEvent.KEYCODE_DPAD_LEFT
                || keycode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            return true;
        }
        // Only Center and Info open the controls; Center while the live badge has focus reaches
        // the badge instead.
        if (keycode != KeyEvent.KEYCODE_DPAD_CENTER && keycode != KeyEvent.KEYCODE_INFO) {
            return true;
        }
        if (keycode == KeyEvent.KEYCODE_DPAD_CENTER && mActiveStatus.hasFocus()) {
            return super.dispatchKeyEvent(event);
        }
        // In LIVE mode, an ad with the setting off blocks the mini guide. Otherwise the guide
        // opens, and a missing program or channel key triggers an update-type reload.
        if (getPlayMode() == BaseAminoPlayer.PlayMode.LIVE) {
            if (isPlayingGoogleAds() && !mMiniGuideSetting) {
                return true;
            }
            showControls();
            if (mProgramsDTO == null
                    || mProgramsDTO.getChannelKey() == null) {
                reLoadEpgProgramDetail(true);
            }
        } else if (getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE) {
            Log.d("LiveAminoPlayer", "subscribe show control,mMiniGuideSetting:"
                    + mMiniGuideSetting
                    + ",mLiveSubscribePop." + "isSubscribePopShowUp:" + mLiveSubscribePop.isSubscribePopShowUp());
            // In SUBSCRIBE mode, with the setting off and the subscribe pop-up up, the key goes to
            // the pop-up.
            if (!mMiniGuideSetting && mLiveSubscribePop.isSubscribePopShowUp()) {
                return super.dispatchKeyEvent(event);
            } else {
                showControls();
            }
        }

        return true;
    }

    /**
     * Always consumed. Records a change made while the TV guide activity exists. Outside VOD mode
     * it moves up or down a channel and sets clickBackButton, so the next preparePlayingMode does
     * not unmute.
     */
    public boolean handleChannelChangeKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keycode = event.getKeyCode();
        Log.d("LiveAminoPlayer", "--- handleChannelChangeKeyEvent --- action: " + action + "; keyCode: " + keycode);

        // Remember that the channel is changed while the TV guide is open
        if (ActivityCollector.isExistActivity("com.obmemex.business_module_tvguide.view.EPGActivity")) {
            SettingUtils.getInstance().setChannelChangeAfterTvGuide(true);
        }

        if (getPlayMode() != BaseAminoPlayer.PlayMode.VOD) {
            triggerChangeChannel(keycode);
            clickBackButton = true;
        }
        return true;
    }

    public boolean isStartOverMode() {
        return isStartOverMode;
    }

    public void setHasTimelineDataUpdated(boolean hasTimelineDataUpdated) {
        this.hasTimelineDataUpdated = hasTimelineDataUpdated;
    }

    public boolean isBackFromControlLive() {
        return isBackFromControlLive;
    }

    /**
     * Shows the start-over seek bar on its own: a slate background when the mini guide is not up,
     * an inactive badge, focusability set up and a 5-second hide.
     */
    private void showSeekBar() {
        mControlView.setVisibility(View.VISIBLE);
        if (mMiniGuideBg != null) {
            if (!mIsControllerVisible) {
                mMiniGuideBg.setBackground(getResources().
                        getDrawable(R.drawable.bg_gradient_slate));
                mMiniGuideBg.setAlpha(1.0f);
            }
            mMiniGuideBg.setVisibility(View.VISIBLE);
        }
        if (mSeekBar.getVisibility() != View.VISIBLE) {
            mSeekBar.setVisibility(View.VISIBLE);
        }
        mActiveStatus.setImageResource(R.drawable.ic_live_inactive);
        seekBarRequestFocus();
        hideSeekBarAtTimeout();
        mIsSeekBarVisible = true;
    }

    /**
     * 5000 ms; any earlier pending hide is dropped first.
     */
    private void hideSeekBarAtTimeout() {
        mMainHandler.removeCallbacks(mHideSeekBarAction);
        mMainHandler.postDelayed(mHideSeekBarAction, 5000L);
    }

    /**
     * Stays up, re-armed for 5 s, while the controller is visible, while paused during a scroll,
     * or while playing at a trick speed. Paused without scrolling, or playing at normal speed,
     * hides the bar, its background and both groups.
     */
    private void hideSeekBar() {
        mIsSeekBarVisible = false;
        if ((seekScrolling || mIsControllerVisible || !isPaused())
                && (mIsControllerVisible || isPaused()
                || (mPlayer != null && mPlayer.getSpeed() != 1.0f))) {
            hideSeekBarAtTimeout();
        } else {
            mMainHandler.removeCallbacks(mHideSeekBarAction);
            mSeekBar.clearFocus();
            if (mMiniGuideBg != null) {
                mMiniGuideBg.setVisibility(View.GONE);
            }
            mControlView.setVisibility(View.GONE);
            setMetaGroup(View.GONE);
            setChannelGroup(View.GONE);
        }
    }

    private boolean seekBarIsShowing() {
        return mControlView.getVisibility() == View.VISIBLE;
    }

    /**
     * True only when the last recorded state is paused; a null LiveData value counts as not
     * paused.
     */
    private boolean isPaused() {
        return mPlaybackState != null
                && (mPlaybackState.getValue() != null)
                && mPlaybackState.getValue().intValue() == STATE_PAUSED;
    }

    /**
     * Key-ups of Info, Center and the four directions may open the controls.
     */
    public boolean checkShowCtrlEvent(int action, int keycode) {
        Log.d("LiveAminoPlayer", "dispatchKeyEvent amino checkShowCtrlEvent: action==" + action
                + "   ----kecode==" + keycode);
        return action == KeyEvent.ACTION_UP
                && (keycode == KeyEvent.KEYCODE_INFO
                || keycode == KeyEvent.KEYCODE_DPAD_CENTER
                || keycode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keycode == KeyEvent.KEYCODE_DPAD_LEFT
                || keycode == KeyEvent.KEYCODE_DPAD_UP
                || keycode == KeyEvent.KEYCODE_DPAD_DOWN);
    }

    /**
     * Key-downs of Left or Right, used for the seek bar and coming-up handling.
     */
    public boolean checkLRShowCtrl(int action, int keycode) {
        Log.d("LiveAminoPlayer", "dispatchKeyEvent amino checkLRShowCtrl: action==" + action
                + "   ----kecode==" + keycode);
        return action == KeyEvent.ACTION_DOWN
                && (keycode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keycode == KeyEvent.KEYCODE_DPAD_LEFT);
    }

    /**
     * Keys the host should route to this player: mostly key-ups, plus key-downs of volume up and
     * down, which dispatchPlayerKeyEvent handles on key-down.
     */
    public boolean checkAminoKeyEvent(int action, int keycode) {
        Log.d("LiveAminoPlayer", "dispatchKeyEvent amino: action==" + action + "   ----kecode==" + keycode);
        return (action == KeyEvent.ACTION_UP
                && (keycode == KeyEvent.KEYCODE_CHANNEL_UP
                || keycode == KeyEvent.KEYCODE_CHANNEL_DOWN
                || keycode == KeyEvent.KEYCODE_INFO
                || keycode == KeyEvent.KEYCODE_DPAD_CENTER
                || keycode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keycode == KeyEvent.KEYCODE_DPAD_LEFT
                || keycode == KeyEvent.KEYCODE_DPAD_UP
                || keycode == KeyEvent.KEYCODE_DPAD_DOWN
                || keycode == KeyEvent.KEYCODE_BACK
                || keycode == KeyEvent.KEYCODE_CAPTIONS
                || keycode == KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK
                || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keycode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keycode == KeyEvent.KEYCODE_MEDIA_REWIND
                || keycode == KeyEvent.KEYCODE_MEDIA_STOP
                || keycode == 174
                || keycode == KeyEvent.KEYCODE_VOLUME_UP
                || keycode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keycode == KeyEvent.KEYCODE_MUTE)
        )
                || (action == KeyEvent.ACTION_DOWN
                && (keycode == KeyEvent.KEYCODE_VOLUME_UP
                || keycode == KeyEvent.KEYCODE_VOLUME_DOWN)
        );
    }

    /**
     * Clears the remembered unlock so the next locked channel asks again, and latches
     * mKeepShowMiniGuide. Channel Up or D-pad Up then goes to the next channel and Down to the
     * previous one; other keys change nothing.
     */
    private void triggerChangeChannel(int keyCode) {
        Log.d("LiveAminoPlayer", "triggerChangeChannel: IN");
        SettingUtils.getInstance().setCurrUnlockedChannel("");
        if (!mKeepShowMiniGuide) {
            mKeepShowMiniGuide
                    = mMiniGuideBg.getVisibility() == View.VISIBLE && !mMiniGuideSetting;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_DPAD_UP:
                onContainerChannelChangeCallback(true);
                break;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onContainerChannelChangeCallback(false);
                break;
        }
    }

    /**
     * Clears the error flag before asking the host to replay, so an info 805 during the replay
     * does not trigger another retry.
     */
    private void retryVideo() {
        Log.i("LiveAminoPlayer", "--- retryVideo --- isMediaErrorHappen: " + isMediaErrorHappen);
        isMediaErrorHappen = false;
        if (mContainerListener != null) {
            mContainerListener.onReplayChannel();
        }
    }

    /**
     * The player gets the level as a 0..1 float, and the music stream gets the same share of its
     * maximum, clamped to the stream range. The product is divided in integers before Math.ceil,
     * so 57 with a maximum of 15 gives 855 / 100 = 8.
     */
    private void setPlayerAudioVolume() {
        if (mPlayer != null) {
            mPlayer.setPlayerVolume((float) (currentVolume * 1.0 / 100));
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamMinVolume = mAudioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        int systemVolume = (int) Math.ceil(currentVolume * streamMaxVolume/ 100);
        if (systemVolume > streamMaxVolume) {
            systemVolume = streamMaxVolume;
        } else if (systemVolume < streamMinVolume) {
            systemVolume = streamMinVolume;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, systemVolume, 1);
    }

    /**
     * The padded id from completeChannelId(3, id), plus a space and the name when one exists;
     * empty without an item.
     */
    private String getChannelDetail() {
        String channelDetail = "";
        if (mLivePlayItem != null) {
            channelDetail += LiveChannelUtils.completeChannelId(3, mLivePlayItem.getChannelId());
            if (mLivePlayItem.getChannelItem() != null) {
                String channelName = LiveChannelUtils.getChannelName(mLivePlayItem.getChannelItem());
                if (!TextUtils.isEmpty(channelName)) {
                    channelDetail += " " + channelName;
                }
            }
        }
        return channelDetail;
    }

    /**
     * Skipped on virtual channels, before initialization and under the parental lock. With the
     * mini guide setting on, the channel line is blanked, leaving the rating lines set by
     * updateProgramMiniGuide. The banner hides after 5 s.
     */
    public void showOSDChannel() {
        Log.d("RelaunchSuddenlyTest", "showOSDChannel : Start");
        if (isCurrentVirtualChannel()
                || !mIsInitialized
                || SettingDialogView.getInstance().checkParentalLockIsShowing()) {
            return;
        }
        String channelDetail = getChannelDetail();
        if (mMiniGuideSetting) {
            mOsdChannelText.setText("");
        } else {
            mOsdChannelText.setText(channelDetail);
        }
        mOsdRoom.setVisibility(View.VISIBLE);
        hideOSDAtTimeout();
        Log.d("RelaunchSuddenlyTest", "showOSDChannel : Stop");
    }

    /**
     * Virtual channels never get the banner. A true flag stops the timer. A false flag starts it
     * once, showing the OSD every 900000 ms (15 min), the first time after 15 min.
     */
    protected void setOsdTimer(boolean isAuthorized) {
        if (isCurrentVirtualChannel()) {
            return;
        }
        if (isAuthorized) {
            stopOSDTimer();
        } else {
            if (mOSDTimer == null) {
                mOSDTimer = new Timer();
                mOSDSeekTimeTask = new OSDSeekTimeTask();
                mOSDTimer.schedule(mOSDSeekTimeTask, 900000, 900000);
            }
        }
    }

    private void stopOSDTimer() {
        if (mOSDSeekTimeTask != null) {
            mOSDSeekTimeTask.cancel();
            mOSDSeekTimeTask = null;
        }
        if (mOSDTimer != null) {
            mOSDTimer.cancel();
            mOSDTimer.purge();
            mOSDTimer = null;
        }
    }

    /**
     * The eight-minute count restarts on every call, even while the shared timer already runs. A
     * new timer also needs startupLongTermTimer to agree, and then ticks every second starting
     * now.
     */
    protected void startLongTermTimer() {
        mEightMinHistoryCounter = 0;
        if (mLongTermTimer == null) {
            if (!startupLongTermTimer()) {
                return;
            }
            Log.d("LiveAminoPlayer", "startLongTermTime : IN");
            if (mLongTermCounter < 0) {
                mLongTermCounter = 0;
            }

            mLongTermTimer = new Timer();
            mLongTermTask = new TimerTask() {
                @Override
                public void run() {
                    Log.d("LiveAminoPlayer", "mLongTermTask:  " + mLongTermCounter + "     " + mEightMinHistoryCounter);
                    // The timer was stopped from elsewhere: this task cancels its future runs, but
                    // the current tick still completes.
                    if (mLongTermTimer == null) {
                        Log.i("LiveAminoPlayer", "Long term timer is null, cancel self task");
                        cancel();
                    }
                    mLongTermCounter++;
                    eightMinHistory();
                    showWatermarkAtFixedTime();
                    checkLiveInfo();
                }
            };
            mLongTermTimer.schedule(mLongTermTask, 0, 1000);
        }
    }

    private void stopLongTermTime() {
        Log.d("LiveAminoPlayer", "stopLongTermTime : IN");
        if (mLongTermTask != null) {
            mLongTermTask.cancel();
            mLongTermTask = null;
        }
        if (mLongTermTimer != null) {
            mLongTermTimer.cancel();
            mLongTermTimer.purge();
            mLongTermTimer = null;
        }
    }

    private void setWaitForInfo() {
        mWaitForInfo = true;
        mWaitCounter = 0;
    }

    private void removeWaitForInfo() {
        mWaitForInfo = false;
        mWaitCounter = 0;
    }

    /**
     * Counts ticks while waiting for the first frame, capped at 10. At 5, about five seconds
     * without a frame, the wait ends and SUBSCRIBE mode ends the preview. With no player or no
     * wait armed, the state is reset.
     */
    private void checkLiveInfo() {
        if (mPlayer != null && mWaitForInfo) {
            if (mWaitCounter < 10) {
                mWaitCounter += 1;
            }
            Log.d("LiveAminoPlayer", "checkLiveInfo mWaitCounter = " + mWaitCounter);
            if (mWaitCounter >= 5) {
                removeWaitForInfo();
                if (getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE) {
                    previewOver();
                }
            }
        } else {
            removeWaitForInfo();
        }
    }

    /**
     * Stops both HDCP polls and clears the guard, so a later initialize or plug event may poll
     * again.
     */
    private void stopPlugStateTimer() {
        Log.d(TAG, "stopPlugStateTimer : IN");
        if (plugStateTimer != null) {
            plugStateTimer.cancel();
            plugStateTimer.purge();
            plugStateTimer = null;
        }
        if (initializePlayerTimer != null) {
            initializePlayerTimer.cancel();
            initializePlayerTimer.purge();
            initializePlayerTimer = null;
        }
        checkingHDCPLevel = false;
    }

    /**
     * The counter rises to 481 and stays there, so the 480th tick fires the listener once per
     * timer start, and only if playback is running.
     */
    private void eightMinHistory() {
        if (mEightMinHistoryCounter <= 480) {
            mEightMinHistoryCounter++; // 480s = 8mins
        }

        if (mEightMinHistoryCounter == 480 && mOnEightMinTimeOutListener != null && mLivePlayItem != null) {
            boolean isPlaying = isPlaying();
            Log.d(TAG, "--- eightMinHistory --- channelId: " + mLivePlayItem.getChannelId() + "; isPlaying: " +  isPlaying);
            if (isPlaying()) {
                mOnEightMinTimeOutListener.OnEightMinTimeOut(mLivePlayItem);
            }
        }
    }

    /**
     * One tick per second: at 10 the mark hides, and from 900 it shows while showWatermark zeroes
     * the count. The first frame of a new stream also shows it through mForcedShowWatermark, so it
     * hides 10 ticks later.
     */
    private void showWatermarkAtFixedTime() {
        Log.d(TAG, "--- waterMark --- mWaterMarkCounter: " + mWaterMarkCounter);
        mWaterMarkCounter++;

        if (mWaterMarkCounter >= 900) {
            showWatermark();
        } else if (mWaterMarkCounter == 10) {
            hideWatermark();
        }
    }

    /**
     * Shown once per cycle. The sport flag comes from the channel id, and the view call is posted
     * to the watermark view's own queue.
     */
    private void showWatermark() {
        Log.d(TAG, "--- showWatermark --- mIsWatermarkShowing: " + mIsWatermarkShowing);
        if (!mIsWatermarkShowing) {
            mIsWatermarkShowing = true;

            boolean isSportChannel = Optional.ofNullable(mLivePlayItem)
                    .map(LivePlayItem::getChannelId)
                    .map(SpecialChannelsHandler::isSportChannel)
                    .orElse(false);

            mWatermarkView.post(() -> mWatermarkView.showWaterMark(isSportChannel));

            mWaterMarkCounter = 0;
        }
    }

    private void hideWatermark() {
        Log.d(TAG, "--- hideWatermark --- mIsWatermarkShowing: " + mIsWatermarkShowing);
        if (mIsWatermarkShowing) {
            mIsWatermarkShowing = false;

            mWatermarkView.post(() -> mWatermarkView.hideWaterMark());
        }
    }

    private void setSeekDurationText(long currentPosition) {
        setSeekDurationText(currentPosition, 0);
    }

    private void setSeekDurationText(long currentPosition, long duration) {
        String value = SeekBarTimeUtils.getSeekDurationStr(isCurrentVirtualChannel(), currentPosition, duration);
        mSeekDuration.setText(value);
    }

    /**
     * Runs on the prepared event. Virtual channels first get a placeholder program carrying only
     * the channel id, which must be numeric. A preview that has already ended stops here.
     * Otherwise playback starts if idle, the start time is recorded for the preview deadline, and
     * the seek timer restarts.
     */
    public void onPrepared() {
        Log.d(TAG, "--- onPrepared --- mPreviewOver: " + mPreviewOver);
        if (isCurrentVirtualChannel()) {
            EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO = new EPGProgramDetailResponse.EpgProgramDTO();
            epgProgramDTO.setChannelId(Integer.parseInt(mLivePlayItem.getChannelId()));
            updateProgramMiniGuide(epgProgramDTO);
        }

        if (mPreviewOver) {
            return;
        }

        if (!isPlaying()) {
            Log.d(TAG, "onPrepared: start() without delay, mPlayer=" + mPlayer);
            // SUBSCRIBE opens the controls before playback starts.
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                showControls();
            }
            mPlayer.start();
            videoStartTime = System.currentTimeMillis();
            stopTimer();
            if (isStartOverMode() || !isCurrentVirtualChannel()) {
                startTimer();
                setSeekBarDuration();
            } else {
                mSeekBar.setVisibility(GONE);
            }
        }
        // Outside start-over the player jumps to the live edge.
        if( mPlayer != null && ! isStartOverMode ) {
            mPlayer.seekToEndOfLiveStream();
            isBackFromControlLive = false;
        }
        // In start-over the bar spans program start to end plus 30 minutes, or the virtual seek
        // end, and the step speed follows that window. A 20:00 to 21:00 program gives 5400000 ms
        // and 30 s steps.
        if (isStartOverMode) {
            mActiveStatus.setImageResource(R.drawable.ic_live_inactive);
            mActiveStatus.setVisibility(VISIBLE);

            long seekDuration = isCurrentVirtualChannel() ? getVirtualSeekEnd() : mProgramsDTO.getEndTime() + 30 * 60 * 1000 - mProgramsDTO.getActualStartTime();

            mSeekBar.setDuration(seekDuration);
            hideBtnRoom();

            long controllerTimeout = mProgramsDTO.getEndTime() + (30 * 60 * 1000) - mProgramsDTO.getActualStartTime();
            setLongClickLRSpeedTime(controllerTimeout);
        }
    }

    /**
     * Returns true when it consumed the info. Info 802, 805 and 3 clear the error flag. The
     * rendering-start branch also ends the first-frame wait, restores time shift after onStop,
     * hides coming-up in start-over and seeks to a saved position.
     */
    @Override
    public boolean onInfo(int what, int extra) {
        Log.d(TAG, "onInfo(tid=" + Thread.currentThread().getId() + "): what=" + what + ", extra=" + extra);
        if (what == 802) {
            Log.d(TAG, "onInfo: MEDIA_INFO_METADATA_UPDATE");
            isMediaErrorHappen = false;
            return true;
        } else if (what == 805) {
            Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_NOT_PLAYING");
            // In SUBSCRIBE mode the preview ends; in LIVE mode a pending error replays the
            // channel.
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                previewOver();
            } else if (isMediaErrorHappen && getPlayMode() == PlayMode.LIVE) {
                retryVideo();
            }
            isMediaErrorHappen = false;
            return true;
        } else if (what == 3) {
            Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START");
            if (mForcedShowWatermark) {
                mForcedShowWatermark = false;
                showWatermark();
            }
            isMediaErrorHappen = false;
            // Only the first rendered frame ends the first-frame wait.
            if (!hasFirstFrameShowed) {
                hasFirstFrameShowed = true;
                removeWaitForInfo();
            }

            // Requires the time-shift listener to be set. After onStop left start-over, time shift
            // is entered again if the host still reports a restart. The restart flag is cleared
            // after the first render either way.
            if(startOverOnStop && mLiveAminoEnterTimeShiftListener.isRestart()) {
                startOverOnStop = false;
                enterTimeShiftMode(true);
            }
            if(mLiveAminoEnterTimeShiftListener.isRestart()) {
                mLiveAminoEnterTimeShiftListener.setIsRestart(false);
            }

            if (isStartOverMode && mAminoComingUpListener.isShowComingUp()) {
                if(mAminoComingUpListener != null) {
                    mAminoComingUpListener.hideComingUp();
                }
            }
            if (isStartOverMode) {
                // Position saved by onStop; 0 means there is nothing to restore.
                if( mLongIdlePlayerCurrentPosition != 0 ) {
                    mPlayer.seekTo(mLongIdlePlayerCurrentPosition);
                    mLongIdlePlayerCurrentPosition = 0;
                }
            }
        } else if (what == PLAYER_INFO_FIRST_FRAME_DISPLAYED) {
            // extra == 1 marks 4K content
            if (1 == extra) {
                show4kLogo();
            } else {
                hide4kLogo();
            }
            return true;
        } else if( what == 10002 ) {
            setTrackData();
            checkAudioSubDefData();
            switchAudioSubBtnView();
        }
        return false;
    }

    /**
     * Goes through the UI thread so callbacks on any thread can call it.
     */
    private void show4kLogo() {
        Log.d(TAG, "--- show4kLogo ---");

        ViewUtils.runOnUiThread(() -> mFourKLogo.showLogo());
    }

    private void hide4kLogo() {
        Log.d(TAG, "--- hide4kLogo ---");

        ViewUtils.runOnUiThread(() -> mFourKLogo.hide());
    }

    /**
     * Only the listed codes count as media errors. SUBSCRIBE mode without playback ends the
     * preview. In LIVE mode a network error goes to the error listener, an error while still
     * playing is ignored, and anything else shows a toast and replays. If the player throws
     * IllegalStateException, the toast shows and false is returned. The concurrent-limit code goes
     * to the container, and every other path returns true.
     */
    @Override
    public boolean onError(int what, int extra) {
        Log.d(TAG, "Media Error(tid=" + Thread.currentThread().getId() + "): what=" + what + " extra=" + extra);
        isMediaErrorHappen = 1 == what || 100 == what || 200 == what || -1004 == what || -1007 == what || -1010 == what || -110 == what || NET_WORK_ERROR == what;
        if (isMediaErrorHappen) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("MEDIA_ERROR : " + what));
            if (getPlayMode() == PlayMode.SUBSCRIBE && mPlayer != null && !mPlayer.isPlaying()) {
                Log.d(TAG, "PreViewTask : onError in");
                previewOver();
            } else if (getPlayMode() == PlayMode.LIVE) {
                try {
                    if (what == NET_WORK_ERROR) {
                        mAminoLiveErrorListener.onPlayerError();
                        return true;
                    }
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        return true;
                    }
                    ToastUtils.showLong(mContext.getResources().getString(R.string.error_player_msg));
                    retryVideo();
                } catch (IllegalStateException e) {
                    Log.d(TAG, "onError : IN : IllegalStateException : " + e.getMessage());
                    ToastUtils.showLong(mContext.getResources().getString(R.string.error_player_msg));
                    return false;
                }
            }
        } else if (what == ERROR_CONCURRENT_LIMIT) {
            onWholePlaybackConcurrentLimit();
        }
        return true;
    }

    /**
     * Binds the meta views and sets the description's regular font from resources.
     */
    private void setControlsInfoData() {
        controlsLogoImg = findViewById(R.id.iv_video_controls_cp_logo);
        controlsLogoImgSpacer = findViewById(R.id.channel_logo_number_spacer);
        controlsTitle = findViewById(R.id.tv_video_controls_title);
        controlsSubTitle = findViewById(R.id.tv_video_controls_sub_title);
        controlsDescription = findViewById(R.id.tv_video_controls_description);
        controlsChannelName = findViewById(R.id.tv_channel_name);
        controlsDescription.setTextTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_regular));
    }

    /**
     * Starts or restarts playback for the current item. A player that is already playing returns
     * at once, skipping the host callback, HDCP poll and preparation. Otherwise the host is told
     * and the view marked initialized. A player is built, or the existing one reused with
     * mPlayingInfo. An HDCP poll starts one second later, and preparation runs.
     */
    protected void initializePlayer() {
        Log.d(TAG, "initializePlayer : IN : mPlayer != null : " + (mPlayer != null));
        if (mPlayer != null) {
            try {
                if (isPlaying()) {
                    return;
                }
                mPlayer.setFirstPlaySetAudio(true);
                mPlayer.start();
            }catch (IllegalStateException e) {
                Log.d(TAG, "initializePlayer : IN : IllegalStateException : " + e.getMessage());
            }
        }

        if (mOnAminoBusinessCallBack != null) {
            mOnAminoBusinessCallBack.onInitializePlayer();
        }

        // Marked before the build, so showOSDChannel and the lifecycle callbacks treat the view as
        // initialized from here on.
        mIsInitialized = true;

        if (mPlayer == null) {
            Log.d(TAG, "initializePlayer: new player");
            buildPlayer(false);
        } else {
            mPlayer.setFirstPlaySetAudio(true);
            mPlayer.reusePlayerForNextPlayback(mPlayingInfo);
        }

        Log.d(TAG, "initializePlayer: checkingHDCPLevel:" + (checkingHDCPLevel));
        if (!checkingHDCPLevel) {
            checkingHDCPLevel = true;
            // The checkingHDCPLevel flag stops repeated initializePlayer calls from stacking
            // polling timers. It is reset when a poll succeeds, the final failure dialog is
            // handled, or the polling timers are stopped.
            mMainHandler.postDelayed(() -> {
                // A counter local to this poll, kept by the task across its timer runs.
                AtomicInteger retryCount = new AtomicInteger(0);
                initializePlayerTimer = new Timer();
                Log.d(TAG, "initializePlayer: checkHDCPLevel retryCount:" + retryCount);
                // Polls the HDCP level once a second, giving up after 20 failed attempts
                final TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        final boolean hdcpSuccess = checkHDCPLevel(1.4F);
                        if (!hdcpSuccess) {
                            retryCount.incrementAndGet();
                            Log.d(TAG, "initializePlayer: checkHDCPLevel failed retryCount:" + retryCount);
                            if (retryCount.get() >= 20) {
                                Log.d(TAG, "initializePlayer: checkHDCPLevel failed finally");
                                if (initializePlayerTimer != null) {
                                    initializePlayerTimer.cancel();
                                    initializePlayerTimer.purge();
                                }
                                retryCount.set(0);
                                // Dialog and onStop need the UI thread. The guard is cleared only
                                // after the dialog has been shown or skipped.
                                ViewUtils.runOnUiThread(() -> {
                                    if(mPlayer!=null) {
                                        onStop();
                                    }
                                    DialogUtils.DialogOnClickListener listener = view -> {
                                        mOnAminoBusinessCallBack.checkHDCPFail();
                                    };
                                    DialogInterface.OnCancelListener cancelListener = dialog -> {
                                        mOnAminoBusinessCallBack.checkHDCPFail();
                                    };
                                    if (!DialogUtils.getInstance().checkMessagePopupIsShowing()) {
                                        DialogUtils.getInstance().showMsgDialog(getContext(),
                                                getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth),
                                                listener, cancelListener);
                                    }
                                    checkingHDCPLevel = false;
                                });
                            }
                        } else {
                            Log.d(TAG, "initializePlayer: checkHDCPLevel success");
                            if (initializePlayerTimer != null) {
                                initializePlayerTimer.cancel();
                                initializePlayerTimer.purge();
                            }
                            retryCount.set(0);
                            checkingHDCPLevel = false;
                        }
                    }
                };
                // The first check runs at once on the timer's own thread.
                initializePlayerTimer.schedule(timerTask, 0L, 1000L);
            }, 1000);
        }
        Log.d(TAG, "initializePlayer: preparePlayer");
        // canBeReleased is set last, after preparation, so releasePlayer only acts on a player
        // that was set up here.
        preparePlayer();

        canBeReleased = true;
    }

    /**
     * Does nothing while a preview has ended. In SUBSCRIBE mode the preview ends straight away; in
     * LIVE mode the first-frame wait is armed for checkLiveInfo.
     */
    private void preparePlayer() {
        Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + ")");
        Log.d(TAG, "previewOver: TYPE : " + mPreviewOver);
        if (mPreviewOver) {
            return;
        }
        try {
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                previewOver();
            } else {
                Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): prepareAsync(), mPlayer=" + mPlayer);
                setWaitForInfo();
            }
        } catch (Exception e) {
            removeWaitForInfo();
            Log.e(TAG, "preparePlayer: failed", e);
        }
    }

    /**
     * synchronized together with isReleasing keeps releases from overlapping. Does nothing unless
     * initializePlayer has run since the last release. It stops a playing player, passes on the
     * activity's destroy, releases the player and drops the reference.
     */
    public synchronized void releasePlayer() {
        if (isReleasing || !canBeReleased) {
            return;
        }

        isReleasing = true;

        if (mPlayer != null) {
            Log.d(TAG, "releasePlayer: mPlayer=" + mPlayer);
            clickBackButton = false;
            if (isPlaying()) {
                Log.d(TAG, "releasePlayer: stop()");

                playerStop();
                stopTimer();
            }
            if (mActivity != null) {
                mPlayer.onActivityDestroyed(mActivity);
            }
            try {
                Log.d(TAG, "releasePlayer(tid=" + Thread.currentThread().getId() + "): release()");
                mPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "Failed to release player.", e);
            }
            mPlayer = null;
        }
        isReleasing = false;
        canBeReleased = false;
    }

    /**
     * The normal live bar length is the program itself, end minus actual start, so 20:00 to 21:00
     * gives 3600000 ms; the start-over window in onPrepared adds 30 minutes. Negative times or no
     * program leave the bar as it is.
     */
    private void setSeekBarDuration() {
        if (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE) {
            if (isCurrentVirtualChannel() && isStartOverMode()) {
                Log.d(TAG, "setSeekBarDuration: isCurrentVirtualChannel and isStartOverMode");
                mSeekBar.setDuration(getVirtualSeekEnd());
            } else if (mProgramsDTO == null || mProgramsDTO.getEndTime() < 0 || mProgramsDTO.getActualStartTime() < 0) {
                Log.d(TAG, "setSeekBarDuration: Invalid program data");
            } else {
                Log.d(TAG, "setSeekBarDuration: EndTime()=" + mProgramsDTO.getEndTime() + "    ActualStartTime()=" + mProgramsDTO.getActualStartTime());
                mSeekBar.setDuration(mProgramsDTO.getEndTime() - mProgramsDTO.getActualStartTime());
            }
        } else {
            Log.d(TAG, "setSeekBarDuration: error");
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public boolean isPlayerPaused() {
        return mPlayer != null && mPlayer.isPaused();
    }

    /**
     * No item, or a subscribed item, plays as LIVE; an item that is not subscribed plays as a
     * SUBSCRIBE preview.
     */
    @Override
    public PlayMode getPlayMode() {
        return null == mLivePlayItem || mLivePlayItem.isSubscribed() ? PlayMode.LIVE : PlayMode.SUBSCRIBE;
    }

    /**
     * Only tests whether the key is a media transport key; the caller decides what to do with it.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_PREVIOUS || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE|| event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_PAUSE || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_PLAY || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_NEXT || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_REWIND || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_FAST_FORWARD|| event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_RECORD || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_STEP_FORWARD || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD;
    }

    /* 显示控制条 */
    private void showControls() {
        // Opens the mini guide unless the lock pop-up is up or the channel matches
        // isCurrent9801Channel. Coming-up closes first in SUBSCRIBE mode and blocks the guide in
        // LIVE mode. An open fast switch or a playing ad also block it; the ad case marks it for
        // the next prepared event.
        Log.d("LiveAminoPlayer", "--- showControls ---");
        if (SettingDialogView.getInstance().checkParentalLockIsShowing()) {
            return;
        }
        if (isCurrent9801Channel()) {
            return;
        }
        // coming up 显示时: 订阅模式先关闭 coming up, 直播模式不显示控制条
        if (mComingUpIsShowing) {
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                mAminoComingUpListener.hideComingUp();
            } else if (getPlayMode() == PlayMode.LIVE) {
                return;
            }
        }
        // 如果换台已经显示, 不显示控制条
        if (mIsFastSwitchShowing) {
            return;
        }
        // 如果正在播放广告片, 就先等等显示出控制条
        mIsNeedReShowMiniGuide = false;
        if (mPlayer != null && mPlayer.isPlayingGoogleAds()) {
            mIsNeedReShowMiniGuide = true;
            return;
        }
        // 显示控制条
        final boolean isVirtualChannel = isCurrentVirtualChannel();
        Log.d("LiveAminoPlayer", "showControls --- isHideControlView: " + isHideControlView
                + ", isVirtualChannel: " + isVirtualChannel);
        hideFastSwitchHint();
        if (!isHideControlView) {
            String channelName = "";
            String channelId = null;
            if (mLivePlayItem != null) {
                channelId = mLivePlayItem.getChannelId();
                final EntitledChannelListResponse.ChannelItem item = mLivePlayItem.getChannelItem();
                if (item != null) {
                    channelName = LiveChannelUtils.getChannelName(item);
                } else {
                    channelName = LiveChannelUtils.completeChannelId(3, channelId);

                }
            }
            Log.d("LiveAminoPlayer", "showControls --- channelId: " + channelId + "; channelName: " + channelName);
            if (!isVirtualChannel) {
                if (mProgramsDTO == null || (!TextUtils.isEmpty(channelId) && mProgramsDTO.getChannelId() != Integer.parseInt(channelId))) {
                    // 当前节目数据缺失或不属于当前频道时, 重新获取
                    reLoadEpgProgramDetail(false);
                    return;
                }
            }
            Log.d("LiveAminoPlayer", "showControls --- PlayMode: " + getPlayMode());
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                // 订阅模式: 显示订阅弹窗, 进度条不可聚焦
                needShowSubscribePop = true;
                setCtrlViewsVisibilityWithSubscribe(View.VISIBLE, channelName, channelId);
                mSeekBar.setFocusable(false);
                mSeekBar.setFocusableInTouchMode(false);
                mSeekBar.clearFocus();
            } else {
                setCtrlViewsVisibility(View.VISIBLE);
                seekBarRequestFocus();
            }
            // In start-over without timeline data, asks the host to check it, except on virtual
            // channels.
            if (isStartOverMode() && mProgramsDTO != null && !hasTimelineDataUpdated) {
                if (!isCurrentVirtualChannel()) {
                    mAminoTimeLineListener.onCheckTimeLineJson(mProgramsDTO);
                }
            }
            // 显示第一个按钮
            if (isVirtualChannel || (checkIsSub() && !mIsSeekBarVisible)) {
                // When nothing in the activity has focus yet, the first button is focused 500 ms
                // later instead of now.
                if (mActivity != null && mActivity.getCurrentFocus() == null) {
                    getHandler().postDelayed(() -> mPlayerBtnsRoom.requestFirstFocus(), 500);
                } else {
                    mPlayerBtnsRoom.requestFirstFocus();
                }
            }
        } else {
            if (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE) {
                if (!isHideControlView && mProgramsDTO == null) {
                    setChannelGroup(View.VISIBLE);
                    seekBarRequestFocus();
                }
            }
        }
        /* 虚拟频道且非重播模式时隐藏进度条 */
        boolean needHideLastProgramButton = isVirtualChannel && !isStartOverMode;
        if (!isVirtualChannel) {
            /* 显示Fast Switch View */
            if (mLivePlayerFastSwitchView != null) {
                mIsFastSwitchShowing = false;
                mLivePlayerFastSwitchView.setVisibility(View.VISIBLE);
                mLivePlayerFastSwitchView.hideTitleAndTab();
            }
        }
        // Virtual channels outside start-over hide the bar and both time labels.
        mSeekBar.setVisibility(needHideLastProgramButton ? View.GONE : View.VISIBLE);
        mSeekPosition.setVisibility(needHideLastProgramButton ? View.GONE : View.VISIBLE);
        mSeekDuration.setVisibility(needHideLastProgramButton ? View.GONE : View.VISIBLE);
        mIsControllerVisible = true; // 是否显示了控制条

        if (isStartOverMode) {
            mActiveStatus.setImageResource(R.drawable.ic_live_inactive);
        }

        // The timeline button shows only in start-over once timeline data has been reported.
        toggleTimeLine(isStartOverMode() && hasTimelineDataUpdated);
        hideControlsAtTimeout();
    }

    /**
     * Sets focusability only; it does not move focus. The bar cannot take focus on a virtual
     * channel outside start-over when the program has no restart. In every other case it can, and
     * its scrubber shows.
     */
    private void seekBarRequestFocus() {
        if (mProgramsDTO != null && !mProgramsDTO.getIsRestartOtt() && isVirtualChannelAndNotStartOverMode()) {
            Log.d("LiveAminoPlayer", "seekBarRequestFocus  setFocusable false IN");
            mSeekBar.setFocusable(false);
            mSeekBar.setFocusableInTouchMode(false);
            mSeekBar.clearFocus();
        } else {
            Log.d("LiveAminoPlayer", "seekBarRequestFocus  setFocusable true IN");
            mSeekBar.setFocusable(true);
            mSeekBar.setFocusableInTouchMode(true);
            mSeekBar.showScrubber();
        }
    }

    private void setCtrlViewsVisibility(int vg) {
        // Runs on the UI thread; the audio/subs button is refreshed before the groups change.
        ViewUtils.runOnUiThread((Runnable) () -> {
            switchAudioSubBtnView();
            setCtrlVisibility(vg);
        });
    }

    private void setCtrlViewsVisibilityWithSubscribe(int vg, String channelName, String channelId) {
        // The subscribe pop-up is added only when it is not already up, posted to the control
        // view's queue. Its third argument is true for OTT or guest users.
        ViewUtils.runOnUiThread((Runnable) () -> {
            setCtrlVisibility(vg);
            if (!mLiveSubscribePop.isSubscribePopShowUp()) {
                mControlView.post(() -> mLiveSubscribePop.showSubscribePop(channelName, channelId, mEnvironment.isOTTUser() || mEnvironment.isGuestMode()));
            }
        });
    }

    private void setCtrlVisibility(int vg) {
        Log.d("LiveAminoPlayer", "amino : setMetaGroup:    vg:" + vg + "    mIsLive: " + mIsLive + "    mMiniGuideSetting: " + mMiniGuideSetting);
        // Showing opens the control area, the meta group and the channel group; hiding also closes
        // the track list.
        if (vg == View.VISIBLE) {
            if (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE) {
                mControlView.setVisibility(View.VISIBLE);
                setMetaGroup(View.VISIBLE);
                setChannelGroup(View.VISIBLE);
            } else {
                mControlView.setVisibility(View.VISIBLE);
                setMetaGroup(View.VISIBLE);
                setChannelGroup(View.VISIBLE);
            }
        } else {
            if (mTrackSelectionView != null) {
                mTrackSelectionView.setVisibility(View.GONE);
            }
            mControlView.setVisibility(View.GONE);
            setMetaGroup(View.GONE);
            setChannelGroup(View.GONE);
        }
    }

    private void setMetaGroup(int vg) {
        // An empty subtitle or description stays hidden whatever vg is. A shown description
        // regains focus and full alpha, undoing fadeOutDescription.
        mPlayerBtnsRoom.updateColumn();

        if (mPlayerBtnsRoom != null) {
            mPlayerBtnsRoom.setVisibility(vg);
        }

        if (mMiniGuideBg != null) {
            mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
            mMiniGuideBg.setAlpha(1);
            mMiniGuideBg.setVisibility(vg);
        }

        if (controlsTitle != null) {
            controlsTitle.setVisibility(vg);
        }

        if (controlsSubTitle != null) {
            if (TextUtils.isEmpty(controlsSubTitle.getText())) {
                controlsSubTitle.setVisibility(View.GONE);
            } else {
                controlsSubTitle.setVisibility(vg);
            }
        }

        if (controlsDescription != null) {
            if (TextUtils.isEmpty(controlsDescription.getText())) {
                controlsDescription.setVisibility(View.GONE);
            } else {
                if (vg == View.VISIBLE) {
                    controlsDescription.setFocusable(true);
                    controlsDescription.setAlpha(1);
                }
                controlsDescription.setVisibility(vg);
            }
        }
    }

    /**
     * The logo and spacer show only when the logo loaded. Virtual channels never show the spacer
     * or the channel name.
     */
    private void setChannelGroup(int vg) {
        boolean isVirtualChannel = isCurrentVirtualChannel();

        if (controlsLogoImg != null) {
            if (mChannelLogCanShow) {
                controlsLogoImg.setVisibility(vg);
                if (isVirtualChannel) {
                    controlsLogoImgSpacer.setVisibility(View.GONE);
                } else {
                    controlsLogoImgSpacer.setVisibility(vg);
                }
            } else {
                controlsLogoImg.setVisibility(View.GONE);
                controlsLogoImgSpacer.setVisibility(View.GONE);
            }
        }

        if (isVirtualChannel) {
            controlsChannelName.setVisibility(View.GONE);
        } else {
            if (controlsChannelName != null) {
                controlsChannelName.setVisibility(vg);
            }
        }
    }

    /* 隐藏控制条 */
    public void hideControls() {
        // Closes the mini guide and its pop-ups. The fast-switch hint appears only when the
        // controls were up on a non-virtual channel with no coming-up, timeline or more-cams
        // window over the player.
        Log.d("LiveAminoPlayer", "--- hideControls ---");
        boolean isVirtualChannel = isCurrentVirtualChannel();
        if (mIsControllerVisible && !isVirtualChannel && !hasOverPlayerWindow()) {
            showFastSwitchHint();
        }

        mIsControllerVisible = false;
        // remove control view auto hide action
        mMainHandler.removeCallbacks(mHideAction);
        setCtrlViewsVisibility(View.GONE);
        mTrackSelectionView.setVisibility(View.GONE);

        mPlayerBtnsRoom.closeColumn();
        //关闭 mini guide 弹窗
        DialogUtils.getInstance().closeMinGuidePopup();
        //显示channelInfoView
        if (!mMiniGuideSetting) {
            showOSDChannel();
        }
        mLiveSubscribePop.hideSubscribePop();
        needShowSubscribePop = false;
        //OSD
        hideOsdControls();
        // hide fast switch
        hideFastSwitch();
    }

    /**
     * Closes only the mini guide parts, leaving the hint, OSD, subscribe pop-up and fast switch
     * alone so the switch can take over.
     */
    public void hideControlsForShowingFastSwitch() {
        mIsControllerVisible = false;
        // remove control view auto hide action
        mMainHandler.removeCallbacks(mHideAction);
        setCtrlViewsVisibility(View.GONE);
        mTrackSelectionView.setVisibility(View.GONE);
        mPlayerBtnsRoom.closeColumn();
        DialogUtils.getInstance().closeMinGuidePopup();
    }

    /**
     * Stays open while the set-favourite dialog is up. When the switch was showing, the hint takes
     * its place.
     */
    public void hideFastSwitch() {
        if (mIsShowingSetFavDialog) {
            return;
        }
        if (mIsFastSwitchShowing) {
            showFastSwitchHint();
        }

        mIsFastSwitchShowing = false;
        mMainHandler.removeCallbacks(mHideFastSwitchAction);
        if (mFastSwitchBg != null) {
            mFastSwitchBg.setVisibility(View.GONE);
        }
        mLivePlayerFastSwitchView.setVisibility(View.GONE);
        //显示channelInfoView
        if (!mMiniGuideSetting) {
            showOSDChannel();
        }
        mLiveSubscribePop.hideSubscribePop();
        needShowSubscribePop = false;
        //OSD
        hideOsdControls();
    }

    /**
     * Refused while the lock pop-up is up. Coming-up closes first in SUBSCRIBE mode and blocks the
     * switch in LIVE mode. It shows the title and tabs and arms the 4-second hide.
     */
    public void showFastSwitch() {
        if (SettingDialogView.getInstance().checkParentalLockIsShowing()) {
            return;
        }
        // 关闭comingup界面，打开切台列表
        if (mComingUpIsShowing) {
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                mAminoComingUpListener.hideComingUp();
            } else if (getPlayMode() == PlayMode.LIVE) {
                return;
            }
        }

        mIsFastSwitchShowing = true;
        mLivePlayerFastSwitchView.showTitleAndTab();
        if (mFastSwitchBg != null) {
            mFastSwitchBg.setVisibility(View.VISIBLE);
        }
        hideFastSwitchHint();
        hideFastSwitchAtTimeOut();
    }

    public void hideFastSwitchAtTimeOut() {
        mMainHandler.removeCallbacks(mHideFastSwitchAction);
        mMainHandler.postDelayed(mHideFastSwitchAction, 4000);
    }

    /**
     * Stops both the fast-switch and the mini-guide auto-hides, keeping both on screen.
     */
    public void removeFastSwitchTimeOutAction() {
        mMainHandler.removeCallbacks(mHideFastSwitchAction);
        mMainHandler.removeCallbacks(mHideAction);
    }

    public void hideFastSwitchHint() {
        mFastSwitchHint.setVisibility(View.GONE);
    }

    /**
     * The hint hides again after 2 s.
     */
    public void showFastSwitchHint() {
        PccwLogger.i("debug1125", "--- showFastSwitchHint ---");
        mFastSwitchHint.setVisibility(View.VISIBLE);
        hideFastSwitchHintAtTimeout();
    }

    public void hideFastSwitchHintAtTimeout() {
        mMainHandler.removeCallbacks(mHideFastSwitchHintAction);
        mMainHandler.postDelayed(mHideFastSwitchHintAction, 2000);
    }

    public String getFastSwitchCurrentFocusChannelId() {
        if (mLivePlayerFastSwitchView != null) {
            return mLivePlayerFastSwitchView.getCurrentFocusSelectChannelId();
        } else {
            return "";
        }
    }

    public void resetFastSwitchChannelIdAndTab(final String channelId, final String tabName) {
        if (mLivePlayerFastSwitchView != null) {
            mLivePlayerFastSwitchView.resetChannelIdAndDefaultTab(channelId, tabName);
        }
    }

    /**
     * true hides the subscribe pop-up. false shows it again only when the last state asked for it
     * and an item exists.
     */
    public void setSubscribePopStatus(boolean isHide) {
        if (mLiveSubscribePop == null) {
            return;
        }
        if (isHide) {
            mLiveSubscribePop.hideSubscribePop();
        } else {
            if (needShowSubscribePop) {
                if (mLivePlayItem != null) {
                    String channelName = "";
                    String channelId = mLivePlayItem.getChannelId();
                    final EntitledChannelListResponse.ChannelItem item = mLivePlayItem.getChannelItem();
                    if (item != null) {
                        channelName = LiveChannelUtils.getChannelName(item);
                    } else {
                        channelName = LiveChannelUtils.completeChannelId(3, channelId);

                    }
                    mLiveSubscribePop.showSubscribePop(channelName, channelId, mEnvironment.isOTTUser() || mEnvironment.isGuestMode());
                }
            }
        }
    }

    /**
     * Opens the controls and, unless TmPopupStatusLiveData holds true, the subscribe pop-up with
     * the channel name or the padded id.
     */
    public void showPreviewOverCtrl() {
        Log.d("LiveAminoPlayer", "--- showPreviewOverCtrl ---");
        showControls();
        needShowSubscribePop = true;
        if (!Boolean.TRUE.equals(TmPopupStatusLiveData.INSTANCE.getValue())) {
            if (mLivePlayItem != null) {
                String channelId = mLivePlayItem.getChannelId();
                String channelName = "";
                EntitledChannelListResponse.ChannelItem item = mLivePlayItem.getChannelItem();
                if (item != null) {
                    channelName = LiveChannelUtils.getChannelName(item);
                } else {
                    channelName = LiveChannelUtils.completeChannelId(3, channelId);
                }
                mLiveSubscribePop.showSubscribePop(channelName, channelId, mEnvironment.isOTTUser() || mEnvironment.isGuestMode());
            }
        }

    }

    /**
     * Acts only when the preview controller view exists; it closes the subscribe pop-up and the
     * controls.
     */
    public void hidePreviewCtrlPop() {
        // 隐藏可视化预览对话框
        if (mLivePreviewCtrl != null) {
            Log.d("LiveAminoPlayer", "PreViewTask : hidePreviewCtrlPop");
            mLiveSubscribePop.hideSubscribePop();
            needShowSubscribePop = false;
            hideControls();
        }
    }

    /**
     * Hides after 4000 ms, except for a SUBSCRIBE preview with a positive bannerStayTime, which
     * uses that instead; 10000 keeps the controls for 10 s.
     */
    private void hideControlsAtTimeout() {
        mMainHandler.removeCallbacks(mHideAction);
        if (getPlayMode() == PlayMode.SUBSCRIBE) {
            Log.d("LiveAminoPlayer", "previewOver: TYPE : " + mPreviewOver);
            if (mLivePlayItem != null && mLivePlayItem.getChannelItem() != null) {
                EntitledChannelListResponse.ChannelItem mChannelItem = mLivePlayItem.getChannelItem();
                if (mChannelItem.getPreviewDetail() != null) {
                    EntitledChannelListResponse.PreviewDetailDTO previewDetailDTO = mChannelItem.getPreviewDetail();
                    if (previewDetailDTO.getBannerStayTime() > 0) {
                        Log.d("LiveAminoPlayer", "PreViewTask : BannerStayTime post : " + previewDetailDTO.getBannerStayTime());
                        mMainHandler.postDelayed(mHideAction, previewDetailDTO.getBannerStayTime());
                        return;
                    }
                }
            }
            mMainHandler.postDelayed(mHideAction, 4000);
        } else {
            mMainHandler.postDelayed(mHideAction, 4000);
        }
    }

    /*  隐藏控制OSD条*/
    private void hideOsdControls() {
        Log.d("RelaunchSuddenlyTest", "hideOsdControls : Start");
        mMainHandler.removeCallbacks(mOsdAction);
        mOsdRoom.setVisibility(View.GONE);
        Log.d("RelaunchSuddenlyTest", "hideOsdControls : Stop");
    }

    /**
     * 5000 ms after the last show.
     */
    private void hideOSDAtTimeout() {
        mMainHandler.removeCallbacks(mOsdAction);
        mMainHandler.postDelayed(mOsdAction, 5000);
    }

    /**
     * Label by track type: 1 gives the resolution, 4 the language plus the subtitle word, 5 the
     * language plus teletext text, and any other type the language. Type 2 returns null, as audio
     * is labelled in addTrackItem. An empty result becomes the unknown-track string.
     */
    private String getTrackName(NmafTrackInfo mTrackInfo) {
        int trackType = mTrackInfo.getTrackType();
        String trackName;
        if (trackType == 1) {
            trackName = AminoTrackUtils.buildResolutionString(getContext(), mTrackInfo);
        } else if (trackType == 2) {
            return null;
        } else if (trackType == 4) {
            trackName = joinWithSeparator(
                    AminoTrackUtils.getTrackLanguage(mTrackInfo),
                    getResources().getString(R.string.player_subtitle_selections)
            );
        } else if (trackType == 5) {
            trackName = joinWithSeparator(
                    AminoTrackUtils.getTrackLanguage(mTrackInfo),
                    buildTeletextString(mTrackInfo)
            );
        } else {
            trackName = buildLanguageString(AminoTrackUtils.getTrackLanguage(mTrackInfo));
        }
        return trackName.length() == 0 ? getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown) : trackName;
    }

    /**
     * null or und become the unknown-track string; any other tag uses the locale's display
     * language.
     */
    private String buildLanguageString(String language) {
        return (language == null || language.equals("und"))
                ? getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown)
                : Locale.forLanguageTag(language).getDisplayLanguage();
    }

    /**
     * Joins the non-empty words pairwise with the exo_item_list format string. Every word must be
     * non-null.
     */
    private String joinWithSeparator(String... words) {
        String joined = "";

        for (String word : words) {
            if (word.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = word;
                } else {
                    joined = getResources().getString(com.google.android.exoplayer2.R.string.exo_item_list, joined, word);
                }
            }
        }

        return joined;
    }

    /**
     * Adds custom routing only when controls exist, in start-over, plus one preview-over case;
     * otherwise the default next view is returned.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        Log.d("LiveAminoPlayer", "amino focusSearch: focused: " + focused + "    direction: " + direction);
        View next = super.focusSearch(focused, direction);
        if (!isHideControlView) {
            boolean currentVirtualChannel = isCurrentVirtualChannel();
            if (isStartOverMode) {
                // Down from the bar opens the controls, sets the badge to its hover image, shows
                // the collapsed fast-switch list if it is hidden, and focuses the badge.
                if (focused == mSeekBar) {
                    if (direction == View.FOCUS_DOWN) {
                        setCtrlViewsVisibility(View.VISIBLE);
                        hideSeekBarAtTimeout();
                        mActiveStatus.setImageResource(com.obmemex.librarywidget.R.drawable.ic_live_hover);
                        if (!currentVirtualChannel && mLivePlayerFastSwitchView.getVisibility() != View.VISIBLE) {
                            if (mLivePlayerFastSwitchView != null) {
                                mIsControllerVisible = true;
                                mIsFastSwitchShowing = false;
                                mLivePlayerFastSwitchView.setVisibility(View.VISIBLE);
                                mLivePlayerFastSwitchView.hideTitleAndTab();
                            }

                        }
                        return mActiveStatus;
                    } else if (direction == FOCUS_UP) {
                        if (!currentVirtualChannel && mLivePlayerFastSwitchView.getVisibility() != View.VISIBLE) {
                            if (mLivePlayerFastSwitchView != null) {
                                mIsControllerVisible = true;
                                mIsFastSwitchShowing = false;
                                mLivePlayerFastSwitchView.setVisibility(View.VISIBLE);
                                mLivePlayerFastSwitchView.hideTitleAndTab();
                            }

                        }
                        hideSeekBarAtTimeout();
                        setCtrlViewsVisibility(View.VISIBLE);
                        // Moving up goes to the first control button on Panda channels, otherwise
                        // to the audio/subtitle button (while it is hidden, to the button above).
                        if (isCurrentPandaChannel()) {
                            return mPlayerBtnsRoom.findFirstView();
                        }
                        View audioSubs = findViewById(com.obmemex.librarywidget.R.id.audio_subs);
                        return audioSubs.getVisibility() == VISIBLE ? audioSubs : next;
                    }
                } else if (focused == mActiveStatus) {
                    hideSeekBarAtTimeout();
                    if (direction == FOCUS_UP) {
                        mActiveStatus.setImageResource(com.obmemex.librarywidget.R.drawable.ic_live_inactive);
                        return mSeekBar;
                    } else if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
                        return focused;
                    }
                } else if (focused instanceof PlayerCtrlBtnView) {
                    if (View.FOCUS_DOWN == direction) {
                        return mSeekBar;
                    } else if (FOCUS_LEFT == direction) {
                        Log.d("LiveAminoPlayer", "Focus left view: " + next);
                        if (next != null && next.getVisibility() == VISIBLE && next != mActiveStatus) {
                            return next;
                        } else {
                            return mSeekBar;
                        }
                    }
                }
            } else {
                if (mPreviewOver) {
                    Log.d("LiveAminoPlayer", "--- focusSearch --- focused: " + focused + ", direction: " + direction + ", next: " + next + ", mIsControllerVisible: " + mIsControllerVisible);
                    // After a preview has ended, leaving the subscribe button with no next view
                    // opens the fast switch on non-virtual channels.
                    if (next == null && com.obmemex.librarywidget.R.id.subscribe_btn == focused.getId() && !currentVirtualChannel) {
                        if (mIsControllerVisible) {
                            hideControlsForShowingFastSwitch();
                            showFastSwitch();
                        }
                    }
                }
            }
        }
        return next;
    }

    public void updateEpgDetailForFastSwitch(EPGProgramDetailResponse.EpgProgramDTO programDTO) {
        if (mLivePlayerFastSwitchView != null) {
            mLivePlayerFastSwitchView.updateEpgDetailView(programDTO);
        }

    }

    /**
     *  更新KOL列表信息和显示
     * @param dto kol列表信息
     */
    public void updateKOLRoomListData(BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel dto) {
        // mProgramsDTO must be set. A non-empty room list marks KOL as ready, rebuilds the
        // buttons, may enter chat automatically, and reopens the welcome dialog when the list
        // changed. An empty list marks it not ready and closes the KOL pop-up.
        kolRoomListDTO = dto;
        if (kolRoomListDTO.room_list != null && kolRoomListDTO.room_list.length > 0) {
            mProgramsDTO.setKolReady(true);
            reSetBtnsRoom(mProgramsDTO);
            checkGotoLiveChatScreen();
            if (DialogUtils.getInstance().checkKolRoomListUpdate(kolRoomListDTO.room_list)) {
                PccwLogger.d("KOL_Live_Chat: checkKolRoomListUpdate: true");
                DialogUtils.getInstance().resetKolDialogOnDismissListener();
                showKolWelcome();
            }
        } else {
            mProgramsDTO.setKolReady(false);
            reSetBtnsRoom(mProgramsDTO);
            DialogUtils.getInstance().closeKOLPopup();
        }
    }

    /**
     * Picking a room stores T&C acceptance and opens the room; dismissing reopens the controls.
     */
    private void showKolWelcome() {
        DialogUtils.getInstance().closeKOLPopup();
        DialogUtils.getInstance().showKolRoomListDialog(mContext, kolRoomListDTO, new DialogUtils.KOLRoomsDialogListener() {
            @Override
            public void onClickKol(BasicCheckoutModels.NPXGetKOLRoomDetailModel npxGetKOLRoomDetailModel) {
                saveLiveChatProfileTnC();
                startLiveChat(npxGetKOLRoomDetailModel);
                //埋点：disable
                logPageKOLAction("Enter_live_chat", "disable", null, kolRoomListDTO.room_list[0].channel, null);
            }

            @Override
            public void onDismiss() {
                showControls();
            }
        });
    }

    private void checkGotoLiveChatScreen() {
        PccwLogger.d("KOL_Live_Chat: checkGotoLiveChatScreen");
        // Automatic entry happens only while firstEntryLiveChat is set.
        if (!firstEntryLiveChat) {
            return;
        }
        if (checkCanAutoInLiveChat()) {
            autoInLiveChat();
        }
    }

    /**
     * Opens the only room. room_list must be non-empty, which checkCanAutoInLiveChat ensures.
     */
    private void autoInLiveChat() {
        BasicCheckoutModels.NPXGetKOLRoomDetailModel roomDetailModel = kolRoomListDTO.room_list[0];
        //埋点：enable
        logPageKOLAction("Enter_live_chat", "enable", mEnterPoint, kolRoomListDTO.room_list[0].channel, null);
        startLiveChat(roomDetailModel);
        PccwLogger.d("KOL_Live_Chat: auto open live chat");
    }

    /**
     * 判断当前KOL直播间能否自动进入
     */
    private boolean checkCanAutoInLiveChat() {
        // True only with T&C accepted, exactly one room, and ops other than optEntry.
        if (!checkLiveChatProfileTnC()) {
            return false;
        }
        if (kolRoomListDTO == null || kolRoomListDTO.room_list == null || kolRoomListDTO.room_list.length == 0) {
            return false;
        }
        if (kolRoomListDTO.room_list.length != 1) {
            return false;
        }
        if (TextUtils.equals(kolRoomListDTO.ops, "optEntry")) {
            return false;
        }
        return true;
    }

    public void setDirectSource(String enterPoint) {
        this.mEnterPoint = enterPoint;
    }

    /**
     *  进入kol直播间
     * @param dto 直播间数据信息
     */
    private void startLiveChat(BasicCheckoutModels.NPXGetKOLRoomDetailModel dto) {
        // Converts the room into a RoomInfo. While playing, navigation waits for the terminated
        // callback; otherwise it happens now. The player is released in both cases.
        PccwLogger.d("KOL_Live_Chat: startLiveChat");
        KOLRoomListModel.RoomInfo info = new KOLRoomListModel.RoomInfo();
        info.setChannel(dto.channel);
        info.setHead(dto.head);
        info.setOnlineNum(dto.online_num);
        info.setRoomName(dto.room_name);
        info.setRoomNameEN(dto.room_name_en);

        info.setEpgName(dto.epg_name);
        info.setEpgNameEN(dto.epg_name_en);

        info.setRoomUrl(dto.room_url);
        info.setOps(kolRoomListDTO.ops);
        if (mPlayer != null && mPlayer.isPlaying()) {
            PccwLogger.d("KOL_Live_Chat: setTerminatedCallback");
            // 等播放器结束后再进入直播间
            setTerminatedCallback(new Runnable() {
                @Override
                public void run() {
                    startLiveChat(info);
                }
            });
        } else {
            startLiveChat(info);
        }
        if (mPlayer != null) {
            PccwLogger.d("KOL_Live_Chat: releasePlayer");
            releasePlayer();
        }
    }

    /**
     * 跳转到KOL直播间页面
     * @param info 直播间数据
     */
    private void startLiveChat(KOLRoomListModel.RoomInfo info) {
        // Tells the host, opens the live-chat player and turns off automatic entry.
        PccwLogger.d("KOL_Live_Chat: startLiveChat");
        mAminoLiveChatListener.onStartLiveChat();
        EasyRouter.getsInstance().build("/module_video_player/LiveChatPlayer").withParcelable("key_live_chat_kol_item", info).navigation();
        setFirstEntryLiveChat(false);
    }

    /**
     *  读取直播聊天条款设置
     */
    private boolean checkLiveChatProfileTnC() {
        // T&C acceptance flag; false when it was never saved.
        boolean topicValue = CommonConstant.getLiveChatValueFromMupBoolean("key_live_chat_tnc_setting", false);
        PccwLogger.d("KOL_Live_Chat: checkLiveChatProfileTnC: "+topicValue);
        return topicValue;
    }

    /**
     * Applies a program to the mini guide. It needs the views and an item, and the item's channel
     * id must be numeric; a program for another channel is dropped. Logos load for non-virtual
     * channels, and the text and time labels follow. The guide opens only when the channel is not
     * locked or is the one unlocked, and no update-type reload was pending.
     */
    public void updateProgramMiniGuide(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO) {
        if (epgProgramDTO != null && controlsChannelName != null && controlsTitle != null && mLivePlayItem != null) {
            if ((epgProgramDTO.getChannelId()) != (Integer.parseInt(mLivePlayItem.getChannelId()))) {
                return;
            }

            mProgramsDTO = epgProgramDTO;
            reSetBtnsRoom(mProgramsDTO);

            if (!isCurrentVirtualChannel()) {
                Log.d("LiveAminoPlayer", "==========000000updateProgramMiniGuide====");
                String imgUrl = "https://images.media-cdn.example/shares/channelPreview/img/en_us/color/ch" + epgProgramDTO.getChannelId() + "_" + 335 + "_" + 232;
                // Clears the old logo before loading; mRequestListener then sets
                // mChannelLogCanShow from the result.
                controlsLogoImg.setImageResource(0);
                Glide.with(getContext()).load(imgUrl).signature(new SignatureLongKey()).override(150, 75).listener(mRequestListener).into(controlsLogoImg);
            }
            boolean englishLang = CommonConstant.isEnglishLang();

            if (isCurrentVirtualChannel()) {
                controlsChannelName.setText("");
                controlsChannelName.setVisibility(View.GONE);
                controlsLogoImgSpacer.setVisibility(View.GONE);
            } else {
                controlsChannelName.setText(getResources().getString(com.obmemex.librarywidget.R.string.channel_number_prefix, String.valueOf(epgProgramDTO.getChannelId())));
            }

            String title = EPGUtil.getEPGProgramTitle(epgProgramDTO);
            String subTitle = EPGUtil.getEPGProgramSubTitle(epgProgramDTO);
            if (!TextUtils.isEmpty(title)) {
                controlsTitle.setText(title);
            } else {
                controlsTitle.setText("");
            }
            if (!TextUtils.isEmpty(subTitle)) {
                controlsSubTitle.setText(subTitle);
            } else {
                controlsSubTitle.setVisibility(View.GONE);
                controlsSubTitle.setText("");
            }
            // Virtual channels outside start-over hide both time labels. Otherwise the start label
            // shows the actual start, and the end label shows the program end or a known virtual
            // seek end.
            if (isVirtualChannelAndNotStartOverMode()) {
                mSeekPosition.setVisibility(View.GONE);
                mSeekDuration.setVisibility(View.GONE);
            } else {
                String positionStr = SeekBarTimeUtils.getSeekPositionStr(isCurrentVirtualChannel(), epgProgramDTO.getActualStartTime());
                mSeekPosition.setText(positionStr);
                if (isVirtualChannelAndStartOverMode()) {
                    int end = getVirtualSeekEnd();
                    if (end > 0) {
                        setSeekDurationText(end);
                    }
                } else {
                    setSeekDurationText(epgProgramDTO.getEndTime());
                }
                setSeekBarDuration();
            }
            if (englishLang) {
                controlsDescription.setText(StringUtils.getNotNullText(epgProgramDTO.getEngSynopsis()));
            } else {
                controlsDescription.setText(StringUtils.getNotNullText(epgProgramDTO.getChiSynopsis()));
            }

            ConstraintLayout metaDataLayout = findViewById(com.obmemex.librarywidget.R.id.cl_meta_data);
            // An empty description loses its bottom padding and is hidden. Otherwise a click opens
            // the full synopsis dialog and logs it.
            if (TextUtils.isEmpty(controlsDescription.getText().toString())) {
                metaDataLayout.setPadding(0, 0, 0, 0);
                controlsDescription.setVisibility(View.GONE);
            } else {
                metaDataLayout.setPadding(0, 0, 0, mDpUtils.convertDpToPixel(18));
                controlsDescription.setFocusable(true);
                controlsDescription.setOnClickListener(v -> {
                    logSelectionAction("tv_video_controls_description");
                    DialogUtils.getInstance().showMinGuideDialog(mContext, controlsTitle.getText().toString(), controlsSubTitle.getText().toString(), controlsDescription.getText().toString(), mMiniGuideDialogListener);
                    logPageViewAction("Multicast_02");
                });
            }

            if (mLivePlayItem != null) {
                if (mLivePlayItem.getChannelItem() != null) {
                    EntitledChannelListResponse.ChannelItem rating = mLivePlayItem.getChannelItem();
                    mOsdClassificationText.setText(rating.getText1());
                    mOsdMsgText.setText(rating.getText2());
                }
            }
            // Setting on: controls and OSD. Setting off: the controls only if the guide was
            // already up or kept across a change, otherwise the fast-switch hint; the OSD shows in
            // both cases.
            if ((!mCheckChannelLock || (mLivePlayItem != null && SettingUtils.getInstance().getCurrUnlockedChannel().equals(mLivePlayItem.getChannelId()))) && !mIsProgramUpdate) {
                if (mMiniGuideSetting) {
                    showControls();
                    showOSDChannel();
                } else {
                    if (mMiniGuideBg.getVisibility() == View.VISIBLE || mKeepShowMiniGuide) {
                        showControls();
                        mKeepShowMiniGuide = false;
                    } else {
                        if (!isCurrentVirtualChannel()) {
                            showFastSwitchHint();
                        }
                    }

                    showOSDChannel();
                }
            }
            // Both flags are cleared for any applied program, whether the guide was shown or not.
            mIsProgramUpdate = false;
            mLiveChanging = false;
        } else if (mLivePlayItem == null) {
            // An answer to a reload asked before the channel's checkout (OK pressed early) frees the reload that the
            // player asks once the channel plays.
            mIsProgramUpdate = false;
        }
    }

    /**
     * With no actual start time, the buttons are built for NO_EPG_DETAIL and the start-over flag
     * is suppressed during start-over. Otherwise they use the current mode with the flag as given.
     */
    private void reSetBtnsRoom(EPGProgramDetailResponse.EpgProgramDTO dto) {
        Triple<Boolean, Boolean, Boolean> extraParams = retrieveExtraParams(mLivePlayItem);
        if (dto.getActualStartTime() == 0) {
            mPlayerBtnsRoom.init(BaseAminoPlayer.PlayMode.NO_EPG_DETAIL, mProgramsDTO, mOnPlayerCtrlBtnsClickListener, extraParams.getFirst(), extraParams.getSecond() && !isStartOverMode);
        } else {
            mPlayerBtnsRoom.init(getPlayMode(), mProgramsDTO, mOnPlayerCtrlBtnsClickListener, extraParams.getFirst(), extraParams.getSecond());
        }
        resetTitleWidth();
    }

    /**
     * 初始化成功后仅更新节目相关数据，对已存在的播放项不做修改
     *
     * @param epgProgramDTO update epg data
     */
    public void updateEpgProgram(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO) {
        // Only swaps the program; nothing on screen changes.
        mProgramsDTO = epgProgramDTO;
    }

    public void setOnAfterChangeChannelListener(OnAfterChangeChannelListener listener) {
        mOnAfterChangeChannelListener = listener;
    }

    public void setOnEightMinTimeOutListener(OnEightMinTimeOutListener listener) {
        mOnEightMinTimeOutListener = listener;
    }

    public void setOnBootUpParentalLock(OnAminoBusinessCallBack listener) {
        mOnAminoBusinessCallBack = listener;
    }

    public void setLivePlayerContainerListener(LivePlayerContainerListener listener) {
        mContainerListener = listener;
    }

    public void removeLivePlayerContainerListener() {
        mContainerListener = null;
    }

    /**
     * The poster always shows and falls back to the preview background if loading fails; the
     * disclaimer shows only when it is non-empty.
     */
    public void setPreviewOverData(String posterUrl, String disclaimer) {
        mPreviewPoster.setVisibility(VISIBLE);
        Glide.with(getContext()).load(posterUrl).signature(new SignatureLongKey()).placeholder(com.obmemex.librarywidget.R.drawable.bg_vod_preview).error(com.obmemex.librarywidget.R.drawable.bg_vod_preview).into(mPreviewPoster);
        if (!TextUtils.isEmpty(disclaimer)) {
            mPreviewText.setText(disclaimer);
            mPreviewText.setVisibility(VISIBLE);
        }
    }

    /**
     * No time shift during an ad or target video. mIsRestart records whether the button started
     * it, and the host receives the program and performs the switch.
     */
    private void enterTimeShiftMode(boolean isJumpFromCtrlBtn) {
        if (isPlayingGoogleAds() || isPlayingTargetVideo()) {
            return;
        }
        mIsRestart = isJumpFromCtrlBtn;
        mLiveAminoEnterTimeShiftListener.enterTimeShift(mProgramsDTO);
    }

    public boolean getMiniGuideIsShowing() {
        return mIsControllerVisible;
    }

    public boolean getFastSwitchIsShowing() {
        return mIsFastSwitchShowing;
    }

    public void setFavDialogShowing(boolean isShow) {
        mIsShowingSetFavDialog = isShow;
    }

    public boolean getFastSwitchDataInit() {
        return mLivePlayerFastSwitchView.mIsInitData;
    }

    /**
     * Any overlay over the video, including the seek bar alone.
     */
    public boolean hasFloatingViewOverPlayer() {
        return mIsControllerVisible || mComingUpIsShowing || mIsFastSwitchShowing || mIsSeekBarVisible || this.getIfTimelineDisplayed() || isMoreCamsShowing;
    }

    /**
     * Only the windows that suppress the fast-switch hint in hideControls.
     */
    public boolean hasOverPlayerWindow() {
        return mComingUpIsShowing || this.getIfTimelineDisplayed() || isMoreCamsShowing;
    }

    public boolean isPlayingGoogleAds() {
        if (mPlayer == null) return false;
        return mPlayer.isPlayingGoogleAds();
    }

    public boolean isPlayingTargetVideo() {
        if (mPlayer == null) return false;
        return mPlayer.isPlayingTargetVideo();
    }

    /**
     * direct_source is only sent together with an entry type; a logging failure is swallowed.
     */
    private void logPageKOLAction(String lbl, String entrType, String dirSource, String chId, String rcuKey) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("lbl", lbl);
            if (!TextUtils.isEmpty(entrType)) {
                map.put("entry_type", entrType);
                if (!TextUtils.isEmpty(dirSource)) {
                    map.put("direct_source", dirSource);
                }
            }
            map.put("screen_name", "live");
            map.put("chid", chId);

            if (!TextUtils.isEmpty(rcuKey)) {
                map.put("rcu", rcuKey);
            }
            DataLogging.INSTANCE.logSelection(map);
        } catch (Exception e) {
            PccwLogger.e("LiveAminoPlayer", e.getMessage(), e);
        }
    }

    private void saveLiveChatProfileTnC() {
        PccwLogger.d("KOL_Live_Chat: saveLiveChatProfileTnC ："+true);
        CommonConstant.setLiveChatValueToMupBoolean("key_live_chat_tnc_setting", true);
    }

    /**
     * Fades back in over 300 ms and can take focus again.
     */
    private void fadeInDescription() {
        controlsDescription.setFocusable(true);
        controlsDescription.animate().alpha(1f).setDuration(300).start();
    }

    private void fadeOutDescription() {
        controlsDescription.setFocusable(false);
        controlsDescription.animate().alpha(0f).setDuration(300).start();
    }

    /**
     * The button shows with more than one audio track, or with any video or subtitle entry. One
     * audio track plus subtitles gives a list of 2 and shows it; a single audio track alone hides
     * it.
     */
    private void switchAudioSubBtnView() {

        if (mPlayerBtnsRoom == null) return;

        if (mTrackEntities != null && mTrackEntities.size() > 0) {
            List<TrackEntity> list = new ArrayList<>();
            int audioCount = 0;

            for (TrackEntity entity : mTrackEntities) {
                if (1 == entity.getType() || 6 == entity.getType()) {
                    list.add(entity);
                }
                else if(2 == entity.getType()){
                    audioCount++;
                }
            }
            Log.i("LiveAminoPlayer", "--- switchAudioSubBtnView --- audio: " + audioCount+"; showed list: " + list.size()+"; all list: " + mTrackEntities.size());
            if(audioCount > 1){
                mPlayerBtnsRoom.changeAudioSubBtnVisibility(View.VISIBLE);
            } else if (list.size() > 0) {
                mPlayerBtnsRoom.changeAudioSubBtnVisibility(View.VISIBLE);
            } else {
                mPlayerBtnsRoom.changeAudioSubBtnVisibility(View.GONE);
            }
        } else {
            Log.i("LiveAminoPlayer", "--- switchAudioSubBtnView --- Track list is empty");
            mPlayerBtnsRoom.changeAudioSubBtnVisibility(View.GONE);
        }
    }

    /**
     * Asking for the same type while the list is up closes the controls. Otherwise the tracks are
     * rebuilt and the stored choice applied before the list shows. Returns the focus item, or null
     * when there are no tracks or nothing to focus.
     */
    private View showAudioSubs(View v, int type) {
        View view = null;
        if (mTrackSelectionView.getVisibility() == View.VISIBLE && type == mCurrentTrackType) {
            hideControls();
        } else if (mTrackEntities != null && mTrackEntities.size() > 0) {
            mCurrentTrackType = type;
            setTrackData();
            checkAudioSubDefData();

            mTrackSelectionView.showTracks(mTrackEntities, mOnTrackItemClickListener);
            mPlayerBtnsRoom.alignSelectionView(mTrackEntities);

            view = mTrackSelectionView.getFocusItem(type);
            if (view != null) {
                mTrackSelectionView.setVisibility(View.VISIBLE);
                view.requestFocus();
            }
        }

        return view;
    }

    public void updateAminoWatchListState() {
        mPlayerBtnsRoom.updateWatchListState();
    }

    public void setAminoComingUpListener(AminoComingUpListener l) {
        mAminoComingUpListener = l;
    }

    public void setAminoMoreCamsListener(AminoMoreCamsListener l) {
        mAminoMoreCamsListener = l;
    }

    public void setLiveAminoEnterTimeShiftListener(LiveAminoEnterTimeShiftListener l) {
        mLiveAminoEnterTimeShiftListener = l;
    }

    public void setAminoTimeLineListener(AminoTimeLineListener timeLineListener) {
        mAminoTimeLineListener = timeLineListener;
    }

    public void setAminoGetProfileListener(AminoGetProfileListener getProfileListener) {
        mAminoGetProfileListener = getProfileListener;
    }

    public void toggleTimeLine(boolean visible) {
        mPlayerBtnsRoom.toggleTimeLineVisibility(visible);
    }

    /**
     * Blocked during ads. iptv data passes the preview id (0 without preview details), dtmb always
     * passes 0, and other types do nothing.
     */
    private void onClickComingUp() {
        if (mLivePlayItem == null || (mPlayer != null && mPlayer.isPlayingGoogleAds())) {
            return;
        }
        String chId = mLivePlayItem.getChannelId();

        String chName = "";
        EntitledChannelListResponse.ChannelItem chItem = null;
        if (mLivePlayItem.getChannelItem() != null) {
            chItem = mLivePlayItem.getChannelItem();
            chName = LiveChannelUtils.getChannelName(chItem);
        } else {
            chName = LiveChannelUtils.completeChannelId(3, chId);
        }

        if(WatchListUtils.getInstance().getCurrentComingUpDataType().equals("iptv")) {
            if (mAminoComingUpListener != null) {
                if (chItem != null && chItem.getPreviewDetail() != null) {
                    mAminoComingUpListener.onClickComingUp(chId, chName, chItem.getPreviewDetail().getId());
                } else {
                    mAminoComingUpListener.onClickComingUp(chId, chName, 0L);
                }
            }
        } else if(WatchListUtils.getInstance().getCurrentComingUpDataType().equals("dtmb")){
            if(mAminoComingUpListener != null){
                mAminoComingUpListener.onClickComingUp(chId, chName, 0L);
            }
        }
    }

    private void onClickMoreCams() {
        if (mLivePlayItem == null || (mPlayer != null && mPlayer.isPlayingGoogleAds())) {
            return;
        }
        String chId = mLivePlayItem.getChannelId();

        if (mAminoMoreCamsListener != null) {
            mAminoMoreCamsListener.onClickMoreCams(chId);
        }
    }

    public boolean isIsParentalLockShowing() {
        return SettingDialogView.getInstance().checkParentalLockIsShowing();
    }

    /**
     * Registered users unlock at once; others first go through adult registration and unlock
     * afterwards.
     */
    public void accessAdultContent(boolean isRegister, boolean isCheckPassBool) {
        if (isRegister) {
            parentalLockPopupOnSuccess(isCheckPassBool);
        } else {
            SettingUtils.getInstance().goAdultRegistration(() -> {
                parentalLockPopupOnSuccess(isCheckPassBool);
            });
        }
    }

    /**
     * Opens MediaDrm for C.WIDEVINE_UUID in try-with-resources so it is closed again. An
     * unsupported scheme is logged and counts as a failed check.
     */
    private boolean checkHDCPLevel(float expectHdcpLevel) {
        boolean checkResult = false;
        try (MediaDrm drm = new MediaDrm(C.WIDEVINE_UUID)) {
            checkResult = ProgramUtils.checkHDCPLevel(drm, expectHdcpLevel);
        } catch (UnsupportedSchemeException e) {
            PccwLogger.e("LiveAminoPlayer", e.getMessage(), e);
        }
        return checkResult;
    }

    /**
     * Calling this again unregisters the existing receiver before registering it anew. Android 14
     * and later need the exported flag for receivers registered at runtime.
     */
    public void registerHDMIAudioPlugReceiver() {
        Log.d("LiveAminoPlayer", "registerHDMIAudioPlugReceiver: IN");
        Context ctx = this.getContext();
        if (ctx == null) return;
        if (audioPlugReceiver != null) {
            ctx.unregisterReceiver(audioPlugReceiver);
        } else {
            audioPlugReceiver = new HDMIAudioPlugReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ctx.registerReceiver(audioPlugReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(audioPlugReceiver, intentFilter);
        }
    }

    public void unregisterHDMIAudioPlugReceiver() {
        Log.d("LiveAminoPlayer", "unregisterHDMIAudioPlugReceiver: IN");
        if (audioPlugReceiver != null) {
            getContext().unregisterReceiver(audioPlugReceiver);
            audioPlugReceiver = null;
        }
    }

    @Override
    public void onPlugStateChanged(int plugState) {
        Log.d("LiveAminoPlayer", "onPlugStateChanged: IN, plugState:" + plugState + ",checkingHDCPLevel:" + checkingHDCPLevel);
        Log.d("LiveAminoPlayer", "onPlugStateChanged(isAppForeground) -  : " + CommonConstant.isAppForeground());
        // Only plug state 1 is handled, and only while the app is in the foreground.
        // checkingHDCPLevel stays true from here until the poll succeeds, gives up or is stopped, so repeated
        // plug events cannot start overlapping polls.
        if (plugState != 1 || checkingHDCPLevel || !(CommonConstant.isAppForeground()) ) {
            Log.d("LiveAminoPlayer", "onPlugStateChanged: no need handle");
            return;
        }
        checkingHDCPLevel = true;
        // A message pop-up that is still open is closed before polling.
        if (DialogUtils.getInstance().checkMessagePopupIsShowing())
        {
            DialogUtils.getInstance().closeMessagePopup();
            Log.d("LiveAminoPlayer", "onPlugStateChanged: closeMessagePopup");
        }

        // With no player, the host replays the channel before the poll starts.
        if(mPlayer == null)
        {
            retryVideo();
            Log.d("LiveAminoPlayer", "onPlugStateChanged: retryVideo");
        }

        final float expectHdcpLevel = 1.4f;
        final AtomicInteger retryCount = new AtomicInteger(0);
        plugStateTimer = new Timer();
        Log.d("LiveAminoPlayer", "onPlugStateChanged: checkHDCPLevel retryCount:" + retryCount);
        // Poll the HDCP level once a second, giving up after 20 failed checks
        TimerTask plugStateTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (checkHDCPLevel(expectHdcpLevel)) {
                    Log.d("LiveAminoPlayer", "onPlugStateChanged: checkHDCPLevel success");
                    if (plugStateTimer != null) {
                        plugStateTimer.cancel();
                        plugStateTimer.purge();
                    }
                    retryCount.set(0);
                    checkingHDCPLevel = false;
                } else {
                    retryCount.incrementAndGet();
                    Log.d("LiveAminoPlayer", "onPlugStateChanged: checkHDCPLevel failed retryCount:" + retryCount);
                    if (retryCount.get() >= 20) {
                        Log.d("LiveAminoPlayer", "onPlugStateChanged: checkHDCPLevel failed finally");
                        if (plugStateTimer != null) {
                            plugStateTimer.cancel();
                            plugStateTimer.purge();
                        }
                        retryCount.set(0);
                        // Make sure the UI operations run on the UI thread
                        ViewUtils.runOnUiThread( () -> {

                            if (mPlayer != null) {
                                onStop();
                            }
                            DialogUtils.DialogOnClickListener dialogOnClickListener = v -> mOnAminoBusinessCallBack.checkHDCPFail();
                            DialogInterface.OnCancelListener onCancelListener = v -> mOnAminoBusinessCallBack.checkHDCPFail();
                            if (!DialogUtils.getInstance().checkMessagePopupIsShowing())
                                DialogUtils.getInstance().showMsgDialog(getContext(),
                                    getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth),
                                        dialogOnClickListener,
                                        onCancelListener);
                            checkingHDCPLevel =false;
                        });
                    }
                }
            }
        };
        // The first check runs at once on the timer's own thread, then once a second.
        plugStateTimer.schedule(plugStateTimerTask, 0, 1000);
    }

    /**
     * Kept for analytics and passed on to the button room.
     */
    public void setCurrentScreedId(String screedId) {
        mScreedId = screedId;
        if (mPlayerBtnsRoom != null) {
            mPlayerBtnsRoom.setCurrentScreenId(screedId);
        }
    }

    private void logSelectionAction(String lbl) {
        logSelectionAction(lbl, null);
    }

    /**
     * scr and rcu are always sent; lbl and epgProgramId only when non-empty. Logging failures are
     * swallowed.
     */
    private void logSelectionAction(String lbl, String epgProgramId) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("scr", mScreedId);
            map.put("rcu", "KEY_SELECT");
            if (!TextUtils.isEmpty(lbl)) {
                map.put("lbl", lbl);
            }

            if (!TextUtils.isEmpty(epgProgramId)) {
                map.put("epgProgramId", epgProgramId);
            }

            DataLogging.INSTANCE.logSelection(map);
        } catch (Exception e) {
            PccwLogger.e("LiveAminoPlayer", e.getMessage(), e);
        }
    }

    private void logPageViewAction(String scr) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("ref", mScreedId);
            map.put("rcu", "KEY_SELECT");
            map.put("scr", scr);
            DataLogging.INSTANCE.logPageView(map);
        } catch (Exception e) {
            PccwLogger.e("LiveAminoPlayer", e.getMessage(), e);
        }
    }

    /**
     * Prepared: re-shows a held-back mini guide, arms the forced watermark, then runs onPrepared.
     * Finished events go to the container until the ended event has been seen. Ended marks that
     * and reports it when a container is set.
     */
    @Override
    public void onPlayerEvent(int playEvent) {
        super.onPlayerEvent(playEvent);
        currentPlayEvent = playEvent;
        Log.i("1816-return", "event: " + playEvent);
        switch (playEvent) {
            case PLAYER_EVENT_PREPARED:
                if (mIsNeedReShowMiniGuide) {
                    Log.e("1816-return", "event: " + playEvent);
                    mIsNeedReShowMiniGuide = false;
                    showControls();
                }
                mForcedShowWatermark = true;
                hideWatermark();
                onPrepared();
                break;
            case PLAYER_EVENT_WHOLE_PLAYBACK_FINISHED:
                if (!mIsPlayEnd) {
                    onWholePlaybackFinished();
                }
                break;
            case PLAYER_EVENT_WHOLE_PLAYBACK_ENDED:
                if (mContainerListener != null) {
                    mIsPlayEnd = true;
                    mContainerListener.onPlayerEnded();
                }
                break;
        }
    }

    private void onWholePlaybackFinished() {
        Log.d("LiveAminoPlayer", "--- onWholePlaybackFinished ---");
        if (mContainerListener != null) {
            mContainerListener.onPlayerFinished();
        }
    }

    private void onWholePlaybackConcurrentLimit() {
        Log.d("LiveAminoPlayer", "--- onWholePlaybackConcurrentLimit ---");
        if (mContainerListener != null) {
            mContainerListener.onPlayerConcurrentLimit();
        }
    }

    /**
     * Must be set before initPlayerView; getPlayMode, the channel checks and most of the UI read
     * it.
     */
    public void setLivePlayItem(LivePlayItem livePlayItem) {
        mLivePlayItem = livePlayItem;
    }

    public boolean isCurrentPandaChannel() {
        if(mLivePlayItem  == null) return false;
        return mChUtils.checkIfPandaChannel(mLivePlayItem.getChannelId());
    }

    public boolean isCurrentVirtualChannel() {
        if(mLivePlayItem  == null) return false;
        return mChUtils.checkIfVirtualChannel(mLivePlayItem.getChannelId());
    }

    public boolean isCurrent9801Channel() {
        if(mLivePlayItem  == null) return false;
        return mChUtils.checkIf9801Channel(mLivePlayItem.getChannelId());
    }

    public boolean isVirtualChannelAndNotStartOverMode() {
        return isCurrentVirtualChannel() && !isStartOverMode();
    }

    public boolean isVirtualChannelAndStartOverMode() {
        return isCurrentVirtualChannel() && isStartOverMode();
    }

    public EPGProgramDetailResponse.EpgProgramDTO getProgramsDTO() {
        return mProgramsDTO;
    }

    /**
     * Requires a player; onStop calls it in start-over.
     */
    public void setPlayerCurrentPosition() {
        mLongIdlePlayerCurrentPosition = mPlayer.getCurrentPosition();
    }

    /**
     * Maps list kinds to player track types: 1 to 1, 2 to 2, and 6 to both 4 and 5. So (6, 5) is
     * true and (6, 6) is false.
     */
    private boolean checkTrackType(int mainType, int subType) {
        if (mainType == 1 && subType == 1) {
            return true;
        } else if (mainType == 2
                && subType == 2) {
            return true;
        } else if (mainType == 6
                && (subType == 4 || subType == 5)) {
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetForeGroundValue(VideoForegroundValueEvent videoForegroundValueEvent){
    }

    /**
     * Hook for subclasses: returning false keeps startLongTermTimer from creating the timer.
     */
    protected boolean startupLongTermTimer() {
        return true;
    }
}
