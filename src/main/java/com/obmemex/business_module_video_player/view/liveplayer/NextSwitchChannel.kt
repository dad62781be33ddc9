package com.obmemex.business_module_video_player.view.liveplayer

/**
 * Pairs the channel a switch starts from with its target and direction.
 */
data class NextSwitchChannel(
    val baseChannelId: String,
    val nextChannelId: String,
    val direction: ChannelSwitchDirection,
)
