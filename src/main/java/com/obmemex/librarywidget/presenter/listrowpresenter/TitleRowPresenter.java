/*
 * Presents a non-focusable title row. Each bind shifts the row's grid to a fixed 116dp left margin
 * and a configurable top margin, 76dp by default. Row selection only dispatches item selection as
 * unselected.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.RowPresenter;

import com.obmemex.librarywidget.utils.Utils;

public class TitleRowPresenter extends ListRowPresenter {

	private int mMarginTop = 76;
	
	public TitleRowPresenter() {
		super(0);
		setShadowEnabled(false);
		setSelectEffectEnabled(false);
	}

	public TitleRowPresenter(int marginTop) {
		super(0);
		setShadowEnabled(false);
		setSelectEffectEnabled(false);
		this.mMarginTop = marginTop;
	}
	
	@Override
	protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
		// Margins are set before the base bind; the grid's layout params must be
		// LinearLayout.LayoutParams or the cast throws.
		setMargin(vh, item);
		super.onBindRowViewHolder(vh, item);

	}
	
	private void setMargin(RowPresenter.ViewHolder vh, Object item){
		ListRowView rowView = (ListRowView) vh.view;
		HorizontalGridView listRowView = rowView.getGridView();
		
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) listRowView.getLayoutParams();
		ll.leftMargin = Utils.convertDpToPxWithoutCtx(116);
		ll.topMargin = Utils.convertDpToPxWithoutCtx(mMarginTop);
		listRowView.setClipChildren(false);
		listRowView.setLayoutParams(ll);
		listRowView.setFocusable(false);
		listRowView.setFocusableInTouchMode(false);
	}

	@Override
	protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
		// super is skipped and the dispatch always receives false, whatever the actual selection
		// state.
		dispatchItemSelectedListener(vh, false);
	}
}
