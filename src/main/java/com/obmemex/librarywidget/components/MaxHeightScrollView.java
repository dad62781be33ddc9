/*
 * Caps the height that onMeasure passes to ScrollView, so the view takes its content's height up
 * to the cap and scrolls the rest. The cap is read once from the platform maxHeight attribute, and
 * setMaxHeight changes it and requests a layout so the next measure uses it.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that grows with its content up to android:maxHeight and scrolls beyond it.
 * Without a maximum (0) it measures like a plain ScrollView.
 */
public class MaxHeightScrollView extends ScrollView {
    private int mMaxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        mMaxHeight = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            // The spec always becomes AT_MOST the smaller of the parent's size and the cap: with a
            // cap of 300, EXACTLY 500 turns into AT_MOST 300, AT_MOST 200 stays 200, and
            // UNSPECIFIED becomes 300.
            int limit = mode == View.MeasureSpec.UNSPECIFIED ? mMaxHeight : Math.min(size, mMaxHeight);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
