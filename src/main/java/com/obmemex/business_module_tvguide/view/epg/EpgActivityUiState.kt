/*
 * Bundles the EPG screen's UI state: an optional event, the playing channel id, play item and
 * channel state.
 */
package com.obmemex.business_module_tvguide.view.epg

import com.obmemex.librarywidget.mediaplayer.ChannelStateContainer
import com.obmemex.librarywidget.mediaplayer.LivePlayItem

/**
 * Every field has a default, so a bare constructor call leaves the event, play item and channel
 * state null.
 */
data class EpgActivityUiState(
    val event: ActivityEvent? = null,
    val currentPlayingChannel: String = "332",
    val playItem: LivePlayItem? = null,
    val channelState: ChannelStateContainer? = null
)
