/*
 * Builds WatchListPresenter instances for Dagger: get constructs the presenter and then sets its
 * model field from the provider through the members injector.
 */
package com.obmemex.business_module_mynow.presenter;

import com.obmemex.business_module_mynow.MyNowContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WatchListPresenter_Factory implements Factory<WatchListPresenter> {
  private final Provider<MyNowContract.IModel> modelProvider;

  private WatchListPresenter_Factory(Provider<MyNowContract.IModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * Each call creates a new presenter and asks the provider again, so any sharing of the model
   * depends on the provider.
   */
  @Override
  public WatchListPresenter get() {
    WatchListPresenter instance = newInstance();
    WatchListPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  public static WatchListPresenter_Factory create(Provider<MyNowContract.IModel> modelProvider) {
    return new WatchListPresenter_Factory(modelProvider);
  }

  public static WatchListPresenter newInstance() {
    return new WatchListPresenter();
  }
}
