/*
 * Dagger factory for DataProcessor, which takes no dependencies, so create hands out one shared
 * factory instance.
 */
package com.obmemex.nowotttv.core.basedomain.channel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataProcessor_Factory implements Factory<DataProcessor> {
  @Override
  public DataProcessor get() {
    return newInstance();
  }

  public static DataProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataProcessor newInstance() {
    return new DataProcessor();
  }

  // This holder class is loaded on the first create call, so the JVM builds INSTANCE lazily and
  // only once, even across threads.
  private static final class InstanceHolder {
    static final DataProcessor_Factory INSTANCE = new DataProcessor_Factory();
  }
}
