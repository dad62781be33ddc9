package com.obmemex.business_module_tvguide.view.epg

/**
 * These are the states of the EPG screen
 */
enum class EpgActivityState {
    NORMAL,
    FETCH_PLAYING_CHANNEL_ID,
    PLAYING_CHANNEL_AFTER_IDLE,
    PREPARING_PLAYING_DATA,
}
