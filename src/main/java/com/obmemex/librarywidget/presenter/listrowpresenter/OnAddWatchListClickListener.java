/*
 * Callback for an add-to-watch-list click, given the caller's isNpvr flag.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

public interface OnAddWatchListClickListener {
    void onAddWatchListClick(boolean isNpvr);
}
