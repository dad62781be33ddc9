/*
 * Builds GuestProfileUpdater objects in two steps. First, get constructs one from the data manager
 * provider. Then it assigns the environment field through GuestProfileUpdater_MembersInjector, so
 * each call returns an object with both dependencies set.
 */
package com.obmemex.common.mvvm.viewmodels;

import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GuestProfileUpdater_Factory implements Factory<GuestProfileUpdater> {
  private final Provider<CommonModuleDataManager> dataManagerProvider;

  private final Provider<SmartTVEnvironment> environmentProvider;

  /**
   * Private so that create is the only way to obtain this factory.
   */
  private GuestProfileUpdater_Factory(Provider<CommonModuleDataManager> dataManagerProvider,
      Provider<SmartTVEnvironment> environmentProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public GuestProfileUpdater get() {
    GuestProfileUpdater instance = newInstance(dataManagerProvider.get());
    // Field assignment must follow construction; newInstance alone returns an object whose
    // environment field is still null.
    GuestProfileUpdater_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    return instance;
  }

  public static GuestProfileUpdater_Factory create(
      Provider<CommonModuleDataManager> dataManagerProvider,
      Provider<SmartTVEnvironment> environmentProvider) {
    return new GuestProfileUpdater_Factory(dataManagerProvider, environmentProvider);
  }

  public static GuestProfileUpdater newInstance(CommonModuleDataManager dataManager) {
    return new GuestProfileUpdater(dataManager);
  }
}
