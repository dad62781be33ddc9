/*
 * Creates WatchlistViewModel objects by pulling a data manager from its provider on each get call.
 * There is no field-injection step, because the view model's only dependency comes through its
 * constructor.
 */
package com.obmemex.common.mvvm.viewmodels;

import com.obmemex.common.model.http.CommonModuleDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WatchlistViewModel_Factory implements Factory<WatchlistViewModel> {
  private final Provider<CommonModuleDataManager> dataManagerProvider;

  /**
   * Private so that create is the only way to obtain this factory.
   */
  private WatchlistViewModel_Factory(Provider<CommonModuleDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WatchlistViewModel get() {
    return newInstance(dataManagerProvider.get());
  }

  public static WatchlistViewModel_Factory create(
      Provider<CommonModuleDataManager> dataManagerProvider) {
    return new WatchlistViewModel_Factory(dataManagerProvider);
  }

  public static WatchlistViewModel newInstance(CommonModuleDataManager dataManager) {
    return new WatchlistViewModel(dataManager);
  }
}
