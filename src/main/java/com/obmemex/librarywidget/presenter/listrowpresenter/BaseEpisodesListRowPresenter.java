/*
 * Keeps several episode rows in step through EventBus. When a card in this row's horizontal grid
 * is selected, the row posts an OnEpisodesRowItemSelectedEvent with the shared row hash code, its
 * own grid's hash code, the position and a timestamp. Every attached presenter with the same hash
 * code scales that card up, shrinks the previous neighbour during a sweep, and scrolls to the
 * position unless it sent the event. Presenters register on attach and unregister on detach, so
 * only attached rows react. scaleEvent later re-posts the last position, or a shrink event when no
 * row is selected.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.event.OnEpisodesRowItemSelectedEvent;
import com.obmemex.librarywidget.presenter.listrowpresenter.event.OnEpisodesScaleSmallEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**************************************************************************
 * <p>
 * Description: 电视剧详情rows
 **************************************************************************/
public class BaseEpisodesListRowPresenter extends FocusedItemAtStartListRowPresenter {
    private static final String TAG = "BaseEpisodesListRowPresenter";
    private boolean isFirstScrollTo = true;
    private TextView mTitle;

    /**
     * Static, so it is shared by every instance; scale reads it to pick which neighbour to shrink
     * during a sweep (true shrinks position - 1, false shrinks position + 1).
     */
    public static boolean isTurnRight = false;//盲扫方向（向右是true 向左是false）
    private boolean mIsKeepProgramName = false;
    /**
     * Events whose listRowPresenterSelectorHashCode differs from this value are ignored, so only
     * presenters built with the same header hash code move together.
     */
    private int hashCode;//区分每个rows

    /**
     * Selected on the first bind and rewritten by scale once its delayed step runs; it is also the
     * position scaleEvent re-posts and the one the shrink event animates back.
     */
    public int lastPosition;
    /**
     * The first selection callback this presenter ever receives posts no event, for example one
     * caused by restoring lastPosition on the first bind.
     */
    private boolean isFirstChildViewHolderSelected = true;
    private OnChildViewHolderSelectedListener mChildSelectedListener;
    private boolean isFirstRowViewSelected = true;//区分是否是第一次选中行

    /**
     * While true, scale ignores non-sweep events, so the same card is not scaled up twice; cleared
     * by reselecting lastPosition, by the shrink event and on detach.
     */
    protected boolean isScaled = false;//区分是否放大过

    /**
     * Timestamp of the newest event handled; events carrying an older time are dropped so late
     * deliveries cannot undo newer scaling.
     */
    public long lastEventTime = 0;

    public BaseEpisodesListRowPresenter(int rowHeaderPresenterHashCode, int focusedItemAtStart, int lastPosition, RailType railType) {
        super(focusedItemAtStart, railType);
        this.hashCode = rowHeaderPresenterHashCode;
        this.lastPosition = lastPosition;
        this.setSelectEffectEnabled(false);
        setShadowEnabled(false);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        // Only the first bind restores lastPosition; later rebinds keep whatever the grid has
        // selected.
        if (isFirstScrollTo) {
            mHorizontalGridView.setSelectedPosition(lastPosition);
            isFirstScrollTo = false;
        }
        // The previous listener is removed before a new one is added, so rebinding the row does
        // not stack listeners and post duplicate events.
        if (mChildSelectedListener != null) {
            mHorizontalGridView.removeOnChildViewHolderSelectedListener(mChildSelectedListener);
        }
        mChildSelectedListener = new OnChildViewHolderSelectedListener() {//监听listrowpresenter中的cardview的selected事件
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                                                  int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (isFirstChildViewHolderSelected) {
                    isFirstChildViewHolderSelected = false;
                    return;
                }
                PccwLogger.d(TAG, "onChildViewHolderSelected_" + position + "subposition_" + subposition);
                // No event is posted while neither episode row type reports itself selected.
                if (isAllRowViewUnselected()) return;// 最外层如果是unSelected状态 就不能触发事件
                // Reselecting lastPosition clears isScaled so the next non-sweep scale for it is
                // not skipped.
                if (lastPosition == position) {
                    isScaled = false;
                }
                // The fourth argument marks a sweep: with lastPosition 3 and position 4 it is
                // true, so receivers also shrink the neighbour; with position 3 it is false.
                EventBus.getDefault().post(new OnEpisodesRowItemSelectedEvent(hashCode, mHorizontalGridView.hashCode(), position, lastPosition != position, System.currentTimeMillis()));
            }
        };
        mHorizontalGridView.addOnChildViewHolderSelectedListener(mChildSelectedListener);
    }

    /**
     * Left empty so no select-level effect is applied to the cards.
     */
    @Override
    protected void applySelectLevelToChild(ListRowPresenter.ViewHolder rowViewHolder, View view) {

    }

    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        PccwLogger.d(TAG, "onRowViewSelected_selected_" + selected);
        RowHeaderPresenter.ViewHolder rowHeaderViewHolder = holder.getHeaderViewHolder();
        if (rowHeaderViewHolder != null) {
            // Kept in a field so hideProgramName can hide the same title later.
            mTitle = rowHeaderViewHolder.view.findViewById(R.id.n_tv_text_title);
            TextView tvSubTitle = rowHeaderViewHolder.view.findViewById(R.id.tv_sub_header_title);
            // The title stays visible while deselected when mIsKeepProgramName is set.
            boolean show = selected || mIsKeepProgramName;
            if (!TextUtils.isEmpty(mTitle.getText())) {
                // The expand animation runs only when the title is hidden; its final visibility
                // still follows show.
                if (mTitle.getVisibility() != View.VISIBLE) {
                    AnimationUtils.expand(mTitle);
                }
                mTitle.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            // The subtitle is shown whenever it has text and is never hidden here.
            if (!TextUtils.isEmpty(tvSubTitle.getText())) {
                tvSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void handleRelateRailSwitch(OnEpisodesRowItemSelectedEvent event) {
        if (event.listRowPresenterSelectorHashCode != hashCode) return;
        // Equal timestamps pass: with lastEventTime 1000, an event at 900 is dropped and one at
        // 1000 is handled.
        if (lastEventTime > event.lastEventTime) return;
        lastEventTime = event.lastEventTime;
        scale(event.position, event.scanLeftOrRight);
        PccwLogger.d(TAG, "event.hasCode_" + mHorizontalGridView.hashCode());
        // The sender's own grid already sits at the position, so it skips the scroll; this keeps
        // receivers from bouncing events back and forth.
        if (event.horizontalGridViewHasCode == mHorizontalGridView.hashCode()) return;// 事件来源是自己的时候不触发操作，防止循环
        mHorizontalGridView.smoothScrollToPosition(event.position);
    }


    @Subscribe
    public void handlerScaleSmallEvent(OnEpisodesScaleSmallEvent event) {
        // Only a row that scaled a card shrinks it, and it shrinks the card at lastPosition.
        if (!isScaled) return;
        isScaled = false;
        mHorizontalGridView.postDelayed(() -> {
            if (mHorizontalGridView.getLayoutManager() != null) {
                View view = mHorizontalGridView.getLayoutManager().findViewByPosition(lastPosition);
                if (view != null) startAnimation(view, false);
            }
        }, 200);
    }

    /**
     * 底部滚动view和当前焦点view
     */
    private void scale(int position, boolean scanLeftOrRight) {
        // A non-sweep event is skipped if a card is already scaled; a sweep always proceeds.
        if (!scanLeftOrRight && isScaled) return;
        isScaled = true;
        // The lookup waits 200 ms; a position with no laid-out view is skipped without error.
        mHorizontalGridView.postDelayed(() -> {
            if (mHorizontalGridView.getLayoutManager() != null) {
                View view = mHorizontalGridView.getLayoutManager().findViewByPosition(position);
                if (view != null) startAnimation(view, true);
                if (scanLeftOrRight) {//盲扫滚动
                    // With position 5 and isTurnRight true, the card at 4 shrinks back; with
                    // false, the card at 6 does.
                    int n = isTurnRight ? position - 1 : position + 1;
                    View viewN = mHorizontalGridView.getLayoutManager().findViewByPosition(n);
                    if (viewN != null) startAnimation(viewN, false);
                }
                // lastPosition changes only when the grid has a layout manager.
                lastPosition = position;
            }
        }, 200);
    }

    protected void scaleEvent() {
        // The first call after construction only clears the flag.
        if (isFirstRowViewSelected) {
            isFirstRowViewSelected = false;
            return;
        }

        PccwLogger.d(TAG, "scaleEvent");
        // The time is taken before the 500 ms delay, so the event carries the call time that
        // handleRelateRailSwitch compares with lastEventTime.
        long time = System.currentTimeMillis();
        mHorizontalGridView.postDelayed(() -> {
            if (isAllRowViewUnselected()) {
                EventBus.getDefault().post(new OnEpisodesScaleSmallEvent());
            } else {
                EventBus.getDefault().post(new OnEpisodesRowItemSelectedEvent(hashCode, mHorizontalGridView.hashCode(), lastPosition, false, time));
            }

        }, 500);
    }

    private void startAnimation(View view, boolean isScaleP) {
        // Clearing first cancels a running animation so the new one starts from a clean state.
        view.clearAnimation();
        ScaleAnimation mAnimation;
        if (isScaleP) {
            mAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, view.getWidth() / 2, view.getHeight() / 2);
        } else {
            mAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, view.getWidth() / 2, view.getHeight() / 2);
        }
        mAnimation.setDuration(200);
        // Fill-after keeps the final scale (1.1 or 1.0) once the 200 ms animation ends.
        mAnimation.setFillAfter(true);
        view.startAnimation(mAnimation);
    }

    /**
     * 判断当前是否有Row获取到焦点
     */
    public boolean isAllRowViewUnselected() {
        // Reads static flags kept by the two episode row presenter types, so the answer is shared
        // by every row.
        return !EpisodesListRowPresenter.rowViewSelected && !EpisodesDetailListRowPresenter.rowViewSelected;
    }


    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
        PccwLogger.d(TAG, "onRowViewAttachedToWindow");
        // Registering here is what lets this row receive events; it must be paired with the
        // unregister on detach.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onRowViewDetachedFromWindow(RowPresenter.ViewHolder viewHolder) {
        super.onRowViewDetachedFromWindow(viewHolder);
        PccwLogger.d(TAG, "onRowViewDetachedFromWindow");
        EventBus.getDefault().unregister(this);
        // Reset so a reattached row can scale a card again.
        isScaled = false;
    }


    public boolean isKeepProgramName() {
        return mIsKeepProgramName;
    }

    public void setKeepProgramName(boolean keepProgramName) {
        // Takes effect the next time onRowViewSelected runs.
        this.mIsKeepProgramName = keepProgramName;
    }


    public void hideProgramName() {
        // mTitle is null until onRowViewSelected has run with a header, in which case nothing
        // happens.
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }
}
