/*
 * Injects the My Now model and the common model into an existing MyNowFragmentPresenter.
 * injectMembers asks each provider for a value on every call and assigns the My Now model first,
 * then the common model. The static methods write one field each and are also called by the
 * factory right after construction. Writing the fields directly needs them visible from this
 * package.
 */
package com.obmemex.business_module_mynow.presenter;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MyNowFragmentPresenter_MembersInjector implements MembersInjector<MyNowFragmentPresenter> {
  private final Provider<MyNowContract.IModel> mModelProvider;

  private final Provider<CommonContract.IModel> mCommonModelProvider;

  private MyNowFragmentPresenter_MembersInjector(Provider<MyNowContract.IModel> mModelProvider,
      Provider<CommonContract.IModel> mCommonModelProvider) {
    this.mModelProvider = mModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
  }

  @Override
  public void injectMembers(MyNowFragmentPresenter instance) {
    // The two assignments do not depend on each other, and each provider is queried once per call.
    injectMModel(instance, mModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  public static MembersInjector<MyNowFragmentPresenter> create(Provider<MyNowContract.IModel> mModelProvider,
      Provider<CommonContract.IModel> mCommonModelProvider) {
    return new MyNowFragmentPresenter_MembersInjector(mModelProvider, mCommonModelProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.presenter.MyNowFragmentPresenter.mModel")
  public static void injectMModel(MyNowFragmentPresenter instance, MyNowContract.IModel mModel) {
    instance.mModel = mModel;
  }

  /**
   * Also used by the factory, which passes a value it has already fetched, so the provider is not
   * read twice.
   */
  @InjectedFieldSignature("com.obmemex.business_module_mynow.presenter.MyNowFragmentPresenter.mCommonModel")
  public static void injectMCommonModel(MyNowFragmentPresenter instance, CommonContract.IModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }
}
