/*
 * A leanback list row presenter, with shadow and select effect turned off, that forwards each
 * child item selection to an optional OnChildRowItemSelectedListener and casts the item to
 * MovieList.Item.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.model.MovieList;

public class PosterRowPresenter extends ListRowPresenter {

	protected OnChildRowItemSelectedListener onChildRowItemSelectedListener;

	public PosterRowPresenter() {
		super(0);
		setShadowEnabled(false);
		setSelectEffectEnabled(false);
	}

	public PosterRowPresenter(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
		super(0);
		setShadowEnabled(false);
		setSelectEffectEnabled(false);
		this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
	}

	@Override
	protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
		// The forwarding listener is installed again on every selection change, selected or not.
		// super is not called, so the item-selected dispatch below is the only base step that
		// runs.
		vh.setOnItemViewSelectedListener((viewHolder, item, rowViewHolder, row) -> {
			if (onChildRowItemSelectedListener != null) {
				onChildRowItemSelectedListener.onChildRowItemSelected((ListRowPresenter.ViewHolder) rowViewHolder, (MovieList.Item)item);
			}
		});
		dispatchItemSelectedListener(vh, selected);
	}

	public void setOnChildRowItemSelectedListener(OnChildRowItemSelectedListener onChildRowItemSelectedListener) {
		this.onChildRowItemSelectedListener = onChildRowItemSelectedListener;
	}
}
