/*
 * Dagger members injector for LiveCardView. It wraps a converter provider, and each injectMembers
 * call takes an instance from it and assigns it to the view's mDpUtils field.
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
public final class LiveCardView_MembersInjector implements MembersInjector<LiveCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private LiveCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(LiveCardView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<LiveCardView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new LiveCardView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.LiveCardView.mDpUtils")
  public static void injectMDpUtils(LiveCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
