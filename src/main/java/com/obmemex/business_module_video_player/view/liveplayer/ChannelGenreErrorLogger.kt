/*
 * Logs failures from a channel and genre request as network or API errors.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import android.text.TextUtils
import android.util.Log
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer

internal class ChannelGenreErrorLogger : ErrorConsumer() {
    override fun error(error: ApiException) {
        // Code 1002 is logged as a network error; any other error whose message is null or empty
        // is dropped without a log line.
        if ("1002" == error.code) {
            Log.e("LivePlayerActivityViewModel", "NetWork Error: $error")
        } else if (!TextUtils.isEmpty(error.message)) {
            Log.e("LivePlayerActivityViewModel", "API Error: $error")
        }
    }
}
