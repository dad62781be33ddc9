package com.obmemex.nowtv.home.landing;

/**
 * A class to prevent the key class from being removed by compiler optimizations
 */
public final class LandingActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name, because the lazy key is matched by this
   * string.
   */
  public static String lazyClassKeyName = "com.obmemex.nowtv.home.landing.LandingActivityViewModel";

  static LandingActivityViewModel keepFieldType;
}
