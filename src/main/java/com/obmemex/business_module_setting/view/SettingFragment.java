/*
 * Builds a TV settings screen: it inflates a layout holding a SettingPageSwitcher and wires the
 * switcher's listeners. Selecting a focused row opens a route, an activity, a dialog or a tutorial
 * video, and each page change fills the pages involved with texts, focus links and data. Data work
 * goes through the injected presenter, which is attached to this fragment as its view and calls
 * back through the SettingContract.IView methods such as startVideoPlayer and showPopup. Focus
 * restoration depends on state in the SettingUtils singleton: fillData records the current page id
 * and a "back focus" row id, and onResume and onDestroy reset them. Session login state decides
 * which rows are hidden, both when the view is created and when pages are filled.
 */
package com.obmemex.business_module_setting.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.business_module_setting.uitls.DataLoggingUtils;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.CashPointPurchaseResponse;
import com.obmemex.common.model.domain.GetNewDollarsListResponse;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.SettingConstant;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.BlurVideoView;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.PasswordInputView;
import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.librarywidget.components.SettingsActionButtonView;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;
import com.obmemex.librarywidget.utils.SettingUtils;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingFragment extends Hilt_SettingFragment implements SettingContract.IView {
    private static final String TAG = "SettingFragment";
    private static final String VIDEO_BACKGROUND_URL = "http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4";
    /**
     * Passed as the model to nearly every presenter call, and also handed the page switcher so
     * other panes can reach it.
     */
    @Inject
    SettingContract.IModel mDataManager;
    @Inject
    Session mSession;

    /**
     * Must be attached to this fragment, which onCreateView does first, before any of its
     * page-filling methods run.
     */
    @Inject
    SettingContract.IPresenter mPresenter;

    @Inject
    LoginNavigation mLoginNavigation;
    @Inject
    GuestProfileUpdater mGuestProfileUpdater;
    @Inject
    Environment mEnvironment;
    /**
     * Root of the inflated layout, kept so fillData, onConfigurationChanged and
     * updateVersionNameText can reach rows that are not on the page passed in.
     */
    private View view_setting_fragment;
    /**
     * Taken from the host activity's "setting_router_key" extra; 0, the default when the extra is
     * absent, keeps the switcher on its first page.
     */
    private int intent_jump_type = 0;
    private BlurVideoView videoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_setting_fragment = inflater.inflate(R.layout.fragment_setting, container, false);
        SettingPageSwitcher settingPageSwitcher = view_setting_fragment.findViewById(R.id.settingPageSwitcher);
        // getActivity() is assumed non-null here, since a fragment creating its view is attached
        // to an activity.
        intent_jump_type = getActivity().getIntent().getIntExtra("setting_router_key", 0);
        mPresenter.attachView(getContext(), this);
        // Registering the presenter's observer lets it follow this fragment's lifecycle events
        // without the fragment forwarding them.
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());

        // The refresh runs asynchronously and is not awaited, so the login checks below use the
        // session state as it stands at this moment.
        updateSession();
        updateVersionNameText();

        // For a session that is uninitialized or not logged in, four rows are hidden, and the TV
        // settings and device settings rows get explicit up/down links to each other so D-pad
        // focus moves between the rows left visible.
        if (!mSession.getInitialized() || !mSession.getLoginSuccessfully()) {
            view_setting_fragment.findViewById(R.id.ehtv_tv_settings).setNextFocusUpId(R.id.ehtv_android_tv_settings);
            view_setting_fragment.findViewById(R.id.ehtv_android_tv_settings).setNextFocusDownId(R.id.ehtv_tv_settings);
            view_setting_fragment.findViewById(R.id.ehtv_user_settings).setVisibility(View.GONE);
            view_setting_fragment.findViewById(R.id.ehtv_accounts).setVisibility(View.GONE);
            view_setting_fragment.findViewById(R.id.ehtv_help).setVisibility(View.GONE);
            view_setting_fragment.findViewById(R.id.ehtv_terms_of_use).setVisibility(View.GONE);
        }

        // The null check is there because this row is looked up from the root view and may not be
        // present in the inflated layout.
        if (mEnvironment.isGuestMode() && view_setting_fragment.findViewById(R.id.ehtv_history_settings) != null)
            view_setting_fragment.findViewById(R.id.ehtv_history_settings).setVisibility(View.GONE);

        // Dispatches on the id of the focused descendant of the page; nothing happens when the
        // page or its focus is null, or when the focused id matches none of the branches.
        settingPageSwitcher.setOnSpecialForwardActionListener(view -> {
            if (view != null && view.findFocus() != null) {
                if (view.findFocus().getId() == R.id.ehtv_switch_user) {
                    // Recording the row id lets focus return to this row when the user comes back
                    // to the settings screen.
                    SettingUtils.getInstance().setCurrFocusViewId(R.id.ehtv_switch_user);
                    String ref = DataLoggingUtils.getPreviousScreenIdByResourceId(R.id.ehtv_switch_user);
                    // Logs the selection first, then passes the same ref with a KEY_SELECT marker
                    // to the profile page as a serializable map.
                    logSelectionAction("ehtv_switch_user", ref);
                    HashMap<String, String> logEvents = new HashMap<>();
                    logEvents.put("ref", ref);
                    logEvents.put("rcu", "KEY_SELECT");
                    EasyRouter.getsInstance().build("/module_mup/MupPage").withSerializable("log_events", logEvents).withString("key_entry_point", "entry_point_settings").navigation();
                } else if (view.findFocus().getId() == R.id.ehtv_ir_pairing) {
                    SettingUtils.getInstance().setCurrFocusViewId(R.id.ehtv_ir_pairing);
                    Intent intent = new Intent();
                    // Launches a remotes-and-accessories activity by explicit component in the
                    // system TV settings package, so only that exact activity can receive the
                    // intent.
                    intent.setComponent(new ComponentName("com.android.tv.settings", "com.nornelor.tv.settings.RemotesAndAccessories"));
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                } else if (view.findFocus().getId() == R.id.ehtv_android_tv_settings) {
                    SettingUtils.getInstance().setCurrFocusViewId(R.id.ehtv_android_tv_settings);
                    String ref = DataLoggingUtils.getPreviousScreenIdByResourceId(R.id.ehtv_android_tv_settings);
                    logSelectionAction("ehtv_android_tv_settings", ref);
                    HashMap<String, String> logEvents = new HashMap<>();
                    logEvents.put("ref", ref);
                    logEvents.put("rcu", "KEY_SELECT");
                    logEvents.put("scr", "Setting_03");

                    // A page view with screen id "Setting_03" is logged before handing over to the
                    // system settings activity.
                    DataLogging.INSTANCE.logPageView(logEvents);

                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    getActivity().startActivity(intent);
                } else if (view.findFocus().getId() == R.id.ehtv_channel_tuning) {
                    SettingUtils.getInstance().setCurrFocusViewId(R.id.ehtv_channel_tuning);
                    String ref = DataLoggingUtils.getPreviousScreenIdByResourceId(R.id.ehtv_channel_tuning);
                    logSelectionAction("ehtv_channel_tuning", ref);
                    HashMap<String, String> logEvents = new HashMap<>();
                    logEvents.put("ref", DataLoggingUtils.getPreviousScreenIdByResourceId(R.id.ehtv_channel_tuning));
                    logEvents.put("rcu", "KEY_SELECT");

                    EasyRouter.getsInstance().build("/module_setting/Dtt").withSerializable("log_events", logEvents).navigation();
                } else if (view.findFocus().getId() == R.id.ehtv_help_new_home_screen) {
                    // Each tutorial row reads three string resources (a URL key, a description and
                    // a product id) and passes them to the presenter with the product id first;
                    // the resulting player launch arrives through startVideoPlayer.
                    String playerText_url = view.getResources().getString(R.string.tv_language_video_tutorials_new_home_screen);
                    String playerText_des = view.getResources().getString(R.string.tv_language_video_tutorials_new_home_screen_des);
                    String playerText_id = view.getResources().getString(R.string.tv_language_video_tutorials_new_home_screen_productId);
                    mPresenter.getPlayerUrl(view, mDataManager, playerText_id, playerText_url, playerText_des);
                } else if (view.findFocus().getId() == R.id.ehtv_help_home_screen) {
                    String playerText_url = view.getResources().getString(R.string.tv_language_video_tutorials_home_screen);
                    String playerText_des = view.getResources().getString(R.string.tv_language_video_tutorials_home_screen_des);
                    String playerText_id = view.getResources().getString(R.string.tv_language_video_tutorials_home_screen_productId);
                    mPresenter.getPlayerUrl(view, mDataManager, playerText_id, playerText_url, playerText_des);
                } else if (view.findFocus().getId() == R.id.ehtv_help_new_remote_control) {
                    String playerText_url = view.getResources().getString(R.string.tv_language_video_tutorials_new_remote_control);
                    String playerText_des = view.getResources().getString(R.string.tv_language_video_tutorials_new_remote_control_des);
                    String playerText_id = view.getResources().getString(R.string.tv_language_video_tutorials_new_remote_control_productId);
                    mPresenter.getPlayerUrl(view, mDataManager, playerText_id, playerText_url, playerText_des);
                } else if (view.findFocus().getId() == R.id.ehtv_help_new_tv_guide) {
                    String playerText_url = view.getResources().getString(R.string.tv_language_video_tutorials_new_tv_guide);
                    String playerText_des = view.getResources().getString(R.string.tv_language_video_tutorials_new_tv_guide_des);
                    String playerText_id = view.getResources().getString(R.string.tv_language_video_tutorials_new_tv_guide_des_productId);
                    mPresenter.getPlayerUrl(view, mDataManager, playerText_id, playerText_url, playerText_des);
                } else if (view.findFocus().getId() == R.id.ehtv_help_now_video_express_first) {
                    String playerText_url = view.getResources().getString(R.string.tv_language_video_tutorials_new_now_video_express_first);
                    String playerText_des = view.getResources().getString(R.string.tv_language_video_tutorials_new_now_video_express_first_des);
                    String playerText_id = view.getResources().getString(R.string.tv_language_video_tutorials_new_now_video_express_first_productId);
                    mPresenter.getPlayerUrl(view, mDataManager, playerText_id, playerText_url, playerText_des);
                } else if (view.findFocus().getId() == R.id.ehtv_help_now_dollars) {
                    String playerText_url = view.getResources().getString(R.string.tv_language_video_tutorials_new_now_dollars);
                    String playerText_des = view.getResources().getString(R.string.tv_language_video_tutorials_new_now_dollars_des);
                    String playerText_id = view.getResources().getString(R.string.tv_language_video_tutorials_new_now_dollars_productId);
                    mPresenter.getPlayerUrl(view, mDataManager, playerText_id, playerText_url, playerText_des);
                } else if (view.findFocus().getId() == R.id.ehtv_help_wifi_setup) {
                    String playerText_id = view.getResources().getString(R.string.tv_language_video_tutorials_wifi_setup_productId);
                    // Unlike the other tutorial rows, the Wi-Fi setup row needs only a product id
                    // and asks the presenter for the VOD product detail instead of a player URL.
                    mPresenter.getVodProductDetail(view, mDataManager, playerText_id);
                } else if (view.findFocus().getId() == R.id.ehtv_manage_devices) {
                    // getView() can be null before the view is attached, in which case the dialog
                    // is given a null blur view instead of failing here.
                    ImageView blurView = Optional.ofNullable(getView())
                            .map(rootView -> (ImageView) rootView.findViewById(R.id.setting_blur_view))
                            .orElse(null);
                    DialogUtilsKt.showManageDeviceDialog(getActivity(), getChildFragmentManager(), blurView);
                }
            }
        });
        // When the two pages differ, or either is null, both are filled: the page now shown with
        // isCurrent true and the other as a neighbour; when both are the same page it is filled
        // once. For example, a null current page and a real destination leave only the destination
        // filled, because fillData returns at once on null.
        settingPageSwitcher.setOnPageChangeListener((currentView, destinationView) -> {
            if (currentView == null || destinationView == null || currentView.getId() != destinationView.getId()) {
                fillData(currentView, settingPageSwitcher, true);
                fillData(destinationView, settingPageSwitcher, false);
            } else {
                fillData(currentView, settingPageSwitcher, true);
            }
        });

        settingPageSwitcher.setOnGoBackListener(new SettingPageSwitcher.OnGoBackListener() {
            @Override
            public void onGoBack() {
                // The static flag is set before finishing so code that checks it later sees that
                // the screen was left by going back; RESULT_OK is returned to the caller.
                SettingConstant.isSettingOnlyBack = true;
                // The activity may already be gone when the callback fires, so the result and
                // finish are skipped in that case.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });

        // every entry page's panes (e.g. the parental lock's tabs) find the switcher through the data manager
        mDataManager.setSettingPageSwitcher(settingPageSwitcher);
        // The caller may request a specific entry page via "setting_router_key"
        if (intent_jump_type == 2) {
            // Jump codes: 2 opens the forgot-PIN page, 3 the terms of use with its
            // important-information page, and 4 the parental lock channel page; any other value
            // leaves the switcher where it starts.
            settingPageSwitcher.jumpToSinglePage(R.layout.layout_setting_accounts_forgot_pin, 0, 1);
        } else if (intent_jump_type == 3) {
            settingPageSwitcher.jumpToSinglePage(R.layout.layout_setting_terms_of_use, R.layout.layout_setting_terms_of_use_important_information, 2);
        } else if (intent_jump_type == 4) {
            settingPageSwitcher.jumpToSinglePage(R.layout.layout_setting_accounts_parental_lock_channel, 0, 1);
        }

        // The profile header on the right view is filled after any jump, so it is populated
        // whichever page was opened first.
        initSwitcher(settingPageSwitcher);

        if (mSession.getInitialized() && mSession.getLoginSuccessfully()) {
            // History is only requested for an initialized, logged-in session, matching the rows
            // hidden above for other users.
            loadHistoryData();
        }

        return view_setting_fragment;
    }

    /**
     * Asks the session to refresh itself; on a true result the locally stored profile is updated,
     * and a failure is only logged, leaving the screen as built.
     */
    private void updateSession() {
        mSession.updateSession(new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean isLogin) {
                if (isLogin) {
                    mGuestProfileUpdater.updateLocalProfile();
                }
            }

            @Override
            public void onError(Throwable e) {
                PccwLogger.w("updateSessionManually fail : " + e);
            }
        });
    }

    /**
     * The "scr" key carries the previous screen id and "lbl" the selected row, e.g. choosing the
     * switch-user row logs lbl "ehtv_switch_user" with scr set to that row's ref.
     */
    private void logSelectionAction(String targetId, String ref) {
        HashMap<String, String> selectionLogEvents = new HashMap<>();
        selectionLogEvents.put("scr", ref);
        selectionLogEvents.put("rcu", "KEY_SELECT");
        selectionLogEvents.put("lbl", targetId);
        DataLogging.INSTANCE.logSelection(selectionLogEvents);
    }

    private void loadHistoryData() {
        mPresenter.getHistoryData(mDataManager);
    }

    /**
     * Only the right view of the switcher is used, because the switch-user header lives there.
     */
    private void initSwitcher(SettingPageSwitcher settingPageSwitcher) {
        View rightView = settingPageSwitcher.getRightView();
        updateUserProfile(rightView);
    }

    /**
     * Fills the switch-user header from the cached current profile, and leaves it untouched if
     * there is no profile or its name or icon id is empty. Any exception, such as a missing view
     * or a colour string Color.parseColor cannot read, is logged, and whatever was set before it
     * stays set.
     */
    private void updateUserProfile(View rightView) {
        try {
            SettingsActionButtonView switch_user = rightView.findViewById(R.id.ehtv_switch_user);
            TextView tv_nickname = switch_user.findViewById(R.id.tv_user_nickname);
            TextView tv_name = switch_user.findViewById(R.id.tv_user_name);
            TextView tv_switch_user = switch_user.findViewById(R.id.tv_switch_user);

            MupListResponse.ProfileInfo profileInfo = ProfileUtils.getCurrentProfileFromCache();
            if (profileInfo != null) {
                String iconName = profileInfo.getName();
                String iconId = profileInfo.getIconId();
                if (TextUtils.isEmpty(iconName) || TextUtils.isEmpty(iconId)) {
                    return;
                }
                tv_name.setText(iconName);
                // The header shows the upper-cased first letter of the name, e.g. "alice" becomes
                // "A"; the emptiness check above keeps substring(0, 1) within range.
                tv_nickname.setText(iconName.substring(0, 1).toUpperCase());
                tv_switch_user.setText(rightView.getContext().getResources().getString(R.string.setting_switch_user));
                tv_switch_user.setTextColor(ContextCompat.getColor(getActivity(), com.obmemex.librarywidget.R.color.grey400));
                String colorValueStr = MupUtils.getColor(getActivity(), iconId);
                // The background depends on the profile type. NORMAL gets an oval tinted with the
                // profile colour, GUEST gets the switch-user icon with no letter, and any other
                // type gets a drawable named from iconId2 plus the colour minus its first
                // character.
                if (!TextUtils.isEmpty(colorValueStr)) {
                    if ("NORMAL".equals(profileInfo.getType())) {
                        tv_nickname.setBackground(ResourcesCompat.getDrawable(getResources(), com.obmemex.librarywidget.R.drawable.mup_bg_txt_oval, null));
                        // mutate() gives this view its own drawable state, so tinting it does not
                        // recolour other views that share the same drawable resource.
                        GradientDrawable bgGD = (GradientDrawable) tv_nickname.getBackground().mutate();
                        bgGD.setColor(Color.parseColor(colorValueStr));
                    } else if ("GUEST".equals(profileInfo.getType())) {
                        tv_nickname.setBackground(ResourcesCompat.getDrawable(getResources(), com.obmemex.librarywidget.R.drawable.ic_switch_user, null));
                        tv_nickname.setText("");
                    } else {
                        // For example, iconId2 "kid" with colour "#FF8800" gives the drawable name
                        // "kid_FF8800".
                        String iconStr = profileInfo.getIconId2() + "_" + colorValueStr.substring(1);
                        // getIdentifier returns 0 when no drawable has that name, and
                        // setBackgroundResource(0) then clears the background.
                        tv_nickname.setBackgroundResource(getActivity().getResources().getIdentifier(iconStr, "drawable", getActivity().getPackageName()));
                    }
                }
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Fills one page according to its view id. When the page is current, it is recorded as the
     * current focus id, and the row stored as back focus (the parent-page row that led to the last
     * page) gets focus. Most branches then store this page's own entry row as the new back focus.
     */
    private void fillData(View currentView, SettingPageSwitcher settingPageSwitcher, boolean isCurrent) {
        if (currentView == null) {
            return;
        }
        // The focus request must come before the page branches below, because they overwrite the
        // back focus id. For example, returning from the language page to the user settings page
        // first focuses the language row, then stores the user settings row.
        if (isCurrent) {
            SettingUtils.getInstance().setCurrFocusViewId(currentView.getId());
            if (currentView.findViewById(SettingUtils.getInstance().getBackFocusId()) != null)
                currentView.findViewById(SettingUtils.getInstance().getBackFocusId()).requestFocus();
        }
        // On the main page the back focus is reset to -1, which matches no view, so the next page
        // filled as current gets no focus request from it. The labels are re-read each time so a
        // language change made on a deeper page shows up here.
        if (currentView.getId() == R.id.nowtv_setting) {
            SettingUtils.getInstance().setBackFocusId(-1);
            TextView tv_setting_title = currentView.findViewById(R.id.tv_setting_title);
            tv_setting_title.setText(currentView.getContext().getResources().getString(R.string.setting_setting));
            TextView tv_setting_sub_title1 = currentView.findViewById(R.id.tv_setting_sub_title1);
            tv_setting_sub_title1.setText(currentView.getContext().getResources().getString(R.string.tv_language_nowtv_settings));
            SettingsActionButtonView ehtv_user_settings = currentView.findViewById(R.id.ehtv_user_settings);
            ehtv_user_settings.setText(currentView.getContext().getResources().getString(R.string.tv_language_user_settings));
            SettingsActionButtonView ehtv_accounts = currentView.findViewById(R.id.ehtv_accounts);
            ehtv_accounts.setText(currentView.getContext().getResources().getString(R.string.tv_language_accounts));
            SettingsActionButtonView ehtv_manage_devices = currentView.findViewById(R.id.ehtv_manage_devices);
            ehtv_manage_devices.setText(currentView.getContext().getResources().getString(R.string.tv_language_manage_devices));
            SettingsActionButtonView ehtv_tv_settings = currentView.findViewById(R.id.ehtv_tv_settings);
            ehtv_tv_settings.setText(currentView.getContext().getResources().getString(R.string.tv_language_tv_settings));
            SettingsActionButtonView ehtv_help = currentView.findViewById(R.id.ehtv_help);
            ehtv_help.setText(currentView.getContext().getResources().getString(R.string.tv_language_help));
            SettingsActionButtonView ehtv_terms_of_use = currentView.findViewById(R.id.ehtv_terms_of_use);
            ehtv_terms_of_use.setText(currentView.getContext().getResources().getString(R.string.tv_language_terms_of_use));
            // These two rows are looked up from the root view rather than from the page passed in.
            TextView tv_setting_sub_title2 = view_setting_fragment.findViewById(R.id.tv_setting_sub_title2);
            tv_setting_sub_title2.setText(currentView.getContext().getString(R.string.tv_language_device_settings));
            SettingsActionButtonView ehtv_android_tv_settings = view_setting_fragment.findViewById(R.id.ehtv_android_tv_settings);
            ehtv_android_tv_settings.setText(currentView.getContext().getString(R.string.tv_language_android_tv_box_settings));
            updateVersionNameText();
        }
        if (currentView.getId() == R.id.setting_user_setting) {
            // In guest mode the history row is hidden, and the language and switch-user rows are
            // linked to each other for up/down focus across the gap.
            if (mEnvironment.isGuestMode()) {
                currentView.findViewById(R.id.ehtv_history_settings).setVisibility(View.GONE);
                currentView.findViewById(R.id.ehtv_switch_user).setNextFocusUpId(R.id.ehtv_language);
                currentView.findViewById(R.id.ehtv_language).setNextFocusDownId(R.id.ehtv_switch_user);
            }
            SettingUtils.getInstance().setBackFocusId(R.id.ehtv_user_settings);
            // The switcher is told this page is the previous view, and the profile header on it is
            // refreshed on every visit.
            settingPageSwitcher.setPreView(currentView);
            updateUserProfile(currentView);
        }
        if (currentView.getId() == R.id.setting_user_setting_language_setting) {
            SettingUtils.getInstance().setBackFocusId(R.id.ehtv_language);
            // The presenter receives isCurrent, so it can tell whether the language page is shown
            // or only being filled as a neighbour.
            mPresenter.setLanguage(currentView, mDataManager, isCurrent);
        }
        if (currentView.getId() == R.id.setting_user_setting_history_setting) {
            SettingUtils.getInstance().setBackFocusId(R.id.ehtv_history_settings);
            mPresenter.setHistorySetting(currentView, mDataManager);
        }
        if (currentView.getId() == R.id.setting_tv_settings) {
            SettingUtils.getInstance().setBackFocusId(R.id.ehtv_tv_settings);
            // Rows that need a logged-in session are hidden here as well, because this page can be
            // filled without going through the main page's checks.
            if (!mSession.getInitialized() || !mSession.getLoginSuccessfully()) {
                currentView.findViewById(R.id.ehtv_upgrade_to_hd).setVisibility(View.GONE);
                currentView.findViewById(R.id.ehtv_mini_guide).setVisibility(View.GONE);
                currentView.findViewById(R.id.ehtv_aspect_ratio).setVisibility(View.GONE);
                currentView.findViewById(R.id.ehtv_background_video).setVisibility(View.GONE);
            }
        }
        if (currentView.getId() == R.id.setting_tv_setting_mini_guide_setting) {
            // Unlike most pages, the mini guide page updates the back focus only when it is
            // current, so filling it as a neighbour keeps the TV settings row.
            if (isCurrent) {
                SettingUtils.getInstance().setBackFocusId(R.id.ehtv_mini_guide);
            }
            mPresenter.setMiniGuide(currentView, mDataManager);
        }
        if (currentView.getId() == R.id.setting_accounts) {
            SettingUtils.getInstance().setBackFocusId(R.id.ehtv_accounts);
            // Explicit up/down links between the email and parental lock rows keep D-pad focus
            // moving between them.
            currentView.findViewById(R.id.ehtv_accounts_now_id_email).setNextFocusUpId(R.id.ehtv_parental_lock);
            currentView.findViewById(R.id.ehtv_parental_lock).setNextFocusDownId(R.id.ehtv_accounts_now_id_email);
        }
        if (currentView.getId() == R.id.setting_logout) {
            // The accounts row is the default back focus; when this page is current, the email row
            // replaces it.
            SettingUtils.getInstance().setBackFocusId(R.id.ehtv_accounts);
            if (isCurrent) {
                SettingUtils.getInstance().setBackFocusId(R.id.ehtv_accounts_now_id_email);
            }
            mPresenter.setNowIdEmail(currentView, settingPageSwitcher);
        }
        if (currentView.getId() == R.id.setting_accounts_parental_lock) {
            ImageView blurView = currentView.findViewById(R.id.forgot_password_blur_view);
            PasswordInputView passwordInputView = currentView.findViewById(R.id.pwd_input);
            // The password view is reconfigured and given a new listener each time this page is
            // filled, so the last listener set is the one in use.
            passwordInputView.setForgotPasswordUrl(mSession.getForgotPasswordUrl()).setDisplayStyle(PasswordInputView.DisplayStyle.PARENTAL_LOCK_INPUT)
                    .setBlurView(blurView);
            passwordInputView.setActionListener(new PasswordInputView.OnPasswordInputActionListener() {
                @Override
                public boolean onBackOrLeftKeyAction(int keyCode) {
                    // The left key is consumed without leaving the page; back and any other key
                    // passed here move the switcher up one level. Returning true in both cases
                    // stops the key from being handled elsewhere.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        settingPageSwitcher.goBackLevel();
                    }
                    return true;
                }

                @Override
                public void onConfirmClick(PasswordInputView.ConfirmType type, String pwdInput) {
                    // If no shared nowID instance exists, the confirm does nothing. Otherwise a
                    // correct password opens the channel page and clears the input, and a wrong
                    // one logs an error selection and shows the error message.
                    Optional.ofNullable(NMAFnowID.getSharedInstance())
                            .ifPresent(nowID -> nowID.verifyPassword(pwdInput, error -> {
                                if (error == null) {
                                    settingPageSwitcher.jumpToSinglePage(R.layout.layout_setting_accounts_parental_lock_channel, 0, 1);
                                    passwordInputView.clearInput();
                                } else {
                                    HashMap<String, String> eventSelectionMap = new HashMap<>();
                                    eventSelectionMap.put("scr", "Setting_07b");
                                    eventSelectionMap.put("rcu", "KEY_SELECT");
                                    eventSelectionMap.put("lbl", "SETTINGS_ACCOUNTS_RESTRICTED_CONTENT_LOCK_PASSWORD_FIELD_ERROR");
                                    DataLogging.INSTANCE.logSelection(eventSelectionMap);
                                    passwordInputView.displayErrorMessage();
                                }
                            }));
                }

                @Override
                public FragmentManager getChildFragmentManagerForView() {
                    // Dialogs opened by the password view go to this fragment's parent fragment
                    // manager.
                    return SettingFragment.this.getParentFragmentManager();
                }
            });
            // Leaving full-view mode restores the parental lock row as back focus and hides the
            // black overlay on this page.
            if (settingPageSwitcher.ismIsFullView()) {
                SettingUtils.getInstance().setBackFocusId(R.id.ehtv_parental_lock);
                settingPageSwitcher.setmIsFullView(false);
                currentView.findViewById(R.id.view_over_black).setVisibility(View.GONE);
            }
        }
        if (currentView.getId() == R.id.setting_accounts_parental_lock_channel) {
            mPresenter.initChannelData(currentView, mDataManager);
        }
        if (currentView.getId() == R.id.setting_terms_of_use_all) {
            SettingUtils.getInstance().setBackFocusId(R.id.ehtv_terms_of_use);
        }
        if (currentView.getId() == R.id.setting_terms_of_use_important_information) {
            // When shown, back focus is this page's own row; when filled as a neighbour, it is the
            // terms of use row.
            SettingUtils.getInstance().setBackFocusId(isCurrent ? R.id.ehtv_important_information : R.id.ehtv_terms_of_use);
            TextView tv_content = currentView.findViewById(R.id.tv_important_information_content);
            String file;
            // A stored language of "zh_tw" loads the Chinese asset file; any other value loads the
            // English one, and the text is rendered as HTML.
            if (CommonConstant.getCurrentLanguage().equals("zh_tw")) {
                file = "zh_ImportantInformation.txt";
            } else {
                file = "en_ImportantInformation.txt";
            }
            tv_content.setText(Html.fromHtml(SettingUtils.getInstance().getAssetsString(getActivity(), file)));
        }
        if (currentView.getId() == R.id.setting_terms_of_use_nowtv_terms_conditions) {
            // Same pattern as the important-information page: its own row when current, otherwise
            // the terms of use row, with the asset chosen by stored language.
            SettingUtils.getInstance().setBackFocusId(isCurrent ? R.id.ehtv_now_tv_terms_and_conditions : R.id.ehtv_terms_of_use);
            TextView tv_content = currentView.findViewById(R.id.tv_nowtv_terms_conditions_content);
            String file;
            if (CommonConstant.getCurrentLanguage().equals("zh_tw")) {
                file = "zh_NowTVTermsAndConditions.txt";
            } else {
                file = "en_NowTVTermsAndConditions.txt";
            }
            tv_content.setText(Html.fromHtml(SettingUtils.getInstance().getAssetsString(getActivity(), file)));
        }
        if (currentView.getId() == R.id.classifications) {
            // Back focus goes to the classifications row when this page is current, otherwise to
            // the terms of use row.
            SettingUtils.getInstance().setBackFocusId(isCurrent ? R.id.ehtv_terms_of_use_classifications : R.id.ehtv_terms_of_use);
        }
        if (currentView.getId() == R.id.live_chat) {
            SettingUtils.getInstance().setBackFocusId(isCurrent ? R.id.ehtv_terms_of_use_live_chat : R.id.ehtv_terms_of_use);
            // The QR code encodes a fixed terms-and-conditions address at 180 by 180 pixels, black
            // on white.
            QRcodeImageView qr_code = currentView.findViewById(R.id.iv_qr_code);
            qr_code.setQrCodeLink("https://www.tvservice.example/terms-and-conditions/", 180, 180, Color.BLACK, Color.WHITE);
        }
        Log.d("TAG", "OnPageChangeListener : " + currentView.getId());
    }

    @Override
    public void showToastMessage(String message) {
        // Presenter messages are shown as short toasts using the fragment's context.
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showPopup(OnShowErrorBgListener listener, String title, String content, int buttonNum, String extraButton) {
        // Popup requests from the presenter go straight to the shared dialog helper, using the
        // host activity.
        DialogUtils.showPopupWithButtonType(getActivity(), listener, title, content, buttonNum, extraButton);
    }

    @Override
    public void showDollarList(List<GetNewDollarsListResponse.NewDollarInfo> dataList) {

    }

    @Override
    public void showDollarSuccess(CashPointPurchaseResponse.PackResult result) {
    }

    @Override
    public void showCashPointAndDate(String cashPoint, String date) {

    }

    @Override
    public void showAdultRegistrationResult(boolean success) {

    }

    /**
     * Each resume marks the main page as the current focus id, e.g. after coming back from the
     * system settings activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        SettingUtils.getInstance().setCurrFocusViewId(R.id.nowtv_setting);
    }

    /**
     * SettingUtils is a singleton that outlives this fragment, so the back focus id is cleared to
     * keep a later settings screen from restoring focus to a stale row.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingUtils.getInstance().setBackFocusId(-1);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the session is uninitialized or not logged in. A system language of
        // "zh" is mapped to "zh_tw", and others such as "en" pass through unchanged.
        if (!mSession.getInitialized() || !mSession.getLoginSuccessfully()) {
            // For example, a stored "en" with system language "zh" becomes "zh_tw", which differs,
            // so it is stored and the four labels visible to logged-out users are re-read.
            String studyLanguage = CommonConstant.getCurrentLanguage();
            String systemLanguage = getActivity().getResources().getConfiguration().locale.getLanguage();
            if (systemLanguage.equals("zh")) {
                systemLanguage = "zh_tw";
            }
            if (!systemLanguage.equals(studyLanguage)) {
                CommonConstant.setCurrentLanguage(systemLanguage);
                TextView tv_setting_sub_title1 = view_setting_fragment.findViewById(R.id.tv_setting_sub_title1);
                tv_setting_sub_title1.setText(getActivity().getResources().getString(R.string.tv_language_nowtv_settings));
                SettingsActionButtonView ehtv_tv_settings = view_setting_fragment.findViewById(R.id.ehtv_tv_settings);
                ehtv_tv_settings.setText(getActivity().getResources().getString(R.string.tv_language_tv_settings));
                TextView tv_setting_sub_title2 = view_setting_fragment.findViewById(R.id.tv_setting_sub_title2);
                tv_setting_sub_title2.setText(getActivity().getResources().getString(R.string.tv_language_device_settings));
                SettingsActionButtonView ehtv_android_tv_settings = view_setting_fragment.findViewById(R.id.ehtv_android_tv_settings);
                ehtv_android_tv_settings.setText(getActivity().getResources().getString(R.string.tv_language_android_tv_box_settings));
            }
        }
    }

    @Override
    public void startVideoPlayer(GetVodURlResponse.ResultDTO data, String productId, String title, String desc) {
        AminoPlayerDetail playerDetail = new AminoPlayerDetail(productId, false, "", title, "", desc, false, null);
        playerDetail.setType("product");
        PccwLogger.d("startVideoPlayer : " + playerDetail.getProductId());
        playerDetail.setUrlList(data);
        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer").withParcelable("video_data", playerDetail).navigation();
    }


    @Override
    public void jumpToSubscribePackPage(String channelId, String channelName) {
        EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                .withString("pack_enter_type", "pack_enter_from_settings_subscription_overview")
                .withString("pack_channel_id_key", channelId)
                .withString("pack_channel_name_key", channelName)
                .navigation(getActivity(), 10004);
    }

    @Override
    public void jumpToPlayerUrl(View currentView, SettingContract.IModel dataManager, String url, String text) {
        mPresenter.getPlayerUrl(currentView, dataManager, url, text, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void logLanguage(String type) {
        String mmkvLanguage = CommonConstant.getCurrentLanguage();
        String systemLanguage = getActivity().getResources().getConfiguration().locale.getLanguage();
        PccwLogger.i(TAG, (type + " language mmkvLanguage=" + mmkvLanguage + " systemLanguage=" + systemLanguage));
    }

    /**
     * Formats the app_version string with the version name. When the fragment has no context, for
     * example when detached, the label is left as it is.
     */
    private void updateVersionNameText() {
        Optional.ofNullable(getContext())
                .map(context -> String.format(context.getString(R.string.app_version),
                        CommonUtils.getAppVersionName(getContext())))
                .ifPresent(appVersion -> ((TextView) view_setting_fragment.findViewById(R.id.tv_app_version)).setText(appVersion));
    }
}
