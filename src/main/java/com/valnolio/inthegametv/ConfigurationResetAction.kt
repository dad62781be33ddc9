/*
 * Resets video state on the overlay by having the listener reset the video rect, resetting resize
 * mode, then reporting the volume as released.
 */
package com.valnolio.inthegametv

internal class ConfigurationResetAction(
    private val overlay: ITGOverlayView
) : () -> Unit {
    override fun invoke() {
        // With no listener set, only the resize-mode reset runs.
        overlay.listener?.overlayWillResetVideoRect(0L)
        overlay.requestResetResizeModeChangeSafely()
        overlay.listener?.overlayReleasedVolumeLevel()
    }
}
