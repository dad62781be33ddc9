/*
 * Sets the fragment's presenter, DpCovertToPxUtils helper and SmartTVEnvironment fields from
 * Dagger providers. injectMembers pulls one value from each provider on every call and writes it
 * through the static setters, which generated components can also call on their own. The setters
 * assign the fields directly, so those fields must be non-private and visible from this package.
 */
package com.obmemex.nowtv.feature.linearprogram;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LinearProgramFragment_MembersInjector implements MembersInjector<LinearProgramFragment> {
  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers runs.
   */
  private final Provider<LinearProgramContract.IPresenter> mIPresenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<SmartTVEnvironment> mSmartEnvironmentProvider;

  private LinearProgramFragment_MembersInjector(
      Provider<LinearProgramContract.IPresenter> mIPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<SmartTVEnvironment> mSmartEnvironmentProvider) {
    this.mIPresenterProvider = mIPresenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mSmartEnvironmentProvider = mSmartEnvironmentProvider;
  }

  @Override
  public void injectMembers(LinearProgramFragment instance) {
    // Providers are asked at injection time. A scoped binding returns a shared instance, while an
    // unscoped one builds a new instance for each fragment injected.
    injectMIPresenter(instance, mIPresenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMSmartEnvironment(instance, mSmartEnvironmentProvider.get());
  }

  public static MembersInjector<LinearProgramFragment> create(
      Provider<LinearProgramContract.IPresenter> mIPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<SmartTVEnvironment> mSmartEnvironmentProvider) {
    // Only stores the three providers; building the injector does not trigger any dependency
    // lookups.
    return new LinearProgramFragment_MembersInjector(mIPresenterProvider, mDpUtilsProvider, mSmartEnvironmentProvider);
  }

  /**
   * The annotation records the full name of the target field. The assignment overwrites any
   * earlier value without a check.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment.mIPresenter")
  public static void injectMIPresenter(LinearProgramFragment instance,
      LinearProgramContract.IPresenter mIPresenter) {
    instance.mIPresenter = mIPresenter;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment.mDpUtils")
  public static void injectMDpUtils(LinearProgramFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment.mSmartEnvironment")
  public static void injectMSmartEnvironment(LinearProgramFragment instance,
      SmartTVEnvironment mSmartEnvironment) {
    // Last of the three writes in injectMembers, so it runs after the presenter and helper are
    // set.
    instance.mSmartEnvironment = mSmartEnvironment;
  }
}
