/*
 * Supplies LogEventApis by handing the provider's Retrofit to
 * CommonApiModule.provideLogEventService. The module and provider are held from create, and every
 * get runs the module method again.
 */
package com.obmemex.common.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CommonApiModule_ProvideLogEventServiceFactory implements Factory<LogEventApis> {
  private final CommonApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CommonApiModule_ProvideLogEventServiceFactory(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogEventApis get() {
    return provideLogEventService(module, retrofitProvider.get());
  }

  public static CommonApiModule_ProvideLogEventServiceFactory create(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonApiModule_ProvideLogEventServiceFactory(module, retrofitProvider);
  }

  public static LogEventApis provideLogEventService(CommonApiModule instance, Retrofit retrofit) {
    // The module result is null-checked, so a null service fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLogEventService(retrofit));
  }
}
