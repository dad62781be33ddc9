/*
 * Returns the flexi renderer from the overlay's view binding, reading it again on every call.
 */
package com.valnolio.inthegametv

import com.valnolio.inthegametv.flexi.FlexiRenderer

internal class FlexiRendererProvider(
    private val overlay: ITGOverlayView
) : () -> FlexiRenderer {
    override fun invoke() = overlay.binding.flexi
}
