/*
 * Creates CameraMapViewModel instances for Dagger through the no-argument constructor, so every
 * get call returns a new view model.
 */
package com.obmemex.nowtv.feature.cameramap;

import dagger.internal.Factory;

public final class CameraMapViewModel_Factory implements Factory<CameraMapViewModel> {
  @Override
  public CameraMapViewModel get() {
    return newInstance();
  }

  public static CameraMapViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraMapViewModel newInstance() {
    return new CameraMapViewModel();
  }

  /**
   * Built on the first create call, when this holder class first loads.
   */
  private static final class InstanceHolder {
    static final CameraMapViewModel_Factory INSTANCE = new CameraMapViewModel_Factory();
  }
}
