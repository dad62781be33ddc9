/*
 * Callback contract that receives an EPG program DTO on click or on check, plus a hide action that
 * takes no argument.
 */
package com.obmemex.librarywidget.amino;

import com.obmemex.common.model.domain.EPGProgramDetailResponse;

public interface AminoTimeLineListener {

    void onClickTimeLine(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO);

    void onCheckTimeLineJson(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO);

    void hideTimeLine();
}
