package com.obmemex.librarywidget.amino;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.LivePreviewChannelCtrlView;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.ext.NMAFCheckoutDataExtKt;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import kotlin.Triple;

public class LiveAminoPlayer extends Hilt_LiveAminoPlayer
    implements LifecycleObserver, HDMIAudioPlugReceiver.OnPlugStateChangedListener {

  public void setMoreCamsIsShowing(boolean isShowing) {
    this.isMoreCamsShowing = isShowing;
  }

  private AminoLiveChatListener mAminoLiveChatListener;

  private AminoLiveErrorListener mAminoLiveErrorListener;

  public void setAminoLiveChatListener(AminoLiveChatListener mAminoLiveChatListener) {
    this.mAminoLiveChatListener = mAminoLiveChatListener;
  }

  public void setAminoErrorListener(AminoLiveErrorListener aminoErrorListener) {
    this.mAminoLiveErrorListener = aminoErrorListener;
  }

  private boolean firstEntryLiveChat;

  public void setNeedAutoLiveChat(boolean firstTimeEntry) {
    PccwLogger.d("KOL_Live_Chat: setNeedAutoLiveChat: " + firstTimeEntry);
    this.firstEntryLiveChat = firstTimeEntry;
  }

  /**
   * Runs on the Timer thread. Any view change must be posted to the UI thread, as the callees do.
   */
  private class SeekTimeTask extends TimerTask {

    @Override
    public void run() {
      if (mPlayer != null
          && (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE)) {
        setSeekBarPosition();
      }
    }
  }

  private void programTimeOutUpdateData() {
    long endTime = mProgramsDTO.getEndTime();
    long timeToEndTime = endTime - System.currentTimeMillis();
    // Nothing happens while the end time is unset (0 or less) or the program is still running. A
    // reload is requested only once the wall clock has passed the end time. Callers must make sure
    // mProgramsDTO is not null.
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

  private void reLoadEpgProgramDetail(boolean isProgramUpdate) {
    Log.d(
        "LiveAminoPlayer",
        "--- reLoadEpgProgramDetail --- Show mini guide or not: " + isProgramUpdate);
    if (isHideControlView) {
      return;
    }
    // When isProgramUpdate is true, the flag stays set and later calls skip the listener while it
    // is set. When false, the flag stays false, so every such call reaches the listener.
    if (!mIsProgramUpdate && mOnAfterChangeChannelListener != null) {

      mIsProgramUpdate = isProgramUpdate;
      Log.d("MINIGuideTestLog", "LivePlayer reLoadEpgProgramDetail if true \u2192 onAfterChangeChannel : IN");
      mOnAfterChangeChannelListener.onAfterChangeChannel(mLivePlayItem);
    }
  }

  /**
   * Called from the timer thread, so the seek bar update is posted to the UI thread.
   */
  private void seekBarSetPosition(long time) {
    ViewUtils.runOnUiThread(
        () -> {
          mSeekBar.setPosition(time);
        });
  }

  private void setSeekBarPosition() {

    if (mPlayer == null || mSeekBar == null) {
      return;
    }

    if (getPlayMode() == PlayMode.LIVE) {

      if (isVirtualChannelAndStartOverMode() || (mProgramsDTO != null && isStartOverMode())) {

        // Posted to the UI thread because this runs on the timer thread. Skipped while the user is
        // scrubbing, so the tick does not overwrite the dragged position.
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
        // Elapsed time since the actual start. A program that began 10 minutes ago gives 600,000
        // ms.
        long time = System.currentTimeMillis() - mProgramsDTO.getActualStartTime();
        seekBarSetPosition(time);
        programTimeOutUpdateData();
      }

    } else if (getPlayMode() == PlayMode.SUBSCRIBE) {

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
            // A preview time of 0 or less disables the timeout. The limit counts from
            // videoStartTime. For example, 300,000 ms ends the preview five minutes after playback
            // started.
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

  private void setStartOverPosition() {
    if (mPlayer == null) {
      return;
    }
    if (isCurrentVirtualChannel()) {
      long duration = getVirtualSeekEnd();
      // A zero seek end means no length is known yet. Without this return, 0 + 1000 >= 0 would
      // finish the player at once.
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
      // The buffered mark tracks the live edge, which is the wall-clock time since the actual
      // start.
      mSeekBar.setBufferedPosition(System.currentTimeMillis() - mProgramsDTO.getActualStartTime());
      long currentPos = mPlayer.getCurrentPosition();
      // half hour after the program end
      long duration = mProgramsDTO.getEndTime() + 1800_000 - mProgramsDTO.getActualStartTime();
      if (!mIsRestart) {
        // Position 0 means the player has not reported a position yet, so the wall-clock time
        // since the actual start is shown instead.
        if (currentPos != 0) {
          mSeekBar.setPosition(currentPos);
        } else {
          mSeekBar.setPosition(System.currentTimeMillis() - mProgramsDTO.getActualStartTime());
        }
      } else {
        mSeekBar.setPosition(mPlayer.getCurrentPosition());
      }

      // Past the window, panda channels leave the player and other channels return to live.
      // isBackFromControlLive is set before the switch.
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
      // The cast to double avoids integer division, which would always give 0. Example: window
      // 20:00 to 21:30, now 20:45, seek bar 1200 px gives 0.5 × 1200 = 600 px. The margin is
      // capped at 1630, the same value used for virtual channels.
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

  private void startOverBackToLive() {
    backToLive();
    mOnAminoBusinessCallBack.startOverBackToLive();
  }

  private Triple<Boolean, Boolean, Boolean> retrieveExtraParams(LivePlayItem itemData) {
    if (itemData == null) {
      return new Triple<>(false, false, false);
    }
    BasicCheckoutModels.GetVideoURLBaseOutputModel checkOutData =
            NMAFCheckoutDataExtKt.mapToGetVideoURLBaseOutputModel(itemData.getPlayingInfo());
    // Order is panda, start-over, VOD. isVod is assigned as a side effect here. A null item
    // returns all false and leaves isVod unchanged.
    return new Triple<>(
        mChUtils.checkIfPandaChannel(itemData.getChannelId()),
        NMAFCheckoutDataExtKt.isStartOver(checkOutData),
        isVod = NMAFCheckoutDataExtKt.isVod(checkOutData));
  }

  public void backToLive() {
    // Does nothing outside start-over mode. A zero end time leaves the duration text empty.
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

  private void hideBtnRoom() {
    mPlayerBtnsRoom.onlyShowAudioBtn(isCurrentPandaChannel());
  }

  public void showPreview() {
    previewOver();
  }

  private void previewOver() {
    // The preview-over screen only applies outside LIVE mode.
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

  private void resetAudioSubtitleOption() {
    mTrackEntities.clear();
    if (mPlayer != null) {
      mPlayer.clearCachedTrackInfo();
    }
    if (mPlayerBtnsRoom != null) {
      mPlayerBtnsRoom.changeAudioSubBtnVisibility(GONE);
    }
  }

  public void showUnplayable() {
    Log.i("LiveAminoPlayer", "--- showUnplayable ---");
    // The unplayable state is shown at most once while mIsUnplayableShown stays true.
    if (mIsUnplayableShown) {
      return;
    }
    mIsUnplayableShown = true;
    mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
    stopTimer();
    stopBehaviorLiveTimer();
    ViewUtils.runOnUiThread(this::showControls);
  }

  protected void startTimer() {
    // Idempotent: a running task blocks a second schedule. stopTimer clears the task so the timer
    // can be started again.
    if (mSeekTimeTask != null) {
      return;
    }
    // A cancelled Timer cannot be rescheduled, so each start creates a new one.
    mTimer = new Timer();
    mSeekTimeTask = new SeekTimeTask();
    // refresh the seek bar every second
    mTimer.schedule(mSeekTimeTask, 0, 1000);
  }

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

  private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;
  private boolean mIsProgramUpdate;
  private ImageButton mActiveStatus;
  private TextView mSeekDuration;
  private CustomDefaultTimeBar mSeekBar;
  private OnAminoBusinessCallBack mOnAminoBusinessCallBack;
  private OnAfterChangeChannelListener mOnAfterChangeChannelListener;
  private SeekTimeTask mSeekTimeTask;
  private Timer mTimer;
  private boolean mIsRestart;
  private long videoStartTime = 0;

  private boolean mIsSeekBarVisible;

  private ImageView mPreviewPoster;

  private TextView mPreviewText;

  private boolean mCheckChannelLock;

  private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;

  private boolean mPreviewOver;

  private boolean mIsUnplayableShown;

  public boolean mMiniGuideSetting;

  private boolean mLockPopupEnable = false;

  private LivePreviewChannelCtrlView mLivePreviewCtrl;

  private LivePlayItem mLivePlayItem;

  private boolean isMoreCamsShowing = false;

  private String mShowingLockChannelId = "";

  private boolean isVod = false;

  @Inject ChannelUtils mChUtils;

  private boolean isStartOverMode = false;

  private boolean mLiveChanging;

  private TextView controlsTitle;
  private TextView controlsSubTitle;
  private ActionButtonView controlsDescription;

  private boolean isBackFromControlLive = false;

  private boolean seekScrolling = false;

  private boolean isHideControlView;

  private AminoComingUpListener mAminoComingUpListener;

  private final LivePlayerCtrlBtnsRoom.OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener;

  public void setAddToWatchListListener(AminoAddToWatchListListener aminoAddToWatchListListener) {
    this.mAminoAddToWatchListListener = aminoAddToWatchListListener;
  }

  private AminoAddToWatchListListener mAminoAddToWatchListListener;

  protected boolean clickBackButton;
  protected boolean backToLanding;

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

  private void preparePlayerView() {
    Log.d("LiveAminoPlayer", "--- preparePlayerView ---");

    mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
    // Must run before the virtual-channel check below, which reads the isVod value set here.
    Triple<Boolean, Boolean, Boolean> extraParams = retrieveExtraParams(mLivePlayItem);
    if (mProgramsDTO != null) {
      mPlayerBtnsRoom.init(
          PlayMode.LIVE,
          mProgramsDTO,
          mOnPlayerCtrlBtnsClickListener,
          extraParams.getFirst(),
          extraParams.getSecond() && !isStartOverMode());
      resetTitleWidth();
    }
    setOsdTimer(mMiniGuideSetting);

    mCheckChannelLock =
        SettingUtils.getInstance().checkChannelLock(mPlayingInfo.getItemId());
    // Poster and text stay visible after the preview has ended, so the preview-over screen
    // remains.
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
      reLoadEpgProgramDetail(false);
    } else {
      Log.w("LiveAminoPlayer", "Live play item is empty");
    }

    // A virtual channel carrying VOD content starts from the beginning through the restart
    // handler.
    if (isCurrentVirtualChannel() && isVod) {
      mOnPlayerCtrlBtnsClickListener.onRestart();
    }
  }

  private void preparePlayingMode() {
    Log.d("LiveAminoPlayer", "--- preparePlayingMode ---");

    // Volume is reopened only on a normal entry. It is not reopened after a back press, a return
    // to landing, or during a channel change.
    if (!clickBackButton && !backToLanding && !mLiveChanging) {
      Log.d("LiveAminoPlayer", "openVolume");
      openVolume();
    }
    if (mCheckChannelLock) {
      // A channel already unlocked in this session plays without asking for the PIN again.
      if (mLivePlayItem.getChannelId().equals(SettingUtils.getInstance().getCurrUnlockedChannel())) {
        Log.d("LiveAminoPlayer", "Unlocked channel is channel to be played");
        initializePlayer();
      } else { // new channel to be played
        // If the lock popup is already open for this same channel, it is closed so the check below
        // opens it again. A popup open for a different channel stays, and no new one is shown.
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
      if (SettingDialogView.getInstance().checkParentalLockIsShowing()) {
        SettingDialogView.getInstance().closeParentalLockPopup();
      }

      // Playing an unlocked channel clears any remembered unlock, so the next locked channel asks
      // again.
      SettingUtils.getInstance().setCurrUnlockedChannel("");

      initializePlayer();
    }
  }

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
      // The behavior timer starts only for previews that actually play, not while the lock popup
      // waits.
      startBehaviorLiveTimer();
    }
  }

  private void resetTitleWidth() {
    // With seven or more buttons the title, subtitle and description are narrowed to 365 dp.
    // Otherwise they use 440 dp.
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

  private void setTitleWidth(View view, int width) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // Widths are given in dp and converted to pixels here.
    params.width = ConvertUtils.dp2px(width);
    view.setLayoutParams(params);
  }

}
