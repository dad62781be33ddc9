/*
 * Implements a Dagger factory whose get and newInstance each build a new LoadingFragment with its
 * no-argument constructor, while create always returns one shared factory.
 */
package com.obmemex.business_module_landing.view;

import dagger.internal.Factory;

public final class LoadingFragment_Factory implements Factory<LoadingFragment> {
  @Override
  public LoadingFragment get() {
    return newInstance();
  }

  public static LoadingFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingFragment newInstance() {
    return new LoadingFragment();
  }

  private static final class InstanceHolder {
    static final LoadingFragment_Factory INSTANCE = new LoadingFragment_Factory();
  }
}
