/*
 * Immutable snapshot of the landing screen that the view model replaces through copy on each
 * update. Both channel fields default to "332", the same fallback the view model uses whenever no
 * channel is found.
 */
package com.obmemex.business_module_landing.view.landing

import com.obmemex.librarywidget.model.DataIdHeaderItem
import com.obmemex.librarywidget.model.MovieList

data class LandingFragmentUiState(
    val event: Event? = null,
    val isU3HistoryUpdated: Boolean = false,
    val isLandingRailsLoaded: Boolean = false,
    val landingRails: LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> = LinkedHashMap(),
    val userMessages: List<LandingMessage> = emptyList(),
    val lastChannelFromServer: String = "332",
    val currentPlayingChannel: String = "332"
)
