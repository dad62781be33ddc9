/*
 * Dagger factory for the string qualified by GlobalNetworkUserAgent. get() takes a Context from
 * its provider and passes it, with the stored module, to HttpModule.provideNetworkUserAgent;
 * checkNotNullFromProvides throws if the module returns null. Strings with this qualifier go to
 * HeaderInterceptor's userAgent field and to the parameter list of the proxy client's provider
 * method.
 */
package com.obmemex.nowtv.restapi;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideNetworkUserAgentFactory implements Factory<String> {
  private final HttpModule module;

  private final Provider<Context> contextProvider;

  private HttpModule_ProvideNetworkUserAgentFactory(
      HttpModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideNetworkUserAgent(module, contextProvider.get());
  }

  public static HttpModule_ProvideNetworkUserAgentFactory create(
      HttpModule module, Provider<Context> contextProvider) {
    return new HttpModule_ProvideNetworkUserAgentFactory(module, contextProvider);
  }

  public static String provideNetworkUserAgent(HttpModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkUserAgent(context));
  }
}
