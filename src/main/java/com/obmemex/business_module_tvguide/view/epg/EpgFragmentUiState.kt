package com.obmemex.business_module_tvguide.view.epg

//@formatter:off
data class EpgFragmentUiState(
    val event: FragmentEvent? = null,
    val currentPlayingChannel: String = "332",
)
//@formatter:on
