/*
 * Dagger factory for the HTTP cache. Each get() pulls a Context from its provider and passes it,
 * with the stored module, to HttpModule.provideHttpCache; checkNotNullFromProvides throws on a
 * null result. The factory keeps no instance, so every get() builds a new Cache over the same
 * directory unless the caller holds on to one.
 */
package com.obmemex.nowtv.restapi;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final HttpModule module;

  private final Provider<Context> contextProvider;

  private HttpModule_ProvideHttpCacheFactory(
      HttpModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideHttpCache(module, contextProvider.get());
  }

  public static HttpModule_ProvideHttpCacheFactory create(
      HttpModule module, Provider<Context> contextProvider) {
    return new HttpModule_ProvideHttpCacheFactory(module, contextProvider);
  }

  public static Cache provideHttpCache(HttpModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpCache(context));
  }
}
