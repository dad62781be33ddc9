/*
 * Reroutes upward focus out of the grid into a MenuTopView, so the menu regains the view it last
 * focused.
 */
package com.obmemex.librarywidget.presenter.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.leanback.widget.VerticalGridView

/**
 * Vertical grid that sends upward focus landing in a [MenuTopView]
 * to the view that last held focus there.
 */
class LandingVerticalGridView : VerticalGridView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Walks up the parent chain and returns the nearest MenuTopView ancestor. The starting view
     * itself is never matched, and the walk ends with null at the first non-View parent.
     */
    private fun getMenuTopView(view: View?): MenuTopView? {
        var currentView = view
        while (currentView != null && currentView.parent is View) {
            if (currentView.parent is MenuTopView) {
                return currentView.parent as MenuTopView
            }
            currentView = currentView.parent as View?
        }
        return null
    }

    /**
     * Only FOCUS_UP is redirected, and only when the menu has a last focus view; other directions
     * keep the default result.
     */
    override fun focusSearch(focused: View, direction: Int): View {
        var focuseSearch = super.focusSearch(focused, direction)
        Log.d("LadingVerticalGridView", "LadingVerticalGridView")
        if (direction == FOCUS_UP) {
            val menuTopView = getMenuTopView(focuseSearch)
            if (menuTopView != null) {
                val lastFousView = menuTopView.getLastFocusView()
                if (lastFousView != null) {
                    Log.d("LadingVerticalGridView", "LadingVerticalGridView_MenuTopView_fff")
                    focuseSearch = lastFousView
                }
            }
        }
        // Falls back to the current view so focus stays put rather than returning null.
        return focuseSearch ?: focused
    }
}
