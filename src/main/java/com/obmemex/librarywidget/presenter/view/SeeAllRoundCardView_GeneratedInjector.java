/*
 * Hilt installs this entry point in the view component, and its one method fills the injected
 * fields of a SeeAllRoundCardView.
 */
package com.obmemex.librarywidget.presenter.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SeeAllRoundCardView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface SeeAllRoundCardView_GeneratedInjector {
  /**
   * The view's mDpUtils field is only set once this has run.
   */
  void injectSeeAllRoundCardView(SeeAllRoundCardView seeAllRoundCardView);
}
