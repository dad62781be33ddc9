/*
 * Adapts SearchApiModule.provideCatalogService to Dagger's Factory interface: it holds the module
 * and a Retrofit provider, and each get fetches a Retrofit, asks the module for the SearchApis
 * proxy, and rejects a null result.
 */
package com.obmemex.business_module_search.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SearchApiModule_ProvideCatalogServiceFactory implements Factory<SearchApis> {
  private final SearchApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SearchApiModule_ProvideCatalogServiceFactory(SearchApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApis get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  public static SearchApiModule_ProvideCatalogServiceFactory create(SearchApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SearchApiModule_ProvideCatalogServiceFactory(module, retrofitProvider);
  }

  public static SearchApis provideCatalogService(SearchApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // because a Provides method without Nullable may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogService(retrofit));
  }
}
