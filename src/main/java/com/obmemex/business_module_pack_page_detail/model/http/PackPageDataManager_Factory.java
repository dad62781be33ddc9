/*
 * Dagger factory for PackPageDataManager: get builds the object with its empty constructor, then
 * fills its two injected fields through PackPageDataManager_MembersInjector, taking a fresh value
 * from each provider.
 */
package com.obmemex.business_module_pack_page_detail.model.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PackPageDataManager_Factory implements Factory<PackPageDataManager> {
  private final Provider<ApiUrls> mApisProvider;

  private final Provider<PackPageApi> mPackPageApiProvider;

  private PackPageDataManager_Factory(Provider<ApiUrls> mApisProvider,
      Provider<PackPageApi> mPackPageApiProvider) {
    this.mApisProvider = mApisProvider;
    this.mPackPageApiProvider = mPackPageApiProvider;
  }

  @Override
  public PackPageDataManager get() {
    // Construction comes first and field injection after; returning the bare newInstance() result
    // would leave mApis and mPackPageApi null.
    PackPageDataManager instance = newInstance();
    PackPageDataManager_MembersInjector.injectMApis(instance, mApisProvider.get());
    PackPageDataManager_MembersInjector.injectMPackPageApi(instance, mPackPageApiProvider.get());
    return instance;
  }

  public static PackPageDataManager_Factory create(Provider<ApiUrls> mApisProvider,
      Provider<PackPageApi> mPackPageApiProvider) {
    return new PackPageDataManager_Factory(mApisProvider, mPackPageApiProvider);
  }

  public static PackPageDataManager newInstance() {
    return new PackPageDataManager();
  }
}
