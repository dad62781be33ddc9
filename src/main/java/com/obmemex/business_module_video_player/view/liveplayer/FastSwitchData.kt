/*
 * Groups genre entries with own and favourite channel id lists for fast switching.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import com.obmemex.business_module_tvguide.model.domain.ChannelGenreResponse

data class FastSwitchData(
    val channelGenresList: List<ChannelGenreResponse.GenresDTO>,
    val myChannelList: List<String>,
    val favoriteChannelIdList: List<String>
)
