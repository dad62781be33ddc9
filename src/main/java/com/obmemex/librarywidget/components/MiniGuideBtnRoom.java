/*
 * A LinearLayout that builds a row of icon buttons from a list of button data when init is called;
 * the constructors add no children.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MiniGuideBtnData;

import java.util.ArrayList;

public class MiniGuideBtnRoom extends LinearLayout {

    public MiniGuideBtnRoom(Context context) {
        this(context,null);
    }

    public MiniGuideBtnRoom(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MiniGuideBtnRoom(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public MiniGuideBtnRoom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Adds one IconButtonView per entry, in list order, with that entry's icon, text and click
     * listener. Existing children are not removed, so a second call adds a second set. The cast
     * requires the layout's root to be an IconButtonView.
     */
    public void init(ArrayList<MiniGuideBtnData> datas) {
        for(int i = 0; i < datas.size(); i++) {
            IconButtonView view = (IconButtonView) LayoutInflater.from(getContext()).inflate(R.layout.n_mini_guide_item, this, false);
            view.setIconRes(datas.get(i).getRes());
            view.setText(datas.get(i).getText());
            view.setOnClickListener(datas.get(i).getOnClickListener());
            addView(view);
        }
    }



}
