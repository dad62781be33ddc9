/*
 * Builds CommonPresenter instances. get creates one with the no-argument constructor and then sets
 * its mDataManager field from the provider, so each call returns a new presenter with its model
 * filled in.
 */
package com.obmemex.common.presenter;

import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonPresenter_Factory implements Factory<CommonPresenter> {
  private final Provider<CommonContract.IModel> mDataManagerProvider;

  private CommonPresenter_Factory(Provider<CommonContract.IModel> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CommonPresenter get() {
    CommonPresenter instance = newInstance();
    // The field is set only after construction; an instance from newInstance alone has a null
    // mDataManager.
    CommonPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    return instance;
  }

  public static CommonPresenter_Factory create(
      Provider<CommonContract.IModel> mDataManagerProvider) {
    return new CommonPresenter_Factory(mDataManagerProvider);
  }

  public static CommonPresenter newInstance() {
    return new CommonPresenter();
  }
}
