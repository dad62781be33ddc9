/*
 * Supplies the key-set marker value as a Dagger Factory. get() and the static provide() both
 * delegate to KeyModule.provide(), and create() hands out one shared instance.
 */
package com.obmemex.business_module_mynow.viewmodel;

import dagger.internal.Factory;

public final class U3MessageInboxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static U3MessageInboxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return U3MessageInboxViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the shared instance until create() first touches it, by
   * Java's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final U3MessageInboxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new U3MessageInboxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
