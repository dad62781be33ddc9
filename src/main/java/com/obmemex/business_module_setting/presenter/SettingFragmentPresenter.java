/*
 * Runs the settings screens of a TV app. Each setXxx method takes an inflated settings view and
 * the settings model, finds its widgets, fills them from stored values, and attaches listeners
 * that save changes through the model, post EventBus events or call remote services. Network calls
 * go through the settings model or the common model and return JSON strings, which fastjson
 * parses. The calls are tracked with addDisposable or mDisposable, and results are pushed to the
 * view interface. The parental-lock flow runs in a set order: initChannelData builds the on-demand
 * options, loads the saved locked channels off the main thread, merges them with the playable
 * channels in initChannelDataLock, and only then wires the three lists through
 * setParentalLockChannel. The dollars flow shares state between calls: getDollarsList stores the
 * balance that addDollarsToBalance later sends, and it registers a session callback that
 * presenterOnDestroy removes.
 */
package com.obmemex.business_module_setting.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.business_module_setting.adapter.AllSubscribedChannelsAdapter;
import com.obmemex.business_module_setting.adapter.LockedChannelsAdapter;
import com.obmemex.business_module_setting.adapter.OnDemandAdapter;
import com.obmemex.business_module_setting.adapter.OnSubscribeItemClickListener;
import com.obmemex.business_module_setting.model.data.ItemSelectedModel;
import com.obmemex.business_module_setting.model.domain.RegisterAdultContentResponse;
import com.obmemex.business_module_setting.model.domain.SetU3HistorySettingResponse;
import com.obmemex.business_module_setting.uitls.DataLoggingUtils;
import com.obmemex.business_module_setting.uitls.HDMICECUtil;
import com.obmemex.business_module_setting.view.LayoutResourcePool;
import com.obmemex.business_module_setting.view.SettingPageSwitcher;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.CashPointPurchaseResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.model.domain.GetNewDollarsListResponse;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.model.domain.U3HistorySettingResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.repositories.LockedChannelListRepository;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.data.entities.LockedChannelList;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.event.VideoForegroundValueEvent;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.ActionTextView;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.NowRadioButton;
import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.librarywidget.components.SettingsActionButtonView;
import com.obmemex.librarywidget.components.SwitchActionButtonView;
import com.obmemex.librarywidget.components.TabButtonView;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.model.ChannelLockModel;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.events.ChangeLanguageEvent;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;
import com.eldarix.easy.core.EasyRouter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the settings contract presenter and also as the click listener for subscribe items,
 * which it forwards straight to the view.
 */
public class SettingFragmentPresenter extends BasePresenter<SettingContract.IView>
        implements SettingContract.IPresenter, OnSubscribeItemClickListener {

    private static final String TAG = "SettingFragmentPresenter";
    /**
     * Holds the three parental-lock recycler views in a fixed order: index 0 is locked channels, 1
     * is all subscribed channels and 2 is the on-demand options. Adapter wiring and both toggle
     * callbacks address them by these indexes, so the order of the adds in setParentalLockChannel
     * must not change.
     */
    private List<RecyclerView> recyclerViewList;


    /**
     * Recreated on every run of initChannelsRecyclerViews, replacing the previous adapters.
     */
    private LockedChannelsAdapter lockedChannelsAdapter;
    private AllSubscribedChannelsAdapter allSubscribedChannelsAdapter;
    private OnDemandAdapter onDemandAdapter;


    /**
     * Injected settings model used by getDollarsList and addDollarsToBalance; most other methods
     * use the model passed in as an argument.
     */
    @Inject
    SettingContract.IModel mDataManager;
    /**
     * Common model used for the U3 history and VOD product detail requests.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;
    @Inject
    LoginNavigation mLoginNavigation;
    @Inject
    Session mSession;

    /**
     * Assigned in getDollarsList and detached from the session in presenterOnDestroy; it stays
     * null until getDollarsList has run.
     */
    private ResultInterface<Boolean> mUpdateSessionCallback;

    private String currentLibraryId = "";
    private String currentLibraryName = "";
    private boolean getLibraryFocus = false;

    @Inject
    public SettingFragmentPresenter() {
    }

    /**
     * Selects the radio button for the stored language, then applies a new locale on each change
     * and relabels the title, subtitle and both buttons in that language.
     */
    @Override
    public void setLanguage(View view, SettingContract.IModel dm, boolean changeLanguage) {
        RadioGroup radioGroup = view.findViewById(R.id.radiogroup_language);
        TextView tvTitle = view.findViewById(R.id.tv_setting_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_select_your_language);
        NowRadioButton rbChinese = view.findViewById(R.id.rb_language_chinese);
        NowRadioButton rbEnglish = view.findViewById(R.id.rb_language_english);
        // Only "zh_tw" and "en_us" preselect a button; any other value leaves the group unchecked.
        String getCurrentLanguageStr = CommonConstant.getCurrentLanguage();
        if (getCurrentLanguageStr.equals("zh_tw")) {
            radioGroup.check(R.id.rb_language_chinese);
        } else if (getCurrentLanguageStr.equals("en_us")) {
            radioGroup.check(R.id.rb_language_english);
        }

        Resources resources = view.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // The initial check runs before this listener is attached, so opening the page neither
        // posts a language event nor rewrites the configuration.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String currentLanguageStr = CommonConstant.getCurrentLanguage();
                // 获取选中的RadioButton的ID
                int selectedId = group.getCheckedRadioButtonId();
                if (selectedId == R.id.rb_language_chinese) {
                    // The change event is posted only when switching from the other language;
                    // reselecting the current one just reapplies the locale and stored value.
                    if (currentLanguageStr.equals("en_us")) {
                        EventBus.getDefault().post(new ChangeLanguageEvent());
                    }
                    config.setLocale(Locale.SIMPLIFIED_CHINESE);
                    CommonConstant.setCurrentLanguage("zh_tw");
                } else if (selectedId == R.id.rb_language_english) {
                    if (currentLanguageStr.equals("zh_tw")) {
                        EventBus.getDefault().post(new ChangeLanguageEvent());
                    }
                    config.setLocale(Locale.ENGLISH);
                    CommonConstant.setCurrentLanguage("en_us");
                }
                // Pushes the locale into the shared Resources so the getString calls below return
                // text in the chosen language.
                resources.updateConfiguration(config, displayMetrics);

                // 使用资源获取字符串并设置文本
                tvTitle.setText(resources.getString(com.obmemex.librarywidget.R.string.tv_language_select));
                tvSubTitle.setText(resources.getString(com.obmemex.librarywidget.R.string.tv_language_language_tips));
                rbChinese.setText(resources.getString(com.obmemex.librarywidget.R.string.tv_language_chinese));
                rbEnglish.setText(resources.getString(com.obmemex.librarywidget.R.string.tv_language_english));
            }
        });
    }


    /**
     * Mirrors the stored mini guide flag in the on/off pair and saves each later choice under the
     * same key. The initial check comes before the listener, so it writes nothing.
     */
    @Override
    public void setMiniGuide(View view, SettingContract.IModel dm) {
        RadioGroup radioGroup = view.findViewById(R.id.radiogroup_mini_guide);
        boolean miniGuideStatus = dm.getBooleanFromMMKV("setting_key_mini_guide");
        if (miniGuideStatus) {
            radioGroup.check(R.id.rb_mini_guide_settings_on);
        } else {
            radioGroup.check(R.id.rb_mini_guide_settings_off);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取选中的RadioButton的ID
                int selectedId = group.getCheckedRadioButtonId();
                if (selectedId == R.id.rb_mini_guide_settings_on) {
                    dm.saveBooleanToMMKV("setting_key_mini_guide", true);
                } else if (selectedId == R.id.rb_mini_guide_settings_off) {
                    dm.saveBooleanToMMKV("setting_key_mini_guide", false);
                }
            }
        });
    }

    /**
     * Delegates the PIN form to ChangePinPresenter and shares this presenter's mDisposable so its
     * requests are disposed with this presenter. On success a popup reports the change, and both
     * of its exits step the page switcher back one level.
     */
    @Override
    public void setNewChangePin(View view, SettingContract.IModel dm, SettingPageSwitcher mSwitcher) {
        new ChangePinPresenter().setChangePin(view, dm, mDisposable, () -> {
            mView.showPopup(new OnShowErrorBgListener() {
                @Override
                public void onShowErrorBg() {
                    mSwitcher.goBackLevel();
                }

                @Override
                public void onDismissClick(String btnName) {
                    mSwitcher.goBackLevel();
                }

            }, view.getContext().getResources()
                    .getString(com.obmemex.librarywidget.R.string.tv_language_change_pin)
                    , view.getContext().getResources()
                            .getString(com.obmemex.librarywidget.R.string.tv_language_change_pin_success)
                    , 2, "");
            // The success callback must return a value, so the lambda ends with null.
            return null;
        });
    }

    /**
     * Wires the parental-lock page: collects its three recycler views, attaches adapters, and
     * switches panels as the two tabs gain focus. The channels tab shows the locked and subscribed
     * panels and hides on-demand; the on-demand tab does the reverse. Each focus gain also logs a
     * selection and a page view, keyed by the tab's resource id through DataLoggingUtils.
     */
    @Override
    public void setParentalLockChannel(View view, SettingContract.IModel dm) {

        TabButtonView tabButtonView01 = view.findViewById(R.id.btn_channel);
        TabButtonView tabButtonView02 = view.findViewById(R.id.btn_on_demand);
        LinearLayout layoutLockedChannels = view.findViewById(R.id.layout_locked_channels);
        LinearLayout layoutAllSubscribedChannels = view.findViewById(R.id.layout_all_subscribed_channels);
        LinearLayout layoutOndemand = view.findViewById(R.id.layout_ondemand);
        RecyclerView recyclerViewLockedChannels = view.findViewById(R.id.recyclerview_locked_channels);
        RecyclerView recyclerViewAllSubscribedChannels = view.findViewById(R.id.recyclerview_all_subscribed_channels);
        RecyclerView recyclerViewOndemand = view.findViewById(R.id.recyclerview_ondemand);

        // A new list is built on every call, so earlier recycler references are dropped.
        recyclerViewList = new ArrayList<>();
        recyclerViewList.add(recyclerViewLockedChannels);
        recyclerViewList.add(recyclerViewAllSubscribedChannels);
        recyclerViewList.add(recyclerViewOndemand);

        // init recyclerView
        initChannelsRecyclerViews(recyclerViewList, view, dm);
        dm.getSettingPageSwitcher().setViewKeyBackPrev(tabButtonView01);
        // set 'channels' button
        tabButtonView01.setOnHasFocusListener(new TabButtonView.OnHasFocusListener() {
            @Override
            public void onHasFocus(boolean hasFocus) {
                if (hasFocus) {
                    String refScreenId = DataLoggingUtils.getPreviousScreenIdByResourceId(R.id.btn_channel);
                    String chNameChild = DataLoggingUtils.getLabelByResourceId(R.id.btn_channel);
                    logSelectionAction(refScreenId, chNameChild);
                    logPageViewAction(refScreenId, DataLoggingUtils.getScreenIdByResourceId(R.id.btn_channel));
                    layoutLockedChannels.setVisibility(View.VISIBLE);
                    layoutAllSubscribedChannels.setVisibility(View.VISIBLE);
                    layoutOndemand.setVisibility(View.GONE);
                }
            }
        });

        // set 'onDemand' button
        tabButtonView02.setOnHasFocusListener(new TabButtonView.OnHasFocusListener() {
            @Override
            public void onHasFocus(boolean hasFocus) {
                if (hasFocus) {
                    String refScreenId = DataLoggingUtils.getPreviousScreenIdByResourceId(R.id.btn_on_demand);
                    String chNameChild = DataLoggingUtils.getLabelByResourceId(R.id.btn_on_demand);
                    logSelectionAction(refScreenId, chNameChild);
                    logPageViewAction(refScreenId, DataLoggingUtils.getScreenIdByResourceId(R.id.btn_on_demand));
                    layoutLockedChannels.setVisibility(View.GONE);
                    layoutAllSubscribedChannels.setVisibility(View.GONE);
                    layoutOndemand.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing and then requesting focus leaves the channels tab focused when the page opens,
        // with its panels visible.
        tabButtonView01.clearFocus();
        tabButtonView01.requestFocus();
    }


    /**
     * Runs the forgot-PIN form through ForgotPingPresenter with the shared disposables and
     * switcher. On success it shows a message dialog whose confirm action routes to the landing
     * page.
     */
    @Override
    public void setForgotPin(View view, SettingContract.IModel dm, SettingPageSwitcher mSwitcher) {
        new ForgotPingPresenter().setChangePin(view, dm, mDisposable, mSwitcher, () -> {
            Context context = view.getContext();
            DialogUtilsKt.showMsgDialog(context, context.getResources().getString(R.string.tv_forgot_pin_reset_success)
                    , context.getString(R.string.tv_account_now_dollars_success_back_channel), () -> {
                        EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
                        return null;
                    }, true);
            return null;
        });
    }

    /**
     * Binds the HDMI-CEC switch to the control mode that HDMICECUtil reads from the system.
     */
    @Override
    public void setHDMICEC(View view, SettingContract.IModel dm) {
        SwitchActionButtonView cecBTN = view.findViewById(R.id.ehtv_cec_setting);

        cecBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of what the switch shows, then reads the mode back, so the
                // switch reflects the mode actually in effect rather than the request. If the mode
                // did not change, the switch keeps its old state.
                HDMICECUtil.setCEC(view.getContext(), !cecBTN.getSwitchState());
                cecBTN.setSwitchState(TextUtils.equals(HDMICECUtil.getControlMode(view.getContext()),
                        "on"));
            }
        });

        // Initial state is on only when the control mode reads exactly "on".
        cecBTN.setSwitchState(TextUtils.equals(HDMICECUtil.getControlMode(view.getContext()), "on"));
    }

    /**
     * Steps a percentage shown in the text view by 5 with the arrow buttons. Each step is saved as
     * a string and broadcast in a VideoForegroundValueEvent.
     */
    @Override
    public void setBackgroundVideo(View view, SettingContract.IModel dm) {
        Button btnLeft = view.findViewById(R.id.btn_left_arrow);
        Button btnRight = view.findViewById(R.id.btn_right_arrow);
        TextView tvValue = view.findViewById(R.id.background_value);
        String value = dm.getStringFromMMKV("setting_key_video_foreground_vlue");
        // With no stored value, 85 is shown but not saved; the first arrow press is what stores a
        // value.
        if (TextUtils.isEmpty(value)) {
            tvValue.setText("85");
        } else {
            tvValue.setText(value);// background value default 85%
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int valueInt = Integer.parseInt(tvValue.getText().toString());
                // Steps down only while above 0, so from 85 presses give 80, 75 and so on down to
                // 0, then nothing more happens.
                if (valueInt > 0) {
                    valueInt -= 5;
                    tvValue.setText(valueInt + "");
                    dm.saveStringToMMKV("setting_key_video_foreground_vlue", valueInt + "");
                    EventBus.getDefault().post(new VideoForegroundValueEvent(valueInt));
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int valueInt = Integer.parseInt(tvValue.getText().toString());
                // Mirror of the left arrow: from 95 a press gives 100, after which further presses
                // do nothing.
                if (valueInt < 100) {
                    valueInt += 5;
                    tvValue.setText(valueInt + "");
                    dm.saveStringToMMKV("setting_key_video_foreground_vlue", valueInt + "");
                    EventBus.getDefault().post(new VideoForegroundValueEvent(valueInt));
                }
            }
        });
    }


    /**
     * Kept as a field so the asynchronous session callback in setNowIdEmail can write to it after
     * the method has returned.
     */
    private TextView tvLoginId;
    @Inject
    Environment mEnvironment;
    @Inject
    LockedChannelListRepository mLockedChannelListRepository;
    /**
     * Fills the account page with the bolded logout reminder, the login identity after a session
     * refresh, a logout button and a QR code of the account URL.
     */
    @Override
    public void setNowIdEmail(View rootView, SettingPageSwitcher mSwitcher) {

        tvLoginId = rootView.findViewById(R.id.now_id);
        TextView tvLogoutReminder = rootView.findViewById(R.id.logout_reminder);
        SettingsActionButtonView btnLogout = rootView.findViewById(R.id.logout_button);
        QRcodeImageView qrcodeImg = rootView.findViewById(R.id.qr_code_my_account);

        tvLogoutReminder.setText(StringUtils.generateBoldSpannable(mContext.getString(com.obmemex.librarywidget.R.string.tv_language_logout_reminder),
                Color.WHITE, 24));

        // The identity shown is chosen in this order: the email and mobile from the refreshed
        // session output, then the email and mobile held by NMAFnowID itself, then the bare now
        // ID. An error also falls back to the now ID. If there is no NMAFnowID shared instance
        // after a success, the text is left unchanged.
        mSession.updateSession(new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.i(TAG, "--- updateSession --- result: " + result);
                NMAFnowID nmafnowID = NMAFnowID.getSharedInstance();
                if (nmafnowID != null) {
                    WebTVAPIModels.UpdateSessionOutputModel updateSessionOutputModel = nmafnowID.getUpdateSessionOutputModel();
                    if (updateSessionOutputModel != null) {
                        String mobile = updateSessionOutputModel.mobile;
                        String email = updateSessionOutputModel.email;
                        // Only when both are empty does it fall back. One present value is enough
                        // to pass both to generateLoginMultiIdentities, together with the TV-user
                        // flag.
                        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
                            fallbackToShowLoginId(tvLoginId);
                        } else {
                            Log.i(TAG, "--- updateSession --- show email and mobile");
                            tvLoginId.setText(StringUtils.generateLoginMultiIdentities(email, mobile,
                                    mEnvironment.isTVUser()));
                        }
                    } else if (TextUtils.isEmpty(nmafnowID.getMobile()) && TextUtils.isEmpty(nmafnowID.getEmail())) {
                        fallbackToShowLoginId(tvLoginId);
                    } else {
                        Log.i(TAG, "--- updateSession --- show email and mobile");
                        tvLoginId.setText(StringUtils.generateLoginMultiIdentities(nmafnowID.getEmail(), nmafnowID.getMobile(),
                                mEnvironment.isTVUser()));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                fallbackToShowLoginId(tvLoginId);
                PccwLogger.w(TAG, "Update Now ID email failure.", throwable);
            }
        });

        // Logout clears, in order, the session, the locked-channel database, the login source
        // data, the layout pool and the stored MUP profile. It then starts onboarding in a new
        // task with the old task cleared, so the back key cannot return here.
        btnLogout.setOnClickListener(v -> {
            mSession.nmafNowIdLogout();
            SettingUtils.getInstance().clearLockedChannelDtaBase();
            mLoginNavigation.clearSourceData();
            LayoutResourcePool.clearPool();
            clearOutOfDateMupData();
            EasyRouter.getsInstance()
                    .build("/module_onboarding/Main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        });

        // The QR code is drawn at 200 by 200, black on white.
        qrcodeImg.setQrCodeLink(mContext.getString(com.obmemex.librarywidget.R.string.now_id_my_account_url),
                200, 200, Color.BLACK, Color.WHITE);
    }

    /**
     * Shows the now ID, or an empty string when there is no NMAFnowID instance or it holds no ID.
     */
    private void fallbackToShowLoginId(TextView tvLoginId) {
        Log.i(TAG, "--- fallbackToShowLoginId ---");
        tvLoginId.setText(Optional.ofNullable(NMAFnowID.getSharedInstance())
                .map(NMAFnowID::getNowId)
                .orElse(""));
    }

    /**
     * Resets the stored MUP id and type to empty strings and both profile entries to fresh
     * ProfileInfo objects; it runs on logout, so the next sign-in starts with no profile selected.
     */
    private void clearOutOfDateMupData() {
        MmkvManager.Companion.saveValueToPrefs("key_mup_id", "");
        MmkvManager.Companion.saveValueToPrefs("key_mup_type", "");
        MmkvManager.Companion.saveObjectToPrefs("key_mup_profile_info", new MupListResponse.ProfileInfo());
        MmkvManager.Companion.saveObjectToPrefs("key_mup_default_profile_info", new MupListResponse.ProfileInfo());
    }

    /**
     * Sends two independent requests. One caches the server's history on/off flag per MUP, the
     * other stores the raw U3 history JSON through the model. Neither waits for the other, and
     * each reports its own failure.
     */
    @Override
    public void getHistoryData(SettingContract.IModel dm) {
        addDisposable(dm.getU3HistorySetting()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        U3HistorySettingResponse resp = JSON.parseObject(response, U3HistorySettingResponse.class);
                        // Any response code other than SUCCESS leaves the cached flag as it was.
                        if ("SUCCESS".equals(resp.getResponseCode())) {
                            CommonConstant.setValueToMupBoolean("setting_history_", resp.isStatus());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                        // error code 1002 sends the user back to home
                        if(e.getCode().equals(String.valueOf(1002))){
                            DialogUtils.showBack2HomeDialog(mContext);
                        }else{
                            // An error with an empty message shows no dialog at all.
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            }
                        }
                    }
                }));

        addDisposable(commonModuleDataManager.getU3History()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String responseJson) throws Exception {
                        dm.saveStringToMMKV("setting_key_u3_history", responseJson);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                        // error code 1002 sends the user back to home
                        if(e.getCode().equals(String.valueOf(1002))){
                            DialogUtils.showBack2HomeDialog(mContext);
                        }else{
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Shows the cached history flag. Only clicks on the two buttons send a request; the initial
     * check does not.
     */
    @Override
    public void setHistorySetting(View view, SettingContract.IModel dm) {
        RadioGroup radioGroup = view.findViewById(R.id.radiogroup_history_settings);
        RadioButton radioBtnOn = view.findViewById(R.id.rb_history_settings_on);
        RadioButton radioBtnOff = view.findViewById(R.id.rb_history_settings_off);

        boolean historySettingStatus = CommonConstant.getValueFromMupBoolean("setting_history_");
        if (historySettingStatus) {
            radioGroup.check(R.id.rb_history_settings_on);
        } else {
            radioGroup.check(R.id.rb_history_settings_off);
        }

        radioBtnOn.setOnClickListener(v -> setHistorySettingReq(dm, true));

        radioBtnOff.setOnClickListener(v -> setHistorySettingReq(dm, false));
    }

    /**
     * The cache takes the new value before the server answers, so the UI and cache agree at once.
     * A response that arrives without a SUCCESS code keeps the new value and leaves the continue
     * channel untouched.
     */
    private void setHistorySettingReq(SettingContract.IModel dm, boolean status) {
        CommonConstant.setValueToMupBoolean("setting_history_", status);
        addDisposable(dm.setU3HistorySetting(status)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        SetU3HistorySettingResponse resp = JSON.parseObject(response, SetU3HistorySettingResponse.class);
                        if ("SUCCESS".equals(resp.getResponseCode())) {
                            // clear the last continue channel
                            dm.saveStringToMMKV("key_last_continue_channel_id", "");
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // revert the local setting on failure
                        CommonConstant.setValueToMupBoolean("setting_history_", !status);

                        PccwLogger.e(e.toString());
                        // error code 1002 sends the user back to home
                        if(e.getCode().equals(String.valueOf(1002))){
                            DialogUtils.showBack2HomeDialog(mContext);
                        }else{
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Gives all three recycler views the same vertical layout, with no item animations and no
     * nested scrolling. It then attaches the locked, subscribed and on-demand adapters to indexes
     * 0, 1 and 2.
     */
    private void initChannelsRecyclerViews(List<RecyclerView> recyclerViewList, View view, SettingContract.IModel dm) {

        for (int i = 0; i < recyclerViewList.size(); i++) {
            recyclerViewList.get(i).setHasFixedSize(true);

            LinearLayoutManager llmV = new LinearLayoutManager(view.getContext());
            llmV.setOrientation(LinearLayoutManager.VERTICAL);

            llmV.setSmoothScrollbarEnabled(true);
            llmV.setAutoMeasureEnabled(true);

            // Without an item animator, rows rebound after a lock toggle do not animate.
            recyclerViewList.get(i).setItemAnimator(null);
            recyclerViewList.get(i).setLayoutManager(llmV);

            recyclerViewList.get(i).setNestedScrollingEnabled(false);
        }

        // LOCKED CHANNEL
        lockedChannelsAdapter = new LockedChannelsAdapter(view.getContext(), dm, new LockedChannelsAdapter.OnToggleLockListener() {
            @Override
            public void onToggleLock() {
                // A toggle in the locked list redraws every subscribed row so their lock state
                // matches. It then re-sorts the shared locked list and saves it to memory.
                recyclerViewList.get(1).getAdapter().notifyItemRangeChanged(0, recyclerViewList.get(1).getAdapter().getItemCount());

                Collections.sort(dm.getListLockedChannels());
                SettingUtils.getInstance().saveMemoryLockedChannelList(dm.getListLockedChannels());
            }
        });

        recyclerViewList.get(0).setAdapter(lockedChannelsAdapter);

        // ALL SUBSCRIBED CHANNELS
        allSubscribedChannelsAdapter = new AllSubscribedChannelsAdapter(view.getContext(), dm, new AllSubscribedChannelsAdapter.OnToggleLockListener() {
            @Override
            public void onToggleLock() {
                // Refreshes the whole locked list and redraws every subscribed row, then sorts and
                // saves the shared locked list the same way the locked-list listener does.
                recyclerViewList.get(0).getAdapter().notifyDataSetChanged();
                recyclerViewList.get(1).getAdapter().notifyItemRangeChanged(0, recyclerViewList.get(1).getAdapter().getItemCount());

                Collections.sort(dm.getListLockedChannels());
                SettingUtils.getInstance().saveMemoryLockedChannelList(dm.getListLockedChannels());
            }
        });

        recyclerViewList.get(1).setAdapter(allSubscribedChannelsAdapter);


        // ONDEMAND
        onDemandAdapter = new OnDemandAdapter(view.getContext(), dm, new OnDemandAdapter.OnToggleLockListener() {
            @Override
            public void onToggleLock(int itemId) {
                // Only logs the server outcome; a failure does not roll back the flags saved
                // below.
                NPXMyNow.NPXMyNowCallback callback = new NPXMyNow.NPXMyNowCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
                    @Override
                    public void onRequestSuccessful(WebTVAPIModels.WebTVAPIOutputModel response) {
                        PccwLogger.d(TAG,"Result=" + new Gson().toJson(response));
                    }

                    @Override
                    public void onRequestFailed(int errorCode, WebTVAPIModels.WebTVAPIOutputModel response) {
                        PccwLogger.d(TAG,"search failed: " + errorCode);
                    }
                };
                PccwLogger.d(TAG,"toggle lock: " + itemId);
                // The current NP id, or an empty string when it is absent, is saved as the lock
                // account before any flag changes, even for an unknown item id.
                String currentId = mSession.getCurrentNpId();
                if (TextUtils.isEmpty(currentId)) {
                    currentId = "";
                }
                dm.saveStringToMMKV("setting_key_parental_lock_account", currentId);
                Log.d(TAG, "Current parental lock account: " + currentId);
                // Ids come from initOnDemandData: 1000 locks everything, 1001 locks adult content
                // only, 1002 unlocks everything. After each known case exactly one of the three
                // flags is true, and any other id changes no flag.
                switch (itemId) {
                    case 1000:
                        // lock all on demand content
                        dm.saveBooleanToMMKV("setting_key_lock_all_on_demand_content", true);
                        dm.saveBooleanToMMKV("setting_key_lock_all_on_demand_adult_content_only", false);
                        dm.saveBooleanToMMKV("setting_key_unlock_all_on_demand_content", false);
                        break;
                    case 1001:
                        // lock adult on demand content only
                        dm.saveBooleanToMMKV("setting_key_lock_all_on_demand_content", false);
                        dm.saveBooleanToMMKV("setting_key_lock_all_on_demand_adult_content_only", true);
                        dm.saveBooleanToMMKV("setting_key_unlock_all_on_demand_content", false);
                        // Only the adult-only and unlock choices update the server's mature
                        // content lock; locking everything leaves the server setting as it was.
                        setMatureContentLock(true, callback);
                        break;
                    case 1002:
                        // unlock all on demand content
                        dm.saveBooleanToMMKV("setting_key_lock_all_on_demand_content", false);
                        dm.saveBooleanToMMKV("setting_key_lock_all_on_demand_adult_content_only", false);
                        dm.saveBooleanToMMKV("setting_key_unlock_all_on_demand_content", true);
                        setMatureContentLock(false, callback);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerViewList.get(2).setAdapter(onDemandAdapter);
    }

    /**
     * Builds the on-demand options first. It then reads the saved locked channels for the current
     * now ID on an io thread and finishes the merge on the main thread.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initChannelData(View view, SettingContract.IModel dm) {

        initOnDemandData(dm, view);

        mDisposable.add(Observable.create((ObservableOnSubscribe<Optional<List<LockedChannelList>>>) emitter -> {
                    String nowId = Optional.ofNullable(NMAFnowID.getSharedInstance())
                            .map(NMAFnowID::getNowId).orElse("");
                    List<LockedChannelList> lockedChannelLists = mLockedChannelListRepository.getLockedChannelList(nowId);
                    if (CollectionsUtils.isEmptyList(lockedChannelLists)) {
                        PccwLogger.dd("LockChannel : initChannelData : lockedChannelLists is empty");
                    } else {
                        for (LockedChannelList list : lockedChannelLists) {
                            PccwLogger.dd("LockChannel : initChannelData : " + list.getChannelModelList());
                        }
                    }

                    // The list is emitted even when empty; the subscriber then turns it into an
                    // empty string.
                    emitter.onNext(Optional.of(lockedChannelLists));
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelDataOptional -> {
                    // Only the first stored record's channel JSON is used. No record gives "",
                    // which initChannelDataLock treats as having no saved state.
                    String channelData = channelDataOptional.isPresent()
                            && channelDataOptional.get().size() > 0
                            ? channelDataOptional.get().get(0).getChannelModelList() : "";
                    initChannelDataLock(channelData, dm, view);
                }, Throwable::printStackTrace));
    }

    /**
     * Merges saved lock state with the app's playable channels, rebuilds the model's subscribed
     * and restricted lists, then wires the page. With saved data, each channel's isLocked is
     * copied from the saved entry with the same channelId, and the last match wins. With none, a
     * channel marked "yes" for always-locked, adult or locked is set locked and appended to the
     * locked list, which is then saved to memory.
     */
    public void initChannelDataLock(String channelData, SettingContract.IModel dm, View view) {
        // Either "" or "[]" sets the model's locked list to null. Only "" selects the default-flag
        // branches below; "[]" takes the saved-data branches.
        if (channelData.equals("")
                || channelData.equals("[]")) {
            dm.setListLockedChannels(null);
        } else {
            dm.setListLockedChannels(JSON.parseArray(channelData, ChannelLockModel.class));
        }
        dm.getListAllSubscribedChannels().clear();
        dm.getListRestrictedChannels().clear();
        List<EntitledChannelListResponse.ChannelItem> channelItemList = EntitledChannelListUtils.getAppPlayableChannelList();
        if (!channelItemList.isEmpty()) {
            for (int i = 0; i < channelItemList.size(); i++) {
                // Channels with an empty MCA service type or no id are skipped entirely.
                if (channelItemList.get(i).getServiceType().getMca().equals("")
                        || TextUtils.isEmpty(channelItemList.get(i).getId())) {
                    continue;
                }

                ChannelLockModel channelLockModel = new ChannelLockModel();
                // The id is parsed to an int because saved entries are matched on the numeric
                // channelId, and the name comes from the first EPG entry.
                channelLockModel.channelId = Integer.parseInt(channelItemList.get(i).getId());
                channelLockModel.channelName = channelItemList.get(i).getEpg().get(0).getName();
                channelLockModel.isAlwaysLock = false;
                channelLockModel.isSubscribed = false;
                // Both flags start false; they become true only on an exact "yes" for
                // always-locked and on isIsSub for subscribed.
                if ("yes".equals(channelItemList.get(i).getAlwaysLocked())) {
                    channelLockModel.isAlwaysLock = true;
                }
                if (channelItemList.get(i).isIsSub()) {
                    channelLockModel.isSubscribed = true;
                }
                // For example, a saved entry for channel 101 with isLocked true marks playable
                // channel 101 locked, while a channel with no saved entry keeps the model's
                // default isLocked.
                if (!channelData.equals("")) {
                    for (int j = 0; j < dm.getListLockedChannels().size(); j++) {
                        if (dm.getListLockedChannels().get(j).channelId == channelLockModel.channelId) {
                            channelLockModel.isLocked = dm.getListLockedChannels().get(j).isLocked;
                        }
                    }
                } else {
                    if ("yes".equals(channelItemList.get(i).getAlwaysLocked())
                            || "yes".equals(channelItemList.get(i).getAdult())
                            || "yes".equals(channelItemList.get(i).getLocked())) {
                        channelLockModel.isLocked = true;
                        dm.getListLockedChannels().add(channelLockModel);
                    } else {
                        channelLockModel.isLocked = false;
                    }
                }
                // Only subscribed channels enter this list. In the no-saved-data branch the same
                // object was also added to the locked list, so a toggle on one shows in the other.
                if (channelLockModel.isSubscribed) {
                    dm.getListAllSubscribedChannels().add(channelLockModel);
                }
                // Channels whose default genre is exactly "Adult" also go to the restricted list,
                // with their lock state resolved by the same rules as above.
                if ("Adult".equals(channelItemList.get(i).getDefaultGenre())) {
                    if (!channelData.equals("")) {
                        for (int j = 0; j < dm.getListLockedChannels().size(); j++) {
                            if (dm.getListLockedChannels().get(j).channelId == channelLockModel.channelId) {
                                channelLockModel.isLocked = dm.getListLockedChannels().get(j).isLocked;
                            }
                        }
                    } else {
                        channelLockModel.isLocked = "yes".equals(channelItemList.get(i).getAlwaysLocked())
                                || "yes".equals(channelItemList.get(i).getAdult())
                                || "yes".equals(channelItemList.get(i).getLocked());
                    }
                    dm.getListRestrictedChannels().add(channelLockModel);
                }
            }
            // Sorted by ChannelLockModel's natural ordering; the locked list itself is sorted only
            // when a toggle fires.
            Collections.sort(dm.getListAllSubscribedChannels());
            // The locked list is saved to memory here only when it was just derived from channel
            // flags, not when it came from storage.
            if (channelData.equals("")) {
                SettingUtils.getInstance().saveMemoryLockedChannelList(dm.getListLockedChannels());
            }
        }
        // Wiring the views last means the adapters are created after the model lists are filled.
        setParentalLockChannel(view, dm);
    }

    /**
     * Rebuilds the three on-demand choices in a fixed order, with ids 1000, 1001 and 1002. Each is
     * selected according to its stored flag, and the ids must match the cases in the on-demand
     * toggle listener.
     */
    private void initOnDemandData(SettingContract.IModel dm, View view) {
        dm.getListOnDemand().clear();
        ItemSelectedModel data01 = new ItemSelectedModel();
        data01.itemId = 1000;
        data01.itemName = view.getContext().getResources()
                .getString(com.obmemex.librarywidget.R.string.tv_language_lock_all_on_demand_content);
        data01.isSelected = dm.getBooleanFromMMKV("setting_key_lock_all_on_demand_content");
        dm.getListOnDemand().add(data01);

        ItemSelectedModel data02 = new ItemSelectedModel();
        data02.itemId = 1001;
        data02.itemName = view.getContext().getResources()
                .getString(com.obmemex.librarywidget.R.string.tv_language_Lock_all_On_Demand_adult_content_only);
        data02.isSelected = dm.getBooleanFromMMKV("setting_key_lock_all_on_demand_adult_content_only");
        dm.getListOnDemand().add(data02);

        ItemSelectedModel data03 = new ItemSelectedModel();
        data03.itemId = 1002;
        data03.itemName = view.getContext().getResources()
                .getString(com.obmemex.librarywidget.R.string.tv_language_unlock_all_on_demand_content);
        data03.isSelected = dm.getBooleanFromMMKV("setting_key_unlock_all_on_demand_content");
        dm.getListOnDemand().add(data03);
    }

    /**
     * Requests stream URLs for a product and starts the player with the title and description
     * passed in. An empty asset list still starts the player, with no entities. On failure without
     * a message, the error code is shown instead.
     */
    @Override
    public void getPlayerUrl(View view, SettingContract.IModel dm, String productId, String title, String desc) {

        addDisposable(dm.getPlayerUrl(productId)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String responseJson) throws Exception {
                        GetVodURlResponse result = JSON.parseObject(responseJson, GetVodURlResponse.class);
                        // Each asset URL becomes one playback entity for the player.
                        GetVodURlResponse.ResultDTO urlList = new GetVodURlResponse.ResultDTO();
                        urlList.setEntity(new ArrayList<>());
                        for (String url : result.getAsset()) {
                            GetVodURlResponse.ResultDTO.EntityDTO entity = new GetVodURlResponse.ResultDTO.EntityDTO();
                            entity.setRtspLink(url);
                            urlList.getEntity().add(entity);
                        }
                        mView.startVideoPlayer(urlList, productId, title, desc);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                        // error code 1002 sends the user back to home
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            } else {
                                DialogUtils.showMsgDialog(mContext, e.getCode());
                            }
                        }
                    }
                }));
    }

    @Override
    public void onSubscribeItemClickListener(String recurrentFlag, String packId) {
        mView.jumpToSubscribePackPage(recurrentFlag, packId);
    }

    /**
     * Registers the adult content PIN with a provider on an io thread. Only the first result's
     * flag is shown, and a missing or empty result list shows nothing. A failure reports false to
     * the view before any dialog appears.
     */
    @SuppressLint("CheckResult")
    @Override
    public void registerAdultContent(SettingContract.IModel dm, String provider, String adultPin) {
        addDisposable(dm.registerAdultContent(provider, adultPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseJson -> {
                    RegisterAdultContentResponse response = JSON.parseObject(responseJson, RegisterAdultContentResponse.class);
                    if(response.getResult() != null && !response.getResult().isEmpty()) {
                        RegisterAdultContentResponse.RegisterResult result = response.getResult().get(0);
                        mView.showAdultRegistrationResult(result.isRegisterResult());
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mView.showAdultRegistrationResult(false);
                        PccwLogger.e(e.toString());
                        // error code 1002 sends the user back to home
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            }
                        }
                    }
                }));
    }


    /**
     * The subscribe button takes focus when the page opens. Pressing it reveals the tip and image
     * and fills in the fixed title, subtitle and a two-line price label at font sizes 12 and 10.
     */
    @Override
    public void setUpgradeToHD(View view, SettingContract.IModel dm) {
        SettingsActionButtonView ehtv_upgrade_to_hd_subscribe_now = view.findViewById(R.id.ehtv_upgrade_to_hd_subscribe_now);
        ehtv_upgrade_to_hd_subscribe_now.requestFocus();

        ActionTextView ehtv_upgrade_to_hd_Terms_Conditions = view.findViewById(R.id.ehtv_upgrade_to_hd_Terms_Conditions);

        TextView tv_setting_upgrade_to_hd_subscribe_tips = view.findViewById(R.id.tv_setting_upgrade_to_hd_subscribe_tips);
        ImageView setting_upgrade_to_hd_img = view.findViewById(R.id.setting_upgrade_to_hd_img);
        TextView tv_setting_upgrade_to_hd_title = view.findViewById(R.id.tv_setting_upgrade_to_hd_title);
        TextView tv_setting_upgrade_to_hd_subtitle = view.findViewById(R.id.tv_setting_upgrade_to_hd_subtitle);

        ehtv_upgrade_to_hd_subscribe_now.setOnClickListener(v -> {
            tv_setting_upgrade_to_hd_subscribe_tips.setVisibility(View.VISIBLE);
            setting_upgrade_to_hd_img.setVisibility(View.VISIBLE);
            tv_setting_upgrade_to_hd_title.setText("Upgrade to \nHD / Super HD");
            tv_setting_upgrade_to_hd_subtitle.setText("Enjoy spectacular picture quality from Now TV.\n" +
                    "Upgrade now to enjoy the High Definition (HD)\n" +
                    "or Super HD TV viewing experience.");
            ehtv_upgrade_to_hd_subscribe_now.setTwoLineText("$38 / Month",12f,
                    "Subscribe Now",10f);
        });

        // Terms opens the settings route again with setting_router_key 3.
        ehtv_upgrade_to_hd_Terms_Conditions.setOnClickListener(v -> {
            EasyRouter.getsInstance()
                    .build("/module_setting/Setting")
                    .withInt("setting_router_key", 3)
                    .navigation();
        });
    }

    /**
     * Builds a selection log entry from the previous screen, the key (always KEY_SELECT) and the
     * tab label.
     */
    private void logSelectionAction(String refScreenId, String chNameChild) {
        HashMap<String, String> data = new HashMap<>();
        data.put("scr", refScreenId);
        data.put("rcu", "KEY_SELECT");
        data.put("lbl", chNameChild);
        DataLogging.INSTANCE.logSelection(data);
    }

    /**
     * Builds a page view log entry from the referring screen, the key and the newly shown screen
     * id.
     */
    private void logPageViewAction(String refScreenId, String screenId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("ref", refScreenId);
        data.put("rcu", "KEY_SELECT");
        data.put("scr", screenId);
        DataLogging.INSTANCE.logPageView(data);
    }

    /**
     * Looks up a single product. On SUCCESS with a non-empty detail list, it passes the first
     * detail's brand name to the view's jumpToPlayerUrl. Any other response does nothing, and
     * errors only show a toast with the exception text.
     */
    @Override
    public void getVodProductDetail(View view, SettingContract.IModel dm, String productId) {
        List<String> actions = new ArrayList<>();
        actions.add(productId);
        addDisposable(commonModuleDataManager.getVodProductDetail(actions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String responseJson) throws Throwable {
                        VodProductDetailResponse response = JSON.parseObject(responseJson, VodProductDetailResponse.class);
                        String responseCode = response.getResponseCode();
                        if ("SUCCESS".equals(responseCode)) {
                            if (response.getProductDetailList() != null && response.getProductDetailList().size() > 0) {
                                VodProductDetailResponse.ProductDetailListDTO productDetailListDTO = response.getProductDetailList().get(0);
                                String brandName = productDetailListDTO.getBrandName();
                                mView.jumpToPlayerUrl(view, dm, productId, brandName);
                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mView.showToastMessage(e.toString());
                    }
                }));
    }

    /**
     * Latest plan list received; its first plan is marked selected before the list is shown.
     */
    List<GetNewDollarsListResponse.NewDollarInfo> planList = null;
    /**
     * Reset to null before each purchase and set only by a SUCCESS response, so it stays null
     * after a failed purchase.
     */
    private CashPointPurchaseResponse.PackResult nowDollarSuccessresult;
    /**
     * Balance sent with each purchase; it stays "0" until a session refresh in getDollarsList
     * succeeds with an output model.
     */
    String currentCashPoint = "0";
    /**
     * Loads the plans and refreshes the session in parallel. The plan list is shown only when it
     * is non-empty.
     */
    @Override
    public void getDollarsList() {
        addDisposable(mDataManager.getDollarsList()
                .subscribe(responseJson -> {
                    GetNewDollarsListResponse response = JSON.parseObject(responseJson, GetNewDollarsListResponse.class);
                    if (response.getResult() != null) {
                        planList = response.getResult().getPlanList();
                        if (planList != null && !planList.isEmpty()) {
                            planList.get(0).setSelected(true);
                            mView.showDollarList(planList);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                        // error code 1002 sends the user back to home
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            }
                        }
                    }
                }));

        mUpdateSessionCallback = new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // update UI
                Optional<WebTVAPIModels.UpdateSessionOutputModel> outputModel = Optional.ofNullable(NMAFnowID.getSharedInstance())
                        .flatMap(nmafNowId -> Optional.ofNullable(nmafNowId.getUpdateSessionOutputModel()));
                if (outputModel.isPresent()) {
                    // The balance is rounded to a whole number, so 12.6 becomes "13"; the expiry
                    // time is passed on as text.
                    currentCashPoint = String.valueOf(Math.round(outputModel.get().nowDollar));
                    mView.showCashPointAndDate(currentCashPoint,
                            String.valueOf(outputModel.get().nowDollarExpiryTime));
                } else {
                    // A success without session output, like a failed refresh, sends the user to
                    // login with the program detail route.
                    mLoginNavigation.requestLogin("/module_program_detail/ProgramDetail", null, false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                PccwLogger.e(TAG, "Failed to update session", throwable);
                mLoginNavigation.requestLogin("/module_program_detail/ProgramDetail", null, false);
            }
        };

        // The callback is kept in a field so presenterOnDestroy can detach it.
        mSession.updateSession(mUpdateSessionCallback, true);
    }

    /**
     * Buys the given plan and sends the balance from the latest session refresh. The view is
     * updated only for a SUCCESS code.
     */
    @Override
    public void addDollarsToBalance(GetNewDollarsListResponse.NewDollarInfo thisSubscriptionPackData) {
        nowDollarSuccessresult = null;
        addDisposable(mDataManager.GetCashPointPurchase(thisSubscriptionPackData, currentCashPoint)
                .subscribe(responseJson -> {
                    CashPointPurchaseResponse result = JSON.parseObject(responseJson, CashPointPurchaseResponse.class);
                    if ("SUCCESS".equals(result.getResponseCode())) {
                        nowDollarSuccessresult = result.getResult();
                        mView.showDollarSuccess(nowDollarSuccessresult);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                        // error code 1002 sends the user back to home
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Sends the mature content lock flag through the NPXMyNow shared instance. With no instance it
     * only logs a warning, and the callback is never called.
     */
    public void setMatureContentLock(boolean lock, NPXMyNow.NPXMyNowCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
        NPXMyNow instance = NPXMyNow.getSharedInstance();
        if (instance != null) {
            instance.setMatureContentLock(lock, callback);
        } else {
            Log.w(TAG, "Failed to get NPXMyNow instance. Unable to setMatureContentLock");
        }
    }

    /**
     * Runs the base cleanup, then detaches the session callback set in getDollarsList.
     */
    @Override
    protected void presenterOnDestroy() {
        super.presenterOnDestroy();
        mSession.removeUpdateSessionCallback(mUpdateSessionCallback);
    }

    /**
     * The presenter registers itself as the lifecycle observer.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}
