/*
 * A vertical Leanback grid of top-up cards that changes where downward focus goes, so focus can
 * leave the grid for a view elsewhere in the window.
 */
package com.obmemex.business_module_rental_flow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.obmemex.business_module_rental_flow.R;

public class DollarsGridView extends VerticalGridView {

    public DollarsGridView(Context context) {
        super(context);
    }

    public DollarsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DollarsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Moving down past the cards sends focus to the PIN entry field.
    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        // Only downward moves are redirected. Up, left and right keep the default search result.
        if (direction == View.FOCUS_DOWN) {
            if (result instanceof DollarsCardView)
                return result;
            else
                return (focused.getRootView().findViewById(R.id.top_up_pay_pin_view).findViewById(R.id.password_edit));
        }
        return result;
    }
}
