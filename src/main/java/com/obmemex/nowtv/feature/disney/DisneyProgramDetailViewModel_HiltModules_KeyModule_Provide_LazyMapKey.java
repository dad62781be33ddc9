/*
 * Stores the view model's fully qualified name as a string map key, plus a static field whose
 * declared type is the class.
 */
package com.obmemex.nowtv.feature.disney;

public final class DisneyProgramDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obmemex.nowtv.feature.disney.DisneyProgramDetailViewModel";

  static DisneyProgramDetailViewModel keepFieldType;
}
