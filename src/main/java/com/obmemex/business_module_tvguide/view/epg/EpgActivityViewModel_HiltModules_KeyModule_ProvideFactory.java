/*
 * Wraps KeyModule.provide as a Dagger factory, so get always yields true for this view model's
 * key-set entry.
 */
package com.obmemex.business_module_tvguide.view.epg;

import dagger.internal.Factory;

public final class EpgActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EpgActivityViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EpgActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared factory, built when this holder class is first initialised, which happens on
   * the first create call.
   */
  private static final class InstanceHolder {
    static final EpgActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpgActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
