package com.obmemex.business_module_video_player.view.liveplayer

import com.obmemex.librarywidget.mediaplayer.ChannelStateContainer
import com.obmemex.librarywidget.mediaplayer.LivePlayItem

//@formatter:off
data class LivePlayerActivityUiState(
    val event: LivePlayerActivityEvent? = null,
    val currentPlayingChannel: String = "332",
    val playItem: LivePlayItem? = null,
    val channelState: ChannelStateContainer? = null,
    val previewData: PreviewDataContainer? = null,
    val nextSwitchChannel: NextSwitchChannel? = null,
    val fastSwitchData: FastSwitchData? = null,
)
//@formatter:on
