/*
 * Fills the DpCovertToPxUtils field of a BannerLaunchCardView from a Dagger Provider. create wraps
 * the provider in an injector. On every call, injectMembers asks the provider for an instance and
 * writes it straight into the view's package-private field through the static injectMDpUtils.
 */
package com.obmemex.librarywidget.presenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerLaunchCardView_MembersInjector implements MembersInjector<BannerLaunchCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private BannerLaunchCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(BannerLaunchCardView instance) {
    // get runs once per injection, so the provider's binding decides whether views share one
    // instance or get new ones.
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<BannerLaunchCardView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new BannerLaunchCardView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.BannerLaunchCardView.mDpUtils")
  public static void injectMDpUtils(BannerLaunchCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
