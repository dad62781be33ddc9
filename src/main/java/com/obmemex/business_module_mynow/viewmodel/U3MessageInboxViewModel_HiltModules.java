/*
 * Registers U3MessageInboxViewModel with Hilt's view-model map in two halves. BindsModule binds
 * the instance as a ViewModel under its class key, and KeyModule adds that same class key to the
 * key set. The private constructors keep the holder class and both modules from being
 * instantiated.
 */
package com.obmemex.business_module_mynow.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class U3MessageInboxViewModel_HiltModules {
  private U3MessageInboxViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(U3MessageInboxViewModel.class)
    @SuppressWarnings("unused")
    @HiltViewModelMap
    public abstract ViewModel binds(U3MessageInboxViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("deprecation")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(U3MessageInboxViewModel.class)
    @SuppressWarnings("unused")
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant true is the entry's value under the class key.
      return true;
    }
  }
}
