/*
 * Row variant with its own empty-row layout, whose grid has id row_content and which has no
 * see-all view.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.obmemex.librarywidget.R;

public class EmptyRowListRowView extends BaseListRowView {

    public EmptyRowListRowView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.n_item_empty_list_row;
    }

    @Override
    public HorizontalGridView findHorizontalGridView() {
        return findViewById(R.id.row_content);
    }

    @Override
    public View findRailSeeAllView() {
        // Returning null makes both see-all visibility methods return without doing anything.
        return null;
    }
}
