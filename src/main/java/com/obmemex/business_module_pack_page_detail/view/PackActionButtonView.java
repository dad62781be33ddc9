/*
 * Keeps the constructors and behaviour of ActionButtonView unchanged and only swaps the layout it
 * uses through getLayout.
 */
package com.obmemex.business_module_pack_page_detail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obmemex.business_module_pack_page_detail.R;
import com.obmemex.librarywidget.components.ActionButtonView;

public class PackActionButtonView extends ActionButtonView {
    public PackActionButtonView(Context context) {
        super(context);
    }

    public PackActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PackActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PackActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayout() {
        // The layout comes from this module's R, not from the widget library's R that the parent
        // uses.
        return R.layout.n_pack_item_action_button;
    }
}
