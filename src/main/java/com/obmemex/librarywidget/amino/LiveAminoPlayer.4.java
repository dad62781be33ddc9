package com.obmemex.librarywidget.amino;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.model.domain.ChannelAudioSubDataEntity;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.mediaplayer.LivePlayerContainerListener;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfo;
import com.obmemex.librarywidget.utils.AminoTrackUtils;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LiveAminoPlayer extends Hilt_LiveAminoPlayer implements LifecycleObserver, HDMIAudioPlugReceiver.OnPlugStateChangedListener {
    private static final String TAG = "LiveAminoPlayer";
    private boolean mIsProgramUpdate;
    private boolean mPreviewOver;
    private boolean mIsUnplayableShown;
    protected boolean mIsInitialized = false;
    private boolean mLockPopupEnable = false;
    private boolean mComingUpIsShowing = false;
    private String mShowingLockChannelId = "";
    private boolean mLiveChanging;
    private boolean dolbyExists = false;

    protected boolean clickBackButton;
    protected boolean backToLanding;
    private boolean isStartOverMode = false;
    private boolean startOverOnStop = false;
    @Inject
    NmafSession mSession;
    private HandlerThread mPlaybackThread;
    private Handler mMainHandler;

    private AminoComingUpListener mAminoComingUpListener;
    private AminoGetProfileListener mAminoGetProfileListener;
    private Timer mBehaviorTimer;
    private LivePlayItem mLivePlayItem;
    private OnAminoBusinessCallBack mOnAminoBusinessCallBack;
    private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;
    private ImageView mPreviewPoster;
    private TextView mPreviewText;
    private CustomDefaultTimeBar mSeekBar;

    private boolean firstEntryLiveChat; //for KOL live chat
    private final Context mContext;

    public interface OnAminoBusinessCallBack {
        void onInitializePlayer();
        void onPassParentalCheck();
        void startOverBackToLive();
        void onShowParentalLock();
        void onGetPreviewOverData(String previewMessage);
        void finishPlayer();

        void onChannelChange();

        void checkHDCPFail();
    }

    /**
     * Reads the stored audio/subtitle choice, applies it, then saves it back. Any exception is
     * logged and swallowed so playback setup continues.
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
        // No-op until a player exists.
        if (mPlayer == null) {
            return;
        }

        int trackId = -1;
        // 4: subtitle track type
        trackId = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), mPlayer.getSelectedTrack(4));
        if (trackId == -1) { // 5: CC subtitle track type, used when no subtitle track is selected
            trackId = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), mPlayer.getSelectedTrack(5));
        }
        changeTextTrack(trackId, selectedOrder);
    }

    private LivePlayerContainerListener mContainerListener;

    public void setTrackData() {
        Log.d(TAG, "setTrackData : IN ");
        if (mPlayer == null) {
            return;
        }
        // Cleared first so repeated calls rebuild the list instead of appending duplicates.
        mTrackEntities.clear();

        try {
            // Reset on every rebuild.
            dolbyExists = false;
            getMediaTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMediaTrack() {
        if (mPlayer == null) {
            return;
        }
        boolean videoAdd = false;
        boolean audioAdd = false;
        boolean subtitleAdd = false;

        final NmafTrackInfo[] trackInfoArr = mPlayer.getTrackInfo();
        // With no tracks the list stays empty, having been cleared by the caller.
        if (trackInfoArr.length == 0) {
            return;
        }

        // Track types: 1 video, 2 audio, 4 subtitle, 5 CC subtitle; 6 is the subtitle entry type
        for (NmafTrackInfo trackInfo : trackInfoArr) {
            switch (trackInfo.getTrackType()) {
                case 1:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_VIDEO");
                    // Video tracks are noted but never added to the track list.
                    if (!videoAdd) {
                        videoAdd = true;
                    }
                    break;
                case 2:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_AUDIO");
                    // addTrackItem walks all tracks itself, so it is called once per type, not
                    // once per track.
                    if (!audioAdd) {
                        addTrackItem(2);
                        audioAdd = true;
                    }
                    break;
                case 4://Bitmap
                // Bitmap and CC subtitle tracks share one subtitle list of entry type 6.
                case 5:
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
     * Builds one list entry per track whose type checkTrackType accepts for the requested type.
     * The number suffix starts at 1 and skips "MIS" audio tracks. For audio tracks named A, MIS, B
     * the labels end in 1, then the MIS label, then 2.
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

        // The subtitle list always ends with an "off" entry with id -1, the same value
        // setSubtitleTrack gets when no subtitle track is selected.
        if (selectedTrackType == 6) {
            TrackEntity extraInfo = new TrackEntity();
            extraInfo.setName(mContext.getString(R.string.player_btn_text_subtitle_off));
            extraInfo.setType(selectedTrackType);
            extraInfo.setId(-1);
            mTrackEntities.add(extraInfo);
        }
    }

    public void playerStop() {
        Log.d(TAG, "playerStop: IN");
        if (mPlayer == null) {
            return;
        }
        try {
            // Pause precedes stop. An IllegalStateException from either is printed and the player
            // reference is kept.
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
            // Any exception from release is printed, not thrown.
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
     * Notifies the business callback first, then clears per-channel flags, timers and overlays
     * before the player is reset for the next channel.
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
        // Drops every pending main-handler task so queued work for the old channel cannot run on
        // the new one.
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
     * Same reset as onChannelSwitching, but without the channel-change callback. The 4K logo,
     * scrubber, watermark and audio/subtitle options are left as they are.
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
     * Does nothing without a channel, a preview detail, or a positive inter-banner time.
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

        // Only one timer is ever created; a later call is a no-op until stopBehaviorLiveTimer
        // clears it.
        if (mBehaviorTimer == null) {
            mBehaviorTimer = new Timer();
            Log.d(TAG, "PreViewTask : InterBannerTime start");
            // TimerTask runs on the Timer's own thread, so showing controls is posted to the UI
            // thread.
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
            // A cancelled java.util.Timer cannot be scheduled again, so the field is nulled to let
            // the next start create a fresh one.
            mBehaviorTimer = null;
        }
    }

    public void setLockPopupEnable(boolean lockPopupEnable) {
        Log.e("BlackScreen", lockPopupEnable + "_");
        mLockPopupEnable = lockPopupEnable;
    }

    private void showParentalLockPopup() {
        // The popup is suppressed entirely until setLockPopupEnable(true).
        if (!mLockPopupEnable) {
            return;
        }
        hideControls();
        // Captured before the popup opens, so confirming acts on the coming-up state at the time
        // the lock was shown.
        final boolean preChannelShowComingUp = mComingUpIsShowing;
        if (mLivePlayItem != null) {
            mShowingLockChannelId = mLivePlayItem.getChannelId();
            String showingChannelName;
            if (mLivePlayItem.getChannelItem() != null) {
                EntitledChannelListResponse.ChannelItem channelItem = mLivePlayItem.getChannelItem();
                showingChannelName = LiveChannelUtils.getChannelName(channelItem);
                if (TextUtils.isEmpty(showingChannelName)) {
                    // Falls back to a formatted channel id when the channel has no name.
                    showingChannelName = LiveChannelUtils.completeChannelId(3, mLivePlayItem.getChannelId());
                }
            } else {
                showingChannelName = "";
            }

            SettingDialogView.getInstance().showParentalLockPopup(mContext, "channel_type_restricted", mLivePlayItem.getChannelId(), showingChannelName, new SettingDialogView.OnParentalLockConfirmListener() {
                @Override
                public void onConfirm(String tag) {
                    // Channel ids starting with "9" go through the profile listener instead of
                    // unlocking directly.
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

    private void parentalLockPopupOnSuccess(boolean preChannelShowComingUp) {
        if (mLivePlayItem == null) {
            return;
        }
        // The channel is recorded as unlocked before initializePlayer runs.
        SettingUtils.getInstance().setCurrUnlockedChannel(mLivePlayItem.getChannelId());
        SettingDialogView.getInstance().closeParentalLockPopup();
        initializePlayer();
        // LIVE reloads the programme detail; SUBSCRIBE only shows controls. Other modes do
        // neither.
        if (getPlayMode() == BaseAminoPlayer.PlayMode.LIVE) {
            reLoadEpgProgramDetail(false);
        } else if (getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE) {
            showControls();
        }

        if (preChannelShowComingUp) {
            // Stays 0 when the channel has no preview detail.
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

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Pause handling is skipped until the player has been initialized.
        if (!mIsInitialized) {
            return;
        }
        Log.d(TAG, "onPause: IN");
        stopBehaviorLiveTimer();
        if (mPlayer != null) {
            // Pause and activity notification are skipped when no activity is attached; muting
            // still applies.
            if (mActivity != null) {
                mPlayer.pause();
                mPlayer.onActivityPaused(mActivity);
            }
            // Live audio is muted on pause only when the pause is not caused by going back,
            // returning to landing or a live channel change.
            if (getPlayMode() == BaseAminoPlayer.PlayMode.LIVE && !clickBackButton && !backToLanding && !mLiveChanging) {
                closeVolume();
                Log.d(TAG, "Live closeVolume");
            }
        }
    }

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


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Returns only when there is neither an initialized session nor a player to release.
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
            // Set before backToLive so the flag is already visible while start-over is unwound
            // during stop.
            startOverOnStop = true;
            backToLive();
            setPlayerCurrentPosition();
        }
        if (mPlayer != null) {
            releasePlayer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: IN");
        stopLongTermTime();
        if (mPlaybackThread != null) {
            Log.d(TAG, "onDestroy: quit mPlaybackThread=" + mPlaybackThread.getLooper());
            // quitSafely lets messages already due on the playback thread finish before its looper
            // stops.
            mPlaybackThread.quitSafely();
            mPlaybackThread = null;
        }
        EventBus.getDefault().unregister(this);
    }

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

    private boolean checkAudioSubtitleControlBtn(int keyEventAction, int keyCode) {
        boolean handle = false;
        // Only key-up is handled, so each press acts once. The method returns true only when a
        // selection view could be shown.
        if (keyEventAction == KeyEvent.ACTION_UP) {
            if (mPlayer != null) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                        // Type 2 selects the audio list and type 6 the subtitle list, matching the
                        // entry types built in addTrackItem.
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

}
