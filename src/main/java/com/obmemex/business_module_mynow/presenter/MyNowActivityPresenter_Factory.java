/*
 * Dagger factory that builds MyNowActivityPresenter. get() calls the empty constructor, then
 * assigns the model from its provider through the members injector, so each call returns a new
 * presenter and asks the provider again.
 */
package com.obmemex.business_module_mynow.presenter;

import com.obmemex.business_module_mynow.MyNowContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyNowActivityPresenter_Factory implements Factory<MyNowActivityPresenter> {
  private final Provider<MyNowContract.IModel> mModelProvider;

  private MyNowActivityPresenter_Factory(Provider<MyNowContract.IModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public MyNowActivityPresenter get() {
    MyNowActivityPresenter instance = newInstance();
    // Field injection has to follow construction, because the constructor takes no arguments.
    MyNowActivityPresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static MyNowActivityPresenter_Factory create(Provider<MyNowContract.IModel> mModelProvider) {
    return new MyNowActivityPresenter_Factory(mModelProvider);
  }

  public static MyNowActivityPresenter newInstance() {
    return new MyNowActivityPresenter();
  }
}
