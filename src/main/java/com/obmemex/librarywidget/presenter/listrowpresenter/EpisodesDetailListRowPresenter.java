/*
 * Presents episode-description rails through the shared episodes row base, recording each row
 * selection change in a static flag and then calling the inherited scaleEvent.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.model.RailType;

public class EpisodesDetailListRowPresenter extends BaseEpisodesListRowPresenter {

    /**
     * Static, so every instance writes the same flag, and it holds whichever state was reported
     * last.
     */
    public static boolean rowViewSelected;

    public EpisodesDetailListRowPresenter(int focusZoomFactor, int episodeIndex, int movieList_size, RailType railType) {
        super(focusZoomFactor, episodeIndex, movieList_size, railType);
    }


    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        // The flag is updated after the base handling and before scaleEvent runs.
        rowViewSelected = selected;
        scaleEvent();
    }
}
