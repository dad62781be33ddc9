/*
 * Builds the discover screen from its view binding and hands its views to the
 * AdditionalViewActivity base; the injected presenter then drives it. onCreate attaches this view,
 * registers the presenter's lifecycle observer and asks for the tabs. The tabs come back through
 * showTabList and go to showTabs with DiscoverFragment as the page class. The activity is added to
 * ActivityCollector on create and removed on destroy.
 */
package com.obmemex.nowtv.home.discover;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.databinding.ActivityDiscoverBinding;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.eldarix.easy.annotation.Route;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Discover page: a tab row on top (the presenter gives the single "discover" tab) and the
 * DiscoverFragment rails below, with the focused item's poster behind them.
 */
@AndroidEntryPoint
@Route(path = "/module_landing/Discover")
public class DiscoverActivity extends Hilt_DiscoverActivity
        implements LandingContract.DiscoverActivityContract.IView {

    private static final String TAG = "DiscoverActivity";

    @Inject
    LandingContract.DiscoverActivityContract.IPresenter mPresenter;

    @Inject
    DpCovertToPxUtils mDpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call must stay first: mPresenter is injected inside it and is null before it
        // returns.
        super.onCreate(savedInstanceState);
        ActivityDiscoverBinding binding = ActivityDiscoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindHomePage(binding.watchListFragment, binding.rcuInput, binding.flPosterLayer,
                binding.ivPosterBackground, binding.ivPosterForeground, binding.layoutMovieMeta);
        bindTabPage(binding.tabHorizontalGridView, binding.menuLayout, binding.fgContainer,
                binding.flProfile, binding.flSetting);
        // The view is attached before getTabList is called, so a tab reply has a view to reach.
        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        mPresenter.getTabList();
        ActivityCollector.addActivity(this);
    }

    @Override
    public void showTabList(List<SportTabListResponse.SportTabInfo> sportTabInfoList) {
        showTabs(sportTabInfoList, DiscoverFragment.class);
    }

    /**
     * Installs a row-selection listener on the fragment that only logs the selected position. The
     * scroll listener passed with it overrides no methods.
     */
    public void initFgScrollListener(DiscoverFragment fragment) {
        fragment.setVerticalGridViewSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                Log.d(TAG, "Position=" + position);
            }
        }, new RecyclerView.OnScrollListener() {
        });
    }

    @Override
    public void showToastMessage(String msg) {
    }

    @Override
    public String getScreenId() {
        return "discover";
    }

    @Override
    protected void onDestroy() {
        // The removal runs before super.onDestroy and pairs with the add at the end of onCreate.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
