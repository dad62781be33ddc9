/*
 * Holds BindsModule's map key as a string that must match the ViewModel's fully qualified class
 * name.
 */
package com.obmemex.business_module_video_player.view.liveplayer;

public final class LivePlayerActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obmemex.business_module_video_player.view.liveplayer.LivePlayerActivityViewModel";

  static LivePlayerActivityViewModel keepFieldType;
}
