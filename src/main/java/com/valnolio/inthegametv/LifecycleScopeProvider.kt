/*
 * Supplies the overlay's lifecycle-bound coroutine scope, so work launched in it is cancelled when
 * that lifecycle is destroyed.
 */
package com.valnolio.inthegametv

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

internal class LifecycleScopeProvider(
    private val overlay: ITGOverlayView
) : () -> CoroutineScope {
    override fun invoke() =
        overlay.lifecycleScope
}
