/*
 * Dagger factory for DpCovertToPxUtils; each get call takes a context from the provider and
 * constructs a new instance, so this factory itself keeps no instance despite @Singleton on the
 * class.
 */
package com.obmemex.common.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DpCovertToPxUtils_Factory implements Factory<DpCovertToPxUtils> {
  private final Provider<Context> contextProvider;

  private DpCovertToPxUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DpCovertToPxUtils get() {
    return newInstance(contextProvider.get());
  }

  public static DpCovertToPxUtils_Factory create(Provider<Context> contextProvider) {
    return new DpCovertToPxUtils_Factory(contextProvider);
  }

  public static DpCovertToPxUtils newInstance(Context context) {
    return new DpCovertToPxUtils(context);
  }
}
