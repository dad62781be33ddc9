/*
 * Builds LiveChannelList objects for Dagger, handing each one the default CoroutineDispatcher.
 * create() wraps a dispatcher provider, and every get() asks that provider for a dispatcher before
 * calling the constructor.
 */
package com.obmemex.librarywidget.mediaplayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LiveChannelList_Factory implements Factory<LiveChannelList> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private LiveChannelList_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public LiveChannelList get() {
    // The provider is read on each call, so whether two lists share a dispatcher depends on that
    // provider's scope.
    return newInstance(defaultDispatcherProvider.get());
  }

  public static LiveChannelList_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new LiveChannelList_Factory(defaultDispatcherProvider);
  }

  public static LiveChannelList newInstance(CoroutineDispatcher defaultDispatcher) {
    return new LiveChannelList(defaultDispatcher);
  }
}
