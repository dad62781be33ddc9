/*
 * Presents a row as a PackSubscribeListRowView whose poster info follows the selected item.
 * Binding fills the title from the header and the poster info from the first item. On deselection
 * the rail is told it is no longer selected. Each child selection updates the poster info and, for
 * looping rows, sets the left padding and clipping per item.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PackSubscribeListRowView;

public class PackSubscriptionListRowPresenter extends NormalListRowPresenter {
    private Context mContext;
    public PackSubscriptionListRowPresenter(int focusZoomFactor, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor,false,onChildRowItemSelectedListener);
        setShadowEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // The base holder is built and then discarded; the returned holder wraps the custom view's
        // grid, and mContext keeps the latest parent context.
        super.createRowViewHolder(parent);
        mContext = parent.getContext();
        PackSubscribeListRowView rowView = new PackSubscribeListRowView(mContext);
        return new ListRowPresenter.ViewHolder(rowView, rowView.findHorizontalGridView(), this);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ListRow row = item instanceof ListRow ? (ListRow) holder.getRow() : null;
        if (row != null) {
            if (row.getHeaderItem() != null) {
                ((PackSubscribeListRowView) holder.view).getRowTitle().setText(row.getHeaderItem().getName());
            }
            // The first item fills the poster info at bind time; a null or empty adapter leaves it
            // as it was.
            if (row.getAdapter() != null && row.getAdapter().size() > 0) {
                MovieList.Item currentItem = (MovieList.Item) row.getAdapter().get(0);
               ((PackSubscribeListRowView) holder.view).updatePosterInfo(currentItem);
            }
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        // Only deselection is handled here, so selectedRail always receives false; selection
        // itself is left to the base class.
        if (!selected){
            ((PackSubscribeListRowView) vh.view).selectedRail(selected);
        }

    }
    @Override
    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder rowViewHolder, MovieList.Item item) {
        super.onChildItemViewSelected(rowViewHolder, item);
        if(item!=null){
            ((PackSubscribeListRowView) rowViewHolder.view).updatePosterInfo(item);
        }
        // Uses the same loop test as the other poster rows.
        boolean isLoop = ((rowViewHolder.view instanceof PackSubscribeListRowView) && ((rowViewHolder.getRow() instanceof ListRow)) && (((ListRow) rowViewHolder.getRow()).getAdapter() instanceof LoopArrayObjectAdapter)) ? ((LoopArrayObjectAdapter)((ListRow) rowViewHolder.getRow()).getAdapter()).isLoop() : false;
        HorizontalGridView gridView= (HorizontalGridView) rowViewHolder.view.findViewById(R.id.row_content);
        // Example: in a looping row a null item skips both branches, so clipping and padding stay
        // as the last selection left them; a non-looping row always turns clipping off.
        if (isLoop && item != null){
            gridView.setClipToPadding(item.isFirst());
            gridView.setPadding(getPaddingLeft(item),gridView.getPaddingTop(),gridView.getPaddingRight(),gridView.getPaddingBottom());
        }else if (!isLoop) {
            gridView.setClipToPadding(false);
        }
    }

}
