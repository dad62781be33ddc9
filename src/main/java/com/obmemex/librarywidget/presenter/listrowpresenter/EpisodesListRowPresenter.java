/*
 * Presents plain episodes rails through the shared episodes row base, storing each selection
 * change in a static flag before calling the inherited scaleEvent.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.model.RailType;

public class EpisodesListRowPresenter extends BaseEpisodesListRowPresenter {

    /**
     * This flag is separate from the detail presenter's flag and is shared by all instances of
     * this class.
     */
    public static boolean rowViewSelected;

    public EpisodesListRowPresenter(int focusZoomFactor, int episodeIndex, int movieList_size, RailType railType) {
        super(focusZoomFactor, episodeIndex, movieList_size, railType);
    }


    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        rowViewSelected = selected;
        scaleEvent();
    }
}
