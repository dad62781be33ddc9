/*
 * Declares the method Hilt uses to fill SeeAllCardView's @Inject fields.
 */
package com.obmemex.librarywidget.presenter.view;

public interface SeeAllCardView_GeneratedInjector {
  void injectSeeAllCardView(SeeAllCardView seeAllCardView);
}
