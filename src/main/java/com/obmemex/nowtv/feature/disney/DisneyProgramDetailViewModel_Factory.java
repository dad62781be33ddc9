/*
 * Dagger factory for a view model that takes no dependencies. create always hands back one shared
 * factory, while get and newInstance build a new view model on each call.
 */
package com.obmemex.nowtv.feature.disney;

import dagger.internal.Factory;

public final class DisneyProgramDetailViewModel_Factory implements Factory<DisneyProgramDetailViewModel> {
  @Override
  public DisneyProgramDetailViewModel get() {
    return newInstance();
  }

  public static DisneyProgramDetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisneyProgramDetailViewModel newInstance() {
    return new DisneyProgramDetailViewModel();
  }

  /**
   * The holder class delays building the shared factory until create is first called, relying on
   * JVM class initialisation.
   */
  private static final class InstanceHolder {
    static final DisneyProgramDetailViewModel_Factory INSTANCE = new DisneyProgramDetailViewModel_Factory();
  }
}
