/*
 * A leanback list-row presenter that builds NormalListRowView rows with shadows and the default
 * select effect turned off, a 116 dp left padding and vertical centering on the card grid. When
 * focus enters the grid, the row's info view expands and shows only the title; when focus is
 * elsewhere, it collapses. Each ChannelCardView that attaches to the grid gets a focus listener
 * that places the caption under the selected card, aligned left or right. Card selections go to an
 * optional external listener after leanback's own dispatch. The grid layout is re-applied on each
 * bind, so a recycled row view starts from the same setup.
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
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.view.ChannelCardView;
import com.obmemex.librarywidget.utils.Utils;

import java.util.List;

public class MyNowLandListRowPresenter extends ListRowPresenter {

    private static final String TAG = "MyNowListRowPresenter";
    /**
     * Selected positions greater than this (3 onward) right-align the caption; positions 0 to 2
     * left-align it.
     */
    public static final int ALIGN_RIGHT_POSITION = 2;
    /**
     * Passed unchanged to the grid's setWindowAlignment on every reset; nothing in this class
     * assigns it.
     */
    private int mWindowAlignment = -1;
    /**
     * Optional; while null, selections go only through leanback's own dispatch.
     */
    private OnItemViewSelectedListener mItemViewSelectedListener;

    public MyNowLandListRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        final NormalListRowView normalListRowView = new NormalListRowView(parent.getContext());
        normalListRowView.setInfoViewMarginTop(10);
        normalListRowView.setFocusable(true);
        normalListRowView.setFocusableInTouchMode(true);
        // The grid is handed to the holder so it can later report the selected card holder and
        // item from it.
        final ViewHolder vh = new ViewHolder(normalListRowView, normalListRowView.getGridView(), this);
        // Applied here and again on every bind.
        resetNormalListRowView(normalListRowView);

        // hasFocus remembers whether the grid held focus at the previous global focus change.
        // Expand therefore runs only when focus enters the grid, not on each move between its
        // cards, while collapse runs on every change that leaves the grid unfocused.
        final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {

            boolean hasFocus = false;

            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (normalListRowView.getGridView().hasFocus()) {
                    if (hasFocus) {
                        return;
                    }
                    AnimationUtils.expand(normalListRowView.getmInfoView(),
                            80);
                    normalListRowView.setInfoViewOnlyTitleVisibility();
                } else {
                    AnimationUtils.collapse(normalListRowView.getmInfoView(),
                            80);
                }
                hasFocus = normalListRowView.getGridView().hasFocus();
            }
        };
        // The listener sees focus changes anywhere in the window, not just in this row, which is
        // why it tests the grid's own focus.
        ViewExtentionKt.addGlobalFocusChangeListenerWhileAttached(normalListRowView, focusListener);

        // Focus listeners are set as cards attach, so a recycled card gets a fresh listener each
        // time it re-attaches.
        normalListRowView.getGridView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view instanceof ChannelCardView) {
                    ((ChannelCardView) view).setOnViewFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // The position comes from the grid's selection rather than from v, and
                            // the child at that position is looked up; if it is not laid out,
                            // nothing is aligned.
                            int position = normalListRowView.getGridView().getSelectedPosition();
                            View child = normalListRowView.getGridView().getLayoutManager().findViewByPosition(position);
                            if (child == null) {
                                return;
                            }
                            // The cast requires the row's items to be MovieList.Item.
                            MovieList.Item item = (MovieList.Item) vh.getSelectedItem();
                            if (item == null) {
                                return;
                            }
                            Log.d(TAG, "mynowrowlist-onChildViewDetachedFromWindow-hasFocus=" + hasFocus);
                            // Only focus gain aligns the caption; losing focus leaves it where it
                            // was.
                            if (hasFocus) {
                                // Cards past ALIGN_RIGHT_POSITION get their caption aligned to the right edge
                                if (position > ALIGN_RIGHT_POSITION) {
                                    // Example: grid width 1920 and card right edge 1500 give
                                    // rightMargin 1920 - 1500 - 20 = 400 px.
                                    int rightMargin = normalListRowView.getGridView().getWidth() - child.getRight() - 20;
                                    normalListRowView.setCaptionAlign(item, false, rightMargin);
                                } else {
                                    // Example: a card left edge of 300 gives leftMargin 280 px.
                                    int leftMargin = child.getLeft() - 20;
                                    normalListRowView.setCaptionAlign(item, true, leftMargin);
                                }
                            }
                        }
                    });

                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Log.d(TAG, "mynowrowlist-onChildViewDetachedFromWindow-view=" + view.getClass());
            }
        });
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
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
        Log.d(TAG, "mynowrowlist-onRowViewSelected-selected=" + selected);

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
        // Leanback's dispatch runs first. The external listener is called only for selected =
        // true, with the card holder and item taken from the row holder.
        super.dispatchItemSelectedListener(vh, selected);
        if (selected && mItemViewSelectedListener != null) {
            ViewHolder listRowVh = (ViewHolder) vh;
            mItemViewSelectedListener.onItemSelected(listRowVh.getSelectedItemViewHolder(),
                    listRowVh.getSelectedItem(), vh, vh.getRow());
        }
        Log.d(TAG, "mynowrowlist-dispatchItemSelectedListener-selected=" + selected);
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        // Tells ListRowPresenter not to apply its default select effect to the cards.
        return false;
    }

    /**
     * Restores the grid's window alignment, 116 dp left padding, vertical centering and zero
     * margins. The cast requires the grid's layout params to be RelativeLayout.LayoutParams, and
     * setLayoutParams is called again so the margin change is applied.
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
     * Replaces any earlier listener; null turns the extra dispatch off.
     */
    public void setOnItemViewSelectedListener(OnItemViewSelectedListener mItemViewSelectedListener) {
        this.mItemViewSelectedListener = mItemViewSelectedListener;
    }

}
