/*
 * Builds a SearchDataManager in two steps. get first calls the no-argument constructor, then pulls
 * one value from each of the three providers and writes it into the new instance through the
 * members injector's static setters. Each call to get yields a new object; keeping only one is
 * left to the scope.
 */
package com.obmemex.business_module_search.model;

import com.obmemex.business_module_search.model.http.SearchApiDomain;
import com.obmemex.business_module_search.model.http.SearchApis;
import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchDataManager_Factory implements Factory<SearchDataManager> {
  private final Provider<SearchApis> searchApisProvider;

  private final Provider<SearchApiDomain> searchApiDomainProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private SearchDataManager_Factory(Provider<SearchApis> searchApisProvider,
      Provider<SearchApiDomain> searchApiDomainProvider,
      Provider<Environment> mEnvironmentProvider) {
    this.searchApisProvider = searchApisProvider;
    this.searchApiDomainProvider = searchApiDomainProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public SearchDataManager get() {
    // The constructor takes no arguments, so the fields are set after construction. If a provider
    // throws, the partly filled instance is never returned.
    SearchDataManager instance = newInstance();
    SearchDataManager_MembersInjector.injectSearchApis(instance, searchApisProvider.get());
    SearchDataManager_MembersInjector.injectSearchApiDomain(instance, searchApiDomainProvider.get());
    SearchDataManager_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  public static SearchDataManager_Factory create(Provider<SearchApis> searchApisProvider,
      Provider<SearchApiDomain> searchApiDomainProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new SearchDataManager_Factory(searchApisProvider, searchApiDomainProvider, mEnvironmentProvider);
  }

  public static SearchDataManager newInstance() {
    return new SearchDataManager();
  }
}
