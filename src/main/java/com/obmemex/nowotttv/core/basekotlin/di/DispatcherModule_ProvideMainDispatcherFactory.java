/*
 * Hands Dagger the main coroutine dispatcher from DispatcherModule's shared INSTANCE; get simply
 * calls the static provider.
 */
package com.obmemex.nowotttv.core.basekotlin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static DispatcherModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again; a null result throws at the injection site instead of
   * surfacing later.
   */
  public static CoroutineDispatcher provideMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideMainDispatcher());
  }

  /**
   * Class initialisation makes one shared, stateless factory, and create always returns that same
   * object.
   */
  private static final class InstanceHolder {
    static final DispatcherModule_ProvideMainDispatcherFactory INSTANCE = new DispatcherModule_ProvideMainDispatcherFactory();
  }
}
