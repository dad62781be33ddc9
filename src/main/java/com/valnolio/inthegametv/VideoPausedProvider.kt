/*
 * Reports through the clock controller whether the video is paused, passing a null answer through
 * unchanged.
 */
package com.valnolio.inthegametv

internal class VideoPausedProvider(
    private val overlay: ITGOverlayView
) : () -> Boolean? {
    override fun invoke() =
        overlay.clockController.isVideoPaused()
}
