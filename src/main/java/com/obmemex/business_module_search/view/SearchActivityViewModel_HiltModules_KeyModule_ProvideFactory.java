/*
 * Supplies the Boolean key-set entry for SearchActivityViewModel. Both get() and the static
 * provide() return the result of the KeyModule's provide(), and create() hands out one shared
 * instance.
 */
package com.obmemex.business_module_search.view;

import dagger.internal.Factory;

public final class SearchActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds that shared instance only when create() first reads it.
   */
  private static final class InstanceHolder {
    static final SearchActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
