/*
 * Pairs a channel ID with its current ChannelState value.
 */
package com.obmemex.librarywidget.mediaplayer

data class ChannelStateContainer(
    val channelId: String,
    val state: ChannelState,
)
