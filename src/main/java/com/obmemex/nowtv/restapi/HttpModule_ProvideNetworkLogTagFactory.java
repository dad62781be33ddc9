/*
 * Dagger factory that yields the network log tag by calling HttpModule.provideNetworkLogTag on its
 * stored module, through either get() or the static helper. checkNotNullFromProvides rejects a
 * null. The module returns a fixed literal, so every call gives an equal string.
 */
package com.obmemex.nowtv.restapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideNetworkLogTagFactory implements Factory<String> {
  private final HttpModule module;

  private HttpModule_ProvideNetworkLogTagFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideNetworkLogTag(module);
  }

  public static HttpModule_ProvideNetworkLogTagFactory create(HttpModule module) {
    return new HttpModule_ProvideNetworkLogTagFactory(module);
  }

  public static String provideNetworkLogTag(HttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkLogTag());
  }
}
