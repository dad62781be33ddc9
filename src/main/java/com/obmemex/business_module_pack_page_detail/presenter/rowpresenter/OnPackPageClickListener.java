/*
 * Callbacks from the pack page head row's help, subscription and description buttons, each passing
 * the bound item.
 */
package com.obmemex.business_module_pack_page_detail.presenter.rowpresenter;

import com.obmemex.librarywidget.model.MovieList;

public interface OnPackPageClickListener {
    void onNeedHelp(MovieList.Item item);

    void onSubscription(MovieList.Item item);

    void onDescription(MovieList.Item item);

}
