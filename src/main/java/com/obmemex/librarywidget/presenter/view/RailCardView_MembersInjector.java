/*
 * Fills RailCardView's two package-visible @Inject fields from Dagger providers. create stores the
 * providers. injectMembers asks each provider for a value at injection time and writes it into the
 * field through the static inject methods, mDpUtils first and then mSmartTVEnvironment. Each
 * static method can also be called alone to set a single field.
 */
package com.obmemex.librarywidget.presenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RailCardView_MembersInjector implements MembersInjector<RailCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<Environment> mSmartTVEnvironmentProvider;

  private RailCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<Environment> mSmartTVEnvironmentProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mSmartTVEnvironmentProvider = mSmartTVEnvironmentProvider;
  }

  @Override
  public void injectMembers(RailCardView instance) {
    // get is called for each injected card, so whether cards share an instance depends on the
    // scope of the binding behind the provider.
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMSmartTVEnvironment(instance, mSmartTVEnvironmentProvider.get());
  }

  public static MembersInjector<RailCardView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<Environment> mSmartTVEnvironmentProvider) {
    return new RailCardView_MembersInjector(mDpUtilsProvider, mSmartTVEnvironmentProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.RailCardView.mDpUtils")
  public static void injectMDpUtils(RailCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.RailCardView.mSmartTVEnvironment")
  public static void injectMSmartTVEnvironment(RailCardView instance,
      Environment mSmartTVEnvironment) {
    instance.mSmartTVEnvironment = mSmartTVEnvironment;
  }
}
