/*
 * Sets a PaymentMethodFragment's presenter field from its provider, taking one presenter on each
 * injectMembers call. The static injectPresenter can also be called on its own.
 */
package com.obmemex.business_module_setting.view.bills;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PaymentMethodFragment_MembersInjector implements MembersInjector<PaymentMethodFragment> {
  private final Provider<PaymentMethodFragmentContract.IPresenter> presenterProvider;

  private PaymentMethodFragment_MembersInjector(
      Provider<PaymentMethodFragmentContract.IPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentMethodFragment instance) {
    // The presenter must be set before onViewCreated, which attaches to it at once and registers
    // its lifecycle observer.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PaymentMethodFragment> create(
      Provider<PaymentMethodFragmentContract.IPresenter> presenterProvider) {
    return new PaymentMethodFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.PaymentMethodFragment.presenter")
  public static void injectPresenter(PaymentMethodFragment instance,
      PaymentMethodFragmentContract.IPresenter presenter) {
    instance.presenter = presenter;
  }
}
