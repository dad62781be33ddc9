/*
 * Logs a failed channel history update for one channel id, attaching the exception when there is
 * one.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import android.util.Log
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer

internal class U3ChannelHistoryErrorConsumer(
    private val channelId: String,
) : ErrorConsumer() {
    override fun error(e: ApiException?) {
        // The exception parameter is nullable here, so a stack trace is logged only when one was
        // passed.
        if (e != null) {
            Log.e("LivePlayerActivityViewModel", "Failed to set u3 channel history with channelId: $channelId", e)
        } else {
            Log.e("LivePlayerActivityViewModel", "Failed to set u3 channel history with channelId: $channelId")
        }
    }
}
