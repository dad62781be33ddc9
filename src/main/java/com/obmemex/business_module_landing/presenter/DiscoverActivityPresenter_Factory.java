/*
 * Builds a DiscoverActivityPresenter for Dagger. get calls the no-argument constructor, then sets
 * mDataManager through the members injector's static setter. Each call to get returns a new
 * presenter with a freshly read provider value.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscoverActivityPresenter_Factory implements Factory<DiscoverActivityPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private DiscoverActivityPresenter_Factory(Provider<LandingContract.IModel> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public DiscoverActivityPresenter get() {
    DiscoverActivityPresenter instance = newInstance();
    DiscoverActivityPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    return instance;
  }

  public static DiscoverActivityPresenter_Factory create(Provider<LandingContract.IModel> mDataManagerProvider) {
    return new DiscoverActivityPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Creates the presenter without injection, so mDataManager stays null until something sets it.
   */
  public static DiscoverActivityPresenter newInstance() {
    return new DiscoverActivityPresenter();
  }
}
