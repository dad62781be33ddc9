/*
 * Shows one on-demand category as a row of tabs above vertical rails of titles, with filter and
 * sorting pickers and an optional adult PIN gate. Launch extras are read once in
 * updateFragment(true), which asks the presenter for the tab list. showTabList builds the tabs,
 * and every tab change, filter pick or sort pick ends in triggerFetchEvent, which requests
 * products for the current tab, filter and sort text. The presenter answers through
 * updateVodSeeAllList, which hands the list to the rails fragment only when it belongs to the tab
 * still selected. tabPosition, hasTabDoneSelected and defaultTabPosition are shared between the
 * tab listeners and these callbacks.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.R;
import com.obmemex.common.extension.LiveDataExtensionKt;
import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.mvvm.viewmodels.CommonShareDataViewModule;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.FragmentKeyEventListener;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.components.FilterTextView;
import com.obmemex.librarywidget.components.SettingDialogView;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.rowpresenter.TitleTabItemCardViewPresenter;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.utils.FilterSortingDialogUtils;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.eldarix.easy.annotation.Route;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

@Route(path = "/module_on_demand/VodCategory")
public class VodCategoryActivity extends Hilt_VodCategoryActivity implements OnDemandContract.VodCategoryFragmentContract.IView, CheckTabInterface {
    private final static String TAG = "VodCategoryActivity";
    TextView tvTitle;
    private TabMenuButtonView selectedTabView;
    ImageView blurImageView;
    FilterTextView filterTextView_filter, filterTextView_sorting;
    View actionLayout;
    private TextView fragment_tips;
    private View rootView;
    private VodCategoryFragment mVodCategoryFragment;
    /**
     * Index of the tab last reported by the tab grid's selection listener; updateVodSeeAllList
     * compares it with each response's tab.
     */
    private int tabPosition = 0;
    /**
     * Rail position from the previous rail selection, used to tell whether the user moved up or
     * down.
     */
    private int lastPos = 0;
    /**
     * tabNameList and tabNodeIdList are parallel: entry i of each comes from the same pair given
     * to showTabList.
     */
    private List<String> tabNameList;
    private List<String> tabNodeIdList;
    private String mTitleName;
    private String defaultTabName;
    private String defaultSubGenreId;
    /**
     * Tab to scroll to once the tabs are built; -1 when the default tab name is not among the
     * tabs, and reset to 0 after the scroll.
     */
    private int defaultTabPosition;
    private HorizontalGridView mTabLayout;
    /**
     * Set false on each left/right key-down and true on key-up, so holding or repeating a
     * direction key does not fetch for every tab passed over.
     */
    private boolean hasTabDoneSelected = true;
    private boolean needHideRentalFilter;
    private boolean needDefaultSorting;
    /**
     * True when launch flag bit 1 is set; keeps the filter row hidden even when a tab would allow
     * filtering.
     */
    private boolean disableFilter = false;
    private String isAdult,isSubscribed;
    private String homeType;
    private ArrayList<MovieList.Item>  myPlayList;
    private ImageView view_adult_overlay;
    private ImageView view_adult_overlay_dark;
    private View menuInclude;
    @Inject
    CommonShareDataViewModule commonShareDataVM;
    /**
     * Gets the first chance at every key event in dispatchKeyEvent; set by
     * setFragmentKeyEventListener.
     */
    private FragmentKeyEventListener fragmentKeyeventListener;
    private String nodeId;

    @Inject
    OnDemandContract.VodCategoryFragmentContract.IPresenter mPresenter;
    private ImageView kidSubscribedImg;
    private TextView kidSubscribedText;
    private ImageView kidTopImageView;
    private View whiteLine;
    /**
     * This is computed once, on first use. Every log entry and the PIN dialog use
     * this value.
     */
    private String mCurrentScreenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initComponent must run before updateFragment(true), which reads and changes the views it
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_vertical_rails);
        mPresenter.attachView(this,this);

        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        initComponent();

        updateFragment(true);
        /* catch focus change */
        mTabLayout.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus instanceof RailCardView) {
                    tvTitle.setText(selectedTabView.getText());
                } else {
                    tvTitle.setText(mTitleName);
                }

            }
        });

        observerData();
    }

    private void observerData() {
        // Old rental data is cleared before observing, so only rentals posted from now on reach
        // the presenter.
        commonShareDataVM.clearRentalData();
        LiveDataExtensionKt.observerForeverSafe(commonShareDataVM.getRentalLiveData(), this, rental -> {
            mPresenter.notifyProgramRental(rental);
            return null;
        });
    }

    /**
     * isFirst true does the one-time setup from the launch intent and requests the tab list;
     * isFalse only refetches products with the current filter and sort text. The fragment is
     * looked up again on each call.
     */
    public void updateFragment(Boolean isFirst) {
        Intent intent = getIntent();
        mVodCategoryFragment = (VodCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.sub_vertical_rails_fragment);
        if (isFirst) {
            initFilter();
        }
        if (intent != null) {
            if (isFirst) {
                defaultTabName = getIntent().getStringExtra("intent_default_tab_name");
                defaultSubGenreId = getIntent().getStringExtra("intent_default_subgenre_id");
                nodeId = intent.getStringExtra("intent_node_id");
                needHideRentalFilter = intent.getBooleanExtra("intent_is_hide_subscribe_and_rental", false);
                // The flags value is a bit set; for example 2 leaves filtering on and enables a
                // default sort option, while 3 turns filtering off and, since the else branch is
                // skipped, leaves needDefaultSorting false.
                int flags = intent.getIntExtra("intent_status_flags", 0);
                isAdult = intent.getStringExtra("intent_is_adult");
                String is900 = intent.getStringExtra("intent_is_900");
                homeType = intent.getStringExtra("intent_home_type");
                isSubscribed = intent.getStringExtra("intent_is_subscribed");

                if (CommonConstant.isCurrentlyKidProfile()) {
                    initKidComponent();
                }
                // bit 1: filter disabled, bit 2: default sorting available
                if ((flags & 1) == 1) {
                    disableFilter = true;
                    showFilterView(false);
                } else {
                    long currentTimeMillis = SystemClock.elapsedRealtime();
                    // Saved filter and sort texts are looked up for this node using the device
                    // uptime, and are applied only when not empty, so the pickers otherwise keep
                    // their layout text.
                    String lastSaveFilter = mPresenter.getLastSaveFilter(currentTimeMillis, nodeId);
                    String lastSaveSorting = mPresenter.getLastSaveSorting(currentTimeMillis,nodeId, flags);

                    needDefaultSorting = (flags & 2) == 2;

                    if(!TextUtils.isEmpty(lastSaveFilter)) filterTextView_filter.setText(lastSaveFilter);
                    if(!TextUtils.isEmpty(lastSaveSorting)) filterTextView_sorting.setText(lastSaveSorting);

                }


                if ("Y".equalsIgnoreCase(isAdult)) {
                    mVodCategoryFragment.setIsAdult(true);
                    // isFirst is always true here, so the PIN dialog appears whenever the 900
                    // extra is missing or "N"; otherwise the loading view is shown.
                    if(isFirst && (is900 == null || is900.equalsIgnoreCase("N"))){
                        showAdultPinDialog();
                    }else{
                        ViewExtentionKt.showNetworkLoadingView(rootView);
                    }
                } else {
                    ViewExtentionKt.showNetworkLoadingView(rootView);
                }

                mPresenter.getVodTabList(nodeId);
            } else {
                triggerFetchEvent();
            }
        }
    }

    private void showFilterView(boolean isShow) {
        if (isShow) {
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            actionLayout.setVisibility(View.GONE);
            filterTextView_filter.clearFocus();
            filterTextView_sorting.clearFocus();
        }
    }

    @Override
    public void showTabList(String title, List<Pair<String, String>> tabNameList) {
        this.mTitleName = title;
        this.tabNameList = tabNameList.stream().map(titleTab -> titleTab.first).collect(Collectors.toList());
        this.tabNodeIdList = tabNameList.stream().map(pair -> pair.second).collect(Collectors.toList());

        // A default subgenre id takes priority over the default tab name; if the id matches no
        // tab, defaultTabPosition keeps its previous value.
        if (!TextUtils.isEmpty(defaultSubGenreId)) {
            for (int i = 0; i < tabNameList.size(); i++) {
                if (defaultSubGenreId.equals(tabNameList.get(i).second)) {
                    defaultTabPosition = i;
                    break;
                }
            }
        } else {
            defaultTabPosition = this.tabNameList.indexOf(defaultTabName);
        }

        if (tabNameList.isEmpty()) {
            fragment_tips.setVisibility(View.VISIBLE);
            hideLoadingView();
        } else {
            fragment_tips.setVisibility(View.INVISIBLE);

            if (isKidAndCharacterPage()) {
                // The kid character page has no visible tab grid, so a detached tab view holding
                // the title gives triggerFetchEvent a tab name to send.
                selectedTabView = new TabMenuButtonView(this);
                selectedTabView.setText(mTitleName);
                triggerFetchEvent();
            } else {
                initTabView(tabNameList);
            }
        }
        tvTitle.setText(title);

    }

    @Override
    public void hideLoadingView() {
        ViewExtentionKt.hideNetWorkLoadingView(rootView);
    }

    @Override
    public void showLoadingView() {
        ViewExtentionKt.showNetworkLoadingViewIfNotPresent(rootView);
    }

    @Override
    public void clearPageData(int loadCount) {
        // Only a count of zero or more clears the rails; -1 or lower leaves the current list on
        // screen.
        if(loadCount > -1)
        {
            mVodCategoryFragment.updateVodList(
                    new ArrayList<>()
            );
        }
    }

    @Override
    public Resources fetchResource() {
        return getResources();
    }

    @Override
    public void accessAdultContent(boolean success) {
        // On success the PIN popup and both overlays are removed; otherwise adult registration
        // runs and removes them only when it succeeds.
        if (success) {
            SettingDialogView.getInstance().closeParentalLockPopup();
            view_adult_overlay.setVisibility(View.GONE);
            view_adult_overlay_dark.setVisibility(View.GONE);
        } else {
            SettingUtils.getInstance().goAdultRegistration(new SettingUtils.OnAdultRegistrationListener() {
                @Override
                public void onSuccess() {
                    SettingDialogView.getInstance().closeParentalLockPopup();
                    view_adult_overlay.setVisibility(View.GONE);
                    view_adult_overlay_dark.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The fragment listener is asked first; the activity's normal dispatch runs only when
        // there is no listener or it did not consume the event.
        if(fragmentKeyeventListener == null || !fragmentKeyeventListener.onFragmentKeyEvent(event))
            return super.dispatchKeyEvent(event);
        else
            return true;
    }

    /**
     * Turns focusability of both pickers on or off, so D-pad moves cannot land on them while the
     * user is in the rails.
     */
    private void setMenuFocus(boolean enableMenuFocus){

        filterTextView_filter.setFocusable(enableMenuFocus);
        filterTextView_filter.setFocusableInTouchMode(enableMenuFocus);
        filterTextView_sorting.setFocusable(enableMenuFocus);
        filterTextView_sorting.setFocusableInTouchMode(enableMenuFocus);
    }

    /**
     * 初始化filter玩法
     */
    private void initFilter() {

        filterTextView_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Logging errors are caught so a failure there still lets the popup open.
                    logSelectionAction("spinner_filter");
                    logPageView("MyNow_01.2");
                } catch (Exception e) {
                    PccwLogger.e(TAG, e.getMessage(), e);
                }
                showFilterPopup();
            }
        });

        filterTextView_sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    logSelectionAction("spinner_sorting");
                    logPageView("MyNow_01.3");
                } catch (Exception e) {
                    PccwLogger.e(TAG, e.getMessage(), e);
                }
                showSortingPopup();
            }
        });
    }

    @Override
    protected long pageCountdownSec() {
        return pageTimeoutDef;
    }

    /**
     * 初始化顶部Tab类目
     */
    private void initTabView(List<Pair<String, String>> list) {

        // The grid's adapter holds the raw pairs, and each selected item view is cast to
        // TabMenuButtonView, so the presenter must produce that view type.
        mTabLayout.setVerticalSpacing(0);
        mTabLayout.setHorizontalSpacing(0);
        ArrayObjectAdapter tabAdapter = new ArrayObjectAdapter(new TitleTabItemCardViewPresenter());
        tabAdapter.addAll(0, list);
        mTabLayout.setAdapter(new ItemBridgeAdapter(tabAdapter));
        mTabLayout.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // child is stored as the current tab; products are fetched at once only when no
                // left/right key is being held.
                VodCategoryActivity.this.selectedTabView = (TabMenuButtonView) child.itemView;

                tabPosition = position;
                if (hasTabDoneSelected) {
                    triggerFetchEvent();
                }
            }
        });

        mTabLayout.setOnKeyInterceptListener(event -> {
            // Releasing left or right ends a tab move and fetches products for wherever the
            // selection ended up.
            if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)) {
                hasTabDoneSelected = true;
                triggerFetchEvent();
            }
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                    // Moving down into the rails marks the tab as selected, shows the fragment
                    // content and blocks focus on the pickers.
                    selectedTabView.setSelected(true);
                    mVodCategoryFragment.setViewSee(true);
                    setMenuFocus(false);
                }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                    setMenuFocus(true);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    hasTabDoneSelected = false;
                    // Pressing right on the last tab wraps to the first, and left on the first
                    // wraps to the last. With five tabs, right at position 4 selects 0. The key is
                    // consumed so the grid does not move on its own, and the fetch waits for the
                    // key-up.
                    if (list.size() - 1 == tabPosition) {
                        mTabLayout.setSelectedPosition(0);
                        return true;
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    hasTabDoneSelected = false;
                    if (tabPosition == 0) {
                        mTabLayout.setSelectedPosition(list.size() - 1);
                        return true;
                    }
                }
            }

            return false;
        });

        // Restores the previous tab selection when tabs are rebuilt.
        if (this.tabPosition > 0) {
            mTabLayout.setSelectedPosition(this.tabPosition);
        }

        // The scroll to the default tab waits 250 ms for the grid to lay out, then clears the
        // default so it applies once.
        ViewUtils.runOnUiThreadDelayed(() -> {
            if (defaultTabPosition > 0) {
                mTabLayout.scrollToPosition(defaultTabPosition);
                defaultTabName = "";
                defaultTabPosition = 0;
            }
        }, 250);
    }

    /**
     * 获取节目列表
     */
    private void triggerFetchEvent() {

        // An empty tab name is sent when no tab has been selected yet; filter and sort are sent as
        // their shown text.
        String currentTab = selectedTabView == null ? "" : selectedTabView.getText().toString().trim();
        String selectedFilterTxt = filterTextView_filter.getText().toString();
        String selectedSortTxt = filterTextView_sorting.getText().toString();
        mPresenter.getProductList(
                ("Y".equalsIgnoreCase(isAdult)),
                currentTab,
                selectedFilterTxt,
                selectedSortTxt,
                nodeId
        );
    }

    /**
     * 显示过滤弹框
     */
    private void showFilterPopup() {
        FilterSortingDialogUtils.FilterBuilder mBuilder = new FilterSortingDialogUtils.FilterBuilder();
        mBuilder.setActivity(this);
        // The current picker text is passed in so the popup can mark the active choice.
        mBuilder.setFilterTxt(filterTextView_filter.getText().toString());
        mBuilder.setBlurView(blurImageView);
        mBuilder.setNeedHideRental(needHideRentalFilter);
        mBuilder.setClickCallBack(text -> {
            filterTextView_filter.setText(text);
            // A pick refetches products at once through updateFragment(false) and leaves the
            // one-time setup alone.
            updateFragment(false);
            // Focus is cleared and requested again on a later frame, after the popup has closed,
            // so the picker ends up focused.
            filterTextView_filter.post(new Runnable() {
                @Override
                public void run() {
                    filterTextView_filter.clearFocus();
                    filterTextView_filter.requestFocus();
                }
            });
            return null;
        });
        FilterSortingDialogUtils.INSTANCE.showFilterPopup(mBuilder).show();
    }

    /**
     * 显示排序弹框
     */
    private void showSortingPopup() {
        FilterSortingDialogUtils.FilterBuilder mBuilder = new FilterSortingDialogUtils.FilterBuilder();
        mBuilder.setActivity(this);
        // Works like the filter popup, but the builder gets the sort text and whether a default
        // sort option is offered.
        mBuilder.setFilterTxt(filterTextView_sorting.getText().toString());
        mBuilder.setBlurView(blurImageView);
        mBuilder.setHasDefaultSorting(needDefaultSorting);
        mBuilder.setClickCallBack(text -> {
            filterTextView_sorting.setText(text);
            updateFragment(false);
            filterTextView_sorting.post(new Runnable() {
                @Override
                public void run() {
                    filterTextView_sorting.clearFocus();
                    filterTextView_sorting.requestFocus();
                }
            });
            return null;
        });
        FilterSortingDialogUtils.INSTANCE.showSortingPopup(mBuilder).show();
    }

    @Override
    public void showToastMessage(String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down is passed to the fragment, and its answer is returned, so the activity
        // adds no key-down handling of its own.
        return mVodCategoryFragment.onKeyDown(keyCode, event);
    }

    @Override
    public void updateVodSeeAllList(String title, String nodeId, LinkedHashMap<String, ArrayList<MovieList.Item>> vodCategoryList) {
        // The response's tab index is stored as defaultTabPosition. Responses for a tab other than
        // the selected one are dropped: if the user is on tab 2 when tab 1's list arrives, the
        // list is ignored.
        int vodTabPosition = tabNameList.indexOf(title);
        defaultTabPosition = vodTabPosition;

        if (tabPosition != vodTabPosition) {
            return;
        }

        if(vodTabPosition > -1){
            // An empty list shows the empty tip; a non-empty one also tries to show the kid
            // library logo.
            if (CollectionUtils.isEmpty(vodCategoryList.get(title))) {
                fragment_tips.setVisibility(View.VISIBLE);
            } else {
                fragment_tips.setVisibility(View.INVISIBLE);
                retrieveKidLibraryLogo(vodCategoryList);
            }

            if (!disableFilter) {
                // Unless filtering is off for the whole page, the filter row is shown or hidden
                // per tab, as the presenter decides.
                showFilterView(!mPresenter.isDisabledFilter(title));
            }
            mVodCategoryFragment.updateVodList(vodCategoryList.get(title));


        }
    }

    @Override
    public void showAdultPinDialog() {

        // The overlays cover the page until access is granted. Confirming a PIN asks the presenter
        // for the profile; cancelling closes the popup and the whole activity.
        view_adult_overlay.setVisibility(View.VISIBLE);
        view_adult_overlay_dark.setVisibility(View.VISIBLE);
        SettingDialogView.getInstance().showParentalLockPopup(this, "restricted_zone", "", "VodCategoryAdult", new SettingDialogView.OnParentalLockConfirmListener() {
            @Override
            public void onConfirm(String pin) {
                mPresenter.getProfile();
            }

            @Override
            public void onCancel() {
                SettingDialogView.getInstance().closeParentalLockPopup();
                finish();
            }
        }, getScreenId());
    }


    public void setFragmentKeyEventListener(FragmentKeyEventListener fragmentKeyeventListener){
        this.fragmentKeyeventListener = fragmentKeyeventListener;
    }

    private void logPageView(String scr) {
        HashMap<String, String> data = new HashMap<>();
        // ref is this screen and scr is the popup being opened, while in logSelectionAction scr is
        // this screen and lbl names the picker.
        data.put("ref", getScreenId());
        data.put("rcu", "KEY_SELECT");
        data.put("scr", scr);
        DataLogging.INSTANCE.logPageView(data);
    }

    private void logSelectionAction(String lbl) {
        HashMap<String, String> data = new HashMap<>();
        data.put("scr", getScreenId());
        data.put("rcu", "KEY_SELECT");
        data.put("lbl", lbl);
        DataLogging.INSTANCE.logSelection(data);
    }

    @Override
    public String getScreenId() {
        if (mCurrentScreenId == null) {
            mCurrentScreenId = PageViewHelper.INSTANCE.getRefScreenId(getIntent(), "OnDemand_01");
        }
        return mCurrentScreenId;
    }

    public void initFgScrollListener(VodCategoryFragment fragment) {

        // On each rail selection, the header and tab menu show only while the first rail is
        // selected. The grid's alignment offset depends on direction: moving up from rail 3 to 2
        // uses 59.5 percent, and moving down or staying uses 35 percent.
        fragment.setVerticalGridViewSelectedListener(new OnChildViewHolderSelectedListener(){
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                Log.d("VodCategoryActivity", "Position=" + position);
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sub_vertical_rails_fragment);
                if (fragment instanceof VodCategoryFragment) {
                    if (((VodCategoryFragment) fragment).getCurrentRail() != null) {
                        // If the fragment has no current rail the header is left as it is; if the
                        // fragment is not found the header is collapsed.
                        scrollToChangeUI(position <= 0 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    scrollToChangeUI(View.GONE);
                }

                if (fragment instanceof VodCategoryFragment) {
                    VodCategoryFragment vodCategoryFragment = (VodCategoryFragment) fragment;
                    if (lastPos > position) {
                        vodCategoryFragment.getVerticalGridView().setWindowAlignmentOffsetPercent(59.5f);
                    } else {
                        vodCategoryFragment.getVerticalGridView().setWindowAlignmentOffsetPercent(35f);
                    }
                }
                lastPos = position;
            }
        }, new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    public void scrollToChangeUI(int type) {
        // VISIBLE shows the divider and expands the tab menu; any other value hides the divider
        // and collapses the menu.
        if (type == View.VISIBLE) {
            findViewById(R.id.line).setAlpha(1);
            AnimationUtils.expand(menuInclude);
        } else {
            findViewById(R.id.line).setAlpha(0);
            AnimationUtils.collapse(menuInclude);
        }
    }

    /**
     * Returns whether a tab view existed to take focus; false means nothing was focused.
     */
    public boolean requestTab() {
        if (selectedTabView != null) {
            selectedTabView.requestFocus();
            return true;
        }
            PccwLogger.w(TAG, "selectedTabView is null...");
            return false;
    }

    @Override
    public String getCurrentTabId() {
        // Gives null for the kid character page, when there are no tab ids, or when the selected
        // tab's id is null; otherwise the selected tab's id, trimmed.
        if (isKidAndCharacterPage() || CollectionUtils.isEmpty(tabNodeIdList) || tabNodeIdList.get(mTabLayout.getSelectedPosition()) == null) {
            return null;
        }
        return tabNodeIdList.get(mTabLayout.getSelectedPosition()).trim();
    }

    public boolean isKidAndCharacterPage() {
        return CommonConstant.isCurrentlyKidProfile() && "character".equalsIgnoreCase(homeType);
    }

    private void initComponent(){
        rootView = findViewById(R.id.root_view);
        view_adult_overlay             = findViewById(R.id.view_adult_overlay);
        view_adult_overlay_dark        = findViewById(R.id.view_adult_overlay_dark);
        menuInclude = findViewById(R.id.menuInclude);
        mTabLayout = findViewById(R.id.tabHorizontalGridView);
        tvTitle = findViewById(R.id.tv_text_title);
        blurImageView = findViewById(R.id.blurView);
        actionLayout = findViewById(R.id.lly_spinner);
        filterTextView_filter = findViewById(R.id.spinner_filter);
        filterTextView_sorting = findViewById(R.id.spinner_sorting);
        kidSubscribedImg = findViewById(R.id.kid_subscribed_img);
        kidSubscribedText = findViewById(R.id.kid_subscribed_txt);
        kidTopImageView = findViewById(R.id.kid_vod_top_img);
        whiteLine = findViewById(R.id.line);

        fragment_tips = findViewById(R.id.fragment_tips);
        // The empty-content tip gets its text here but stays hidden until a tab list or product
        // list turns out empty.
        fragment_tips.setText(R.string.fragment_tips);
    }

    private void initKidComponent(){
        // Subscribed badges show only for an exact "Y", while isAdult is compared ignoring case.
        rootView.setBackgroundResource(com.obmemex.librarywidget.R.drawable.bg_kid);
        if("Y".equals(isSubscribed)){
            kidSubscribedImg.setVisibility(View.VISIBLE);
            kidSubscribedText.setVisibility(View.VISIBLE);
        }

        // The character page hides the tab grid, top image and divider and shows the title
        // instead. Other kid pages make the title INVISIBLE, so its space is kept, and show the
        // divider.
        if ("character".equalsIgnoreCase(homeType)) {
            mTabLayout.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            kidTopImageView.setVisibility(View.GONE);
            whiteLine.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
            whiteLine.setVisibility(View.VISIBLE);
        }
    }

    private void retrieveKidLibraryLogo( LinkedHashMap<String, ArrayList<MovieList.Item>> vodCategoryList){
        if (CommonConstant.isCurrentlyKidProfile() && !"character".equalsIgnoreCase(homeType)) {
            // Takes the library logo of the first item across all lists, in map order; the top
            // image appears only for a non-empty URL.
            String imageUrl = vodCategoryList.values().stream().flatMap(Collection::stream)
                    .map(MovieList.Item::getLibraryLogo)
                    .findFirst().orElse("");

            if (!TextUtils.isEmpty(imageUrl)) {
                kidTopImageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageUrl).signature(new SignatureLongKey()).into(kidTopImageView);
            }
        }
    }
}
