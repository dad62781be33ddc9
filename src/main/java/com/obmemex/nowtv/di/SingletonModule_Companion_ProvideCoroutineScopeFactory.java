/*
 * Exposes the coroutine scope from SingletonModule.Companion as a Factory. Each get calls
 * provideCoroutineScope again, and checkNotNullFromProvides throws rather than passing on a null
 * scope from the module. create returns one shared factory held in a holder class.
 */
package com.obmemex.nowtv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class SingletonModule_Companion_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCoroutineScope();
  }

  public static SingletonModule_Companion_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(SingletonModule.Companion.provideCoroutineScope());
  }

  private static final class InstanceHolder {
    static final SingletonModule_Companion_ProvideCoroutineScopeFactory INSTANCE = new SingletonModule_Companion_ProvideCoroutineScopeFactory();
  }
}
