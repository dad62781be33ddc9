/*
 * Resolves D-pad key presses in the settings screens to a navigation outcome: either a layout
 * resource to switch to or one of three action codes (none, back, and a special forward step). A
 * lazily built singleton holds one static table that maps view ids and layout ids to a
 * five-direction entry. init fills that table once, using the app mode, TV-user and guest flags
 * read on the first getPool call. findLayoutResId first filters out text-entry views and plain
 * left presses, then reads the table entry for the pressed key; the two other finders read the
 * right or center entry directly. clearPool empties the table so that the next getPool rebuilds it
 * with current flags.
 */
package com.obmemex.business_module_setting.view;

import android.view.KeyEvent;
import android.view.View;

import com.obmemex.business_module_setting.R;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.ActionButtonView;

import java.util.HashMap;

/**
 * Maps view ids and layout ids to the layout to switch to for each D-pad key.
 */
public class LayoutResourcePool {
    /**
     * The action codes share the int space with layout resource ids, both in every DirectionResId
     * slot and in the finders' results. 0 is also what every lookup yields when no entry or
     * direction matches.
     */
    public static int SWITCH_ACTION_NONE = 0;
    /**
     * findLayoutResId returns this for most left presses before any table lookup, and it is also
     * stored as the left entry of sub-page items.
     */
    public static int SWITCH_ACTION_BACK = -1;
    /**
     * Stored only as a right entry in init, so only a DPAD_RIGHT press in findLayoutResId or a
     * call to findActionNoneLayoutResId can return it.
     */
    public static int SWITCH_ACTION_SPECIAL_FORWARD = -2;

    /**
     * Created by getPool and reset to null by clearPool, which makes the next getPool build a
     * fresh table.
     */
    private static LayoutResourcePool instance;

    /**
     * Static, so every instance shares it. Keys are either view ids or layout ids, and each value
     * holds the target for five keys. It is filled only inside getPool and emptied by clearPool.
     */
    private static HashMap<Integer, DirectionResId> resIdHashMap;

    private LayoutResourcePool() {}

    /**
     * Synchronized so that two first callers cannot both build the table. The flags are read only
     * when the instance is created, so a change in app mode, TV user or guest mode reaches the
     * table only after clearPool and another getPool.
     */
    public static synchronized LayoutResourcePool getPool() {
        if (null == instance) {
            instance = new LayoutResourcePool();
            resIdHashMap = new HashMap<>();
            int currentAppMode = CommonConstant.getCurrentAppMode();
            boolean isTvUser = CommonConstant.isTVUser();
            boolean isGuestMode = CommonConstant.isGuestMode();
            init(currentAppMode, isTvUser, isGuestMode);
        }
        return instance;
    }

    /**
     * Clears the map in place rather than dropping it. A caller still holding the old instance
     * therefore finds no entries: findLayoutResId returns only 0 or SWITCH_ACTION_BACK and both
     * other finders return 0, until getPool installs a new map in the shared static field.
     */
    public static void clearPool() {
        if (resIdHashMap != null) {
            resIdHashMap.clear();
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Returns a layout id or an action code for a key press on view. The text-field check runs
     * first, so every key on such a view yields 0 and never back. Next, a left press on a view
     * that is not an ActionButtonView, and whose id is not in noBackViews, yields back with no
     * table lookup. All other presses read the table by view id. Example: DPAD_DOWN on ehtv_help
     * gives layout_setting_terms_of_use, while DPAD_LEFT on it gives SWITCH_ACTION_BACK.
     */
    public int findLayoutResId(View view, int keyCode) {
        // Matches on the reported accessibility class name string, not with instanceof.
        if (view.getAccessibilityClassName().toString().equals("android.widget.EditText")) {
            return 0;
        }

        // ActionButtonView views and the ids in noBackViews skip this shortcut, so their left
        // press is looked up in the table like any other key; an unmapped id then gives 0.
        if (!(view instanceof ActionButtonView) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !blockButtonBack(view.getId())) {
            return SWITCH_ACTION_BACK;
        }
        // The int id is boxed for the lookup. A view without an entry, or a key other than the
        // five D-pad keys below, leaves resId at 0.
        DirectionResId directionResId = resIdHashMap.get(view.getId());
        int resId = 0;
        if (null != directionResId) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    resId = directionResId.down;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    resId = directionResId.up;
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    resId = directionResId.center;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    resId = directionResId.left;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    resId = directionResId.right;
                    break;
            }
        }

        return resId;
    }

    /**
     * Reads only the right entry, for an id that may be a view id or a layout id, and returns 0
     * when the id has no entry. Example: R.layout.layout_setting_accounts gives
     * layout_setting_logout.
     */
    public int findActionNoneLayoutResId(Integer id) {
        DirectionResId directionResId = resIdHashMap.get(id);
        return null == directionResId ? 0 : directionResId.right;
    }

    /**
     * Reads only the center entry and returns 0 when the id has no entry. Example:
     * R.id.ehtv_background_video gives layout_setting_tvsetting_background.
     */
    public int findCenterLayoutResId(Integer id) {
        DirectionResId directionResId = resIdHashMap.get(id);
        return null == directionResId ? 0 : directionResId.center;
    }

    /**
     * View ids whose DPAD_LEFT press findLayoutResId does not turn into SWITCH_ACTION_BACK. The
     * last one comes from the widget library's R class rather than this module's. Unlike the
     * table, this is an instance field.
     */
    int[] noBackViews = {
            R.id.btn_channel,
            R.id.btn_on_demand,
            R.id.btn_right_arrow,
            com.obmemex.librarywidget.R.id.btn_visible
    };

    /**
     * Linear scan over noBackViews that returns true on the first match.
     */
    private boolean blockButtonBack(int id) {
        for (int i = 0; i < noBackViews.length; i++) {
            if (id == noBackViews[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the table once per pool, and each entry lists its targets in constructor order: left,
     * up, right, down, center. Mode-dependent targets test whether currentAppMode is 3, 4 or 5,
     * while some user-settings and accounts targets depend on isGuestMode and isTvUser. A later
     * put with an existing key would replace the earlier entry.
     */
    private static void init(int currentAppMode, boolean isTvUser, boolean isGuestMode) {
        // For top-level items, up and down give a neighbouring item's layout and right gives the
        // item's own layout. Here that means up gives layout_setting_terms_of_use, right gives
        // layout_setting_user_setting and down gives layout_setting_accounts.
        resIdHashMap.put(R.id.ehtv_user_settings, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_terms_of_use,
                R.layout.layout_setting_user_setting,
                R.layout.layout_setting_accounts,
                SWITCH_ACTION_NONE
        ));
        // Down gives the empty layout rather than a neighbour's page.
        resIdHashMap.put(R.id.ehtv_accounts, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_user_setting,
                R.layout.layout_setting_accounts,
                R.layout.layout_setting_empty,
                SWITCH_ACTION_NONE
        ));
        // Right gives SWITCH_ACTION_SPECIAL_FORWARD instead of a layout of its own.
        resIdHashMap.put(R.id.ehtv_manage_devices, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_accounts,
                SWITCH_ACTION_SPECIAL_FORWARD,
                R.layout.layout_setting_tv_settings,
                SWITCH_ACTION_NONE
        ));
        // In app modes 3, 4 and 5, both up and down lead to the Android TV settings layout. In
        // other modes, up goes to the empty layout and down goes to help.
        resIdHashMap.put(R.id.ehtv_tv_settings, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                (currentAppMode == 3
                        || currentAppMode == 4
                        || currentAppMode == 5)
                        ? R.layout.layout_setting_android_tv_setting : R.layout.layout_setting_empty,
                R.layout.layout_setting_tv_settings,
                (currentAppMode == 3
                        || currentAppMode == 4
                        || currentAppMode == 5)
                        ? R.layout.layout_setting_android_tv_setting : R.layout.layout_setting_help,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_help, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_tv_settings,
                R.layout.layout_setting_help,
                R.layout.layout_setting_terms_of_use,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_terms_of_use, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_help,
                R.layout.layout_setting_terms_of_use,
                R.layout.layout_setting_user_setting,
                SWITCH_ACTION_NONE
        ));
        // In modes 3, 4 and 5, up and down both give layout_setting_tv_settings; otherwise up
        // gives terms of use and down gives user settings.
        resIdHashMap.put(R.id.ehtv_android_tv_settings, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                (currentAppMode == 3
                        || currentAppMode == 4
                        || currentAppMode == 5)
                        ? R.layout.layout_setting_tv_settings : R.layout.layout_setting_terms_of_use,
                SWITCH_ACTION_SPECIAL_FORWARD,
                (currentAppMode == 3
                        || currentAppMode == 4
                        || currentAppMode == 5)
                        ? R.layout.layout_setting_tv_settings : R.layout.layout_setting_user_setting,
                SWITCH_ACTION_NONE
        ));
        // With isGuestMode, switch user and language point at each other for both up and down,
        // forming a two-item cycle. Without it, switch user, language and history form a
        // three-item cycle: down goes from switch user to language to history and back to switch
        // user, and up runs the reverse.
        resIdHashMap.put(R.id.ehtv_switch_user, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                isGuestMode ? R.layout.layout_setting_user_setting_language_setting
                        : R.layout.layout_setting_user_setting_history_setting,
                SWITCH_ACTION_SPECIAL_FORWARD,
                R.layout.layout_setting_user_setting_language_setting,
                SWITCH_ACTION_NONE
        ));
        // Down gives the switch-user layout for guests and the history layout otherwise, closing
        // the cycle set up above.
        resIdHashMap.put(R.id.ehtv_language, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_switch_user_setting,
                R.layout.layout_setting_user_setting_language_setting,
                isGuestMode ? R.layout.layout_setting_switch_user_setting
                        : R.layout.layout_setting_user_setting_history_setting,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_history_settings, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_user_setting_language_setting,
                R.layout.layout_setting_user_setting_history_setting,
                R.layout.layout_setting_switch_user_setting,
                SWITCH_ACTION_NONE
        ));
        // Keyed by a layout id rather than a view id, and only right has a target. Example:
        // findActionNoneLayoutResId(R.layout.layout_setting_user_setting) gives
        // layout_setting_switch_user_setting.
        resIdHashMap.put(R.layout.layout_setting_user_setting, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_switch_user_setting,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));

        // The whole expression !isGuestMode && isTvUser is the condition, because ?: binds more
        // loosely than &&. A non-guest TV user gets the empty layout for up; every other
        // combination gets the parental lock layout.
        resIdHashMap.put(R.id.ehtv_accounts_now_id_email, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                !isGuestMode && isTvUser ? R.layout.layout_setting_empty : R.layout.layout_setting_accounts_parental_lock,
                R.layout.layout_setting_logout,
                R.layout.layout_setting_accounts_parental_lock,
                SWITCH_ACTION_NONE
        ));

        resIdHashMap.put(R.id.ehtv_parental_lock, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_logout,
                R.layout.layout_setting_accounts_parental_lock,
                R.layout.layout_setting_logout,
                SWITCH_ACTION_NONE
        ));

        // Keyed by the parental lock layout: left backs out, right gives
        // layout_setting_accounts_forgot_pin, and center gives the same layout again.
        resIdHashMap.put(R.layout.layout_setting_accounts_parental_lock, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_accounts_forgot_pin,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_accounts_parental_lock
        ));

        resIdHashMap.put(R.layout.layout_setting_accounts, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_logout,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));

        resIdHashMap.put(R.id.ehtv_upgrade_to_hd, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_switch_user_setting,
                R.layout.layout_setting_tv_settings_upgrade_to_hd_setting,
                R.layout.layout_setting_tv_settings_remote_control_and_hdmi_cec,
                SWITCH_ACTION_NONE
        ));

        // Down stays on its own layout in modes 3, 4 and 5, and gives the mini guide page
        // otherwise.
        resIdHashMap.put(R.id.ehtv_remote_control_and_hdmi_cec, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_empty,
                R.layout.layout_setting_tv_settings_remote_control_and_hdmi_cec,
                (currentAppMode == 3
                        || currentAppMode == 4
                        || currentAppMode == 5)
                        ? R.layout.layout_setting_tv_settings_remote_control_and_hdmi_cec : R.layout.layout_setting_tv_settings_mini_guide_setting,
                SWITCH_ACTION_NONE
        ));

        // Only right has a target, so up and down yield 0.
        resIdHashMap.put(R.id.ehtv_mini_guide, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_tv_settings_mini_guide_setting,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_hdmi_cec, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_empty,
                R.layout.layout_hdmi_cec_setting,
                R.layout.layout_setting_empty,
                SWITCH_ACTION_NONE
        ));
        // Every direction except left is 0. Left gives SWITCH_ACTION_BACK whether or not the
        // shortcut in findLayoutResId applies, because the stored left code is also back.
        resIdHashMap.put(R.id.ehtv_cec_setting, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        // Up and down both give layout_hdmi_cec_setting.
        resIdHashMap.put(R.id.ehtv_ir_pairing, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_hdmi_cec_setting,
                SWITCH_ACTION_SPECIAL_FORWARD,
                R.layout.layout_hdmi_cec_setting,
                SWITCH_ACTION_NONE
        ));

        // Keyed by the TV settings layout: up gives the accounts layout and right gives the mini
        // guide page.
        resIdHashMap.put(R.layout.layout_setting_tv_settings, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_accounts,
                R.layout.layout_setting_tv_settings_mini_guide_setting,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));

        resIdHashMap.put(R.layout.layout_setting_tv_settings_remote_control_and_hdmi_cec, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                R.layout.layout_hdmi_cec_setting,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));

        // Up gives the empty layout in modes 3, 4 and 5 and the mini guide page otherwise; down
        // gives the remote control page in every mode.
        resIdHashMap.put(R.id.ehtv_channel_tuning, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                currentAppMode == 3
                        || currentAppMode == 4
                        || currentAppMode == 5
                        ? R.layout.layout_setting_empty : R.layout.layout_setting_tv_settings_mini_guide_setting,
                SWITCH_ACTION_SPECIAL_FORWARD,
                R.layout.layout_setting_tv_settings_remote_control_and_hdmi_cec,
                SWITCH_ACTION_NONE
        ));
        // Right and center both give the background layout, so a right press and
        // findCenterLayoutResId agree for this item.
        resIdHashMap.put(R.id.ehtv_background_video, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                currentAppMode == 3
                        || currentAppMode == 4
                        || currentAppMode == 5
                        ? R.layout.layout_setting_empty : R.layout.layout_setting_tv_settings_mini_guide_setting,
                R.layout.layout_setting_tvsetting_background,
                R.layout.layout_setting_empty,
                R.layout.layout_setting_tvsetting_background
        ));
        // Only center is set. Left is SWITCH_ACTION_NONE here, so for an ActionButtonView a left
        // press yields 0 instead of back.
        resIdHashMap.put(R.id.ehtv_upgrade_to_hd_channel_list, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_tv_settings_upgrade_to_hd_channels
        ));
        // These upgrade-to-HD page entries point center at their own layout, so
        // findCenterLayoutResId on the page id returns the page itself.
        resIdHashMap.put(R.layout.layout_setting_tv_settings_upgrade_to_hd_channels, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_tv_settings_upgrade_to_hd_channels
        ));
        resIdHashMap.put(R.layout.layout_setting_tv_settings_upgrade_to_hd_setting, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_tv_settings_upgrade_to_hd_setting,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_tv_settings_upgrade_to_hd_setting
        ));

        // The four terms-of-use items form a cycle. Down goes from important information to terms
        // and conditions, to classifications, to live chat, and back to important information; up
        // runs the same order in reverse.
        resIdHashMap.put(R.id.ehtv_important_information, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_terms_of_use_live_chat,
                R.layout.layout_setting_terms_of_use_important_information,
                R.layout.layout_setting_terms_of_use_nowtv_terms_conditions,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_now_tv_terms_and_conditions, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_terms_of_use_important_information,
                R.layout.layout_setting_terms_of_use_nowtv_terms_conditions,
                R.layout.layout_setting_terms_of_use_classifications,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_terms_of_use_classifications, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_terms_of_use_nowtv_terms_conditions,
                R.layout.layout_setting_terms_of_use_classifications,
                R.layout.layout_setting_terms_of_use_live_chat,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_terms_of_use_live_chat, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                R.layout.layout_setting_terms_of_use_classifications,
                R.layout.layout_setting_terms_of_use_live_chat,
                R.layout.layout_setting_terms_of_use_important_information,
                SWITCH_ACTION_NONE
        ));
        // Right gives the important information page, the first item of that cycle.
        resIdHashMap.put(R.layout.layout_setting_terms_of_use, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_terms_of_use_important_information,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));


        resIdHashMap.put(R.id.ehtv_video_tutorials, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_help_video_tutorials,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        // The help page layout has the same right target as ehtv_video_tutorials.
        resIdHashMap.put(R.layout.layout_setting_help, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                R.layout.layout_setting_help_video_tutorials,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        // This and the remaining help items share one shape: left backs out, right gives
        // SWITCH_ACTION_SPECIAL_FORWARD, and up, down and center give 0.
        resIdHashMap.put(R.id.ehtv_help_new_home_screen, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_SPECIAL_FORWARD,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_help_home_screen, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_SPECIAL_FORWARD,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_help_new_remote_control, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_SPECIAL_FORWARD,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_help_new_tv_guide, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_SPECIAL_FORWARD,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_help_now_video_express_first, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_SPECIAL_FORWARD,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_help_now_dollars, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_SPECIAL_FORWARD,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
        resIdHashMap.put(R.id.ehtv_help_wifi_setup, new LayoutResourcePool.DirectionResId(
                SWITCH_ACTION_BACK,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_SPECIAL_FORWARD,
                SWITCH_ACTION_NONE,
                SWITCH_ACTION_NONE
        ));
    }

    /**
     * Immutable record of five targets, where each slot holds a layout id or an action code. Its
     * fields are private, but the enclosing class reads them directly, which Java permits for
     * nested classes.
     */
    public static class DirectionResId {
        private final int left;

        /**
         * The argument order is left, up, right, down, center, which differs from the order the
         * fields are declared in. Every entry in init relies on this order, so swapping parameters
         * would remap keys without any error.
         */
        public DirectionResId(int left, int up, int right, int down, int center) {
            this.left = left;
            this.up = up;
            this.right = right;
            this.down = down;
            this.center = center;
        }

        private final int up;
        private final int right;
        private final int down;
        private final int center;
    }
}
