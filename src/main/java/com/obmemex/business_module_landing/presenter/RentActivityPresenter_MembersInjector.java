/*
 * Writes the single injected field, mDataManager, into an existing RentActivityPresenter.
 * injectMembers asks the stored provider for a value on each call and hands it to the public
 * static setter, which RentActivityPresenter_Factory also calls directly after construction. The
 * private constructor leaves create as the only way to build an injector.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RentActivityPresenter_MembersInjector implements MembersInjector<RentActivityPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private RentActivityPresenter_MembersInjector(
      Provider<LandingContract.IModel> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public void injectMembers(RentActivityPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static MembersInjector<RentActivityPresenter> create(
      Provider<LandingContract.IModel> mDataManagerProvider) {
    return new RentActivityPresenter_MembersInjector(mDataManagerProvider);
  }

  /**
   * Plain field assignment named by the annotation; a null value is stored without checks.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.RentActivityPresenter.mDataManager")
  public static void injectMDataManager(RentActivityPresenter instance,
      LandingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
