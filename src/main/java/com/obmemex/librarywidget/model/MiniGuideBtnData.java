package com.obmemex.librarywidget.model;

import android.view.View;

/**
 * One button of the mini guide: its icon, its label and what a click does.
 */
public class MiniGuideBtnData {
    private final int res;
    private final String text;
    private final View.OnClickListener onClickListener;

    public MiniGuideBtnData(int res, String text, View.OnClickListener onClickListener) {
        this.res = res;
        this.text = text;
        this.onClickListener = onClickListener;
    }

    public int getRes() {
        return res;
    }

    public String getText() {
        return text;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
