/*
 * Callback for a button click in a card, given the clicked view, its presenter, the view holder
 * and the bound item.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.View;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

public interface OnButtonItemClickListener<T extends BaseCardView> {
    void onButtonItemClick(View view, Presenter mPresenter, Presenter.ViewHolder vh, Object item);
}
