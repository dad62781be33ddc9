/*
 * Creates RentActivityPresenter instances for Dagger: get builds one with the no-argument
 * constructor, then writes mDataManager through the members injector's static setter, so the field
 * is set before the instance is returned.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RentActivityPresenter_Factory implements Factory<RentActivityPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private RentActivityPresenter_Factory(Provider<LandingContract.IModel> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RentActivityPresenter get() {
    RentActivityPresenter instance = newInstance();
    RentActivityPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    return instance;
  }

  public static RentActivityPresenter_Factory create(
      Provider<LandingContract.IModel> mDataManagerProvider) {
    return new RentActivityPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Construction only; callers of newInstance must inject mDataManager themselves.
   */
  public static RentActivityPresenter newInstance() {
    return new RentActivityPresenter();
  }
}
