/*
 * Holds settings constants: preference and intent key strings, language codes, jump-type numbers
 * and request codes. It also has four mutable static flags shared across the process. The flags
 * start false and are read and written directly with no locking, and they keep their value until
 * some code assigns them again.
 */
package com.obmemex.librarybase.constant;

public class SettingConstant {
    /**
     * These are plain public statics, not final, so any class can change them, and their values
     * last only for the life of the process.
     */
    public static boolean hasDttTuned;
    public static boolean isSettingOnlyBack;
    public static boolean isLanguageChanged;
    public static boolean isShowLockCheckedFirst;

    /**
     * 默认密码
     */
    public static final String DEFAULT_PIN = "0000";

    public static final String SETTING_KEY_PIN = "setting_key_PIN";

    public static final String SETTING_KEY_INIT = "setting_key_init";

    public static final String SETTING_KEY_PARENTAL_LOCK_ACCOUNT = "setting_key_parental_lock_account";

    /**
     * rent
     */
    public static final String RENT_PIN = "rent_pin";
    public static final String RENT_IS_WATCH_NOW = "rent_is_watched_now";
    public static final String RENT_IS_WATCH = "rent_is_watched";
    public static final String RENT_EXPIRE_TIME = "rent_expire_time";

    /**
     * Jump types are the distinct ints 1 to 4. A reader switching on them must keep each case in
     * step with these values.
     */
    public static final int INTENT_JUMP_TYPE_PARENTAL_PIN = 1;
    public static final int INTENT_JUMP_TYPE_FORGOT_PIN = 2;
    public static final int INTENT_JUMP_TYPE_TERMS_AND_CONDITIONS = 3;
    public static final int INTENT_JUMP_TYPE_PARENTAL_LOCK_CHANNEL = 4;

    public static final String SETTING_KEY_LOCAL_LANGUAGE = "setting_key_local_language";

    /**
     * dtt & mini guide
     */
    public static final String SETTING_KEY_DTT_CHANNELS = "setting_key_dtt_channels";
    public static final String SETTING_KEY_MINI_GUIDE = "setting_key_mini_guide";
    public static final String SETTING_KEY_LOCKED_CHANNELS = "setting_key_locked_channels";
    public static final String SETTING_KEY_U3_HISTORY = "setting_key_u3_history";
    public static final String SETTING_KEY_VIDEO_FOREGROUND_VALUE = "setting_key_video_foreground_vlue";
    /**
     * setting router
     */
    public static final String SETTING_ROUTER_KEY = "setting_router_key";

    /**
     * language
     */
    public static final String SETTING_LANGUAGE_ZH = "zh_tw";
    /**
     * App language values use region forms ("zh_tw", "en_us"), while the SYSTEM_ pair holds bare
     * codes ("zh", "en"). So a value from one set never equals a value from the other without
     * mapping.
     */
    public static final String SETTING_LANGUAGE_EN_US = "en_us";
    public static final String SETTING_LANGUAGE_SYSTEM_ZH = "zh";
    public static final String SETTING_LANGUAGE_SYSTEM_EN = "en";

    /**
     * Parental Lock
     */

    public static final String SETTING_KEY_LOCK_ALL_ON_DEMAND_CONTENT = "setting_key_lock_all_on_demand_content";
    public static final String SETTING_KEY_LOCK_ALL_ON_DEMAND_ADULT_CONTENT_ONLY = "setting_key_lock_all_on_demand_adult_content_only";
    public static final String SETTING_KEY_UNLOCK_ALL_ON_DEMAND_CONTENT = "setting_key_unlock_all_on_demand_content";

    /**
     * Request Code
     */
    public static final int REQUEST_CODE_ROUTER_PARENTAL_LOCK = 12345;
    /**
     * Request codes 12345 and 12346 differ from each other and from the 10001 used by
     * RouterActivityPath.MyNowApp, so results can be told apart.
     */
    public static final int REQUEST_CODE_PAID_SUCCESS = 12346;
}
