package com.obmemex.nowtv.home.panda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obmemex.business_module_landing.databinding.ActivityPandaBinding;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.eldarix.easy.annotation.Route;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Panda page: PandaFragment's rails over a full-screen poster that shows while the top rows are
 * focused and fades out when the user moves further down.
 */
@AndroidEntryPoint
@Route(path = "/module_landing/Panda")
public class PandaActivity extends Hilt_PandaActivity {

    private static final long FADE_DURATION = 300;

    @Inject
    DpCovertToPxUtils mDpUtils;

    private ActivityPandaBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPandaBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindHomePage(mBinding.watchListFragment, mBinding.rcuInput, mBinding.flPosterLayer,
                mBinding.ivPosterBackground, mBinding.ivPosterForeground, mBinding.layoutMovieMeta);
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

    /**
     * The rail poster loads without being shown: the full-screen poster animation decides when
     * the layer is visible.
     */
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
    public String getScreenId() {
        return "panda";
    }
}
