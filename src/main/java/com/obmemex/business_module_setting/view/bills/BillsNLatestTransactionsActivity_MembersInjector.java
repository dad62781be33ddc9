/*
 * Fills the two injected fields of the bills activity through Dagger. It keeps one provider per
 * field, and injectMembers asks each provider for a value and writes it straight into the
 * activity's package-private field, the presenter first and then the dp converter. The static
 * inject methods do the bare assignment, so they can be called without an injector instance.
 * InjectedFieldSignature records which field each method targets. The constructor is private, and
 * instances come only from create.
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
public final class BillsNLatestTransactionsActivity_MembersInjector implements MembersInjector<BillsNLatestTransactionsActivity> {
  private final Provider<BillsNLatestTransactionsActivityContract.IPresenter> presenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private BillsNLatestTransactionsActivity_MembersInjector(
      Provider<BillsNLatestTransactionsActivityContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(BillsNLatestTransactionsActivity instance) {
    // A provider is queried on each injection, so whether two activities share a presenter depends
    // on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<BillsNLatestTransactionsActivity> create(
      Provider<BillsNLatestTransactionsActivityContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new BillsNLatestTransactionsActivity_MembersInjector(presenterProvider, mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsActivity.presenter")
  public static void injectPresenter(BillsNLatestTransactionsActivity instance,
      BillsNLatestTransactionsActivityContract.IPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsActivity.mDpUtils")
  public static void injectMDpUtils(BillsNLatestTransactionsActivity instance,
      DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
