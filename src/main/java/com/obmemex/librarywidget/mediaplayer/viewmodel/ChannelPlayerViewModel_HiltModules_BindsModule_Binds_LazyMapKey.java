/*
 * Holds the class-name string that keys the BindsModule map entry by name.
 */
package com.obmemex.librarywidget.mediaplayer.viewmodel;

public final class ChannelPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChannelPlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obmemex.librarywidget.mediaplayer.viewmodel.ChannelPlayerViewModel";
}
