/*
 * Callback for a learn-more button click, given the item it belongs to.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import com.obmemex.librarywidget.model.MovieList;

public interface OnRowViewClickListener {
    void onLearnMoreButtonClick(MovieList.Item item);
}
