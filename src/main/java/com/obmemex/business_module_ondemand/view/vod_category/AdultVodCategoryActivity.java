/*
 * Shows a category page of adult VOD items passed in the launching intent, split into two tabs:
 * all items, and subscribed items only. onCreate tags every item as a category with no row title,
 * copies subscribed ones into a second list, attaches the presenter and builds the tabs. Selecting
 * a tab pushes the matching list into the VodCategoryFragment from the layout, and a tips text
 * appears when that list is empty. Key events go first to a listener a fragment can register.
 * Through initFgScrollListener, the fragment's row selection collapses or expands the menu header
 * and shifts grid alignment.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.R;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.FragmentKeyEventListener;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.rowpresenter.TabItemCardViewPresenter;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.eldarix.easy.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/module_on_demand/AdultVodCategory")
public class AdultVodCategoryActivity extends Hilt_AdultVodCategoryActivity implements OnDemandContract.AdultVodCategoryContract.IView {
    private static final String TAG = "AdultVodCategoryActivity";
    private FragmentKeyEventListener fragmentKeyeventListener;
    private VodCategoryFragment mVodCategoryFragment;
    TextView tvTitle;
    private TextView fragment_tips;
    private HorizontalGridView mTabLayout;
    private String mTitleName;
    /**
     * Index of the selected tab: 0 shows mMovieItems, any other value shows mSubscribedMovieItems.
     */
    private int tabPosition = 0;
    /**
     * Row position from the previous row selection, compared with the new one to tell upward moves
     * from downward ones.
     */
    private int lastPos = 0;

    private List<String> tabNameList;
    /**
     * Only mSubscribedMovieItems starts as an empty list; mMovieItems stays null when the intent
     * carries no extra.
     */
    private ArrayList<MovieList.Item> mMovieItems, mSubscribedMovieItems = new ArrayList<>();
    private View menuInclude;


    /**
     * Empty until onCreate fills it, so getScreenId returns an empty string if called earlier.
     */
    private String mCurrentScreenId = "";

    private TabMenuButtonView selectedTabView;

    @Override
    public String getScreenId() {
        return mCurrentScreenId;
    }

    @Inject
    OnDemandContract.AdultVodCategoryContract.IPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adult_vod_rails);
        // A missing extra yields null, which leaves both lists without items; the all-items tab
        // then updates nothing.
        mMovieItems = getIntent().getParcelableArrayListExtra("intent_adult_vod_list");

        if (mMovieItems != null) {
            for (MovieList.Item movieItem : mMovieItems) {
                movieItem.setType("category");
                movieItem.setRowTitle(null);
                // The subscribed list holds the same objects, so the tagging above applies to both
                // lists.
                if (movieItem.isSubscribed()) {
                    mSubscribedMovieItems.add(movieItem);
                }
            }
        }
        // mPresenter is filled by Hilt during super.onCreate. From here on it is attached to this
        // view and observes the activity's lifecycle.
        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        mCurrentScreenId = PageViewHelper.INSTANCE.getRefScreenId(getIntent(),
                "OnDemand_01");
        initView();
    }

    ImageView blurImageView;

    private void initView() {
        mTabLayout = findViewById(R.id.tabHorizontalGridView);
        tvTitle = findViewById(R.id.tv_text_title);
        blurImageView = findViewById(R.id.blurView);
        menuInclude = findViewById(R.id.menuInclude);
        fragment_tips = findViewById(R.id.fragment_tips);
        fragment_tips.setText(R.string.fragment_tips);
        findViewById(R.id.lly_spinner).setVisibility(View.GONE);
        // Fires for focus changes anywhere in the window, not only inside the tab grid. It reads
        // selectedTabView, which is set only once a tab has been selected.
        mTabLayout.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            if(newFocus instanceof RailCardView){
                tvTitle.setText(selectedTabView.getText());
            }else {
                 tvTitle.setText(mTitleName);
            }
        });
        getAdultData();
    }

    public void getAdultData() {
        // Must be assigned before showTabList, because tab selection calls fetchAdultData, which
        // hands lists to this fragment.
        mVodCategoryFragment = (VodCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.sub_vertical_rails_fragment);

        List<String> tabList = new ArrayList<>();
        String tabName = getString(com.obmemex.librarywidget.R.string.category_tab_all);
        tabList.add(tabName);
        tabList.add(getString(R.string.category_tab_subscribed));
        // Two tabs in a fixed order: All at index 0 and Subscribed at index 1, matching the branch
        // in fetchAdultData.
        showTabList(getString(R.string.category_tab_adult_title), tabList);

    }

    private void fetchAdultData() {
        Log.d(TAG, "fetchAdultData_tabPosition" + tabPosition);
        if (tabPosition == 0) {
            updateVodList(mMovieItems);
        } else {
            updateVodList(mSubscribedMovieItems);
        }
    }

    private void updateVodList(ArrayList<MovieList.Item> moviesList) {
        // A null list changes nothing, not even the tips text. An empty list is still passed on,
        // and the tips text is shown.
        if (moviesList != null) {
            mVodCategoryFragment.updateVodList(moviesList);
            if (moviesList.size() > 0) {
                fragment_tips.setVisibility(View.INVISIBLE);
            } else {
                fragment_tips.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showTabList(String titleName, List<String> tabList) {
        mTitleName = titleName;
        tabNameList = tabList;
        initTabView(tabList);
        tvTitle.setText(titleName);

    }

    private void initTabView(List<String> tabList) {
        mTabLayout.setVerticalSpacing(0);
        mTabLayout.setHorizontalSpacing(0);
        // Each tab name is bound by TabItemCardViewPresenter, and the bridge adapter connects it
        // to the RecyclerView-based grid.
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new TabItemCardViewPresenter());
        for (String itemName : tabList) {
            adapter.add(itemName);
        }
        final ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(adapter);
        mTabLayout.setAdapter(itemBridgeAdapter);

        mTabLayout.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Kept for the title text, for returning focus in requestTab, and for marking the
                // tab selected on D-pad down.
                selectedTabView = (TabMenuButtonView) child.itemView;
                tabPosition = position;
                // Every selection, including one reached by wrap-around, reloads the fragment's
                // list.
                fetchAdultData();
            }
        });
        // Tabs wrap around at both ends.
        mTabLayout.setOnKeyInterceptListener(event -> {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                // Down keeps the tab marked as selected and calls setViewSee(true) on the
                // fragment; the key is not consumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    selectedTabView.setSelected(true);
                    mVodCategoryFragment.setViewSee(true);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // With two tabs, right on index 1 selects index 0 and left on index 0 selects
                    // index 1. Returning true consumes the key, so the grid does no movement of
                    // its own.
                    if (tabList.size() - 1 == tabPosition) {
                        mTabLayout.setSelectedPosition(0);

                        return true;
                    }

                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (tabPosition == 0) {
                        mTabLayout.setSelectedPosition(tabList.size() - 1);

                        return true;
                    }
                }

            }

            return false;
        });
        // On the first build tabPosition is 0, so the grid's own default selection is kept.
        if (tabPosition > 0) {
            mTabLayout.setSelectedPosition(tabPosition);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // A registered listener that returns true consumes the key before the activity's default
        // dispatch sees it.
        if (fragmentKeyeventListener != null) {
            boolean ret = fragmentKeyeventListener.onFragmentKeyEvent(event);
            if (ret) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Only one listener is held: a later call replaces it, and null removes it.
     */
    public void setFragmentKeyEventListener(FragmentKeyEventListener listener) {
        this.fragmentKeyeventListener = listener;
    }

    public void initFgScrollListener(VodCategoryFragment vodCategoryFragment) {
        vodCategoryFragment.setVerticalGridViewSelectedListener(
                new OnChildViewHolderSelectedListener() {
                    @Override
                    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                        super.onChildViewHolderSelected(parent, child, position, subposition);
                        Log.d(TAG, "Position=" + position);

                        // The fragment is looked up again on each selection rather than reusing
                        // the argument passed in.
                        Fragment f = getSupportFragmentManager().findFragmentById(R.id.sub_vertical_rails_fragment);
                        VodCategoryFragment fragment = null;
                        if (f instanceof VodCategoryFragment) {
                            fragment = (VodCategoryFragment) f;
                        }
                        if (fragment != null) {
                            if (fragment.getCurrentRail() != null) {
                                // View.VISIBLE is 0 and View.GONE is 8, so row 0 expands the menu
                                // and any lower row collapses it. With a fragment but no current
                                // rail the menu is left as it is; with no fragment it is
                                // collapsed.
                                scrollToChangeUI(position <= 0 ? 0 : 8);
                            }
                        } else {
                            scrollToChangeUI(8);
                        }

                        if (fragment != null) {
                            // Moving up, for example from row 3 to row 2, aligns the selected row
                            // at 60% of the grid height. Moving down, or reselecting the same row,
                            // uses 35%.
                            if (lastPos > position) {
                                fragment.getVerticalGridView().setWindowAlignmentOffsetPercent(60f);
                            } else {
                                fragment.getVerticalGridView().setWindowAlignmentOffsetPercent(35f);
                            }
                        }

                        // Stored last, so the next selection compares against this one.
                        lastPos = position;
                    }
                },
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                }
        );
    }

    /**
     * Takes a View visibility constant. VISIBLE shows the divider line and expands menuInclude;
     * any other value hides the line and collapses menuInclude.
     */
    public void scrollToChangeUI(int visibility) {
        if (visibility == View.VISIBLE) {
            findViewById(R.id.line).setAlpha(1f);
            AnimationUtils.expand(menuInclude);
        } else {
            findViewById(R.id.line).setAlpha(0f);
            AnimationUtils.collapse(menuInclude);
        }
    }

    public boolean requestTab() {
        // True means focus was requested on the last selected tab, not that it was granted. False
        // means no tab has been selected yet.
        if (selectedTabView != null) {
            selectedTabView.requestFocus();
            return true;
        } else {
            PccwLogger.w(TAG, "selectedTabView is null...");
        }
        return false;
    }
}
