/*
 * Dagger members injector that fills OnDemandFragment's presenter and DpCovertToPxUtils fields.
 * create wraps one provider for each field. injectMembers draws a value from each provider and
 * hands it to the matching static inject method, presenter first. The static methods assign the
 * fields directly, so both fields must stay non-private, and they can also be set without an
 * injector instance.
 */
package com.obmemex.business_module_ondemand.view;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class OnDemandFragment_MembersInjector implements MembersInjector<OnDemandFragment> {
  private final Provider<OnDemandContract.OnDemandFragmentContract.IPresenter> mPresenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private OnDemandFragment_MembersInjector(
      Provider<OnDemandContract.OnDemandFragmentContract.IPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  public static MembersInjector<OnDemandFragment> create(
      Provider<OnDemandContract.OnDemandFragmentContract.IPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new OnDemandFragment_MembersInjector(mPresenterProvider, mDpUtilsProvider);
  }

  @Override
  public void injectMembers(OnDemandFragment instance) {
    // Each call asks the providers again; whether fragments share the same values depends on the
    // scopes of the bindings.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.view.OnDemandFragment.mPresenter")
  public static void injectMPresenter(OnDemandFragment instance,
      OnDemandContract.OnDemandFragmentContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.view.OnDemandFragment.mDpUtils")
  public static void injectMDpUtils(OnDemandFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
