/*
 * Fills the two injected fields of BillSummaryFragment, the presenter and the dp-to-pixel helper,
 * each from its own provider. injectMembers sets both on every call, and the static setters assign
 * a given value straight into the package-private fields. The fragment needs the presenter set
 * before onViewCreated, where it attaches the presenter. It needs the helper set before grid rows
 * bind, where sizes are converted.
 */
package com.obmemex.business_module_setting.view.bills;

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
public final class BillSummaryFragment_MembersInjector implements MembersInjector<BillSummaryFragment> {
  private final Provider<BillSummaryFragmentContract.IPresenter> presenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private BillSummaryFragment_MembersInjector(
      Provider<BillSummaryFragmentContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  public static MembersInjector<BillSummaryFragment> create(
      Provider<BillSummaryFragmentContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new BillSummaryFragment_MembersInjector(presenterProvider, mDpUtilsProvider);
  }

  @Override
  public void injectMembers(BillSummaryFragment instance) {
    // The two assignments are independent, so their order has no effect.
    injectPresenter(instance, presenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillSummaryFragment.presenter")
  public static void injectPresenter(BillSummaryFragment instance,
      BillSummaryFragmentContract.IPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillSummaryFragment.mDpUtils")
  public static void injectMDpUtils(BillSummaryFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
