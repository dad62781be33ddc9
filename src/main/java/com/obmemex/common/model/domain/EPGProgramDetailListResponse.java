/*
 * Extends the single program-detail response with a list of program entries read from the
 * "epgProgramList" key; that list is null when the key is absent.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EPGProgramDetailListResponse extends EPGProgramDetailResponse {
    @JSONField(name = "epgProgramList")
    private List<EpgProgramDTO> epgProgramList;

    public List<EpgProgramDTO> getEpgProgramList() {
        return epgProgramList;
    }

    public void setEpgProgramList(List<EpgProgramDTO> epgProgramList) {
        this.epgProgramList = epgProgramList;
    }
}
