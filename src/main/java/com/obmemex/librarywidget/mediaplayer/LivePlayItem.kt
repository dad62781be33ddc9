package com.obmemex.librarywidget.mediaplayer

import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo

/**
 * The LivePlayItem
 *
 * @property channelId the live channelId.
 * @property isSubscribed if the channel is subscribed.
 * @property playingInfo the MediaPlayingInfo for a customize media play list.
 * @property channelItem The live channel item.
 * @constructor Create empty Live play item
 */
data class LivePlayItem(
    val channelId: String,
    val isSubscribed: Boolean,
    val playingInfo: MediaPlayingInfo? = null,
    val channelItem: EntitledChannelListResponse.ChannelItem? = null
)
