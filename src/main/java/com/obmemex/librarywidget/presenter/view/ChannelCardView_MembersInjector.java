/*
 * Fills the two injected fields of a ChannelCardView, the dp converter and the smart-TV
 * environment, from Dagger Providers. create captures both providers. On every call, injectMembers
 * asks each provider for an instance and writes them in that order through the static inject
 * methods, which set the view's package-private fields directly.
 */
package com.obmemex.librarywidget.presenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelCardView_MembersInjector implements MembersInjector<ChannelCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider;

  private ChannelCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mSmartTVEnvironmentProvider = mSmartTVEnvironmentProvider;
  }

  @Override
  public void injectMembers(ChannelCardView instance) {
    // Each get runs once per injection, so whether views share instances depends on each
    // provider's binding.
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMSmartTVEnvironment(instance, mSmartTVEnvironmentProvider.get());
  }

  public static MembersInjector<ChannelCardView> create(Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider) {
    return new ChannelCardView_MembersInjector(mDpUtilsProvider, mSmartTVEnvironmentProvider);
  }

  // The annotation names, by its fully qualified path, the field that this method writes.
  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.ChannelCardView.mDpUtils")
  public static void injectMDpUtils(ChannelCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.ChannelCardView.mSmartTVEnvironment")
  public static void injectMSmartTVEnvironment(ChannelCardView instance,
      SmartTVEnvironment mSmartTVEnvironment) {
    instance.mSmartTVEnvironment = mSmartTVEnvironment;
  }
}
