/*
 * Presents a rail card as one wide tile. Each bound card gets fixed main-content dimensions of
 * 1688 by 482, and its highlight is turned off. The card scales up slightly when it gains focus.
 * Clicks are handed on to the listener given to the constructor.
 */
package com.obmemex.librarywidget.presenter.rowpresenter

import android.content.Context

import androidx.leanback.widget.BaseCardView

import com.obmemex.librarybase.utils.AnimationUtils
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener
import com.obmemex.librarywidget.presenter.view.RailCardView

class OneTileCardViewPresenter(context: Context?, private val mOnShowErrorBgListener: OnCardViewClickListener<BaseCardView>) : AbstractCardPresenter<RailCardView>(context) {

    override fun onCreateView(): RailCardView {
        return RailCardView(context)
    }

    override fun onBindViewHolder(item: MovieList.Item?, cardView: RailCardView?) {
        cardView?.apply {
            // The same 1688 by 482 size is passed to `updateUi` as well, so the content and the
            // layout use identical dimensions.
            setMainContentDimensions(1688,482)
            updateUi(item, 1688,482)
            setHighlight(false)
            setOnViewFocusChangeListener { view, hasFocus ->
                AnimationUtils.scaleViewAnimator(
                    view,
                    hasFocus,
                    1.035545f,
                    1.0352697f
                )
            }
        }
    }

    override fun onRowItemClick(item: MovieList.Item?, cardView: RailCardView?) {
        mOnShowErrorBgListener.onCardViewClick(item, cardView)
    }
}
