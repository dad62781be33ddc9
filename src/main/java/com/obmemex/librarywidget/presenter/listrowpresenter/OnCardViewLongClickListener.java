/*
 * Callback for a long click on a card, given its MovieList.Item and the card view typed as T.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarywidget.model.MovieList;

public interface OnCardViewLongClickListener<T extends BaseCardView> {
    void onCardViewLongClick(MovieList.Item item, T cardView);
}
