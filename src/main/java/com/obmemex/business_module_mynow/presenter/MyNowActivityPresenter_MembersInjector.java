/*
 * Assigns the injected model field of an existing MyNowActivityPresenter. injectMembers reads the
 * provider on each run, while the static injectMModel lets the factory assign a value it has
 * already obtained. Both write the package-private field directly, which needs this class in the
 * presenter's package.
 */
package com.obmemex.business_module_mynow.presenter;

import com.obmemex.business_module_mynow.MyNowContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MyNowActivityPresenter_MembersInjector implements MembersInjector<MyNowActivityPresenter> {
  private final Provider<MyNowContract.IModel> mModelProvider;

  private MyNowActivityPresenter_MembersInjector(Provider<MyNowContract.IModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public void injectMembers(MyNowActivityPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static MembersInjector<MyNowActivityPresenter> create(Provider<MyNowContract.IModel> mModelProvider) {
    return new MyNowActivityPresenter_MembersInjector(mModelProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.presenter.MyNowActivityPresenter.mModel")
  public static void injectMModel(MyNowActivityPresenter instance, MyNowContract.IModel mModel) {
    instance.mModel = mModel;
  }
}
