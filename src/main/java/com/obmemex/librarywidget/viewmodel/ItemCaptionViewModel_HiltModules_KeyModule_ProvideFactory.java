/*
 * Factory that yields the key-set flag for ItemCaptionViewModel.
 */
package com.obmemex.librarywidget.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ItemCaptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns one shared instance, created by the holder class when create is first called. Both get
  // and provide return what KeyModule.provide returns, which is true.
  public static ItemCaptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ItemCaptionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ItemCaptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemCaptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
