/*
 * Injects MyNowFragment's presenter and dp-to-px helper. It takes one value from each Provider
 * held since construction and assigns it directly to the fragment's fields. Instances come only
 * from create, and injectMembers calls the two static setters in order.
 */
package com.obmemex.business_module_mynow.view;

import com.obmemex.business_module_mynow.MyNowContract;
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
    "rawtypes"
})
public final class MyNowFragment_MembersInjector implements MembersInjector<MyNowFragment> {
  // Kept as a Provider, so each injectMembers call asks for the presenter again.
  private final Provider<MyNowContract.MyNowFragmentContract.IPresenter> mPresenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private MyNowFragment_MembersInjector(
      Provider<MyNowContract.MyNowFragmentContract.IPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(MyNowFragment instance) {
    // The presenter is set before the dp helper, and each provider is queried once per injection.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<MyNowFragment> create(
      Provider<MyNowContract.MyNowFragmentContract.IPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new MyNowFragment_MembersInjector(mPresenterProvider, mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.view.MyNowFragment.mPresenter")
  public static void injectMPresenter(MyNowFragment instance,
      MyNowContract.MyNowFragmentContract.IPresenter mPresenter) {
    // A direct assignment, so the fragment field must be visible within this package.
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.view.MyNowFragment.mDpUtils")
  public static void injectMDpUtils(MyNowFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
