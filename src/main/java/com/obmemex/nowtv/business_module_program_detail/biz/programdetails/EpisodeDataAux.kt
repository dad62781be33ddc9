/*
 * Mutable data class grouping four episode fields, of which only playedEpisodeNum may be null.
 */
package com.obmemex.nowtv.business_module_program_detail.biz.programdetails

data class EpisodeDataAux(
    var bookmarkIndex: Int,
    var playedEpisodeNum: String?,
    var nextEpisode: Boolean,
    var onlyViewEpisodeCount: Int
)
