/*
 * Shows a kids' on-demand category screen. onCreate reads a node id, home type and subscription
 * flag from the intent and asks the injected presenter to load that node; results come back
 * through the IView callbacks, chiefly updateVodSeeAllList, which delivers a map from tab key to
 * item list. In character mode the first list goes straight into the embedded VodCategoryFragment.
 * Otherwise a horizontal tab row is built, and each tab selection feeds its list to the fragment
 * and shows or hides an empty-list tip. Key events go first to a listener the fragment can
 * register, and row selection in the fragment's grid collapses or expands the header.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.R;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.FragmentKeyEventListener;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.rowpresenter.TabItemCardViewPresenter;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.eldarix.easy.annotation.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/module_on_demand/KidVodCategory")
@Deprecated
public class KidVodCategoryActivity extends Hilt_KidVodCategoryActivity implements OnDemandContract.VodCategoryFragmentContract.IView, CheckTabInterface {
    private static final String TAG = "KidVodCategoryActivity";

    private TextView tvTitle;
    private HorizontalGridView mTabLayout;
    private TabMenuButtonView selectedTabView;
    private VodCategoryFragment mVodCategoryFragment;
    private FragmentKeyEventListener fragmentKeyeventListener;
    /**
     * Tab key to items, replaced on each updateVodSeeAllList; the map's insertion order sets the
     * tab order.
     */
    private LinkedHashMap<String, ArrayList<MovieList.Item>> mDataList;
    /**
     * Index of the tab last reported as selected, used by the left/right wrap-around key handling.
     */
    private int tabPosition = 0;
    /**
     * Row position from the previous grid selection, compared with the new one to tell an upward
     * move from a downward one.
     */
    private int lastPos = 0;  //记录最后一次聚焦行
    private String homeType;
    /**
     * The value "Y" shows the subscribed badge in initView.
     */
    private String isSubscribed;
    private ImageView subscribedImg;
    private TextView subscribedText;
    /**
     * Returned by getScreenId; replaced in onCreate.
     */
    private String mCurrentScreenId = "";

    /**
     * Only CHARACTER is compared against homeType here; any other home type gets the tab row.
     */
    public final static String CATALOG = "catalog";
    public final static String CHARACTER = "character";
    private TextView fragment_tips;

    private List<String> tabNodeIdList;

    /**
     * Set through KidVodCategoryActivity_MembersInjector and used right after super.onCreate, so
     * injection must be done by then.
     */
    @Inject
    OnDemandContract.VodCategoryFragmentContract.IPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kid_vod_rails);
        // The view is attached before any load is requested, so the presenter has a view to call
        // back into; the lifecycle observer ties the presenter to this activity's lifecycle.
        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        Intent intent = getIntent();
        tvTitle = findViewById(R.id.kid_vod_title);
        mCurrentScreenId = PageViewHelper.INSTANCE.getRefScreenId(getIntent(), "OnDemand_01");
        // The fragment comes from the layout, so it exists once setContentView has run; the cast
        // assumes the layout holds a VodCategoryFragment.
        mVodCategoryFragment = (VodCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.sub_vertical_rails_fragment);
        if (intent!=null){
            String nodeId = intent.getStringExtra("intent_node_id");
            homeType = intent.getStringExtra("intent_home_type");
            isSubscribed = intent.getStringExtra("intent_is_subscribed");
            // A load is requested only when an intent is present; with no intent, the fields for
            // home type and subscription stay null.
            mPresenter.getVodCategoryNode(nodeId);
        }

        // Runs after the extras are read because initView checks isSubscribed.
        initView();
    }

    private void initView() {
        subscribedImg = findViewById(R.id.kid_subscribed_img);
        subscribedText = findViewById(R.id.kid_subscribed_txt);
        if ("Y".equals(isSubscribed)) {
            subscribedImg.setVisibility(View.VISIBLE);
            subscribedText.setVisibility(View.VISIBLE);
        }
        fragment_tips = findViewById(R.id.fragment_tips);
        // Visibility of the tip is switched later by showVodListFromTitle.
        fragment_tips.setText(R.string.fragment_tips);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // The fragment's listener gets the first chance at every key event; returning true
        // consumes it, otherwise normal dispatch follows.
        if (fragmentKeyeventListener != null) {
            if (fragmentKeyeventListener.onFragmentKeyEvent(event))
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public String getScreenId() {
        return mCurrentScreenId;
    }

    @Override
    public void clearPageData(int type) {

    }

    @Override
    public void showTabList(String breadCrumbName, List<Pair<String, String>> tabMap) {

    }

    private void initTabView(ArrayList<String> list) {
        // Builds the tab row from the keys in the given order and moves focus onto it; the logo
        // image replaces the text title.
        mTabLayout = findViewById(R.id.kid_vod_horizonview);

        View line = findViewById(R.id.line);
        ImageView kid_vod_top_img = findViewById(R.id.kid_vod_top_img);
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.requestFocus();
        line.setVisibility(View.VISIBLE);
        kid_vod_top_img.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);

        // Picks the logo from the first item of the first tab, or else from the first tab that has
        // items. For keys [A, B, C] where A is empty and B has two items, B's first item supplies
        // the logo; if every list is empty, nothing is loaded.
        String libraryLogo = "";
        if (mDataList.get(list.get(0)) != null && mDataList.get(list.get(0)).size() > 0) {
            libraryLogo = mDataList.get(list.get(0)).get(0).getLibraryLogo();
        } else {
            for (String tabId : list) {
                ArrayList<MovieList.Item> items = mDataList.get(tabId);
                if (items != null && items.size() > 0) {
                    libraryLogo = items.get(0).getLibraryLogo();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(libraryLogo)) {
            Glide.with(this).load(libraryLogo).signature(new SignatureLongKey()).into(kid_vod_top_img);
        }

        // Each tab is the key string itself, rendered by TabItemCardViewPresenter.
        ArrayObjectAdapter tabAdapter = new ArrayObjectAdapter(new TabItemCardViewPresenter());

        for (String tabId : list) {
            tabAdapter.add(tabId);
        }

        mTabLayout.setAdapter(new ItemBridgeAdapter(tabAdapter));
        mTabLayout.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // The tab's displayed text becomes the lookup key, so it must match a map key;
                // otherwise the lookup finds nothing and the tip is shown.
                selectedTabView = (TabMenuButtonView) child.itemView;
                tabPosition = position;

                //update tips view visibility
                showVodListFromTitle(selectedTabView.getText().toString(), mDataList);

            }
        });
        // DOWN marks the current tab as selected, tells the fragment setViewSee(true) and returns
        // false so focus still moves down. RIGHT on the last tab jumps to the first and LEFT on
        // the first jumps to the last, consuming the key. With 4 tabs and tabPosition 3, RIGHT
        // selects position 0.
        mTabLayout.setOnKeyInterceptListener(event -> {
            int keyCode = event.getKeyCode();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                    selectedTabView.setSelected(true);
                    mVodCategoryFragment.setViewSee(true);
                }else {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (list.size() - 1 == tabPosition) {
                            mTabLayout.setSelectedPosition(0);
                            return true;
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (tabPosition == 0) {
                            mTabLayout.setSelectedPosition(list.size() - 1);
                            return true;
                        }

                    }
                }
            }
            return false;
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-down handling is left entirely to the fragment, whose result is returned unchanged.
        return mVodCategoryFragment.onKeyDown(keyCode, event);
    }

    @Override
    public void updateVodSeeAllList(String discoveryNodeId, String discoveryNodeTitle,
                                    LinkedHashMap<String, ArrayList<MovieList.Item>> dataList) {
        mDataList = dataList;
        // Keys are copied in insertion order, so index 0 is the first tab.
        ArrayList<String> keyList = new ArrayList<>();
        for (String key : mDataList.keySet()) {
            keyList.add(key);
        }
        // Character mode shows no tabs: the title is set to discoveryNodeId and the first key's
        // list is shown. Both branches expect the map to hold at least one key.
        if (CHARACTER.equals(homeType)) {
            tvTitle.setText(discoveryNodeId);
            findViewById(R.id.line).setVisibility(View.GONE);
            mVodCategoryFragment.updateVodList(mDataList.get(keyList.get(0)));
        } else {
            findViewById(R.id.line).setVisibility(View.VISIBLE);
            initTabView(keyList);
        }
    }

    private void showVodListFromTitle(String title, LinkedHashMap<String, ArrayList<MovieList.Item>> dataList) {
        // A missing or empty list shows the tip; INVISIBLE keeps its layout space. The fragment is
        // given the looked-up list even when it is null.
        ArrayList<MovieList.Item> items = dataList.get(title);
        fragment_tips.setVisibility(CollectionsUtils.isEmptyList(items) ? View.VISIBLE : View.INVISIBLE);
        mVodCategoryFragment.updateVodList(items);

    }

    @Override
    public void accessAdultContent(boolean isLogined) {

    }

    @Override
    public void showAdultPinDialog() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }
    @Override
    public Resources fetchResource() {
        return getResources();
    }

    @Override
    public void showToastMessage(String msg) {

    }

    /**
     * Holds a single listener, so each call replaces the previous one.
     */
    public void setFragmentKeyEventListener(FragmentKeyEventListener l) {
        this.fragmentKeyeventListener = l;
    }

    /**
     * Returns false until some tab has been selected, for example in character mode, where no tab
     * row is built.
     */
    public boolean requestTab() {
        //简单聚焦逻辑： 如果已保存TabButton的实例，直接请求focus; 否则直接返回
        if (selectedTabView != null) {
            selectedTabView.requestFocus();
            return true;
        }
        PccwLogger.w(TAG, "selectedTabView is null...");
        return false;
    }

    public void initFgScrollListener(VodCategoryFragment fg) {
        // The selection callback looks the fragment up by id on each call rather than using fg.
        fg.setVerticalGridViewSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
                super.onChildViewHolderSelected(parent, child, position, subPosition);
                Log.d(TAG, "Position=" + position);

                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sub_vertical_rails_fragment);
                if (fragment instanceof VodCategoryFragment) {
                    VodCategoryFragment currFg = (VodCategoryFragment) fragment;
                    if (currFg.getCurrentRail() != null) {
                        // The header stays open only on row 0, and is changed only when the
                        // fragment has a current rail; any other fragment type collapses it.
                        scrollToChangeUI(position > 0 ? View.GONE : View.VISIBLE);
                    }
                } else {
                    scrollToChangeUI(View.GONE);
                }
                if (fragment instanceof VodCategoryFragment) {
                    VodCategoryFragment currFg = (VodCategoryFragment) fragment;
                    // Moving up, with lastPos above position, aligns the selected row at 60% of
                    // the grid and moving down aligns it at 35%. Going from row 3 to row 2 uses
                    // 60.
                    if (lastPos > position) {
                        currFg.getVerticalGridView().setWindowAlignmentOffsetPercent(60);
                    } else {
                        currFg.getVerticalGridView().setWindowAlignmentOffsetPercent(35);
                    }
                }
                // Saved for the next comparison.
                lastPos = position;
            }
        }, new RecyclerView.OnScrollListener() {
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

    /**
     * VISIBLE makes the divider opaque and expands the header; any other value hides the divider
     * and collapses the header.
     */
    public void scrollToChangeUI(int visibility) {
        if (visibility == View.VISIBLE) {
            findViewById(R.id.line).setAlpha(1);
            AnimationUtils.expand(findViewById(R.id.kid_vod_top_layout));
        } else {
            findViewById(R.id.line).setAlpha(0);
            AnimationUtils.collapse(findViewById(R.id.kid_vod_top_layout));
        }

    }

    @Override
    public String getCurrentTabId() {
        // Returns null when there are no tab ids or the entry at the selected tab position is
        // null; otherwise it returns that id trimmed. Indexing uses mTabLayout, so the tab row
        // must already exist.
        if (tabNodeIdList == null || tabNodeIdList.size() == 0) {
            return null;
        }
        if (tabNodeIdList.get(mTabLayout.getSelectedPosition()) == null) {
            return null;
        }
        return tabNodeIdList.get(mTabLayout.getSelectedPosition()).trim();
    }
}
