/*
 * Builds PlayerManagerImpl objects for Dagger from a single default CoroutineDispatcher. create()
 * stores the dispatcher provider, and each get() reads it once and passes the result to the
 * constructor through newInstance().
 */
package com.obmemex.librarywidget.mediaplayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PlayerManagerImpl_Factory implements Factory<PlayerManagerImpl> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private PlayerManagerImpl_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PlayerManagerImpl get() {
    // Every call yields a new PlayerManagerImpl, and a provider exception passes straight out of
    // get().
    return newInstance(defaultDispatcherProvider.get());
  }

  public static PlayerManagerImpl_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new PlayerManagerImpl_Factory(defaultDispatcherProvider);
  }

  public static PlayerManagerImpl newInstance(CoroutineDispatcher defaultDispatcher) {
    return new PlayerManagerImpl(defaultDispatcher);
  }
}
