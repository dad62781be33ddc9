/*
 * Factory for the key-set flag of SearchHistoryFragmentViewModel. get() boxes the result of
 * KeyModule.provide(), which is always true, and create() returns one instance built lazily by the
 * holder class.
 */
package com.obmemex.business_module_search.view;

import dagger.internal.Factory;

public final class SearchHistoryFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchHistoryFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchHistoryFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchHistoryFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchHistoryFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
