/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. create() returns one shared instance
 * kept in a holder class that loads on first use, and get() always yields true.
 */
package com.obmemex.librarywidget.mediaplayer.viewmodel;

import dagger.internal.Factory;

public final class ChannelPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChannelPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChannelPlayerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChannelPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
