/*
 * Registers ItemCaptionViewModel with Hilt. BindsModule, installed in ViewModelComponent, puts the
 * view model into the ViewModel map under its class key. KeyModule, installed in
 * ActivityRetainedComponent, adds the same key to the key set with the value true. Both use
 * @LazyClassKey on ItemCaptionViewModel, so the two entries must stay in step. Private
 * constructors keep the holder and the modules from being instantiated.
 */
package com.obmemex.librarywidget.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ItemCaptionViewModel_HiltModules {
  private ItemCaptionViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  @OriginatingElement(
      topLevelClass = ItemCaptionViewModel.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ItemCaptionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ItemCaptionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  @OriginatingElement(
      topLevelClass = ItemCaptionViewModel.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ItemCaptionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
