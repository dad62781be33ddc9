/*
 * Leanback row presenter with shadows and the select effect turned off; after each bind it lets
 * the row grid draw past its bounds and adds 80 px of bottom padding.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;

public class NpvrListRowPresenter extends ListRowPresenter {

    public NpvrListRowPresenter() {
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        // If the row has no view with this id, the bind leaves things as the superclass set them.
        HorizontalGridView hgv = vh.view.findViewById(R.id.row_content);
        if (hgv != null) {
            hgv.setClipToPadding(false);
            hgv.setClipChildren(false);
            hgv.setPadding(0, 0, 0, 80);
        }
    }
}
