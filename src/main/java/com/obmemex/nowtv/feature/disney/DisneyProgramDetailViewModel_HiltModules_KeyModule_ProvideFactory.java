/*
 * Dagger factory for the key-set entry. get and provide both delegate to KeyModule.provide, so
 * every call yields true. create returns one shared instance.
 */
package com.obmemex.nowtv.feature.disney;

import dagger.internal.Factory;

public final class DisneyProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into the Boolean that Factory requires.
    return provide();
  }

  public static DisneyProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DisneyProgramDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on first access through holder-class initialisation and shared by every create call.
     */
    static final DisneyProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DisneyProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
