package com.obmemex.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ViewportUtils @Inject constructor() {

    /**
     * Checks if the view is visible.
     *
     * @param view the view
     */
    fun isVisible(view: View?): Boolean {
        view?.also {
            // False when the view or any ancestor is not shown.
            if (!it.isShown) {
                return false
            }
            val actualPosition = Rect()
            it.getGlobalVisibleRect(actualPosition)
            // The bounds come from the system display metrics, so this tests against the whole
            // display, not the window.
            val screen = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
            // True only when the visible rect overlaps the screen with non-empty area.
            return actualPosition.intersect(screen)
        }
        return false
    }

    /**
     * Gets the top position of the specific view.
     *
     * @param view the view
     *
     * @return the view's top position
     */
    fun getTopPosition(view: View): Int {
        val visibleRect = Rect()
        view.getGlobalVisibleRect(visibleRect)
        // This is relative to the parent, not a screen coordinate.
        return view.top
    }
}
