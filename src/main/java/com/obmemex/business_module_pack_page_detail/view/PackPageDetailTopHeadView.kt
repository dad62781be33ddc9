/*
 * Inflates the pack page detail top layout into this FrameLayout and remembers the last focused
 * descendant found by a focus lookup, exposing it read-only through lastFocusView.
 */
package com.obmemex.business_module_pack_page_detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obmemex.business_module_pack_page_detail.R

class PackPageDetailTopHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    private var mLastFocusView: View? = null
    val lastFocusView: View? get() = mLastFocusView

    init {
        LayoutInflater.from(context).inflate(R.layout.n_item_pack_page_detail_top, this)
    }

    /**
     * A lookup that finds a focused view overwrites the cached one, while a null result leaves the
     * old value, so lastFocusView can still point at a view that no longer has focus.
     */
    override fun findFocus(): View? {
        return super.findFocus()?.also { focusView ->
            mLastFocusView = focusView
        }
    }
}
