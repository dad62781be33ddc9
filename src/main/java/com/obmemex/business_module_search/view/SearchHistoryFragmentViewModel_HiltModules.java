/*
 * Registers SearchHistoryFragmentViewModel in Hilt's view model maps under a lazy class key.
 * KeyModule puts a true flag into the key set that marks the class as injectable. BindsModule maps
 * the same key to the ViewModel binding, so both entries must use the same class.
 */
package com.obmemex.business_module_search.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchHistoryFragmentViewModel_HiltModules {
  /**
   * The private constructor means the class only groups the two modules.
   */
  private SearchHistoryFragmentViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchHistoryFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchHistoryFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchHistoryFragmentViewModel searchHistoryFragmentViewModel);
  }
}
