package com.obmemex.nowtv.home.landing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.obmemex.business_module_landing.databinding.ActivityMainBinding;
import com.obmemex.common.model.fetcher.MupFetcher;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Session;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Home screen: LandingFragment's rails over the focused item's poster, with a loading view while
 * the rails are fetched. On start it forwards to a page that a login left pending, and asks the
 * view model for the playing channel and the remote channel list.
 */
@AndroidEntryPoint
@Route(path = "/module_landing/Landing")
public class LandingActivity extends Hilt_LandingActivity
        implements RCUChannelInput.RCUChannelInputListener, ActivityScrollDelegate {

    private static final String TAG = "LandingActivity";

    @Inject
    Session mSession;

    @Inject
    MupFetcher mMupFetcher;

    @Inject
    LoginNavigation mLoginNavigation;

    private ActivityMainBinding mBinding;
    private LandingActivityViewModel mViewModel;
    private KeyEvent mCurrentKeyEvent;
    private String mCurrentScreenId = "landing";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setFragmentContainerView(mBinding.watchListFragment);
        mBinding.rcuInput.setRCUChannelInputListener(this);
        getLifecycle().addObserver(mBinding.rcuInput);
        mBinding.layoutMovieMeta.setVisibility(View.INVISIBLE);
        mViewModel = new ViewModelProvider(this).get(LandingActivityViewModel.class);
        mViewModel.getUiState().observe(this, state -> {
            // Once the playing channel is known, the entitled channel list is synced.
            if (state.getLandingActivityEvent() == LandingActivityEvent.PLAYING_CHANNEL_ID_UPDATED) {
                mViewModel.syncRemoteChannelList();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .replace(mBinding.fragmentContainer.getId(), LandingFragment.class, getIntent().getExtras())
                    .commitAllowingStateLoss();
            // A login requested from another page returns there once the profile is chosen.
            mLoginNavigation.navigationAfterCheckProfile();
        }
        mViewModel.getPlayingChannelId();
    }

    public void showProgressBar() {
        mBinding.layoutLoadingView.setVisibility(View.VISIBLE);
        mBinding.bgProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        mBinding.layoutLoadingView.setVisibility(View.GONE);
        mBinding.bgProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the plain home background with no poster, e.g. while the screen is off.
     */
    public void showHomeBg() {
        setPosterVisible(false, false);
        mBinding.backgroundContainer.getRoot().setVisibility(View.VISIBLE);
    }

    public void onLandingRailsShowed(LandingFragment fragment) {
        hideProgressBar();
        mBinding.fragmentContainer.setVisibility(View.VISIBLE);
    }

    public KeyEvent getKeyEvent() {
        return mCurrentKeyEvent;
    }

    public void updateWatchListState(boolean inWatchList) {
        mBinding.layoutMovieMeta.updateWatchListState(inWatchList);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        mCurrentKeyEvent = event;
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
        setPosterVisible(true, false);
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
