/*
 * Builds the rent screen from its view binding and passes the home-page views and the tab-page
 * views to the base activity. It then asks the injected presenter for the tab list; the answer
 * comes back through showTabList, which gives every tab RentFragment as its page class. The
 * presenter is attached to this activity and observes its lifecycle. The activity is held in
 * ActivityCollector from the end of onCreate until onDestroy. showBackgroundPoster switches the
 * poster layer through the base class's showPoster and setPosterVisible.
 */
package com.obmemex.nowtv.home.rent;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.databinding.ActivityRentBinding;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.eldarix.easy.annotation.Route;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Rent page: a tab row on top (the presenter gives the single rent tab) and the
 * RentFragment rails below, with the focused item's poster behind them.
 */
@AndroidEntryPoint
@Route(path = "/module_landing/Rent")
public class RentActivity extends Hilt_RentActivity
        implements LandingContract.RentActivityContract.IView {

    private static final String TAG = "RentActivity";

    @Inject
    LandingContract.RentActivityContract.IPresenter mPresenter;

    @Inject
    DpCovertToPxUtils mDpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRentBinding binding = ActivityRentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Binding comes before anything touches the presenter, so the base activity has its views
        // before the tab list can come back.
        bindHomePage(binding.watchListFragment, binding.rcuInput, binding.flPosterLayer,
                binding.ivPosterBackground, binding.ivPosterForeground, binding.layoutMovieMeta);
        bindTabPage(binding.tabHorizontalGridView, binding.menuLayout, binding.fgContainer,
                binding.flProfile, binding.flSetting);
        // The view is attached and the lifecycle observer added before getTabList, so the request
        // is made with a view in place to receive showTabList.
        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        mPresenter.getTabList();
        // Paired with removeActivity in onDestroy, which runs before super.onDestroy.
        ActivityCollector.addActivity(this);
    }

    @Override
    public void showTabList(List<SportTabListResponse.SportTabInfo> sportTabInfoList) {
        // Every tab in the list gets a RentFragment page; the list arrives from the presenter's
        // getTabList.
        showTabs(sportTabInfoList, RentFragment.class);
    }

    /**
     * The selected listener only logs the row position after calling super. The scroll listener
     * passed with it overrides nothing, so scrolling adds no behaviour.
     */
    public void initFgScrollListener(RentFragment fragment) {
        fragment.setVerticalGridViewSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                Log.d(TAG, "Position=" + position);
            }
        }, new RecyclerView.OnScrollListener() {
        });
    }

    /**
     * Shows or hides the poster layer; a shown poster loads requestUrl.
     */
    public void showBackgroundPoster(boolean isShow, String requestUrl) {
        // true loads requestUrl without animation; false hides the layer and ignores the URL.
        if (isShow) {
            showPoster(requestUrl, false);
        } else {
            setPosterVisible(false, false);
        }
    }

    @Override
    public void showToastMessage(String msg) {
    }

    @Override
    public String getScreenId() {
        // Fixed id for this screen, "rent".
        return "rent";
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the collector stops holding this activity before the
        // base teardown runs.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
