/*
 * Events the landing view model attaches to each UI state update.
 */
package com.obmemex.nowtv.home.landing

enum class LandingActivityEvent {
    PLAYING_CHANNEL_ID_UPDATED,
    REMOTE_CHANNEL_LIST_SYNCED
}
