package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.LivePlayerFastSwitchView;
import com.obmemex.librarywidget.components.LiveSubscribePop;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.mediaplayer.LivePlayerContainerListener;
import com.obmemex.librarywidget.utils.SettingUtils;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Live Amino Player
 */
public class LiveAminoPlayer extends Hilt_LiveAminoPlayer implements LifecycleObserver,
        HDMIAudioPlugReceiver.OnPlugStateChangedListener {

    private boolean isMediaErrorHappen;
    private LivePlayerContainerListener mContainerListener;
    private int currentVolume = CommonConstant.getAudioDefaultVolume();
    protected boolean clickBackButton;

    private ImageView mMiniGuideBg;
    private ImageButton mActiveStatus;
    private TextView mOsdChannelText;
    private ViewGroup mOsdRoom;
    private LiveSubscribePop mLiveSubscribePop;
    private Handler mMainHandler;
    private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;
    public boolean mMiniGuideSetting;
    private boolean mKeepShowMiniGuide;
    private boolean mPreviewOver;
    private LivePlayItem mLivePlayItem;
    private FrameLayout mControlView;
    private boolean mIsControllerVisible;
    private OnAminoBusinessCallBack mOnAminoBusinessCallBack;
    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;
    private CustomDefaultTimeBar mSeekBar;
    private MediaTrackSelectionView mTrackSelectionView;
    private final Context mContext;
    private boolean isHideControlView;

    private long mLongTermCounter = 0;
    private long mEightMinHistoryCounter = 0;
    private AudioManager mAudioManager;
    private AminoComingUpListener mAminoComingUpListener;
    private boolean mIsCtrlBtnFocus = false;
    private boolean mIsStartOverLiveStatusFocus = false;
    private boolean mIsSynopsisFocus = false;
    private LivePlayerFastSwitchView mLivePlayerFastSwitchView;
    private boolean mIsFastSwitchShowing;
    private Runnable mHideFastSwitchAction;

    public boolean dispatchPlayerKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keycode = event.getKeyCode();

        Log.d("LiveAminoPlayer", "dispatchKeyEvent amino: isHideControlView : " + isHideControlView);

        // While the control view is flagged hidden, all player-specific key handling is skipped.
        if (isHideControlView) {
            return super.dispatchKeyEvent(event);
        }

        if (checkAudioSubtitleControlBtn(action, keycode)) {
            return true;
        }
        // Back or Stop closes the innermost open layer first: track selection, then the button
        // room, then fast switch, then the controls. After a preview has ended, the key goes to
        // the view hierarchy instead.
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
        // Any key while an overlay is showing restarts its auto-hide countdown.
        if (mIsControllerVisible) {
            hideControlsAtTimeout();
        }
        if (mIsFastSwitchShowing) {
            hideFastSwitchAtTimeOut();
        }
        // The first left or right press in start-over only reveals the seek bar. It then passes
        // the key on so the newly focused bar can act on it.
        if (checkLRShowCtrl(action, keycode) && !mIsControllerVisible
                && isStartOverMode && !mIsFastSwitchShowing
                && mControlView.getVisibility() == View.GONE) {
            showSeekBar();
            return super.dispatchKeyEvent(event);
        }
        if (isStartOverMode) {
            if (action == KeyEvent.ACTION_UP) {
                switch (keycode) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        // Back with the seek bar showing only hides the bar. Stop, or Back without
                        // the bar, leaves start-over.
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
        if (action == KeyEvent.ACTION_UP && dispatchMediaKeyEvent(event)) {
            // On a program that supports restart, play/pause, rewind or fast forward on live
            // playback switches into time shift. The media key has already been handled by then.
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
        // This branch takes keys that cannot open the controls, plus every key while an overlay is
        // showing. Every path in it returns.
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
                // Volume steps on ACTION_DOWN, so auto-repeat while the key is held keeps changing
                // it. The value is only saved on ACTION_UP below.
                currentVolume++;
                setPlayerAudioVolume();
                return true;
            } else if (action == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                currentVolume--;
                setPlayerAudioVolume();
                return true;
            } else if (action == KeyEvent.ACTION_UP && (keycode == KeyEvent.KEYCODE_VOLUME_UP
                    || keycode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                // This branch does not return. The release still reaches super.dispatchKeyEvent.
                CommonConstant.setAudioDefaultVolume(currentVolume);
            } else if (action == KeyEvent.ACTION_UP
                    && keycode == KeyEvent.KEYCODE_MUTE) {
                if (mPlayer != null) {
                    mPlayer.setMute(!mPlayer.isMute());
                }
            } else if (action == KeyEvent.ACTION_DOWN
                    && mIsControllerVisible
                    && (mIsCtrlBtnFocus || mIsStartOverLiveStatusFocus || mIsSynopsisFocus)
                    && keycode == KeyEvent.KEYCODE_DPAD_DOWN && !isVirtualChannel) {
                hideControlsForShowingFastSwitch();
                showFastSwitch();
                return true;
            } else if (action == KeyEvent.ACTION_DOWN
                    && mIsFastSwitchShowing
                    && keycode == KeyEvent.KEYCODE_DPAD_UP
                    && mLivePlayerFastSwitchView.mIsTabViewHasFocus) {
                // The pending fast-switch hide is cancelled so it cannot fire after the controls
                // have taken over.
                mIsFastSwitchShowing = false;
                showControls();
                mMainHandler.removeCallbacks(mHideFastSwitchAction);

                return true;
            }
            boolean isEvent = super.dispatchKeyEvent(event);
            // This is a fallback for Down when no child holds focus and the hierarchy did not
            // consume the key.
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
        if (getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE
                && mLivePlayItem != null
                && mLivePlayItem.getChannelItem() != null) {
            EntitledChannelListResponse.ChannelItem channelItem = mLivePlayItem.getChannelItem();
            // While the preview's enter button is enabled, keys that would open the controls are
            // consumed with no effect.
            if (channelItem.getPreviewDetail() != null
                    && channelItem.getPreviewDetail().getEnterButtonEnabled()) {
                Log.d("LiveAminoPlayer", "PreViewTask : EnterButtonEnabled : true");
                return true;
            }
        }
        if (mIsControllerVisible || mIsFastSwitchShowing) {
            return true;
        }
        if ((keycode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keycode == KeyEvent.KEYCODE_DPAD_LEFT)
                && isStartOverMode) {
            return super.dispatchKeyEvent(event);
        }
        // Right is always consumed. It opens "coming up" only outside SUBSCRIBE mode and off
        // virtual channels.
        if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mAminoComingUpListener != null
                    && getPlayMode() != BaseAminoPlayer.PlayMode.SUBSCRIBE
                    && !isCurrentVirtualChannel()) {
                onClickComingUp();
            }
            return true;
        }
        if (!mMiniGuideSetting && (keycode == KeyEvent.KEYCODE_DPAD_UP
                || keycode == KeyEvent.KEYCODE_DPAD_LEFT
                || keycode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            return true;
        }
        // Only Center and Info can open the controls. Every other key is consumed here.
        if (keycode != KeyEvent.KEYCODE_DPAD_CENTER && keycode != KeyEvent.KEYCODE_INFO) {
            return true;
        }
        if (keycode == KeyEvent.KEYCODE_DPAD_CENTER && mActiveStatus.hasFocus()) {
            return super.dispatchKeyEvent(event);
        }
        if (getPlayMode() == BaseAminoPlayer.PlayMode.LIVE) {
            // In live mode, keys are ignored while ads play unless the mini-guide setting is on.
            // Program details are reloaded when the program or its channel key is missing.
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
            // Without the mini-guide setting, an open subscribe popup receives the key instead of
            // the controls.
            if (!mMiniGuideSetting && mLiveSubscribePop.isSubscribePopShowUp()) {
                return super.dispatchKeyEvent(event);
            } else {
                showControls();
            }
        }

        return true;
    }

    public boolean handleChannelChangeKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keycode = event.getKeyCode();
        Log.d("LiveAminoPlayer", "--- handleChannelChangeKeyEvent --- action: " + action + "; keyCode: " + keycode);

        // Remember that the channel is changed while the TV guide is open
        if (ActivityCollector.isExistActivity("com.obmemex.business_module_tvguide.view.EPGActivity")) {
            SettingUtils.getInstance().setChannelChangeAfterTvGuide(true);
        }

        // In VOD mode the key is consumed without changing channel.
        if (getPlayMode() != BaseAminoPlayer.PlayMode.VOD) {
            triggerChangeChannel(keycode);
            clickBackButton = true;
        }
        return true;
    }

    private boolean isStartOverMode = false;
    private boolean isBackFromControlLive = false;

    public boolean isStartOverMode() {
        return isStartOverMode;
    }

    private boolean isVod = false;
    private boolean hasTimelineDataUpdated = false;

    public void setHasTimelineDataUpdated(boolean hasTimelineDataUpdated) {
        this.hasTimelineDataUpdated = hasTimelineDataUpdated;
    }

    public boolean isBackFromControlLive() {
        return isBackFromControlLive;
    }

    private boolean seekScrolling = false;
    private boolean mIsSeekBarVisible;
    private Runnable mHideSeekBarAction;

    private void showSeekBar() {
        mControlView.setVisibility(View.VISIBLE);
        if (mMiniGuideBg != null) {
            // The gradient is applied only when the controls are not already showing. This leaves
            // the controller's own background as it is.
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

    private void hideSeekBarAtTimeout() {
        mMainHandler.removeCallbacks(mHideSeekBarAction);
        mMainHandler.postDelayed(mHideSeekBarAction, 5000L);
    }

    private void hideSeekBar() {
        mIsSeekBarVisible = false;
        // The seek bar stays up and its timer is re-armed while the controls are visible, while
        // the user is scrubbing during pause, or while playing at a speed other than 1.0. In every
        // other case everything is hidden now.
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

    private boolean isPaused() {
        // A null LiveData, or a null value, counts as not paused.
        return mPlaybackState != null
                && (mPlaybackState.getValue() != null)
                && mPlaybackState.getValue().intValue() == 4;
    }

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

    public boolean checkLRShowCtrl(int action, int keycode) {
        Log.d("LiveAminoPlayer", "dispatchKeyEvent amino checkLRShowCtrl: action==" + action
                + "   ----kecode==" + keycode);
        // This matches presses (ACTION_DOWN), unlike checkShowCtrlEvent, which matches releases.
        return action == KeyEvent.ACTION_DOWN
                && (keycode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keycode == KeyEvent.KEYCODE_DPAD_LEFT);
    }

    public boolean checkAminoKeyEvent(int action, int keycode) {
        Log.d("LiveAminoPlayer", "dispatchKeyEvent amino: action==" + action + "   ----kecode==" + keycode);
        // Volume up and down match on both press and release. Every other listed key matches only
        // on release.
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

    private void triggerChangeChannel(int keyCode) {
        Log.d("LiveAminoPlayer", "triggerChangeChannel: IN");
        // The unlocked channel is cleared for every call, even for key codes that do not map to a
        // direction.
        SettingUtils.getInstance().setCurrUnlockedChannel("");
        // Once true, this flag is not reset here. It only becomes true when the mini-guide
        // background is visible and the mini-guide setting is off.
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

    private void retryVideo() {
        Log.i("LiveAminoPlayer", "--- retryVideo --- isMediaErrorHappen: " + isMediaErrorHappen);
        // The error flag is cleared before the replay request, whether or not a listener is set.
        isMediaErrorHappen = false;
        if (mContainerListener != null) {
            mContainerListener.onReplayChannel();
        }
    }

    private void setPlayerAudioVolume() {
        if (mPlayer != null) {
            // Player volume uses a 0–1 scale taken from currentVolume / 100, so 40 becomes 0.4.
            // The system stream volume below is set separately.
            mPlayer.setPlayerVolume((float) (currentVolume * 1.0 / 100));
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamMinVolume = mAudioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        // The product is divided by 100 in integer arithmetic before Math.ceil runs, so the result
        // is truncated. For example, volume 50 with a stream maximum of 15 gives 750 / 100 = 7.
        // The value is then clamped into the stream's own min–max range.
        int systemVolume = (int) Math.ceil(currentVolume * streamMaxVolume/ 100);
        if (systemVolume > streamMaxVolume) {
            systemVolume = streamMaxVolume;
        } else if (systemVolume < streamMinVolume) {
            systemVolume = streamMinVolume;
        }
        // Flag value 1 is AudioManager.FLAG_SHOW_UI, so the system volume panel appears on each
        // change.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, systemVolume, 1);
    }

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
        // This is empty when there is no play item. The channel name is appended with a separating
        // space only when it is non-empty.
        return channelDetail;
    }

    private Timer mOSDTimer;
    private OSDSeekTimeTask mOSDSeekTimeTask;

    private class OSDSeekTimeTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs off the UI thread, so the view update is posted back to it.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOSDChannel();
                }
            });
        }
    }

    public void showOSDChannel() {
        Log.d("RelaunchSuddenlyTest", "showOSDChannel : Start");
        // Nothing is shown on a virtual channel, before initialization, or while the parental-lock
        // dialog is up.
        if (isCurrentVirtualChannel()
                || !mIsInitialized
                || SettingDialogView.getInstance().checkParentalLockIsShowing()) {
            return;
        }
        String channelDetail = getChannelDetail();
        if (mMiniGuideSetting) {
            // With the mini-guide setting on, the OSD room is still shown but with empty text.
            mOsdChannelText.setText("");
        } else {
            mOsdChannelText.setText(channelDetail);
        }
        mOsdRoom.setVisibility(View.VISIBLE);
        hideOSDAtTimeout();
        Log.d("RelaunchSuddenlyTest", "showOSDChannel : Stop");
    }

    protected void setOsdTimer(boolean isAuthorized) {
        // On a virtual channel an existing timer is left running. It is neither started nor
        // stopped.
        if (isCurrentVirtualChannel()) {
            return;
        }
        if (isAuthorized) {
            stopOSDTimer();
        } else {
            if (mOSDTimer == null) {
                mOSDTimer = new Timer();
                mOSDSeekTimeTask = new OSDSeekTimeTask();
                // First fires after 900000 ms (15 minutes) and then every 15 minutes. A timer is
                // only created when none exists.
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

    private TimerTask mLongTermTask;
    /**
     * The timer is static and shared by every instance. A second player will not start its own
     * task while one timer exists, and stopping it from any instance stops it for all.
     */
    private static Timer mLongTermTimer;

    protected void startLongTermTimer() {
        // The eight-minute counter is reset on every call, even when the timer is already running.
        mEightMinHistoryCounter = 0;
        if (mLongTermTimer == null) {
            if (!startupLongTermTimer()) {
                return;
            }
            Log.d("LiveAminoPlayer", "startLongTermTime : IN");
            // A negative carried-over count is reset to zero. A positive count continues from
            // where it was.
            if (mLongTermCounter < 0) {
                mLongTermCounter = 0;
            }

            mLongTermTimer = new Timer();
            // This runs on the Timer thread, not the UI thread, once per second, with the first
            // run immediately. Everything called from here must tolerate a background thread.
            mLongTermTask = new TimerTask() {
                @Override
                public void run() {
                    Log.d("LiveAminoPlayer", "mLongTermTask:  " + mLongTermCounter + "     " + mEightMinHistoryCounter);
                    // cancel() only stops later runs. The current tick still goes on to increment
                    // the counter and call the checks below.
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
            // The field is nulled so the running task sees it and cancels itself, and so the next
            // start can create a new timer.
            mLongTermTimer.purge();
            mLongTermTimer = null;
        }
    }

    private boolean mWaitForInfo;
    private int mWaitCounter;

    private void setWaitForInfo() {
        mWaitForInfo = true;
        mWaitCounter = 0;
    }

    private void removeWaitForInfo() {
        mWaitForInfo = false;
        mWaitCounter = 0;
    }

    private void checkLiveInfo() {
        if (mPlayer != null && mWaitForInfo) {
            if (mWaitCounter < 10) {
                mWaitCounter += 1;
            }
            Log.d("LiveAminoPlayer", "checkLiveInfo mWaitCounter = " + mWaitCounter);
            // This is driven by the one-second long-term task. The counter is capped at 10 and
            // fires at 5, so the wait ends about five seconds after setWaitForInfo(). In SUBSCRIBE
            // mode the preview then ends.
            if (mWaitCounter >= 5) {
                removeWaitForInfo();
                if (getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE) {
                    previewOver();
                }
            }
        } else {
            // A null player or no pending wait clears the state. Any count built up while the
            // player is missing is dropped.
            removeWaitForInfo();
        }
    }

    protected boolean mIsInitialized = false;

}
