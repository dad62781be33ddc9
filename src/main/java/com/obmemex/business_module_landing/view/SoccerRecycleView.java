/*
 * Provides a RecyclerView that overrides focus movement so left and up presses leave schedule
 * items only in set ways; other directions keep the default search.
 */
package com.obmemex.business_module_landing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_landing.R;
import com.obmemex.librarywidget.components.SoccerScheduleDetailItemView;

public class SoccerRecycleView extends RecyclerView {
    public SoccerRecycleView(Context context) {
        super(context);
    }

    public SoccerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoccerRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        // Left stays in the list when the next view is a SoccerScheduleDetailItemView; otherwise
        // focus jumps to ch_gridview in the same window.
        if (direction == View.FOCUS_LEFT) {
            if (view instanceof SoccerScheduleDetailItemView) {
                return view;
            }
            view = focused.getRootView().findViewById(R.id.ch_gridview);
        } else if (direction == View.FOCUS_UP) {
            if (view instanceof SoccerScheduleDetailItemView) {
                return view;
            }
            // With no schedule item above, the list scrolls back to its first position, and
            // returning null keeps focus where it is.
            scrollToPosition(0);
            return null;
        }
        return view;
    }
}
