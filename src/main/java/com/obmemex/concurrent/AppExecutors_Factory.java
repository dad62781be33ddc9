/*
 * Dagger factory for AppExecutors: get() and newInstance() construct a new AppExecutors on every
 * call, while create() returns one shared factory held in a holder class that loads on first use.
 */
package com.obmemex.concurrent;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppExecutors_Factory implements Factory<AppExecutors> {
  @Override
  public AppExecutors get() {
    return newInstance();
  }

  public static AppExecutors_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExecutors newInstance() {
    return new AppExecutors();
  }

  private static final class InstanceHolder {
    static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();
  }
}
