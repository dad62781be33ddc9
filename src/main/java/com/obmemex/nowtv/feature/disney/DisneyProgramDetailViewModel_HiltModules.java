/*
 * Registers the view model with Hilt's view-model support in two modules. BindsModule puts the
 * injected instance into the ViewModel map under the class key. KeyModule adds the same class key
 * to the key set.
 */
package com.obmemex.nowtv.feature.disney;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DisneyProgramDetailViewModel_HiltModules {
  private DisneyProgramDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DisneyProgramDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DisneyProgramDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DisneyProgramDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so only the presence of the key in the set carries meaning.
      return true;
    }
  }
}
