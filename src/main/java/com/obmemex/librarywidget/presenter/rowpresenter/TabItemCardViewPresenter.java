/*
 * Leanback presenter that shows plain strings as tab menu buttons. Both settings are read on each
 * bind, so setSetButtonLayout and setPadding affect only views bound after they are called.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TabMenuButtonView;

public class TabItemCardViewPresenter extends Presenter {
    private static final String TAG = "TabItemCardViewPresenter";
    /**
     * When false, mPadding is ignored and the button's text setter without padding is used.
     */
    private boolean mSetButtonLayout = false;
    private int mPadding;

    public TabItemCardViewPresenter(){

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout root must be a TabMenuButtonView, since the bind casts to it.
        View v = inflater.inflate(R.layout.n_item_tab_button_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items must be Strings; any other type throws a ClassCastException.
        String spiltItem = (String) item;
        TabMenuButtonView tabMenuButtonView = (TabMenuButtonView) viewHolder.view;

        if (mSetButtonLayout) {
            tabMenuButtonView.setText(spiltItem, mPadding);
        }else{
            tabMenuButtonView.setText(spiltItem);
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
