/*
 * Shows a placeholder row: the card grid is bound but hidden, and the root layout height comes
 * from the row's first item when that item is a MovieList.Item.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.EmptyRowListRowView;

public class EmptyRowPresenter extends ListRowPresenter {

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        EmptyRowListRowView rowView = new EmptyRowListRowView(parent.getContext());
        // The holder wraps EmptyRowListRowView with the grid that view exposes, so the superclass
        // binds the row's adapter into it.
        return new ListRowPresenter.ViewHolder(rowView, rowView.findHorizontalGridView(), this);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);

        // INVISIBLE rather than GONE keeps the grid's space while its cards stay unseen.
        vh.view.findViewById(R.id.row_content).setVisibility(View.INVISIBLE);

        ListRow row = item instanceof ListRow ? ((ListRow)item) : null;
        // Rows that are not ListRows, rows that are empty, or rows whose first entry is not a
        // MovieList.Item keep the root's layout height unchanged.
        if (row != null && row.getAdapter().size() > 0 && row.getAdapter().get(0) instanceof MovieList.Item) {
            MovieList.Item firstItem = (MovieList.Item)row.getAdapter().get(0);

            View cl_root = vh.view.findViewById(R.id.cl_root);
            ViewGroup.LayoutParams layoutParams = cl_root.getLayoutParams();
            // The height is in pixels: an empty height of 240 is used as is, while 0 or less falls
            // back to 172.
            layoutParams.height = firstItem.getEmptyHeight() > 0 ? firstItem.getEmptyHeight() : 172;
            cl_root.setLayoutParams(layoutParams);
        }
    }
}
