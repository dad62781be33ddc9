/*
 * Supplies MupApis through CommonApiModule.provideMupService. The Retrofit comes from the held
 * provider each time get runs, and the module instance is fixed at create.
 */
package com.obmemex.common.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CommonApiModule_ProvideMupServiceFactory implements Factory<MupApis> {
  private final CommonApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CommonApiModule_ProvideMupServiceFactory(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MupApis get() {
    return provideMupService(module, retrofitProvider.get());
  }

  public static CommonApiModule_ProvideMupServiceFactory create(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonApiModule_ProvideMupServiceFactory(module, retrofitProvider);
  }

  public static MupApis provideMupService(CommonApiModule instance, Retrofit retrofit) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMupService(retrofit));
  }
}
