/*
 * Runs the sports landing screen: a horizontal tab row fills a single container with either a
 * featured fragment or a schedule fragment, and a poster layer behind that container fades in the
 * background image and metadata for the focused item. onCreate attaches the presenter and asks it
 * for tabs. showSportTabList builds the tab adapter, and each tab selection goes through switchFg,
 * which swaps the fragment and logs the change. The featured fragment drives showPoster, which
 * loads an image into the shared Glide target; that target's callbacks call fadeInBg or the
 * failure path, and each of them checks currentRequestUrl and the current item so that late
 * results are dropped. dispatchKeyEvent moves D-pad focus between the profile and setting icons,
 * the tabs and the content, and it also handles the back, channel and number keys.
 */
package com.obmemex.nowtv.home.soccer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;
import com.obmemex.business_module_landing.utils.RailUtil;
import com.obmemex.business_module_landing.utils.TabsUtils;
import com.obmemex.business_module_landing.view.SoccerIconButtonView;
import com.obmemex.business_module_landing.view.SoccerMenuGridView;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.logevent.RemoteControlUnit;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.SportsState;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.obmemex.librarywidget.amino.RCUChannelInput;
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.components.LayoutMovieMeta;
import com.obmemex.librarywidget.components.SoccerVerticalGridView;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.components.dialog.ButtonCustomMadeDialogFragment;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.components.statelistener.StateChangedListener;
import com.obmemex.librarywidget.constant.WidgetUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PosterGridViewListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.TabItemCardViewPresenter;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;
import com.obmemex.nowtv.feature.disney.DisneyProgramDetailFragment;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment;
import com.obmemex.nowtv.home.FragmentStatus;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

/**
 * Activity that the router opens by this path. It acts as the click and key listener for the
 * profile and setting icons, receives typed channel numbers from the channel input view, and is
 * the view side of the presenter contract.
 */
@Route(path = "/module_landing/SoccerHome")
public class SoccerActivity extends Hilt_SoccerActivity
        implements View.OnClickListener, View.OnKeyListener,
        RCUChannelInput.RCUChannelInputListener,
        LandingContract.SoccerActivityContract.IView,
        ActivityScrollDelegate {

    private static final String TAG = "SoccerActivity";
    /**
     * Start delay in milliseconds on every background and metadata fade animator. Each frame
     * compares the request URL with the current item, so a fade only shows if the same item is
     * still current after 1400 ms.
     */
    private static final int DELAY_TIME = 1400;

    /**
     * Injected through the generated Hilt base class. It has to be attached in onCreate before
     * initTab calls getSportsTabList.
     */
    @Inject
    LandingContract.SoccerActivityContract.IPresenter mPresenter;

    /**
     * Converts the 190 dp menu height and the 1227 by 690 dp poster request size into pixels.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Registered on the application in onCreate and unregistered in onDestroy.
     */
    private CustomActivityLifecycleCallbacks mLifecycleCallbacks = null;
    private SoccerMenuGridView mTabLayout;
    private IconButtonView mUserMenu;
    private SoccerIconButtonView mSettingMenu;
    /**
     * Tracks whether the profile and setting icons are focusable. Only setFocusTrue and
     * setFocusFalse change it, and the tab key handler reads it on DPAD_UP to turn the icons back
     * on.
     */
    private boolean menuIconFocus = true;
    /**
     * Cached featured fragment, assigned in switchFg and in isFeatureFragment. Nothing clears it
     * when the schedule fragment takes over the container, so code that needs the live fragment
     * calls isFeatureFragment first.
     */
    private SoccerFeaturedFragment soccerFeaturedFragment = null;
    /**
     * Assigned only by isScheduleFragment, which checks the container before each use.
     */
    private SoccerScheduleFragment soccerScheduleFragment = null;
    private ConstraintLayout menuLayout;
    private FrameLayout mPoserterLayer;
    private ImageView mPosterBg;
    private View mPosterForeground;
    private LayoutMovieMeta mLayoutMovieMeta;
    private FragmentContainerView fragmentHomeView;
    private View focusCatcher;
    /**
     * Holds the icon, profile or setting, whose DPAD_DOWN last sent focus into the content.
     * DPAD_UP from the first row or catalog entry gives focus back to that icon and then clears
     * this field; the back key also clears it.
     */
    private View lastSelectView;
    /**
     * Set from outside through setloadDone. While it is false, the tab row swallows DPAD_DOWN so
     * focus cannot enter content that is still loading.
     */
    private boolean mIsloadDone = false;
    private ItemCaptionViewModel itemCaptionViewModel;
    /**
     * Screen id of the last logged page view. While it is empty, logging reads its parameters from
     * the launching intent; after that it is sent as "ref" on navigation and log events.
     */
    private String mCurrentScreenId = "";
    /**
     * Intent extra read in onCreate. On back, the value "intent_is_mup" routes to the landing page
     * instead of storing log parameters in SportsState.
     */
    private String enterPoint;
    /**
     * Forwarded to the schedule fragment as an argument, but only when it is not empty.
     */
    private String leagueCode = "";
    /**
     * Screen name from the intent. checkTabName selects the matching tab once the tab list
     * arrives.
     */
    private String tabName = "";
    /**
     * True while the icons scroll the tab row to its first or last item. The tab selection
     * listener ignores selections during that time, so passing tabs do not swap fragments; the
     * completion callback of the scroll resets it.
     */
    private boolean tabSelectedIntercept = false;
    private RCUChannelInput mRCUChannelInputView;
    /**
     * The last event seen by dispatchKeyEvent, exposed through getKeyEvent.
     */
    private KeyEvent mCurrentKeyEvent;
    /**
     * The only fade animator that is kept, so a new fadeInBg or a forced show can cancel it. The
     * animators from fadeInBgWithNull and failToShowRailMeta are not stored and keep running.
     */
    private ValueAnimator fadeInBgValueAnimator;
    /**
     * Created once in initView and shared by both icons. onDestroy detaches it from the icons and
     * drops it.
     */
    private StateChangedListener stateChangedListener = null;
    /**
     * The item view of the last selected tab, set by the tab selection listener; it is null until
     * a tab has been selected.
     */
    private TabMenuButtonView selectedTabView;
    /**
     * The last list passed to showSportTabList. Its indexes match the adapter positions of the tab
     * row.
     */
    private List<SportTabListResponse.SportTabInfo> sportTabInfoList;
    /**
     * Featured grid row that was selected when showPoster last ran, or 0 when there was no
     * featured fragment. The fade started after a failed load only raises the metadata to full
     * alpha if that same row is still selected.
     */
    private int lastRowPos = -1;
    /**
     * URL from the last showPoster call, without the size suffix. Every image callback compares it
     * with the current item's background so that results for an item no longer focused are
     * ignored.
     */
    private String currentRequestUrl = "";
    /**
     * Kept so that when the tabs are reloaded the old listener is removed first; otherwise two
     * listeners would each switch fragments on one selection.
     */
    private OnChildViewHolderSelectedListener tabSelectedListener;

    /**
     * One Glide target reused by every poster load. showPoster clears it before each new request,
     * so only the latest request can deliver an image. A ready image is faded in only when the
     * featured fragment shows a poster rail, the current rail is that poster rail, and the current
     * item's background equals currentRequestUrl.
     */
    CustomTarget<Drawable> target = new CustomTarget<Drawable>() {

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            if (soccerFeaturedFragment != null && soccerFeaturedFragment.isShowPosterRail()) {
                Log.d(TAG, "check bg CustomTarget request=" + currentRequestUrl);
                if (!soccerFeaturedFragment.isCurrentPosterRail()) {
                    return;
                }
                MovieList.Item currentMovieItem = soccerFeaturedFragment.getCurrentMovieItem();
                // The comparison uses currentRequestUrl, not the loaded address, because the
                // loaded address has the size suffix added.
                if (currentMovieItem != null && currentRequestUrl.equals(currentMovieItem.getBackgroundImage())) {
                    Log.d(TAG, "check bg CustomTarget current=" + currentMovieItem.getBackgroundImage() + " name=" + currentMovieItem.getName());
                    fadeInBg(resource, currentRequestUrl);
                }
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // Glide calls this when the target is cleared, including by the clear in showPoster,
            // so the old image disappears before the next load.
            Log.d(TAG, "check bg onLoadCleared request");
            mPosterBg.setImageDrawable(null);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            Log.d(TAG, "check bg onLoadFailed request");
            failToLoadImage();
        }

        // Chooses how to blank the background after a failed load. With no current item it only
        // runs the null fade. With an item that has no background, or whose background equals the
        // failed URL, it clears the image, runs the null fade and schedules the metadata. With an
        // item whose background differs, a newer request owns the layer, so it does nothing.
        private void failToLoadImage() {
            Log.d(TAG, "check bg failToLoadImage request=" + currentRequestUrl);
            if (soccerFeaturedFragment == null || !soccerFeaturedFragment.isCurrentPosterRail()) {
                return;
            }
            MovieList.Item currentMovieItem = soccerFeaturedFragment.getCurrentMovieItem();
            if (currentMovieItem == null) {
                fadeInBgWithNull();
                return;
            }
            if (currentMovieItem.getBackgroundImage() == null) {
                mPosterBg.setImageDrawable(null);
                fadeInBgWithNull();
                failToShowRailMeta(currentRequestUrl);
                return;
            }
            if (!currentMovieItem.getBackgroundImage().equals(currentRequestUrl)) {
                return;
            }
            Log.d(TAG, "check bg failToLoadImage current=" + currentMovieItem.getBackgroundImage() + " name=" + currentMovieItem.getName());
            mPosterBg.setImageDrawable(null);
            fadeInBgWithNull();
            failToShowRailMeta(currentRequestUrl);

        }

        // Runs a 400 ms animator, after DELAY_TIME, that moves the metadata alpha from 0.7 to 1.0
        // while the current item still has requestUrl as its background. On the first matching
        // frame it calls showRailMeta once.
        private void failToShowRailMeta(String requestUrl) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.7f, 1.0f).setDuration(400);
            valueAnimator.setDuration(400);
            valueAnimator.setStartDelay(DELAY_TIME);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // A flag for each animator so that showRailMeta runs once and not on every frame.
                boolean updateImage = false;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    soccerFeaturedFragment.getCurrentItem().ifPresent(currentItem -> {
                        if (requestUrl.equals(currentItem.getBackgroundImage())) {
                            mLayoutMovieMeta.setAlpha((float) animation.getAnimatedValue());
                            // getDuration returns the 400 set above, which lies between 200 and
                            // 600, so the first frame whose item matches triggers showRailMeta.
                            if (animation.getDuration() > 200 && animation.getDuration() < 600) {
                                if (!updateImage) {
                                    showRailMeta(requestUrl);
                                    updateImage = true;
                                }
                            }
                        }
                    });
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // At the end the metadata goes to full alpha only if the poster rail is still
                    // shown, the grid row is still lastRowPos, and any current item still has
                    // requestUrl. If the poster rail has gone, the whole poster layer is hidden
                    // and cleared.
                    if (soccerFeaturedFragment == null) {
                        return;
                    }
                    if (!soccerFeaturedFragment.isShowPosterRail()) {
                        setPosterVisible(false, true);
                        return;
                    }
                    if ((soccerFeaturedFragment.getVerticalGridView() == null) || (lastRowPos != soccerFeaturedFragment.getVerticalGridView().getSelectedPosition())) {
                        return;
                    }
                    Optional<MovieList.Item> currentItem = soccerFeaturedFragment.getCurrentItem();
                    if (currentItem.isPresent() && !requestUrl.equals(currentItem.get().getBackgroundImage())) {
                        return;
                    }
                    mLayoutMovieMeta.setAlpha(1.0f);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // On cancel the background and the metadata are both hidden by setting their
                    // alpha to zero.
                    mPosterBg.setAlpha(0.f);
                    mLayoutMovieMeta.setAlpha(0.f);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            valueAnimator.start();
        }
    };
    /**
     * Language captured when the activity is built. isLanguageChanged compares it with the current
     * language after the settings screen returns.
     */
    private String lastLanguage = CommonConstant.getCurrentLanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the layout must be set before initView looks up views, and the
        // presenter must be attached before initTab asks it for tabs.
        super.onCreate(savedInstanceState);
        setContentView(com.obmemex.business_module_landing.R.layout.activity_soccer);
        mPresenter.attachView(this, SoccerActivity.this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        mLifecycleCallbacks = new CustomActivityLifecycleCallbacks();
        // Application callbacks receive events from every activity, so the inner class acts only
        // when the activity passed in is this one.
        this.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        initView();
        initTab();
        initUser();
        // The icons start out not focusable; the tab key handlers turn them back on.
        setFocusFalse();

        // tabName and leagueCode are read by checkTabName and switchFg, which run from the
        // presenter's tab callback.
        Intent intent = getIntent();
        if (intent != null) {
            enterPoint = intent.getStringExtra("intent_key_entry_point");
            leagueCode = intent.getStringExtra("leagueCode");
            tabName = intent.getStringExtra("tabName");
        }
        // Added to the activity collector here and removed in onDestroy.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the caption data for the focused item when the user comes back to this screen.
        updateLayoutMovieMeta();
    }

    /**
     * Builds a request for one item from the current item's node id and type and passes it to the
     * caption view model, tagged with TAG. It does nothing when there is no featured fragment or
     * no current item.
     */
    private void updateLayoutMovieMeta() {
        if (soccerFeaturedFragment == null) {
            return;
        }
        soccerFeaturedFragment.getCurrentItem().ifPresent(currentItem -> {
            List<GetU3ItemCaptionData> itemList = new ArrayList<>();
            GetU3ItemCaptionData itemData = new GetU3ItemCaptionData();
            itemData.setItemId(currentItem.getNodeId());
            itemData.setItemType(currentItem.getType());
            itemList.add(itemData);
            itemCaptionViewModel.syncRemoteDataWithExecutor(itemList, TAG);
        });
    }

    /**
     * Selects the tab whose screen name equals tabName, ignoring case; for example, "Schedule"
     * matches "schedule". The loop does not stop at the first match, so if several match, the last
     * one is selected. It does nothing when tabName is empty or the tabs have not loaded yet.
     */
    private void checkTabName() {
        if (TextUtils.isEmpty(tabName) || sportTabInfoList == null) {
            return;
        }

        for (int index = 0; index < sportTabInfoList.size(); index++) {
            if (sportTabInfoList.get(index).getScreenName().equalsIgnoreCase(tabName)) {
                mTabLayout.setSelectedPosition(index);
            }
        }
    }

    /**
     * Also called from updateData after a language change, so the tab labels are loaded again in
     * the new language.
     */
    private void initTab() {
        mPresenter.getSportsTabList();
    }

    /**
     * Presenter callback with the tab list. It hides the focus catcher, saves the tab positions,
     * fills the adapter with one label per tab, applies tabName, attaches a fresh selection
     * listener and installs the tab key handler.
     */
    @Override
    public void showSportTabList(List<SportTabListResponse.SportTabInfo> sportListTab) {
        focusCatcher.setVisibility(View.GONE);
        TabsUtils.INSTANCE.saveTabPosition(sportListTab);
        TabItemCardViewPresenter tabCardPresenter = new TabItemCardViewPresenter();
        tabCardPresenter.setSetButtonLayout(true);
        tabCardPresenter.setPadding(20);
        // Stored before checkTabName runs, because checkTabName reads this list.
        sportTabInfoList = sportListTab;

        ArrayObjectAdapter mRowsAdapter = new ArrayObjectAdapter(tabCardPresenter);
        for (SportTabListResponse.SportTabInfo sportTabInfo : sportListTab) {
            // The label language is fixed when the adapter is built; a later language change needs
            // initTab to run again.
            if (CommonConstant.isZhLang()) {
                mRowsAdapter.add(sportTabInfo.getName());
            } else {
                mRowsAdapter.add(sportTabInfo.getNameEn());
            }

        }
        mTabLayout.setAdapter(new ItemBridgeAdapter(mRowsAdapter));
        checkTabName();

        if (tabSelectedListener != null) {
            mTabLayout.removeOnChildViewHolderSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // A null child means nothing is selected, so there is no view to switch on.
                if (child == null) {
                    return;
                }
                if (!tabSelectedIntercept) {
                    selectedTabView = (TabMenuButtonView) child.itemView;
                    // position indexes sportListTab as captured by this listener, which has the
                    // same order as the adapter.
                    switchFg(position, sportListTab.get(position).getScreenName());
                    mTabLayout.setTabPosition(sportListTab.get(position).getScreenName());
                }
            }
        };
        mTabLayout.addOnChildViewHolderSelectedListener(tabSelectedListener);
        // On key down, DPAD_DOWN is swallowed until loading is done; after that the tab is marked
        // selected and the icons are made unfocusable. On key up, DPAD_UP makes the icons
        // focusable again. It returns false in every other case, so normal focus search still
        // moves focus.
        mTabLayout.setOnKeyInterceptListener(event -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (!mIsloadDone) {
                        return true;
                    }
                    // selectedTabView is expected to be set by now by the selection listener.
                    selectedTabView.setSelected(true);
                    setFocusFalse();
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    if (!menuIconFocus) {
                        setFocusTrue();
                    }
                }
            }
            return false;
        });
    }

    /**
     * Shows the menu, which takes effect after a delay, focuses the selected tab and turns the
     * icons back on. It then replaces the container with the schedule or featured fragment for
     * screenName and logs a selection and a page view. Names it does not know map to screenName
     * plus "home"; for example, "tennis" gives the screen id "tennishome" and the event
     * "ENTER-tennishome".
     */
    public void switchFg(int position, String screenName) {
        Log.d(TAG, "switchFg,Position=" + position + ",screenName=" + screenName);
        showMenu(true);
        selectedTabView.requestFocus();
        mTabLayout.setSelectedPosition(position);
        setFocusTrue();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setReorderingAllowed(true);
        Bundle args = new Bundle();
        if ("schedule".equals(screenName)) {
            if (!TextUtils.isEmpty(leagueCode)) {
                args.putString("leagueCode", leagueCode);
            }
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // but the replacement can then be lost when the activity is restored.
            ft.replace(com.obmemex.business_module_landing.R.id.fg_soccer_home, SoccerScheduleFragment.class, args).commitAllowingStateLoss();
            logPixelLogsWhenTabChanged("ENTER-SOCCER_SCHEDULE", "sportsSchedule");
        } else {
            String logEvent;
            String screenId;

            if ("soccerHome2".equals(screenName)) {
                logEvent = "ENTER-SOCCERHOME";
                screenId = "SportsFeatured";
            } else if ("otherSports".equals(screenName)) {
                logEvent = "ENTER-SOCCER_OTHER_SPORTS";
                screenId = "sports_other";
            } else if ("euro".equals(screenName)) {
                logEvent = "ENTER-Euro2024";
                screenId = "Euro2024";
            } else if ("worldCup".equals(screenName)) {
                logEvent = "ENTER-SOCCER_WORLD_CUP";
                screenId = "soccer_world_cup";
            } else if ("worldCup4K".equals(screenName)) {
                logEvent = "ENTER-SOCCER_WORLD_CUP_4K";
                screenId = "soccer_world_cup_4k";
            } else {
                screenId = screenName + "home";
                logEvent = "ENTER-" + screenId;
            }

            args.putString("screen_type", screenName);
            args.putString("screen_id", screenId);
            ft.replace(com.obmemex.business_module_landing.R.id.fg_soccer_home, SoccerFeaturedFragment.class, args).commitAllowingStateLoss();
            // commit runs asynchronously, so this lookup can still return the previous fragment.
            // In that case the cached reference is updated later by isFeatureFragment.
            Fragment fragmentById = getSupportFragmentManager().findFragmentById(com.obmemex.business_module_landing.R.id.fg_soccer_home);
            if (fragmentById instanceof SoccerFeaturedFragment) {
                soccerFeaturedFragment = (SoccerFeaturedFragment) fragmentById;
            }
            logPixelLogsWhenTabChanged(logEvent, screenId);
        }
    }

    /**
     * The selection is logged before the page view, so the selection still carries the previous
     * screen id, and only then does logPageViewAction update it.
     */
    private void logPixelLogsWhenTabChanged(String action, String pageId) {
        logSelectionAction(action);
        logPageViewAction(pageId);
    }

    /**
     * Shows the cached profile on the user icon unless the default-profile flag is set or no
     * profile is cached.
     */
    private void initUser() {
        MupListResponse.ProfileInfo currentProfile = ProfileUtils.getCurrentProfileFromCache();
        boolean hasDefaultMup = MmkvManager.Companion.getBooleanFromPrefs("key_mup_profile_default");
        if (hasDefaultMup || currentProfile == null) {
            return;
        }
        mUserMenu.setMupInfo(currentProfile);
    }

    private void initView() {
        // Points the base class at the container used for the program detail and EPG overlays that
        // dispatchKeyEvent checks.
        setFragmentContainerView(findViewById(com.obmemex.business_module_landing.R.id.watch_list_fragment));
        fragmentHomeView = findViewById(com.obmemex.business_module_landing.R.id.fg_soccer_home);
        mPosterForeground = findViewById(com.obmemex.business_module_landing.R.id.iv_poster_foreground);
        mPoserterLayer = findViewById(com.obmemex.business_module_landing.R.id.fl_poster_layer);
        mPosterBg = findViewById(com.obmemex.business_module_landing.R.id.iv_poster_background);
        mLayoutMovieMeta = findViewById(com.obmemex.business_module_landing.R.id.layout_movie_meta);
        menuLayout = findViewById(com.obmemex.business_module_landing.R.id.menu_layout);
        mTabLayout = findViewById(com.obmemex.business_module_landing.R.id.tabHorizontalGridView);
        mUserMenu = findViewById(com.obmemex.business_module_landing.R.id.fl_profile);
        mSettingMenu = findViewById(com.obmemex.business_module_landing.R.id.fl_setting);
        focusCatcher = findViewById(com.obmemex.business_module_landing.R.id.focus_catcher);

        mUserMenu.setOnClickListener(this);
        mUserMenu.setOnKeyListener(this);
        mSettingMenu.setOnClickListener(this);
        mSettingMenu.setOnKeyListener(this);

        if (stateChangedListener == null) {
            // When the profile or setting icon changes state, the indicator on the selected tab is
            // turned off.
            stateChangedListener = (StateChangedListener) view -> {
                if (com.obmemex.business_module_landing.R.id.fl_profile == view.getId() || com.obmemex.business_module_landing.R.id.fl_setting == view.getId()) {
                    if (selectedTabView != null) {
                        selectedTabView.changeIndicatorStatus(false);
                    }
                }
            };
        }
        mUserMenu.setStateChangedListener(stateChangedListener);
        mSettingMenu.setStateChangedListener(stateChangedListener);

        initRCUChannelChange();
        mLayoutMovieMeta.setVisibility(View.INVISIBLE);
        // The caption view model is scoped to this activity and shared with the metadata layout.
        itemCaptionViewModel = new ViewModelProvider(this).get(ItemCaptionViewModel.class);
        mLayoutMovieMeta.initItemCaptionViewModel(itemCaptionViewModel, this);
    }

    /**
     * Asks the featured fragment's presenter to refresh the current EPG program for the focused
     * item. It does nothing when there is no featured fragment or no current item.
     */
    @Override
    public void onVideoHomeRailEpgAutoUpdate() {
        Optional.ofNullable(soccerFeaturedFragment)
                .flatMap(featuredFragment -> featuredFragment.getCurrentItem())
                .ifPresent(movieItem -> soccerFeaturedFragment.mSoccerPresenter.getCurrentEPGProgram(movieItem));
    }

    private void initRCUChannelChange() {
        mRCUChannelInputView = findViewById(com.obmemex.business_module_landing.R.id.rcu_input);
        mRCUChannelInputView.setRCUChannelInputListener(this);
        // The channel input view observes this lifecycle, so it follows the activity's start and
        // stop.
        getLifecycle().addObserver(mRCUChannelInputView);
    }

    /**
     * Attaches listeners to the fragment's grid that only log the selected position and otherwise
     * keep the default behaviour.
     */
    public void initFgScrollListener(SoccerFeaturedFragment fragment) {
        fragment.setVerticalGridViewSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                Log.d(TAG, "Position=" + position);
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
     * Showing sets the menu height to 190 dp after a 500 ms delay; hiding sets it to 0 at once. A
     * hide issued within those 500 ms is overwritten when the delayed show runs. The fragment
     * container is laid out again so that it follows the new menu height.
     */
    public void showMenu(boolean show) {
        RelativeLayout.LayoutParams menuLayoutParams = (RelativeLayout.LayoutParams) menuLayout.getLayoutParams();
        View fgview = findViewById(com.obmemex.business_module_landing.R.id.fg_soccer_home);

        if (show) {
            ViewUtils.runOnUiThreadDelayed(() -> {
                menuLayoutParams.height = mDpUtils.convertDpToPixel(190);
                menuLayout.setLayoutParams(menuLayoutParams);
                menuLayout.requestLayout();
                fgview.requestLayout();
            }, 500);
        } else {
            menuLayoutParams.height = 0;
            menuLayout.setLayoutParams(menuLayoutParams);
            menuLayout.requestLayout();
            fgview.requestLayout();
        }
    }

    /**
     * Makes both icons unfocusable and keeps menuIconFocus in step with them.
     */
    public void setFocusFalse() {
        menuIconFocus = false;
        mUserMenu.setFocusable(false);
        mSettingMenu.setFocusable(menuIconFocus);
    }

    /**
     * Makes both icons focusable and keeps menuIconFocus in step with them.
     */
    public void setFocusTrue() {
        menuIconFocus = true;
        mUserMenu.setFocusable(true);
        mSettingMenu.setFocusable(menuIconFocus);
    }

    /**
     * Lets the channel input view decide whether the key is a channel digit. When it accepts the
     * key, the digit is fed to the view and the key is consumed.
     */
    private boolean checkRCUEvent(int keyAction, int keyCode) {
        if (mRCUChannelInputView == null){
            Log.d(TAG, "RCE: IN view is null");
            return false;
        }
        else if (mRCUChannelInputView.checkRCUEvent(keyAction,keyCode)) {
            Log.d(TAG, "RCE: IN inputNumEvent");
            mRCUChannelInputView.inputNumEvent(keyCode);
            return true;
        }
        return false;
    }

    /**
     * The order of checks matters. Open overlays get the key first, then the right-edge stop, then
     * navigation among the icons, tabs and content on key down, then the featured fragment, then
     * channel digits, and last the back, channel and schedule down keys. Anything not consumed
     * goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        mCurrentKeyEvent = event;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        HashMap<String, String> eventDataParams = new HashMap<>();
        eventDataParams.put("ref", mCurrentScreenId);
        FragmentStatus epgLinearProgramFragmentStatus = checkFragmentStatus(LinearProgramFragment.class);
        if (isFragmentContainerViewVisible()
                && epgLinearProgramFragmentStatus.isDisplay()
                && epgLinearProgramFragmentStatus.getFragment() != null) {
            LinearProgramFragment linearProgramFragment = (LinearProgramFragment) epgLinearProgramFragmentStatus.getFragment();
            if (linearProgramFragment.dispatchKeyEvent(keyCode)) {
                return true;
            }
        }

        FragmentStatus disneyProgramDetailFragmentStatus = checkFragmentStatus(DisneyProgramDetailFragment.class);
        if (isFragmentContainerViewVisible()
                && disneyProgramDetailFragmentStatus.isDisplay()
                && disneyProgramDetailFragmentStatus.getFragment() != null) {
            DisneyProgramDetailFragment disneyProgramDetailFragment = (DisneyProgramDetailFragment) disneyProgramDetailFragmentStatus.getFragment();
            // The detail fragment consumes keys at its first or last position so focus does not
            // leave it.
            if (disneyProgramDetailFragment.isFirstOrLast(keyCode)) {
                return true;
            }
        }

        if (action ==  KeyEvent.ACTION_DOWN) {
            // Stops DPAD_RIGHT at the last item of the focused featured row.
            if (isLastPositionOfRow(event.getKeyCode())) {
                return true;
            }
        }

        if (action == KeyEvent.ACTION_DOWN) {
            if (mUserMenu.hasFocus()) {
                if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                    if (selectedTabView != null) {
                        selectedTabView.setSelected(false);
                    }
                    // From the profile icon, DPAD_RIGHT goes to the first tab and clears the old
                    // tab's selected state.
                    mTabLayout.setSelectedPosition(0);
                    mTabLayout.requestFocus();
                    return true;
                } else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                    // The left key is not consumed here. The tab row scrolls to its last item
                    // while selection switching is suppressed, and the normal focus search still
                    // runs.
                    tabSelectedIntercept = true;
                    mTabLayout.scrollToLast(() -> {
                        tabSelectedIntercept = false;
                        return null;
                    });
                } else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                    // Remembers the profile icon so that DPAD_UP from the first row can return to
                    // it. Focus then goes to the schedule's left list at position 0, or to the
                    // container.
                    lastSelectView = mUserMenu;
                    if (isScheduleFragment()) {
                        soccerScheduleFragment.getLeftTabLayout().scrollToPosition(0);
                        soccerScheduleFragment.getLeftTabLayout().requestFocus();
                    } else {
                        fragmentHomeView.requestFocus();
                    }
                    return true;
                }
            } else if (mSettingMenu.hasFocus()) {
                if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                    tabSelectedIntercept = true;
                    mTabLayout.scrollToFirst(() -> {
                        tabSelectedIntercept = false;
                        return null;
                    });
                } else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                    // Selects the last tab, itemCount minus 1; with 5 tabs that is position 4.
                    // Before the tabs load the adapter is null, so nothing moves, but the key is
                    // still consumed.
                    Optional.ofNullable(mTabLayout.getAdapter()).ifPresent(adapter -> mTabLayout.setSelectedPosition(adapter.getItemCount() - 1));
                    return true;
                } else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
                    lastSelectView = mSettingMenu;
                    if (isScheduleFragment()) {
                        soccerScheduleFragment.getLeftTabLayout().scrollToPosition(0);
                        soccerScheduleFragment.getLeftTabLayout().requestFocus();
                    } else {
                        fragmentHomeView.requestFocus();
                    }
                    return true;
                }
            }
            // isFeatureFirstRailSelected treats grid position 1 as the first rail. DPAD_UP there
            // returns focus to the remembered icon only when one is stored; otherwise the key
            // continues down this method.
            if (isFeatureFragment() && isFeatureFirstRailSelected()) {
                if (KeyEvent.KEYCODE_DPAD_UP == keyCode && lastSelectView != null) {
                    setFocusTrue();
                    lastSelectView.requestFocus();
                    lastSelectView = null;
                    return true;
                }
            } else if (isScheduleFragment() && (isScheduleFirstCatalogSelected() || isScheduleFirstEpgItemSelected())) {
                if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
                    if (lastSelectView != null) {
                        soccerScheduleFragment.onPageOutOfFocus();
                        setFocusTrue();
                        lastSelectView.requestFocus();
                        lastSelectView = null;
                        return true;
                    } else if (selectedTabView != null) {
                        soccerScheduleFragment.onPageOutOfFocus();
                        setFocusTrue();
                        selectedTabView.setSelected(false);
                        selectedTabView.requestFocus();
                        return true;
                    }
                }
            }
        }

        // The featured fragment sees the key only when no Disney detail is shown. While focus is
        // in the menu, the key is not passed on; the poster layer is hidden and cleared on both
        // key down and key up.
        if (isFeatureFragment() && soccerFeaturedFragment != null && soccerFeaturedFragment.isVisible()) {
            if (!disneyProgramDetailFragmentStatus.isDisplay()) {
                if (menuLayout.hasFocus()) {
                    setPosterVisible(false, true);
                } else {
                    if (soccerFeaturedFragment.dispatchKeyEvent(event)) {
                        return true;
                    }
                }
            }
        }

        // Channel digits are checked only after the fragments have had a chance to consume the
        // key.
        if (checkRCUEvent(action, keyCode)) {
            return true;
        }

        // On back key up there are three cases. An open overlay is closed and focus returns to the
        // content. Focus inside the content goes back to the tab row. Otherwise log parameters are
        // recorded and the key falls through to the default dispatch.
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            eventDataParams.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(keyCode));

            PccwLogger.d(TAG, "--- Enter key back branch ---");

            if (isFragmentContainerViewVisible()) {
                // Both overlays are checked on their own, so if both are showing, both are
                // removed.
                if (epgLinearProgramFragmentStatus.isDisplay()) {
                    removeEpgLinearProgram(epgLinearProgramFragmentStatus.getFragment());
                }
                if (disneyProgramDetailFragmentStatus.isDisplay()) {
                    removeDisneyProgramDetailFragment(disneyProgramDetailFragmentStatus.getFragment());
                }
                if (isScheduleFragment()) {
                    soccerScheduleFragment.requestFocus();
                } else {
                    soccerFeaturedFragment.requestFocus();
                }
                return true;
            } else if (selectedTabView != null && !selectedTabView.hasFocus() && menuLayout != null && !menuLayout.hasFocus()) {
                if (isFeatureFragment()) {
                    showMenu(true);
                    // If the featured grid has moved past position 0, a poster rail is closed and
                    // scrolled to the top; any other rail scrolls to the hero banner. Then resetIn
                    // is called.
                    if (soccerFeaturedFragment.isVisible() && soccerFeaturedFragment.getSelectedPosition() > 0) {
                        if (soccerFeaturedFragment.isCurrentPosterRail()) {
                            soccerFeaturedFragment.closePosterRailAndScrollToTop();
                        } else {
                            soccerFeaturedFragment.scroll2HeroBannerRail();
                        }
                        soccerFeaturedFragment.resetIn();
                    }
                    setFocusTrue();
                    selectedTabView.setSelected(false);
                    selectedTabView.requestFocus();
                    if (lastSelectView != null) {
                        lastSelectView = null;
                    }
                } else if (isScheduleFragment()) {
                    showMenu(true);
                    // In the schedule, a first back from the content moves focus to the left list,
                    // and a second back from the left list moves it to the tab.
                    if (soccerScheduleFragment.getLeftTabLayout().hasFocus()) {
                        setFocusTrue();
                        selectedTabView.setSelected(false);
                        selectedTabView.requestFocus();
                        if (lastSelectView != null) {
                            lastSelectView = null;
                        }
                    } else {
                        soccerScheduleFragment.getLeftTabLayout().requestFocus();
                    }
                }
                return true;
            } else {
                eventDataParams.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(keyCode));
                // Entry through the "intent_is_mup" route opens the landing route with the
                // parameters; any other entry leaves them in SportsState for whoever handles the
                // back event.
                if ("intent_is_mup".equals(enterPoint)) {
                    EasyRouter.getsInstance().build("/module_landing/Landing").withSerializable("log_events", eventDataParams).navigation();
                } else {
                    SportsState.setBackEventLogParams(new HashMap<>(eventDataParams));
                }
                PccwLogger.d(TAG, "Enter key back subbranch end.");
            }
        } else if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN)) {
            eventDataParams.put("rcu", RemoteControlUnit.INSTANCE.mapKeyEventCode2Label(keyCode));
            EasyRouter.getsInstance().build("/module_video_player/LivePlayer").
                    withSerializable("log_events", eventDataParams).navigation();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && isScheduleFragment() && selectedTabView != null && selectedTabView.hasFocus()) {
            setFocusFalse();
            selectedTabView.setSelected(true);
            soccerScheduleFragment.getLeftTabLayout().scrollToPosition(0);
            soccerScheduleFragment.getLeftTabLayout().requestFocus();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public KeyEvent getKeyEvent() {
        return mCurrentKeyEvent;
    }

    /**
     * Refreshes the watch-list icon of the focused row from the focused item's state. Type 0 is a
     * normal row. Type 1 is a poster grid row, which also updates the metadata layout. Other
     * types, a missing row or a missing item change nothing.
     */
    @Override
    public void updateListRowViewWatchListState() {
        if (WatchListUtils.getInstance().getCurrentListRowView() == null || WatchListUtils.getInstance().getCurrentFocusMovieItem() == null) {
            return;
        }
        if (WatchListUtils.getInstance().getCurrentListRowViewType() == 0) {
            ((NormalListRowView) WatchListUtils.getInstance().getCurrentListRowView()).updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
        } else if (WatchListUtils.getInstance().getCurrentListRowViewType() == 1) {
            ((PosterGridViewListRowView) WatchListUtils.getInstance().getCurrentListRowView()).updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
            updateWatchListState(WatchListUtils.getInstance().getCurrentFocusMovieItem().isInWatchList());
        }
    }

    public void updateWatchListState(boolean inWatchList) {
        mLayoutMovieMeta.updateWatchListState(inWatchList);
    }

    @Override
    public void onRCUChange(String channelId) {
        // The navigation is posted to the UI thread, and it opens the live player on the typed
        // channel.
        runOnUiThread(() -> {
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("ref", mCurrentScreenId);
            eventParams.put("rcu", "KEY_SELECT");

            EasyRouter.getsInstance().build("/module_video_player/LivePlayer").
                    withString("key_channel_id", channelId).
                    withSerializable("log_events", eventParams).navigation();
        });
    }

    /**
     * Profile logs the selection "fl_profile" and opens the profile route from the soccer entry
     * point. Setting opens the settings route for a result with code 10007, which onActivityResult
     * answers by calling updateData.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == com.obmemex.business_module_landing.R.id.fl_profile) {
            logSelectionAction("fl_profile");
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("ref", mCurrentScreenId);
            eventParams.put("rcu", "KEY_SELECT");
            EasyRouter.getsInstance().build("/module_mup/MupPage").
                    withString("key_entry_point", "entry_point_soccer").
                    withSerializable("log_events", eventParams).navigation();

        } else if (id == com.obmemex.business_module_landing.R.id.fl_setting) {
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("ref", mCurrentScreenId);
            eventParams.put("rcu", "KEY_SELECT");
            EasyRouter.getsInstance().build("/module_setting/Setting").
                    withSerializable("log_events", eventParams).navigation(SoccerActivity.this, 10007);
        }
    }

    /**
     * Besides answering the question, it refreshes the cached featured fragment. Several callers
     * depend on that side effect before they use soccerFeaturedFragment.
     */
    private boolean isFeatureFragment() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(com.obmemex.business_module_landing.R.id.fg_soccer_home);
        if (fragmentById instanceof SoccerFeaturedFragment) {
            soccerFeaturedFragment = (SoccerFeaturedFragment) fragmentById;
            return true;
        }
        return false;
    }

    private boolean isFeatureFirstRailSelected() {
        // Grid position 1 counts as the first rail here.
        return soccerFeaturedFragment != null && 1 == soccerFeaturedFragment.getSelectedPosition();
    }

    /**
     * Besides answering the question, it refreshes soccerScheduleFragment, which is set nowhere
     * else.
     */
    private boolean isScheduleFragment() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(com.obmemex.business_module_landing.R.id.fg_soccer_home);
        if (fragmentById instanceof SoccerScheduleFragment) {
            soccerScheduleFragment = (SoccerScheduleFragment) fragmentById;
            return true;
        }
        return false;
    }

    private boolean isScheduleFirstCatalogSelected() {
        if (soccerScheduleFragment != null) {
            SoccerVerticalGridView horizontalGridView = soccerScheduleFragment.getLeftTabLayout();
            // True only when the left list has focus and its first entry is selected.
            return horizontalGridView != null && horizontalGridView.hasFocus() && horizontalGridView.getSelectedPosition() == 0;
        }
        return false;
    }

    private boolean isScheduleFirstEpgItemSelected() {
        return soccerScheduleFragment != null && soccerScheduleFragment.isFirstEpgProgramItemSelected();
    }

    /**
     * Shows the layer when isShow is true and either the container is not the featured fragment or
     * the current rail is a poster rail, and tags the background with the URL. Short-circuit
     * evaluation means soccerFeaturedFragment is read only after isFeatureFragment has refreshed
     * it.
     */
    public void showBackgroundPoster(boolean isShow, String requestUrl) {
        if (isShow && (!isFeatureFragment() || soccerFeaturedFragment.isCurrentPosterRail())) {
            mPoserterLayer.setVisibility(View.VISIBLE);
            mPosterBg.setVisibility(View.VISIBLE);
            mPosterForeground.setVisibility(View.VISIBLE);
            mPosterBg.setTag(requestUrl);
        } else {
            mPosterBg.setVisibility(View.INVISIBLE);
            mPoserterLayer.setVisibility(View.INVISIBLE);
            mPosterForeground.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancels the previous fade and starts a new one. When the animation starts it dims a visible
     * background to 0.7, or shows a hidden one at alpha 0. After DELAY_TIME, the first frame whose
     * current item still has requestUrl swaps in the drawable and shows the metadata. Later frames
     * raise both to between 0.7 and 1.0.
     */
    public void fadeInBg(Drawable resource, String requestUrl) {
        if (fadeInBgValueAnimator != null) {
            fadeInBgValueAnimator.cancel();
        }
        // Fade in the new background after a delay
        fadeInBgValueAnimator = ValueAnimator.ofFloat(0.7f, 1.0f).setDuration(400);
        fadeInBgValueAnimator.setDuration(400);
        fadeInBgValueAnimator.setStartDelay(DELAY_TIME);
        fadeInBgValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean updateImage = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                soccerFeaturedFragment.getCurrentItem().ifPresent(currentItem -> {
                    if (requestUrl.equals(currentItem.getBackgroundImage())) {
                        // On the frame that swaps the image, updateImage is still false, so the
                        // alpha is applied only from the next frame on.
                        if (updateImage) {
                            mPosterBg.setAlpha((float) animation.getAnimatedValue());
                            mLayoutMovieMeta.setAlpha((float) animation.getAnimatedValue());
                        }
                        // The duration is 400, inside the 200 to 600 window, so the swap happens
                        // on the first frame whose item matches.
                        if (animation.getDuration() > 200 && animation.getDuration() < 600) {
                            if (!updateImage) {
                                mPosterBg.setImageDrawable(resource);
                                showRailMeta(requestUrl);
                                updateImage = true;
                            }
                        }
                    }
                });

            }
        });
        fadeInBgValueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                if (mPosterBg.getAlpha() != 0f) {
                    dimPoster();
                } else {
                    mPosterBg.setVisibility(View.VISIBLE);
                    mLayoutMovieMeta.setVisibility(View.VISIBLE);
                    mPosterBg.setAlpha(0.f);
                    mLayoutMovieMeta.setAlpha(0.f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (soccerFeaturedFragment == null) {
                    return;
                }
                // If the poster rail is no longer shown when the fade ends, the layer is hidden
                // and cleared.
                if (!soccerFeaturedFragment.isShowPosterRail()) {
                    setPosterVisible(false, true);
                    return;
                }
                Optional<MovieList.Item> currentItem = soccerFeaturedFragment.getCurrentItem();
                if (currentItem.isPresent()) {
                    requestUrl.equals(currentItem.get().getBackgroundImage());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        fadeInBgValueAnimator.start();
    }

    /**
     * Raises the background and metadata alpha from 0.7 to 1.0 over 400 ms after DELAY_TIME with
     * no check of the URL. It clears the drawable at the end, and on cancel it also zeroes both
     * alphas. It is not stored, so fadeInBg does not cancel it.
     */
    public void fadeInBgWithNull() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.7f, 1.0f).setDuration(400);
        valueAnimator.setDuration(400);
        valueAnimator.setStartDelay(DELAY_TIME);
        valueAnimator.addUpdateListener(animation -> {
            mPosterBg.setAlpha((float) animation.getAnimatedValue());
            mLayoutMovieMeta.setAlpha((float) animation.getAnimatedValue());
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mPosterBg.setImageDrawable(null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mPosterBg.setImageDrawable(null);
                mPosterBg.setAlpha(0.f);
                mLayoutMovieMeta.setAlpha(0.f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    /**
     * Shows metadata only for the current item whose background equals requestUrl. Rails that
     * isRail2Offset70 accepts show club metadata for poster_4up_gridview and poster metadata for
     * the others; all other rails clear both.
     */
    private void showRailMeta(String requestUrl) {
        if (soccerFeaturedFragment == null) {
            return;
        }
        MovieList.Item currentItem = soccerFeaturedFragment.getCurrentMovieItem();
        if (currentItem == null) {
            return;
        }
        if (currentItem.getBackgroundImage() == null) {
            return;
        }
        if (!requestUrl.equals(currentItem.getBackgroundImage())) {
            return;
        }
        if (WidgetUtils.isRail2Offset70(currentItem.getRailType())) {
            if (currentItem.getRailType() == RailType.poster_4up_gridview) {
                mLayoutMovieMeta.showClubMeta(currentItem);
            } else {
                mLayoutMovieMeta.showPosterMeta(currentItem);
            }
        } else {
            mLayoutMovieMeta.showClubMeta(null);
            mLayoutMovieMeta.showPosterMeta(null);
        }
    }

    /**
     * Sets the background and the metadata to alpha 0.7, each only when it is not already there.
     */
    @Override
    public void dimPoster() {
        if (mPosterBg.getAlpha() != 0.7f) {
            mPosterBg.setAlpha(0.7f);
        }
        if (mLayoutMovieMeta.getAlpha() != 0.7f) {
            mLayoutMovieMeta.setAlpha(0.7f);
        }
    }

    /**
     * Ignores an empty URL. Otherwise it records the URL and the selected row, cancels the
     * previous request and loads the URL with the suffix "_width_height". For example, "u" becomes
     * "u_W_H", where W and H are the pixel values of 1227 and 690 dp.
     */
    @Override
    public void showPoster(String url, boolean flag) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "Skip empty poster display since url is empty.");
            return;
        }

        Log.i(TAG, "Poster to be displayed. URL: " + url);
        currentRequestUrl = url;
        if (soccerFeaturedFragment != null) {
            lastRowPos = soccerFeaturedFragment.getVerticalGridView().getSelectedPosition();
        } else {
            lastRowPos = 0;
        }

        PccwLogger.d(TAG, "showPosterBg_url_" + url);

        // Request the image at the poster's pixel size
        int posterWidth = mDpUtils.convertDpToPixel(1227);
        int posterHeight = mDpUtils.convertDpToPixel(690);
        // Clearing the target cancels any earlier request and calls onLoadCleared, which empties
        // the background before the new image arrives.
        Glide.with(mPosterBg.getContext()).clear(target);
        Glide.with(mPosterBg.getContext()).load(url + "_" + posterWidth + "_" + posterHeight).signature(new SignatureLongKey()).dontAnimate().skipMemoryCache(false)
                .placeholder(com.obmemex.librarywidget.R.color.transparent).into(target);
    }


    /**
     * A forced show cancels the running fade and clears the image and metadata at alpha 0 before
     * making the layer visible, so the content appears only through a later fade. Hiding makes
     * everything invisible and clears it. Exceptions are logged and not rethrown.
     */
    @Override
    public void setPosterVisible(boolean isShow, boolean isForce) {
        try {
            if (isShow) {
                if (isForce) {
                    if (fadeInBgValueAnimator != null) {
                        fadeInBgValueAnimator.cancel();
                    }
                    mPosterBg.setImageDrawable(null);
                    mLayoutMovieMeta.showPosterMeta(null);
                    mLayoutMovieMeta.showClubMeta(null);
                    mPosterBg.setAlpha(0.f);
                    mLayoutMovieMeta.setAlpha(0.f);
                }
                // BG
                mPoserterLayer.setVisibility(View.VISIBLE);
                mPosterBg.setVisibility(View.VISIBLE);
                mPosterForeground.setVisibility(View.VISIBLE);
                // Meta
                mLayoutMovieMeta.setVisibility(View.VISIBLE);
            } else {
                // BG
                mPosterBg.setVisibility(View.INVISIBLE);
                mPoserterLayer.setVisibility(View.INVISIBLE);
                mPosterForeground.setVisibility(View.INVISIBLE);
                // Meta
                mLayoutMovieMeta.setVisibility(View.INVISIBLE);
                mPosterBg.setImageDrawable(null);
                mLayoutMovieMeta.showPosterMeta(null);
                mLayoutMovieMeta.showClubMeta(null);
                mPosterBg.setAlpha(0.f);
                mLayoutMovieMeta.setAlpha(0.f);
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, "setPosterVisible", e.toString());
        }
    }

    @Override
    public void showChannelLogo(boolean msg) {

    }

    @Override
    public void showToastMessage(String msg) {
    }

    /**
     * Clears the image and the metadata and runs the null fade, so the layer fades without any
     * content.
     */
    @Override
    public void showSeeAll() {
        mPosterBg.setImageDrawable(null);
        fadeInBgWithNull();
        mLayoutMovieMeta.showPosterMeta(null);
        mLayoutMovieMeta.showClubMeta(null);
    }

    /**
     * Empties the background and metadata and sets them transparent, but leaves their visibility
     * as it is.
     */
    @Override
    public void clearMetaDataAndPoster() {
        mPosterBg.setAlpha(0.f);
        mLayoutMovieMeta.setAlpha(0.f);
        mPosterBg.setImageDrawable(null);
        mLayoutMovieMeta.showPosterMeta(null);
        mLayoutMovieMeta.showClubMeta(null);
    }

    /**
     * Only RESULT_OK is handled. Code 10004 with a non-empty pack code updates the featured rail,
     * and 10007 reloads on a language change. Code 10005 picks a dialog: an exceeded concurrent
     * limit wins, then a non-empty error code, then the generic checkout error. For example,
     * permitExpired true with the code "E1" shows the default dialog with "E1".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10004) {
                Log.d(TAG, "Subscribe success");
                if (data != null) {
                    String packCode = data.getStringExtra("pack_code_key");
                    // Check and update the pack subscription rail
                    if (!TextUtils.isEmpty(packCode)) {
                        soccerFeaturedFragment.updatePackSubscriptionRail(packCode);
                    }
                }
            }else if (requestCode == 10007) {
                    updateData();
            }else if(requestCode == 10005 && data != null){
                boolean checkOutMovieFailed = data.getBooleanExtra("key_player_check_out_movie_fail",false);
                boolean permitExpired = data.getBooleanExtra("key_player_check_out_permit_expired",false);
                boolean exceedConcurrentLimit = data.getBooleanExtra("key_player_check_out_exceed_concurrent_limit",false);
                String defaultThrowable = data.getStringExtra("key_player_check_out_default_throwable");
                boolean shouldShowPlayerErrorDialog = checkOutMovieFailed || permitExpired || exceedConcurrentLimit;
                if (shouldShowPlayerErrorDialog) {
                    if (exceedConcurrentLimit) {
                        showChannelNotPlayableDialog(false);
                    } else {
                        if (!TextUtils.isEmpty(defaultThrowable)) {
                            showDefaultErrorDialog(defaultThrowable);
                        } else {
                            showChannelNotPlayableDialog(true);
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns early when a dialog with this tag already exists, which prevents duplicates. Every
     * button only dismisses the dialog. Channel switching and the checkout message are enabled
     * only for player errors.
     */
    public void showChannelNotPlayableDialog(boolean isPlayerErrorDialog) {
        String tag = "ChannelNotPlayableDialogFragment";
        Fragment errorDialog = getSupportFragmentManager().findFragmentByTag(tag);
        if (errorDialog != null) {
            return;
        }
        ChannelNotPlayableDialogFragment channelNotPlayableDialogFragment = new ChannelNotPlayableDialogFragment();
        channelNotPlayableDialogFragment.setNotPlayableDialogListener(new ChannelNotPlayableDialogFragment.NotPlayableDialogListener() {
            @Override
            public void onDialogPreviousClick(DialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDialogNextClick(DialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDialogCloseClick(DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        channelNotPlayableDialogFragment.setCanSwitchChannel(isPlayerErrorDialog);
        if (isPlayerErrorDialog) {
            channelNotPlayableDialogFragment.setDialogContent(getResources().getString(com.obmemex.librarynetwork.R.string.error_checkout));
        }
        channelNotPlayableDialogFragment.show(getSupportFragmentManager(), tag);
    }

    /**
     * Returns early when a fragment with this tag already exists; otherwise it shows the
     * exceeded-device dialog over the blur view.
     */
    public void showDeviceControlDialog() {
        final String FINISH_ACTIVITY = "RegisteredExceededDialog";
        Fragment errorDialog = getSupportFragmentManager().findFragmentByTag(FINISH_ACTIVITY);
        if (errorDialog != null) {
            return;
        }
        ImageView blurView = findViewById(com.obmemex.business_module_landing.R.id.blurView);
        DialogUtilsKt.showRegisteredExceededErrorDialog(this, getSupportFragmentManager(), blurView);
    }

    /**
     * Returns early when a dialog with this tag already exists, and shows nothing for an empty
     * error code. Otherwise it shows a one-button dialog with the code in its message.
     */
    public void showDefaultErrorDialog(String errorCode) {
        String tag = "ErrorCodeDialogFragment";
        Fragment errorDialog = getSupportFragmentManager().findFragmentByTag(tag);
        if (errorDialog != null) {
            return;
        }
        if (!TextUtils.isEmpty(errorCode)) {
            ButtonCustomMadeDialogFragment errorCodeDialogFragment = new ButtonCustomMadeDialogFragment();
            String errorCodeDialogTitle = getString(com.obmemex.business_module_landing.R.string.dialog_oops);
            String errorCodeDialogMessage = getString(com.obmemex.business_module_landing.R.string.dialog_with_error_code, errorCode);
            String errorCodeDialogConfirmText = getString(com.obmemex.business_module_landing.R.string.dialog_confirm);
            errorCodeDialogFragment.setDialogContent(errorCodeDialogTitle, errorCodeDialogMessage, errorCodeDialogConfirmText, null, null, 1, false, (v) -> {
                errorCodeDialogFragment.dismiss();
            }, null, null);
            errorCodeDialogFragment.show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * Stores the new language when it differs, so the next call returns false. For example, going
     * from "en" to "zh" returns true once and false after that.
     */
    private boolean isLanguageChanged() {
        String currentLang = CommonConstant.getCurrentLanguage();
        if (lastLanguage.equals(currentLang)) {
            return false;
        }
        lastLanguage = currentLang;
        return true;
    }

    /**
     * On a language change, the tabs are requested again and both icon labels are set from
     * resources.
     */
    private void updateData() {
        if (isLanguageChanged()) {
            initTab();
            mUserMenu.setText(getResources().getString(com.obmemex.librarywidget.R.string.tv_language_switch_user));
            mSettingMenu.setText(getResources().getString(com.obmemex.librarywidget.R.string.tv_language_setting));
        }
    }

    /**
     * Before the first page view, when the screen id is empty, the parameters come from the
     * HashMap in the intent extra "key_log_selection". After that it builds "scr" and "rcu". The
     * label is added and the event is logged; when neither source gives a map, nothing is logged.
     */
    private void logSelectionAction(String eventParamLabel) {
        Intent intent = getIntent();
        HashMap<String, String> eventParams = null;
        if (TextUtils.isEmpty(mCurrentScreenId)) {
            if (intent != null) {
                Serializable serializable = intent.getSerializableExtra("key_log_selection");
                if (serializable instanceof HashMap) {
                    eventParams = (HashMap<String, String>) serializable;
                }
            }
        }
        if (eventParams == null && !TextUtils.isEmpty(mCurrentScreenId)) {
            eventParams = new HashMap<>();
            eventParams.put("scr", mCurrentScreenId);
            eventParams.put("rcu", "KEY_SELECT");
        }
        if (eventParams != null) {
            eventParams.put("lbl", eventParamLabel);
            DataLogging.INSTANCE.logSelection(eventParams);
        }
    }

    /**
     * The first page view is logged from the launching intent. Later ones carry the previous
     * screen as "ref". For example, moving from "SportsFeatured" to the schedule logs
     * "sportsSchedule" with ref "SportsFeatured", and then stores the new id.
     */
    private void logPageViewAction(String screenId) {
        if (TextUtils.isEmpty(mCurrentScreenId)) {
            PageViewHelper.INSTANCE.logFromIntent(getIntent(), screenId);
        } else {
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("scr", screenId);
            eventParams.put("rcu", "KEY_SELECT");
            eventParams.put("ref", mCurrentScreenId);
            DataLogging.INSTANCE.logPageView(eventParams);
        }
        mCurrentScreenId = screenId;
    }

    /**
     * Only DPAD_RIGHT is checked, and only when the visible featured fragment is a
     * RowsSupportFragment whose grid has focus. In that case RailUtil decides for the selected
     * row; every other case returns false.
     */
    private boolean isLastPositionOfRow(int keyCode) {
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            Fragment fragment = null;
            RowsSupportFragment rowsSupportFragment = null;
            if (isFeatureFragment() && soccerFeaturedFragment.isVisible()) {
                fragment = soccerFeaturedFragment;
            }
            if (fragment instanceof RowsSupportFragment) {
                rowsSupportFragment = (RowsSupportFragment) fragment;
            }
            if (rowsSupportFragment != null && rowsSupportFragment.getVerticalGridView() != null) {
                VerticalGridView rowVerticalGridView = rowsSupportFragment.getVerticalGridView();
                if (rowVerticalGridView.hasFocus()) {
                    RowPresenter.ViewHolder rowViewHolder = rowsSupportFragment.findRowViewHolderByPosition(rowVerticalGridView.getSelectedPosition());
                    return RailUtil.isLastPositionOfRow(rowViewHolder);
                }
            }
        }
        return false;
    }

    public View getSelectedTabView() {
        return selectedTabView;
    }

    /**
     * Key listener of the profile and setting icons. DPAD_DOWN on key down makes both icons
     * unfocusable and marks the selected tab with its indicator. It returns false, so the key
     * keeps going.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                setFocusFalse();
                Optional.ofNullable(selectedTabView).ifPresent(tabView -> {
                    tabView.setSelected(true);
                    tabView.changeIndicatorStatus(true);
                });
            }
        }
        return false;
    }

    @Override
    public String getScreenId() {
        return mCurrentScreenId;
    }

    /**
     * Called from outside to allow or block DPAD_DOWN from the tab row.
     */
    public void setloadDone(boolean isdone) {
        mIsloadDone = isdone;
    }

    /**
     * Of all the callbacks, only onActivityResumed acts. When this activity resumes, it asks the
     * featured fragment, if there is one, to restore focus on its video channel rail.
     */
    private class CustomActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (SoccerActivity.this == activity) {
                Log.i(TAG, "--- onActivityResumed --- Current activity resumed");
                if (soccerFeaturedFragment != null) {
                    soccerFeaturedFragment.handleVideoChannelRailFocus();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs in this order: the metadata layout is disposed and the application
        // callbacks are unregistered before super.onDestroy; afterwards the icons' listeners are
        // detached and the activity leaves the collector.
        mLayoutMovieMeta.dispose();
        if (mLifecycleCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
            mLifecycleCallbacks = null;
        }
        super.onDestroy();

        if (null != mUserMenu ) {
            mUserMenu.setStateChangedListener(null);
        }
        if (null != mSettingMenu) {
            mSettingMenu.setStateChangedListener(null);
        }
        if (null != stateChangedListener) {
            stateChangedListener = null;
        }
        ActivityCollector.removeActivity(this);
    }
}
