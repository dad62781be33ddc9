/*
 * Dagger factory with no dependencies: create hands back one shared factory held in
 * InstanceHolder, while get and newInstance build a new DigitalTerrestrialTelevision on each call.
 */
package com.obmemex.library_amino.dtt;

import dagger.internal.Factory;

public final class DigitalTerrestrialTelevision_Factory implements Factory<DigitalTerrestrialTelevision> {
  @Override
  public DigitalTerrestrialTelevision get() {
    return newInstance();
  }

  public static DigitalTerrestrialTelevision_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DigitalTerrestrialTelevision newInstance() {
    return new DigitalTerrestrialTelevision();
  }

  private static final class InstanceHolder {
    /**
     * Created when the holder class is first loaded.
     */
    static final DigitalTerrestrialTelevision_Factory INSTANCE = new DigitalTerrestrialTelevision_Factory();
  }
}
