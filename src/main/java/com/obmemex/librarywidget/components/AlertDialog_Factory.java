/*
 * Dagger factory that builds a new AlertDialog on each get() call and hands out one shared factory
 * instance, which a nested holder class creates lazily.
 */
package com.obmemex.librarywidget.components;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertDialog_Factory implements Factory<AlertDialog> {
  @Override
  public AlertDialog get() {
    return newInstance();
  }

  public static AlertDialog_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertDialog newInstance() {
    return new AlertDialog();
  }

  private static final class InstanceHolder {
    static final AlertDialog_Factory INSTANCE = new AlertDialog_Factory();
  }
}
