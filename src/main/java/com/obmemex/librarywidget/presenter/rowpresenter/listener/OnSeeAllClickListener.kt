/*
 * Callback for a see-all click, which may carry a null item.
 */
package com.obmemex.librarywidget.presenter.rowpresenter.listener

import com.obmemex.librarywidget.model.MovieList

interface OnSeeAllClickListener {
    fun onSeeAllClick(item: MovieList.Item?)
}
