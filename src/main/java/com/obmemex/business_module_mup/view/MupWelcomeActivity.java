/*
 * Shows a TV welcome screen whose buttons depend on guest mode: guests get back and subscribe
 * buttons, other users get a confirm button. Intent extras read in onCreate set whether back is
 * allowed, a list size and a color list, and these decide whether confirm simply goes back or
 * routes to profile creation. Texts are rewritten on each onStart after the language is resolved,
 * and a language toggle switches the language and redraws them. Back key releases are intercepted
 * in dispatchKeyEvent while back is not allowed: they either leave the screen as the back button
 * does, or restore the stored default profile and route to the landing screen. Every landing
 * navigation here carries a log map whose ref is this screen's id.
 */
package com.obmemex.business_module_mup.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.business_module_mup.R;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.receiver.Receiver;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.librarybase.constant.ChannelData;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.dialog.FreeUserDialogFragment;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

@Route(path = "/module_mup/MupWelcome")
public class MupWelcomeActivity extends Hilt_MupWelcomeActivity implements View.OnFocusChangeListener{

    private static final String TAG = "MupWelcomeActivity";

    private TextView titleTv;
    private TextView summaryTv;
    private ActionButtonView confirmBtn;
    private ActionButtonView backBtn;
    private ActionButtonView subscribeBtn;
    private TextView toggleLanguageTv;

    /**
     * May be null when the extra is absent; it is forwarded unchanged to the create-profile route.
     */
    private ArrayList<String> colorList;
    private Receiver receiver;
    /**
     * Both dialogs are built lazily on the first subscribe click and then reused. They are set to
     * null when the language toggles, so their strings are rebuilt in the new language, and again
     * in onDestroy.
     */
    private FreeUserDialogFragment mTalkFragment, mAlreadyFragment;
    private int profilelistSize;

    /**
     * Defaults to false when the intent or extra is missing. While false, back key releases are
     * consumed by dispatchKeyEvent, and confirm routes to profile creation unless the list size is
     * 5.
     */
    private boolean isCanBack = false;
    private String enterPoint;
    @Inject
    MuppageContract.IModel mDataManager;
    @Inject
    MuppageContract.MuppageEnterNameContract.IPresenter mPresenter;
    @Inject
    SmartTVEnvironment mSmartEnvironment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mup_welcome);
        Intent data = getIntent();
        if (data != null) {
            isCanBack = data.getBooleanExtra("intent_welcome_is_canback",false);
            profilelistSize = data.getIntExtra("key_intent_mup_list_size", 0);
            colorList = data.getStringArrayListExtra("key_mup_colored_list");
            enterPoint = data.getStringExtra("key_entry_point");
            PageViewHelper.INSTANCE.logFromIntent(data, "MUP_01");
        }
        // Registered here and unregistered in onDestroy; ActivityCollector below follows the same
        // add/remove pairing.
        receiver = new Receiver();
        receiver.registerHomeKeyReceiver(this);

        ActivityCollector.addActivity(this);

        // Views are found and wired here, before onStart runs, because initLanguage and
        // refreshView write into these views.
        initView(profilelistSize);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so texts are re-read after returning from another screen. The
        // language is resolved first so that refreshView reads resources in that language.
        initLanguage();
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(int listSize) {
        titleTv = findViewById(R.id.tv_mup_about_title);
        summaryTv = findViewById(R.id.tv_mup_about_summary);

        confirmBtn = findViewById(R.id.btn_confirm);

        // Sets the initial focus; the guest-mode branch below then moves focus to whichever button
        // is visible.
        confirmBtn.requestFocus();
        confirmBtn.setOnClickListener(v -> {
            logSelectionAction("btn_confirm");

            // listSize is the value captured from the intent extra, 0 when absent. A size of
            // exactly 5, or isCanBack being true, makes confirm behave like back. Otherwise the
            // create-profile route opens and this activity is not finished.
            if (listSize == 5) {
                onBackPressed();
            } else {
                if(isCanBack) {
                    onBackPressed();
                } else {
                    // Passed with the route under log_events, tagging the entry with ref MUP_01
                    // and the select key.
                    HashMap<String, Serializable> pageViewDataMap = new HashMap<>();
                    pageViewDataMap.put("ref", "MUP_01");
                    pageViewDataMap.put("rcu", "KEY_SELECT");
                    EasyRouter.getsInstance().build("/module_mup/MupCreateProfile")
                            .withStringArrayList("key_mup_colored_list",colorList)
                            .withSerializable("log_events",pageViewDataMap)
                            .navigation();
                }

            }
        });

        toggleLanguageTv = findViewById(R.id.toggle_language);
        toggleLanguageTv.setOnFocusChangeListener(this);
        toggleLanguageTv.setOnClickListener(v -> {
            toggleLanguage();
            // Discards both dialogs so the next subscribe click rebuilds them with strings in the
            // new language.
            mTalkFragment = null;
            mAlreadyFragment = null;
        });

        subscribeBtn = findViewById(R.id.btn_subscribe);
        subscribeBtn.setOnClickListener(v -> {
            // The talk dialog and the already-subscribed dialog point at each other. The talk
            // dialog's second button shows the already dialog and dismisses itself, and the
            // already dialog's button reopens the talk dialog and dismisses itself, so each press
            // swaps one dialog for the other.
            if (mTalkFragment == null) {
                mTalkFragment = new FreeUserDialogFragment();
                mTalkFragment.setContactTextViewInVisible(false);
                mTalkFragment.setDialogTitle(getString(com.obmemex.librarywidget.R.string.dialog_talk_subs));
                mTalkFragment.setDialogSubString(getString(com.obmemex.librarywidget.R.string.dialog_scan));
                mTalkFragment.setSecondButtonString(getString(com.obmemex.librarywidget.R.string.dialog_already_subs));
                mTalkFragment.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.subscription_subscribe_now));
                mTalkFragment.setContactUrl(getString(com.obmemex.librarywidget.R.string.shorten_link_subscription_subscribe_now));
                mTalkFragment.setOnButtonClickListener(() -> {
                    if (mAlreadyFragment  == null ) {
                        mAlreadyFragment =  new FreeUserDialogFragment();
                        mAlreadyFragment.setContactTextViewInVisible(true);
                        mAlreadyFragment.setDialogTitle(getString(com.obmemex.librarywidget.R.string.dialog_already_subs));
                        mAlreadyFragment.setDialogSubString(getString(com.obmemex.librarywidget.R.string.dialog_find_subs));
                        mAlreadyFragment.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.dialog_contact_url_subs));
                        mAlreadyFragment.setContactUrl(getString(com.obmemex.librarywidget.R.string.dialog_contact_url_subs1));
                        mAlreadyFragment.setOnButtonClickListener(() -> {
                            if (mTalkFragment != null) {
                                mTalkFragment.show(getSupportFragmentManager(), "TalkFragment");
                            }
                            mAlreadyFragment.dismiss();
                        });
                    }
                    // Shown before the talk dialog is dismissed; the same instance is reused on
                    // later presses.
                    mAlreadyFragment.show(getSupportFragmentManager(), "AlreadyFragment");
                    mTalkFragment.dismiss();
                });
            }
            mTalkFragment.show(getSupportFragmentManager(), "TalkFragment");
        });

        backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(v -> {
            // When key_new_open_app is true, the landing screen opens first with an application
            // entry point and then this screen finishes; otherwise the screen only finishes. In
            // guest mode the back key repeats this same branch.
            if (MmkvManager.Companion.getBooleanFromPrefs("key_new_open_app")) {
                LandingRouterWithPixelLogParams()
                        .withString("intent_key_entry_point", "entry_point_application")
                        .navigation();
                finish();
            } else {
                finish();
            }

        });
        // Guest mode shows back and subscribe and focuses subscribe; otherwise only confirm is
        // shown and focused.
        if(mSmartEnvironment.isGuestMode()){
            confirmBtn.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            subscribeBtn.setVisibility(View.VISIBLE);
            subscribeBtn.requestFocus();
        }else {
            confirmBtn.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
            subscribeBtn.setVisibility(View.GONE);
            confirmBtn.requestFocus();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only the language toggle is registered with this listener. It turns orange when focused
        // and white when not.
        if (v.getId() == R.id.toggle_language) {
            if (hasFocus) {
                ((TextView)v).setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.orange));
            } else {
                ((TextView)v).setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.white));
            }
        }
    }

    /**
     * Sets every visible label from string resources, so it must run again after any language
     * change, as onStart and toggleLanguage do.
     */
    private void refreshView() {
        titleTv.setText(getString(R.string.mup_about_1));
        summaryTv.setText(getString(R.string.mup_about_2));
        confirmBtn.setText(getString(R.string.mup_btn_ok));
        subscribeBtn.setText(getString(R.string.mup_sub_enjoy));
        backBtn.setText(getString(R.string.mup_back));
        subscribeBtn.setTextGravity(Gravity.CENTER);
        backBtn.setTextGravity(Gravity.CENTER);
    }

    private void initLanguage() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        String currentLang = CommonConstant.getCurrentLanguage();

        // Runs only when no language is stored yet. The system locale's language picks Chinese or
        // English, the choice is stored, and the resources configuration is updated. For example,
        // a system language of zh stores zh_tw, and fr stores en_us.
        if (TextUtils.isEmpty(currentLang)) {
            String lang = config.locale.getLanguage();
            if (lang.equals("zh_tw") || lang.equals("zh")) {
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
                CommonConstant.setCurrentLanguage("zh_tw");
            } else {
                config.setLocale(Locale.ENGLISH);
                CommonConstant.setCurrentLanguage("en_us");
            }
            currentLang = CommonConstant.getCurrentLanguage();
            resources.updateConfiguration(config, dm);
        }

        // zh_tw shows the tv_language_english string; en_us and any unrecognised value fall
        // through to tv_language_chinese.
        switch (currentLang) {
            case "zh_tw":
                toggleLanguageTv.setText(resources.getString(com.obmemex.librarywidget.R.string.tv_language_english));
                break;
            case "en_us":
            default:
                toggleLanguageTv.setText(resources.getString(com.obmemex.librarywidget.R.string.tv_language_chinese));
                break;
        }
    }

    private void toggleLanguage() {
        // switchLanguage emits the language now in effect. The label follows the same zh_tw rule
        // as initLanguage, and all texts are redrawn.
        CommonUtils.switchLanguage(getResources(), null).subscribe(currentLang -> {
            toggleLanguageTv.setText(getString("zh_tw".equals(currentLang) ? com.obmemex.librarywidget.R.string.tv_language_english : com.obmemex.librarywidget.R.string.tv_language_chinese));
            refreshView();
        }).dispose();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Only the release of the back key is handled, and only while isCanBack is false.
        // Returning true stops default back handling even when nothing else happens, such as when
        // no default profile is stored.
        if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if(!isCanBack){
                    if(mSmartEnvironment.isGuestMode()){
                        if (MmkvManager.Companion.getBooleanFromPrefs("key_new_open_app")) {
                            LandingRouterWithPixelLogParams()
                                    .withString("intent_key_entry_point", "entry_point_application")
                                    .navigation();
                            finish();
                        } else {
                            finish();
                        }
                    }else {
                        // Back returns to the home screen with the default profile restored
                        Object value = MmkvManager.Companion.getObjectToPrefs("key_mup_default_profile_info");
                        // The stored default may come back either as a ProfileInfo or as a
                        // fastjson JSONObject. A JSONObject is serialised and parsed into
                        // ProfileInfo; any other type leaves the value null.
                        MupListResponse.ProfileInfo defaultProfileInfo = null;
                        if (value instanceof MupListResponse.ProfileInfo) {
                            defaultProfileInfo = (MupListResponse.ProfileInfo) value;
                        } else if (value instanceof JSONObject) {
                            defaultProfileInfo = JSON.parseObject(((JSONObject) value).toJSONString(), MupListResponse.ProfileInfo.class);
                        }

                        if (defaultProfileInfo != null) {
                            // The default becomes the current profile: its id and object are
                            // written to the current-profile keys, and the default key is
                            // rewritten with the typed object before routing home.
                            MmkvManager.Companion.saveValueToPrefs("key_mup_id", defaultProfileInfo.getMupId());
                            MmkvManager.Companion.saveObjectToPrefs("key_mup_profile_info", defaultProfileInfo);
                            MmkvManager.Companion.saveObjectToPrefs("key_mup_default_profile_info", defaultProfileInfo);
                            gotoHomeScreen(defaultProfileInfo, false);
                        }
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Must stay paired with the registration made in onCreate.
        receiver.unregisterHomeKeyReceiver(this);

        ActivityCollector.removeActivity(this);

        mAlreadyFragment = null;
        mTalkFragment = null;
    }

    /**
     * Records a selection event for this screen with the given label, for example btn_confirm for
     * the confirm button.
     */
    private void logSelectionAction(String label) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("scr", "MUP_01");
        dataMap.put("rcu", "KEY_SELECT");
        dataMap.put("lbl", label);
        DataLogging.INSTANCE.logSelection(dataMap);
    }

    @Override
    public String getScreenId() {
        return "MUP_01";
    }

    /**
     * Makes the profile current through ProfileUtils, flags a profile change in ChannelData, sets
     * SettingUtils' current unlocked channel to an empty string, then opens landing with
     * intent_is_mup set to true.
     */
    public void gotoHomeScreen(MupListResponse.ProfileInfo profileInfo, boolean isEnterName) {
        ProfileUtils.selectCurrentProfile(profileInfo);

        ChannelData.setProfileChanged(true);
        SettingUtils.getInstance().setCurrUnlockedChannel("");
        Postcard postcard = LandingRouterWithPixelLogParams()
                .withBoolean("intent_is_mup", true);
        postcard.navigation();
    }
    /**
     * Builds the landing route with log_events holding ref MUP_01 from getScreenId. A new map is
     * made on each call, and callers add their extras and call navigation themselves.
     */
    private Postcard LandingRouterWithPixelLogParams(){
        HashMap<String, Serializable> landingEventMap = new HashMap<String, Serializable>(Collections.singletonMap("ref", getScreenId()));
        return EasyRouter.getsInstance().build("/module_landing/Landing")
                .withSerializable("log_events", landingEventMap);
    }
}
