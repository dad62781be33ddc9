package com.obmemex.nowtv.home.rent;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.databinding.ActivityRentBinding;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;
import com.obmemex.business_module_landing.utils.TabsUtils;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.presenter.rowpresenter.TabItemCardViewPresenter;
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;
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
        implements View.OnClickListener, RCUChannelInput.RCUChannelInputListener,
        LandingContract.RentActivityContract.IView, ActivityScrollDelegate {

    private static final String TAG = "RentActivity";

    @Inject
    LandingContract.RentActivityContract.IPresenter mPresenter;

    @Inject
    DpCovertToPxUtils mDpUtils;

    private ActivityRentBinding mBinding;
    private TabMenuButtonView selectedTabView;
    private KeyEvent mCurrentKeyEvent;
    private boolean mIsloadDone = false;
    private String mCurrentScreenId = "rent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRentBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setFragmentContainerView(mBinding.watchListFragment);
        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        mBinding.flProfile.setOnClickListener(this);
        mBinding.flSetting.setOnClickListener(this);
        mBinding.rcuInput.setRCUChannelInputListener(this);
        getLifecycle().addObserver(mBinding.rcuInput);
        mBinding.layoutMovieMeta.setVisibility(View.INVISIBLE);
        setFocusFalse();
        mPresenter.getTabList();
        ActivityCollector.addActivity(this);
    }

    @Override
    public void showTabList(List<SportTabListResponse.SportTabInfo> sportTabInfoList) {
        TabsUtils.INSTANCE.saveTabPosition(sportTabInfoList);
        TabItemCardViewPresenter tabCardPresenter = new TabItemCardViewPresenter();
        tabCardPresenter.setSetButtonLayout(true);
        tabCardPresenter.setPadding(20);
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(tabCardPresenter);
        for (SportTabListResponse.SportTabInfo tab : sportTabInfoList) {
            adapter.add(CommonConstant.isZhLang() ? tab.getName() : tab.getNameEn());
        }
        mBinding.tabHorizontalGridView.setAdapter(new ItemBridgeAdapter(adapter));
        mBinding.tabHorizontalGridView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (child == null) {
                    return;
                }
                selectedTabView = (TabMenuButtonView) child.itemView;
                switchFg(sportTabInfoList.get(position).getScreenName());
            }
        });
    }

    /**
     * Puts a new RentFragment for the chosen tab into the content container.
     */
    private void switchFg(String screenName) {
        Log.d(TAG, "switchFg,screenName=" + screenName);
        showMenu(true);
        Bundle args = new Bundle();
        args.putString("screen_type", screenName);
        args.putString("screen_id", mCurrentScreenId);
        getSupportFragmentManager().beginTransaction().setReorderingAllowed(true)
                .replace(mBinding.fgContainer.getId(), RentFragment.class, args).commitAllowingStateLoss();
    }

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
     * Expanding the menu to 190 dp waits 500 ms; collapsing it is immediate.
     */
    public void showMenu(boolean show) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.menuLayout.getLayoutParams();
        if (show) {
            ViewUtils.runOnUiThreadDelayed(() -> {
                params.height = mDpUtils.convertDpToPixel(190);
                mBinding.menuLayout.setLayoutParams(params);
                mBinding.fgContainer.requestLayout();
            }, 500);
        } else {
            params.height = 0;
            mBinding.menuLayout.setLayoutParams(params);
            mBinding.fgContainer.requestLayout();
        }
    }

    public void setFocusFalse() {
        mBinding.flProfile.setFocusable(false);
        mBinding.flSetting.setFocusable(false);
    }

    public void setFocusTrue() {
        mBinding.flProfile.setFocusable(true);
        mBinding.flSetting.setFocusable(true);
    }

    public void setloadDone(boolean isdone) {
        mIsloadDone = isdone;
    }

    public View getSelectedTabView() {
        return selectedTabView;
    }

    public KeyEvent getKeyEvent() {
        return mCurrentKeyEvent;
    }

    /**
     * Shows or hides the poster layer; a shown poster loads requestUrl.
     */
    public void showBackgroundPoster(boolean isShow, String requestUrl) {
        if (isShow) {
            showPoster(requestUrl, false);
        } else {
            setPosterVisible(false, false);
        }
    }

    public void updateWatchListState(boolean inWatchList) {
        mBinding.layoutMovieMeta.updateWatchListState(inWatchList);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        mCurrentKeyEvent = event;
        // Digits go to the channel-number input; down is held back until the rails have loaded.
        if (event.getAction() == KeyEvent.ACTION_DOWN && mBinding.rcuInput.checkRCUEvent(event.getAction(), event.getKeyCode())) {
            mBinding.rcuInput.inputNumEvent(event.getKeyCode());
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                && mBinding.tabHorizontalGridView.hasFocus()) {
            if (!mIsloadDone) {
                return true;
            }
            setFocusFalse();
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

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.flProfile.getId()) {
            EasyRouter.getsInstance().build("/module_mup/MupPage").navigation();
        } else if (v.getId() == mBinding.flSetting.getId()) {
            EasyRouter.getsInstance().build("/module_setting/Setting").navigation();
        }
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
    public void showToastMessage(String msg) {
    }

    @Override
    public String getScreenId() {
        return mCurrentScreenId;
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
