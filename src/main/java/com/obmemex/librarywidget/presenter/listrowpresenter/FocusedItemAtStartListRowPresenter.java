/*
 * Builds leanback rows whose horizontal grid is inflated from a custom layout, given 116dp of
 * start padding and aligned so the focused card sits near the left edge instead of the center. The
 * padding is applied once when the holder is created, while spacing and alignment are applied at
 * creation and again on every bind. When a row backed by a LoopArrayObjectAdapter is bound and its
 * grid has not moved past the first item, selection jumps to the adapter's center position. The
 * public mHorizontalGridView always points at the grid of the holder configured most recently.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.Utils;

public class FocusedItemAtStartListRowPresenter extends ListRowPresenter {

    private RailType mRailType;
    public HorizontalGridView mHorizontalGridView;

    public FocusedItemAtStartListRowPresenter(int focusZoomFactor, RailType railType) {
        super(focusZoomFactor);
        this.mRailType = railType;
        setShadowEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        // The inflated layout must contain a HorizontalGridView with id row_content, because
        // setMargin dereferences it without a null check.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n_item_single_list_row_content, parent, false);
        HorizontalGridView mGridView = view.findViewById(R.id.row_content);
        setPadding(mGridView);
        ViewHolder holder = new ViewHolder(view, mGridView, this);
        setMargin(holder);
        return holder;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);

        // Non-ListRow items leave row null, so only the margin step below runs for them.
        ListRow row = null;
        if (item instanceof ListRow)
            row = (ListRow) item;

        if (row != null) {
            ObjectAdapter adapter = row.getAdapter();
            if (adapter instanceof LoopArrayObjectAdapter) {
                HorizontalGridView gridView = holder.view.findViewById(R.id.row_content);
                if (gridView != null) {
                    int selectedPosition = gridView.getSelectedPosition();
                    // A selected position of 0, or -1 when nothing is selected, is reset to the
                    // adapter's getCenterPosition(); a row already scrolled past its first item
                    // keeps its place on rebind.
                    if (selectedPosition <= 0) {
                        gridView.setSelectedPosition(((LoopArrayObjectAdapter) adapter).getCenterPosition());
                    }
                }
            }
        }
        /*
         * set margin
         */
        setMargin(holder);
    }

    //set horizontal start padding
    public void setPadding(HorizontalGridView horizontalGridView) {
        //component->the top padding of horizontal list view
        int padding = 0;
        // Episode-description rows get a negative top padding of 27dp, pulling the grid upward,
        // and all other rail types use 0.
        if (mRailType.equals(RailType.episodes_description)) {
            padding = -Utils.convertDpToPxWithoutCtx(27);
        }
        // The start padding is 116dp, and the right and bottom padding are 0.
        horizontalGridView.setPadding(Utils.convertDpToPxWithoutCtx(116), padding, 0, 0);
    }

    //set horizontal spacing and alignment of the row
    public void setMargin(RowPresenter.ViewHolder holder) {
        // This field is overwritten by every call, so with several rows on screen it refers only
        // to the last one created or bound.
        mHorizontalGridView = holder.view.findViewById(R.id.row_content);
        // Clipping is turned off so zoomed, focused cards can draw past the padding and the grid's
        // bounds.
        mHorizontalGridView.setClipToPadding(false);
        mHorizontalGridView.setClipChildren(false);
        mHorizontalGridView.setHorizontalSpacing(Utils.convertDpToPxWithoutCtx(40));
        // Low-edge window alignment at a 5% offset, with an item offset of 0, pins the focused
        // item's start edge near the left of the row.
        mHorizontalGridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_LOW_EDGE);
        mHorizontalGridView.setWindowAlignmentOffsetPercent(5f);
        mHorizontalGridView.setItemAlignmentOffsetPercent(0);
    }
}
