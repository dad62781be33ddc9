/*
 * Keeps the lazy class key as a name string, plus a typed null field.
 */
package com.obmemex.common.mvvm.viewmodels;

public final class RatingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obmemex.common.mvvm.viewmodels.RatingViewModel";

  static RatingViewModel keepFieldType =  null;
}
