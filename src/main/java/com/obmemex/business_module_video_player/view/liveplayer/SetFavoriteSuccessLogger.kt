/*
 * Parses a set-favorite response and logs a debug line only when its response code is exactly
 * SUCCESS; other codes are ignored.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import android.util.Log
import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.SetFavoriteResponse
import io.reactivex.rxjava3.functions.Consumer

internal object SetFavoriteSuccessLogger : Consumer<String> {
    override fun accept(s: String) {
        val response = JSON.parseObject(s, SetFavoriteResponse::class.java)
        if ("SUCCESS" == response.responseCode) {
            Log.d("LivePlayerActivityViewModel", "SET FAVORITE SUCCESS")
        }
    }
}
