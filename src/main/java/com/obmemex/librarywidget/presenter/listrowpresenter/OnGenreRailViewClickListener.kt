/*
 * Callback receiving the MovieList.Item of a clicked genre rail view.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter

import com.obmemex.librarywidget.model.MovieList

interface OnGenreRailViewClickListener {
    fun onGenreRailViewClick(item: MovieList.Item)
}
