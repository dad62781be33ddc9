/*
 * Base for leanback list-row presenters, defaulting to zoom factor 2 without focus dimming, that
 * requires subclasses to implement scrollStateIdle for a row view holder and its MovieList.Item.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

import com.obmemex.librarywidget.model.MovieList

abstract class BaseListRowPresenter @JvmOverloads constructor(
    focusZoomFactor: Int = 2,
    useFocusDimmer: Boolean = false
) : ListRowPresenter(focusZoomFactor, useFocusDimmer) {

    abstract fun scrollStateIdle(rowViewHolder: RowPresenter.ViewHolder, item: MovieList.Item)

}
