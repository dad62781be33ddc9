/*
 * Snapshot the landing view model publishes: latest event, playing channel and whether the channel
 * list synced.
 */
package com.obmemex.nowtv.home.landing

data class LandingActivityUiState(
    val landingActivityEvent: LandingActivityEvent? = null,
    val currentPlayingChannel: String = "332",
    val channelListSynced: Boolean = false
)
