/*
 * A leanback VerticalGridView subclass whose three constructors only pass their arguments to the
 * parent, adding no behaviour of their own.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

public class SoccerVerticalGridView extends VerticalGridView {
    public SoccerVerticalGridView(Context context) {
        super(context);
    }

    public SoccerVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoccerVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
