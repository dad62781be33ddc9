/*
 * Stores HDMI-CEC user choices as four Settings.Global strings and asks a service to apply each
 * one. setCEC writes all four values from one boolean. It then starts the service once per
 * preference name, passing that name as the cec_mode extra. getControlMode reads back the control
 * value and falls back to "on" when it is unset or empty. init seeds all four as "off" when the
 * control value has never been written.
 */
package com.obmemex.business_module_setting.uitls;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.obmemex.library_logger.PccwLogger;

public class HDMICECUtil {
    private static final String TAG = "HDMICECUtil";
    // Auto Wakeup
    private static final String KEY_HDMI_AUTO_WAKEUP_ENABLED = "hdmi_control_auto_wakeup_enabled";
    // Auto Device Off
    private static final String KEY_HDMI_AUTO_DEVICE_OFF_ENABLED = "hdmi_control_auto_device_off_enabled";
    // One Touch Play
    private static final String KEY_HDMI_ONE_TOUCH_PLAY_ENABLED = "hdmi_control_one_touch_play_enabled";
    // CEC Enable
    private static final String KEY_HDMI_CONTROL_ENABLED = "hdmi_control_enabled";

    /**
     * CEC features.
     */
    private static final String PKG_ENSURE = "com.nornelor.ensure";
    private static final String SER_ENSURE = PKG_ENSURE + ".EnsureCoreService";
    private static final String ACTION_UPDATE_HDMI_CEC_CONTROL =
            "com.nornelor.ensure.intent.action.UPDATE_HDMI_CEC_CONTROL";
    private static final String HDMI_CEC_HANDLER_CLASS = "com.nornelor.tv.settings.display.HdmiCecHandler";
    private static final String HDMI_CEC_HANDLER_PACKAGE = "com.android.tv.settings";
    private static final String HDMI_CEC_HANDLER_PACKAGE_BEFORE_R = "com.droidlogic.tv.settings";

    // Initial setting properties
    private static final String PROP_INI_HDMI_CEC_CONTROL =
            "persist.vendor.amino.ini.hdmi.cec.control";
    private static final String PROP_INI_HDMI_CEC_STANDBY =
            "persist.vendor.amino.ini.hdmi.cec.standby";
    private static final String PROP_INI_HDMI_CEC_RC_PASSTHROUGH =
            "persist.vendor.amino.ini.hdmi.cec.rc_passthrough";
    private static final String PROP_INI_HDMI_CEC_ONE_TOUCH_PLAY =
            "persist.vendor.amino.ini.hdmi.cec.one_touch_play";

    // Current setting system properties
    private static final String PROP_AMINO_HDMI_CEC_CONTROL =
            "persist.sys.amino.hdmi.cec.control";
    private static final String PROP_AMINO_HDMI_CEC_STANDBY =
            "persist.sys.amino.hdmi.cec.standby";
    private static final String PROP_AMINO_HDMI_CEC_RC_PASSTHROUGH =
            "persist.sys.amino.hdmi.cec.rc_passthrough";
    private static final String PROP_AMINO_HDMI_CEC_ONE_TOUCH_PLAY =
            "persist.sys.amino.hdmi.cec.one_touch_play";

    // Current user settings
    private static final String KEY_USER_HDMI_CEC_CONTROL = "amino_hdmi_cec_control";
    private static final String KEY_USER_HDMI_CEC_STANDBY = "amino_hdmi_cec_standby";
    private static final String KEY_USER_HDMI_CEC_RC_PASSTHROUGH = "amino_hdmi_cec_rc_passthrough";
    private static final String KEY_USER_HDMI_CEC_ONE_TOUCH_PLAY = "amino_hdmi_cec_one_touch_play";

    private static final String KEY_CEC_MODE = "cec_mode";
    private static final String KEY_CEC_CONTROL = "cec_control";
    private static final String KEY_CEC_ENABLE = "cec_enable";

    /**
     * Public so callers can compare getControlMode's result with it. setCEC writes it for control
     * and one-touch play when enabled.
     */
    public static final String VAL_CEC_ON = "on";

    public static final String VAL_CEC_OFF = "off";
    /**
     * The standby value written when CEC is on; rc passthrough uses tv2stb instead.
     */
    private static final String VAL_CEC_BOTH = "both";
    private static final String VAL_CEC_STB2TV = "stb2tv";
    private static final String VAL_CEC_TV2STB = "tv2stb";
    /**
     * Names passed as the cec_mode extra, one intent per name, telling the service which setting
     * to apply.
     */
    private static final String PREF_CEC_CONTROL = "control";
    private static final String PREF_CEC_POWER_STANDBY = "power_standby";
    private static final String PREF_CEC_RC_PASSTHROUGH = "rc_passthrough";
    private static final String PREF_CEC_ONE_TOUCH_PLAY = "one_touch_play";

    /**
     * The action on every intent sendCEC2System sends; it is public so other code can use the same
     * action.
     */
    public static final String ACTION_UPDATE_HDMI_CEC_MODE =
            "com.nornelor.ensure.intent.action.UPDATE_HDMI_CEC_MODE";

    /**
     * Turns all four CEC settings on or off together. With true it writes on, both, tv2stb and on
     * for control, standby, passthrough and one-touch play. With false it writes off to all four.
     */
    public static void setCEC(Context context, boolean home) {
        PccwLogger.d(TAG, "setCEC: IN ---  " + home, new Object[0]);
        // String.valueOf(home).equals("true") is true exactly when home is true.
        Settings.Global.putString(context.getContentResolver(),
                KEY_USER_HDMI_CEC_CONTROL, String.valueOf(home).equals("true") ? VAL_CEC_ON : VAL_CEC_OFF);
        Settings.Global.putString(context.getContentResolver(),
                KEY_USER_HDMI_CEC_STANDBY, String.valueOf(home).equals("true") ? VAL_CEC_BOTH : VAL_CEC_OFF);
        Settings.Global.putString(context.getContentResolver(),
                KEY_USER_HDMI_CEC_RC_PASSTHROUGH, String.valueOf(home).equals("true") ? VAL_CEC_TV2STB : VAL_CEC_OFF);
        Settings.Global.putString(context.getContentResolver(),
                KEY_USER_HDMI_CEC_ONE_TOUCH_PLAY, String.valueOf(home).equals("true") ? VAL_CEC_ON : VAL_CEC_OFF);


        // These calls run after all four puts, so every intent is sent once the settings hold
        // their new values. The intents go out in the same order as the puts.
        sendCEC2System(context, PREF_CEC_CONTROL);
        sendCEC2System(context, PREF_CEC_POWER_STANDBY);
        sendCEC2System(context, PREF_CEC_RC_PASSTHROUGH);
        sendCEC2System(context, PREF_CEC_ONE_TOUCH_PLAY);
    }

    /**
     * Builds an explicit intent for the component named by PKG_ENSURE and SER_ENSURE, with the
     * preference name as its extra.
     */
    private static void sendCEC2System(Context context, String key) {
        Intent intent = new Intent(ACTION_UPDATE_HDMI_CEC_MODE).putExtra(KEY_CEC_MODE, key);
        intent.setComponent(new ComponentName(PKG_ENSURE, SER_ENSURE));


        try {
            Log.d(TAG, "start service to update HDMI CEC mode");
            // startForegroundService exists from API 26. Any exception, for example when the
            // target service is missing or cannot be started, is logged and swallowed, so setCEC
            // still returns normally.
            context.startForegroundService(intent);
        } catch (Exception e) {
            Log.e(TAG, "failed to start service", e);
        }
    }

    /**
     * Returns the stored control value, or "on" when it is null or empty. The getCECSub call only
     * logs the four current values and does not affect the result. For example, after init on a
     * fresh device the stored value is "off", so this returns "off".
     */
    public static String getControlMode(Context context) {
        PccwLogger.d(TAG, "getControlMode: IN ---  ", new Object[0]);
        String userValue = Settings.Global.getString(context.getContentResolver(),
                KEY_USER_HDMI_CEC_CONTROL);
        getCECSub(context);
        // Only the user value is supplied, so the legacy and ini branches of getMode never match
        // here.
        return getMode(null, userValue, null, VAL_CEC_ON);
    }

    /**
     * Returns the first non-empty value among legacy, user and ini, in that order, else defVal.
     * With ("x", "y", null, "on") it gives "x"; with all three null it gives "on".
     */
    private static String getMode(String legacyValue, String userValue, String iniValue, String defVal) {
        PccwLogger.d(TAG, "getMode: IN ---  " + userValue, new Object[0]);
        if (!TextUtils.isEmpty(legacyValue)) {
            return legacyValue;
        }

        if (!TextUtils.isEmpty(userValue)) {
            return userValue;
        }

        if (!TextUtils.isEmpty(iniValue)) {
            return iniValue;
        }
        return defVal;
    }

    /**
     * Reads and logs all four user values for diagnosis. Errors are logged without the exception
     * and are never thrown to the caller.
     */
    private static void getCECSub(Context context) {
        try {
            String KEY_USER_HDMI_CEC_CONTROL_Value = Settings.Global.getString(context.getContentResolver(),
                    KEY_USER_HDMI_CEC_CONTROL);

            String KEY_USER_HDMI_CEC_STANDBY_Value = Settings.Global.getString(context.getContentResolver(),
                    KEY_USER_HDMI_CEC_STANDBY);

            String KEY_USER_HDMI_CEC_RC_PASSTHROUGH_Value = Settings.Global.getString(context.getContentResolver(),
                    KEY_USER_HDMI_CEC_RC_PASSTHROUGH);
            String KEY_USER_HDMI_CEC_ONE_TOUCH_PLAY_Value = Settings.Global.getString(context.getContentResolver(),
                    KEY_USER_HDMI_CEC_ONE_TOUCH_PLAY);

            PccwLogger.d(TAG, "getAllData: IN----" +
                    "\nKEY_USER_HDMI_CEC_CONTROL = " + KEY_USER_HDMI_CEC_CONTROL_Value +
                    "\nKEY_USER_HDMI_CEC_STANDBY = " + KEY_USER_HDMI_CEC_STANDBY_Value +
                    "\nKEY_USER_HDMI_CEC_RC_PASSTHROUGH = " + KEY_USER_HDMI_CEC_RC_PASSTHROUGH_Value +
                    "\nKEY_USER_HDMI_CEC_ONE_TOUCH_PLAY = " + KEY_USER_HDMI_CEC_ONE_TOUCH_PLAY_Value, new Object[0]);
        } catch (Exception e) {
            PccwLogger.e(TAG, "getCECSub err", new Object[0]);

        }
    }

    /**
     * Seeds defaults once. If the control value is null or "", it calls setCEC(context, false),
     * which writes "off" to all four keys and sends the four intents. A stored value, even "off",
     * leaves everything untouched.
     */
    public static void init(Context context) {
        PccwLogger.d(TAG, "init: IN", new Object[0]);
        String userValue = Settings.Global.getString(context.getContentResolver(),
                KEY_USER_HDMI_CEC_CONTROL);


        PccwLogger.d(TAG, "init: userValue--- " + userValue, new Object[0]);
        if (TextUtils.isEmpty(userValue)) {
            setCEC(context, false);
        }
    }
}
