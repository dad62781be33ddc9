/*
 * Fills in the mDataManager field of an existing CommonPresenter. injectMembers takes a model from
 * the provider and hands it to injectMDataManager, which the factory also calls directly with a
 * model of its own.
 */
package com.obmemex.common.presenter;

import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class CommonPresenter_MembersInjector implements MembersInjector<CommonPresenter> {
  private final Provider<CommonContract.IModel> mDataManagerProvider;

  private CommonPresenter_MembersInjector(
      Provider<CommonContract.IModel> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<CommonPresenter> create(
      Provider<CommonContract.IModel> mDataManagerProvider) {
    return new CommonPresenter_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(CommonPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.common.presenter.CommonPresenter.mDataManager")
  public static void injectMDataManager(CommonPresenter instance,
      CommonContract.IModel mDataManager) {
    // Writes the field directly, which works only because mDataManager is package-private and this
    // class is in the same package.
    instance.mDataManager = mDataManager;
  }
}
