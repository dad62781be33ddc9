/*
 * Presents a horizontal row of MovieList.Item cards in a Leanback list, using NormalListRowView as
 * the row view. On bind, it takes the row title from the first item and restores the row's last
 * selected card, or moves a loop adapter to its center. It also sets the left padding from the
 * first item's rail type. When a row gains selection it installs an item-selected callback. Each
 * selected item then updates the optional info panel, records its position back into the
 * LoopArrayObjectAdapter, notifies the listeners and adjusts clipping, and that stored position is
 * what the next bind restores. When enabled, the info panel expands as focus enters the grid and
 * collapses as it leaves.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.library_logger.TimeLogger;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.librarywidget.utils.WatchListUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NormalListRowPresenter extends BaseListRowPresenter {
    private final static String TAG = "NormalListRowPresenter";
    /**
     * Read once in createRowViewHolder to decide whether to attach the focus listener, and again
     * on every item selection to fill or clear the panel, so changing it later through setViewSee
     * affects only the panel contents.
     */
    private boolean mShowInfoView;
    private int mWindowAlignment = -1;
    /**
     * When true, binding switches the grid to item-by-item focus scrolling, 50 dp vertical spacing
     * and zero left margin, and it skips the jump to a loop adapter's center.
     */
    private boolean mIsScrollAligned = false;
    /**
     * When true, createRowViewHolder and item selection leave the grid's clip settings as they
     * are.
     */
    private boolean mForceClip = false;
    private boolean mCheckFirstLineInfo = false;

    /**
     * Holds the grid of the most recently bound row; each bind overwrites it, so it does not track
     * any one row.
     */
    protected HorizontalGridView mHorizontalGridView;
    private OnDispatchItemSelectedListener mOnDispatchItemSelectedListener;
    protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;
    private BaseOnItemViewSelectedListener mOtherOnItemViewSelectedListener;

    public NormalListRowPresenter(int focusZoomFactor) {
        this(focusZoomFactor, false, null);
    }

    public NormalListRowPresenter(int focusZoomFactor, boolean isShowInfoView) {
        this(focusZoomFactor, isShowInfoView, null);
    }

    public NormalListRowPresenter(int focusZoomFactor, boolean isShowInfoView, OnChildRowItemSelectedListener mOnChildRowItemSelectedListener) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        mShowInfoView = isShowInfoView;
        this.onChildRowItemSelectedListener = mOnChildRowItemSelectedListener;
    }

    public NormalListRowPresenter(int focusZoomFactor, boolean isShowInfoView, OnChildRowItemSelectedListener mOnChildRowItemSelectedListener, boolean checkFirstLineInfo) {
        super(focusZoomFactor);
        setShadowEnabled(false);
        mShowInfoView = isShowInfoView;
        this.onChildRowItemSelectedListener = mOnChildRowItemSelectedListener;
        mCheckFirstLineInfo = checkFirstLineInfo;
    }

    public NormalListRowPresenter(int focusZoomFactor, boolean isShowInfoView, OnChildRowItemSelectedListener mOnChildRowItemSelectedListener, OnDispatchItemSelectedListener dispatchItemSelectedListener, boolean isScrollStop) {
        this(focusZoomFactor, isShowInfoView, mOnChildRowItemSelectedListener);
        mIsScrollAligned = isScrollStop;
        mOnDispatchItemSelectedListener = dispatchItemSelectedListener;
    }

    public NormalListRowPresenter(int focusZoomFactor, boolean isShowInfoView, OnChildRowItemSelectedListener mOnChildRowItemSelectedListener, OnDispatchItemSelectedListener dispatchItemSelectedListener, boolean isScrollStop, boolean forceClip) {
        this(focusZoomFactor, isShowInfoView, mOnChildRowItemSelectedListener);
        mIsScrollAligned = isScrollStop;
        mOnDispatchItemSelectedListener = dispatchItemSelectedListener;
        mForceClip = forceClip;
    }

    public void setViewSee(boolean isShowInfoView) {
        mShowInfoView = isShowInfoView;
    }

    public void setOnChildRowItemSelectedListener(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
    }

    public void setOnDispatchItemSelectedListener(OnDispatchItemSelectedListener onDispatchItemSelectedListener) {
        this.mOnDispatchItemSelectedListener = onDispatchItemSelectedListener;
    }

    /**
     * Clears the child-selection and dispatch callbacks; the extra listener set through
     * setOtherOnItemViewSelectedListener is kept.
     */
    public void release() {
        onChildRowItemSelectedListener = null;
        mOnDispatchItemSelectedListener = null;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        super.createRowViewHolder(parent);
        NormalListRowView normalListRowView = new NormalListRowView(parent.getContext());
        normalListRowView.getGridView().setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps up to 15 off-screen card views that can be reused without rebinding during short
        // horizontal scrolls.
        normalListRowView.getGridView().setItemViewCacheSize(15);
        normalListRowView.getGridView().setFocusable(false);
        if (!mForceClip) {
            // Lets focused, zoomed cards draw outside their own bounds while the grid still clips
            // at its padding.
            normalListRowView.getGridView().setClipChildren(false);
            normalListRowView.getGridView().setClipToPadding(true);
        }

        final RowPresenter.ViewHolder vh = new ListRowPresenter.ViewHolder(normalListRowView, normalListRowView.getGridView(), this);
        final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            // Last seen focus state of this row's grid, so animations run only when focus crosses
            // the grid's edge: entering expands the info panel, moving between cards returns
            // early, and leaving collapses it.
            boolean hasFocus = false;

            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (normalListRowView.getGridView().hasFocus()) {
                    if (!hasFocus) {
                        AnimationUtils.expand(normalListRowView.getmInfoView(), 100);
                    } else {
                        return;
                    }
                } else {
                    if (hasFocus) {
                        AnimationUtils.collapse(normalListRowView.getmInfoView(), 100);
                    } else {
                        return;
                    }
                }
                // Reached only after an animation, since both no-change branches return above.
                hasFocus = normalListRowView.getGridView().hasFocus();
            }
        };
        // Attached only if mShowInfoView is true at the moment the holder is created.
        if (mShowInfoView) ViewExtentionKt.addGlobalFocusChangeListenerWhileAttached(normalListRowView, focusListener);
        return vh;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);

        ListRow row = item instanceof ListRow ? (ListRow) item : null;

        // vh.view must be a BaseListRowView, since the grid is read from it.
        mHorizontalGridView = findGridView(vh);
        mHorizontalGridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mIsScrollAligned) {
            mHorizontalGridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ITEM);
            mHorizontalGridView.setVerticalSpacing(Utils.convertDpToPxWithoutCtx(50));
            // The cast requires the grid's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHorizontalGridView.getLayoutParams();
            layoutParams.leftMargin = 0;
            mHorizontalGridView.setLayoutParams(layoutParams);
        }
        if (mWindowAlignment != -1) {
            mHorizontalGridView.setWindowAlignment(mWindowAlignment);
        }

        if (row != null) {
            // Every adapter item is assumed to be a MovieList.Item; the first supplies the title,
            // title art, subscription state and icon choice.
            if (row.getAdapter().size() > 0) {
                MovieList.Item item0 = (MovieList.Item) row.getAdapter().get(0);
                if (((MovieList.Item) row.getAdapter().get(0)).getRowTitle() != null) {
                    ((NormalListRowView) vh.view).setRowTitle(item0.getRowTitle(), item0.getTitleArtImage(), item0.isAllSubscribed(), isShowSubscribedIcon(item0));
                }
            }

            //如果该List adapter可以循环的，则设置当前List index,解决横向滑动,竖直切换时,解决它永远定位在center坐标
            ObjectAdapter adapter = row.getAdapter();
            // A position stored in a LoopArrayObjectAdapter takes priority; for example, if it
            // stored 500003 and the grid reports 0, the grid is moved to 500003.
            if (mHorizontalGridView != null) {
                int position = mHorizontalGridView.getSelectedPosition();

                // 通过获取最近一次选中 Video Item 的 position 来设置滚动位置
                int videoItemSelectedPos = getVideoItemSelectedPosition(row);
                Log.i(TAG, "--- onBindRowViewHolder --- selectedPos: " + position + ", videoItemSelectedPos: " + videoItemSelectedPos);

                if (videoItemSelectedPos >= 0) { // 有 Video Item 被选中
                    // Skipped when equal, so an already correct row is not reselected.
                    if (videoItemSelectedPos != position) {
                        mHorizontalGridView.setSelectedPosition(videoItemSelectedPos); // 直接恢复到上一次选中 position
                    }

                } else { // 无 Video Item 被选中
                    if (adapter instanceof LoopArrayObjectAdapter) {
                        // Only a grid at its start is recentered, and never in scroll-aligned
                        // mode, so a row that has already scrolled keeps its place.
                        if (position <= 0 && !mIsScrollAligned) {
                            final int centerPos = ((LoopArrayObjectAdapter) adapter).getCenterPosition();
                            mHorizontalGridView.setSelectedPosition(centerPos);
                        }
                    }
                }
            }
        }
        // Runs after the selection restore; the padding set here from the first item may later be
        // replaced by onRowViewSelected.
        if (row != null && row.getAdapter().size() > 0) {
            MovieList.Item itemInfo = (MovieList.Item) row.getAdapter().get(0);
            if (itemInfo != null) {
                resetHorizontalGridView(vh, itemInfo);
            }
        }
        TimeLogger.log("NormalListRowPresenter onBindViewHolder");
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item, List<Object> payloads) {
        super.onBindViewHolder(vh, item, payloads);
    }

    @Override
    protected void dispatchItemSelectedListener(RowPresenter.ViewHolder vh, boolean selected) {
        // A set dispatch listener replaces the base dispatch entirely rather than running
        // alongside it.
        if (mOnDispatchItemSelectedListener != null) {
            mOnDispatchItemSelectedListener.dispatchItemSelected((ListRowPresenter.ViewHolder) vh, selected);
        } else {
            super.dispatchItemSelectedListener(vh, selected);
        }
    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        if (selected) {
            // Installed each time the row gains selection; this class's handling runs first, then
            // the extra standard listener if one is set.
            vh.setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
                onChildItemViewSelected((ListRowPresenter.ViewHolder) rowViewHolder, (MovieList.Item) item);
                if (mOtherOnItemViewSelectedListener != null)
                    mOtherOnItemViewSelectedListener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
            });
        } else {
            //当前row失去焦点，处理当前see all可见属性
            (((BaseListRowView) vh.view)).setRailSeeAllViewVisibilityWithAnimation(false);
        }

        super.onRowViewSelected(vh, selected);

        if (vh != null && vh.getRow() != null && vh.getRow() instanceof ListRow) {
            ListRow listRow = (ListRow) vh.getRow();
            if (listRow.getAdapter() != null) {
                //设置固定padding
                int left = Utils.convertDpToPxWithoutCtx(116);
                // A loop row reports size Integer.MAX_VALUE and takes its padding from the first
                // item's rail type, so up4 gives 80 dp; any other row gets 116 dp, so a non-loop
                // up4 row has 80 dp after bind but 116 dp once selected.
                if (listRow.getAdapter().size() == Integer.MAX_VALUE) {//说明是循环型view
                    Object object0 = listRow.getAdapter().get(0);
                    if (object0 != null && object0 instanceof MovieList.Item) {
                        left = getPaddingLeft((MovieList.Item) object0);
                    }
                }
                findGridView(vh).setPadding(left, 0, 0, 0);
            }
        }
    }

    /**
     * Throws ClassCastException if vh.view is not a BaseListRowView.
     */
    protected HorizontalGridView findGridView(RowPresenter.ViewHolder vh) {
        return ((BaseListRowView) vh.view).getGridView();
    }

    /**
     * 每当 select view 更改,则回调item
     */
    protected void onChildItemViewSelected(ListRowPresenter.ViewHolder vh, MovieList.Item item) {
        // A null item leaves the panel, the stored position, the listeners and the clipping
        // unchanged.
        if (item == null) {
            return;
        }
        if (vh != null && vh.view instanceof NormalListRowView) {
            // The panel is filled only when enabled and when CardViewUtils allows it for this
            // item; otherwise it is cleared with null.
            if (mShowInfoView && CardViewUtils.canShowInfoView(item)) {
                if (item.getItemInfo() != null && item.getItemInfo().getId() != null) {
                    // The row view is registered with WatchListUtils only for items that have an
                    // id.
                    WatchListUtils.getInstance().putCurrentListRowView(vh.view, 0);
                }
                WatchListUtils.getInstance().setCurrentFocusMovieItem(item);
                (((NormalListRowView) vh.view)).updateInfoView(item);
            } else {
                (((NormalListRowView) vh.view)).updateInfoView(null);
            }
        }
        boolean isLoop = false;
        if (vh.view instanceof BaseListRowView) {
            if (vh.getRow() instanceof ListRow) {
                // Only loop-capable adapters store the position, and getVideoItemSelectedPosition
                // reads it back on the next bind.
                if (((ListRow) vh.getRow()).getAdapter() instanceof LoopArrayObjectAdapter) {
                    LoopArrayObjectAdapter adapter = (LoopArrayObjectAdapter) ((ListRow) vh.getRow()).getAdapter();
                    isLoop = adapter.isLoop();
                    //每当选中item，都会进入此回调方法，在此设置当前index
                    setVideoItemSelectedPosition(adapter, item.getFakePosition());
                }
            }
        }
        if (onChildRowItemSelectedListener != null) {
            onChildRowItemSelectedListener.onChildRowItemSelected(vh, item);
        }
        // For loop rows, padding clipping is on only while the first item is selected; for all
        // other rows it is off.
        if (!mForceClip) {
            HorizontalGridView row_content = vh.view.findViewById(R.id.row_content);
            //用于区分横向滑动的首条让它能显示出来焦点
            if (isLoop) {
                row_content.setClipToPadding(item.isFirst());
            } else {
                row_content.setClipToPadding(false);
            }
        }
    }

    @Override
    protected void onSelectLevelChanged(RowPresenter.ViewHolder vh) {
        super.onSelectLevelChanged(vh);
    }

    /**
     * 设置某条列表的当前选中位置
     */
    private void setVideoItemSelectedPosition(LoopArrayObjectAdapter adapter, int pos) {
        // Non-looping adapters store pos as is; looping ones store an offset position, so a real
        // size of 10 and pos 3 give 500003. Any exception stores -1 instead, which makes the next
        // bind fall back to recentering.
        try {
            if (!adapter.isLoop()) {
                adapter.setSelectedPosition(pos);
            } else {
                //设置当前选中的index = realSize * 50000 + pos
                adapter.setSelectedPosition((adapter.getRealSize() * 50000) + pos);
            }
        } catch (Exception e) {
            adapter.setSelectedPosition(-1);
            Log.e(TAG, "--- setVideoItemSelectedPosition --- Failed to update selected position in row", e);
        }
    }

    /**
     * 获取某条列表的当前选中的 Video Item 的 position
     */
    private int getVideoItemSelectedPosition(ListRow row) {
        // Starts at -1 and stays -1 for a null row, a non-loop adapter, a negative stored position
        // or any exception.
        AtomicInteger selectedPosRef = new AtomicInteger(-1);
        try {
            if (row == null) return selectedPosRef.get();
            ObjectAdapter rowItems = row.getAdapter();
            if (rowItems instanceof LoopArrayObjectAdapter) {
                // 当前选中位置
                final int selectedPos = ((LoopArrayObjectAdapter) rowItems).getSelectedPosition();
                if (selectedPos >= 0) {
                    selectedPosRef.set(selectedPos);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "Failed to check channel items", e);
        }
        return selectedPosRef.get();
    }

    /**
     * Called from bind with the first item; it centers cards vertically, sets the window alignment
     * offset to 4 percent and applies the rail-type left padding.
     */
    public void resetHorizontalGridView(RowPresenter.ViewHolder vh, MovieList.Item firstItem) {
        // Looked up by id from the row view; if nothing is found, nothing changes.
        HorizontalGridView gridView = vh.view.findViewById(R.id.row_content);
        if (gridView != null) {
            int left = getPaddingLeft(firstItem);
            gridView.setGravity(Gravity.CENTER_VERTICAL);
            gridView.setWindowAlignmentOffsetPercent(4f);
            gridView.setPadding(left, 0, 0, 0);
        }
    }

    /**
     * frontItem must not be null, and both callers here check this first; banner_launch maps to
     * 116 dp, up4 to 80 dp and any other rail type to 86 dp.
     */
    public int getPaddingLeft(MovieList.Item frontItem) {
        //通过内容区各自的属性，来动态设置padding
        if (RailType.banner_launch == frontItem.getRailType()) {
            return Utils.convertDpToPxWithoutCtx(116);
        } else if (RailType.up4 == frontItem.getRailType()) {
            return Utils.convertDpToPxWithoutCtx(80);
        } else {
            return Utils.convertDpToPxWithoutCtx(86);
        }
    }

    /**
     * 额外添加的标准listener
     */
    public void setOtherOnItemViewSelectedListener(BaseOnItemViewSelectedListener otherOnItemViewSelectedListener) {
        // Called only while the row is selected, after this class's own item handling.
        mOtherOnItemViewSelectedListener = otherOnItemViewSelectedListener;
    }

    @Override
    public void scrollStateIdle(RowPresenter.ViewHolder vh, MovieList.Item rowInfo) {
        CardViewUtils.setSeeAllViewVisibility(vh, rowInfo);
    }

    public boolean isShowInfoView() {
        return mShowInfoView;
    }

    private boolean isShowSubscribedIcon(MovieList.Item item) {
        // Every rail type except one_click_sports shows the subscribed icon.
        return item.getRailType() != RailType.one_click_sports;
    }

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        return false;
    }

}
