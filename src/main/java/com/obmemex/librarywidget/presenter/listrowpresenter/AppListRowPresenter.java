/*
 * A list-row presenter with shadows off that sets up each row's grid once, when the row view is
 * created. It gives the grid 40 dp spacing between items, vertical centering, no clipping and a
 * 116 dp left margin. The bind, select and select-level overrides only call ListRowPresenter.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

public class AppListRowPresenter extends ListRowPresenter {

    public HorizontalGridView mHorizontalGridView;

    /**
     * The zoom factor goes unchanged to ListRowPresenter, which uses it for focus highlighting.
     */
    public AppListRowPresenter(int zoomFactor) {
        super(zoomFactor);
        setShadowEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder rowViewHolder = super.createRowViewHolder(parent);
        setMargin(rowViewHolder);
        return rowViewHolder;
    }

    @Override
    protected void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        super.onSelectLevelChanged(holder);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
    }

    /**
     * Public so callers can reapply it to a holder; requires a row_content grid whose parent is a
     * LinearLayout. setLayoutParams is called so the new margin triggers a layout.
     */
    public void setMargin(RowPresenter.ViewHolder vh) {
        HorizontalGridView horizontalGridView = vh.view.findViewById(R.id.row_content);
        horizontalGridView.setHorizontalSpacing(Utils.convertDpToPxWithoutCtx(40));
        horizontalGridView.setGravity(Gravity.CENTER_VERTICAL);
        horizontalGridView.setClipToPadding(false);
        horizontalGridView.setClipChildren(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) horizontalGridView.getLayoutParams();
        layoutParams.leftMargin = Utils.convertDpToPxWithoutCtx(116);
        horizontalGridView.setLayoutParams(layoutParams);
    }
}
