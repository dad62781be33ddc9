/*
 * Produces ProgramApis by passing a Retrofit from its provider to
 * ProgramApiModule.provideCatalogService.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramApiModule_ProvideCatalogServiceFactory implements Factory<ProgramApis> {
  private final ProgramApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ProgramApiModule_ProvideCatalogServiceFactory(ProgramApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // Asks the Retrofit provider on every call and does no caching itself; the @Singleton scope on
  // the module method is kept by the code that holds this factory.
  @Override
  public ProgramApis get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  public static ProgramApiModule_ProvideCatalogServiceFactory create(ProgramApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProgramApiModule_ProvideCatalogServiceFactory(module, retrofitProvider);
  }

  // checkNotNullFromProvides throws NullPointerException if the module method returns null.
  public static ProgramApis provideCatalogService(ProgramApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCatalogService(retrofit));
  }
}
