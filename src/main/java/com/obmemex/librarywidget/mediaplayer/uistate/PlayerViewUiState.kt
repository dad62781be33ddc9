/*
 * Snapshot LiveChannelFrame collects from the view model; its playItem and channelState drive
 * playback.
 */
package com.obmemex.librarywidget.mediaplayer.uistate

import com.obmemex.librarywidget.mediaplayer.ChannelStateContainer
import com.obmemex.librarywidget.mediaplayer.LivePlayItem

data class PlayerViewUiState(
    val isLoading: Boolean = false,
    val playItem: LivePlayItem? = null,
    val channelState: ChannelStateContainer? = null,
)
