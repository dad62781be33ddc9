/*
 * Dagger factory for the activity presenter. create always hands out the same factory instance
 * through a holder class, which the JVM initialises lazily and only once. get does no caching:
 * each call builds a new presenter through its empty constructor.
 */
package com.obmemex.business_module_setting.view.bills;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillsNLatestTransactionsActivityPresenter_Factory implements Factory<BillsNLatestTransactionsActivityPresenter> {
  @Override
  public BillsNLatestTransactionsActivityPresenter get() {
    return newInstance();
  }

  public static BillsNLatestTransactionsActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BillsNLatestTransactionsActivityPresenter newInstance() {
    return new BillsNLatestTransactionsActivityPresenter();
  }

  private static final class InstanceHolder {
    static final BillsNLatestTransactionsActivityPresenter_Factory INSTANCE = new BillsNLatestTransactionsActivityPresenter_Factory();
  }
}
