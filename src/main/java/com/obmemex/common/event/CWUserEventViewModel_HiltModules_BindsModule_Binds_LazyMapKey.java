/*
 * Holds the class-name string used as the lazy map key for BindsModule.binds; the unused
 * keepFieldType field references the view model type.
 */
package com.obmemex.common.event;

public final class CWUserEventViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obmemex.common.event.CWUserEventViewModel";

  @SuppressWarnings("unused")
  static CWUserEventViewModel keepFieldType;
}
