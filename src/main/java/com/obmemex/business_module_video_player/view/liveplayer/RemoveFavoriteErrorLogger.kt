/*
 * Logs failed remove-favorite requests, sorting them into network or API errors by exception code.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import android.text.TextUtils
import android.util.Log
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer

internal class RemoveFavoriteErrorLogger : ErrorConsumer() {
    override fun error(e: ApiException) {
        // Code 1002 counts as a network error; any other error with a null or empty message is not
        // logged at all.
        if ("1002" == e.code) {
            Log.e("LivePlayerActivityViewModel", "NetWork Error: $e")
        } else if (!TextUtils.isEmpty(e.message)) {
            Log.e("LivePlayerActivityViewModel", "API Error: $e")
        }
    }
}
