/*
 * Rebuilds the local movie cache from a map of rail headers to item lists. Each item with a track
 * id, parent series id and node id becomes a cache entity. A full channel id is attached when the
 * item has an EPG channel.
 */
package com.obmemex.business_module_landing.utils

import android.text.TextUtils
import com.obmemex.common.util.StringUtils
import com.obmemex.data.landing.DicMovieItemData
import com.obmemex.data.landing.MovieCacheEntity
import com.obmemex.librarywidget.model.DataIdHeaderItem
import com.obmemex.librarywidget.model.MovieList

object RailCacheUtils {
    /**
     * Batch save new rail items to local cache.
     */
    fun saveRailItemInCache(railList: LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>>?) {
        // The cache is cleared before the null check, so a null or empty map leaves the cache
        // empty.
        DicMovieItemData.clearCache()
        if (railList.isNullOrEmpty()) return
        railList.forEach {
            val list = it.value
            if (list.isNullOrEmpty()) return@forEach
            list.filter { item ->
                !TextUtils.isEmpty(item.trackId) && !TextUtils.isEmpty(item.parentSeriesId) && !TextUtils.isEmpty(
                    item.nodeId
                )
            }
                .forEach { item ->
                    val movie = MovieCacheEntity(item.nodeId, item.parentSessionId, item.trackId, item.type)
                    item.epgChannel?.let { epgChannel -> movie.channelId = StringUtils.fullOfChannelId(epgChannel) }
                    DicMovieItemData.addCacheEntity(movie)
                }
        }
    }
}
