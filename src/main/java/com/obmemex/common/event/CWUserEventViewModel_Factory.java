/*
 * Dagger factory for CWUserEventViewModel. It resolves a CWUserEventManager from its provider and
 * passes it to the view model's constructor. Each get builds a new view model; whether the manager
 * is shared depends on how managerProvider is bound.
 */
package com.obmemex.common.event;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CWUserEventViewModel_Factory implements Factory<CWUserEventViewModel> {
  private final Provider<CWUserEventManager> managerProvider;

  private CWUserEventViewModel_Factory(Provider<CWUserEventManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public CWUserEventViewModel get() {
    return newInstance(managerProvider.get());
  }

  public static CWUserEventViewModel_Factory create(Provider<CWUserEventManager> managerProvider) {
    return new CWUserEventViewModel_Factory(managerProvider);
  }

  public static CWUserEventViewModel newInstance(CWUserEventManager manager) {
    return new CWUserEventViewModel(manager);
  }
}
