/*
 * Decides whether the overlay should block focus, based on where focus sits in the window. A
 * global focus listener records the newly focused view and sets focusBlockState from which of the
 * video view, overlay and player screen holds focus. checkBlockUnblock gives a verdict only in
 * AUTO mode, using the recorded view and the disregard list. To judge a view as shown, its
 * visibility, alpha and translation are merged up the parent chain and the shifted on-screen
 * position is tested against the player screen.
 */
package com.valnolio.inthegametv.integration

import android.view.View
import com.valnolio.inthegametv.ITGOverlayView
import com.valnolio.inthegametv.utils.ViewUtils
import com.valnolio.inthegametv.utils.isViewContains
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

internal class AutoBlockManager(
    private val overlay: ITGOverlayView,
    private val playerScreenView: View,
) {
    companion object {
        /**
         * Carries the merged state: visible only if every view in the chain is VISIBLE, alpha as a
         * product, translations as sums.
         */
        data class LayersData(
            val isVisible: Boolean,
            val alpha: Float,
            val translationX: Float,
            val translationY: Float,
        )

        // Combines visibility, alpha and translation of the view and all of its parent views
        private fun View.calculateLayersData(): LayersData {
            var currentView = this
            var result = LayersData(
                currentView.visibility == View.VISIBLE,
                currentView.alpha,
                currentView.translationX,
                currentView.translationY,
            )
            while (currentView.parent is View) {
                currentView = currentView.parent as View
                result = result.copy(
                    isVisible = result.isVisible && currentView.visibility == View.VISIBLE,
                    alpha = result.alpha * currentView.alpha,
                    translationX = result.translationX + currentView.translationX,
                    translationY = result.translationY + currentView.translationY,
                )
            }
            return result
        }

        fun View.checkViewFullVisibility(screenContainer: View): Boolean {
            val layersData = calculateLayersData()
            // A zero alpha anywhere in the chain makes the product zero, for example 0.8 × 0 = 0,
            // so the view counts as hidden.
            if (!layersData.isVisible || layersData.alpha == 0F) return false
            if (!isPartOfVisibleArea(screenContainer, layersData)) return false
            return true
        }

        private fun View.isPartOfVisibleArea(screenContainer: View, layersData: LayersData): Boolean {
            // With no translation anywhere in the chain, the view counts as inside the area
            // without a position check.
            if (layersData.translationX == 0F && layersData.translationY == 0F) return true
            // Example: on-screen x 100 plus a summed translationX of 20.4 gives 120 after
            // rounding, which is passed to isViewContains with the container.
            return isViewContains(
                screenContainer,
                (ViewUtils.locationOnScreenX(this) + layersData.translationX).roundToInt(),
                (ViewUtils.locationOnScreenY(this) + layersData.translationY).roundToInt(),
            )
        }
    }

    /**
     * Held weakly so a focused view removed from the layout can be collected; get() then returns
     * null.
     */
    private var lastFocusView: WeakReference<View?> = WeakReference(null)

    internal var focusBlockState: FocusBlockState = FocusBlockState.UNBLOCKED

    enum class FocusBlockState {
        BLOCKED,
        UNBLOCKED,
        NEEDS_CHECK,
    }

    internal var autoBlockMode: ITGOverlayView.AutoBlockMode = ITGOverlayView.AutoBlockMode.DISABLED

    internal var autoBlockDisregard: List<View> = emptyList()

    init {
        // Re-evaluates the block state whenever focus moves within the overlay's window
        overlay.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            lastFocusView = WeakReference(newFocus)
            // If the video view has focus, overlayFocus stays null and playerFocus is that focus,
            // so the state becomes NEEDS_CHECK.
            val videoViewFocus = overlay.findVideoViewFocus()
            val overlayFocus = if (videoViewFocus == null) overlay.findFocus() else null
            val playerFocus = if (videoViewFocus == null) playerScreenView.findFocus() else videoViewFocus
            focusBlockState = when {
                // Checked in order: losing focus entirely unblocks before the overlay and player
                // checks run.
                newFocus == null -> FocusBlockState.UNBLOCKED
                overlayFocus != null -> FocusBlockState.UNBLOCKED
                playerFocus == null -> FocusBlockState.BLOCKED
                else -> FocusBlockState.NEEDS_CHECK
            }
        }
    }

    fun checkBlockUnblock(): FocusBlockState =
        if (autoBlockMode == ITGOverlayView.AutoBlockMode.AUTO) {
            val focusView = lastFocusView.get()
            // A collected or never-recorded focus view is handled like a fully visible one.
            if (focusView == null || focusView.checkViewFullVisibility(playerScreenView)) {
                if (autoBlockDisregard.isEmpty()) {
                    FocusBlockState.BLOCKED
                } else {
                    // Focus inside any disregarded view's subtree unblocks.
                    if (autoBlockDisregard.all { it.findFocus() == null }) FocusBlockState.BLOCKED else FocusBlockState.UNBLOCKED
                }
            } else {
                FocusBlockState.UNBLOCKED
            }
        } else {
            FocusBlockState.UNBLOCKED
        }
}
