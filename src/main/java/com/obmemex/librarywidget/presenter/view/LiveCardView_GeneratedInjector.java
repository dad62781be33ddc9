/*
 * Declares the entry point that injects a LiveCardView's fields.
 */
package com.obmemex.librarywidget.presenter.view;

public interface LiveCardView_GeneratedInjector {
  void injectLiveCardView(LiveCardView liveCardView);
}
