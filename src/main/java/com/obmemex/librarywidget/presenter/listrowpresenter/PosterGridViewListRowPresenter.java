/*
 * Presents a horizontal poster rail whose row view shows a title and a poster info area for the
 * focused item. Creation builds the custom row view and tunes its grid. Binding fills the title,
 * the all-subscribed state and the poster info from the row's first item. Each child focus then
 * refreshes that info and registers the row view with WatchListUtils. The isTop20 flag is fixed at
 * construction and only changes grid spacing and alignment offset.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.constant.WidgetUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PosterGridViewListRowView;
import com.obmemex.librarywidget.utils.WatchListUtils;

public class PosterGridViewListRowPresenter extends NormalListRowPresenter {

    /**
     * Set only by the second constructor; when true the grid gets 30px item spacing at creation
     * and a 3% alignment offset on bind instead of 4%.
     */
    private boolean isTop20 = false;
    private Context mContext;

    public PosterGridViewListRowPresenter(int focusZoomFactor, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor, false, onChildRowItemSelectedListener);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    public PosterGridViewListRowPresenter(int focusZoomFactor, boolean isTop20, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor, false, onChildRowItemSelectedListener);
        this.isTop20 = isTop20;
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        PosterGridViewListRowView rowView = new PosterGridViewListRowView(mContext);
        rowView.getGridView().setClipToPadding(true);
        ListRowPresenter.ViewHolder vh = new ListRowPresenter.ViewHolder(rowView, rowView.findHorizontalGridView(), this);
        HorizontalGridView hgv = findGridView(vh);
        if (hgv != null) {
            hgv.setWindowAlignmentOffsetPercent(4f);
            hgv.setPadding(60, 0, 0, 0);
            if (isTop20) {
                hgv.setHorizontalSpacing(30);
            }
        }
        return vh;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        // The row is read from the holder after the base bind, and only when the bound item is a
        // ListRow; for any other item only the grid adjustments at the end run.
        super.onBindRowViewHolder(vh, item);
        ListRow row = null;
        if (item instanceof ListRow) {
            row = (ListRow) vh.getRow();
        }

        if (row != null) {
            if (row.getHeaderItem() != null) {
                // The all-subscribed state is updated only when a description exists, so a header
                // without one leaves whatever state the view already had.
                if (row.getHeaderItem().getDescription() != null) {
                    ((PosterGridViewListRowView) vh.view).setIsAllSubscribed(row.getHeaderItem().getDescription().equals("all_subscribed"));
                }
                ((PosterGridViewListRowView) vh.view).getRowTitle().setText(row.getHeaderItem().getName());
            }

            if ((row.getAdapter() != null) && (row.getAdapter().size() > 0)) {
                // Initial info comes from the first adapter item, which must be a MovieList.Item
                // or the cast throws; an empty adapter leaves the info area untouched.
                MovieList.Item movieItem = (MovieList.Item) row.getAdapter().get(0);
                ((PosterGridViewListRowView) vh.view).updatePosterInfo(movieItem);
            }
        }

        HorizontalGridView hgv = findGridView(vh);
        if (hgv != null) {
            // Re-applied on every bind because creation always sets 4%; top-20 rows are moved to
            // 3% here, and the 60px left padding is set again.
            hgv.setWindowAlignmentOffsetPercent(isTop20 ? 3F : 4F);
            hgv.setPadding(60, 0, 0, 0);
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        // Only deselection reaches the row view, always with false; selecting a row adds nothing
        // beyond the base behaviour.
        if (!selected) {
            ((PosterGridViewListRowView) vh.view).selectedRail(selected);
        }
    }

    @Override
    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder rowViewHolder, MovieList.Item item) {
        super.onChildItemViewSelected(rowViewHolder, item);
        if (item != null) {
            // See-all items register the row view with code 2 and every other item with 1; a null
            // item skips both this and the info update.
            if (WidgetUtils.isSeeAllButton(item.getRailType())){
                WatchListUtils.getInstance().putCurrentListRowView(rowViewHolder.view, 2);
            } else {
                WatchListUtils.getInstance().putCurrentListRowView(rowViewHolder.view, 1);
            }
            ((PosterGridViewListRowView) rowViewHolder.view).updatePosterInfo(item);
        }
    }
}
