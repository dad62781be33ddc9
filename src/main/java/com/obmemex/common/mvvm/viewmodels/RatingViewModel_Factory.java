/*
 * Builds RatingViewModel objects in two steps: get constructs one with the data manager, then sets
 * its mEnvironment field through RatingViewModel_MembersInjector. The order matters because the
 * constructor takes only the data manager, while getRating and setRating read mEnvironment first.
 */
package com.obmemex.common.mvvm.viewmodels;

import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  private final Provider<CommonModuleDataManager> dataManagerProvider;

  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private RatingViewModel_Factory(Provider<CommonModuleDataManager> dataManagerProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public RatingViewModel get() {
    RatingViewModel instance = newInstance(dataManagerProvider.get());
    // Without this step the returned view model would fail on its first rating call.
    RatingViewModel_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  public static RatingViewModel_Factory create(
      Provider<CommonModuleDataManager> dataManagerProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    return new RatingViewModel_Factory(dataManagerProvider, mEnvironmentProvider);
  }

  /**
   * Returns an object whose mEnvironment is still null; it must be injected before getRating or
   * setRating is called.
   */
  public static RatingViewModel newInstance(CommonModuleDataManager dataManager) {
    return new RatingViewModel(dataManager);
  }
}
