/*
 * BindsModule puts SearchActivityViewModel into Hilt's ViewModel map under its class key.
 * KeyModule adds the same key, with value true, to the key set that marks which ViewModels Hilt
 * can create.
 */
package com.obmemex.business_module_search.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchActivityViewModel_HiltModules {
  private SearchActivityViewModel_HiltModules() { }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    @Binds
    @IntoMap
    @LazyClassKey(SearchActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoMap
    @LazyClassKey(SearchActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
