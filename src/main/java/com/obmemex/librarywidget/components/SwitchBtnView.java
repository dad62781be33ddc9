/*
 * Image view that works as a two-state switch, where the current state picks which of two
 * drawables is shown. The constructor reads both drawables and the starting state from XML
 * attributes, falls back to the built-in pair and off, then draws the matching image. setState and
 * updateImage later redraw through the same choice.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obmemex.librarywidget.R;

/**
 * 选择开关
 */
public class SwitchBtnView extends AppCompatImageView {

    /**
     * true shows clickImage and false shows normalImage; it is also the value getState returns.
     */
    private boolean mClick; //当前是否被点击
    private int normalImage = R.drawable.ic_switch_btn_normal;
    private int clickImage = R.drawable.ic_switch_btn_click;

    public SwitchBtnView(Context context) {
        this(context, null);
    }

    public SwitchBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray indexedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchBtnView,
                defStyle, 0);
        normalImage = indexedArray.getResourceId(R.styleable.SwitchBtnView_normal_image, normalImage);
        clickImage = indexedArray.getResourceId(R.styleable.SwitchBtnView_click_image, clickImage);
        mClick = indexedArray.getBoolean(R.styleable.SwitchBtnView_def_state, false);
        // Clears any background so that only the state image is visible.
        setBackgroundResource(0);
        indexedArray.recycle();
        setState(mClick);
    }


    public void setState(boolean open) {
        mClick = open;
        onStateChange(mClick ? clickImage : normalImage);
    }

    public boolean getState() {
        return mClick;
    }

    private void onStateChange(int id) {
        setImageResource(id);
    }

    public void updateImage(int norImg,int clickImg){
        normalImage = norImg;
        clickImage = clickImg;
        // Redraws at once with the current state, so swapping the pair while the switch is on
        // shows the new click image immediately.
        onStateChange(mClick ? clickImage : normalImage);
    }
}
