/*
 * Sets EPGDataManager's two injected fields: injectMembers pulls one value from each stored
 * provider and writes it through the static setters, which EPGDataManager_Factory also calls
 * directly after constructing an instance.
 */
package com.obmemex.business_module_tvguide.model.http;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class EPGDataManager_MembersInjector implements MembersInjector<EPGDataManager> {
  private final Provider<EPGApis> mCatalogApisProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private EPGDataManager_MembersInjector(
      Provider<EPGApis> mCatalogApisProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mCatalogApisProvider = mCatalogApisProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  public static MembersInjector<EPGDataManager> create(
      Provider<EPGApis> mCatalogApisProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new EPGDataManager_MembersInjector(mCatalogApisProvider, apiUrlsProvider);
  }

  @Override
  public void injectMembers(EPGDataManager instance) {
    // Calling injectMembers again on the same instance replaces both fields with whatever the
    // providers return next.
    injectMCatalogApis(instance, mCatalogApisProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  /**
   * Writes the field directly, which works because mCatalogApis is package-visible and this class
   * shares EPGDataManager's package.
   */
  @InjectedFieldSignature("com.obmemex.business_module_tvguide.model.http.EPGDataManager.mCatalogApis")
  public static void injectMCatalogApis(EPGDataManager instance, EPGApis mCatalogApis) {
    instance.mCatalogApis = mCatalogApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.model.http.EPGDataManager.apiUrls")
  public static void injectApiUrls(EPGDataManager instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
