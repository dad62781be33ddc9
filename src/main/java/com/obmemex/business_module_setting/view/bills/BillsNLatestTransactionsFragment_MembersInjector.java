/*
 * Fills the two injected fields of BillsNLatestTransactionsFragment from Dagger providers. create
 * captures a presenter provider and a DpCovertToPxUtils provider. injectMembers then fetches one
 * value from each and writes the presenter field first and mDpUtils second, through the static
 * inject methods. Each injectMembers call asks both providers again, so repeated injection can
 * replace the fields.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillsNLatestTransactionsFragment_MembersInjector implements MembersInjector<BillsNLatestTransactionsFragment> {
  private final Provider<BillsNLatestTransactionsFragmentContract.IPresenter> presenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private BillsNLatestTransactionsFragment_MembersInjector(
      Provider<BillsNLatestTransactionsFragmentContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(BillsNLatestTransactionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<BillsNLatestTransactionsFragment> create(
      Provider<BillsNLatestTransactionsFragmentContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new BillsNLatestTransactionsFragment_MembersInjector(presenterProvider, mDpUtilsProvider);
  }

  // Assigns the fragment's field directly; the annotation names that field, and it must be visible
  // from this package.
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsFragment.presenter")
  public static void injectPresenter(BillsNLatestTransactionsFragment instance,
      BillsNLatestTransactionsFragmentContract.IPresenter presenter) {
    instance.presenter = presenter;
  }

  // Same direct field write, for the dp-to-px helper.
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsFragment.mDpUtils")
  public static void injectMDpUtils(BillsNLatestTransactionsFragment instance,
      DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
