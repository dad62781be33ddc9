/*
 * Holds the binds entry's lazy key as a class name, and the field keeps the type referenced.
 */
package com.obmemex.business_module_tvguide.view.epg;

public final class EpgActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EpgActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obmemex.business_module_tvguide.view.epg.EpgActivityViewModel";
}
