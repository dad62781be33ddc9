/*
 * Hilt modules that register CWUserEventViewModel for ViewModel injection. BindsModule puts the
 * view model into the Hilt ViewModel map, keyed lazily by its class. KeyModule adds the same class
 * key to the key set, so both maps use matching keys.
 */
package com.obmemex.common.event;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CWUserEventViewModel_HiltModules {
  private CWUserEventViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CWUserEventViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CWUserEventViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @IntoMap
    @LazyClassKey(CWUserEventViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a presence flag; the key carries the meaning.
      return true;
    }
  }
}
