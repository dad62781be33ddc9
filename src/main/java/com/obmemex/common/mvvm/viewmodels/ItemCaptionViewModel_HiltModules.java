/*
 * Registers ItemCaptionViewModel with Hilt's view model support through two Dagger modules, both
 * keyed by the class's fully qualified name.
 */
package com.obmemex.common.mvvm.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ItemCaptionViewModel_HiltModules {
  private ItemCaptionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a map of ViewModel keyed by its class name. This key must match the
     * string that KeyModule supplies exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.obmemex.common.mvvm.viewmodels.ItemCaptionViewModel")
    public abstract ViewModel binds(ItemCaptionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.obmemex.common.mvvm.viewmodels.ItemCaptionViewModel";
    }
  }
}
