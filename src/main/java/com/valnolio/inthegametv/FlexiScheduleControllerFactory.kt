/*
 * Creates an ITGFlexiScheduleController wired to the overlay through four providers for lifecycle
 * scope, clock position, paused state and JSON injection.
 */
package com.valnolio.inthegametv

internal class FlexiScheduleControllerFactory(
    private val overlay: ITGOverlayView
) : () -> ITGFlexiScheduleController {
    /**
     * Each call builds a fresh controller, and the providers hold only the overlay, so they read
     * its current state when invoked.
     */
    override fun invoke() = ITGFlexiScheduleController(
        LifecycleScopeProvider(overlay),
        ClockPositionProvider(overlay),
        VideoPausedProvider(overlay),
        FlexiJsonInjector(overlay),
    )
}
