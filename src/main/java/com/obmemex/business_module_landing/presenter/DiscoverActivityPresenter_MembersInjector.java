/*
 * Fills the presenter's single injected field, mDataManager, on an instance that already exists.
 * create captures the provider, and injectMembers reads one value from it and passes it to the
 * static setter. The factory calls that same setter directly after constructing a new presenter.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class DiscoverActivityPresenter_MembersInjector implements MembersInjector<DiscoverActivityPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private DiscoverActivityPresenter_MembersInjector(Provider<LandingContract.IModel> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<DiscoverActivityPresenter> create(
      Provider<LandingContract.IModel> mDataManagerProvider) {
    return new DiscoverActivityPresenter_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(DiscoverActivityPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Assigns the non-private field directly, replacing any value already there.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.DiscoverActivityPresenter.mDataManager")
  public static void injectMDataManager(DiscoverActivityPresenter instance, LandingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
