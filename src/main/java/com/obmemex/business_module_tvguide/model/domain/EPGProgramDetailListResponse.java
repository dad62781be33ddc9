/*
 * Extends the single-program detail response with an epgProgramList array, so one object carries
 * the inherited fields plus every program from a batch lookup.
 */
package com.obmemex.business_module_tvguide.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;

import java.util.List;

public class EPGProgramDetailListResponse extends EPGProgramDetailResponse {

    @JSONField(name = "epgProgramList")
    private List<EPGProgramDetailResponse.EpgProgramDTO> epgProgramList;

    public List<EPGProgramDetailResponse.EpgProgramDTO> getEpgProgramList() {
        return epgProgramList;
    }

    public void setEpgProgramList(List<EPGProgramDetailResponse.EpgProgramDTO> epgProgramList) {
        this.epgProgramList = epgProgramList;
    }

}
