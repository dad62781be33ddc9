/*
 * The live player's internal phases: initializing, normal, fetching channel ids, and preparing
 * data, view or preview.
 */
package com.obmemex.business_module_video_player.view.liveplayer

internal enum class LivePlayerActivityState {
    INITIALIZING,
    NORMAL,
    FETCHING_CURRENT_CHANNEL_ID,
    FETCHING_NEXT_CHANNEL_ID,
    PREPARING_PLAYING_DATA,
    PREPARING_PLAYER_VIEW,
    PREPARING_PREVIEW_DATA,
}
