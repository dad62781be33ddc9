/*
 * Declares one method that injects dependencies into a given PosterGridViewListRowView.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

public interface PosterGridViewListRowView_GeneratedInjector {
  void injectPosterGridViewListRowView(PosterGridViewListRowView posterGridViewListRowView);
}
