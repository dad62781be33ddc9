package com.obmemex.business_module_video_player.view.liveplayer

/**
 * Only channelId is required; image and description stay null when absent.
 */
data class PreviewDataContainer(
    val channelId: String,
    val imageUrl: String? = null,
    val description: String? = null,
)
