/*
 * Registers CameraMapViewModel with Hilt's view-model map: one module adds its class to the key
 * set, the other binds the instance under the same class key.
 */
package com.obmemex.nowtv.feature.cameramap;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CameraMapViewModel_HiltModules {
  private CameraMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CameraMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters; the true value is a marker.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CameraMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CameraMapViewModel vm);
  }
}
