/*
 * Activity that plays a time-shifted channel, given by the "channel_id" intent extra, and links
 * the player view, the remote-control number input and a timeline fragment to TimeShiftPresenter.
 * In onCreate the presenter is attached before the views are bound and the player is set up, and
 * it gets the channel id only after initPlayer has read it. dispatchKeyEvent sends each key
 * through a fixed chain: back closes an open timeline, then number keys, then channel up/down,
 * then the player's own keys, then the default handling. Channel changes go through the presenter,
 * and changeChannelAndCloseActivity records the new live channel and closes the screen. Timeline
 * data is fetched through the presenter and saved before the timeline button appears; showTimeLine
 * and hideTimeLine add and remove the fragment.
 */
package com.obmemex.business_module_video_player.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.business_module_video_player.TimeShiftlContract;
import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.business_module_video_player.presenter.TimeShiftPresenter;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.TimeLineJson;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.AminoTimeLineEventListener;
import com.obmemex.librarywidget.amino.AminoTimeShiftListener;
import com.obmemex.librarywidget.amino.BaseVodPlayer;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.amino.TimeShiftAminoPlayer;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.feature.timeline.TimeLineFragment;
import com.eldarix.easy.annotation.Route;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

@Route(path = "/module_video_player/TimeShiftPlayer")
public class TimeShiftAminoPlayerActivity extends Hilt_TimeShiftAminoPlayerActivity
        implements AminoTimeLineEventListener, RCUChannelInput.RCUChannelInputListener, AminoTimeShiftListener, TimeShiftlContract.IView {

    private static final String TAG = "AminoMediaPlayActivity";

    private TimeShiftAminoPlayer mPlayerView;

    private RCUChannelInput mRCUChannelInputView;

    private ConstraintLayout constraintLayout;

    @Inject
    AminoContract.AminoVodViewContract.IPresenter mAminoPresenter;

    @Inject
    TimeShiftPresenter mPresenter;

    private TimeLineJson timeLineJson;

    private String currentChannelId;

    Timer timeLineTimer;
    long timeLineTimeOut = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.n_activity_time_shift_player);

        // The view is attached before the presenter's lifecycle observer is added and before init
        // runs, so the presenter has a view from its first callback.
        mPresenter.attachView(this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        // initView must come first because initPlayer calls methods on mPlayerView, which initView
        // looks up.
        initView();
        initPlayer();

        mPlayerView.setAminoTimeLineListener(this);
        // currentChannelId is set inside initPlayer, so this call has to stay after it.
        mPresenter.init(currentChannelId);
    }

    /**
     * bind the layout view
     */
    private void initView() {
        mPlayerView = findViewById(R.id.time_shift_player_view);
        constraintLayout = findViewById(R.id.vod_player_layiut);
        initRCUChannelChange();
        // The player view observes this activity's lifecycle, so it gets the activity's lifecycle
        // events without further wiring here.
        getLifecycle().addObserver(mPlayerView);
        // The player requires a full listener, but only the stop click is handled here; it closes
        // the activity.
        mPlayerView.setOnVodPlayerListener(new BaseVodPlayer.OnVodPlayerListener() {
            @Override
            public void getNextSeasonSeries() {
            }

            @Override
            public void onVodNextSeries(boolean hasNext) {
            }

            @Override
            public void onSetBookMark(long posionMs, long durationMs, Pair<String, String> outAssetSeries) {

            }

            @Override
            public void onOnlyRemoveBookMark() {
            }

            @Override
            public void onRemoveBookMarkAndStopVod() {
            }

            @Override
            public void onPlayPositiveVod() {
            }

            @Override
            public void setFastForwardToEnd(boolean isProgram) {
            }

            @Override
            public void onErrorResultFinish(final int position) {
            }

            @Override
            public void onTimeLine() {
            }

            @Override
            public void onPandaClicked() {

            }

            @Override
            public void onMiniGuideNextButtonClicked() {

            }

            @Override
            public void onClickSTOP() {
                tryToCallFinish();
            }

            @Override
            public void setPositiveFilmMark(boolean isPositiveFilmMark) {

            }
        });
    }

    private void initRCUChannelChange() {
        mRCUChannelInputView = findViewById(R.id.rcu_input);
        mRCUChannelInputView.setRCUChannelInputListener(this);
        getLifecycle().addObserver(mRCUChannelInputView);
    }

    private void initPlayer() {
        Intent intent = getIntent();
        // Stored so changeChannelAndCloseActivity can tell whether a requested channel differs
        // from the one being played.
        currentChannelId = intent.getStringExtra("channel_id");
        mPlayerView.setOnAfterChangeChannelListener((sample) -> {
            Log.d(TAG, "new Sample:  " + sample.channelId);
        });
        mPlayerView.setIntent(intent);
        mPlayerView.setActivity(this);
        mPlayerView.initPlayer();

        // Playback states other than 3 and 4 leave the keep-screen-on flag as it was.
        mPlayerView.getPlaybackStateLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer playState) {
                // 3 = ready, 4 = ended
                switch (playState) {
                    case 3:
                        constraintLayout.setKeepScreenOn(true);
                        break;
                    case 4:
                        constraintLayout.setKeepScreenOn(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        //检查Timeline
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPlayerView.getTimeLineIsShowing()) {
                hideTimeLine();
                mPlayerView.setTimeLineIsShowing(false);
                return true;
            }
        }
        //检查RCU 数字键事件
        if (checkRCUEvent(action, keyCode)) {
            return true;
        }
        //上下切换频道
        if (checkUpDownChannel(event, keyCode)) {
            return true;
        }
        //检查Amino Key事件
        if (mPlayerView.checkAminoKeyEvent(action, keyCode)
                || mPlayerView.checkLRShowCtrl(event.getAction(), event.getKeyCode())) {
            if (mPlayerView.dispatchPlayerKeyEvent(event)) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    private void openTimeLineViewTimeOut() {
        if (null == timeLineTimer) {
            timeLineTimeOut = 20;
            timeLineTimer = new Timer();
            timeLineTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeLineTimeOut--;
                            if (timeLineTimeOut == 0) {
                                hideTimeLine();
                            }
                        }
                    });
                }
            }, 0, 1000);
        }

    }

    @Override
    public void showTimeLine() {
        mPlayerView.setTimeLineIsShowing(true);
        Bundle args = new Bundle();
        // Replaces whatever is in the container with a new TimeLineFragment built from empty
        // arguments. commitAllowingStateLoss avoids an exception if this runs after the activity's
        // state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.obmemex.business_module_video_player.R.id.fg_time_line, TimeLineFragment.class, args)
                .commitAllowingStateLoss();
        findViewById(com.obmemex.business_module_video_player.R.id.fg_time_line).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTimeLine() {
        // The fragment is removed only if the container holds one. The container is hidden and any
        // running timer is cancelled in every case, so calling this twice is harmless.
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.obmemex.business_module_video_player.R.id.fg_time_line);
        if (null != fragment) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
        findViewById(com.obmemex.business_module_video_player.R.id.fg_time_line).setVisibility(View.GONE);
        if (null != timeLineTimer) {
            timeLineTimer.cancel();
            timeLineTimer = null;
        }
    }

    @Override
    public void onEventClick(int position) {
        Log.i(TAG, "--- onEventClick --- position: " + position);
        // Clears the showing flag before seeking to the selected position.
        if (null != mPlayerView) {
            mPlayerView.setTimeLineIsShowing(false);
            mPlayerView.timeLineSeekTo(position);
        }

    }

    @Override
    public void hideAminoMediaPlayerViewControls() {
        // Posted to the player view's message queue, so the controls are hidden on the UI thread
        // even when the caller is on another thread.
        mPlayerView.post(new Runnable() {
            @Override
            public void run() {
                mPlayerView.hideControls();
            }
        });
    }

    @Override
    public void onEventDismiss() {
        mPlayerView.setTimeLineIsShowing(false);
    }

    @Override
    public void onRCUChange(String channelId) {
        // The input callback may come from off the UI thread, so the presenter call is moved onto
        // it.
        runOnUiThread(() -> {
            Log.d(TAG, "channelId=" + channelId);
            mPresenter.changeChannelByChannelId(channelId);
        });
    }

    /**
     * Passes a numeric key to the RCU channel input view if it accepts it.
     *
     * @return true if the key was consumed
     */
    private boolean checkRCUEvent(int action, int keyCode) {

        // Key events can arrive before the input view is bound, so a missing view lets the event
        // pass on.
        if (mRCUChannelInputView == null) {
            Log.d(TAG, "RCE: IN view is null");
            return false;
        }

        if (mRCUChannelInputView.checkRCUEvent(action, keyCode)) {
            Log.d(TAG, "RCE: IN inputNumEvent");
            //show the RCU view
            mRCUChannelInputView.inputNumEvent(keyCode);
            return true;
        }
        return false;
    }

    /**
     * 检查上下键换台
     *
     * @param event
     * @param keyCode
     * @return
     */
    private boolean checkUpDownChannel(KeyEvent event, int keyCode) {
        int action = event.getAction();
        // Acts only when the key is released, so one press moves one channel: channel up steps by
        // 1 and channel down by -1. Returns false in every case, so dispatchKeyEvent keeps passing
        // the event on.
        if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {//步进
                mPresenter.changeChannelByStep(1);
            }
            if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {//步退
                mPresenter.changeChannelByStep(-1);
            }
        }

        return false;
    }

    @Override
    public void changeChannelAndCloseActivity(String channelId, boolean canCloseActivity) {
        // Nothing happens unless the caller allows closing, or if the requested channel is already
        // playing. Otherwise the new channel is stored in ChannelListManager before the activity
        // finishes.
        if (!canCloseActivity) {
            return;
        }
        if (currentChannelId.equals(channelId)) {
            return;
        }
        ChannelListManager.getInstance().setNowLiveChannelInChannelId(channelId);
        tryToCallFinish();
    }


    @Override
    public void saveTimeLineJson(TimeLineJson timeLineJson) {
        // The JSON goes into the WatchListUtils singleton rather than this activity, and the
        // timeline button is shown only after it is stored.
        WatchListUtils.getInstance().setCurrTimeLineJson(timeLineJson);
        mPlayerView.showTimeLineButton();
    }

    @Override
    public void getTimeLine(String startTime, String endTime, EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO) {
        mPresenter.getTimeLineJson(startTime, endTime, epgProgramDTO);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void tryToCallFinish() {
        PccwLogger.d(TAG, "--- tryToCallFinish ---");
        // Checks isFinishing so that a second request, such as a stop click after a channel
        // change, does not call finish again.
        if (!isFinishing()) {
            finish();
        }
    }
}
