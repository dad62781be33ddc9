/*
 * A round see-all card holding a circular image inside a fixed-size content area. It starts with a
 * zero-width border in the normal colour. Its border style is then updated from the row's
 * selection and focus state through ListRowViewUtils. Sizes given in dp are converted to pixels by
 * the injected mDpUtils.
 */
package com.obmemex.librarywidget.presenter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.obmemex.common.util.DpCovertToPxUtils
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.CircularImageView2
import com.obmemex.librarywidget.constant.CircularBorderColor
import com.obmemex.librarywidget.utils.ListRowViewUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SeeAllRoundCardView(context: Context) : RowCardView(context, null, R.style.DefaultCardImageStyle) {
    /**
     * Content container that setViewDimension resizes.
     */
    private val rootView: View
    private val ivCircle: CircularImageView2

    @Inject
    lateinit var mDpUtils: DpCovertToPxUtils

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.n_item_see_all_round, this)
        isFocusable = true
        rootView = findViewById(R.id.rail_view_main_content)

        // config circle imageview
        ivCircle = findViewById(R.id.iv_circle)
        // Start, centre and end border colours are all set to the normal colour, and both widths
        // are zero, so no ring shows until the style is updated.
        ivCircle.borderColorStart = CircularBorderColor.NormalColor.color
        ivCircle.borderColorCenter = CircularBorderColor.NormalColor.color
        ivCircle.borderColorEnd = CircularBorderColor.NormalColor.color
        ivCircle.borderWidth = 0f
        ivCircle.borderGapWidth = 0f
    }

    /**
     * Both the parent row's selection and this card's focus are passed on, so callers should call
     * this whenever either changes.
     */
    fun updateCardViewSelectedStyle(isParentSelected: Boolean, hasFocus: Boolean) {
        ListRowViewUtils.updateCircularImageViewBorder(ivCircle, isParentSelected, hasFocus)
    }

    /**
     * The width and height are treated as dp and converted to pixels before being applied.
     */
    fun setViewDimension(w: Int, h: Int, textViewWidth: Int, textViewHeight: Int) {
        val lp = rootView.layoutParams
        lp.width = mDpUtils.convertDpToPixel(w)
        lp.height = mDpUtils.convertDpToPixel(h)
        rootView.layoutParams = lp
    }
}
