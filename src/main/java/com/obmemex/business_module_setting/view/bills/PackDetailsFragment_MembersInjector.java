/*
 * Sets a PackDetailsFragment's presenter and dp converter fields from their providers.
 * injectMembers takes one value from each provider and writes the presenter first, then the
 * converter. Either static setter can also be called on its own.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PackDetailsFragment_MembersInjector implements MembersInjector<PackDetailsFragment> {
  private final Provider<PackDetailsFragmentContract.IPresenter> presenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private PackDetailsFragment_MembersInjector(
      Provider<PackDetailsFragmentContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(PackDetailsFragment instance) {
    // Both fields must be set before onViewCreated, which calls the presenter, and before
    // updateList, which uses the converter for row spacing.
    injectPresenter(instance, presenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<PackDetailsFragment> create(
      Provider<PackDetailsFragmentContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new PackDetailsFragment_MembersInjector(presenterProvider, mDpUtilsProvider);
  }

  /**
   * Direct field writes like this need the fields to be non-private and in this package. That is
   * why the fragment declares them package-private.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.PackDetailsFragment.presenter")
  public static void injectPresenter(PackDetailsFragment instance,
      PackDetailsFragmentContract.IPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.PackDetailsFragment.mDpUtils")
  public static void injectMDpUtils(PackDetailsFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
