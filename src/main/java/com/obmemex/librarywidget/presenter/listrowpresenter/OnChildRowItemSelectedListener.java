/*
 * NormalListRowPresenter calls this after its own handling of each item selected in a row.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.ListRowPresenter;

import com.obmemex.librarywidget.model.MovieList;

public interface OnChildRowItemSelectedListener {
    void onChildRowItemSelected(ListRowPresenter.ViewHolder vh, MovieList.Item item);
}
