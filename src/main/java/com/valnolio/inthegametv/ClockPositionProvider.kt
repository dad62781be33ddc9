/*
 * Exposes the clock controller's estimated video position as a function value, passing a null
 * estimate through unchanged.
 */
package com.valnolio.inthegametv

internal class ClockPositionProvider(
    private val overlay: ITGOverlayView
) : () -> Long? {
    override fun invoke() =
        overlay.clockController.estimateCurrentVideoPosition()
}
