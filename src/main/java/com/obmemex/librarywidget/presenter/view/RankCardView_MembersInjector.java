/*
 * Fills RankCardView's single @Inject field, mDpUtils, from a Dagger provider. create stores the
 * provider, and injectMembers reads a value from it at each injection and assigns it through
 * injectMDpUtils.
 */
package com.obmemex.librarywidget.presenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RankCardView_MembersInjector implements MembersInjector<RankCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private RankCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(RankCardView instance) {
    // Called once for each card injected; whether cards share an instance depends on the binding's
    // scope.
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<RankCardView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new RankCardView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.RankCardView.mDpUtils")
  public static void injectMDpUtils(RankCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
