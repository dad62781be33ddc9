/*
 * Runs the profile picker screen: in guest mode it stores a generated guest profile and routes
 * straight on, otherwise it shows the layout, attaches the injected presenter and asks it for the
 * profile list. Results come back through updateProfileList, which uses the list size, whether the
 * cached profile is still in the list, the entry point extra and the "key_new_open_app" flag to
 * decide. It either routes to the welcome or landing page, or draws the tile grid through
 * showMupList and inData. The fields profileInfos, mProfileInfos, selectedPosition, isEdit,
 * cachedProfileExist and colorList are shared across these callbacks. Picking a profile ends in
 * gotoHomeScreen, and the back key and info key are handled in dispatchKeyEvent.
 */
package com.obmemex.business_module_mup.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.business_module_mup.OnShowProfileListener;
import com.obmemex.business_module_mup.R;
import com.obmemex.business_module_mup.presenters.ProfileViewPresenter;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.receiver.Receiver;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.common.util.StorageUtil;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.ChannelData;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.dialog.ButtonCustomMadeDialogFragment;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/module_mup/MupPage")
public class MupPageActivity extends Hilt_MupPageActivity implements MuppageContract.IView, OnShowProfileListener, View.OnFocusChangeListener {
    private static final String TAG = "NowOTT-MupPageActivity";
    /**
     * Grid position to restore, -1 meaning none yet. It is set by a cached-profile match, by the
     * grid selection listener and to 0 by the edit button; -1 is turned into 0 when the selection
     * is applied.
     */
    private int selectedPosition = -1 ;
    /**
     * True after OnGotoEditPage; the back key resets it to false and rebuilds the normal list.
     */
    private boolean isEdit = false;
    private Receiver receiver;
    private TextView titleView;
    private TextView whoView;
    private TextView selectView;
    private TextView editUserTxt;
    private TextView mupInfoTxt;
    private HorizontalGridView mHorizontalGridView;
    /**
     * Icon ids of the real profiles in list order, without the add tile. It is rebuilt by inData
     * and refreshProfileInfo and sent to the welcome page by handleInfoKeyEvent.
     */
    ArrayList<String> colorList = new ArrayList<>();
    /**
     * List last drawn by inData (the same object it was given); refreshProfileInfo rebuilds the
     * grid from it.
     */
    private ArrayList<MupListResponse.ProfileInfo> mProfileInfos = new ArrayList<>();
    /**
     * Read from "key_entry_point"; it selects the routing branch in onCreate, updateProfileList,
     * showMupList, gotoHomeScreen and the back key. Null is tolerated because every test is
     * constant.equals(enterPoint).
     */
    private String enterPoint;
    private String preEnterPoint;
    private Group allView;
    private View mLoadingView;
    /**
     * Last list passed to updateProfileList; edit mode, the back key and the info page read it. It
     * stays null until the first result.
     */
    private ArrayList<MupListResponse.ProfileInfo> profileInfos;
    /**
     * Reset to false on each list update and set true only by isCachedProfileExist when the cached
     * profile's id is found.
     */
    private boolean cachedProfileExist;
    /**
     * Kept so the presenter of the previous adapter can be cleared after a new adapter replaces
     * it.
     */
    private ProfileViewPresenter curProfileViewPresenter;
    private TextView toggleLanguageTv;
    @Inject
    MuppageContract.IModel mDataManager;
    @Inject
    DpCovertToPxUtils mDpUtils;
    @Inject
    SmartTVEnvironment mEnvironment;
    @Inject
    MuppageContract.IPresenter mPresenter;
    @Inject
    LoginNavigation mLoginNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentExtra(getIntent());
        // Guest mode never loads the list: the generated guest profile becomes the current and
        // default profile in storage and in CommonConstant. The activity then routes and finishes
        // without setting a layout.
        if (mEnvironment.isGuestMode()) {
            MupListResponse.ProfileInfo tProfile = ProfileUtils.generateGuestProfile(MupPageActivity.this);
            MmkvManager.Companion.saveValueToPrefs("key_mup_id", tProfile.getMupId());
            MmkvManager.Companion.saveObjectToPrefs("key_mup_profile_info", tProfile);
            MmkvManager.Companion.saveObjectToPrefs("key_mup_default_profile_info", tProfile);
            CommonConstant.setMupId(tProfile.getMupId());
            CommonConstant.setMupName(tProfile.getName());
            CommonConstant.setMupType(tProfile.getType());
            // For onboard or source-path entry, a new app launch goes to the welcome page and any
            // other launch goes to landing as "entry_point_application". Every other entry point
            // goes to the welcome page with its own entry point.
            if ("entry_point_onboard".equals(enterPoint) || "entry_point_source_path".equals(enterPoint)) {
                if (MmkvManager.Companion.getBooleanFromPrefs("key_new_open_app")) {
                    EasyRouter.getsInstance().build("/module_mup/MupWelcome").withString("intent_key_entry_point", enterPoint).navigation();
                } else {
                    LandingRouterWithPixelLogParams().withString("intent_key_entry_point", "entry_point_application").navigation();
                }
            } else {
                EasyRouter.getsInstance().build("/module_mup/MupWelcome").withString("intent_key_entry_point", enterPoint).navigation();
            }
            // Ends this activity after routing, so the guest user does not come back to an empty
            // picker.
            finish();
        } else {
            setContentView(R.layout.mup_activity_main);
            ActivityCollector.addActivity(this);
            receiver = new Receiver();
            // Registered only on this path; onDestroy unregisters it when it is non-null.
            receiver.registerHomeKeyReceiver(this);
            // The view is attached and the lifecycle observer added before loadProfileList asks
            // for data.
            mPresenter.attachView(this, this);
            this.getLifecycle().addObserver(mPresenter.getLifecycleObserver());
            allView = findViewById(R.id.profile_view_group_all);
            mLoadingView = findViewById(com.obmemex.librarywidget.R.id.loadingView);
            checkScreenState();

            mPresenter.loadProfileList();

            editUserTxt = findViewById(R.id.mup_info_edit_user);//添加编辑用户
            mupInfoTxt = findViewById(R.id.mup_fragment_info_txt);//帮助
            titleView = findViewById(R.id.profile_view_hello);
            whoView = findViewById(R.id.profile_view_who);
            selectView = findViewById(R.id.profile_view_select);

            toggleLanguageTv = findViewById(R.id.toggle_language);
            toggleLanguageTv.setOnFocusChangeListener(this);
            // The label names the language a click switches to: English while the current language
            // is "zh_tw", Chinese otherwise.
            toggleLanguageTv.setOnClickListener(view -> toggleLanguage());
            String string = getResources().getString("zh_tw".equals(CommonConstant.getCurrentLanguage())? com.obmemex.librarywidget.R.string.tv_language_english : com.obmemex.librarywidget.R.string.tv_language_chinese);
            toggleLanguageTv.setText(string);

            PageViewHelper.INSTANCE.logFromIntent(getIntent(), "MUP_02");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the fixed texts from resources on every start, so they follow a language change
        // made elsewhere.
        refreshView();
    }

    /**
     * 获取前一页面传递过来的entryPoint
     *
     * @param intent intent
     */
    private void getIntentExtra(Intent intent) {
        // A null intent gives empty strings. A missing extra gives null, and both fall through to
        // the default routing branches.
        if (intent != null) {
            enterPoint = intent.getStringExtra("key_entry_point");
            preEnterPoint =  intent.getStringExtra("key_entry_point_previous");
        } else {
            enterPoint = "";
            preEnterPoint = "";
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused, so the extras are read again and the list is reloaded before the
        // new entry point is acted on.
        getIntentExtra(intent);
        checkScreenState();
        mPresenter.loadProfileList();
        startPageCountdown(-1L);
    }

    @Override
    public void updateProfileList(ArrayList<MupListResponse.ProfileInfo> profileInfos, boolean isEdit) {
        // Stored first, because isCachedProfileExist searches this field, not the parameter.
        this.profileInfos = profileInfos;
        // Cleared so a match from an earlier list cannot carry over to this one.
        cachedProfileExist = false;
        if (profileInfos != null && profileInfos.size() != 0) {
            // As a side effect this sets cachedProfileExist and selectedPosition and copies the
            // matched profile into CommonConstant. With no match, the first profile in the new
            // list becomes current.
            if (!isCachedProfileExist()) {
                // cache user not exist or deleted, select first in new list
                ProfileUtils.selectCurrentProfile(profileInfos.get(0));
            }
            MmkvManager.Companion.saveBooleanToPrefs("key_mup_is_cache_exist", cachedProfileExist);
            // The first profile is saved as the default one
            MmkvManager.Companion.saveObjectToPrefs("key_mup_default_profile_info", profileInfos.get(0));

            // A single profile is handled apart from several profiles. For example, with two
            // profiles, a cached match, enterPoint "entry_point_onboard" and key_new_open_app
            // false, the cached profile is selected, source data is cleared, landing opens with
            // "entry_point_onboard" and the activity finishes. With key_new_open_app true, the
            // flag is cleared and the list is shown instead.
            if (profileInfos.size() == 1) {
                // If only one profile
                if (TextUtils.isEmpty(profileInfos.get(0).getName())) {
                    PccwLogger.d(TAG, "Only one profile without name.");
                    gotoWelcomePage(profileInfos);
                } else {
                    PccwLogger.d(TAG, "Only one profile with name.");
                    // Auto-skip applies only to onboard entry with a cached match. The first time
                    // after a new launch, the flag is consumed and the list is still shown once.
                    if (cachedProfileExist && "entry_point_onboard".equals(enterPoint)) {
                        if (MmkvManager.Companion.getBooleanFromPrefs("key_new_open_app")) {
                            MmkvManager.Companion.saveBooleanToPrefs("key_new_open_app", false);
                            showMupList(profileInfos, isEdit);
                        } else {
                            EasyRouter.getsInstance().build("/module_landing/Landing").withString("intent_key_entry_point", "entry_point_application").navigation();
                            MupPageActivity.this.finish();
                        }
                    } else {
                        showMupList(profileInfos, isEdit);
                    }
                }
            } else {
                // With several profiles, both source-path and onboard entry may skip the list when
                // the cached profile still exists.
                if (cachedProfileExist
                        && ("entry_point_source_path".equals(enterPoint) || "entry_point_onboard".equals(enterPoint))) {
                    if (MmkvManager.Companion.getBooleanFromPrefs("key_new_open_app")) {
                        MmkvManager.Companion.saveBooleanToPrefs("key_new_open_app", false);
                        showMupList(profileInfos, isEdit);
                    } else {
                        // The user has cached profile -> NowOTT will select the cached profile automatically.
                        ProfileUtils.selectCurrentProfile(ProfileUtils.getCurrentProfileFromCache());
                        if ("entry_point_source_path".equals(enterPoint)) {
                            EasyRouter.getsInstance().build("/module_landing/Landing").withString("intent_key_entry_point", "entry_point_onboard").navigation();
                        } else {
                            mLoginNavigation.clearSourceData();
                            EasyRouter.getsInstance().build("/module_landing/Landing").withString("intent_key_entry_point", "entry_point_onboard").navigation();
                        }
                        MupPageActivity.this.finish();
                    }
                } else {
                    showMupList(profileInfos, isEdit);
                }
            }
        } else {
            // An empty list on a new launch goes to the welcome page. Otherwise the stored id and
            // profiles are reset to empty values and landing opens with intent_is_mup.
            PccwLogger.d(TAG, "Profile list is empty.");
            if (MmkvManager.Companion.getBooleanFromPrefs("key_new_open_app")) {
                MmkvManager.Companion.saveBooleanToPrefs("key_new_open_app", false);
                EasyRouter.getsInstance().build("/module_mup/MupWelcome").navigation();
            } else {
                MmkvManager.Companion.saveValueToPrefs("key_mup_id", "");
                MmkvManager.Companion.saveObjectToPrefs("key_mup_profile_info", new MupListResponse.ProfileInfo());
                MmkvManager.Companion.saveObjectToPrefs("key_mup_default_profile_info", new MupListResponse.ProfileInfo());
                EasyRouter.getsInstance().build("/module_landing/Landing").withBoolean("intent_is_mup", true).navigation();
            }
        }
    }

    @Override
    public void onProfileListError() {
        // Only logs; the loading view and layout are left as they are.
        Log.w(TAG, "--- onProfileListError ---");
    }

    /**
     * Check if the user has cached profile
     *
     * @return true if cached profile exist
     */
    private boolean isCachedProfileExist() {
        // No cached profile returns false. The loop stops at the first id match and never sets the
        // flag back to false, which relies on the reset in updateProfileList. profileInfos must be
        // non-null here.
        MupListResponse.ProfileInfo tProfile = ProfileUtils.getCurrentProfileFromCache();
        if (null != tProfile) {
            // search if current profile exist
            for (int i = 0; i < profileInfos.size(); i++) {
                if (tProfile.getMupId().equals(profileInfos.get(i).getMupId())) {
                    cachedProfileExist = true;
                    selectedPosition = i;

                    CommonConstant.setMupId(profileInfos.get(i).getMupId());
                    CommonConstant.setMupName(profileInfos.get(i).getName());
                    CommonConstant.setMupType(profileInfos.get(i).getType());
                    break;
                }
            }
        }
        return cachedProfileExist;
    }

    /**
     * Go to Welcome page
     *
     * @param profileInfoCollection profileInfoCollection
     */
    private void gotoWelcomePage(ArrayList<MupListResponse.ProfileInfo> profileInfoCollection) {
        // Marks the single profile as the default one; showMupList writes false to the same key.
        MmkvManager.Companion.saveBooleanToPrefs("key_mup_profile_default", true);
        MmkvManager.Companion.saveValueToPrefs("key_mup_id", profileInfoCollection.get(0).getMupId());
        CommonConstant.setMupId(profileInfoCollection.get(0).getMupId());

        mLoadingView.setVisibility(View.GONE);

        Postcard router = EasyRouter.getsInstance().build("/module_mup/MupWelcome");
        // Passes the entry point under "key_entry_point", not under the "intent_key_entry_point"
        // key used for landing.
        router.withString("key_entry_point", enterPoint);
        // Forwards any incoming log events. A failure while reading them is logged and navigation
        // still happens; this activity is not finished.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Object objIntent = intent.getSerializableExtra("log_events");
                if (null != objIntent) {
                    router.withSerializable("log_events" ,(Serializable) objIntent);
                }
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }

        router.navigation();
    }

    /**
     * Show MUP list
     *
     * @param profileInfos profileInfos
     * @param isEdit isEdit
     */
    private void showMupList(ArrayList<MupListResponse.ProfileInfo> profileInfos, boolean isEdit) {
        // Showing the list means the user is choosing, so the default-profile flag is cleared.
        MmkvManager.Companion.saveBooleanToPrefs("key_mup_profile_default", false);

        mLoadingView.setVisibility(View.GONE);
        allView.setVisibility(View.VISIBLE);
        inData(profileInfos, isEdit);
        // Only application and onboard entry start the timeout; when it expires, timeOutCallBack
        // picks the stored profile.
        if ("entry_point_application".equals(enterPoint) || "entry_point_onboard".equals(enterPoint)) {
            startPageCountdown(25L);
        }
    }

    @Override
    protected void timeOutCallBack() {
        // The stored profile can come back as a ProfileInfo or as a fastjson JSONObject, which is
        // parsed back into ProfileInfo. Any other value leaves it null.
        Object mProfileInfoObj =  MmkvManager.Companion.getObjectToPrefs("key_mup_profile_info");
        MupListResponse.ProfileInfo tProfileInfo = null;
        if (mProfileInfoObj instanceof MupListResponse.ProfileInfo) {
            tProfileInfo = (MupListResponse.ProfileInfo) MmkvManager.Companion.getObjectToPrefs("key_mup_profile_info");
        } else if (mProfileInfoObj instanceof JSONObject) {
            tProfileInfo = JSON.parseObject(((JSONObject) mProfileInfoObj).toJSONString(), MupListResponse.ProfileInfo.class);
        }
        gotoHomeScreen(tProfileInfo, false);
    }

    private void inData(ArrayList<MupListResponse.ProfileInfo> profileInfos, boolean isEdit) {
        this.mProfileInfos = profileInfos;
        mHorizontalGridView = findViewById(R.id.profile_view_horizon);
        // Focus goes to the grid so the remote lands on a profile tile.
        mHorizontalGridView.requestFocus();
        // Edit mode uses a 48dp title and hides the edit group and the language toggle; normal
        // mode uses 42dp and shows them.
        if (isEdit) {
            titleView.setText(getResources().getString(R.string.mup_edit_title));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(48));
            findViewById(R.id.profile_view_group_edit).setVisibility(View.GONE);
            toggleLanguageTv.setVisibility(View.INVISIBLE);
        } else {
            titleView.setText(getResources().getString(R.string.mup_page_top_title));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDpUtils.convertDpToPixel(42));
            findViewById(R.id.profile_view_group_edit).setVisibility(View.VISIBLE);
            toggleLanguageTv.setVisibility(View.VISIBLE);
        }

        // keep the previous presenter so it can be cleared once the new adapter is set
        ProfileViewPresenter oldProfileViewPresenter = curProfileViewPresenter;
        curProfileViewPresenter = new ProfileViewPresenter(isEdit, this, this.mProfileInfos);
        curProfileViewPresenter.setCurrentScreenId("MUP_02");
        ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(curProfileViewPresenter);
        colorList.clear();
        // Each profile adds one tile and one colorList entry, in the same order.
        for (MupListResponse.ProfileInfo profileInfo : profileInfos) {
            arrayObjectAdapter.add(profileInfo);
            colorList.add(profileInfo.getIconId());
        }
        //添加user 按钮
        if (profileInfos.size()<5 && !isEdit){
            MupListResponse.ProfileInfo profileInfo = new MupListResponse.ProfileInfo();
            profileInfo.setType("add");
            profileInfo.setName(getResources().getString(R.string.mup_page_add_user));
            arrayObjectAdapter.add(profileInfo);
        }

        mHorizontalGridView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Width is 300dp per tile. Edit mode with 3 profiles gives 900dp; normal mode with 3 gives
        // (3+1)*300 = 1200dp for the add tile; 5 or more gives size*300.
        ViewGroup.LayoutParams layoutParams = mHorizontalGridView.getLayoutParams();
        layoutParams.height = mHorizontalGridView.getMeasuredHeight();
        if (isEdit) {
            layoutParams.width = mDpUtils.convertDpToPixel(profileInfos.size() * 300);
            // Edit mode also adds a 40dp top margin, converted to pixels by setMargins.
            setMargins(mHorizontalGridView, 0, 40, 0, 0);
        } else {
            if (profileInfos.size() < 5) {
                layoutParams.width = mDpUtils.convertDpToPixel((profileInfos.size() + 1) * 300);
            } else {
                layoutParams.width = mDpUtils.convertDpToPixel(profileInfos.size() * 300);
            }
        }
        mHorizontalGridView.setLayoutParams(layoutParams);
        mHorizontalGridView.setAdapter(new ItemBridgeAdapter(arrayObjectAdapter));

        // The old presenter is cleared only after setAdapter has switched the grid to the new one.
        if (null != oldProfileViewPresenter) {
            oldProfileViewPresenter.onClear();
        }
        

        //添加编辑 按钮的点击事件
        mupInfoTxt.setOnFocusChangeListener(this);
        mupInfoTxt.setOnClickListener(v -> handleInfoKeyEvent());
        editUserTxt.setOnFocusChangeListener(this);
        // Logs the click, starts edit mode on the first tile and redraws the grid in edit mode.
        editUserTxt.setOnClickListener(v -> {
            logSelectionAction("mup_info_edit_user");
            selectedPosition = 0;
            OnGotoEditPage();
        });

        mHorizontalGridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener(){

            @Override
            public void onChildViewHolderSelected(RecyclerView parent,
                    RecyclerView.ViewHolder child,
                    int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // In edit mode, moving to a new tile hides the edit overlay and foreground of the
                // previous one and shows them on the new one. The background drawable depends on
                // whether the language is "zh_tw".
                if(isEdit){
                    if(position!=selectedPosition && selectedPosition !=-1){
                        View pre = mHorizontalGridView.getChildAt(selectedPosition);
                        pre.findViewById(R.id.item_profile_edit_layout).setVisibility(View.GONE);
                        TextView textView = pre.findViewById(R.id.item_profile_txt);
                        textView.setForeground(null);
                        selectedPosition = position;
                    }
                    child.itemView.findViewById(R.id.item_profile_edit_layout).setVisibility(View.VISIBLE);
                    TextView textView1= child.itemView.findViewById(R.id.item_profile_txt);
                    String currentLanguage = CommonConstant.getCurrentLanguage();
                    textView1.setForeground(getResources().getDrawable(
                        "zh_tw".equals(currentLanguage)? R.drawable.mup_profile_bg_edit_cn: R.drawable.mup_profile_bg_edit));
                }else{
                    // Outside edit mode only the position is tracked, so a later redraw restores
                    // it.
                    if(position!=selectedPosition){
                        selectedPosition = position;
                    }
                }
            }
        });

        // Applies the cached match, the last selection, or 0 when none was recorded.
        mHorizontalGridView.setSelectedPosition(selectedPosition==-1? 0: selectedPosition);
    }

    @Override
    public void showToastMessage(String msg) {
        // The loading view is hidden before any message, so feedback is not covered by it.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.showToast(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showErrorDialog(String msg) {
        mLoadingView.setVisibility(View.GONE);
        new ButtonCustomMadeDialogFragment().setDialogContent(getString(com.obmemex.librarywidget.R.string.dialog_oops), msg, getString(com.obmemex.librarywidget.R.string.str_close))
                .show(getSupportFragmentManager(), "ErrorCodeDialogFragment");
    }

    @Override
    public void OnGotoEditPage() {
        // Redraws from the last loaded list in edit mode and logs the page view as MUP_07.
        isEdit = true;
        inData(profileInfos, true);
        
        logPageViewAction("MUP_07");
    }

    @Override
    public void deleteProfile(String profileId) {
        // Delegates to the presenter; any list refresh afterwards reaches updateProfileList.
        mPresenter.deleteProfile(profileId);
    }

    /**
     * go to home screen
     *
     * @param profileInfo  profile to switch to
     * @param isChangeUser isChangeUser
     */
    @Override
    public void gotoHomeScreen(MupListResponse.ProfileInfo profileInfo, boolean isChangeUser) {
        // Check the profile being changed, by comparing new selected profile
        // with last saved profile in cache.
        MupListResponse.ProfileInfo currentProfile = ProfileUtils.getCurrentProfileFromCache();
        // The previous profile is read before the new one is saved, so the comparison below sees
        // the old one.
        ProfileUtils.selectCurrentProfile(profileInfo);
        ChannelData.setProfileChanged(true);

        // Only a change of profile id clears the last channel and genre keys and sets the U3
        // history flag. If there was no cached profile, this step is skipped.
        if(currentProfile != null) {
            if (!(currentProfile.getMupId().equals(profileInfo.getMupId()))) {
                mDataManager.saveStringToMMKV("key_last_continue_channel_id", "");
                mDataManager.saveStringToMMKV("/module_tvguide/ENDGENREID", "");
                StorageUtil.setIsCallU3History(true);
            }
        }
        // Runs on every selection, so an unlocked channel never carries over to the chosen
        // profile.
        SettingUtils.getInstance().setCurrUnlockedChannel("");

        // My-now entry opens that app for a result and finishes. Soccer, rent and discover entries
        // open their page only for "NORMAL" profiles and keep this activity. For example, soccer
        // entry with a non-normal profile matches no branch and falls to the final one: landing
        // opens and this activity finishes. Application entry opens landing without finishing.
        if("entry_point_my_now".equals(enterPoint)){
            EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp").navigation(this, 10001);
            this.finish();
        }else if("entry_point_soccer".equals(enterPoint)
                && "NORMAL".equals(profileInfo.getType())){// normal 跳转足球页面
            EasyRouter.getsInstance().build("/module_landing/SoccerHome").withString("intent_key_entry_point",
                    "intent_is_mup").navigation();
        }else if("entry_point_rent".equals(enterPoint)
                && "NORMAL".equals(profileInfo.getType())){// normal 跳转租赁页面
            EasyRouter.getsInstance().build("/module_landing/Rent").withString("intent_key_entry_point",
                "intent_is_mup").navigation();
        }else if("entry_point_discover".equals(enterPoint)
                && "NORMAL".equals(profileInfo.getType())){// normal 跳转探索页面
            EasyRouter.getsInstance().build("/module_landing/Discover").withString("intent_key_entry_point",
                    "intent_is_mup").navigation();
        }else if("entry_point_application".equals(enterPoint)){
            StorageUtil.setIsCallU3History(true);
            LandingRouterWithPixelLogParams().withBoolean("intent_is_mup", true).withString("intent_key_entry_point", "entry_point_application").navigation();
        }else{
            LandingRouterWithPixelLogParams().withBoolean("intent_is_mup", true).navigation();
            MupPageActivity.this.finish();
        }
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins are applied only when the params support them, with each value converted from
        // dp.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(mDpUtils.convertDpToPixel(left), mDpUtils.convertDpToPixel(top),
                    mDpUtils.convertDpToPixel(right), mDpUtils.convertDpToPixel(bottom));
            view.requestLayout();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The edit and language buttons turn orange when focused and white when not.
        if (view.getId() == R.id.mup_info_edit_user || view.getId() == R.id.toggle_language) {
            if (hasFocus) {
                ((TextView) view).setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.orange));
            } else {
                ((TextView) view).setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.white));
            }
        }

        // The info text also tints its icons in the same color.
        if (view.getId() == R.id.mup_fragment_info_txt) {
            if (hasFocus) {
                ((TextView) view).setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.orange));
                setTextViewDrawableColor(((TextView) view), getResources().getColor(com.obmemex.librarywidget.R.color.orange));//修改帮助图标的颜色
            } else {
                ((TextView) view).setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.white));
                setTextViewDrawableColor(((TextView) view), getResources().getColor(com.obmemex.librarywidget.R.color.white));//修改帮助图标的颜色
            }
        }
    }
    private void setTextViewDrawableColor(TextView textView, int color) {
        // SRC_IN replaces the icon's color and keeps its shape; empty drawable slots are skipped.
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        Log.d(TAG, "dispatchKeyEvent  action : " + action + "---keyCode : " + KeyEvent.keyCodeToString(keyCode) + "(" + keyCode + ")");
        // Only ACTION_UP is handled, so each press acts once, on release.
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onBackPress  Entry Point : " + enterPoint);

            HashMap<String, Serializable> logs = new HashMap<>();
            logs.put("ref", "MUP_02");
            logs.put("rcu", "KEY_BACK");
            // In edit mode, back leaves edit mode by running updateProfileList again with the
            // stored list and consumes the key. That routing can move away from this page.
            if (isEdit) {
                isEdit = false;
                updateProfileList(profileInfos, false);
                return true;
            }
            // With application entry, back is consumed and nothing happens.
            if ("entry_point_application".equals(enterPoint)) {//没跳转页面,点击返回键啥也不干
                return true;
            } else if ("entry_point_my_now".equals(enterPoint)) {
                // After routing, this branch falls through to the super call at the end, so
                // default back handling also runs.
                EasyRouter.getsInstance().build("/module_mynow_app/MyNowApp").withSerializable("log_events", logs).navigation(this, 10001);
            } else if ("entry_point_onboard".equals(enterPoint)) {
                // Onboard back goes home with the stored default profile, but only when it has
                // both an id and a type. Otherwise it falls through to the default handling.
                MupListResponse.ProfileInfo tProfile = null;
                Object ob = MmkvManager.Companion.getObjectToPrefs("key_mup_default_profile_info");
                if (ob instanceof MupListResponse.ProfileInfo) {
                    tProfile = (MupListResponse.ProfileInfo) ob;
                } else if (ob instanceof JSONObject) {
                    tProfile = JSON.parseObject(((JSONObject) ob).toJSONString(), MupListResponse.ProfileInfo.class);
                }
                if (null != tProfile && null != tProfile.getMupId() && null != tProfile.getType()) {
                    gotoHomeScreen(tProfile, false);
                    return true;
                }
            } else if("entry_point_settings".equals(enterPoint)){
                return super.dispatchKeyEvent(event);
            } else {
                // Landing opens without refresh; intent_is_mup is added only when the cached
                // profile was not found in the list.
                if (!cachedProfileExist) {
                    EasyRouter.getsInstance().build("/module_landing/Landing").withBoolean("intent_is_mup", true).withSerializable("log_events", logs).withBoolean("intent_no_refresh_landing", true).navigation();
                } else {
                    EasyRouter.getsInstance().build("/module_landing/Landing").withSerializable("log_events", logs).withBoolean("intent_no_refresh_landing", true).navigation();
                }
            }
        } else if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_UNKNOWN || keyCode == KeyEvent.KEYCODE_INFO)) {
            mupInfoTxt.requestFocus();
            handleInfoKeyEvent();
        }
        return super.dispatchKeyEvent(event);
    }

    private void handleInfoKeyEvent() {
        // Opens the welcome page with back allowed, plus the profile count (0 before any list
        // arrives) and the icon colors.
        HashMap<String, Serializable> logs = new HashMap<>();
        logs.put("ref", "MUP_02");
        Postcard postcard = EasyRouter.getsInstance().build("/module_mup/MupWelcome").withBoolean("intent_welcome_is_canback", true);
        int listSize = profileInfos != null ? profileInfos.size() : 0;
        postcard.withInt("key_intent_mup_list_size", listSize).withStringArrayList("key_mup_colored_list", colorList).withSerializable("log_events", logs).navigation();
    }

    /**
     * 检测屏幕是否点亮
     */
    private void checkScreenState() {
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            Method isScreenOn = PowerManager.class.getMethod("isScreenOn");
            boolean isScreenOn_ = (boolean) isScreenOn.invoke(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null on the guest path, which never registers it.
        if (receiver != null) receiver.unregisterHomeKeyReceiver(this);
        ActivityCollector.removeActivity(this);
    }

    private void toggleLanguage() {
        // switchLanguage delivers the new language code. The label then names the other language,
        // and the fixed texts and profile tiles are rebuilt in that language.
        CommonUtils.switchLanguage(getResources(), null)
            .subscribe(
                (language) -> {
                    toggleLanguageTv.setText(language.startsWith("zh")? com.obmemex.librarywidget.R.string.tv_language_english : com.obmemex.librarywidget.R.string.tv_language_chinese);
                    refreshView();
                    refreshProfileInfo();
                })
            .dispose();
    }

    private void refreshView(){

        // Reloads every fixed text from resources, using the title for the normal mode.
        titleView.setText(getResources().getString(R.string.mup_page_top_title));
        whoView.setText(getResources().getString(R.string.mup_page_middle_title));
        selectView.setText(getResources().getString(R.string.mup_page_bottom_title));
        editUserTxt.setText(getResources().getString(R.string.mup_page_edit_user));
        mupInfoTxt.setText(getResources().getString(R.string.mup_about_firstuser3));
    }

    /**
     * refresh profile info after language changed
     */
    private void refreshProfileInfo() {
        // Rebuilds the grid in normal mode from mProfileInfos and skips everything when it is
        // empty. The add-tile and width rules match the ones in inData.
        ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(new ProfileViewPresenter(false, MupPageActivity.this, mProfileInfos));
        if (mProfileInfos.size() > 0) {
            colorList.clear();
            for (MupListResponse.ProfileInfo profileInfo : mProfileInfos) {
                arrayObjectAdapter.add(profileInfo);
                colorList.add(profileInfo.getIconId());
            }
            if (profileInfos.size() < 5) {
                MupListResponse.ProfileInfo profileInfo = new MupListResponse.ProfileInfo();
                profileInfo.setType("add");
                profileInfo.setName(getResources().getString(R.string.mup_page_add_user));
                arrayObjectAdapter.add(profileInfo);
            }
            mHorizontalGridView.setAdapter(new ItemBridgeAdapter(arrayObjectAdapter));
            mHorizontalGridView.setGravity(Gravity.CENTER_HORIZONTAL);
            ViewGroup.LayoutParams layoutParams = mHorizontalGridView.getLayoutParams();
            layoutParams.height = mHorizontalGridView.getMeasuredHeight();
            if (profileInfos.size() < 5) {
                layoutParams.width = mDpUtils.convertDpToPixel((profileInfos.size() + 1) * 300);
            } else {
                layoutParams.width = mDpUtils.convertDpToPixel(profileInfos.size() * 300);
            }
            mHorizontalGridView.setLayoutParams(layoutParams);

            mHorizontalGridView.setAdapter(new ItemBridgeAdapter(arrayObjectAdapter));

            mupInfoTxt.setOnFocusChangeListener(this);
            mupInfoTxt.setOnClickListener(v -> handleInfoKeyEvent());
            editUserTxt.setOnFocusChangeListener(this);
            editUserTxt.setOnClickListener(v -> {
                logSelectionAction("mup_info_edit_user");
                selectedPosition = 0;
                OnGotoEditPage();
            });

            // This listener only tracks the position; it never shows edit overlays.
            mHorizontalGridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    if (position != selectedPosition) {
                        selectedPosition = position;
                    }
                }
            });

            mHorizontalGridView.setSelectedPosition(selectedPosition == -1? 0: selectedPosition);
        }
    }

    private void logSelectionAction(String lbl) {
        // Logging failures are caught and written to the log, so a click never fails because of
        // them.
        try {
            HashMap<String, String> fields = new HashMap<>();
            fields.put("scr", "MUP_02");
            fields.put("rcu", "KEY_SELECT");
            fields.put("lbl", lbl);

            DataLogging.INSTANCE.logSelection(fields);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Logs a page view of scr with MUP_02 as the referring screen; failures are caught and logged.
     */
    private void logPageViewAction(String scr) {
        try {
               HashMap<String, String> fields = new HashMap<>();
            fields.put("ref", "MUP_02");
            fields.put("rcu", "KEY_SELECT");
            fields.put("scr", scr);

            DataLogging.INSTANCE.logPageView(fields);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public String getScreenId() {
        // Screen id used as "ref" or "scr" in every log event this page sends.
        return "MUP_02";
    }

    private Postcard LandingRouterWithPixelLogParams() {
        // Builds a landing postcard carrying {"ref": getScreenId()} as log_events. Callers add
        // their own extras to the returned postcard and call navigation themselves.
        Map<String, String> map = Collections.singletonMap("ref", getScreenId());
        HashMap<String, Serializable> logs = new HashMap<>(map);
        return EasyRouter.getsInstance().build("/module_landing/Landing").withSerializable("log_events", logs);
    }
}
