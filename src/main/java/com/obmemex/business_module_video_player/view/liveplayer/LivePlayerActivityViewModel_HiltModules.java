/*
 * Registers LivePlayerActivityViewModel with Hilt's ViewModel support through two modules.
 * BindsModule adds the ViewModel to the map of ViewModel bindings. KeyModule adds a true entry
 * under the same class key to the key set Hilt uses to recognise which classes it can create.
 */
package com.obmemex.business_module_video_player.view.liveplayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LivePlayerActivityViewModel_HiltModules {
  private LivePlayerActivityViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap

    @LazyClassKey(LivePlayerActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LivePlayerActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap

    @LazyClassKey(LivePlayerActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
