/*
 * Dagger factory for MupModuleDataManager. It calls the empty constructor and then assigns both
 * injected fields through the members injector, pulling mMupApis and then apiUrls from their
 * providers. An instance made by newInstance alone has both fields null until it is injected.
 */
package com.obmemex.business_module_mup.model.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MupModuleDataManager_Factory implements Factory<MupModuleDataManager> {
  private final Provider<MupApis> mMupApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private MupModuleDataManager_Factory(Provider<MupApis> mMupApisProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.mMupApisProvider = mMupApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public MupModuleDataManager get() {
    // The constructor takes nothing, so the fields are filled in the two steps after it.
    MupModuleDataManager instance = newInstance();
    MupModuleDataManager_MembersInjector.injectMMupApis(instance, mMupApisProvider.get());
    MupModuleDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static MupModuleDataManager_Factory create(Provider<MupApis> mMupApisProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    return new MupModuleDataManager_Factory(mMupApisProvider, apiUrlsProvider);
  }

  /**
   * Returns an uninjected instance; its network methods cannot be used until its fields are set.
   */
  public static MupModuleDataManager newInstance() {
    return new MupModuleDataManager();
  }
}
