/*
 * Callback for an action button click, given the view, the button entity and the item.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.View;

import com.obmemex.librarywidget.model.MovieList;

public interface OnNpvrActionClickListener {
    void onClick(View view, MovieList.WatchBtnEntity btnResEntity, MovieList.Item bean);
}
