/*
 * Declares one entry point that injects the fields of a given BannerLaunchCardView.
 */
package com.obmemex.librarywidget.presenter.view;

public interface BannerLaunchCardView_GeneratedInjector {
  void injectBannerLaunchCardView(BannerLaunchCardView bannerLaunchCardView);
}
