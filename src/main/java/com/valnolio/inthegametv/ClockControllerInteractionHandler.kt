/*
 * Lets a caller trigger an interaction on the overlay through a plain suspend function value,
 * forwarding all five arguments unchanged to the overlay's interaction controller.
 */
package com.valnolio.inthegametv

import com.valnolio.inthegametv.domain.model.InteractionOptions

internal class ClockControllerInteractionHandler(
    private val overlay: ITGOverlayView
) : suspend (String, String, InteractionOptions?, Boolean, Boolean) -> Boolean {
    /**
     * The Boolean result is whatever displayInteraction returns, and the controller is read from
     * the overlay at each call.
     */
    override suspend fun invoke(
        interactionData: String,
        provider: String,
        interactionOptions: InteractionOptions?,
        scoreTriggered: Boolean,
        useBottomSheet: Boolean
    ) = overlay.interactionController.displayInteraction(
        interactionData = interactionData,
        provider = provider,
        interactionOptions = interactionOptions,
        scoreTriggered = scoreTriggered,
        useBottomSheet = useBottomSheet,
    )
}
