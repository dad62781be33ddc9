/*
 * Holds the view-model's fully qualified class name as a string key, next to a field typed with
 * that class.
 */
package com.obmemex.business_module_mynow.viewmodel;

public final class U3MessageInboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static U3MessageInboxViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obmemex.business_module_mynow.viewmodel.U3MessageInboxViewModel";
}
