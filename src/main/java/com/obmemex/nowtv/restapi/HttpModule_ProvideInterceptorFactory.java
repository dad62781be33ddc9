/*
 * Dagger factory for the LogInterceptor. get() reads the network log tag from its provider and
 * hands it, with the stored module, to HttpModule.provideInterceptor, which builds a BODY-level
 * interceptor that logs under that tag. checkNotNullFromProvides throws rather than let a null
 * leave the factory. No result is stored, so repeated get() calls build separate interceptors that
 * each start with their own level.
 */
package com.obmemex.nowtv.restapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideInterceptorFactory implements Factory<LogInterceptor> {
  private final HttpModule module;

  private final Provider<String> globalNetworkLogTagProvider;

  private HttpModule_ProvideInterceptorFactory(
      HttpModule module, Provider<String> globalNetworkLogTagProvider) {
    this.module = module;
    this.globalNetworkLogTagProvider = globalNetworkLogTagProvider;
  }

  @Override
  public LogInterceptor get() {
    return provideInterceptor(module, globalNetworkLogTagProvider.get());
  }

  public static HttpModule_ProvideInterceptorFactory create(
      HttpModule module, Provider<String> globalNetworkLogTagProvider) {
    return new HttpModule_ProvideInterceptorFactory(module, globalNetworkLogTagProvider);
  }

  public static LogInterceptor provideInterceptor(
      HttpModule instance, String globalNetworkLogTag) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptor(globalNetworkLogTag));
  }
}
