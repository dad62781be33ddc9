/*
 * A list-row presenter whose horizontal grid does not clip its children and is aligned on both
 * window edges, centered vertically, with 116 dp of left padding. Shadow and select effect are
 * turned off, and the listener constructor also uses no focus zoom. The grid layout is reapplied
 * at creation, bind, selection and attach, so each of these stages ends with the same grid
 * settings. On each row selection it installs an item listener that passes the selected item, cast
 * to MovieList.Item, to the optional OnChildRowItemSelectedListener.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.Utils;

public class AdBannerListRowPresenter extends ListRowPresenter {

    protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;

    /**
     * Shadow and select effect are switched off after the base constructor, so both constructors
     * end with both disabled.
     */
    public AdBannerListRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    /**
     * Chains with ZOOM_FACTOR_NONE, so focused items in this row are not scaled.
     */
    public AdBannerListRowPresenter(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this(FocusHighlight.ZOOM_FACTOR_NONE);
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        RowPresenter.ViewHolder vh = super.createRowViewHolder(parent);
        // Requires the base row view to contain a HorizontalGridView with the row_content id.
        HorizontalGridView horizontalGridView = vh.view.findViewById(R.id.row_content);
        horizontalGridView.setClipChildren(false);
        horizontalGridView.setClipToPadding(false);
        resetNormalListRowView(horizontalGridView);
        return vh;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        if (item instanceof ListRow) {
            ListRow listRow = (ListRow) item;
        }
        // Outline clipping is off so content drawn outside the row's outline is not cut off.
        vh.view.setClipToOutline(false);

        HorizontalGridView horizontalGridView = vh.view.findViewById(R.id.row_content);
        horizontalGridView.setClipChildren(false);
        horizontalGridView.setClipToPadding(false);
        resetNormalListRowView(horizontalGridView);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder viewHolder, boolean selected) {
        // A new listener replaces the previous one on every selection change; the cast requires
        // every item in the row to be a MovieList.Item, while a null item is passed through as
        // null.
        viewHolder.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (onChildRowItemSelectedListener != null) {
                this.onChildRowItemSelectedListener.onChildRowItemSelected((ListRowPresenter.ViewHolder) rowViewHolder, (MovieList.Item) item);
            }
        });
        super.onRowViewSelected(viewHolder, selected);
        resetNormalListRowView(viewHolder.view.findViewById(R.id.row_content));
        // Passes false whatever the selected argument was.
        dispatchItemSelectedListener(viewHolder, false);
    }

    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder viewHolder) {
        super.onRowViewAttachedToWindow(viewHolder);
        resetNormalListRowView(viewHolder.view.findViewById(R.id.row_content));
    }

    @Override
    protected void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        super.onSelectLevelChanged(holder);
    }

    /**
     * Sets left padding to 116 dp converted by Utils and zeroes the top, right and bottom padding,
     * replacing any padding from the layout.
     */
    private void resetNormalListRowView(HorizontalGridView horizontalGridView) {
        horizontalGridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
        horizontalGridView.setGravity(Gravity.CENTER_VERTICAL);
        horizontalGridView.setPadding(Utils.convertDpToPixel(horizontalGridView.getContext(), 116), 0, 0, 0);
    }

    /**
     * May be null; the lambda reads the field at call time, so a new listener applies to later
     * selections.
     */
    public void setOnChildRowItemSelectedListener(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }



}
