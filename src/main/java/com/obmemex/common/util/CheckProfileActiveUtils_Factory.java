/*
 * Dagger factory for CheckProfileActiveUtils, whose dependency is an injected field rather than a
 * constructor argument. The get method builds the instance with the no-argument constructor and
 * then sets mDataManager through the members injector. An instance made by newInstance alone has a
 * null data manager.
 */
package com.obmemex.common.util;

import com.obmemex.common.model.http.MupDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckProfileActiveUtils_Factory implements Factory<CheckProfileActiveUtils> {
  private final Provider<MupDataManager> mDataManagerProvider;

  private CheckProfileActiveUtils_Factory(Provider<MupDataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CheckProfileActiveUtils get() {
    CheckProfileActiveUtils instance = newInstance();
    CheckProfileActiveUtils_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    return instance;
  }

  public static CheckProfileActiveUtils_Factory create(
      Provider<MupDataManager> mDataManagerProvider) {
    return new CheckProfileActiveUtils_Factory(mDataManagerProvider);
  }

  public static CheckProfileActiveUtils newInstance() {
    return new CheckProfileActiveUtils();
  }
}
