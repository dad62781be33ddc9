/*
 * Registers EpgActivityViewModel with Hilt under a lazy class key. BindsModule puts the view
 * model, typed as ViewModel, into the map Hilt creates view models from. KeyModule adds a true
 * entry under the same key to the matching key set.
 */
package com.obmemex.business_module_tvguide.view.epg;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EpgActivityViewModel_HiltModules {
  private EpgActivityViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(EpgActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EpgActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(EpgActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
