package com.obmemex.librarywidget.amino;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.lifecycle.LifecycleObserver;
import com.blankj.utilcode.util.ViewUtils;
import com.google.android.exoplayer2.C;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.event.VideoForegroundValueEvent;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.mediaplayer.LivePlayerContainerListener;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class LiveAminoPlayer extends BaseAminoPlayer implements LifecycleObserver, HDMIAudioPlugReceiver.OnPlugStateChangedListener {

    @Inject
    ChannelUtils mChUtils;
    private LivePlayItem mLivePlayItem;
    private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;
    private ActionButtonView controlsDescription;
    private MediaTrackSelectionView mTrackSelectionView;
    private int mCurrentTrackType;

    private boolean mIsControllerVisible;
    private boolean mIsFastSwitchShowing;
    private boolean mIsSeekBarVisible;

    private LivePlayerContainerListener mContainerListener;


    private AminoComingUpListener mAminoComingUpListener;
    private boolean mComingUpIsShowing = false;
    private AminoMoreCamsListener mAminoMoreCamsListener;
    private boolean isMoreCamsShowing = false;

    private LiveAminoEnterTimeShiftListener mLiveAminoEnterTimeShiftListener;
    private AminoTimeLineListener mAminoTimeLineListener;

    private AminoGetProfileListener mAminoGetProfileListener;

    private String mScreedId = "";

    private boolean mIsNeedReShowMiniGuide = false;
    private boolean mIsPlayEnd = false;

    boolean checkingHDCPLevel = false;

    private boolean isStartOverMode = false;

    private final BaseAminoPlayer.OnTrackItemClickListener mOnTrackItemClickListener;

    private OnAminoBusinessCallBack mOnAminoBusinessCallBack;



    /**
     * Runs on the Timer thread. The seek bar moves only while a player exists in LIVE or SUBSCRIBE
     * mode.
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
     * Timer tasks run off the UI thread, so the OSD update is posted to it.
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

    private Timer plugStateTimer;

    public interface OnEightMinTimeOutListener {
        void OnEightMinTimeOut(LivePlayItem livePlayItem);
    }

    public interface OnAminoBusinessCallBack {
        void onGetPreviewOverData(String durationInMs);
        void finishPlayer();
        void startOverBackToLive();
        void onShowParentalLock();
        void onPassParentalCheck();
        void onChannelChange();
        void checkHDCPFail();
        void onInitializePlayer();
    }


    public interface OnAfterChangeChannelListener {
        void onAfterChangeChannel(LivePlayItem livePlayItem);
    }

    private boolean mForcedShowWatermark;

    private HDMIAudioPlugReceiver audioPlugReceiver;

    public boolean hasFloatingViewOverPlayer() {
        return mIsControllerVisible || mComingUpIsShowing || mIsFastSwitchShowing || mIsSeekBarVisible || this.getIfTimelineDisplayed() || isMoreCamsShowing;
    }

    /**
     * Only the overlays that open their own window, a subset of hasFloatingViewOverPlayer. The
     * controller, fast switch and seek bar are left out.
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
     * direct_source is logged only when entry_type is present. chid is put as given, even if null.
     * Logging failures are caught and logged so they never reach the caller.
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
     * Focusability follows the fade, so a faded-out description cannot take focus.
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
     * Tracks of type 1 or 6 count as listable and type 2 tracks are counted separately. The button
     * is shown for more than one type 2 track or for any type 1/6 track. For example, a single
     * type 2 track and nothing else hides the button.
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
     * Toggles: asking again for the type already on screen hides the controls. Returns null when
     * hidden, when there are no tracks, or when no item of that type can take focus. The view is
     * made visible only when a focus item exists.
     */
    private View showAudioSubs(View v, int type) {
        View view = null;
        if (mTrackSelectionView.getVisibility() == View.VISIBLE && type == mCurrentTrackType) {
            hideControls();
        } else if (mTrackEntities != null && mTrackEntities.size() > 0) {
            // Set before setTrackData and the default check so both work on the newly chosen type.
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

    /**
     * Requires mPlayerBtnsRoom to be set.
     */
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
     * Ignored without a play item or while Google ads are playing. The preview id is sent only for
     * the "iptv" data type and is 0 otherwise. Data types other than "iptv" and "dtmb" do nothing.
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
            // With no channel item, the name falls back to the completed channel id.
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

    /**
     * Same guard as coming-up: no play item or an ad playing means no callback.
     */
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
     * Unregistered users go through adult registration first, then reach the same success path as
     * registered users.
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
     * Returns false when the Widevine scheme is unsupported, so such a device counts as a failed
     * check and keeps being polled. try-with-resources closes the MediaDrm on every path.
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
     * Safe to call again: an existing receiver is unregistered and reused, so the same instance is
     * never registered twice. With no context, nothing is created or registered.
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
        // From API 34 the overload with an explicit export flag is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ctx.registerReceiver(audioPlugReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(audioPlugReceiver, intentFilter);
        }
    }

    /**
     * Clearing the field makes a second call a no-op and makes the next register create a new
     * receiver.
     */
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
        // checkingHDCPLevel stays true from here until the poll succeeds or gives up, so repeated
        // plug events cannot start overlapping polls.
        if (plugState != 1 || checkingHDCPLevel || !(CommonConstant.isAppForeground()) ) {
            Log.d("LiveAminoPlayer", "onPlugStateChanged: no need handle");
            return;
        }
        checkingHDCPLevel = true;
        if (DialogUtils.getInstance().checkMessagePopupIsShowing())
        {
            DialogUtils.getInstance().closeMessagePopup();
            Log.d("LiveAminoPlayer", "onPlugStateChanged: closeMessagePopup");
        }

        // With no player, playback is retried first. The HDCP poll then runs regardless of how the
        // retry goes.
        if(mPlayer == null)
        {
            retryVideo();
            Log.d("LiveAminoPlayer", "onPlugStateChanged: retryVideo");
        }

        final float expectHdcpLevel = 1.4f;
        // AtomicInteger because the counter is changed inside the timer task and a captured local
        // must be effectively final. It counts consecutive failed checks and is reset to 0 when
        // the poll ends either way.
        final AtomicInteger retryCount = new AtomicInteger(0);
        // The task cancels itself through this field, so the field must still point at this timer
        // when the task ends.
        plugStateTimer = new Timer();
        Log.d("LiveAminoPlayer", "onPlugStateChanged: checkHDCPLevel retryCount:" + retryCount);
        // Poll the HDCP level once a second, giving up after 20 failed checks
        TimerTask plugStateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the UI thread. Each tick opens and closes its own
                // MediaDrm.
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
                    // With a 0 ms first delay and a 1000 ms period, the 20th failure comes about
                    // 19 seconds after the plug event. The player is then stopped and the HDCP
                    // error dialog is shown.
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
                            // Both confirming and cancelling the dialog report checkHDCPFail, so
                            // mOnAminoBusinessCallBack must be set before a poll can fail.
                            DialogUtils.DialogOnClickListener dialogOnClickListener = v -> mOnAminoBusinessCallBack.checkHDCPFail();
                            DialogInterface.OnCancelListener onCancelListener = v -> mOnAminoBusinessCallBack.checkHDCPFail();
                            // Skips showing a second popup if a message popup is already open.
                            if (!DialogUtils.getInstance().checkMessagePopupIsShowing())
                                DialogUtils.getInstance().showMsgDialog(getContext(),
                                    getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth),
                                        dialogOnClickListener,
                                        onCancelListener);
                            // The flag is cleared only once this UI work has run, so plug events
                            // that arrive before the dialog is handled are still ignored.
                            checkingHDCPLevel =false;
                        });
                    }
                }
            }
        };
        plugStateTimer.schedule(plugStateTimerTask, 0, 1000);
    }

    /**
     * The id is kept even before the button room exists, because it is read later as scr and ref
     * in the log events.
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
     * rcu is always KEY_SELECT. lbl and epgProgramId are left out when empty.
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

    /**
     * The current screen id is sent as the referrer and the new screen as scr.
     */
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
     * Event 5 reshows the mini guide once if requested, then prepares. Event 10 reports the finish
     * only if event 11 has not already marked the end. Event 11 marks the end only when a
     * container listener is set.
     */
    @Override
    public void onPlayerEvent(int playEvent) {
        super.onPlayerEvent(playEvent);
        currentPlayEvent = playEvent;
        Log.i("1816-return", "event: " + playEvent);
        switch (playEvent) {
            case 5:
                if (mIsNeedReShowMiniGuide) {
                    Log.e("1816-return", "event: " + playEvent);
                    mIsNeedReShowMiniGuide = false;
                    showControls();
                }
                // The forced flag is set before hideWatermark runs.
                mForcedShowWatermark = true;
                hideWatermark();
                onPrepared();
                break;
            case 10:
                if (!mIsPlayEnd) {
                    onWholePlaybackFinished();
                }
                break;
            case 11:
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


    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;

    public EPGProgramDetailResponse.EpgProgramDTO getProgramsDTO() {
        return mProgramsDTO;
    }


    private long mLongIdlePlayerCurrentPosition;

    /**
     * Requires mPlayer to be non-null.
     */
    public void setPlayerCurrentPosition() {
        mLongIdlePlayerCurrentPosition = mPlayer.getCurrentPosition();
    }


    /**
     * Only the pairs (1,1), (2,2), (6,4) and (6,5) match. Every other combination returns false.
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
     * Always true here.
     */
    protected boolean startupLongTermTimer() {
        return true;
    }
}
