/*
 * Hilt installs this entry point in the view component, and its one method fills the injected
 * fields of a VideoChannelCardView.
 */
package com.obmemex.librarywidget.presenter.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoChannelCardView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface VideoChannelCardView_GeneratedInjector {
  /**
   * Sets both mDpUtils and mSmartTVEnvironment, so it must run before the view uses either.
   */
  void injectVideoChannelCardView(VideoChannelCardView videoChannelCardView);
}
