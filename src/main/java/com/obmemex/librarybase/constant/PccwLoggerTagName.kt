/*
 * Log tag strings, each built as the "NowOTT-" prefix plus a screen, event, view or feature name,
 * so every tag from the app shares one filterable prefix; for example TAG_LANDING_FRAGMENT is
 * "NowOTT-LandingFragment".
 */
package com.obmemex.librarybase.constant

object PccwLoggerTagName {
    /**
     * Changing this prefix renames every tag below, since each is concatenated from it at compile
     * time.
     */
    const val TAG_APP_NAME: String = "NowOTT-"

    /* Fragment */
    const val TAG_MUP_PAGE_ACTIVITY: String = TAG_APP_NAME + "MupPageActivity"
    const val TAG_LANDING_FRAGMENT: String = TAG_APP_NAME + "LandingFragment"
    /* Fragment */

    /* Event */
    const val TAG_NOT_LOGIN_EVENT: String = TAG_APP_NAME + "NotLogin"
    /* Event */

    /* View */
    const val TAG_SUBSCRIPTION_MESSAGE = TAG_APP_NAME + "SubscriptionMessages"
    const val TAG_WATERMARK_VIEW: String = TAG_APP_NAME + "WatermarkView"
    /* View */

    /* MUP */
    const val TAG_SETTINGS_ACCOUNT: String = TAG_APP_NAME + "AccountSettings"
    const val TAG_LIVE_TV_RAIL: String = TAG_APP_NAME + "LiveTvRail"
    const val TAG_ONE_TILE_POSTER_PRESENTER: String =
        TAG_APP_NAME + "OneTilePosterListRowPresenter"
    const val TAG_LANGUAGE: String = TAG_APP_NAME + "Language"
    /* MUP */
}
