/*
 * Holds one list of NPVR series episodes plus an isAllNullPic flag, false by default.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain

import com.obmemex.common.model.domain.GetNpvrSeriesResponse

data class NpvrSeriesListBean(
        var episodeList: List<GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO>,
        var isAllNullPic: Boolean = false
)
