/*
 * Dagger factory for MupApis that delegates to MupApiModule.provideCatalogService, pulling
 * Retrofit from its provider on each get(). The result passes through checkNotNullFromProvides, so
 * a null from the module raises an exception at once instead of being injected. This class keeps
 * no instance, so repeated get() calls ask Retrofit again.
 */
package com.obmemex.business_module_mup.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MupApiModule_ProvideCatalogServiceFactory implements Factory<MupApis> {
  private final MupApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private MupApiModule_ProvideCatalogServiceFactory(MupApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MupApis get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  public static MupApiModule_ProvideCatalogServiceFactory create(MupApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MupApiModule_ProvideCatalogServiceFactory(module, retrofitProvider);
  }

  public static MupApis provideCatalogService(MupApiModule module, Retrofit retrofit) {
    // Throws if the module method returned null.
    return Preconditions.checkNotNullFromProvides(module.provideCatalogService(retrofit));
  }
}
