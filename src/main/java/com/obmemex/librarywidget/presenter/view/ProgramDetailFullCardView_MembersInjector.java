/*
 * Dagger members injector for ProgramDetailFullCardView. It holds a converter provider, and on
 * each injectMembers call it takes one instance from it and assigns it to the view's mDpUtils
 * field.
 */
package com.obmemex.librarywidget.presenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramDetailFullCardView_MembersInjector implements MembersInjector<ProgramDetailFullCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private ProgramDetailFullCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(ProgramDetailFullCardView instance) {
    // get() runs on every injection, so whether instances are shared depends on the provider's
    // binding.
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<ProgramDetailFullCardView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new ProgramDetailFullCardView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.ProgramDetailFullCardView.mDpUtils")
  public static void injectMDpUtils(ProgramDetailFullCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
