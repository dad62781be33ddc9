/*
 * Dagger factory for the view model key string from KeyModule, shared as one lazily created
 * instance.
 */
package com.obmemex.common.mvvm.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemCaptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ItemCaptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(ItemCaptionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the instance until create() first uses it, and class
   * initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final ItemCaptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItemCaptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
