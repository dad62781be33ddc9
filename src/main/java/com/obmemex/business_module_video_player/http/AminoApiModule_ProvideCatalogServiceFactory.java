/*
 * Builds AminoApis on demand. Each get() pulls a Retrofit from its provider and hands it to the
 * module's provideCatalogService, and the static helper lets a caller pass both the module and the
 * Retrofit directly.
 */
package com.obmemex.business_module_video_player.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AminoApiModule_ProvideCatalogServiceFactory implements Factory<AminoApis> {
  private final AminoApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private AminoApiModule_ProvideCatalogServiceFactory(AminoApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AminoApis get() {
    return provideCatalogService(module, retrofitProvider.get());
  }

  public static AminoApiModule_ProvideCatalogServiceFactory create(AminoApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AminoApiModule_ProvideCatalogServiceFactory(module, retrofitProvider);
  }

  public static AminoApis provideCatalogService(AminoApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null, so a null client never
    // reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogService(retrofit));
  }
}
