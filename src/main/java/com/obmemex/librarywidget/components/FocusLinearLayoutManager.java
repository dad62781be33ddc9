/*
 * A LinearLayoutManager for D-pad lists that scrolls the next item into place before the usual
 * focus search, so the search can find a view for it. It also keeps focus on the current item when
 * moving up or down would leave the list's range.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Create custom LinearLayoutManager to slide before getting focus
 */
public class FocusLinearLayoutManager extends LinearLayoutManager {
    public FocusLinearLayoutManager(Context context){
        super(context);
    }

    public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FocusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Down and up move the target one position, and other directions keep it unchanged. With 10
     * items and the last visible one at 4, down from 4 targets 5, so position 5 is scrolled into
     * view before super searches. Down from 9 targets 10, which is out of range, so the focused
     * view is returned and focus stays put. Only forward moves past the last visible item trigger
     * a scroll.
     */
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int currentPosition = getPosition(getFocusedChild());
        int itemCount = getItemCount();
        int lastVisibleItemPosition = findLastVisibleItemPosition();
        switch(direction){
            case View.FOCUS_DOWN:
                currentPosition ++;
                break;
            case View.FOCUS_UP:
                currentPosition --;
                break;
        }
        if(currentPosition >= 0 && currentPosition < itemCount){
            if(currentPosition > lastVisibleItemPosition){
                scrollToPosition(currentPosition);
            }
        } else {
            return focused;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }
}
