package com.obmemex.business_module_video_player.view.liveplayer

import com.obmemex.librarywidget.mediaplayer.ChannelStateContainer
import com.obmemex.librarywidget.mediaplayer.LivePlayItem

//@formatter:off
data class LivePlayerActivityUiState(
    val event: LivePlayerActivityEvent? = null,
    val playingChannelId: String = "332",
    val livePlayItem: LivePlayItem? = null,
    val channelState: ChannelStateContainer? = null,
    val previewDataContainer: PreviewDataContainer? = null,
    val nextSwitchChannel: NextSwitchChannel? = null,
    val fastSwitchData: FastSwitchData? = null,
)
//@formatter:on
