/*
 * Shows movie items as tab menu buttons labelled with each item's name, on the same button layout
 * as the string tab presenter. The padding flag and value are read at bind time, so changes reach
 * only views bound later.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TabMenuButtonView;
import com.obmemex.librarywidget.model.MovieList;

public class TabNameItemCardViewPresenter extends Presenter {
    private static final String TAG = "TabItemCardViewPresenter";
    private boolean mSetButtonLayout = false;
    /**
     * Used only while mSetButtonLayout is true; defaults to 0.
     */
    private int mPadding;

    public TabNameItemCardViewPresenter(){

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.n_item_tab_button_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {

        // Items must be MovieList.Item; only getName() is read, so other fields have no effect on
        // the button.
        MovieList.Item saved = (MovieList.Item) item;
        TabMenuButtonView tabMenuButtonView = (TabMenuButtonView) viewHolder.view;

        if (mSetButtonLayout) {
            tabMenuButtonView.setText(saved.getName(), mPadding);
        }else{
            tabMenuButtonView.setText(saved.getName());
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
