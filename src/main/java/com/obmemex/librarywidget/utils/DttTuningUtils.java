/*
 * Keeps one "user has tuned" flag in two stores, MmkvManager boolean prefs and SettingUtils device
 * prefs as "Y"; setUserTuned writes both.
 */
package com.obmemex.librarywidget.utils;

import com.obmemex.librarybase.database.MmkvManager;

public class DttTuningUtils {
    private static final String KEY_HAS_USER_TUNED = "key_has_user_tuned";

    private DttTuningUtils() {
        throw new AssertionError();
    }

    public static boolean hasUserTuned() {
        // Either store counts, so a flag found only in device prefs still reads as tuned.
        if (MmkvManager.Companion.getBooleanFromPrefs(KEY_HAS_USER_TUNED))
            return true;

        String v = SettingUtils.getInstance().getDevicePrefs(KEY_HAS_USER_TUNED);
        return "Y".equals(v);
	}

	public static void setUserTuned() {
		MmkvManager.Companion.saveBooleanToPrefs(KEY_HAS_USER_TUNED, true);

        SettingUtils.getInstance().saveDevicePrefs(KEY_HAS_USER_TUNED, "Y");
    }

}
