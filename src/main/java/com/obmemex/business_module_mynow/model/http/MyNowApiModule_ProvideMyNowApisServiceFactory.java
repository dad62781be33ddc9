/*
 * Dagger factory for MyNowApis: create stores the module and a Retrofit provider, and get fetches
 * a Retrofit then delegates to the module's provide method.
 */
package com.obmemex.business_module_mynow.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MyNowApiModule_ProvideMyNowApisServiceFactory implements Factory<MyNowApis> {
  private final MyNowApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private MyNowApiModule_ProvideMyNowApisServiceFactory(MyNowApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyNowApis get() {
    // Each call asks the module again, building a new service object; this method itself keeps
    // nothing.
    return provideMyNowApisService(module, retrofitProvider.get());
  }

  public static MyNowApiModule_ProvideMyNowApisServiceFactory create(MyNowApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MyNowApiModule_ProvideMyNowApisServiceFactory(module, retrofitProvider);
  }

  public static MyNowApis provideMyNowApisService(MyNowApiModule module, Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null, so get never hands a null service
    // to dependents.
    return Preconditions.checkNotNullFromProvides(module.provideMyNowApisService(retrofit));
  }
}
