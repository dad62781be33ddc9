/*
 * Supplies the key-set boolean from RatingViewModel_HiltModules.KeyModule through one shared
 * factory instance. create returns that single instance, and get and provide both delegate to
 * KeyModule.provide.
 */
package com.obmemex.common.mvvm.viewmodels;

import dagger.internal.Factory;

public final class RatingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RatingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RatingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class lazily, so INSTANCE is built only when create first
   * reads it.
   */
  private static final class InstanceHolder {
    static final RatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
