/*
 * Holds the fully qualified ItemCaptionViewModel name that keys the key-set entry by class.
 */
package com.obmemex.librarywidget.viewmodel;

public final class ItemCaptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ItemCaptionViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel";
}
