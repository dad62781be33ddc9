/*
 * Plays a live channel inside a custom view. It builds a player, prepares the URI carried by an
 * attached Intent, and reacts to lifecycle and player events. initPlayer marks the view ready,
 * starts a playback HandlerThread and calls onStart and onResume directly. onResume applies the
 * lock, player-lock and guide checks before initializePlayer builds the player and either prepares
 * it at once or first resolves the URI on an AsyncTask. Player events then drive hasPrepared, the
 * playback-state LiveData and the rebuild of the audio and subtitle track list, where each
 * channel's saved choice is reapplied. onStop releases the player and onDestroy quits the thread.
 */
package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.nornelor.mediaplayer.AdPlaybackPlayer;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.model.domain.ChannelAudioSubDataEntity;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.TaskRunner;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.MediaTrackSelectionView;
import com.obmemex.librarywidget.mediaplayer.LivePlayItem;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfo;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfoKt;
import com.obmemex.librarywidget.utils.AminoTrackUtils;
import com.obmemex.librarywidget.utils.ConnectivityUtils;
import com.obmemex.librarywidget.utils.MediaEngageLogging;
import com.obmemex.librarywidget.utils.SettingUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

public class PureAminoPlayer extends Hilt_PureAminoPlayer implements LifecycleObserver {

    private static final float BUTTON_ALPHA_ENABLED = 1.0f;
    /**
     * Alpha that setButtonEnabled gives a disabled view, so it shows at one third opacity.
     */
    private static final float BUTTON_ALPHA_DISABLED = .33f;
    private static final String TAG = "PureAminoPlayer";
    private Context mContext;
    private Handler mMainHandler;
    /**
     * Set only by initPlayer; onStart, onResume, onPause and onStop return early while it is
     * false, so lifecycle events that arrive before initPlayer do nothing.
     */
    protected boolean mIsInitialized = false;
    /**
     * Read again from MMKV on each onResume that gets past the lock checks.
     */
    protected boolean mMiniGuideSetting; //支持显示迷你频道列表(live)

    private boolean needResetSurfaceView = true;

    /**
     * isReleasing stops releasePlayer from running twice at once. canBeReleased is set true only
     * after a direct preparePlayer in initializePlayer, and cleared at the end of a release. Both
     * are volatile so writes from one thread are seen by others.
     */
    private volatile boolean isReleasing = false;
    private volatile boolean canBeReleased = false;

    /**
     * Created and started in initPlayer, quit in onDestroy.
     */
    private HandlerThread mPlaybackThread;

    private InitializePlayerTask startPlayerTask;

    /**
     * initializePlayer reads its data URI, so setIntent must be called before onResume reaches
     * initializePlayer, or getIntent() returns null and the call fails.
     */
    private Intent mIntent;

    protected boolean clickBackButton;

    /**
     * Filled from mLivePlayItem in onResume only while it is empty, so it keeps the first channel
     * id seen.
     */
    private String mLastChannelId;

    /**
     * While true, onResume returns before the player is built or prepared.
     */
    private boolean lockPlayer = false;

    public void setLockPlayer(boolean lockPlayer) {
        this.lockPlayer = lockPlayer;
    }
    private MediaTrackSelectionView mTrackSelectionView;

    private boolean isHideControlView;

    /**
     * True between PLAYER_EVENT_PREPARED and the next stop, end of stream, release or fresh build;
     * preparePlayer uses it to choose between start() and prepare().
     */
    private boolean hasPrepared;

    private boolean mEnablePlay = true;
    /**
     * pause() acts only while this is true; pause() clears it and PLAYER_EVENT_PREPARED sets it
     * again, so there is at most one pause per preparation.
     */
    private boolean mEnablePause = true;
    private boolean mEnableRewind = true;
    private boolean mEnableFastForward = true;
    private boolean mEnableSeek = true;
    /**
     * Together with a channel in CommonConstant.sSpecialChannel, makes onResume skip playback.
     */
    private boolean isTvGuide = false;
    /**
     * Its service type's audio list decides whether buildPlayUri adds the dual mono parameter and
     * how audio tracks are named.
     */
    private EntitledChannelListResponse.ChannelItem mNowChannelItem;
    private LivePlayItem mLivePlayItem;

    public PureAminoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public PureAminoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PureAminoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PureAminoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflate comes before initView because initView looks up child views of this layout. The
        // TypedArray is recycled right after reading the single attribute.
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        inflate(context, R.layout.n_pure_amino_player_view, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AminoMediaPlayerView, defStyleAttr, defStyleRes);
        isHideControlView = a.getBoolean(R.styleable.AminoMediaPlayerView_hide_other_control_view, false);
        a.recycle();
        initView();
    }

    /**
     * mIsInitialized is set first so that the direct onStart and onResume calls at the end do not
     * return early; playback can start without waiting for a lifecycle event. Each call creates
     * and starts a new HandlerThread and replaces the stored reference.
     */
    public void initPlayer() {
        mIsInitialized = true;

        Log.d(TAG, "onCreate: IN");
        mIsLive = true;
        mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        Log.d(TAG, "mCanShowInfoButton: " + mMiniGuideSetting);
        mPlaybackThread = new HandlerThread("AminoPlaybackThread");
        mPlaybackThread.start();
        onStart();
        onResume();
    }


    private void initView() {
        // The no-argument Handler binds to the looper of the thread that builds the view;
        // onPrepared posts its delayed task here and onStop clears it.
        mMainHandler = new Handler();
        playerLayout = findViewById(R.id.amino_player_view);
        mTrackSelectionView = findViewById(R.id.track_selection);
    }

    /**
     * Stores the entity under the key prefix plus the channel id, e.g. channel "101" gives
     * "key_channel_audio_sub_data101". Without a live play item nothing is stored, but the entity
     * is still logged.
     */
    private void saveChannelAudioSubData(ChannelAudioSubDataEntity channelAudioSubDataEntity) {
        if (mLivePlayItem != null) {
            String channelId = mLivePlayItem.getChannelId();
            MmkvManager.Companion.saveObjectToPrefs("key_channel_audio_sub_data" + channelId, channelAudioSubDataEntity);
        }
        PccwLogger.d("saveChannelAudioSubData : " + channelAudioSubDataEntity);
    }

    /**
     * Reads the JSON string under the same key that saveChannelAudioSubData writes and parses it
     * with fastjson. With no play item, no stored value or a parse error it returns a new empty
     * entity, so the caller never gets null.
     */
    private ChannelAudioSubDataEntity getChannelAudioSubData() {
        ChannelAudioSubDataEntity channelAudioSubDataEntity = null;
        if (mLivePlayItem != null) {
            String channelId = mLivePlayItem.getChannelId();
            String channelAudioSubDataMMKY = MmkvManager.Companion.getValueFromPrefs("key_channel_audio_sub_data" + channelId);
            try {
                channelAudioSubDataEntity = JSON.parseObject(channelAudioSubDataMMKY, ChannelAudioSubDataEntity.class);
                PccwLogger.d("getChannelAudioSubDataMMKY : " + channelAudioSubDataEntity);
            } catch (Exception e) {
                Log.d(TAG, "channelAudioSubDataEntity : " + e.getMessage());
            }
        }
        if (channelAudioSubDataEntity == null) {
            channelAudioSubDataEntity = new ChannelAudioSubDataEntity();
        }

        return channelAudioSubDataEntity;
    }


    /**
     * Load, apply, then save: checkAndSetAudioSubTrack may update the entity, and writing it back
     * keeps the stored choice in step with the track list that was just rebuilt. Any exception is
     * logged and swallowed.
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

    /* 设置mTrackEntities 对应其他字幕字段*/
    @Override
    protected void setSubtitleTrack(int position) {
        if (mPlayer == null)
            return;
        // 轨迹 字幕索引(Type=6) 在设置轨迹时 匹配   所以进行转换下 最终在找根据索引找track
        int targetType = AminoTrackUtils.getCurrentTrackId(mPlayer, 4);
        // -1 means no current track of player type 4; type 5 is then tried. These are the two
        // player types that checkTrackType maps to subtitle entries of type 6.
        if (targetType == -1) {
            targetType = AminoTrackUtils.getCurrentTrackId(mPlayer, 5);
        }
        changeTextTrack(targetType, position);
    }
    /**
     * Scans mTrackEntities for checked entries and returns the names of the checked audio (type 2)
     * and subtitle (type 6) entries. If none is checked for a type its slot is ""; if several are
     * checked, the last one in the list wins.
     */
    public Pair<String,String> getAudioSubtitleSelected(){
        String audioSelect = "";
        String subtitleSelect = "";
        for (TrackEntity trackEntity : mTrackEntities) {
            if (trackEntity.isCheck()){
                if (trackEntity.getType() == 2){
                    audioSelect = trackEntity.getName();
                }else if(trackEntity.getType() == 6){
                    subtitleSelect = trackEntity.getName();
                }
            }
        }
        return new Pair<>(audioSelect, subtitleSelect);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
        if (!mIsInitialized) {
            return;
        }
        Log.d(TAG, "onStart: IN");
    }

    /**
     * The early returns run in order: not initialized, already playing, channel locked, player
     * locked, guide on a special channel. Only when none applies does it reach initializePlayer.
     */
    public void onResume() {
        // Recorded before the initialized check; onInfo unmutes the first frame only while this is
        // STARTED.
        curLifecycleState = Lifecycle.State.STARTED;
        if (!mIsInitialized) {
            return;
        }

        // A player that is already running is just unmuted, undoing the mute applied in onPause,
        // and is not prepared again.
        if (mPlayer != null && mPlayer.isPlaying()) {
            Log.d(TAG, "cancel resume action since player is playing");
            mPlayer.setMute(false);
            return;
        }
        // Audio focus is reset only for an AdPlaybackPlayer that is not showing an ad.
        if (mPlayer instanceof AdPlaybackPlayer && !((AdPlaybackPlayer) mPlayer).isPlayingAd()) {
            super.resetAudioFocus(mContext);
        }
        if (TextUtils.isEmpty(mLastChannelId) && mLivePlayItem != null) {
            mLastChannelId = mLivePlayItem.getChannelId();
        }
        // 当前播放频道需要判断是否锁台
        if (mLivePlayItem != null && (SettingUtils.getInstance().checkChannelLock(mLivePlayItem.getChannelId()) || "900".equals(mLivePlayItem.getChannelId()))
                && !SettingUtils.getInstance().getCurrUnlockedChannel().equals(mLivePlayItem.getChannelId())) {
            // Reached when the channel is locked or is "900" and is not the channel recorded as
            // currently unlocked; playback stays off.
            Log.e("pure333", "return");
            return;
        }
        //设置锁播放器
        if (lockPlayer){
            return;
        }
        //tvGuide
        if (mLivePlayItem != null && isTvGuide && CommonConstant.sSpecialChannel.contains(mLivePlayItem.getChannelId())) {
            Log.e("pure444", "return");
            return;
        }

        // Reloaded here so a settings change made while the view was paused is picked up.
        mMiniGuideSetting = MmkvManager.Companion.getBooleanFromPrefs("setting_key_mini_guide");
        Log.d(TAG, "onResume: IN");
        Log.e("pure555", "ok");
        initializePlayer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // RESUMED is the value onInfo treats as not started, so a first frame that arrives while
        // paused stays muted.
        curLifecycleState = Lifecycle.State.RESUMED;

        if (!mIsInitialized) {
            return;
        }
        Log.d(TAG, "onPause: IN");
        // Muting before pause() keeps the audio silent even when the recorded state is not PLAYING
        // and pause() does not call the player.
        if (mPlayer != null) {
            if (mActivity != null){
                mPlayer.onActivityPaused(mActivity);
            }
            clickBackButton = false;
            mPlayer.setMute(true);
            if (isPlaying()) {
                pause();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (!mIsInitialized) {
            return;
        }
        Log.d(TAG, "onStop: IN");
        // Drops every pending post on the main handler, including the delayed task from
        // onPrepared, before the player is released.
        mMainHandler.removeCallbacksAndMessages(null);

        if (mPlayer != null) {

            releasePlayer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: IN");
        if (mPlaybackThread != null) {
            Log.d(TAG, "onDestroy: quit mPlaybackThread=" + mPlaybackThread.getLooper());
            mPlaybackThread.quitSafely();
            mPlaybackThread = null;
        }
    }

    /**
     * Observers get each change that updatePlaybackState writes; repeated values are not set
     * again.
     */
    public MutableLiveData<Integer> getPlaybackStateLiveData() {
        return mPlaybackState;
    }

    /**
     * Called from onPlayerEvent on PLAYER_EVENT_PREPARED, once hasPrepared is true. It unmutes,
     * then starts the player unless the recorded state is already PLAYING.
     */
    public void onPrepared() {
        Log.d(TAG, "onPrepared(tid=" + Thread.currentThread().getId() + "): IN");

        if (mPlayer != null && mPlayer.isMute()) {
            PccwLogger.d(TAG, "Player is mute.");
            // 起播开关静音
            mPlayer.setMute(false);
        }

        // isPlaying() checks the recorded state, not the player, so this follows what this class
        // last wrote.
        if (!isPlaying()) {
            Log.d(TAG, "onPrepared: start() without delay, mPlayer=" + mPlayer);
            mPlayer.start();
            updatePlaybackState(STATE_PLAYING);
        }

        // The delayed task only logs; onStop removes it if it has not run yet.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onPrepared: set up track and control buttons after delay");
            }
        }, 1000);
    }

    /**
     * Called on PLAYER_EVENT_END_OF_STREAM. If the player stopped during reverse play (speed below
     * 0, e.g. -2), speed is set back to 1 and the state becomes PLAYING; at speed 0 or above the
     * state becomes STOPPED.
     */
    public void onCompletion() {
        Log.d(TAG, "onCompletion(tid=" + Thread.currentThread().getId() + "): IN");

        try {
            boolean isPlaying = mPlayer.isPlaying();
            float speed = mPlayer.getSpeed();
            Log.d(TAG, "onCompletion: playing=" + isPlaying + ", speed=" + speed);

            if (!isPlaying) {
                if (speed < 0) {
                    Log.d(TAG, "onCompletion: setSpeed, " + speed + " => 1.0");
                    mPlayer.setSpeed(1f);
                    updatePlaybackState(STATE_PLAYING);
                } else {
                    Log.d(TAG, "onCompletion: reached end of playback, speed=" + speed);
                    updatePlaybackState(STATE_STOPPED);
                }
            }

            // Repeats the STOPPED update; because the state already matches, updatePlaybackState
            // returns false and changes nothing.
            if (!isPlaying && speed >= 0) {
                updatePlaybackState(STATE_STOPPED);
            }
        } catch (Exception ex) {
            Log.e(TAG, "onCompletion: failed", ex);
        }
    }

    @Override
    public boolean onInfo(int what, int extra) {
        Log.d(TAG, "onInfo(tid=" + Thread.currentThread().getId() + "): what=" + what + ", extra=" + extra);

        try {
            String uri = "";
            if (mNowSample instanceof Sample.UriSample) {
                Sample.UriSample uriSample = (Sample.UriSample) mNowSample;
                if (uriSample.uri != null) {
                    uri = uriSample.uri.toString();
                }
            }
            // A position of 1500 becomes "1500milliseconds"; with no player it is "".
            String currentPosition = mPlayer != null ? mPlayer.getCurrentPosition() + "milliseconds" : "";
            MediaEngageLogging.logMediaPlayerEvent(mContext, what, uri, currentPosition);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
        if (what == 802) {
            Log.d(TAG, "onInfo: MEDIA_INFO_METADATA_UPDATE");
            return true;
        } else if (what == 3) {
            Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START");

            if (mPlayer != null) {
                // STARTED means onResume ran more recently than onPause, so the first frame is
                // heard only while the view is in the foreground.
                if (curLifecycleState == Lifecycle.State.STARTED) {
                    mPlayer.setMute(false);
                } else {
                    mPlayer.setMute(true);
                }
            }
            if (!hasFirstFrameShowed) {
                hasFirstFrameShowed = true;
            }
        } else if (what == 10002) {
            // A failure here is caught so that checkAudioSubDefData still runs.
            try {
                setTrackData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkAudioSubDefData();
        }

        return false;
    }

    @Override
    public boolean onError(int what, int extra) {
        Log.d(TAG, "onError(tid=" + Thread.currentThread().getId() + "): what=" + what + " extra=" + extra);

        return true;
    }

    public void setIntent(Intent intent) {
        this.mIntent = intent;
    }

    public Intent getIntent(){
        return mIntent;
    }

    /**
     * Uses the Intent's data URI. A player is built only when none exists, with a maximum bitrate
     * of 1000000 and the first-play audio flag set. A custom source is resolved on an AsyncTask
     * first; any other URI is prepared here at once.
     */
    protected void initializePlayer() {
        Log.d(TAG, "initializePlayer : IN : mPlayer != null : " + (mPlayer != null));

        Uri[] uris;
        Uri uri = getIntent().getData();
        uris = new Uri[]{uri};

        Uri uri0 = uris[0];
        Log.d(TAG, "initializePlayer(tid=" + Thread.currentThread().getId() + "): uri=" + uri0);
        if (mPlayer == null) {
            Log.d(TAG, "initializePlayer: buildPlayer");
            // A fresh player is not prepared yet, so hasPrepared is cleared first and
            // preparePlayer calls prepare() rather than start().
            setHasPrepared(false);
            buildPlayer(false);
            if (mPlayer != null) {
                mPlayer.setMaximumBitrate(1000000);
                mPlayer.setFirstPlaySetAudio(true);
            }
        }

        // isAminoCustomSource returns false in this class, so the AsyncTask path is taken only
        // when a subclass overrides it.
        if (isAminoCustomSource(uri0)) {
            startPlayerTask = new InitializePlayerTask(uri0);
            startPlayerTask.execute();
        } else {
            preparePlayer(uri0);
            // Set after the direct prepare so that a later onStop can release this player.
            canBeReleased = true;
        }
    }

    /**
     * Takes one of three routes: subscribe mode with an MCA preview address goes to checkMca; an
     * already prepared player is unmuted and started; otherwise prepare() is called and playback
     * begins on PLAYER_EVENT_PREPARED. Exceptions are logged, not rethrown.
     */
    private void preparePlayer(Uri uri) {
        Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): uri=" + uri + "; hasPrepared: " + hasPrepared);
        try {
            Log.d(TAG, "preparePlayer: setDataSource(), uri=" + uri);

            if (getPlayMode() == BaseAminoPlayer.PlayMode.SUBSCRIBE && mNowSample.previewDetailDTO != null && !TextUtils.isEmpty(mNowSample.previewDetailDTO.getMcaMpeg4())) {
                Log.d(TAG, "PreViewTask : checkMca");
                checkMca();
            } else {
                if (hasPrepared) {
                    // The player had been prepared, so that we just need to start it.
                    PccwLogger.d(TAG, "Player had been prepared.");
                    PccwLogger.d(TAG, "Player is mute or not: " + mPlayer.isMute());
                    if (mPlayer.isMute()) {
                        // 起播开关静音
                        mPlayer.setMute(false);
                    }
                    mPlayer.start();
                } else {
                    Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): prepareAsync(), mPlayer=" + mPlayer);
                    // Reset this value when preparing player again.
                    if (needResetSurfaceView) {
                        Log.d(TAG, "reset surfaceView GONE -> Visible");
                        needResetSurfaceView = false;
                    }


                    mPlayer.prepare();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "preparePlayer: failed", ex);
        }
    }

    /**
     * Adds the enable_dualmonomode parameter when the channel item, its service type or its audio
     * list is missing; otherwise the URI is returned unchanged.
     */
    private Uri buildPlayUri(Uri uri) {
        // Without an audio list, enable dual mono mode
        if (mNowChannelItem == null || mNowChannelItem.getServiceType() == null || mNowChannelItem.getServiceType().getAudioList() == null) {
            uri = Uri.parse(StringUtils.appendParameter(uri.toString(), "enable_dualmonomode"));
        }
        return uri;
    }


    /**
     * Null when no live play item is set; checkMca then calls the playUri overload without a
     * channel id.
     */
    private String getChannelId() {
        if (mLivePlayItem != null) {
            return mLivePlayItem.getChannelId();
        }
        return null;
    }

    /**
     * Splits the MCA value on ':' into host and port, e.g. "host:1234" gives host "host" and port
     * 1234, and checks it off the main thread through TaskRunner. Only a true result leads to
     * playback, which is posted to the UI thread; a false result or an error is just logged.
     */
    private void checkMca() {
        String[] split = mNowSample.previewDetailDTO.getMcaMpeg4().split(":");
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ConnectivityUtils.checkMCA(split[0], Integer.valueOf(split[1]), 5000);
            }
        };

        TaskRunner.Callback<Boolean> callback = new TaskRunner.Callback<Boolean>() {
            @Override
            public void onComplete(Boolean result) {
                if (result) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.d(TAG, "PreViewTask : Mca play");
                                final Uri uri = Uri.parse("udp://" + mNowSample.previewDetailDTO.getMcaMpeg4());
                                final String channelIdToBePlayed = getChannelId();
                                final Uri uriToBePlayed = buildPlayUri(uri);
                                Log.d(TAG, "Uri: " + uriToBePlayed.toString() + "; ChannelId to be played: " + channelIdToBePlayed + "; isLive: true");

                                if (TextUtils.isEmpty(channelIdToBePlayed)) {
                                    playUri(uriToBePlayed);
                                } else {
                                    playUri(uriToBePlayed, channelIdToBePlayed);
                                }

                                // Cannot enter here if there is an exception.
                                Log.d(TAG, "preparePlayer(tid=" + Thread.currentThread().getId() + "): prepareAsync(), mPlayer=" + mPlayer);
                                mPlayer.prepare();
                            } catch (Exception ex) {
                                Log.e(TAG, "PreViewTask : Mca play failed", ex);
                            }
                        }
                    });
                } else {
                    Log.e(TAG, "mca: failed else");
                }
            }

            @Override
            public void onError(Exception error) {
                Log.e(TAG, "checkMca: onError", error);
            }
        };
        TaskRunner.getInstance().executeAsync(callable, callback);
    }

    /**
     * Releases the player if it may be released and is not already being released.
     * After this method is called, the player instance is cleared.
     */
    public synchronized void releasePlayer() {
        // synchronized together with isReleasing keeps one release at a time, and canBeReleased
        // skips the release until a direct prepare has happened.
        if (!isReleasing && canBeReleased) {
            isReleasing = true;
            if (mPlayer != null) {
                Log.d(TAG, "releasePlayer: mPlayer=" + mPlayer);
                if (mActivity != null){
                    mPlayer.onActivityDestroyed(mActivity);
                }
                clickBackButton = false;
                setHasPrepared(false);
                // Stops only when the recorded state is PLAYING; pause() first moves the state to
                // PAUSED.
                if (isPlaying()) {
                    Log.d(TAG, "releasePlayer: stop()");
                    pause();
                    mPlayer.stop();
                }

                Log.d(TAG, "releasePlayer: reset()");
                Log.d(TAG, "releasePlayer(tid=" + Thread.currentThread().getId() + "): release()");
                mPlayer.release();
                // Clearing the reference makes the next initializePlayer build a new player.
                mPlayer = null;
            }


            // The RELEASED state is written even when there was no player to release.
            updatePlaybackState(STATE_RELEASED, false);
            isReleasing = false;
            // After this, another releasePlayer call does nothing until initializePlayer prepares
            // directly again.
            canBeReleased = false;
        }
    }

    /**
     * The player is paused only when the recorded state is PLAYING, but the flag is cleared and
     * the state set to PAUSED whenever mEnablePause was true.
     */
    private void pause() {
        if (mPlayer != null && mEnablePause) {
            try {
                if (isPlaying()) {
                    Log.d(TAG, "pause: pause()");
                    mPlayer.pause();
                }
                mEnablePause = false;
                updatePlaybackState(STATE_PAUSED);
            } catch (Exception ex) {
                Log.e(TAG, "pause: failed", ex);
            }
        }
    }

    private boolean updatePlaybackState(int playbackState) {
        return updatePlaybackState(playbackState, true);
    }

    /**
     * Compares with the current LiveData value and returns false without setting when they are
     * equal, so observers are not told about repeats. LiveData.setValue must be called on the main
     * thread.
     */
    private boolean updatePlaybackState(int playbackState, boolean updateUi) {
        Log.d(TAG, "updatePlaybackState: Current State=" + printPlaybackState(mPlaybackState.getValue())
                + ", New State=" + printPlaybackState(playbackState));

        if (mPlaybackState.getValue() == playbackState) {
            return false;
        }

        mPlaybackState.setValue(playbackState);
        return true;
    }

    /**
     * Reflects the state recorded here, not the player's own isPlaying().
     */
    private boolean isPlaying() {
        return mPlaybackState.getValue() == STATE_PLAYING;
    }

    private void setButtonEnabled(boolean enabled, View v) {
        if (v == null) {
            return;
        }
        v.setEnabled(enabled);
        v.setAlpha(enabled ? BUTTON_ALPHA_ENABLED : BUTTON_ALPHA_DISABLED);
    }

    public int getSourceType(Uri uri) {
        int type = -1;
        try {
            String uriScheme = uri.getScheme().toLowerCase();
            if (uriScheme.equals("udp")) {
                type = 4;
            } else if (uriScheme.equals("rtsp")) {
                type = 6;
            } else if (uriScheme.equals("pvr")) {
                type = 8;
            } else {
                type = inferContentType(uri);
            }
        } catch (Exception e) {
        }
        return type;
    }

    /**
     * Unknown values give "", which only affects log text.
     */
    public static String printPlaybackState(int playbackState) {
        switch (playbackState) {
            case STATE_IDLE:
                return "IDLE";
            case STATE_INITIALIZED:
                return "INITIALIZED";
            case STATE_PREPARED:
                return "PREPARED";
            case STATE_PLAYING:
                return "PLAYING";
            case STATE_PAUSED:
                return "PAUSED";
            case STATE_STOPPED:
                return "STOPPED";
            case STATE_TRICK_PLAY:
                return "TRICKPLAY";
            case STATE_RELEASED:
                return "RELEASED";
            default:
                return "";
        }
    }

    public static int inferContentType(Uri uri) {
        // getPath() is the whole path, whose ending is what gets checked; a null path gives 3.
        String lastPathSegment = uri.getPath();
        return lastPathSegment == null ? 3 : inferContentType(lastPathSegment);
    }

    /**
     * Lowercases first, so "/a/Index.MPD" ends with ".mpd" and gives 0; ".m3u8" gives 2 and any
     * other ending 3.
     */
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

    public static String toLowerInvariant(String text) {
        // Locale.US keeps case mapping the same on every device locale; in Turkish, for example,
        // "I" would lowercase to a dotless i.
        return text != null ? text.toLowerCase(Locale.US) : text;
    }

    /**
     * With no player the existing list is kept; otherwise it is cleared and rebuilt from the
     * player's current tracks.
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
     * Each kind is added once: the first audio track seen calls addTrackItem(2), which adds every
     * audio track, and the first subtitle or teletext track does the same with 6. Video tracks are
     * only noted, and the order of the groups follows the order in which each kind first appears.
     */
    private void getMediaTrack() {
        NmafTrackInfo[] mediaPlayer2TrackInfos = mPlayer.getTrackInfo();
        Log.d(TAG, " mPlayer.getTrackInfo TrackInfo[]  : " + Arrays.toString(mediaPlayer2TrackInfos));
        if (mediaPlayer2TrackInfos == null) {
            return;
        }
        boolean videoAdded = false;
        boolean audioAdded = false;
        boolean subtitleAdded = false;
        for (NmafTrackInfo type : mediaPlayer2TrackInfos) {
            switch (type.getTrackType()) {
                case NmafTrackInfoKt.TYPE_VIDEO:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_VIDEO");
                    if (!videoAdded) {
                        videoAdded = true;
                    }
                    break;
                case NmafTrackInfoKt.TYPE_AUDIO:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_AUDIO");
                    if (!audioAdded) {
                        audioAdded = true;
                        addTrackItem(2);
                    }
                    break;
                case NmafTrackInfoKt.TYPE_SUBTITLE:
                case NmafTrackInfoKt.TYPE_TELETEXT:
                    Log.d(TAG, "setTrackData : MEDIA_TRACK_TYPE_SUBTITLE");
                    if (!subtitleAdded) {
                        subtitleAdded = true;
                        addTrackItem(6);
                    }
                    break;
                default:
                    Log.w(TAG, "Unknown track type: " + type.getTrackType());
            }
        }
    }

    /**
     * Queries the track info again and adds one entry per matching track. For a UriSample whose
     * URI does not start with "dtmb", audio names come from getTrackName and tracks with no name
     * are skipped; otherwise they are numbered labels. The counters start at 1 on each call, so
     * two teletext tracks give subtitle label 1 and 2, followed by the off entry.
     */
    private void addTrackItem(int trackType) {
        int indexAudio = 1;
        int indexSubtitle = 1;
        NmafTrackInfo[] mediaPlayer2TrackInfos = mPlayer.getTrackInfo();
        for (NmafTrackInfo type : mediaPlayer2TrackInfos) {
            if (type == null) {
                continue;
            }
            if (!checkTrackType(trackType, type.getTrackType())) {
                continue;
            }
            TrackEntity trackEntity = new TrackEntity();
            if (trackType == 2) {
                Sample.UriSample uriSample = (Sample.UriSample) mNowSample;
                Log.d(TAG, "AudioData : IN ");
                if (uriSample != null && !uriSample.uri.toString().startsWith("dtmb")) {
                    String trackName = getTrackName(type);
                    Log.d(TAG, "AudioData : name : " + trackName);
                    if (trackName == null) {
                        continue;
                    }
                    trackEntity.setName(trackName);
                } else {
                    Log.d(TAG, "AudioData : no iptv ");
                    trackEntity.setName(mContext.getString(R.string.player_btn_text_audio) + indexAudio++);
                }
            } else if (trackType == 6) {
                trackEntity.setName(mContext.getString(R.string.player_btn_text_subtitle) + indexSubtitle++);
            } else {
                trackEntity.setName(getTrackName(type));
            }

            trackEntity.setType(trackType);
            trackEntity.setId(type.getTrackId());
            mTrackEntities.add(trackEntity);
        }
        // The off entry uses id -1 and is added even when no subtitle track matched.
        if (trackType == 6) {
            TrackEntity trackEntity = new TrackEntity();
            trackEntity.setName(mContext.getString(R.string.player_btn_text_subtitle_off));
            trackEntity.setType(trackType);
            trackEntity.setId(-1);
            mTrackEntities.add(trackEntity);
        }
    }

    /**
     * Names a track by type; an empty result becomes the exo "unknown" string, while an audio
     * track with no name returns null so addTrackItem skips it.
     */
    private String getTrackName(NmafTrackInfo mediaTrack) {
        String trackName;

        switch (mediaTrack.getTrackType()) {
            case NmafTrackInfoKt.TYPE_VIDEO:
                trackName = AminoTrackUtils.buildResolutionString(getContext(), mediaTrack);
                break;
            case NmafTrackInfoKt.TYPE_AUDIO:
                trackName = buildAudioChannelString(mediaTrack);
                if (trackName.isEmpty()) {
                    return null;
                }
                break;
            case NmafTrackInfoKt.TYPE_SUBTITLE:
                trackName = joinWithSeparator(buildLanguageString(AminoTrackUtils.getTrackLanguage(mediaTrack)), getResources().getString(R.string.player_subtitle_selections));
                break;
            case NmafTrackInfoKt.TYPE_TELETEXT:
                trackName = joinWithSeparator(buildLanguageString(AminoTrackUtils.getTrackLanguage(mediaTrack)), buildTeletextString(mediaTrack));
                break;
            default:
                trackName = buildLanguageString(AminoTrackUtils.getTrackLanguage(mediaTrack));
                break;
        }

        if (trackName.length() == 0) {
            trackName = getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown);
        }

        return trackName;
    }

    /**
     * Null or "und" gives the unknown string; any other tag gives the display name in the device
     * language, e.g. "fr" shows as "French" on an English device.
     */
    private String buildLanguageString(String language) {
        return language == null || language.equals("und") ? getResources().getString(com.google.android.exoplayer2.R.string.exo_track_unknown)
                : Locale.forLanguageTag(language).getDisplayLanguage();
    }

    /**
     * Skips empty items and merges the rest through the exo_item_list format string; ("", "x")
     * returns "x".
     */
    private String joinWithSeparator(String... items) {
        String joinedText = "";
        for (String item : items) {
            if (item.length() > 0) {
                joinedText = TextUtils.isEmpty(joinedText) ? item : getResources().getString(com.google.android.exoplayer2.R.string.exo_item_list, joinedText, item);
            }
        }
        return joinedText;
    }

    /**
     * No format gives ""; a missing channel-count key counts as 2, and a count below 1 gives "".
     */
    private String buildAudioChannelString(NmafTrackInfo format) {
        if (format.getFormat() == null) {
            return "";
        }
        int channelCount = format.getFormat().getInt(MediaFormat.KEY_CHANNEL_COUNT, 2);
        Log.d(TAG,  "buildAudioChannelString: channelCount=" + channelCount);
        String trackName = "";
        if (channelCount == -1 || channelCount < 1) {
            return trackName;
        }

        String mime = format.getFormat().getString(MediaFormat.KEY_MIME, "no MIME");
        // "1" for a Chinese interface and "0" otherwise; this is compared with each audio item's
        // language.
        String lang = CommonConstant.getCurrentLanguage().startsWith("zh") ? "1" : "0";
        try {
            // Without a channel item or service type the name is "", so getTrackName returns null
            // and the track is left out.
            if (mNowChannelItem == null || mNowChannelItem.getServiceType() == null) {
                return trackName;
            }
            if (mNowChannelItem.getServiceType().getAudioList() == null) {
                Log.d(TAG, "AudioData : buildAudioChannelString: getAudioList is null");
                String audioSelections = getResources().getString(R.string.player_audio_selections);
                // The markers are searched as text inside the MIME string: OFF gives "A/B", LL
                // "A", RR "B"; any other value leaves the name "".
                if (mime.contains("DualMonoMode=OFF")) {
                    trackName = audioSelections + " A/B";
                } else if (mime.contains("DualMonoMode=LL")) {
                    trackName = audioSelections + " A";
                } else if (mime.contains("DualMonoMode=RR")) {
                    trackName = audioSelections + " B";
                }
            } else {
                Log.d(TAG, "AudioData : buildAudioChannelString: getAudioList not null");
                for (EntitledChannelListResponse.AudioItem audioItem : mNowChannelItem.getServiceType().getAudioList()) {
                    // Returns the first item whose language matches and whose "pid=" plus pid text
                    // occurs in the MIME string.
                    if (lang.equals(audioItem.getLanguage()) && mime.contains("pid=" + (audioItem.getPid()))) {
                        return audioItem.getName();
                    }
                }
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }

        return trackName;
    }


    public boolean isInitialized() {
        return mIsInitialized;
    }

    public boolean isTvGuide() {
        return isTvGuide;
    }

    public void setTvGuide(boolean tvGuide) {
        isTvGuide = tvGuide;
    }

    @Override
    public void onPlayerEvent(int playerEventCode) {
        super.onPlayerEvent(playerEventCode);
        this.currentPlayEvent = playerEventCode;
        switch (playerEventCode) {
            case PLAYER_EVENT_STOPPED:
                setHasPrepared(false);
                break;
            case PLAYER_EVENT_PREPARED:
                mEnablePause = true;

                setHasPrepared(true);

                onPrepared();
                break;
            case PLAYER_EVENT_END_OF_STREAM:
                setHasPrepared(false);
                onCompletion();
                break;
        }
    }

    /**
     * The single place that writes hasPrepared; every change is logged with its old and new value.
     */
    private void setHasPrepared(boolean value) {
        PccwLogger.d(TAG, "--- setHasPrepared --- old value: " + hasPrepared + "; new value: " + value);
        this.hasPrepared = value;
    }


    public void setLivePlayItem(LivePlayItem livePlayItem) {
        mLivePlayItem = livePlayItem;
    }

    /**
     * Entry type 1 or 2 matches the same player type; entry type 6 matches player types 4 and 5,
     * the same pair setSubtitleTrack looks up.
     */
    private boolean checkTrackType(int type, int trackType) {
        if (type == 1 && trackType == 1) {
            return true;
        } else if (type == 2 && trackType == 2) {
            return true;
        } else if (type == 6 && (trackType == 4 || trackType == 5)) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isAminoCustomSource(Uri uri) {
        return false;
    }

    private void getChannelList(String channelId) {

    }

    /**
     * Returns the URI unchanged here; InitializePlayerTask calls it on the AsyncTask's worker
     * thread.
     */
    protected Uri getSourceUri(Uri origin) {
        return origin;
    }

    /**
     * Resolves the URI off the main thread in doInBackground, then onPostExecute on the main
     * thread marks the state INITIALIZED and prepares the player.
     */
    private class InitializePlayerTask extends AsyncTask<Void, Void, Boolean> {

        private Uri uri;

        public InitializePlayerTask(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Log.d(TAG, "InitializePlayerTask: doInBackground, uri=" + uri);

            try {
                uri = getSourceUri(uri);
                Log.d(TAG, "InitializePlayerTask: uri=" + uri);
                return true;
            } catch (Exception ex) {
                Log.e(TAG, "InitializePlayerTask: failed", ex);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            Log.d(TAG, "InitializePlayerTask: onPostExecute, uri=" + uri + ", result=" + success);

            // A failure is only logged; uri keeps its previous value because the assignment did
            // not complete, and preparation goes ahead with it.
            if (!success) {
                Log.e(TAG, "InitializePlayerTask: failed to initialize player, uri=" + uri);
            }

            // This runs on the main thread, so the LiveData update here is allowed.
            updatePlaybackState(STATE_INITIALIZED);
            preparePlayer(uri);
        }
    }
}
