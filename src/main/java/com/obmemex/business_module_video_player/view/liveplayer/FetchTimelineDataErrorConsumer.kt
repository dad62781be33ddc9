/*
 * Handles a failed timeline fetch by logging the program id and clearing the view model's fetching
 * flag.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import android.util.Log
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer

internal class FetchTimelineDataErrorConsumer(
    private val programId: String,
    private val viewModel: LivePlayerActivityViewModel,
) : ErrorConsumer() {
    override fun error(e: ApiException?) {
        Log.e("LivePlayerActivityViewModel", "Failed to fetch timeline data for programId: $programId", e)
        viewModel.isFetchingTimelineData = false
        // Mirrors applyTimelineJson but sets the first property to false, so observers can tell
        // failure from success; a null state stays null.
        viewModel._timelineUiState.value = viewModel._timelineUiState.value?.copy(false)
    }
}
