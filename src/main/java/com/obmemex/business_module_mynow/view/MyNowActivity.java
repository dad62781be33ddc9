/*
 * Runs a TV "My Now" screen: a horizontal tab bar, a container for the list of the selected tab,
 * and a second container that overlays a linear program detail on top of the list. On startup the
 * presenter is attached and asked for rental and user data, and it calls back into initTab and
 * switchFg. Selecting a tab passes its label to the presenter; switchFg then maps the label to a
 * type constant held in mTabName, which picks the list fragment and the analytics screen id. The
 * sorting label is saved to preferences, restored at startup and passed to each list fragment. Key
 * interception, a global focus listener and the list's row-selection listener together decide when
 * the header, tips and sorting button are shown.
 */
package com.obmemex.business_module_mynow.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.utils.LoggingUtils;
import com.obmemex.common.extension.ContextResKt;
import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.FragmentKeyEventListener;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.event.MsgSwitchUser;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.BlurAlertView;
import com.obmemex.librarywidget.components.FilterTextView;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.rowpresenter.TabItemCardViewPresenter;
import com.obmemex.librarywidget.utils.FilterSortingDialogUtils;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment;
import com.obmemex.nowtv.feature.utils.AdditionalViewUtils;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable by path through EasyRouter; the presenter and helpers are field-injected through the
 * generated Hilt base class.
 */
@Route(path = "/module_mynow_app/MyNowApp")
public class MyNowActivity extends Hilt_MyNowActivity implements MyNowContract.MyNowActivityContract.IView {
    private static final String TAG = "MyNowActivity";
    /**
     * Converts dp to pixels for the tab grid spacing.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;
    /**
     * Gets every user action (tab change, removals, favorites, profile menu) and answers through
     * the IView callbacks below.
     */
    @Inject
    MyNowContract.MyNowActivityContract.IPresenter mIPresenter;
    @Inject
    MessageInboxViewModule inboxViewModule;
    /**
     * Root layout that the network loading overlay is shown on and hidden from.
     */
    private View rootView;
    private HorizontalGridView mHgv;
    private ArrayObjectAdapter mTabAdapter;
    private ItemBridgeAdapter mBridgeAdapter;
    /**
     * Type constant of the tab whose fragment is shown, such as "MY_NOW_TYPE_WATCH_LIST"; it stays
     * null until switchFg first matches a label.
     */
    private String mTabName;
    /**
     * Tab view most recently selected in the grid; it stays null until the first selection
     * callback.
     */
    private TabMenuButtonView selectedTabView;
    private TextView mTvTitle;
    private IconButtonView mIbMup;
    /**
     * Shows the current sorting label; it is visible only while the watch list tab is selected.
     */
    private FilterTextView sortingBtn;
    private TextView mTvTips;
    /**
     * The two empty-state labels: emptyMsg renders HTML with inline drawables, and emptyMsg1 holds
     * plain text.
     */
    private TextView emptyMsg;
    private TextView emptyMsg1;
    private ImageView blurImageView;
    private ImageView blurBackground;
    /**
     * Key handler that a child fragment registers; it sees each key before the activity's default
     * dispatch, after the back-key overlay handling.
     */
    private FragmentKeyEventListener fragmentKeyeventListener;
    /**
     * Item whose linear program detail was last opened; back from the showing-time view reopens
     * it.
     */
    private MovieList.Item lastShowItem;

    /**
     * Mirrors sortingBtn's intended visibility, so that scrollToChangeUI and setViewVisibility
     * only reveal the button while the watch list tab is selected.
     */
    private boolean isShowingSorting;
    /**
     * Read again on each initTab; it decides whether the history tab exists and shifts the
     * positions of the later tabs.
     */
    private boolean isHistorySettingOn;
    @Override
    protected long pageCountdownSec() {
        // Uses the base class's default page timeout.
        return pageTimeoutDef;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are found before listeners are attached to them, and the presenter
        // is attached before checkRentedShow and initUserMenu so it has a view to answer.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_now);
        findController();
        initAction();
        registerFocusListener();
        // Starts with the tip label hidden; passing 0 keeps its text unchanged.
        showTips(false,0);
        mIPresenter.attachView(this, this);
        // Ties the presenter's lifecycle observer to this activity's lifecycle.
        getLifecycle().addObserver(mIPresenter.getLifecycleObserver());
        mIPresenter.checkRentedShow();
        mIPresenter.initUserMenu();

    }

    @Override
    protected void onDestroy() {
        // Removes the decor-view focus listener added in onCreate, keeping the register and
        // unregister calls paired.
        unregisterFocusListener();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        event.getAction();
        int keyCode  = event.getKeyCode();
        // Back is handled here only while the overlay container is visible, so the overlay closes
        // instead of the activity.
        if (findViewById(R.id.watch_list_fragment).getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fg = getSupportFragmentManager().findFragmentById(R.id.watch_list_fragment);
            // Closing the linear program detail brings the list views back; isCheckRailShow(false)
            // is then sent to the list fragment if its container is visible.
            if(fg instanceof LinearProgramFragment){
                setViewVisibility(View.VISIBLE);
                if(findViewById(R.id.my_now_fragment).getVisibility()==View.VISIBLE){
                    ((MyNowFragment)getSupportFragmentManager().findFragmentById(R.id.my_now_fragment)).isCheckRailShow(false);
                }
                return true;
            }else if(fg instanceof ShowingTimeFragment){
                if(lastShowItem!=null){
                    showWatchList(lastShowItem);
                    return true;
                }
            }
        }
        // A fragment's listener can consume the key; otherwise the normal activity dispatch runs.
        if(fragmentKeyeventListener != null && fragmentKeyeventListener.onFragmentKeyEvent(event)){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void findController() {
        rootView = findViewById(R.id.cl_root);
        mHgv = findViewById(R.id.tabHorizontalGridView);
        mTvTitle = findViewById(R.id.tv_text_title);
        mTvTips = findViewById(R.id.tv_tips);
        mIbMup = findViewById(R.id.ibMup);
        sortingBtn = findViewById(R.id.spinner_sorting);
        blurImageView = findViewById(R.id.blurView);
        blurBackground = findViewById(R.id.iv_blur_background);
        emptyMsg = findViewById(R.id.empty_data_show_msg);
        emptyMsg1 = findViewById(R.id.empty_data_show_msg1);
        tabMenuLayout = findViewById(R.id.tab_menu);
        // Restores the saved sorting choice; transformSorting turns the stored string into the
        // current resource text, or into the first option when nothing matches.
        Object sortingObj = MmkvManager.Companion.getObjectToPrefs("MY_NOW_SORTING");
        if(sortingObj instanceof String){
            sortingBtn.setText(transformSorting(sortingObj.toString()));
        }
        // The sorting button starts visible; the tab selection listener hides it for tabs other
        // than the watch list.
        sortingBtn.setVisibility(View.VISIBLE);
        isShowingSorting = true;
    }
    /**
     * visibility toggles the tip label between VISIBLE and INVISIBLE, so its space stays reserved;
     * resId 0 leaves the text as it is.
     */
    public void showTips(boolean visibility, int resId){
        mTvTips.setVisibility(visibility?View.VISIBLE:View.INVISIBLE);
        if(resId != 0){
            mTvTips.setText(resId);
        }
    }
    /**
     * The message depends on mTabName: the watch list shows both labels, history shows only the
     * plain label, and every other tab or visible=false hides both.
     */
    public void showEmptyMsg(boolean visible) {
        if (visible) {
            if ("MY_NOW_TYPE_WATCH_LIST".equals(mTabName)){
                emptyMsg.setVisibility(View.GONE);
                emptyMsg1.setVisibility(View.VISIBLE);
                emptyMsg1.setText(getResources().getString(R.string.my_now_watchlist_empty1));
                String emptyText = getResources().getString(R.string.my_now_watchlist_empty);
                // Html.fromHtml calls this ImageGetter for each img tag; the src text is looked up
                // as a field of R.drawable.
                emptyMsg.setText(Html.fromHtml(emptyText, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = null;
                        int rId = 0;
                        try {
                            // resolve the <img src> name to a drawable resource by reflection
                            rId = Integer.parseInt(R.drawable.class.getField(source).get(null).toString());
                            drawable = getResources().getDrawable(rId);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return drawable;
                    }
                },null));
            }else if ("MY_NOW_TYPE_HISTORY".equals(mTabName)){
                emptyMsg1.setVisibility(View.VISIBLE);
                emptyMsg1.setText(getResources().getString(R.string.my_now_history_empty));
                emptyMsg.setVisibility(View.GONE);
            }else{
                emptyMsg.setVisibility(View.GONE);
                emptyMsg1.setVisibility(View.GONE);
            }
        } else {
            emptyMsg.setVisibility(View.GONE);
            emptyMsg1.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the tab bar. The rented tab is kept only when isHaveRent is true, and the history tab
     * only when the history setting is on. With no rentals and history off, both labels are
     * dropped and the rest keep their array order.
     */
    @Override
    public void initTab(boolean isHaveRent) {
        isHistorySettingOn = CommonConstant.getValueFromMupBoolean("setting_history_");
        String[] mTabArray = Arrays.stream(getResources().getStringArray(R.array.my_now_tab))
                .filter(val->{
                    if(!isHaveRent && !isHistorySettingOn){
                        return !(val.equals(getString(R.string.my_now_rented)) || val.equals(getString(R.string.my_now_history)));
                    } else if (!isHaveRent) {
                        return !val.equals(getString(R.string.my_now_rented));
                    }else if(!isHistorySettingOn){
                        return !val.equals(getString(R.string.my_now_history));
                    }
                    return true;
                })
                .toArray(String[]::new);
        // Each tab label is bound by TabItemCardViewPresenter, and ItemBridgeAdapter bridges the
        // leanback adapter to the grid.
        mTabAdapter = new ArrayObjectAdapter(new TabItemCardViewPresenter());
        for (String s : mTabArray) {
            mTabAdapter.add(s);
        }
        mBridgeAdapter = new ItemBridgeAdapter(mTabAdapter);
        mHgv.setVerticalSpacing(mDpUtils.convertDpToPixel(0));
        mHgv.setHorizontalSpacing(mDpUtils.convertDpToPixel(0));
        mHgv.setAdapter(mBridgeAdapter);
        // Selection drives the tab switch. Reselecting the same position usually sends no new
        // callback, so reloading the current tab goes through updateList or flashData.
        mHgv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                View view = child.itemView;
                selectedTabView = (TabMenuButtonView) view;
                String currentUserAction = selectedTabView.getText().toString();
                // The sorting button exists only for the watch list; clearAnimation stops any
                // running header animation before it is hidden.
                if (getString(R.string.my_now_watchlist).equalsIgnoreCase(currentUserAction)) {
                    sortingBtn.setVisibility(View.VISIBLE);
                    isShowingSorting = true;
                } else {
                    sortingBtn.clearAnimation();
                    sortingBtn.setVisibility(View.GONE);
                    isShowingSorting = false;
                }
                //logging
                String currentTabName = mTabName;
                String currentScreenId = "";
                if (!TextUtils.isEmpty(currentTabName)) {
                    currentScreenId = LoggingUtils.matchConstantTagNameToScreenId(currentTabName);
                    logSelectionAction(currentScreenId, currentUserAction);
                }

                // getScreenId is read after this call, so it reflects whatever tab name the call
                // leaves in mTabName.
                mIPresenter.changeTab(currentUserAction);

                //update screen_id for next tab
                String nextScreenId = getScreenId();
                // On the first selection there is no previous tab, so the page view is logged from
                // the launching intent instead.
                if (TextUtils.isEmpty(currentTabName)) {
                    PageViewHelper.INSTANCE.logFromIntent(getIntent(), nextScreenId);
                } else {
                    logPageViewAction(currentScreenId, nextScreenId);
                }

            }

        });
        // D-pad handling on the tab bar; returning true consumes the key before the grid moves
        // focus.
        mHgv.setOnKeyInterceptListener(keyevent -> {
            if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = keyevent.getKeyCode();
                int tabPos = mHgv.getSelectedPosition();
                if(keyevent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
                    // Keeps the selected tab highlighted while focus leaves it.
                    Optional.ofNullable(selectedTabView).ifPresent(view -> selectedTabView.setSelected(true));
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    Fragment fg = getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
                    if(fg instanceof MyNowFragment){
                        // DOWN is swallowed while the list fragment still holds data for a
                        // different tab than mTabName, so focus can't enter a list that is still
                        // switching.
                        if(!((MyNowFragment)fg).getCurrentDataTab().equals(mTabName))
                            return true;
                        Optional.ofNullable(selectedTabView).ifPresent(view -> selectedTabView.setSelected(true));
                    }
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                    // Left and right wrap around: with 4 tabs, LEFT on position 0 selects position
                    // 3, and RIGHT on position 3 selects position 0.
                    if(tabPos == 0){
                        mHgv.setSelectedPosition(mHgv.getAdapter().getItemCount()-1);
                        return true;
                    }
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                    if(tabPos == (mHgv.getAdapter().getItemCount()-1)){
                        mHgv.setSelectedPosition(0);
                        return true;
                    }
                }
            }
            return false;
        });
        // An optional KEY_TAG extra opens a given tab. The positions are indexes in the filtered
        // tab list, so they depend on the history setting: "MyOnDemand" gives 2 with history on
        // and 1 with it off, "MyChannels" gives 3 or 2, and any other tag gives 0.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_TAG") ){
            String tag = getIntent().getExtras().getString("KEY_TAG");
            int pos = 0;
            if("history".equals(tag)){
                pos = 1;
            }else if("MyOnDemand".equals(tag)){
               if(!isHistorySettingOn){
                   pos = 1;
               }else{
                   pos = 2;
               }
            }else if("MyChannels".equals(tag)){
                if(isHistorySettingOn){
                    pos = 3;
                }else{
                    pos = 2;
                }
            }
            // Setting the position fires the selection listener, which then loads that tab.
            mHgv.setSelectedPosition(pos);
        }

    }
    /**
     * Runs on every focus change in the window. When the first row of the list fragment has focus,
     * it shows the tip for the current tab and expands the header if it was collapsed; focus
     * anywhere else hides the tip.
     */
    ViewTreeObserver.OnGlobalFocusChangeListener  menuFocusObserver = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            Log.d(TAG, "oldFocus=" + oldFocus + ", newFocus=" + newFocus);
            Fragment fg = getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
            if(fg instanceof MyNowFragment){
                int postion = ((MyNowFragment)fg).getSelectedPosition();
                if(postion == 0 && fg.getView().hasFocus()){
                    String currentUserAction =  selectedTabView ==null?"":selectedTabView.getText().toString();
                    int resTipId = findTipsRes(currentUserAction);
                    // findTipsRes returns -1 for tabs without a tip, so those tabs never show one.
                    if(resTipId>0){
                        if(tabMenuLayout.getVisibility() != View.VISIBLE){
                            scrollToChangeUI(View.VISIBLE);
                        }
                        showTips(true,resTipId);
                    }
                }else{
                    showTips(false,0);
                }
                // The profile button can take focus only while focus is outside the list fragment.
                if(fg.getView().hasFocus()){
                    setFilterFocus(false);
                }else{
                    setFilterFocus(true);
                }
            }
        }
    };

    private void registerFocusListener(){
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(menuFocusObserver);
    }
    private void unregisterFocusListener(){
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(menuFocusObserver);
    }

    /**
     * Matches the tab's display label: watch list and history share the remove tip, channels get
     * the set-or-remove tip, and the demand and rented tabs give -1.
     */
    private int findTipsRes(String key){
        if(getString(R.string.my_now_watchlist).equals(key)){
            return R.string.my_now_tips_remove;
        }else if(getString(R.string.my_now_history).equals(key)){
            return R.string.my_now_tips_remove;
        }else if(getString(R.string.my_now_channels).equals(key)){
            return R.string.my_now_tips_set_remove;
        }
        return -1;
    }

    private void initAction() {
        // Logs the click, opens the profile page with this screen as entry point and the page-view
        // params, then finishes this activity; any failure is logged and the activity stays open.
        mIbMup.setOnClickListener(v -> {
            try {
                // Log SELECT event
                logSelectionAction(getScreenId(), "ibMup");
                HashMap<String, String> pageViewParams = new HashMap<>();
                pageViewParams.put("ref", getScreenId());
                pageViewParams.put("rcu", "KEY_SELECT");
                EasyRouter.getsInstance().build("/module_mup/MupPage")
                        .withString("key_entry_point", "entry_point_my_now")
                        .withSerializable("log_events", pageViewParams)
                        .navigation();
                finish();
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(),e);
            }
        });
        sortingBtn.setOnClickListener(v -> {
            // Log SELECT event
            logSelectionAction(getScreenId(), "spinner_sorting");
            // Log PageView
            logPageViewAction(getScreenId(), "MyNow_01.3");
            showSortingPopup();
        });

    }
    /**
     * Opens the sorting popup with the current label preselected and the blur view as backdrop; a
     * chosen label is saved under "MY_NOW_SORTING" and then reloads the list.
     */
    private void showSortingPopup(){
        FilterSortingDialogUtils.FilterBuilder builder = new FilterSortingDialogUtils.FilterBuilder();
        builder.setActivity(this);
        builder.setFilterTxt(sortingBtn.getText().toString());
        builder.setBlurView(blurImageView);
        builder.setClickCallBack(label -> {
            MmkvManager.Companion.saveObjectToPrefs("MY_NOW_SORTING",label);
            sortingBtn.setText(label);
            flashData();
            // The callback has a Unit-style return, so null is returned.
            return null;
        });
        FilterSortingDialogUtils.INSTANCE.showTimeSortingPopup(builder).show();
    }

    /**
     * refresh current tab
     */
    private void flashData(){
        // Runs only while a MyNowFragment is shown; the loading view shown here is hidden later
        // through hideLoadingView.
        Fragment fg = getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
        if(fg instanceof MyNowFragment){
            showLoadingView();
            ((MyNowFragment)fg).refreshData(sortingBtn.getText().toString());
        }
    }

    /**
     * Row index from the previous selection callback, used to tell scrolling up from scrolling
     * down.
     */
    private int lastPos = 0;
    /**
     * Registers a row-selection listener on a list fragment. The header shows only at row 0 of a
     * MyNowFragment that has a current rail, and collapses for any deeper row or for other
     * fragment types.
     */
    public void initFgScrollListener(MyNowBaseFragment mf){
        mf.setVerticalGridViewSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                Log.d(TAG,"Position="+position);
                Fragment fg = getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
                if(fg instanceof MyNowFragment){
                    if(((MyNowFragment)fg).getCurrentRail() != null){
                        scrollToChangeUI(position <= 0 ? View.VISIBLE : View.GONE);
                    }
                }else{
                    scrollToChangeUI(View.GONE);
                }
                if(fg instanceof MyNowFragment){
                    MyNowFragment nf = (MyNowFragment)fg;
                    // The alignment offset moves with direction: going from row 3 to row 2 uses
                    // 60%, and going from row 2 to row 3 uses 35%, so more rows stay visible ahead
                    // of the movement.
                    if(lastPos>position){
                        nf.getVerticalGridView().setWindowAlignmentOffsetPercent(60f);
                    }else{
                        nf.getVerticalGridView().setWindowAlignmentOffsetPercent(35f);
                    }

                }
                lastPos = position;
            }
        }, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * b true lets the profile button take focus both by D-pad and in touch mode.
     */
    private void setFilterFocus(boolean b){
        mIbMup.setFocusable(b);
        mIbMup.setFocusableInTouchMode(b);
        mIbMup.setFocusable(b);
        mIbMup.setFocusableInTouchMode(b);
    }
    /**
     * Maps the tab's display label to its type constant and replaces the list fragment, passing
     * that type and the current sorting label. A label that matches no tab leaves both mTabName
     * and the fragment unchanged.
     */
    @Override
    public void switchFg(String tabName) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reordering lets the fragment manager merge back-to-back replacements when tabs change
        // quickly.
        transaction.setReorderingAllowed(true);
        Bundle bundle = new Bundle();
        bundle.putString("MY_NOW_SORTING", sortingBtn.getText().toString());
        Log.d(TAG,"tabName=" + tabName);
        Log.d(TAG,"getString(R.string.my_now_watchlist)=" + getString(R.string.my_now_watchlist));

        if(tabName.equals(getString(R.string.my_now_watchlist))){
            mTabName = "MY_NOW_TYPE_WATCH_LIST";
            bundle.putString("MY_NOW_TYPE", ("MY_NOW_TYPE_WATCH_LIST"));
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved.
            transaction.replace(R.id.my_now_fragment, MyNowFragment.class, bundle).commitAllowingStateLoss();
        }else if(tabName.equals(getString(R.string.my_now_history))){
            mTabName = "MY_NOW_TYPE_HISTORY";
            bundle.putString("MY_NOW_TYPE", ("MY_NOW_TYPE_HISTORY"));
            transaction.replace(R.id.my_now_fragment, MyNowFragment.class, bundle).commitAllowingStateLoss();
        } else if(tabName.equals(getString(R.string.my_now_demand))){
            mTabName = "MY_NOW_TYPE_DEMAND";
            bundle.putString("MY_NOW_TYPE", ("MY_NOW_TYPE_DEMAND"));
            transaction.replace(R.id.my_now_fragment, MyNowFragment.class, bundle).commitAllowingStateLoss();
        }else if(tabName.equals(getString(R.string.my_now_channels))){
            mTabName = "MY_NOW_TYPE_CHANNEL";
            bundle.putString("MY_NOW_TYPE", ("MY_NOW_TYPE_CHANNEL"));
            transaction.replace(R.id.my_now_fragment, MyNowFragment.class, bundle).commitAllowingStateLoss();
        }else if(tabName.equals(getString(R.string.my_now_rented))){
            mTabName = "MY_NOW_TYPE_RENTED";
            bundle.putString("MY_NOW_TYPE", ("MY_NOW_TYPE_RENTED"));
            transaction.replace(R.id.my_now_fragment, MyNowFragment.class, bundle).commitAllowingStateLoss();
        }
    }
    /**
     * Expands or collapses the header (tab bar, profile button, title and sorting button). The
     * line view's alpha serves as the expanded flag: at 1.0, a request for VISIBLE returns early
     * so the expand animation doesn't run twice.
     */
    public void scrollToChangeUI(int visibility) {
        View lineView = findViewById(R.id.line);
        if (lineView.getAlpha() == 1.0f && visibility == View.VISIBLE) {
            return;
        }
        if (visibility == View.VISIBLE) {
            lineView.setAlpha(1.0f);
            AnimationUtils.expand(tabMenuLayout);
        } else {
            lineView.setAlpha(0.0f);
            AnimationUtils.collapse(tabMenuLayout);
        }
        mHgv.setVisibility(visibility);
        mIbMup.setVisibility(visibility);
        // The sorting button follows the header only while the watch list tab is selected.
        if(isShowingSorting){
            sortingBtn.setVisibility(visibility);
        }
        mTvTitle.setVisibility(visibility);
    }

    /**
     * Header container that is expanded or collapsed; it is assigned in findController.
     */
    private View tabMenuLayout;
    /**
     * Shows a full-screen blurred confirm dialog. On confirm, the item is removed through the
     * presenter call that fits its rail type, and the blur is cleared on any dismissal.
     */
    public void showWatchListRemovePopup(MovieList.Item item) {
        BlurAlertView blurAlertView = new BlurAlertView(this);
        blurAlertView.showBlur(findViewById(R.id.cl_root));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(blurAlertView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A drawable with a null bitmap gives the window an empty background, so only the blur
        // view shows.
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        FrameLayout frameLayout = blurAlertView.findViewById(com.obmemex.librarywidget.R.id.fl_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_my_now_watchlist, blurAlertView, false);
        View confirmButton = contentView.findViewById(R.id.abv_confirm);
        confirmButton.setOnClickListener(v -> {
            // When the removed channel is the saved last-continue channel, that preference is
            // emptied.
            if(item.getType().equals("channel") &&  item.getEpgChannel().equals(MmkvManager.Companion.getValueFromPrefs("key_last_continue_channel_id"))){
                MmkvManager.Companion.saveValueToPrefs("key_last_continue_channel_id", "");
            }
            if (RailType.my_now_watchlist == item.getRailType()) {
                mIPresenter.removeWatchlistItem(item, true);
            }
            if (RailType.my_now_watchlist_channel == item.getRailType()) {
                mIPresenter.removeWatchlistItem(item, true);
            } else if (RailType.my_now_history == item.getRailType() || RailType.my_now_history_npvr_channel == item.getRailType() || RailType.my_now_history_npvr == item.getRailType()) {
                mIPresenter.removeU3History(item.getNodeId(), item.getType(), true);
            } else if (RailType.my_now_history_channel == item.getRailType()) {
                mIPresenter.removeU3ChannelHistory(item.getNodeId(), true);
            }
            dialog.dismiss();
        });
        View cancelButton = contentView.findViewById(R.id.abv_cancel);
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        frameLayout.addView(contentView);
        dialog.setOnDismissListener(dialogInterface -> {
            blurAlertView.hideBlur();
        });
        dialog.show();
    }

    /**
     * Same blurred dialog as the remove popup, with a favorite toggle: "Y" in the item's favorite
     * field means the button removes the favorite, and any other value means it adds one.
     */
    public void showChannelPopup(MovieList.Item item) {
        BlurAlertView blurAlertView = new BlurAlertView(this);
        blurAlertView.showBlur(findViewById(R.id.cl_root));
        Dialog dialog = new Dialog(this);
        dialog.setContentView(blurAlertView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        FrameLayout frameLayout = blurAlertView.findViewById(com.obmemex.librarywidget.R.id.fl_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_my_now_channel, blurAlertView, false);
        ActionButtonView addFavoriteButton = contentView.findViewById(R.id.abv_favorite_add);
        if (!"Y".equals(item.getFavorite())) {
            addFavoriteButton.setText(getString(R.string.my_now_favorite_add));
            addFavoriteButton.setOnClickListener(v -> {
                mIPresenter.setFavorite(item.getNodeId(), true);
                dialog.dismiss();
            });
        } else {
            addFavoriteButton.setText(getString(R.string.my_now_favorite_remove));
            addFavoriteButton.setOnClickListener(v -> {
                mIPresenter.setFavorite(item.getNodeId(), false);
                dialog.dismiss();
            });
        }
        View cancelButton = contentView.findViewById(R.id.abv_cancel);
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        frameLayout.addView(contentView);

        dialog.setOnDismissListener(dialogInterface -> {
            blurAlertView.hideBlur();
        });
        dialog.show();
    }

    /**
     * Adds a badge to the top right of the root layout, 90 px from the right and 84 px from the
     * top, then removes it after 3 seconds.
     */
    @Override
    public void showNotification(int resId, String msg) {
        RelativeLayout clRoot = findViewById(R.id.cl_root);
        View infoView = View.inflate(MyNowActivity.this, R.layout.dialog_my_now_item_info, null);
        infoView.setId(View.generateViewId());
        ImageView ivInfo = infoView.findViewById(R.id.iv_info);
        ivInfo.setImageResource(resId);
        TextView tvInfo = infoView.findViewById(R.id.tv_info);
        tvInfo.setText(msg);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.rightMargin = 90;
        layoutParams.topMargin = 84;
        infoView.setLayoutParams(layoutParams);
        clRoot.addView(infoView);
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the view removal is posted
                // to the UI thread.
                clRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        clRoot.removeView(infoView);
                    }
                });
                // Cancelling after the single run ends the Timer's thread.
                timer.cancel();
            }
        };
        timer.schedule(task, 3000L);
    }

    @Override
    public void showToastMessage(String text){
        ToastUtils.showToast(this, text, Toast.LENGTH_LONG);
    }
    /**
     * Reloads the current tab by sending the selected tab's label again; a tab must already be
     * selected, since selectedTabView is dereferenced.
     */
    @Override
    public void updateList() {
        mIPresenter.changeTab(selectedTabView.getText().toString());
    }

    @Override
    public void updateUser(MupListResponse.ProfileInfo selectedProfile) {
        // Failures while showing profile info are only printed, so the screen keeps running.
        try {
            mIbMup.setMupInfo(selectedProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread when the profile switches; it repeats the onCreate
     * requests so rentals and the user menu match the new profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMsgUserSwitch(MsgSwitchUser msg) {
        mIPresenter.checkRentedShow();
        mIPresenter.initUserMenu();
    }

    /**
     * Hides the list views and builds the detail arguments from the item, the screen id and the
     * blurred bitmap; the callback then saves the item for back navigation, sets the blurred
     * background and shows the detail fragment.
     */
    public void showWatchList(MovieList.Item item) {
        setViewVisibility(View.INVISIBLE);
        AdditionalViewUtils.prepareLinearProgramDetail(item, getScreenId(),mBlurBitmap,getResources(),(bundle,lastBGBlur)->{
            lastShowItem = item;
            blurBackground.setBackground(lastBGBlur);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.watch_list_fragment, LinearProgramFragment.class, bundle)
                    .commitAllowingStateLoss();
        });
    }

    /**
     * VISIBLE means returning to the list: any detail fragment is removed and its blurred
     * background cleared. The overlay container always gets the opposite state, showing when the
     * list is hidden.
     */
    public void setViewVisibility(int showWatchList) {
        if(showWatchList == View.VISIBLE){
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.watch_list_fragment);
            if(fragment != null){
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                blurBackground.setBackgroundResource(0);
            }
        }
        findViewById(R.id.watch_list_fragment).setVisibility(showWatchList == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.my_now_fragment).setVisibility(showWatchList);
        findViewById(R.id.line).setVisibility(showWatchList);
        if(showWatchList == View.VISIBLE ){
            Fragment fg = getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
            // Assumes the list container holds a MyNowFragment. The header comes back only when
            // its first row has focus; otherwise the title and sorting button stay hidden.
            int selectedPos = ((MyNowFragment)fg).getSelectedPosition();
            if(selectedPos == 0 && fg.getView().hasFocus()){
                setTopViews(showWatchList);
                mTvTitle.setVisibility(showWatchList);
                if(isShowingSorting){
                    sortingBtn.setVisibility(View.VISIBLE);
                }
            }else{
                mTvTitle.setVisibility(View.GONE);
                sortingBtn.setVisibility(View.GONE);
            }
        }else {
            mTvTitle.setVisibility(View.GONE);
            sortingBtn.setVisibility(View.GONE);
            setTopViews(showWatchList);
        }
    }

    @Override
    public void hideLoadingView() {
        ViewExtentionKt.hideNetWorkLoadingView(rootView);
    }
    private void setTopViews(int showWatchList){
        findViewById(R.id.tabHorizontalGridView).setVisibility(showWatchList);
        findViewById(R.id.ibMup).setVisibility(showWatchList);
        findViewById(R.id.tv_tips).setVisibility(showWatchList);
    }

    /**
     * Turns a stored sorting string into the current text of one of the three sorting options.
     * fetchString returns a list of strings for each option id, and a stored value found in any
     * option's list maps to that option. Empty input or no match gives the first option, "time
     * added".
     */
    private String transformSorting(String sortName){
        final Integer[] sortNames = new Integer[]{com.obmemex.common.R.string.sorting_time_add,com.obmemex.common.R.string.sorting_time_latest,com.obmemex.common.R.string.sorting_time_expired};
        Map<Integer, List<String>> sortingRes = ContextResKt.fetchString(this, sortNames);
        if(TextUtils.isEmpty(sortName)){
            return getResources().getString(sortNames[0]);
        }
        // Checked in array order, so when a string appears in more than one list, the earliest
        // option wins.
        for(int i=0,j=sortNames.length;i<j;i++){
            Integer key = sortNames[i];
            List<String> values = sortingRes.get(key);
            if(values != null && values.contains(sortName)){
                return getResources().getString(key);
            }
        }
        return getResources().getString(sortNames[0]);
    }

    public void showLoadingView() {
		ViewExtentionKt.showNetworkLoadingView(rootView);
    }

    /**
     * Only one listener is kept; a new registration replaces the previous one, and null clears it.
     */
    public void setFragmentKeyEventListener(FragmentKeyEventListener l){
        fragmentKeyeventListener = l;
    }

    /**
     * Moves focus back to the selected tab, if one exists.
     */
    public void requestTab() {
        Optional.ofNullable(selectedTabView).ifPresent(view-> view.requestFocus());
    }

    /**
     * SELECT event: "scr" is the screen the action happened on and "lbl" names the control;
     * logging failures are swallowed.
     */
    private void logSelectionAction(String scr, String actionName) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("scr", scr);
            params.put("rcu", "KEY_SELECT");
            params.put("lbl", actionName);
            DataLogging.INSTANCE.logSelection(params);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(),e);
        }
    }

    /**
     * Page view from screen "ref" to screen "scr"; logging failures are swallowed.
     */
    private void logPageViewAction(String ref, String scr) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("ref", ref);
            params.put("rcu", "KEY_SELECT");
            params.put("scr", scr);
            DataLogging.INSTANCE.logPageView(params);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(),e);
        }
    }

    @Override
    public String getScreenId(){
        // Empty until switchFg sets a tab type; after that, the screen id mapped from mTabName.
        return !TextUtils.isEmpty(mTabName) ? LoggingUtils.matchConstantTagNameToScreenId(mTabName) : "";
    }

    /**
     * True for the demand, channel and rented tabs. Watch list and history drop removed items in
     * place through removeItem. mTabName must already be set.
     */
    public boolean needToRefreshTab(){
        return !mTabName.equals("MY_NOW_TYPE_WATCH_LIST") && !mTabName.equals("MY_NOW_TYPE_HISTORY");
    }

    /**
     * Only touches tab views currently attached to the grid, so tabs not yet bound keep their own
     * focusability.
     */
    public void setTabMenuLayoutFocusable(boolean flag){
        int childCount = mHgv.getChildCount();
        for(int i=0;i<childCount;i++){
            View tabItem = mHgv.getChildAt(i);
            tabItem.setFocusable(flag);
        }
    }

    @Override
    public void removeItem(String id){
        if(!needToRefreshTab()){
            MyNowFragment nf = (MyNowFragment) getSupportFragmentManager().findFragmentById(R.id.my_now_fragment);
            if(nf!=null){
                nf.removeItem(id);
            }
        }
    }
}
