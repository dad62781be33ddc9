/*
 * Startup stages of the landing screen, from initialization through live player start to remote
 * channel list sync.
 */
package com.obmemex.nowtv.home.landing

enum class LandingActivityState {
    INITIALIZED,
    STARTING_LIVE_PLAYER,
    LIVE_PLAYER_STATED,
    FETCHING_REMOTE_CHANNEL_LIST,
    REMOTE_CHANNEL_LIST_SYNCED,
}
