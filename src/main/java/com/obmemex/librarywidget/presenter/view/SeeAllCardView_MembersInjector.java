/*
 * Fills SeeAllCardView's single @Inject field, mDpUtils, from a Dagger provider. create stores the
 * provider, and injectMembers reads a value from it at each injection and assigns it through
 * injectMDpUtils.
 */
package com.obmemex.librarywidget.presenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SeeAllCardView_MembersInjector implements MembersInjector<SeeAllCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private SeeAllCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(SeeAllCardView instance) {
    // A provider value is taken for each card injected, and setViewDimension depends on it being
    // set.
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<SeeAllCardView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new SeeAllCardView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.SeeAllCardView.mDpUtils")
  public static void injectMDpUtils(SeeAllCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
