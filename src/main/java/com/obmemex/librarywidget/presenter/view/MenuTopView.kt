/*
 * Inflates the top menu card and remembers which descendant last held focus.
 * LandingVerticalGridView reads that view through getLastFocusView when focus moves up into the
 * menu.
 */
package com.obmemex.librarywidget.presenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.R

class MenuTopView : FrameLayout {

    /**
     * Set by findFocus and lazily by getLastFocusView; it is never cleared once set.
     */
    private var mLastFocusView: View? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.n_item_top_menu_card_view, this)
    }

    /**
     * Each call that finds a focused descendant also records it, so merely querying focus updates
     * the remembered view.
     */
    override fun findFocus(): View? {
        val focuseSearch = super.findFocus()
        if (focuseSearch != null) {
            mLastFocusView = focuseSearch
            PccwLogger.d(TAG, "findFocus_MenuTopView_mLastFocusView")
        } else {
            // With nothing focused, the fl_search view is returned instead and the remembered view
            // is left unchanged.
            val defaultFocusSearch = findViewById<View>(R.id.fl_search)
            PccwLogger.d(TAG, "findFocus_MenuTopView_defaultFocusSearch == null ? " + (null == defaultFocusSearch))
            PccwLogger.d(TAG, "findFocus_MenuTopView_mLastFocusView_NULL")
            return defaultFocusSearch
        }
        return focuseSearch
    }

    /**
     * When nothing was recorded, this uses the first child of ll_tab if that layout is visible and
     * has children, and caches it. It returns null when ll_tab is hidden or empty.
     */
    fun getLastFocusView(): View? {
        if (mLastFocusView == null) {
            val flTab = findViewById<LinearLayout>(R.id.ll_tab)
            if (flTab.visibility == View.VISIBLE
                    && flTab.childCount > 0) {
                mLastFocusView = flTab.getChildAt(0)
            }
        }
        return mLastFocusView
    }

    companion object {
        private const val TAG = "MenuTopView"
    }
}
