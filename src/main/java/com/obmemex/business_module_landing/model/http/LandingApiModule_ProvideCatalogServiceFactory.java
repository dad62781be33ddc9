/*
 * Exposes LandingApiModule.provideCatalogService as a Factory: get asks the Retrofit provider for
 * an instance at call time and passes it, with the stored module, to the static helper. The helper
 * rejects a null result from the module, so a null service fails when it is provided rather than
 * later at a call site.
 */
package com.obmemex.business_module_landing.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LandingApiModule_ProvideCatalogServiceFactory implements Factory<LandingApis> {
  private final LandingApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private LandingApiModule_ProvideCatalogServiceFactory(LandingApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LandingApis get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  /**
   * The constructor is private, so this is the only entry point; both arguments are stored and
   * nothing is resolved until get runs.
   */
  public static LandingApiModule_ProvideCatalogServiceFactory create(LandingApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LandingApiModule_ProvideCatalogServiceFactory(module, retrofitProvider);
  }

  public static LandingApis provideCatalogService(LandingApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogService(retrofit));
  }
}
