/*
 * Passes a timestamp through the adjustTimestamp use case, then asks the overlay's listener to
 * seek to the adjusted value.
 */
package com.valnolio.inthegametv

import com.valnolio.inthegametv.di.UseCaseModule
import com.valnolio.inthegametv.domain.useCase.ads.AdjustTimestamp

internal class SeekTimestampAction(
    private val timestamp: Long,
    private val overlay: ITGOverlayView
) {
    suspend fun invoke() {
        UseCaseModule.adjustTimestamp.invoke(AdjustTimestamp.Param(timestamp)).let {
            // If no listener is set, the adjustment still runs but no seek is requested.
            overlay.listener?.overlayRequestedSeekTo(it)
        }
    }
}
