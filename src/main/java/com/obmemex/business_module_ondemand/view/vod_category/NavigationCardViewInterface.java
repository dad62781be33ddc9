/*
 * Callback through which a card view asks its host to open a MovieList.Item's detail.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import com.obmemex.librarywidget.model.MovieList;

public interface NavigationCardViewInterface {
    /**
     * jump to program detail
     */
    void gotoProgramDetail(MovieList.Item item);
}
