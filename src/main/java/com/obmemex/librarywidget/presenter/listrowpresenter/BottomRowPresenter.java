/*
 * Presents a list row with no focus zoom, shadow or select effect and passes each selected item to
 * an optional listener. The item listener is installed on the row holder when the row becomes
 * selected; it is not removed on deselection. Grid clipping is turned off at bind time.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.annotation.Nullable;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.model.MovieList;

public class BottomRowPresenter extends ListRowPresenter {
    protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;

    /**
     * The listener may be null; selections are then ignored until
     * setOnChildRowItemSelectedListener supplies one.
     */
    public BottomRowPresenter(@Nullable OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(FocusHighlight.ZOOM_FACTOR_NONE);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        setMargin(holder);
    }

    private void setMargin(RowPresenter.ViewHolder holder) {
        ((ListRowView) holder.view).getGridView().setClipChildren(false);
    }

    public void setOnChildRowItemSelectedListener(@Nullable OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        if (selected) {
            vh.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
                // Null items, which the selection callback can deliver, are skipped before the
                // cast below.
                if (item == null) {
                    return;
                }
                if (onChildRowItemSelectedListener != null) {
                    // The casts assume this presenter's rows hold MovieList.Item objects and use
                    // this presenter's ViewHolder.
                    onChildRowItemSelectedListener.onChildRowItemSelected((ViewHolder) rowViewHolder, (MovieList.Item) item);
                }
            });
        }
        super.onRowViewSelected(vh, selected);
    }
}
