/*
 * Callback for a card gaining or losing selection, given the flag and the card's item; no view is
 * passed.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarywidget.model.MovieList;

public interface OnCardViewSelectedListener<T extends BaseCardView> {
    void onCardViewSelect(boolean isSelected, MovieList.Item item);

}
