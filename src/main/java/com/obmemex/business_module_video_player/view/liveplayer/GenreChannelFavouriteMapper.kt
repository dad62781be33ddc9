/*
 * Combines three string results into one new map: genre goes under "genre", channel under
 * "myChannel" and favourite under "favourite".
 */
package com.obmemex.business_module_video_player.view.liveplayer

import io.reactivex.rxjava3.functions.Function3

internal object GenreChannelFavouriteMapper : Function3<String, String, String, Map<String, String>> {
    override fun apply(genre: String, channel: String, favourite: String): Map<String, String> {
        return HashMap<String, String>().apply {
            put("myChannel", channel)
            put("genre", genre)
            put("favourite", favourite)
        }
    }
}
