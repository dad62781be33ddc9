/*
 * A vertical grid for the dollar plan list that changes where downward focus goes.
 */
package com.obmemex.business_module_setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.SettingDollarsListItemView;

public class DollarsGridView extends VerticalGridView {

    public DollarsGridView(@NonNull Context context) {
        super(context);
    }

    public DollarsGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DollarsGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * When moving down, focus stays in the grid only if the next view is a dollar list item.
     * Otherwise it jumps to the et_password view found from the root view, and the result is null
     * if no such view exists. Every other direction keeps the grid's default search result.
     */
    @Nullable
    @Override
    public View focusSearch(View focused, int direction) {
        View nextView = super.focusSearch(focused, direction);
        if (direction == View.FOCUS_DOWN) {
            if (nextView instanceof SettingDollarsListItemView) {
                return nextView;
            } else {
                View rootView = focused.getRootView();
                return rootView.findViewById(R.id.et_password);
            }
        }
        return nextView;
    }
}
