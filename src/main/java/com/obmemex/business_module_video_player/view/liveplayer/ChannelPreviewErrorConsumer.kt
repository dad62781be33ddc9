/*
 * Handles a failed channel preview request by logging it and still publishing a preview update
 * built from only the channel id and image URL.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import android.util.Log
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer

internal class ChannelPreviewErrorConsumer(
    private val channelId: String,
    private val viewModel: LivePlayerActivityViewModel,
    private val imageUrl: String,
) : ErrorConsumer() {
    override fun error(e: ApiException?) {
        Log.e("LivePlayerActivityViewModel", "Failed to get preview data of channelId: $channelId", e)
        viewModel.isGettingChannelPreviewData = false
        // PREVIEW_DATA_UPDATED is emitted even on failure, so observers receive the fallback
        // container; a null state is left unchanged.
        viewModel._uiState.value = viewModel._uiState.value?.copy(
            event = LivePlayerActivityEvent.PREVIEW_DATA_UPDATED,
            previewDataContainer = PreviewDataContainer(channelId, imageUrl)
        )
    }
}
