/*
 * Holds fixed string codes that name app screens, popups and button labels for event logging,
 * together with one shared record of the current and previous screen. Callers move the record
 * forward with changeScreenId, which shifts the old current value into previous before storing the
 * new one. The two properties read and write the same backing fields without that shift.
 * appendEnterLabel builds an entry label by putting a fixed prefix in front of any screen code.
 */
package com.obmemex.common.logevent

/**
 * Holder of all screen IDs
 */
@Suppress("MemberVisibilityCanBePrivate", "ConstPropertyName")
object ScreenId {
    /**
     * These are const vals, so the compiler inlines each value at its use sites; changing a value
     * means recompiling every module that reads it, or those callers keep logging the old text.
     */
    const val SVOD_MOVIE_TEMPLATE: String = "VOD_01"
    const val SVOD_SERIES_TEMPLATE: String = "VOD_02"
    const val TVOD_TEMPLATE: String = "VOD_04"
    const val TVOD_BOXSET_TEMPLATE: String = "VOD_05"
    const val VOD_SYNOPSIS_POPUP: String = "VOD_06"
    const val TVOD_RENTAL: String = "VOD_07"
    const val TVOD_NOW_DOLLAR_TOP_UP: String = "VOD_08"
    const val TVOD_THANK_Y0U_POPUP: String = "VOD_09"
    const val TVOD_OPTION2_LIST_PAGE: String = "VOD_10"
    const val VOD_PLAYER: String = "VOD_11"
    /**
     * Pack codes mark steps inside one flow with a dotted suffix, so the subscription need-help,
     * PIN, PIN-error and success popups share the Pack_02 base and differ only in .1 to .4.
     */
    const val PACK_DETAIL_PAGE: String = "Pack_01"
    const val PACK_SUBSCRIPTION_NEED_HELP_POPUP: String = "Pack_02.1"
    const val PACK_SUBSCRIPTION_PIN_INPUT_POPUP: String = "Pack_02.2"
    const val PACK_SUBSCRIPTION_PIN_INPUT_POPUP_ERROR: String = "Pack_02.3"
    const val PACK_SUBSCRIPTION_SUCCESSFUL_POPUP: String = "Pack_02.4"
    const val DTT_CHANNEL_PLAYER: String = "DTT_01"
    const val DTT_COMING_UP: String = "DTT_02"
    const val MULTICAST_CHANNEL_PLAYER: String = "Multicast_01"
    const val MULTICAST_POPUP_SYNOPSIS: String = "Multicast_02"
    const val MULTICAST_COMING_UP: String = "Multicast_03"
    const val MULTICAST_OTHER_TIMES_PAGE: String = "Multicast_04"
    /**
     * The episodic detail page belongs to the VOD_ numbering even though it is declared after the
     * Multicast entries, since declaration order has no effect on the values.
     */
    const val EPISODIC_DETAIL_PAGE: String = "VOD_03"
    /**
     * These entries are lowercase labels, not coded screen ids, so consumers cannot tell a label
     * from a screen id by its shape.
     */
    const val LIVE_CHAT_WELCOME_LABEL: String = "livechat_welcome"
    const val LIVE_CHAT_HOME_LABEL: String = "livechat_home"
    const val LIVE_CHAT_LABEL: String = "livechat"
    const val LIVE_LABEL: String = "live"
    const val PANDA_PAGE: String = "Panda_01"
    const val SOCCER_FEATURED: String = "SportsFeatured"
    const val MUP_WELCOME: String = "MUP_01"
    const val MUP_WHO_WATCHING: String = "MUP_02"
    const val MUP_CREATE_PROFILE: String = "MUP_03"
    const val MUP_CHOOSE_COLOR: String = "MUP_04"
    const val MUP_ENTER_NAME: String = "MUP_05"
    const val MUP_CHOOSE_KIDS_ICON: String = "MUP_06"
    const val MUP_EDIT_PROFILE: String = "MUP_07"
    const val MUP_CONFIRM_DELETE: String = "MUP_08"
    const val SOCCER_SCREEN: String = "soccerHome"
    const val RENT_SCREEN: String = "rentalHome"
    const val THIRD_PARTY_PROGRAM_DETAIL_SCREEN: String = "3rdProgramDetail"
    const val THEMATIC_QRCODE_POPUP_SCREEN: String = "3rdPartyPopUp"
    const val MY_NOW_LINEAR_PROGRAM_WITH_COMING_UP_SHOW_TIME: String = "MyNow_01.5"
    const val MY_NOW_WATCHLIST_LIST: String = "MyNow_01.1"
    const val MY_NOW_WATCHLIST_FILTER: String = "MyNow_01.2"
    const val MY_NOW_WATCHLIST_SORT: String = "MyNow_01.3"
    const val MY_NOW_WATCHLIST_LINEAR_PROGRAM_DETAIL: String = "MyNow_01.4"
    const val MY_NOW_HISTORY: String = "MyNow_02"
    const val MY_NOW_MY_ON_DEMAND: String = "MyNow_03"
    const val MY_NOW_MY_CHANNELS: String = "MyNow_04"
    const val MY_NOW_RENTED: String = "MyNow_05"
    /**
     * THEMATIC_CLICK_BACK_LABEL and BACK_BUTTON_LABEL hold the same text, as do the two close
     * labels, so a logged value alone cannot show which constant produced it.
     */
    const val THEMATIC_CLICK_BACK_LABEL: String = "CLICK_BACK"
    const val THEMATIC_CLICK_CLOSE_LABEL: String = "CLICK_CLOSE"
    const val THEMATIC_LEARN_MORE_LABEL: String = "Learn More"
    const val BACK_BUTTON_LABEL: String = "CLICK_BACK"
    const val CLOSE_BUTTON_LABEL: String = "CLICK_CLOSE"
    const val OPEN_APP_BUTTON_LABEL: String = "OpenApp"
    const val HOME_SCREEN: String = "Home_0"
    const val TV_GUIDE_MAIN: String = "EPG_01"
    const val TV_GUIDE_POPUP_PROGRAM_DETAIL: String = "EPG_02"
    const val SEARCH_MAIN: String = "Search_01"
    const val GENERAL_POPUP_DIALOG_BOX: String = "Popup_01"
    const val RESTRICTED_CHANNEL_POPUP: String = "Restricted_01"
    const val RESTRICTED_CONTENT_POPUP: String = "Restricted_02"
    const val RESTRICTED_ZONE_POPUP: String = "Restricted_03"

    // Settings
    const val SETTINGS_MAIN: String = "Setting_01"
    /**
     * Settings sub-screens hang off their parent code with a decimal or letter suffix, so
     * Setting_02.1 to Setting_02.4 are all children of the Setting_02 user screen.
     */
    const val SETTINGS_USER: String = "Setting_02"
    const val SETTINGS_USER_LANGUAGE: String = "Setting_02.1"
    const val SETTINGS_USER_HISTORY: String = "Setting_02.2"
    const val SETTINGS_USER_HOME_SCREEN: String = "Setting_02.3"
    const val SETTINGS_USER_MATCH_ALERT: String = "Setting_02.4"
    const val SETTINGS_ACCOUNTS: String = "Setting_03"
    const val SETTINGS_ACCOUNTS_NOW_DOLLARS_TOPUP_SUCCESSFUL: String = "Setting_03.2"
    const val SETTINGS_ACCOUNTS_BILLS_LATEST_TRANSACTIONS_1: String = "Setting_03.3a"
    const val SETTINGS_ACCOUNTS_BILLS_LATEST_TRANSACTIONS_2: String = "Setting_03.3b"
    const val SETTINGS_ACCOUNTS_BILLS_LATEST_TRANSACTIONS_2_POPUP: String = "Setting_03.3c"
    const val SETTINGS_ACCOUNTS_BILLS_LATEST_TRANSACTIONS_3: String = "Setting_03.3d"
    const val SETTINGS_ACCOUNTS_SUBSCRIPTION_OVERVIEW_SUBSCRIPTION: String = "Setting_03.4a"
    const val SETTINGS_ACCOUNTS_SUBSCRIPTION_OVERVIEW_FAVORITES: String = "Setting_03.4b"
    const val SETTINGS_ACCOUNTS_SUBSCRIPTION_OVERVIEW_ALL: String = "Setting_03.4d"
    /**
     * The unsubscribed tab carries the 03.4c suffix even though it is declared after 03.4d, so the
     * suffix letter, not the declaration position, identifies the tab.
     */
    const val SETTINGS_ACCOUNTS_SUBSCRIPTION_OVERVIEW_UNSUBSCRIBED: String = "Setting_03.4c"
    const val SETTINGS_ACCOUNTS_NOW_ID_EMAIL_DISCONNECT: String = "Setting_03.5a"
    const val SETTINGS_ACCOUNTS_NOW_ID_EMAIL_DISCONNECT_CONFIRM_PIN: String = "Setting_03.5b"
    const val SETTINGS_ACCOUNTS_NOW_ID_EMAIL_NEW_CONNECT_NOW_ID: String = "Setting_03.5c"
    const val SETTINGS_ACCOUNTS_NOW_ID_EMAIL_CONNECT_NOW_ID_CONFIRM_PIN: String = "Setting_03.5d"
    const val SETTINGS_ACCOUNTS_NOW_ID_EMAIL_CONNECTION_CODE: String = "Setting_03.5e"
    const val SETTINGS_ACCOUNTS_NOW_PLAYER_MOBILE_APP_SET_UP_NOW_ID: String = "Setting_03.6a"
    const val SETTINGS_ACCOUNTS_NOW_PLAYER_MOBILE_APP_CONNECT_NOW_ID_CONFIRM_PIN: String = "Setting_03.6b"
    const val SETTINGS_ACCOUNTS_NOW_PLAYER_MOBILE_APP_SHOW_NOW_ID: String = "Setting_03.6c"
    const val SETTINGS_ACCOUNTS_CHANGE_PIN: String = "Setting_03.7a"
    const val SETTINGS_ACCOUNTS_CHANGE_PIN_PIN_FIELDS_ERROR: String = "Setting_03.7b"
    const val SETTINGS_ACCOUNTS_PARENTAL_LOCK_PIN_FIELD_ERROR: String = "Setting_03.8b"
    const val SETTINGS_ACCOUNTS_PARENTAL_LOCK_FORGOT_PIN: String = "Setting_03.8c"
    const val SETTINGS_ACCOUNTS_MESSAGE_SETTINGS: String = "Setting_03.9"
    const val SETTINGS_TV_SETTINGS: String = "Setting_04"
    const val TV_SETTINGS_ASPECT_RATIO: String = "Setting_04.7"
    const val TV_SETTINGS_BACKGROUND_VIDEO: String = "Setting_04.8"
    const val SETTINGS_HELP: String = "Setting_05"
    const val SETTINGS_TERMS_OF_USE: String = "Setting_06"
    const val SETTINGS_ACCOUNTS_PARENTAL_LOCK: String = "Setting_07a"
    const val SETTINGS_ACCOUNTS_RESTRICTED_CONTENT_LOCK_PASSWORD_FIELD_ERROR: String = "Setting_07b"
    const val SETTINGS_ACCOUNTS_RESTRICTED_CONTENT_LOCK_FORGOT_PASSWORD: String = "Setting_07c"
    const val SETTINGS_ACCOUNTS_PARENTAL_LOCK_CHANNEL: String = "Setting_07d"
    const val SETTINGS_ACCOUNTS_PARENTAL_LOCK_ON_DEMAND: String = "Setting_07e"
    const val SETTINGS_ACCOUNTS_PARENTAL_LOCK_DTT_CHANNEL: String = "Setting_038f"
    const val SETTINGS_ACCOUNTS_LOGOUT: String = "Setting_08"
    /**
     * This value follows an event-name style rather than the Setting_ pattern, so filters that
     * match on the Setting_ prefix will not pick it up.
     */
    const val SETTINGS_MANAGE_DEVICE: String = "ManageDevicesClick"
    const val SETTINGS_ANDROID_TV_BOX_SETTINGS: String = ""
    const val GA: String = "GA"
    const val ON_DEMAND_MAIN: String = "OnDemand_01"
    const val ON_DEMAND_FILTER: String = "OnDemand_02"
    const val ON_DEMAND_SORT: String = "OnDemand_03"
    const val PANDA_SCREEN: String = "panda"
    const val DISCOVER_SCREEN: String = "discover"
    const val SOCCER_WORLD_CUP: String = "soccer_world_cup"
    const val SOCCER_WORLD_CUP_4K: String = "soccer_world_cup_4k"
    const val SOCCER_OTHER_SPORTS: String = "sports_other"
    const val TIMELINE: String = "Timeline_01"
    const val SOCCER_SCHEDULE: String = "sportsSchedule"
    const val CAMERA_MAP_LABEL: String = "moreCams"
    const val CAMERA_MAP_FULL_LABEL: String = "moreCamsFull"
    const val SPORTS_EURO_2024: String = "Euro2024"
    const val MULTICAST_LIVECHANNEL_POPUP: String = "Multicast_livechannel_popup"
    const val FULL_DAY_GUIDE: String = "FullDay_01"

    /**
     * Prefix that appendEnterLabel places in front of a screen code to build an entry label.
     */
    const val LABEL_ENTER: String = "ENTER-"
    const val LOGIN_ON_BOARD_SCREEN: String = "Login_01"
    const val LOGIN_LOGIN_QR_CODE: String = "Login_02"
    const val LOGIN_INPUT_NOW_ID: String = "Login_03a"
    const val LOGIN_INPUT_PASSWORD: String = "Login_03b"
    const val LOGIN_CREATE_NOW_ID: String = "Login_04"
    const val LOGIN_FORGET_PASSWORD: String = "Login_05"
    const val LOGIN_PWD_INPUT_SCREEN: String = "Password_input"
    const val LOGIN_ACCOUNT_INPUT_SCREEN: String = "Now_ID_input"

    /**
     * Backing fields for the one screen history kept in this object and shared by all callers.
     * Both start empty, so previousScreenId stays empty until changeScreenId has run at least
     * twice.
     */
    private var sCurrentScreenId: String = ""
    private var sPreviousScreenId: String = ""


    /**
     * Writing this property replaces only the previous value and leaves the current one as it is,
     * so it can restore or correct the history without moving it forward.
     */
    var previousScreenId: String
        get() = sPreviousScreenId
        set(value) {
            sPreviousScreenId = value
        }

    /**
     * Assigning here does not copy the old value into previousScreenId, unlike changeScreenId. If
     * callers mix the two, previousScreenId may not be the screen that was really shown before.
     */
    var currentScreenId: String
        get() = sCurrentScreenId
        set(value) {
            sCurrentScreenId = value
        }

    /**
     * The old current value must be copied into previous before it is overwritten. For example,
     * with current at Home_0, calling changeScreenId(TV_GUIDE_MAIN) leaves previous as Home_0 and
     * current as EPG_01. Calling it twice with the same id makes previous equal to current.
     */
    fun changeScreenId(screenId: String) {
        sPreviousScreenId = sCurrentScreenId
        sCurrentScreenId = screenId
    }

    @JvmStatic
    fun appendEnterLabel(screenId: String): String {
        // This is a plain concatenation with no check on the code passed in. For example,
        // appendEnterLabel(HOME_SCREEN) returns ENTER-Home_0.
        return LABEL_ENTER + screenId
    }
}
