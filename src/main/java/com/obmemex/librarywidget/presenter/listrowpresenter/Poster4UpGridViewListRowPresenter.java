/*
 * Presents a row as a Poster4UpGridViewListRowView whose poster info is tied to the selected item.
 * At creation the grid is set to clip to its padding. Every bind fills the title and the first
 * item's poster info, then sets the alignment offset and the padding. Deselection hides the poster
 * info; each non-null child selection updates it and applies per-item loop padding and clipping.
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
import com.obmemex.librarywidget.presenter.listrowpresenter.view.Poster4UpGridViewListRowView;

public class Poster4UpGridViewListRowPresenter extends NormalListRowPresenter {

    private Context mContext;

    public Poster4UpGridViewListRowPresenter(int focusZoomFactor, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor,false,onChildRowItemSelectedListener);
        setShadowEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // The base holder is created and then dropped; mContext keeps the latest parent context.
        super.createRowViewHolder(parent);
        mContext = parent.getContext();
        Poster4UpGridViewListRowView rowView = new Poster4UpGridViewListRowView(mContext);
        // Clipping starts on; later child selections may turn it off.
        rowView.getGridView().setClipToPadding(true);
        return new ListRowPresenter.ViewHolder(rowView, rowView.findHorizontalGridView(), this);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ListRow row = item instanceof ListRow ? (ListRow) holder.getRow() : null;
        if (row != null) {
            if (row.getHeaderItem() != null) {
                ((Poster4UpGridViewListRowView) holder.view).getRowTitle().setText(row.getHeaderItem().getName());
            }
            if (row.getAdapter() != null && row.getAdapter().size() > 0) {
                MovieList.Item currentItem = (MovieList.Item) row.getAdapter().get(0);
               ((Poster4UpGridViewListRowView) holder.view).updatePosterInfo(currentItem);
            }
        }
        // Runs after the title and poster info on every bind. It sets a 4 percent offset and a raw
        // left padding of 60 pixels, not converted from dp as in the sibling presenters, with top,
        // right and bottom padding at 0.
        HorizontalGridView gridView= findGridView(holder);
        if (gridView != null){
            gridView.setWindowAlignmentOffsetPercent(4);
            gridView.setPadding(60,0,0,0);
        }

    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        // Inside this not-selected branch the ternary always picks GONE, so this branch only ever
        // hides the poster info.
        if (!selected){
            ((Poster4UpGridViewListRowView) vh.view).setPosterInfoViewVisibility(selected ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder rowViewHolder, MovieList.Item item) {
        super.onChildItemViewSelected(rowViewHolder, item);
        // A null item changes nothing: the poster info, padding and clipping updates all sit
        // inside this check.
        if(item!=null){
            ((Poster4UpGridViewListRowView) rowViewHolder.view).updatePosterInfo(item);
            boolean isLoop = ((rowViewHolder.view instanceof Poster4UpGridViewListRowView) && ((rowViewHolder.getRow() instanceof ListRow)) && (((ListRow) rowViewHolder.getRow()).getAdapter() instanceof LoopArrayObjectAdapter)) ? ((LoopArrayObjectAdapter)((ListRow) rowViewHolder.getRow()).getAdapter()).isLoop() : false;
            HorizontalGridView gridView= (HorizontalGridView) rowViewHolder.view.findViewById(R.id.row_content);
            // A looping row clips only while the first item is selected and takes its left padding
            // from getPaddingLeft(item); a non-looping row never clips.
            if (isLoop){
                gridView.setClipToPadding(item.isFirst());
                gridView.setPadding(getPaddingLeft(item),gridView.getPaddingTop(),gridView.getPaddingRight(),gridView.getPaddingBottom());
            }else {
                gridView.setClipToPadding(false);
            }
        }
    }

    @Override
    protected void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        super.onSelectLevelChanged(holder);
    }

}
