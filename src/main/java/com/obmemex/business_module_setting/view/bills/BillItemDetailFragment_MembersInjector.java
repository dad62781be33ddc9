/*
 * Sets the presenter field of a BillItemDetailFragment. injectMembers asks the provider for an
 * IPresenter and assigns it through the static injectPresenter. The assignment must happen before
 * onViewCreated, which calls the presenter straight away.
 */
package com.obmemex.business_module_setting.view.bills;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class BillItemDetailFragment_MembersInjector implements MembersInjector<BillItemDetailFragment> {
  private final Provider<BillItemDetailFragmentContract.IPresenter> presenterProvider;

  private BillItemDetailFragment_MembersInjector(
      Provider<BillItemDetailFragmentContract.IPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BillItemDetailFragment instance) {
    // The provider is asked on each injection, so a recreated fragment gets whatever presenter the
    // provider returns at that time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<BillItemDetailFragment> create(
      Provider<BillItemDetailFragmentContract.IPresenter> presenterProvider) {
    return new BillItemDetailFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillItemDetailFragment.presenter")
  public static void injectPresenter(BillItemDetailFragment instance,
      BillItemDetailFragmentContract.IPresenter presenter) {
    instance.presenter = presenter;
  }
}
