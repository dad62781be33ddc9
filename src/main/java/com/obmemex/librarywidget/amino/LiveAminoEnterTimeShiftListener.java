/*
 * Callback contract for a restart flag and for entering time shift with one EPG program.
 */
package com.obmemex.librarywidget.amino;

import com.obmemex.common.model.domain.EPGProgramDetailResponse;

public interface LiveAminoEnterTimeShiftListener {
    boolean isRestart();

    void setIsRestart(boolean isRestart);

    void enterTimeShift(EPGProgramDetailResponse.EpgProgramDTO epgChannelProgram);
}
