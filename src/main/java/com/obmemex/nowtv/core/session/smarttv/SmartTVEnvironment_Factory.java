/*
 * Supplies SmartTVEnvironment objects with no dependencies. create always returns the same
 * factory, held by a lazily initialised holder class, but get and newInstance construct a new
 * SmartTVEnvironment on each call.
 */
package com.obmemex.nowtv.core.session.smarttv;

import dagger.internal.Factory;

public final class SmartTVEnvironment_Factory implements Factory<SmartTVEnvironment> {
  @Override
  public SmartTVEnvironment get() {
    return newInstance();
  }

  public static SmartTVEnvironment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmartTVEnvironment newInstance() {
    return new SmartTVEnvironment();
  }

  private static final class InstanceHolder {
    static final SmartTVEnvironment_Factory INSTANCE = new SmartTVEnvironment_Factory();
  }
}
