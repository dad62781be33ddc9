/*
 * Shows android.util.Pair items as tab menu buttons, labelled with the text of each pair's first
 * element; the second element is carried but never displayed here. The padding options work as in
 * the other tab presenters and are read at bind time.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TabMenuButtonView;

public class TitleTabItemCardViewPresenter extends Presenter {
    private static final String TAG = "TitleTabItemCardViewPresenter";
    private boolean mSetButtonLayout = false;
    private int mPadding;

    public TitleTabItemCardViewPresenter(){

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.n_item_tab_button_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Raw Pair type: first may be any object and its toString() becomes the label, so
        // Pair("Group A", 3) shows "Group A", while a null first throws a NullPointerException.
        Pair splitItemAndCourse = (Pair) item;
        TabMenuButtonView tabMenuButtonView = (TabMenuButtonView) viewHolder.view;

        if (mSetButtonLayout) {
            tabMenuButtonView.setText(splitItemAndCourse.first.toString(), mPadding);
        }else{
            tabMenuButtonView.setText(splitItemAndCourse.first.toString());
        }

    }

    public void setSetButtonLayout(boolean setButtonLayout) {
        this.mSetButtonLayout = setButtonLayout;
    }

    public void setPadding(int padding) {
        this.mPadding = padding;
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // no op
    }



}
