/*
 * Holds the WatchlistViewModel class name as a string, the key for the BindsModule map entry.
 */
package com.obmemex.common.mvvm.viewmodels;

public final class WatchlistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WatchlistViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obmemex.common.mvvm.viewmodels.WatchlistViewModel";
}
