/*
 * Dagger members injector that assigns the MupDataManager field of an existing
 * CheckProfileActiveUtils. Each injectMembers call draws a value from the provider. The factory
 * also calls the static injectMDataManager directly. That method writes the package-private field,
 * so it only compiles from inside the same package.
 */
package com.obmemex.common.util;

import com.obmemex.common.model.http.MupDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class CheckProfileActiveUtils_MembersInjector implements MembersInjector<CheckProfileActiveUtils> {
  private final Provider<MupDataManager> mDataManagerProvider;

  private CheckProfileActiveUtils_MembersInjector(Provider<MupDataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public void injectMembers(CheckProfileActiveUtils instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static MembersInjector<CheckProfileActiveUtils> create(
      Provider<MupDataManager> mDataManagerProvider) {
    return new CheckProfileActiveUtils_MembersInjector(mDataManagerProvider);
  }

  @InjectedFieldSignature("com.obmemex.common.util.CheckProfileActiveUtils.mDataManager")
  public static void injectMDataManager(CheckProfileActiveUtils instance,
      MupDataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
