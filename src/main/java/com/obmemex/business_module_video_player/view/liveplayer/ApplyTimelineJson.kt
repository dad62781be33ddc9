/*
 * Parses timeline JSON, stores it as the current timeline and clears the view model's fetching
 * flag.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.TimeLineJson
import com.obmemex.librarywidget.utils.WatchListUtils

internal fun applyTimelineJson(json: String, viewModel: LivePlayerActivityViewModel) {
    val timeLineJson = JSON.parseObject(json, TimeLineJson::class.java)
    WatchListUtils.getInstance().setCurrTimeLineJson(timeLineJson)
    viewModel.isFetchingTimelineData = false
    // Copies the state with its first property set to true; a null state stays null and nothing is
    // emitted.
    viewModel._timelineUiState.value = viewModel._timelineUiState.value?.copy(true)
}
