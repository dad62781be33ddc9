/*
 * Layers a player for the current channel beneath whatever layout a subclass sets, unless the
 * channel list is missing or the player type is black_screen. setContentView runs initPlayer after
 * the subclass content exists, so the player layout lands at index 0 under it. The channel id
 * comes from setPlayerChannelId and travels in a new Intent as video_data. The activity is
 * registered with the default EventBus from onCreate until onDestroy, so posted
 * VideoForegroundValueEvent values retint the foreground overlay while it lives.
 */
package com.obmemex.librarywidget.amino;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmemex.common.CommonActivity;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.event.VideoForegroundValueEvent;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class PlayerBGFragmentActivity extends CommonActivity {

    private PureAminoPlayer mLiveChildrenAminoPlayerView;

    private View mAminoForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initPlayer();
    }

    private void initPlayer() {
        // Checks run left to right and stop at the first hit, so getSamples and getPlayerType are
        // only reached on a non-null manager; when any check hits, both view fields stay null.
        if (ChannelListManager.getInstance(true) == null || ChannelListManager.getInstance(true).getSamples() == null
                || ChannelListManager.getInstance(true).getPlayerType() == PlayerType.black_screen) {
            return;
        }

        ViewGroup vv2 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.n_activity_playerview_background, null, false);
        //将指定view加入到父布局的第一个位置，播放器视图铺在底层
        ((ViewGroup) findViewById(android.R.id.content)).
                addView(vv2, 0);

        mLiveChildrenAminoPlayerView = findViewById(R.id.amino_media_player);
        mAminoForeground = findViewById(R.id.amino_foreground);
        mLiveChildrenAminoPlayerView.setVisibility(View.VISIBLE);
        // Start amino media IJK player lifecycle to handle release and etc.
        getLifecycle().addObserver(mLiveChildrenAminoPlayerView);

        // Passed to Utils exactly as read, including null or empty.
        String value = MmkvManager.Companion.getValueFromPrefs("setting_key_video_foreground_vlue");
        mAminoForeground.setBackgroundColor(Utils.getTranslucentBackgroundColor(value));
        mLiveChildrenAminoPlayerView.setFocusable(false);
        mLiveChildrenAminoPlayerView.setFocusableInTouchMode(false);

        // A fresh Intent, so the activity's own intent never receives the video_data extra.
        Intent intent = new Intent();
        intent.putExtra("video_data", new AminoPlayerDetail(setPlayerChannelId(), true));
        mLiveChildrenAminoPlayerView.setIntent(intent);
        mLiveChildrenAminoPlayerView.initPlayer();

    }

    protected String setPlayerChannelId() {
        // Assumes the current position is a valid index into getSamples().
        return ChannelListManager.getInstance(true).getSamples().get(ChannelListManager.getInstance(true).getCurrentPosition()).channelId;
    }

    /**
     * Needs the views built by initPlayer; after its early return mAminoForeground is null.
     */
    public void setAminoForeground(int resId) {
        mAminoForeground.setBackgroundResource(resId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetForeGroundValue(VideoForegroundValueEvent videoForegroundValueEvent) {
        // Covers the early return in initPlayer and any event that arrives before setContentView.
        if (mAminoForeground == null) {
            return;
        }
        int value = videoForegroundValueEvent.value;
        mAminoForeground.setBackgroundColor(Utils.getTranslucentBackgroundColor(value));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
