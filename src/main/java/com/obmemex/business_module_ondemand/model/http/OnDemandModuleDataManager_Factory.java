/*
 * Creates OnDemandModuleDataManager for Dagger in two steps. newInstance runs the empty
 * constructor, then get fills mOnDemandApis and apiUrls through the MembersInjector's static
 * setters, taking each value from its provider. Because the fields are set only after
 * construction, the constructor must not use them. No caching happens here: each get builds and
 * injects a fresh instance.
 */
package com.obmemex.business_module_ondemand.model.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnDemandModuleDataManager_Factory implements Factory<OnDemandModuleDataManager> {
  private final Provider<OnDemandApis> mOnDemandApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private OnDemandModuleDataManager_Factory(Provider<OnDemandApis> mOnDemandApisProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.mOnDemandApisProvider = mOnDemandApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public OnDemandModuleDataManager get() {
    OnDemandModuleDataManager instance = newInstance();
    // Injects the APIs before the URLs, the same order as injectMembers.
    OnDemandModuleDataManager_MembersInjector.injectMOnDemandApis(instance, mOnDemandApisProvider.get());
    OnDemandModuleDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static OnDemandModuleDataManager_Factory create(
      Provider<OnDemandApis> mOnDemandApisProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new OnDemandModuleDataManager_Factory(mOnDemandApisProvider, apiUrlsProvider);
  }

  public static OnDemandModuleDataManager newInstance() {
    return new OnDemandModuleDataManager();
  }
}
