/*
 * Presents a plain leanback ListRow with no zoom, shadow or select effect. Its grid is pushed
 * right by a left margin and may draw its children outside its bounds. While the row is selected,
 * each non-null item selection is passed to the OnChildRowItemSelectedListener, if one is set.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.Utils;

public class PackPageHeadListRowPresenter extends ListRowPresenter {

    protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;

    public PackPageHeadListRowPresenter(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        // In ListRowPresenter a zoom factor of 0 means cards are not zoomed on focus.
        super(0);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    public void setOnChildRowItemSelectedListener(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder vh=super.createRowViewHolder(parent);
        // The margin is set once per holder at creation, not on bind.
        setMargin(vh);
        return vh;
    }

    private void setMargin(RowPresenter.ViewHolder vh) {
        HorizontalGridView gridView = ((ListRowView) vh.view).getGridView();
        gridView.setClipChildren(false);
        // The cast assumes the grid sits in a LinearLayout, which it does inside leanback's
        // ListRowView.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        layoutParams.leftMargin = Utils.convertDpToPxWithoutCtx(116);
        gridView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        if (selected) {
            // Installed each time the row gains selection; null items are skipped before the cast.
            vh.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) ->{
                if (item == null) return;
                if (onChildRowItemSelectedListener != null) {
                    onChildRowItemSelectedListener.onChildRowItemSelected((ListRowPresenter.ViewHolder) rowViewHolder,(MovieList.Item) item);
                }
            });
        }
        super.onRowViewSelected(vh, selected);
    }

}
