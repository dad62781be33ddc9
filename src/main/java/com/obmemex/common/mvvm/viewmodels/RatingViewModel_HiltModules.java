/*
 * Registers RatingViewModel with Hilt's view model map. KeyModule adds the class to the set marked
 * by HiltViewModelMap.KeySet, and BindsModule binds the concrete instance to ViewModel under the
 * same lazy class key.
 */
package com.obmemex.common.mvvm.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RatingViewModel_HiltModules {
  /**
   * Private constructor keeps this holder of nested modules from being instantiated.
   */
  private RatingViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RatingViewModel.class)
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
    @LazyClassKey(RatingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RatingViewModel vm);
  }
}
