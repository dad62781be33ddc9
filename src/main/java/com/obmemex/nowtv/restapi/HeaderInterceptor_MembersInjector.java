/*
 * Sets the userAgent field of a HeaderInterceptor from a String provider. injectMembers pulls one
 * value per call and passes it to the static injectUserAgent, which writes the field directly. The
 * constructor is private, so create is the only way to build the injector.
 */
package com.obmemex.nowtv.restapi;

import com.obmemex.nowtv.restapi.qualifier.GlobalNetworkUserAgent;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeaderInterceptor_MembersInjector
    implements MembersInjector<HeaderInterceptor> {
  private final Provider<String> userAgentProvider;

  private HeaderInterceptor_MembersInjector(Provider<String> userAgentProvider) {
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public void injectMembers(HeaderInterceptor instance) {
    // A fresh get() runs on every injection, so whether interceptors end up sharing one value
    // depends on how the provider is scoped.
    injectUserAgent(instance, userAgentProvider.get());
  }

  public static MembersInjector<HeaderInterceptor> create(
      Provider<String> userAgentProvider) {
    return new HeaderInterceptor_MembersInjector(userAgentProvider);
  }

  @GlobalNetworkUserAgent
  @InjectedFieldSignature("com.obmemex.nowtv.restapi.HeaderInterceptor.userAgent")
  public static void injectUserAgent(HeaderInterceptor instance, String userAgent) {
    instance.userAgent = userAgent;
  }
}
