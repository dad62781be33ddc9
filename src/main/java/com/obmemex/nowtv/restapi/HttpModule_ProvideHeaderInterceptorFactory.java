/*
 * Dagger factory that produces the HeaderInterceptor by calling
 * HttpModule.provideHeaderInterceptor on the module it holds. Both get() and the static helper
 * take that path, and checkNotNullFromProvides throws on a null result instead of returning it.
 * Nothing is cached here, so each get() calls the module again.
 */
package com.obmemex.nowtv.restapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final HttpModule module;

  private HttpModule_ProvideHeaderInterceptorFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public HeaderInterceptor get() {
    return provideHeaderInterceptor(module);
  }

  public static HttpModule_ProvideHeaderInterceptorFactory create(HttpModule module) {
    return new HttpModule_ProvideHeaderInterceptorFactory(module);
  }

  public static HeaderInterceptor provideHeaderInterceptor(HttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderInterceptor());
  }
}
