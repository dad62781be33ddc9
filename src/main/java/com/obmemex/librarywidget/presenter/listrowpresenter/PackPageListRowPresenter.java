/*
 * Thin subclass of NormalListRowPresenter: five constructors pass their arguments unchanged to the
 * matching base constructor. Each new row holder then has its info view margins set to top 0 and
 * bottom 60 through NormalListRowView.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.ViewGroup;

import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;

public class PackPageListRowPresenter extends NormalListRowPresenter {
    public PackPageListRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
    }

    public PackPageListRowPresenter(int focusZoomFactor, boolean useFocusDimmer, OnChildRowItemSelectedListener onChildRowItemSelectedListener, OnDispatchItemSelectedListener onDispatchItemSelectedListener, boolean isPackPage) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener, onDispatchItemSelectedListener, isPackPage);
    }

    public PackPageListRowPresenter(int focusZoomFactor, boolean useFocusDimmer, OnChildRowItemSelectedListener onChildRowItemSelectedListener, OnDispatchItemSelectedListener onDispatchItemSelectedListener, boolean isPackPage, boolean isMyLibraryPage) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener, onDispatchItemSelectedListener, isPackPage, isMyLibraryPage);
    }

    /**
     * Short form that takes only the zoom factor, the focus dimmer flag and the child selection
     * listener.
     */
    public PackPageListRowPresenter(int focusZoomFactor, boolean useFocusDimmer, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener);
    }

    /**
     * Takes the same three arguments plus useista, which goes straight to the base class.
     */
    public PackPageListRowPresenter(int focusZoomFactor, boolean useFocusDimmer, OnChildRowItemSelectedListener onChildRowItemSelectedListener,boolean useista) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener,useista);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // The base class builds the holder; the cast needs its view to be a NormalListRowView, and
        // the two margins are given in whatever units setInfoViewMarginTopAndBottom takes.
        RowPresenter.ViewHolder vh = super.createRowViewHolder(parent);
        ((NormalListRowView) vh.view).setInfoViewMarginTopAndBottom(0,60);
        return vh;
    }

    /**
     * Pure delegation; all selection behaviour comes from the base class.
     */
    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
    }

    /**
     * Attach handling is likewise inherited unchanged.
     */
    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
    }

}
