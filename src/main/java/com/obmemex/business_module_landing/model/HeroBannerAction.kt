/*
 * Holds the launch action strings as compile-time constants, so callers can compare or pass them
 * without creating an instance.
 */
package com.obmemex.business_module_landing.model

object HeroBannerAction {

    /**
     * Every value shares the same dotted prefix, and only the final segment differs between
     * entries.
     */
    const val IN_APP_LAUNCH_SEARCH = "com.obmemex.view.SEARCH"
    const val IN_APP_LAUNCH_DISCOVER_HOME = "com.obmemex.view.discover"
    const val IN_APP_LAUNCH_SUBSCRIPTIONPAGE = "com.obmemex.view.subscriptionpage"
    /**
     * This suffix is upper case while others, such as discover, are lower case; keep each string
     * exactly as written.
     */
    const val IN_APP_LAUNCH_SPORTS_GUIDE_PAGE = "com.obmemex.view.SPORTSGUIDE"
    const val IN_APP_LAUNCH_CHANNEL = "com.obmemex.view.CHANNEL"
    const val IN_APP_LAUNCH_MUP_PAGE = "com.obmemex.view.MUPPAGE"
    const val IN_APP_LAUNCH_NOWDOLLAR = "com.obmemex.view.NOWDOLLAR"
    const val IN_APP_LAUNCH_EURO_HOME = "com.obmemex.view.EURO2024"
    const val IN_APP_LAUNCH_F1_HOME = "com.obmemex.view.f1home"
    const val IN_APP_LAUNCH_RUGBY_HOME = "com.obmemex.view.rugbyhome"
    const val IN_APP_LAUNCH_HORSERACING_HOME = "com.obmemex.view.horseracinghome"
    const val IN_APP_LAUNCH_BADMINTON_HOME = "com.obmemex.view.badmintonhome"
    const val IN_APP_LAUNCH_CRICKET_HOME = "com.obmemex.view.crickethome"
    const val IN_APP_LAUNCH_SNOOKER_HOME = "com.obmemex.view.snookerhome"
    const val IN_APP_LAUNCH_NBA_HOME = "com.obmemex.view.nbahome"
    const val IN_APP_LAUNCH_GOLF_HOME = "com.obmemex.view.golfhome"
    const val IN_APP_LAUNCH_TENNIS_HOME = "com.obmemex.view.tennishome"
    const val IN_APP_LAUNCH_PANDA_HOME = "com.obmemex.view.panda"


}
