/*
 * Lists landing screen states: normal, whole-page refresh, rail load, EPG detail fetch.
 */
package com.obmemex.business_module_landing.view.landing

enum class LandingFragmentState {
    NORMAL,
    REFRESH_WHOLE_PAGE,
    LOAD_LANDING_RAILS,
    FETCH_LAST_CHANNEL_EPG_PROGRAM_DETAIL
}
