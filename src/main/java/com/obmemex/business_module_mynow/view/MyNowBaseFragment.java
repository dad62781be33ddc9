/*
 * Leanback rows fragment that lets a caller attach a child-selection listener and a scroll
 * listener to its vertical grid in one call.
 */
package com.obmemex.business_module_mynow.view;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

public class MyNowBaseFragment extends RowsSupportFragment {

    public void setVerticalGridViewSelectedListener(OnChildViewHolderSelectedListener listener, RecyclerView.OnScrollListener scrollListener) {
        // Listeners are added rather than replaced, and the grid exists only once the view has
        // been created.
        getVerticalGridView().addOnChildViewHolderSelectedListener(listener);
        getVerticalGridView().addOnScrollListener(scrollListener);
    }
}
