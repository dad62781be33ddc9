/*
 * Supplies EPGApis for injection by calling the module's provideCatalogService with a Retrofit
 * taken from its provider on each get call.
 */
package com.obmemex.business_module_tvguide.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class EPGApiModule_ProvideCatalogServiceFactory implements Factory<EPGApis> {
  private final EPGApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private EPGApiModule_ProvideCatalogServiceFactory(
      EPGApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EPGApis get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  public static EPGApiModule_ProvideCatalogServiceFactory create(
      EPGApiModule module, Provider<Retrofit> retrofitProvider) {
    return new EPGApiModule_ProvideCatalogServiceFactory(module, retrofitProvider);
  }

  /**
   * The module's result is checked for null, so a provide method that returned null fails here
   * with an exception instead of injecting null into consumers.
   */
  public static EPGApis provideCatalogService(EPGApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogService(retrofit));
  }
}
