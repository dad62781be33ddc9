/*
 * Dagger factory for DttTuner: create returns one shared factory from InstanceHolder, and each get
 * call builds a new DttTuner through newInstance.
 */
package com.obmemex.library_amino.dtt;

import dagger.internal.Factory;

public final class DttTuner_Factory implements Factory<DttTuner> {
  @Override
  public DttTuner get() {
    return newInstance();
  }

  public static DttTuner_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DttTuner newInstance() {
    return new DttTuner();
  }

  private static final class InstanceHolder {
    static final DttTuner_Factory INSTANCE = new DttTuner_Factory();
  }
}
