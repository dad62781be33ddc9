/*
 * Runs a TV video-on-demand player view. It inflates the controller layout and builds a player on
 * resume. It then turns player events and remote-control keys into updates to the seek bar, mini
 * guide, track list and skip/next-episode prompts. The host calls setIntent, then initPlayer,
 * which reads the AminoPlayerDetail extra, marks the view as initialized and runs onStart and
 * onResume itself; onStart, onResume, onPause and onStop do nothing before that. Two
 * java.util.Timer loops tick once a second: SeekTimeTask refreshes the position and prompts on the
 * UI thread, while the long-term task counts pause time and cycles the watermark. Bookmarks,
 * episode changes and errors go out through OnVodPlayerListener, and audio/subtitle choices
 * persist in MMKV.
 */
package com.obmemex.librarywidget.amino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.ChannelAudioSubDataEntity;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.event.VideoForegroundValueEvent;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.FourKLogoImageView;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.components.PlayerCtrlBtnView;
import com.obmemex.librarywidget.components.VodNextPlayerPop;
import com.obmemex.librarywidget.components.VodPlayNextBtn;
import com.obmemex.librarywidget.components.VodPlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.VodSkipCreditPop;
import com.obmemex.librarywidget.components.VodSkipIntroPop;
import com.obmemex.librarywidget.components.VodTargetVideoPop;
import com.obmemex.librarywidget.components.WatermarkView;
import com.obmemex.librarywidget.components.videothumbnailkeyframeview.VideoThumbnailKeyFrameUpdateSpeed;
import com.obmemex.librarywidget.components.videothumbnailkeyframeview.VideoThumbnailKeyFrameView;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfo;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfoKt;
import com.obmemex.librarywidget.utils.AminoTrackUtils;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.nowotttv.core.basekotlin.time.CurrentDateTime;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Player view for one playback session at a time. mPlayer, mPlaybackState, mTrackEntities,
 * mPlayingInfo and mActivity are inherited from the base class. This class keeps UI flags
 * (controller, seek bar, each prompt room) whose combinations decide key routing in
 * dispatchPlayerKeyEvent, showSeekBar and the seek-bar key listener. A new popup would need its
 * own showing flag checked in those places.
 */
public class VodAminoPlayer extends Hilt_VodAminoPlayer implements LifecycleObserver, HDMIAudioPlugReceiver.OnPlugStateChangedListener {
    /**
     * Set back to true on every onStart once the view is initialized.
     */
    public boolean is7SegmentEnable = true;
    /**
     * Gate for the lifecycle handlers. It stays false until initPlayer runs, so ON_START or
     * ON_PAUSE callbacks that arrive before the intent has been read do nothing.
     */
    protected boolean mIsInitialized = false;

    private static final String TAG = "VodAminoPlayer";

    /**
     * Speed multipliers held in mTrickMode. setSeekBarVodStatus only has forward/rewind icons for
     * 2X and 4X, so any other mode keeps the play/pause icon chosen first.
     */
    private static final int TRICK_MODE_1X = 1;
    private static final int TRICK_MODE_2X = 2;
    private static final int TRICK_MODE_4X = 4;
    private static final int TRICK_MODE_8X = 8;
    /**
     * Counted in long-term timer ticks, one per second: 6*60*60 = 21600 ticks of continuous pause
     * before vodOnPauseTimeOut stops the item through vodClickSTOP.
     */
    private static final long VOD_ON_PAUSE_TIME_OUT = 6 * 60 * 60;
    /**
     * 3*60*60 = 10800. hasIdleFor3Hours compares it with the difference of two mCurrentDateTime
     * timestamps, so it means three hours only when those timestamps are in seconds.
     */
    private static final long VOD_AUTO_PLAY_NEXT_TIME_OUT = 3 * 60 * 60;
    /**
     * Number of one-second HDCP checks after an HDMI plug event before the player is released and
     * an error dialog shown, so about 20 seconds.
     */
    private static final int HDCP_RETRY_COUNT = 20;
    /**
     * Milliseconds. The full controller hides 8 s after it is scheduled and the lone seek bar
     * after 5 s. Each re-post first removes the pending callback, so the delay restarts from the
     * latest key.
     */
    public static final long HIDE_DELAY = 8 * 1000L;
    public static final long HIDE_SEEK_BAR_DELAY = 5 * 1000L;
    /**
     * Watermark cycle in long-term ticks. showWatermarkAtFixedTime shows the mark when its counter
     * reaches 900 and resets the counter to 0, then hides it when the counter reaches 10. The mark
     * is therefore up for about 10 s out of every 900 s.
     */
    private static final long WATER_MARK_SHOW_TIME = 15 * 60;
    private static final long WATER_MARK_HIDE_TIME = 10;
    private final Context mContext;
    @Nullable
    private AminoPlayerDetail aminoPlayerDetail;

    private final long FORWARD_AND_REWIND_TIME = 10 * 1000;

    /**
     * Read from the hide_other_control_view attribute. When true, key events and focus search go
     * straight to the superclass, showControls shows nothing, and other_view_group is hidden.
     */
    private boolean isHideControlView;
    /**
     * True while the full mini guide (buttons, metadata and seek bar) is up. Only
     * setCtrlVisibility changes it.
     */
    private boolean mIsControllerVisible;
    /**
     * True while the progress row is shown, with or without the rest. Together with
     * mIsControllerVisible and keyFrameShowUp it decides getCurrentMiniGuideMode.
     */
    private boolean mIsSeekBarVisible;
    /**
     * Set by the Glide listener when the provider logo loads or fails. Outside VOD mode,
     * setChannelGroup only shows the logo when this is true.
     */
    private boolean mChannelLogCanShow;
    /**
     * Built once in initView, so that removeCallbacks can cancel the exact Runnable instance that
     * was posted.
     */
    private Runnable mHideAction;
    private Runnable mHideSeekBarAction;
    private Runnable mOsdAction;
    private TextView controlsTitle, controlsSubTitle, controlsDescription, controlsChannelName;
    private ImageView controlsLogoImg;
    /**
     * Set when a BACK key-up falls through dispatchPlayerKeyEvent to the superclass; releasePlayer
     * clears it.
     */
    protected boolean clickBackButton;
    private Dialog dialogDescriptionPopup;
    /**
     * Track type passed to the last showAudioSubs call. Opening the same type again while the list
     * is visible closes it instead.
     */
    private int mCurrentTrackType;

    @Inject
    CurrentDateTime mCurrentDateTime;
    /**
     * Step in ms for repeated DPAD left/right scrubbing, derived from the duration in
     * setLongClickLRSpeedTime.
     */
    private long mLongClickLRSpeedTime = 0;
    private VideoThumbnailKeyFrameView videoThumbnailKeyFrameView;
    private TextView mSeekPosition, mSeekDuration;
    private ImageView mExoPlayStatus;
    private ImageView mMiniGuideBg;
    private CustomDefaultTimeBar mSeekBar;
    private ConstraintLayout mControlView;
    private VodPlayerCtrlBtnsRoom mPlayerBtnsRoom;
    private Drawable playButton, pauseButton, fwd, fwd4, rwd, rwd4;
    private MediaTrackSelectionView mTrackSelectionView;

    /**
     * Host callback for bookmarks, next episode, stop and errors. Several paths call it without a
     * null check, and onDestroy sets it to null.
     */
    private BaseVodPlayer.OnVodPlayerListener mOnVodPlayerListener;
    private EntitledChannelListResponse.ChannelItem mNowChannelItem;

    /**
     * Seconds counted by the long-term timer
     */
    private long mLongTermCounter;
    /**
     * Long-term loop started from onPrepared and stopped in onStop. Its task runs on the Timer
     * thread, which is why the watermark changes go through View.post.
     */
    private Timer mLongTermTimer;
    private TimerTask mLongTermTask;
    /**
     * A no-argument Handler, so it is bound to the looper of the thread that ran the constructor.
     * It carries the controller and seek-bar auto-hide runnables.
     */
    private Handler mMainHandler;

    /**
     * Reloaded from MMKV key setting_key_mini_guide in initPlayer and onResume; within this class
     * it is only logged.
     */
    public boolean mMiniGuideSetting;

    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Must be set through setIntent before initPlayer. initPlayer reads the video_data extra from
     * it, and initializePlayer reads its data Uri.
     */
    private Intent mIntent;
    private boolean mIsWatermarkShowing = false;
    /**
     * Set on the PREPARED event and consumed by the first rendering-start info. Each prepared item
     * therefore forces the watermark once, if the main item is the one rendering.
     */
    private boolean mForcedShowWatermark;
    /**
     * True once vodNextSeries leaves a season's last episode. setNextProductId and onVodNextSeries
     * read it, and initPlayer resets it.
     */
    private boolean mIsGotoNextSeason = false;
    private WatermarkView mWatermarkView;
    /**
     * Ticks since the watermark was last shown; showWatermark resets it to 0.
     */
    private int mWaterMarkCounter;
    private VodNextPlayerPop mVodNextBtnRoom;
    private FourKLogoImageView mFourKLogo;
    private boolean mIsVodNextRoomShowing;
    /**
     * The OnceShown flags stop setSeekBarPosition from reopening a prompt on every tick. onResume
     * clears them, seekStopScroll sets all three when a scrub reaches the end, and play can clear
     * the credit flag again.
     */
    private boolean mAutoPlayNextBtnOnceShown = false;
    /**
     * Position at the previous SeekTimeTask tick, passed to getSkipIntroBarTimer; it is -1 before
     * the first tick.
     */
    private long mPrePlaybackPos = -1;
    /**
     * Skip-intro, skip-credit and auto-next windows for the current item, built by
     * setVodButtonDisplay when the seek timer starts. Null is checked in most places.
     * enablePlayNextBtn and the mini-guide check reach it inside try blocks, so a null there makes
     * them return false.
     */
    private VodButtonDisplay mVodButtonDisplay;
    private VodSkipIntroPop mVodSkipIntroBtnRoom;
    private VodSkipCreditPop mVodSkipCreditBtnRoom;
    private VodTargetVideoPop mVodTargetVideoBtnRoom;
    private boolean mSkipIntroBtnOnceShown = false;
    private boolean mSkipCreditBtnOnceShown = false;
    /**
     * True after the viewer dismisses a next or skip-credit prompt that had actually appeared.
     * While it is set, isOverEndCredit returns false.
     */
    private boolean isKeepCredit = false;
    private boolean mIsSkipIntroRoomShowing;
    private boolean mIsSkipCreditRoomShowing;
    private boolean mIsTargetVideoRoomShowing;
    private boolean mIsCompletionIn;
    /**
     * Seek timer. Non-null means it is running, so startTimer does nothing a second time.
     * stopTimer must null it so the next start rebuilds mVodButtonDisplay.
     */
    private Timer mTimer;
    private SeekTimeTask mSeekTimeTask;
    /**
     * Pending one-second hide of the keyframe thumbnail scheduled by play. showKeyframe disposes
     * it so a fresh scrub is not hidden.
     */
    private Disposable observableHideKeyframe;

    /**
     * Seconds elapsed while playback is paused
     */
    private long mVodPauseTimerCounter = 0;
    /** IDLE STARTED TIMESTAMP */
    private long mIdleStartTime = -1;
    /** COUNTER OF PLAYED EPISODES AFTER IDLE */
    private int mPlayedEpisodeSizeAfterIdle = 0;
    /**
     * False until the first rendering-start info. While it is false, dispatchPlayerKeyEvent
     * swallows DPAD left/right. The metadata-update info and onResume set it false again.
     */
    private boolean mSeekCtrlBtnEnable = false;
    /**
     * True from playerSeekTo until onSeekComplete. While it holds, the seek-bar listener ignores
     * new scrub steps and does not finish the scrub on key-up.
     */
    private boolean mIsSeeking = false;
    /**
     * Set when Keep is chosen on a next or credit prompt. play then stops re-arming the
     * skip-credit prompt after a rewind.
     */
    private boolean mClickKeepWatchingBtn = false;
    /**
     * Set through setIsRestart. The next PLAYING or START_OF_STREAM event pauses a seekable main
     * item once and clears the flag.
     */
    private boolean mIsRestartActivity = false;

    private HDMIAudioPlugReceiver audioPlugReceiver;
    /**
     * Timer of the HDCP retry loop; only one runs at a time, because cancelHdcpTimer is called
     * before a new one starts and again on pause.
     */
    private Timer mHdcpTimer;
    /**
     * Permission flags checked by play, pause and seekScroll; all of them start true.
     */
    private boolean mEnablePlay = true;
    private boolean mEnablePause = true;
    private boolean mEnableRewind = true;
    private boolean mEnableFastForward = true;
    private boolean mEnableSeek = true;

    /**
     * Current trick speed. play resets it to TRICK_MODE_1X whenever the player speed is not 1.
     */
    private int mTrickMode = TRICK_MODE_1X;
    /**
     * Limits TrickMode-annotated values to the four TRICK_MODE constants; the check is source-only
     * and has no effect at runtime.
     */
    @IntDef({
            TRICK_MODE_1X,
            TRICK_MODE_2X,
            TRICK_MODE_4X,
            TRICK_MODE_8X
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrickMode {
    }

    /**
     * Marks that the current session is being left for a restart or another item. onPause then
     * releases the player instead of pausing it, and clears the flag.
     */
    private boolean mIsRestartVideo;
    /**
     * Only "Y" turns on the timeline button in the control room; any other value leaves it off.
     */
    private String hasChapter = "N";
    /**
     * Key suffix for the stored audio/subtitle choice. The two MMKV helpers fill it on first use
     * and reuse it after that.
     */
    private String audioSubSignId = "";
    private boolean mTimeLineIsShowing = false;
    /**
     * True while the keyframe thumbnail is up. It switches the mini-guide mode to KEYFRAME and
     * keeps showSeekBar from applying the slate background.
     */
    private boolean keyFrameShowUp = false;
    /**
     * Reused buffer and Formatter for Util.getStringForTime, which turns milliseconds into the
     * position and duration labels.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Set by the host while its timeline panel is open. While true, showControls and the
     * INFO/CENTER/LR key paths do nothing, and the audio/subs button is ignored.
     */
    public void setTimeLineIsShowing(boolean timeLineIsShowing) {
        this.mTimeLineIsShowing = timeLineIsShowing;
    }

    public boolean getTimeLineIsShowing() {
        return mTimeLineIsShowing;
    }

    /**
     * Places the play-status icon over the scrubber. The left margin is position/duration times
     * (bar width minus 35 dp), so the icon tracks the scrubber without running past the bar's end.
     * For example, a 3,600,000 ms item at 900,000 ms on a 1000 px bar, with 35 dp converting to 50
     * px, gives 0.25*1000 - 0.25*50 = 237 px. The position and duration labels are then hidden
     * when the icon would overlap them.
     */
    private void setSeekBarVodStatusPosition(long position) {
        if (mPlayer == null) {
            return;
        }
        int seekBarWidth = mSeekBar.getWidth();
        long duration = mPlayer.getDuration();
        // Clamp, so a scrub or position beyond the end cannot push the icon past the bar.
        long currentPosition = position > duration ? duration : position;
        Log.d("VodStatus", "setSeekBarVodStatusPosition_duration" + duration + "_currentPosition_" + currentPosition);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mExoPlayStatus.getLayoutParams();
        int leftMargin = (int) (currentPosition / (double) duration * seekBarWidth - currentPosition / (double) duration * mDpUtils.convertDpToPixel(35));
        params.leftMargin = leftMargin;
        mExoPlayStatus.setLayoutParams(params);

        int seekBarStatusWidth = mExoPlayStatus.getWidth();
        int seekPositionWidth = mSeekPosition.getWidth();
        int seekDurationWidth = mSeekDuration.getWidth();
        // The position label sits left of the icon; hide it when it is wider than the space up to
        // the icon's centre.
        if (seekPositionWidth > leftMargin + seekBarStatusWidth / 2) {
            mSeekPosition.setVisibility(View.INVISIBLE);
        } else {
            mSeekPosition.setVisibility(View.VISIBLE);
        }
        // The duration label sits at the right end; hide it when it is wider than the room right
        // of the icon.
        if (seekDurationWidth > seekBarWidth - leftMargin - seekBarStatusWidth) {
            mSeekDuration.setVisibility(View.INVISIBLE);
        } else {
            mSeekDuration.setVisibility(View.VISIBLE);
        }
        Log.d("VodStatus", "seekPositionWidth_" + seekPositionWidth + "_seekDurationWidth_" + seekDurationWidth);

        // During trick play with only the seek bar up, keep the thumbnail visible while the icon
        // moves.
        if (isRewindOrForward() && getCurrentMiniGuideMode() == MiniGuideMode.ONLY_SEEK_BAR) {
            showKeyframe();
        }
        showKeyFramePosition();
    }

    /**
     * Shows the status icon only for a seekable main VOD item. The icon is first play or pause,
     * from isPlaying. It is then replaced according to speed: normal speed while playing gives
     * play, above 1 gives fwd or fwd4 for 2X/4X, and below 1 gives rwd or rwd4.
     */
    private void setSeekBarVodStatus() {
        //set seek status for Vod
        if (checkVodCanSeekTo()) {
            setSeekBarVodStatusPosition(mPlayer.getCurrentPosition());
            mExoPlayStatus.setVisibility(View.VISIBLE);
            float speed = mPlayer.getSpeed();
            Log.d("VodStatus", "VodStatus_isPlaying_" + isPlaying() + "_speed" + speed + "trickMode_" + mTrickMode);
            if (isPlaying()) {
                mExoPlayStatus.setImageDrawable(playButton);
            } else {
                mExoPlayStatus.setImageDrawable(pauseButton);
            }
            if (speed == 1.00f && isPlaying()) {
                mExoPlayStatus.setImageDrawable(playButton);
            } else if (speed > 1f) {
                if (mTrickMode == TRICK_MODE_2X) {
                    mExoPlayStatus.setImageDrawable(fwd);
                } else if (mTrickMode == TRICK_MODE_4X) {
                    mExoPlayStatus.setImageDrawable(fwd4);
                }
            } else if (speed < 1f) {
                if (mTrickMode == TRICK_MODE_2X) {
                    mExoPlayStatus.setImageDrawable(rwd);
                } else if (mTrickMode == TRICK_MODE_4X) {
                    mExoPlayStatus.setImageDrawable(rwd4);
                }
            }
        } else {
            mExoPlayStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Called each second from SeekTimeTask on the UI thread. While a seekable item with a known
     * duration is playing, it opens at most one prompt per tick, in priority order:
     * auto-play-next, then skip intro, then skip credit. The intro and credit prompts also need
     * the controller hidden, and credit also needs a playable next episode. The seek bar and
     * status icon are refreshed whether or not a prompt opens.
     */
    private void setSeekBarPosition() {
        if ((mPlayer == null) || (mSeekBar == null) || (getPlayMode() != PlayMode.VOD)) {
            return;
        }
        if (mVodButtonDisplay != null && checkVodCanSeekTo() && mPlayer.getDuration() > 0 && isPlaying()) {
            long videoCurrentPos = mPlayer.getCurrentPosition();
            boolean canPlayNext = enablePlayNextBtn();
            Log.i(TAG, "--- setSeekBarPosition --- videoCurrentPos: " + videoCurrentPos + "; canPlayNext: " + canPlayNext);
            if (!mAutoPlayNextBtnOnceShown && canPlayNext &&
                    mVodButtonDisplay.getBoolAutoPlayNext() && mVodButtonDisplay.isTimeDuringAutoPlayNext(videoCurrentPos)) {
                Log.i(TAG, "--- setSeekBarPosition --- show next vod button");
                showVodNextBtnRoom();
                // The countdown lasts as long as the auto-next display window: its end time minus
                // its start time.
                startPlayNextBarTimer(mVodButtonDisplay.getAutoPlayNextBtnDisplayEndTime() - mVodButtonDisplay
                        .getAutoPlayNextBtnDisplayStartTime());
            }
            //skip intro
            else if (!mIsControllerVisible && !mSkipIntroBtnOnceShown && mVodButtonDisplay.getBoolSkipIntro()
                    && mVodButtonDisplay.isTimeDuringSkipIntro(videoCurrentPos)) {
                // VodButtonDisplay works out the countdown from the current and previous tick
                // positions; zero or less means no prompt is opened.
                int skipIntroTime = mVodButtonDisplay.getSkipIntroBarTimer(videoCurrentPos, mPrePlaybackPos);
                Log.i(TAG, "--- setSeekBarPosition --- show skip intro button: " + skipIntroTime);
                if (skipIntroTime > 0) {
                    showVodSkipIntroBtnRoom();
                    startSkipIntroBarTimer(skipIntroTime);
                }
            }
            //skip credit
            else if (!mIsControllerVisible && !mSkipCreditBtnOnceShown && mVodButtonDisplay.getBoolSkipCredit()
                    && canPlayNext && mVodButtonDisplay.isTimeDuringSkipCredit(videoCurrentPos)) {
                int skipCreditTime = mVodButtonDisplay.getSkipCreditBarTimer(videoCurrentPos);
                Log.i(TAG, "--- setSeekBarPosition --- show skip credit bar button: " + skipCreditTime);
                if (skipCreditTime > 0) {
                    showVodSkipCreditBtnRoom();
                    startEndCreditBarTimer(skipCreditTime);
                }
            }
        }
        seekBarSetPosition(mPlayer.getCurrentPosition());
        setSeekBarVodStatus();
    }

    /**
     * Builds the prompt windows for the current product. For a series, it copies the skip times of
     * the episode whose id equals getProductId; otherwise it uses the detail's own times, in both
     * cases with duration - 1000 ms. If no episode matches, mVodButtonDisplay keeps its earlier
     * value. initPlayerBtnsRoom follows because the next-episode button checks these windows.
     */
    private void setVodButtonDisplay() {
        long duration = mPlayer.getDuration();
        if (aminoPlayerDetail.episodeListIsNotNull()) {
            Log.d(TAG, "currentPlayMode0: " + getPlayMode() + ", getSpeed: " + mPlayer.getSpeed());
            for (int i = 0; i < aminoPlayerDetail.getEpisodeList().size(); i++) {
                if (aminoPlayerDetail.getProductId().equals(aminoPlayerDetail.getEpisodeList().get(i).getEpisodeId())) {
                    mVodButtonDisplay = new VodButtonDisplay(aminoPlayerDetail.getProductId(), aminoPlayerDetail.getEpisodeList().get(i).getSkipIntroStartTime(), aminoPlayerDetail.getEpisodeList()
                            .get(i).getSkipIntroEndTime(), aminoPlayerDetail.getEpisodeList().get(i).getSkipCreditStartTime(),
                            aminoPlayerDetail.getEpisodeList().get(i).getSkipCreditEndTime(), true, duration - 1000, true);
                    break;
                }
            }
        } else {
            mVodButtonDisplay = new VodButtonDisplay(aminoPlayerDetail.getProductId(), aminoPlayerDetail.getSkipIntroStartTime(), aminoPlayerDetail.getSkipIntroEndTime(),
                    aminoPlayerDetail.getSkipCreditStartTime(), aminoPlayerDetail.getSkipCreditEndTime(), true, duration - 1000, true);
        }
        initPlayerBtnsRoom();
    }

    /**
     * Routed through ViewUtils.runOnUiThread so that callers on any thread can use it.
     */
    private void seekBarSetPosition(final long position) {
        ViewUtils.runOnUiThread(() -> mSeekBar.setPosition(position));
    }

    /**
     * Starts the once-a-second seek tick only if none is running. Each start also rebuilds
     * mVodButtonDisplay from mPlayer.getDuration, so the windows use whatever duration the player
     * reports at that moment.
     */
    protected void startTimer() {
        if (mTimer == null) {
            setVodButtonDisplay();
            mTimer = new Timer();
            mSeekTimeTask = new SeekTimeTask();
            mTimer.schedule(mSeekTimeTask, 0, 1000);
        }
    }

    /**
     * Cancels both the timer and its task and nulls them, so startTimer can build fresh ones.
     */
    private void stopTimer() {
        /* Stop the timer */
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mSeekTimeTask != null) {
            mSeekTimeTask.cancel();
            mSeekTimeTask = null;
        }
    }

    /**
     * Runs on the Timer thread and only checks there for a player and an active scrub. All view
     * work is posted to the UI thread, where mPlayer is checked again because it may have been
     * released in between. Skipping ticks while seekScrolling stops the tick from overwriting the
     * scrub position the user is choosing.
     */
    private class SeekTimeTask extends TimerTask {
        @Override
        public void run() {
            if (mPlayer == null || seekScrolling) {
                return;
            }
            ViewUtils.runOnUiThread(() -> {
                if (mPlayer != null && !isCompletionIn()) {
                    final long duration = mPlayer.getDuration();
                    // Clamp, so the label never shows more than the total duration.
                    final long currentPosition = Math.min(mPlayer.getCurrentPosition(), duration);
                    String currentPositionStrTemp = Util.getStringForTime(formatBuilder, formatter, currentPosition);
                    setSeekBarPosition();
                    mSeekPosition.setText(currentPositionStrTemp);
                    videoThumbnailKeyFrameView.setTimeStr(currentPositionStrTemp);
                    mPrePlaybackPos = currentPosition;
                }
            });
        }
    }

    /**
     * @param context     {@code Activity}
     * @param attrs       {@code AttributeSet}
     * @param defStyle    {@code int}
     * @param defStyleRes {@code int}
     */
    public VodAminoPlayer(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // The layout is inflated into this view before the attributes are read and initView runs,
        // because initView looks up its children by id.
        super(context, attrs, defStyle, defStyleRes);
        mContext = context;

        // Inflate common controller layout
        LayoutInflater.from(mContext).inflate(R.layout.n_vod_amino_player_view, this, true);
        // The styled array is recycled right after the single flag is read.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AminoMediaPlayerView, defStyle, defStyleRes);
        isHideControlView = arr.getBoolean(R.styleable.AminoMediaPlayerView_hide_other_control_view, false);
        arr.recycle();

        initView();
    }

    /**
     * @param context  {@code Activity}
     * @param attrs    {@code AttributeSet}
     * @param defStyle {@code int}
     */
    public VodAminoPlayer(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * @param context {@code Activity}
     * @param attrs   {@code AttributeSet}
     */
    public VodAminoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context {@code Activity}
     */
    public VodAminoPlayer(Context context) {
        this(context, null);
    }

    /**
     * onPrepared, onError, onTimeLine, onPanda and the completion paths call this listener without
     * a null check, so set it before playback starts; onDestroy clears it.
     */
    public void setOnVodPlayerListener(BaseVodPlayer.OnVodPlayerListener onVodPlayerListener) {
        mOnVodPlayerListener = onVodPlayerListener;
    }

    /**
     * Call after setIntent. Resets the per-session keep/next flags and reads the AminoPlayerDetail
     * from the video_data extra; the extra must be present, since isLive is called on it directly.
     * Then it fills the title block, hides the controls, and drives onStart and onResume, which
     * build and prepare the player.
     */
    public void initPlayer() {
        mIsInitialized = true;
        isKeepCredit = false;
        mClickKeepWatchingBtn = false;
        mIsGotoNextSeason = false;
        Log.d(TAG, "onCreate: IN");
        Intent intent = getIntent();
        aminoPlayerDetail = intent.getParcelableExtra("video_data");
        mIsLive = aminoPlayerDetail.isLive();
        mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        Log.d(TAG, "mCanShowInfoButton: " + mMiniGuideSetting);
        setControlsInfoData(aminoPlayerDetail);

        hideControls();
        // other_view_group is hidden when the view is configured to hide its other controls.
        findViewById(R.id.other_view_group).setVisibility(isHideControlView ? View.GONE : View.VISIBLE);

        // The thumbnail scrubber is fed from the detail's VTT id before playback starts; its host
        // goes through NMAF's domain map (none in production), as the licence URL does.
        String s = NMAFNetworking.getSharedInstance().replaceDomain(VideoThumbnailKeyFrameView.genVtt(aminoPlayerDetail.getVttId()));
        videoThumbnailKeyFrameView.initScrubber(s);
        // Clear any badge left from an earlier item; the first-frame info of the new item decides
        // whether it returns.
        hide4kLogo();
        onStart();
        onResume();
    }

    /**
     * Looks up child views, preloads the status drawables, wires the seek-bar key and focus
     * handlers and registers with EventBus. It runs from the constructor before any player exists,
     * so the handlers it installs check mPlayer for null.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mMainHandler = new Handler();

        playerLayout = findViewById(R.id.media_player_container);
        playButton = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vod_play_svg, null);
        pauseButton = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vod_pause_svg, null);
        fwd = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vod_fwd_svg, null);
        fwd4 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vod_fwd_svg_4, null);
        rwd = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vod_rwd_svg, null);
        rwd4 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vod_rwd_svg_4, null);
        mControlView = findViewById(R.id.exo_progress_content);
        videoThumbnailKeyFrameView = findViewById(R.id.video_thumbnail_key_frame_view);
        mSeekPosition = findViewById(R.id.exo_position);
        mSeekDuration = findViewById(com.google.android.exoplayer2.R.id.exo_duration);
        mExoPlayStatus = findViewById(R.id.exo_play_status);
        mSeekBar = findViewById(R.id.exo_progress);
        // Touch scrubbing on the time bar is only logged; seeking is driven by the key listener
        // below.
        mSeekBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                Log.d(TAG, "l#onScrubStart=" + position);
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                Log.d(TAG, "l#onScrubMove=" + position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                Log.d(TAG, "l#onScrubStop=" + position + " b=" + canceled);
            }
        });

        // A DPAD_LEFT or DPAD_RIGHT press pauses playback and moves the
        // scrub point. The first step size comes from the keyframe update speed for the duration,
        // and held-key steps use mLongClickLRSpeedTime. Steps are ignored while a seek is still
        // pending (mIsSeeking).
        mSeekBar.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (isPlaying()) {
                        pause();
                    }
                    if (!mIsSeeking) {
                        if (seekScrolling) {
                            seekScroll(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? mLongClickLRSpeedTime : -mLongClickLRSpeedTime);
                        } else {
                            // When the bar's duration is 0 or less, the step is 0 ms. That still
                            // starts a scrub at the current position without moving it.
                            long seekTime = 0;
                            if (mSeekBar != null && 0 < mSeekBar.getDuration()) {
                                seekTime = VideoThumbnailKeyFrameUpdateSpeed.getSpeed(mSeekBar.getDuration()).getUpdateSpeed();
                            }
                            seekScroll(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? seekTime : -seekTime);
                        }
                    }
                    // While scrubbing, only the seek bar and thumbnail stay: the metadata and
                    // channel groups are hidden and the controller collapses.
                    setMetaGroup(View.GONE);
                    setChannelGroup(View.GONE);
                    Log.d(TAG, "displayKeyFrame#setOnKeyListener#mSeekBar.setOnKeyListener");
                    hideControls();
                    showKeyframe();
                    setMiniGuideBGDrawable();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (mIsControllerVisible) {
                        mSeekBar.clearFocus();
                        return true;
                    } else {
                        hideKeyframe();
                        showControls();
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isPlaying()) {
                        play();
                    }
                    showKeyFramePosition();
                    return false;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                Log.d(TAG, "seek: ACTION_UP: IN");
                if (!mIsSeeking) {
                    seekStopScroll();
                }
                return true;
            }
            return false;
        });

        // The bar changes height as it gains or loses focus.
        mSeekBar.setOnFocusChangeListener((v, hasFocus) -> mSeekBar.updateBarHeight(hasFocus));

        mPlayerBtnsRoom = findViewById(R.id.player_btns);
        mMiniGuideBg = findViewById(R.id.mini_guide_bg);
        mMiniGuideBg.setAlpha(1f);
        mMiniGuideBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gradient_miniguide, null));

        mTrackSelectionView = findViewById(R.id.track_selection);
        mTrackSelectionView.setOnTrackItemFocusSearchListener(mOnTrackItemFocusSearchListener);
        mWatermarkView = findViewById(R.id.waterMarkView);
        mVodNextBtnRoom = findViewById(R.id.vod_next_keep_pop);
        mFourKLogo = findViewById(R.id.four_k_Logo);
        mVodSkipIntroBtnRoom = findViewById(R.id.vod_skip_intro_keep_pop);
        mVodSkipCreditBtnRoom = findViewById(R.id.vod_skip_credit_keep_pop);
        mVodTargetVideoBtnRoom = findViewById(R.id.vod_target_video_pop);
        mVodSkipIntroBtnRoom.enableAnimationDrawable(false);

        // Stored once so removeCallbacks matches the posted object.
        mHideAction = this::hideControls;
        mHideSeekBarAction = this::hideSeekBar;
        mOsdAction = this::hideOsdControls;

        // reset the control views to their original state
        hideControls();
        hideOsdControls();

        // Registered here and unregistered in onDestroy; onGetForeGroundValue is the subscriber.
        EventBus.getDefault().register(this);
    }

    /**
     * Marks the auto-next prompt as shown for this item, collapses the controller and opens the
     * pop. Next removes the bookmark and moves to the following episode. Keep closes the pop, sets
     * isKeepCredit through setIsKeepCreditTrue, and sets mClickKeepWatchingBtn so play no longer
     * re-arms the credit prompt.
     */
    private void showVodNextBtnRoom() {
        mAutoPlayNextBtnOnceShown = true;
        mIsVodNextRoomShowing = true;
        hideControls();
        VodNextPlayerPop.onVodNextClickListener vodNextClickListener = new VodNextPlayerPop.onVodNextClickListener() {
            @Override
            public void onNext() {
                Log.i(TAG, "--- showVodNextBtnRoom --- onNext");
                onlyRemoveBookMark();
                vodNextSeries();
            }

            @Override
            public void onKeep() {
                Log.i(TAG, "--- showVodNextBtnRoom --- onKeep");
                hideVodNextBtnRoom();
                setIsKeepCreditTrue();
                mClickKeepWatchingBtn = true;
            }
        };
        mVodNextBtnRoom.showVodNextKeepPop(vodNextClickListener, isLastEpisode());
    }

    private void hideVodNextBtnRoom() {
        mIsVodNextRoomShowing = false;
        mVodNextBtnRoom.setAnimationCancel();
        mVodNextBtnRoom.hideVodNextKeepPop();
    }

    /**
     * Returns early only when the prompt was already shown and the controller is open; otherwise
     * it opens and records itself as shown.
     */
    private void showVodSkipIntroBtnRoom() {
        if (mSkipIntroBtnOnceShown && mIsControllerVisible) {
            return;
        }
        mSkipIntroBtnOnceShown = true;
        mIsSkipIntroRoomShowing = true;
        hideControls();
        VodSkipIntroPop.onVodSkipIntroClickListener vodSkipIntroClickListener = new VodSkipIntroPop.onVodSkipIntroClickListener() {
            @Override
            public void onNext() {
                // Skip goes through playerSeekTo to the actual intro end, so mIsSeeking stays set
                // until onSeekComplete resumes playback.
                if (mVodButtonDisplay != null) {
                    jumpToTime(mVodButtonDisplay.getSkipIntroActualEndTime());
                }
                hideVodSkipIntroBtnRoom();
            }

            @Override
            public void onKeep() {
                hideVodSkipIntroBtnRoom();
            }
        };
        mVodSkipIntroBtnRoom.showVodSkipIntroPop(vodSkipIntroClickListener);
    }

    private void hideVodSkipIntroBtnRoom() {
        mIsSkipIntroRoomShowing = false;
        mVodSkipIntroBtnRoom.setAnimationCancel();
        mVodSkipIntroBtnRoom.hideVodSkipIntroKeepPop();
    }

    private void showVodSkipCreditBtnRoom() {
        if (mSkipCreditBtnOnceShown && mIsControllerVisible) {
            return;
        }
        mSkipCreditBtnOnceShown = true;
        mIsSkipCreditRoomShowing = true;
        hideControls();
        VodSkipCreditPop.onVodSkipCreditClickListener vodSkipCreditClickListener = new VodSkipCreditPop.onVodSkipCreditClickListener() {
            @Override
            public void onNext() {
                Log.i(TAG, "--- showVodSkipCreditBtnRoom --- onNext");
                onlyRemoveBookMark();
                vodNextSeries();
                hideVodSkipCreditBtnRoom();
            }

            @Override
            public void onKeep() {
                Log.i(TAG, "--- showVodSkipCreditBtnRoom --- onKeep");
                hideVodSkipCreditBtnRoom();
                setIsKeepCreditTrue();
                mClickKeepWatchingBtn = true;
            }
        };
        mVodSkipCreditBtnRoom.showVodNextKeepPop(vodSkipCreditClickListener, isLastEpisode());
    }

    private void hideVodSkipCreditBtnRoom() {
        mIsSkipCreditRoomShowing = false;
        mVodSkipCreditBtnRoom.setAnimationCancel();
        mVodSkipCreditBtnRoom.hideVodNextKeepPop();
    }

    /**
     * Counts as keeping the credits only when a next or skip-credit prompt had appeared; the intro
     * prompt never sets it.
     */
    private void setIsKeepCreditTrue() {
        if (mAutoPlayNextBtnOnceShown || mSkipCreditBtnOnceShown) {
            isKeepCredit = true;
        }
    }

    /**
     * Passes the player's target-video skip time to the pop; choosing skip calls skipTargetVideo,
     * which advances the playlist.
     */
    private void showVodTargetVideoPopBtnRoom() {
        mIsTargetVideoRoomShowing = true;
        hideControls();
        mVodTargetVideoBtnRoom.showVodTargetVideoKeepPop(mPlayer.getTargetVideoSkipTime(), this::skipTargetVideo);
    }

    private void hideVodTargetVideoPopBtnRoom() {
        mIsTargetVideoRoomShowing = false;
        mVodTargetVideoBtnRoom.hideVodTargetVideoKeepPop();
    }

    private void jumpToTime(long jumpTime) {
        playerSeekTo(jumpTime, 3);
    }

    /**
     * Builds a new dialog on each call, 1112 dp wide with 30% dim. It focuses the close button so
     * a remote can dismiss it, and mirrors show/dismiss into isShowDetail. hideDescriptionPopup
     * dismisses only the most recent dialog.
     */
    private void showDescriptionPopup(String title, String description) {
        dialogDescriptionPopup = new Dialog(getContext());
        @SuppressLint("InflateParams") ViewGroup dialogView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.n_dialog_pogram_detail_description, null, false);
        dialogDescriptionPopup.setContentView(dialogView);
        Window dialogWindow = dialogDescriptionPopup.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = mDpUtils.convertDpToPixel(1112);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setDimAmount(0.3f);
        // A BitmapDrawable without a bitmap replaces the window's default background.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogView.findViewById(R.id.program_detail_close).setOnClickListener(v -> {
            dialogDescriptionPopup.dismiss();
        });
        dialogView.findViewById(R.id.program_detail_close).requestFocus();
        ((TextView) dialogView.findViewById(R.id.program_detail_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.program_detail_description)).setText(description);
        dialogDescriptionPopup.setOnShowListener(dialog -> showBlurView(true));
        dialogDescriptionPopup.setOnDismissListener(dialog -> showBlurView(false));
        dialogDescriptionPopup.show();
    }

    private void hideDescriptionPopup() {
        if (dialogDescriptionPopup != null) {
            dialogDescriptionPopup.dismiss();
            dialogDescriptionPopup = null;
        }
    }

    private boolean isShowDetail;

    private void showBlurView(boolean isShow) {
        isShowDetail = isShow;
    }

    /**
     * Stores the choice under key_channel_audio_sub_data plus the sign id. That id is the first
     * episode's parent series id when the list holds more than one episode, else the product id,
     * so episodes of one series share a single preference.
     */
    private void saveChannelAudioSubData(ChannelAudioSubDataEntity channelAudioSubData) {
        if (TextUtils.isEmpty(audioSubSignId)) {
            if (checkIsEpisode()) {
                audioSubSignId = aminoPlayerDetail.getEpisodeList().get(0).getParentSeriesId();
            } else {
                audioSubSignId = aminoPlayerDetail.getProductId();
            }
        }
        Log.i(TAG, "--- saveChannelAudioSubData --- audioSubSignId: " + audioSubSignId + ", channelAudioSubData: " + channelAudioSubData);
        MmkvManager.Companion.saveObjectToPrefs("key_channel_audio_sub_data" + audioSubSignId, channelAudioSubData);
    }

    /**
     * Never returns null. A missing, empty or unparsable stored string yields a new
     * ChannelAudioSubDataEntity, and parse errors are only logged.
     */
    private ChannelAudioSubDataEntity getChannelAudioSubData() {
        if (TextUtils.isEmpty(audioSubSignId)) {
            if (checkIsEpisode()) {
                audioSubSignId = aminoPlayerDetail.getEpisodeList().get(0).getParentSeriesId();
            } else {
                audioSubSignId = aminoPlayerDetail.getProductId();
            }
        }
        String channelAudioSubDataString = MmkvManager.Companion.getValueFromPrefs("key_channel_audio_sub_data" + audioSubSignId);
        Log.i(TAG, "--- getChannelAudioSubData --- audioSubSignId: " + audioSubSignId + ", channelAudioSubDataString: " + channelAudioSubDataString);
        ChannelAudioSubDataEntity channelAudioSubData = null;
        try {
            if (!TextUtils.isEmpty(channelAudioSubDataString)) {
                channelAudioSubData = JSON.parseObject(channelAudioSubDataString, ChannelAudioSubDataEntity.class);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse audio and subtitle data", e);
        }
        return channelAudioSubData == null ? new ChannelAudioSubDataEntity() : channelAudioSubData;
    }

    /**
     * A list with exactly one entry does not count as a series here.
     */
    private boolean checkIsEpisode() {
        return aminoPlayerDetail != null && aminoPlayerDetail.getEpisodeList() != null && aminoPlayerDetail.getEpisodeList().size() > 1;
    }
    private boolean checkIsEpisodeByNextSeason() {
        return aminoPlayerDetail != null && aminoPlayerDetail.getNextSeasonEpisodeList() != null && aminoPlayerDetail.getNextSeasonEpisodeList().size() > 0;
    }

    /**
     * Loads the stored choice, has the base class apply it to the current tracks, then writes it
     * back, so the key exists after the first viewing. Any failure is logged and playback
     * continues.
     */
    private void checkAudioSubDefData() {
        Log.i(TAG, "--- checkAudioSubDefData ---");
        try {
            ChannelAudioSubDataEntity channelAudioSubData = getChannelAudioSubData();
            checkAndSetAudioSubTrack(channelAudioSubData);
            saveChannelAudioSubData(channelAudioSubData);
            Log.i(TAG, "--- checkAudioSubDefData --- channelAudioSubData: " + channelAudioSubData);
        } catch (Exception e) {
            Log.e(TAG, "Failed to check audio and subtitle data.", e);
        }
    }

    /**
     * For audio, trackId is used as an index into getTrackInfo(). For subtitles it goes to
     * setSubtitleTrack. Each choice is saved so that later items of the same series restore it.
     */
    private final BaseAminoPlayer.OnTrackItemClickListener mOnTrackItemClickListener = new BaseAminoPlayer.OnTrackItemClickListener() {
        @Override
        public void onVideoAndAudioClick(int selectedTrackType, int trackId) {
            mPlayer.selectTrack(selectedTrackType, mPlayer.getTrackInfo()[trackId]);
            ChannelAudioSubDataEntity channelAudioSubData = getChannelAudioSubData();
            channelAudioSubData.setAudioType(selectedTrackType);
            channelAudioSubData.setAudioId(trackId);
            saveChannelAudioSubData(channelAudioSubData);
        }

        @Override
        public void onSubtitleClick(int selectedTrackType, int trackId) {
            Log.i(TAG, "--- onSubtitleClick --- selectedTrackType: " + selectedTrackType + ", trackId: " + trackId);
            setSubtitleTrack(trackId);
            ChannelAudioSubDataEntity channelAudioSubData = getChannelAudioSubData();
            channelAudioSubData.setSubType(selectedTrackType);
            channelAudioSubData.setSubId(trackId);
            saveChannelAudioSubData(channelAudioSubData);
        }
    };

    /**
     * When focus leaves the track list, focus first moves back to the audio/subtitle button and
     * only then is the list hidden, so focus is not left on a view that is gone.
     */
    private final BaseAminoPlayer.OnTrackItemFocusSearchListener mOnTrackItemFocusSearchListener = new BaseAminoPlayer.OnTrackItemFocusSearchListener() {
        @Override
        public void shouldCloseView(boolean shouldClose) {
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
     * Finds the selected text track, trying selection type 4 and then 5, and hands the old and new
     * ids to changeTextTrack; -1 means nothing was selected.
     */
    @Override
    protected void setSubtitleTrack(int trackId) {
        if (mPlayer == null) {
            return;
        }
        Log.i(TAG, "--- setSubtitleTrack --- trackId: " + trackId);
        int idTrack = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), mPlayer.getSelectedTrack(4));
        if (idTrack == -1) {
            idTrack = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), mPlayer.getSelectedTrack(5));
        }
        changeTextTrack(idTrack, trackId);
    }

    /**
     * Rebuilds mTrackEntities from the player's tracks. The list is cleared first, so an exception
     * during the scan leaves it partial or empty.
     */
    public void setTrackData() {
        Log.d(TAG, "setTrackData : IN ");
        if(mPlayer == null){
            return;
        }
        mTrackEntities.clear();

        try {
            getMediaTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the track types once. It calls addTrackItem at most once for audio (entries typed 2)
     * and once for subtitle or teletext (entries typed 6). Video tracks add nothing here, and a
     * null track array leaves the list empty.
     */
    private void getMediaTrack() {
        NmafTrackInfo[] trackList = mPlayer.getTrackInfo();
        if(trackList == null) {
            return;
        }
        boolean hasVideo= false,hasAudio = false,hasText = false;
        for (NmafTrackInfo trackInfo : trackList) {
            switch (trackInfo.getTrackType()) {
            case NmafTrackInfoKt.TYPE_VIDEO:
                Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_VIDEO");
                if(!hasVideo) hasVideo = true;
                break;
            case NmafTrackInfoKt.TYPE_AUDIO:
                Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_AUDIO");
                if(!hasAudio) {
                    hasAudio = true;
                    addTrackItem(2);
                }
                break;
            case NmafTrackInfoKt.TYPE_SUBTITLE:
            case NmafTrackInfoKt.TYPE_TELETEXT:
                Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_SUBTITLE");
                if(!hasText) {
                    hasText = true;
                    addTrackItem(6);
                }
                break;
            default:
                Log.w(TAG, "Unknown track type: " + trackInfo.getTrackType());
                break;
            }
        }
    }

    /**
     * Appends one TrackEntity per matching track. An MIS audio track gets its own label. npvr
     * audio takes its name from the channel's audio list and is skipped when nothing matches.
     * Other audio and all subtitles get the base label plus a running number. For three non-npvr
     * audio tracks MIS, A and B, the names are the MIS label, then label+1 and label+2.
     */
    private void addTrackItem(int selectedTrackType) {
        NmafTrackInfo[] trackInfoArray = mPlayer.getTrackInfo();
        // Counter for the numbered labels; it grows only when a numbered name is used and is
        // separate from the track's own id.
        int trackId = 1;
        for (NmafTrackInfo trackInfo : trackInfoArray) {
            if (trackInfo == null) {
                continue;
            }
            if (checkTrackType(selectedTrackType, trackInfo.getTrackType())) {
                TrackEntity trackData = new TrackEntity();
                trackData.setCode(trackInfo.getTrackInfoDisplayName());
                if (selectedTrackType == 2) {
                    if ("MIS".equalsIgnoreCase(trackInfo.getTrackInfoDisplayName())) {
                        String trackName = mContext.getString(R.string.player_btn_text_audio_mis);
                        trackData.setName(trackName);
                    } else {
                        if ("npvr".equals(aminoPlayerDetail.getType())) {
                            String trackName = getTrackName(trackInfo);
                            if(trackName == null){
                                continue;
                            }
                            trackData.setName(trackName);
                        }else {
                            String trackName = mContext.getString(R.string.player_btn_text_audio);
                            trackData.setName(trackName + trackId++);
                        }
                    }
                } else if (selectedTrackType == 6) {
                    String trackName = mContext.getString(R.string.player_btn_text_subtitle);
                    trackData.setName(trackName + trackId++);
                } else {
                    trackData.setName(getTrackName(trackInfo));
                }
                trackData.setType(selectedTrackType);
                trackData.setId(trackInfo.getTrackId());
                trackData.setTrackCode(trackInfo.getTrackInfoCode());
                Log.i(TAG, "--- addTrackItem --- selectedTrackType: " + selectedTrackType + ", trackName: " + trackData.getName());
                mTrackEntities.add(trackData);
            }
        }

        //add no subtitle track
        if(selectedTrackType == 6) {
            // Subtitle lists always end with an off entry carrying id -1.
            TrackEntity trackDataNo = new TrackEntity();
            trackDataNo.setName(mContext.getString(R.string.player_btn_text_subtitle_off));
            trackDataNo.setType(selectedTrackType);
            trackDataNo.setId(-1);
            mTrackEntities.add(trackDataNo);
        }

    }

    /**
     * Returns the names of the checked audio (type 2) and subtitle (type 6) entries, or empty
     * strings when none is checked; if several are checked, the last one wins. setBookMark sends
     * this pair with the bookmark.
     */
    public Pair<String, String> getAudioSubtitleSelected() {
        String audioName = "";
        String subtitleName = "";
        for (TrackEntity trackEntity : mTrackEntities) {
            if (trackEntity.isCheck()) {
                if (trackEntity.getType() == 2) {
                    audioName = trackEntity.getName();
                } else if (trackEntity.getType() == 6) {
                    subtitleName = trackEntity.getName();
                }
            }
        }
        return new Pair<>(audioName, subtitleName);
    }

    /**
     * START Lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
        if(!mIsInitialized){
            return;
        }
        Log.d(TAG, "onStart: IN");
        is7SegmentEnable = true;
    }

    /**
     * RESUME Lifecycle
     */
    @CallSuper
    public void onResume() {
        // Registers the HDMI receiver and clears the cached channel item. In VOD mode it resets
        // the per-item prompt and seek flags before initializePlayer, which resumes an existing
        // player or builds a new one. Clearing mSeekCtrlBtnEnable keeps left/right keys swallowed
        // until rendering starts again.
        if(!mIsInitialized){
            return;
        }
        registerHDMIAudioPlugReceiver();
        mNowChannelItem = null;
        mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        Log.d(TAG, "onResume: IN");
        if (getPlayMode() == PlayMode.VOD) {
            mAutoPlayNextBtnOnceShown = false;
            mSkipIntroBtnOnceShown = false;
            mSkipCreditBtnOnceShown = false;
            seekScrolling = false;
            mSeekCtrlBtnEnable = false;
            mIsSeeking = false;
            initializePlayer();
        }
    }

    /**
     * Rebuilds the control buttons. The next-episode button is allowed only when
     * miniGuideCheckAllowDisplayNextEpisodeButton passes, and the timeline button only when
     * hasChapter is "Y".
     */
    private void initPlayerBtnsRoom() {
        mPlayerBtnsRoom.initData(aminoPlayerDetail.getLibId());
        mPlayerBtnsRoom.init(getPlayMode(),miniGuideCheckAllowDisplayNextEpisodeButton(),isLastEpisode(), mOnPlayerCtrlBtnsClickListener);
        mPlayerBtnsRoom.toggleTimeLine(getHasChapter() != null && getHasChapter().equals("Y"));
    }

    /**
     * Button handlers for the control room. onRestart, onNext and onInfo act only under their own
     * conditions, while onTimeLine and onPanda call the listener directly.
     */
    private final VodPlayerCtrlBtnsRoom.OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener = new VodPlayerCtrlBtnsRoom.OnPlayerCtrlBtnsClickListener() {
        @Override
        public void onRestart() {
            // In VOD mode, restart is allowed only on the seekable main item; other modes restart
            // unconditionally.
            if (getPlayMode() == PlayMode.VOD) {
                if (checkVodCanSeekTo()) {
                    restartVideo();
                }
            } else {
                restartVideo();
            }
        }

        @Override
        public void onAudioSubs(View anchor) {
            // The audio/subs list opens with track type 8 unless the timeline panel is showing.
            if (!getTimeLineIsShowing()) {
                showAudioSubs(anchor, 8);
            }
        }

        @Override
        public void onInfo() {
            if (aminoPlayerDetail != null) {
                showDescriptionPopup(aminoPlayerDetail.getTitle(), aminoPlayerDetail.getDescription());
            }
        }

        @Override
        public void onColumnOpen(boolean isOpen) {
            // The description stays INVISIBLE, keeping its space, whenever the controller is
            // hidden or a button column is open.
            if (controlsDescription != null) {
                if (mIsControllerVisible) {
                    if (isOpen) {
                        controlsDescription.setVisibility(View.INVISIBLE);
                    } else {
                        controlsDescription.setVisibility(View.VISIBLE);
                    }
                } else {
                    controlsDescription.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onNext() {
            Log.i(TAG, "VodPlayerCtrlBtnsRoom --- onNext");
            // Only on the seekable main item: records the click on the detail and tells the
            // listener before moving on.
            if (checkVodCanSeekTo()) {
                aminoPlayerDetail.setClickMiniGuideNextBtn(true);
                if (mOnVodPlayerListener != null) {
                    mOnVodPlayerListener.onMiniGuideNextButtonClicked();
                }
                vodNextSeries();
            }
        }

        @Override
        public void onTimeLine() {
            // No null check here or in onPanda, so the listener must be set.
            mOnVodPlayerListener.onTimeLine();
        }

        @Override
        public void onPanda() {
            mOnVodPlayerListener.onPandaClicked();
        }
    };

    /**
     * PAUSE Lifecycle
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Stops the HDMI and HDCP watchers, hides the 4K badge and reports the activity pause to
        // the player. For VOD it then saves the bookmark and either releases the player, when
        // restart or next-item paths set mIsRestartVideo, or just pauses it.
        if(!mIsInitialized){
            return;
        }
        Log.d(TAG, "onPause: IN");
        unregisterHDMIAudioPlugReceiver();
        cancelHdcpTimer();
        hide4kLogo();
        if (mPlayer != null) {
            if (mActivity != null) {
                mPlayer.onActivityPaused(mActivity);
            }

            if (getPlayMode() == PlayMode.VOD) {
                setBookMark();
                hideVodNextBtnRoom();
                if (mIsRestartVideo) {
                    mIsRestartVideo = false;
                    releasePlayer();
                } else {
                    if (mPlayer != null && isPlaying()) {
                        pause();
                    }
                }
            }
        }
    }

    /**
     * STOP Lifecycle
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // The description dialog is dismissed even before initialization. Then all prompts close,
        // and closing an open credit or next prompt counts as keeping the credits. Both timers
        // stop, pending auto-hide callbacks are dropped and the player is released, so the next
        // onResume builds a fresh one.
        hideDescriptionPopup();
        if(!mIsInitialized){
            return;
        }
        if (mIsTargetVideoRoomShowing) {
            hideVodTargetVideoPopBtnRoom();
        }
        if (mIsSkipIntroRoomShowing) {
            hideVodSkipIntroBtnRoom();
        }
        if (mIsSkipCreditRoomShowing) {
            hideVodSkipCreditBtnRoom();
            setIsKeepCreditTrue();
        }
        if (mIsVodNextRoomShowing) {
            hideVodNextBtnRoom();
            setIsKeepCreditTrue();
        }
        Log.d(TAG, "onStop: IN");
        setBookMark();
        hideControls();
        stopTimer();
        stopLongTermTime();
        mMainHandler.removeCallbacksAndMessages(null);
        if (mPlayer != null) {
            releasePlayer();
        }
    }

    /**
     * DESTROY Lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        // Runs without the initialization gate. It closes prompts, frees the thumbnail view and
        // detaches from EventBus and the listener; the player itself is released by onStop.
        Log.d(TAG, "onDestroy: IN");
        if (mIsTargetVideoRoomShowing) {
            hideVodTargetVideoPopBtnRoom();
        }
        if (mIsSkipIntroRoomShowing) {
            hideVodSkipIntroBtnRoom();
        }
        if (mIsSkipCreditRoomShowing) {
            hideVodSkipCreditBtnRoom();
            setIsKeepCreditTrue();
        }
        if (mIsVodNextRoomShowing) {
            hideVodNextBtnRoom();
            setIsKeepCreditTrue();
        }
        videoThumbnailKeyFrameView.destroy();


        EventBus.getDefault().unregister(this);
        mOnVodPlayerListener = null;
    }

    private void checkIsPositiveVod() {
        mOnVodPlayerListener.onPlayPositiveVod();
    }

    /**
     * Saves only when the detail wants bookmarks, the main item is playing, a listener exists and
     * the position is above 0. Position and duration are sent in whole seconds, together with the
     * selected audio and subtitle names.
     */
    private void setBookMark() {
        Log.d(TAG, "--- setBookMark --- mPlayer: " + mPlayer);
        if (mPlayer != null) {
            if (aminoPlayerDetail != null) {
                if (aminoPlayerDetail.isNeedBookMark() && mPlayer.isLastPlayItem()) {
                    if ((mOnVodPlayerListener != null)) {
                        long originPosition = mPlayer.getCurrentPosition();
                        if (originPosition > 0) {
                            long currentPosition = originPosition / 1000;
                            // Under one second rounds up to 1, so a started item is never saved as
                            // 0: 400 ms gives 1 s, and 59,400 ms gives 59 s.
                            currentPosition = currentPosition <= 0 ? 1 : currentPosition;
                            long duration = mPlayer.getDuration() / 1000;
                            Log.d(TAG, "--- setBookMark --- originPosition:" + originPosition + "; currentPosition: " + currentPosition + "; duration: " + duration);
                            mOnVodPlayerListener.onSetBookMark(currentPosition, duration, getAudioSubtitleSelected());
                        }
                    }
                }
            }
        }
    }

    /**
     * Key routing for the whole player, checked in order. Hidden-controls mode passes straight
     * through. Left/right are swallowed until rendering starts. A BACK key-up closes the innermost
     * layer. Any key restarts the auto-hide timers. Media keys are consumed on key-up. An
     * INFO/CENTER key-up opens the controller unless a prompt owns it. A left/right key-down opens
     * just the seek bar. BACK with only the seek bar up hides it. Everything else goes to the
     * superclass.
     */
    public boolean dispatchPlayerKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        Log.d(TAG, "dispatchKeyEvent amino: isHideControlView : " + isHideControlView + "action_" + action);
        if (isHideControlView) {
            return super.dispatchKeyEvent(event);
        }

        //监听seekCtrl失能时 消费掉lr方向键
        if (!mSeekCtrlBtnEnable && checkSeekCtrl(action, keyCode)) {
            Log.d(TAG, "SeekCtrlBtnEnable : false");
            return true;
        }

        // With the controller open, the track list comes before the prompts, and any BACK key-up
        // is consumed here even when only the controller was open.
        if (mIsControllerVisible && action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTrackSelectionView.getVisibility() == VISIBLE) {
                hideControls();
                return true;
            } else if (mIsVodNextRoomShowing) {
                hideVodNextBtnRoom();
                setIsKeepCreditTrue();
                return true;
            } else if (mIsSkipIntroRoomShowing) {
                hideVodSkipIntroBtnRoom();
                return true;
            } else if (mIsSkipCreditRoomShowing) {
                hideVodSkipCreditBtnRoom();
                setIsKeepCreditTrue();
                return true;
            }
            hideControls();
            return true;
        } else if (getPlayMode() == PlayMode.VOD && action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsVodNextRoomShowing) {
                hideVodNextBtnRoom();
                setIsKeepCreditTrue();
                return true;
            } else if (mIsSkipIntroRoomShowing) {
                hideVodSkipIntroBtnRoom();
                return true;
            } else if (mIsSkipCreditRoomShowing) {
                hideVodSkipCreditBtnRoom();
                setIsKeepCreditTrue();
                return true;
            }
        }

        // A key pushes back the controller's hide time. A lone seek bar only gets a new timeout
        // when paused or in trick play.
        if (mIsControllerVisible && mIsSeekBarVisible) {
            hideControlsAtTimeout();
        } else if (!mIsControllerVisible && mIsSeekBarVisible) {
            if (!isPlaying() || (mPlayer.getSpeed() != 1f)) {
                hideSeekBarAtTimeout();
            }
        }
        // Media transport keys are consumed on release without further handling here.
        if (action == KeyEvent.ACTION_UP && dispatchMediaKeyEvent(event)) {
            return true;
        }

        if (checkShowCtrlEvent(action, keyCode) && !mIsControllerVisible && !getTimeLineIsShowing()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // CENTER goes to a visible prompt so its focused button gets the press; otherwise
                // it opens the controller.
                if ((mIsSkipCreditRoomShowing || mIsSkipIntroRoomShowing || mIsVodNextRoomShowing || mIsTargetVideoRoomShowing)) {
                    return super.dispatchKeyEvent(event);
                }
                showControls();
            } else if (getPlayMode() == PlayMode.VOD) {
                if ((mIsVodNextRoomShowing || mIsTargetVideoRoomShowing)){
                    return super.dispatchKeyEvent(event);
                } else if (mIsSkipCreditRoomShowing) {
                    return super.dispatchKeyEvent(event);
                } else if (mIsSkipIntroRoomShowing) {
                    return super.dispatchKeyEvent(event);
                }
                showControls();
            }
            return true;
        } else if (checkLRShowCtrl(action, keyCode) && !mIsControllerVisible && !getTimeLineIsShowing() && mControlView.getVisibility() == View.GONE) {
            if (checkVodCanSeekTo()) {
                showSeekBar();
                setSeekBarVodStatus();
            }
        }

        // With only the seek bar up, BACK hides it and is consumed, so it does not leave the
        // player.
        if (!mIsControllerVisible && seekBarIsShowing() && action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (checkVodCanSeekTo()) {
                hideSeekBar();
                return true;
            }
        }

        Log.d(TAG, "dispatchKeyEvent amino end super: action" + action + "   ----keycode==" + keyCode);
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            clickBackButton = true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Acts only when the background is already visible: switches it to the mini-guide gradient and
     * marks the keyframe as up.
     */
    private void setMiniGuideBGDrawable() {
        if (mMiniGuideBg != null) {
            if (mMiniGuideBg.getVisibility() == VISIBLE) {
                mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
                mMiniGuideBg.setAlpha(1f);
                mMiniGuideBg.setVisibility(VISIBLE);
                keyFrameShowUp = true;
            }
        }
    }

    /**
     * True for a key-up of INFO or DPAD_CENTER, the keys that open the controller.
     */
    public boolean checkShowCtrlEvent(int action, int keyCode) {
        Log.d(TAG, "dispatchKeyEvent amino checkShowCtrlEvent: action==" + action + "   ----keycode==" + keyCode);
        return action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /**
     * True for a key-down of DPAD left or right, the keys that reveal the seek bar.
     */
    public boolean checkLRShowCtrl(int action, int keyCode) {
        Log.d(TAG, "dispatchKeyEvent amino checkLRShowCtrl: action==" + action + "   ----keycode==" + keyCode);
        return action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT);
    }

    /**
     * True for any up or down of DPAD left/right; used to swallow them before rendering starts.
     */
    public boolean checkSeekCtrl(int action, int keyCode) {
        Log.d(TAG, "dispatchKeyEvent amino checkSeekCtrl: action==" + action + "   ----keycode==" + keyCode);
        return (action == KeyEvent.ACTION_UP || action == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT);
    }

    /**
     * True for a key-up of the channel, info, direction or back keys.
     */
    public boolean checkAminoKeyEvent(int action, int keyCode) {
        Log.d(TAG, "dispatchKeyEvent amino: action==" + action + "   ----keycode==" + keyCode);
        return action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN
                || keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * Advances the playlist past the current item and closes its skip pop; it does nothing without
     * a player.
     */
    private void skipTargetVideo() {
        Log.d(TAG, "--- skipTargetVideo ---");
        if (mPlayer != null) {
            hide4kLogo();
            mPlayer.playNextItem();
            hideVodTargetVideoPopBtnRoom();
        }
    }

    /**
     * Called when one playlist item ends in VOD mode. It flags the session for release at the next
     * onPause and closes the target pop and track list.
     */
    private void nextVideo() {
        Log.d(TAG, "nextVideo: IN");
        Log.d(TAG, "nextVideo(tid=" + Thread.currentThread().getId() + "): IN");

        Log.d(TAG, "nextVideo(player=" + mPlayer + "): IN");

        hideVodTargetVideoPopBtnRoom();
        mIsRestartVideo = true;

        mTrackSelectionView.setVisibility(View.GONE);
    }

    /**
     * Asks the host to drop the bookmark and stop; without a listener it only logs.
     */
    private void removeBookMarkAndStopVod() {
        Log.d(TAG, "--- removeBookMarkAndStopVod ---");
        if (mOnVodPlayerListener != null) {
            Log.d(TAG, "--- removeBookMarkAndStopVod --- need to update bookmark");
            mOnVodPlayerListener.onRemoveBookMarkAndStopVod();
        } else {
            Log.w(TAG, "[removeBookMarkAndStopVod] There is no player container callback");
        }
    }

    /**
     * Asks the host only to drop the bookmark. The next-episode paths call it just before
     * vodNextSeries.
     */
    private void onlyRemoveBookMark() {
        Log.d(TAG, "--- onlyRemoveBookMark ---");
        if (mOnVodPlayerListener != null) {
            Log.d(TAG, "--- onlyRemoveBookMark --- need to update bookmark");
            mOnVodPlayerListener.onOnlyRemoveBookMark();
        } else {
            Log.w(TAG, "[onlyRemoveBookMark] There is no player container callback");
        }
    }

    /**
     * Hides the 4K badge and asks the host to stop. It is used for the pause timeout, non-seekable
     * completion and the HDCP error dialog.
     */
    private void vodClickSTOP() {
        if (mOnVodPlayerListener != null) {

            Log.d(TAG, "vodClickSTOP : IN");
            hide4kLogo();
            mOnVodPlayerListener.onClickSTOP();
        }
    }

    /**
     * Restarts the item through the player. The restart flag makes a later onPause release the
     * player rather than pause it.
     */
    private void restartVideo() {
        Log.d(TAG, "restartVideo: IN");
        mIsRestartVideo = true;
        if (mPlayer != null) {
            hide4kLogo();
            mPlayer.startOver();
        }
    }

    /**
     * Protected hook checked before the long-term loop starts; here it always returns true.
     */
    protected boolean startupLongTermTimer() {
        return true;
    }

    /**
     * Start timer for timer events
     */
    protected void startLongTermTimer() {
        // Only one loop runs at a time. The counter survives restarts and is reset only when
        // negative or at Long.MAX_VALUE, so the every-tenth-tick logging keeps its rhythm.
        if ((mLongTermTimer == null) && startupLongTermTimer()) {
            Log.d(TAG, "startLongTermTime : IN");
            if (mLongTermCounter < 0 || mLongTermCounter == Long.MAX_VALUE) {
                mLongTermCounter = 0;
            }
            mLongTermTimer = new Timer();
            mLongTermTask = new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "mLongTermTask:  " + mLongTermCounter);
                    mLongTermCounter += 1;

                    if (getPlayMode() == PlayMode.VOD) {
                        vodOnPauseTimeOut();
                    }
                    playbackStateLog();
                    showWatermarkAtFixedTime();
                }
            };
            mLongTermTimer.schedule(mLongTermTask, 0, 1000);
        }
    }

    /**
     * If the countdown ends with the prompt still up, the prompt just closes and playback
     * continues through the intro.
     */
    private void startSkipIntroBarTimer(int skipIntroTime) {
        VodPlayNextBtn.OnAnimationEndListener timeOutSkipIntroListener = new VodPlayNextBtn.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (mIsSkipIntroRoomShowing) {
                    hideVodSkipIntroBtnRoom();
                }
            }
        };
        mVodSkipIntroBtnRoom.openTimeOut(timeOutSkipIntroListener, skipIntroTime);
    }

    /**
     * An unanswered credit prompt acts like Next: the bookmark is removed, the prompt closes, then
     * the next episode starts if the main item is still seekable.
     */
    private void startEndCreditBarTimer(int endCreditTime) {
        VodPlayNextBtn.OnAnimationEndListener timeOutEndCreditListener = new VodPlayNextBtn.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (mIsSkipCreditRoomShowing) {
                    onlyRemoveBookMark();
                    hideVodSkipCreditBtnRoom();
                    timeOutAutoVodNextSeries();
                }
            }
        };
        mVodSkipCreditBtnRoom.openTimeOut(timeOutEndCreditListener, endCreditTime);
    }

    /**
     * Guards the timed-out prompts: nothing moves on unless the seekable main item is still
     * playing.
     */
    private void timeOutAutoVodNextSeries() {
        Log.i(TAG, "--- timeOutAutoVodNextSeries ---");
        if (checkVodCanSeekTo()) {
            vodNextSeries();
        }
    }

    /**
     * Same timeout rule as the credit prompt, for the auto-next pop.
     */
    private void startPlayNextBarTimer(int skipIntroTime) {
        VodPlayNextBtn.OnAnimationEndListener timeOutPlayNextListener = new VodPlayNextBtn.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (mIsVodNextRoomShowing) {
                    onlyRemoveBookMark();
                    hideVodNextBtnRoom();
                    timeOutAutoVodNextSeries();
                }
            }
        };
        mVodNextBtnRoom.openTimeOut(timeOutPlayNextListener, skipIntroTime);
    }

    /**
     * Moves to the following episode. A missing current classification is first filled from the
     * matching episode entry. The season switch below applies only from a season's last episode.
     * The session is then paused and stopped, and the host is told on the UI thread.
     */
    private void vodNextSeries() {
        Log.i(TAG, "--- vodNextSeries ---");
        // Set before onPause so that call releases the player rather than pausing it.
        mIsRestartVideo = true;

        if (aminoPlayerDetail.getCurrentClassification() == null) {
            for (PlayerEpisodeInfo info : aminoPlayerDetail.getEpisodeList()) {
                if (aminoPlayerDetail.getProductId().equals(info.getEpisodeId())) {
                    aminoPlayerDetail.setCurrentClassification(info.getClassificationString());
                    break;
                }
            }
        }
        // From a season's last episode, the current list is replaced by the next season's episodes
        // and the next-episode setting comes from getEnableNextEpisode1. Entries marked "Y" set
        // the last-episode id.
        if (isLastEpisode()) {
            mIsGotoNextSeason = true;
            List<PlayerEpisodeInfo> currentSeasonEpisodeList = aminoPlayerDetail.getEpisodeList();
            if (currentSeasonEpisodeList != null) {
                currentSeasonEpisodeList.clear();
                aminoPlayerDetail.setEnableNextEpisode(aminoPlayerDetail.getEnableNextEpisode1());
                List<PlayerEpisodeInfo> nextSeasonEpisodeList = aminoPlayerDetail.getNextSeasonEpisodeList();
                if (nextSeasonEpisodeList != null) {
                    for (int i = 0; i < nextSeasonEpisodeList.size(); i++) {
                        PlayerEpisodeInfo playerEpisodeInfo = nextSeasonEpisodeList.get(i);
                        if ("1".equals(playerEpisodeInfo.getEpisodeNum())) {
                            // Copies from the index of episode "1" to the end. For a next-season
                            // list numbered "0","1","2","3", episodes 1 to 3 are copied and "0" is
                            // dropped.
                            currentSeasonEpisodeList.addAll(nextSeasonEpisodeList.subList(i, nextSeasonEpisodeList.size()));
                        }
                        if ("Y".equals(playerEpisodeInfo.getIsLastEpisode())) {
                            aminoPlayerDetail.setLastEpisodeId(playerEpisodeInfo.getEpisodeId());
                        }
                    }
                }
            }
            // The season queue is used up one entry per season change: its head becomes the parent
            // series id and is removed.
            List<String> seasonIdList = aminoPlayerDetail.getSeasonIdList();
            if (seasonIdList != null && seasonIdList.size() > 0) {
                aminoPlayerDetail.setParentSeriesId(seasonIdList.get(0));
                seasonIdList.remove(0);
            }
        }
        // Runs the pause and stop paths synchronously: bookmark, prompts closed, timers stopped
        // and player released, all before the host is asked to load the next item.
        onPause();
        onStop();

        // setNextProductId and the host callback run on the UI thread, after the player has been
        // released.
        ViewUtils.runOnUiThread(() -> {
            if (getPlayMode() == PlayMode.VOD) {
                hideVodNextBtnRoom();
                //Next Button
                setNextProductId();
                if (mOnVodPlayerListener != null) {
                    mOnVodPlayerListener.onVodNextSeries(mIsGotoNextSeason);
                }
            }
        });
    }

    /**
     * On a season change, points productId at the next season's episode "1"; within a season it
     * leaves productId alone.
     */
    private void setNextProductId() {
        if (mIsGotoNextSeason) {
            for (int i = 0; i < aminoPlayerDetail.getNextSeasonEpisodeList().size(); i++) {
                if ("1".equals(aminoPlayerDetail.getNextSeasonEpisodeList().get(i).getEpisodeNum())) {
                    aminoPlayerDetail.setProductId(aminoPlayerDetail.getNextSeasonEpisodeList().get(i).getEpisodeId());
                }
            }
        }
    }

    private void stopLongTermTime() {
        Log.d(TAG, "stopLongTermTime : IN");
        if (mLongTermTimer != null) {
            mLongTermTimer.cancel();
            mLongTermTimer = null;
        }
        if (mLongTermTask != null) {
            mLongTermTask.cancel();
            mLongTermTask = null;
        }
    }

    /**
     * True only when both numbers parse, neither is 0, and the next is exactly one more: "3" and
     * "4" pass, "3" and "5" fail. A non-numeric number makes Integer.parseInt throw to the caller.
     */
    private boolean checkEpisodeNum(@androidx.annotation.NonNull PlayerEpisodeInfo currentEpisodeData, @androidx.annotation.NonNull PlayerEpisodeInfo nextEpisodeData) {
        Log.d(TAG, "checkEpisodeNum#currentEpisode EpisodeNum=" + currentEpisodeData.getEpisodeNum());
        Log.d(TAG, "checkEpisodeNum#nextEpisode EpisodeNum=" + nextEpisodeData.getEpisodeNum());
        boolean value = false;
        if ((currentEpisodeData.getEpisodeNum() == null) || (nextEpisodeData.getEpisodeNum() == null)) {
            return false;
        }
        int currentEpisodeNum = Integer.parseInt(currentEpisodeData.getEpisodeNum());
        int nextEpisodeNum = Integer.parseInt(nextEpisodeData.getEpisodeNum());
        if ((currentEpisodeNum == 0) || (nextEpisodeNum == 0)) {
            return false;
        }
        if (currentEpisodeNum + 1 == nextEpisodeNum) {
            value = true;
        }
        return value;
    }

    /**
     * Logs the position and playing state every tenth long-term tick; exceptions are logged and
     * swallowed.
     */
    private void playbackStateLog() {
        if (mPlayer == null) return;
        try {
            if (mLongTermCounter % 10 == 0) {
                Log.d(TAG, "currentPosition:  " + mPlayer.getCurrentPosition());
                Log.d(TAG, "currentPosition:isPlay----  " + mPlayer.isPlaying());
            }

        } catch (Exception e) {
            e.printStackTrace();
            PccwLogger.d("playbackStateLog exception : " + e.toString());
        }
    }

    /**
     * Starts the idle window now and clears the count of episodes prepared since then.
     */
    public void resetIdleStates() {
        mIdleStartTime = mCurrentDateTime.getTimestamp();
        mPlayedEpisodeSizeAfterIdle = 0;
    }

    private boolean hasIdleFor3Hours() {
        long currentTimestamp = mCurrentDateTime.getTimestamp();
        Log.i(TAG, "Current timestamp: " + currentTimestamp + "; idle timestamp: " + mIdleStartTime);
        // -1 means resetIdleStates has not run yet, which counts as not idle.
        if (mIdleStartTime < 0) {
            return false;
        } else {
            return (currentTimestamp - mIdleStartTime) > VOD_AUTO_PLAY_NEXT_TIME_OUT;
        }
    }

    /**
     * Counts long-term ticks spent while the playback state value is 4; updatePlaybackState(3)
     * resets the count. Once the count passes 21600, vodClickSTOP is called.
     */
    private void vodOnPauseTimeOut() {
        if (mPlaybackState != null && (mPlaybackState.getValue() != null)) {
            if (4 == mPlaybackState.getValue()) {
                mVodPauseTimerCounter += 1;
                if (mVodPauseTimerCounter > VOD_ON_PAUSE_TIME_OUT) {
                    vodClickSTOP();
                }
            }
        }
    }

    private boolean isVodAutoPlayNextTimeout() {
        boolean idle3Hours = hasIdleFor3Hours();
        boolean moreThan4EpisodesPlayed = (mPlayedEpisodeSizeAfterIdle > 4);
        boolean canSeekToNext = checkVodCanSeekTo();

        Log.d(TAG, "isVodAutoPlayNextTimeout --- idle3Hours: " + idle3Hours + "; moreThan4EpisodesPlayed: " + moreThan4EpisodesPlayed
                + "; mPlayedEpisodeSizeAfterIdle: " + mPlayedEpisodeSizeAfterIdle + "; canSeekToNext: " + canSeekToNext);
        return canSeekToNext;
    }

    /**
     * Runs on the Timer thread each second. For example, a count that reaches 900 shows the mark
     * and restarts at 0, and the mark is hidden when the count reaches 10.
     */
    private void showWatermarkAtFixedTime() {
        Log.d(TAG, "--- waterMark --- mWaterMarkCounter: " + mWaterMarkCounter);
        mWaterMarkCounter += 1;

        if (mWaterMarkCounter >= WATER_MARK_SHOW_TIME) {
            showWatermark();
        } else if (mWaterMarkCounter == WATER_MARK_HIDE_TIME) {
            hideWatermark();
        }
    }

    /**
     * Posted to the view because callers run on the Timer thread; resetting the counter starts the
     * next 900-tick cycle.
     */
    private void showWatermark() {
        Log.d(TAG, "--- showWatermark --- mIsWatermarkShowing: " + mIsWatermarkShowing);
        mWatermarkView.post(() -> mWatermarkView.showWaterMark());
        mWaterMarkCounter = 0;
    }

    private void hideWatermark() {
        Log.d(TAG, "--- hideWatermark --- mIsWatermarkShowing: " + mIsWatermarkShowing);
        mWatermarkView.post(() -> mWatermarkView.hideWaterMark());
    }

    /**
     * Exposes the inherited playback-state LiveData that updatePlaybackState writes.
     */
    public MutableLiveData<Integer> getPlaybackStateLiveData() {
        return mPlaybackState;
    }

    /**
     * Runs on the PREPARED event. It starts the item if needed, records STATE_PLAYING, fills the
     * duration label and offers the target-video skip. It always counts the item, starts the
     * long-term loop and sets the scrub step. For the seekable main item it shows the seek bar and
     * focuses the scrubber; other items get no scrubber.
     */
    private void onPrepared() {
        Log.d(TAG, "onPrepared(tid=" + Thread.currentThread().getId() + "): IN");
        if (!isPlaying()) {
            Log.d(TAG, "onPrepared: start() without delay, mPlayer=" + mPlayer);
            mPlayer.start();
            updatePlaybackState(STATE_PLAYING);

            setSeekBarDuration();
            String totalDurationStrTemp = Util.getStringForTime(formatBuilder, formatter, mPlayer.getDuration());
            mSeekDuration.setText(totalDurationStrTemp);
            if (mPlayer.isPlayingTargetVideo() && mPlayer.getTargetVideoSkipTime() > 0) {
                showVodTargetVideoPopBtnRoom();
            }

        }
        // Counts items prepared since resetIdleStates.
        mPlayedEpisodeSizeAfterIdle += 1;
        startLongTermTimer();
        setLongClickLRSpeedTime(mPlayer.getDuration());
        //初始化mini guide显示 & position处理
        if (getPlayMode() == PlayMode.VOD) {
            if (checkVodCanSeekTo()) {
                showSeekBar();
                // Main item only: the listener gets setPositiveFilmMark(true) and a next-season
                // request, and the detail's mini-guide-next and before-credit marks are reset.
                mOnVodPlayerListener.setPositiveFilmMark(true);
                aminoPlayerDetail.setClickMiniGuideNextBtn(false);
                aminoPlayerDetail.setBeforeCredit(true);
                mOnVodPlayerListener.getNextSeasonSeries();
                mSeekBar.showScrubber();
                seekBarRequestFocus();
                mSeekBar.requestFocus();
            } else {
                // Non-main items, such as playlist entries before the main video, keep the bar
                // hidden and scrubbing off.
                hideSeekBarAtTimeout();
                mSeekBar.hideScrubber(false);
            }
        }
        checkIsPositiveVod();
    }

    /**
     * Picks the held-key scrub step from the duration: under 30 min gives 10 s, from 30 min to 3 h
     * gives 30 s, over 3 h gives 60 s. Exactly 1,800,000 or 10,800,000 ms falls to the else and
     * gives 10 s. A 45-minute item (2,700,000 ms) therefore steps 30,000 ms.
     */
    private void setLongClickLRSpeedTime(long duration) {
        videoThumbnailKeyFrameView.setUpdateSpeedTime(duration);
        if (duration < 1800 * 1000) {
            //30min
            mLongClickLRSpeedTime = 10 * 1000;
        } else if (1800 * 1000 < duration
                && duration < 3600 * 3 * 1000) {
            //30min-3h
            mLongClickLRSpeedTime = 30 * 1000;
        } else if (3600 * 3 * 1000 < duration) {
            //>3h
            mLongClickLRSpeedTime = 60 * 1000;
        } else {
            mLongClickLRSpeedTime = 10 * 1000;
        }
        Log.d(TAG, "setLongClickLRSpeedTime = " + mLongClickLRSpeedTime);
    }

    /**
     * One playlist item ended. The state becomes STOPPED only if the player reports not playing,
     * and in VOD mode the seek tick stops and nextVideo flags the session. Exceptions are logged.
     */
    private void onItemPlaybackFinished() {
        Log.i(TAG, "onItemPlaybackFinished");
        try {
            boolean playing = mPlayer.isPlaying();
            float speed = mPlayer.getSpeed();
            Log.d(TAG, "onCompletion: playing=" + playing + ", speed=" + speed);

            hide4kLogo();

            if (!playing) {
                updatePlaybackState(STATE_STOPPED);
            }

            if (getPlayMode() == PlayMode.VOD) {
                stopTimer();
                nextVideo();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The whole playlist ended. The seek tick always stops, and one of four endings follows
     * depending on speed, seekability and whether auto-play of the next episode is allowed.
     */
    private void onWholePlaybackFinished() {
        Log.i(TAG, "--- onWholePlaybackFinished ---");
        try {
            boolean playing = mPlayer.isPlaying();
            float speed = mPlayer.getSpeed();
            Log.d(TAG, "onCompletion: playing=" + playing + ", speed=" + speed);

            hide4kLogo();
            stopTimer();
            // Reaching the end in fast-forward never auto-plays: the bookmark is removed and
            // playback stops, with the fast-forward-to-end flag set for series.
            if (speed > 1f) {
                if (checkIsEpisode() || checkIsEpisodeByNextSeason()) {
                    mOnVodPlayerListener.setFastForwardToEnd(true);
                }
                removeBookMarkAndStopVod();
            } else if (checkVodCanSeekTo() && enableCompletionAutoPlayNext()) {
                Log.i(TAG, "--- onWholePlaybackFinished --- vodNextSeries");
                onlyRemoveBookMark();
                vodNextSeries();
            } else if (checkVodCanSeekTo()) {
                removeBookMarkAndStopVod();
            } else {
                vodClickSTOP();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Info codes from the player. 802 disables left/right scrubbing. 3 (rendering start) enables
     * it and may show the watermark. PLAYER_INFO_FIRST_FRAME_DISPLAYED toggles the 4K badge. 10002
     * refreshes tracks. Handled codes return true, except 10002, which returns false like unknown
     * ones.
     */
    @Override
    public boolean onInfo(int what, int extra) {
        Log.d(TAG, "onInfo(tid=" + Thread.currentThread().getId() + "): what=" + what + ", extra=" + extra);

        if (what == 1) {
            hasFirstFrameShowed = false;
        }

        if (what == 802) {
            Log.d(TAG, "onInfo: MEDIA_INFO_METADATA_UPDATE");
            mSeekCtrlBtnEnable = false;
            return true;
        }

        if (what == 3) {
            Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START");
            // Consumes the flag set on PREPARED, so the watermark is forced once per prepared
            // item, and only when the main item is rendering.
            if (mForcedShowWatermark) {
                mForcedShowWatermark = false;
                if ((mPlayer != null) && mPlayer.isLastPlayItem()) {
                    showWatermark();
                } else {
                    Log.w(TAG, "Player is null or playing item is not last play item");
                }
            }
            mSeekCtrlBtnEnable = true;
            hasFirstFrameShowed = false;
            // When CommonUtils.topAppIsGA reports true, playback is paused as soon as rendering
            // starts.
            if (CommonUtils.topAppIsGA(mContext)) {
                pause();
            }

            if (!hasFirstFrameShowed) {
                hasFirstFrameShowed = true;
            }

            return true;
        }

        // Extra 1 shows the 4K badge (main item only, see show4kLogo); any other value hides it.
        if (what == PLAYER_INFO_FIRST_FRAME_DISPLAYED) {
            if (1 == extra) {
                show4kLogo();
            } else {
                hide4kLogo();
            }
            return true;
        }

        // Rebuilds the track list, reapplies the stored audio/subtitle choice and updates the
        // audio/subs button.
        if (what == 10002) {
            setTrackData();
            checkAudioSubDefData();
            switchAudioSubBtnView();
        }

        return false;
    }

    /**
     * Every error is recorded to Crashlytics. In VOD mode the bookmark is saved and the host is
     * told. Returning true marks the error as handled.
     */
    @Override
    public boolean onError(int what, int extra) {
        Log.d(TAG, "onError(tid=" + Thread.currentThread().getId() + "): what=" + what + " extra=" + extra);
        FirebaseCrashlytics.getInstance().recordException(new Exception("MEDIA_ERROR : " + what));
        if (getPlayMode() == PlayMode.VOD) {
            setBookMark();
            mOnVodPlayerListener.onErrorResultFinish(what);
        }
        return true;
    }

    public void setIntent(Intent intent) {
        this.mIntent = intent;
    }

    public String getHasChapter(){
        return hasChapter;
    }

    public void setHasChapter(String hasChapter) {
        this.hasChapter = hasChapter;
    }

    /**
     * Views are looked up before the null check, so they are bound even when the model is null.
     */
    private void setControlsInfoData(AminoPlayerDetail model) {

        controlsLogoImg = findViewById(R.id.iv_video_controls_cp_logo);
        controlsTitle = findViewById(R.id.tv_video_controls_title);
        controlsSubTitle = findViewById(R.id.tv_video_controls_sub_title);
        controlsDescription = findViewById(R.id.tv_video_controls_description);
        controlsChannelName = findViewById(R.id.tv_channel_name);

        if (model == null) return;

        if (!TextUtils.isEmpty(model.getLogoImage())) {
            Context context = getContext();
            // Glide starts only for an Activity that is still alive; a destroyed or finishing one
            // is skipped.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                //noinspection deprecation
                if (!(activity.isDestroyed() || activity.isFinishing())) {
                    Glide
                            .with(activity)
                            .load(model.getLogoImage())
                            .signature(new SignatureLongKey())
                            .listener(mRequestListener).into(controlsLogoImg);
                }
            }
        }

        if (!TextUtils.isEmpty(model.getTitle())) {
            controlsTitle.setText(model.getTitle());
        }
        if (!TextUtils.isEmpty(model.getSubTitle())) {
            controlsSubTitle.setText(model.getSubTitle());
        } else {
            // An empty subtitle is hidden and its text cleared; setMetaGroup keeps a view with
            // empty text hidden.
            controlsSubTitle.setVisibility(View.GONE);
            controlsSubTitle.setText("");
        }
        if (!TextUtils.isEmpty(model.getDescription())) {
            controlsDescription.setText(model.getDescription());
        }
    }

    /**
     * Records whether the logo is usable and updates it at once if the controller is visible.
     * Returning false lets Glide set the image itself.
     */
    private RequestListener<Drawable> mRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            mChannelLogCanShow = false;
            if (mIsControllerVisible) {
                controlsLogoImg.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            mChannelLogCanShow = true;
            if (mIsControllerVisible) {
                controlsLogoImg.setVisibility(View.VISIBLE);
            }
            return false;
        }

    };

    /**
     * Intent supplied by setIntent; null before that.
     */
    public Intent getIntent() {
        return mIntent;
    }

    /**
     * Initialize player
     */
    protected void initializePlayer() {
        // With an existing player, this only resumes a paused one. Otherwise it builds a player
        // and prepares the intent's Uri. setFirstPlaySetAudio(true) is applied to the new player
        // before it is prepared.
        Log.d(TAG, "initializePlayer : IN : mPlayer != null : " + (mPlayer != null));
        if (mPlayer != null) {
            if (isPaused()) {
                play();
            }
            return;
        }

        Uri uri = getIntent().getData();

        Log.d(TAG, "initializePlayer(tid=" + Thread.currentThread().getId() + "): uri=" + uri);

        if (mPlayer == null) {
            Log.d(TAG, "initializePlayer: buildPlayer");
            Log.d(TAG, "vodPlayer isShowSlate: " + aminoPlayerDetail.isNextVodNeedShowSlate() + " current classification: " + aminoPlayerDetail.getCurrentClassification());
            // With a known current classification, the build flag is the inverse of
            // isNextVodNeedShowSlate; otherwise canVodResume decides.
            if (aminoPlayerDetail.getCurrentClassification() != null) {
                buildPlayer(!aminoPlayerDetail.isNextVodNeedShowSlate());
            } else {
                buildPlayer(canVodResume());
            }
        }
        if (mPlayer != null) {
            mPlayer.setFirstPlaySetAudio(true);
        }
        preparePlayer(uri);
    }

    /**
     * Prepare media player.
     *
     * @param uri {@code Uri}
     */
    private void preparePlayer(@androidx.annotation.NonNull Uri uri) {
        // Sets the source and calls prepare; failures are logged and leave the player unprepared.
        Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): uri=" + uri);
        try {
            Log.d(TAG, "preparePlayer: setDataSource(), uri=" + uri);
            // For npvr, the channel is looked up and kept in mNowChannelItem, which
            // buildAudioChannelString uses for track names. Without an audio list, the Uri gets
            // the enable_dualmonomode parameter.
            if (aminoPlayerDetail.getType() != null && aminoPlayerDetail.getType().equals("npvr")) {
                mNowChannelItem = ChannelListManager.getInstance().getChannelItemOnId(aminoPlayerDetail.getChannelId());
                if (mNowChannelItem != null && mNowChannelItem.getServiceType().getAudioList() != null) {
                    playUriSimple(uri);
                } else {
                    playUriSimple(Uri.parse(StringUtils.appendParameter(uri.toString(), "enable_dualmonomode")));
                }
            } else {
                playUriSimple(uri);
            }
            Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): prepareAsync(), mPlayer=" + mPlayer);
            mPlayer.prepare();
        } catch (Exception e) {
            Log.e(TAG, "preparePlayer: failed", e);
        }
    }

    /**
     * Release player.
     */
    private synchronized void releasePlayer() {
        // Saves the bookmark first, while the position is still readable, then stops an active
        // item and the seek tick, releases the player and nulls mPlayer. The state becomes
        // RELEASED even when no player existed.
        if (mPlayer != null) {
            setBookMark();
            Log.d(TAG, "releasePlayer: mPlayer=" + mPlayer);
            clickBackButton = false;

            if (isPlaying()) {
                Log.d(TAG, "releasePlayer: stop()");
                pause();
                mPlayer.stop();
                stopTimer();
            }

            if (mActivity != null) {
                mPlayer.onActivityDestroyed(mActivity);
            }

            Log.d(TAG, "releasePlayer: reset()");
            Log.d(TAG, "releasePlayer(tid=" + Thread.currentThread().getId() + "): release()");
            mPlayer.release();
            mPlayer = null;
        }
        updatePlaybackState(STATE_RELEASED, false);
    }

    private void play() {
        // Does nothing without a player or while play is disabled; exceptions are logged.
        if ((mPlayer != null) && mEnablePlay) {
            try {
                // Rewinding to before the credit end, unless Keep was chosen, re-arms the
                // skip-credit prompt and clears isKeepCredit.
                if (!mClickKeepWatchingBtn && mVodButtonDisplay != null && mVodButtonDisplay.endCreditIsValid(mPlayer.getDuration())
                        && mPlayer.getCurrentPosition() < mVodButtonDisplay.getSkipCreditActualEndTime()) {
                    Log.d(TAG, "resetEndCredit: playerGetCurrentPosition=" + mPlayer.getCurrentPosition() + ", endCreditEndTime=" + mVodButtonDisplay
                            .getSkipCreditActualEndTime());
                    mSkipCreditBtnOnceShown = false;
                    isKeepCredit = false;
                }
                boolean playing = isPlaying();
                float speed = mPlayer.getSpeed();
                Log.d(TAG, "play: playing=" + playing + ", speed=" + speed);
                // Any trick speed returns to 1x and TRICK_MODE_1X, so pressing play during
                // fast-forward resumes normal playback.
                if (speed != 1f) {
                    Log.d(TAG, "play: resume from trickplay, setSpeed(), " + speed + " => 1.0");
                    mTrickMode = TRICK_MODE_1X;
                    mPlayer.setSpeed(1f);
                }

                if (!playing) {
                    Log.d(TAG, "play: resume from pause, start()");
                    mPlayer.start();
                    if (getPlayMode() == PlayMode.VOD && mIsVodNextRoomShowing) {
                        mVodNextBtnRoom.setAnimationReStart();
                    }
                    if (getPlayMode() == PlayMode.VOD && mIsSkipIntroRoomShowing) {
                        mVodSkipIntroBtnRoom.setAnimationReStart();
                    }
                    if (getPlayMode() == PlayMode.VOD && mIsSkipCreditRoomShowing) {
                        mVodSkipCreditBtnRoom.setAnimationReStart();
                    }
                    startTimer();
                    setSeekBarDuration();
                    if (getPlayMode() == PlayMode.VOD) {
                        String totalDurationStrTemp = Util.getStringForTime(formatBuilder, formatter, mPlayer.getDuration());
                        mSeekDuration.setText(totalDurationStrTemp);
                    }
                }
                updatePlaybackState(STATE_PLAYING);
                // The keyframe thumbnail hides one second after play. The disposable is kept so
                // showKeyframe can cancel it if a new scrub starts within that second.
                observableHideKeyframe = Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> hideKeyframe(), Throwable::printStackTrace);

            } catch (Exception e) {
                Log.e(TAG, "play: failed", e);
            }
        }
    }

    private void setSeekBarDuration() {
        if (getPlayMode() == PlayMode.VOD) {
            Log.d(TAG, "setSeekBarDuration: Player.getDuration()()=" + mPlayer.getDuration());
            mSeekBar.setDuration(mPlayer.getDuration());
        } else {
            Log.d(TAG, "setSeekBarDuration: error");
        }
    }

    private void pause() {
        Log.d(TAG, "pause " + mPlayer + " " + mEnablePause);
        // Prompt countdowns pause together with the video. STATE_PAUSED is recorded even when the
        // item was not playing.
        if ((mPlayer != null) && mEnablePause) {
            try {
                if (isPlaying()) {
                    mPlayer.pause();

                    if (getPlayMode() == PlayMode.VOD && mIsVodNextRoomShowing) {
                        mVodNextBtnRoom.setAnimationPause();
                    }
                    if (getPlayMode() == PlayMode.VOD && mIsSkipIntroRoomShowing) {
                        mVodSkipIntroBtnRoom.setAnimationPause();
                    }
                    if (getPlayMode() == PlayMode.VOD && mIsSkipCreditRoomShowing) {
                        mVodSkipCreditBtnRoom.setAnimationPause();
                    }
                }
                updatePlaybackState(STATE_PAUSED);
            } catch (Exception e) {
                Log.e(TAG, "pause: failed", e);
            }
        }
    }

    //can show keyframe by scroll while rewind or forward
    private boolean isRewindOrForward() {
        // Speed 0 also counts as not being in trick play.
        float speed = mPlayer.getSpeed();
        if (speed == 1f || speed == 0f) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Scrub state. seekBarPlaybackPosition adds up the key steps, seekLength is that sum clamped
     * to the duration, and seekTime is what seekStopScroll sends; onSeekComplete zeroes all three.
     */
    private long seekBarPlaybackPosition;
    private boolean seekScrolling = false;
    private long seekTime;
    private long seekLength;

    /**
     * Moves the shown scrub point without seeking: the bar, status icon, labels and thumbnail time
     * follow it, and the real seek waits for seekStopScroll.
     */
    private void seekScroll(long scroll) {
        if ((mPlayer != null) && checkVodCanSeekTo() && mEnableSeek) {
            try {
                if (isPlaying()) {
                    pause();
                }

                // The first step of a scrub starts from the player's position and brings up the
                // progress row if it is hidden.
                if (!seekScrolling) {
                    seekBarPlaybackPosition = mPlayer.getCurrentPosition();
                    seekScrolling = true;
                    if (!seekBarIsShowing()) {
                        setCtrlViewsVisibility(View.VISIBLE);
                    }
                }

                // At 600,000 ms with 10,000 ms steps, three right presses show 630,000. The shown
                // value is always clamped into 0..duration.
                seekBarPlaybackPosition += scroll;
                seekLength = Math.max(0, Math.min(mPlayer.getDuration(), seekBarPlaybackPosition));
                long seekTime = seekLength;
                Log.d(TAG, "seek: seekbar LR scroll to =" + seekTime);
                seekBarSetPosition(seekTime);
                setSeekBarVodStatusPosition(seekTime);
                String currentPositionStrTemp = Util.getStringForTime(formatBuilder, formatter, seekTime);
                mSeekPosition.setText(currentPositionStrTemp);
                videoThumbnailKeyFrameView.setTimeStr(currentPositionStrTemp);
                clearText();

            } catch (Exception e) {
                Log.e(TAG, "seek: failed", e);
            }
        }
    }

    /**
     * Pauses, then seeks to the clamped point. mIsSeeking blocks further steps until
     * onSeekComplete resumes playback.
     */
    private void seekStopScroll() {
        Log.d(TAG, "seek: seekStopScroll: IN");
        try {
            if (seekScrolling) {
                pause();
                seekTime = seekLength;
                // A scrub to the very end is treated as finishing the item. The prompts are marked
                // shown, the bookmark is removed and the host stops playback; the seek is still
                // sent.
                if (seekLength >= mPlayer.getDuration()) {
                    mAutoPlayNextBtnOnceShown = true;
                    mSkipIntroBtnOnceShown = true;
                    mSkipCreditBtnOnceShown = true;
                    if (checkIsEpisode() || checkIsEpisodeByNextSeason()) {
                        mOnVodPlayerListener.setFastForwardToEnd(true);
                    }
                    removeBookMarkAndStopVod();
                }
                playerSeekTo(seekTime, 3);
                Log.d(TAG, "seek: player jump to =" + seekTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress row counts as showing when its container is VISIBLE.
     */
    private boolean seekBarIsShowing() {
        return mControlView.getVisibility() == View.VISIBLE;
    }

    /**
     * Refused while any prompt is showing. The slate background is used only when the controller
     * is hidden and no keyframe is up. Showing also starts the 5-second hide.
     */
    private void showSeekBar() {
        if (!mIsSkipCreditRoomShowing && !mIsSkipIntroRoomShowing && !mIsVodNextRoomShowing && !mIsTargetVideoRoomShowing) {
            mControlView.setVisibility(View.VISIBLE);

            if (mMiniGuideBg != null) {
                if (!mIsControllerVisible && !keyFrameShowUp) {
                    mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_slate));
                    mMiniGuideBg.setAlpha(1f);
                }
                mMiniGuideBg.setVisibility(VISIBLE);
            }
            seekBarRequestFocus();
            hideSeekBarAtTimeout();
            mIsSeekBarVisible = true;
        }
    }

    /**
     * Hides only when the controller is down, and either paused and not scrubbing, or playing at
     * normal speed. Otherwise, for example during trick play, it re-schedules itself.
     */
    private void hideSeekBar() {
        if ((!seekScrolling && !mIsControllerVisible && isPaused())
                || (!mIsControllerVisible && !isPaused() &&
                (mPlayer == null || mPlayer.getSpeed() == 1f))) {
            mIsSeekBarVisible = false;
            mMainHandler.removeCallbacks(mHideSeekBarAction);
            mSeekBar.clearFocus();
            if (mMiniGuideBg != null) {
                mMiniGuideBg.setVisibility(View.GONE);
            }
            mControlView.setVisibility(View.GONE);
            setMetaGroup(View.GONE);
            setChannelGroup(View.GONE);
        } else {
            hideSeekBarAtTimeout();
        }
    }

    /**
     * Ends the scrub and seek state, then play resumes at normal speed.
     */
    @Override
    public void onSeekComplete() {
        Log.d(TAG, "--- onSeekComplete ---");
        mIsSeeking = false;
        seekScrolling = false;
        seekBarPlaybackPosition = 0;
        seekTime = 0;
        seekLength = 0;
        play();
    }

    /**
     * Entering state 3 resets the pause-timeout count.
     */
    private boolean updatePlaybackState(int newState) {
        if (newState == 3) {
            mVodPauseTimerCounter = 0;
        }
        return updatePlaybackState(newState, true);
    }

    /**
     * Writes the LiveData only on a change and returns whether it changed.
     */
    private boolean updatePlaybackState(int newState, boolean updateAndroidTv) {
        Log.d(TAG, "updatePlaybackState: Current State=" + printPlaybackState(mPlaybackState.getValue()) + ", New State=" + printPlaybackState(newState));
        if (mPlaybackState.getValue() == newState) {
            return false;
        }
        mPlaybackState.setValue(newState);
        return true;
    }

    /**
     * Returns (index, selection type) of the active text track, trying type 4 then 5. It returns
     * (-1, -1) when nothing is selected or the lookup throws.
     */
    private Pair<Integer, Integer> getSelectedTextTrack() {
        try {
            int index = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), mPlayer.getSelectedTrack(4));
            int trackType = 4;

            if (index == -1) {
                index = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), mPlayer.getSelectedTrack(5));
                trackType = 5;
                if (index == -1) {
                    trackType = -1;
                }
            }
            return new Pair<>(index, trackType);
        }  catch (Exception e) {
            e.printStackTrace();
            return new Pair<>(-1, -1);
        }
    }

    private void clearText() {
        if (getSelectedTextTrack().second == 4) {
            Log.d(TAG, "stopSubtitle");
        }
    }

    /**
     * Null-safe: no player reads as not playing.
     */
    private boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    private boolean isPaused() {
        return mPlayer != null && mPlayer.isPaused();
    }

    /**
     * True for the transport keys; dispatchPlayerKeyEvent consumes these on key-up.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return ((event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_RECORD) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD) ||
                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STEP_FORWARD));
    }

    /**
     * Refused while the timeline panel is up. Otherwise it hides the thumbnail. Controls appear
     * only for the seekable main item outside ads, and then every prompt closes.
     */
    private void showControls() {
        Log.d(TAG, "amino : showControls --- mTimeLineIsShowing: " + mTimeLineIsShowing + "; isHideControlView: " + isHideControlView);
        if (mTimeLineIsShowing) return;
        if (videoThumbnailKeyFrameView.keyFrameIsShowing()) {
            hideKeyframe();
        }

        if (mPlayer != null) {
            Log.d(TAG, "sample current position: " + mPlayer.getPlayingItemIndex());
        }
        // Opening the controller starts its 8-second hide and closes all prompts, so they never
        // overlap the controls.
        if (!isHideControlView && checkVodCanSeekTo() && (mPlayer != null) && !mPlayer.isPlayingGoogleAds()) {
            Log.i(TAG, "Show control view...");
            setCtrlViewsVisibility(View.VISIBLE);
            seekBarRequestFocus();
            hideControlsAtTimeout();
            //hide follow options/btns when controls show up
            hideVodNextBtnRoom();
            hideVodSkipIntroBtnRoom();
            hideVodSkipCreditBtnRoom();
            hideVodTargetVideoPopBtnRoom();
        }
    }

    /**
     * Only toggles focusability: seekable main items can take focus, and others cannot and lose
     * it.
     */
    private void seekBarRequestFocus() {
        if (checkVodCanSeekTo()) {
            Log.d("seekBarRequestFocus", "seekBarRequestFocus_true");
            mSeekBar.setFocusable(true);
            mSeekBar.setFocusableInTouchMode(true);
        } else {
            Log.d("seekBarRequestFocus", "seekBarRequestFocus_false");
            mSeekBar.setFocusable(false);
            mSeekBar.setFocusableInTouchMode(false);
            mSeekBar.clearFocus();
        }
    }

    /**
     * True only in VOD mode on the playlist's last item, the same test isPlayingMainVideo uses.
     * Earlier items cannot be scrubbed.
     */
    public boolean checkVodCanSeekTo() {
        return (getPlayMode() == PlayMode.VOD)
                && (mPlayer != null) && mPlayer.isLastPlayItem();
    }

    /**
     * True when the playlist's last item is playing; false without a player.
     */
    public boolean isPlayingMainVideo() {
        if (mPlayer != null) {
            return mPlayer.isLastPlayItem();
        }
        return false;
    }

    /**
     * Delegates to the player; false without one.
     */
    public boolean isPlayingGoogleAds() {
        if (mPlayer != null) {
            return mPlayer.isPlayingGoogleAds();
        }
        return false;
    }

    /**
     * True only in VOD mode when the checkout data reports canResume.
     */
    private boolean canVodResume() {
        boolean canResume = false;
        if (mPlayingInfo != null) {
            NMAFBasicCheckout.NMAFCheckoutData checkoutData = mPlayingInfo.getCheckoutData();
            if (checkoutData != null) {
                canResume = checkoutData.canResume();
            }
        }
        return (getPlayMode() == PlayMode.VOD) && canResume;
    }

    /**
     * Refreshes the audio/subs button first, then applies the visibility on the UI thread.
     */
    private void setCtrlViewsVisibility(final int vg) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchAudioSubBtnView();
                setCtrlVisibility(vg);
            }
        });
    }

    /**
     * VISIBLE raises the controller flag and shows the seek bar, metadata and logo. Anything else
     * closes the track list, clears the flag and hides them. The flag is set before showSeekBar
     * and hideSeekBar, which read it.
     */
    private void setCtrlVisibility(final int vg) {
        Log.d(TAG, "amino : setMetaGroup:vg:" + vg + "    mIsLive: " + mIsLive + "    mMiniGuideSetting: " + mMiniGuideSetting);

        if (vg == View.VISIBLE) {
            mIsControllerVisible = true;
            showSeekBar();
            setMetaGroup(vg);
            setChannelGroup(vg);
        } else {
            if (mTrackSelectionView != null) {
                mTrackSelectionView.setVisibility(View.GONE);
            }
            mIsControllerVisible = false;
            hideSeekBar();
            setMetaGroup(View.GONE);
            setChannelGroup(View.GONE);
        }
    }

    /**
     * The control buttons follow vg, and the timeline button is forced on for chaptered items.
     */
    private void setMetaGroup(final int vg) {
        mPlayerBtnsRoom.updateColumn();
        if(mPlayerBtnsRoom != null) {
            mPlayerBtnsRoom.setVisibility(vg);
        }
        if (getHasChapter() != null && getHasChapter().equals("Y")) {
            mPlayerBtnsRoom.toggleTimeLine(true);
        }
        if (mMiniGuideBg != null) {
            mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
            mMiniGuideBg.setAlpha(1f);
            // The background is forced visible while the controller is up, paused or in trick
            // play. When a title view exists, the later assignment below decides the final
            // gradient: mini-guide for VISIBLE, slate otherwise.
            if (mIsControllerVisible || isPaused() || (mPlayer != null && mPlayer.getSpeed() != 1f)) {
                mMiniGuideBg.setVisibility(VISIBLE);
                mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_slate));
            } else {
                mMiniGuideBg.setVisibility(vg);
            }
        }
        // This assignment overrides the background set just above.
        if (controlsTitle != null) {
            controlsTitle.setVisibility(vg);
            if (vg == View.VISIBLE) {
                mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
            } else {
                mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_slate));
            }
        }
        if (controlsSubTitle != null) {
            if (TextUtils.isEmpty(controlsSubTitle.getText())) {
                controlsSubTitle.setVisibility(View.GONE);
            }else{
                controlsSubTitle.setVisibility(vg);
            }
        }
        if (controlsDescription != null) {
            if (vg == View.VISIBLE) {
                controlsDescription.setVisibility(vg);
            } else {
                controlsDescription.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * In VOD mode the logo follows vg; elsewhere it appears only if it loaded. The channel name
     * always follows vg.
     */
    private void setChannelGroup(final int vg) {
        if (controlsLogoImg != null) {
            if ((getPlayMode() == PlayMode.VOD) || (mChannelLogCanShow)) {
                controlsLogoImg.setVisibility(vg);
            } else {
                controlsLogoImg.setVisibility(View.GONE);
            }
        }
        if (controlsChannelName != null) {
            controlsChannelName.setVisibility(vg);
        }
    }

    /**
     * Cancels the pending auto-hide before hiding so it cannot fire later; the track list is
     * hidden at once as well.
     */
    public void hideControls() {
        Log.d(TAG, "amino : hideControls");
        mMainHandler.removeCallbacks(mHideAction);
        setCtrlViewsVisibility(View.GONE);
        mTrackSelectionView.setVisibility(View.GONE);

    }

    /**
     * Disposes the pending keyframe hide if it has not run yet.
     */
    private void cancelHideKeyframe() {
        if (observableHideKeyframe != null && !observableHideKeyframe.isDisposed()) {
            observableHideKeyframe.dispose();
        }
    }

    /**
     * Cancels any pending one-second hide from play. It then places the thumbnail from the bar's
     * duration, scrubber position, bar width and the status icon's x, and marks it as up.
     */
    public void showKeyframe() {
        cancelHideKeyframe();
        ImageView exoPlayStatus = findViewById(R.id.exo_play_status);
        Log.d(TAG, "displayKeyFrame#showKeyframe#mSeekBar.getDuration()=" + mSeekBar.getDuration() + " mSeekBar.getNewScrubberTime()=" + mSeekBar.getNewScrubberTime());
        videoThumbnailKeyFrameView.displayKeyFrame(mSeekBar.getDuration(), mSeekBar.getScrubberPosition(), mSeekBar.getProgressBarWidth(), exoPlayStatus.getX());
        videoThumbnailKeyFrameView.show();
        keyFrameShowUp = true;
    }

    private void hideKeyframe() {
        videoThumbnailKeyFrameView.hide();
        keyFrameShowUp = false;
    }

    /**
     * Restarts the 8-second hide of the full controller.
     */
    private void hideControlsAtTimeout() {
        mMainHandler.removeCallbacks(mHideAction);
        mMainHandler.postDelayed(mHideAction, HIDE_DELAY);
    }

    /**
     * Restarts the 5-second seek-bar hide; skipped for non-seekable items.
     */
    private void hideSeekBarAtTimeout() {
        if (!checkVodCanSeekTo()) return;
        mMainHandler.removeCallbacks(mHideSeekBarAction);
        mMainHandler.postDelayed(mHideSeekBarAction, HIDE_SEEK_BAR_DELAY);
    }

    /**
     * Only removes a pending mOsdAction.
     */
    private void hideOsdControls() {
        Log.d(TAG, "amino : hideOsdControls");
        mMainHandler.removeCallbacks(mOsdAction);
    }


    /**
     * Static methods
     */


    public static String printPlaybackState(int playbackState) {
        // Unknown values map to an empty string.
        String state = "";
        switch (playbackState) {
            case STATE_IDLE: {
                state = "IDLE";
                break;
            }
            case STATE_INITIALIZED: {
                state = "INITIALIZED";
                break;
            }
            case STATE_PREPARED: {
                state = "PREPARED";
                break;
            }
            case STATE_PLAYING: {
                state = "PLAYING";
                break;
            }
            case STATE_PAUSED: {
                state = "PAUSED";
                break;
            }
            case STATE_STOPPED: {
                state = "STOPPED";
                break;
            }
            case STATE_TRICK_PLAY: {
                state = "TRICKPLAY";
                break;
            }
            case STATE_RELEASED: {
                state = "RELEASED";
                break;
            }
            default:
                break;
        }
        return state;
    }

    /**
     * Method to infer content type.
     *
     * @param uri Media Uri.
     * @return Integer from 0 to 3 for each type of the content.
     */
    public static int inferContentType(Uri uri) {
        // A Uri with no path counts as type 3.
        String fileName = uri.getPath();
        return (fileName == null) ? 3 : inferContentType(fileName);
    }

    /**
     * Method to infer content type.
     *
     * @param fileName Media file name.
     * @return Integer from 0 to 3 for each type of the content.
     */
    public static int inferContentType(String fileName) {
        // The match ignores case: "/a/Movie.MPD" gives 0, "x.m3u8" gives 2, and anything else
        // gives 3.
        fileName = toLowerInvariant(fileName);
        if (fileName.endsWith(".mpd")) {
            return 0;
        }
        if (fileName.endsWith(".m3u8")) {
            return 2;
        }
        return 3;
    }

    /**
     * Uses Locale.US so case folding does not depend on the device locale; null stays null.
     */
    public static String toLowerInvariant(String text) {
        return text != null ? text.toLowerCase(Locale.US) : text;
    }

    /**
     * Builds a display name per track type: resolution for 1, channel audio name for 2, the
     * subtitle's en name for 4, language plus teletext for 5, and language otherwise. An empty
     * result becomes the library's unknown-track text.
     */
    private String getTrackName(NmafTrackInfo trackInfo) {
        int trackType = trackInfo.getTrackType();

        String trackName;
        if (trackType == 1) {
            trackName = AminoTrackUtils.buildResolutionString(getContext(), trackInfo);
        } else if (trackType == 2) {
            trackName = buildAudioChannelString(trackInfo);
            // Type 2 returns null instead, which makes addTrackItem skip the track for npvr items.
            if (trackName.isEmpty()) {
                return null;
            }
        } else if (trackType == 4) {
            if (trackInfo.getSubtitleTrack() != null) {
                trackName = trackInfo.getSubtitleTrack().en;
            } else {
                trackName = "";
            }
        } else if (trackType == 5) {
            trackName = joinWithSeparator(
                    buildLanguageString(AminoTrackUtils.getTrackLanguage(trackInfo)), buildTeletextString(trackInfo));
        } else {
            trackName = buildLanguageString(AminoTrackUtils.getTrackLanguage(trackInfo));
        }
        if (trackName.length() == 0) {
            trackName = getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown);
        }
        return trackName;
    }

    /**
     * Audio track name is taken from the audio list of the current channel
     */
    private String buildAudioChannelString(NmafTrackInfo trackInfo) {
        // Matches the track to the current channel's audio list. It returns empty when the format
        // is missing, the channel count is below 1 (2 when absent), there is no channel list, or
        // nothing matches.
        if (trackInfo.getFormat() == null){
            return "";
        }
        int mChannelCount = trackInfo.getFormat().getInt(MediaFormat.KEY_CHANNEL_COUNT, 2);
        Log.d(TAG, "buildAudioChannelString: channelCount=" + mChannelCount);
        if (mChannelCount == -1 || mChannelCount < 1) {
            return "";
        }

        String mime = trackInfo.getFormat().getString(MediaFormat.KEY_MIME);
        Log.d(TAG, "AudioData : mime : " + mime);
        // Entries whose language is "1" are used when the UI language starts with zh, "0"
        // otherwise. The track's MIME string must contain pid= plus the entry's pid.
        String language = CommonConstant.getCurrentLanguage().startsWith("zh") ? "1" : "0";
        if (mNowChannelItem != null && mNowChannelItem.getServiceType().getAudioList() != null) {
            Log.d(TAG, "AudioData : buildAudioChannelString: getAudioList not null");
            for (EntitledChannelListResponse.AudioItem audioItem : mNowChannelItem.getServiceType().getAudioList()) {
                if (language.equals(audioItem.getLanguage()) && mime != null && mime.contains("pid=" + audioItem.getPid())) {
                    return audioItem.getName();
                }
            }
            return "";
        }
        Log.d(TAG, "AudioData : buildAudioChannelString: getAudioList is null");
        getResources().getString(R.string.player_audio_selections);
        return "";
    }

    private String buildLanguageString(String language) {
        // Null or undetermined language gives the unknown-track text; otherwise the display name
        // of the language tag.
        if (language == null || language.equals(C.LANGUAGE_UNDETERMINED)) {
            return getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown);
        }
        return Locale.forLanguageTag(language).getDisplayLanguage();
    }

    /**
     * Skips empty items and combines the rest pairwise through the exo_item_list format.
     */
    private String joinWithSeparator(String... items) {
        String itemList = "";
        for (String item : items) {
            if (item.length() > 0) {
                itemList = TextUtils.isEmpty(itemList) ? item
                        : getResources().getString(com.google.android.exoplayer2.R.string.exo_item_list, itemList, item);
            }
        }
        return itemList;
    }

    /**
     * Pressing down from any control button lands on the seek bar. Pressing up from the seek bar
     * opens the controller and focuses the audio_subs button.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        Log.d(TAG, "amino focusSearch: focused: " + focused + "    direction: " + direction);
        if (isHideControlView) {
            return super.focusSearch(focused, direction);
        }

        focused.getId();
        if(focused instanceof PlayerCtrlBtnView && (direction == View.FOCUS_DOWN)) {
            return mSeekBar;
        }else if(focused == mSeekBar && (direction == View.FOCUS_UP)){
            setCtrlViewsVisibility(View.VISIBLE);
            return findViewById(R.id.audio_subs);
        }
        return super.focusSearch(focused, direction);
    }


    /**
     * The button shows when there is more than one audio entry, or any entry typed 1 or 6. Since
     * any subtitle list includes its off entry, one subtitle track is enough. An empty list hides
     * it.
     */
    private void switchAudioSubBtnView() {
        if (mPlayerBtnsRoom != null) {
            View audioSubBtnView = mPlayerBtnsRoom.getAudioSubBtnView();
            if (audioSubBtnView != null) {
                if (mTrackEntities != null && mTrackEntities.size() > 0) {
                    List<TrackEntity> haveEntitiesList = new ArrayList<>();
                    int audioNums = 0;
                    for (TrackEntity trackEntity : mTrackEntities) {
                        if (1 == trackEntity.getType() || 6 == trackEntity.getType()) {
                            haveEntitiesList.add(trackEntity);
                        } else if (2 == trackEntity.getType()){
                            audioNums++;
                        }
                    }
                    Log.i(TAG, "--- switchAudioSubBtnView --- audio: " + audioNums + "; showed list: " + haveEntitiesList.size() + "; all list: "  + mTrackEntities.size());
                    if (audioNums > 1) {
                        audioSubBtnView.setVisibility(View.VISIBLE);
                    } else if (haveEntitiesList.size() > 0) {
                        audioSubBtnView.setVisibility(View.VISIBLE);
                    } else {
                        audioSubBtnView.setVisibility(View.GONE);
                    }
                } else {
                    Log.i(TAG, "--- switchAudioSubBtnView --- Track list is empty");
                    audioSubBtnView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Toggles the track list. The same type pressed while visible closes the controls. Otherwise
     * the tracks are rebuilt and the stored choice reapplied. The full list is shown only with
     * more than one audio track; otherwise only entries typed 1 or 6. Returns the focused item, or
     * null.
     */
    private View showAudioSubs(View anchor, final int trackType) {
        if (mTrackSelectionView.getVisibility() == VISIBLE && trackType == mCurrentTrackType) {
            hideControls();
            return null;
        } else if (mTrackEntities == null || mTrackEntities.size() <= 0) {
            return null;
        }
        // The emptiness check above used the previous list; it is rebuilt here before filtering.
        mCurrentTrackType = trackType;
        setTrackData();
        checkAudioSubDefData();
        List<TrackEntity> haveEntitiesList = new ArrayList<>();
        int audioNums = 0;
        if (8 == trackType) {
            for (TrackEntity trackEntity : mTrackEntities) {
                if (1 == trackEntity.getType() || 6 == trackEntity.getType()) {
                    haveEntitiesList.add(trackEntity);
                } else if (2 == trackEntity.getType()){
                    audioNums++;
                }
            }
        }
        if (audioNums > 1) {
            mTrackSelectionView.showTracks(mTrackEntities, mOnTrackItemClickListener);
            mPlayerBtnsRoom.alignSelectionView(mTrackEntities);
        } else {
            mTrackSelectionView.showTracks(haveEntitiesList, mOnTrackItemClickListener);
            mPlayerBtnsRoom.alignSelectionView(haveEntitiesList);
        }

        // The list becomes visible only if it can offer an item to focus for this type.
        View view = mTrackSelectionView.getFocusItem(trackType);
        if (view != null) {
            mTrackSelectionView.setVisibility(View.VISIBLE);
            view.requestFocus();
        }
        return view;
    }

    /**
     * Rebuilds the control buttons so the next-episode check runs again.
     */
    public void showMiniGuideNextSeason() {
        PccwLogger.dd(TAG, "#showMiniGuideNextSeason()");
        initPlayerBtnsRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetForeGroundValue(VideoForegroundValueEvent event) {

        int show = event.value;
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }


    /**
     * Shown only while the main item plays; posted to the UI thread.
     */
    private void show4kLogo() {
        Log.d(TAG, "--- show4kLogo ---");
        if ((mPlayer != null) && mPlayer.isLastPlayItem()) {
            ViewUtils.runOnUiThread(() -> mFourKLogo.showLogo());
        }
    }

    /**
     * Posted to the UI thread so callers on player or timer threads can use it.
     */
    private void hide4kLogo() {
        Log.d(TAG, "--- hide4kLogo ---");
        ViewUtils.runOnUiThread(() -> mFourKLogo.hide());
    }

    /**
     * Seeks directly, without setting mIsSeeking or touching the scrub state.
     */
    public void timeLineSeekTo(int position) {
        mPlayer.seekTo(position);
    }

    /**
     * Sets mIsSeeking before the seek, so onSeekComplete is the only place that resumes playback
     * afterwards.
     */
    private void playerSeekTo(long time, int mode) {
        Log.d(TAG, "seek: playerSeekTo");
        mIsSeeking = true;
        mPlayer.seekTo(time);
    }

    /**
     * Paired with unregisterHDMIAudioPlugReceiver in onPause; the receiver is created again after
     * each unregister.
     */
    private void registerHDMIAudioPlugReceiver() {
        Log.d(TAG, "registerHDMIAudioPlugReceiver: IN");
        if (audioPlugReceiver == null) {
            audioPlugReceiver = new HDMIAudioPlugReceiver(this);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        // From API 34 the receiver is registered with an explicit RECEIVER_EXPORTED flag; lower
        // levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            getContext().registerReceiver(audioPlugReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            getContext().registerReceiver(audioPlugReceiver, filter);
        }
    }

    /**
     * Nulls the receiver so a second unregister is skipped.
     */
    private void unregisterHDMIAudioPlugReceiver() {
        Log.d(TAG, "unregisterHDMIAudioPlugReceiver: IN");
        if (audioPlugReceiver != null) {
            getContext().unregisterReceiver(audioPlugReceiver);
            audioPlugReceiver = null;
        }
    }

    /**
     * Acts only for plug type 1 when a required HDCP level was saved. It polls the Widevine HDCP
     * level every second; success stops the loop.
     */
    @Override
    public void onPlugStateChanged(int plugType) {
        Log.d(TAG, "onPlugStateChanged: IN, plugState:" + plugType);
        if (plugType == 1) {
            String hdcpLevelStr = MmkvManager.Companion.getValueFromPrefs("program_detail_hdcp_level");
            Log.d(TAG, "onPlugStateChanged: mmkv,hdcplevel," + hdcpLevelStr);
            if (!TextUtils.isEmpty(hdcpLevelStr)) {
                final float mHdcpLevel = Float.valueOf(hdcpLevelStr);

                // The count is shared with the timer thread, hence AtomicInteger; the local timer
                // reference lets the task cancel its own loop.
                final AtomicInteger retryCount = new AtomicInteger(0);
                cancelHdcpTimer();
                final Timer timer = new Timer();
                mHdcpTimer = timer;
                Log.d(TAG, "onPlugStateChanged: checkHDCPLevel retryCount:" + retryCount);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!checkHDCPLevel(mHdcpLevel)) {
                            retryCount.incrementAndGet();
                            Log.d(TAG, "onPlugStateChanged: checkHDCPLevel failed retryCount:" + String.valueOf(retryCount));
                            // After the 20th failed check, the loop stops, the player is released
                            // on the UI thread, and an error dialog is shown whose click or cancel
                            // stops the item.
                            if (retryCount.get() >= HDCP_RETRY_COUNT) {
                                Log.d(TAG, "onPlugStateChanged: checkHDCPLevel failed finally");
                                timer.cancel();
                                retryCount.set(0);
                                ViewUtils.runOnUiThread(() -> {
                                    if (mPlayer != null) {
                                        releasePlayer();
                                    }

                                    DialogUtils.DialogOnClickListener mDialogOnClickListener = v -> vodClickSTOP();
                                    DialogInterface.OnCancelListener mDialogOnCancelListener = dialog -> vodClickSTOP();
                                    DialogUtils.getInstance().showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth), mDialogOnClickListener, mDialogOnCancelListener);
                                });
                            }

                        } else {
                            Log.d(TAG, "onPlugStateChanged: checkHDCPLevel success");
                            timer.cancel();
                            retryCount.set(0);
                        }
                    }
                }, 0, 1000);
            } else {
                Log.d(TAG, "onPlugStateChanged: no save hdcplevel in mmkv");
            }
        }
    }

    /**
     * Cancels a running HDCP loop, so a new plug event or a pause leaves at most one.
     */
    private void cancelHdcpTimer() {
        if (mHdcpTimer != null) {
            mHdcpTimer.cancel();
            mHdcpTimer = null;
        }
    }

    /**
     * Opens a Widevine MediaDrm just for the check and releases it in finally. An unsupported
     * scheme counts as a failed check.
     */
    private boolean checkHDCPLevel(float mHdcpLevel) {
        try {
            MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            try {
                return ProgramUtils.checkHDCPLevel(mediaDrm, mHdcpLevel);
            } finally {
                mediaDrm.release();
            }
        } catch (UnsupportedSchemeException e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * LOG PAGEVIEW ACTION
     *
     * @param ref  {@code String}
     * @param page {@code String}
     */
    private void logPageViewAction(String ref, String page) {
        // Logs a page view with ref, a fixed KEY_SELECT action and scr; an empty page is ignored
        // and failures are only logged.
        try {
            if (TextUtils.isEmpty(page)) return;
            // Prepare the data for logging
            HashMap<String, String> logData = new HashMap<>();
            logData.put("ref",        // The previous page
                    ref);
            logData.put("rcu",        // The action
                    "KEY_SELECT");
            logData.put("scr",        // The current page
                    page);
            DataLogging.INSTANCE.logPageView(logData);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Base handling runs first and the event is remembered. Playing or start-of-stream starts the
     * seek tick. Prepared arms the forced watermark and runs onPrepared. Item and whole-playlist
     * completion go to their handlers.
     */
    @Override
    public void onPlayerEvent(int playEvent) {
        super.onPlayerEvent(playEvent);
        currentPlayEvent = playEvent;
        switch (playEvent) {
            case PLAYER_EVENT_PLAYING:
            case PLAYER_EVENT_START_OF_STREAM: {
                // A restarted activity pauses the main item once at its first playing event.
                if (mIsRestartActivity) {
                    mIsRestartActivity = false;
                    if (checkVodCanSeekTo()) {
                        pause();
                    }
                }
                startTimer();
                break;
            }
            // Hide the mark now so the forced show at rendering start begins a fresh cycle.
            case PLAYER_EVENT_PREPARED: {
                mForcedShowWatermark = true;
                hideWatermark();
                onPrepared();
                break;
            }
            case PLAYER_EVENT_ITEM_PLAYBACK_FINISHED:
                onItemPlaybackFinished();
                break;
            case PLAYER_EVENT_WHOLE_PLAYBACK_FINISHED: {
                onWholePlaybackFinished();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Update the key frame position while only the seek bar is showing
     */
    public void showKeyFramePosition() {
        // Only in ONLY_SEEK_BAR or KEYFRAME mode, and only once a position label exists. It
        // repositions the thumbnail and switches the background when the thumbnail is visible;
        // errors are swallowed.
        try {
            if (getCurrentMiniGuideMode() == MiniGuideMode.HIDE
                    || getCurrentMiniGuideMode() == MiniGuideMode.ALL_SHOW) {
                return;
            }

            if (mPlayer == null) {
                return;
            }

            if (mSeekPosition.getText() == null || mSeekPosition.getText().length() == 0) {
                return;
            }
            ImageView exoPlayStatus = findViewById(R.id.exo_play_status);
            Log.d(TAG, "displayKeyFrame#mSeekBar.getDuration()=" + mSeekBar.getDuration() + " mSeekBar.getNewScrubberTime()=" + mSeekBar.getNewScrubberTime());
            videoThumbnailKeyFrameView.displayKeyFrame(mSeekBar.getDuration(), mSeekBar.getScrubberPosition(), mSeekBar.getProgressBarWidth(), exoPlayStatus.getX());
            if (videoThumbnailKeyFrameView.keyFrameIsShowing()) {
                setMiniGuideBGDrawable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seek bar hidden gives HIDE. Otherwise a visible keyframe gives KEYFRAME, an open controller
     * gives ALL_SHOW, and else ONLY_SEEK_BAR.
     */
    private MiniGuideMode getCurrentMiniGuideMode() {
        Log.i(TAG, "mIsSeekBarVisible=" + mIsSeekBarVisible + " mIsControllerVisible=" + mIsControllerVisible);
        if (mIsSeekBarVisible) {
            if (keyFrameShowUp) {
                return MiniGuideMode.KEYFRAME;
            } else if (mIsControllerVisible) {
                return MiniGuideMode.ALL_SHOW;
            } else {
                return MiniGuideMode.ONLY_SEEK_BAR;
            }
        }
        return MiniGuideMode.HIDE;
    }

    /**
     * Returns the position in whole seconds: -1 without a player or for a negative position, and 0
     * for exactly 0.
     */
    public long getCurrentTime() {
        if (mPlayer == null) {
            return -1;
        }

        long currentTimeLong = mPlayer.getCurrentPosition();
        Log.i(TAG, "getCurrentTime, mPlayer.getCurrentPosition():" + currentTimeLong);
        if (currentTimeLong == 0) {
            return 0;
        }

        // 1 to 999 ms rounds up to 1; 1500 ms gives 1.
        if (currentTimeLong > 0) {
            //ms-->s
            currentTimeLong = currentTimeLong / 1000;
            currentTimeLong = currentTimeLong <= 0 ? 1 : currentTimeLong;
        } else {
            currentTimeLong = -1;
        }
        return currentTimeLong;
    }

    /**
     * Takes the position in seconds and is false once credits were kept or without windows.
     * Without credit times the last 30 s counts, on the main item. Otherwise the position must lie
     * after the credit start and up to its end.
     */
    public boolean isOverEndCredit(long currentTimeLong) {
        boolean result = false;
        try {
            long currentTimeLongLeft = (mPlayer.getDuration() - mPlayer.getCurrentPosition()) / 1000;
            if (!isKeepCredit && mVodButtonDisplay != null) {
                // without end credit times, treat the last 30 seconds as end credit
                if (getSkipCreditActualStartTime() == -1 && getSkipCreditActualEndTime() == -1) {
                    // For example, duration 1,800,000 ms at position 1,775,000 ms leaves 25 s,
                    // which is under 3000 / 100 = 30.
                    if (currentTimeLongLeft < 3000 / 100 && mPlayer.getCurrentPosition() > 0 && checkVodCanSeekTo()) {
                        return true;
                    }
                }
                // With a credit start of 1,200 s and end of 1,300 s, a current time of 1,250 gives
                // true, and 1,200 gives false because the start itself is excluded.
                if (currentTimeLong > getSkipCreditActualStartTime() && getSkipCreditActualStartTime() >= 0 && currentTimeLong <= getSkipCreditActualEndTime()) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to check end credit", e);
        }
        return result;
    }

    /**
     * Milliseconds truncated to whole seconds; a null mVodButtonDisplay throws, which
     * isOverEndCredit catches.
     */
    public int getSkipCreditActualStartTime() {
        return mVodButtonDisplay.getSkipCreditActualStartTime() / 1000;
    }

    /**
     * Same conversion for the credit end.
     */
    public int getSkipCreditActualEndTime() {
        return mVodButtonDisplay.getSkipCreditActualEndTime() / 1000;
    }

    /**
     * Takes seconds. 0 counts as finished, a positive time counts once it reaches duration/1000,
     * and negative or no player gives false.
     */
    public boolean isDurationFinish(long currentTime) {
        if (mPlayer != null) {
            Log.d(TAG, "isDurationFinish    currentTime:" + currentTime + ",duartion:" + mPlayer.getDuration());
            if (currentTime == 0) {
                return true;
            } else if (currentTime > 0) {
                return mPlayer.getDuration() > 0 && currentTime >= mPlayer.getDuration() / 1000;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Moov-category items always pass. From a season's last episode, the next season must contain
     * episode "1"; otherwise the next list entry must be numbered one higher.
     */
    public boolean checkEpisodeNoInSequence() {
        if (aminoPlayerDetail.isInMoovCat()) {
            return true;
        }
        if (isLastEpisode()) {
            if (checkIsEpisodeByNextSeason()) {
                return aminoPlayerDetail.getNextSeasonEpisodeList().stream().anyMatch(playerEpisodeInfo -> "1".equals(playerEpisodeInfo.getEpisodeNum()));
            }
        } else {
            int index = aminoPlayerDetail.getEpisodeIndexForList(aminoPlayerDetail.getProductId());
            int nextIndex = index + 1;
            // The current product must be found in the list, and a next entry must exist.
            if (index >= 0 && nextIndex < aminoPlayerDetail.getEpisodeList().size()
                    && checkEpisodeNum(aminoPlayerDetail.getEpisodeList().get(index), aminoPlayerDetail.getEpisodeList().get(nextIndex))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the candidate next episode (next season's episode "1", or the next list entry). It
     * must be playable on OTT. Subscribed passes; paid or rent-free passes only for PPS/PPV
     * payment types.
     */
    public boolean checkNextEpisodeIsValid() {
        PlayerEpisodeInfo episodeData = null;
        if (isLastEpisode()) {
            if (checkIsEpisodeByNextSeason()) {
                episodeData = aminoPlayerDetail.getNextSeasonEpisodeList().stream().filter(playerEpisodeInfo ->
                        "1".equals(playerEpisodeInfo.getEpisodeNum())).findFirst().orElse(null);
            }
        } else {
            int nextIndex = aminoPlayerDetail.getEpisodeIndexForList(aminoPlayerDetail.getProductId()) + 1;
            if (nextIndex < aminoPlayerDetail.getEpisodeList().size()) {
                episodeData = aminoPlayerDetail.getEpisodeList().get(nextIndex);
            }
        }
        // Without a candidate, or when it is not playable, the answer is false.
        if (episodeData != null
                && ProgramDetailUtils.INSTANCE.isOttProductPlayable(episodeData.productMBTSOnAirMBTS, episodeData.productHLSOnAirHLS)) {
            if (episodeData.isSubscribed()) {
                return true;
            } else if (episodeData.isPaid() || episodeData.isRentFree()) {
                return ProgramUtils.isPPSOr_PPV(episodeData.getPaymentType());
            }
        }
        return false;
    }

    /**
     * Allows the mini-guide next button only for an in-sequence, valid next episode. When there
     * are no credit times, next-episode must be enabled. Credit times that exist but are invalid
     * for this duration always refuse. Any exception, such as a null window or bad episode number,
     * gives false.
     */
    public boolean miniGuideCheckAllowDisplayNextEpisodeButton() {
        try {
            if (!checkEpisodeNoInSequence()) {
                return false;
            }
            // With the sequence already checked, the next two rules together reject
            // present-but-invalid credits, whatever the next-episode setting.
            if (mVodButtonDisplay.endCreditIsNull() && !aminoPlayerDetail.isEnableNextEpisode()) {
                return false;
            }
            if (!mVodButtonDisplay.endCreditIsNull() && !mVodButtonDisplay.endCreditIsValid(mPlayer.getDuration()) && !aminoPlayerDetail.isEnableNextEpisode()) {
                return false;
            }
            // Reached only when the sequence check passed, so this rejects invalid credits when
            // next-episode is enabled.
            if (!mVodButtonDisplay.endCreditIsNull() && !mVodButtonDisplay.endCreditIsValid(mPlayer.getDuration()) && aminoPlayerDetail.isEnableNextEpisode() && checkEpisodeNoInSequence()) {
                return false;
            }
            if (!checkNextEpisodeIsValid()) {
                return false;
            }
        } catch (Exception e) {
            Log.d(TAG, "miniGuideCheckAllowDisplayNextEpisodeButton : checking error and return def false : errorMsg : " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Used at completion. It has no try block, so an exception from the episode checks reaches
     * onWholePlaybackFinished, which logs it.
     */
    public boolean enableCompletionAutoPlayNext() {
        return aminoPlayerDetail.isEnableNextEpisode() && checkEpisodeNoInSequence() && checkNextEpisodeIsValid();
    }

    /**
     * Same as the completion rule, without the next-episode setting.
     */
    public boolean enableGotoNextSeasonDetail() {
        return checkEpisodeNoInSequence() && checkNextEpisodeIsValid();
    }

    /**
     * Same rules as miniGuideCheckAllowDisplayNextEpisodeButton; setSeekBarPosition uses it to
     * gate the auto-next and credit prompts.
     */
    public boolean enablePlayNextBtn() {
        try {
            if (!checkEpisodeNoInSequence()) {
                return false;
            }
            if (mVodButtonDisplay.endCreditIsNull() && !aminoPlayerDetail.isEnableNextEpisode()) {
                return false;
            }
            if (!mVodButtonDisplay.endCreditIsNull() && !mVodButtonDisplay.endCreditIsValid(mPlayer.getDuration()) && !aminoPlayerDetail.isEnableNextEpisode()) {
                return false;
            }
            if (!mVodButtonDisplay.endCreditIsNull() && !mVodButtonDisplay.endCreditIsValid(mPlayer.getDuration()) && aminoPlayerDetail.isEnableNextEpisode() && checkEpisodeNoInSequence()) {
                return false;
            }
            if (!checkNextEpisodeIsValid()) {
                return false;
            }
        } catch (Exception e) {
            Log.d(TAG, "enablePlayNextBtn : checking error and return def false : errorMsg : " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * True when the current product id is in the detail's last-episode id list.
     */
    private boolean isLastEpisode() {
        return aminoPlayerDetail.getLastEpisodeIdList().contains(aminoPlayerDetail.getProductId());
    }

    /**
     * Read by SeekTimeTask; while true, the tick skips its UI update.
     */
    public boolean isCompletionIn() {
        return mIsCompletionIn;
    }

    /**
     * Also clears isKeepCredit so the restarted item can show the credit prompts again.
     */
    public void setIsRestart(Boolean restart) {
        this.mIsRestartActivity = restart;
        isKeepCredit = false;
    }

    /**
     * Returns the first adaptive HLS link from the checkout response, or empty. Any failure,
     * including an unexpected checkout type or an empty array, is logged and gives empty.
     */
    public String getTimeLineLink() {
        String timeLineLink = "";
        if (mPlayingInfo != null) {
            try {
                BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse = ((BasicCheckoutModels.NMAFCheckoutDataImpl)mPlayingInfo.getCheckoutData()).checkoutResponse;
                // Every level is null-checked before index 0 is read.
                if (checkoutResponse != null && checkoutResponse.asset != null && checkoutResponse.asset.hls != null && checkoutResponse.asset.hls.adaptive[0] != null) {
                    timeLineLink = checkoutResponse.asset.hls.adaptive[0];
                }
            } catch (Exception e) {
                PccwLogger.d(TAG, e.getMessage());
            }
        }
        return timeLineLink;
    }

    /**
     * Selection type 1 matches tracks typed 1, type 2 matches 2, and type 6 covers both subtitle
     * types 4 and 5; everything else is false.
     */
    private boolean checkTrackType(int selectedTrackType, int trackType) {
        if (selectedTrackType == 1 && trackType == 1) {
            return true;
        }
        if (selectedTrackType == 2 && trackType == 2) {
            return true;
        }
        if (selectedTrackType == 6 &&
                (trackType == 4 || trackType == 5)) {
            return true;
        }
        return false;
    }
}
