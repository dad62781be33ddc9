/*
 * Dagger factory for MyNowFragmentPresenter. get() builds the presenter with its no-argument
 * constructor, then injects the My Now model and the common model, each fetched from its own
 * provider on every call. Every get() therefore returns a separate instance.
 */
package com.obmemex.business_module_mynow.presenter;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyNowFragmentPresenter_Factory implements Factory<MyNowFragmentPresenter> {
  private final Provider<MyNowContract.IModel> mModelProvider;

  private final Provider<CommonContract.IModel> mCommonModelProvider;

  private MyNowFragmentPresenter_Factory(Provider<MyNowContract.IModel> mModelProvider,
      Provider<CommonContract.IModel> mCommonModelProvider) {
    this.mModelProvider = mModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
  }

  @Override
  public MyNowFragmentPresenter get() {
    MyNowFragmentPresenter instance = newInstance();
    // Both fields are set before the instance is returned, so a caller never receives a presenter
    // with only one model assigned.
    MyNowFragmentPresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    MyNowFragmentPresenter_MembersInjector.injectMCommonModel(instance, mCommonModelProvider.get());
    return instance;
  }

  public static MyNowFragmentPresenter_Factory create(Provider<MyNowContract.IModel> mModelProvider,
      Provider<CommonContract.IModel> mCommonModelProvider) {
    return new MyNowFragmentPresenter_Factory(mModelProvider, mCommonModelProvider);
  }

  public static MyNowFragmentPresenter newInstance() {
    return new MyNowFragmentPresenter();
  }
}
