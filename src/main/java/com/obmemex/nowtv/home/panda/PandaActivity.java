package com.obmemex.nowtv.home.panda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.obmemex.business_module_landing.databinding.ActivityPandaBinding;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Panda page: PandaFragment's rails over a full-screen poster that shows while the top rows are
 * focused and fades out when the user moves further down.
 */
@AndroidEntryPoint
@Route(path = "/module_landing/Panda")
public class PandaActivity extends Hilt_PandaActivity
        implements RCUChannelInput.RCUChannelInputListener, ActivityScrollDelegate {

    private static final String TAG = "PandaActivity";
    private static final long FADE_DURATION = 300;

    @Inject
    DpCovertToPxUtils mDpUtils;

    private ActivityPandaBinding mBinding;
    private String mCurrentScreenId = "panda";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPandaBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setFragmentContainerView(mBinding.watchListFragment);
        mBinding.rcuInput.setRCUChannelInputListener(this);
        getLifecycle().addObserver(mBinding.rcuInput);
        mBinding.layoutMovieMeta.setVisibility(View.INVISIBLE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .replace(mBinding.fgContainer.getId(), PandaFragment.class, getIntent().getExtras())
                    .commitAllowingStateLoss();
        }
    }

    public void updateFullScreenPosterImage(String url) {
        Glide.with(mBinding.ivFullScreenPoster.getContext()).load(url).dontAnimate().into(mBinding.ivFullScreenPoster);
    }

    public void startFullScreenPosterAnimation(boolean show) {
        startFullScreenPosterAnimation(show, false);
    }

    /**
     * show fades the full-screen poster in; otherwise it fades out and the rail poster layer is
     * shown only when the next rail has one (showRailPoster).
     */
    public void startFullScreenPosterAnimation(boolean show, boolean showRailPoster) {
        mBinding.ivFullScreenPoster.animate().cancel();
        if (show) {
            mBinding.ivFullScreenPoster.setVisibility(View.VISIBLE);
            mBinding.ivFullScreenPoster.animate().alpha(1.0f).setDuration(FADE_DURATION).start();
            setPosterVisible(false, false);
        } else {
            mBinding.ivFullScreenPoster.animate().alpha(0.f).setDuration(FADE_DURATION)
                    .withEndAction(() -> mBinding.ivFullScreenPoster.setVisibility(View.INVISIBLE)).start();
            setPosterVisible(showRailPoster, false);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && mBinding.rcuInput.checkRCUEvent(event.getAction(), event.getKeyCode())) {
            mBinding.rcuInput.inputNumEvent(event.getKeyCode());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRCUChange(String channelId) {
        runOnUiThread(() -> {
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("ref", mCurrentScreenId);
            eventParams.put("rcu", "KEY_SELECT");
            EasyRouter.getsInstance().build("/module_video_player/LivePlayer")
                    .withString("key_channel_id", channelId)
                    .withSerializable("log_events", eventParams).navigation();
        });
    }

    public void showChannelNotPlayableDialog(boolean isPlayerErrorDialog) {
        String tag = "ChannelNotPlayableDialogFragment";
        Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
        if (shown != null) {
            return;
        }
        ChannelNotPlayableDialogFragment dialog = new ChannelNotPlayableDialogFragment();
        dialog.setCanSwitchChannel(isPlayerErrorDialog);
        dialog.show(getSupportFragmentManager(), tag);
    }

    public void showDeviceControlDialog() {
        if (getSupportFragmentManager().findFragmentByTag("RegisteredExceededDialog") != null) {
            return;
        }
        DialogUtilsKt.showRegisteredExceededErrorDialog(this, getSupportFragmentManager(), mBinding.blurView);
    }

    @Override
    public void showPoster(String imgUrl, boolean animate) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Glide.with(mBinding.ivPosterBackground.getContext()).load(imgUrl).dontAnimate().into(mBinding.ivPosterBackground);
        mBinding.ivPosterBackground.setAlpha(1.0f);
        mBinding.layoutMovieMeta.setAlpha(1.0f);
    }

    @Override
    public void setPosterVisible(boolean visible, boolean fadeIn) {
        int state = visible ? View.VISIBLE : View.INVISIBLE;
        mBinding.flPosterLayer.setVisibility(state);
        mBinding.ivPosterBackground.setVisibility(state);
        mBinding.ivPosterForeground.setVisibility(state);
        mBinding.layoutMovieMeta.setVisibility(state);
        if (!visible) {
            clearMetaDataAndPoster();
        }
    }

    @Override
    public void dimPoster() {
        mBinding.ivPosterBackground.setAlpha(0.7f);
        mBinding.layoutMovieMeta.setAlpha(0.7f);
    }

    @Override
    public void clearMetaDataAndPoster() {
        mBinding.ivPosterBackground.setAlpha(0.f);
        mBinding.layoutMovieMeta.setAlpha(0.f);
        mBinding.ivPosterBackground.setImageDrawable(null);
        mBinding.layoutMovieMeta.showPosterMeta(null);
        mBinding.layoutMovieMeta.showClubMeta(null);
    }

    @Override
    public void showSeeAll() {
        clearMetaDataAndPoster();
    }

    @Override
    public void showChannelLogo(boolean show) {
    }

    @Override
    public String getScreenId() {
        return mCurrentScreenId;
    }
}
