/*
 * Dagger factory for KeyModule's boolean entry; create() returns one shared instance, and get()
 * and provide() both delegate to KeyModule.provide(), so every call yields true.
 */
package com.obmemex.business_module_landing.view.landing;

import dagger.internal.Factory;

public final class LandingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LandingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LandingFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call.
   */
  private static final class InstanceHolder {
    static final LandingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
