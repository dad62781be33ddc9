/*
 * Exposes the module's provideCatalogService method as a Factory. get asks the Retrofit provider
 * for an instance and hands it, with the module, to the static helper. The helper calls the module
 * and passes the result through Preconditions.checkNotNullFromProvides, which throws if the module
 * returns null.
 */
package com.obmemex.business_module_ondemand.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class OnDemandApiModule_ProvideCatalogServiceFactory implements Factory<OnDemandApis> {
  private final OnDemandApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private OnDemandApiModule_ProvideCatalogServiceFactory(OnDemandApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OnDemandApis get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  public static OnDemandApiModule_ProvideCatalogServiceFactory create(OnDemandApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new OnDemandApiModule_ProvideCatalogServiceFactory(module, retrofitProvider);
  }

  /**
   * Static, so a caller can run this provision with its own module and Retrofit without building a
   * factory.
   */
  public static OnDemandApis provideCatalogService(OnDemandApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCatalogService(retrofit));
  }
}
