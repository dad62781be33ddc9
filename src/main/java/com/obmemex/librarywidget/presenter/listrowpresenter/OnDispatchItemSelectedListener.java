/*
 * When set on NormalListRowPresenter, it replaces that presenter's default row-selection dispatch.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.ListRowPresenter;

public interface OnDispatchItemSelectedListener {
    void dispatchItemSelected(ListRowPresenter.ViewHolder vh, boolean selected);
}
