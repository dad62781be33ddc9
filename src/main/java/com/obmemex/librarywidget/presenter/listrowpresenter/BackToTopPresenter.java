/*
 * A NormalListRowPresenter that passes each constructor's arguments unchanged to the matching
 * super constructor and then disables the select effect. After every bind it hides the row title
 * on the NormalListRowView, so these rows never show a title.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.View;

import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;

/**
 * Row presenter that hides the row title and has no select effect.
 */
public class BackToTopPresenter extends NormalListRowPresenter {

    /**
     * setSelectEffectEnabled runs after super in every constructor, so its false value overrides
     * whatever the super constructor set.
     */
    public BackToTopPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
        setSelectEffectEnabled(false);
    }

    public BackToTopPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        super(focusZoomFactor, useFocusDimmer);
        setSelectEffectEnabled(false);
    }

    public BackToTopPresenter(int focusZoomFactor, boolean useFocusDimmer, OnChildRowItemSelectedListener onChildRowItemSelectedListener, OnDispatchItemSelectedListener onDispatchItemSelectedListener, boolean shadowEnabled) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener, onDispatchItemSelectedListener, shadowEnabled);
        setSelectEffectEnabled(false);
    }

    /**
     * hasRowTitle is passed on unchanged, yet onBindRowViewHolder still hides the title on every
     * bind.
     */
    public BackToTopPresenter(int focusZoomFactor, boolean useFocusDimmer, OnChildRowItemSelectedListener onChildRowItemSelectedListener, OnDispatchItemSelectedListener onDispatchItemSelectedListener, boolean hasRowTitle, boolean enableShadow) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener, onDispatchItemSelectedListener, hasRowTitle, enableShadow);
        setSelectEffectEnabled(false);
    }

    public BackToTopPresenter(int focusZoomFactor, boolean useFocusDimmer, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener);
        setSelectEffectEnabled(false);
    }

    public BackToTopPresenter(int focusZoomFactor, boolean useFocusDimmer, OnChildRowItemSelectedListener onChildRowItemSelectedListener, boolean shadowEnabled) {
        super(focusZoomFactor, useFocusDimmer, onChildRowItemSelectedListener, shadowEnabled);
        setSelectEffectEnabled(false);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        // Runs after the base bind, so the hidden title is the final state of each bind; the cast
        // requires the superclass to create a NormalListRowView.
        super.onBindRowViewHolder(vh, item);
        //set RowTitle to Gone
        ((NormalListRowView) vh.view).setRowTitleVisibility(View.GONE);
    }
}
