/*
 * Supplies CommonApis by calling CommonApiModule.provideCommonService with a Retrofit read from
 * the provider. Each get repeats this, so callers that want one instance must keep it themselves.
 */
package com.obmemex.common.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CommonApiModule_ProvideCommonServiceFactory implements Factory<CommonApis> {
  private final CommonApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CommonApiModule_ProvideCommonServiceFactory(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApis get() {
    return provideCommonService(module, retrofitProvider.get());
  }

  public static CommonApiModule_ProvideCommonServiceFactory create(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonApiModule_ProvideCommonServiceFactory(module, retrofitProvider);
  }

  public static CommonApis provideCommonService(CommonApiModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonService(retrofit));
  }
}
