/*
 * A horizontal leanback grid that redirects downward focus to a target chosen by the stored tab
 * name. It can also jump to its first or last item and then run an optional callback posted after
 * the scroll request. The tab name must be set through setTabPosition for the schedule redirect to
 * apply.
 */
package com.obmemex.business_module_landing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import com.obmemex.business_module_landing.R
import com.obmemex.library_logger.PccwLogger

class SoccerMenuGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : HorizontalGridView(context, attrs, defStyle) {

    companion object {
        private const val TAG = "SoccerMenuGridView"
    }

    private var tabName = ""

    override fun focusSearch(focused: View, direction: Int): View {
        var view = super.focusSearch(focused, direction)
        PccwLogger.dd(TAG, "focusSearch : $focused---$view")
        // On a down move, the schedule tab sends focus to ch_gridview. Other tabs send it to
        // fg_soccer_home, keeping the default search result when that view is not in the
        // hierarchy.
        if (direction == FOCUS_DOWN) {
            val rootView = focused.rootView
            val scheduleName = "schedule"
            view = if (scheduleName == tabName) {
                rootView.findViewById(R.id.ch_gridview)
            } else {
                rootView.findViewById(R.id.fg_soccer_home) ?: view
            }
        }
        return view!!
    }

    fun setTabPosition(tabName: String) {
        this.tabName = tabName
    }

    /**
     * 焦点定位到第一个
     */
    @JvmOverloads
    fun scrollToFirst(scrollFinished: (() -> Unit)? = null) {
        // With no children laid out there is nothing to scroll to, so the callback is not run
        // either.
        if (childCount == 0) return
        PccwLogger.ii(TAG, "Scroll to first")
        scrollToPos(0,scrollFinished)
    }

    /**
     * 焦点定位到最后一个
     */
    @JvmOverloads
    fun scrollToLast(scrollFinished: (() -> Unit)? = null) {
        if (childCount == 0) return
        this.adapter?.let {
            val position = it.itemCount - 1
            PccwLogger.ii(TAG, "Scroll to last : $position")
            scrollToPos(position,scrollFinished)
        }
    }
    private fun scrollToPos(position: Int, block: (() -> Unit)? = null){
        scrollToPosition(position)
        // The callback goes onto the view's message queue, so it runs after scrollToPosition has
        // been handled rather than inside this call.
        post {
            block?.invoke()
        }
    }
}
