/*
 * Registers ChannelPlayerViewModel in Hilt's view-model maps through two Dagger modules that share
 * the same class key.
 */
package com.obmemex.librarywidget.mediaplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChannelPlayerViewModel_HiltModules {
  private ChannelPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the HiltViewModelMap under its class key, so it can be looked up
     * by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChannelPlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChannelPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key set. Only the key matters in this set, and the value true
     * marks that it is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChannelPlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
