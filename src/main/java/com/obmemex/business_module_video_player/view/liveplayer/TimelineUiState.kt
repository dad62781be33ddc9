package com.obmemex.business_module_video_player.view.liveplayer

/**
 * Starts false, so a fresh state reports no timeline data yet.
 */
data class TimelineUiState(
    val isTimelineJsonExist: Boolean = false
)
