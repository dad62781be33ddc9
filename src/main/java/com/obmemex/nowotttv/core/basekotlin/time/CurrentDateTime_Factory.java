/*
 * Lets Dagger build CurrentDateTime with no dependencies; create() returns one shared factory, and
 * get() returns a new object per call.
 */
package com.obmemex.nowotttv.core.basekotlin.time;

import dagger.internal.Factory;

public final class CurrentDateTime_Factory implements Factory<CurrentDateTime> {
  @Override
  public CurrentDateTime get() {
    return newInstance();
  }

  public static CurrentDateTime_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentDateTime newInstance() {
    return new CurrentDateTime();
  }

  /**
   * The nested holder delays building the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final CurrentDateTime_Factory INSTANCE = new CurrentDateTime_Factory();
  }
}
