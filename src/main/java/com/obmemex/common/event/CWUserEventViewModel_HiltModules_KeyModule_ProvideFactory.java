/*
 * Singleton Dagger factory for KeyModule's Boolean key-set entry. create returns the one instance,
 * which InstanceHolder holds and builds on first access. get and provide both delegate to
 * KeyModule.provide, which always yields true.
 */
package com.obmemex.common.event;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CWUserEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CWUserEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CWUserEventViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CWUserEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CWUserEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
