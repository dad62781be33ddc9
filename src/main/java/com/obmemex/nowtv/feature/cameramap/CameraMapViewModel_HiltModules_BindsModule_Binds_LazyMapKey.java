package com.obmemex.nowtv.feature.cameramap;

/**
 * Holds the class name used as the lazy map key for {@link CameraMapViewModel}.
 */
public final class CameraMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the CameraMapViewModel type referenced; the field is never read.
   */
  @SuppressWarnings("unused")
  static CameraMapViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "com.obmemex.nowtv.feature.cameramap.CameraMapViewModel";
}
