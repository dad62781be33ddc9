/*
 * Declares the method Hilt uses to fill RankCardView's @Inject fields.
 */
package com.obmemex.librarywidget.presenter.view;

public interface RankCardView_GeneratedInjector {
  void injectRankCardView(RankCardView rankCardView);
}
