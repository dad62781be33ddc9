/*
 * Dagger factory for SubscribeDialog; every get() call returns a new dialog from its no-argument
 * constructor.
 */
package com.obmemex.business_module_landing.view;

import dagger.internal.Factory;

public final class SubscribeDialog_Factory implements Factory<SubscribeDialog> {
  @Override
  public SubscribeDialog get() {
    return newInstance();
  }

  public static SubscribeDialog_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscribeDialog newInstance() {
    return new SubscribeDialog();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so all callers share one
   * factory.
   */
  private static final class InstanceHolder {
    static final SubscribeDialog_Factory INSTANCE = new SubscribeDialog_Factory();
  }
}
