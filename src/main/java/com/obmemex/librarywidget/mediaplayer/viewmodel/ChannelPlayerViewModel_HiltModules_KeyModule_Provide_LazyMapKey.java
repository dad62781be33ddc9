/*
 * Holds the class-name string that keys the KeyModule entry, the same name the BindsModule key
 * uses.
 */
package com.obmemex.librarywidget.mediaplayer.viewmodel;

public final class ChannelPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChannelPlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obmemex.librarywidget.mediaplayer.viewmodel.ChannelPlayerViewModel";
}
