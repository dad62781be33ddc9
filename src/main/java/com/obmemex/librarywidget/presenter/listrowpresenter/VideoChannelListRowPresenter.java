/*
 * Presents a rail of video channel cards whose row view carries a title, an info area and a player
 * shadow. Binding sets the title from the first item and restores the grid position stored in a
 * LoopArrayObjectAdapter; when nothing is stored it may centre a looping grid instead. Binding
 * also attaches a listener that toggles card overlays. While the row is selected, each item focus
 * updates the info view, stores its position back into the adapter and marks the card presenters
 * as inside a selected row. Unselecting clears that flag and notifies the row-selection listener,
 * and other listeners hear of attach, detach and item focus.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.SeeAllRoundCardViewPresenter;
import com.obmemex.librarywidget.presenter.rowpresenter.VideoChannelCardViewPresenter;
import com.obmemex.librarywidget.presenter.view.VideoChannelCardView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.Utils;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoChannelListRowPresenter extends BaseListRowPresenter {

    private static final String TAG = "VideoChannelListRowPresenter";
    /**
     * Called after this row's own updates for each focused item; cleared by release.
     */
    protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;
    protected OnListRowStatusChangedListener listRowStatusChangedListener;
    /**
     * Told only of unselection, with this presenter's railType, which stays null if setRailType
     * was never called.
     */
    protected OnRowSelectionListener onRowSelectionListener;
    protected RailType railType;
    /**
     * Shared by all rows this presenter binds: it is reassigned on every bind, so it points at the
     * most recently bound row's grid, and the overlay listener is attached through it.
     */
    protected HorizontalGridView mHorizontalGridView;

    public VideoChannelListRowPresenter(int focusZoomFactor, OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    public void setOnChildRowItemSelectedListener(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    public void setOnRowSelectionListener(OnRowSelectionListener onRowSelectionListener) {
        this.onRowSelectionListener = onRowSelectionListener;
    }

    public void setOnListRowStatusChangedListener(OnListRowStatusChangedListener listRowStatusChangedListener) {
        this.listRowStatusChangedListener = listRowStatusChangedListener;
    }

    public RailType getRailType() {
        return railType;
    }

    public void setRailType(RailType railType) {
        this.railType = railType;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        Context mContext = parent.getContext();
        VideoChannelListRowView rowView = new VideoChannelListRowView(mContext);
        HorizontalGridView hgv = rowView.getGridView();
        // Keeps up to 15 off-screen card views cached and leaves focus to the cards rather than
        // the grid itself.
        hgv.setItemViewCacheSize(15);
        hgv.setFocusable(false);
        resetHorizontalGridView(hgv);

        hgv.setClipChildren(false);
        // Clipping to padding starts on here but is switched per focused item in
        // onChildItemViewSelected; clip children is off so cards may draw past the grid bounds.
        hgv.setClipToPadding(true);
        return new ListRowPresenter.ViewHolder(rowView, hgv, this);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        mHorizontalGridView = ((BaseListRowView) vh.view).getGridView();

        ListRow row = null;
        if (item instanceof ListRow) {
            row = (ListRow) item;
        }

        if (row != null) {
            // Assumes the row's adapter is non-null. Title, artwork, subscription state and first
            // channel id come from item 0 and are applied only when its row title is non-null and
            // the view is a VideoChannelListRowView.
            if (row.getAdapter().size() > 0) {
                MovieList.Item movieItem = (MovieList.Item) row.getAdapter().get(0);
                if (movieItem.getRowTitle() != null && vh.view instanceof VideoChannelListRowView) {
                    ((VideoChannelListRowView) vh.view).setRowTitle(movieItem.getRowTitle(), movieItem.getTitleArtImage(), movieItem.isAllSubscribed());
                    ((VideoChannelListRowView) vh.view).setupRowView();
                    ((VideoChannelListRowView) vh.view).setFirstItemChannelId(movieItem.getEpgChannel());
                }
            }

            ObjectAdapter adapter = row.getAdapter();
            int videoItemSelectedPos;
            if (mHorizontalGridView != null) {
                int selectedPos = mHorizontalGridView.getSelectedPosition();
                videoItemSelectedPos = getVideoItemSelectedPosition(row);
                Log.i(TAG, "--- onBindRowViewHolder --- selectedPos: " + selectedPos + ", videoItemSelectedPos: " + videoItemSelectedPos);
                // reset the selected position
                if (videoItemSelectedPos >= 0) {
                    // A stored position of 0 or more wins, and the grid moves only if it is
                    // somewhere else.
                    if (videoItemSelectedPos != selectedPos) {
                        mHorizontalGridView.setSelectedPosition(videoItemSelectedPos);
                    }
                } else {
                    // With nothing stored (-1), the remembered channel id is cleared before any
                    // centring.
                    if (vh.view instanceof VideoChannelListRowView) {
                        ((VideoChannelListRowView) vh.view).setLastSelectedChannelId(null);
                    }
                    // A looping adapter's grid jumps to its centre only when it sits at 0 or has
                    // no selection (-1); any other grid position is kept.
                    if ((adapter instanceof LoopArrayObjectAdapter) && selectedPos <= 0) {
                        int centerPos = ((LoopArrayObjectAdapter) adapter).getCenterPosition();
                        mHorizontalGridView.setSelectedPosition(centerPos);
                    }
                }
                // Re-registered on every bind on the grid just stored in mHorizontalGridView;
                // removing it first keeps a single registration per grid.
                setChannelItemOverlayListener();

                ((VideoChannelListRowView) vh.view).showChannelStaticImage();
            }
        }
    }

    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
        if (listRowStatusChangedListener != null) {
            listRowStatusChangedListener.onListRowAttached(vh.view);
        }
    }

    @Override
    protected void onRowViewDetachedFromWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewDetachedFromWindow(vh);
        if (listRowStatusChangedListener != null) {
            listRowStatusChangedListener.onListRowDetached(vh.view);
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        Log.i("video-home", "--- onRowViewSelected --- selected: " + selected);
        if (selected) {
            // The item listener is replaced on each selection and left in place on unselection. It
            // routes focus through onChildItemViewSelected and then marks every card presenter of
            // the grid as being in a selected row.
            vh.setOnItemViewSelectedListener((viewHolder, item, rowViewHolder, row) -> {
                onChildItemViewSelected((ListRowPresenter.ViewHolder) rowViewHolder, (MovieList.Item) item);
                updateParentSelectedValue(true, ((VideoChannelListRowView) rowViewHolder.view).getGridView());
            });
        } else {
            ((BaseListRowView) vh.view).setRailSeeAllViewVisibilityWithAnimation(false);
            // The cast assumes the row view is a VideoChannelListRowView, as do the shadow and
            // info-area calls that follow for both states.
            updateParentSelectedValue(false, ((VideoChannelListRowView) vh.view).getGridView());

            if (onRowSelectionListener != null) {
                onRowSelectionListener.onRowUnselected(railType);
            }
        }
        ((VideoChannelListRowView) vh.view).setPlayerShadowEffect(selected);
        ((VideoChannelListRowView) vh.view).setInfoAreaVisibility(selected);
        // The base selection handling runs last, after the view state above is set.
        super.onRowViewSelected(vh, selected);
    }

    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder rowViewHolder, MovieList.Item item) {
        // A null item is ignored entirely, so no listener hears of it.
        if (item == null) {
            return;
        }
        if (rowViewHolder != null && rowViewHolder.view instanceof VideoChannelListRowView) {
            ((VideoChannelListRowView) rowViewHolder.view).setLastSelectedChannelId(item.getEpgChannel());
            ((VideoChannelListRowView) rowViewHolder.view).updateInfoView(item);
        }

        boolean isLoop = false;
        if (rowViewHolder != null && rowViewHolder.view instanceof BaseListRowView) {
            // Only a LoopArrayObjectAdapter row stores the item's fake position for the next bind
            // and supplies the loop flag; for other adapters isLoop stays false.
            if (rowViewHolder.getRow() instanceof ListRow && ((ListRow) rowViewHolder.getRow()).getAdapter() instanceof LoopArrayObjectAdapter) {
                ObjectAdapter adapter = ((ListRow) rowViewHolder.getRow()).getAdapter();
                LoopArrayObjectAdapter loopArrayObjectAdapter = (LoopArrayObjectAdapter) adapter;
                isLoop = loopArrayObjectAdapter.isLoop();
                setVideoItemSelectedPosition((LoopArrayObjectAdapter) adapter, item.getFakePosition());
            }
        }

        if (onChildRowItemSelectedListener != null) {
            onChildRowItemSelectedListener.onChildRowItemSelected(rowViewHolder, item);
        }

        HorizontalGridView hgv = null;
        if (rowViewHolder != null) {
            // The grid is found by R.id.row_content, apart from the mHorizontalGridView field, so
            // it belongs to the row that owns the item.
            hgv = rowViewHolder.view.findViewById(R.id.row_content);
        }

        if (hgv != null) {
            // in loop mode only the first item clips to padding
            if (isLoop) {
                // Example: in a looping row, focusing the first item turns clipping on and
                // focusing any other item turns it off. Non-looping rows always turn it off,
                // overriding the true set at creation.
                hgv.setClipToPadding(item.isFirst());
            } else {
                hgv.setClipToPadding(false);
            }
        }
    }

    /**
     * Tells each VideoChannelCardViewPresenter and SeeAllRoundCardViewPresenter of the grid's
     * adapter whether their row is selected, and skips other presenters. A missing grid or adapter
     * returns early, and any exception, such as from an adapter that is not an ItemBridgeAdapter,
     * is printed and swallowed.
     */
    private void updateParentSelectedValue(boolean isRowSelected, HorizontalGridView gridView) {
        try {
            if (gridView == null || gridView.getAdapter() == null) {
                return;
            }
            ((ItemBridgeAdapter) gridView.getAdapter()).getPresenterMapper().forEach(presenter -> {
                if (presenter instanceof VideoChannelCardViewPresenter) {
                    ((VideoChannelCardViewPresenter) presenter).setParentSelected(isRowSelected);
                } else if (presenter instanceof SeeAllRoundCardViewPresenter) {
                    ((SeeAllRoundCardViewPresenter) presenter).setParentSelected(isRowSelected);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the position stored in the row's LoopArrayObjectAdapter, or -1 when the row is null,
     * uses another adapter, stores a negative value or throws.
     */
    private int getVideoItemSelectedPosition(ListRow row) {
        AtomicInteger videoItemSelectedPos = new AtomicInteger(-1);
        if (row != null) {
            try {
                ObjectAdapter adapter = row.getAdapter();
                if (adapter instanceof LoopArrayObjectAdapter && ((LoopArrayObjectAdapter) adapter).getSelectedPosition() >= 0) {
                    videoItemSelectedPos.set(((LoopArrayObjectAdapter) adapter).getSelectedPosition());
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to check channel items", e);
            }
        }
        return videoItemSelectedPos.get();
    }

    /**
     * Stores the focused item's fake position for onBindRowViewHolder to restore. A non-looping
     * adapter keeps it as is, while a looping one adds realSize times 50000: realSize 8 and fake
     * position 3 give 400003. If either step throws, -1 is stored, so the next bind clears the
     * channel id and may centre the grid.
     */
    private void setVideoItemSelectedPosition(LoopArrayObjectAdapter loopArrayObjectAdapter, int selectedPos) {
        try {
            if (!loopArrayObjectAdapter.isLoop()) {
                loopArrayObjectAdapter.setSelectedPosition(selectedPos);
            } else {
                loopArrayObjectAdapter.setSelectedPosition(loopArrayObjectAdapter.getRealSize() * 50000 + selectedPos);
            }
        } catch (Exception e) {
            loopArrayObjectAdapter.setSelectedPosition(-1);
            Log.e(TAG, "--- setVideoItemSelectedPosition --- Failed to update selected position in row", e);
        }
    }

    private void resetHorizontalGridView(HorizontalGridView hgv) {
        if (hgv != null) {
            hgv.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            hgv.setGravity(Gravity.CENTER_VERTICAL);
            hgv.setWindowAlignmentOffsetPercent(5.85F);
            hgv.setHorizontalSpacing(0);
            hgv.setPadding(Utils.convertDpToPixel(hgv.getContext(), 86), 0, 0, 0);
        }
    }

    private final OnChildViewHolderSelectedListener mChannelItemOverlayListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            // Runs 100ms after the selection, posted on the grid. It hides the overlay on the card
            // selected at that moment and shows it on the card at the previous position, when that
            // view exists and is a VideoChannelCardView.
            parent.postDelayed(() -> {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                //移除当前选中项的overlay
                View itemView = child != null ? child.itemView : null;
                if (itemView instanceof VideoChannelCardView) {
                    ((VideoChannelCardView) itemView).setChannelItemOverlayVisibility(false);
                }
                //显示前一项的overlay
                View previousItemView = layoutManager.findViewByPosition(position - 1);
                if (previousItemView instanceof VideoChannelCardView) {
                    ((VideoChannelCardView) previousItemView).setChannelItemOverlayVisibility(true);
                }
            }, 100L);
        }
    };

    private void setChannelItemOverlayListener() {
        mHorizontalGridView.removeOnChildViewHolderSelectedListener(mChannelItemOverlayListener);
        mHorizontalGridView.addOnChildViewHolderSelectedListener(mChannelItemOverlayListener);
    }

    @Override
    public void scrollStateIdle(RowPresenter.ViewHolder vh, MovieList.Item item) {
        // Called with the holder and item when scrolling stops; see-all visibility is left to
        // CardViewUtils.
        CardViewUtils.setSeeAllViewVisibility(vh, item);
    }

    /**
     * Drops the child-selection and attach/detach listeners; the row-selection listener, railType
     * and stored grid stay set.
     */
    public void release() {
        onChildRowItemSelectedListener = null;
        listRowStatusChangedListener = null;
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        return false;
    }
}
