package com.obmemex.business_module_tvguide.view.epg

/*
 * Events carried by EpgActivityUiState
 */
enum class ActivityEvent {
    PLAYING_CHANNEL_ID_UPDATED,
    CHANNEL_STATE_UPDATED
}
