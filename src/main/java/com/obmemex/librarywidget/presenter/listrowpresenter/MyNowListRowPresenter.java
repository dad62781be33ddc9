/*
 * A leanback list-row presenter for NormalListRowView rows. The row's info view expands when focus
 * enters the card grid and collapses when focus is elsewhere; after each such change, a redraw of
 * the selected card (or card 0) is posted. Card selection is handled by a listener set on the row
 * holder each time the row's selection changes. That listener defers its work with post, then
 * updates the info view and the shared WatchListUtils state, aligns the caption under the card and
 * finally notifies an optional external listener. The grid layout is reset on bind and on every
 * row selection change.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.librarywidget.utils.WatchListUtils;

import java.util.List;

public class MyNowListRowPresenter extends ListRowPresenter {

    private static final String TAG = "MyNowListRowPresenter";
    /**
     * Selected positions above 3 (4 onward) right-align the caption; positions 0 to 3 left-align
     * it.
     */
    public static final int ALIGN_RIGHT_POSITION = 3;
    /**
     * Passed unchanged to the grid's setWindowAlignment on every reset; nothing in this class
     * assigns it.
     */
    private int mWindowAlignment = -1;
    private OnItemViewSelectedListener mItemViewSelectedListener;

    public MyNowListRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        final NormalListRowView normalListRowView = new NormalListRowView(parent.getContext());
        normalListRowView.setInfoViewMarginTop(20);
        normalListRowView.setFocusable(true);
        normalListRowView.setFocusableInTouchMode(true);
        // The grid is handed to the holder so it can later report the selected position and item.
        final ViewHolder vh = new ViewHolder(normalListRowView, normalListRowView.getGridView(), this);
        resetNormalListRowView(normalListRowView);

        final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {

            // hasFocus holds the grid's focus state from the previous global change. A move
            // between cards inside a focused grid therefore returns early, with no expand and no
            // redraw, while every change that leaves the grid unfocused collapses and redraws.
            boolean hasFocus = false;

            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (normalListRowView.getGridView().hasFocus()) {
                    if (hasFocus) {
                        return;
                    }
                    AnimationUtils.expand(normalListRowView.getmInfoView(),
                            80);
                } else {
                    AnimationUtils.collapse(normalListRowView.getmInfoView(),
                            80);
                }
                hasFocus = normalListRowView.getGridView().hasFocus();
                // Read before posting, so the runnable redraws the card that was selected at the
                // moment of the focus change.
                int position = normalListRowView.getGridView().getSelectedPosition();
                // Redraw the selected card so it reflects the row's new focus state
                normalListRowView.getGridView().post(new Runnable() {
                    @Override
                    public void run() {
                        // With no adapter attached, nothing is redrawn.
                        if (normalListRowView.getGridView().getAdapter() != null) {
                            // Falls back to item 0 when the position is not a valid item index,
                            // e.g. 3 items with position 3, or no selection (-1).
                            if (position >= 0 && (normalListRowView.getGridView().getAdapter().getItemCount() > position)) {
                                normalListRowView.getGridView().getAdapter().notifyItemChanged(position);
                            } else {
                                normalListRowView.getGridView().getAdapter().notifyItemChanged(0);
                            }
                        }
                    }
                });

            }
        };
        // The listener sees focus changes across the whole window, which is why it tests the
        // grid's own focus.
        ViewExtentionKt.addGlobalFocusChangeListenerWhileAttached(normalListRowView, focusListener);
        return vh;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object style_position, List<Object> payloads) {
        super.onBindViewHolder(vh, style_position, payloads);
        resetNormalListRowView((NormalListRowView) vh.view);
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {
        super.onUnbindRowViewHolder(vh);
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        super.onRowViewSelected(holder, selected);

        // Each call replaces the holder's previous listener. The lambda works from its
        // rowViewHolder argument rather than from holder.
        holder.setOnItemViewSelectedListener((OnItemViewSelectedListener) (final Presenter.ViewHolder itemViewHolder,
                                                     final Object itemObject, final RowPresenter.ViewHolder rowViewHolder, final Row row) -> {
            // Leanback reports a row whose cards are not laid out yet (a reloaded list) with no card.
            if (itemViewHolder == null) return;
            NormalListRowView normalListRowView = (NormalListRowView) rowViewHolder.view;
            // Read before the post, so the caption side follows the selection at callback time.
            int position = normalListRowView.getGridView().getSelectedPosition();

            // Deferred with post, so the card bounds read below are taken after the selection
            // callback has returned.
            rowViewHolder.view.post(() -> {
                onChildItemViewSelected((ViewHolder) rowViewHolder, (MovieList.Item) itemObject);
                // Cards past ALIGN_RIGHT_POSITION get their caption aligned to the right edge
                if (position > ALIGN_RIGHT_POSITION) {
                    // Example: if 20 dp converts to 40 px, a grid width of 1920 and a card right
                    // edge of 1500 give rightMargin 1920 - 1500 - 40 = 380.
                    int rightMargin = normalListRowView.getGridView().getWidth() - itemViewHolder.view.getRight() - Utils.convertDpToPxWithoutCtx(20);
                    normalListRowView.setCaptionAlign((MovieList.Item) itemObject, false, rightMargin);
                } else {
                    // Example: a card left edge of 300 with 20 dp = 40 px gives leftMargin 260.
                    int leftMargin = itemViewHolder.view.getLeft() - Utils.convertDpToPxWithoutCtx(20);
                    normalListRowView.setCaptionAlign((MovieList.Item) itemObject, true, leftMargin);
                }
                // Called last in the posted block, after the info view and caption have been
                // updated.
                if (mItemViewSelectedListener != null) {
                    mItemViewSelectedListener.onItemSelected(itemViewHolder, itemObject, rowViewHolder, row);
                }
            });
        });
        // The layout is reset on each selection change as well as on bind.
        resetNormalListRowView((NormalListRowView) holder.view);
    }

    /**
     * Sets the row's info view for the selected item. It does nothing for a null item or for a row
     * holder whose view is not a NormalListRowView. For items that CardViewUtils.canShowInfoView
     * rejects, it clears the info view with null and leaves WatchListUtils untouched.
     */
    protected void onChildItemViewSelected(
            ViewHolder rowViewHolder,
            MovieList.Item item) {
        if (item == null) {
            return;
        }
        if (rowViewHolder == null || !(rowViewHolder.view instanceof NormalListRowView)) {
            return;
        }
        if (!CardViewUtils.canShowInfoView(item)) {
            ((NormalListRowView) rowViewHolder.view).updateInfoView(null);
            return;
        }
        // Only items whose item info has an id register this row with WatchListUtils (under 0);
        // the current focus item below is set in either case.
        if (item.getItemInfo() != null && item.getItemInfo().getId() != null) {
            WatchListUtils.getInstance().putCurrentListRowView(rowViewHolder.view, 0);
        }
        WatchListUtils.getInstance().setCurrentFocusMovieItem(item);
        ((NormalListRowView) rowViewHolder.view).updateInfoView(item);
    }

    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
        Log.d(TAG, "mynowrowlist-onRowViewAttachedToWindow-vh=" + vh);
    }

    @Override
    protected void onRowViewDetachedFromWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewDetachedFromWindow(vh);
        Log.d(TAG, "mynowrowlist-onRowViewDetachedFromWindow-vh=" + vh);
    }

    @Override
    protected void dispatchItemSelectedListener(RowPresenter.ViewHolder vh, boolean selected) {
        super.dispatchItemSelectedListener(vh, selected);
        // Only logs after leanback's dispatch; the external listener is reached through the
        // per-row listener set in onRowViewSelected.
        Log.d(TAG, "mynowrowlist-dispatchItemSelectedListener-selected=" + selected);
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        return false;
    }

    /**
     * Restores the grid's window alignment, 116 dp left padding, vertical centering and zero
     * margins. The layout params must be RelativeLayout.LayoutParams, and they are set again so
     * the margin change is applied.
     */
    private void resetNormalListRowView(NormalListRowView normalListRowView) {
        normalListRowView.getGridView().setWindowAlignment(mWindowAlignment);
        normalListRowView.getGridView().setPadding(Utils.convertDpToPxWithoutCtx(116), 0, 0, 0);
        normalListRowView.getGridView().setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams normalListRowViewLayoutParams = (RelativeLayout.LayoutParams) normalListRowView.getGridView().getLayoutParams();
        normalListRowViewLayoutParams.setMargins(0, 0, 0, 0);
        normalListRowView.getGridView().setLayoutParams(normalListRowViewLayoutParams);
    }

    /**
     * Replaces any earlier listener; null stops forwarding from the posted selection block.
     */
    public void setOnItemViewSelectedListener(OnItemViewSelectedListener mItemViewSelectedListener) {
        this.mItemViewSelectedListener = mItemViewSelectedListener;
    }

}
