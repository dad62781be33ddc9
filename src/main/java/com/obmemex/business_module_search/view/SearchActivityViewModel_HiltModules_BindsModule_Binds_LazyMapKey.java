/*
 * Holds the ViewModel's fully qualified class name, used as the string form of its lazy map key.
 */
package com.obmemex.business_module_search.view;

public final class SearchActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obmemex.business_module_search.view.SearchActivityViewModel";
}
