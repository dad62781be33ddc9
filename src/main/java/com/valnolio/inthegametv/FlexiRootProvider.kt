/*
 * Returns the root view of the overlay's binding, reading it again on every call.
 */
package com.valnolio.inthegametv

import android.view.View

internal class FlexiRootProvider(
    private val overlay: ITGOverlayView
) : () -> View {
    override fun invoke() = overlay.binding.root
}
