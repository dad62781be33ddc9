package com.obmemex.nowtv.home.landing;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obmemex.business_module_landing.databinding.ActivityMainBinding;
import com.obmemex.librarybase.constant.GAActionConstant;
import com.obmemex.common.model.fetcher.MupFetcher;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Session;
import com.eldarix.easy.annotation.Route;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Home screen: LandingFragment's rails over the focused item's poster, with a loading view while
 * the rails are fetched. On start it forwards to a page that a login left pending, and asks the
 * view model for the playing channel and the remote channel list.
 */
@AndroidEntryPoint
@Route(path = "/module_landing/Landing")
public class LandingActivity extends Hilt_LandingActivity {

    @Inject
    Session mSession;

    @Inject
    MupFetcher mMupFetcher;

    @Inject
    LoginNavigation mLoginNavigation;

    private ActivityMainBinding mBinding;
    private LandingActivityViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindHomePage(mBinding.watchListFragment, mBinding.rcuInput, mBinding.flPosterLayer,
                mBinding.ivPosterBackground, mBinding.ivPosterForeground, mBinding.layoutMovieMeta);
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
        // The assistant's what-to-watch action opens the home on the what-to-watch rail.
        if (GAActionConstant.GA_ACTION_WHAT_TO_WATCH.equals(getIntent().getStringExtra(GAActionConstant.GA_NOWTV_ACTION_KEY))) {
            fragment.scroll2CWRail();
        }
    }

    @Override
    public String getScreenId() {
        return "landing";
    }
}
