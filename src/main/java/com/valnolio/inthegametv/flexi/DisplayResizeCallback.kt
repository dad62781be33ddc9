/*
 * Binds a presentation into a no-argument callback that has the controller resize it.
 */
package com.valnolio.inthegametv.flexi

class DisplayResizeCallback(
    private val controller: FlexiController,
    private val flexiPresentation: FlexiMainComponent.FlexiPresentation,
) : () -> Unit {

    override fun invoke() {
        controller.doResize(flexiPresentation)
    }

}
