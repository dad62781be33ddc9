/*
 * Callbacks to show an error background and to handle a dismiss click with authId.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

public interface OnShowErrorBgListener {
    void onShowErrorBg();

    void onDismissClick(String authId);
}
