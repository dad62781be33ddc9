/*
 * Presents a row as a PackPageGridViewListRowView, whose poster info panel tracks the selected
 * item and shows only while the row is selected. Binding puts the header name in the row title and
 * the first item in the panel. Each child selection first runs the base handling, then updates the
 * panel; for looping rows it also sets the grid's left padding and clipping per item.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PackPageGridViewListRowView;
import com.obmemex.librarywidget.utils.Utils;

public class PackPageGridViewListRowPresenter extends NormalListRowPresenter {
    private Context mContext;
    public PackPageGridViewListRowPresenter(int focusZoomFactor, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor,false,onChildRowItemSelectedListener);
        setShadowEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // The base holder is created and then dropped; the returned holder wraps the custom row
        // view and its own grid, and mContext keeps the parent context from the latest creation.
        super.createRowViewHolder(parent);
        mContext = parent.getContext();
        PackPageGridViewListRowView rowView = new PackPageGridViewListRowView(mContext);
        return new ListRowPresenter.ViewHolder(rowView, rowView.findHorizontalGridView(), this);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ListRow row = item instanceof ListRow ? (ListRow) holder.getRow() : null;
        if (row != null) {
            if (row.getHeaderItem() != null) {
                ((PackPageGridViewListRowView) holder.view).getRowTitle().setText(row.getHeaderItem().getName());
            }
            // Seeds the panel with the first item so it has content before any item is selected; a
            // null or empty adapter leaves the panel unchanged.
            if (row.getAdapter() != null && row.getAdapter().size() > 0) {
                MovieList.Item currentItem = (MovieList.Item) row.getAdapter().get(0);
               ((PackPageGridViewListRowView) holder.view).updatePosterInfo(currentItem);
            }
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        ((PackPageGridViewListRowView) vh.view).setPosterInfoViewVisibility(selected ? View.VISIBLE : View.GONE);
        // Runs on selection and on attach, and sets the left padding to
        // convertDpToPxWithoutCtx(116) with top, right and bottom at 0. This overwrites any
        // per-item left padding that onChildItemViewSelected applied.
        setPadding(vh);
    }

    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
        setPadding(vh);
    }

    public void setPadding(RowPresenter.ViewHolder vh){
        HorizontalGridView gridView= (HorizontalGridView) vh.view.findViewById(R.id.row_content);
        gridView.setPadding(Utils.convertDpToPxWithoutCtx(116),0,0,0);
    }
    @Override
    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder rowViewHolder, MovieList.Item item) {
        super.onChildItemViewSelected(rowViewHolder, item);
        if(item!=null){
            ((PackPageGridViewListRowView) rowViewHolder.view).updatePosterInfo(item);
        }
        // True only when the view, row and adapter types all match and isLoop() returns true; any
        // mismatch counts as not looping.
        boolean isLoop = ((rowViewHolder.view instanceof PackPageGridViewListRowView) && ((rowViewHolder.getRow() instanceof ListRow)) && (((ListRow) rowViewHolder.getRow()).getAdapter() instanceof LoopArrayObjectAdapter)) ? ((LoopArrayObjectAdapter)((ListRow) rowViewHolder.getRow()).getAdapter()).isLoop() : false;
        HorizontalGridView gridView= (HorizontalGridView) rowViewHolder.view.findViewById(R.id.row_content);
        if (isLoop){
            // In a looping row the grid clips to its padding only while the first item is
            // selected, and its left padding follows getPaddingLeft for that item.
            gridView.setClipToPadding(item.isFirst());
            gridView.setPadding(getPaddingLeft(item),gridView.getPaddingTop(),gridView.getPaddingRight(),gridView.getPaddingBottom());
        }else {
            // Non-looping rows never clip, so cards stay drawn inside the left padding.
            gridView.setClipToPadding(false);
        }
    }

    @Override
    protected void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        super.onSelectLevelChanged(holder);
    }
}
