/*
 * Presents rails inside DisneyListRowView, with an optional info view for the focused item. When
 * the row is selected, its item listener calls onChildItemViewSelected, which updates the info
 * view and stores the selected position and fold state in the row's adapter. It then forwards the
 * item to an optional listener. On bind, onBindRowViewHolder reads that state back: a folded row
 * with a stored position is restored, and otherwise the grid is reset, centred for looping
 * adapters and padded by rail type. Selection also resets the left padding.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.DisneyListRowView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.ObjectAdapterUtilsKt;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.librarywidget.utils.WatchListUtils;

import java.util.List;

public class DisneyListRowPresenter extends BaseListRowPresenter {
    private static final String TAG = "DisneyListRowPresenter";

    /**
     * When false, the info view is always cleared on selection and no focus listener is installed.
     */
    private final boolean mShowInfoView;

    private OnDispatchItemSelectedListener mOnDispatchItemSelectedListener;
    protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;
    private final OnRowViewClickListener mOnRowViewClickListener;
    /**
     * Reassigned on every bind, so it holds the grid of the most recently bound row; rowViewReset
     * hides that grid for empty thematic rails.
     */
    protected HorizontalGridView mHorizontalGridView;

    public DisneyListRowPresenter(int focusZoomFactor,
                                  boolean showInfoView,
                                  @Nullable OnChildRowItemSelectedListener onChildRowItemSelectedListener,
                                  @Nullable OnRowViewClickListener onRowViewClickListener) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        this.mShowInfoView = showInfoView;
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
        this.mOnRowViewClickListener = onRowViewClickListener;
    }

    public void setOnChildRowItemSelectedListener(@Nullable OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    public void setOnDispatchItemSelectedListener(OnDispatchItemSelectedListener onDispatchItemSelectedListener) {
        this.mOnDispatchItemSelectedListener = onDispatchItemSelectedListener;
    }

    /**
     * Drops the selection and dispatch listeners; the click listener is final and stays.
     */
    public void release() {
        this.onChildRowItemSelectedListener = null;
        this.mOnDispatchItemSelectedListener = null;
    }

    protected HorizontalGridView findGridView(RowPresenter.ViewHolder holder) {
        return ((BaseListRowView) holder.view).getGridView();
    }

    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder holder, MovieList.Item item) {
        if (item == null || holder == null) {
            return;
        }
        if (holder.view instanceof DisneyListRowView) {
            DisneyListRowView rowView = ((DisneyListRowView) holder.view);
            // The info view shows an item only if info views are enabled and CardViewUtils allows
            // it; otherwise it is cleared with null.
            if (this.mShowInfoView && CardViewUtils.canShowInfoView(item)) {
                if (item.getItemInfo() != null && item.getItemInfo().getId() != null) {
                    WatchListUtils.getInstance().putCurrentListRowView(holder.view, 3);
                }
                WatchListUtils.getInstance().setCurrentFocusMovieItem(item);
                rowView.updateInfoView(item);
            } else {
                rowView.updateInfoView(null);
            }
            // The fold state is stored in the row's adapter so onBindRowViewHolder can decide
            // between restore and reset.
            ObjectAdapterUtilsKt.setFold(ObjectAdapterUtilsKt.castObjectAdapter(holder.getRow()), rowView.isFoldState());
        }

        // The fake position, not the adapter index, is stored; on bind it is compared with the
        // grid's selected position.
        ObjectAdapterUtilsKt.setItemSelectedPosition(ObjectAdapterUtilsKt.castObjectAdapter(holder.getRow()), item.getFakePosition());
        if (onChildRowItemSelectedListener != null) {
            onChildRowItemSelectedListener.onChildRowItemSelected(holder, item);
        }
        ((HorizontalGridView) holder.view.findViewById(R.id.row_content)).setClipToPadding(false);
    }

    @Override
    protected void onSelectLevelChanged(RowPresenter.ViewHolder holder) {
        super.onSelectLevelChanged(holder);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        super.createRowViewHolder(parent);

        DisneyListRowView rowView = new DisneyListRowView(parent.getContext());
        HorizontalGridView horizontalGridView = rowView.getGridView();

        horizontalGridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps up to 15 off-screen card views cached before they are recycled.
        horizontalGridView.setItemViewCacheSize(15);
        horizontalGridView.setFocusable(false);
        horizontalGridView.setClipChildren(false);
        horizontalGridView.setClipToPadding(true);

        ListRowPresenter.ViewHolder holder = new ListRowPresenter.ViewHolder(rowView, horizontalGridView, this);

        if (mShowInfoView) {
            final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
                        // The last known focus state, so visibility changes only on a transition:
                        // moving focus between cards inside the grid returns early.
                        boolean hasFocus = false;

                        @Override
                        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                            if (rowView.getGridView().hasFocus()) {
                                if (hasFocus) {
                                    return;
                                }
                                // The info view appears when focus enters the grid and disappears
                                // when it leaves.
                                rowView.getInfoView().setVisibility(View.VISIBLE);
                            } else {
                                if (!hasFocus) {
                                    return;
                                }
                                rowView.getInfoView().setVisibility(View.GONE);
                            }
                            hasFocus = rowView.getGridView().hasFocus();
                        }
                    };
            ViewExtentionKt.addGlobalFocusChangeListenerWhileAttached(rowView, focusListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final Presenter.ViewHolder holder, final Object item, List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
    }

    @Override
    public void scrollStateIdle(RowPresenter.ViewHolder vh, MovieList.Item item) {
        CardViewUtils.setSeeAllViewVisibility(vh, item);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        mHorizontalGridView = findGridView(holder);
        mHorizontalGridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        if (item instanceof ListRow) {
            DisneyListRowView rowView = (DisneyListRowView) holder.view;
            ObjectAdapter adapter = ObjectAdapterUtilsKt.castObjectAdapter((ListRow) item);
            MovieList.Item firstItem = ObjectAdapterUtilsKt.findFirstOrNull(adapter);
            // The row title is set only when the first item has a non-empty row title.
            if (firstItem != null && !TextUtils.isEmpty(firstItem.getRowTitle())) {
                rowView.setRowTitle(firstItem.getRowTitle(), firstItem.getTitleArtImage(), firstItem.isAllSubscribed(), isShowSubscribedIcon(firstItem));
            }
            if (mHorizontalGridView != null) {
                int selectedPosition = mHorizontalGridView.getSelectedPosition();
                int itemSelectedPosition = ObjectAdapterUtilsKt.getItemSelectedPosition(adapter);
                boolean isFold = ObjectAdapterUtilsKt.isFold(adapter);
                PccwLogger.ii(TAG, String.format("--- onBindRowViewHolder ---selectedPos: %s, previousSelectedPos: %s, isFold: %s", selectedPosition, itemSelectedPosition, isFold));
                // A stored position (0 or more) together with a folded state means the row returns
                // to where the user left it; every other case is reset.
                if (itemSelectedPosition >= 0 && isFold) {
                    rowViewRestore(itemSelectedPosition, selectedPosition, rowView, firstItem);
                } else {
                    // 循环的adapter在selectedPosition为0时定位到中间位置
                    if (adapter instanceof LoopArrayObjectAdapter && mHorizontalGridView != null && mHorizontalGridView.getSelectedPosition() <= 0) {
                        int position = ((LoopArrayObjectAdapter) adapter).getCenterPosition();
                        mHorizontalGridView.setSelectedPosition(position);
                    }
                    // Empty adapters or a missing first item skip the reset.
                    if (ObjectAdapterUtilsKt.isNotEmpty(adapter) && firstItem != null) {
                        resetHorizontalGridView(holder, firstItem);
                        rowViewReset(rowView, firstItem);
                    }
                }
            }
        }
    }

    /**
     * 判断是否回到上次操作的item位置
     */
    private void rowViewRestore(int itemSelectedPosition, int selectedPosition, DisneyListRowView rowView, MovieList.Item firstItem) {
        // With a stored position of 7 and the grid at 0, the row view restores position 7; equal
        // positions need no restore.
        if (itemSelectedPosition != selectedPosition && firstItem != null) {
            rowView.restoreRowView(itemSelectedPosition, firstItem);
        }
    }

    private void rowViewReset(DisneyListRowView rowView, MovieList.Item firstItem) {
        rowView.initRowView(mOnRowViewClickListener, firstItem);
        if (RailType.thematic_no_item.equals(firstItem.getRailType())) {
            // INVISIBLE keeps the grid's space in the layout while its cards are hidden.
            mHorizontalGridView.setVisibility(View.INVISIBLE);
        }
    }

    private void resetHorizontalGridView(RowPresenter.ViewHolder holder, MovieList.Item firstItem) {
        // The search starts at this row's view, so it returns this row's row_content.
        HorizontalGridView horizontalGridView = holder.view.findViewById(R.id.row_content);
        if (horizontalGridView != null) {
            horizontalGridView.setGravity(Gravity.CENTER_VERTICAL);
            // Window alignment is given as a percentage of the grid's width.
            horizontalGridView.setWindowAlignmentOffsetPercent(4.0f);
            int startPadding = getPaddingLeft(firstItem);
            horizontalGridView.setPadding(startPadding, 0, 0, 0);
        }
    }

    private int getPaddingLeft(MovieList.Item firstItem) {
        // The left padding in dp is 116 for banner_launch, 80 for up4 and 86 for every other rail
        // type, converted to pixels.
        if (RailType.banner_launch == firstItem.getRailType()) {
            return Utils.convertDpToPxWithoutCtx(116);
        } else if (RailType.up4 == firstItem.getRailType()) {
            return Utils.convertDpToPxWithoutCtx(80);
        } else {
            return Utils.convertDpToPxWithoutCtx(86);
        }
    }

    private boolean isShowSubscribedIcon(MovieList.Item item) {
        // Every rail type except one_click_sports shows the subscribed icon.
        return item.getRailType() != RailType.one_click_sports;
    }

    @Override
    protected void dispatchItemSelectedListener(RowPresenter.ViewHolder vh, boolean selected) {
        // A dispatch listener, when set, replaces the superclass behaviour instead of adding to
        // it.
        if (mOnDispatchItemSelectedListener != null) {
            mOnDispatchItemSelectedListener.dispatchItemSelected((ListRowPresenter.ViewHolder) vh, selected);
        } else {
            super.dispatchItemSelectedListener(vh, selected);
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        if (selected) {
            // The item listener is reinstalled each time the row is selected and routes every item
            // selection through onChildItemViewSelected.
            holder.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) ->
                onChildItemViewSelected((ListRowPresenter.ViewHolder) rowViewHolder, (MovieList.Item) item));
        } else {
            ((BaseListRowView)holder.view).setRailSeeAllViewVisibilityWithAnimation(false);
        }
        super.onRowViewSelected(holder, selected);
        ObjectAdapter adapter = ObjectAdapterUtilsKt.castObjectAdapter(holder.getRow());
        if (adapter != null) {
            // The padding defaults to 116 dp; only an adapter reporting a size of
            // Integer.MAX_VALUE uses the rail-type padding, so an up4 rail of that size gets 80 dp
            // and a finite up4 rail gets 116 dp.
            int padding = Utils.convertDpToPxWithoutCtx(116);

            int size = adapter.size();
            if (size == Integer.MAX_VALUE) {
                MovieList.Item firstItem = ObjectAdapterUtilsKt.findFirstOrNull(adapter);
                if (firstItem != null) {
                    padding = getPaddingLeft(firstItem);
                }
            }

            findGridView(holder).setPadding(padding, 0, 0, 0);
        }
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        // Returning false means the default list select effect is not used for this row.
        return false;
    }
}
