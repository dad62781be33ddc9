package com.obmemex.nowtv.feature.cameramap;

/**
 * Holds the class name used as the lazy map key for {@link CameraMapViewModel}.
 */
public final class CameraMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static CameraMapViewModel keepFieldType;

  /**
   * Same key string as the BindsModule key holder; the two must change together.
   */
  public static String lazyClassKeyName = "com.obmemex.nowtv.feature.cameramap.CameraMapViewModel";
}
