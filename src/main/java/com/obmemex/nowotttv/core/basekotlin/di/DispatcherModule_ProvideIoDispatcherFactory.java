/*
 * Hands Dagger the IO coroutine dispatcher from DispatcherModule's shared INSTANCE; get and the
 * static method both end in provideIoDispatcher.
 */
package com.obmemex.nowotttv.core.basekotlin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static DispatcherModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a missing dispatcher fails
   * where it is injected.
   */
  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideIoDispatcher());
  }

  /**
   * Holder idiom: INSTANCE is created once, lazily, when create first touches this nested class.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideIoDispatcherFactory INSTANCE = new DispatcherModule_ProvideIoDispatcherFactory();
  }
}
