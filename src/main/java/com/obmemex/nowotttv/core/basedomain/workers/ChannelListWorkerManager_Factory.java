/*
 * Dagger factory that builds a ChannelListWorkerManager from an application Context, taken from
 * its provider on each get call. create stores the provider, and newInstance calls the constructor
 * with a ready Context.
 */
package com.obmemex.nowotttv.core.basedomain.workers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelListWorkerManager_Factory implements Factory<ChannelListWorkerManager> {
  private final Provider<Context> appContextProvider;

  private ChannelListWorkerManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  // Builds a new manager on every call; nothing is cached here.
  @Override
  public ChannelListWorkerManager get() {
    return newInstance(appContextProvider.get());
  }

  public static ChannelListWorkerManager_Factory create(Provider<Context> appContextProvider) {
    return new ChannelListWorkerManager_Factory(appContextProvider);
  }

  public static ChannelListWorkerManager newInstance(Context appContext) {
    return new ChannelListWorkerManager(appContext);
  }
}
