/*
 * Sets the DpCovertToPxUtils field of a RentalActionButtonView: create wraps a provider, and each
 * injectMembers call takes a value from that provider and passes it to injectMDpUtils, which
 * assigns the field directly.
 */
package com.obmemex.business_module_rental_flow.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RentalActionButtonView_MembersInjector implements MembersInjector<RentalActionButtonView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private RentalActionButtonView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(RentalActionButtonView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<RentalActionButtonView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new RentalActionButtonView_MembersInjector(mDpUtilsProvider);
  }

  /**
   * Static, so a caller that already has a DpCovertToPxUtils can set the field without a provider;
   * the field has to be reachable from this package because it is written directly.
   */
  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.RentalActionButtonView.mDpUtils")
  public static void injectMDpUtils(RentalActionButtonView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
