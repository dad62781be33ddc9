/*
 * Supplies KeyModule's constant true value through one shared factory. create() returns the
 * holder's instance, and get() boxes the result of KeyModule.provide().
 */
package com.obmemex.business_module_video_player.view.liveplayer;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LivePlayerActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LivePlayerActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LivePlayerActivityViewModel_HiltModules.KeyModule.provide();
  }

  // A holder class, so the JVM creates the single instance on the first create() call rather than
  // when this class loads.
  private static final class InstanceHolder {
    static final LivePlayerActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivePlayerActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
