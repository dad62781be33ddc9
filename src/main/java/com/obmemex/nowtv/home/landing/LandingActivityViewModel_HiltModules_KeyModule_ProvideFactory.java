/*
 * Exposes KeyModule's true entry as a Dagger Factory. Both get() and the static provide() forward
 * to KeyModule.provide().
 */
package com.obmemex.nowtv.home.landing;

import dagger.internal.Factory;

public final class LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LandingActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * With the holder idiom, JVM class initialization creates the single INSTANCE on the first
   * create() call, and does so thread-safely.
   */
  private static final class InstanceHolder {
    static final LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandingActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
