package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.biz.SpecialChannelsHandler;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.FourKLogoImageView;
import com.obmemex.librarywidget.components.WatermarkView;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.utils.seekbar.SeekBarTimeUtils;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

@AndroidEntryPoint
public class LiveAminoPlayer extends Hilt_LiveAminoPlayer implements LifecycleObserver, HDMIAudioPlugReceiver.OnPlugStateChangedListener {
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

    private static final String TAG = "LiveAminoPlayer";

    private LivePlayItem mLivePlayItem;

    private FourKLogoImageView mFourKLogo;
    private WatermarkView mWatermarkView;
    private OnEightMinTimeOutListener mOnEightMinTimeOutListener;

    private int mWaterMarkCounter;
    private boolean mIsWatermarkShowing = false;

    private long mEightMinHistoryCounter = 0;
    private long videoStartTime = 0;
    private final Context mContext;

    protected boolean mIsInitialized = false;

    private boolean isMediaErrorHappen = false;

    private ImageButton mActiveStatus;

    private OnAminoBusinessCallBack mOnAminoBusinessCallBack;

    private volatile boolean isReleasing = false;

    private volatile boolean canBeReleased = false;

    boolean checkingHDCPLevel = false;
    private AminoComingUpListener mAminoComingUpListener;

    private boolean isStartOverMode = false;

    private Handler mMainHandler;

    protected boolean clickBackButton;

    private boolean startOverOnStop = false;
    private LiveAminoEnterTimeShiftListener mLiveAminoEnterTimeShiftListener;

    private long mLongIdlePlayerCurrentPosition;
    private boolean isBackFromControlLive = false;

    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;
    private CustomDefaultTimeBar mSeekBar;
    private TextView mSeekDuration;

    private boolean mForcedShowWatermark;

    private TextView controlsTitle, controlsSubTitle, controlsChannelName;
    private ActionButtonView controlsDescription;
    private ImageView controlsLogoImg;
    private AminoLiveErrorListener mAminoLiveErrorListener;
    private View controlsLogoImgSpacer;
    private Timer plugStateTimer;

    private Timer initializePlayerTimer;

    private boolean mPreviewOver;

    /**
     * Also cancels the HDCP polling timer started in initializePlayer.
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
    }

    private void eightMinHistory() {
        // The counter stops at 481, so the listener fires at most once per reset. If playback
        // isn't running on the tick that reaches 480, there is no second attempt.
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

    private void showWatermarkAtFixedTime() {
        Log.d(TAG, "--- waterMark --- mWaterMarkCounter: " + mWaterMarkCounter);
        mWaterMarkCounter++;

        // showWatermark resets the counter to 0, and hideWatermark runs when it reaches 10. That
        // gives a cycle of 10 ticks shown and about 890 hidden. While the mark is already showing,
        // counts at or above 900 do nothing.
        if (mWaterMarkCounter >= 900) {
            showWatermark();
        } else if (mWaterMarkCounter == 10) {
            hideWatermark();
        }
    }

    private void showWatermark() {
        Log.d(TAG, "--- showWatermark --- mIsWatermarkShowing: " + mIsWatermarkShowing);
        if (!mIsWatermarkShowing) {
            mIsWatermarkShowing = true;

            // With no item or channel id, the mark is drawn as non-sport.
            boolean isSportChannel = Optional.ofNullable(mLivePlayItem)
                    .map(LivePlayItem::getChannelId)
                    .map(SpecialChannelsHandler::isSportChannel)
                    .orElse(false);

            // Posted to the view so the change runs on the UI thread whichever thread ticks the
            // counter.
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
        // A zero duration is passed when only the position is known.
        setSeekDurationText(currentPosition, 0);
    }

    private void setSeekDurationText(long currentPosition, long duration) {
        String value = SeekBarTimeUtils.getSeekDurationStr(isCurrentVirtualChannel(), currentPosition, duration);
        mSeekDuration.setText(value);
    }

    public void onPrepared() {
        Log.d(TAG, "--- onPrepared --- mPreviewOver: " + mPreviewOver);
        if (isCurrentVirtualChannel()) {
            EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO = new EPGProgramDetailResponse.EpgProgramDTO();
            // Virtual channel ids must be decimal integer strings, or parseInt throws
            // NumberFormatException.
            epgProgramDTO.setChannelId(Integer.parseInt(mLivePlayItem.getChannelId()));
            updateProgramMiniGuide(epgProgramDTO);
        }

        // The mini guide above still updates after a preview ends, but playback is not started.
        if (mPreviewOver) {
            return;
        }

        if (!isPlaying()) {
            Log.d(TAG, "onPrepared: start() without delay, mPlayer=" + mPlayer);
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
        // Live mode always jumps to the live edge; start-over mode keeps its own position.
        if( mPlayer != null && ! isStartOverMode ) {
            mPlayer.seekToEndOfLiveStream();
            isBackFromControlLive = false;
        }
        if (isStartOverMode) {
            mActiveStatus.setImageResource(R.drawable.ic_live_inactive);
            mActiveStatus.setVisibility(VISIBLE);

            // Start-over requires mProgramsDTO to be non-null here. The bar runs 30 minutes past
            // the program end. For a program whose actual start is one hour before its end, that
            // is 3,600,000 + 1,800,000 = 5,400,000 ms.
            long seekDuration = isCurrentVirtualChannel() ? getVirtualSeekEnd() : mProgramsDTO.getEndTime() + 30 * 60 * 1000 - mProgramsDTO.getActualStartTime();

            mSeekBar.setDuration(seekDuration);
            hideBtnRoom();

            // Long-press speed uses the program-based span even on virtual channels, where the bar
            // itself uses getVirtualSeekEnd().
            long controllerTimeout = mProgramsDTO.getEndTime() + (30 * 60 * 1000) - mProgramsDTO.getActualStartTime();
            setLongClickLRSpeedTime(controllerTimeout);
        }
    }

    @Override
    public boolean onInfo(int what, int extra) {
        Log.d(TAG, "onInfo(tid=" + Thread.currentThread().getId() + "): what=" + what + ", extra=" + extra);
        // 802, 805 and 3 are the Android MediaPlayer info codes named in the logs. Each of them
        // clears the error flag, so a later 805 retries only if an error came in after it.
        if (what == 802) {
            Log.d(TAG, "onInfo: MEDIA_INFO_METADATA_UPDATE");
            isMediaErrorHappen = false;
            return true;
        } else if (what == 805) {
            Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_NOT_PLAYING");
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
            if (!hasFirstFrameShowed) {
                hasFirstFrameShowed = true;
                removeWaitForInfo();
            }

            // Checked before isRestart is cleared below; swapping the two blocks would mean a
            // pending start-over never enters time-shift mode.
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
                // Zero means no saved position, so a saved position of exactly 0 is never
                // restored. The value is cleared after one use so later frames don't seek again.
                if( mLongIdlePlayerCurrentPosition != 0 ) {
                    mPlayer.seekTo(mLongIdlePlayerCurrentPosition);
                    mLongIdlePlayerCurrentPosition = 0;
                }
            }
        } else if (what == 10001) {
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

    private void show4kLogo() {
        Log.d(TAG, "--- show4kLogo ---");

        ViewUtils.runOnUiThread(() -> mFourKLogo.showLogo());
    }

    private void hide4kLogo() {
        Log.d(TAG, "--- hide4kLogo ---");

        ViewUtils.runOnUiThread(() -> mFourKLogo.hide());
    }

    @Override
    public boolean onError(int what, int extra) {
        Log.d(TAG, "Media Error(tid=" + Thread.currentThread().getId() + "): what=" + what + " extra=" + extra);
        // Only this fixed set of codes counts as a media error. Any other code except 5 is ignored
        // and reported as handled.
        isMediaErrorHappen = 1 == what || 100 == what || 200 == what || -1004 == what || -1007 == what || -1010 == what || -110 == what || 6 == what;
        if (isMediaErrorHappen) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("MEDIA_ERROR : " + what));
            // In preview mode, an error ends the preview only when the player exists and is not
            // playing.
            if (getPlayMode() == PlayMode.SUBSCRIBE && mPlayer != null && !mPlayer.isPlaying()) {
                Log.d(TAG, "PreViewTask : onError in");
                previewOver();
            } else if (getPlayMode() == PlayMode.LIVE) {
                try {
                    // Code 6 goes to the error listener with no retry or toast.
                    if (what == 6) {
                        mAminoLiveErrorListener.onPlayerError();
                        return true;
                    }
                    // An error while the player still reports playing is treated as handled with
                    // no retry.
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
        } else if (what == 5) {
            onWholePlaybackConcurrentLimit();
        }
        return true;
    }

    private void setControlsInfoData() {
        controlsLogoImg = findViewById(R.id.iv_video_controls_cp_logo);
        controlsLogoImgSpacer = findViewById(R.id.channel_logo_number_spacer);
        controlsTitle = findViewById(R.id.tv_video_controls_title);
        controlsSubTitle = findViewById(R.id.tv_video_controls_sub_title);
        controlsDescription = findViewById(R.id.tv_video_controls_description);
        controlsChannelName = findViewById(R.id.tv_channel_name);
        controlsDescription.setTextTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_regular));
    }


    protected void initializePlayer() {
        Log.d(TAG, "initializePlayer : IN : mPlayer != null : " + (mPlayer != null));
        // An already playing player returns here before the callback runs and before
        // mIsInitialized and canBeReleased are set.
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

        mIsInitialized = true;

        if (mPlayer == null) {
            Log.d(TAG, "initializePlayer: new player");
            buildPlayer(false);
        } else {
            mPlayer.setFirstPlaySetAudio(true);
            mPlayer.reusePlayerForNextPlayback(mPlayingInfo);
        }

        Log.d(TAG, "initializePlayer: checkingHDCPLevel:" + (checkingHDCPLevel));
        // Skipped while an earlier HDCP poll is still running.
        if (!checkingHDCPLevel) {
            checkingHDCPLevel = true;
            // The checkingHDCPLevel flag stops repeated initializePlayer calls from stacking
            // polling timers. It is reset only when a poll succeeds or the final failure dialog is
            // handled.
            mMainHandler.postDelayed(() -> {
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
                            // After a 1 s delay it polls once a second, so the failure dialog
                            // appears about 20 s after the first check. retryCount is local, so
                            // each polling session starts again from zero.
                            if (retryCount.get() >= 20) {
                                Log.d(TAG, "initializePlayer: checkHDCPLevel failed finally");
                                if (initializePlayerTimer != null) {
                                    initializePlayerTimer.cancel();
                                    initializePlayerTimer.purge();
                                }
                                retryCount.set(0);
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
                                    // The dialog is skipped if a message popup is already showing;
                                    // only its click or cancel reports checkHDCPFail.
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
                initializePlayerTimer.schedule(timerTask, 0L, 1000L);
            }, 1000);
        }
        Log.d(TAG, "initializePlayer: preparePlayer");
        preparePlayer();

        // Set last, so releasePlayer does nothing until a player has gone through
        // initializePlayer.
        canBeReleased = true;
    }

    private void preparePlayer() {
        Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + ")");
        Log.d(TAG, "previewOver: TYPE : " + mPreviewOver);
        if (mPreviewOver) {
            return;
        }
        try {
            // A preview (unsubscribed) item goes straight to previewOver without waiting for info.
            if (getPlayMode() == PlayMode.SUBSCRIBE) {
                previewOver();
            } else {
                Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): prepareAsync(), mPlayer=" + mPlayer);
                setWaitForInfo();
            }
        } catch (Exception e) {
            // The wait is removed on failure so it does not stay pending.
            removeWaitForInfo();
            Log.e(TAG, "preparePlayer: failed", e);
        }
    }

    public synchronized void releasePlayer() {
        // Together with synchronized, this makes repeated or overlapping calls no-ops.
        // canBeReleased is cleared at the end, so only the next initializePlayer re-arms release.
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
            // A failed release is only logged; mPlayer is still dropped so a new player gets built
            // next time.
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

    private void setSeekBarDuration() {
        if (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE) {
            if (isCurrentVirtualChannel() && isStartOverMode()) {
                Log.d(TAG, "setSeekBarDuration: isCurrentVirtualChannel and isStartOverMode");
                mSeekBar.setDuration(getVirtualSeekEnd());
            } else if (mProgramsDTO == null || mProgramsDTO.getEndTime() < 0 || mProgramsDTO.getActualStartTime() < 0) {
                Log.d(TAG, "setSeekBarDuration: Invalid program data");
            } else {
                Log.d(TAG, "setSeekBarDuration: EndTime()=" + mProgramsDTO.getEndTime() + "    ActualStartTime()=" + mProgramsDTO.getActualStartTime());
                // The duration is the program length, for example 3,600,000 ms for a one-hour
                // program; there is no 30-minute margin here.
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

    @Override
    public PlayMode getPlayMode() {
        // A missing item counts as LIVE; only an unsubscribed item plays in SUBSCRIBE (preview)
        // mode.
        return null == mLivePlayItem || mLivePlayItem.isSubscribed() ? PlayMode.LIVE : PlayMode.SUBSCRIBE;
    }

    /**
     * Only reports whether the key is one of these media keys and takes no action. The key action
     * isn't checked, so both down and up events match.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_PREVIOUS || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE|| event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_PAUSE || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_PLAY || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_NEXT || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_REWIND || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_FAST_FORWARD|| event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_RECORD || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_STEP_FORWARD || event.getKeyCode() ==KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD;
    }
}
