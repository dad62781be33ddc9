/*
 * Plays a recording of a program that is still being broadcast, so the viewer can pause, scroll or
 * trick-play behind the live edge and jump back to it. initPlayer reads the program and stream
 * details from the Intent and registers one sample per stream link with the channel manager;
 * onResume then builds and prepares the player, fills the mini guide and checks the time-line
 * link. Player events reach onPrepared and onCompletion, and every change of the LiveData playback
 * state refreshes the controls. A one-second timer measures time elapsed since the program's
 * actual start and uses it to move the seek bar, the buffered mark and the live marker. Remote
 * keys are routed through dispatchPlayerKeyEvent and the seek bar's key listener, and audio and
 * subtitle choices are saved per channel id in the key-value preferences.
 */
package com.obmemex.librarywidget.amino;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextDecoder;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextTrackInfo;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obmemex.common.model.domain.ChannelAudioSubDataEntity;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.event.VideoForegroundValueEvent;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.biz.EntitledChannelData;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.components.MiniGuideBtnRoom;
import com.obmemex.librarywidget.components.PlayerCtrlBtnView;
import com.obmemex.librarywidget.components.TimeShiftPlayerCtrlBtnsRoom;
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfo;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfoKt;
import com.obmemex.librarywidget.utils.AminoTrackUtils;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Amino time-shift player view.
 */
public class TimeShiftAminoPlayer extends Hilt_TimeShiftAminoPlayer implements LifecycleObserver {
    private static final String TAG = "TimeShiftAminoPlayer";
    /**
     * Auto-hide delays in milliseconds. hideControlsAtTimeout uses the 8 s value for the full
     * controls, and hideSeekBarAtTimeout uses the 5 s value for the seek bar shown alone.
     */
    public static final long HIDE_DELAY = 8 * 1000;
    public static final long HIDE_SEEK_BAR_DELAY = 5 * 1000;
    /**
     * Trick-play steps kept in mTrickMode. rewind and fastForward move through 2x, 4x and 8x, and
     * a further press wraps back to 2x.
     */
    private static final int TRICK_MODE_1X = 1;
    private static final int TRICK_MODE_2X = 2;
    private static final int TRICK_MODE_4X = 4;
    private static final int TRICK_MODE_8X = 8;
    private static final float BUTTON_ALPHA_DISABLED = 0.33f;
    private static final float BUTTON_ALPHA_ENABLED = 1.0f;

    /**
     * Set when a back key release falls through dispatchPlayerKeyEvent to the parent, and cleared
     * again in releasePlayer.
     */
    protected boolean clickBackButton;
    private Intent mIntent;
    /**
     * Background looper for mChannelChangeHandler. It is started in initPlayer and quit in
     * onDestroy.
     */
    private HandlerThread mPlaybackThread;
    /**
     * Created in initView on the looper of the thread that builds the view. It holds the delayed
     * hide runnables and the post-prepare tasks, and onStop clears all of them.
     */
    private Handler mMainHandler;
    private Uri mSourceUri;
    private int mSourceType;
    private CustomDefaultTimeBar mSeekBar;
    private Timer mTimer;
    private SeekTimeTask mSeekTimeTask;
    private TimerTask mLongTermTask;
    private Timer mLongTermTimer;
    /**
     * Step for one left or right press on the seek bar, in milliseconds. Held presses use
     * mLongClickLRSpeedTime instead.
     */
    private final long FORWARD_AND_REWIND_TIME = 10 * 1000;
    /**
     * mIsControllerVisible covers the full controls (meta, channel and buttons). mIsSeekBarVisible
     * covers the seek bar strip, which can also be shown on its own.
     */
    private boolean mIsControllerVisible;
    private boolean mIsSeekBarVisible;
    private long mLongTermCounter = 0;
    private FrameLayout mControlView;
    private ImageButton mActiveStatus;
    private TextView mSeekPosition;
    private TextView mSeekDuration;
    private ImageView mMiniGuideBg;
    private TextView controlsChannelName;

    private TimeShiftPlayerCtrlBtnsRoom mPlayerBtnsRoom;
    private boolean mTimeLineIsShowing;
    private AminoPlayerDetail aminoPlayerDetail;
    private EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO;
    private EntitledChannelListResponse.ChannelItem mNowChannelItem;

    public void setTimeLineIsShowing(boolean mTimeLineIsShowing) {
        this.mTimeLineIsShowing = mTimeLineIsShowing;
    }
    public boolean getTimeLineIsShowing() {
        return mTimeLineIsShowing;
    }
    /**
     * Intent extras read in initPlayer. When isRestart is false, onPrepared jumps to the live
     * edge. When isPlay is false, playback pauses 2 s after prepare.
     */
    private boolean isRestart = false, isPlay = false;

    private int temp7SegmentCounter = 0;

    /**
     * Posts to the UI thread so the method can be called from any thread and still move the seek
     * bar.
     */
    private void seekBarSetPosition(long position){
        ViewUtils.runOnUiThread(() -> {
            mSeekBar.setPosition(position);
        });
    }
    /**
     * In VOD mode the position is the player position, and the buffered mark is the time elapsed
     * since the program's actual start, which is how far the broadcast has got. Example: a program
     * that started 40 minutes ago puts the buffered mark at 2,400,000 ms.
     */
    private void setSeekBarPosition(){
        if (mPlayer != null && mSeekBar != null) {
            if (getPlayMode() == PlayMode.VOD) {
                seekBarSetPosition(mPlayer.getCurrentPosition());
                mSeekBar.setBufferedPosition(System.currentTimeMillis() - epgProgramDTO.getActualStartTime());
            } else {
                Log.d(TAG, "setSeekBarPosition: error");
            }
        }
    }
    /**
     * Set by fast forward and by seek scrolling. Until one of those happens, reaching the live
     * edge does not trigger a return to live.
     */
    private boolean canBackToLive = false;
    /**
     * Runs on each timer tick. When the play position is within 2500 ms of the live edge and
     * canBackToLive is set, it notifies the stop listener. Example: 600,000 ms elapsed and a
     * position of 597,600 gives 600,100 ≥ 600,000, so it fires.
     */
    private void checkPosition() {
        if(mPlayer != null) {
            if (mPlayer.getCurrentPosition() + 2500 >= (System.currentTimeMillis() - epgProgramDTO.getActualStartTime())) {
                if(canBackToLive){
                    vodClickSTOP();
                }
            }
        }
    }

    /**
     * 啟動timer
     */
    protected void startTimer() {
        // Cancels any earlier timer first so that only one tick task runs. The first tick runs at
        // once and later ticks follow every 1000 ms.
        stopTimer();
        mTimer = new Timer();
        mSeekTimeTask = new SeekTimeTask();
        mTimer.schedule(mSeekTimeTask, 0, 1000);
    }

    /**
     * 關閉timer
     */
    private void stopTimer() {
        // Cancels and clears both the timer and its task, so the method can be called again with
        // no effect.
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
     * Refreshes the mini guide from epgProgramDTO. It returns early until setControlsInfoData has
     * looked up the views. Because setSeekBarDuration reads mPlayer, onResume calls this only
     * after initializePlayer.
     */
    public void updateProgramMiniGuide() {
        Log.d("MINIGuideTestLog", "updateProgramMiniGuide : IN");
        if (this.controlsChannelName == null || this.controlsTitle == null) {
            return;
        }

        PccwLogger.i("Update tv guide epg program detail start : "+
                (this.controlsChannelName == null)
                +
                (this.controlsTitle == null)
                +
                (this.controlsSubTitle == null)
                +
                (this.mSeekPosition == null)
                +
                (this.mSeekDuration == null)
                +
                (this.controlsDescription == null)
        );

        // The logo address is a fixed prefix followed by the program's channel id and a size
        // suffix.
        String imgUrl = "https://images.media-host.example/shares/channelPreview/img/en_us/color/ch"
                + this.epgProgramDTO.getChannelId() + "_150_75";
        // The listener records whether the logo loaded, so setChannelGroup can hide a logo that
        // failed.
        Glide.with(getContext()).load(imgUrl).signature(new SignatureLongKey())
                .listener(mRequestListener).into(controlsLogoImg);

        boolean isEnglish = CommonConstant.isEnglishLang();
        // 1. Channel Name
        this.controlsChannelName.setText("CH " + this.epgProgramDTO.getChannelId());

        // 2. Title
        String title = EPGUtil.getEPGProgramTitle(this.epgProgramDTO);
        // 3. Sub Title
        String subTitle = EPGUtil.getEPGProgramSubTitle(this.epgProgramDTO);
        //set default tv guide value follow system language
        if (!TextUtils.isEmpty(title)) {
            // An empty title keeps its view and only clears the text. An empty subtitle is also
            // hidden, further down.
            this.controlsTitle.setText(title);
        } else {
            this.controlsTitle.setText("");
        }
        if (!TextUtils.isEmpty(subTitle)) {
            this.controlsSubTitle.setText(subTitle);
        } else {
            this.controlsSubTitle.setVisibility(View.GONE);
            this.controlsSubTitle.setText("");
        }
        // The start and end labels come from the program times through the date helper and are
        // lowercased. A zero timestamp leaves the label blank.
        this.mSeekPosition.setText(epgProgramDTO.getActualStartTime() == 0? "" :
               PCCWDateUtils.getTimeInHMA(epgProgramDTO.getActualStartTime()).toLowerCase());
        this.mSeekDuration.setText(epgProgramDTO.getEndTime() == 0? "" : PCCWDateUtils.getTimeInHMA(epgProgramDTO.getEndTime()).toLowerCase());
        setSeekBarDuration();
        //description is dynamic change follow language.
        if (isEnglish) {
            this.controlsDescription.setText(StringUtils.getNotNullText(this.epgProgramDTO.getEngSynopsis()));
        } else {
            this.controlsDescription.setText(StringUtils.getNotNullText(this.epgProgramDTO.getChiSynopsis()));
        }

        PccwLogger.i("Update tv guide epg program detail end");
        // hideControls cancels any pending auto-hide. The showControls calls below then post a
        // fresh 8 s hide, so the updated guide gets a full display period.
        if(mIsControllerVisible){
            hideControls();
        }
        mSeekPosition.setText(epgProgramDTO.getActualStartTime() == 0? "" :
              PCCWDateUtils.getTimeInHMA(epgProgramDTO.getActualStartTime()).toLowerCase());
        mSeekDuration.setText(epgProgramDTO.getEndTime() == 0? "" :
                PCCWDateUtils.getTimeInHMA(epgProgramDTO.getEndTime()).toLowerCase());
        setSeekBarDuration();
        // The guide is shown again only when the mini guide setting is on or its background is
        // already visible. Otherwise the controls stay hidden.
        if(mMiniGuideSetting){
            showControls();
        }else if(mMiniGuideBg.getVisibility()== View.VISIBLE){
            showControls();
        }
        PccwLogger.i("Update tv guide epg program detail end");
    }

    public TimeShiftAminoPlayer(Context context) {
        this(context, null);
    }

    public TimeShiftAminoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeShiftAminoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private Runnable mHideAction;
    private Runnable mHideSeekBarAction;

    protected boolean mMiniGuideSetting;
    private boolean mIsRestartVideo;

    /**
     * Inflates the layout and reads hide_other_control_view, which defaults to false. When it is
     * set, key dispatch and focus search go straight to the parent, and initPlayer hides
     * other_view_group. initView must run after inflation because it looks up the inflated views.
     */
    public TimeShiftAminoPlayer(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.n_time_shift_amino_player_view, this, true);
        // Attribute read from XML
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.AminoMediaPlayerView, defStyleAttr, defStyleRes);
        isHideControlView = attributes.getBoolean(
                R.styleable.AminoMediaPlayerView_hide_other_control_view, false);
        attributes.recycle();
        initView();
    }
    /**
     * False until the first video frame is rendered, as reported through onInfo. While it is
     * false, dispatchPlayerKeyEvent swallows the seek, trick and play/pause keys. onResume and a
     * metadata update set it back to false.
     */
    private boolean mSeekCtrlBtnEnable = false;
    /**
     * Runs on the Timer thread and posts its view work to the UI thread. It skips ticks while the
     * user is scrolling, so the preview position chosen by the keys is not overwritten by the real
     * position.
     */
    private class SeekTimeTask extends TimerTask {
        @Override
        public void run() {
            if (mPlayer != null && !seekScrolling){
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkPosition();
                        setSeekBarPosition();
                        setLiveStatusPosition();
                    }
                });
            }
        }
    }

    private Context mContext;
    private Sample mNowSample;
    /**
     * Set by mRequestListener. setChannelGroup shows the logo only when the last load succeeded.
     */
    private boolean mChannelLogCanShow;

    /**
     * Both callbacks return false, so Glide still handles the target itself. Visibility changes
     * here only while the controls are up; otherwise setChannelGroup applies the flag the next
     * time the controls are shown.
     */
    private RequestListener mRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            mChannelLogCanShow = false;
            if(mIsControllerVisible){
                controlsLogoImg.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            mChannelLogCanShow = true;
            if(mIsControllerVisible){
                controlsLogoImg.setVisibility(View.VISIBLE);
            }
            return false;
        }
    };

    /**
     * The listener's onClickSTOP is called when the live edge is reached, on the stop key, on a
     * click of the live status icon, at the end of VOD playback and from the error dialog.
     */
    public void setOnVodPlayerListener(BaseVodPlayer.OnVodPlayerListener onVodPlayerListener){
        this.mOnVodPlayerListener = onVodPlayerListener;
    }

    /**
     * setIntent must come first, because every read here goes through getIntent. The video data
     * must hold at least one stream entry, since npvrLink takes entry 0. In VOD mode one sample is
     * built per entry with its own bookmark time, and position 0 is registered with the channel
     * manager.
     */
    public void initPlayer() {
        Log.d(TAG, "onCreate: IN");

        aminoPlayerDetail = getIntent().getParcelableExtra("video_data");
        epgProgramDTO = getIntent().getParcelableExtra("epgprogram_data");
        isRestart = getIntent().getBooleanExtra("is_restart", false);
        isPlay = getIntent().getBooleanExtra("is_play", false);
        this.mIsLive = aminoPlayerDetail.isLive();
        this.mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        Log.d(TAG, "mCanShowInfoButton: " + mMiniGuideSetting);
        mChannelMgr = ChannelListManager.getInstance(false);
        // The handler on this thread runs mChannelChangeRunnable, which keeps the sample switching
        // off the UI thread until it posts back.
        mPlaybackThread = new HandlerThread("AminoPlaybackThread");
        mPlaybackThread.start();
        mChannelChangeHandler = new Handler(mPlaybackThread.getLooper());
        // The first stream link is kept for checkTimeLineLink, which parses a version out of it.
        npvrLink = aminoPlayerDetail.getUrlList().getEntity().get(0).getRtspLink();
        List<Sample> samples = new ArrayList<>();
        // hideControls runs before setControlsInfoData, so the freshly filled views start hidden.
        hideControls();
        setControlsInfoData(aminoPlayerDetail);
        findViewById(R.id.other_view_group).setVisibility(isHideControlView ? View.GONE : View.VISIBLE);
        if (getPlayMode() == PlayMode.VOD) {
            for (int i = 0; i < aminoPlayerDetail.getUrlList().getEntity().size(); i++) {
                Sample sample = new Sample.UriSample("", "", "",
                        Uri.parse(aminoPlayerDetail.getUrlList().getEntity().get(i).getRtspLink()),
                        true,
                        null, null, null, null, false, null, null,
                        aminoPlayerDetail.getUrlList().getEntity().get(i).getBookMarkTime(),
                        null, null, "", null);
                samples.add(sample);
            }
            setChannelListManager(samples, 0);
        }

        // The stored foreground value goes through the same alpha conversion as a
        // VideoForegroundValueEvent.
        String value = MmkvManager.Companion.getValueFromPrefs("setting_key_video_foreground_vlue");
        mMiniGuideBg.setAlpha(Utils.getTranslucentBackgroundAlpha(value));
    }

    private boolean isHideControlView;

    /**
     * Binds the views and installs the seek bar key handling. The EventBus registration here is
     * matched by the unregister call in onDestroy.
     */
    private void initView() {
        mMainHandler = new Handler();
        playerLayout = findViewById(R.id.media_player_container);
        mControlView = findViewById(R.id.exo_progress_content);
        mSeekPosition = findViewById(R.id.exo_position);
        mSeekDuration = findViewById(com.google.android.exoplayer2.R.id.exo_duration);
        mActiveStatus = findViewById(R.id.exo_active_status);
        mActiveStatus.setOnClickListener(mLiveStatusClickedListener);
        mSeekBar = findViewById(R.id.exo_progress);
        // On key down, left and right scroll a preview: the first press moves 10 s, and once
        // scrolling has begun, repeats move mLongClickLRSpeedTime (10, 30 or 60 s by duration).
        // While a seek is in flight the presses are consumed but ignored. Center toggles play and
        // pause. Back resumes playback and then falls through. Every key up is consumed and
        // commits the scroll through seekStopScroll.
        mSeekBar.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (!mIsSeeking) {
                        if (seekScrolling){
                            seekScroll(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? mLongClickLRSpeedTime : -mLongClickLRSpeedTime);
                        }else{
                            seekScroll(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ?
                                    FORWARD_AND_REWIND_TIME : -FORWARD_AND_REWIND_TIME);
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
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isPlaying()) {
                        play();
                    }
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
        // The bar draws taller while it holds focus.
        mSeekBar.setOnFocusChangeListener((v, hasFocus) -> {
            mSeekBar.updateBarHeight(hasFocus);
        });
        mPlayerBtnsRoom = findViewById(R.id.player_btns);
        mMiniGuideBg = findViewById(R.id.mini_guide_bg);
        mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
        //track
        mTrackSelectionView = findViewById(R.id.track_selection);
        mTrackSelectionView.setOnTrackItemFocusSearchListener(mOnTrackItemFocusSearchListener);
        llProgressContent = findViewById(R.id.ll_progress_content);
        mOsdRoom = findViewById(R.id.osd_room);
        // Keeping each runnable in a field lets removeCallbacks cancel exactly the one that was
        // posted.
        mHideAction = this::hideControls;
        mHideSeekBarAction = this::hideSeekBar;
        mOsdAction = this::hideOsdControls;
        // updateAll returns early here because no player exists yet. The calls are kept for their
        // hide side effects.
        updateAll();
        hideControls();
        hideOsdControls();
        EventBus.getDefault().register(this);
    }

    private boolean isShowDetail;
    /**
     * When the track list asks to close, focus moves back to the audio/subtitle button before the
     * list is hidden, so focus does not land on a gone view.
     */
    private OnTrackItemFocusSearchListener mOnTrackItemFocusSearchListener = new OnTrackItemFocusSearchListener() {
        @Override
        public void shouldCloseView(boolean shouldClose) {
            if (shouldClose) {
                View audioSubBtnView = mPlayerBtnsRoom.getAudioSubBtnView();
                if (audioSubBtnView != null) {
                    audioSubBtnView.requestFocus();
                }
                mTrackSelectionView.setVisibility(GONE);
            }
        }
    };
    /**
     * The list type last opened by showAudioSubs. Opening the same type again while the list is
     * visible closes the controls instead.
     */
    private int mCurrentTrackType;
    /**
     * trackIndex indexes the getTrackInfo array. The chosen type and index are saved under the
     * channel key so checkAudioSubDefData can restore them.
     */
    private OnTrackItemClickListener mOnTrackItemClickListener = new OnTrackItemClickListener() {
        @Override
        public void onVideoAndAudioClick(int mediaTrackType, int trackIndex) {
            mPlayer.selectTrack(mediaTrackType, mPlayer.getTrackInfo()[trackIndex]);
            ChannelAudioSubDataEntity channelAudioSubDataEntity = getChannelAudioSubData();
            channelAudioSubDataEntity.setAudioType(mediaTrackType);
            channelAudioSubDataEntity.setAudioId(trackIndex);
            saveChannelAudioSubData(channelAudioSubDataEntity);
        }

        @Override
        public void onSubtitleClick(int mediaTrackType, int trackIndex) {
            setSubtitleTrack(trackIndex);
            ChannelAudioSubDataEntity channelAudioSubDataEntity = getChannelAudioSubData();
            channelAudioSubDataEntity.setSubType(mediaTrackType);
            channelAudioSubDataEntity.setSubId(trackIndex);
            saveChannelAudioSubData(channelAudioSubDataEntity);
        }
    };
    private TimeShiftPlayerCtrlBtnsRoom.OnPlayerCtrlBtnsClickListener mOnPlayerCtrlBtnsClickListener
            = new TimeShiftPlayerCtrlBtnsRoom.OnPlayerCtrlBtnsClickListener() {
        @Override
        public void onAudioSubs(View view) {
            showAudioSubs(view, 8);
        }

        @Override
        public void onTimeLine() {
            mAminoTimeLineListener.showTimeLine();
        }
    };
    /**
     * Clicking the live status icon asks the listener to stop time-shift playback.
     */
    private View.OnClickListener mLiveStatusClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            vodClickSTOP();
        }
    };

    /**
     * The views are looked up before the null check, so updateProgramMiniGuide can run even
     * without detail data. Only non-empty values replace the layout text, and the logo is loaded
     * only when a logo address is given.
     */
    private void setControlsInfoData(AminoPlayerDetail aminoPlayerDetail) {
        controlsLogoImg = findViewById(R.id.iv_video_controls_cp_logo);
        controlsTitle = findViewById(R.id.tv_video_controls_title);
        controlsSubTitle = findViewById(R.id.tv_video_controls_sub_title);
        controlsDescription = findViewById(R.id.tv_video_controls_description);
        controlsChannelName = findViewById(R.id.tv_channel_name);

        if (aminoPlayerDetail == null) {
            return;
        }
        if (!TextUtils.isEmpty(aminoPlayerDetail.getLogoImage())) {
            Glide.with(getContext()).load(aminoPlayerDetail.getLogoImage())
                    .signature(new SignatureLongKey()).listener(mRequestListener)
                    .into(controlsLogoImg);
        }
        if (!TextUtils.isEmpty(aminoPlayerDetail.getTitle())) {
            controlsTitle.setText(aminoPlayerDetail.getTitle());
        }
        if (!TextUtils.isEmpty(aminoPlayerDetail.getSubTitle())) {
            controlsSubTitle.setText(aminoPlayerDetail.getSubTitle());
        } else {
            controlsSubTitle.setVisibility(View.GONE);
            controlsSubTitle.setText("");
        }
        if (!TextUtils.isEmpty(aminoPlayerDetail.getDescription())) {
            controlsDescription.setText(aminoPlayerDetail.getDescription());
        }
    }

    /**
     * The manager gets a clone of the intent made before the sample is added, so only the view's
     * own intent receives the sample at the given position.
     */
    private void setChannelListManager(List<Sample> samples, int position) {
        mChannelMgr.setIntent((Intent) getIntent().clone());
        mChannelMgr.setSamples(samples);
        mChannelMgr.setCurrentPosition(position);
        samples.get(position).addToIntent(getIntent());
    }

    /**
     * Shows a 1112 dp wide dialog with a 0.3 dim. isShowDetail follows the show and dismiss
     * listeners, so it stays true only while the dialog is up.
     */
    private void showDescriptionPopup(String title, String description) {
        Dialog dialog = new Dialog(getContext());
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.n_dialog_pogram_detail_description,
                null, false);
        dialog.setContentView(viewGroup);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = mDpUtils.convertDpToPixel(1112);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        window.setDimAmount(0.3f);
        // An empty bitmap drawable replaces the window's default background, so only the layout's
        // own background is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());

        viewGroup.findViewById(R.id.program_detail_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        ((TextView) viewGroup.findViewById(R.id.program_detail_title)).setText(title);
        ((TextView) viewGroup.findViewById(R.id.program_detail_description)).setText(description);

        dialog.setOnShowListener(dialog1 -> {
            isShowDetail = true;
        });
        dialog.setOnDismissListener(dialog1 -> {
            isShowDetail = false;
        });
        dialog.show();
    }

    /**
     * One record per channel. Example: channel 123 is stored under
     * "key_channel_audio_sub_data123".
     */
    private void saveChannelAudioSubData(ChannelAudioSubDataEntity channelAudioSubDataEntity) {
        // The key suffix is the EPG channel id.
        String channelId = String.valueOf(epgProgramDTO.getChannelId());
        MmkvManager.Companion.saveObjectToPrefs("key_channel_audio_sub_data" + channelId, channelAudioSubDataEntity);
        PccwLogger.d("saveChannelAudioSubData : " + channelAudioSubDataEntity);
    }

    /**
     * Reads the stored JSON for the current channel. When parsing throws or yields null, a fresh
     * entity is returned, so callers never get null.
     */
    private ChannelAudioSubDataEntity getChannelAudioSubData() {
        String channelId = String.valueOf(epgProgramDTO.getChannelId());
        Log.d(TAG, "getChannelAudioSubData," + "channelId :" + channelId);
        String channelAudioSubDataStr = MmkvManager.Companion.getValueFromPrefs("key_channel_audio_sub_data" + channelId);
        ChannelAudioSubDataEntity channelAudioSubDataEntity = null;
        try {
            channelAudioSubDataEntity = JSON.parseObject(channelAudioSubDataStr, ChannelAudioSubDataEntity.class);
            PccwLogger.d("getChannelAudioSubDataMMKY : " + channelAudioSubDataEntity);
        } catch (Exception e) {
            Log.d(TAG, "channelAudioSubDataEntity : " + e.getMessage());
        }

        if (channelAudioSubDataEntity == null) {
            channelAudioSubDataEntity = new ChannelAudioSubDataEntity();
        }
        return channelAudioSubDataEntity;
    }

    /**
     * Applies the saved audio and subtitle choice to the player and writes the entity back. Any
     * exception is only logged, so a bad record cannot stop playback from starting.
     */
    private void checkAudioSubDefData() {
        try {
            Log.d(TAG, "checkAudioSubDefData : IN");
            ChannelAudioSubDataEntity channelAudioSubDataEntity = getChannelAudioSubData();
            checkAndSetAudioSubTrack(channelAudioSubDataEntity);
            saveChannelAudioSubData(channelAudioSubDataEntity);
            Log.d(TAG, "checkAudioSubDefData : OUT /n" + channelAudioSubDataEntity);
        } catch (Exception e) {
            Log.d(TAG, "checkAudioSubDefData Error : " + e.toString());
        }
    }

    /**
     * The current text track is the selected track of type 4, or of type 5 when none is selected.
     * changeTextTrack then moves from that track to trackIndex.
     */
    @Override
    protected void setSubtitleTrack(int trackIndex) {
        if (mPlayer == null) {
            return;
        }
        NmafTrackInfo[] trackInfo = mPlayer.getTrackInfo();
        int currentSubTitleTrackId = AminoTrackUtils.getSelectedTrackId(trackInfo, mPlayer.getSelectedTrack(4));
        int selectedTrackIndex = currentSubTitleTrackId != -1 ? currentSubTitleTrackId :
                AminoTrackUtils.getSelectedTrackId(trackInfo, mPlayer.getSelectedTrack(5));
        changeTextTrack(selectedTrackIndex, trackIndex);
    }

    /**
     * Clears the list and rebuilds it from the player's current tracks. It does nothing while no
     * player exists.
     */
    public void setTrackData() {
        Log.d(TAG, "setTrackData : IN ");
        if (mPlayer == null) {
            return;
        }
        mTrackEntities.clear();
        getMediaTrack();
    }

    /**
     * Builds at most one audio list and one text list, in the order their first track appears, and
     * video tracks add no entries. Example: tracks [video, audio, audio, subtitle] call
     * selectTrackList(2) once and then selectTrackList(6) once. A null track array leaves the list
     * empty.
     */
    private void getMediaTrack() {
        boolean videoType = false;
        boolean audioType = false;
        boolean textType = false;
        NmafTrackInfo[] trackInfo = mPlayer.getTrackInfo();
        if (trackInfo == null) {
            return;
        }
        for (int i = 0; i < trackInfo.length; i++) {
            int type = trackInfo[i].getTrackType();
            switch (type) {
                case NmafTrackInfoKt.TYPE_VIDEO:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_VIDEO");
                    if (!videoType) {
                        videoType = true;
                    }
                    break;
                case NmafTrackInfoKt.TYPE_AUDIO:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_AUDIO");
                    if (!audioType) {
                        selectTrackList(2);
                        audioType = true;
                    }
                    break;
                case NmafTrackInfoKt.TYPE_SUBTITLE:
                case NmafTrackInfoKt.TYPE_TELETEXT:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_SUBTITLE");
                    if (!textType) {
                        selectTrackList(6);
                        textType = true;
                    }
                    break;
            }
        }
    }

    /**
     * Works out the currently selected track id for the list type, or -1 when none is selected.
     * Text lists look at type 4 first and fall back to type 5, as setSubtitleTrack does.
     */
    private void selectTrackList(int trackType) {
        int selectIndex = -1;
        NmafTrackInfo[] trackInfo = mPlayer.getTrackInfo();
        if (trackType == 2) {
            selectIndex = AminoTrackUtils.getSelectedTrackId(trackInfo, mPlayer.getSelectedTrack(2));
        } else if (trackType == 1) {
            selectIndex = AminoTrackUtils.getSelectedTrackId(trackInfo, mPlayer.getSelectedTrack(1));
        } else if (trackType == 6) {
            int currentSubTitleTrackId = AminoTrackUtils.getSelectedTrackId(trackInfo, mPlayer.getSelectedTrack(4));
            selectIndex = currentSubTitleTrackId != -1 ? currentSubTitleTrackId :
                    AminoTrackUtils.getSelectedTrackId(trackInfo, mPlayer.getSelectedTrack(5));
        }
        addTrackItem(trackType, selectIndex);
    }

    /**
     * Adds one entry per track that matches the list type. Audio gets a numbered name when there
     * is no current sample, its uri starts with "dtmb", or the mode is VOD. Text gets a numbered
     * subtitle name, and other types are named by getTrackName. Counters restart at 1 on each
     * call. Text lists end with an "off" entry whose id is -1.
     */
    private void addTrackItem(int type, int selectIndex) {
        int audioPosition = 1, subPosition = 1;
        NmafTrackInfo[] trackInfo = mPlayer.getTrackInfo();
        for (NmafTrackInfo itemTrackInfo : trackInfo) {
            if (checkTrackType(type, itemTrackInfo.getTrackType())) {
                TrackEntity trackEntity = new TrackEntity();
                if (type == 2) {
                    Sample.UriSample uriSample = (Sample.UriSample) mNowSample;
                    Log.d(TAG, "AudioData : IN ");
                    if (uriSample != null && !uriSample.uri.toString().startsWith("dtmb")
                            && getPlayMode() != PlayMode.VOD) {
                        if (getPlayMode() == PlayMode.VOD) {
                            Log.d(TAG, "AudioData : old");
                            trackEntity.setName(mContext.getString(R.string.player_btn_text_audio) + audioPosition);
                            audioPosition++;
                        }
                    } else {
                        Log.d(TAG, "AudioData : no iptv ");
                        trackEntity.setName(mContext.getString(R.string.player_btn_text_audio) + audioPosition);
                        audioPosition++;
                    }
                } else if (type != 6) {
                    trackEntity.setName(getTrackName(itemTrackInfo));
                } else {
                    trackEntity.setName(mContext.getString(R.string.player_btn_text_subtitle) + subPosition);
                    subPosition++;
                }
                trackEntity.setType(type);
                trackEntity.setId(itemTrackInfo.getTrackId());
                mTrackEntities.add(trackEntity);
            }
        }
        if (type == 6) {
            TrackEntity trackEntity = new TrackEntity();
            trackEntity.setName(mContext.getString(R.string.player_btn_text_subtitle_off));
            trackEntity.setType(type);
            trackEntity.setId(-1);
            mTrackEntities.add(trackEntity);
        }
    }

    /**
     * Returns the names of the checked audio and subtitle entries. If several are checked, the
     * last one in the list wins, and an empty string means none is checked.
     */
    public Pair<String, String> getAudioSubtitleSelected() {
        String audio = "";
        String subtitle = "";
        for (TrackEntity entity : this.mTrackEntities) {
            if (entity.isCheck()) {
                if (entity.getType() == 2) {
                    audio = entity.getName();
                } else if (entity.getType() == 6) {
                    subtitle = entity.getName();
                }
            }
        }
        return new Pair<>(audio, subtitle);
    }

    /**
     * Releases the current player, swaps in the new intent and moves the manager to its next
     * position. onResume then loads the sample at that position and builds a new player.
     */
    protected void onChannelChange(Intent intent) {
        Log.d(TAG, "onNewIntent: IN");
        onPause();
        if(mMiniGuideSetting && getPlayMode() != PlayMode.VOD){
            hideControls();
        }
        setIntent(intent);
        // Update the channel manager
        mChannelMgr.setCurrentPosition(mChannelMgr.getNextPosition());
        onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
        Log.d(TAG, "onStart: IN");
    }

    /**
     * Does nothing until the manager holds samples, and only VOD mode does any work.
     * initializePlayer must run before updateProgramMiniGuide, whose duration lookup needs
     * mPlayer, and mTimeLine is found before the time-line check can use it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if(!mChannelMgr.samplesIsNotNull()){
            return;
        }
        mNowSample = mChannelMgr.getSamples().get(mChannelMgr.getCurrentPosition());
        Log.d(TAG, "mNowSample: nowChannelId : " + (mNowSample != null ? mNowSample.channelId : "is Null"));
        mNowChannelItem = mChannelMgr.getNowChannelItem();
        mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        Log.d(TAG, "onResume: IN");
        if (getPlayMode() == PlayMode.VOD) {
            mIsSeeking = false;
            mSeekCtrlBtnEnable = false;
            // The seek bar is shown straight away only for a single seekable sample. Otherwise the
            // call only arms the 5 s timeout, which itself returns early when seeking is not
            // allowed.
            if (checkVodCanSeekTo() && mChannelMgr != null && mChannelMgr.getSamples() != null && mChannelMgr.getSamples().size() == 1) {
                showSeekBar();
            } else {
                hideSeekBarAtTimeout();
            }
            initializePlayer();
            mPlayerBtnsRoom.init(getPlayMode(), false, mOnPlayerCtrlBtnsClickListener);
            mTimeLine = findViewById(R.id.time_line);
            updateProgramMiniGuide();
            checkTimeLineLink(npvrLink);
        }
    }

    //======= Lifecycle =======
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(TAG, "onPause: IN");
        if (mPlayer != null) {
            releasePlayer();
        }
    }

    /**
     * Stops both timers and removes every pending main-handler callback, including the
     * post-prepare tasks, so nothing runs against a released player.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d(TAG, "onStop: IN");
        hideControls();
        stopTimer();
        stopLongTermTime();
        mMainHandler.removeCallbacksAndMessages(null);
        if (mPlayer != null) {
            releasePlayer();
        }
    }

    /**
     * quitSafely lets messages already due on the playback thread finish. The EventBus unregister
     * matches the register in initView.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: IN");
        if (mPlaybackThread != null) {
            Log.d(TAG, "onDestroy: quit mPlaybackThread=" + mPlaybackThread.getLooper());
            mPlaybackThread.quitSafely();
            mPlaybackThread = null;
        }
        if (mPlayerErrorDialog != null) {
            mPlayerErrorDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the audio or subtitle track selection for the audio track and captions keys.
     *
     * @param action
     * @param keyCode
     */
    private boolean checkAudioSubtitleControlBtn(int action, int keyCode) {
        // On the release of the audio or captions key, the list of type 2 or 6 opens, the controls
        // are shown and the first item gets focus. The key counts as handled only when the list
        // gave a focus item.
        boolean handled = false;
        View viewDefault = null;
        if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK) {
                viewDefault = showAudioSubs(null, 2);
                if (viewDefault != null) {
                    showControls();
                    viewDefault.requestFocus();
                    handled = true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_CAPTIONS) {
                viewDefault = showAudioSubs(null, 6);
                if (viewDefault != null) {
                    showControls();
                    viewDefault.requestFocus();
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * The order of the checks sets priority: hidden mode, the pre-render seek lock, the audio and
     * caption keys, closing the controls, VOD stop, the auto-hide re-arm, media keys, showing the
     * controls, and finally the seek bar alone.
     */
    public boolean dispatchPlayerKeyEvent(KeyEvent event) {
        boolean handled = false;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        Log.d(TAG, "dispatchKeyEvent amino: isHideControlView : " + isHideControlView);
        // With the control view hidden, every key goes to the parent unchanged.
        if (isHideControlView) {
            handled = super.dispatchKeyEvent(event);
            return handled;
        }
        //add check audio or subtitle button before player prepared
        if (!mSeekCtrlBtnEnable) {
            // Before the first frame is rendered, seek, trick and play/pause keys are swallowed on
            // both down and up.
            if (checkSeekCtrl(action, keyCode)) {
                Log.d(TAG, "SeekCtrlBtnEnable : " + mSeekCtrlBtnEnable);
                return true;
            }
        }
        if (checkAudioSubtitleControlBtn(action, keyCode)) {
            return true;
        }
        // Back button closes the selection UI
        if (mIsControllerVisible && action == KeyEvent.ACTION_UP)
        {
            if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MEDIA_STOP))
            {
                if(mTrackSelectionView.getVisibility() == VISIBLE)
                {
                    hideControls();
                    return true;
                }
                else
                {
                    hideControls();
                    return true;
                }
            }
        }
        if (getPlayMode() == PlayMode.VOD && keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            vodClickSTOP();
            return true;
        }

        // When media key is pressed, the IR/UI should not be interrupted or overriden
        if (mIsControllerVisible && mIsSeekBarVisible) {
            hideControlsAtTimeout();
        } else if (!mIsControllerVisible && mIsSeekBarVisible) {
            //controls:   hide excute
            if (!isPlaying() || mPlayer.getSpeed() != 1.0f) {
                hideSeekBarAtTimeout();
            }
        }
        // Every media key release in dispatchMediaKeyEvent's set is consumed. Play/pause toggles,
        // rewind and fast forward step the trick speed, and each of these shows the seek bar. Fast
        // forward also allows the automatic return to live.
        if (action == KeyEvent.ACTION_UP && dispatchMediaKeyEvent(event)) {
            //........add play, pause, Rewind, FastForward, SeekTo func.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
                showSeekBar();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                rewind();
                showSeekBar();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {//用於快進
                fastForward();
                showSeekBar();
                canBackToLive = true;
            }
            return true;
        }
        // If the controller is hidden, show it
        if (checkShowCtrlEvent(action, keyCode) && !mIsControllerVisible) {
            showControls();
            return true;
        }
        // Left or right down with everything hidden shows the seek bar alone. The key is not
        // consumed, so it continues to the focused seek bar.
        if (checkLRShowCtrl(action, keyCode) && !mIsControllerVisible && mControlView.getVisibility() == View.GONE && checkVodCanSeekTo()) {
            showSeekBar();
        }
        // Releasing back with only the seek bar up hides the bar and consumes the key.
        if (!mIsControllerVisible && seekBarIsShowing() && action == KeyEvent.ACTION_UP &&
                keyCode == KeyEvent.KEYCODE_BACK && checkVodCanSeekTo()) {
            hideSeekBar();
            return true;
        }
        Log.d(TAG, "dispatchKeyEvent amino end super: action" + action + "   ----kecode==" + keyCode);
        if ((action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            clickBackButton = true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * True for the release of center or info, which open the controls when they are hidden.
     */
    public boolean checkShowCtrlEvent(int action, int keyCode) {
        Log.d(TAG, "dispatchKeyEvent amino checkShowCtrlEvent: action==" + action + "   ----kecode==" + keyCode);
        return (action == KeyEvent.ACTION_UP) &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        || keyCode == KeyEvent.KEYCODE_INFO);
    }

    /**
     * True for left or right key down, which can bring up the seek bar alone.
     */
    public boolean checkLRShowCtrl(int action, int keyCode) {
        Log.d(TAG, "dispatchKeyEvent amino checkLRShowCtrl: action==" + action + "   ----kecode==" + keyCode);
        return (action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_LEFT);
    }

    /**
     * Matches both down and up, so a whole press of a seek or trick key is swallowed before the
     * first frame is rendered.
     */
    public boolean checkSeekCtrl(int action, int keyCode) {
        Log.d(TAG, "dispatchKeyEvent amino checkSeekCtrl: action==" + action + "   ----kecode==" + keyCode);
        return (action == KeyEvent.ACTION_UP || action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                        || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                        || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND);
    }


    /**
     * Returns whether the released key is one handled by the Amino player.
     *
     * @param action
     * @param keyCode
     */
    public boolean checkAminoKeyEvent(int action, int keyCode) {
        Log.d(TAG, "dispatchKeyEvent amino: action==" + action + "   ----kecode==" + keyCode);
        return action == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN
                || keyCode == KeyEvent.KEYCODE_CHANNEL_UP
                || keyCode == KeyEvent.KEYCODE_INFO
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK
                || keyCode == KeyEvent.KEYCODE_CAPTIONS
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                || keyCode == KeyEvent.KEYCODE_MEDIA_STOP
        );
    }

    /**
     * Sets the next position to current + 1 and returns when that is past the last sample.
     * Example: with 3 samples at position 2, the next position is 3 > 2, so nothing is posted. Any
     * pending change is removed before posting, so only one is queued on the playback thread.
     */
    private void nextVideo() {
        Log.d(TAG, "nextVideo: IN");
        Log.d(TAG, "nextVideo(tid=" + Thread.currentThread().getId() + "): IN");
        Log.d(TAG, "nextVideo(player=" + mPlayer + "): IN");
        if (mChannelMgr == null) {
            return;
        }
        mIsRestartVideo = true;
        mTrackSelectionView.setVisibility(View.GONE);
        mChannelMgr.setNextPosition(mChannelMgr.getCurrentPosition() + 1);
        if (mChannelMgr.getNextPosition() > mChannelMgr.getSamples().size() - 1) {
            Log.d(TAG, "There is no next film");
            return;
        }
        mChannelChangeHandler.removeCallbacks(mChannelChangeRunnable);
        mChannelChangeHandler.post(mChannelChangeRunnable);
    }

    private Handler mChannelChangeHandler;

    /**
     * The seek bar counts as showing when its container is visible.
     */
    private boolean seekBarIsShowing() {
        return mControlView.getVisibility() == View.VISIBLE;
    }

    /**
     * With the controls hidden, the slate gradient is drawn at full alpha behind the bar alone.
     * The method also sets focusability for the current sample and arms the 5 s hide.
     */
    private void showSeekBar() {
        mControlView.setVisibility(View.VISIBLE);
        if (mMiniGuideBg != null) {
            if (!mIsControllerVisible) {
                mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_slate));
                mMiniGuideBg.setAlpha(1f);
            }
            mMiniGuideBg.setVisibility(View.VISIBLE);
        }
        seekBarRequestFocus();
        hideSeekBarAtTimeout();
        mIsSeekBarVisible = true;
    }

    /**
     * True from the first scroll step until onSeekComplete. While it is set, the timer leaves the
     * bar position alone and left/right use the long step.
     */
    private boolean seekScrolling = false;

    /**
     * Hides only while the controls are hidden, and then either when paused and not scrolling, or
     * when not paused and at normal speed or with no player. Otherwise it re-arms the timeout, so
     * the bar stays up during scrolling and trick play, for example through a 4x fast forward.
     */
    private void hideSeekBar() {
        if ((!seekScrolling && !mIsControllerVisible && isPaused())
                || (!mIsControllerVisible && !isPaused() && (mPlayer == null || mPlayer.getSpeed() == 1.0f))) {
            mIsSeekBarVisible = false;
            mMainHandler.removeCallbacks(mHideSeekBarAction);
            mSeekBar.clearFocus();
            if (mMiniGuideBg != null) {
                mMiniGuideBg.setVisibility(GONE);
            }
            mControlView.setVisibility(View.GONE);
            setMetaGroup(View.GONE);
            setChannelGroup(View.GONE);
        } else {
            hideSeekBarAtTimeout();
        }
    }

    /**
     * Reads the recorded LiveData state, checking for a missing holder or a missing value first.
     */
    private boolean isPaused(){
        return mPlaybackState != null && mPlaybackState.getValue() != null && mPlaybackState.getValue() == STATE_PAUSED;
    }

    /**
     * Changes focusability only: the bar can take focus only when the current sample is seekable,
     * and otherwise it drops focus.
     */
    private void seekBarRequestFocus() {
        if (checkVodCanSeekTo()) {
            mSeekBar.setFocusable(true);
            mSeekBar.setFocusableInTouchMode(true);
        } else {
            mSeekBar.setFocusable(false);
            mSeekBar.setFocusableInTouchMode(false);
            mSeekBar.clearFocus();
        }
    }

    private BaseVodPlayer.OnVodPlayerListener mOnVodPlayerListener;
    /**
     * Does nothing when no listener is set.
     */
    private void vodClickSTOP() {
        if(mOnVodPlayerListener!=null){
            mOnVodPlayerListener.onClickSTOP();
        }
    }

    /**
     * Marks the current sample's bookmark as "-1" and posts a change to the same position, so the
     * sample is rebuilt through onChannelChange.
     */
    private void restartVideo() {
        Log.d(TAG, "restartVideo: IN");
        if (mChannelMgr == null) {
            return;
        }
        mIsRestartVideo = true;
        ((Sample.UriSample) mNowSample).bookmarkTime = "-1";
        mChannelMgr.setNextPosition(mChannelMgr.getCurrentPosition());
        mChannelChangeHandler.removeCallbacks(mChannelChangeRunnable);
        mChannelChangeHandler.post(mChannelChangeRunnable);
    }

    /**
     * Rebuilds playback from the current intent. onStop also stops both timers and clears pending
     * callbacks before onResume builds a new player.
     */
    private void retryVideo() {
        Log.d(TAG, "retryVideo: IN");
        onPause();
        onStop();
        onResume();
    }

    /**
     * True when the channel id starts with "9".
     */
    private boolean checkIsAV(String channelId) {//check IS AV
        return channelId.startsWith("9");
    }

    /**
     * Runs on the playback thread. It marks the player type as black_screen, clones the manager's
     * intent and adds the next sample to the clone. It then switches to the UI thread, notifies
     * the listener and calls onChannelChange, in that order.
     */
    private Runnable mChannelChangeRunnable = new Runnable() {
        @Override
        public void run() {
            mChannelMgr.setPlayerType(PlayerType.black_screen);
            final Intent intent = (Intent) mChannelMgr.getIntent().clone();
            Sample prevSample = mChannelMgr.getSamples().get(mChannelMgr.getCurrentPosition());
            Sample nextSample = mChannelMgr.getSamples().get(mChannelMgr.getNextPosition());

            if (prevSample instanceof Sample && nextSample instanceof Sample) {
                Sample.UriSample mPrevSample = (Sample.UriSample) prevSample;
                Sample.UriSample nextUriSample = (Sample.UriSample) nextSample;
                Log.d(TAG, "ChannelChangeRunnable: ["
                        + mChannelMgr.getCurrentPosition() + "] uri=" + mPrevSample.uri
                        + " => [" + mChannelMgr.getNextPosition() + "] uri=" + nextUriSample.uri);
            }

            nextSample.addToIntent(intent);

            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnAfterChangeChannelListener != null) {
                        mOnAfterChangeChannelListener.onAfterChangeChannel(nextSample);
                    }
                    onChannelChange(intent);
                }
            });
        }
    };
    private OnAfterChangeChannelListener mOnAfterChangeChannelListener;

    public static interface OnAfterChangeChannelListener {
        void onAfterChangeChannel(Sample sample);
    }

    /**
     * Cancels the long-term timer and its task, if any, and clears both fields.
     */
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
     * Finds the channel in the playable list and takes its EPG name in language "0" when the app
     * language has no "zh", or "1" otherwise. The id is passed through
     * LiveChannelUtils.completeChannelId(3, ...). When no name matches, the current sample's
     * channel name is used instead.
     */
    private String getChannelDetail(String channelId) {
        int currentAppLanguage = CommonConstant.getCurrentLanguage().indexOf("zh");
        List<EntitledChannelListResponse.ChannelItem> channelItemList = EntitledChannelListUtils.getAppPlayableChannelList();
        List<EntitledChannelListResponse.EpgItem> epgItemList = null;
        for (EntitledChannelListResponse.ChannelItem channelItem : channelItemList) {
            if (channelItem.getId().equals(channelId)) {
                epgItemList = channelItem.getEpg();
                break;
            }
        }
        String channelDetail = "";
        for (EntitledChannelListResponse.EpgItem epgItem : epgItemList) {
            if (currentAppLanguage == -1 && epgItem.getLanguage().equals("0")) {
                channelDetail = LiveChannelUtils.completeChannelId(3, channelId) + " " + epgItem.getName();
                break;
            } else if (currentAppLanguage != -1 && epgItem.getLanguage().equals("1")) {
                channelDetail = LiveChannelUtils.completeChannelId(3, channelId) + " " + epgItem.getName();
                break;
            }
        }
        if (channelDetail.equals("")) {
            channelDetail = LiveChannelUtils.completeChannelId(3, channelId)
                    + " " + mChannelMgr.getSamples().get(mChannelMgr.getCurrentPosition()).getChannelName();
        }
        return channelDetail;
    }

    /**
     * Splits milliseconds into whole hours and remaining minutes and drops the seconds. Example:
     * 5,400,000 ms gives hour 1 and minute 30, and each part goes through completeChannelId(2,
     * ...) before they are joined with ":".
     */
    public String getDistanceTime(long time) {
        long hour = time / (1000 * 60 * 60);
        long minute = (time - (1000 * 60 * 60) * hour) / (1000 * 60);
        Log.d(TAG, "update7segment : IN = time : " + (time / 1000) + "   hour : " + hour + "    min : " + minute);
        return LiveChannelUtils.completeChannelId(2, String.valueOf(hour))
                + ":" + LiveChannelUtils.completeChannelId(2, String.valueOf(minute));
    }


    public MutableLiveData<Integer> getPlaybackStateLiveData() {
        return mPlaybackState;
    }

    /**
     * Starts playback the first time the player is prepared. Unless is_restart was set, it seeks
     * to the live edge, the time elapsed since the actual start; for example, a program that
     * started 25 minutes ago seeks to 1,500,000. The buttons refresh after 1 s, and playback
     * pauses after 2 s when is_play is false.
     */
    public void onPrepared() {
        Log.d(TAG, "onPrepared(tid=" + Thread.currentThread().getId() + "): IN");

        if (!isPlaying()) {
            Log.d(TAG, "onPrepared: start() without delay, mPlayer=" + mPlayer);
            mPlayer.start();
            startTimer();
            setSeekBarDuration();
            updatePlaybackState(STATE_PLAYING);
        }
        if(!isRestart){
            mPlayer.seekTo((System.currentTimeMillis() - epgProgramDTO.getActualStartTime()));
            setLiveStatusPosition();
        }
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onPrepared: set up track and control buttons after delay");
                updateAll();
            }
        }, 1000);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPlay) {
                    pause();
                }
            }
        }, 2000);
        setLongClickLRSpeedTime(mPlayer.getDuration());
    }

    private long mLongClickLRSpeedTime;

    /**
     * The long-press step depends on duration: under 30 min gives 10 s, between 30 min and 3 h
     * gives 30 s, and over 3 h gives 60 s. A duration of exactly 1,800,000 or 10,800,000 falls to
     * the else branch and gets 10 s. Example: a 2 h program (7,200,000) gets 30 s.
     */
    private void setLongClickLRSpeedTime(long duration) {
        if ((duration < 1800000l)) {
            mLongClickLRSpeedTime = 10 * 1000L;
        } else if (1800000 < duration && duration < 10800000) {
            mLongClickLRSpeedTime = 30 * 1000L;
        } else if (10800000 < duration) {
            mLongClickLRSpeedTime = 60 * 1000L;
        } else {
            mLongClickLRSpeedTime = 10 * 1000L;
        }
        Log.d(TAG, "setLongClickLRSpeedTime = " + mLongClickLRSpeedTime);
    }

    /**
     * Places the live marker at 20 dp plus the bar width scaled by the share of the program
     * already broadcast. Example: 1,800,000 ms elapsed of 3,600,000 on a 1000 px bar gives 20 dp +
     * 500 px.
     */
    private void setLiveStatusPosition(){
        if (mPlayer != null){
            int seekBarWidth = mSeekBar.getWidth();
            ConstraintLayout.LayoutParams ltParams = (ConstraintLayout.LayoutParams) mActiveStatus.getLayoutParams();
            ltParams.leftMargin = mDpUtils.convertDpToPixel(20) + (int)(((double)(System.currentTimeMillis() - epgProgramDTO.getActualStartTime())/mPlayer.getDuration())*seekBarWidth);
            mActiveStatus.setLayoutParams(ltParams);
        }
    }

    public void onCompletion() {
        Log.d(TAG, "onCompletion(tid=" + Thread.currentThread().getId() + "): IN");
        // Speed and playing state are read before anything is released, because releasePlayer sets
        // mPlayer to null.
        try {
            final boolean isPlaying = mPlayer.isPlaying();
            final float speed = mPlayer.getSpeed();
            Log.d(TAG, "onCompletion: playing=" + isPlaying + ", speed=" + speed);
            if (!isPlaying) {
                if (speed < 0) {
                    // Rewind and to the head, set speed to 1.0 to resume playback
                    Log.d(TAG, "onCompletion: setSpeed, " + speed + " => 1.0");
                    mPlayer.setSpeed(1.0f);
                    updatePlaybackState(STATE_PLAYING);
                } else {
                    // Reached end of playback
                    Log.d(TAG, "onCompletion: reached end of playback, speed=" + speed);
                    updatePlaybackState(STATE_STOPPED);
                }
            }

            // A second STOPPED update has no effect when the state is already STOPPED, because
            // updatePlaybackState ignores an unchanged state.
            if (!isPlaying && speed >= 0) {
                updatePlaybackState(STATE_STOPPED);
            }
            if(getPlayMode() == PlayMode.VOD && speed >= 0){
                // The end-of-VOD sequence runs only when no error dialog is up. It stops the
                // timer, pins the bar at the end, releases, tries the next sample and refreshes
                // the buttons. The stop listener is called at every VOD end, but not when a rewind
                // reached the start and playback resumed at 1x.
                if(mPlayerErrorDialog == null || !mPlayerErrorDialog.isShowing()){
                    stopTimer();
                    pause();
                    // The bar is pinned at the duration before releasePlayer, which clears
                    // mPlayer.
                    seekBarSetPosition(mPlayer.getDuration());
                    releasePlayer();
                    nextVideo();
                    updateControlButtons();
                }
                vodClickSTOP();
            }
        } catch (Exception e) {
            Log.e(TAG, "onCompletion: failed", e);
        }
    }

    /**
     * The first rendered frame enables the seek keys and, once per hasFirstFrameShowed, builds the
     * track list and restores the saved audio and subtitle choice. A metadata update locks the
     * seek keys until the next render start. Other codes return false.
     */
    @Override
    public boolean onInfo(int what, int extra) {

        Log.d(TAG, "onInfo(tid=" + Thread.currentThread().getId() + "): what=" + what + ", extra=" + extra);

        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START");
                mSeekCtrlBtnEnable=true;
                if (!hasFirstFrameShowed) {
                    hasFirstFrameShowed = true;
                    setTrackData();
                    checkAudioSubDefData();
                }
                return true;

            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                Log.d(TAG, "onInfo: MEDIA_INFO_METADATA_UPDATE");
                mSeekCtrlBtnEnable=false;
                return true;
        }

        return false;
    }

    private Dialog mPlayerErrorDialog;
    /**
     * For the listed codes, an error dialog is shown unless one is already showing, and both of
     * its actions notify the stop listener. Every code returns true.
     */
    @Override
    public boolean onError(int what, int extra) {

        Log.d(TAG, "onError(tid=" + Thread.currentThread().getId() + "): what=" + what + " extra=" + extra);
        if(1 == what || 100 == what || 200 == what || -1004 == what || -1007 == what || -1010 == what || -110 == what){
            if(mPlayerErrorDialog == null || !mPlayerErrorDialog.isShowing())
            {
                mPlayerErrorDialog = DialogUtils.getPlayerErrorDialog(mContext, new DialogUtils.OnPlayerErrorListener() {
                    @Override
                    public void onWatch() {
                        vodClickSTOP();
                    }

                    @Override
                    public void OnDismiss() {
                        vodClickSTOP();
                    }
                });
                mPlayerErrorDialog.show();
            }

            return true;
        }

        return true;
    }

    /**
     * The intent used by initPlayer, initializePlayer and the sample registration. It must be set
     * before initPlayer runs.
     */
    public void setIntent(Intent intent) {
        this.mIntent = intent;
    }

    public Intent getIntent() {
        return this.mIntent;
    }

    // Video rendering in Surface
    protected void initializePlayer() {
        Log.d(TAG, "initializePlayer : IN : mPlayer != null : " + (mPlayer != null));

        if (mPlayer != null) {
            return;
        }

        final Uri uri = new Uri[]{getIntent().getData()}[0];
        Log.d(TAG, "initializePlayer(tid=" + Thread.currentThread().getId() + "): uri=" + uri);

        mSourceUri = uri;
        mSourceType = getSourceType(uri);
        mChannelMgr.setPlayerType(PlayerType.playing);
        if (mPlayer == null) {
            Log.d(TAG, "initializePlayer: buildPlayer");
            buildPlayer(false);
        }
        if (isAminoCustomSource(uri)) {
            initializePlayerTask = new InitializePlayerTask(uri);
            initializePlayerTask.execute();
        }else{
            preparePlayer(uri);
        }
    }

    /**
     * Hook that picks the asynchronous path in initializePlayer. Here it returns false, so sources
     * are prepared directly unless a subclass overrides it.
     */
    protected boolean isAminoCustomSource(final Uri uri) {
        return false;
    }

    /**
     * Resolves the uri through getSourceUri in the background. onPostExecute runs on the UI
     * thread, sets INITIALIZED and prepares even after a failure, using the uri as it was before
     * the failed call.
     */
    private class InitializePlayerTask extends AsyncTask<Void, Void, Boolean> {

        private Uri uri;

        public InitializePlayerTask(final Uri uri) {
            this.uri = uri;
        }

        @Override
        protected Boolean doInBackground(final Void... params) {
            Log.d(TAG, "InitializePlayerTask: doInBackground, uri=" + uri);
            boolean result = false;
            try {
                uri = getSourceUri(uri);
                Log.d(TAG, "InitializePlayerTask: uri=" + uri);
                result = true;
            } catch (final Exception exception) {
                Log.e(TAG, "InitializePlayerTask: failed", exception);
                result = false;
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            Log.d(TAG, "InitializePlayerTask: onPostExecute, uri=" + uri + ", result=" + result);
            if (!result) {
                Log.e(TAG, "InitializePlayerTask: failed to initialize player, uri=" + uri);
            }
            updatePlaybackState(STATE_INITIALIZED);
            preparePlayer(uri);
        }
    }

    /**
     * Hook for uri resolution. Here it returns the uri unchanged.
     */
    protected Uri getSourceUri(final Uri uri) {
        return uri;
    }

    /**
     * Sets the data source and prepares. Any exception is routed to onError with
     * MEDIA_ERROR_UNKNOWN, which shows the error dialog.
     */
    private void preparePlayer(final Uri uri) {

        Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): uri=" + uri);

        mSourceUri = uri;
        mSourceType = getSourceType(uri);

        // Setup the data source
        try {
            Log.d(TAG, "preparePlayer: setDataSource(), uri=" + uri);
            playUriSimple(uri);

            Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): prepareAsync(), mPlayer=" + mPlayer);

            mPlayer.prepare();

        } catch ( final Exception exception ) {
            Log.e(TAG, "preparePlayer: failed", exception);
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }

    }

    /**
     * When playing, it pauses, stops and cancels the timer before releasing. The state is always
     * set to RELEASED, but without refreshing the controls, since the player field is null by
     * then.
     */
    private synchronized void releasePlayer() {
        if ( mPlayer != null ) {
            Log.d(TAG, "releasePlayer: mPlayer="+mPlayer);
            clickBackButton = false;
            if ( isPlaying() ) {
                Log.d(TAG, "releasePlayer: stop()");
                pause();
                mPlayer.stop();
                stopTimer();
            }

            Log.d(TAG, "releasePlayer: reset()");
            Log.d(TAG, "releasePlayer(tid=" + Thread.currentThread().getId() + "): release()");
            mPlayer.release();
            mPlayer = null;
            mSourceUri = null;
        }

        updatePlaybackState(STATE_RELEASED, false);
    }

    /**
     * Does nothing without a player or when play is disabled. A trick speed is reset to 1x, and
     * start plus a new timer run whenever the recorded state is not PLAYING, which includes trick
     * play.
     */
    private void play() {
        if ( mPlayer != null && mEnablePlay ) {
            try {
                final boolean isPlaying = isPlaying();
                final float speed = mPlayer.getSpeed();
                Log.d(TAG, "play: playing=" + isPlaying + ", speed=" + speed);
                if ( speed != 1.0f ) {
                    Log.d(TAG, "play: resume from trickplay, setSpeed(), " + speed + " => 1.0");
                    mPlayer.setSpeed(1.0f);
                }

                if ( !isPlaying ) {
                    Log.d(TAG, "play: resume from pause, start()");
                    mPlayer.start();
                    startTimer();
                    setSeekBarDuration();
                }

                updatePlaybackState(STATE_PLAYING);
            } catch ( final Exception exception ) {
                Log.e(TAG, "play: failed", exception);
            }
        }
    }

    /**
     * Only VOD mode sets the duration, and it needs mPlayer to exist.
     */
    private void setSeekBarDuration(){
        if (getPlayMode() == PlayMode.VOD) {
            Log.d(TAG, "setSeekBarDuration: Player.getDuration()()=" + mPlayer.getDuration());
            mSeekBar.setDuration(mPlayer.getDuration());
        } else {
            Log.d(TAG, "setSeekBarDuration: error");
        }
    }

    /**
     * The player is told to pause only in the PLAYING state. In any other state only the recorded
     * state becomes PAUSED.
     */
    private void pause() {
        if ( mPlayer != null && mEnablePause ) {
            try {
                if ( isPlaying() ) {
                    Log.d(TAG, "pause: pause()");
                    mPlayer.pause();
                }
                updatePlaybackState(STATE_PAUSED);
            } catch ( final Exception exception ) {
                Log.e(TAG, "pause: failed", exception);
            }
        }
    }

    /**
     * Trace: from a speed of 1x or more the next speed is -2, then -4, then -8, and a further
     * press wraps back to -2. Only seekable VOD samples allow it, and each step records
     * TRICK_PLAY.
     */
    private void rewind() {
        if (mPlayer != null && mEnableRewind && checkVodCanSeekTo()) {
            try {
                final float currentSpeed = mPlayer.getSpeed();
                float nextSpeed = -2.0f;
                if (currentSpeed >= 1.0f) {
                    mTrickMode = TRICK_MODE_2X;
                } else if (mTrickMode == TRICK_MODE_2X) {
                    nextSpeed = currentSpeed * 2.0f;
                    mTrickMode = TRICK_MODE_4X;
                } else if (mTrickMode == TRICK_MODE_4X) {
                    nextSpeed = currentSpeed * 2.0f;
                    mTrickMode = TRICK_MODE_8X;
                } else {
                    mTrickMode = TRICK_MODE_2X;
                }

                Log.d(TAG, "rewind: setSpeed(), " + currentSpeed + " => " + nextSpeed + ", mTrickMode=" + mTrickMode);
                mPlayer.setSpeed(nextSpeed);
            } catch ( final Exception exception ) {
                Log.e(TAG, "rewind: failed", exception);
            }
            updatePlaybackState(STATE_TRICK_PLAY);
            clearText();
        }
    }

    /**
     * Marks int fields that hold a TRICK_MODE_* value. It is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrickMode {
    }

    private InitializePlayerTask initializePlayerTask;
    private long mVodBookmark = -1;

    @TrickMode
    private int mTrickMode = TRICK_MODE_1X;

    /**
     * Trace: from a speed of 1x or less the next speed is 2, then 4, then 8, and a further press
     * wraps back to 2. Only seekable VOD samples allow it, and each step records TRICK_PLAY.
     */
    private void fastForward() {
        if (mPlayer != null && mEnableFastForward && checkVodCanSeekTo()) {
            try {
                final float currentSpeed = mPlayer.getSpeed();
                float nextSpeed = 2.0f;
                if (currentSpeed <= 1.0f) {
                    mTrickMode = TRICK_MODE_2X;
                }else if (mTrickMode == TRICK_MODE_2X) {
                    nextSpeed = currentSpeed * 2.0f;
                    mTrickMode = TRICK_MODE_4X;
                } else if (mTrickMode == TRICK_MODE_4X) {
                    nextSpeed = currentSpeed * 2.0f;
                    mTrickMode = TRICK_MODE_8X;
                }  else {
                    mTrickMode = TRICK_MODE_2X;
                }

                Log.d(TAG, "fastForward: setSpeed(), " + currentSpeed + " => " + nextSpeed + ", mTrickMode=" + mTrickMode);
                mPlayer.setSpeed(nextSpeed);
            } catch ( final Exception exception ) {
                Log.e(TAG, "fastForward: failed", exception);
            }
            updatePlaybackState(STATE_TRICK_PLAY);
            clearText();
        }
    }

    /**
     * True from playerSeekTo until onSeekComplete. The seek bar key handler ignores left and right
     * while it is set.
     */
    private boolean mIsSeeking = false;
    /**
     * Gates for play, pause, rewind, fast forward and seek. They all start enabled.
     */
    private boolean mEnablePlay = true, mEnablePause = true, mEnableRewind = true, mEnableFastForward = true, mEnableSeek = true;
    /**
     * currentTime accumulates the scroll offsets, and targetTime is the clamped position the
     * player will seek to.
     */
    private long currentTime = 0, targetTime = 0;//seek 到 某個時間點
    private int seekSpeed = 0;

    /**
     * Moves the seek bar position by the given offset without seeking the player yet.
     *
     */
    private void seekScroll(long offset) {
        // The first step pauses playback, takes the real position as the base, sets seekScrolling
        // and shows the controls if the bar is hidden.
        if (mPlayer != null && checkVodCanSeekTo() && mEnableSeek) {
            try {
                if (isPlaying()) {
                    pause();
                }
                if (!seekScrolling) {
                    currentTime = mPlayer.getCurrentPosition();
                    seekScrolling = true;
                    if(!seekBarIsShowing()){
                        setCtrlViewsVisibility(View.VISIBLE);
                    }
                }
                canBackToLive = true;
                // Calc the distance to jump
                currentTime += offset;
                // A sum at or past the duration drops to 65 s before the end, and the result is
                // then clamped to [0, duration] and capped at the live edge. Example: live at
                // 1,200,000 and base 1,195,000 plus 10,000 gives 1,205,000, which is capped to
                // 1,200,000.
                long position = currentTime >= mPlayer.getDuration() ? mPlayer.getDuration() - 65000 : currentTime;
                targetTime = Math.max( 0, Math.min( mPlayer.getDuration(), position ) );
                long currentLiveTime = System.currentTimeMillis() - epgProgramDTO.getActualStartTime();
                if(targetTime > currentLiveTime){
                    targetTime = (int) currentLiveTime;
                }
                Log.d(TAG, "seek: seekbar LR scroll to ="+ targetTime);
                seekBarSetPosition(targetTime);
                clearText();
            } catch ( final Exception exception ) {
                Log.e(TAG, "seek: failed", exception);
            }
        }
    }

    /**
     * Commits the scrolled target to the player. It does nothing when no scroll is in progress or
     * there is no player.
     */
    private void seekStopScroll() {
        Log.d(TAG, "seek: seekStopScroll: IN");
        if (!seekScrolling || mPlayer == null) {
            return;
        } else {
            pause();
            playerSeekTo( targetTime, 3 );
            seekSpeed = 0;
            Log.d(TAG, "seek: player jump to ="+ targetTime);
        }
    }

    /**
     * Clears the scroll state so the timer resumes updating the bar, then resumes normal playback
     * at 1x.
     */
    @Override
    public void onSeekComplete() {
        Log.d(TAG, "--- onSeekComplete ---");
            mIsSeeking = false;
            seekScrolling = false;
            currentTime = 0;
            targetTime = 0;
            play();
    }

    private boolean updatePlaybackState(final int state) {
        return updatePlaybackState(state, true);
    }

    /**
     * Returns true only when the state actually changed. An unchanged state neither refreshes the
     * controls nor notifies observers.
     */
    private boolean updatePlaybackState(final int state, final boolean updateControls) {
        Log.d(TAG, "updatePlaybackState: Current State=" + printPlaybackState(mPlaybackState.getValue())
                + ", New State=" + printPlaybackState(state));
        if (mPlaybackState.getValue() == state) {
            return false;
        }

        mPlaybackState.setValue(state);     // IMPORTANT, need to be called on the main thread!!

        if (updateControls) {
            updateControlButtons();
        }

        return true;
    }

    // Check subtitle track and clear if have
    private Pair<Integer, Integer> getSelectedTextTrack()
    {
        try {
            NmafTrackInfo[] mediaContentList = mPlayer.getTrackInfo();
            int selectedTrackType = 4;
            int selectedTrackId = AminoTrackUtils.getSelectedTrackId(mediaContentList, mPlayer.getSelectedTrack(4));
            if (selectedTrackId == -1) {
                NmafTrackInfo[] ttxContentList = mPlayer.getTrackInfo();
                selectedTrackType = 5;
                selectedTrackId = AminoTrackUtils.getSelectedTrackId(ttxContentList, mPlayer.getSelectedTrack(5));
                if (selectedTrackId == -1) {
                    selectedTrackType = -1;
                }
            }
            return new Pair<>(selectedTrackId, selectedTrackType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Pair<>(-1, -1);
    }

    /**
     * Only logs when a type 4 text track is selected.
     */
    private void clearText() {
        // Check subtitle track and clear if have

        Pair<Integer, Integer> selected = getSelectedTextTrack();
        if (selected.second == 4) {
            Log.d(TAG, "stopSubtitle");
        }
    }

    /**
     *
     * @return
     */
    private boolean isPlaying() {
        return mPlaybackState.getValue() == STATE_PLAYING;
    }

    /**
     *
     * @param event
     * @return
     */
    public boolean dispatchMediaKeyEvent(final KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_RECORD ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD ||
                event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STEP_FORWARD;
    }

    //======= PLAYER CONTROLS  =======
    private void showControls() {
        // Shows the controls only for a seekable sample and outside hidden mode. The live icon
        // returns to its inactive image in every case.
        Log.d(TAG, "amino : showControls");
        if (!isHideControlView && checkVodCanSeekTo()) {
            setCtrlViewsVisibility(View.VISIBLE);
            seekBarRequestFocus();
            hideControlsAtTimeout();
        }
        mActiveStatus.setImageResource(R.drawable.ic_live_inactive);
    }

    /**
     * True only in VOD mode on the last sample. Example: a single sample at position 0 qualifies.
     * It gates seeking, trick play, showing the controls and the seek bar timeout.
     */
    private boolean checkVodCanSeekTo(){
        if(getPlayMode() == PlayMode.VOD){
            if(mChannelMgr.getCurrentPosition() == mChannelMgr.getSamples().size() - 1){
                return true;
            }
        }
        return false;
    }
    private ImageView controlsLogoImg;
    private TextView controlsTitle;
    private TextView controlsSubTitle, controlsDescription;
    private TextView title,subTitle,description;
    /**
     * Posts to the UI thread so the call can come from any thread.
     */
    private void setCtrlViewsVisibility(int visibility) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setCtrlVisibility(visibility);
            }
        });
    }

    /**
     * The flag is set before showSeekBar so the bar keeps the mini guide background, and cleared
     * before hideSeekBar, which hides only when the controls are down.
     */
    private void setCtrlVisibility(int visibility) {
        Log.d(TAG, "amino : setMetaGroup:vg:" + visibility + "    mIsLive: " + mIsLive + "    mMiniGuideSetting: " + mMiniGuideSetting);
        if (visibility == View.VISIBLE) {
            mIsControllerVisible = true;
            showSeekBar();
            setMetaGroup(View.VISIBLE);
            setChannelGroup(View.VISIBLE);
        } else {
            if (null != mTrackSelectionView) {
                mTrackSelectionView.setVisibility(View.GONE);
            }
            mIsControllerVisible = false;
            hideSeekBar();
            setMetaGroup(View.GONE);
            setChannelGroup(View.GONE);
        }
    }

    /**
     * The background ends up as the mini guide gradient when the controls are shown and as slate
     * otherwise, because the title step runs last. The description becomes INVISIBLE rather than
     * GONE, so it keeps its layout space, and an empty subtitle stays GONE.
     */
    private void setMetaGroup(int visibility) {
        mPlayerBtnsRoom.updateColumn();
        if (mPlayerBtnsRoom != null) {
            mPlayerBtnsRoom.setVisibility(visibility);
        }
        if (mMiniGuideBg != null) {
            mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
            mMiniGuideBg.setAlpha(1f);
            if (!mIsControllerVisible && !isPaused() && (mPlayer == null || mPlayer.getSpeed() == 1.0f)) {
                mMiniGuideBg.setVisibility(visibility);
            } else {
                mMiniGuideBg.setVisibility(View.VISIBLE);
                mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_slate));
            }
        }

        if (controlsTitle != null) {
            controlsTitle.setVisibility(visibility);
            if (visibility == View.VISIBLE){
                mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_miniguide));
            }else{
                mMiniGuideBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_slate));
            }
        }
        if (controlsSubTitle != null) {
            if (TextUtils.isEmpty(controlsSubTitle.getText())) {
                controlsSubTitle.setVisibility(View.GONE);
            } else {
                controlsSubTitle.setVisibility(visibility);
            }
        }
        if (controlsDescription != null){
            if (visibility == View.VISIBLE){
                controlsDescription.setVisibility(visibility);
            }else{
                controlsDescription.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * The logo follows the requested visibility only after a successful load; otherwise it stays
     * GONE.
     */
    private void setChannelGroup(int visibility) {
        if (controlsLogoImg != null) {
            if (mChannelLogCanShow) {
                controlsLogoImg.setVisibility(visibility);
            }else{
                controlsLogoImg.setVisibility(View.GONE);
            }
        }
        if (controlsChannelName != null) {
            controlsChannelName.setVisibility(visibility);
        }
    }

    /**
     * Cancels the pending auto-hide, hides every control group and closes the track list.
     */
    public void hideControls() {
        Log.d(TAG, "amino : hideControls");
        mMainHandler.removeCallbacks(mHideAction);
        setCtrlViewsVisibility(View.GONE);
        mTrackSelectionView.setVisibility(View.GONE);
    }

    /**
     * Removing before posting keeps a single pending hide, so each call restarts the 8 s count.
     */
    private void hideControlsAtTimeout() {
        mMainHandler.removeCallbacks(mHideAction);
        mMainHandler.postDelayed(mHideAction, HIDE_DELAY);
    }

    /**
     * Only seekable samples get the 5 s seek bar hide, and re-posting restarts the count.
     */
    private void hideSeekBarAtTimeout() {
        if (!checkVodCanSeekTo()) {
            return;
        }
        mMainHandler.removeCallbacks(mHideSeekBarAction);
        mMainHandler.postDelayed(mHideSeekBarAction, HIDE_SEEK_BAR_DELAY);
    }

    // OSD
    private ViewGroup mOsdRoom;
    private Runnable mOsdAction;

    /**
     * Cancels any pending OSD action and hides the OSD area.
     */
    private void hideOsdControls() {
        Log.d(TAG, "amino : hideOsdControls");
        mMainHandler.removeCallbacks(mOsdAction);
        mOsdRoom.setVisibility(View.GONE);
    }

    private LinearLayout llProgressContent;
    private MiniGuideBtnRoom mMiniGuideBtnRoom;

    private void updateAll() {
        updateControlButtons();
    }

    /**
     * Returns when there is no player. Otherwise it gives the position label a start margin of 50
     * dp.
     */
    private void updateControlButtons() {
        final boolean playing = isPlaying();
        if (mPlayer == null) {
            Log.e(TAG, "updatePlayPauseButton: player is null");
            return;
        }
        PccwLogger.d("mSeekPosition set margin : " + 50);
        ConstraintLayout.LayoutParams ltParams = (ConstraintLayout.LayoutParams) mSeekPosition.getLayoutParams();
        if (ltParams != null) {
            ltParams.setMarginStart(mDpUtils.convertDpToPixel(50));
            mSeekPosition.setLayoutParams(ltParams);
        }

        Log.d(TAG, "updatePlayPauseButton: playing=" + playing);
    }

    public int getSourceType(final Uri uri) {

        int type;
        try {
            final String scheme = uri.getScheme().toLowerCase();
            if (scheme.equals("udp")) {
                type = 4;
            } else if (scheme.equals("rtsp")) {
                type = 6;
            } else if (scheme.equals("pvr")) {
                type = 8;
            } else {
                type = inferContentType(uri);
            }
        } catch (final Exception ignore) {
            // by default
            type = -1;
        }
        return type;
    }


    /**
     * Returns the label of a known state and an empty string for any other value.
     */
    public static String printPlaybackState(final int state) {
        String stateStr = "";
        switch (state) {
            case STATE_IDLE:
                stateStr = "IDLE";
                break;
            case STATE_INITIALIZED:
                stateStr = "INITIALIZED";
                break;
            case STATE_PREPARED:
                stateStr = "PREPARED";
                break;
            case STATE_PLAYING:
                stateStr = "PLAYING";
                break;
            case STATE_PAUSED:
                stateStr = "PAUSED";
                break;
            case STATE_STOPPED:
                stateStr = "STOPPED";
                break;
            case STATE_TRICK_PLAY:
                stateStr = "TRICKPLAY";
                break;
            case STATE_RELEASED:
                stateStr = "RELEASED";
                break;
        }
        return stateStr;
    }

    /**
     * A null path gives 3. Otherwise the whole path is matched by suffix, without regard to case:
     * ".mpd" gives 0, ".m3u8" gives 2 and anything else gives 3.
     */
    public static int inferContentType(final Uri uri) {
        final String lastPathSegment = uri.getPath();
        return lastPathSegment == null ? 3 : inferContentType(lastPathSegment);
    }

    public static int inferContentType(String fileName) {
        fileName = toLowerInvariant(fileName);
        if (fileName.endsWith(".mpd")) {
            return 0;
        } else if (fileName.endsWith(".m3u8")) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Lowercases with Locale.US so the suffix checks do not change with the device locale. Null
     * passes through unchanged.
     */
    public static String toLowerInvariant(String text) {
        return text != null ? text.toLowerCase(Locale.US) : text;
    }

    /**
     * Makes a best guess to infer the name of a track.
     *
     * @param format The track info.
     * @return Track name.
     */
    private String getTrackName(NmafTrackInfo format) {
        // Live audio is named by its channel string alone, and null is returned when that string
        // is empty. VOD audio joins language and channel. Any other empty result becomes the
        // library's "unknown" text.
        String trackName;
        switch (format.getTrackType()) {
            case NmafTrackInfoKt.TYPE_VIDEO:
                trackName = AminoTrackUtils.buildResolutionString(getContext(), format);
                break;
            case NmafTrackInfoKt.TYPE_AUDIO:
                if(getPlayMode() == PlayMode.VOD){
                    trackName = joinWithSeparator(AminoTrackUtils.getTrackLanguage(format), buildAudioChannelString(format));
                }else{
                    trackName = buildAudioChannelString(format); //Live 直播没有language字段
                    if(trackName.isEmpty()){ //live没有此音轨的情況，需要去掉
                        return null;
                    }
                }
                break;
            case NmafTrackInfoKt.TYPE_SUBTITLE:
                trackName = joinWithSeparator(buildLanguageString(AminoTrackUtils.getTrackLanguage(format)),
                        getResources().getString(R.string.player_subtitle_selections));
                break;
            case NmafTrackInfoKt.TYPE_TELETEXT:
                trackName = joinWithSeparator(buildLanguageString(AminoTrackUtils.getTrackLanguage(format)),
                        buildTeletextString(format));
                break;
            default:
                trackName = buildLanguageString(AminoTrackUtils.getTrackLanguage(format));
                break;
        }
        if (trackName.length() == 0) {
            trackName = getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown);
        }
        return trackName;
    }
    /**
     * Returns a string that identifies the audio channel of the supplied track.
     *
     * @param format The audio track.
     * @return A string that identifies the audio channel.
     */
    private String buildAudioChannelString(NmafTrackInfo format) {
        // Returns "" for no format or a channel count below 1; the count defaults to 2 when
        // absent. Without a channel audio list, the mime's dual-mono marker adds " A/B", " A" or "
        // B" to the audio label, and no marker gives "". With a list, the first item in the app
        // language whose "pid=<pid>" appears in the mime gives the name.
        if (format.getFormat() == null) return "";
        int channelCount = format.getFormat().getInt("channel-count", 2);
        Log.d(TAG, "buildAudioChannelString: channelCount=" + channelCount);
        if (channelCount == -1 || channelCount < 1) {
            return "";
        }
        String mime = format.getFormat().getString("mime", "no MIME");
        String language = CommonConstant.getCurrentLanguage().startsWith("zh") ? "1" : "0";
        if(mNowChannelItem.getServiceType().getAudioList() == null){
            Log.d(TAG, "AudioData : buildAudioChannelString: getAudioList is null");
            String nameStr = getResources().getString(R.string.player_audio_selections);

            if (mime.contains("DualMonoMode=OFF")) {
                nameStr += " A/B";
            } else if (mime.contains("DualMonoMode=LL")) {
                nameStr += " A";
            } else if (mime.contains("DualMonoMode=RR")) {
                nameStr += " B";
            }else{
                return "";
            }
            return nameStr;
        }else{
            Log.d(TAG, "AudioData : buildAudioChannelString: getAudioList not null");
            for(EntitledChannelListResponse.AudioItem audioItem : mNowChannelItem.getServiceType().getAudioList()){
                if(language.equals(audioItem.getLanguage())){
                    if(mime.contains("pid=" + audioItem.getPid())){
                        return audioItem.getName();
                    }
                }
            }
            return "";
        }
    }

    /**
     * Maps the teletext type to a fixed English label. A missing info gives "", and an unlisted
     * type gives "Unknown".
     */
    private String buildTeletextString(MediaPlayer.TrackInfo trackInfo) {
        final TeletextTrackInfo info = TeletextDecoder.getTeletextInfo(trackInfo);

        if (info == null) {
            return "";
        }

        switch (info.getTeletextType()) {
            case TeletextTrackInfo.TELETEXT_TYPE_INITIAL_PAGE:
                return "Teletext";

            case TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE:
            case TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE_IMPAIRED:
                return "Teletext Subtitle";

            case TeletextTrackInfo.TELETEXT_TYPE_ADDITIONAL_INFO:
                return "Additional Info";

            case TeletextTrackInfo.TELETEXT_TYPE_PROG_SCHEDULE:
                return "Program Schedule";

            default:
                break;
        }

        return "Unknown";
    }

    /**
     * Returns a string that identifies the supplied {@code language}.
     *
     * @param language The language.
     * @return A string that identifies the supplied {@code language}.
     */
    private String buildLanguageString(String language) {
        // Null or "und" gives the "unknown" text. Otherwise the tag is shown in the device's
        // language; for example "en" shows as "English" on an English device.
        if (language == null || language.equals("und")) {
            return getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown);
        } else {
            return Locale.forLanguageTag(language).getDisplayLanguage();
        }
    }

    /**
     * Skips empty values and folds the rest through the library's list format. Example: ("",
     * "Stereo") gives "Stereo", while two non-empty values are joined by that format.
     */
    private String joinWithSeparator(String... values) {
        String joint = "";
        for (String value : values) {
            if (value.length() > 0) {
                if (TextUtils.isEmpty(joint)) {
                    joint = value;
                } else {
                    joint = getResources().getString(com.google.android.exoplayer2.R.string.exo_item_list, joint, value);
                }
            }
        }
        return joint;
    }

    /**
     * From the seek bar, down shows the controls and moves to the live icon in its hover image,
     * and up moves to the audio/subtitle button. Leaving the live icon restores its inactive
     * image, and up returns to the seek bar. Down from a control button goes to the seek bar, and
     * every other move uses the default search.
     */
    @Override
    public View focusSearch(View focused, int direction)
    {
        Log.d(TAG, "amino focusSearch: focused: "
                + focused + "    direction: " + direction);
        if (isHideControlView) {
            return super.focusSearch(focused, direction);
        }
        focused.getId();
        if (focused == mSeekBar) {
            if (direction == View.FOCUS_DOWN) {
                setCtrlViewsVisibility(View.VISIBLE);
                mActiveStatus.setImageResource(R.drawable.ic_live_hover);
                return mActiveStatus;
            }else if (direction == View.FOCUS_UP) {
                setCtrlViewsVisibility(View.VISIBLE);
                return this.findViewById(R.id.audio_subs);
            }
        } else if (focused == mActiveStatus){
            mActiveStatus.setImageResource(R.drawable.ic_live_inactive);
            if(direction == View.FOCUS_UP){
                return mSeekBar;
            }
        }else if (focused instanceof PlayerCtrlBtnView && direction == FOCUS_DOWN) {
            return mSeekBar;
        }
        return super.focusSearch(focused, direction);
    }

    public void setOnAfterChangeChannelListener(
            OnAfterChangeChannelListener onAfterChangeChannelListener) {
        this.mOnAfterChangeChannelListener = onAfterChangeChannelListener;
    }

    /**
     * If the list is visible with the same type, the controls are closed and null is returned.
     * Otherwise the list is rebuilt, the saved choice is reapplied and the list is shown. The
     * returned item is the one that received focus, or null when the list has nothing to focus.
     */
    private View showAudioSubs(final View view, final int type) {
        View focusView = null;
        if (mTrackSelectionView.getVisibility() == View.VISIBLE &&
                type == mCurrentTrackType) {
            hideControls();
        } else if (mTrackEntities != null || mTrackEntities.size() > 0) {
            mCurrentTrackType = type;
            setTrackData();
            checkAudioSubDefData();
            mTrackSelectionView.showTracks(mTrackEntities, mOnTrackItemClickListener);
            mPlayerBtnsRoom.alignSelectionView(mTrackEntities);
            focusView = mTrackSelectionView.getFocusItem(type);
            if (focusView != null) {
                mTrackSelectionView.setVisibility(VISIBLE);
                focusView.requestFocus();
            }
        }
        return focusView;
    }

    /**
     * Converts the new foreground value to the background alpha, the same way initPlayer does at
     * start-up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetForeGroundValue(VideoForegroundValueEvent event) {
        int value = event.value;
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMiniGuideBg.setAlpha(Utils.getTranslucentBackgroundAlpha(value));
            }
        });
    }

    private MediaTrackSelectionView mTrackSelectionView;

    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    @Inject
    DpCovertToPxUtils mDpUtils;

    @Inject
    EntitledChannelData mEntitledChannel;

    /**
     * The first stream link, set in initPlayer. An empty value stops the time-line lookup.
     */
    private String npvrLink = "";
    public void checkTimeLineLink(String link){
        currTimeLineType = "npvr";
        currTimeLineVersion = "";
        for (int i = 0; i < 3; i++) {
            link = link.substring(link.indexOf("/") + 1);
        }
        link = link.substring(0, link.indexOf("?"));
        String[] timeLineVersions = link.split("_");
        if(timeLineVersions.length == 3){
            currTimeLineVersion = timeLineVersions[1].equals("0") ? "" : timeLineVersions[1];
        }
        onCheckTimeLineJson(currTimeLineVersion, currTimeLineType);
    }
    private String currTimeLineType = "", currTimeLineVersion = "";
    private PlayerCtrlBtnView mTimeLine;

    /**
     * Asks the time-line listener for data only when a stream link exists.
     */
    public void onCheckTimeLineJson(String version, String type){
        if(!npvrLink.equals("")){
            mAminoTimeLineListener.getTimeLine(version, type, epgProgramDTO);
        }
    }

    /**
     * mTimeLine is looked up in onResume, so this must not run before it.
     */
    public void showTimeLineButton(){
        mTimeLine.setVisibility(View.VISIBLE);
    }
    private AminoTimeShiftListener mAminoTimeLineListener;
    public void setAminoTimeLineListener(AminoTimeShiftListener aminoTimeLineListener){
        this.mAminoTimeLineListener = aminoTimeLineListener;
    }
    /**
     * Seeks the player directly. Unlike playerSeekTo, it does not set mIsSeeking.
     */
    public void timeLineSeekTo(int seekTo){
        mPlayer.seekTo(seekTo);
    }

    /**
     * mIsSeeking stays true until onSeekComplete clears it.
     */
    private void playerSeekTo(long position, int mode) {
        Log.d(TAG, "seek: playerSeekTo");
        mIsSeeking = true;
        mPlayer.seekTo(position);
    }

    /**
     * Records the latest event after the parent handles it. Prepared and end-of-stream events are
     * passed on to onPrepared and onCompletion.
     */
    @Override
    public void onPlayerEvent(int event){
        super.onPlayerEvent(event);
        currentPlayEvent = event;
        switch (event){
            case PLAYER_EVENT_PREPARED:
                onPrepared();
                break;
            case PLAYER_EVENT_END_OF_STREAM:
                onCompletion();
                break;
        }
    }

    /**
     * List type 1 matches track type 1, 2 matches 2, and 6 matches 4 or 5, so one text list covers
     * both kinds of text track.
     */
    private boolean checkTrackType(int type, int trackType) {
        if (type == 1 && trackType == 1) {
            return true;
        } else if (type == 2 && trackType == 2) {
            return true;
        } else if (type == 6 && (trackType == 4
                || trackType == 5)) {
            return true;
        }
        return false;
    }
}
