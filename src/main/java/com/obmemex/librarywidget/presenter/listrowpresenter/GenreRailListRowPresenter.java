/*
 * Shows genre rail rows at medium focus zoom with no shadow and no select dimming, inflating a
 * dedicated layout and then setting the grid's item spacing to 40dp with a 116dp left margin and a
 * 40dp right margin.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

public class GenreRailListRowPresenter extends ListRowPresenter {

    public GenreRailListRowPresenter() {
        super(FocusHighlight.ZOOM_FACTOR_MEDIUM);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.n_item_genre_rail_list_row_content, parent, false);
        HorizontalGridView gridView = root.findViewById(R.id.row_content);
        ViewHolder holder = new ViewHolder(root, gridView, this);
        setMargin(holder);
        return holder;
    }

    private void setMargin(RowPresenter.ViewHolder holder) {
        HorizontalGridView mHorizontalGridView =
                (HorizontalGridView) holder.view.findViewById(R.id.row_content);
        mHorizontalGridView.setHorizontalSpacing(Utils.convertDpToPxWithoutCtx(40));
        // With child clipping off, zoomed cards are not cut off at the grid edge.
        mHorizontalGridView.setClipChildren(false);
        // The cast requires the grid's parent in the layout to be a LinearLayout, because any
        // other params type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) mHorizontalGridView.getLayoutParams();
        layoutParams.leftMargin = Utils.convertDpToPxWithoutCtx(116);
        layoutParams.rightMargin = Utils.convertDpToPxWithoutCtx(40);
        // Reassigning the params is what makes the changed margins take effect.
        mHorizontalGridView.setLayoutParams(layoutParams);
    }
}
