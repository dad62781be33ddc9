/*
 * Supplies CWEventApis by passing a Retrofit taken from the provider to
 * CWEventApiModule.provideCWApiService. The module and provider are fixed at create time, and each
 * get repeats the module call.
 */
package com.obmemex.common.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CWEventApiModule_ProvideCWApiServiceFactory implements Factory<CWEventApis> {
  private final CWEventApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CWEventApiModule_ProvideCWApiServiceFactory(CWEventApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CWEventApis get() {
    return provideCWApiService(module, retrofitProvider.get());
  }

  public static CWEventApiModule_ProvideCWApiServiceFactory create(CWEventApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CWEventApiModule_ProvideCWApiServiceFactory(module, retrofitProvider);
  }

  public static CWEventApis provideCWApiService(CWEventApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCWApiService(retrofit));
  }
}
