/*
 * Presents the "see all" round card at the end of a row. The card's size and text-area size are
 * fixed when the presenter is constructed. On each bind it attaches a focus listener, which
 * restyles the card using `isParentSelected` and scales the card up on focus. It also applies
 * those stored dimensions. A click passes the item to the listener.
 */
package com.obmemex.librarywidget.presenter.rowpresenter

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View

import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.AnimationUtils
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.presenter.rowpresenter.listener.OnSeeAllClickListener
import com.obmemex.librarywidget.presenter.view.SeeAllRoundCardView

class SeeAllRoundCardViewPresenter(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val textViewWidth: Int,
    private val textViewHeight: Int,
    private var listener: OnSeeAllClickListener?
) : AbstractCardPresenter<SeeAllRoundCardView>(ContextThemeWrapper(context, R.style.DefaultCardTheme)) {

    /**
     * Read inside the focus listener each time focus changes, so updating it affects the card's
     * style at its next focus change, not right away.
     */
    var isParentSelected:Boolean = false
    override fun onCreateView(): SeeAllRoundCardView {
        return SeeAllRoundCardView(ContextThemeWrapper(context, R.style.DefaultCardTheme))
    }


    override fun onBindViewHolder(item: MovieList.Item?, cardView: SeeAllRoundCardView?) {
        if (cardView != null) {
            cardView.onFocusChangeListener = View.OnFocusChangeListener { viewCardView, hasFocusCardView ->
                PccwLogger.dd("updateCardViewSelectedStyle isParentSelected : $isParentSelected")
                cardView.updateCardViewSelectedStyle(isParentSelected,hasFocusCardView)
                if (viewCardView != null) {
                    // Scales the card to about 116% on both axes when it gains focus, and back
                    // when it loses focus.
                    AnimationUtils.scaleViewAnimation(viewCardView, hasFocusCardView, 1.1590909f, 1.1590909f)
                }
            }

            cardView.setViewDimension(
                w = width,
                h = height,
                textViewWidth = textViewWidth,
                textViewHeight = textViewHeight
            )
        }
    }

    override fun onRowItemClick(item: MovieList.Item?, cardView: SeeAllRoundCardView?) {
        // With no listener set, a click does nothing.
        listener?.onSeeAllClick(item)
    }

}
