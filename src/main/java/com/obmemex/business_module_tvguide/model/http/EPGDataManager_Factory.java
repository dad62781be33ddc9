/*
 * Creates EPGDataManager for injection in two steps: construct it through the no-argument
 * constructor, then set its EPGApis and ApiUrls fields from the stored providers.
 */
package com.obmemex.business_module_tvguide.model.http;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EPGDataManager_Factory implements Factory<EPGDataManager> {
  private final Provider<EPGApis> mCatalogApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private EPGDataManager_Factory(
      Provider<EPGApis> mCatalogApisProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mCatalogApisProvider = mCatalogApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public EPGDataManager get() {
    // Each get builds a fresh instance and asks both providers again; this factory itself keeps no
    // instance between calls.
    EPGDataManager instance = newInstance();
    EPGDataManager_MembersInjector.injectMCatalogApis(instance, mCatalogApisProvider.get());
    EPGDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static EPGDataManager_Factory create(
      Provider<EPGApis> mCatalogApisProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new EPGDataManager_Factory(mCatalogApisProvider, apiUrlsProvider);
  }

  public static EPGDataManager newInstance() {
    return new EPGDataManager();
  }
}
