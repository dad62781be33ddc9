/*
 * Maps settings-screen view and layout resource ids to logging strings: a screen id for where a
 * click leads, the screen id it was made from, and a label. Each of the three public lookups fills
 * its own static table on its first call, then reads through an unmodifiable view. A lookup
 * returns an empty string when the id is absent or maps to an empty value. The tables are
 * independent, so an id may appear in one and not in another. Two boolean checks pick out fixed
 * sets of ids that callers handle separately. For example, R.id.ehtv_accounts yields screen id
 * "Setting_03", previous screen id "Setting_01" and label "ehtv_accounts".
 */
package com.obmemex.business_module_setting.uitls;

import android.text.TextUtils;

import com.obmemex.business_module_setting.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DataLoggingUtils {

    /**
     * Screen id table, keyed by both R.id and R.layout values. It is null until initScreenIdMap
     * first runs, then filled once and kept for the life of the process.
     */
    private static HashMap<Integer, String> mScreenIdMap;
    /**
     * Previous-screen table, keyed by view ids and the literal 111. It is filled once by
     * initPreviousScreenIdMap.
     */
    private static HashMap<Integer, String> mPreviousScreenIdMap;
    /**
     * Label table, keyed by R.id and R.layout values and filled once by initLabelMap. Most values
     * are the resource's own name as text.
     */
    private static HashMap<Integer, String> mLabelMap;

    /**
     * Returns the screen id registered for the resource, or "" when there is none. Ids stored with
     * an empty value, such as ehtv_android_tv_settings, also give "", so callers can't tell the
     * two cases apart. For example, R.layout.layout_setting_help gives "Setting_05".
     */
    public static String getScreenIdByResourceId(int resourceId) {
        Map<Integer, String> map = initScreenIdMap();
        String screenId = map.get(resourceId);
        // HashMap.get gives null for an unknown key, and TextUtils.isEmpty treats null and ""
        // alike, so the result is never null.
        return TextUtils.isEmpty(screenId) ? "" : screenId;
    }

    /**
     * Returns the screen id the click is logged as coming from, with the same empty-string
     * fallback. Items on the top settings menu all give "Setting_01", while R.id.ehtv_language
     * gives "Setting_02".
     */
    public static String getPreviousScreenIdByResourceId(int resourceId) {
        Map<Integer, String> map = initPreviousScreenIdMap();
        String screenId = map.get(resourceId);
        return TextUtils.isEmpty(screenId) ? "" : screenId;
    }

    /**
     * Returns the label for the resource, or "" if there is none. The key 111 is stored with ""
     * and so also yields "".
     */
    public static String getLabelByResourceId (int resourceId) {
        Map<Integer, String> map = initLabelMap();
        String label = map.get(resourceId);
        return TextUtils.isEmpty(label) ? "" : label;
    }

    /**
     * Builds the previous-screen table on the first call only; later calls skip the puts because
     * the field is no longer null.
     */
    private static Map<Integer, String> initPreviousScreenIdMap() {
        if (mPreviousScreenIdMap == null) {
            mPreviousScreenIdMap = new HashMap<>();
            //setting main screen
            mPreviousScreenIdMap.put(R.id.ehtv_user_settings, "Setting_01");
            mPreviousScreenIdMap.put(R.id.ehtv_tv_settings, "Setting_01");
            mPreviousScreenIdMap.put(R.id.ehtv_accounts, "Setting_01");
            mPreviousScreenIdMap.put(R.id.ehtv_manage_devices, "Setting_01");
            mPreviousScreenIdMap.put(R.id.ehtv_help, "Setting_01");
            mPreviousScreenIdMap.put(R.id.ehtv_terms_of_use, "Setting_01");
            mPreviousScreenIdMap.put(R.id.ehtv_android_tv_settings, "Setting_01");
            //user setting
            mPreviousScreenIdMap.put(R.id.ehtv_switch_user, "Setting_02");
            mPreviousScreenIdMap.put(R.id.ehtv_language, "Setting_02");
            mPreviousScreenIdMap.put(R.id.ehtv_history_settings, "Setting_02");
            //account
            mPreviousScreenIdMap.put(R.id.tv_current_balance, "Setting_03");
            // A plain integer key, not a generated resource id; a lookup with 111 returns
            // "Setting_03".
            mPreviousScreenIdMap.put(111, "Setting_03");
            mPreviousScreenIdMap.put(R.id.hgv_previous, "Setting_03");
            mPreviousScreenIdMap.put(R.id.ehtv_accounts_now_id_email, "Setting_03");
            mPreviousScreenIdMap.put(R.id.now_id_account_pin_confirm, "Setting_03");
            mPreviousScreenIdMap.put(R.id.edt_now_id_account, "Setting_03");
            mPreviousScreenIdMap.put(R.id.ehtv_parental_lock, "Setting_03");
            mPreviousScreenIdMap.put(R.id.btn_channel, "Setting_03");
            mPreviousScreenIdMap.put(R.id.btn_on_demand, "Setting_03");
            mPreviousScreenIdMap.put(R.id.logout_button, "Setting_03");
            //tv setting
            mPreviousScreenIdMap.put(R.id.ehtv_channel_tuning, "Setting_04");
            mPreviousScreenIdMap.put(R.id.ehtv_upgrade_to_hd, "Setting_04");
            mPreviousScreenIdMap.put(R.id.ehtv_remote_control_and_hdmi_cec, "Setting_04");
            mPreviousScreenIdMap.put(R.id.ehtv_hdmi_cec, "Setting_04");
            mPreviousScreenIdMap.put(R.id.ehtv_ir_pairing, "Setting_04");
            mPreviousScreenIdMap.put(R.id.ehtv_mini_guide, "Setting_04");
            //Term of use
            mPreviousScreenIdMap.put(R.id.ehtv_terms_of_use_classifications, "Setting_06");
            mPreviousScreenIdMap.put(R.id.ehtv_terms_of_use_live_chat, "Setting_06");
            //pop up
            mPreviousScreenIdMap.put(com.obmemex.librarywidget.R.id.atv_forgot_password, "Setting_07a");
            mPreviousScreenIdMap.put(com.obmemex.librarywidget.R.id.et_password, "Setting_07a");
        }

        // Callers get a read-only view over the shared table. A put through it throws
        // UnsupportedOperationException instead of changing later lookups.
        return Collections.unmodifiableMap(mPreviousScreenIdMap);
    }


    /**
     * Builds the screen id table on first use. A menu item and the layout it opens can map to the
     * same value: R.id.ehtv_user_settings and R.layout.layout_setting_user_setting both give
     * "Setting_02".
     */
    private static Map<Integer, String> initScreenIdMap() {
        if (mScreenIdMap == null) {
            //setting menu
            mScreenIdMap = new HashMap<>();
            mScreenIdMap.put(R.id.ehtv_user_settings, "Setting_02");
            mScreenIdMap.put(R.id.ehtv_accounts, "Setting_03");
            mScreenIdMap.put(R.id.ehtv_manage_devices, "ManageDevicesClick");
            mScreenIdMap.put(R.id.ehtv_tv_settings, "Setting_04");
            mScreenIdMap.put(R.id.ehtv_help, "Setting_05");
            mScreenIdMap.put(R.id.ehtv_terms_of_use, "Setting_06");
            // Stored as "", so getScreenIdByResourceId returns the same "" as it does for an
            // unmapped id.
            mScreenIdMap.put(R.id.ehtv_android_tv_settings, "");

            //user setting
            mScreenIdMap.put(R.id.ehtv_language, "Setting_02.1");
            mScreenIdMap.put(R.id.ehtv_history_settings, "Setting_02.2");

            //account
            mScreenIdMap.put(R.id.tv_current_balance, "Setting_03.3b");
            mScreenIdMap.put(R.id.hgv_previous, "Setting_03.3d");
            mScreenIdMap.put(R.id.ehtv_accounts_now_id_email, "Setting_03.5c");
            mScreenIdMap.put(R.id.now_id_account_pin_confirm, "Setting_03.5d");
            mScreenIdMap.put(R.id.edt_now_id_account, "Setting_03.5e");
            mScreenIdMap.put(R.id.ehtv_parental_lock, "Setting_07a");
            mScreenIdMap.put(R.id.btn_channel, "Setting_07d");
            mScreenIdMap.put(R.id.btn_on_demand, "Setting_07e");

            //setting layouts
            mScreenIdMap.put(R.layout.layout_setting_user_setting, "Setting_02");
            mScreenIdMap.put(R.layout.layout_setting_accounts, "Setting_03");
            mScreenIdMap.put(R.layout.layout_setting_tv_settings, "Setting_04");
            //help
            mScreenIdMap.put(R.layout.layout_setting_help, "Setting_05");
            //Term of use
            mScreenIdMap.put(R.layout.layout_setting_terms_of_use, "Setting_06");

            mScreenIdMap.put(R.layout.layout_setting_user_setting_language_setting, "Setting_02.1");
            mScreenIdMap.put(R.layout.layout_setting_user_setting_history_setting, "Setting_02.2");
            mScreenIdMap.put(R.layout.layout_setting_accounts_now_player_mobile_app, "Setting_03.6a");
            mScreenIdMap.put(R.layout.layout_setting_accounts_parental_lock, "Setting_07a");

            // The same widget-library ids appear in the previous-screen table. Here the
            // forgot-password id gives "Setting_07c" while the password field gives "Setting_07a".
            mScreenIdMap.put(com.obmemex.librarywidget.R.id.atv_forgot_password, "Setting_07c");
            mScreenIdMap.put(com.obmemex.librarywidget.R.id.et_password, "Setting_07a");

            mScreenIdMap.put(R.id.logout_button, "Setting_08");
        }

        return Collections.unmodifiableMap(mScreenIdMap);
    }

    /**
     * Builds the label table on first use. Most values repeat the resource name, but the widget
     * library's forgot-password id gets a longer name of its own.
     */
    private static Map<Integer, String> initLabelMap() {
        if(mLabelMap == null) {
            mLabelMap = new HashMap<>();
            mLabelMap.put(R.id.ehtv_user_settings, "ehtv_user_settings");
            mLabelMap.put(R.id.ehtv_accounts, "ehtv_accounts");
            mLabelMap.put(R.id.ehtv_manage_devices, "ehtv_manage_devices");
            mLabelMap.put(R.id.ehtv_tv_settings, "ehtv_tv_settings");
            mLabelMap.put(R.id.ehtv_help, "ehtv_help");
            mLabelMap.put(R.id.ehtv_terms_of_use,  "ehtv_terms_of_use");
            mLabelMap.put(R.id.ehtv_android_tv_settings,  "ehtv_android_tv_settings");
            //user setting
            mLabelMap.put(R.id.ehtv_switch_user, "ehtv_switch_user");
            mLabelMap.put(R.id.ehtv_language, "ehtv_language");
            mLabelMap.put(R.id.ehtv_history_settings, "ehtv_history_settings");
            mLabelMap.put(R.layout.layout_setting_user_setting, "layout_setting_user_setting");
            //account
            mLabelMap.put(R.layout.layout_setting_accounts_now_dollars, "layout_setting_accounts_now_dollars");
            mLabelMap.put(R.id.tv_current_balance, "tv_current_balance");
            // An explicit empty label, so getLabelByResourceId returns "" for 111 just as it does
            // for an id never put.
            mLabelMap.put(111, "");
            mLabelMap.put(R.id.hgv_previous, "hgv_previous");
            mLabelMap.put(R.id.ehtv_accounts_now_id_email, "ehtv_accounts_now_id_email");
            mLabelMap.put(R.id.now_id_account_pin_confirm, "now_id_account_pin_confirm");
            mLabelMap.put(R.id.edt_now_id_account,  "edt_now_id_account");
            mLabelMap.put(R.id.ehtv_parental_lock, "ehtv_parental_lock");
            mLabelMap.put(R.id.ehtv_change_pin_forgot_pin, "ehtv_change_pin_forgot_pin");
            mLabelMap.put(R.id.now_id_email_forgot_pin, "now_id_email_forgot_pin");
            mLabelMap.put(R.id.btn_channel, "btn_channel");
            mLabelMap.put(R.id.btn_on_demand, "btn_on_demand");
            mLabelMap.put(R.layout.layout_setting_accounts_parental_lock, "layout_setting_accounts_parental_lock");
            mLabelMap.put(R.layout.layout_setting_accounts_forgot_pin, "layout_setting_accounts_forgot_pin");
            mLabelMap.put(R.layout.layout_setting_accounts, "layout_setting_accounts");

            //tv setting
            mLabelMap.put(R.id.ehtv_upgrade_to_hd, "ehtv_upgrade_to_hd");
            mLabelMap.put(R.id.ehtv_remote_control_and_hdmi_cec, "ehtv_remote_control_and_hdmi_cec");
            mLabelMap.put(R.id.ehtv_mini_guide, "ehtv_mini_guide");
            mLabelMap.put(R.id.ehtv_hdmi_cec, "ehtv_hdmi_cec");
            mLabelMap.put(R.id.ehtv_cec_setting, "ehtv_cec_setting");
            mLabelMap.put(R.id.ehtv_ir_pairing, "ehtv_ir_pairing");

            mLabelMap.put(R.layout.layout_setting_tv_settings, "layout_setting_tv_settings");
            mLabelMap.put(R.layout.layout_setting_tv_settings_remote_control_and_hdmi_cec, "layout_setting_tv_settings_remote_control_and_hdmi_cec");

            mLabelMap.put(R.id.ehtv_channel_tuning, "ehtv_channel_tuning");
            mLabelMap.put(R.id.ehtv_background_video, "ehtv_background_video");

            mLabelMap.put(R.id.ehtv_upgrade_to_hd_channel_list, "ehtv_upgrade_to_hd_channel_list");
            mLabelMap.put(R.layout.layout_setting_tv_settings_upgrade_to_hd_channels, "layout_setting_tv_settings_upgrade_to_hd_channels");
            mLabelMap.put(R.layout.layout_setting_tv_settings_upgrade_to_hd_setting, "layout_setting_tv_settings_upgrade_to_hd_setting");

            //Term of use
            mLabelMap.put(R.id.ehtv_terms_of_use_classifications, "ehtv_terms_of_use_classifications");
            mLabelMap.put(R.id.ehtv_terms_of_use_live_chat, "ehtv_terms_of_use_live_chat");
            mLabelMap.put(R.id.abv, "abv");

            mLabelMap.put(R.layout.layout_setting_terms_of_use_classifications, "layout_setting_terms_of_use_classifications");
            mLabelMap.put(R.layout.layout_setting_terms_of_use_live_chat, "layout_setting_terms_of_use_live_chat");
            mLabelMap.put(R.id.accounts_dollars_conditions, "accounts_dollars_conditions");

            mLabelMap.put(R.id.ehtv_important_information, "ehtv_important_information");
            mLabelMap.put(R.id.ehtv_now_tv_terms_and_conditions, "ehtv_now_tv_terms_and_conditions");
            mLabelMap.put(R.layout.layout_setting_terms_of_use, "layout_setting_terms_of_use");

            //help
            mLabelMap.put(R.layout.layout_setting_help, "layout_setting_help");
            mLabelMap.put(R.id.ehtv_help_new_home_screen,  "ehtv_help_new_home_screen");
            mLabelMap.put(R.id.ehtv_help_home_screen, "ehtv_help_home_screen");
            mLabelMap.put(R.id.ehtv_help_new_remote_control, "ehtv_help_new_remote_control");
            mLabelMap.put( R.id.ehtv_help_new_tv_guide, "ehtv_help_new_tv_guide");
            mLabelMap.put( R.id.ehtv_help_now_video_express_first, "ehtv_help_now_video_express_first");
            mLabelMap.put( R.id.ehtv_help_now_dollars, "ehtv_help_now_dollars");

            //pop up
            mLabelMap.put(com.obmemex.librarywidget.R.id.atv_forgot_password, "settings_accounts_restricted_content_lock_forgot_password");

            mLabelMap.put(R.id.logout_button, "logout_button");
        }
        return Collections.unmodifiableMap(mLabelMap);
    }

    /**
     * True only for three ids: switch user, Android TV settings and channel tuning. Any other id,
     * including zero, gives false.
     */
    public static boolean checkSpecialForwardAction(int forwardResourceId) {
        return R.id.ehtv_switch_user ==  forwardResourceId || R.id.ehtv_android_tv_settings ==  forwardResourceId ||
                R.id.ehtv_channel_tuning ==  forwardResourceId;
    }

    /**
     * True only for five confirm-style ids, two of them from the widget library's R class. The
     * parameter name matches checkSpecialForwardAction, but any resource id may be passed.
     */
    public static boolean checkSpecialBtnAction(int forwardResourceId) {
        return R.id.ehtv_change_pin_confirm ==  forwardResourceId ||
                com.obmemex.librarywidget.R.id.sabv_confirm ==  forwardResourceId ||
                R.id.ehtv_accounts_now_id_email ==  forwardResourceId ||
                 R.id.now_id_account_pin_confirm ==  forwardResourceId ||
                 com.obmemex.librarywidget.R.id.et_password ==  forwardResourceId;
    }
}
