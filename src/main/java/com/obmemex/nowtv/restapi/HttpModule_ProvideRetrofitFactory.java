/*
 * Dagger Factory that yields a Retrofit by calling HttpModule.provideRetrofit with the
 * OkHttpClient from its provider. get keeps nothing between calls: each call asks the provider for
 * a client again and calls the module again. create is the only way to build an instance, and the
 * static provideRetrofit lets the same call be made without a factory.
 */
package com.obmemex.nowtv.restapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<OkHttpClient> proxyOkHttpClientProvider;

  // Private; instances come from create.
  private HttpModule_ProvideRetrofitFactory(HttpModule module,
      Provider<OkHttpClient> proxyOkHttpClientProvider) {
    this.module = module;
    this.proxyOkHttpClientProvider = proxyOkHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Any scoping or reuse of the client is up to the provider, not this factory.
    return provideRetrofit(module, proxyOkHttpClientProvider.get());
  }

  public static HttpModule_ProvideRetrofitFactory create(HttpModule module,
      Provider<OkHttpClient> proxyOkHttpClientProvider) {
    return new HttpModule_ProvideRetrofitFactory(module, proxyOkHttpClientProvider);
  }

  public static Retrofit provideRetrofit(HttpModule instance, OkHttpClient proxyOkHttpClient) {
    // The module must not return null. If it does, checkNotNullFromProvides throws instead of
    // handing null to the dependent.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(proxyOkHttpClient));
  }
}
