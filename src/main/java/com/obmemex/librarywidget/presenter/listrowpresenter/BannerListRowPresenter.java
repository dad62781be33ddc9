/*
 * Builds each row from a NormalListRowView with its info view hidden and clipping off, and wraps
 * that view's grid in a ListRowPresenter.ViewHolder. The grid layout is reapplied at creation,
 * bind and selection. On each row selection it installs an item listener that handles the static
 * needFocusFirst flag. If the flag is set when a MovieList.Item is selected, the listener clears
 * it and asks the row view to focus position 0. It then passes non-null items to the optional
 * child listener.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.library_logger.TimeLogger;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.utils.Utils;

public class BannerListRowPresenter extends ListRowPresenter {

    protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;

    public BannerListRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    public BannerListRowPresenter(RailType railType, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        // Example: RailType.banner gets ZOOM_FACTOR_MEDIUM so focused items grow; any other rail
        // type, including null, gets ZOOM_FACTOR_NONE.
        this(RailType.banner == railType ? FocusHighlight.ZOOM_FACTOR_MEDIUM : FocusHighlight.ZOOM_FACTOR_NONE);
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        NormalListRowView listRowView = new NormalListRowView(parent.getContext());
        listRowView.setInfoViewVisibilityWithAnimation(View.GONE);
        listRowView.setClipChildren(false);
        listRowView.setClipToPadding(false);
        // The holder is built directly around the custom row view and its grid, so the base
        // class's default row view is not used.
        ListRowPresenter.ViewHolder vh = new ListRowPresenter.ViewHolder(listRowView, listRowView.getGridView(), this);
        resetNormalListRowView(listRowView);
        return vh;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        resetNormalListRowView((NormalListRowView) vh.view);
        // Writes a timing log entry on every bind.
        TimeLogger.log("BannerListRowPresenter onBindViewHolder");
    }

    private void setMargin(RowPresenter.ViewHolder vh, Object item) {
            HorizontalGridView horizontalGridView = ((ListRowView) vh.view).getGridView();
            horizontalGridView.setHorizontalSpacing(Utils.convertDpToPxWithoutCtx(40));

            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) horizontalGridView.getLayoutParams();
            llp.leftMargin = Utils.convertDpToPxWithoutCtx(116);
            horizontalGridView.setLayoutParams(llp);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder viewHolder, boolean selected) {
        viewHolder.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof MovieList.Item) {
                // The flag is static, so the first qualifying selection in any instance clears it
                // and focus on position 0 is requested once per setting.
                if (needFocusFirst) {
                    needFocusFirst = false;
                    ((NormalListRowView) rowViewHolder.view).setRequestFocusPos(0);
                }
            }
            // Null items are skipped; any non-null item must be a MovieList.Item or the cast
            // throws.
            if (onChildRowItemSelectedListener != null && item != null) {
                onChildRowItemSelectedListener.onChildRowItemSelected((ListRowPresenter.ViewHolder) rowViewHolder, (MovieList.Item) item);
            }
        });
        super.onRowViewSelected(viewHolder, selected);
        resetNormalListRowView((NormalListRowView) viewHolder.view);
        // Passes false whatever the selected argument was.
        dispatchItemSelectedListener(viewHolder, false);
    }

    private void resetNormalListRowView(NormalListRowView listRowView) {
        listRowView.getGridView().setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
        listRowView.getGridView().setGravity(Gravity.CENTER_VERTICAL);
        // Sets left padding to 116 dp and zeroes the top, right and bottom padding.
        listRowView.getGridView().setPadding(Utils.convertDpToPxWithoutCtx(116), 0, 0, 0);
        // The cast requires the grid's parent inside NormalListRowView to be a RelativeLayout.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) listRowView.getGridView().getLayoutParams();
        // Reads the bottom padding just set to 0 on the line above, so all four margins end up 0.
        int paddingBottom = listRowView.getGridView().getPaddingBottom();
        rlp.setMargins(0, 0, 0, paddingBottom);
        listRowView.getGridView().setLayoutParams(rlp);
    }

    public void setOnChildRowItemSelectedListener(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    /**
     * Starts false and only ever becomes false again here, so other code must set it to true to
     * get the focus request; volatile makes each write visible across threads.
     */
    public static volatile boolean needFocusFirst = false;

}
