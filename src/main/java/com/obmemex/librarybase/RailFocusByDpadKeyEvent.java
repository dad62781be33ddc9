/*
 * Moves D-pad focus across a leanback rows fragment. Up and down keep the same column in the
 * adjacent rail, clamped to that rail's length. Left at a rail's start jumps to the previous
 * rail's last item, and right past a rail's end jumps to the next rail's first item.
 * onFragmentKeyEvent acts only while the fragment is visible and its vertical grid has focus,
 * makes moves on key down, and returns true when it consumed the event.
 */
package com.obmemex.librarybase;

import android.view.KeyEvent;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

public class RailFocusByDpadKeyEvent implements FragmentKeyEventListener{
    /**
     * Filled once in the static block; used only to consume the matching key-up events.
     */
    private static final List<Integer> skipKeyCode = new ArrayList<>();
    private RowsSupportFragment rowsSupportFragment;

    static {
        skipKeyCode.add(KeyEvent.KEYCODE_DPAD_LEFT);
        skipKeyCode.add(KeyEvent.KEYCODE_DPAD_DOWN);
        skipKeyCode.add(KeyEvent.KEYCODE_DPAD_UP);
        skipKeyCode.add(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    public RailFocusByDpadKeyEvent(RowsSupportFragment rowsSupportFragment){
        this.rowsSupportFragment = rowsSupportFragment;
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event){

        if(!this.rowsSupportFragment.isVisible())
            return false;


        int action = event.getAction();
        int keyCode = event.getKeyCode();

        if (!rowsSupportFragment.getVerticalGridView().hasFocus())
            return false;

        // onkeyUp
        if (action == KeyEvent.ACTION_UP && skipKeyCode.contains(keyCode)) {
            return true;
        }

        if (action != KeyEvent.ACTION_DOWN) return false;
        // onKeyDown
        switch (keyCode){
            case KeyEvent.KEYCODE_DPAD_UP:
                if (nextUpDownFocus(-1))
                    return true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (nextUpDownFocus(1))
                    return true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (nextLeftRightFocus(-1))
                    return true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (nextLeftRightFocus(1))
                    return true;
                break;
            default:
                break;
        }

        // Reached for keys other than the D-pad and when a helper declines, leaving the event
        // unconsumed.
        return false;
    }

    /**
     * delta is -1 for up and +1 for down. Returns false only at the top or bottom edge, or when
     * the current row or the adapter is missing; every other path returns true.
     */
    public boolean nextUpDownFocus(int delta){
        boolean isHandle = true;

        int cuPosition = rowsSupportFragment.getSelectedPosition();
        int nearPosition = cuPosition + delta;


        RowPresenter.ViewHolder cuRVH = this.rowsSupportFragment.getRowViewHolder(cuPosition);
        if ((nearPosition < 0) || (cuRVH == null) || (this.rowsSupportFragment.getAdapter() == null) || (nearPosition >= this.rowsSupportFragment.getAdapter().size()))
            return false;

        RowPresenter.ViewHolder rowViewHolder = this.rowsSupportFragment.getRowViewHolder(nearPosition);
        // The target row is in the adapter but has no bound view holder, so the event is consumed
        // without a move.
        if (rowViewHolder == null) return true;

        HorizontalGridView cuHG = cuRVH.view.findViewById(androidx.leanback.R.id.row_content);
        HorizontalGridView nearHG = rowViewHolder.view.findViewById(androidx.leanback.R.id.row_content);

        if (cuHG == null || nearHG == null)
            return isHandle;

        // Example: column 5 in the current rail and 3 items in the target rail clamp to column 2.
        int cuRowSelectedPosition = cuHG.getSelectedPosition();

        // An empty target rail gives -1, so no focus is requested.
        if (nearHG.getAdapter() != null && cuRowSelectedPosition >= nearHG.getAdapter().getItemCount()) {
            cuRowSelectedPosition = nearHG.getAdapter().getItemCount() - 1;
        }

        // The row is selected even when no column is set, so an empty rail still becomes the
        // selected row.
        this.rowsSupportFragment.setSelectedPosition(nearPosition, true);
        if (cuRowSelectedPosition >= 0) {
            nearHG.setSelectedPosition(cuRowSelectedPosition);
            nearHG.requestFocus();
        }
        return isHandle;
    }

    /**
     * delta is -1 for left and +1 for right. Returns false while the move stays inside the rail
     * and for a left press at the first rail's start.
     */
    public boolean nextLeftRightFocus(int delta){
        int absParentIndex = rowsSupportFragment.getSelectedPosition();


        RowPresenter.ViewHolder viewHolder = rowsSupportFragment.getRowViewHolder(absParentIndex);

        if (viewHolder == null) return false;

        HorizontalGridView currentRailRlv = viewHolder.view.findViewById(androidx.leanback.R.id.row_content);

        // Example: a rail of 4 items with item 3 selected and delta +1 gives 4, which is past the
        // end and moves to the next rail.
        int railNearPosition = currentRailRlv.getSelectedPosition() + delta;
        if (currentRailRlv.getAdapter() == null)
            return false;
        if (railNearPosition < 0) { // move to upper row

            // if have previous row
            int lastRowIndex = rowsSupportFragment.getSelectedPosition() - 1;
            if (lastRowIndex >= 0) {
                RowPresenter.ViewHolder lastRowVH = rowsSupportFragment.getRowViewHolder(lastRowIndex);
                if (lastRowVH == null) return false;

                HorizontalGridView lastRailRlv = lastRowVH.view.findViewById(androidx.leanback.R.id.row_content);
                if (lastRailRlv == null) return false;

                // set focus to target rail
                int lastRowFocusIndex = lastRailRlv.getAdapter().getItemCount() - 1;
                rowsSupportFragment.setSelectedPosition(lastRowIndex, true);
                if (lastRowFocusIndex >= 0) {
                    lastRailRlv.setSelectedPosition(lastRowFocusIndex);
                    lastRailRlv.requestFocus();
                }
                return true;
            }
        } else if (railNearPosition >= currentRailRlv.getAdapter().getItemCount()) { // move to bottom row
            int nextRowIndex = rowsSupportFragment.getSelectedPosition() + 1;
            if (nextRowIndex < rowsSupportFragment.getAdapter().size()) {
                RowPresenter.ViewHolder nextRowVH = rowsSupportFragment.getRowViewHolder(nextRowIndex);
                if (nextRowVH == null) return false;
                HorizontalGridView nextRailRlv = nextRowVH.view.findViewById(androidx.leanback.R.id.row_content);
                if (nextRailRlv == null)
                    return false;
                // set focus to target rail
                rowsSupportFragment.setSelectedPosition(nextRowIndex, true);
                // The next rail is selected even if it is empty, but focus moves only if it has
                // items.
                if (nextRailRlv.getAdapter() != null && nextRailRlv.getAdapter().getItemCount() > 0) {
                    nextRailRlv.setSelectedPosition(0);
                    nextRailRlv.requestFocus();
                }
                return true;
            } else if (nextRowIndex == rowsSupportFragment.getAdapter().size()) {
                return true;
            }
        }
        return false;
    }
}
