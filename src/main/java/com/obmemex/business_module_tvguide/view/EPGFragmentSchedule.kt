/*
 * Extension property returning a function: a null programs map gives null, otherwise
 * createSchedule builds the channel list and string-keyed schedule lists for today or another day.
 */
package com.obmemex.business_module_tvguide.view

import com.dratarel.androidtvprogramguide.entity.ProgramGuideSchedule
import com.obmemex.business_module_tvguide.model.domain.ChannelGenreResponse
import com.obmemex.common.model.domain.EPGDetailResponse

internal val EPGFragment.scheduleFor: (Map<Int, List<EPGDetailResponse.ProgramsDTO>>?, Boolean) -> Pair<List<ChannelGenreResponse.ChannelsDTO>, Map<String, List<ProgramGuideSchedule<EPGDetailResponse.ProgramsDTO>>>>?
    inline get() = { programsDTOMap, isToday -> programsDTOMap?.let { createSchedule(it, isToday) } }
