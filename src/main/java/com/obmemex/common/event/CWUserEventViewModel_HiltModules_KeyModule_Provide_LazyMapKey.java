/*
 * Lazy map key name for KeyModule.provide; it matches the string used for BindsModule.binds.
 */
package com.obmemex.common.event;

public final class CWUserEventViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obmemex.common.event.CWUserEventViewModel";

  @SuppressWarnings("unused")
  static CWUserEventViewModel keepFieldType;
}
