/*
 * Callbacks for the bottom row's see-more button, which passes its item, and its terms button.
 */
package com.obmemex.business_module_pack_page_detail.presenter.rowpresenter;

import com.obmemex.librarywidget.model.MovieList;

public interface OnPackBottomClickListener {
    void onSeeMoreClick(MovieList.Item item);

    void onTermsClick();
}
