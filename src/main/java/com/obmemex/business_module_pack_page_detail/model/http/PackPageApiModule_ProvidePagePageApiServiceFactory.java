/*
 * Dagger factory around PackPageApiModule.providePagePageApiService: each call to get takes a
 * Retrofit from its provider and runs the module method again with it. The static method lets
 * other generated code call the module directly.
 */
package com.obmemex.business_module_pack_page_detail.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PackPageApiModule_ProvidePagePageApiServiceFactory implements Factory<PackPageApi> {
  private final PackPageApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PackPageApiModule_ProvidePagePageApiServiceFactory(PackPageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PackPageApi get() {
    return providePagePageApiService(module, retrofitProvider.get());
  }

  public static PackPageApiModule_ProvidePagePageApiServiceFactory create(
      PackPageApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PackPageApiModule_ProvidePagePageApiServiceFactory(module, retrofitProvider);
  }

  public static PackPageApi providePagePageApiService(PackPageApiModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, because a @Provides
    // method that is not marked @Nullable may not supply null.
    return Preconditions.checkNotNullFromProvides(instance.providePagePageApiService(retrofit));
  }
}
