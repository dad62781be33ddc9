package com.obmemex.librarywidget.amino;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.broadcast.HDMIAudioPlugReceiver;
import com.obmemex.common.model.domain.ChannelAudioSubDataEntity;
import com.obmemex.common.model.domain.ChannelGenreResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.FourKLogoImageView;
import com.obmemex.librarywidget.components.LivePlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.components.LivePlayerFastSwitchView;
import com.obmemex.librarywidget.components.LivePreviewChannelCtrlView;
import com.obmemex.librarywidget.components.LiveSubscribePop;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.components.PlayerCtrlBtnView;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.components.WatermarkView;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.presenter.view.ChannelCardView;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Live-channel player view. It drives start-over seeking from the D-pad, the fast-switch channel
 * panel, the OSD, track selection, the description popup and the per-channel audio and subtitle
 * choice.
 */
public class LiveAminoPlayer extends Hilt_LiveAminoPlayer implements LifecycleObserver, HDMIAudioPlugReceiver.OnPlugStateChangedListener {

    private ActionButtonView controlsDescription;
    private FrameLayout mControlView;
    private ImageButton mActiveStatus;
    private TextView mSeekPosition;
    private TextView mSeekDuration;
    private CustomDefaultTimeBar mSeekBar;
    private WatermarkView mWatermarkView;

    @Inject
    DpCovertToPxUtils mDpUtils;
    @Inject
    SmartTVEnvironment mEnvironment;

    private ImageView mFastSwitchBg;
    private ImageView mFastSwitchHint;
    private FourKLogoImageView mFourKLogo;
    private LivePlayItem mLivePlayItem;
    private LivePlayerFastSwitchView mLivePlayerFastSwitchView;
    private LivePreviewChannelCtrlView mLivePreviewCtrl;
    private LiveSubscribePop mLiveSubscribePop;
    private Handler mMainHandler;
    private ImageView mMiniGuideBg;
    private ImageView mMiniGuideDialogDimLayer;
    private TextView mOsdChannelText;
    private TextView mOsdClassificationText;
    private TextView mOsdMsgText;
    private ViewGroup mOsdRoom;
    private LivePlayerCtrlBtnsRoom mPlayerBtnsRoom;
    private ImageView mPreviewPoster;
    private TextView mPreviewText;
    private MediaTrackSelectionView mTrackSelectionView;

    /**
     * Stored once so that the same Runnable instance is both posted and removed. A fresh method
     * reference would be a different object and would not cancel an earlier post.
     */
    private Runnable mHideAction;
    private Runnable mHideSeekBarAction;
    private Runnable mHideFastSwitchAction;
    private Runnable mHideFastSwitchHintAction;
    private Runnable mOsdAction;

    private boolean mIsRestart;

    //boolean for onGlobalFocusChangeListener
    private boolean mIsStartOverLiveStatusFocus = false;
    private boolean mIsCtrlBtnFocus = false;
    private boolean mIsSynopsisFocus = false;

    //bool of MiniGuide setting
    public boolean mMiniGuideSetting;
    private boolean mIsNeedReShowMiniGuide = false;

    private boolean isVod = false;
    private boolean isStartOverMode = false;
    private boolean isBackFromControlLive = false;
    /**
     * True from playerSeekTo() until onSeekComplete(). While it is set, D-pad steps are swallowed
     * and ignored.
     */
    private boolean mIsSeeking = false;
    /**
     * True from the first left/right step until the seek completes. While it is set, steps add to
     * currentTime instead of re-reading the player position.
     */
    private boolean seekScrolling = false;
    /**
     * Clamped position the bar shows during a scroll. It is committed on key up.
     */
    private long targetTime = 0;
    private long currentTime = 0;
    private long mLongClickLRSpeedTime = 0;
    private boolean isShowDetail;

    private EPGProgramDetailResponse.EpgProgramDTO mProgramsDTO;

    private final View.OnClickListener mLiveStatusClickedListener;
    private final BaseAminoPlayer.OnTrackItemFocusSearchListener mOnTrackItemFocusSearchListener;

    private void initView() {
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
        // In start-over mode, left/right on key down only move the bar, and key up performs the
        // actual seek. Back resumes playback but returns false so the key still propagates.
        // Outside start-over, left and center enter time-shift only for restart-capable programs,
        // and right is consumed without action.
        mSeekBar.setOnKeyListener((v, keyCode, event) -> {
            if (isStartOverMode) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if(!mIsSeeking) {
                            if (seekScrolling) {
                                // Repeated steps use the duration-based step size. The first step
                                // is always 10 s.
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
                    // Key up commits the scrolled position unless a seek is already running.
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

        mHideAction = this::hideControls;
        mHideSeekBarAction = this::hideSeekBar;
        mOsdAction = this::hideOsdControls;
        mHideFastSwitchAction = this::hideFastSwitch;
        mHideFastSwitchHintAction = this::hideFastSwitchHint;

        setControlsInfoData();
        hideControls();
        hideOsdControls();

        EventBus.getDefault().register(this);

        mMiniGuideDialogDimLayer = findViewById(R.id.mini_guide_popup_dim_layer);

        // Keeps the focus flags in step with whatever view gains focus. For a restart-capable
        // program outside SUBSCRIBE mode, mIsCtrlBtnFocus is always false. mIsSynopsisFocus is
        // only updated while the seek bar is not focusable. The fast-switch focus flags are left
        // untouched on virtual channels.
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
     * Accumulates a D-pad scroll; seekRange is negative for left. The first call captures the
     * player position as the base. Later calls add to the stored value, so a held key keeps moving
     * from where the bar already is.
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
                        // On a repeat step, a virtual channel with no seek end yet leaves the bar
                        // unmoved.
                        return;
                    }
                    setSeekDurationText(sEND);
                }
            }
            currentTime += seekRange;

            if(isVirtualChannelAndStartOverMode()){
                // Virtual channels clamp to [0, virtual seek end].
                targetTime = Math.max(0, Math.min(getVirtualSeekEnd(), currentTime));
                Log.d("LiveAminoPlayer", "seek: seekbar LR scroll to ="+targetTime);
            } else {
                // seekable range ends 30 minutes after the program end
                long duration = mProgramsDTO.getEndTime() + 1800000L - mProgramsDTO.getActualStartTime();
                // past the end of the range, step back 65s from it
                targetTime = Math.max(0, Math.min(duration, currentTime >= duration ? duration - 65000L : currentTime));
                // Caps the target at the live edge, measured as wall-clock time since the actual
                // start. Example: a 60-minute program gives a range of 5,400,000 ms, and anything
                // at or past it becomes 5,335,000. With only 20 minutes elapsed, the target is
                // further capped at 1,200,000.
                long l = System.currentTimeMillis()-mProgramsDTO.getActualStartTime();
                targetTime = targetTime > l ? (int) l : targetTime;
                Log.d("LiveAminoPlayer", "seek: seekbar LR scroll to ="+targetTime);
            }

            // Only the bar moves here; the player is not seeked until seekStopScroll().
            seekBarSetPosition(targetTime);
        } catch (Exception e) {
            Log.e("LiveAminoPlayer", "seek: failed", e);
        }
    }

    /**
     * Does nothing unless a scroll is in progress. Playback stays paused until onSeekComplete()
     * resumes it.
     */
    private void seekStopScroll() {
        Log.d("LiveAminoPlayer", "seek: seekStopScroll: IN");
        if (!seekScrolling || mPlayer == null) {
            return;
        }
        pause();
        playerSeekTo(targetTime, 3);
        Log.d("LiveAminoPlayer", "seek: player jump to ="+targetTime);
        // This log evaluates checkPositionOverLive(), which can switch playback back to live.
        // Removing the log line removes that switch.
        Log.d("LiveAminoPlayer", "seek position is over live time:"+checkPositionOverLive());
    }

    /**
     * mode is only logged. mIsSeeking blocks further D-pad steps until onSeekComplete().
     */
    private void playerSeekTo(long msec, int mode) {
        Log.d("LiveAminoPlayer", "SeekTo: playerSeekTo: msec: "+msec+", mode: "+mode);
        mIsSeeking = true;
        mPlayer.seekTo(msec);
    }

    /**
     * Returns true and returns to live when the target is within 1 s of the live edge or of the
     * player duration. Example: with a live time of 600,000 and a target of 599,500, 600,500 is
     * not below the live time, so playback goes live. VOD and a non-positive live time never go
     * live.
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

        // Set before startOverBackToLive() so the return is marked as coming from this control
        // path.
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
        // Positions of zero or less are ignored. With program data, the limit is wall-clock time
        // since the actual start; without it, the limit is the player duration. Out-of-range
        // positions are dropped silently.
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

    public void play() {
        if (mPlayer == null) {
            return;
        }
        Log.d("LiveAminoPlayer", "--- play --- mPlayer is not null");
        try {
            boolean playing = isPlaying();
            float speed = mPlayer.getSpeed();

            Log.d("LiveAminoPlayer", "play: playing=" + playing + ", speed=" + speed);
            // Trick-play speed is reset on every call, even when already playing.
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
                // The timer restarts only for start-over or non-virtual channels.
                if (isStartOverMode() || !isCurrentVirtualChannel()) {
                    startTimer();
                }
            }

            // Reported even if playback was already running. updatePlaybackState() drops the
            // repeat.
            updatePlaybackState(3);
        } catch (Exception e) {
            Log.e("LiveAminoPlayer", "play: failed", e);
        }
    }

    private void pause() {
        if (mPlayer == null) {
            return;
        }
        try {
            if (isPlaying()) {
                Log.d("LiveAminoPlayer", "pause: pause()");
                mPlayer.pause();
            }
            // Reported even if the player was not playing.
            updatePlaybackState(4);
        } catch (Exception e) {
            Log.e("LiveAminoPlayer", "pause: failed", e);
        }
    }

    private boolean updatePlaybackState(int playbackState) {
        return updatePlaybackState(playbackState, true);
    }

    /**
     * Returns false and leaves the value unchanged when the state equals the current one.
     */
    private boolean updatePlaybackState(int playbackState, boolean ignoreDuplicates) {
        if (mPlaybackState.getValue() != null && mPlaybackState.getValue() == playbackState) {
            return false;
        }
        mPlaybackState.setValue(playbackState);
        return true;
    }

    /**
     * Sets the step for held left/right scrolling. Under 30 min it is 10 s, from 30 min to 3 h
     * exclusive it is 30 s, and over 3 h it is 60 s. Exactly 30 min or 3 h falls through to 10 s.
     * Example: 7,200,000 ms (2 h) gives 30 s.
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
     * Does nothing without the fast-switch view. Guest mode only ever sets the flag true; it is
     * not cleared here.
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
     * mPlayer must already exist. Start-over mode is flagged before new playback data is loaded.
     * Virtual channels hide the controls and remember to reshow the mini guide if it was enabled.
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
     * Clears all scroll state so the next key press starts a fresh scroll from the player's
     * position, then resumes playback.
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
        // Dialog width is 1112 dp converted to pixels. The empty BitmapDrawable background hides
        // the default dialog frame. The close button takes focus so OK dismisses the dialog, and
        // isShowDetail follows its visibility.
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
     * The key is a fixed prefix plus the channel id. Outside LIVE and SUBSCRIBE, or with no play
     * item, all calls share the bare prefix key.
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
     * Reads from the same key rule as the save. A parse failure is logged and a new default entity
     * is returned, so the result is never null.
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

}
