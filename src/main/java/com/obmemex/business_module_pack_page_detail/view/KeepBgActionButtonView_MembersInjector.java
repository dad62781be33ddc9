/*
 * Dagger members injector for KeepBgActionButtonView that fills its mDpUtils field. create wraps a
 * provider, and injectMembers asks that provider for a value on each call, then writes it through
 * injectMDpUtils.
 */
package com.obmemex.business_module_pack_page_detail.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class KeepBgActionButtonView_MembersInjector implements MembersInjector<KeepBgActionButtonView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private KeepBgActionButtonView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(KeepBgActionButtonView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<KeepBgActionButtonView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new KeepBgActionButtonView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.view.KeepBgActionButtonView.mDpUtils")
  public static void injectMDpUtils(KeepBgActionButtonView instance, DpCovertToPxUtils mDpUtils) {
    // The field is package-private, so this class in the same package can assign it directly.
    instance.mDpUtils = mDpUtils;
  }
}
