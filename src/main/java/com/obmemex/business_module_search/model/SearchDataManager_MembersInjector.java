/*
 * Sets the three injected fields of an existing SearchDataManager: the API interface, the domain
 * that supplies base URLs, and the environment read for the platform. injectMembers pulls one
 * value from each provider in that order and assigns it through a public static setter. The
 * factory calls the same setters directly, so both paths fill the fields in the same way.
 */
package com.obmemex.business_module_search.model;

import com.obmemex.business_module_search.model.http.SearchApiDomain;
import com.obmemex.business_module_search.model.http.SearchApis;
import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SearchDataManager_MembersInjector implements MembersInjector<SearchDataManager> {
  private final Provider<SearchApis> searchApisProvider;

  private final Provider<SearchApiDomain> searchApiDomainProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private SearchDataManager_MembersInjector(Provider<SearchApis> searchApisProvider,
      Provider<SearchApiDomain> searchApiDomainProvider,
      Provider<Environment> mEnvironmentProvider) {
    this.searchApisProvider = searchApisProvider;
    this.searchApiDomainProvider = searchApiDomainProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public void injectMembers(SearchDataManager instance) {
    injectSearchApis(instance, searchApisProvider.get());
    injectSearchApiDomain(instance, searchApiDomainProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static MembersInjector<SearchDataManager> create(Provider<SearchApis> searchApisProvider,
      Provider<SearchApiDomain> searchApiDomainProvider,
      Provider<Environment> mEnvironmentProvider) {
    return new SearchDataManager_MembersInjector(searchApisProvider, searchApiDomainProvider, mEnvironmentProvider);
  }

  /**
   * The annotation names the field each setter writes. The fields have no access modifier, so only
   * code in the same package as SearchDataManager can assign them, as these setters do.
   */
  @InjectedFieldSignature("com.obmemex.business_module_search.model.SearchDataManager.searchApis")
  public static void injectSearchApis(SearchDataManager instance, SearchApis searchApis) {
    instance.searchApis = searchApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.model.SearchDataManager.searchApiDomain")
  public static void injectSearchApiDomain(SearchDataManager instance,
      SearchApiDomain searchApiDomain) {
    instance.searchApiDomain = searchApiDomain;
  }

  @InjectedFieldSignature("com.obmemex.business_module_search.model.SearchDataManager.mEnvironment")
  public static void injectMEnvironment(SearchDataManager instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
