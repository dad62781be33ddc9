package com.dratarel.androidtvprogramguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

/**
 * The guide grid: one row per channel, each row a horizontal strip of programme cells laid out on
 * one shared time axis. All rows scroll horizontally together, by the same offset, so a column of
 * the grid is always one moment in time; moving focus to a cell outside the visible window scrolls
 * every row (and the listener, e.g. the timeline row) to bring it in.
 */
public class ProgramGuideGridView extends VerticalGridView {

    public interface OnTimeOffsetChangedListener {
        void onTimeOffsetChanged(int offsetPx);
    }

    private int timeOffsetPx = 0;
    private OnTimeOffsetChangedListener offsetListener;

    public ProgramGuideGridView(Context context) {
        this(context, null);
    }

    public ProgramGuideGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramGuideGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTimeOffsetChangedListener(OnTimeOffsetChangedListener listener) {
        offsetListener = listener;
    }

    public int getTimeOffsetPx() {
        return timeOffsetPx;
    }

    /** Scrolls every row (and the listener) to the given horizontal offset. */
    public void setTimeOffsetPx(int offsetPx) {
        timeOffsetPx = Math.max(0, offsetPx);
        for (int i = 0; i < getChildCount(); i++) {
            programs(getChildAt(i)).scrollTo(timeOffsetPx, 0);
        }
        if (offsetListener != null) {
            offsetListener.onTimeOffsetChanged(timeOffsetPx);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // A focused cell that lies (partly) outside the visible window pulls the shared offset
        // along, so that the cell's start is visible.
        View programs = programs(child);
        if (focused != null && focused != child && focused.getParent() == programs) {
            int visibleWidth = programs.getWidth();
            int left = focused.getLeft();
            int right = focused.getRight();
            if (left < timeOffsetPx || (right > timeOffsetPx + visibleWidth && left > timeOffsetPx)) {
                setTimeOffsetPx(left);
            }
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        programs(child).scrollTo(timeOffsetPx, 0);
    }

    /** The strip of a row's programme cells, which scrolls; the row's channel cell stays. */
    private static View programs(View row) {
        return row.findViewById(R.id.programguide_row_programs);
    }
}
