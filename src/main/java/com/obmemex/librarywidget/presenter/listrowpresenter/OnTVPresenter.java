/*
 * Presents one horizontal row of MovieList items on a NormalListRowView, with the grid laid out by
 * resetHorizontalGridView both when the holder is created and on every bind. Binding sets the row
 * title from the first item. For a LoopArrayObjectAdapter, binding also moves an unscrolled row to
 * the adapter's center position. While the row is selected, each item selection goes to
 * onChildItemViewSelected, which forwards it to the optional OnChildRowItemSelectedListener;
 * losing selection hides the see-all view with animation. Subclasses override
 * onChildItemViewSelected to add their own per-item work.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.Utils;

public class OnTVPresenter extends BaseListRowPresenter {
    /**
     * Receives child item selections; it is null until the two-argument constructor or the setter
     * gives it a value, and while it is null onChildItemViewSelected drops every selection.
     */
    protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;

    public OnTVPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
        setShadowEnabled(false);
    }

    public OnTVPresenter(int focusZoomFactor,OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    public void setOnChildRowItemSelectedListener(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        NormalListRowView rowView = new NormalListRowView(parent.getContext());
        // The grid view itself never takes focus; the cards inside it still can.
        rowView.getGridView().setFocusable(false);
        ListRowPresenter.ViewHolder rowHolder = new ListRowPresenter.ViewHolder(rowView, rowView.getGridView(), this);
        resetHorizontalGridView(rowHolder);
        return rowHolder;
    }

    protected HorizontalGridView findGridView(RowPresenter.ViewHolder rowViewHolder) {
        return ((BaseListRowView) rowViewHolder.view).getGridView();
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        HorizontalGridView gridView = findGridView(holder);
        ListRow row = item instanceof ListRow ? (ListRow) item : null;
        if (row != null) {
            // The adapter must be non-empty and hold MovieList.Item objects, because the first
            // entry is read and cast; the title, the subscription flag and the display all come
            // from that first item only.
            if (((MovieList.Item) row.getAdapter().get(0)).getRowTitle() != null){
                ((NormalListRowView) holder.view).setRowTitle(((MovieList.Item) row.getAdapter().get(0)).getRowTitle(),"", ((MovieList.Item) row.getAdapter().get(0)).isAllSubscribed(),true);
            }
        }
        ObjectAdapter adapter = row.getAdapter();
        // Start a looping row from its center so it can scroll both ways
        if (adapter instanceof LoopArrayObjectAdapter && gridView != null && gridView.getSelectedPosition() <= 0) {
            // A selected position of 0 or below covers a fresh row, including -1 when nothing is
            // selected yet; a row the user has already scrolled keeps its place, so a rebind never
            // snaps it back.
            gridView.setSelectedPosition(((LoopArrayObjectAdapter) adapter).getCenterPosition());
        }
        // Runs on every bind, so a recycled holder gets the same offset, padding and margin as a
        // new one.
        resetHorizontalGridView(holder);
    }

    @Override
    protected void onRowViewSelected(final RowPresenter.ViewHolder vh, boolean selected) {
        if (selected) {
            // The listener is installed each time the row gains selection and is left in place on
            // deselect; it casts every item to MovieList.Item.
            vh.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) ->{
                onChildItemViewSelected((ListRowPresenter.ViewHolder) rowViewHolder,(MovieList.Item) item);
            });
        } else {
            ((BaseListRowView) vh.view).setRailSeeAllViewVisibilityWithAnimation(false);
        }
        super.onRowViewSelected(vh, selected);
    }


    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder rowViewHolder, MovieList.Item item) {
        if (onChildRowItemSelectedListener != null) {
            onChildRowItemSelectedListener.onChildRowItemSelected(rowViewHolder, item);
        }
    }
    /**
     * The body is empty, so the base class's item-selected dispatch never runs for this presenter;
     * callers only hear of selections through onChildItemViewSelected.
     */
    @Override
    protected void dispatchItemSelectedListener(RowPresenter.ViewHolder vh, boolean selected) {
    }

    /**
     * Searches for R.id.row_content within the row view's own hierarchy.
     */
    public void resetHorizontalGridView(RowPresenter.ViewHolder vh) {
        HorizontalGridView gridView=vh.view.findViewById(R.id.row_content);
        gridView.setWindowAlignmentOffsetPercent(4.0f);
        gridView.setPadding(Utils.convertDpToPxWithoutCtx(116),gridView.getPaddingTop(),gridView.getPaddingRight(),gridView.getPaddingBottom());
        // Sets the alignment offset to 4 percent and the left padding to
        // convertDpToPxWithoutCtx(116), keeping the other paddings, then zeroes the left margin.
        // Any layout params type other than RelativeLayout or LinearLayout would fail the cast in
        // the else branch.
        if (gridView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
            layoutParams.leftMargin = 0;
            gridView.setLayoutParams(layoutParams);
        }else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            layoutParams.leftMargin = 0;
            gridView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        super.onSelectLevelChanged(holder);
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        return false;
    }

    @Override
    public void scrollStateIdle(RowPresenter.ViewHolder vh, MovieList.Item item) {
        CardViewUtils.setSeeAllViewVisibility(vh, item);
    }
}
