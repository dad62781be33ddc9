/*
 * Fills DiscoverActivity's mPresenter and mDpUtils fields from two providers. The constructor is
 * private, so instances come from create. injectMembers fetches a value from each provider in
 * field order and passes it to the matching static setter. The setters assign the fields directly
 * and can be called without an injector instance.
 */
package com.obmemex.nowtv.home.discover;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class DiscoverActivity_MembersInjector implements MembersInjector<DiscoverActivity> {
  private final Provider<LandingContract.DiscoverActivityContract.IPresenter> mPresenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private DiscoverActivity_MembersInjector(
      Provider<LandingContract.DiscoverActivityContract.IPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(DiscoverActivity instance) {
    // The presenter is set before mDpUtils, and each call asks both providers again.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<DiscoverActivity> create(
      Provider<LandingContract.DiscoverActivityContract.IPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new DiscoverActivity_MembersInjector(mPresenterProvider, mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.discover.DiscoverActivity.mPresenter")
  public static void injectMPresenter(DiscoverActivity instance,
      LandingContract.DiscoverActivityContract.IPresenter mPresenter) {
    // Assigns without a null check, so whatever the provider returns is stored as is.
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.home.discover.DiscoverActivity.mDpUtils")
  public static void injectMDpUtils(DiscoverActivity instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
