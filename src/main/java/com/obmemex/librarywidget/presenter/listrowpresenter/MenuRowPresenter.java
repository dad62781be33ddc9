/*
 * Presents the menu rail as a poster row whose selection is reported to the child-item listener as
 * a placeholder item tagged RailType.menu instead of a real card.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;

public class MenuRowPresenter extends PosterRowPresenter {

    private MovieList.Item movieItem;

    public MenuRowPresenter(OnChildRowItemSelectedListener selectedListener) {
        super(selectedListener);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        if (selected) {
            if (onChildRowItemSelectedListener != null) {
                // The placeholder is built on the first selection and reused for all later ones,
                // and the row holder passed with it is null.
                if (movieItem == null) {
                    movieItem = new MovieList.Item();
                    movieItem.setRailType(RailType.menu);
                }
                onChildRowItemSelectedListener.onChildRowItemSelected(null, movieItem);
            }
        }
        // Runs on both select and deselect, and always passes false regardless of the selected
        // argument.
        dispatchItemSelectedListener(vh, false);
    }
}
