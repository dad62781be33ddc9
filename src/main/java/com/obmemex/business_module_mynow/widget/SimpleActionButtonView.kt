/*
 * Action button variant that gives ActionButtonView its own layout and binds it once the base
 * class passes the inflated root view to childrenFindView, after which setViewStatus can show or
 * hide both the bound root and this view.
 */
package com.obmemex.business_module_mynow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obmemex.business_module_mynow.R
import com.obmemex.business_module_mynow.databinding.NSimpleItemActionButtonBinding
import com.obmemex.librarywidget.components.ActionButtonView

class SimpleActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ActionButtonView(context, attrs, defStyle) {
    /**
     * Null until childrenFindView runs, so an earlier setViewStatus call changes only this view's
     * own visibility.
     */
    private var binding: NSimpleItemActionButtonBinding? = null

    override fun getLayout(): Int {
        return R.layout.n_simple_item_action_button
    }

    override fun childrenFindView(rootView: View) {
        binding = NSimpleItemActionButtonBinding.bind(rootView)
    }

    fun setViewStatus(isShow: Boolean) {
        binding?.root?.visibility = if (isShow) View.VISIBLE else View.GONE
        visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
