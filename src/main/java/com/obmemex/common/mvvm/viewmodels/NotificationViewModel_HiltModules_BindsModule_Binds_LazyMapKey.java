/*
 * Keeps the lazy class key as a name string, plus a typed null field.
 */
package com.obmemex.common.mvvm.viewmodels;

public final class NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obmemex.common.mvvm.viewmodels.NotificationViewModel";

  static NotificationViewModel keepFieldType =  null;
}
