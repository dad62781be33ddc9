/*
 * Dagger factory for the OkHttpClient qualified by ProxyRequest. get() pulls one value from each
 * of four providers (cache, logging interceptor, header interceptor and user-agent string) and
 * passes them, with the stored module, to HttpModule.provideProxyOkHttpClient; the static helper
 * mirrors that method's parameter order. checkNotNullFromProvides turns a null client into an
 * exception. The factory keeps no client, so repeated get() calls build separate clients, each
 * with its own interceptor chain over whatever cache the provider returns.
 */
package com.obmemex.nowtv.restapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideProxyOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<Cache> cacheFileProvider;

  private final Provider<LogInterceptor> logInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<String> globalNetworkUserAgentProvider;

  private HttpModule_ProvideProxyOkHttpClientFactory(
      HttpModule module,
      Provider<Cache> cacheFileProvider,
      Provider<LogInterceptor> logInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<String> globalNetworkUserAgentProvider) {
    this.module = module;
    this.cacheFileProvider = cacheFileProvider;
    this.logInterceptorProvider = logInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.globalNetworkUserAgentProvider = globalNetworkUserAgentProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right. The providers are therefore asked in this order:
    // cache first, then logging interceptor, then header interceptor, then user agent, and any
    // construction they trigger happens in that sequence.
    return provideProxyOkHttpClient(
        module,
        cacheFileProvider.get(),
        logInterceptorProvider.get(),
        headerInterceptorProvider.get(),
        globalNetworkUserAgentProvider.get());
  }

  public static HttpModule_ProvideProxyOkHttpClientFactory create(
      HttpModule module,
      Provider<Cache> cacheFileProvider,
      Provider<LogInterceptor> logInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<String> globalNetworkUserAgentProvider) {
    return new HttpModule_ProvideProxyOkHttpClientFactory(
        module,
        cacheFileProvider,
        logInterceptorProvider,
        headerInterceptorProvider,
        globalNetworkUserAgentProvider);
  }

  public static OkHttpClient provideProxyOkHttpClient(
      HttpModule instance,
      Cache cacheFile,
      LogInterceptor interceptor,
      HeaderInterceptor headerInterceptor,
      String globalNetworkUserAgent) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideProxyOkHttpClient(
            cacheFile, interceptor, headerInterceptor, globalNetworkUserAgent));
  }
}
