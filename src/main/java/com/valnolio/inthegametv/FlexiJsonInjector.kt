/*
 * Adapts the overlay's injectFlexi into a function value that passes the JSON string straight
 * through.
 */
package com.valnolio.inthegametv

internal class FlexiJsonInjector(
    private val overlay: ITGOverlayView
) : (String) -> Unit {
    override fun invoke(json: String) =
        overlay.injectFlexi(json)
}
