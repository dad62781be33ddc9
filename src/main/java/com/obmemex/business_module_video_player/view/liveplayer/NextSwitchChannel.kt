/*
 * Pending switch preview: the target of a switch from playingChannelId, and its direction.
 */
package com.obmemex.business_module_video_player.view.liveplayer

data class NextSwitchChannel(
    val playingChannelId: String,
    val nextChannelId: String,
    val switchDirection: ChannelSwitchDirection,
)
