/*
 * Supplies the overlay's current Android context on demand, reading it again on every call.
 */
package com.valnolio.inthegametv

import android.content.Context

internal class ClockControllerContextProvider(
    private val overlay: ITGOverlayView
) : () -> Context {
    override fun invoke(): Context {
        return overlay.context
    }
}
