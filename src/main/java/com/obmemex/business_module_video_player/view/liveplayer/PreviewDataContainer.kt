package com.obmemex.business_module_video_player.view.liveplayer

/**
 * Only channelId is required; promo image and description stay null when absent.
 */
data class PreviewDataContainer(
    val channelId: String,
    val livePromoUrl: String? = null,
    val previewDesc: String? = null,
)
