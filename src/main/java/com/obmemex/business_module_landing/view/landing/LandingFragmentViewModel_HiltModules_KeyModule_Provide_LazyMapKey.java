/*
 * Holds LandingFragmentViewModel's fully qualified name, the string form of the lazy class key
 * that KeyModule.provide uses.
 */
package com.obmemex.business_module_landing.view.landing;

public final class LandingFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obmemex.business_module_landing.view.landing.LandingFragmentViewModel";

  static LandingFragmentViewModel keepFieldType;
}
