/*
 * Dagger member injector for ActionButtonView. create wraps a DpCovertToPxUtils provider, and
 * injectMembers takes one instance from it and writes it into the view's mDpUtils through
 * injectMDpUtils. injectMDpUtils can also be called on its own with a ready instance.
 */
package com.obmemex.librarywidget.components;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ActionButtonView_MembersInjector implements MembersInjector<ActionButtonView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private ActionButtonView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(ActionButtonView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<ActionButtonView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new ActionButtonView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.components.ActionButtonView.mDpUtils")
  public static void injectMDpUtils(ActionButtonView instance, DpCovertToPxUtils mDpUtils) {
    // Writes the package-private field directly, so this class must stay in the view's package.
    instance.mDpUtils = mDpUtils;
  }
}
