package com.dratarel.androidtvprogramguide;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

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

    /**
     * Along a row, LEFT and RIGHT go to the programme before or after the focused one, also when it
     * lies outside the visible window (focusing it scrolls the rows); from a row's first programme
     * LEFT leaves the grid as before. The cells outside the window keep their places under the
     * channel column, where a plain focus search would take the nearest of them instead.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        if ((direction == FOCUS_LEFT || direction == FOCUS_RIGHT) && focused != null
                && focused.getParent() instanceof ViewGroup && ((View) focused.getParent()).getId() == R.id.programguide_row_programs) {
            ViewGroup programs = (ViewGroup) focused.getParent();
            int next = programs.indexOfChild(focused) + (direction == FOCUS_LEFT ? -1 : 1);
            if (next >= 0 && next < programs.getChildCount()) {
                return programs.getChildAt(next);
            }
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * Given the focus as a whole (a genre button's RIGHT, or after a programme's page closes), the grid
     * focuses the selected row's first programme that reaches into the visible window.
     */
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View row = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(getSelectedPosition());
        ViewGroup programs = row == null ? null : (ViewGroup) programs(row);
        if (programs != null) {
            for (int i = 0; i < programs.getChildCount(); i++) {
                View cell = programs.getChildAt(i);
                if (cell.getRight() > timeOffsetPx) {
                    return cell.requestFocus();
                }
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /** Coming into the grid from outside, the focus lands on a programme inside the visible window. */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        int first = views.size();
        super.addFocusables(views, direction, focusableMode);
        if (hasFocus()) {
            return;
        }
        for (int i = views.size() - 1; i >= first; i--) {
            View cell = views.get(i);
            if (cell.getParent() instanceof View && ((View) cell.getParent()).getId() == R.id.programguide_row_programs
                    && (cell.getRight() <= timeOffsetPx || cell.getLeft() >= timeOffsetPx + ((View) cell.getParent()).getWidth())) {
                views.remove(i);
            }
        }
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
