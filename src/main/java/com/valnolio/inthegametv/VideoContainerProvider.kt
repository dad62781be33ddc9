/*
 * Returns the video container view from the overlay's binding, reading it again on every call.
 */
package com.valnolio.inthegametv

import android.view.View

internal class VideoContainerProvider(
    private val overlay: ITGOverlayView
) : () -> View {
    override fun invoke() =
        overlay.binding.videoContainer
}
