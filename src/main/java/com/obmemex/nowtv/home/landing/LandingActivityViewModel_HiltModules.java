/*
 * Registers LandingActivityViewModel in Hilt's view-model multibinding maps. BindsModule maps the
 * class key to the injected view model, and KeyModule adds the same key to the key set, so the
 * view model is listed as injectable.
 */
package com.obmemex.nowtv.home.landing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LandingActivityViewModel_HiltModules {
  private LandingActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules use the same LazyClassKey, so the binding and the key-set entry name one class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LandingActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LandingActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LandingActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
