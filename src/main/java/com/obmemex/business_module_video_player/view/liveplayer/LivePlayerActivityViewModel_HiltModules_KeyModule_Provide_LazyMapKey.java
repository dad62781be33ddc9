/*
 * Same string key as BindsModule's, used here for KeyModule.provide; both must name the same
 * class.
 */
package com.obmemex.business_module_video_player.view.liveplayer;

public final class LivePlayerActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obmemex.business_module_video_player.view.liveplayer.LivePlayerActivityViewModel";

  static LivePlayerActivityViewModel keepFieldType;
}
