/*
 * Registers LandingFragmentViewModel in Hilt's view-model maps: BindsModule puts the instance
 * binding into the HiltViewModelMap keyed by the class, and KeyModule adds the same key to the
 * HiltViewModelMap.KeySet map.
 */
package com.obmemex.business_module_landing.view.landing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LandingFragmentViewModel_HiltModules {
  private LandingFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        LandingFragmentViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(LandingFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        LandingFragmentViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters here; the value is a constant true.
      return true;
    }
  }
}
