/*
 * Declares the method Hilt uses to fill RailCardView's @Inject fields.
 */
package com.obmemex.librarywidget.presenter.view;

public interface RailCardView_GeneratedInjector {
  void injectRailCardView(RailCardView railCardView);
}
