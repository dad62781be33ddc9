/*
 * Marks which part of LivePlayerActivityUiState an update has changed.
 */
package com.obmemex.business_module_video_player.view.liveplayer

//@formatter:off
enum class LivePlayerActivityEvent {
    PLAYING_CHANNEL_ID_UPDATED,
    NEXT_PLAY_CHANNEL_UPDATED,
    CHANNEL_STATE_UPDATED,
    PREVIEW_DATA_UPDATED,
    FAST_SWITCH_DATA_UPDATED,
    START_OVER_DATA_UPDATED,
}
//@formatter:on
