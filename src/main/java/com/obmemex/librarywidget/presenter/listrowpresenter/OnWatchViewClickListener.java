/*
 * Callback pair: one method receives a ProgramDetailFullCardView with its MovieList item, the
 * other a subscription flag and an action string.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.view.ProgramDetailFullCardView;

public interface OnWatchViewClickListener{
    void onDescriptionViewClickListener(ProgramDetailFullCardView cardView, MovieList.Item item);
    void onWatchViewClickListener(boolean isAllSubscribed , String action);
}
