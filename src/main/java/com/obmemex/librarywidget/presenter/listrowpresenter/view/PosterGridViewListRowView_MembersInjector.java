/*
 * Dagger members injector for PosterGridViewListRowView. create wraps a provider of
 * DpCovertToPxUtils. Each injectMembers call asks the provider for an instance and writes it into
 * the view's mDpUtils field through the static injectMDpUtils. That field is package-visible so
 * this class, in the same package, can assign it.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PosterGridViewListRowView_MembersInjector implements MembersInjector<PosterGridViewListRowView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private PosterGridViewListRowView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(PosterGridViewListRowView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<PosterGridViewListRowView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new PosterGridViewListRowView_MembersInjector(mDpUtilsProvider);
  }

  // The annotation names the field that this static setter writes.
  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.listrowpresenter.view.PosterGridViewListRowView.mDpUtils")
  public static void injectMDpUtils(PosterGridViewListRowView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
