/*
 * Callback contract to show or hide a timeline, and to request one for a date, a stop time and a
 * previous program.
 */
package com.obmemex.librarywidget.amino;

import com.obmemex.common.model.domain.EPGProgramDetailResponse;

public interface AminoTimeShiftListener {

    void showTimeLine();

    void getTimeLine(String selectDate, String stopTime, EPGProgramDetailResponse.EpgProgramDTO preEpgProgramDTO);

    void hideTimeLine();
}
