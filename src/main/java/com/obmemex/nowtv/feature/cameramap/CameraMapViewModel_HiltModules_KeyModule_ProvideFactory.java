/*
 * Exposes the KeyModule marker as a Dagger factory, with get boxing the boolean from provide and
 * create returning one shared instance.
 */
package com.obmemex.nowtv.feature.cameramap;

import dagger.internal.Factory;

public final class CameraMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so the factory and the module always yield the same value.
    return CameraMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CameraMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
